/*
 * Turns this module's layout resource ids and root-view tag strings into the matching view binding
 * objects, and lets the data binding library map between layout ids, tag strings and binding
 * variable names. A caller's layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into
 * a small local constant, which selects a switch branch. The root view's tag string then picks the
 * exact binding class, including the two layouts that also have a landscape variant. getLayoutId
 * goes the other way, from tag string to resource id, and convertBrIdToString names binding
 * variables, each through its own static table. collectDependencies hands back mappers from other
 * libraries and modules so that layouts missing from these tables can be resolved elsewhere.
 */
package com.evvevik.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.databinding.BaseDialogAdvertiseBindingImpl;
import com.evvevik.common.databinding.BaseDialogAlterNameBindingImpl;
import com.evvevik.common.databinding.BaseDialogCalorieHelpBindingImpl;
import com.evvevik.common.databinding.BaseDialogCountdownLoadingBindingImpl;
import com.evvevik.common.databinding.BaseDialogDeviceBindOrBuyBindingImpl;
import com.evvevik.common.databinding.BaseDialogDeviceConnectErrorBindingImpl;
import com.evvevik.common.databinding.BaseDialogDeviceConnectErrorBindingLandImpl;
import com.evvevik.common.databinding.BaseDialogDeviceConnectErrorItemBindingImpl;
import com.evvevik.common.databinding.BaseDialogDeviceListBindingImpl;
import com.evvevik.common.databinding.BaseDialogDeviceListItemBindingImpl;
import com.evvevik.common.databinding.BaseDialogHeartRateDeviceConnectBindingImpl;
import com.evvevik.common.databinding.BaseDialogHeartRateDeviceItemBindingImpl;
import com.evvevik.common.databinding.BaseDialogHelpGuideBindingImpl;
import com.evvevik.common.databinding.BaseDialogHintBindingImpl;
import com.evvevik.common.databinding.BaseDialogMedalBindingImpl;
import com.evvevik.common.databinding.BaseDialogOtaUpdateBindingImpl;
import com.evvevik.common.databinding.BaseDialogUpgradeBindingImpl;
import com.evvevik.common.databinding.BaseDialogUpgradeItemBindingImpl;
import com.evvevik.common.databinding.BaseDialogWeightUpdateHintBindingImpl;
import com.evvevik.common.databinding.BaseDietDialogBindingImpl;
import com.evvevik.common.databinding.BaseDrinkWaterVolumeBindingImpl;
import com.evvevik.common.databinding.BaseFragmentHeartRateProtectionOverlayBindingImpl;
import com.evvevik.common.databinding.BaseFragmentHeartRateProtectionOverlayBindingLandImpl;
import com.evvevik.common.databinding.BaseInputTypeDialogBindingImpl;
import com.evvevik.common.databinding.BaseReportDataDialogBindingImpl;
import com.evvevik.common.databinding.BaseViewHeartRateProtectionTipBindingImpl;
import com.evvevik.common.databinding.DDialogPermissionBottomBindingImpl;
import com.evvevik.common.databinding.DLayoutHeartRateBindingImpl;
import com.evvevik.common.databinding.DLayoutRate110BindingImpl;
import com.evvevik.common.databinding.DLayoutTitleBarBindingImpl;
import com.evvevik.common.databinding.DialogBottomFeedbackPointBindingImpl;
import com.evvevik.common.databinding.DialogHeightPickerBindingImpl;
import com.evvevik.common.databinding.DialogWeightPickerBindingImpl;
import com.evvevik.common.databinding.LayoutEmptyBindingImpl;
import com.evvevik.common.databinding.DeviceLoadDialogBindingImpl;
import com.evvevik.common.databinding.HDialogShareBindingImpl;
import com.evvevik.common.databinding.MDialogJvipLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layout tables must stay in step: a layout needs a local constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder and an entry per tag variant in
 * InnerLayoutIdLookup. If the switch case is missing, its views silently get no binding. If the
 * tag entry is missing, getLayoutId returns 0 for that tag. All tables are static and filled once
 * during class initialization, and afterwards they are only read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 35 and must stay positive and distinct. SparseIntArray.get
   * returns 0 for an id it does not hold, and getDataBinder treats only values above 0 as a match.
   * A constant of 0 would therefore look like an unknown layout.
   */
  private static final int LAYOUT_BASEDIALOGADVERTISE = 1;

  private static final int LAYOUT_BASEDIALOGALTERNAME = 2;

  private static final int LAYOUT_BASEDIALOGCALORIEHELP = 3;

  private static final int LAYOUT_BASEDIALOGCOUNTDOWNLOADING = 4;

  private static final int LAYOUT_BASEDIALOGDEVICEBINDORBUY = 5;

  /**
   * This layout has both a default and a landscape tag. Both tags resolve to this one constant,
   * and the tag string then chooses between two binding classes.
   */
  private static final int LAYOUT_BASEDIALOGDEVICECONNECTERROR = 6;

  private static final int LAYOUT_BASEDIALOGDEVICECONNECTERRORITEM = 7;

  private static final int LAYOUT_BASEDIALOGDEVICELIST = 8;

  private static final int LAYOUT_BASEDIALOGDEVICELISTITEM = 9;

  private static final int LAYOUT_BASEDIALOGHEARTRATEDEVICECONNECT = 10;

  private static final int LAYOUT_BASEDIALOGHEARTRATEDEVICEITEM = 11;

  private static final int LAYOUT_BASEDIALOGHELPGUIDE = 12;

  private static final int LAYOUT_BASEDIALOGHINT = 13;

  private static final int LAYOUT_BASEDIALOGMEDAL = 14;

  private static final int LAYOUT_BASEDIALOGOTAUPDATE = 15;

  private static final int LAYOUT_BASEDIALOGUPGRADE = 16;

  private static final int LAYOUT_BASEDIALOGUPGRADEITEM = 17;

  private static final int LAYOUT_BASEDIALOGWEIGHTUPDATEHINT = 18;

  private static final int LAYOUT_BASEDIETDIALOG = 19;

  private static final int LAYOUT_BASEDRINKWATERVOLUME = 20;

  /**
   * Like the connect-error dialog, this layout maps a default tag and a landscape tag to the same
   * constant. getDataBinder creates a different binding class for each of them.
   */
  private static final int LAYOUT_BASEFRAGMENTHEARTRATEPROTECTIONOVERLAY = 21;

  private static final int LAYOUT_BASEINPUTTYPEDIALOG = 22;

  private static final int LAYOUT_BASEREPORTDATADIALOG = 23;

  private static final int LAYOUT_BASEVIEWHEARTRATEPROTECTIONTIP = 24;

  private static final int LAYOUT_DDIALOGPERMISSIONBOTTOM = 25;

  private static final int LAYOUT_DLAYOUTHEARTRATE = 26;

  private static final int LAYOUT_DLAYOUTRATE110 = 27;

  private static final int LAYOUT_DLAYOUTTITLEBAR = 28;

  private static final int LAYOUT_DIALOGBOTTOMFEEDBACKPOINT = 29;

  private static final int LAYOUT_DIALOGHEIGHTPICKER = 30;

  private static final int LAYOUT_DIALOGWEIGHTPICKER = 31;

  private static final int LAYOUT_LAYOUTEMPTY = 32;

  private static final int LAYOUT_DEVICELOADDIALOG = 33;

  private static final int LAYOUT_HDIALOGSHARE = 34;

  /**
   * This is the highest constant and equals the number of layouts handled here. That number
   * matches the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_MDIALOGJVIPLAYOUT = 35;

  /**
   * Keys are the R.layout resource ids and values are the local constants above. The capacity of
   * 35 is only an initial size, so adding entries still works. An id that was never put returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put pairs a resource id with its local constant. Because R.layout values are distinct
    // resource ids, no entry here overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_advertise, LAYOUT_BASEDIALOGADVERTISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_alter_name, LAYOUT_BASEDIALOGALTERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_calorie_help, LAYOUT_BASEDIALOGCALORIEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_countdown_loading, LAYOUT_BASEDIALOGCOUNTDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_device_bind_or_buy, LAYOUT_BASEDIALOGDEVICEBINDORBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_device_connect_error, LAYOUT_BASEDIALOGDEVICECONNECTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_device_connect_error_item, LAYOUT_BASEDIALOGDEVICECONNECTERRORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_device_list, LAYOUT_BASEDIALOGDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_device_list_item, LAYOUT_BASEDIALOGDEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_heart_rate_device_connect, LAYOUT_BASEDIALOGHEARTRATEDEVICECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_heart_rate_device_item, LAYOUT_BASEDIALOGHEARTRATEDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_help_guide, LAYOUT_BASEDIALOGHELPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_hint, LAYOUT_BASEDIALOGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_medal, LAYOUT_BASEDIALOGMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_ota_update, LAYOUT_BASEDIALOGOTAUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_upgrade, LAYOUT_BASEDIALOGUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_upgrade_item, LAYOUT_BASEDIALOGUPGRADEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_weight_update_hint, LAYOUT_BASEDIALOGWEIGHTUPDATEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_diet_dialog, LAYOUT_BASEDIETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_drink_water_volume, LAYOUT_BASEDRINKWATERVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_heart_rate_protection_overlay, LAYOUT_BASEFRAGMENTHEARTRATEPROTECTIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_input_type_dialog, LAYOUT_BASEINPUTTYPEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_report_data_dialog, LAYOUT_BASEREPORTDATADIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_view_heart_rate_protection_tip, LAYOUT_BASEVIEWHEARTRATEPROTECTIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_dialog_permission_bottom, LAYOUT_DDIALOGPERMISSIONBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_layout_heart_rate, LAYOUT_DLAYOUTHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_layout_rate_110, LAYOUT_DLAYOUTRATE110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d_layout_title_bar, LAYOUT_DLAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_feedback_point, LAYOUT_DIALOGBOTTOMFEEDBACKPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_height_picker, LAYOUT_DIALOGHEIGHTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_weight_picker, LAYOUT_DIALOGWEIGHTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_load_dialog, LAYOUT_DEVICELOADDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_dialog_share, LAYOUT_HDIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_dialog_jvip_layout, LAYOUT_MDIALOGJVIPLAYOUT);
  }

  /**
   * Builds the binding for a single root view. With layoutId = R.layout.base_dialog_hint, the
   * lookup yields 13 and the view's tag must equal "layout/base_dialog_hint_0", so the result is a
   * new BaseDialogHintBindingImpl. A layoutId that belongs to no layout in this table yields 0 and
   * the method returns null, which lets the caller try another mapper. A known id with a wrong tag
   * throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the layout is not one of this module's, so that case skips straight to
    // the null return without touching the view.
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout folder and file it was inflated from. A missing
      // tag raises RuntimeException. A tag that is present but does not match raises
      // IllegalArgumentException in the case branch, so the two failures can be told apart.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next.
      // A local constant that had no case here would leave the switch and reach the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_BASEDIALOGADVERTISE: {
          // equals is called on the string literal, not on the tag. A tag of any other type, such
          // as an Integer, therefore just fails the match and leads to the
          // IllegalArgumentException, not a ClassCastException. The tag is appended to the
          // message, so its text shows up in the error.
          if ("layout/base_dialog_advertise_0".equals(tag)) {
            return new BaseDialogAdvertiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_advertise is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGALTERNAME: {
          if ("layout/base_dialog_alter_name_0".equals(tag)) {
            return new BaseDialogAlterNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_alter_name is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGCALORIEHELP: {
          if ("layout/base_dialog_calorie_help_0".equals(tag)) {
            return new BaseDialogCalorieHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_calorie_help is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGCOUNTDOWNLOADING: {
          if ("layout/base_dialog_countdown_loading_0".equals(tag)) {
            return new BaseDialogCountdownLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_countdown_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGDEVICEBINDORBUY: {
          if ("layout/base_dialog_device_bind_or_buy_0".equals(tag)) {
            return new BaseDialogDeviceBindOrBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_device_bind_or_buy is invalid. Received: " + tag);
        }
        // For the connect-error dialog, the tag prefix decides the class. "layout/..." gives
        // BaseDialogDeviceConnectErrorBindingImpl, and "layout-land/..." gives
        // BaseDialogDeviceConnectErrorBindingLandImpl. Because the two tags are distinct strings,
        // the order of these checks does not change the result.
        case  LAYOUT_BASEDIALOGDEVICECONNECTERROR: {
          if ("layout/base_dialog_device_connect_error_0".equals(tag)) {
            return new BaseDialogDeviceConnectErrorBindingImpl(component, view);
          }
          if ("layout-land/base_dialog_device_connect_error_0".equals(tag)) {
            return new BaseDialogDeviceConnectErrorBindingLandImpl(component, view);
          }
          // This line is reached only when the tag matches neither orientation. An example is a
          // view that was inflated from a different layout but passed with this layout's id.
          throw new IllegalArgumentException("The tag for base_dialog_device_connect_error is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGDEVICECONNECTERRORITEM: {
          if ("layout/base_dialog_device_connect_error_item_0".equals(tag)) {
            return new BaseDialogDeviceConnectErrorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_device_connect_error_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGDEVICELIST: {
          if ("layout/base_dialog_device_list_0".equals(tag)) {
            return new BaseDialogDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGDEVICELISTITEM: {
          if ("layout/base_dialog_device_list_item_0".equals(tag)) {
            return new BaseDialogDeviceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_device_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGHEARTRATEDEVICECONNECT: {
          if ("layout/base_dialog_heart_rate_device_connect_0".equals(tag)) {
            return new BaseDialogHeartRateDeviceConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_heart_rate_device_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGHEARTRATEDEVICEITEM: {
          if ("layout/base_dialog_heart_rate_device_item_0".equals(tag)) {
            return new BaseDialogHeartRateDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_heart_rate_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGHELPGUIDE: {
          if ("layout/base_dialog_help_guide_0".equals(tag)) {
            return new BaseDialogHelpGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_help_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGHINT: {
          if ("layout/base_dialog_hint_0".equals(tag)) {
            return new BaseDialogHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGMEDAL: {
          if ("layout/base_dialog_medal_0".equals(tag)) {
            return new BaseDialogMedalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGOTAUPDATE: {
          if ("layout/base_dialog_ota_update_0".equals(tag)) {
            return new BaseDialogOtaUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_ota_update is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGUPGRADE: {
          if ("layout/base_dialog_upgrade_0".equals(tag)) {
            return new BaseDialogUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGUPGRADEITEM: {
          if ("layout/base_dialog_upgrade_item_0".equals(tag)) {
            return new BaseDialogUpgradeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_upgrade_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGWEIGHTUPDATEHINT: {
          if ("layout/base_dialog_weight_update_hint_0".equals(tag)) {
            return new BaseDialogWeightUpdateHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_weight_update_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIETDIALOG: {
          if ("layout/base_diet_dialog_0".equals(tag)) {
            return new BaseDietDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_diet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDRINKWATERVOLUME: {
          if ("layout/base_drink_water_volume_0".equals(tag)) {
            return new BaseDrinkWaterVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_drink_water_volume is invalid. Received: " + tag);
        }
        // The overlay works the same way as the connect-error dialog. The default tag creates
        // BaseFragmentHeartRateProtectionOverlayBindingImpl, and the "layout-land/" tag creates
        // the Land implementation.
        case  LAYOUT_BASEFRAGMENTHEARTRATEPROTECTIONOVERLAY: {
          if ("layout/base_fragment_heart_rate_protection_overlay_0".equals(tag)) {
            return new BaseFragmentHeartRateProtectionOverlayBindingImpl(component, view);
          }
          if ("layout-land/base_fragment_heart_rate_protection_overlay_0".equals(tag)) {
            return new BaseFragmentHeartRateProtectionOverlayBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_fragment_heart_rate_protection_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEINPUTTYPEDIALOG: {
          if ("layout/base_input_type_dialog_0".equals(tag)) {
            return new BaseInputTypeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_input_type_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEREPORTDATADIALOG: {
          if ("layout/base_report_data_dialog_0".equals(tag)) {
            return new BaseReportDataDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_report_data_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEVIEWHEARTRATEPROTECTIONTIP: {
          if ("layout/base_view_heart_rate_protection_tip_0".equals(tag)) {
            return new BaseViewHeartRateProtectionTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_view_heart_rate_protection_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DDIALOGPERMISSIONBOTTOM: {
          if ("layout/d_dialog_permission_bottom_0".equals(tag)) {
            return new DDialogPermissionBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_dialog_permission_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DLAYOUTHEARTRATE: {
          if ("layout/d_layout_heart_rate_0".equals(tag)) {
            return new DLayoutHeartRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_layout_heart_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DLAYOUTRATE110: {
          if ("layout/d_layout_rate_110_0".equals(tag)) {
            return new DLayoutRate110BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_layout_rate_110 is invalid. Received: " + tag);
        }
        case  LAYOUT_DLAYOUTTITLEBAR: {
          if ("layout/d_layout_title_bar_0".equals(tag)) {
            return new DLayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMFEEDBACKPOINT: {
          if ("layout/dialog_bottom_feedback_point_0".equals(tag)) {
            return new DialogBottomFeedbackPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_feedback_point is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHEIGHTPICKER: {
          if ("layout/dialog_height_picker_0".equals(tag)) {
            return new DialogHeightPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_height_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEIGHTPICKER: {
          if ("layout/dialog_weight_picker_0".equals(tag)) {
            return new DialogWeightPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weight_picker is invalid. Received: " + tag);
        }
        // layout_empty follows the same single-tag pattern as the others. Only
        // "layout/layout_empty_0" is accepted for it.
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELOADDIALOG: {
          if ("layout/device_load_dialog_0".equals(tag)) {
            return new DeviceLoadDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_load_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HDIALOGSHARE: {
          if ("layout/h_dialog_share_0".equals(tag)) {
            return new HDialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h_dialog_share is invalid. Received: " + tag);
        }
        // This is the last layout in the table. Its tag and class follow the same pattern, so a
        // new layout added after it needs its own case in the same form.
        case  LAYOUT_MDIALOGJVIPLAYOUT: {
          if ("layout/m_dialog_jvip_layout_0".equals(tag)) {
            return new MDialogJvipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_dialog_jvip_layout is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids that are missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Builds a binding for a layout whose inflation produced several root views. A null or empty
   * array returns null before any lookup. For a known layout, only the first view's tag is
   * checked, and a missing tag throws RuntimeException. The switch has no cases, so a known layout
   * with a tagged first view also ends at the null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is inspected. The tags of later views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Converts a root-view tag string back into its layout resource id through InnerLayoutIdLookup.
   * For example, "layout-land/base_dialog_device_connect_error_0" returns
   * R.layout.base_dialog_device_connect_error, the same id as the portrait tag. A null tag or a
   * tag with no entry returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this guard a null tag would simply miss. The early
    // return makes that result explicit and skips the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values, and HashMap.get returns null for a missing key. The null check
    // avoids the NullPointerException that auto-unboxing null to int would raise.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id, for example 0 gives "_all".
   * SparseArray.get returns null for an id that is not in InnerBrLookup, and that null is passed
   * back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other DataBinderMapper instances whose layouts this mapper does not handle. The capacity
   * of 13 equals the number of add calls below. A new list of new mapper instances is built on
   * every call, so nothing is shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
    result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
    result.add(new com.binioter.guideview.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
    result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * This nested holder is initialized by the JVM only when sKeys is first read, which happens in
   * convertBrIdToString. Until then its table is not built. Its keys are binding variable ids and
   * its values are their names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is reserved for the "_all" name. The two entries below use ids taken from BR rather
      // than literals.
      sKeys.put(0, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.v, "v");
    }
  }

  /**
   * This holder is initialized on first use, from getLayoutId. Its 37 entries are the 35 default
   * tags plus two landscape tags. The capacity passed to HashMap is only an initial size, so
   * adding entries needs no other change.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      sKeys.put("layout/base_dialog_advertise_0", R.layout.base_dialog_advertise);
      sKeys.put("layout/base_dialog_alter_name_0", R.layout.base_dialog_alter_name);
      sKeys.put("layout/base_dialog_calorie_help_0", R.layout.base_dialog_calorie_help);
      sKeys.put("layout/base_dialog_countdown_loading_0", R.layout.base_dialog_countdown_loading);
      sKeys.put("layout/base_dialog_device_bind_or_buy_0", R.layout.base_dialog_device_bind_or_buy);
      sKeys.put("layout/base_dialog_device_connect_error_0", R.layout.base_dialog_device_connect_error);
      // The landscape tag maps to the same resource id as the default tag on the line above. Both
      // orientations therefore report one layout id, and only getDataBinder tells them apart by
      // tag.
      sKeys.put("layout-land/base_dialog_device_connect_error_0", R.layout.base_dialog_device_connect_error);
      sKeys.put("layout/base_dialog_device_connect_error_item_0", R.layout.base_dialog_device_connect_error_item);
      sKeys.put("layout/base_dialog_device_list_0", R.layout.base_dialog_device_list);
      sKeys.put("layout/base_dialog_device_list_item_0", R.layout.base_dialog_device_list_item);
      sKeys.put("layout/base_dialog_heart_rate_device_connect_0", R.layout.base_dialog_heart_rate_device_connect);
      sKeys.put("layout/base_dialog_heart_rate_device_item_0", R.layout.base_dialog_heart_rate_device_item);
      sKeys.put("layout/base_dialog_help_guide_0", R.layout.base_dialog_help_guide);
      sKeys.put("layout/base_dialog_hint_0", R.layout.base_dialog_hint);
      sKeys.put("layout/base_dialog_medal_0", R.layout.base_dialog_medal);
      sKeys.put("layout/base_dialog_ota_update_0", R.layout.base_dialog_ota_update);
      sKeys.put("layout/base_dialog_upgrade_0", R.layout.base_dialog_upgrade);
      sKeys.put("layout/base_dialog_upgrade_item_0", R.layout.base_dialog_upgrade_item);
      sKeys.put("layout/base_dialog_weight_update_hint_0", R.layout.base_dialog_weight_update_hint);
      sKeys.put("layout/base_diet_dialog_0", R.layout.base_diet_dialog);
      sKeys.put("layout/base_drink_water_volume_0", R.layout.base_drink_water_volume);
      sKeys.put("layout/base_fragment_heart_rate_protection_overlay_0", R.layout.base_fragment_heart_rate_protection_overlay);
      // As with the connect-error dialog, the landscape overlay tag shares the default layout's
      // resource id. This keeps the tag-to-id lookup symmetric with getDataBinder.
      sKeys.put("layout-land/base_fragment_heart_rate_protection_overlay_0", R.layout.base_fragment_heart_rate_protection_overlay);
      sKeys.put("layout/base_input_type_dialog_0", R.layout.base_input_type_dialog);
      sKeys.put("layout/base_report_data_dialog_0", R.layout.base_report_data_dialog);
      sKeys.put("layout/base_view_heart_rate_protection_tip_0", R.layout.base_view_heart_rate_protection_tip);
      sKeys.put("layout/d_dialog_permission_bottom_0", R.layout.d_dialog_permission_bottom);
      sKeys.put("layout/d_layout_heart_rate_0", R.layout.d_layout_heart_rate);
      sKeys.put("layout/d_layout_rate_110_0", R.layout.d_layout_rate_110);
      sKeys.put("layout/d_layout_title_bar_0", R.layout.d_layout_title_bar);
      sKeys.put("layout/dialog_bottom_feedback_point_0", R.layout.dialog_bottom_feedback_point);
      sKeys.put("layout/dialog_height_picker_0", R.layout.dialog_height_picker);
      sKeys.put("layout/dialog_weight_picker_0", R.layout.dialog_weight_picker);
      sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
      sKeys.put("layout/device_load_dialog_0", R.layout.device_load_dialog);
      sKeys.put("layout/h_dialog_share_0", R.layout.h_dialog_share);
      // This is the last tag entry. Every tag accepted by a case in getDataBinder has an entry
      // here, so getLayoutId can resolve any tag that getDataBinder accepts.
      sKeys.put("layout/m_dialog_jvip_layout_0", R.layout.m_dialog_jvip_layout);
    }
  }
}
