/*
 * Maps the player module's layout resource ids to their data binding classes and checks each
 * inflated root view's tag before building its binding. A static table turns a layout resource id
 * into a dense internal number from 1 to 63. getDataBinder uses that number to pick one of two
 * switch methods, and each compares the root view's tag string with the expected one, then
 * constructs the matching binding or throws. getLayoutId and convertBrIdToString do the reverse
 * lookups, from tag string to layout resource id and from binding variable id to its name, through
 * two nested tables that load on first use. collectDependencies returns one fresh mapper object
 * for each of sixteen other packages, and all tables are filled once in static initializers and
 * only read afterwards.
 */
package com.evvevik.player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.databinding.PActivityDebugBindingImpl;
import com.evvevik.player.databinding.PActivityRouteTrainBindingImpl;
import com.evvevik.player.databinding.PActivityVideoPlayerBindingImpl;
import com.evvevik.player.databinding.PDialogChallengeRankDescBindingImpl;
import com.evvevik.player.databinding.PDialogChallengeResultBindingImpl;
import com.evvevik.player.databinding.PDialogChallengeTipBindingImpl;
import com.evvevik.player.databinding.PDialogDisconnectBindingImpl;
import com.evvevik.player.databinding.PDialogExitFeedbackBindingImpl;
import com.evvevik.player.databinding.PDialogExitFeedbackItemBindingImpl;
import com.evvevik.player.databinding.PDialogFragmentVideoPlayerBarrageBindingImpl;
import com.evvevik.player.databinding.PDialogLiveDescBindingImpl;
import com.evvevik.player.databinding.PDialogMeritHintBindingImpl;
import com.evvevik.player.databinding.PDialogMusicSelectBindingImpl;
import com.evvevik.player.databinding.PDialogMusicSelectItemBindingImpl;
import com.evvevik.player.databinding.PDialogRecordedHrCoachGuideBindingImpl;
import com.evvevik.player.databinding.PDialogResolutionBindingImpl;
import com.evvevik.player.databinding.PDialogResolutionItemBindingImpl;
import com.evvevik.player.databinding.PDialogReturnBindingImpl;
import com.evvevik.player.databinding.PDialogRouteTrainFinishBindingImpl;
import com.evvevik.player.databinding.PDialogVideoHintBindingImpl;
import com.evvevik.player.databinding.PDialogVideoMallBindingImpl;
import com.evvevik.player.databinding.PDialogVideoSettingMoreBindingImpl;
import com.evvevik.player.databinding.PDialogVideoVipOpenBindingImpl;
import com.evvevik.player.databinding.PFragmentRecordedHeartRateOverlayBindingImpl;
import com.evvevik.player.databinding.PFragmentRecordedHrBarrageBindingImpl;
import com.evvevik.player.databinding.PFragmentRecordedHrChartBindingImpl;
import com.evvevik.player.databinding.PFragmentRecordedHrRightChromeBindingImpl;
import com.evvevik.player.databinding.PFragmentRecordedHrSidePanelBindingImpl;
import com.evvevik.player.databinding.PFragmentRouteTrainDataBindingImpl;
import com.evvevik.player.databinding.PFragmentRouteTrainDataItemBindingImpl;
import com.evvevik.player.databinding.PFragmentRouteTrainUserBindingImpl;
import com.evvevik.player.databinding.PFragmentRouteTrainUserItemBindingImpl;
import com.evvevik.player.databinding.PFragmentRouteTrainVoteBindingImpl;
import com.evvevik.player.databinding.PFragmentToastItemBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerAddReportBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerBarBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerBarrageBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerDescBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerFoodBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerInfoBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerInfoItemBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerInfoItemDashBoardBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerInfoParagraphBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerLiveDisconnectBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingConsumeBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingItemBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingItemFooterBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingItemHeaderBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingMyItemBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerRateBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerToolsBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerVipBindingImpl;
import com.evvevik.player.databinding.PFragmentVideoPlayerVipShowBindingImpl;
import com.evvevik.player.databinding.PFragmentVideochallengerankBindingImpl;
import com.evvevik.player.databinding.PFragmentVideochallengerankItemBindingImpl;
import com.evvevik.player.databinding.PFragmentVideomallBindingImpl;
import com.evvevik.player.databinding.PItemHotBarrageBindingImpl;
import com.evvevik.player.databinding.PLayoutItemCourseRankListBindingImpl;
import com.evvevik.player.databinding.PViewBarBindingImpl;
import com.evvevik.player.databinding.PViewBarItemBindingImpl;
import com.evvevik.player.databinding.PViewJyToastBindingImpl;
import com.evvevik.player.databinding.PViewVipToastBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its overrides of DataBinderMapper are the entry points the binding runtime calls. It keeps no
 * instance fields, so every instance behaves the same and reads the same static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run densely from 1 to 63 with no gaps or repeats. Zero stays unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module". A new layout needs a number here, a put in the static block, a case in the
   * switch method that covers its range, and a tag key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_PACTIVITYDEBUG = 1;

  private static final int LAYOUT_PACTIVITYROUTETRAIN = 2;

  private static final int LAYOUT_PACTIVITYVIDEOPLAYER = 3;

  private static final int LAYOUT_PDIALOGCHALLENGERANKDESC = 4;

  private static final int LAYOUT_PDIALOGCHALLENGERESULT = 5;

  private static final int LAYOUT_PDIALOGCHALLENGETIP = 6;

  private static final int LAYOUT_PDIALOGDISCONNECT = 7;

  private static final int LAYOUT_PDIALOGEXITFEEDBACK = 8;

  private static final int LAYOUT_PDIALOGEXITFEEDBACKITEM = 9;

  private static final int LAYOUT_PDIALOGFRAGMENTVIDEOPLAYERBARRAGE = 10;

  private static final int LAYOUT_PDIALOGLIVEDESC = 11;

  private static final int LAYOUT_PDIALOGMERITHINT = 12;

  private static final int LAYOUT_PDIALOGMUSICSELECT = 13;

  private static final int LAYOUT_PDIALOGMUSICSELECTITEM = 14;

  private static final int LAYOUT_PDIALOGRECORDEDHRCOACHGUIDE = 15;

  private static final int LAYOUT_PDIALOGRESOLUTION = 16;

  private static final int LAYOUT_PDIALOGRESOLUTIONITEM = 17;

  private static final int LAYOUT_PDIALOGRETURN = 18;

  private static final int LAYOUT_PDIALOGROUTETRAINFINISH = 19;

  private static final int LAYOUT_PDIALOGVIDEOHINT = 20;

  private static final int LAYOUT_PDIALOGVIDEOMALL = 21;

  private static final int LAYOUT_PDIALOGVIDEOSETTINGMORE = 22;

  private static final int LAYOUT_PDIALOGVIDEOVIPOPEN = 23;

  private static final int LAYOUT_PFRAGMENTRECORDEDHEARTRATEOVERLAY = 24;

  private static final int LAYOUT_PFRAGMENTRECORDEDHRBARRAGE = 25;

  private static final int LAYOUT_PFRAGMENTRECORDEDHRCHART = 26;

  private static final int LAYOUT_PFRAGMENTRECORDEDHRRIGHTCHROME = 27;

  private static final int LAYOUT_PFRAGMENTRECORDEDHRSIDEPANEL = 28;

  private static final int LAYOUT_PFRAGMENTROUTETRAINDATA = 29;

  private static final int LAYOUT_PFRAGMENTROUTETRAINDATAITEM = 30;

  private static final int LAYOUT_PFRAGMENTROUTETRAINUSER = 31;

  private static final int LAYOUT_PFRAGMENTROUTETRAINUSERITEM = 32;

  private static final int LAYOUT_PFRAGMENTROUTETRAINVOTE = 33;

  private static final int LAYOUT_PFRAGMENTTOASTITEM = 34;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERADDREPORT = 35;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERBAR = 36;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERBARRAGE = 37;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERDESC = 38;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERFOOD = 39;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERINFO = 40;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERINFOITEM = 41;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERINFOITEMDASHBOARD = 42;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERINFOPARAGRAPH = 43;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERLIVEDISCONNECT = 44;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERRANKING = 45;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGCONSUME = 46;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGITEM = 47;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGITEMFOOTER = 48;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGITEMHEADER = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0 in
   * getDataBinder.
   */
  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGMYITEM = 50;

  /**
   * Id 51 starts the second group: (51 - 1) / 50 = 1, so its case lives in
   * internalGetViewDataBinding1. Placed in the first switch method instead, it would never be
   * reached.
   */
  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERRATE = 51;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERTOOLS = 52;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERVIP = 53;

  private static final int LAYOUT_PFRAGMENTVIDEOPLAYERVIPSHOW = 54;

  private static final int LAYOUT_PFRAGMENTVIDEOCHALLENGERANK = 55;

  private static final int LAYOUT_PFRAGMENTVIDEOCHALLENGERANKITEM = 56;

  private static final int LAYOUT_PFRAGMENTVIDEOMALL = 57;

  private static final int LAYOUT_PITEMHOTBARRAGE = 58;

  private static final int LAYOUT_PLAYOUTITEMCOURSERANKLIST = 59;

  private static final int LAYOUT_PVIEWBAR = 60;

  private static final int LAYOUT_PVIEWBARITEM = 61;

  private static final int LAYOUT_PVIEWJYTOAST = 62;

  /**
   * This is the highest id. Because (63 - 1) / 50 = 1, the second group covers 51 through 63. Ids
   * up to 100 would still fall in that group, while 101 gives 2, which getDataBinder has no branch
   * for.
   */
  private static final int LAYOUT_PVIEWVIPTOAST = 63;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The argument 63 only
   * sizes the backing arrays for the 63 entries put in the static block; more puts would still
   * fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Each put pairs a layout resource with its own constant. A layout left out here is never
    // bound by getDataBinder, which returns null for it even if a case exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_activity_debug, LAYOUT_PACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_activity_route_train, LAYOUT_PACTIVITYROUTETRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_activity_video_player, LAYOUT_PACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_challenge_rank_desc, LAYOUT_PDIALOGCHALLENGERANKDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_challenge_result, LAYOUT_PDIALOGCHALLENGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_challenge_tip, LAYOUT_PDIALOGCHALLENGETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_disconnect, LAYOUT_PDIALOGDISCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_exit_feedback, LAYOUT_PDIALOGEXITFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_exit_feedback_item, LAYOUT_PDIALOGEXITFEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_fragment_video_player_barrage, LAYOUT_PDIALOGFRAGMENTVIDEOPLAYERBARRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_live_desc, LAYOUT_PDIALOGLIVEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_merit_hint, LAYOUT_PDIALOGMERITHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_music_select, LAYOUT_PDIALOGMUSICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_music_select_item, LAYOUT_PDIALOGMUSICSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_recorded_hr_coach_guide, LAYOUT_PDIALOGRECORDEDHRCOACHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_resolution, LAYOUT_PDIALOGRESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_resolution_item, LAYOUT_PDIALOGRESOLUTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_return, LAYOUT_PDIALOGRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_route_train_finish, LAYOUT_PDIALOGROUTETRAINFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_video_hint, LAYOUT_PDIALOGVIDEOHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_video_mall, LAYOUT_PDIALOGVIDEOMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_video_setting_more, LAYOUT_PDIALOGVIDEOSETTINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_dialog_video_vip_open, LAYOUT_PDIALOGVIDEOVIPOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_recorded_heart_rate_overlay, LAYOUT_PFRAGMENTRECORDEDHEARTRATEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_recorded_hr_barrage, LAYOUT_PFRAGMENTRECORDEDHRBARRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_recorded_hr_chart, LAYOUT_PFRAGMENTRECORDEDHRCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_recorded_hr_right_chrome, LAYOUT_PFRAGMENTRECORDEDHRRIGHTCHROME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_recorded_hr_side_panel, LAYOUT_PFRAGMENTRECORDEDHRSIDEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_route_train_data, LAYOUT_PFRAGMENTROUTETRAINDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_route_train_data_item, LAYOUT_PFRAGMENTROUTETRAINDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_route_train_user, LAYOUT_PFRAGMENTROUTETRAINUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_route_train_user_item, LAYOUT_PFRAGMENTROUTETRAINUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_route_train_vote, LAYOUT_PFRAGMENTROUTETRAINVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_toast_item, LAYOUT_PFRAGMENTTOASTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_add_report, LAYOUT_PFRAGMENTVIDEOPLAYERADDREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_bar, LAYOUT_PFRAGMENTVIDEOPLAYERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_barrage, LAYOUT_PFRAGMENTVIDEOPLAYERBARRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_desc, LAYOUT_PFRAGMENTVIDEOPLAYERDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_food, LAYOUT_PFRAGMENTVIDEOPLAYERFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_info, LAYOUT_PFRAGMENTVIDEOPLAYERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_info_item, LAYOUT_PFRAGMENTVIDEOPLAYERINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_info_item_dash_board, LAYOUT_PFRAGMENTVIDEOPLAYERINFOITEMDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_info_paragraph, LAYOUT_PFRAGMENTVIDEOPLAYERINFOPARAGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_live_disconnect, LAYOUT_PFRAGMENTVIDEOPLAYERLIVEDISCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_ranking, LAYOUT_PFRAGMENTVIDEOPLAYERRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_ranking_consume, LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGCONSUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_ranking_item, LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_ranking_item_footer, LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_ranking_item_header, LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_ranking_my_item, LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGMYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_rate, LAYOUT_PFRAGMENTVIDEOPLAYERRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_tools, LAYOUT_PFRAGMENTVIDEOPLAYERTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_vip, LAYOUT_PFRAGMENTVIDEOPLAYERVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_video_player_vip_show, LAYOUT_PFRAGMENTVIDEOPLAYERVIPSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_videochallengerank, LAYOUT_PFRAGMENTVIDEOCHALLENGERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_videochallengerank_item, LAYOUT_PFRAGMENTVIDEOCHALLENGERANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_fragment_videomall, LAYOUT_PFRAGMENTVIDEOMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_item_hot_barrage, LAYOUT_PITEMHOTBARRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_layout_item_course_rank_list, LAYOUT_PLAYOUTITEMCOURSERANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_view_bar, LAYOUT_PVIEWBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_view_bar_item, LAYOUT_PVIEWBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_view_jy_toast, LAYOUT_PVIEWJYTOAST);
    // The block runs once, when the class is initialized, so the table is complete before any
    // getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p_view_vip_toast, LAYOUT_PVIEWVIPTOAST);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag string
   * expected for that layout. Any other non-null tag throws IllegalArgumentException naming the
   * layout and the tag received, instead of binding a view whose structure may not fit the class.
   * The caller has already rejected a null tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch runs on the dense internal id rather than on R.layout values, so the case labels
    // are compile-time constants declared in this class.
    switch (internalId) {
      // Each case body is its own block and ends in a return or a throw, so no case falls through
      // into the next.
      case  LAYOUT_PACTIVITYDEBUG: {
        // Calling equals on the literal means a tag that is not a String does not fail here; it
        // simply fails the comparison and leads to the exception below. For example, a view tagged
        // "layout/p_activity_debug_0" gets a PActivityDebugBindingImpl.
        if ("layout/p_activity_debug_0".equals(tag)) {
          return new PActivityDebugBindingImpl(component, view);
        }
        // The message concatenates the tag object, so its toString value shows in the error and
        // tells which layout's root the view really came from.
        throw new IllegalArgumentException("The tag for p_activity_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_PACTIVITYROUTETRAIN: {
        if ("layout/p_activity_route_train_0".equals(tag)) {
          return new PActivityRouteTrainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_activity_route_train is invalid. Received: " + tag);
      }
      case  LAYOUT_PACTIVITYVIDEOPLAYER: {
        if ("layout/p_activity_video_player_0".equals(tag)) {
          return new PActivityVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_activity_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGCHALLENGERANKDESC: {
        if ("layout/p_dialog_challenge_rank_desc_0".equals(tag)) {
          return new PDialogChallengeRankDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_challenge_rank_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGCHALLENGERESULT: {
        if ("layout/p_dialog_challenge_result_0".equals(tag)) {
          return new PDialogChallengeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_challenge_result is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGCHALLENGETIP: {
        if ("layout/p_dialog_challenge_tip_0".equals(tag)) {
          return new PDialogChallengeTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_challenge_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGDISCONNECT: {
        if ("layout/p_dialog_disconnect_0".equals(tag)) {
          return new PDialogDisconnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_disconnect is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGEXITFEEDBACK: {
        if ("layout/p_dialog_exit_feedback_0".equals(tag)) {
          return new PDialogExitFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_exit_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGEXITFEEDBACKITEM: {
        if ("layout/p_dialog_exit_feedback_item_0".equals(tag)) {
          return new PDialogExitFeedbackItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_exit_feedback_item is invalid. Received: " + tag);
      }
      // Internal id 10. The class name joins the resource words into DialogFragment, while the tag
      // keeps the underscored resource name, and only the tag spelling is compared.
      case  LAYOUT_PDIALOGFRAGMENTVIDEOPLAYERBARRAGE: {
        if ("layout/p_dialog_fragment_video_player_barrage_0".equals(tag)) {
          return new PDialogFragmentVideoPlayerBarrageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_fragment_video_player_barrage is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGLIVEDESC: {
        if ("layout/p_dialog_live_desc_0".equals(tag)) {
          return new PDialogLiveDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_live_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGMERITHINT: {
        if ("layout/p_dialog_merit_hint_0".equals(tag)) {
          return new PDialogMeritHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_merit_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGMUSICSELECT: {
        if ("layout/p_dialog_music_select_0".equals(tag)) {
          return new PDialogMusicSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_music_select is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGMUSICSELECTITEM: {
        if ("layout/p_dialog_music_select_item_0".equals(tag)) {
          return new PDialogMusicSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_music_select_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGRECORDEDHRCOACHGUIDE: {
        if ("layout/p_dialog_recorded_hr_coach_guide_0".equals(tag)) {
          return new PDialogRecordedHrCoachGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_recorded_hr_coach_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGRESOLUTION: {
        if ("layout/p_dialog_resolution_0".equals(tag)) {
          return new PDialogResolutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_resolution is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGRESOLUTIONITEM: {
        if ("layout/p_dialog_resolution_item_0".equals(tag)) {
          return new PDialogResolutionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_resolution_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGRETURN: {
        if ("layout/p_dialog_return_0".equals(tag)) {
          return new PDialogReturnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_return is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGROUTETRAINFINISH: {
        if ("layout/p_dialog_route_train_finish_0".equals(tag)) {
          return new PDialogRouteTrainFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_route_train_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGVIDEOHINT: {
        if ("layout/p_dialog_video_hint_0".equals(tag)) {
          return new PDialogVideoHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_video_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGVIDEOMALL: {
        if ("layout/p_dialog_video_mall_0".equals(tag)) {
          return new PDialogVideoMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_video_mall is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGVIDEOSETTINGMORE: {
        if ("layout/p_dialog_video_setting_more_0".equals(tag)) {
          return new PDialogVideoSettingMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_video_setting_more is invalid. Received: " + tag);
      }
      case  LAYOUT_PDIALOGVIDEOVIPOPEN: {
        if ("layout/p_dialog_video_vip_open_0".equals(tag)) {
          return new PDialogVideoVipOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_dialog_video_vip_open is invalid. Received: " + tag);
      }
      // Ids 24 to 28 share the recorded heart rate prefix. Each still has its own tag and class,
      // and a shared prefix never lets one tag pass another case, because equals compares the
      // whole string.
      case  LAYOUT_PFRAGMENTRECORDEDHEARTRATEOVERLAY: {
        if ("layout/p_fragment_recorded_heart_rate_overlay_0".equals(tag)) {
          return new PFragmentRecordedHeartRateOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_recorded_heart_rate_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTRECORDEDHRBARRAGE: {
        if ("layout/p_fragment_recorded_hr_barrage_0".equals(tag)) {
          return new PFragmentRecordedHrBarrageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_recorded_hr_barrage is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTRECORDEDHRCHART: {
        if ("layout/p_fragment_recorded_hr_chart_0".equals(tag)) {
          return new PFragmentRecordedHrChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_recorded_hr_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTRECORDEDHRRIGHTCHROME: {
        if ("layout/p_fragment_recorded_hr_right_chrome_0".equals(tag)) {
          return new PFragmentRecordedHrRightChromeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_recorded_hr_right_chrome is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTRECORDEDHRSIDEPANEL: {
        if ("layout/p_fragment_recorded_hr_side_panel_0".equals(tag)) {
          return new PFragmentRecordedHrSidePanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_recorded_hr_side_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTROUTETRAINDATA: {
        if ("layout/p_fragment_route_train_data_0".equals(tag)) {
          return new PFragmentRouteTrainDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_route_train_data is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTROUTETRAINDATAITEM: {
        if ("layout/p_fragment_route_train_data_item_0".equals(tag)) {
          return new PFragmentRouteTrainDataItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_route_train_data_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTROUTETRAINUSER: {
        if ("layout/p_fragment_route_train_user_0".equals(tag)) {
          return new PFragmentRouteTrainUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_route_train_user is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTROUTETRAINUSERITEM: {
        if ("layout/p_fragment_route_train_user_item_0".equals(tag)) {
          return new PFragmentRouteTrainUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_route_train_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTROUTETRAINVOTE: {
        if ("layout/p_fragment_route_train_vote_0".equals(tag)) {
          return new PFragmentRouteTrainVoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_route_train_vote is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTTOASTITEM: {
        if ("layout/p_fragment_toast_item_0".equals(tag)) {
          return new PFragmentToastItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_toast_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERADDREPORT: {
        if ("layout/p_fragment_video_player_add_report_0".equals(tag)) {
          return new PFragmentVideoPlayerAddReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_add_report is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERBAR: {
        if ("layout/p_fragment_video_player_bar_0".equals(tag)) {
          return new PFragmentVideoPlayerBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERBARRAGE: {
        if ("layout/p_fragment_video_player_barrage_0".equals(tag)) {
          return new PFragmentVideoPlayerBarrageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_barrage is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERDESC: {
        if ("layout/p_fragment_video_player_desc_0".equals(tag)) {
          return new PFragmentVideoPlayerDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERFOOD: {
        if ("layout/p_fragment_video_player_food_0".equals(tag)) {
          return new PFragmentVideoPlayerFoodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_food is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERINFO: {
        if ("layout/p_fragment_video_player_info_0".equals(tag)) {
          return new PFragmentVideoPlayerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERINFOITEM: {
        if ("layout/p_fragment_video_player_info_item_0".equals(tag)) {
          return new PFragmentVideoPlayerInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_info_item is invalid. Received: " + tag);
      }
      // The tag keeps the resource spelling "dash_board" with an underscore, while the class name
      // spells it DashBoard. The check uses the tag spelling.
      case  LAYOUT_PFRAGMENTVIDEOPLAYERINFOITEMDASHBOARD: {
        if ("layout/p_fragment_video_player_info_item_dash_board_0".equals(tag)) {
          return new PFragmentVideoPlayerInfoItemDashBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_info_item_dash_board is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERINFOPARAGRAPH: {
        if ("layout/p_fragment_video_player_info_paragraph_0".equals(tag)) {
          return new PFragmentVideoPlayerInfoParagraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_info_paragraph is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERLIVEDISCONNECT: {
        if ("layout/p_fragment_video_player_live_disconnect_0".equals(tag)) {
          return new PFragmentVideoPlayerLiveDisconnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_live_disconnect is invalid. Received: " + tag);
      }
      // Ids 45 to 50 cover the ranking layouts. Id 50 (my_item) is the last id the first method
      // handles, so a new ranking layout given id 51 or above needs its case in the second method.
      case  LAYOUT_PFRAGMENTVIDEOPLAYERRANKING: {
        if ("layout/p_fragment_video_player_ranking_0".equals(tag)) {
          return new PFragmentVideoPlayerRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGCONSUME: {
        if ("layout/p_fragment_video_player_ranking_consume_0".equals(tag)) {
          return new PFragmentVideoPlayerRankingConsumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_ranking_consume is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGITEM: {
        if ("layout/p_fragment_video_player_ranking_item_0".equals(tag)) {
          return new PFragmentVideoPlayerRankingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_ranking_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGITEMFOOTER: {
        if ("layout/p_fragment_video_player_ranking_item_footer_0".equals(tag)) {
          return new PFragmentVideoPlayerRankingItemFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_ranking_item_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGITEMHEADER: {
        if ("layout/p_fragment_video_player_ranking_item_header_0".equals(tag)) {
          return new PFragmentVideoPlayerRankingItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_ranking_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERRANKINGMYITEM: {
        if ("layout/p_fragment_video_player_ranking_my_item_0".equals(tag)) {
          return new PFragmentVideoPlayerRankingMyItemBindingImpl(component, view);
        }
        // Last case of the first group, internal id 50. Its tag must end in "ranking_my_item_0"; a
        // tag for the plain ranking item does not match.
        throw new IllegalArgumentException("The tag for p_fragment_video_player_ranking_my_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here, such as 51 to 63. getDataBinder never sends those
    // here, because its division routes them to internalGetViewDataBinding1.
    return null;
  }

  /**
   * Holds internal ids 51 to 63 with the same tag checks as internalGetViewDataBinding0. The split
   * point matches the divisor 50 in getDataBinder, so moving a case from one method to the other
   * without changing that division makes it unreachable.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // A root view tagged "layout/p_fragment_video_player_rate_0" gets a
      // PFragmentVideoPlayerRateBindingImpl; any other non-null tag throws.
      case  LAYOUT_PFRAGMENTVIDEOPLAYERRATE: {
        if ("layout/p_fragment_video_player_rate_0".equals(tag)) {
          return new PFragmentVideoPlayerRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_rate is invalid. Received: " + tag);
      }
      // Every case here follows the first method's pattern: compare against a literal tag, then
      // construct the binding or throw.
      case  LAYOUT_PFRAGMENTVIDEOPLAYERTOOLS: {
        if ("layout/p_fragment_video_player_tools_0".equals(tag)) {
          return new PFragmentVideoPlayerToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERVIP: {
        if ("layout/p_fragment_video_player_vip_0".equals(tag)) {
          return new PFragmentVideoPlayerVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOPLAYERVIPSHOW: {
        if ("layout/p_fragment_video_player_vip_show_0".equals(tag)) {
          return new PFragmentVideoPlayerVipShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_video_player_vip_show is invalid. Received: " + tag);
      }
      // The resource name "p_fragment_videochallengerank" is one unsplit run of lowercase words,
      // so both the tag and the class name PFragmentVideochallengerank keep it unsplit.
      case  LAYOUT_PFRAGMENTVIDEOCHALLENGERANK: {
        if ("layout/p_fragment_videochallengerank_0".equals(tag)) {
          return new PFragmentVideochallengerankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_videochallengerank is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOCHALLENGERANKITEM: {
        if ("layout/p_fragment_videochallengerank_item_0".equals(tag)) {
          return new PFragmentVideochallengerankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_videochallengerank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PFRAGMENTVIDEOMALL: {
        if ("layout/p_fragment_videomall_0".equals(tag)) {
          return new PFragmentVideomallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_fragment_videomall is invalid. Received: " + tag);
      }
      case  LAYOUT_PITEMHOTBARRAGE: {
        if ("layout/p_item_hot_barrage_0".equals(tag)) {
          return new PItemHotBarrageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_item_hot_barrage is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYOUTITEMCOURSERANKLIST: {
        if ("layout/p_layout_item_course_rank_list_0".equals(tag)) {
          return new PLayoutItemCourseRankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_layout_item_course_rank_list is invalid. Received: " + tag);
      }
      // Ids 60 and 61 differ only by the "_item" suffix. Because equals needs the whole string,
      // "layout/p_view_bar_item_0" does not pass this case, and the reverse holds in the next one.
      case  LAYOUT_PVIEWBAR: {
        if ("layout/p_view_bar_0".equals(tag)) {
          return new PViewBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_view_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_PVIEWBARITEM: {
        if ("layout/p_view_bar_item_0".equals(tag)) {
          return new PViewBarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_view_bar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PVIEWJYTOAST: {
        if ("layout/p_view_jy_toast_0".equals(tag)) {
          return new PViewJyToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_view_jy_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_PVIEWVIPTOAST: {
        if ("layout/p_view_vip_toast_0".equals(tag)) {
          return new PViewVipToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for p_view_vip_toast is invalid. Received: " + tag);
      }
    }
    // Returned for ids 1 to 50 or any other value without a case here.
    return null;
  }

  /**
   * Entry point for a layout inflated with a single root view. An unknown layout id gives null
   * rather than an exception, while a known one either yields its binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, for example for a layout resource of
    // another module, so the check below separates known layouts from unknown ones.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views from layouts outside this table
      // are never required to carry a tag here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class. It fails at
      // once with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups ids fifty at a time: ids 1 to 50 give 0 and ids 51 to 63 give 1.
      // For example, LAYOUT_PVIEWBAR is 60, and (60 - 1) / 50 = 1, so internalGetViewDataBinding1
      // handles it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Ids 1 to 50 land here. internalGetViewDataBinding0 either returns a binding or throws
          // on a bad tag; its null return is reached only for an id it has no case for.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 63 land here. A tag mismatch throws out of this call instead of falling
          // through to the null at the end of the method.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, and for a group index with no
    // branch above.
    return null;
  }

  /**
   * Variant for a layout inflated with several root views. It runs the same lookup and tag check
   * as the single-view overload, but only on the first root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 again means the layout is not one of this
    // module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; the other roots in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first root throws the same RuntimeException as the
        // single-view overload.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every layout that passes the tag check falls through to return
      // null. No binding object is built through this overload for any of the 63 layouts.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    // Returned for null or empty input, for unknown layouts, and, given the empty switch above,
    // for known ones as well.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id. For example,
   * "layout/p_view_bar_0" returns R.layout.p_view_bar.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 at once, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // tag table is built on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Zero stands for "no layout". The null check guards the unboxing, so an unknown tag yields 0
    // instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup, which, like the tag table, loads
   * on its first use.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id not in the table, and that null is handed straight
    // back. For example, id 0 gives "_all", and any id not put below gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list in which every element is a newly constructed mapper, so callers
   * never share instances through this method.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 16 equals the number of add calls below, so the list never has to grow while
    // it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    // The first entry is the androidx data binding base adapters mapper. Each mapper here is named
    // by its fully qualified class, because every one of them has the same simple name as this
    // class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    // Mappers from sibling packages under the same root package sit in the same list as the
    // others. The list order is simply the order of these add calls.
    result.add(new com.evvevik.common.DataBinderMapperImpl());
    result.add(new com.evvevik.devicedatareport.DataBinderMapperImpl());
    result.add(new com.evvevik.heartrate.DataBinderMapperImpl());
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    // The returned ArrayList is mutable, but a caller's changes never reach later calls, since
    // each call builds its own list.
    return result;
  }

  /**
   * Keeping the table in a nested static class defers filling it until convertBrIdToString first
   * reads sKeys, because a Java class is initialized on the first use of its static field.
   */
  private static class InnerBrLookup {
    /**
     * Seven entries, the fixed "_all" at 0 plus six binding variables, match the capacity of 7 and
     * the puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is put under the literal key 0, not a BR field, and names "_all".
      sKeys.put(0, "_all");
      // Each value is the variable's name as written, and each key is that variable's int id from
      // this module's BR class.
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.num, "num");
      sKeys.put(BR.rowTitle, "rowTitle");
      sKeys.put(BR.rowValue, "rowValue");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.v, "v");
    }
  }

  /**
   * Table from tag string to layout id, read only by getLayoutId. Like InnerBrLookup, it is nested
   * so that it is filled on first lookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 63 keys, one per layout constant above. The capacity argument is only a starting size,
     * not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key is the exact tag string that the matching case in the switch methods compares
      // against, so renaming a layout means changing both places together. For example,
      // "layout/p_activity_debug_0" maps to R.layout.p_activity_debug, whose internal id is 1.
      sKeys.put("layout/p_activity_debug_0", R.layout.p_activity_debug);
      sKeys.put("layout/p_activity_route_train_0", R.layout.p_activity_route_train);
      sKeys.put("layout/p_activity_video_player_0", R.layout.p_activity_video_player);
      sKeys.put("layout/p_dialog_challenge_rank_desc_0", R.layout.p_dialog_challenge_rank_desc);
      sKeys.put("layout/p_dialog_challenge_result_0", R.layout.p_dialog_challenge_result);
      sKeys.put("layout/p_dialog_challenge_tip_0", R.layout.p_dialog_challenge_tip);
      sKeys.put("layout/p_dialog_disconnect_0", R.layout.p_dialog_disconnect);
      sKeys.put("layout/p_dialog_exit_feedback_0", R.layout.p_dialog_exit_feedback);
      sKeys.put("layout/p_dialog_exit_feedback_item_0", R.layout.p_dialog_exit_feedback_item);
      sKeys.put("layout/p_dialog_fragment_video_player_barrage_0", R.layout.p_dialog_fragment_video_player_barrage);
      sKeys.put("layout/p_dialog_live_desc_0", R.layout.p_dialog_live_desc);
      sKeys.put("layout/p_dialog_merit_hint_0", R.layout.p_dialog_merit_hint);
      sKeys.put("layout/p_dialog_music_select_0", R.layout.p_dialog_music_select);
      sKeys.put("layout/p_dialog_music_select_item_0", R.layout.p_dialog_music_select_item);
      sKeys.put("layout/p_dialog_recorded_hr_coach_guide_0", R.layout.p_dialog_recorded_hr_coach_guide);
      sKeys.put("layout/p_dialog_resolution_0", R.layout.p_dialog_resolution);
      sKeys.put("layout/p_dialog_resolution_item_0", R.layout.p_dialog_resolution_item);
      sKeys.put("layout/p_dialog_return_0", R.layout.p_dialog_return);
      sKeys.put("layout/p_dialog_route_train_finish_0", R.layout.p_dialog_route_train_finish);
      sKeys.put("layout/p_dialog_video_hint_0", R.layout.p_dialog_video_hint);
      sKeys.put("layout/p_dialog_video_mall_0", R.layout.p_dialog_video_mall);
      sKeys.put("layout/p_dialog_video_setting_more_0", R.layout.p_dialog_video_setting_more);
      sKeys.put("layout/p_dialog_video_vip_open_0", R.layout.p_dialog_video_vip_open);
      sKeys.put("layout/p_fragment_recorded_heart_rate_overlay_0", R.layout.p_fragment_recorded_heart_rate_overlay);
      sKeys.put("layout/p_fragment_recorded_hr_barrage_0", R.layout.p_fragment_recorded_hr_barrage);
      sKeys.put("layout/p_fragment_recorded_hr_chart_0", R.layout.p_fragment_recorded_hr_chart);
      sKeys.put("layout/p_fragment_recorded_hr_right_chrome_0", R.layout.p_fragment_recorded_hr_right_chrome);
      sKeys.put("layout/p_fragment_recorded_hr_side_panel_0", R.layout.p_fragment_recorded_hr_side_panel);
      sKeys.put("layout/p_fragment_route_train_data_0", R.layout.p_fragment_route_train_data);
      sKeys.put("layout/p_fragment_route_train_data_item_0", R.layout.p_fragment_route_train_data_item);
      sKeys.put("layout/p_fragment_route_train_user_0", R.layout.p_fragment_route_train_user);
      sKeys.put("layout/p_fragment_route_train_user_item_0", R.layout.p_fragment_route_train_user_item);
      sKeys.put("layout/p_fragment_route_train_vote_0", R.layout.p_fragment_route_train_vote);
      sKeys.put("layout/p_fragment_toast_item_0", R.layout.p_fragment_toast_item);
      sKeys.put("layout/p_fragment_video_player_add_report_0", R.layout.p_fragment_video_player_add_report);
      sKeys.put("layout/p_fragment_video_player_bar_0", R.layout.p_fragment_video_player_bar);
      sKeys.put("layout/p_fragment_video_player_barrage_0", R.layout.p_fragment_video_player_barrage);
      sKeys.put("layout/p_fragment_video_player_desc_0", R.layout.p_fragment_video_player_desc);
      sKeys.put("layout/p_fragment_video_player_food_0", R.layout.p_fragment_video_player_food);
      sKeys.put("layout/p_fragment_video_player_info_0", R.layout.p_fragment_video_player_info);
      sKeys.put("layout/p_fragment_video_player_info_item_0", R.layout.p_fragment_video_player_info_item);
      sKeys.put("layout/p_fragment_video_player_info_item_dash_board_0", R.layout.p_fragment_video_player_info_item_dash_board);
      sKeys.put("layout/p_fragment_video_player_info_paragraph_0", R.layout.p_fragment_video_player_info_paragraph);
      sKeys.put("layout/p_fragment_video_player_live_disconnect_0", R.layout.p_fragment_video_player_live_disconnect);
      sKeys.put("layout/p_fragment_video_player_ranking_0", R.layout.p_fragment_video_player_ranking);
      sKeys.put("layout/p_fragment_video_player_ranking_consume_0", R.layout.p_fragment_video_player_ranking_consume);
      sKeys.put("layout/p_fragment_video_player_ranking_item_0", R.layout.p_fragment_video_player_ranking_item);
      sKeys.put("layout/p_fragment_video_player_ranking_item_footer_0", R.layout.p_fragment_video_player_ranking_item_footer);
      sKeys.put("layout/p_fragment_video_player_ranking_item_header_0", R.layout.p_fragment_video_player_ranking_item_header);
      sKeys.put("layout/p_fragment_video_player_ranking_my_item_0", R.layout.p_fragment_video_player_ranking_my_item);
      sKeys.put("layout/p_fragment_video_player_rate_0", R.layout.p_fragment_video_player_rate);
      sKeys.put("layout/p_fragment_video_player_tools_0", R.layout.p_fragment_video_player_tools);
      sKeys.put("layout/p_fragment_video_player_vip_0", R.layout.p_fragment_video_player_vip);
      sKeys.put("layout/p_fragment_video_player_vip_show_0", R.layout.p_fragment_video_player_vip_show);
      sKeys.put("layout/p_fragment_videochallengerank_0", R.layout.p_fragment_videochallengerank);
      sKeys.put("layout/p_fragment_videochallengerank_item_0", R.layout.p_fragment_videochallengerank_item);
      sKeys.put("layout/p_fragment_videomall_0", R.layout.p_fragment_videomall);
      sKeys.put("layout/p_item_hot_barrage_0", R.layout.p_item_hot_barrage);
      sKeys.put("layout/p_layout_item_course_rank_list_0", R.layout.p_layout_item_course_rank_list);
      sKeys.put("layout/p_view_bar_0", R.layout.p_view_bar);
      sKeys.put("layout/p_view_bar_item_0", R.layout.p_view_bar_item);
      sKeys.put("layout/p_view_jy_toast_0", R.layout.p_view_jy_toast);
      // Last of the 63 keys. It equals the tag that internalGetViewDataBinding1 checks for
      // LAYOUT_PVIEWVIPTOAST, id 63.
      sKeys.put("layout/p_view_vip_toast_0", R.layout.p_view_vip_toast);
    }
  }
}
