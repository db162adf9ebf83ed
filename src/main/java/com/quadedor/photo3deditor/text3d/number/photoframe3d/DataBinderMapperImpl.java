/*
 * Maps this module's six data-binding layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the expected "layout/<name>_0" string and constructs the matching binding.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup, so the two
 * tables must list the same layouts. Anything not in them yields null or 0, and
 * collectDependencies names the base-adapters mapper to be consulted as well.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityCreatedPhotosBindingImpl;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityEditBindingImpl;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityNumericmainBindingImpl;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityShareFromGalleryBindingImpl;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityShareFromSaveBindingImpl;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityTextmainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept for
   * layouts that are not in this module.
   */
  private static final int LAYOUT_ACTIVITYCREATEDPHOTOS = 1;

  private static final int LAYOUT_ACTIVITYEDIT = 2;

  private static final int LAYOUT_ACTIVITYNUMERICMAIN = 3;

  private static final int LAYOUT_ACTIVITYSHAREFROMGALLERY = 4;

  private static final int LAYOUT_ACTIVITYSHAREFROMSAVE = 5;

  private static final int LAYOUT_ACTIVITYTEXTMAIN = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_created_photos, LAYOUT_ACTIVITYCREATEDPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_numericmain, LAYOUT_ACTIVITYNUMERICMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_from_gallery, LAYOUT_ACTIVITYSHAREFROMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_from_save, LAYOUT_ACTIVITYSHAREFROMSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_textmain, LAYOUT_ACTIVITYTEXTMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.activity_edit yields 2, while a layout from another module yields 0,
    // which skips the tag check and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a binding, so this fails loudly instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0; a view of activity_edit tagged
      // "layout/activity_edit_1", say, reaches the throw rather than the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEDPHOTOS: {
          if("layout/activity_created_photos_0".equals(tag)) {
            return new ActivityCreatedPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_created_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDIT: {
          if("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNUMERICMAIN: {
          if("layout/activity_numericmain_0".equals(tag)) {
            return new ActivityNumericmainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_numericmain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREFROMGALLERY: {
          if("layout/activity_share_from_gallery_0".equals(tag)) {
            return new ActivityShareFromGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_from_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREFROMSAVE: {
          if("layout/activity_share_from_save_0".equals(tag)) {
            return new ActivityShareFromSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_from_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTMAIN: {
          if("layout/activity_textmain_0".equals(tag)) {
            return new ActivityTextmainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_textmain is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array gives null, and since no layout here is handled in
    // this form, a known layout is only tag-checked on views[0] before null is returned.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // One dependency, the base-adapters mapper, listed so the data-binding runtime consults it for
    // ids this class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so every other id yields null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The layout id for a root tag such as "layout/activity_edit_0", or 0 for a tag not in this module.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag maps to null, which becomes 0 here instead of failing on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /** These layouts declare no variables, so only the catch-all id 0 has a name. */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag; adding a layout means adding it to
   * both tables and giving it a case in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_created_photos_0", R.layout.activity_created_photos);
      sKeys.put("layout/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout/activity_numericmain_0", R.layout.activity_numericmain);
      sKeys.put("layout/activity_share_from_gallery_0", R.layout.activity_share_from_gallery);
      sKeys.put("layout/activity_share_from_save_0", R.layout.activity_share_from_save);
      sKeys.put("layout/activity_textmain_0", R.layout.activity_textmain);
    }
  }
}
