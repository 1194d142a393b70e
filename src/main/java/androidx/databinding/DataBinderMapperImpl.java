/*
 * Adds the app package's mapper to the merged one, so data binding can resolve the app's row_feed
 * layout.
 */
package androidx.databinding;

/** The mapper that DataBindingUtil loads: it holds the app's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bravevan.myapplication.DataBinderMapperImpl());
  }
}
