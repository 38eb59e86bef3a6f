/*
 * Maps this module's data-binding layouts to their binding classes, so a View inflated from one of
 * them can be wrapped in the matching ViewDataBinding. A lookup takes two steps: the static
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local id from 1 to 102, then getDataBinder
 * picks one of three internalGetViewDataBinding methods by (id - 1) / 50, and that method checks
 * the root view's tag before it constructs the binding. getLayoutId goes the other way, from a tag
 * string such as "layout/c_fragment_course_0" to the R.layout id, through InnerLayoutIdLookup.
 * convertBrIdToString turns a binding-variable id into its name through InnerBrLookup.
 * collectDependencies returns mapper instances from the other modules and libraries named in it,
 * and all tables are filled in static initializers that no method here writes to again.
 */
package com.evvevik.course;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.databinding.CActivityAiPlanJobFinishBindingImpl;
import com.evvevik.course.databinding.CActivityAllCourseBindingImpl;
import com.evvevik.course.databinding.CActivityAllCourseFilterItemBindingImpl;
import com.evvevik.course.databinding.CActivityAllCourseItemBindingImpl;
import com.evvevik.course.databinding.CActivityAllCourseLabelItemBindingImpl;
import com.evvevik.course.databinding.CActivityCourseDetailBindingImpl;
import com.evvevik.course.databinding.CActivityCourseMoreListBindingImpl;
import com.evvevik.course.databinding.CActivityCourseSearchBindingImpl;
import com.evvevik.course.databinding.CActivityCourseSearchItemBindingImpl;
import com.evvevik.course.databinding.CActivityCourseThemeDetailBindingImpl;
import com.evvevik.course.databinding.CActivityCourseThemeDetailDescBindingImpl;
import com.evvevik.course.databinding.CActivityCourseThemeListBindingImpl;
import com.evvevik.course.databinding.CActivityFindCourseBindingImpl;
import com.evvevik.course.databinding.CActivityFindLayoutBindingImpl;
import com.evvevik.course.databinding.CActivityFindLiveBindingImpl;
import com.evvevik.course.databinding.CActivityMeritFreeBindingImpl;
import com.evvevik.course.databinding.CActivityMeritFreeItemBindingImpl;
import com.evvevik.course.databinding.CActivityMotionDetailBindingImpl;
import com.evvevik.course.databinding.CActivityMotionDetailItemCourseBindingImpl;
import com.evvevik.course.databinding.CActivityMotionDetailItemCourseEndBindingImpl;
import com.evvevik.course.databinding.CActivityMotionDetailItemRestBindingImpl;
import com.evvevik.course.databinding.CActivityMotionDetailItemRestEndBindingImpl;
import com.evvevik.course.databinding.CActivityMotionDetailItemTitleBindingImpl;
import com.evvevik.course.databinding.CActivityMotionTrainingBindingImpl;
import com.evvevik.course.databinding.CActivityMotionTrainingItemBindingImpl;
import com.evvevik.course.databinding.CActivityPlanMoreBindingImpl;
import com.evvevik.course.databinding.CActivityPowerTestBindingImpl;
import com.evvevik.course.databinding.CActivityPowerTestEndProgressBindingImpl;
import com.evvevik.course.databinding.CActivityPowerTestEndProgressItemBindingImpl;
import com.evvevik.course.databinding.CActivityPowerTestEnterBindingImpl;
import com.evvevik.course.databinding.CActivityPowerTestQuestionBindingImpl;
import com.evvevik.course.databinding.CActivityPowerTestReportBindingImpl;
import com.evvevik.course.databinding.CActivityPowerTestReportItemBindingImpl;
import com.evvevik.course.databinding.CActivityPowerTestReportListBindingImpl;
import com.evvevik.course.databinding.CActivityRateChooseModeItemBindingImpl;
import com.evvevik.course.databinding.CAdapterCourseAceBindingImpl;
import com.evvevik.course.databinding.CAdapterCourseLiveBindingImpl;
import com.evvevik.course.databinding.CAdapterCourseModeBindingImpl;
import com.evvevik.course.databinding.CAdapterCourseSelectTagBindingImpl;
import com.evvevik.course.databinding.CAdapterCourseSelectTargetBindingImpl;
import com.evvevik.course.databinding.CAdapterCourseSelectTimeBindingImpl;
import com.evvevik.course.databinding.CAdapterMeritFreeItemBindingImpl;
import com.evvevik.course.databinding.CAdapterPowerListBindingImpl;
import com.evvevik.course.databinding.CDialogCourseDescBindingImpl;
import com.evvevik.course.databinding.CDialogMiaCourseDialogBindingImpl;
import com.evvevik.course.databinding.CDialogMotionDescBindingImpl;
import com.evvevik.course.databinding.CDialogPowerDisConnectBindingImpl;
import com.evvevik.course.databinding.CDialogPowerTestDescBindingImpl;
import com.evvevik.course.databinding.CDialogPowerTestHeightBindingImpl;
import com.evvevik.course.databinding.CDialogPowerTestNotNetBindingImpl;
import com.evvevik.course.databinding.CDialogPowerTestQuitBindingImpl;
import com.evvevik.course.databinding.CDialogPowerTestSexBindingImpl;
import com.evvevik.course.databinding.CDialogPowerTestWeightBindingImpl;
import com.evvevik.course.databinding.CDialogRateCustomTimeBindingImpl;
import com.evvevik.course.databinding.CDialogRateQuestionFinishBindingImpl;
import com.evvevik.course.databinding.CFragmentCourseBindingImpl;
import com.evvevik.course.databinding.CFragmentMotionBindingImpl;
import com.evvevik.course.databinding.CFragmentMotionCourseItemBindingImpl;
import com.evvevik.course.databinding.CFragmentMotionCourseItemItemBindingImpl;
import com.evvevik.course.databinding.CFragmentMotionRecommendItemBindingImpl;
import com.evvevik.course.databinding.CFragmentPlanMoreBindingImpl;
import com.evvevik.course.databinding.CFragmentPlanMoreItemBindingImpl;
import com.evvevik.course.databinding.CFragmentPowerQuestionCommonBindingImpl;
import com.evvevik.course.databinding.CFragmentPowerTestCommonItemBindingImpl;
import com.evvevik.course.databinding.CFragmentPowerTestUserInfoBindingImpl;
import com.evvevik.course.databinding.CFragmentUserGuideQuestionCommonItemBindingImpl;
import com.evvevik.course.databinding.CFragmentUserGuideQuestionCommonMultiItemBindingImpl;
import com.evvevik.course.databinding.CIncludeAceLayoutBindingImpl;
import com.evvevik.course.databinding.CIncludeRankItemBindingImpl;
import com.evvevik.course.databinding.CLayoutCourseFilterTagBindingImpl;
import com.evvevik.course.databinding.CLayoutCourseLastSearchFooterBindingImpl;
import com.evvevik.course.databinding.CLayoutCourseLastSearchHeaderBindingImpl;
import com.evvevik.course.databinding.CLayoutCourseSearchResultHeaderBindingImpl;
import com.evvevik.course.databinding.CLayoutCourseTabHeadBindingImpl;
import com.evvevik.course.databinding.CLayoutItemCourseCatalogueBindingImpl;
import com.evvevik.course.databinding.CLayoutItemCourseCoachInfoBindingImpl;
import com.evvevik.course.databinding.CLayoutItemCourseDetailRankBindingImpl;
import com.evvevik.course.databinding.CLayoutItemCourseLiveActionBindingImpl;
import com.evvevik.course.databinding.CLayoutItemCourseRankListBindingImpl;
import com.evvevik.course.databinding.CLayoutItemThemeDetailBindingImpl;
import com.evvevik.course.databinding.CLayoutItemThemeListBindingImpl;
import com.evvevik.course.databinding.CViewCourseFilterBindingImpl;
import com.evvevik.course.databinding.CViewCourseFilterManyBindingImpl;
import com.evvevik.course.databinding.CViewCourseFilterManyItemImageBindingImpl;
import com.evvevik.course.databinding.CViewCourseFilterManyItemTextBindingImpl;
import com.evvevik.course.databinding.CViewCourseFilterSingleItemBindingImpl;
import com.evvevik.course.databinding.CViewCourseLastSearchItemBindingImpl;
import com.evvevik.course.databinding.CViewCourseSearchTagItemBindingImpl;

