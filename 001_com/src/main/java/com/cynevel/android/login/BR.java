/*
 * The login module's binding variable ids, the class its data-binding build generates (the ids its
 * DataBinderMapperImpl names).
 */
package com.cynevel.android.login;

public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int doneEnable = 2;
    public static final int vm = 3;
}
