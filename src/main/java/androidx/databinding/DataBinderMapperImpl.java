package androidx.databinding;

/**
 * The mapper the app's build would generate for DataBindingUtil: it hands every layout on to the
 * app's own mapper (and, through its dependencies, to the adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The one mapper added here; every layout this class maps is looked up through it.
    addMapper(new com.quadedor.photo3deditor.text3d.number.photoframe3d.DataBinderMapperImpl());
  }
}
