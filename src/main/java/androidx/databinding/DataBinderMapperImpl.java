package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates by name; the databinding compiler normally
 * generates it in the app module, and databinding-runtime's classes.jar does not contain it.
 * It adds the app's two mappers, ma.dista's and ma.repository's, by class name: each is loaded
 * (with the mappers it depends on) the first time a lookup finds no binding among those loaded.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("ma.dista.DataBinderMapperImpl");
        addMapper("ma.repository.DataBinderMapperImpl");
    }
}