import com.evvevik.course.databinding.CActivityRateChooseModeBindingImpl;
import com.evvevik.course.databinding.CActivityRateQuestionnaireBindingImpl;
import com.evvevik.course.databinding.CActivityTrainedCoursesBindingImpl;
import com.evvevik.course.databinding.CActivityTrainedCoursesFooterBindingImpl;
import com.evvevik.course.databinding.CActivityTrainedCoursesItemBindingImpl;
import com.evvevik.course.databinding.CActivityUserGuideBindingImpl;
import com.evvevik.course.databinding.CFragmentRatequestionnairecommonBindingImpl;
import com.evvevik.course.databinding.CFragmentRatequestionnairecommonItemBindingImpl;
import com.evvevik.course.databinding.CFragmentRatequestionnairegenderandbirthBindingImpl;
import com.evvevik.course.databinding.CFragmentRatequestionnaireuserinfoBindingImpl;
import com.evvevik.course.databinding.CFragmentUserGuideQuestionCommonBindingImpl;
import com.evvevik.course.databinding.CFragmentUserGuideQuestionNameBindingImpl;
import com.evvevik.course.databinding.CFragmentUserGuideQuestionUserinfoBindingImpl;
import com.evvevik.course.databinding.CLayoutCourseDetailShareBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup method here answers a layout, tag or id it does not know with null or 0, not with
 * an exception. Exceptions come only when the layout is known and its root view has no tag or
 * carries a different one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 102 with no gaps, and none of them is 0. SparseIntArray.get returns 0
   * for a missing key, so getDataBinder reads 0 as "not one of these layouts". Each id also fixes
   * which internalGetViewDataBinding method handles it, through (id - 1) / 50; id 1 gives (1 - 1)
   * / 50 = 0, which lands in group 0.
   */
  private static final int LAYOUT_CACTIVITYAIPLANJOBFINISH = 1;

  private static final int LAYOUT_CACTIVITYALLCOURSE = 2;

  private static final int LAYOUT_CACTIVITYALLCOURSEFILTERITEM = 3;

  private static final int LAYOUT_CACTIVITYALLCOURSEITEM = 4;

  private static final int LAYOUT_CACTIVITYALLCOURSELABELITEM = 5;

  private static final int LAYOUT_CACTIVITYCOURSEDETAIL = 6;

  private static final int LAYOUT_CACTIVITYCOURSEMORELIST = 7;

  private static final int LAYOUT_CACTIVITYCOURSESEARCH = 8;

  private static final int LAYOUT_CACTIVITYCOURSESEARCHITEM = 9;

  private static final int LAYOUT_CACTIVITYCOURSETHEMEDETAIL = 10;

  private static final int LAYOUT_CACTIVITYCOURSETHEMEDETAILDESC = 11;

  private static final int LAYOUT_CACTIVITYCOURSETHEMELIST = 12;

  private static final int LAYOUT_CACTIVITYFINDCOURSE = 13;

  private static final int LAYOUT_CACTIVITYFINDLAYOUT = 14;

  private static final int LAYOUT_CACTIVITYFINDLIVE = 15;

  private static final int LAYOUT_CACTIVITYMERITFREE = 16;

  private static final int LAYOUT_CACTIVITYMERITFREEITEM = 17;

  private static final int LAYOUT_CACTIVITYMOTIONDETAIL = 18;

  private static final int LAYOUT_CACTIVITYMOTIONDETAILITEMCOURSE = 19;

  private static final int LAYOUT_CACTIVITYMOTIONDETAILITEMCOURSEEND = 20;

  private static final int LAYOUT_CACTIVITYMOTIONDETAILITEMREST = 21;

  private static final int LAYOUT_CACTIVITYMOTIONDETAILITEMRESTEND = 22;

  private static final int LAYOUT_CACTIVITYMOTIONDETAILITEMTITLE = 23;

  private static final int LAYOUT_CACTIVITYMOTIONTRAINING = 24;

  private static final int LAYOUT_CACTIVITYMOTIONTRAININGITEM = 25;

  private static final int LAYOUT_CACTIVITYPLANMORE = 26;

  private static final int LAYOUT_CACTIVITYPOWERTEST = 27;

  private static final int LAYOUT_CACTIVITYPOWERTESTENDPROGRESS = 28;

  private static final int LAYOUT_CACTIVITYPOWERTESTENDPROGRESSITEM = 29;

  private static final int LAYOUT_CACTIVITYPOWERTESTENTER = 30;

  private static final int LAYOUT_CACTIVITYPOWERTESTQUESTION = 31;

  private static final int LAYOUT_CACTIVITYPOWERTESTREPORT = 32;

  private static final int LAYOUT_CACTIVITYPOWERTESTREPORTITEM = 33;

  private static final int LAYOUT_CACTIVITYPOWERTESTREPORTLIST = 34;

  private static final int LAYOUT_CACTIVITYRATECHOOSEMODEITEM = 35;

  private static final int LAYOUT_CADAPTERCOURSEACE = 36;

  private static final int LAYOUT_CADAPTERCOURSELIVE = 37;

  private static final int LAYOUT_CADAPTERCOURSEMODE = 38;

  private static final int LAYOUT_CADAPTERCOURSESELECTTAG = 39;

  private static final int LAYOUT_CADAPTERCOURSESELECTTARGET = 40;

  private static final int LAYOUT_CADAPTERCOURSESELECTTIME = 41;

  private static final int LAYOUT_CADAPTERMERITFREEITEM = 42;

  private static final int LAYOUT_CADAPTERPOWERLIST = 43;

  private static final int LAYOUT_CDIALOGCOURSEDESC = 44;

  private static final int LAYOUT_CDIALOGMIACOURSEDIALOG = 45;

  private static final int LAYOUT_CDIALOGMOTIONDESC = 46;

  private static final int LAYOUT_CDIALOGPOWERDISCONNECT = 47;

  private static final int LAYOUT_CDIALOGPOWERTESTDESC = 48;

  private static final int LAYOUT_CDIALOGPOWERTESTHEIGHT = 49;

  /**
   * 50 is the last id of group 0: (50 - 1) / 50 = 0, so c_dialog_power_test_not_net is built in
   * internalGetViewDataBinding0. If the ids around this boundary are renumbered, a case can move
   * into another method; its case must move with it, or that layout falls through to return null.
   */
  private static final int LAYOUT_CDIALOGPOWERTESTNOTNET = 50;

  /**
   * 51 opens group 1, since (51 - 1) / 50 = 1, and so its case sits at the top of
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_CDIALOGPOWERTESTQUIT = 51;

  private static final int LAYOUT_CDIALOGPOWERTESTSEX = 52;

  private static final int LAYOUT_CDIALOGPOWERTESTWEIGHT = 53;

  private static final int LAYOUT_CDIALOGRATECUSTOMTIME = 54;

  private static final int LAYOUT_CDIALOGRATEQUESTIONFINISH = 55;

  private static final int LAYOUT_CFRAGMENTCOURSE = 56;

  private static final int LAYOUT_CFRAGMENTMOTION = 57;

  private static final int LAYOUT_CFRAGMENTMOTIONCOURSEITEM = 58;

  private static final int LAYOUT_CFRAGMENTMOTIONCOURSEITEMITEM = 59;

  private static final int LAYOUT_CFRAGMENTMOTIONRECOMMENDITEM = 60;

  private static final int LAYOUT_CFRAGMENTPLANMORE = 61;

  private static final int LAYOUT_CFRAGMENTPLANMOREITEM = 62;

  private static final int LAYOUT_CFRAGMENTPOWERQUESTIONCOMMON = 63;

  private static final int LAYOUT_CFRAGMENTPOWERTESTCOMMONITEM = 64;

  private static final int LAYOUT_CFRAGMENTPOWERTESTUSERINFO = 65;

  private static final int LAYOUT_CFRAGMENTUSERGUIDEQUESTIONCOMMONITEM = 66;

  private static final int LAYOUT_CFRAGMENTUSERGUIDEQUESTIONCOMMONMULTIITEM = 67;

  private static final int LAYOUT_CINCLUDEACELAYOUT = 68;

  private static final int LAYOUT_CINCLUDERANKITEM = 69;

  private static final int LAYOUT_CLAYOUTCOURSEFILTERTAG = 70;

  private static final int LAYOUT_CLAYOUTCOURSELASTSEARCHFOOTER = 71;

  private static final int LAYOUT_CLAYOUTCOURSELASTSEARCHHEADER = 72;

  private static final int LAYOUT_CLAYOUTCOURSESEARCHRESULTHEADER = 73;

  private static final int LAYOUT_CLAYOUTCOURSETABHEAD = 74;

  private static final int LAYOUT_CLAYOUTITEMCOURSECATALOGUE = 75;

  private static final int LAYOUT_CLAYOUTITEMCOURSECOACHINFO = 76;

  private static final int LAYOUT_CLAYOUTITEMCOURSEDETAILRANK = 77;

  private static final int LAYOUT_CLAYOUTITEMCOURSELIVEACTION = 78;

  private static final int LAYOUT_CLAYOUTITEMCOURSERANKLIST = 79;

  private static final int LAYOUT_CLAYOUTITEMTHEMEDETAIL = 80;

  private static final int LAYOUT_CLAYOUTITEMTHEMELIST = 81;

  private static final int LAYOUT_CVIEWCOURSEFILTER = 82;

  private static final int LAYOUT_CVIEWCOURSEFILTERMANY = 83;

  private static final int LAYOUT_CVIEWCOURSEFILTERMANYITEMIMAGE = 84;

  private static final int LAYOUT_CVIEWCOURSEFILTERMANYITEMTEXT = 85;

  private static final int LAYOUT_CVIEWCOURSEFILTERSINGLEITEM = 86;

  private static final int LAYOUT_CVIEWCOURSELASTSEARCHITEM = 87;

  private static final int LAYOUT_CVIEWCOURSESEARCHTAGITEM = 88;

  /**
   * The ids continue past 88 for these names even though the names do not keep the earlier
   * alphabetical run. Lookup depends only on each id being unique and positive and having a case
   * in the right group, not on any order of names.
   */
  private static final int LAYOUT_CACTIVITYRATECHOOSEMODE = 89;

  private static final int LAYOUT_CACTIVITYRATEQUESTIONNAIRE = 90;

  private static final int LAYOUT_CACTIVITYTRAINEDCOURSES = 91;

  private static final int LAYOUT_CACTIVITYTRAINEDCOURSESFOOTER = 92;

  private static final int LAYOUT_CACTIVITYTRAINEDCOURSESITEM = 93;

  private static final int LAYOUT_CACTIVITYUSERGUIDE = 94;

  private static final int LAYOUT_CFRAGMENTRATEQUESTIONNAIRECOMMON = 95;

  private static final int LAYOUT_CFRAGMENTRATEQUESTIONNAIRECOMMONITEM = 96;

  private static final int LAYOUT_CFRAGMENTRATEQUESTIONNAIREGENDERANDBIRTH = 97;

  private static final int LAYOUT_CFRAGMENTRATEQUESTIONNAIREUSERINFO = 98;

  private static final int LAYOUT_CFRAGMENTUSERGUIDEQUESTIONCOMMON = 99;

  /**
   * 100 is the last id of group 1, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_CFRAGMENTUSERGUIDEQUESTIONNAME = 100;

  /**
   * 101 is the first id of group 2, since (101 - 1) / 50 = 2. This id and 102 are the only cases
   * in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_CFRAGMENTUSERGUIDEQUESTIONUSERINFO = 101;

  /**
   * 102 is the highest local id and also the capacity given to both lookup tables. A new layout
   * would take id 103 and need a put in each static table plus a case in
   * internalGetViewDataBinding2, because (103 - 1) / 50 is still 2.
   */
  private static final int LAYOUT_CLAYOUTCOURSEDETAILSHARE = 102;

  /**
   * Maps the module's R.layout resource ids to the local ids 1 to 102 declared above. 102 is only
   * the initial capacity and equals the number of puts below. If two R.layout values compared
   * equal, the later put would overwrite the earlier one and one layout would be lost.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(102);

  static {
    // Keys are R.layout values and values are the local ids the switches compare. Each put needs a
    // case with the same local id in the matching group method. Without that case the layout is
    // found here and then falls out of the switch as null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_ai_plan_job_finish, LAYOUT_CACTIVITYAIPLANJOBFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_all_course, LAYOUT_CACTIVITYALLCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_all_course_filter_item, LAYOUT_CACTIVITYALLCOURSEFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_all_course_item, LAYOUT_CACTIVITYALLCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_all_course_label_item, LAYOUT_CACTIVITYALLCOURSELABELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_course_detail, LAYOUT_CACTIVITYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_course_more_list, LAYOUT_CACTIVITYCOURSEMORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_course_search, LAYOUT_CACTIVITYCOURSESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_course_search_item, LAYOUT_CACTIVITYCOURSESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_course_theme_detail, LAYOUT_CACTIVITYCOURSETHEMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_course_theme_detail_desc, LAYOUT_CACTIVITYCOURSETHEMEDETAILDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_course_theme_list, LAYOUT_CACTIVITYCOURSETHEMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_find_course, LAYOUT_CACTIVITYFINDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_find_layout, LAYOUT_CACTIVITYFINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_find_live, LAYOUT_CACTIVITYFINDLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_merit_free, LAYOUT_CACTIVITYMERITFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_merit_free_item, LAYOUT_CACTIVITYMERITFREEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_motion_detail, LAYOUT_CACTIVITYMOTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_motion_detail_item_course, LAYOUT_CACTIVITYMOTIONDETAILITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_motion_detail_item_course_end, LAYOUT_CACTIVITYMOTIONDETAILITEMCOURSEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_motion_detail_item_rest, LAYOUT_CACTIVITYMOTIONDETAILITEMREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_motion_detail_item_rest_end, LAYOUT_CACTIVITYMOTIONDETAILITEMRESTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_motion_detail_item_title, LAYOUT_CACTIVITYMOTIONDETAILITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_motion_training, LAYOUT_CACTIVITYMOTIONTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_motion_training_item, LAYOUT_CACTIVITYMOTIONTRAININGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_plan_more, LAYOUT_CACTIVITYPLANMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_power_test, LAYOUT_CACTIVITYPOWERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_power_test_end_progress, LAYOUT_CACTIVITYPOWERTESTENDPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_power_test_end_progress_item, LAYOUT_CACTIVITYPOWERTESTENDPROGRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_power_test_enter, LAYOUT_CACTIVITYPOWERTESTENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_power_test_question, LAYOUT_CACTIVITYPOWERTESTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_power_test_report, LAYOUT_CACTIVITYPOWERTESTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_power_test_report_item, LAYOUT_CACTIVITYPOWERTESTREPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_power_test_report_list, LAYOUT_CACTIVITYPOWERTESTREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_rate_choose_mode_item, LAYOUT_CACTIVITYRATECHOOSEMODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_adapter_course_ace, LAYOUT_CADAPTERCOURSEACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_adapter_course_live, LAYOUT_CADAPTERCOURSELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_adapter_course_mode, LAYOUT_CADAPTERCOURSEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_adapter_course_select_tag, LAYOUT_CADAPTERCOURSESELECTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_adapter_course_select_target, LAYOUT_CADAPTERCOURSESELECTTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_adapter_course_select_time, LAYOUT_CADAPTERCOURSESELECTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_adapter_merit_free_item, LAYOUT_CADAPTERMERITFREEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_adapter_power_list, LAYOUT_CADAPTERPOWERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_course_desc, LAYOUT_CDIALOGCOURSEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_mia_course_dialog, LAYOUT_CDIALOGMIACOURSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_motion_desc, LAYOUT_CDIALOGMOTIONDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_power_dis_connect, LAYOUT_CDIALOGPOWERDISCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_power_test_desc, LAYOUT_CDIALOGPOWERTESTDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_power_test_height, LAYOUT_CDIALOGPOWERTESTHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_power_test_not_net, LAYOUT_CDIALOGPOWERTESTNOTNET);
    // Id 51 is the first put whose layout is routed to internalGetViewDataBinding1 and not to
    // method 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_power_test_quit, LAYOUT_CDIALOGPOWERTESTQUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_power_test_sex, LAYOUT_CDIALOGPOWERTESTSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_power_test_weight, LAYOUT_CDIALOGPOWERTESTWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_rate_custom_time, LAYOUT_CDIALOGRATECUSTOMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_rate_question_finish, LAYOUT_CDIALOGRATEQUESTIONFINISH);
    // Example: R.layout.c_fragment_course maps to 56, and getDataBinder sends 56 to
    // internalGetViewDataBinding1 because (56 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_course, LAYOUT_CFRAGMENTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_motion, LAYOUT_CFRAGMENTMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_motion_course_item, LAYOUT_CFRAGMENTMOTIONCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_motion_course_item_item, LAYOUT_CFRAGMENTMOTIONCOURSEITEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_motion_recommend_item, LAYOUT_CFRAGMENTMOTIONRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_plan_more, LAYOUT_CFRAGMENTPLANMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_plan_more_item, LAYOUT_CFRAGMENTPLANMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_power_question_common, LAYOUT_CFRAGMENTPOWERQUESTIONCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_power_test_common_item, LAYOUT_CFRAGMENTPOWERTESTCOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_power_test_user_info, LAYOUT_CFRAGMENTPOWERTESTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_user_guide_question_common_item, LAYOUT_CFRAGMENTUSERGUIDEQUESTIONCOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_user_guide_question_common_multi_item, LAYOUT_CFRAGMENTUSERGUIDEQUESTIONCOMMONMULTIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_include_ace_layout, LAYOUT_CINCLUDEACELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_include_rank_item, LAYOUT_CINCLUDERANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_course_filter_tag, LAYOUT_CLAYOUTCOURSEFILTERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_course_last_search_footer, LAYOUT_CLAYOUTCOURSELASTSEARCHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_course_last_search_header, LAYOUT_CLAYOUTCOURSELASTSEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_course_search_result_header, LAYOUT_CLAYOUTCOURSESEARCHRESULTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_course_tab_head, LAYOUT_CLAYOUTCOURSETABHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_item_course_catalogue, LAYOUT_CLAYOUTITEMCOURSECATALOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_item_course_coach_info, LAYOUT_CLAYOUTITEMCOURSECOACHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_item_course_detail_rank, LAYOUT_CLAYOUTITEMCOURSEDETAILRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_item_course_live_action, LAYOUT_CLAYOUTITEMCOURSELIVEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_item_course_rank_list, LAYOUT_CLAYOUTITEMCOURSERANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_item_theme_detail, LAYOUT_CLAYOUTITEMTHEMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_item_theme_list, LAYOUT_CLAYOUTITEMTHEMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_view_course_filter, LAYOUT_CVIEWCOURSEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_view_course_filter_many, LAYOUT_CVIEWCOURSEFILTERMANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_view_course_filter_many_item_image, LAYOUT_CVIEWCOURSEFILTERMANYITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_view_course_filter_many_item_text, LAYOUT_CVIEWCOURSEFILTERMANYITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_view_course_filter_single_item, LAYOUT_CVIEWCOURSEFILTERSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_view_course_last_search_item, LAYOUT_CVIEWCOURSELASTSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_view_course_search_tag_item, LAYOUT_CVIEWCOURSESEARCHTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_rate_choose_mode, LAYOUT_CACTIVITYRATECHOOSEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_rate_questionnaire, LAYOUT_CACTIVITYRATEQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_trained_courses, LAYOUT_CACTIVITYTRAINEDCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_trained_courses_footer, LAYOUT_CACTIVITYTRAINEDCOURSESFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_trained_courses_item, LAYOUT_CACTIVITYTRAINEDCOURSESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_activity_user_guide, LAYOUT_CACTIVITYUSERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_ratequestionnairecommon, LAYOUT_CFRAGMENTRATEQUESTIONNAIRECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_ratequestionnairecommon_item, LAYOUT_CFRAGMENTRATEQUESTIONNAIRECOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_ratequestionnairegenderandbirth, LAYOUT_CFRAGMENTRATEQUESTIONNAIREGENDERANDBIRTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_ratequestionnaireuserinfo, LAYOUT_CFRAGMENTRATEQUESTIONNAIREUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_user_guide_question_common, LAYOUT_CFRAGMENTUSERGUIDEQUESTIONCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_user_guide_question_name, LAYOUT_CFRAGMENTUSERGUIDEQUESTIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_fragment_user_guide_question_userinfo, LAYOUT_CFRAGMENTUSERGUIDEQUESTIONUSERINFO);
    // Last of the 102 puts. The static block runs once, during class initialization, so the table
    // is complete before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_layout_course_detail_share, LAYOUT_CLAYOUTCOURSEDETAILSHARE);
  }

  /**
   * Resolves one inflated root view to its binding. An unknown layoutId returns null. A known
   * layout with a null tag throws RuntimeException, and one with a different tag throws
   * IllegalArgumentException from the group method. Example: R.layout.c_fragment_course gives 56,
   * (56 - 1) / 50 = 1, and internalGetViewDataBinding1 builds CFragmentCourseBindingImpl if the
   * tag is "layout/c_fragment_course_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put. That is why no local id is 0 and
    // why the next test is > 0 and not a separate contains check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so a view from an
      // unknown layout never has its tag touched here.
      final Object tag = view.getTag();
      // Unlike an unknown layout, a known layout whose root has no tag throws here instead of
      // returning null. Because of this check, the group methods never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // the layouts are handled in groups of 50 per lookup method
      int intermediateStep = (localizedLayoutId - 1) / 50;
      // Worked example: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50
      // = 1 and id 101 gives 100 / 50 = 2, so the three cases cover every id from 1 to 150.
      switch(intermediateStep) {
        // Ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150; only 101 and 102 exist.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout. It is also reached for a local id of 151 or more, whose group
    // of 3 or higher has no case; with ids ending at 102, no current id takes that path.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts the view only when its tag equals "layout/<layout
   * name>_0". String.equals returns false for a tag that is not a String, so a tag of another type
   * also ends in IllegalArgumentException, whose message includes the received tag.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The case labels are the int constants above, so this switch compares local ids, not R.layout
    // values.
    switch(localizedLayoutId) {
      case  LAYOUT_CACTIVITYAIPLANJOBFINISH: {
        // equals is called on the literal, with the tag as its argument, so the tag's runtime type
        // cannot make this line throw. The tag is already known to be non-null, because
        // getDataBinder checked it before calling.
        if ("layout/c_activity_ai_plan_job_finish_0".equals(tag)) {
          // The constructor receives the component passed to getDataBinder and the tagged root
          // view. No other state from this mapper is passed to it.
          return new CActivityAiPlanJobFinishBindingImpl(component, view);
        }
        // A known layout with an unexpected tag is an error, not a miss. The method throws instead
        // of falling through to another case or returning null, so a view is never bound with a
        // binding meant for a different layout.
        throw new IllegalArgumentException("The tag for c_activity_ai_plan_job_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYALLCOURSE: {
        if ("layout/c_activity_all_course_0".equals(tag)) {
          return new CActivityAllCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_all_course is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYALLCOURSEFILTERITEM: {
        if ("layout/c_activity_all_course_filter_item_0".equals(tag)) {
          return new CActivityAllCourseFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_all_course_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYALLCOURSEITEM: {
        if ("layout/c_activity_all_course_item_0".equals(tag)) {
          return new CActivityAllCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_all_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYALLCOURSELABELITEM: {
        if ("layout/c_activity_all_course_label_item_0".equals(tag)) {
          return new CActivityAllCourseLabelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_all_course_label_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYCOURSEDETAIL: {
        if ("layout/c_activity_course_detail_0".equals(tag)) {
          return new CActivityCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_course_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYCOURSEMORELIST: {
        if ("layout/c_activity_course_more_list_0".equals(tag)) {
          return new CActivityCourseMoreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_course_more_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYCOURSESEARCH: {
        if ("layout/c_activity_course_search_0".equals(tag)) {
          return new CActivityCourseSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_course_search is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYCOURSESEARCHITEM: {
        if ("layout/c_activity_course_search_item_0".equals(tag)) {
          return new CActivityCourseSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_course_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYCOURSETHEMEDETAIL: {
        if ("layout/c_activity_course_theme_detail_0".equals(tag)) {
          return new CActivityCourseThemeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_course_theme_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYCOURSETHEMEDETAILDESC: {
        if ("layout/c_activity_course_theme_detail_desc_0".equals(tag)) {
          return new CActivityCourseThemeDetailDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_course_theme_detail_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYCOURSETHEMELIST: {
        if ("layout/c_activity_course_theme_list_0".equals(tag)) {
          return new CActivityCourseThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_course_theme_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYFINDCOURSE: {
        if ("layout/c_activity_find_course_0".equals(tag)) {
          return new CActivityFindCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_find_course is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYFINDLAYOUT: {
        if ("layout/c_activity_find_layout_0".equals(tag)) {
          return new CActivityFindLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_find_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYFINDLIVE: {
        if ("layout/c_activity_find_live_0".equals(tag)) {
          return new CActivityFindLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_find_live is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYMERITFREE: {
        if ("layout/c_activity_merit_free_0".equals(tag)) {
          return new CActivityMeritFreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_merit_free is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYMERITFREEITEM: {
        if ("layout/c_activity_merit_free_item_0".equals(tag)) {
          return new CActivityMeritFreeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_merit_free_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYMOTIONDETAIL: {
        if ("layout/c_activity_motion_detail_0".equals(tag)) {
          return new CActivityMotionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_motion_detail is invalid. Received: " + tag);
      }
      // Id 19. The tag must be exactly "layout/c_activity_motion_detail_item_course_0". A view
      // tagged "layout/c_activity_motion_detail_item_course_end_0" that is passed with this layout
      // id throws here, because equals compares the whole string and not a prefix.
      case  LAYOUT_CACTIVITYMOTIONDETAILITEMCOURSE: {
        if ("layout/c_activity_motion_detail_item_course_0".equals(tag)) {
          return new CActivityMotionDetailItemCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_motion_detail_item_course is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYMOTIONDETAILITEMCOURSEEND: {
        if ("layout/c_activity_motion_detail_item_course_end_0".equals(tag)) {
          return new CActivityMotionDetailItemCourseEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_motion_detail_item_course_end is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYMOTIONDETAILITEMREST: {
        if ("layout/c_activity_motion_detail_item_rest_0".equals(tag)) {
          return new CActivityMotionDetailItemRestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_motion_detail_item_rest is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYMOTIONDETAILITEMRESTEND: {
        if ("layout/c_activity_motion_detail_item_rest_end_0".equals(tag)) {
          return new CActivityMotionDetailItemRestEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_motion_detail_item_rest_end is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYMOTIONDETAILITEMTITLE: {
        if ("layout/c_activity_motion_detail_item_title_0".equals(tag)) {
          return new CActivityMotionDetailItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_motion_detail_item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYMOTIONTRAINING: {
        if ("layout/c_activity_motion_training_0".equals(tag)) {
          return new CActivityMotionTrainingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_motion_training is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYMOTIONTRAININGITEM: {
        if ("layout/c_activity_motion_training_item_0".equals(tag)) {
          return new CActivityMotionTrainingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_motion_training_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYPLANMORE: {
        if ("layout/c_activity_plan_more_0".equals(tag)) {
          return new CActivityPlanMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_plan_more is invalid. Received: " + tag);
      }
      // Id 27. A view from c_activity_power_test tagged "layout/c_activity_power_test_0" gets
      // CActivityPowerTestBindingImpl. Any other tag, including those of the other power_test
      // layouts, throws IllegalArgumentException.
      case  LAYOUT_CACTIVITYPOWERTEST: {
        if ("layout/c_activity_power_test_0".equals(tag)) {
          return new CActivityPowerTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_power_test is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYPOWERTESTENDPROGRESS: {
        if ("layout/c_activity_power_test_end_progress_0".equals(tag)) {
          return new CActivityPowerTestEndProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_power_test_end_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYPOWERTESTENDPROGRESSITEM: {
        if ("layout/c_activity_power_test_end_progress_item_0".equals(tag)) {
          return new CActivityPowerTestEndProgressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_power_test_end_progress_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYPOWERTESTENTER: {
        if ("layout/c_activity_power_test_enter_0".equals(tag)) {
          return new CActivityPowerTestEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_power_test_enter is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYPOWERTESTQUESTION: {
        if ("layout/c_activity_power_test_question_0".equals(tag)) {
          return new CActivityPowerTestQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_power_test_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYPOWERTESTREPORT: {
        if ("layout/c_activity_power_test_report_0".equals(tag)) {
          return new CActivityPowerTestReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_power_test_report is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYPOWERTESTREPORTITEM: {
        if ("layout/c_activity_power_test_report_item_0".equals(tag)) {
          return new CActivityPowerTestReportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_power_test_report_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYPOWERTESTREPORTLIST: {
        if ("layout/c_activity_power_test_report_list_0".equals(tag)) {
          return new CActivityPowerTestReportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_power_test_report_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYRATECHOOSEMODEITEM: {
        if ("layout/c_activity_rate_choose_mode_item_0".equals(tag)) {
          return new CActivityRateChooseModeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_rate_choose_mode_item is invalid. Received: " + tag);
      }
      // Id 36, the first of the c_adapter layouts. It follows the same rule as every case: one
      // layout id, one accepted tag, one binding class.
      case  LAYOUT_CADAPTERCOURSEACE: {
        if ("layout/c_adapter_course_ace_0".equals(tag)) {
          return new CAdapterCourseAceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_adapter_course_ace is invalid. Received: " + tag);
      }
      case  LAYOUT_CADAPTERCOURSELIVE: {
        if ("layout/c_adapter_course_live_0".equals(tag)) {
          return new CAdapterCourseLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_adapter_course_live is invalid. Received: " + tag);
      }
      case  LAYOUT_CADAPTERCOURSEMODE: {
        if ("layout/c_adapter_course_mode_0".equals(tag)) {
          return new CAdapterCourseModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_adapter_course_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_CADAPTERCOURSESELECTTAG: {
        if ("layout/c_adapter_course_select_tag_0".equals(tag)) {
          return new CAdapterCourseSelectTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_adapter_course_select_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_CADAPTERCOURSESELECTTARGET: {
        if ("layout/c_adapter_course_select_target_0".equals(tag)) {
          return new CAdapterCourseSelectTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_adapter_course_select_target is invalid. Received: " + tag);
      }
      case  LAYOUT_CADAPTERCOURSESELECTTIME: {
        if ("layout/c_adapter_course_select_time_0".equals(tag)) {
          return new CAdapterCourseSelectTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_adapter_course_select_time is invalid. Received: " + tag);
      }
      case  LAYOUT_CADAPTERMERITFREEITEM: {
        if ("layout/c_adapter_merit_free_item_0".equals(tag)) {
          return new CAdapterMeritFreeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_adapter_merit_free_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CADAPTERPOWERLIST: {
        if ("layout/c_adapter_power_list_0".equals(tag)) {
          return new CAdapterPowerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_adapter_power_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGCOURSEDESC: {
        if ("layout/c_dialog_course_desc_0".equals(tag)) {
          return new CDialogCourseDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_course_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGMIACOURSEDIALOG: {
        if ("layout/c_dialog_mia_course_dialog_0".equals(tag)) {
          return new CDialogMiaCourseDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_mia_course_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGMOTIONDESC: {
        if ("layout/c_dialog_motion_desc_0".equals(tag)) {
          return new CDialogMotionDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_motion_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGPOWERDISCONNECT: {
        if ("layout/c_dialog_power_dis_connect_0".equals(tag)) {
          return new CDialogPowerDisConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_power_dis_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGPOWERTESTDESC: {
        if ("layout/c_dialog_power_test_desc_0".equals(tag)) {
          return new CDialogPowerTestDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_power_test_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGPOWERTESTHEIGHT: {
        if ("layout/c_dialog_power_test_height_0".equals(tag)) {
          return new CDialogPowerTestHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_power_test_height is invalid. Received: " + tag);
      }
      // Last case of group 0, id 50. Together with the cases above it covers every id from 1 to 50
      // exactly once.
      case  LAYOUT_CDIALOGPOWERTESTNOTNET: {
        if ("layout/c_dialog_power_test_not_net_0".equals(tag)) {
          return new CDialogPowerTestNotNetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_power_test_not_net is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, so a call from getDataBinder does not get here. Only
    // an id outside that range would.
    return null;
  }

  /**
   * Handles local ids 51 to 100, the layouts for which (id - 1) / 50 is 1. Same contract as
   * internalGetViewDataBinding0: exact tag match or IllegalArgumentException.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Ids 51 to 100, each with its own case. The equality rule for tags is the same as in
    // internalGetViewDataBinding0.
    switch(localizedLayoutId) {
      case  LAYOUT_CDIALOGPOWERTESTQUIT: {
        if ("layout/c_dialog_power_test_quit_0".equals(tag)) {
          return new CDialogPowerTestQuitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_power_test_quit is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGPOWERTESTSEX: {
        if ("layout/c_dialog_power_test_sex_0".equals(tag)) {
          return new CDialogPowerTestSexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_power_test_sex is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGPOWERTESTWEIGHT: {
        if ("layout/c_dialog_power_test_weight_0".equals(tag)) {
          return new CDialogPowerTestWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_power_test_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGRATECUSTOMTIME: {
        if ("layout/c_dialog_rate_custom_time_0".equals(tag)) {
          return new CDialogRateCustomTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_rate_custom_time is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGRATEQUESTIONFINISH: {
        if ("layout/c_dialog_rate_question_finish_0".equals(tag)) {
          return new CDialogRateQuestionFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_rate_question_finish is invalid. Received: " + tag);
      }
      // Id 56, the worked example in getDataBinder: (56 - 1) / 50 = 1 brings c_fragment_course
      // here.
      case  LAYOUT_CFRAGMENTCOURSE: {
        if ("layout/c_fragment_course_0".equals(tag)) {
          return new CFragmentCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_course is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTMOTION: {
        if ("layout/c_fragment_motion_0".equals(tag)) {
          return new CFragmentMotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_motion is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTMOTIONCOURSEITEM: {
        if ("layout/c_fragment_motion_course_item_0".equals(tag)) {
          return new CFragmentMotionCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_motion_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTMOTIONCOURSEITEMITEM: {
        if ("layout/c_fragment_motion_course_item_item_0".equals(tag)) {
          return new CFragmentMotionCourseItemItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_motion_course_item_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTMOTIONRECOMMENDITEM: {
        if ("layout/c_fragment_motion_recommend_item_0".equals(tag)) {
          return new CFragmentMotionRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_motion_recommend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTPLANMORE: {
        if ("layout/c_fragment_plan_more_0".equals(tag)) {
          return new CFragmentPlanMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_plan_more is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTPLANMOREITEM: {
        if ("layout/c_fragment_plan_more_item_0".equals(tag)) {
          return new CFragmentPlanMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_plan_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTPOWERQUESTIONCOMMON: {
        if ("layout/c_fragment_power_question_common_0".equals(tag)) {
          return new CFragmentPowerQuestionCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_power_question_common is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTPOWERTESTCOMMONITEM: {
        if ("layout/c_fragment_power_test_common_item_0".equals(tag)) {
          return new CFragmentPowerTestCommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_power_test_common_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTPOWERTESTUSERINFO: {
        if ("layout/c_fragment_power_test_user_info_0".equals(tag)) {
          return new CFragmentPowerTestUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_power_test_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTUSERGUIDEQUESTIONCOMMONITEM: {
        if ("layout/c_fragment_user_guide_question_common_item_0".equals(tag)) {
          return new CFragmentUserGuideQuestionCommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_user_guide_question_common_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTUSERGUIDEQUESTIONCOMMONMULTIITEM: {
        if ("layout/c_fragment_user_guide_question_common_multi_item_0".equals(tag)) {
          return new CFragmentUserGuideQuestionCommonMultiItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_user_guide_question_common_multi_item is invalid. Received: " + tag);
      }
      // Id 68. The tag check depends only on the layout name, so any layout, here
      // c_include_ace_layout, is checked against its own "layout/..._0" string.
      case  LAYOUT_CINCLUDEACELAYOUT: {
        if ("layout/c_include_ace_layout_0".equals(tag)) {
          return new CIncludeAceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_include_ace_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CINCLUDERANKITEM: {
        if ("layout/c_include_rank_item_0".equals(tag)) {
          return new CIncludeRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_include_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTCOURSEFILTERTAG: {
        if ("layout/c_layout_course_filter_tag_0".equals(tag)) {
          return new CLayoutCourseFilterTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_course_filter_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTCOURSELASTSEARCHFOOTER: {
        if ("layout/c_layout_course_last_search_footer_0".equals(tag)) {
          return new CLayoutCourseLastSearchFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_course_last_search_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTCOURSELASTSEARCHHEADER: {
        if ("layout/c_layout_course_last_search_header_0".equals(tag)) {
          return new CLayoutCourseLastSearchHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_course_last_search_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTCOURSESEARCHRESULTHEADER: {
        if ("layout/c_layout_course_search_result_header_0".equals(tag)) {
          return new CLayoutCourseSearchResultHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_course_search_result_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTCOURSETABHEAD: {
        if ("layout/c_layout_course_tab_head_0".equals(tag)) {
          return new CLayoutCourseTabHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_course_tab_head is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTITEMCOURSECATALOGUE: {
        if ("layout/c_layout_item_course_catalogue_0".equals(tag)) {
          return new CLayoutItemCourseCatalogueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_item_course_catalogue is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTITEMCOURSECOACHINFO: {
        if ("layout/c_layout_item_course_coach_info_0".equals(tag)) {
          return new CLayoutItemCourseCoachInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_item_course_coach_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTITEMCOURSEDETAILRANK: {
        if ("layout/c_layout_item_course_detail_rank_0".equals(tag)) {
          return new CLayoutItemCourseDetailRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_item_course_detail_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTITEMCOURSELIVEACTION: {
        if ("layout/c_layout_item_course_live_action_0".equals(tag)) {
          return new CLayoutItemCourseLiveActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_item_course_live_action is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTITEMCOURSERANKLIST: {
        if ("layout/c_layout_item_course_rank_list_0".equals(tag)) {
          return new CLayoutItemCourseRankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_item_course_rank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTITEMTHEMEDETAIL: {
        if ("layout/c_layout_item_theme_detail_0".equals(tag)) {
          return new CLayoutItemThemeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_item_theme_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAYOUTITEMTHEMELIST: {
        if ("layout/c_layout_item_theme_list_0".equals(tag)) {
          return new CLayoutItemThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_item_theme_list is invalid. Received: " + tag);
      }
      // Id 82. c_view_course_filter and its item layouts (83 to 86) each have separate cases and
      // tags, so a view from one cannot be bound as another.
      case  LAYOUT_CVIEWCOURSEFILTER: {
        if ("layout/c_view_course_filter_0".equals(tag)) {
          return new CViewCourseFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_view_course_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_CVIEWCOURSEFILTERMANY: {
        if ("layout/c_view_course_filter_many_0".equals(tag)) {
          return new CViewCourseFilterManyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_view_course_filter_many is invalid. Received: " + tag);
      }
      case  LAYOUT_CVIEWCOURSEFILTERMANYITEMIMAGE: {
        if ("layout/c_view_course_filter_many_item_image_0".equals(tag)) {
          return new CViewCourseFilterManyItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_view_course_filter_many_item_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CVIEWCOURSEFILTERMANYITEMTEXT: {
        if ("layout/c_view_course_filter_many_item_text_0".equals(tag)) {
          return new CViewCourseFilterManyItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_view_course_filter_many_item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_CVIEWCOURSEFILTERSINGLEITEM: {
        if ("layout/c_view_course_filter_single_item_0".equals(tag)) {
          return new CViewCourseFilterSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_view_course_filter_single_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CVIEWCOURSELASTSEARCHITEM: {
        if ("layout/c_view_course_last_search_item_0".equals(tag)) {
          return new CViewCourseLastSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_view_course_last_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CVIEWCOURSESEARCHTAGITEM: {
        if ("layout/c_view_course_search_tag_item_0".equals(tag)) {
          return new CViewCourseSearchTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_view_course_search_tag_item is invalid. Received: " + tag);
      }
      // Id 89, the first of the ids that come after 88. Its case is in this group only because (89
      // - 1) / 50 = 1.
      case  LAYOUT_CACTIVITYRATECHOOSEMODE: {
        if ("layout/c_activity_rate_choose_mode_0".equals(tag)) {
          return new CActivityRateChooseModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_rate_choose_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYRATEQUESTIONNAIRE: {
        if ("layout/c_activity_rate_questionnaire_0".equals(tag)) {
          return new CActivityRateQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_rate_questionnaire is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYTRAINEDCOURSES: {
        if ("layout/c_activity_trained_courses_0".equals(tag)) {
          return new CActivityTrainedCoursesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_trained_courses is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYTRAINEDCOURSESFOOTER: {
        if ("layout/c_activity_trained_courses_footer_0".equals(tag)) {
          return new CActivityTrainedCoursesFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_trained_courses_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYTRAINEDCOURSESITEM: {
        if ("layout/c_activity_trained_courses_item_0".equals(tag)) {
          return new CActivityTrainedCoursesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_trained_courses_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CACTIVITYUSERGUIDE: {
        if ("layout/c_activity_user_guide_0".equals(tag)) {
          return new CActivityUserGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_activity_user_guide is invalid. Received: " + tag);
      }
      // Id 95. The layout name has no underscores between words, and the tag string keeps it
      // exactly as written.
      case  LAYOUT_CFRAGMENTRATEQUESTIONNAIRECOMMON: {
        if ("layout/c_fragment_ratequestionnairecommon_0".equals(tag)) {
          return new CFragmentRatequestionnairecommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_ratequestionnairecommon is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTRATEQUESTIONNAIRECOMMONITEM: {
        if ("layout/c_fragment_ratequestionnairecommon_item_0".equals(tag)) {
          return new CFragmentRatequestionnairecommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_ratequestionnairecommon_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTRATEQUESTIONNAIREGENDERANDBIRTH: {
        if ("layout/c_fragment_ratequestionnairegenderandbirth_0".equals(tag)) {
          return new CFragmentRatequestionnairegenderandbirthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_ratequestionnairegenderandbirth is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTRATEQUESTIONNAIREUSERINFO: {
        if ("layout/c_fragment_ratequestionnaireuserinfo_0".equals(tag)) {
          return new CFragmentRatequestionnaireuserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_ratequestionnaireuserinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_CFRAGMENTUSERGUIDEQUESTIONCOMMON: {
        if ("layout/c_fragment_user_guide_question_common_0".equals(tag)) {
          return new CFragmentUserGuideQuestionCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_user_guide_question_common is invalid. Received: " + tag);
      }
      // Id 100, the last case of this group. c_fragment_user_guide_question_userinfo, with id 101,
      // is handled in internalGetViewDataBinding2.
      case  LAYOUT_CFRAGMENTUSERGUIDEQUESTIONNAME: {
        if ("layout/c_fragment_user_guide_question_name_0".equals(tag)) {
          return new CFragmentUserGuideQuestionNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_user_guide_question_name is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here. getDataBinder sends ids 51 to 100 to this method.
    return null;
  }

  /**
   * Handles local ids 101 and up, the layouts for which (id - 1) / 50 is 2.
   */
  private  ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The parameter here is named internalId, but it carries the same local id as
    // localizedLayoutId in the other two methods.
    switch(internalId) {
      // Id 101.
      case  LAYOUT_CFRAGMENTUSERGUIDEQUESTIONUSERINFO: {
        if ("layout/c_fragment_user_guide_question_userinfo_0".equals(tag)) {
          return new CFragmentUserGuideQuestionUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_fragment_user_guide_question_userinfo is invalid. Received: " + tag);
      }
      // Id 102, the highest local id.
      case  LAYOUT_CLAYOUTCOURSEDETAILSHARE: {
        if ("layout/c_layout_course_detail_share_0".equals(tag)) {
          return new CLayoutCourseDetailShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for c_layout_course_detail_share is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 101 and 102 here in practice, and both have cases, so this null
    // is not reached from it.
    return null;
  }

  /**
   * Variant for a binding built from several root views. It returns null for a null or empty array
   * before any lookup, and throws RuntimeException when the layout is one of these and views[0]
   * has no tag. Every other path returns null, so it never constructs a binding for any layout,
   * known or unknown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot fail on a null array or an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view getDataBinder, where 0 means the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for an unknown layout and for a known one whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. A null tag and any tag that is not one of
   * the 102 keys both give 0. Example: "layout/c_fragment_course_0" gives
   * R.layout.c_fragment_course, which getDataBinder then maps to local id 56.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would simply return null here, so this test only returns 0 one step
    // earlier.
    if (tag == null) {
      return 0;
    }
    // Keys must match exactly, including the "layout/" prefix and the "_0" suffix. For example,
    // "c_fragment_course" without them gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the value is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding-variable id, or null when the id is not in
   * InnerBrLookup, because SparseArray.get returns null for a missing key. Unlike getLayoutId, it
   * has no fallback value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The SparseArray result is passed through unchanged, null included.
    return tmpVal;
  }

  /**
   * Builds a list with one new mapper instance from each of the other modules and libraries named
   * below. Eighteen are added directly and one by reflection, so the list holds 19 when that class
   * loads and 18 when it does not. Each call constructs every instance again.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 equals the count when the reflective add succeeds. When it fails, the
    // list has 18 entries and one spare slot; either way the capacity is not a limit.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    // Mappers are appended in a fixed order, and the returned list keeps that order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    result.add(new com.evvevik.common.DataBinderMapperImpl());
    result.add(new com.evvevik.devicedatareport.DataBinderMapperImpl());
    // The heart-rate module's mapper is taken by name: this module builds while that one is left
    // out (the app's merged mapper adds it by package as well once it is there).
    try {
      // getDeclaredConstructor() finds the no-argument constructor and newInstance() calls it. A
      // missing class, a missing or inaccessible constructor, and a constructor that throws all
      // surface as ReflectiveOperationException and leave the entry out. The cast is outside that
      // family: a class by this name that is not a DataBinderMapper would throw ClassCastException
      // out of this method.
      result.add((DataBinderMapper) Class.forName("com.evvevik.heartrate.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
    // These adds follow the optional one, so whether it loaded shifts each of their positions in
    // the list by one.
    result.add(new com.evvevik.home_export.DataBinderMapperImpl());
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.evvevik.vip.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    result.add(new yd.superplayer.DataBinderMapperImpl());
    // A fresh list is returned on each call, because nothing here caches it.
    return result;
  }

  /**
   * Holds the table for convertBrIdToString in its own nested class. Because of this, the table is
   * built when that class is first used, which in this file means the first convertBrIdToString
   * call and not the loading of the outer class.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 9 matches the nine puts below; SparseArray grows if more are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Keys 0, 1 and 2 are written as numbers and the other six through BR fields.
      // SparseArray.put replaces the value at an existing key, so every key here must differ for
      // all nine names to be kept.
      sKeys.put(0, "_all");
      sKeys.put(1, "arrowColor");
      sKeys.put(2, "bean");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.num, "num");
      sKeys.put(BR.rowTitle, "rowTitle");
      sKeys.put(BR.rowValue, "rowValue");
      sKeys.put(BR.title, "title");
      // Last of the nine names. A variable id not put here makes convertBrIdToString return null.
      sKeys.put(BR.v, "v");
    }
  }

  /**
   * Holds the map from tag to layout for getLayoutId, in a nested class so it is built on the
   * first getLayoutId call. Its keys are the same strings the internalGetViewDataBinding methods
   * compare tags against, and its values are the same R.layout ids that key
   * INTERNAL_LAYOUT_ID_LOOKUP. A new layout therefore needs an entry here, a put in the outer
   * table and a case in the right group.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 102 is an initial capacity, not a size limit. HashMap rounds it up to a table of 256 slots,
     * so the 102 puts below fit without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(102);

    static {
      // The key is the tag text "layout/" plus the layout name plus "_0", and the value is its
      // R.layout id. Example trace: getLayoutId on this key returns
      // R.layout.c_activity_ai_plan_job_finish, and getDataBinder on that id reaches local id 1
      // and the first case of internalGetViewDataBinding0.
      sKeys.put("layout/c_activity_ai_plan_job_finish_0", com.evvevik.course.R.layout.c_activity_ai_plan_job_finish);
      sKeys.put("layout/c_activity_all_course_0", com.evvevik.course.R.layout.c_activity_all_course);
      sKeys.put("layout/c_activity_all_course_filter_item_0", com.evvevik.course.R.layout.c_activity_all_course_filter_item);
      sKeys.put("layout/c_activity_all_course_item_0", com.evvevik.course.R.layout.c_activity_all_course_item);
      sKeys.put("layout/c_activity_all_course_label_item_0", com.evvevik.course.R.layout.c_activity_all_course_label_item);
      sKeys.put("layout/c_activity_course_detail_0", com.evvevik.course.R.layout.c_activity_course_detail);
      sKeys.put("layout/c_activity_course_more_list_0", com.evvevik.course.R.layout.c_activity_course_more_list);
      sKeys.put("layout/c_activity_course_search_0", com.evvevik.course.R.layout.c_activity_course_search);
      sKeys.put("layout/c_activity_course_search_item_0", com.evvevik.course.R.layout.c_activity_course_search_item);
      sKeys.put("layout/c_activity_course_theme_detail_0", com.evvevik.course.R.layout.c_activity_course_theme_detail);
      sKeys.put("layout/c_activity_course_theme_detail_desc_0", com.evvevik.course.R.layout.c_activity_course_theme_detail_desc);
      sKeys.put("layout/c_activity_course_theme_list_0", com.evvevik.course.R.layout.c_activity_course_theme_list);
      sKeys.put("layout/c_activity_find_course_0", com.evvevik.course.R.layout.c_activity_find_course);
      sKeys.put("layout/c_activity_find_layout_0", com.evvevik.course.R.layout.c_activity_find_layout);
      sKeys.put("layout/c_activity_find_live_0", com.evvevik.course.R.layout.c_activity_find_live);
      sKeys.put("layout/c_activity_merit_free_0", com.evvevik.course.R.layout.c_activity_merit_free);
      sKeys.put("layout/c_activity_merit_free_item_0", com.evvevik.course.R.layout.c_activity_merit_free_item);
      sKeys.put("layout/c_activity_motion_detail_0", com.evvevik.course.R.layout.c_activity_motion_detail);
      sKeys.put("layout/c_activity_motion_detail_item_course_0", com.evvevik.course.R.layout.c_activity_motion_detail_item_course);
      sKeys.put("layout/c_activity_motion_detail_item_course_end_0", com.evvevik.course.R.layout.c_activity_motion_detail_item_course_end);
      sKeys.put("layout/c_activity_motion_detail_item_rest_0", com.evvevik.course.R.layout.c_activity_motion_detail_item_rest);
      sKeys.put("layout/c_activity_motion_detail_item_rest_end_0", com.evvevik.course.R.layout.c_activity_motion_detail_item_rest_end);
      sKeys.put("layout/c_activity_motion_detail_item_title_0", com.evvevik.course.R.layout.c_activity_motion_detail_item_title);
      sKeys.put("layout/c_activity_motion_training_0", com.evvevik.course.R.layout.c_activity_motion_training);
      sKeys.put("layout/c_activity_motion_training_item_0", com.evvevik.course.R.layout.c_activity_motion_training_item);
      sKeys.put("layout/c_activity_plan_more_0", com.evvevik.course.R.layout.c_activity_plan_more);
      sKeys.put("layout/c_activity_power_test_0", com.evvevik.course.R.layout.c_activity_power_test);
      sKeys.put("layout/c_activity_power_test_end_progress_0", com.evvevik.course.R.layout.c_activity_power_test_end_progress);
      sKeys.put("layout/c_activity_power_test_end_progress_item_0", com.evvevik.course.R.layout.c_activity_power_test_end_progress_item);
      sKeys.put("layout/c_activity_power_test_enter_0", com.evvevik.course.R.layout.c_activity_power_test_enter);
      sKeys.put("layout/c_activity_power_test_question_0", com.evvevik.course.R.layout.c_activity_power_test_question);
      sKeys.put("layout/c_activity_power_test_report_0", com.evvevik.course.R.layout.c_activity_power_test_report);
      sKeys.put("layout/c_activity_power_test_report_item_0", com.evvevik.course.R.layout.c_activity_power_test_report_item);
      sKeys.put("layout/c_activity_power_test_report_list_0", com.evvevik.course.R.layout.c_activity_power_test_report_list);
      sKeys.put("layout/c_activity_rate_choose_mode_item_0", com.evvevik.course.R.layout.c_activity_rate_choose_mode_item);
      sKeys.put("layout/c_adapter_course_ace_0", com.evvevik.course.R.layout.c_adapter_course_ace);
      sKeys.put("layout/c_adapter_course_live_0", com.evvevik.course.R.layout.c_adapter_course_live);
      sKeys.put("layout/c_adapter_course_mode_0", com.evvevik.course.R.layout.c_adapter_course_mode);
      sKeys.put("layout/c_adapter_course_select_tag_0", com.evvevik.course.R.layout.c_adapter_course_select_tag);
      sKeys.put("layout/c_adapter_course_select_target_0", com.evvevik.course.R.layout.c_adapter_course_select_target);
      sKeys.put("layout/c_adapter_course_select_time_0", com.evvevik.course.R.layout.c_adapter_course_select_time);
      sKeys.put("layout/c_adapter_merit_free_item_0", com.evvevik.course.R.layout.c_adapter_merit_free_item);
      sKeys.put("layout/c_adapter_power_list_0", com.evvevik.course.R.layout.c_adapter_power_list);
      sKeys.put("layout/c_dialog_course_desc_0", com.evvevik.course.R.layout.c_dialog_course_desc);
      sKeys.put("layout/c_dialog_mia_course_dialog_0", com.evvevik.course.R.layout.c_dialog_mia_course_dialog);
      sKeys.put("layout/c_dialog_motion_desc_0", com.evvevik.course.R.layout.c_dialog_motion_desc);
      sKeys.put("layout/c_dialog_power_dis_connect_0", com.evvevik.course.R.layout.c_dialog_power_dis_connect);
      sKeys.put("layout/c_dialog_power_test_desc_0", com.evvevik.course.R.layout.c_dialog_power_test_desc);
      sKeys.put("layout/c_dialog_power_test_height_0", com.evvevik.course.R.layout.c_dialog_power_test_height);
      sKeys.put("layout/c_dialog_power_test_not_net_0", com.evvevik.course.R.layout.c_dialog_power_test_not_net);
      // This tag belongs to local id 51. The map itself has no groups; only the binding switches
      // split ids 1 to 102 into methods.
      sKeys.put("layout/c_dialog_power_test_quit_0", com.evvevik.course.R.layout.c_dialog_power_test_quit);
      sKeys.put("layout/c_dialog_power_test_sex_0", com.evvevik.course.R.layout.c_dialog_power_test_sex);
      sKeys.put("layout/c_dialog_power_test_weight_0", com.evvevik.course.R.layout.c_dialog_power_test_weight);
      sKeys.put("layout/c_dialog_rate_custom_time_0", com.evvevik.course.R.layout.c_dialog_rate_custom_time);
      sKeys.put("layout/c_dialog_rate_question_finish_0", com.evvevik.course.R.layout.c_dialog_rate_question_finish);
      sKeys.put("layout/c_fragment_course_0", com.evvevik.course.R.layout.c_fragment_course);
      sKeys.put("layout/c_fragment_motion_0", com.evvevik.course.R.layout.c_fragment_motion);
      sKeys.put("layout/c_fragment_motion_course_item_0", com.evvevik.course.R.layout.c_fragment_motion_course_item);
      sKeys.put("layout/c_fragment_motion_course_item_item_0", com.evvevik.course.R.layout.c_fragment_motion_course_item_item);
      sKeys.put("layout/c_fragment_motion_recommend_item_0", com.evvevik.course.R.layout.c_fragment_motion_recommend_item);
      sKeys.put("layout/c_fragment_plan_more_0", com.evvevik.course.R.layout.c_fragment_plan_more);
      sKeys.put("layout/c_fragment_plan_more_item_0", com.evvevik.course.R.layout.c_fragment_plan_more_item);
      sKeys.put("layout/c_fragment_power_question_common_0", com.evvevik.course.R.layout.c_fragment_power_question_common);
      sKeys.put("layout/c_fragment_power_test_common_item_0", com.evvevik.course.R.layout.c_fragment_power_test_common_item);
      sKeys.put("layout/c_fragment_power_test_user_info_0", com.evvevik.course.R.layout.c_fragment_power_test_user_info);
      sKeys.put("layout/c_fragment_user_guide_question_common_item_0", com.evvevik.course.R.layout.c_fragment_user_guide_question_common_item);
      sKeys.put("layout/c_fragment_user_guide_question_common_multi_item_0", com.evvevik.course.R.layout.c_fragment_user_guide_question_common_multi_item);
      sKeys.put("layout/c_include_ace_layout_0", com.evvevik.course.R.layout.c_include_ace_layout);
      sKeys.put("layout/c_include_rank_item_0", com.evvevik.course.R.layout.c_include_rank_item);
      sKeys.put("layout/c_layout_course_filter_tag_0", com.evvevik.course.R.layout.c_layout_course_filter_tag);
      sKeys.put("layout/c_layout_course_last_search_footer_0", com.evvevik.course.R.layout.c_layout_course_last_search_footer);
      sKeys.put("layout/c_layout_course_last_search_header_0", com.evvevik.course.R.layout.c_layout_course_last_search_header);
      sKeys.put("layout/c_layout_course_search_result_header_0", com.evvevik.course.R.layout.c_layout_course_search_result_header);
      sKeys.put("layout/c_layout_course_tab_head_0", com.evvevik.course.R.layout.c_layout_course_tab_head);
      sKeys.put("layout/c_layout_item_course_catalogue_0", com.evvevik.course.R.layout.c_layout_item_course_catalogue);
      sKeys.put("layout/c_layout_item_course_coach_info_0", com.evvevik.course.R.layout.c_layout_item_course_coach_info);
      sKeys.put("layout/c_layout_item_course_detail_rank_0", com.evvevik.course.R.layout.c_layout_item_course_detail_rank);
      sKeys.put("layout/c_layout_item_course_live_action_0", com.evvevik.course.R.layout.c_layout_item_course_live_action);
      sKeys.put("layout/c_layout_item_course_rank_list_0", com.evvevik.course.R.layout.c_layout_item_course_rank_list);
      sKeys.put("layout/c_layout_item_theme_detail_0", com.evvevik.course.R.layout.c_layout_item_theme_detail);
      sKeys.put("layout/c_layout_item_theme_list_0", com.evvevik.course.R.layout.c_layout_item_theme_list);
      sKeys.put("layout/c_view_course_filter_0", com.evvevik.course.R.layout.c_view_course_filter);
      sKeys.put("layout/c_view_course_filter_many_0", com.evvevik.course.R.layout.c_view_course_filter_many);
      sKeys.put("layout/c_view_course_filter_many_item_image_0", com.evvevik.course.R.layout.c_view_course_filter_many_item_image);
      sKeys.put("layout/c_view_course_filter_many_item_text_0", com.evvevik.course.R.layout.c_view_course_filter_many_item_text);
      sKeys.put("layout/c_view_course_filter_single_item_0", com.evvevik.course.R.layout.c_view_course_filter_single_item);
      sKeys.put("layout/c_view_course_last_search_item_0", com.evvevik.course.R.layout.c_view_course_last_search_item);
      sKeys.put("layout/c_view_course_search_tag_item_0", com.evvevik.course.R.layout.c_view_course_search_tag_item);
      sKeys.put("layout/c_activity_rate_choose_mode_0", com.evvevik.course.R.layout.c_activity_rate_choose_mode);
      sKeys.put("layout/c_activity_rate_questionnaire_0", com.evvevik.course.R.layout.c_activity_rate_questionnaire);
      sKeys.put("layout/c_activity_trained_courses_0", com.evvevik.course.R.layout.c_activity_trained_courses);
      sKeys.put("layout/c_activity_trained_courses_footer_0", com.evvevik.course.R.layout.c_activity_trained_courses_footer);
      sKeys.put("layout/c_activity_trained_courses_item_0", com.evvevik.course.R.layout.c_activity_trained_courses_item);
      sKeys.put("layout/c_activity_user_guide_0", com.evvevik.course.R.layout.c_activity_user_guide);
      sKeys.put("layout/c_fragment_ratequestionnairecommon_0", com.evvevik.course.R.layout.c_fragment_ratequestionnairecommon);
      sKeys.put("layout/c_fragment_ratequestionnairecommon_item_0", com.evvevik.course.R.layout.c_fragment_ratequestionnairecommon_item);
      sKeys.put("layout/c_fragment_ratequestionnairegenderandbirth_0", com.evvevik.course.R.layout.c_fragment_ratequestionnairegenderandbirth);
      sKeys.put("layout/c_fragment_ratequestionnaireuserinfo_0", com.evvevik.course.R.layout.c_fragment_ratequestionnaireuserinfo);
      sKeys.put("layout/c_fragment_user_guide_question_common_0", com.evvevik.course.R.layout.c_fragment_user_guide_question_common);
      sKeys.put("layout/c_fragment_user_guide_question_name_0", com.evvevik.course.R.layout.c_fragment_user_guide_question_name);
      sKeys.put("layout/c_fragment_user_guide_question_userinfo_0", com.evvevik.course.R.layout.c_fragment_user_guide_question_userinfo);
      // Last of 102 entries. HashMap.put replaces the value for a repeated key, so each tag string
      // must appear once for getLayoutId to reach every layout.
      sKeys.put("layout/c_layout_course_detail_share_0", com.evvevik.course.R.layout.c_layout_course_detail_share);
    }
  }
}
