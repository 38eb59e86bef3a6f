/*
 * Maps the module's eleven binding layouts to their generated binding classes for the data-binding
 * library. A static table turns each R.layout id into a local constant from 1 to 11. getDataBinder
 * switches on that constant and then on the root view's tag, which names the resource folder, to
 * pick a portrait or landscape implementation. getLayoutId runs the reverse path, from a tag
 * string back to the R.layout id. convertBrIdToString names three BR ids, and collectDependencies
 * lists fifteen further mappers for the library to search. All tables are filled in static
 * initializers and are only read afterwards.
 */
package com.evvevik.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.login.databinding.LActivityLoginBindingImpl;
import com.evvevik.login.databinding.LActivityNoviceExperienceDeviceBindingImpl;
import com.evvevik.login.databinding.LActivityNoviceExperienceDeviceBindingLandImpl;
import com.evvevik.login.databinding.LActivityNoviceExperienceFinish2BindingImpl;
import com.evvevik.login.databinding.LActivityNoviceExperienceFinishBindingImpl;
import com.evvevik.login.databinding.LActivityNoviceExperienceFinishBindingLandImpl;
import com.evvevik.login.databinding.LActivityNoviceExperienceTestBindingImpl;
import com.evvevik.login.databinding.LDialogFirstLoginBindingImpl;
import com.evvevik.login.databinding.LDialogTrainCountDownBindingImpl;
import com.evvevik.login.databinding.LDialogUserAreaCodeSelectBindingImpl;
import com.evvevik.login.databinding.LFragmentLoginAutoBindingImpl;
import com.evvevik.login.databinding.LFragmentLoginManualBindingImpl;
import com.evvevik.login.databinding.LItemUserAreaCodeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean an unknown layout.
   */
  private static final int LAYOUT_LACTIVITYLOGIN = 1;

  private static final int LAYOUT_LACTIVITYNOVICEEXPERIENCEDEVICE = 2;

  private static final int LAYOUT_LACTIVITYNOVICEEXPERIENCEFINISH = 3;

  private static final int LAYOUT_LACTIVITYNOVICEEXPERIENCEFINISH2 = 4;

  private static final int LAYOUT_LACTIVITYNOVICEEXPERIENCETEST = 5;

  private static final int LAYOUT_LDIALOGFIRSTLOGIN = 6;

  private static final int LAYOUT_LDIALOGTRAINCOUNTDOWN = 7;

  private static final int LAYOUT_LDIALOGUSERAREACODESELECT = 8;

  private static final int LAYOUT_LFRAGMENTLOGINAUTO = 9;

  private static final int LAYOUT_LFRAGMENTLOGINMANUAL = 10;

  private static final int LAYOUT_LITEMUSERAREACODE = 11;

  /**
   * The table is keyed by R.layout id, with one entry per layout. A layout with portrait and
   * landscape variants still has one entry, because both variants share a single resource id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_activity_login, LAYOUT_LACTIVITYLOGIN);
    // The device layout here and the finish layout below each have a landscape variant, which
    // getDataBinder tells apart later by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_activity_novice_experience_device, LAYOUT_LACTIVITYNOVICEEXPERIENCEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_activity_novice_experience_finish, LAYOUT_LACTIVITYNOVICEEXPERIENCEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_activity_novice_experience_finish2, LAYOUT_LACTIVITYNOVICEEXPERIENCEFINISH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_activity_novice_experience_test, LAYOUT_LACTIVITYNOVICEEXPERIENCETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_dialog_first_login, LAYOUT_LDIALOGFIRSTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_dialog_train_count_down, LAYOUT_LDIALOGTRAINCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_dialog_user_area_code_select, LAYOUT_LDIALOGUSERAREACODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_fragment_login_auto, LAYOUT_LFRAGMENTLOGINAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_fragment_login_manual, LAYOUT_LFRAGMENTLOGINMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_item_user_area_code, LAYOUT_LITEMUSERAREACODE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.l_activity_login gives 1, while any id from another module gives 0. A
    // 0 skips the switch and returns null, because this mapper does not own that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the resource folder and the layout, as in layout/l_activity_login_0,
      // and it is the only thing that tells portrait inflation from landscape inflation.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag strings of its own layout and throws
        // IllegalArgumentException for any other tag.
        case  LAYOUT_LACTIVITYLOGIN: {
          if ("layout/l_activity_login_0".equals(tag)) {
            return new LActivityLoginBindingImpl(component, view);
          }
          // The message includes the received tag, to show which layout file was actually
          // inflated.
          throw new IllegalArgumentException("The tag for l_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LACTIVITYNOVICEEXPERIENCEDEVICE: {
          // The landscape tag is tested first. A view inflated from layout-land gets the Land
          // binding class, and one from layout gets the default class.
          if ("layout-land/l_activity_novice_experience_device_0".equals(tag)) {
            return new LActivityNoviceExperienceDeviceBindingLandImpl(component, view);
          }
          if ("layout/l_activity_novice_experience_device_0".equals(tag)) {
            return new LActivityNoviceExperienceDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_activity_novice_experience_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LACTIVITYNOVICEEXPERIENCEFINISH: {
          // This is the same two-way choice as for the device layout, where the layout-land tag
          // selects the Land class.
          if ("layout-land/l_activity_novice_experience_finish_0".equals(tag)) {
            return new LActivityNoviceExperienceFinishBindingLandImpl(component, view);
          }
          if ("layout/l_activity_novice_experience_finish_0".equals(tag)) {
            return new LActivityNoviceExperienceFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_activity_novice_experience_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_LACTIVITYNOVICEEXPERIENCEFINISH2: {
          // finish2 has only a portrait tag, so a layout-land tag for it reaches the throw.
          if ("layout/l_activity_novice_experience_finish2_0".equals(tag)) {
            return new LActivityNoviceExperienceFinish2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_activity_novice_experience_finish2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LACTIVITYNOVICEEXPERIENCETEST: {
          if ("layout/l_activity_novice_experience_test_0".equals(tag)) {
            return new LActivityNoviceExperienceTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_activity_novice_experience_test is invalid. Received: " + tag);
        }
        case  LAYOUT_LDIALOGFIRSTLOGIN: {
          if ("layout/l_dialog_first_login_0".equals(tag)) {
            return new LDialogFirstLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_dialog_first_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LDIALOGTRAINCOUNTDOWN: {
          if ("layout/l_dialog_train_count_down_0".equals(tag)) {
            return new LDialogTrainCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_dialog_train_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_LDIALOGUSERAREACODESELECT: {
          if ("layout/l_dialog_user_area_code_select_0".equals(tag)) {
            return new LDialogUserAreaCodeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_dialog_user_area_code_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LFRAGMENTLOGINAUTO: {
          if ("layout/l_fragment_login_auto_0".equals(tag)) {
            return new LFragmentLoginAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_fragment_login_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_LFRAGMENTLOGINMANUAL: {
          if ("layout/l_fragment_login_manual_0".equals(tag)) {
            return new LFragmentLoginManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_fragment_login_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_LITEMUSERAREACODE: {
          if ("layout/l_item_user_area_code_0".equals(tag)) {
            return new LItemUserAreaCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for l_item_user_area_code is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every
    // listed constant has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check protects the read of views[0] below from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // No case below handles any layout, so a known layout id whose first view is tagged still
    // falls through to null. An untagged first view throws instead.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value that an unknown tag gives.
    if (tag == null) {
      return 0;
    }
    // For example, layout-land/l_activity_novice_experience_device_0 and
    // layout/l_activity_novice_experience_device_0 both give
    // R.layout.l_activity_novice_experience_device.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any BR id other than 0, bean and v.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 15 equals the number of mappers added below. This is one more than in
    // home_export, because com.evvevik.devicedatareport is included here.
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
    result.add(new com.evvevik.devicedatareport.DataBinderMapperImpl());
    result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
    result.add(new com.evvevik.track.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
    result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Only three names are registered, although BR declares 27 ids, so most ids give null from
     * convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The literal 0 used here equals BR._all.
      sKeys.put(0, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.v, "v");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * There are thirteen tags for eleven layouts, because the device and finish layouts each add a
     * portrait tag and a landscape tag that point at the same R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/l_activity_login_0", R.layout.l_activity_login);
      sKeys.put("layout-land/l_activity_novice_experience_device_0", R.layout.l_activity_novice_experience_device);
      sKeys.put("layout/l_activity_novice_experience_device_0", R.layout.l_activity_novice_experience_device);
      sKeys.put("layout-land/l_activity_novice_experience_finish_0", R.layout.l_activity_novice_experience_finish);
      sKeys.put("layout/l_activity_novice_experience_finish_0", R.layout.l_activity_novice_experience_finish);
      sKeys.put("layout/l_activity_novice_experience_finish2_0", R.layout.l_activity_novice_experience_finish2);
      sKeys.put("layout/l_activity_novice_experience_test_0", R.layout.l_activity_novice_experience_test);
      sKeys.put("layout/l_dialog_first_login_0", R.layout.l_dialog_first_login);
      sKeys.put("layout/l_dialog_train_count_down_0", R.layout.l_dialog_train_count_down);
      sKeys.put("layout/l_dialog_user_area_code_select_0", R.layout.l_dialog_user_area_code_select);
      sKeys.put("layout/l_fragment_login_auto_0", R.layout.l_fragment_login_auto);
      sKeys.put("layout/l_fragment_login_manual_0", R.layout.l_fragment_login_manual);
      sKeys.put("layout/l_item_user_area_code_0", R.layout.l_item_user_area_code);
    }
  }
}
