/*
 * The planet module's binding variable ids, the class its data-binding build generates (the ids its
 * DataBinderMapperImpl names).
 */
package com.cynevel.android.planet;

public class BR {
    public static final int _all = 0;
    public static final int info = 1;
    public static final int vm = 2;
}
