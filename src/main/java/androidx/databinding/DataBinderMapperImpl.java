package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates by name; the databinding compiler normally
 * generates it in the app module, and databinding-runtime's classes.jar does not contain it.
 * It adds the app's mapper, which brings in the mappers it depends on (ma.repository's, the
 * scanner module's and the base adapters').
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ma.dista.DataBinderMapperImpl());
    }
}
