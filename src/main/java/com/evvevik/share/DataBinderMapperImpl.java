/*
 * Maps the layout resource ids of this module to the binding classes that wrap them, and answers
 * the reverse lookups that the data binding framework asks for. A layout id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. The root view's tag is then
 * checked against the expected string before the matching binding is constructed. getLayoutId and
 * convertBrIdToString read two nested holder classes that load on first use, and
 * collectDependencies lists the mappers of other modules so that their layouts can be resolved as
 * well.
 */
package com.evvevik.share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share.databinding.SActivityShareReportBindingImpl;
import com.evvevik.share.databinding.SBackgroundItemBindingImpl;
import com.evvevik.share.databinding.SDialogChangeBgBindingImpl;
import com.evvevik.share.databinding.SFragmentMaterialBindingImpl;
import com.evvevik.share.databinding.SLayoutReportDefaultBindingImpl;
import com.evvevik.share.databinding.SLayoutReportDefaultItemBindingImpl;
import com.evvevik.share.databinding.SLayoutReportOtherBindingImpl;
import com.evvevik.share.databinding.SLayoutReportOtherItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean an unknown layout.
   */
  private static final int LAYOUT_SACTIVITYSHAREREPORT = 1;

  private static final int LAYOUT_SBACKGROUNDITEM = 2;

  private static final int LAYOUT_SDIALOGCHANGEBG = 3;

  private static final int LAYOUT_SFRAGMENTMATERIAL = 4;

  private static final int LAYOUT_SLAYOUTREPORTDEFAULT = 5;

  private static final int LAYOUT_SLAYOUTREPORTDEFAULTITEM = 6;

  private static final int LAYOUT_SLAYOUTREPORTOTHER = 7;

  private static final int LAYOUT_SLAYOUTREPORTOTHERITEM = 8;

  /**
   * A capacity of 8 matches the eight layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share.R.layout.s_activity_share_report, LAYOUT_SACTIVITYSHAREREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share.R.layout.s_background_item, LAYOUT_SBACKGROUNDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share.R.layout.s_dialog_change_bg, LAYOUT_SDIALOGCHANGEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share.R.layout.s_fragment_material, LAYOUT_SFRAGMENTMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share.R.layout.s_layout_report_default, LAYOUT_SLAYOUTREPORTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share.R.layout.s_layout_report_default_item, LAYOUT_SLAYOUTREPORTDEFAULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share.R.layout.s_layout_report_other, LAYOUT_SLAYOUTREPORTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.share.R.layout.s_layout_report_other_item, LAYOUT_SLAYOUTREPORTOTHERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.s_dialog_change_bg yields 3 and reaches the LAYOUT_SDIALOGCHANGEBG case,
    // while an id this map lacks yields 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag counts as an error rather than a miss, so it
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SACTIVITYSHAREREPORT: {
          // The tag must equal this exact string; any other value, such as a tag set on the root
          // by app code, throws with the received tag in the message.
          if ("layout/s_activity_share_report_0".equals(tag)) {
            return new SActivityShareReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_activity_share_report is invalid. Received: " + tag);
        }
        case  LAYOUT_SBACKGROUNDITEM: {
          if ("layout/s_background_item_0".equals(tag)) {
            return new SBackgroundItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_background_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SDIALOGCHANGEBG: {
          if ("layout/s_dialog_change_bg_0".equals(tag)) {
            return new SDialogChangeBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_dialog_change_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_SFRAGMENTMATERIAL: {
          if ("layout/s_fragment_material_0".equals(tag)) {
            return new SFragmentMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_fragment_material is invalid. Received: " + tag);
        }
        case  LAYOUT_SLAYOUTREPORTDEFAULT: {
          if ("layout/s_layout_report_default_0".equals(tag)) {
            return new SLayoutReportDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_layout_report_default is invalid. Received: " + tag);
        }
        case  LAYOUT_SLAYOUTREPORTDEFAULTITEM: {
          if ("layout/s_layout_report_default_item_0".equals(tag)) {
            return new SLayoutReportDefaultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_layout_report_default_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLAYOUTREPORTOTHER: {
          if ("layout/s_layout_report_other_0".equals(tag)) {
            return new SLayoutReportOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_layout_report_other is invalid. Received: " + tag);
        }
        case  LAYOUT_SLAYOUTREPORTOTHERITEM: {
          if ("layout/s_layout_report_other_item_0".equals(tag)) {
            return new SLayoutReportOtherItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_layout_report_other_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup, because every known case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Even after the null or empty guard and the tag check for a known layout, this method returns
    // null for every input, so no binding here is built from several root views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/s_background_item_0" returns R.layout.s_background_item, while a tag absent
    // from the map yields 0 rather than null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null on a miss, so ids not registered in InnerBrLookup give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 15 matches the fifteen mappers added below, each a new instance from a
    // library or sibling module this one depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    result.add(new com.evvevik.common.DataBinderMapperImpl());
    result.add(new com.evvevik.share_export.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.scwang.smart.refresh.layout.kernel.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, it builds its array only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Id 0 holds the catch-all name "_all"; bean and v take their numbers from BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.v, "v");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This map is the inverse of the string checks in getDataBinder: each key is the tag expected
     * on a layout's root, and each value is that layout's resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/s_activity_share_report_0", com.evvevik.share.R.layout.s_activity_share_report);
      sKeys.put("layout/s_background_item_0", com.evvevik.share.R.layout.s_background_item);
      sKeys.put("layout/s_dialog_change_bg_0", com.evvevik.share.R.layout.s_dialog_change_bg);
      sKeys.put("layout/s_fragment_material_0", com.evvevik.share.R.layout.s_fragment_material);
      sKeys.put("layout/s_layout_report_default_0", com.evvevik.share.R.layout.s_layout_report_default);
      sKeys.put("layout/s_layout_report_default_item_0", com.evvevik.share.R.layout.s_layout_report_default_item);
      sKeys.put("layout/s_layout_report_other_0", com.evvevik.share.R.layout.s_layout_report_other);
      sKeys.put("layout/s_layout_report_other_item_0", com.evvevik.share.R.layout.s_layout_report_other_item);
    }
  }
}
