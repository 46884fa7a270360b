package android.databinding;

/**
 * The mapper DataBindingUtil creates for the whole app: it merges the app module's mapper, which in
 * turn brings in the mappers it depends on (the base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in android.databinding can construct it.
   */
  DataBinderMapperImpl() {
    // Only the app module's mapper is added here; the base adapter mappers reach it through that
    // mapper.
    addMapper(new com.norsanex.mokavideo.DataBinderMapperImpl());
  }
}
