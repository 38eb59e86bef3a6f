/*
 * Turns an Android layout resource ID plus an inflated root view into the matching generated
 * binding object for this module's layouts, and answers the reverse lookups a data binding mapper
 * must provide. A call to getDataBinder first maps the resource ID to a dense internal number from
 * 1 to 66 through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two switch methods by blocks of
 * fifty, and that method checks the view's tag string before it constructs the binding.
 * getLayoutId and convertBrIdToString read two holder classes of static tables: one maps tag
 * strings to resource IDs, the other maps BR field IDs to their names. collectDependencies returns
 * fresh mappers for other modules and libraries. All tables are filled once in static initializers
 * and nothing in the class writes to them afterwards, so the constants, tag strings and resource
 * IDs in the four places must stay in step whenever a layout is added or renamed.
 */
package com.evvevik.me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.databinding.MActivityAgreementAndTermsBindingImpl;
import com.evvevik.me.databinding.MActivityCollectBindingImpl;
import com.evvevik.me.databinding.MActivityDataCenterBindingImpl;
import com.evvevik.me.databinding.MActivityDataCenterBodyItemBindingImpl;
import com.evvevik.me.databinding.MActivityDataCenterSportItemBindingImpl;
import com.evvevik.me.databinding.MActivityGradeBindingImpl;
import com.evvevik.me.databinding.MActivityGradeItemBindingImpl;
import com.evvevik.me.databinding.MActivityHeartRateProtectionSettingsBindingImpl;
import com.evvevik.me.databinding.MActivityHistoryBindingImpl;
import com.evvevik.me.databinding.MActivityMedalBindingImpl;
import com.evvevik.me.databinding.MActivityMedalDetailsApngBindingImpl;
import com.evvevik.me.databinding.MActivityMedalDetailsBindingImpl;
import com.evvevik.me.databinding.MActivityMedalItemBindingImpl;
import com.evvevik.me.databinding.MActivityMedalWallBindingImpl;
import com.evvevik.me.databinding.MActivityMedalWallEmptyBindingImpl;
import com.evvevik.me.databinding.MActivityMedalWallItemBindingImpl;
import com.evvevik.me.databinding.MActivityMedalWallItemItemBindingImpl;
import com.evvevik.me.databinding.MActivityMessageBindingImpl;
import com.evvevik.me.databinding.MActivityMessageEmptyBindingImpl;
import com.evvevik.me.databinding.MActivityMyGrowthBindingImpl;
import com.evvevik.me.databinding.MActivityMyGrowthDetailsBindingImpl;
import com.evvevik.me.databinding.MActivityMyGrowthDetailsItemBindingImpl;
import com.evvevik.me.databinding.MActivityMyGrowthHeadBindingImpl;
import com.evvevik.me.databinding.MActivityMyGrowthHeadItemBindingImpl;
import com.evvevik.me.databinding.MActivityMyGrowthRankPrivilegeBindingImpl;
import com.evvevik.me.databinding.MActivityMyGrowthRankPrivilegeItemBindingImpl;
import com.evvevik.me.databinding.MActivityMyGrowthUpgradeTaskBindingImpl;
import com.evvevik.me.databinding.MActivityMyGrowthUpgradeTaskItemBindingImpl;
import com.evvevik.me.databinding.MActivityPowerTestResultBindingImpl;
import com.evvevik.me.databinding.MActivityRankPrivilegeDetailsBindingImpl;
import com.evvevik.me.databinding.MActivitySportsOptionsBindingImpl;
import com.evvevik.me.databinding.MActivitySportsSettingsBindingImpl;
import com.evvevik.me.databinding.MActivitySportsSettingsItemBindingImpl;
import com.evvevik.me.databinding.MAdapterPowerTestResultBindingImpl;
import com.evvevik.me.databinding.MDialogDataCenterDeviceSelectBindingImpl;
import com.evvevik.me.databinding.MDialogDataCenterDeviceSelectItemBindingImpl;
import com.evvevik.me.databinding.MFragmentBodyBindingImpl;
import com.evvevik.me.databinding.MFragmentCollectCourseBindingImpl;
import com.evvevik.me.databinding.MFragmentCollectCourseItemBindingImpl;
import com.evvevik.me.databinding.MFragmentCollectMotionBindingImpl;
import com.evvevik.me.databinding.MFragmentCollectMotionItemBindingImpl;
import com.evvevik.me.databinding.MFragmentDataCenterBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryAiHeartBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryAiHeartItemBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryAiPlanBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryAiPlanItemBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryCourseBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryCourseItemBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryCourseItemFooterBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryItemHeaderBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryMotionBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryMotionItemBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryPlanBindingImpl;
import com.evvevik.me.databinding.MFragmentHistoryPlanItemBindingImpl;
import com.evvevik.me.databinding.MFragmentJvipItemBindingImpl;
import com.evvevik.me.databinding.MFragmentMeBindingImpl;
import com.evvevik.me.databinding.MFragmentMeOptionsBindingImpl;
import com.evvevik.me.databinding.MFragmentMedalBindingImpl;
import com.evvevik.me.databinding.MFragmentRankPrivilegeBindingImpl;
import com.evvevik.me.databinding.MFragmentRankPrivilegeFooterBindingImpl;
import com.evvevik.me.databinding.MFragmentRankPrivilegeHeadBindingImpl;
import com.evvevik.me.databinding.MFragmentRankPrivilegeItemBindingImpl;
import com.evvevik.me.databinding.MFragmentSportBindingImpl;
import com.evvevik.me.databinding.MItemHeartRateProtectionValueBindingImpl;
import com.evvevik.me.databinding.MPlanBannerLayoutBindingImpl;
import com.evvevik.me.databinding.MReportDataDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, and every method reads only the static tables below, so separate
 * instances of this mapper answer every lookup identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers run densely from 1 to 66 with no gaps. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads that 0 as an unknown
   * layout. The number also decides which switch method handles a layout, through (number - 1) /
   * 50.
   */
  private static final int LAYOUT_MACTIVITYAGREEMENTANDTERMS = 1;

  private static final int LAYOUT_MACTIVITYCOLLECT = 2;

  private static final int LAYOUT_MACTIVITYDATACENTER = 3;

  private static final int LAYOUT_MACTIVITYDATACENTERBODYITEM = 4;

  private static final int LAYOUT_MACTIVITYDATACENTERSPORTITEM = 5;

  private static final int LAYOUT_MACTIVITYGRADE = 6;

  private static final int LAYOUT_MACTIVITYGRADEITEM = 7;

  private static final int LAYOUT_MACTIVITYHEARTRATEPROTECTIONSETTINGS = 8;

  private static final int LAYOUT_MACTIVITYHISTORY = 9;

  private static final int LAYOUT_MACTIVITYMEDAL = 10;

  private static final int LAYOUT_MACTIVITYMEDALDETAILS = 11;

  private static final int LAYOUT_MACTIVITYMEDALDETAILSAPNG = 12;

  private static final int LAYOUT_MACTIVITYMEDALITEM = 13;

  private static final int LAYOUT_MACTIVITYMEDALWALL = 14;

  private static final int LAYOUT_MACTIVITYMEDALWALLEMPTY = 15;

  private static final int LAYOUT_MACTIVITYMEDALWALLITEM = 16;

  private static final int LAYOUT_MACTIVITYMEDALWALLITEMITEM = 17;

  private static final int LAYOUT_MACTIVITYMESSAGE = 18;

  private static final int LAYOUT_MACTIVITYMESSAGEEMPTY = 19;

  private static final int LAYOUT_MACTIVITYMYGROWTH = 20;

  private static final int LAYOUT_MACTIVITYMYGROWTHDETAILS = 21;

  private static final int LAYOUT_MACTIVITYMYGROWTHDETAILSITEM = 22;

  private static final int LAYOUT_MACTIVITYMYGROWTHHEAD = 23;

  private static final int LAYOUT_MACTIVITYMYGROWTHHEADITEM = 24;

  private static final int LAYOUT_MACTIVITYMYGROWTHRANKPRIVILEGE = 25;

  private static final int LAYOUT_MACTIVITYMYGROWTHRANKPRIVILEGEITEM = 26;

  private static final int LAYOUT_MACTIVITYMYGROWTHUPGRADETASK = 27;

  private static final int LAYOUT_MACTIVITYMYGROWTHUPGRADETASKITEM = 28;

  private static final int LAYOUT_MACTIVITYPOWERTESTRESULT = 29;

  private static final int LAYOUT_MACTIVITYRANKPRIVILEGEDETAILS = 30;

  private static final int LAYOUT_MACTIVITYSPORTSOPTIONS = 31;

  private static final int LAYOUT_MACTIVITYSPORTSSETTINGS = 32;

  private static final int LAYOUT_MACTIVITYSPORTSSETTINGSITEM = 33;

  private static final int LAYOUT_MADAPTERPOWERTESTRESULT = 34;

  private static final int LAYOUT_MDIALOGDATACENTERDEVICESELECT = 35;

  private static final int LAYOUT_MDIALOGDATACENTERDEVICESELECTITEM = 36;

  private static final int LAYOUT_MFRAGMENTBODY = 37;

  private static final int LAYOUT_MFRAGMENTCOLLECTCOURSE = 38;

  private static final int LAYOUT_MFRAGMENTCOLLECTCOURSEITEM = 39;

  private static final int LAYOUT_MFRAGMENTCOLLECTMOTION = 40;

  private static final int LAYOUT_MFRAGMENTCOLLECTMOTIONITEM = 41;

  private static final int LAYOUT_MFRAGMENTDATACENTER = 42;

  private static final int LAYOUT_MFRAGMENTHISTORYAIHEART = 43;

  private static final int LAYOUT_MFRAGMENTHISTORYAIHEARTITEM = 44;

  private static final int LAYOUT_MFRAGMENTHISTORYAIPLAN = 45;

  private static final int LAYOUT_MFRAGMENTHISTORYAIPLANITEM = 46;

  private static final int LAYOUT_MFRAGMENTHISTORYCOURSE = 47;

  private static final int LAYOUT_MFRAGMENTHISTORYCOURSEITEM = 48;

  private static final int LAYOUT_MFRAGMENTHISTORYCOURSEITEMFOOTER = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_MFRAGMENTHISTORYITEMHEADER = 50;

  /**
   * 51 is the first number of the second block, since (51 - 1) / 50 = 1, so from here on every
   * layout's case lives in internalGetViewDataBinding1. Renumbering a constant across the 50/51
   * line means moving its case to the other switch method as well, or the dispatch will miss it
   * and return null.
   */
  private static final int LAYOUT_MFRAGMENTHISTORYMOTION = 51;

  private static final int LAYOUT_MFRAGMENTHISTORYMOTIONITEM = 52;

  private static final int LAYOUT_MFRAGMENTHISTORYPLAN = 53;

  private static final int LAYOUT_MFRAGMENTHISTORYPLANITEM = 54;

  private static final int LAYOUT_MFRAGMENTJVIPITEM = 55;

  private static final int LAYOUT_MFRAGMENTME = 56;

  /**
   * Declared out of numeric order: MFRAGMENTMEDAL is 58 and MFRAGMENTMEOPTIONS just below is 57.
   * Only the values matter, because lookup and dispatch go by number. Both fall in the second
   * block: (57 - 1) / 50 = 1 and (58 - 1) / 50 = 1.
   */
  private static final int LAYOUT_MFRAGMENTMEDAL = 58;

  private static final int LAYOUT_MFRAGMENTMEOPTIONS = 57;

  private static final int LAYOUT_MFRAGMENTRANKPRIVILEGE = 59;

  private static final int LAYOUT_MFRAGMENTRANKPRIVILEGEFOOTER = 60;

  private static final int LAYOUT_MFRAGMENTRANKPRIVILEGEHEAD = 61;

  private static final int LAYOUT_MFRAGMENTRANKPRIVILEGEITEM = 62;

  private static final int LAYOUT_MFRAGMENTSPORT = 63;

  private static final int LAYOUT_MITEMHEARTRATEPROTECTIONVALUE = 64;

  private static final int LAYOUT_MPLANBANNERLAYOUT = 65;

  /**
   * 66 is the highest number in use. getDataBinder has cases only for blocks 0 and 1, so numbers
   * up to 100 are routed. A number of 101 would give (101 - 1) / 50 = 2, match no case and come
   * back as null.
   */
  private static final int LAYOUT_MREPORTDATADIALOG = 66;

  /**
   * Maps R.layout resource IDs, which are large ints chosen by the resource build, to the dense
   * numbers 1..66 above, so the switch methods can branch on small constants. It is sized for the
   * 66 entries put below, and get on an unlisted resource ID returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Runs once when the class is initialized and adds one entry per layout. Each resource ID must
    // appear only once, because SparseIntArray.put replaces the value of an existing key, so a
    // duplicate would keep only the later internal number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_agreement_and_terms, LAYOUT_MACTIVITYAGREEMENTANDTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_collect, LAYOUT_MACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_data_center, LAYOUT_MACTIVITYDATACENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_data_center_body_item, LAYOUT_MACTIVITYDATACENTERBODYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_data_center_sport_item, LAYOUT_MACTIVITYDATACENTERSPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_grade, LAYOUT_MACTIVITYGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_grade_item, LAYOUT_MACTIVITYGRADEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_heart_rate_protection_settings, LAYOUT_MACTIVITYHEARTRATEPROTECTIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_history, LAYOUT_MACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_medal, LAYOUT_MACTIVITYMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_medal_details, LAYOUT_MACTIVITYMEDALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_medal_details_apng, LAYOUT_MACTIVITYMEDALDETAILSAPNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_medal_item, LAYOUT_MACTIVITYMEDALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_medal_wall, LAYOUT_MACTIVITYMEDALWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_medal_wall_empty, LAYOUT_MACTIVITYMEDALWALLEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_medal_wall_item, LAYOUT_MACTIVITYMEDALWALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_medal_wall_item_item, LAYOUT_MACTIVITYMEDALWALLITEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_message, LAYOUT_MACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_message_empty, LAYOUT_MACTIVITYMESSAGEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_my_growth, LAYOUT_MACTIVITYMYGROWTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_my_growth_details, LAYOUT_MACTIVITYMYGROWTHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_my_growth_details_item, LAYOUT_MACTIVITYMYGROWTHDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_my_growth_head, LAYOUT_MACTIVITYMYGROWTHHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_my_growth_head_item, LAYOUT_MACTIVITYMYGROWTHHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_my_growth_rank_privilege, LAYOUT_MACTIVITYMYGROWTHRANKPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_my_growth_rank_privilege_item, LAYOUT_MACTIVITYMYGROWTHRANKPRIVILEGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_my_growth_upgrade_task, LAYOUT_MACTIVITYMYGROWTHUPGRADETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_my_growth_upgrade_task_item, LAYOUT_MACTIVITYMYGROWTHUPGRADETASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_power_test_result, LAYOUT_MACTIVITYPOWERTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_rank_privilege_details, LAYOUT_MACTIVITYRANKPRIVILEGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_sports_options, LAYOUT_MACTIVITYSPORTSOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_sports_settings, LAYOUT_MACTIVITYSPORTSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_activity_sports_settings_item, LAYOUT_MACTIVITYSPORTSSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_adapter_power_test_result, LAYOUT_MADAPTERPOWERTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_dialog_data_center_device_select, LAYOUT_MDIALOGDATACENTERDEVICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_dialog_data_center_device_select_item, LAYOUT_MDIALOGDATACENTERDEVICESELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_body, LAYOUT_MFRAGMENTBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_collect_course, LAYOUT_MFRAGMENTCOLLECTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_collect_course_item, LAYOUT_MFRAGMENTCOLLECTCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_collect_motion, LAYOUT_MFRAGMENTCOLLECTMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_collect_motion_item, LAYOUT_MFRAGMENTCOLLECTMOTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_data_center, LAYOUT_MFRAGMENTDATACENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_ai_heart, LAYOUT_MFRAGMENTHISTORYAIHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_ai_heart_item, LAYOUT_MFRAGMENTHISTORYAIHEARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_ai_plan, LAYOUT_MFRAGMENTHISTORYAIPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_ai_plan_item, LAYOUT_MFRAGMENTHISTORYAIPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_course, LAYOUT_MFRAGMENTHISTORYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_course_item, LAYOUT_MFRAGMENTHISTORYCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_course_item_footer, LAYOUT_MFRAGMENTHISTORYCOURSEITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_item_header, LAYOUT_MFRAGMENTHISTORYITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_motion, LAYOUT_MFRAGMENTHISTORYMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_motion_item, LAYOUT_MFRAGMENTHISTORYMOTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_plan, LAYOUT_MFRAGMENTHISTORYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_history_plan_item, LAYOUT_MFRAGMENTHISTORYPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_jvip_item, LAYOUT_MFRAGMENTJVIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_me, LAYOUT_MFRAGMENTME);
    // Here the puts run in numeric order, 57 then 58, unlike the constant declarations. Order has
    // no effect either way, since SparseIntArray keeps its keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_me_options, LAYOUT_MFRAGMENTMEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_medal, LAYOUT_MFRAGMENTMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_rank_privilege, LAYOUT_MFRAGMENTRANKPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_rank_privilege_footer, LAYOUT_MFRAGMENTRANKPRIVILEGEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_rank_privilege_head, LAYOUT_MFRAGMENTRANKPRIVILEGEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_rank_privilege_item, LAYOUT_MFRAGMENTRANKPRIVILEGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_fragment_sport, LAYOUT_MFRAGMENTSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_item_heart_rate_protection_value, LAYOUT_MITEMHEARTRATEPROTECTIONVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_plan_banner_layout, LAYOUT_MPLANBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_report_data_dialog, LAYOUT_MREPORTDATADIALOG);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. For the number's layout it compares the view
   * tag with the exact tag string expected for that layout and, on a match, constructs the
   * generated binding from the given component and view. A wrong tag throws
   * IllegalArgumentException with the received tag in the message. A number outside 1..50 matches
   * no case and yields null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Every case has the same shape. "layout/<name>_0".equals(tag) puts the string constant
      // first, so a tag of another type simply fails the test instead of throwing. getDataBinder
      // has already rejected a null tag before calling in.
      case  LAYOUT_MACTIVITYAGREEMENTANDTERMS: {
        if ("layout/m_activity_agreement_and_terms_0".equals(tag)) {
          return new MActivityAgreementAndTermsBindingImpl(component, view);
        }
        // Reached when the layout number is known but the tag names a different layout. For
        // example, a view tagged "layout/m_activity_collect_0" passed with number 1 ends up here
        // instead of producing a binding of the wrong type.
        throw new IllegalArgumentException("The tag for m_activity_agreement_and_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYCOLLECT: {
        if ("layout/m_activity_collect_0".equals(tag)) {
          return new MActivityCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYDATACENTER: {
        if ("layout/m_activity_data_center_0".equals(tag)) {
          return new MActivityDataCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_data_center is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYDATACENTERBODYITEM: {
        if ("layout/m_activity_data_center_body_item_0".equals(tag)) {
          return new MActivityDataCenterBodyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_data_center_body_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYDATACENTERSPORTITEM: {
        if ("layout/m_activity_data_center_sport_item_0".equals(tag)) {
          return new MActivityDataCenterSportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_data_center_sport_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYGRADE: {
        if ("layout/m_activity_grade_0".equals(tag)) {
          return new MActivityGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_grade is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYGRADEITEM: {
        if ("layout/m_activity_grade_item_0".equals(tag)) {
          return new MActivityGradeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_grade_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYHEARTRATEPROTECTIONSETTINGS: {
        if ("layout/m_activity_heart_rate_protection_settings_0".equals(tag)) {
          return new MActivityHeartRateProtectionSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_heart_rate_protection_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYHISTORY: {
        if ("layout/m_activity_history_0".equals(tag)) {
          return new MActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMEDAL: {
        if ("layout/m_activity_medal_0".equals(tag)) {
          return new MActivityMedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_medal is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMEDALDETAILS: {
        if ("layout/m_activity_medal_details_0".equals(tag)) {
          return new MActivityMedalDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_medal_details is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMEDALDETAILSAPNG: {
        if ("layout/m_activity_medal_details_apng_0".equals(tag)) {
          return new MActivityMedalDetailsApngBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_medal_details_apng is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMEDALITEM: {
        if ("layout/m_activity_medal_item_0".equals(tag)) {
          return new MActivityMedalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_medal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMEDALWALL: {
        if ("layout/m_activity_medal_wall_0".equals(tag)) {
          return new MActivityMedalWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_medal_wall is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMEDALWALLEMPTY: {
        if ("layout/m_activity_medal_wall_empty_0".equals(tag)) {
          return new MActivityMedalWallEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_medal_wall_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMEDALWALLITEM: {
        if ("layout/m_activity_medal_wall_item_0".equals(tag)) {
          return new MActivityMedalWallItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_medal_wall_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMEDALWALLITEMITEM: {
        if ("layout/m_activity_medal_wall_item_item_0".equals(tag)) {
          return new MActivityMedalWallItemItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_medal_wall_item_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMESSAGE: {
        if ("layout/m_activity_message_0".equals(tag)) {
          return new MActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMESSAGEEMPTY: {
        if ("layout/m_activity_message_empty_0".equals(tag)) {
          return new MActivityMessageEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_message_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMYGROWTH: {
        if ("layout/m_activity_my_growth_0".equals(tag)) {
          return new MActivityMyGrowthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_my_growth is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMYGROWTHDETAILS: {
        if ("layout/m_activity_my_growth_details_0".equals(tag)) {
          return new MActivityMyGrowthDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_my_growth_details is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMYGROWTHDETAILSITEM: {
        if ("layout/m_activity_my_growth_details_item_0".equals(tag)) {
          return new MActivityMyGrowthDetailsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_my_growth_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMYGROWTHHEAD: {
        if ("layout/m_activity_my_growth_head_0".equals(tag)) {
          return new MActivityMyGrowthHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_my_growth_head is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMYGROWTHHEADITEM: {
        if ("layout/m_activity_my_growth_head_item_0".equals(tag)) {
          return new MActivityMyGrowthHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_my_growth_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMYGROWTHRANKPRIVILEGE: {
        if ("layout/m_activity_my_growth_rank_privilege_0".equals(tag)) {
          return new MActivityMyGrowthRankPrivilegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_my_growth_rank_privilege is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMYGROWTHRANKPRIVILEGEITEM: {
        if ("layout/m_activity_my_growth_rank_privilege_item_0".equals(tag)) {
          return new MActivityMyGrowthRankPrivilegeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_my_growth_rank_privilege_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMYGROWTHUPGRADETASK: {
        if ("layout/m_activity_my_growth_upgrade_task_0".equals(tag)) {
          return new MActivityMyGrowthUpgradeTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_my_growth_upgrade_task is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYMYGROWTHUPGRADETASKITEM: {
        if ("layout/m_activity_my_growth_upgrade_task_item_0".equals(tag)) {
          return new MActivityMyGrowthUpgradeTaskItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_my_growth_upgrade_task_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYPOWERTESTRESULT: {
        if ("layout/m_activity_power_test_result_0".equals(tag)) {
          return new MActivityPowerTestResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_power_test_result is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYRANKPRIVILEGEDETAILS: {
        if ("layout/m_activity_rank_privilege_details_0".equals(tag)) {
          return new MActivityRankPrivilegeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_rank_privilege_details is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYSPORTSOPTIONS: {
        if ("layout/m_activity_sports_options_0".equals(tag)) {
          return new MActivitySportsOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_sports_options is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYSPORTSSETTINGS: {
        if ("layout/m_activity_sports_settings_0".equals(tag)) {
          return new MActivitySportsSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_sports_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_MACTIVITYSPORTSSETTINGSITEM: {
        if ("layout/m_activity_sports_settings_item_0".equals(tag)) {
          return new MActivitySportsSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_activity_sports_settings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MADAPTERPOWERTESTRESULT: {
        if ("layout/m_adapter_power_test_result_0".equals(tag)) {
          return new MAdapterPowerTestResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_adapter_power_test_result is invalid. Received: " + tag);
      }
      case  LAYOUT_MDIALOGDATACENTERDEVICESELECT: {
        if ("layout/m_dialog_data_center_device_select_0".equals(tag)) {
          return new MDialogDataCenterDeviceSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_dialog_data_center_device_select is invalid. Received: " + tag);
      }
      case  LAYOUT_MDIALOGDATACENTERDEVICESELECTITEM: {
        if ("layout/m_dialog_data_center_device_select_item_0".equals(tag)) {
          return new MDialogDataCenterDeviceSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_dialog_data_center_device_select_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTBODY: {
        if ("layout/m_fragment_body_0".equals(tag)) {
          return new MFragmentBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_body is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTCOLLECTCOURSE: {
        if ("layout/m_fragment_collect_course_0".equals(tag)) {
          return new MFragmentCollectCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_collect_course is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTCOLLECTCOURSEITEM: {
        if ("layout/m_fragment_collect_course_item_0".equals(tag)) {
          return new MFragmentCollectCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_collect_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTCOLLECTMOTION: {
        if ("layout/m_fragment_collect_motion_0".equals(tag)) {
          return new MFragmentCollectMotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_collect_motion is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTCOLLECTMOTIONITEM: {
        if ("layout/m_fragment_collect_motion_item_0".equals(tag)) {
          return new MFragmentCollectMotionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_collect_motion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTDATACENTER: {
        if ("layout/m_fragment_data_center_0".equals(tag)) {
          return new MFragmentDataCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_data_center is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYAIHEART: {
        if ("layout/m_fragment_history_ai_heart_0".equals(tag)) {
          return new MFragmentHistoryAiHeartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_ai_heart is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYAIHEARTITEM: {
        if ("layout/m_fragment_history_ai_heart_item_0".equals(tag)) {
          return new MFragmentHistoryAiHeartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_ai_heart_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYAIPLAN: {
        if ("layout/m_fragment_history_ai_plan_0".equals(tag)) {
          return new MFragmentHistoryAiPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_ai_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYAIPLANITEM: {
        if ("layout/m_fragment_history_ai_plan_item_0".equals(tag)) {
          return new MFragmentHistoryAiPlanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_ai_plan_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYCOURSE: {
        if ("layout/m_fragment_history_course_0".equals(tag)) {
          return new MFragmentHistoryCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_course is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYCOURSEITEM: {
        if ("layout/m_fragment_history_course_item_0".equals(tag)) {
          return new MFragmentHistoryCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYCOURSEITEMFOOTER: {
        if ("layout/m_fragment_history_course_item_footer_0".equals(tag)) {
          return new MFragmentHistoryCourseItemFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_course_item_footer is invalid. Received: " + tag);
      }
      // Number 50, the last case of this method; the cases from 51 onward are in
      // internalGetViewDataBinding1.
      case  LAYOUT_MFRAGMENTHISTORYITEMHEADER: {
        if ("layout/m_fragment_history_item_header_0".equals(tag)) {
          return new MFragmentHistoryItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_item_header is invalid. Received: " + tag);
      }
    }
    // Only reached for a number with no case in this switch. Given the block arithmetic in
    // getDataBinder, that is never a number from 1 to 50.
    return null;
  }

  /**
   * Same tag check and construction as internalGetViewDataBinding0, for internal numbers 51 to 66.
   * Cases appear in name order, so LAYOUT_MFRAGMENTMEOPTIONS (57) comes before
   * LAYOUT_MFRAGMENTMEDAL (58) here too, and case order makes no difference to a switch on int
   * constants.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first case of the second block, since (51 - 1) / 50 = 1.
      case  LAYOUT_MFRAGMENTHISTORYMOTION: {
        if ("layout/m_fragment_history_motion_0".equals(tag)) {
          return new MFragmentHistoryMotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_motion is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYMOTIONITEM: {
        if ("layout/m_fragment_history_motion_item_0".equals(tag)) {
          return new MFragmentHistoryMotionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_motion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYPLAN: {
        if ("layout/m_fragment_history_plan_0".equals(tag)) {
          return new MFragmentHistoryPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTHISTORYPLANITEM: {
        if ("layout/m_fragment_history_plan_item_0".equals(tag)) {
          return new MFragmentHistoryPlanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_history_plan_item is invalid. Received: " + tag);
      }
      // Number 55, so (55 - 1) / 50 = 1 routes it here rather than to the first method.
      case  LAYOUT_MFRAGMENTJVIPITEM: {
        if ("layout/m_fragment_jvip_item_0".equals(tag)) {
          return new MFragmentJvipItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_jvip_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTME: {
        if ("layout/m_fragment_me_0".equals(tag)) {
          return new MFragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTMEOPTIONS: {
        if ("layout/m_fragment_me_options_0".equals(tag)) {
          return new MFragmentMeOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_me_options is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTMEDAL: {
        if ("layout/m_fragment_medal_0".equals(tag)) {
          return new MFragmentMedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_medal is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTRANKPRIVILEGE: {
        if ("layout/m_fragment_rank_privilege_0".equals(tag)) {
          return new MFragmentRankPrivilegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_rank_privilege is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTRANKPRIVILEGEFOOTER: {
        if ("layout/m_fragment_rank_privilege_footer_0".equals(tag)) {
          return new MFragmentRankPrivilegeFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_rank_privilege_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTRANKPRIVILEGEHEAD: {
        if ("layout/m_fragment_rank_privilege_head_0".equals(tag)) {
          return new MFragmentRankPrivilegeHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_rank_privilege_head is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTRANKPRIVILEGEITEM: {
        if ("layout/m_fragment_rank_privilege_item_0".equals(tag)) {
          return new MFragmentRankPrivilegeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_rank_privilege_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MFRAGMENTSPORT: {
        if ("layout/m_fragment_sport_0".equals(tag)) {
          return new MFragmentSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_fragment_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_MITEMHEARTRATEPROTECTIONVALUE: {
        if ("layout/m_item_heart_rate_protection_value_0".equals(tag)) {
          return new MItemHeartRateProtectionValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_item_heart_rate_protection_value is invalid. Received: " + tag);
      }
      case  LAYOUT_MPLANBANNERLAYOUT: {
        if ("layout/m_plan_banner_layout_0".equals(tag)) {
          return new MPlanBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_plan_banner_layout is invalid. Received: " + tag);
      }
      // Number 66, the last layout. A further layout numbered 67 would still route here, because
      // (67 - 1) / 50 = 1, and that holds up to 100.
      case  LAYOUT_MREPORTDATADIALOG: {
        if ("layout/m_report_data_dialog_0".equals(tag)) {
          return new MReportDataDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_report_data_dialog is invalid. Received: " + tag);
      }
    }
    // Returned for numbers outside 51..66, which getDataBinder never routes to this method.
    return null;
  }

  /**
   * Entry point for a layout whose root is a single view. It maps the resource ID to an internal
   * number, rejects a view without a tag, chooses the switch method by block of fifty, and builds
   * the binding there. It returns null when the resource ID is not listed in
   * INTERNAL_LAYOUT_ID_LOOKUP. It throws when the layout is listed but the tag is missing or names
   * another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields SparseIntArray's default of 0, which is why the internal numbers start
    // at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the resource ID belongs to none of this mapper's layouts. The method then
    // skips the tag read entirely and falls through to null without touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before dispatch, so both switch methods can assume it is non-null. A
      // view with no tag at all fails here with a plain RuntimeException rather than with the
      // IllegalArgumentException a case would throw.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the numbers into blocks of fifty: 1..50 give 0 and 51..66 give 1.
      // For example, m_fragment_data_center is 42 and (42 - 1) / 50 = 0, so it goes to the first
      // method; m_fragment_sport is 63 and (63 - 1) / 50 = 1, so it goes to the second.
      // Subtracting 1 keeps 50 in the first block: 50 / 50 would be 1, but (50 - 1) / 50 is 0.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          // Passes on the internal number, not the resource ID, because the cases switch on the
          // LAYOUT_ constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // The tag object read once above is handed to the second method as well, so getTag is
          // called only once per lookup.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted resource IDs and for any block value other than 0 or 1.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views. Null or empty arrays return null before
   * any lookup. For a listed resource ID only the first view's tag is inspected, and a missing tag
   * throws. After that check, and for unlisted IDs, every path returns null, so this mapper builds
   * none of its layouts from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-ID lookup as the single-view method. 0 again means the layout is not listed,
    // and the method returns null without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other elements of the array are never looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view path: a listed layout whose first view carries no tag is
        // rejected with a RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
    }
    // The only return after the array checks, and no binding is constructed on the way to it.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/m_fragment_me_0" to its R.layout resource ID,
   * answered from InnerLayoutIdLookup. It returns 0 for a null tag and for any tag not in the
   * table, so a caller must treat 0 as meaning no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also find nothing here, since no null key is ever put, so this test
    // only short-circuits and the result is 0 either way.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer, so
    // the 66-entry map is built on the first call of this method, not when the mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only after the null test. Unboxing a missing entry directly into an int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR field ID to the variable name it stands for, via InnerBrLookup. Unlike getLayoutId,
   * which returns 0 when nothing is found, this returns null for an ID not in the table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is passed straight through to
    // the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the data binding mappers of the libraries and modules this module uses, creating one new
   * instance of each. Every call builds a fresh list with fresh instances rather than reusing
   * earlier ones, and the list order is the order of the add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 16 equals the number of mappers added below, so the list never has to grow while it
    // is being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    // The next five entries come from com.evvevik packages and sit between third-party mappers.
    // Only their position in the list differs from the others.
    result.add(new com.evvevik.chartexport.DataBinderMapperImpl());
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
   * Holder class whose static table is built the first time convertBrIdToString reads sKeys. Java
   * class initialization runs that initializer once, even when several threads reach it at the
   * same moment, and nothing is built if the method is never called.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its 9 entries: "_all" plus eight named variables.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Key 0 is written as a literal rather than a BR constant. SparseArray.put overwrites an
      // existing key, so if any BR constant below equalled 0, its name would replace "_all".
      sKeys.put(0, "_all");
      // Keys are the BR constants and each value is the constant's own field name. For example,
      // convertBrIdToString(BR.item) gives "item".
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.clickHandler, "clickHandler");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.showArrow, "showArrow");
      sKeys.put(BR.titleText, "titleText");
      sKeys.put(BR.v, "v");
      sKeys.put(BR.valueText, "valueText");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId, built on first use in the same way as
   * InnerBrLookup. It mirrors the tag checks in the switch methods: each key is one of those tag
   * strings, and its value is the R.layout ID that INTERNAL_LAYOUT_ID_LOOKUP maps to the case
   * holding that string.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 66 matches the 66 entries. HashMap rounds its table up to 128 buckets, and
     * with the default 0.75 load factor it holds 96 entries before resizing, so filling it causes
     * no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Each key is "layout/" plus the layout file name plus "_0", character for character the
      // string the matching switch case compares against. If a key and its case string drifted
      // apart, getLayoutId and getDataBinder would disagree about the same layout.
      sKeys.put("layout/m_activity_agreement_and_terms_0", R.layout.m_activity_agreement_and_terms);
      sKeys.put("layout/m_activity_collect_0", R.layout.m_activity_collect);
      sKeys.put("layout/m_activity_data_center_0", R.layout.m_activity_data_center);
      sKeys.put("layout/m_activity_data_center_body_item_0", R.layout.m_activity_data_center_body_item);
      sKeys.put("layout/m_activity_data_center_sport_item_0", R.layout.m_activity_data_center_sport_item);
      sKeys.put("layout/m_activity_grade_0", R.layout.m_activity_grade);
      sKeys.put("layout/m_activity_grade_item_0", R.layout.m_activity_grade_item);
      sKeys.put("layout/m_activity_heart_rate_protection_settings_0", R.layout.m_activity_heart_rate_protection_settings);
      sKeys.put("layout/m_activity_history_0", R.layout.m_activity_history);
      sKeys.put("layout/m_activity_medal_0", R.layout.m_activity_medal);
      sKeys.put("layout/m_activity_medal_details_0", R.layout.m_activity_medal_details);
      sKeys.put("layout/m_activity_medal_details_apng_0", R.layout.m_activity_medal_details_apng);
      sKeys.put("layout/m_activity_medal_item_0", R.layout.m_activity_medal_item);
      sKeys.put("layout/m_activity_medal_wall_0", R.layout.m_activity_medal_wall);
      sKeys.put("layout/m_activity_medal_wall_empty_0", R.layout.m_activity_medal_wall_empty);
      sKeys.put("layout/m_activity_medal_wall_item_0", R.layout.m_activity_medal_wall_item);
      sKeys.put("layout/m_activity_medal_wall_item_item_0", R.layout.m_activity_medal_wall_item_item);
      sKeys.put("layout/m_activity_message_0", R.layout.m_activity_message);
      sKeys.put("layout/m_activity_message_empty_0", R.layout.m_activity_message_empty);
      sKeys.put("layout/m_activity_my_growth_0", R.layout.m_activity_my_growth);
      sKeys.put("layout/m_activity_my_growth_details_0", R.layout.m_activity_my_growth_details);
      sKeys.put("layout/m_activity_my_growth_details_item_0", R.layout.m_activity_my_growth_details_item);
      sKeys.put("layout/m_activity_my_growth_head_0", R.layout.m_activity_my_growth_head);
      sKeys.put("layout/m_activity_my_growth_head_item_0", R.layout.m_activity_my_growth_head_item);
      sKeys.put("layout/m_activity_my_growth_rank_privilege_0", R.layout.m_activity_my_growth_rank_privilege);
      sKeys.put("layout/m_activity_my_growth_rank_privilege_item_0", R.layout.m_activity_my_growth_rank_privilege_item);
      sKeys.put("layout/m_activity_my_growth_upgrade_task_0", R.layout.m_activity_my_growth_upgrade_task);
      sKeys.put("layout/m_activity_my_growth_upgrade_task_item_0", R.layout.m_activity_my_growth_upgrade_task_item);
      sKeys.put("layout/m_activity_power_test_result_0", R.layout.m_activity_power_test_result);
      sKeys.put("layout/m_activity_rank_privilege_details_0", R.layout.m_activity_rank_privilege_details);
      sKeys.put("layout/m_activity_sports_options_0", R.layout.m_activity_sports_options);
      sKeys.put("layout/m_activity_sports_settings_0", R.layout.m_activity_sports_settings);
      sKeys.put("layout/m_activity_sports_settings_item_0", R.layout.m_activity_sports_settings_item);
      sKeys.put("layout/m_adapter_power_test_result_0", R.layout.m_adapter_power_test_result);
      sKeys.put("layout/m_dialog_data_center_device_select_0", R.layout.m_dialog_data_center_device_select);
      sKeys.put("layout/m_dialog_data_center_device_select_item_0", R.layout.m_dialog_data_center_device_select_item);
      sKeys.put("layout/m_fragment_body_0", R.layout.m_fragment_body);
      sKeys.put("layout/m_fragment_collect_course_0", R.layout.m_fragment_collect_course);
      sKeys.put("layout/m_fragment_collect_course_item_0", R.layout.m_fragment_collect_course_item);
      sKeys.put("layout/m_fragment_collect_motion_0", R.layout.m_fragment_collect_motion);
      sKeys.put("layout/m_fragment_collect_motion_item_0", R.layout.m_fragment_collect_motion_item);
      sKeys.put("layout/m_fragment_data_center_0", R.layout.m_fragment_data_center);
      sKeys.put("layout/m_fragment_history_ai_heart_0", R.layout.m_fragment_history_ai_heart);
      sKeys.put("layout/m_fragment_history_ai_heart_item_0", R.layout.m_fragment_history_ai_heart_item);
      sKeys.put("layout/m_fragment_history_ai_plan_0", R.layout.m_fragment_history_ai_plan);
      sKeys.put("layout/m_fragment_history_ai_plan_item_0", R.layout.m_fragment_history_ai_plan_item);
      sKeys.put("layout/m_fragment_history_course_0", R.layout.m_fragment_history_course);
      sKeys.put("layout/m_fragment_history_course_item_0", R.layout.m_fragment_history_course_item);
      sKeys.put("layout/m_fragment_history_course_item_footer_0", R.layout.m_fragment_history_course_item_footer);
      sKeys.put("layout/m_fragment_history_item_header_0", R.layout.m_fragment_history_item_header);
      // The entries from here correspond to internal numbers 51 and up. This map holds no internal
      // numbers, however, and is not split into blocks.
      sKeys.put("layout/m_fragment_history_motion_0", R.layout.m_fragment_history_motion);
      sKeys.put("layout/m_fragment_history_motion_item_0", R.layout.m_fragment_history_motion_item);
      sKeys.put("layout/m_fragment_history_plan_0", R.layout.m_fragment_history_plan);
      sKeys.put("layout/m_fragment_history_plan_item_0", R.layout.m_fragment_history_plan_item);
      sKeys.put("layout/m_fragment_jvip_item_0", R.layout.m_fragment_jvip_item);
      sKeys.put("layout/m_fragment_me_0", R.layout.m_fragment_me);
      sKeys.put("layout/m_fragment_me_options_0", R.layout.m_fragment_me_options);
      sKeys.put("layout/m_fragment_medal_0", R.layout.m_fragment_medal);
      sKeys.put("layout/m_fragment_rank_privilege_0", R.layout.m_fragment_rank_privilege);
      sKeys.put("layout/m_fragment_rank_privilege_footer_0", R.layout.m_fragment_rank_privilege_footer);
      sKeys.put("layout/m_fragment_rank_privilege_head_0", R.layout.m_fragment_rank_privilege_head);
      sKeys.put("layout/m_fragment_rank_privilege_item_0", R.layout.m_fragment_rank_privilege_item);
      sKeys.put("layout/m_fragment_sport_0", R.layout.m_fragment_sport);
      sKeys.put("layout/m_item_heart_rate_protection_value_0", R.layout.m_item_heart_rate_protection_value);
      sKeys.put("layout/m_plan_banner_layout_0", R.layout.m_plan_banner_layout);
      sKeys.put("layout/m_report_data_dialog_0", R.layout.m_report_data_dialog);
    }
  }
}
