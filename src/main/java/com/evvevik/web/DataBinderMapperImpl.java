/*
 * Maps this module's layout resource ids and layout tag strings to binding classes, so the
 * data-binding runtime can build a binding for a view inflated from one of six layouts. A layout
 * id is translated through INTERNAL_LAYOUT_ID_LOOKUP into a private index from 1 to 6. The root
 * view's tag is then checked against the expected "layout/<name>_0" string, and only then is the
 * matching Impl constructed. getLayoutId runs the reverse path from tag to layout id,
 * convertBrIdToString turns BR ids into names, and collectDependencies returns the mappers of
 * other packages.
 */
package com.evvevik.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.web.databinding.WActivityWebviewBindingImpl;
import com.evvevik.web.databinding.WFragmentWebviewBindingImpl;
import com.evvevik.web.databinding.WItemActivityDialogAwardBindingImpl;
import com.evvevik.web.databinding.WLayoutWebChallengeBindingImpl;
import com.evvevik.web.databinding.WLayoutWebNewYearBindingImpl;
import com.evvevik.web.databinding.WLayoutWebNormalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not one of these.
   */
  private static final int LAYOUT_WACTIVITYWEBVIEW = 1;

  private static final int LAYOUT_WFRAGMENTWEBVIEW = 2;

  private static final int LAYOUT_WITEMACTIVITYDIALOGAWARD = 3;

  private static final int LAYOUT_WLAYOUTWEBCHALLENGE = 4;

  private static final int LAYOUT_WLAYOUTWEBNEWYEAR = 5;

  private static final int LAYOUT_WLAYOUTWEBNORMAL = 6;

  /**
   * Keys are R.layout ids and values the indices above; capacity 6 matches the six entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.web.R.layout.w_activity_webview, LAYOUT_WACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.web.R.layout.w_fragment_webview, LAYOUT_WFRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.web.R.layout.w_item_activity_dialog_award, LAYOUT_WITEMACTIVITYDIALOGAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.web.R.layout.w_layout_web_challenge, LAYOUT_WLAYOUTWEBCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.web.R.layout.w_layout_web_new_year, LAYOUT_WLAYOUTWEBNEWYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.web.R.layout.w_layout_web_normal, LAYOUT_WLAYOUTWEBNORMAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.w_layout_web_normal gives 6, so the view must carry the tag
    // "layout/w_layout_web_normal_0"; a layout id from another module gives 0 and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WACTIVITYWEBVIEW: {
          // equals on the literal also copes with a tag that is not a String: it is false and the
          // IllegalArgumentException below is thrown.
          if ("layout/w_activity_webview_0".equals(tag)) {
            return new WActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for w_activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_WFRAGMENTWEBVIEW: {
          if ("layout/w_fragment_webview_0".equals(tag)) {
            return new WFragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for w_fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_WITEMACTIVITYDIALOGAWARD: {
          if ("layout/w_item_activity_dialog_award_0".equals(tag)) {
            return new WItemActivityDialogAwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for w_item_activity_dialog_award is invalid. Received: " + tag);
        }
        case  LAYOUT_WLAYOUTWEBCHALLENGE: {
          if ("layout/w_layout_web_challenge_0".equals(tag)) {
            return new WLayoutWebChallengeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for w_layout_web_challenge is invalid. Received: " + tag);
        }
        case  LAYOUT_WLAYOUTWEBNEWYEAR: {
          if ("layout/w_layout_web_new_year_0".equals(tag)) {
            return new WLayoutWebNewYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for w_layout_web_new_year is invalid. Received: " + tag);
        }
        case  LAYOUT_WLAYOUTWEBNORMAL: {
          if ("layout/w_layout_web_normal_0".equals(tag)) {
            return new WLayoutWebNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for w_layout_web_normal is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // After the tag check this overload builds no binding, so its result is null for every input;
    // a known layout whose first view has no tag still throws.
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
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag, so callers test for 0 rather than null.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/w_fragment_webview_0" returns R.layout.w_fragment_webview, while
    // "layout/w_fragment_webview_1" is absent and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, bean, item and v are registered; any other id, such as BR.title, returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 15 equals the number of mappers added below, in the order they are added.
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
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.evvevik.vip.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the table is built on first use of convertBrIdToString, not when the mapper
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.v, "v");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP at the tag level; it must list the same six layouts and
   * the same tags the getDataBinder switch accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/w_activity_webview_0", com.evvevik.web.R.layout.w_activity_webview);
      sKeys.put("layout/w_fragment_webview_0", com.evvevik.web.R.layout.w_fragment_webview);
      sKeys.put("layout/w_item_activity_dialog_award_0", com.evvevik.web.R.layout.w_item_activity_dialog_award);
      sKeys.put("layout/w_layout_web_challenge_0", com.evvevik.web.R.layout.w_layout_web_challenge);
      sKeys.put("layout/w_layout_web_new_year_0", com.evvevik.web.R.layout.w_layout_web_new_year);
      sKeys.put("layout/w_layout_web_normal_0", com.evvevik.web.R.layout.w_layout_web_normal);
    }
  }
}
