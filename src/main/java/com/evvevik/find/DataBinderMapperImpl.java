/*
 * Maps this module's layout resources to their binding classes for the data binding runtime.
 * getDataBinder turns an R.layout id into a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string and constructs the matching binding
 * implementation. getLayoutId goes the other way, from a tag string to a resource id, through
 * InnerLayoutIdLookup. convertBrIdToString names a subset of BR ids, and collectDependencies
 * returns the mappers of other library modules for the runtime to consult as well.
 */
package com.evvevik.find;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.find.databinding.FActivityDebugBindingImpl;
import com.evvevik.find.databinding.FFragmentFindBindingImpl;
import com.evvevik.find.databinding.FFragmentFindEventsItemBindingImpl;
import com.evvevik.find.databinding.FFragmentFindKingKongItemBindingImpl;
import com.evvevik.find.databinding.FFragmentFindMallItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal keys start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not one of this module's.
   */
  private static final int LAYOUT_FACTIVITYDEBUG = 1;

  private static final int LAYOUT_FFRAGMENTFIND = 2;

  private static final int LAYOUT_FFRAGMENTFINDEVENTSITEM = 3;

  private static final int LAYOUT_FFRAGMENTFINDKINGKONGITEM = 4;

  private static final int LAYOUT_FFRAGMENTFINDMALLITEM = 5;

  /**
   * The capacity 5 matches the five layouts registered below. Keys are R.layout ids and values are
   * the LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_activity_debug, LAYOUT_FACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fragment_find, LAYOUT_FFRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fragment_find_events_item, LAYOUT_FFRAGMENTFINDEVENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fragment_find_king_kong_item, LAYOUT_FFRAGMENTFINDKINGKONGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_fragment_find_mall_item, LAYOUT_FFRAGMENTFINDMALLITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId this is 0, which fails the > 0 test and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag throws instead of returning null, so a miss and a
      // malformed view are told apart.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string of its own layout. For example,
      // R.layout.f_fragment_find maps to 2, so the tag must equal "layout/f_fragment_find_0"; any
      // other tag throws IllegalArgumentException naming the layout.
      switch(localizedLayoutId) {
        case  LAYOUT_FACTIVITYDEBUG: {
          if ("layout/f_activity_debug_0".equals(tag)) {
            return new FActivityDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_FFRAGMENTFIND: {
          if ("layout/f_fragment_find_0".equals(tag)) {
            return new FFragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FFRAGMENTFINDEVENTSITEM: {
          if ("layout/f_fragment_find_events_item_0".equals(tag)) {
            return new FFragmentFindEventsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_fragment_find_events_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FFRAGMENTFINDKINGKONGITEM: {
          if ("layout/f_fragment_find_king_kong_item_0".equals(tag)) {
            return new FFragmentFindKingKongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_fragment_find_king_kong_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FFRAGMENTFINDMALLITEM: {
          if ("layout/f_fragment_find_mall_item_0".equals(tag)) {
            return new FFragmentFindMallItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_fragment_find_mall_item is invalid. Received: " + tag);
        }
      }
    }
    // This return is reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-view variant, null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked, and a null tag throws. None of
    // this module's layouts has a case here, so the method then returns null.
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
    // A null tag yields 0, the same result as an unregistered tag, because an unmapped HashMap key
    // gives null, which becomes 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This returns null for any id outside the four registered in InnerBrLookup, for example
    // BR.item (9).
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity 14 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    result.add(new com.evvevik.common.DataBinderMapperImpl());
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class, so it is built only when convertBrIdToString first touches
   * it. Only 4 of the 27 BR ids are present: _all, bean, shadowColor and v.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.shadowColor, "shadowColor");
      sKeys.put(BR.v, "v");
    }
  }

  /**
   * This is the inverse of the tag checks in getDataBinder: each tag maps to the R.layout id whose
   * case expects it. Adding a layout means updating this table, INTERNAL_LAYOUT_ID_LOOKUP and the
   * switch together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/f_activity_debug_0", R.layout.f_activity_debug);
      sKeys.put("layout/f_fragment_find_0", R.layout.f_fragment_find);
      sKeys.put("layout/f_fragment_find_events_item_0", R.layout.f_fragment_find_events_item);
      sKeys.put("layout/f_fragment_find_king_kong_item_0", R.layout.f_fragment_find_king_kong_item);
      sKeys.put("layout/f_fragment_find_mall_item_0", R.layout.f_fragment_find_mall_item);
    }
  }
}
