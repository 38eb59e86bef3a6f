/*
 * Turns layout resource ids and view tags into binding objects for this module's layouts, as the
 * data binding library's DataBinderMapper contract expects. getDataBinder first maps a layout id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. A switch on that number then compares
 * the root view's tag with fixed strings to choose the binding class, and throws when the tag does
 * not match. getLayoutId works in the other direction, from tag string to layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns binding-variable ids into names through
 * InnerBrLookup. All three tables are static, filled once in static initializers, and only read by
 * the methods shown.
 */
package com.evvevik.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.databinding.DActivityDeviceConnectSuccessBindingImpl;
import com.evvevik.device.databinding.DActivityDeviceSearchBindingImpl;
import com.evvevik.device.databinding.DActivityDeviceSearchSelectBindingImpl;
import com.evvevik.device.databinding.DActivityDeviceSportDetailsBindingImpl;
import com.evvevik.device.databinding.DActivityDeviceSwitchBindingImpl;
import com.evvevik.device.databinding.DActivityDeviceTrainBindingImpl;
import com.evvevik.device.databinding.DActivityDeviceTrainTargetBindingImpl;
import com.evvevik.device.databinding.DActivityDeviceUpdateBindingImpl;
import com.evvevik.device.databinding.DActivityEmptySearchBindingImpl;
import com.evvevik.device.databinding.DActivityFatScaleBindingImpl;
import com.evvevik.device.databinding.DActivityHealthDataBindingImpl;
import com.evvevik.device.databinding.DActivityHealthDeviceItemBindingImpl;
import com.evvevik.device.databinding.DActivityHealthDeviceListBindingImpl;
import com.evvevik.device.databinding.DActivityHealthReportBindingImpl;
import com.evvevik.device.databinding.DActivityHealthReportDetailBindingImpl;
import com.evvevik.device.databinding.DActivityHeartExplainBindingImpl;
import com.evvevik.device.databinding.DActivityHeartGuidBindingImpl;
import com.evvevik.device.databinding.DActivityHeartSearchBindingImpl;
import com.evvevik.device.databinding.DActivityNfcBindingImpl;
import com.evvevik.device.databinding.DActivityNfcBindingLandImpl;
import com.evvevik.device.databinding.DActivityPopWeightBindingImpl;
import com.evvevik.device.databinding.DActivityRateBindingImpl;
import com.evvevik.device.databinding.DActivityRateWarningSetBindingImpl;
import com.evvevik.device.databinding.DActivityScaleAccountBindingImpl;
import com.evvevik.device.databinding.DActivityScaleAccountItemBindingImpl;
import com.evvevik.device.databinding.DActivityScaleAddUserBindingImpl;
import com.evvevik.device.databinding.DActivityScaleBindSuccessBindingImpl;
import com.evvevik.device.databinding.DActivityScaleDataBindingImpl;
import com.evvevik.device.databinding.DActivityScaleDetailsBindingImpl;
import com.evvevik.device.databinding.DActivityScaleGuideBindingImpl;
import com.evvevik.device.databinding.DActivityScaleHistoryBindingImpl;
import com.evvevik.device.databinding.DActivityScaleManagerItemBindingImpl;
import com.evvevik.device.databinding.DActivityScaleUserManagerBindingImpl;
import com.evvevik.device.databinding.DActivityScanningBindingImpl;
import com.evvevik.device.databinding.DActivitySelectDeviceBindingImpl;
import com.evvevik.device.databinding.DActivitySelectDeviceHeartItemBindingImpl;
import com.evvevik.device.databinding.DActivitySelectDeviceItemBindingImpl;
import com.evvevik.device.databinding.DActivitySportListBindingImpl;
import com.evvevik.device.databinding.DActivityTrainModeBindingImpl;
import com.evvevik.device.databinding.DActivityUserDeviceDetailsBindingImpl;
import com.evvevik.device.databinding.DAdapterSwitchBindingImpl;
import com.evvevik.device.databinding.DDeviceDialogBindingImpl;
import com.evvevik.device.databinding.DDialogAlterBindingImpl;
import com.evvevik.device.databinding.DDialogDeviceSearchErrorBindingImpl;
import com.evvevik.device.databinding.DDialogDeviceSearchErrorItemBindingImpl;
import com.evvevik.device.databinding.DDialogDeviceStartBindingImpl;
import com.evvevik.device.databinding.DDialogRateConnectDeviceBindingImpl;
import com.evvevik.device.databinding.DDialogRateModeBindingImpl;
import com.evvevik.device.databinding.DDialogRatePauseBindingImpl;
import com.evvevik.device.databinding.DDialogRateTipDialogBindingImpl;
import com.evvevik.device.databinding.DDialogSacleChooseUserBindingImpl;
import com.evvevik.device.databinding.DDialogScaleDataBindingImpl;
import com.evvevik.device.databinding.DDialogTargetTrainBindingImpl;
import com.evvevik.device.databinding.DDialogTrainDistanceBindingImpl;
import com.evvevik.device.databinding.DDialogTrainModelBindingImpl;
import com.evvevik.device.databinding.DDialogTrainModelNewBindingImpl;
import com.evvevik.device.databinding.DDialogTreamillLoadBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceBicycleBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceDetailsBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceDetailsEmptyBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceFasciagunBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceNumBindingImpl;
import com.evvevik.device.databinding.DFragmentDevicePowerBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceRowBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceSkippingBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceStairClimberBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceStairMastersBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceTechnogymBindingImpl;
import com.evvevik.device.databinding.DFragmentDeviceTreadmillBindingImpl;
import com.evvevik.device.databinding.DFragmentHealthreportdeatilfigureBindingImpl;
import com.evvevik.device.databinding.DFragmentHealthreportdetailBindingImpl;
import com.evvevik.device.databinding.DFragmentTrainModelFreeBindingImpl;
import com.evvevik.device.databinding.DFragmentTrainModelHeartBindingImpl;
import com.evvevik.device.databinding.DFragmentTrainModelMusicBindingImpl;
import com.evvevik.device.databinding.DFragmentTrainModelPathBindingImpl;
import com.evvevik.device.databinding.DFragmentTrainModelPathItemBindingImpl;
import com.evvevik.device.databinding.DItemDeviceMetricBindingImpl;
import com.evvevik.device.databinding.DItemDeviceSearchBindingImpl;
import com.evvevik.device.databinding.DItemFatScaleBindingImpl;
import com.evvevik.device.databinding.DItemMainAllTypeBindingImpl;
import com.evvevik.device.databinding.DItemMainTypeBindingImpl;
import com.evvevik.device.databinding.DItemRecommendPlanBindingImpl;
import com.evvevik.device.databinding.DItemReportBindingImpl;
import com.evvevik.device.databinding.DLayoutDetailsAddBindingImpl;
import com.evvevik.device.databinding.DLayoutDeviceResistanceBindingImpl;
import com.evvevik.device.databinding.DLayoutGuideBindingImpl;
import com.evvevik.device.databinding.DLayoutSearchEmptyBindingImpl;
import com.evvevik.device.databinding.DLayoutVideoSportAddCountDownBindingImpl;
import com.evvevik.device.databinding.DViewHumanStitchingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance behaves the same and all of them share the static
 * tables. Three tables have to agree for any one layout: the local number in
 * INTERNAL_LAYOUT_ID_LOOKUP, the tag literal in that number's switch case, and the tag key in
 * InnerLayoutIdLookup. Changing one of them without the others makes getDataBinder and getLayoutId
 * disagree about the same view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 88 with no gaps, one for each layout put in the static block
   * below. Zero must stay unused, because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder treats any value not above 0 as a layout this mapper does not know. A new
   * layout needs an unused positive number here, a put in the static block and a case in
   * getDataBinder.
   */
  private static final int LAYOUT_DACTIVITYDEVICECONNECTSUCCESS = 1;

  private static final int LAYOUT_DACTIVITYDEVICESEARCH = 2;

  private static final int LAYOUT_DACTIVITYDEVICESEARCHSELECT = 3;

  private static final int LAYOUT_DACTIVITYDEVICESPORTDETAILS = 4;

  private static final int LAYOUT_DACTIVITYDEVICESWITCH = 5;

  private static final int LAYOUT_DACTIVITYDEVICETRAIN = 6;

  private static final int LAYOUT_DACTIVITYDEVICETRAINTARGET = 7;

  private static final int LAYOUT_DACTIVITYDEVICEUPDATE = 8;

  private static final int LAYOUT_DACTIVITYEMPTYSEARCH = 9;

  private static final int LAYOUT_DACTIVITYFATSCALE = 10;

  private static final int LAYOUT_DACTIVITYHEALTHDATA = 11;

  private static final int LAYOUT_DACTIVITYHEALTHDEVICEITEM = 12;

  private static final int LAYOUT_DACTIVITYHEALTHDEVICELIST = 13;

  private static final int LAYOUT_DACTIVITYHEALTHREPORT = 14;

  private static final int LAYOUT_DACTIVITYHEALTHREPORTDETAIL = 15;

  private static final int LAYOUT_DACTIVITYHEARTEXPLAIN = 16;

  private static final int LAYOUT_DACTIVITYHEARTGUID = 17;

  private static final int LAYOUT_DACTIVITYHEARTSEARCH = 18;

  /**
   * One number covers both the portrait and the landscape variant of d_activity_nfc; getDataBinder
   * tells the two apart by tag, not by layout id.
   */
  private static final int LAYOUT_DACTIVITYNFC = 19;

  private static final int LAYOUT_DACTIVITYPOPWEIGHT = 20;

  private static final int LAYOUT_DACTIVITYRATE = 21;

  private static final int LAYOUT_DACTIVITYRATEWARNINGSET = 22;

  private static final int LAYOUT_DACTIVITYSCALEACCOUNT = 23;

  private static final int LAYOUT_DACTIVITYSCALEACCOUNTITEM = 24;

  private static final int LAYOUT_DACTIVITYSCALEADDUSER = 25;

  private static final int LAYOUT_DACTIVITYSCALEBINDSUCCESS = 26;

  private static final int LAYOUT_DACTIVITYSCALEDATA = 27;

  private static final int LAYOUT_DACTIVITYSCALEDETAILS = 28;

  private static final int LAYOUT_DACTIVITYSCALEGUIDE = 29;

  private static final int LAYOUT_DACTIVITYSCALEHISTORY = 30;

  private static final int LAYOUT_DACTIVITYSCALEMANAGERITEM = 31;

  private static final int LAYOUT_DACTIVITYSCALEUSERMANAGER = 32;

  private static final int LAYOUT_DACTIVITYSCANNING = 33;

  private static final int LAYOUT_DACTIVITYSELECTDEVICE = 34;

  private static final int LAYOUT_DACTIVITYSELECTDEVICEHEARTITEM = 35;

  private static final int LAYOUT_DACTIVITYSELECTDEVICEITEM = 36;

  private static final int LAYOUT_DACTIVITYSPORTLIST = 37;

  private static final int LAYOUT_DACTIVITYTRAINMODE = 38;

  private static final int LAYOUT_DACTIVITYUSERDEVICEDETAILS = 39;

  /**
   * Numbers 1 to 39 belong to layouts whose names start with d_activity; from 40 on come the
   * adapter, dialog, fragment, item, layout and view layouts. The alphabetical order has no effect
   * on lookups; only uniqueness and a value above 0 matter.
   */
  private static final int LAYOUT_DADAPTERSWITCH = 40;

  private static final int LAYOUT_DDEVICEDIALOG = 41;

  private static final int LAYOUT_DDIALOGALTER = 42;

  private static final int LAYOUT_DDIALOGDEVICESEARCHERROR = 43;

  private static final int LAYOUT_DDIALOGDEVICESEARCHERRORITEM = 44;

  private static final int LAYOUT_DDIALOGDEVICESTART = 45;

  private static final int LAYOUT_DDIALOGRATECONNECTDEVICE = 46;

  private static final int LAYOUT_DDIALOGRATEMODE = 47;

  private static final int LAYOUT_DDIALOGRATEPAUSE = 48;

  private static final int LAYOUT_DDIALOGRATETIPDIALOG = 49;

  /**
   * The constant keeps the layout name's spelling exactly, so it can be searched for alongside the
   * tag and the R.layout field.
   */
  private static final int LAYOUT_DDIALOGSACLECHOOSEUSER = 50;

  private static final int LAYOUT_DDIALOGSCALEDATA = 51;

  private static final int LAYOUT_DDIALOGTARGETTRAIN = 52;

  private static final int LAYOUT_DDIALOGTRAINDISTANCE = 53;

  private static final int LAYOUT_DDIALOGTRAINMODEL = 54;

  private static final int LAYOUT_DDIALOGTRAINMODELNEW = 55;

  private static final int LAYOUT_DDIALOGTREAMILLLOAD = 56;

  /**
   * Fragment layouts take numbers 57 to 75; like every other entry, each maps to exactly one
   * binding class and one tag.
   */
  private static final int LAYOUT_DFRAGMENTDEVICEBICYCLE = 57;

  private static final int LAYOUT_DFRAGMENTDEVICEDETAILS = 58;

  private static final int LAYOUT_DFRAGMENTDEVICEDETAILSEMPTY = 59;

  private static final int LAYOUT_DFRAGMENTDEVICEFASCIAGUN = 60;

  private static final int LAYOUT_DFRAGMENTDEVICENUM = 61;

  private static final int LAYOUT_DFRAGMENTDEVICEPOWER = 62;

  private static final int LAYOUT_DFRAGMENTDEVICEROW = 63;

  private static final int LAYOUT_DFRAGMENTDEVICESKIPPING = 64;

  private static final int LAYOUT_DFRAGMENTDEVICESTAIRCLIMBER = 65;

  private static final int LAYOUT_DFRAGMENTDEVICESTAIRMASTERS = 66;

  private static final int LAYOUT_DFRAGMENTDEVICETECHNOGYM = 67;

  private static final int LAYOUT_DFRAGMENTDEVICETREADMILL = 68;

  private static final int LAYOUT_DFRAGMENTHEALTHREPORTDEATILFIGURE = 69;

  private static final int LAYOUT_DFRAGMENTHEALTHREPORTDETAIL = 70;

  private static final int LAYOUT_DFRAGMENTTRAINMODELFREE = 71;

  private static final int LAYOUT_DFRAGMENTTRAINMODELHEART = 72;

  private static final int LAYOUT_DFRAGMENTTRAINMODELMUSIC = 73;

  private static final int LAYOUT_DFRAGMENTTRAINMODELPATH = 74;

  private static final int LAYOUT_DFRAGMENTTRAINMODELPATHITEM = 75;

  /**
   * Item layouts take numbers 76 to 82 and the remaining layout and view layouts take 83 to 88.
   */
  private static final int LAYOUT_DITEMDEVICEMETRIC = 76;

  private static final int LAYOUT_DITEMDEVICESEARCH = 77;

  private static final int LAYOUT_DITEMFATSCALE = 78;

  private static final int LAYOUT_DITEMMAINALLTYPE = 79;

  private static final int LAYOUT_DITEMMAINTYPE = 80;

  private static final int LAYOUT_DITEMRECOMMENDPLAN = 81;

  private static final int LAYOUT_DITEMREPORT = 82;

  private static final int LAYOUT_DLAYOUTDETAILSADD = 83;

  private static final int LAYOUT_DLAYOUTDEVICERESISTANCE = 84;

  private static final int LAYOUT_DLAYOUTGUIDE = 85;

  private static final int LAYOUT_DLAYOUTSEARCHEMPTY = 86;

  private static final int LAYOUT_DLAYOUTVIDEOSPORTADDCOUNTDOWN = 87;

  /**
   * 88 is the highest local number, and the SparseIntArray below is sized for that count.
   */
  private static final int LAYOUT_DVIEWHUMANSTITCHING = 88;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 88 matches the number of puts. A layout id that is not put here, for example one belonging to
   * another module's mapper, reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // The static block runs once, when the class is initialised, and completes before any method
    // of the class can read the table, so lookups never see it half filled.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_device_connect_success, LAYOUT_DACTIVITYDEVICECONNECTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_device_search, LAYOUT_DACTIVITYDEVICESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_device_search_select, LAYOUT_DACTIVITYDEVICESEARCHSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_device_sport_details, LAYOUT_DACTIVITYDEVICESPORTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_device_switch, LAYOUT_DACTIVITYDEVICESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_device_train, LAYOUT_DACTIVITYDEVICETRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_device_train_target, LAYOUT_DACTIVITYDEVICETRAINTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_device_update, LAYOUT_DACTIVITYDEVICEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_empty_search, LAYOUT_DACTIVITYEMPTYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_fat_scale, LAYOUT_DACTIVITYFATSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_health_data, LAYOUT_DACTIVITYHEALTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_health_device_item, LAYOUT_DACTIVITYHEALTHDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_health_device_list, LAYOUT_DACTIVITYHEALTHDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_health_report, LAYOUT_DACTIVITYHEALTHREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_health_report_detail, LAYOUT_DACTIVITYHEALTHREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_heart_explain, LAYOUT_DACTIVITYHEARTEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_heart_guid, LAYOUT_DACTIVITYHEARTGUID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_heart_search, LAYOUT_DACTIVITYHEARTSEARCH);
    // d_activity_nfc has a single layout id even though two tags exist for it; this put sends
    // views with either tag to the case numbered 19.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_nfc, LAYOUT_DACTIVITYNFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_pop_weight, LAYOUT_DACTIVITYPOPWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_rate, LAYOUT_DACTIVITYRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_rate_warning_set, LAYOUT_DACTIVITYRATEWARNINGSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_account, LAYOUT_DACTIVITYSCALEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_account_item, LAYOUT_DACTIVITYSCALEACCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_add_user, LAYOUT_DACTIVITYSCALEADDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_bind_success, LAYOUT_DACTIVITYSCALEBINDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_data, LAYOUT_DACTIVITYSCALEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_details, LAYOUT_DACTIVITYSCALEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_guide, LAYOUT_DACTIVITYSCALEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_history, LAYOUT_DACTIVITYSCALEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_manager_item, LAYOUT_DACTIVITYSCALEMANAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scale_user_manager, LAYOUT_DACTIVITYSCALEUSERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_scanning, LAYOUT_DACTIVITYSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_select_device, LAYOUT_DACTIVITYSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_select_device_heart_item, LAYOUT_DACTIVITYSELECTDEVICEHEARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_select_device_item, LAYOUT_DACTIVITYSELECTDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_sport_list, LAYOUT_DACTIVITYSPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_train_mode, LAYOUT_DACTIVITYTRAINMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_activity_user_device_details, LAYOUT_DACTIVITYUSERDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_adapter_switch, LAYOUT_DADAPTERSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_device_dialog, LAYOUT_DDEVICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_alter, LAYOUT_DDIALOGALTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_device_search_error, LAYOUT_DDIALOGDEVICESEARCHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_device_search_error_item, LAYOUT_DDIALOGDEVICESEARCHERRORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_device_start, LAYOUT_DDIALOGDEVICESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_rate_connect_device, LAYOUT_DDIALOGRATECONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_rate_mode, LAYOUT_DDIALOGRATEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_rate_pause, LAYOUT_DDIALOGRATEPAUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_rate_tip_dialog, LAYOUT_DDIALOGRATETIPDIALOG);
    // The resource name is used exactly as it appears in R.layout. The tag literal in
    // getDataBinder and the key in InnerLayoutIdLookup use the same spelling, and all three must
    // change together if the layout file is renamed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_sacle_choose_user, LAYOUT_DDIALOGSACLECHOOSEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_scale_data, LAYOUT_DDIALOGSCALEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_target_train, LAYOUT_DDIALOGTARGETTRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_train_distance, LAYOUT_DDIALOGTRAINDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_train_model, LAYOUT_DDIALOGTRAINMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_train_model_new, LAYOUT_DDIALOGTRAINMODELNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_treamill_load, LAYOUT_DDIALOGTREAMILLLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_bicycle, LAYOUT_DFRAGMENTDEVICEBICYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_details, LAYOUT_DFRAGMENTDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_details_empty, LAYOUT_DFRAGMENTDEVICEDETAILSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_fasciagun, LAYOUT_DFRAGMENTDEVICEFASCIAGUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_num, LAYOUT_DFRAGMENTDEVICENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_power, LAYOUT_DFRAGMENTDEVICEPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_row, LAYOUT_DFRAGMENTDEVICEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_skipping, LAYOUT_DFRAGMENTDEVICESKIPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_stair_climber, LAYOUT_DFRAGMENTDEVICESTAIRCLIMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_stair_masters, LAYOUT_DFRAGMENTDEVICESTAIRMASTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_technogym, LAYOUT_DFRAGMENTDEVICETECHNOGYM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_device_treadmill, LAYOUT_DFRAGMENTDEVICETREADMILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_healthreportdeatilfigure, LAYOUT_DFRAGMENTHEALTHREPORTDEATILFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_healthreportdetail, LAYOUT_DFRAGMENTHEALTHREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_train_model_free, LAYOUT_DFRAGMENTTRAINMODELFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_train_model_heart, LAYOUT_DFRAGMENTTRAINMODELHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_train_model_music, LAYOUT_DFRAGMENTTRAINMODELMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_train_model_path, LAYOUT_DFRAGMENTTRAINMODELPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_fragment_train_model_path_item, LAYOUT_DFRAGMENTTRAINMODELPATHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_item_device_metric, LAYOUT_DITEMDEVICEMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_item_device_search, LAYOUT_DITEMDEVICESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_item_fat_scale, LAYOUT_DITEMFATSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_item_main_all_type, LAYOUT_DITEMMAINALLTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_item_main_type, LAYOUT_DITEMMAINTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_item_recommend_plan, LAYOUT_DITEMRECOMMENDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_item_report, LAYOUT_DITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_layout_details_add, LAYOUT_DLAYOUTDETAILSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_layout_device_resistance, LAYOUT_DLAYOUTDEVICERESISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_layout_guide, LAYOUT_DLAYOUTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_layout_search_empty, LAYOUT_DLAYOUTSEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_layout_video_sport_add_count_down, LAYOUT_DLAYOUTVIDEOSPORTADDCOUNTDOWN);
    // Last of the 88 puts, one per local constant, so each number from 1 to 88 has exactly one
    // layout id pointing to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_view_human_stitching, LAYOUT_DVIEWHUMANSTITCHING);
  }

  /**
   * Builds the binding for a single inflated root view. It maps the layout id to a local number
   * and returns null if that number is not above 0, without reading the view. Otherwise it reads
   * the view's tag, rejects a null tag, and lets the case for that number compare the tag with the
   * expected string or strings. Example: R.layout.d_activity_rate maps to 21, the tag
   * "layout/d_activity_rate_0" matches, and a new DActivityRateBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a layout id absent from the table, which is how ids this
    // mapper does not handle are recognised.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers above 0 are layouts of this mapper. When the test fails, the method falls
    // through to return null, and null is how it reports that it does not know the layout.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views for other layouts
      // are never inspected. For a known layout the view must be non-null, or this call throws
      // NullPointerException.
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to any variant, so this stops with an unchecked
      // RuntimeException before the switch instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals against a string literal, so the tag must be a
      // String with exactly that text; any other object or spelling reaches the throw. Each case
      // ends in a return or a throw, so control never falls from one case into the next. Every
      // number from 1 to 88 has a case.
      switch(localizedLayoutId) {
        // Mismatch example: a view tagged "layout/d_activity_device_search_0" but passed with
        // R.layout.d_activity_device_connect_success arrives here as 1, fails the equals, and gets
        // an IllegalArgumentException whose message quotes the tag it received.
        case  LAYOUT_DACTIVITYDEVICECONNECTSUCCESS: {
          // The literal is on the left of equals, so the comparison cannot throw whatever kind of
          // object the tag is; the null tag has already been handled above.
          if ("layout/d_activity_device_connect_success_0".equals(tag)) {
            return new DActivityDeviceConnectSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_device_connect_success is invalid. Received: " + tag);
        }
        // getLayoutId("layout/d_activity_device_search_0") returns
        // R.layout.d_activity_device_search, which the static block maps to 2. A tag resolved
        // through getLayoutId and passed back here therefore lands in this case and matches.
        case  LAYOUT_DACTIVITYDEVICESEARCH: {
          if ("layout/d_activity_device_search_0".equals(tag)) {
            return new DActivityDeviceSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_device_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYDEVICESEARCHSELECT: {
          if ("layout/d_activity_device_search_select_0".equals(tag)) {
            return new DActivityDeviceSearchSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_device_search_select is invalid. Received: " + tag);
        }
        // The constructor gets the component and the root view exactly as the caller passed them;
        // no check on the component is made here, so a null component is forwarded as is.
        case  LAYOUT_DACTIVITYDEVICESPORTDETAILS: {
          if ("layout/d_activity_device_sport_details_0".equals(tag)) {
            return new DActivityDeviceSportDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_device_sport_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYDEVICESWITCH: {
          if ("layout/d_activity_device_switch_0".equals(tag)) {
            return new DActivityDeviceSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_device_switch is invalid. Received: " + tag);
        }
        // d_activity_device_train (6) and d_activity_device_train_target (7) are separate layouts.
        // Their tags differ only by "_target", and equals never matches a prefix, so neither case
        // accepts the other's tag.
        case  LAYOUT_DACTIVITYDEVICETRAIN: {
          if ("layout/d_activity_device_train_0".equals(tag)) {
            return new DActivityDeviceTrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_device_train is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYDEVICETRAINTARGET: {
          if ("layout/d_activity_device_train_target_0".equals(tag)) {
            return new DActivityDeviceTrainTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_device_train_target is invalid. Received: " + tag);
        }
        // Example: the layout id for d_activity_device_update maps to 8, and only
        // "layout/d_activity_device_update_0" is accepted. A tag such as
        // "layout-land/d_activity_device_update_0" is not listed here, so it would reach the
        // throw.
        case  LAYOUT_DACTIVITYDEVICEUPDATE: {
          if ("layout/d_activity_device_update_0".equals(tag)) {
            return new DActivityDeviceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_device_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYEMPTYSEARCH: {
          if ("layout/d_activity_empty_search_0".equals(tag)) {
            return new DActivityEmptySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_empty_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYFATSCALE: {
          if ("layout/d_activity_fat_scale_0".equals(tag)) {
            return new DActivityFatScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_fat_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYHEALTHDATA: {
          if ("layout/d_activity_health_data_0".equals(tag)) {
            return new DActivityHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_health_data is invalid. Received: " + tag);
        }
        // d_activity_health_device_item (12) and d_activity_health_device_list (13) share a name
        // stem but are separate layouts, each with its own tag and binding class.
        case  LAYOUT_DACTIVITYHEALTHDEVICEITEM: {
          if ("layout/d_activity_health_device_item_0".equals(tag)) {
            return new DActivityHealthDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_health_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYHEALTHDEVICELIST: {
          if ("layout/d_activity_health_device_list_0".equals(tag)) {
            return new DActivityHealthDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_health_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYHEALTHREPORT: {
          if ("layout/d_activity_health_report_0".equals(tag)) {
            return new DActivityHealthReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_health_report is invalid. Received: " + tag);
        }
        // The tag test is case-sensitive, as String.equals is, so a tag that differs from the
        // literal only in letter case is rejected.
        case  LAYOUT_DACTIVITYHEALTHREPORTDETAIL: {
          if ("layout/d_activity_health_report_detail_0".equals(tag)) {
            return new DActivityHealthReportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_health_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYHEARTEXPLAIN: {
          if ("layout/d_activity_heart_explain_0".equals(tag)) {
            return new DActivityHeartExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_heart_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYHEARTGUID: {
          if ("layout/d_activity_heart_guid_0".equals(tag)) {
            return new DActivityHeartGuidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_heart_guid is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYHEARTSEARCH: {
          if ("layout/d_activity_heart_search_0".equals(tag)) {
            return new DActivityHeartSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_heart_search is invalid. Received: " + tag);
        }
        // The only layout here with two accepted tags. The portrait tag is tested first and then
        // the landscape tag, and each selects its own binding class, although both come in with
        // the same layout id.
        case  LAYOUT_DACTIVITYNFC: {
          if ("layout/d_activity_nfc_0".equals(tag)) {
            return new DActivityNfcBindingImpl(component, view);
          }
          // Example: a view inflated from the landscape resource carries
          // "layout-land/d_activity_nfc_0", misses the first test, matches here, and gets
          // DActivityNfcBindingLandImpl.
          if ("layout-land/d_activity_nfc_0".equals(tag)) {
            return new DActivityNfcBindingLandImpl(component, view);
          }
          // Reached only when the tag matches neither NFC variant; the message names the layout
          // but not which variant was expected.
          throw new IllegalArgumentException("The tag for d_activity_nfc is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYPOPWEIGHT: {
          if ("layout/d_activity_pop_weight_0".equals(tag)) {
            return new DActivityPopWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_pop_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYRATE: {
          if ("layout/d_activity_rate_0".equals(tag)) {
            return new DActivityRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_rate is invalid. Received: " + tag);
        }
        // d_activity_rate (21) and d_activity_rate_warning_set (22) are distinct; the longer tag
        // is not accepted by case 21, even though it begins with the same text.
        case  LAYOUT_DACTIVITYRATEWARNINGSET: {
          if ("layout/d_activity_rate_warning_set_0".equals(tag)) {
            return new DActivityRateWarningSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_rate_warning_set is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSCALEACCOUNT: {
          if ("layout/d_activity_scale_account_0".equals(tag)) {
            return new DActivityScaleAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSCALEACCOUNTITEM: {
          if ("layout/d_activity_scale_account_item_0".equals(tag)) {
            return new DActivityScaleAccountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_account_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSCALEADDUSER: {
          if ("layout/d_activity_scale_add_user_0".equals(tag)) {
            return new DActivityScaleAddUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_add_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSCALEBINDSUCCESS: {
          if ("layout/d_activity_scale_bind_success_0".equals(tag)) {
            return new DActivityScaleBindSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_bind_success is invalid. Received: " + tag);
        }
        // Not the same as LAYOUT_DDIALOGSCALEDATA (51). The names differ only in the activity and
        // dialog parts, and each case accepts only its own full tag.
        case  LAYOUT_DACTIVITYSCALEDATA: {
          if ("layout/d_activity_scale_data_0".equals(tag)) {
            return new DActivityScaleDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSCALEDETAILS: {
          if ("layout/d_activity_scale_details_0".equals(tag)) {
            return new DActivityScaleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSCALEGUIDE: {
          if ("layout/d_activity_scale_guide_0".equals(tag)) {
            return new DActivityScaleGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSCALEHISTORY: {
          if ("layout/d_activity_scale_history_0".equals(tag)) {
            return new DActivityScaleHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_history is invalid. Received: " + tag);
        }
        // The message joins the received tag by string concatenation, which uses the tag object's
        // toString, so any non-String tag is shown in its text form.
        case  LAYOUT_DACTIVITYSCALEMANAGERITEM: {
          if ("layout/d_activity_scale_manager_item_0".equals(tag)) {
            return new DActivityScaleManagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_manager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSCALEUSERMANAGER: {
          if ("layout/d_activity_scale_user_manager_0".equals(tag)) {
            return new DActivityScaleUserManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scale_user_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSCANNING: {
          if ("layout/d_activity_scanning_0".equals(tag)) {
            return new DActivityScanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_scanning is invalid. Received: " + tag);
        }
        // d_activity_select_device (34) and its two item layouts (35 and 36) each need their own
        // exact tag; an item view passed with the list's layout id is rejected here.
        case  LAYOUT_DACTIVITYSELECTDEVICE: {
          if ("layout/d_activity_select_device_0".equals(tag)) {
            return new DActivitySelectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_select_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSELECTDEVICEHEARTITEM: {
          if ("layout/d_activity_select_device_heart_item_0".equals(tag)) {
            return new DActivitySelectDeviceHeartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_select_device_heart_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYSELECTDEVICEITEM: {
          if ("layout/d_activity_select_device_item_0".equals(tag)) {
            return new DActivitySelectDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_select_device_item is invalid. Received: " + tag);
        }
        // A successful match always builds a new binding object; nothing is cached per view inside
        // this mapper.
        case  LAYOUT_DACTIVITYSPORTLIST: {
          if ("layout/d_activity_sport_list_0".equals(tag)) {
            return new DActivitySportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_sport_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYTRAINMODE: {
          if ("layout/d_activity_train_mode_0".equals(tag)) {
            return new DActivityTrainModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_train_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DACTIVITYUSERDEVICEDETAILS: {
          if ("layout/d_activity_user_device_details_0".equals(tag)) {
            return new DActivityUserDeviceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_activity_user_device_details is invalid. Received: " + tag);
        }
        // From here the numbers leave the d_activity group. The order of the cases follows the
        // constants but has no effect on which case runs.
        case  LAYOUT_DADAPTERSWITCH: {
          if ("layout/d_adapter_switch_0".equals(tag)) {
            return new DAdapterSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_adapter_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_DDEVICEDIALOG: {
          if ("layout/d_device_dialog_0".equals(tag)) {
            return new DDeviceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_device_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGALTER: {
          if ("layout/d_dialog_alter_0".equals(tag)) {
            return new DDialogAlterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_alter is invalid. Received: " + tag);
        }
        // d_dialog_device_search_error (43) and its _item layout (44) are separate entries; each
        // case rejects the other's tag.
        case  LAYOUT_DDIALOGDEVICESEARCHERROR: {
          if ("layout/d_dialog_device_search_error_0".equals(tag)) {
            return new DDialogDeviceSearchErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_device_search_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGDEVICESEARCHERRORITEM: {
          if ("layout/d_dialog_device_search_error_item_0".equals(tag)) {
            return new DDialogDeviceSearchErrorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_device_search_error_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGDEVICESTART: {
          if ("layout/d_dialog_device_start_0".equals(tag)) {
            return new DDialogDeviceStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_device_start is invalid. Received: " + tag);
        }
        // As with every case, the binding class is chosen by the tag alone once the layout id has
        // selected the case; the layout id never picks the class directly.
        case  LAYOUT_DDIALOGRATECONNECTDEVICE: {
          if ("layout/d_dialog_rate_connect_device_0".equals(tag)) {
            return new DDialogRateConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_rate_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGRATEMODE: {
          if ("layout/d_dialog_rate_mode_0".equals(tag)) {
            return new DDialogRateModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_rate_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGRATEPAUSE: {
          if ("layout/d_dialog_rate_pause_0".equals(tag)) {
            return new DDialogRatePauseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_rate_pause is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGRATETIPDIALOG: {
          if ("layout/d_dialog_rate_tip_dialog_0".equals(tag)) {
            return new DDialogRateTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_rate_tip_dialog is invalid. Received: " + tag);
        }
        // The tag literal keeps the layout name's spelling unchanged; it must stay identical to
        // the key in InnerLayoutIdLookup for the round trip through getLayoutId to work.
        case  LAYOUT_DDIALOGSACLECHOOSEUSER: {
          if ("layout/d_dialog_sacle_choose_user_0".equals(tag)) {
            return new DDialogSacleChooseUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_sacle_choose_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGSCALEDATA: {
          if ("layout/d_dialog_scale_data_0".equals(tag)) {
            return new DDialogScaleDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_scale_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGTARGETTRAIN: {
          if ("layout/d_dialog_target_train_0".equals(tag)) {
            return new DDialogTargetTrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_target_train is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGTRAINDISTANCE: {
          if ("layout/d_dialog_train_distance_0".equals(tag)) {
            return new DDialogTrainDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_train_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGTRAINMODEL: {
          if ("layout/d_dialog_train_model_0".equals(tag)) {
            return new DDialogTrainModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_train_model is invalid. Received: " + tag);
        }
        // d_dialog_train_model_new (55) and d_dialog_train_model (54) are distinct layouts; the
        // "_new" tag is not accepted by case 54, and the plain tag is not accepted here.
        case  LAYOUT_DDIALOGTRAINMODELNEW: {
          if ("layout/d_dialog_train_model_new_0".equals(tag)) {
            return new DDialogTrainModelNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_train_model_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGTREAMILLLOAD: {
          if ("layout/d_dialog_treamill_load_0".equals(tag)) {
            return new DDialogTreamillLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_treamill_load is invalid. Received: " + tag);
        }
        // The fragment cases from 57 to 75 follow the same rule: one tag, one binding class,
        // otherwise IllegalArgumentException.
        case  LAYOUT_DFRAGMENTDEVICEBICYCLE: {
          if ("layout/d_fragment_device_bicycle_0".equals(tag)) {
            return new DFragmentDeviceBicycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_bicycle is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICEDETAILS: {
          if ("layout/d_fragment_device_details_0".equals(tag)) {
            return new DFragmentDeviceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICEDETAILSEMPTY: {
          if ("layout/d_fragment_device_details_empty_0".equals(tag)) {
            return new DFragmentDeviceDetailsEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_details_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICEFASCIAGUN: {
          if ("layout/d_fragment_device_fasciagun_0".equals(tag)) {
            return new DFragmentDeviceFasciagunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_fasciagun is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICENUM: {
          if ("layout/d_fragment_device_num_0".equals(tag)) {
            return new DFragmentDeviceNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_num is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICEPOWER: {
          if ("layout/d_fragment_device_power_0".equals(tag)) {
            return new DFragmentDevicePowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_power is invalid. Received: " + tag);
        }
        // Example: layout id R.layout.d_fragment_device_row maps to 63, and a tag of
        // "layout/d_fragment_device_row_0" returns a DFragmentDeviceRowBindingImpl built from that
        // view.
        case  LAYOUT_DFRAGMENTDEVICEROW: {
          if ("layout/d_fragment_device_row_0".equals(tag)) {
            return new DFragmentDeviceRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_row is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICESKIPPING: {
          if ("layout/d_fragment_device_skipping_0".equals(tag)) {
            return new DFragmentDeviceSkippingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_skipping is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICESTAIRCLIMBER: {
          if ("layout/d_fragment_device_stair_climber_0".equals(tag)) {
            return new DFragmentDeviceStairClimberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_stair_climber is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICESTAIRMASTERS: {
          if ("layout/d_fragment_device_stair_masters_0".equals(tag)) {
            return new DFragmentDeviceStairMastersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_stair_masters is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICETECHNOGYM: {
          if ("layout/d_fragment_device_technogym_0".equals(tag)) {
            return new DFragmentDeviceTechnogymBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_technogym is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTDEVICETREADMILL: {
          if ("layout/d_fragment_device_treadmill_0".equals(tag)) {
            return new DFragmentDeviceTreadmillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_device_treadmill is invalid. Received: " + tag);
        }
        // Numbers 69 and 70 have similar names whose tags differ in the middle of the string; each
        // case checks its own complete literal, so the two never cross.
        case  LAYOUT_DFRAGMENTHEALTHREPORTDEATILFIGURE: {
          if ("layout/d_fragment_healthreportdeatilfigure_0".equals(tag)) {
            return new DFragmentHealthreportdeatilfigureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_healthreportdeatilfigure is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTHEALTHREPORTDETAIL: {
          if ("layout/d_fragment_healthreportdetail_0".equals(tag)) {
            return new DFragmentHealthreportdetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_healthreportdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTTRAINMODELFREE: {
          if ("layout/d_fragment_train_model_free_0".equals(tag)) {
            return new DFragmentTrainModelFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_train_model_free is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTTRAINMODELHEART: {
          if ("layout/d_fragment_train_model_heart_0".equals(tag)) {
            return new DFragmentTrainModelHeartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_train_model_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTTRAINMODELMUSIC: {
          if ("layout/d_fragment_train_model_music_0".equals(tag)) {
            return new DFragmentTrainModelMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_train_model_music is invalid. Received: " + tag);
        }
        case  LAYOUT_DFRAGMENTTRAINMODELPATH: {
          if ("layout/d_fragment_train_model_path_0".equals(tag)) {
            return new DFragmentTrainModelPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_train_model_path is invalid. Received: " + tag);
        }
        // d_fragment_train_model_path (74) and its _item layout (75) are separate; an item view
        // must arrive with the item's own layout id to reach this case.
        case  LAYOUT_DFRAGMENTTRAINMODELPATHITEM: {
          if ("layout/d_fragment_train_model_path_item_0".equals(tag)) {
            return new DFragmentTrainModelPathItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_fragment_train_model_path_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DITEMDEVICEMETRIC: {
          if ("layout/d_item_device_metric_0".equals(tag)) {
            return new DItemDeviceMetricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_item_device_metric is invalid. Received: " + tag);
        }
        case  LAYOUT_DITEMDEVICESEARCH: {
          if ("layout/d_item_device_search_0".equals(tag)) {
            return new DItemDeviceSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_item_device_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DITEMFATSCALE: {
          if ("layout/d_item_fat_scale_0".equals(tag)) {
            return new DItemFatScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_item_fat_scale is invalid. Received: " + tag);
        }
        // d_item_main_all_type (79) and d_item_main_type (80) differ by one word, and each case
        // rejects the other's tag.
        case  LAYOUT_DITEMMAINALLTYPE: {
          if ("layout/d_item_main_all_type_0".equals(tag)) {
            return new DItemMainAllTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_item_main_all_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DITEMMAINTYPE: {
          if ("layout/d_item_main_type_0".equals(tag)) {
            return new DItemMainTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_item_main_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DITEMRECOMMENDPLAN: {
          if ("layout/d_item_recommend_plan_0".equals(tag)) {
            return new DItemRecommendPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_item_recommend_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_DITEMREPORT: {
          if ("layout/d_item_report_0".equals(tag)) {
            return new DItemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_item_report is invalid. Received: " + tag);
        }
        // Layout-group entries from 83 to 87 work like every other case; none of them has a
        // landscape variant, so only the "layout/" form of the tag is accepted.
        case  LAYOUT_DLAYOUTDETAILSADD: {
          if ("layout/d_layout_details_add_0".equals(tag)) {
            return new DLayoutDetailsAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_layout_details_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DLAYOUTDEVICERESISTANCE: {
          if ("layout/d_layout_device_resistance_0".equals(tag)) {
            return new DLayoutDeviceResistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_layout_device_resistance is invalid. Received: " + tag);
        }
        case  LAYOUT_DLAYOUTGUIDE: {
          if ("layout/d_layout_guide_0".equals(tag)) {
            return new DLayoutGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_layout_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DLAYOUTSEARCHEMPTY: {
          if ("layout/d_layout_search_empty_0".equals(tag)) {
            return new DLayoutSearchEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_layout_search_empty is invalid. Received: " + tag);
        }
        // The longest name in the table; as everywhere, the tag must be the full name between
        // "layout/" and "_0", with nothing else.
        case  LAYOUT_DLAYOUTVIDEOSPORTADDCOUNTDOWN: {
          if ("layout/d_layout_video_sport_add_count_down_0".equals(tag)) {
            return new DLayoutVideoSportAddCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_layout_video_sport_add_count_down is invalid. Received: " + tag);
        }
        // The last case, number 88. No value outside 1 to 88 can reach the switch, because only
        // the values put in the static block pass the check above 0.
        case  LAYOUT_DVIEWHUMANSTITCHING: {
          if ("layout/d_view_human_stitching_0".equals(tag)) {
            return new DViewHumanStitchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_view_human_stitching is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every local
    // number has a case that returns or throws.
    return null;
  }

  /**
   * Variant for a binding built over several root views, which examines only the first one. A null
   * or empty array gives null before any lookup. For a layout of this mapper, views[0] must carry
   * a tag or a RuntimeException is thrown, the same rule as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; an unknown layout id gives 0 and leads
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and a null element at index 0 would throw
      // NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this mapper is listed in this switch, so nothing is selected and the method
      // goes on to return null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. A null tag and an unknown tag both give 0.
   * Example: both "layout/d_activity_nfc_0" and "layout-land/d_activity_nfc_0" return
   * R.layout.d_activity_nfc, which getDataBinder then maps to 19.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers and a missing key gives null. The next line tests for null
    // before unboxing, because unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. An id not in that table gives
   * null, since SparseArray.get returns null for a missing key; id 0 gives "_all". Touching sKeys
   * here is what first initialises InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns 15 further DataBinderMapper instances, created anew on each call, so a caller that
   * holds only this mapper can reach the layouts and variable ids those mappers handle. The list
   * keeps insertion order, and its initial capacity equals the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // Every entry is written with its fully qualified class name because each class has the same
    // simple name, DataBinderMapperImpl, as this class. The first one is the data binding
    // library's own base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    // Mappers under the same top-level package as this class follow. Adding or removing a
    // dependency means adding or removing its line here; the capacity only presizes the list, and
    // a longer list still works.
    result.add(new com.evvevik.common.DataBinderMapperImpl());
    result.add(new com.evvevik.devicedatareport.DataBinderMapperImpl());
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. Because it is a separate nested class, its static block runs
   * when convertBrIdToString first reads sKeys, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 9 matches the nine puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is the catch-all entry named "_all". The other keys are BR constants, whose numeric
      // values come from the BR class and are not fixed here.
      sKeys.put(0, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.deviceType, "deviceType");
      sKeys.put(BR.isVisible, "isVisible");
      sKeys.put(BR.showElectric, "showElectric");
      sKeys.put(BR.showStatusTip, "showStatusTip");
      // Short names such as v and v2 are stored as given, and the string must match the variable
      // name exactly, because it is what convertBrIdToString returns.
      sKeys.put(BR.v, "v");
      sKeys.put(BR.v2, "v2");
      sKeys.put(BR.view, "view");
    }
  }

  /**
   * Holder for the tag-to-layout-id map used by getLayoutId; like InnerBrLookup, it is initialised
   * only on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 89 entries: one per layout, plus the extra landscape tag for d_activity_nfc.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

    static {
      // Each key is the exact tag string that getDataBinder compares against. A key changed here
      // must also change in the matching case, or getLayoutId and getDataBinder would disagree
      // about the same view.
      sKeys.put("layout/d_activity_device_connect_success_0", R.layout.d_activity_device_connect_success);
      sKeys.put("layout/d_activity_device_search_0", R.layout.d_activity_device_search);
      sKeys.put("layout/d_activity_device_search_select_0", R.layout.d_activity_device_search_select);
      sKeys.put("layout/d_activity_device_sport_details_0", R.layout.d_activity_device_sport_details);
      sKeys.put("layout/d_activity_device_switch_0", R.layout.d_activity_device_switch);
      sKeys.put("layout/d_activity_device_train_0", R.layout.d_activity_device_train);
      sKeys.put("layout/d_activity_device_train_target_0", R.layout.d_activity_device_train_target);
      sKeys.put("layout/d_activity_device_update_0", R.layout.d_activity_device_update);
      sKeys.put("layout/d_activity_empty_search_0", R.layout.d_activity_empty_search);
      sKeys.put("layout/d_activity_fat_scale_0", R.layout.d_activity_fat_scale);
      sKeys.put("layout/d_activity_health_data_0", R.layout.d_activity_health_data);
      sKeys.put("layout/d_activity_health_device_item_0", R.layout.d_activity_health_device_item);
      sKeys.put("layout/d_activity_health_device_list_0", R.layout.d_activity_health_device_list);
      sKeys.put("layout/d_activity_health_report_0", R.layout.d_activity_health_report);
      sKeys.put("layout/d_activity_health_report_detail_0", R.layout.d_activity_health_report_detail);
      sKeys.put("layout/d_activity_heart_explain_0", R.layout.d_activity_heart_explain);
      sKeys.put("layout/d_activity_heart_guid_0", R.layout.d_activity_heart_guid);
      sKeys.put("layout/d_activity_heart_search_0", R.layout.d_activity_heart_search);
      // Two keys, one layout id: the portrait and landscape NFC tags both resolve to
      // R.layout.d_activity_nfc, and getDataBinder then picks the binding class from the tag.
      sKeys.put("layout/d_activity_nfc_0", R.layout.d_activity_nfc);
      sKeys.put("layout-land/d_activity_nfc_0", R.layout.d_activity_nfc);
      sKeys.put("layout/d_activity_pop_weight_0", R.layout.d_activity_pop_weight);
      sKeys.put("layout/d_activity_rate_0", R.layout.d_activity_rate);
      sKeys.put("layout/d_activity_rate_warning_set_0", R.layout.d_activity_rate_warning_set);
      sKeys.put("layout/d_activity_scale_account_0", R.layout.d_activity_scale_account);
      sKeys.put("layout/d_activity_scale_account_item_0", R.layout.d_activity_scale_account_item);
      sKeys.put("layout/d_activity_scale_add_user_0", R.layout.d_activity_scale_add_user);
      sKeys.put("layout/d_activity_scale_bind_success_0", R.layout.d_activity_scale_bind_success);
      sKeys.put("layout/d_activity_scale_data_0", R.layout.d_activity_scale_data);
      sKeys.put("layout/d_activity_scale_details_0", R.layout.d_activity_scale_details);
      sKeys.put("layout/d_activity_scale_guide_0", R.layout.d_activity_scale_guide);
      sKeys.put("layout/d_activity_scale_history_0", R.layout.d_activity_scale_history);
      sKeys.put("layout/d_activity_scale_manager_item_0", R.layout.d_activity_scale_manager_item);
      sKeys.put("layout/d_activity_scale_user_manager_0", R.layout.d_activity_scale_user_manager);
      sKeys.put("layout/d_activity_scanning_0", R.layout.d_activity_scanning);
      sKeys.put("layout/d_activity_select_device_0", R.layout.d_activity_select_device);
      sKeys.put("layout/d_activity_select_device_heart_item_0", R.layout.d_activity_select_device_heart_item);
      sKeys.put("layout/d_activity_select_device_item_0", R.layout.d_activity_select_device_item);
      sKeys.put("layout/d_activity_sport_list_0", R.layout.d_activity_sport_list);
      sKeys.put("layout/d_activity_train_mode_0", R.layout.d_activity_train_mode);
      sKeys.put("layout/d_activity_user_device_details_0", R.layout.d_activity_user_device_details);
      sKeys.put("layout/d_adapter_switch_0", R.layout.d_adapter_switch);
      sKeys.put("layout/d_device_dialog_0", R.layout.d_device_dialog);
      sKeys.put("layout/d_dialog_alter_0", R.layout.d_dialog_alter);
      sKeys.put("layout/d_dialog_device_search_error_0", R.layout.d_dialog_device_search_error);
      sKeys.put("layout/d_dialog_device_search_error_item_0", R.layout.d_dialog_device_search_error_item);
      sKeys.put("layout/d_dialog_device_start_0", R.layout.d_dialog_device_start);
      sKeys.put("layout/d_dialog_rate_connect_device_0", R.layout.d_dialog_rate_connect_device);
      sKeys.put("layout/d_dialog_rate_mode_0", R.layout.d_dialog_rate_mode);
      sKeys.put("layout/d_dialog_rate_pause_0", R.layout.d_dialog_rate_pause);
      sKeys.put("layout/d_dialog_rate_tip_dialog_0", R.layout.d_dialog_rate_tip_dialog);
      // The key keeps the layout name's spelling unchanged, matching both the R.layout field and
      // the literal in case 50.
      sKeys.put("layout/d_dialog_sacle_choose_user_0", R.layout.d_dialog_sacle_choose_user);
      sKeys.put("layout/d_dialog_scale_data_0", R.layout.d_dialog_scale_data);
      sKeys.put("layout/d_dialog_target_train_0", R.layout.d_dialog_target_train);
      sKeys.put("layout/d_dialog_train_distance_0", R.layout.d_dialog_train_distance);
      sKeys.put("layout/d_dialog_train_model_0", R.layout.d_dialog_train_model);
      sKeys.put("layout/d_dialog_train_model_new_0", R.layout.d_dialog_train_model_new);
      sKeys.put("layout/d_dialog_treamill_load_0", R.layout.d_dialog_treamill_load);
      sKeys.put("layout/d_fragment_device_bicycle_0", R.layout.d_fragment_device_bicycle);
      sKeys.put("layout/d_fragment_device_details_0", R.layout.d_fragment_device_details);
      sKeys.put("layout/d_fragment_device_details_empty_0", R.layout.d_fragment_device_details_empty);
      sKeys.put("layout/d_fragment_device_fasciagun_0", R.layout.d_fragment_device_fasciagun);
      sKeys.put("layout/d_fragment_device_num_0", R.layout.d_fragment_device_num);
      sKeys.put("layout/d_fragment_device_power_0", R.layout.d_fragment_device_power);
      sKeys.put("layout/d_fragment_device_row_0", R.layout.d_fragment_device_row);
      sKeys.put("layout/d_fragment_device_skipping_0", R.layout.d_fragment_device_skipping);
      sKeys.put("layout/d_fragment_device_stair_climber_0", R.layout.d_fragment_device_stair_climber);
      sKeys.put("layout/d_fragment_device_stair_masters_0", R.layout.d_fragment_device_stair_masters);
      sKeys.put("layout/d_fragment_device_technogym_0", R.layout.d_fragment_device_technogym);
      sKeys.put("layout/d_fragment_device_treadmill_0", R.layout.d_fragment_device_treadmill);
      sKeys.put("layout/d_fragment_healthreportdeatilfigure_0", R.layout.d_fragment_healthreportdeatilfigure);
      sKeys.put("layout/d_fragment_healthreportdetail_0", R.layout.d_fragment_healthreportdetail);
      sKeys.put("layout/d_fragment_train_model_free_0", R.layout.d_fragment_train_model_free);
      sKeys.put("layout/d_fragment_train_model_heart_0", R.layout.d_fragment_train_model_heart);
      sKeys.put("layout/d_fragment_train_model_music_0", R.layout.d_fragment_train_model_music);
      sKeys.put("layout/d_fragment_train_model_path_0", R.layout.d_fragment_train_model_path);
      sKeys.put("layout/d_fragment_train_model_path_item_0", R.layout.d_fragment_train_model_path_item);
      sKeys.put("layout/d_item_device_metric_0", R.layout.d_item_device_metric);
      sKeys.put("layout/d_item_device_search_0", R.layout.d_item_device_search);
      sKeys.put("layout/d_item_fat_scale_0", R.layout.d_item_fat_scale);
      sKeys.put("layout/d_item_main_all_type_0", R.layout.d_item_main_all_type);
      sKeys.put("layout/d_item_main_type_0", R.layout.d_item_main_type);
      sKeys.put("layout/d_item_recommend_plan_0", R.layout.d_item_recommend_plan);
      sKeys.put("layout/d_item_report_0", R.layout.d_item_report);
      sKeys.put("layout/d_layout_details_add_0", R.layout.d_layout_details_add);
      sKeys.put("layout/d_layout_device_resistance_0", R.layout.d_layout_device_resistance);
      sKeys.put("layout/d_layout_guide_0", R.layout.d_layout_guide);
      sKeys.put("layout/d_layout_search_empty_0", R.layout.d_layout_search_empty);
      sKeys.put("layout/d_layout_video_sport_add_count_down_0", R.layout.d_layout_video_sport_add_count_down);
      // Last of the 89 puts; a HashMap does not depend on insertion order, so where an entry sits
      // in this block has no effect.
      sKeys.put("layout/d_view_human_stitching_0", R.layout.d_view_human_stitching);
    }
  }
}
