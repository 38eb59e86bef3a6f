/*
 * Maps this module's layout resource ids to their Android data binding classes, and also converts
 * between binding tags, layout ids and bindable property names. A request starts in getDataBinder,
 * which turns an R.layout id into a dense internal id from 1 to 74 through a static
 * SparseIntArray. It checks the root view's tag, then hands off to one of two switch methods split
 * at 50. Those switches compare the tag to the exact expected string before building the binding,
 * so a view inflated from a different layout ends in an exception rather than a mismatched
 * binding. Two nested holder classes, filled on first use, serve the reverse lookups from tag to
 * layout id and from BR id to name. collectDependencies lists the mappers of the libraries and
 * modules whose bindings sit alongside these.
 */
package com.evvevik.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.databinding.HActivityMusicDetailsBindingImpl;
import com.evvevik.home.databinding.HActivityMusicDetailsLinkBindingImpl;
import com.evvevik.home.databinding.HActivityMusicHotMoreBindingImpl;
import com.evvevik.home.databinding.HActivityMusicHotMoreItemBindingImpl;
import com.evvevik.home.databinding.HActivityMusicItemBindingImpl;
import com.evvevik.home.databinding.HActivityMusicItemHotBindingImpl;
import com.evvevik.home.databinding.HActivityMusicItemRecommendBindingImpl;
import com.evvevik.home.databinding.HActivityMusicItemRecommendItemBindingImpl;
import com.evvevik.home.databinding.HActivityMusicItemSpecialBindingImpl;
import com.evvevik.home.databinding.HActivityMusicItemSpecialItemBindingImpl;
import com.evvevik.home.databinding.HActivityMusicItemThemeBindingImpl;
import com.evvevik.home.databinding.HActivityMusicItemThemeItemBindingImpl;
import com.evvevik.home.databinding.HActivityMusicLabelBindingImpl;
import com.evvevik.home.databinding.HActivityMusicRecommendMoreBindingImpl;
import com.evvevik.home.databinding.HActivityMusicRecommendMoreItemBindingImpl;
import com.evvevik.home.databinding.HActivityMusicSpecialMoreBindingImpl;
import com.evvevik.home.databinding.HActivityMusicSpecialMoreItemBindingImpl;
import com.evvevik.home.databinding.HActivityMusicThemeMoreBindingImpl;
import com.evvevik.home.databinding.HActivityMusicThemeMoreItemBindingImpl;
import com.evvevik.home.databinding.HActivityRecommendMoreBindingImpl;
import com.evvevik.home.databinding.HActivityRecommendMoreItemBindingImpl;
import com.evvevik.home.databinding.HActivityRecommendMoreItemHeaderBindingImpl;
import com.evvevik.home.databinding.HActivityTargetBindingImpl;
import com.evvevik.home.databinding.HAdapterCourseModeBindingImpl;
import com.evvevik.home.databinding.HAdapterCourseSelectTagBindingImpl;
import com.evvevik.home.databinding.HAdapterCourseSelectTargetBindingImpl;
import com.evvevik.home.databinding.HAdapterCourseSelectTimeBindingImpl;
import com.evvevik.home.databinding.HAvtivityMusicBindingImpl;
import com.evvevik.home.databinding.HDialogHomeTargetBindingImpl;
import com.evvevik.home.databinding.HDialogMusicHintBindingImpl;
import com.evvevik.home.databinding.HDialogNoviceTaskBindingImpl;
import com.evvevik.home.databinding.HDialogNoviceTaskCompleteBindingImpl;
import com.evvevik.home.databinding.HDialogRateModeBindingImpl;
import com.evvevik.home.databinding.HDialogTargetSelectBindingImpl;
import com.evvevik.home.databinding.HDialogTargetTagBindingImpl;
import com.evvevik.home.databinding.HDialogUpdateProgressBarBindingImpl;
import com.evvevik.home.databinding.HDialogVersionUpdateBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeAiHeartRateBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeAiPlanBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeDeviceItemBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemIpCourseBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemKingGangBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemLiveBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemLiveFullBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemLiveFullEmptyBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemLocationVideoBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemMotionBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemRecommendBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemRecommendPlayBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemTopPicBindingImpl;
import com.evvevik.home.databinding.HFragmentHomeItemTopPicItemBindingImpl;
import com.evvevik.home.databinding.HFragmentHomenewBindingImpl;
import com.evvevik.home.databinding.HFragmentTodayGoalBindingImpl;
import com.evvevik.home.databinding.HFragmentTodayGoalItemBindingImpl;
import com.evvevik.home.databinding.HIncludeNewPeopleBindingImpl;
import com.evvevik.home.databinding.HItemJadapterLayoutBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeDailyStretchBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeJcourseLayoutBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeList1BindingImpl;
import com.evvevik.home.databinding.HLayoutHomeListBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeNoviceTaskBindingImpl;
import com.evvevik.home.databinding.HLayoutHomePlanBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeRankingBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeRankingItemBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeTodayScheduleBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeTodayScheduleItemContentBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeTodaySchedulePagerItemBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeToolBarBindingImpl;
import com.evvevik.home.databinding.HLayoutHomeTopicBindingImpl;
import com.evvevik.home.databinding.HLayoutItemKingGangBindingImpl;
import com.evvevik.home.databinding.HLayoutItemVideoPlayBindingImpl;
import com.evvevik.home.databinding.HLayoutSetTargetBindingImpl;
import com.evvevik.home.databinding.HLayoutTargetAdapterBindingImpl;
import com.evvevik.home.databinding.PPlanRecommendLayoutItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every table is static, filled once during class initialization and
 * only read afterwards, so any number of instances share the same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 74 with no gaps and no repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads any value not above 0
   * as a layout this mapper does not own. Ids 1 to 50 are served by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_HACTIVITYMUSICDETAILS = 1;

  private static final int LAYOUT_HACTIVITYMUSICDETAILSLINK = 2;

  private static final int LAYOUT_HACTIVITYMUSICHOTMORE = 3;

  private static final int LAYOUT_HACTIVITYMUSICHOTMOREITEM = 4;

  private static final int LAYOUT_HACTIVITYMUSICITEM = 5;

  private static final int LAYOUT_HACTIVITYMUSICITEMHOT = 6;

  private static final int LAYOUT_HACTIVITYMUSICITEMRECOMMEND = 7;

  private static final int LAYOUT_HACTIVITYMUSICITEMRECOMMENDITEM = 8;

  private static final int LAYOUT_HACTIVITYMUSICITEMSPECIAL = 9;

  private static final int LAYOUT_HACTIVITYMUSICITEMSPECIALITEM = 10;

  private static final int LAYOUT_HACTIVITYMUSICITEMTHEME = 11;

  private static final int LAYOUT_HACTIVITYMUSICITEMTHEMEITEM = 12;

  private static final int LAYOUT_HACTIVITYMUSICLABEL = 13;

  private static final int LAYOUT_HACTIVITYMUSICRECOMMENDMORE = 14;

  private static final int LAYOUT_HACTIVITYMUSICRECOMMENDMOREITEM = 15;

  private static final int LAYOUT_HACTIVITYMUSICSPECIALMORE = 16;

  private static final int LAYOUT_HACTIVITYMUSICSPECIALMOREITEM = 17;

  private static final int LAYOUT_HACTIVITYMUSICTHEMEMORE = 18;

  private static final int LAYOUT_HACTIVITYMUSICTHEMEMOREITEM = 19;

  private static final int LAYOUT_HACTIVITYRECOMMENDMORE = 20;

  private static final int LAYOUT_HACTIVITYRECOMMENDMOREITEM = 21;

  private static final int LAYOUT_HACTIVITYRECOMMENDMOREITEMHEADER = 22;

  private static final int LAYOUT_HACTIVITYTARGET = 23;

  private static final int LAYOUT_HADAPTERCOURSEMODE = 24;

  private static final int LAYOUT_HADAPTERCOURSESELECTTAG = 25;

  private static final int LAYOUT_HADAPTERCOURSESELECTTARGET = 26;

  private static final int LAYOUT_HADAPTERCOURSESELECTTIME = 27;

  private static final int LAYOUT_HAVTIVITYMUSIC = 28;

  private static final int LAYOUT_HDIALOGHOMETARGET = 29;

  private static final int LAYOUT_HDIALOGMUSICHINT = 30;

  private static final int LAYOUT_HDIALOGNOVICETASK = 31;

  private static final int LAYOUT_HDIALOGNOVICETASKCOMPLETE = 32;

  private static final int LAYOUT_HDIALOGRATEMODE = 33;

  private static final int LAYOUT_HDIALOGTARGETSELECT = 34;

  private static final int LAYOUT_HDIALOGTARGETTAG = 35;

  private static final int LAYOUT_HDIALOGUPDATEPROGRESSBAR = 36;

  private static final int LAYOUT_HDIALOGVERSIONUPDATE = 37;

  private static final int LAYOUT_HFRAGMENTHOMEAIHEARTRATE = 38;

  private static final int LAYOUT_HFRAGMENTHOMEAIPLAN = 39;

  private static final int LAYOUT_HFRAGMENTHOMEDEVICEITEM = 40;

  private static final int LAYOUT_HFRAGMENTHOMEITEMIPCOURSE = 41;

  private static final int LAYOUT_HFRAGMENTHOMEITEMKINGGANG = 42;

  private static final int LAYOUT_HFRAGMENTHOMEITEMLIVE = 43;

  private static final int LAYOUT_HFRAGMENTHOMEITEMLIVEFULL = 44;

  private static final int LAYOUT_HFRAGMENTHOMEITEMLIVEFULLEMPTY = 45;

  private static final int LAYOUT_HFRAGMENTHOMEITEMLOCATIONVIDEO = 46;

  private static final int LAYOUT_HFRAGMENTHOMEITEMMOTION = 47;

  private static final int LAYOUT_HFRAGMENTHOMEITEMRECOMMEND = 48;

  private static final int LAYOUT_HFRAGMENTHOMEITEMRECOMMENDPLAY = 49;

  /**
   * Id 50 is the last one served by internalGetViewDataBinding0, because (50 - 1) / 50 is 0 in
   * integer division.
   */
  private static final int LAYOUT_HFRAGMENTHOMEITEMTOPPIC = 50;

  /**
   * Id 51 starts the second block: (51 - 1) / 50 is 1, so getDataBinder sends this id and every id
   * up to 74 to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_HFRAGMENTHOMEITEMTOPPICITEM = 51;

  private static final int LAYOUT_HFRAGMENTHOMENEW = 52;

  private static final int LAYOUT_HFRAGMENTTODAYGOAL = 53;

  private static final int LAYOUT_HFRAGMENTTODAYGOALITEM = 54;

  private static final int LAYOUT_HINCLUDENEWPEOPLE = 55;

  private static final int LAYOUT_HITEMJADAPTERLAYOUT = 56;

  private static final int LAYOUT_HLAYOUTHOMEDAILYSTRETCH = 57;

  private static final int LAYOUT_HLAYOUTHOMEJCOURSELAYOUT = 58;

  /**
   * The ids here are assigned in the alphabetical order of the layout names, but nothing in the
   * code relies on that order. What matters is that each constant is used consistently by the
   * lookup table and by its switch case.
   */
  private static final int LAYOUT_HLAYOUTHOMELIST = 59;

  /**
   * h_layout_home_list takes 59 and h_layout_home_list1 takes 60; they are two separate layouts
   * with their own tags and binding classes, not variants of one entry.
   */
  private static final int LAYOUT_HLAYOUTHOMELIST1 = 60;

  private static final int LAYOUT_HLAYOUTHOMENOVICETASK = 61;

  private static final int LAYOUT_HLAYOUTHOMEPLAN = 62;

  private static final int LAYOUT_HLAYOUTHOMERANKING = 63;

  private static final int LAYOUT_HLAYOUTHOMERANKINGITEM = 64;

  private static final int LAYOUT_HLAYOUTHOMETODAYSCHEDULE = 65;

  private static final int LAYOUT_HLAYOUTHOMETODAYSCHEDULEITEMCONTENT = 66;

  private static final int LAYOUT_HLAYOUTHOMETODAYSCHEDULEPAGERITEM = 67;

  private static final int LAYOUT_HLAYOUTHOMETOOLBAR = 68;

  private static final int LAYOUT_HLAYOUTHOMETOPIC = 69;

  private static final int LAYOUT_HLAYOUTITEMKINGGANG = 70;

  private static final int LAYOUT_HLAYOUTITEMVIDEOPLAY = 71;

  private static final int LAYOUT_HLAYOUTSETTARGET = 72;

  private static final int LAYOUT_HLAYOUTTARGETADAPTER = 73;

  /**
   * 74 is the highest id and matches the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. A 75th id would still reach internalGetViewDataBinding1, since (75
   * - 1) / 50 is 1. An id of 101 or more would give 2, which no case in getDataBinder handles, so
   * that call would return null.
   */
  private static final int LAYOUT_PPLANRECOMMENDLAYOUTITEM = 74;

  /**
   * Keys are the R.layout resource ids and values are the internal ids above. SparseIntArray keeps
   * its keys sorted, finds them by binary search and returns 0 for a key it lacks, which is how
   * getDataBinder tells its own layouts from foreign ones.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Filled in a static initializer, so the table is complete before any method of the class can
    // run. Each R.layout id must appear once; a second put with the same key would silently
    // replace the first mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_details, LAYOUT_HACTIVITYMUSICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_details_link, LAYOUT_HACTIVITYMUSICDETAILSLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_hot_more, LAYOUT_HACTIVITYMUSICHOTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_hot_more_item, LAYOUT_HACTIVITYMUSICHOTMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_item, LAYOUT_HACTIVITYMUSICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_item_hot, LAYOUT_HACTIVITYMUSICITEMHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_item_recommend, LAYOUT_HACTIVITYMUSICITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_item_recommend_item, LAYOUT_HACTIVITYMUSICITEMRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_item_special, LAYOUT_HACTIVITYMUSICITEMSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_item_special_item, LAYOUT_HACTIVITYMUSICITEMSPECIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_item_theme, LAYOUT_HACTIVITYMUSICITEMTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_item_theme_item, LAYOUT_HACTIVITYMUSICITEMTHEMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_label, LAYOUT_HACTIVITYMUSICLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_recommend_more, LAYOUT_HACTIVITYMUSICRECOMMENDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_recommend_more_item, LAYOUT_HACTIVITYMUSICRECOMMENDMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_special_more, LAYOUT_HACTIVITYMUSICSPECIALMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_special_more_item, LAYOUT_HACTIVITYMUSICSPECIALMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_theme_more, LAYOUT_HACTIVITYMUSICTHEMEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_music_theme_more_item, LAYOUT_HACTIVITYMUSICTHEMEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_recommend_more, LAYOUT_HACTIVITYRECOMMENDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_recommend_more_item, LAYOUT_HACTIVITYRECOMMENDMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_recommend_more_item_header, LAYOUT_HACTIVITYRECOMMENDMOREITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_activity_target, LAYOUT_HACTIVITYTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_adapter_course_mode, LAYOUT_HADAPTERCOURSEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_adapter_course_select_tag, LAYOUT_HADAPTERCOURSESELECTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_adapter_course_select_target, LAYOUT_HADAPTERCOURSESELECTTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_adapter_course_select_time, LAYOUT_HADAPTERCOURSESELECTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_avtivity_music, LAYOUT_HAVTIVITYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_home_target, LAYOUT_HDIALOGHOMETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_music_hint, LAYOUT_HDIALOGMUSICHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_novice_task, LAYOUT_HDIALOGNOVICETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_novice_task_complete, LAYOUT_HDIALOGNOVICETASKCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_rate_mode, LAYOUT_HDIALOGRATEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_target_select, LAYOUT_HDIALOGTARGETSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_target_tag, LAYOUT_HDIALOGTARGETTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_update_progress_bar, LAYOUT_HDIALOGUPDATEPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_version_update, LAYOUT_HDIALOGVERSIONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_ai_heart_rate, LAYOUT_HFRAGMENTHOMEAIHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_ai_plan, LAYOUT_HFRAGMENTHOMEAIPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_device_item, LAYOUT_HFRAGMENTHOMEDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_ip_course, LAYOUT_HFRAGMENTHOMEITEMIPCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_king_gang, LAYOUT_HFRAGMENTHOMEITEMKINGGANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_live, LAYOUT_HFRAGMENTHOMEITEMLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_live_full, LAYOUT_HFRAGMENTHOMEITEMLIVEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_live_full_empty, LAYOUT_HFRAGMENTHOMEITEMLIVEFULLEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_location_video, LAYOUT_HFRAGMENTHOMEITEMLOCATIONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_motion, LAYOUT_HFRAGMENTHOMEITEMMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_recommend, LAYOUT_HFRAGMENTHOMEITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_recommend_play, LAYOUT_HFRAGMENTHOMEITEMRECOMMENDPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_top_pic, LAYOUT_HFRAGMENTHOMEITEMTOPPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_home_item_top_pic_item, LAYOUT_HFRAGMENTHOMEITEMTOPPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_homenew, LAYOUT_HFRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_today_goal, LAYOUT_HFRAGMENTTODAYGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_fragment_today_goal_item, LAYOUT_HFRAGMENTTODAYGOALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_include_new_people, LAYOUT_HINCLUDENEWPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_item_jadapter_layout, LAYOUT_HITEMJADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_daily_stretch, LAYOUT_HLAYOUTHOMEDAILYSTRETCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_jcourse_layout, LAYOUT_HLAYOUTHOMEJCOURSELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_list, LAYOUT_HLAYOUTHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_list1, LAYOUT_HLAYOUTHOMELIST1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_novice_task, LAYOUT_HLAYOUTHOMENOVICETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_plan, LAYOUT_HLAYOUTHOMEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_ranking, LAYOUT_HLAYOUTHOMERANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_ranking_item, LAYOUT_HLAYOUTHOMERANKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_today_schedule, LAYOUT_HLAYOUTHOMETODAYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_today_schedule_item_content, LAYOUT_HLAYOUTHOMETODAYSCHEDULEITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_today_schedule_pager_item, LAYOUT_HLAYOUTHOMETODAYSCHEDULEPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_tool_bar, LAYOUT_HLAYOUTHOMETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_home_topic, LAYOUT_HLAYOUTHOMETOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_item_king_gang, LAYOUT_HLAYOUTITEMKINGGANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_item_video_play, LAYOUT_HLAYOUTITEMVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_set_target, LAYOUT_HLAYOUTSETTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_layout_target_adapter, LAYOUT_HLAYOUTTARGETADAPTER);
    // Every constant from 1 to 74 appears once as a value in this block. A constant left out here
    // would make its layout unreachable, because getDataBinder would read 0 and return null before
    // either switch is consulted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_plan_recommend_layout_item, LAYOUT_PPLANRECOMMENDLAYOUTITEM);
  }

  /**
   * Builds the binding for internal ids 1 to 50. In each case the view's tag must equal the string
   * "layout/<layout name>_0" exactly. When it does, a new binding object is built from the
   * component and the view; otherwise an IllegalArgumentException naming the layout and the
   * received tag is thrown.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case sits in its own block and either returns or throws, so control never falls through
    // from one layout's case into the next.
    switch(internalId) {
      // Example: for R.layout.h_activity_music_details the lookup gives 1, and (1 - 1) / 50 is 0,
      // so this method is chosen. A view tagged "layout/h_activity_music_details_0" then yields a
      // new HActivityMusicDetailsBindingImpl.
      case  LAYOUT_HACTIVITYMUSICDETAILS: {
        // equals is called on the string literal rather than on the tag. A tag of another type,
        // such as an Integer, therefore just compares false and leads to the throw below, instead
        // of failing with a ClassCastException or NullPointerException.
        if ("layout/h_activity_music_details_0".equals(tag)) {
          return new HActivityMusicDetailsBindingImpl(component, view);
        }
        // Reached when the view carries a tag but not the one expected for this layout, for
        // instance a view inflated from another layout passed in with this layout's id. The
        // message includes the tag that was actually found, to help trace the wrong inflation.
        throw new IllegalArgumentException("The tag for h_activity_music_details is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICDETAILSLINK: {
        if ("layout/h_activity_music_details_link_0".equals(tag)) {
          return new HActivityMusicDetailsLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_details_link is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICHOTMORE: {
        if ("layout/h_activity_music_hot_more_0".equals(tag)) {
          return new HActivityMusicHotMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_hot_more is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICHOTMOREITEM: {
        if ("layout/h_activity_music_hot_more_item_0".equals(tag)) {
          return new HActivityMusicHotMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_hot_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICITEM: {
        if ("layout/h_activity_music_item_0".equals(tag)) {
          return new HActivityMusicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICITEMHOT: {
        if ("layout/h_activity_music_item_hot_0".equals(tag)) {
          return new HActivityMusicItemHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_item_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICITEMRECOMMEND: {
        if ("layout/h_activity_music_item_recommend_0".equals(tag)) {
          return new HActivityMusicItemRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_item_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICITEMRECOMMENDITEM: {
        if ("layout/h_activity_music_item_recommend_item_0".equals(tag)) {
          return new HActivityMusicItemRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_item_recommend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICITEMSPECIAL: {
        if ("layout/h_activity_music_item_special_0".equals(tag)) {
          return new HActivityMusicItemSpecialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_item_special is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICITEMSPECIALITEM: {
        if ("layout/h_activity_music_item_special_item_0".equals(tag)) {
          return new HActivityMusicItemSpecialItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_item_special_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICITEMTHEME: {
        if ("layout/h_activity_music_item_theme_0".equals(tag)) {
          return new HActivityMusicItemThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_item_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICITEMTHEMEITEM: {
        if ("layout/h_activity_music_item_theme_item_0".equals(tag)) {
          return new HActivityMusicItemThemeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_item_theme_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICLABEL: {
        if ("layout/h_activity_music_label_0".equals(tag)) {
          return new HActivityMusicLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_label is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICRECOMMENDMORE: {
        if ("layout/h_activity_music_recommend_more_0".equals(tag)) {
          return new HActivityMusicRecommendMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_recommend_more is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICRECOMMENDMOREITEM: {
        if ("layout/h_activity_music_recommend_more_item_0".equals(tag)) {
          return new HActivityMusicRecommendMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_recommend_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICSPECIALMORE: {
        if ("layout/h_activity_music_special_more_0".equals(tag)) {
          return new HActivityMusicSpecialMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_special_more is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICSPECIALMOREITEM: {
        if ("layout/h_activity_music_special_more_item_0".equals(tag)) {
          return new HActivityMusicSpecialMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_special_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICTHEMEMORE: {
        if ("layout/h_activity_music_theme_more_0".equals(tag)) {
          return new HActivityMusicThemeMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_theme_more is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYMUSICTHEMEMOREITEM: {
        if ("layout/h_activity_music_theme_more_item_0".equals(tag)) {
          return new HActivityMusicThemeMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_music_theme_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYRECOMMENDMORE: {
        if ("layout/h_activity_recommend_more_0".equals(tag)) {
          return new HActivityRecommendMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_recommend_more is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYRECOMMENDMOREITEM: {
        if ("layout/h_activity_recommend_more_item_0".equals(tag)) {
          return new HActivityRecommendMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_recommend_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYRECOMMENDMOREITEMHEADER: {
        if ("layout/h_activity_recommend_more_item_header_0".equals(tag)) {
          return new HActivityRecommendMoreItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_recommend_more_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_HACTIVITYTARGET: {
        if ("layout/h_activity_target_0".equals(tag)) {
          return new HActivityTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_activity_target is invalid. Received: " + tag);
      }
      case  LAYOUT_HADAPTERCOURSEMODE: {
        if ("layout/h_adapter_course_mode_0".equals(tag)) {
          return new HAdapterCourseModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_adapter_course_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_HADAPTERCOURSESELECTTAG: {
        if ("layout/h_adapter_course_select_tag_0".equals(tag)) {
          return new HAdapterCourseSelectTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_adapter_course_select_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_HADAPTERCOURSESELECTTARGET: {
        if ("layout/h_adapter_course_select_target_0".equals(tag)) {
          return new HAdapterCourseSelectTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_adapter_course_select_target is invalid. Received: " + tag);
      }
      case  LAYOUT_HADAPTERCOURSESELECTTIME: {
        if ("layout/h_adapter_course_select_time_0".equals(tag)) {
          return new HAdapterCourseSelectTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_adapter_course_select_time is invalid. Received: " + tag);
      }
      case  LAYOUT_HAVTIVITYMUSIC: {
        if ("layout/h_avtivity_music_0".equals(tag)) {
          return new HAvtivityMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_avtivity_music is invalid. Received: " + tag);
      }
      case  LAYOUT_HDIALOGHOMETARGET: {
        if ("layout/h_dialog_home_target_0".equals(tag)) {
          return new HDialogHomeTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_dialog_home_target is invalid. Received: " + tag);
      }
      case  LAYOUT_HDIALOGMUSICHINT: {
        if ("layout/h_dialog_music_hint_0".equals(tag)) {
          return new HDialogMusicHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_dialog_music_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_HDIALOGNOVICETASK: {
        if ("layout/h_dialog_novice_task_0".equals(tag)) {
          return new HDialogNoviceTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_dialog_novice_task is invalid. Received: " + tag);
      }
      case  LAYOUT_HDIALOGNOVICETASKCOMPLETE: {
        if ("layout/h_dialog_novice_task_complete_0".equals(tag)) {
          return new HDialogNoviceTaskCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_dialog_novice_task_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_HDIALOGRATEMODE: {
        if ("layout/h_dialog_rate_mode_0".equals(tag)) {
          return new HDialogRateModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_dialog_rate_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_HDIALOGTARGETSELECT: {
        if ("layout/h_dialog_target_select_0".equals(tag)) {
          return new HDialogTargetSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_dialog_target_select is invalid. Received: " + tag);
      }
      case  LAYOUT_HDIALOGTARGETTAG: {
        if ("layout/h_dialog_target_tag_0".equals(tag)) {
          return new HDialogTargetTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_dialog_target_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_HDIALOGUPDATEPROGRESSBAR: {
        if ("layout/h_dialog_update_progress_bar_0".equals(tag)) {
          return new HDialogUpdateProgressBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_dialog_update_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_HDIALOGVERSIONUPDATE: {
        if ("layout/h_dialog_version_update_0".equals(tag)) {
          return new HDialogVersionUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_dialog_version_update is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEAIHEARTRATE: {
        if ("layout/h_fragment_home_ai_heart_rate_0".equals(tag)) {
          return new HFragmentHomeAiHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_ai_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEAIPLAN: {
        if ("layout/h_fragment_home_ai_plan_0".equals(tag)) {
          return new HFragmentHomeAiPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_ai_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEDEVICEITEM: {
        if ("layout/h_fragment_home_device_item_0".equals(tag)) {
          return new HFragmentHomeDeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEITEMIPCOURSE: {
        if ("layout/h_fragment_home_item_ip_course_0".equals(tag)) {
          return new HFragmentHomeItemIpCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_ip_course is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEITEMKINGGANG: {
        if ("layout/h_fragment_home_item_king_gang_0".equals(tag)) {
          return new HFragmentHomeItemKingGangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_king_gang is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEITEMLIVE: {
        if ("layout/h_fragment_home_item_live_0".equals(tag)) {
          return new HFragmentHomeItemLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_live is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEITEMLIVEFULL: {
        if ("layout/h_fragment_home_item_live_full_0".equals(tag)) {
          return new HFragmentHomeItemLiveFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_live_full is invalid. Received: " + tag);
      }
      // h_fragment_home_item_live_full and h_fragment_home_item_live_full_empty are separate
      // layouts with ids 44 and 45 and separate binding classes. A view from one passed with the
      // other's id fails this tag check.
      case  LAYOUT_HFRAGMENTHOMEITEMLIVEFULLEMPTY: {
        if ("layout/h_fragment_home_item_live_full_empty_0".equals(tag)) {
          return new HFragmentHomeItemLiveFullEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_live_full_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEITEMLOCATIONVIDEO: {
        if ("layout/h_fragment_home_item_location_video_0".equals(tag)) {
          return new HFragmentHomeItemLocationVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_location_video is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEITEMMOTION: {
        if ("layout/h_fragment_home_item_motion_0".equals(tag)) {
          return new HFragmentHomeItemMotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_motion is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEITEMRECOMMEND: {
        if ("layout/h_fragment_home_item_recommend_0".equals(tag)) {
          return new HFragmentHomeItemRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEITEMRECOMMENDPLAY: {
        if ("layout/h_fragment_home_item_recommend_play_0".equals(tag)) {
          return new HFragmentHomeItemRecommendPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_recommend_play is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMEITEMTOPPIC: {
        if ("layout/h_fragment_home_item_top_pic_0".equals(tag)) {
          return new HFragmentHomeItemTopPicBindingImpl(component, view);
        }
        // h_fragment_home_item_top_pic, at id 50, is the last case in this method. Its item layout
        // h_fragment_home_item_top_pic_item took id 51 and so lives in
        // internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for h_fragment_home_item_top_pic is invalid. Received: " + tag);
      }
    }
    // Only an id outside 1 to 50 gets here. getDataBinder sends this method ids from that range
    // alone, so on that path every call ends in a return or a throw inside the switch.
    return null;
  }

  /**
   * Same tag check and construction as internalGetViewDataBinding0, for internal ids 51 to 74. The
   * ids are not rebased, so the cases switch on the original constants.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: internal id 51 gives (51 - 1) / 50 = 1 in getDataBinder and lands here. The
      // view's tag must then read "layout/h_fragment_home_item_top_pic_item_0".
      case  LAYOUT_HFRAGMENTHOMEITEMTOPPICITEM: {
        if ("layout/h_fragment_home_item_top_pic_item_0".equals(tag)) {
          return new HFragmentHomeItemTopPicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_home_item_top_pic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTHOMENEW: {
        if ("layout/h_fragment_homenew_0".equals(tag)) {
          return new HFragmentHomenewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_homenew is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTTODAYGOAL: {
        if ("layout/h_fragment_today_goal_0".equals(tag)) {
          return new HFragmentTodayGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_today_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_HFRAGMENTTODAYGOALITEM: {
        if ("layout/h_fragment_today_goal_item_0".equals(tag)) {
          return new HFragmentTodayGoalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_fragment_today_goal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HINCLUDENEWPEOPLE: {
        if ("layout/h_include_new_people_0".equals(tag)) {
          return new HIncludeNewPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_include_new_people is invalid. Received: " + tag);
      }
      case  LAYOUT_HITEMJADAPTERLAYOUT: {
        if ("layout/h_item_jadapter_layout_0".equals(tag)) {
          return new HItemJadapterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_item_jadapter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMEDAILYSTRETCH: {
        if ("layout/h_layout_home_daily_stretch_0".equals(tag)) {
          return new HLayoutHomeDailyStretchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_daily_stretch is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMEJCOURSELAYOUT: {
        if ("layout/h_layout_home_jcourse_layout_0".equals(tag)) {
          return new HLayoutHomeJcourseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_jcourse_layout is invalid. Received: " + tag);
      }
      // Ids 59 and 60 differ only by the trailing 1 in the layout name. The tag strings differ the
      // same way, so each view matches only its own case.
      case  LAYOUT_HLAYOUTHOMELIST: {
        if ("layout/h_layout_home_list_0".equals(tag)) {
          return new HLayoutHomeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_list is invalid. Received: " + tag);
      }
      // A view tagged "layout/h_layout_home_list_0" but passed with the id for h_layout_home_list1
      // ends in the throw below, because the comparison is exact, not a prefix match.
      case  LAYOUT_HLAYOUTHOMELIST1: {
        if ("layout/h_layout_home_list1_0".equals(tag)) {
          return new HLayoutHomeList1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_list1 is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMENOVICETASK: {
        if ("layout/h_layout_home_novice_task_0".equals(tag)) {
          return new HLayoutHomeNoviceTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_novice_task is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMEPLAN: {
        if ("layout/h_layout_home_plan_0".equals(tag)) {
          return new HLayoutHomePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMERANKING: {
        if ("layout/h_layout_home_ranking_0".equals(tag)) {
          return new HLayoutHomeRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMERANKINGITEM: {
        if ("layout/h_layout_home_ranking_item_0".equals(tag)) {
          return new HLayoutHomeRankingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_ranking_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMETODAYSCHEDULE: {
        if ("layout/h_layout_home_today_schedule_0".equals(tag)) {
          return new HLayoutHomeTodayScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_today_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMETODAYSCHEDULEITEMCONTENT: {
        if ("layout/h_layout_home_today_schedule_item_content_0".equals(tag)) {
          return new HLayoutHomeTodayScheduleItemContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_today_schedule_item_content is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMETODAYSCHEDULEPAGERITEM: {
        if ("layout/h_layout_home_today_schedule_pager_item_0".equals(tag)) {
          return new HLayoutHomeTodaySchedulePagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_today_schedule_pager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMETOOLBAR: {
        if ("layout/h_layout_home_tool_bar_0".equals(tag)) {
          return new HLayoutHomeToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_tool_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTHOMETOPIC: {
        if ("layout/h_layout_home_topic_0".equals(tag)) {
          return new HLayoutHomeTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_home_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTITEMKINGGANG: {
        if ("layout/h_layout_item_king_gang_0".equals(tag)) {
          return new HLayoutItemKingGangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_item_king_gang is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTITEMVIDEOPLAY: {
        if ("layout/h_layout_item_video_play_0".equals(tag)) {
          return new HLayoutItemVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_item_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTSETTARGET: {
        if ("layout/h_layout_set_target_0".equals(tag)) {
          return new HLayoutSetTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_set_target is invalid. Received: " + tag);
      }
      case  LAYOUT_HLAYOUTTARGETADAPTER: {
        if ("layout/h_layout_target_adapter_0".equals(tag)) {
          return new HLayoutTargetAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h_layout_target_adapter is invalid. Received: " + tag);
      }
      // Id 74, the highest. The string tested here must match the key stored for the same layout
      // in InnerLayoutIdLookup; otherwise getLayoutId and this check would disagree about which
      // tag belongs to the layout.
      case  LAYOUT_PPLANRECOMMENDLAYOUTITEM: {
        if ("layout/p_plan_recommend_layout_item_0".equals(tag)) {
          return new PPlanRecommendLayoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_plan_recommend_layout_item is invalid. Received: " + tag);
      }
    }
    // As in internalGetViewDataBinding0, only an id outside this method's range of 51 to 74
    // reaches this null.
    return null;
  }

  /**
   * Entry point for a layout inflated with a single root view. It returns null when layoutId is
   * not one of this module's layouts and throws RuntimeException when the root view has no tag.
   * Otherwise it returns the binding built by the switch method that owns the internal id, which
   * itself throws on a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown R.layout id reads back as 0 from the SparseIntArray, which the next check treats
    // as a layout this mapper does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 74, so testing for a positive value is the same as
    // testing that the key is present.
    if(localizedLayoutId > 0) {
      // The tag is read only after ownership is known, so views of foreign layouts are never
      // inspected here.
      final Object tag = view.getTag();
      // Every layout of this module needs a tagged root. With no tag the method fails at once,
      // before either switch, so a null tag never reaches the equals checks.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 74 ids into blocks of 50, one per switch method: ids 1 to 50 give 0 and ids 51
      // to 74 give 1. Subtracting 1 first keeps id 50 in block 0, since 50 / 50 alone would be 1.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers ids 1 to 50. The internal id is passed on unchanged so the cases compare
        // it against the same constants.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers ids 51 to 74, again passed on unchanged.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts this mapper does not own, and for an owned id whose block number has no
    // case; the latter cannot happen while every id stays at or below 100.
    return null;
  }

  /**
   * Handles layouts whose root is several views. A null or empty array gives null. For an owned
   * layout the first view must carry a tag or a RuntimeException is thrown, and every path that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come before views[0] is read, so neither a null array nor an
    // empty one can cause an exception here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Same ownership test as the single-view method: a foreign layout skips the tag check and
    // falls through to null.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message as the single-view method, so both paths fail the same way for an untagged
        // root.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Converts a binding tag such as "layout/h_layout_home_plan_0" into R.layout.h_layout_home_plan
   * through InnerLayoutIdLookup. It returns 0 for a null tag or a tag this module does not know.
   * The first call also runs the holder class's static initializer, which fills the map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read, so the holder class is not loaded for it.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and a miss comes back as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, so an unknown tag gives 0 instead of a
    // NullPointerException. 0 doubles as the result for an unknown layout, matching what
    // SparseIntArray gives for a missing key in getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a BR id in InnerBrLookup. The first call runs that holder's
   * static initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so an unknown id gives null
    // rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned as is, null included, so callers must be ready for null on ids outside
    // the table.
    return tmpVal;
  }

  /**
   * Builds a new list of fresh mapper instances on each call, one per library or module whose
   * bindings are used alongside these. This lets their layouts and BR ids be resolved together
   * with this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // 20 is only the starting capacity. Eighteen mappers are added below, so the list never grows
    // here, and the order of the add calls is the order of the returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    // The base adapters mapper of the AndroidX data binding library comes first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    // From here on come mappers from packages that share this class's package prefix, interleaved
    // with entries kept as comments.
    result.add(new com.evvevik.common.DataBinderMapperImpl());
    // com.evvevik.course's mapper is added by package in androidx.databinding.DataBinderMapperImpl (once it compiles).
    // result.add(new com.evvevik.course.DataBinderMapperImpl());
    result.add(new com.evvevik.devicedatareport.DataBinderMapperImpl());
    // com.evvevik.heartrate's mapper is added by package in androidx.databinding.DataBinderMapperImpl (once it compiles).
    // result.add(new com.evvevik.heartrate.DataBinderMapperImpl());
    result.add(new com.evvevik.home_export.DataBinderMapperImpl());
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.evvevik.vip.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    // Last of the eighteen entries; no duplicates appear in the list, though nothing in this
    // method checks for them.
    result.add(new yd.superplayer.DataBinderMapperImpl());
    // Callers receive a mutable ArrayList. Changes they make to it do not affect later calls,
    // because each call builds a new list.
    return result;
  }

  /**
   * Holder for the table from BR id to property name. As a nested class, its static block runs on
   * the first use of sKeys rather than when the outer class loads, so a mapper that never converts
   * BR ids never builds it.
   */
  private static class InnerBrLookup {
    /**
     * 16 is the initial capacity and also the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Ids 0, 1 and 2 are written as literal numbers and the rest come from BR constants.
      // SparseArray.put replaces an existing value, so two ids that coincided would leave only the
      // name put later.
      sKeys.put(0, "_all");
      sKeys.put(1, "arrowColor");
      sKeys.put(2, "bean");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.info, "info");
      sKeys.put(BR.isJy, "isJy");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.mIsJy, "mIsJy");
      sKeys.put(BR.num, "num");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.rowTitle, "rowTitle");
      sKeys.put(BR.rowValue, "rowValue");
      sKeys.put(BR.tag, "tag");
      sKeys.put(BR.time, "time");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.v, "v");
    }
  }

  /**
   * Reverse of the tag check: maps each "layout/<name>_0" tag to its R.layout id for getLayoutId.
   * Like InnerBrLookup, it is filled by its own static block the first time sKeys is touched.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 74 equals the number of entries. Each key must match, character for
     * character, the string compared in the switch case for the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Example: the tag "layout/h_activity_music_details_0" maps to
      // R.layout.h_activity_music_details. INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, and case 1
      // builds HActivityMusicDetailsBindingImpl, closing the loop from tag to layout id to
      // internal id to binding class.
      sKeys.put("layout/h_activity_music_details_0", R.layout.h_activity_music_details);
      sKeys.put("layout/h_activity_music_details_link_0", R.layout.h_activity_music_details_link);
      sKeys.put("layout/h_activity_music_hot_more_0", R.layout.h_activity_music_hot_more);
      sKeys.put("layout/h_activity_music_hot_more_item_0", R.layout.h_activity_music_hot_more_item);
      sKeys.put("layout/h_activity_music_item_0", R.layout.h_activity_music_item);
      sKeys.put("layout/h_activity_music_item_hot_0", R.layout.h_activity_music_item_hot);
      sKeys.put("layout/h_activity_music_item_recommend_0", R.layout.h_activity_music_item_recommend);
      sKeys.put("layout/h_activity_music_item_recommend_item_0", R.layout.h_activity_music_item_recommend_item);
      sKeys.put("layout/h_activity_music_item_special_0", R.layout.h_activity_music_item_special);
      sKeys.put("layout/h_activity_music_item_special_item_0", R.layout.h_activity_music_item_special_item);
      sKeys.put("layout/h_activity_music_item_theme_0", R.layout.h_activity_music_item_theme);
      sKeys.put("layout/h_activity_music_item_theme_item_0", R.layout.h_activity_music_item_theme_item);
      sKeys.put("layout/h_activity_music_label_0", R.layout.h_activity_music_label);
      sKeys.put("layout/h_activity_music_recommend_more_0", R.layout.h_activity_music_recommend_more);
      sKeys.put("layout/h_activity_music_recommend_more_item_0", R.layout.h_activity_music_recommend_more_item);
      sKeys.put("layout/h_activity_music_special_more_0", R.layout.h_activity_music_special_more);
      sKeys.put("layout/h_activity_music_special_more_item_0", R.layout.h_activity_music_special_more_item);
      sKeys.put("layout/h_activity_music_theme_more_0", R.layout.h_activity_music_theme_more);
      sKeys.put("layout/h_activity_music_theme_more_item_0", R.layout.h_activity_music_theme_more_item);
      sKeys.put("layout/h_activity_recommend_more_0", R.layout.h_activity_recommend_more);
      sKeys.put("layout/h_activity_recommend_more_item_0", R.layout.h_activity_recommend_more_item);
      sKeys.put("layout/h_activity_recommend_more_item_header_0", R.layout.h_activity_recommend_more_item_header);
      sKeys.put("layout/h_activity_target_0", R.layout.h_activity_target);
      sKeys.put("layout/h_adapter_course_mode_0", R.layout.h_adapter_course_mode);
      sKeys.put("layout/h_adapter_course_select_tag_0", R.layout.h_adapter_course_select_tag);
      sKeys.put("layout/h_adapter_course_select_target_0", R.layout.h_adapter_course_select_target);
      sKeys.put("layout/h_adapter_course_select_time_0", R.layout.h_adapter_course_select_time);
      sKeys.put("layout/h_avtivity_music_0", R.layout.h_avtivity_music);
      sKeys.put("layout/h_dialog_home_target_0", R.layout.h_dialog_home_target);
      sKeys.put("layout/h_dialog_music_hint_0", R.layout.h_dialog_music_hint);
      sKeys.put("layout/h_dialog_novice_task_0", R.layout.h_dialog_novice_task);
      sKeys.put("layout/h_dialog_novice_task_complete_0", R.layout.h_dialog_novice_task_complete);
      sKeys.put("layout/h_dialog_rate_mode_0", R.layout.h_dialog_rate_mode);
      sKeys.put("layout/h_dialog_target_select_0", R.layout.h_dialog_target_select);
      sKeys.put("layout/h_dialog_target_tag_0", R.layout.h_dialog_target_tag);
      sKeys.put("layout/h_dialog_update_progress_bar_0", R.layout.h_dialog_update_progress_bar);
      sKeys.put("layout/h_dialog_version_update_0", R.layout.h_dialog_version_update);
      sKeys.put("layout/h_fragment_home_ai_heart_rate_0", R.layout.h_fragment_home_ai_heart_rate);
      sKeys.put("layout/h_fragment_home_ai_plan_0", R.layout.h_fragment_home_ai_plan);
      sKeys.put("layout/h_fragment_home_device_item_0", R.layout.h_fragment_home_device_item);
      sKeys.put("layout/h_fragment_home_item_ip_course_0", R.layout.h_fragment_home_item_ip_course);
      sKeys.put("layout/h_fragment_home_item_king_gang_0", R.layout.h_fragment_home_item_king_gang);
      sKeys.put("layout/h_fragment_home_item_live_0", R.layout.h_fragment_home_item_live);
      sKeys.put("layout/h_fragment_home_item_live_full_0", R.layout.h_fragment_home_item_live_full);
      sKeys.put("layout/h_fragment_home_item_live_full_empty_0", R.layout.h_fragment_home_item_live_full_empty);
      sKeys.put("layout/h_fragment_home_item_location_video_0", R.layout.h_fragment_home_item_location_video);
      sKeys.put("layout/h_fragment_home_item_motion_0", R.layout.h_fragment_home_item_motion);
      sKeys.put("layout/h_fragment_home_item_recommend_0", R.layout.h_fragment_home_item_recommend);
      sKeys.put("layout/h_fragment_home_item_recommend_play_0", R.layout.h_fragment_home_item_recommend_play);
      sKeys.put("layout/h_fragment_home_item_top_pic_0", R.layout.h_fragment_home_item_top_pic);
      sKeys.put("layout/h_fragment_home_item_top_pic_item_0", R.layout.h_fragment_home_item_top_pic_item);
      sKeys.put("layout/h_fragment_homenew_0", R.layout.h_fragment_homenew);
      sKeys.put("layout/h_fragment_today_goal_0", R.layout.h_fragment_today_goal);
      sKeys.put("layout/h_fragment_today_goal_item_0", R.layout.h_fragment_today_goal_item);
      sKeys.put("layout/h_include_new_people_0", R.layout.h_include_new_people);
      sKeys.put("layout/h_item_jadapter_layout_0", R.layout.h_item_jadapter_layout);
      sKeys.put("layout/h_layout_home_daily_stretch_0", R.layout.h_layout_home_daily_stretch);
      sKeys.put("layout/h_layout_home_jcourse_layout_0", R.layout.h_layout_home_jcourse_layout);
      sKeys.put("layout/h_layout_home_list_0", R.layout.h_layout_home_list);
      sKeys.put("layout/h_layout_home_list1_0", R.layout.h_layout_home_list1);
      sKeys.put("layout/h_layout_home_novice_task_0", R.layout.h_layout_home_novice_task);
      sKeys.put("layout/h_layout_home_plan_0", R.layout.h_layout_home_plan);
      sKeys.put("layout/h_layout_home_ranking_0", R.layout.h_layout_home_ranking);
      sKeys.put("layout/h_layout_home_ranking_item_0", R.layout.h_layout_home_ranking_item);
      sKeys.put("layout/h_layout_home_today_schedule_0", R.layout.h_layout_home_today_schedule);
      sKeys.put("layout/h_layout_home_today_schedule_item_content_0", R.layout.h_layout_home_today_schedule_item_content);
      sKeys.put("layout/h_layout_home_today_schedule_pager_item_0", R.layout.h_layout_home_today_schedule_pager_item);
      sKeys.put("layout/h_layout_home_tool_bar_0", R.layout.h_layout_home_tool_bar);
      sKeys.put("layout/h_layout_home_topic_0", R.layout.h_layout_home_topic);
      sKeys.put("layout/h_layout_item_king_gang_0", R.layout.h_layout_item_king_gang);
      sKeys.put("layout/h_layout_item_video_play_0", R.layout.h_layout_item_video_play);
      sKeys.put("layout/h_layout_set_target_0", R.layout.h_layout_set_target);
      sKeys.put("layout/h_layout_target_adapter_0", R.layout.h_layout_target_adapter);
      // Last of the 74 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP but not here would
      // still bind through getDataBinder, yet getLayoutId would return 0 for its tag.
      sKeys.put("layout/p_plan_recommend_layout_item_0", R.layout.p_plan_recommend_layout_item);
    }
  }
}
