package androidx.databinding;

/** The app's binder mapper that DataBindingUtil loads by this name: merges the modules' mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mimetor.page.DataBinderMapperImpl());
    }
}
