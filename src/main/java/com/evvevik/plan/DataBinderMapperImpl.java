/*
 * Maps this module's layouts to their binding classes for the androidx data binding library, which
 * calls these overrides through the DataBinderMapper contract. A layout id is first turned into a
 * dense local number by INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that number, checks
 * the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId goes the other way, from such a tag string back to the layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString names variable ids through InnerBrLookup. The
 * static tables are filled once at class initialisation and only read afterwards, and
 * collectDependencies lists the mappers of the other packages this one relies on.
 */
package com.evvevik.plan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.databinding.PAdapterCourseAiBindingImpl;
import com.evvevik.plan.databinding.PAdapterDietBindingImpl;
import com.evvevik.plan.databinding.PAdapterTodayItemLayoutBindingImpl;
import com.evvevik.plan.databinding.PAiPlanStatusLayoutBindingImpl;
import com.evvevik.plan.databinding.PCalendarShowDialogBindingImpl;
import com.evvevik.plan.databinding.PDialogCalendarItemBindingImpl;
import com.evvevik.plan.databinding.PDialogFoodTip2BindingImpl;
import com.evvevik.plan.databinding.PDialogFoodTipBindingImpl;
import com.evvevik.plan.databinding.PFragmentPlannewBindingImpl;
import com.evvevik.plan.databinding.PFragmentPlannewItemBindingImpl;
import com.evvevik.plan.databinding.PItemCalendarBindingImpl;
import com.evvevik.plan.databinding.PItemPlanMainBindingImpl;
import com.evvevik.plan.databinding.PItemPlanMainCourseBindingImpl;
import com.evvevik.plan.databinding.PMyDataViewBindingImpl;
import com.evvevik.plan.databinding.PMyrvLayoutBindingImpl;
import com.evvevik.plan.databinding.PPalnBannerLayoutBindingImpl;
import com.evvevik.plan.databinding.PPalnTrainLayoutBindingImpl;
import com.evvevik.plan.databinding.PPlanAiTrainLayoutBindingImpl;
import com.evvevik.plan.databinding.PPlanDietDataBindingImpl;
import com.evvevik.plan.databinding.PPlanDrinkLayoutBindingImpl;
import com.evvevik.plan.databinding.PPlanRecommendLayoutBindingImpl;
import com.evvevik.plan.databinding.PPlanSportDataBindingImpl;
import com.evvevik.plan.databinding.PPlanSportDataNewBindingImpl;
import com.evvevik.plan.databinding.PPlanTopLayoutBindingImpl;
import com.evvevik.plan.databinding.PTodayPlanBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 25 layouts must appear in three places that stay in step: a LAYOUT_ constant with
 * its put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A layout added to only some of these can be resolved in one direction but
 * not the other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps to 25. SparseIntArray.get returns 0 for an
   * absent key, and getDataBinder treats 0 as a layout not owned here, so a constant set to 0
   * could never reach its case.
   */
  private static final int LAYOUT_PADAPTERCOURSEAI = 1;

  private static final int LAYOUT_PADAPTERDIET = 2;

  private static final int LAYOUT_PADAPTERTODAYITEMLAYOUT = 3;

  private static final int LAYOUT_PAIPLANSTATUSLAYOUT = 4;

  private static final int LAYOUT_PCALENDARSHOWDIALOG = 5;

  private static final int LAYOUT_PDIALOGCALENDARITEM = 6;

  private static final int LAYOUT_PDIALOGFOODTIP = 7;

  private static final int LAYOUT_PDIALOGFOODTIP2 = 8;

  private static final int LAYOUT_PFRAGMENTPLANNEW = 9;

  private static final int LAYOUT_PFRAGMENTPLANNEWITEM = 10;

  private static final int LAYOUT_PITEMCALENDAR = 11;

  private static final int LAYOUT_PITEMPLANMAIN = 12;

  private static final int LAYOUT_PITEMPLANMAINCOURSE = 13;

  private static final int LAYOUT_PMYDATAVIEW = 14;

  private static final int LAYOUT_PMYRVLAYOUT = 15;

  private static final int LAYOUT_PPALNBANNERLAYOUT = 16;

  private static final int LAYOUT_PPALNTRAINLAYOUT = 17;

  private static final int LAYOUT_PPLANAITRAINLAYOUT = 18;

  private static final int LAYOUT_PPLANDIETDATA = 19;

  private static final int LAYOUT_PPLANDRINKLAYOUT = 20;

  private static final int LAYOUT_PPLANRECOMMENDLAYOUT = 21;

  private static final int LAYOUT_PPLANSPORTDATA = 22;

  private static final int LAYOUT_PPLANSPORTDATANEW = 23;

  private static final int LAYOUT_PPLANTOPLAYOUT = 24;

  private static final int LAYOUT_PTODAYPLAN = 25;

  /**
   * Keyed by the layoutId callers pass in and valued by the LAYOUT_ constants. The initial
   * capacity of 25 equals the number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Runs once when the class is initialised, before any override can read the table. A repeated
    // key here would overwrite the earlier pair, which would leave that earlier case in the switch
    // unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_adapter_course_ai, LAYOUT_PADAPTERCOURSEAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_adapter_diet, LAYOUT_PADAPTERDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_adapter_today_item_layout, LAYOUT_PADAPTERTODAYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_ai_plan_status_layout, LAYOUT_PAIPLANSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_calendar_show_dialog, LAYOUT_PCALENDARSHOWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_calendar_item, LAYOUT_PDIALOGCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_food_tip, LAYOUT_PDIALOGFOODTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_food_tip2, LAYOUT_PDIALOGFOODTIP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_plannew, LAYOUT_PFRAGMENTPLANNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_plannew_item, LAYOUT_PFRAGMENTPLANNEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_item_calendar, LAYOUT_PITEMCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_item_plan_main, LAYOUT_PITEMPLANMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_item_plan_main_course, LAYOUT_PITEMPLANMAINCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_my_data_view, LAYOUT_PMYDATAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_myrv_layout, LAYOUT_PMYRVLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_paln_banner_layout, LAYOUT_PPALNBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_paln_train_layout, LAYOUT_PPALNTRAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_plan_ai_train_layout, LAYOUT_PPLANAITRAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_plan_diet_data, LAYOUT_PPLANDIETDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_plan_drink_layout, LAYOUT_PPLANDRINKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_plan_recommend_layout, LAYOUT_PPLANRECOMMENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_plan_sport_data, LAYOUT_PPLANSPORTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_plan_sport_data_new, LAYOUT_PPLANSPORTDATANEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_plan_top_layout, LAYOUT_PPLANTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_today_plan, LAYOUT_PTODAYPLAN);
  }

  /**
   * For a layoutId missing from the table this returns null. For an owned layout the view must
   * carry a tag equal to that layout's tag string, or it throws. Example: R.layout.p_adapter_diet
   * looks up 2, which selects case LAYOUT_PADAPTERDIET, and a view tagged
   * "layout/p_adapter_diet_0" yields a new PAdapterDietBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0, the SparseIntArray default, and the next test rejects
    // it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be owned here, so views for other
      // layouts skip this check. A missing tag throws a plain RuntimeException, while a wrong tag
      // below throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag Object with String.equals. A non-String tag, or a String naming
      // another layout or suffix, reaches the throw in that same case, and no case falls through
      // to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_PADAPTERCOURSEAI: {
          // The expected tag is "layout/" plus the layout name plus "_0". This is the same string
          // that InnerLayoutIdLookup maps back to this layout id.
          if ("layout/p_adapter_course_ai_0".equals(tag)) {
            return new PAdapterCourseAiBindingImpl(component, view);
          }
          // The message carries the received tag. For example, a view tagged
          // "layout/p_adapter_diet_0" passed with the p_adapter_course_ai id reports that diet tag
          // here.
          throw new IllegalArgumentException("The tag for p_adapter_course_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_PADAPTERDIET: {
          if ("layout/p_adapter_diet_0".equals(tag)) {
            return new PAdapterDietBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_adapter_diet is invalid. Received: " + tag);
        }
        case  LAYOUT_PADAPTERTODAYITEMLAYOUT: {
          if ("layout/p_adapter_today_item_layout_0".equals(tag)) {
            return new PAdapterTodayItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_adapter_today_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIPLANSTATUSLAYOUT: {
          if ("layout/p_ai_plan_status_layout_0".equals(tag)) {
            return new PAiPlanStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_ai_plan_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PCALENDARSHOWDIALOG: {
          if ("layout/p_calendar_show_dialog_0".equals(tag)) {
            return new PCalendarShowDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_calendar_show_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PDIALOGCALENDARITEM: {
          if ("layout/p_dialog_calendar_item_0".equals(tag)) {
            return new PDialogCalendarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_dialog_calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PDIALOGFOODTIP: {
          if ("layout/p_dialog_food_tip_0".equals(tag)) {
            return new PDialogFoodTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_dialog_food_tip is invalid. Received: " + tag);
        }
        // This tag differs from p_dialog_food_tip's only by the 2 before "_0". Exact equality
        // keeps the two layouts apart.
        case  LAYOUT_PDIALOGFOODTIP2: {
          if ("layout/p_dialog_food_tip2_0".equals(tag)) {
            return new PDialogFoodTip2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_dialog_food_tip2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PFRAGMENTPLANNEW: {
          if ("layout/p_fragment_plannew_0".equals(tag)) {
            return new PFragmentPlannewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_fragment_plannew is invalid. Received: " + tag);
        }
        case  LAYOUT_PFRAGMENTPLANNEWITEM: {
          if ("layout/p_fragment_plannew_item_0".equals(tag)) {
            return new PFragmentPlannewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_fragment_plannew_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PITEMCALENDAR: {
          if ("layout/p_item_calendar_0".equals(tag)) {
            return new PItemCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_item_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_PITEMPLANMAIN: {
          if ("layout/p_item_plan_main_0".equals(tag)) {
            return new PItemPlanMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_item_plan_main is invalid. Received: " + tag);
        }
        case  LAYOUT_PITEMPLANMAINCOURSE: {
          if ("layout/p_item_plan_main_course_0".equals(tag)) {
            return new PItemPlanMainCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_item_plan_main_course is invalid. Received: " + tag);
        }
        case  LAYOUT_PMYDATAVIEW: {
          if ("layout/p_my_data_view_0".equals(tag)) {
            return new PMyDataViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_my_data_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PMYRVLAYOUT: {
          if ("layout/p_myrv_layout_0".equals(tag)) {
            return new PMyrvLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_myrv_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PPALNBANNERLAYOUT: {
          if ("layout/p_paln_banner_layout_0".equals(tag)) {
            return new PPalnBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_paln_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PPALNTRAINLAYOUT: {
          if ("layout/p_paln_train_layout_0".equals(tag)) {
            return new PPalnTrainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_paln_train_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PPLANAITRAINLAYOUT: {
          if ("layout/p_plan_ai_train_layout_0".equals(tag)) {
            return new PPlanAiTrainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_plan_ai_train_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PPLANDIETDATA: {
          if ("layout/p_plan_diet_data_0".equals(tag)) {
            return new PPlanDietDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_plan_diet_data is invalid. Received: " + tag);
        }
        case  LAYOUT_PPLANDRINKLAYOUT: {
          if ("layout/p_plan_drink_layout_0".equals(tag)) {
            return new PPlanDrinkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_plan_drink_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PPLANRECOMMENDLAYOUT: {
          if ("layout/p_plan_recommend_layout_0".equals(tag)) {
            return new PPlanRecommendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_plan_recommend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PPLANSPORTDATA: {
          if ("layout/p_plan_sport_data_0".equals(tag)) {
            return new PPlanSportDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_plan_sport_data is invalid. Received: " + tag);
        }
        // p_plan_sport_data_new has its own constant, case and tag, separate from
        // p_plan_sport_data. A view tagged for one layout throws if it is passed with the other's
        // id.
        case  LAYOUT_PPLANSPORTDATANEW: {
          if ("layout/p_plan_sport_data_new_0".equals(tag)) {
            return new PPlanSportDataNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_plan_sport_data_new is invalid. Received: " + tag);
        }
        case  LAYOUT_PPLANTOPLAYOUT: {
          if ("layout/p_plan_top_layout_0".equals(tag)) {
            return new PPlanTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_plan_top_layout is invalid. Received: " + tag);
        }
        // This is the last of the 25 cases, and the switch has no default. A number in the table
        // with no case here drops out of the switch to the null return below.
        case  LAYOUT_PTODAYPLAN: {
          if ("layout/p_today_plan_0".equals(tag)) {
            return new PTodayPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p_today_plan is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP. Every owned layout instead
    // returns or throws inside its case.
    return null;
  }

  /**
   * Takes several root views for one layoutId. A null or empty array gives null before any lookup.
   * For an owned layout only views[0] is tag-checked, and a missing tag throws the same
   * RuntimeException as the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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

  /**
   * Inverse of the tag check in getDataBinder: for example, "layout/p_today_plan_0" returns
   * R.layout.p_today_plan. Both a null tag and an unlisted string give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unlisted key. The null test stops that null from throwing
    // NullPointerException when the Integer is unboxed to the int return.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for localId in InnerBrLookup, for example "_all" for 0. An id not
   * in the table yields null, because SparseArray.get without a default returns null for missing
   * keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one mapper instance for each of 14 other packages; the initial list capacity of 14
   * equals the number of adds. Each call builds a new list and new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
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
   * Holder for the variable-name table. As a nested static class it is initialised on the first
   * read of sKeys, which here happens in convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Key 0 always names "_all". The other two keys come from BR fields, and since
      // SparseArray.put replaces on a repeated key, the table keeps at most three names.
      sKeys.put(0, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.v, "v");
    }
  }

  /**
   * Same lazy holder pattern, first loaded when getLayoutId receives a non-null tag. Its 25 keys
   * must match the tags tested in getDataBinder character for character, because both sides use
   * exact string equality.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // com.evvevik.plan.R here is the same class the unqualified R in INTERNAL_LAYOUT_ID_LOOKUP
      // resolves to within this package. The two tables therefore agree layout for layout.
      sKeys.put("layout/p_adapter_course_ai_0", com.evvevik.plan.R.layout.p_adapter_course_ai);
      sKeys.put("layout/p_adapter_diet_0", com.evvevik.plan.R.layout.p_adapter_diet);
      sKeys.put("layout/p_adapter_today_item_layout_0", com.evvevik.plan.R.layout.p_adapter_today_item_layout);
      sKeys.put("layout/p_ai_plan_status_layout_0", com.evvevik.plan.R.layout.p_ai_plan_status_layout);
      sKeys.put("layout/p_calendar_show_dialog_0", com.evvevik.plan.R.layout.p_calendar_show_dialog);
      sKeys.put("layout/p_dialog_calendar_item_0", com.evvevik.plan.R.layout.p_dialog_calendar_item);
      sKeys.put("layout/p_dialog_food_tip_0", com.evvevik.plan.R.layout.p_dialog_food_tip);
      sKeys.put("layout/p_dialog_food_tip2_0", com.evvevik.plan.R.layout.p_dialog_food_tip2);
      sKeys.put("layout/p_fragment_plannew_0", com.evvevik.plan.R.layout.p_fragment_plannew);
      sKeys.put("layout/p_fragment_plannew_item_0", com.evvevik.plan.R.layout.p_fragment_plannew_item);
      sKeys.put("layout/p_item_calendar_0", com.evvevik.plan.R.layout.p_item_calendar);
      sKeys.put("layout/p_item_plan_main_0", com.evvevik.plan.R.layout.p_item_plan_main);
      sKeys.put("layout/p_item_plan_main_course_0", com.evvevik.plan.R.layout.p_item_plan_main_course);
      sKeys.put("layout/p_my_data_view_0", com.evvevik.plan.R.layout.p_my_data_view);
      sKeys.put("layout/p_myrv_layout_0", com.evvevik.plan.R.layout.p_myrv_layout);
      sKeys.put("layout/p_paln_banner_layout_0", com.evvevik.plan.R.layout.p_paln_banner_layout);
      sKeys.put("layout/p_paln_train_layout_0", com.evvevik.plan.R.layout.p_paln_train_layout);
      sKeys.put("layout/p_plan_ai_train_layout_0", com.evvevik.plan.R.layout.p_plan_ai_train_layout);
      sKeys.put("layout/p_plan_diet_data_0", com.evvevik.plan.R.layout.p_plan_diet_data);
      sKeys.put("layout/p_plan_drink_layout_0", com.evvevik.plan.R.layout.p_plan_drink_layout);
      sKeys.put("layout/p_plan_recommend_layout_0", com.evvevik.plan.R.layout.p_plan_recommend_layout);
      sKeys.put("layout/p_plan_sport_data_0", com.evvevik.plan.R.layout.p_plan_sport_data);
      sKeys.put("layout/p_plan_sport_data_new_0", com.evvevik.plan.R.layout.p_plan_sport_data_new);
      sKeys.put("layout/p_plan_top_layout_0", com.evvevik.plan.R.layout.p_plan_top_layout);
      sKeys.put("layout/p_today_plan_0", com.evvevik.plan.R.layout.p_today_plan);
    }
  }
}
