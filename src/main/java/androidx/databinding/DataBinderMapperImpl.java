/*
 * Registers the show module's mapper on construction. MergedDataBinderMapper then answers each
 * lookup from the first registered mapper that has a match.
 */
package androidx.databinding;

/**
 * What the Android build generates for the app: DataBindingUtil's static initializer creates it by
 * name. It registers the app's mapper, which adds the mappers of its modules and libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brivalio.v.show.DataBinderMapperImpl());
    }
}
