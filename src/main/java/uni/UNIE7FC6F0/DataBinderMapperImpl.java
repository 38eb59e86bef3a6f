/*
 * Answers the data-binding runtime's lookups for this module: which binding fits a layout, which
 * layout id a view tag names, and which variable name a BR id stands for. Both layout tables are
 * empty, so both getDataBinder overloads return null and getLayoutId returns 0. Only the
 * BR-id-to-name table holds entries. collectDependencies returns one mapper per library or feature
 * module, so those modules can answer lookups this one cannot.
 */
package uni.UNIE7FC6F0;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with no entries and never filled, so get() returns SparseIntArray's default 0 for
   * every key and neither tag check below runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null instead of throwing.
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
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The tag map is empty, so every non-null tag also finds null here and 0 is returned; unboxing
    // happens only on a non-null value.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so an id outside 0 to 26 gives null; for
    // example, localId 3 gives "clickHandler", matching BR.clickHandler.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 33 equals the number of mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(33);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    result.add(new com.talrelin.areapickerview.DataBinderMapperImpl());
    result.add(new com.evvevik.chartexport.DataBinderMapperImpl());
    result.add(new com.evvevik.common.DataBinderMapperImpl());
    result.add(new com.evvevik.course.DataBinderMapperImpl());
    result.add(new com.evvevik.device.DataBinderMapperImpl());
    result.add(new com.evvevik.devicedatareport.DataBinderMapperImpl());
    result.add(new com.evvevik.find.DataBinderMapperImpl());
    result.add(new com.evvevik.heartrate.DataBinderMapperImpl());
    result.add(new com.evvevik.home.DataBinderMapperImpl());
    result.add(new com.evvevik.home_export.DataBinderMapperImpl());
    result.add(new com.evvevik.login.DataBinderMapperImpl());
    result.add(new com.evvevik.me.DataBinderMapperImpl());
    result.add(new com.evvevik.motion.DataBinderMapperImpl());
    result.add(new com.evvevik.other.DataBinderMapperImpl());
    result.add(new com.evvevik.plan.DataBinderMapperImpl());
    result.add(new com.evvevik.player.DataBinderMapperImpl());
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.evvevik.vip.DataBinderMapperImpl());
    result.add(new com.evvevik.web.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    result.add(new yd.superplayer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the static block fills sKeys the first time sKeys is touched, not when the outer
   * mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 27 covers keys 0 to 26; each key must equal the BR constant of the same name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "arrowColor");
      sKeys.put(2, "bean");
      sKeys.put(3, "clickHandler");
      sKeys.put(4, "data");
      sKeys.put(5, "deviceType");
      sKeys.put(6, "info");
      sKeys.put(7, "isJy");
      sKeys.put(8, "isVisible");
      sKeys.put(9, "item");
      sKeys.put(10, "mIsJy");
      sKeys.put(11, "num");
      sKeys.put(12, "position");
      sKeys.put(13, "rowTitle");
      sKeys.put(14, "rowValue");
      sKeys.put(15, "shadowColor");
      sKeys.put(16, "showArrow");
      sKeys.put(17, "showElectric");
      sKeys.put(18, "showStatusTip");
      sKeys.put(19, "tag");
      sKeys.put(20, "time");
      sKeys.put(21, "title");
      sKeys.put(22, "titleText");
      sKeys.put(23, "v");
      sKeys.put(24, "v2");
      sKeys.put(25, "valueText");
      sKeys.put(26, "view");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Empty with capacity 0, which is why getLayoutId answers 0 for every tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
