/*
 * Maps this module's eight binding layouts to their binding classes and back. getDataBinder turns
 * a resource layout id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the expected "layout/<name>_0" string and builds the matching Impl.
 * getLayoutId runs the reverse path, from tag string to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names BR ids from InnerBrLookup, and collectDependencies returns the mappers
 * of fourteen other modules. All tables are static maps filled in static initializers and only
 * read afterwards.
 */
package com.evvevik.other;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.other.databinding.OActivityHuaWeiHealthKitBindingImpl;
import com.evvevik.other.databinding.OActivityOtherSportsAddBindingImpl;
import com.evvevik.other.databinding.OActivityOtherSportsAddItemBindingImpl;
import com.evvevik.other.databinding.OActivityOtherSportsDataBindingImpl;
import com.evvevik.other.databinding.OActivityOtherSportsDataItemBindingImpl;
import com.evvevik.other.databinding.OActivityOtherSportsHintBindingImpl;
import com.evvevik.other.databinding.OActivityOtherSportsListBindingImpl;
import com.evvevik.other.databinding.OActivityOtherSportsListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_OACTIVITYHUAWEIHEALTHKIT = 1;

  private static final int LAYOUT_OACTIVITYOTHERSPORTSADD = 2;

  private static final int LAYOUT_OACTIVITYOTHERSPORTSADDITEM = 3;

  private static final int LAYOUT_OACTIVITYOTHERSPORTSDATA = 4;

  private static final int LAYOUT_OACTIVITYOTHERSPORTSDATAITEM = 5;

  private static final int LAYOUT_OACTIVITYOTHERSPORTSHINT = 6;

  private static final int LAYOUT_OACTIVITYOTHERSPORTSLIST = 7;

  private static final int LAYOUT_OACTIVITYOTHERSPORTSLISTITEM = 8;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants above. Capacity 8 matches the eight
   * puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_activity_hua_wei_health_kit, LAYOUT_OACTIVITYHUAWEIHEALTHKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_activity_other_sports_add, LAYOUT_OACTIVITYOTHERSPORTSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_activity_other_sports_add_item, LAYOUT_OACTIVITYOTHERSPORTSADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_activity_other_sports_data, LAYOUT_OACTIVITYOTHERSPORTSDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_activity_other_sports_data_item, LAYOUT_OACTIVITYOTHERSPORTSDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_activity_other_sports_hint, LAYOUT_OACTIVITYOTHERSPORTSHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_activity_other_sports_list, LAYOUT_OACTIVITYOTHERSPORTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_activity_other_sports_list_item, LAYOUT_OACTIVITYOTHERSPORTSLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view with no tag is rejected with a RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.o_activity_other_sports_add gives local index 2, so the second case
      // runs. Its tag must equal "layout/o_activity_other_sports_add_0", otherwise an
      // IllegalArgumentException reports the tag that was received. Every case follows this
      // pattern for its own layout.
      switch(localizedLayoutId) {
        case  LAYOUT_OACTIVITYHUAWEIHEALTHKIT: {
          if("layout/o_activity_hua_wei_health_kit_0".equals(tag)) {
            return new OActivityHuaWeiHealthKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o_activity_hua_wei_health_kit is invalid. Received: " + tag);
        }
        case  LAYOUT_OACTIVITYOTHERSPORTSADD: {
          if("layout/o_activity_other_sports_add_0".equals(tag)) {
            return new OActivityOtherSportsAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o_activity_other_sports_add is invalid. Received: " + tag);
        }
        case  LAYOUT_OACTIVITYOTHERSPORTSADDITEM: {
          if("layout/o_activity_other_sports_add_item_0".equals(tag)) {
            return new OActivityOtherSportsAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o_activity_other_sports_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OACTIVITYOTHERSPORTSDATA: {
          if("layout/o_activity_other_sports_data_0".equals(tag)) {
            return new OActivityOtherSportsDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o_activity_other_sports_data is invalid. Received: " + tag);
        }
        case  LAYOUT_OACTIVITYOTHERSPORTSDATAITEM: {
          if("layout/o_activity_other_sports_data_item_0".equals(tag)) {
            return new OActivityOtherSportsDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o_activity_other_sports_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OACTIVITYOTHERSPORTSHINT: {
          if("layout/o_activity_other_sports_hint_0".equals(tag)) {
            return new OActivityOtherSportsHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o_activity_other_sports_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_OACTIVITYOTHERSPORTSLIST: {
          if("layout/o_activity_other_sports_list_0".equals(tag)) {
            return new OActivityOtherSportsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o_activity_other_sports_list is invalid. Received: " + tag);
        }
        case  LAYOUT_OACTIVITYOTHERSPORTSLISTITEM: {
          if("layout/o_activity_other_sports_list_item_0".equals(tag)) {
            return new OActivityOtherSportsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o_activity_other_sports_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout, an untagged first view still
      // throws, but a tagged one falls through to null because no case builds a binding from a
      // view array.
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
    // The first read of sKeys runs InnerLayoutIdLookup's static initializer. An unknown tag gets
    // null from the HashMap, which becomes 0 below, the same answer a null tag gets.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id missing from InnerBrLookup. For example, BR.item (9) gives null,
    // while BR.bean (2) gives "bean".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 14 equals the fourteen mappers added below, and the list is built anew on every
    // call.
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
   * Holds only the ids that BR declares, so convertBrIdToString returns null for every other id.
   */
  private static class InnerBrLookup {
    /**
     * Keys are BR ids and values are their field names. Key 0 is written as a literal and maps to
     * "_all", the name of BR._all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.arrowColor, "arrowColor");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.v, "v");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each key is the tag a case expects, and each
     * value is the resource id whose lookup leads to that case. Adding a layout means keeping this
     * table, INTERNAL_LAYOUT_ID_LOOKUP and the switch in step.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/o_activity_hua_wei_health_kit_0", com.evvevik.other.R.layout.o_activity_hua_wei_health_kit);
      sKeys.put("layout/o_activity_other_sports_add_0", com.evvevik.other.R.layout.o_activity_other_sports_add);
      sKeys.put("layout/o_activity_other_sports_add_item_0", com.evvevik.other.R.layout.o_activity_other_sports_add_item);
      sKeys.put("layout/o_activity_other_sports_data_0", com.evvevik.other.R.layout.o_activity_other_sports_data);
      sKeys.put("layout/o_activity_other_sports_data_item_0", com.evvevik.other.R.layout.o_activity_other_sports_data_item);
      sKeys.put("layout/o_activity_other_sports_hint_0", com.evvevik.other.R.layout.o_activity_other_sports_hint);
      sKeys.put("layout/o_activity_other_sports_list_0", com.evvevik.other.R.layout.o_activity_other_sports_list);
      sKeys.put("layout/o_activity_other_sports_list_item_0", com.evvevik.other.R.layout.o_activity_other_sports_list_item);
    }
  }
}
