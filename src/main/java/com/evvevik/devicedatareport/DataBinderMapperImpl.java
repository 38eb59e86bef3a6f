/*
 * Turns the layout resource ids and root-view tags of three dialog layouts into their binding
 * objects. getDataBinder maps the resource id to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building the matching binding
 * class. getLayoutId runs the reverse path, from tag to resource id. All tables are static and
 * filled once, so the three constants, both maps and the switch must stay in step when a layout is
 * added. collectDependencies returns two further mappers for layouts this one does not know.
 */
package com.evvevik.devicedatareport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evvevik.devicedatareport.databinding.DrContinueSportDialogBindingImpl;
import com.evvevik.devicedatareport.databinding.DrDataDescDialogBindingImpl;
import com.evvevik.devicedatareport.databinding.DrDeviceConnectLoadingDialogBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root view tags to binding classes (its layouts live in the one
 * resource table, named through com.evvevik.common.R).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not a layout of this module".
   */
  private static final int LAYOUT_DRCONTINUESPORTDIALOG = 1;

  private static final int LAYOUT_DRDATADESCDIALOG = 2;

  private static final int LAYOUT_DRDEVICECONNECTLOADINGDIALOG = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.common.R.layout.dr_continue_sport_dialog, LAYOUT_DRCONTINUESPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.common.R.layout.dr_data_desc_dialog, LAYOUT_DRDATADESCDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.common.R.layout.dr_device_connect_loading_dialog, LAYOUT_DRDEVICECONNECTLOADINGDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, get yields 0, the if is skipped and null
    // is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a root tag cannot be matched to a variant, so it fails hard instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DRCONTINUESPORTDIALOG: {
          // Only the "_0" tag variant is accepted; any other tag on a known layout id throws
          // rather than falling through to null.
          if ("layout/dr_continue_sport_dialog_0".equals(tag)) {
            return new DrContinueSportDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dr_continue_sport_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DRDATADESCDIALOG: {
          if ("layout/dr_data_desc_dialog_0".equals(tag)) {
            return new DrDataDescDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dr_data_desc_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DRDEVICECONNECTLOADINGDIALOG: {
          if ("layout/dr_device_connect_loading_dialog_0".equals(tag)) {
            return new DrDeviceConnectLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dr_device_connect_loading_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not handled here, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same answer, 0, as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The null check avoids a NullPointerException when unboxing the Integer for tags not in the
    // map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id other than 0 and BR.v.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances rather than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.v.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // The id for v comes from the shared BR class of com.evvevik.common, not from this module.
      sKeys.put(com.evvevik.common.BR.v, "v");
    }
  }

  /**
   * As a nested holder class, this map is only built when getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dr_continue_sport_dialog_0", com.evvevik.common.R.layout.dr_continue_sport_dialog);
      sKeys.put("layout/dr_data_desc_dialog_0", com.evvevik.common.R.layout.dr_data_desc_dialog);
      sKeys.put("layout/dr_device_connect_loading_dialog_0", com.evvevik.common.R.layout.dr_device_connect_loading_dialog);
    }
  }
}
