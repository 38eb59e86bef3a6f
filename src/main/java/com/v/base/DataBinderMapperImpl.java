/*
 * Maps layout resource ids and root view tags to binding objects for five layouts. getDataBinder
 * turns a resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the
 * view tag against the expected "layout/<name>_0" string before constructing the matching binding.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names BR ids for only two entries, and collectDependencies returns two
 * further mapper instances.
 */
package com.v.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v.base.databinding.VbDialogHintBindingImpl;
import com.v.base.databinding.VbDialogListBindingImpl;
import com.v.base.databinding.VbLayoutLoadingBindingImpl;
import com.v.base.databinding.VbRootActivityBindingImpl;
import com.v.base.databinding.VbTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_VBDIALOGHINT = 1;

  private static final int LAYOUT_VBDIALOGLIST = 2;

  private static final int LAYOUT_VBLAYOUTLOADING = 3;

  private static final int LAYOUT_VBROOTACTIVITY = 4;

  private static final int LAYOUT_VBTITLEBAR = 5;

  /**
   * Capacity 5 matches the five layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vb_dialog_hint, LAYOUT_VBDIALOGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vb_dialog_list, LAYOUT_VBDIALOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vb_layout_loading, LAYOUT_VBLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vb_root_activity, LAYOUT_VBROOTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vb_title_bar, LAYOUT_VBTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id outside the five layouts yields 0, fails the check below and falls through to return
    // null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag; for example, a vb_dialog_hint root tagged
      // "layout/vb_dialog_hint_1" throws an IllegalArgumentException that names the layout and
      // shows the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_VBDIALOGHINT: {
          if("layout/vb_dialog_hint_0".equals(tag)) {
            return new VbDialogHintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vb_dialog_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_VBDIALOGLIST: {
          if("layout/vb_dialog_list_0".equals(tag)) {
            return new VbDialogListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vb_dialog_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VBLAYOUTLOADING: {
          if("layout/vb_layout_loading_0".equals(tag)) {
            return new VbLayoutLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vb_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VBROOTACTIVITY: {
          if("layout/vb_root_activity_0".equals(tag)) {
            return new VbRootActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vb_root_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VBTITLEBAR: {
          if("layout/vb_title_bar_0".equals(tag)) {
            return new VbTitleBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vb_title_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked for null; no multi-view binding is
    // built here, so a present tag still leads to null.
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
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from being unboxed into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id except 0 and BR.v (23) gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the map is built only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.v, "v");
    }
  }

  /**
   * Its keys are the same tag strings getDataBinder accepts, so a tag that getLayoutId resolves
   * also passes getDataBinder's check for that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/vb_dialog_hint_0", R.layout.vb_dialog_hint);
      sKeys.put("layout/vb_dialog_list_0", R.layout.vb_dialog_list);
      sKeys.put("layout/vb_layout_loading_0", R.layout.vb_layout_loading);
      sKeys.put("layout/vb_root_activity_0", R.layout.vb_root_activity);
      sKeys.put("layout/vb_title_bar_0", R.layout.vb_title_bar);
    }
  }
}
