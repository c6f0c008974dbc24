/*
 * The party module's binding variable ids, the class its data-binding build generates (the ids its
 * DataBinderMapperImpl names).
 */
package cn.cynevel.android.renroro;

public class BR {
    public static final int _all = 0;
    public static final int info = 1;
}
