/*
 * Turns a layout resource id plus an inflated view into the generated binding for that layout, for
 * the seven dialog and item layouts of this module. getDataBinder translates the resource id to a
 * small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root's layout tag and constructs
 * the matching Impl class. getLayoutId and convertBrIdToString answer the reverse lookups from two
 * lazily built tables. collectDependencies lists the mappers of the libraries this module builds
 * on.
 */
package com.evvevik.share_export;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.databinding.SeBaseDialogShareBindingImpl;
import com.evvevik.share_export.databinding.SeDialogCourseShareBindingImpl;
import com.evvevik.share_export.databinding.SeDialogShareImageBindingImpl;
import com.evvevik.share_export.databinding.SeDialogShareItemBindingImpl;
import com.evvevik.share_export.databinding.SeDialogShareMedalBindingImpl;
import com.evvevik.share_export.databinding.SeDialogShareWebImageBindingImpl;
import com.evvevik.share_export.databinding.SeDialogVideoShareBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root view tags to binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout this mapper does not own.
   */
  private static final int LAYOUT_SEBASEDIALOGSHARE = 1;

  private static final int LAYOUT_SEDIALOGCOURSESHARE = 2;

  private static final int LAYOUT_SEDIALOGSHAREIMAGE = 3;

  private static final int LAYOUT_SEDIALOGSHAREITEM = 4;

  private static final int LAYOUT_SEDIALOGSHAREMEDAL = 5;

  private static final int LAYOUT_SEDIALOGSHAREWEBIMAGE = 6;

  private static final int LAYOUT_SEDIALOGVIDEOSHARE = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share_export.R.layout.se_base_dialog_share, LAYOUT_SEBASEDIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share_export.R.layout.se_dialog_course_share, LAYOUT_SEDIALOGCOURSESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share_export.R.layout.se_dialog_share_image, LAYOUT_SEDIALOGSHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share_export.R.layout.se_dialog_share_item, LAYOUT_SEDIALOGSHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share_export.R.layout.se_dialog_share_medal, LAYOUT_SEDIALOGSHAREMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share_export.R.layout.se_dialog_share_web_image, LAYOUT_SEDIALOGSHAREWEBIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share_export.R.layout.se_dialog_video_share, LAYOUT_SEDIALOGVIDEOSHARE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table gives 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag is treated as an error rather than a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SEBASEDIALOGSHARE: {
          // The tag must equal this exact string; a root carrying any other tag gets an
          // IllegalArgumentException naming the tag it received.
          if ("layout/se_base_dialog_share_0".equals(tag)) {
            return new SeBaseDialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for se_base_dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_SEDIALOGCOURSESHARE: {
          if ("layout/se_dialog_course_share_0".equals(tag)) {
            return new SeDialogCourseShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for se_dialog_course_share is invalid. Received: " + tag);
        }
        case  LAYOUT_SEDIALOGSHAREIMAGE: {
          if ("layout/se_dialog_share_image_0".equals(tag)) {
            return new SeDialogShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for se_dialog_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_SEDIALOGSHAREITEM: {
          if ("layout/se_dialog_share_item_0".equals(tag)) {
            return new SeDialogShareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for se_dialog_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEDIALOGSHAREMEDAL: {
          if ("layout/se_dialog_share_medal_0".equals(tag)) {
            return new SeDialogShareMedalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for se_dialog_share_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_SEDIALOGSHAREWEBIMAGE: {
          if ("layout/se_dialog_share_web_image_0".equals(tag)) {
            return new SeDialogShareWebImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for se_dialog_share_web_image is invalid. Received: " + tag);
        }
        case  LAYOUT_SEDIALOGVIDEOSHARE: {
          if ("layout/se_dialog_video_share_0".equals(tag)) {
            return new SeDialogVideoShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for se_dialog_video_share is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload serves layouts whose root is several views; a null or empty array yields null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout it only demands a tag on the first view and then still returns null, so
    // none of these layouts binds through this path.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check: the root tag string maps back to the layout resource
    // id, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only _all, bean and v are registered, so any other BR id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The three mappers are the data-binding base adapters and two library modules, so layouts and
    // BR ids defined there resolve alongside these.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class: its table is built the first time convertBrIdToString touches it, not
   * when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(com.evvevik.share_export.BR._all, "_all");
      sKeys.put(com.evvevik.share_export.BR.bean, "bean");
      sKeys.put(com.evvevik.share_export.BR.v, "v");
    }
  }

  /**
   * Built the same way on first use by getLayoutId; its keys are the same tag strings that
   * getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/se_base_dialog_share_0", com.evvevik.share_export.R.layout.se_base_dialog_share);
      sKeys.put("layout/se_dialog_course_share_0", com.evvevik.share_export.R.layout.se_dialog_course_share);
      sKeys.put("layout/se_dialog_share_image_0", com.evvevik.share_export.R.layout.se_dialog_share_image);
      sKeys.put("layout/se_dialog_share_item_0", com.evvevik.share_export.R.layout.se_dialog_share_item);
      sKeys.put("layout/se_dialog_share_medal_0", com.evvevik.share_export.R.layout.se_dialog_share_medal);
      sKeys.put("layout/se_dialog_share_web_image_0", com.evvevik.share_export.R.layout.se_dialog_share_web_image);
      sKeys.put("layout/se_dialog_video_share_0", com.evvevik.share_export.R.layout.se_dialog_video_share);
    }
  }
}
