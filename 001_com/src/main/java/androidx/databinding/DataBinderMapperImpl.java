/*
 * The app's data-binding mapper, the class its data-binding build generates for DataBindingUtil: it
 * merges the mappers of the modules whose bound layouts are built.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cynevel.android.planet.DataBinderMapperImpl());
        addMapper(new com.cynevel.android.login.DataBinderMapperImpl());
        addMapper(new cn.cynevel.android.renroro.DataBinderMapperImpl());
    }
}
