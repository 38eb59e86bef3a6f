/*
 * Builds the navigation actions out of the home fragment, each pairing an action id with the
 * Bundle its destination receives. One action carries no arguments. The other stores an optional
 * list and a required record, then copies them into a fresh Bundle each time getArguments is
 * called.
 */
package com.evvevik.home;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.cc.control.bean.DeviceListBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class NewHomeFragmentDirections {
  private NewHomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNewHomeFragmentToNewHomeAddDeviceFragment() {
    return new ActionOnlyNavDirections(R.id.action_newHomeFragment_to_newHomeAddDeviceFragment);
  }

  @NonNull
  public static ActionNewHomeFragmentToNewHomeSelectDeviceFragment actionNewHomeFragmentToNewHomeSelectDeviceFragment(
      @Nullable ArrayList list, @NonNull DeviceListBean.Records index) {
    return new ActionNewHomeFragmentToNewHomeSelectDeviceFragment(list, index);
  }

  public static class ActionNewHomeFragmentToNewHomeSelectDeviceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNewHomeFragmentToNewHomeSelectDeviceFragment(@Nullable ArrayList list,
        @NonNull DeviceListBean.Records index) {
      this.arguments.put("list", list);
      // The null check runs after list is stored but before index, so a null index throws and no
      // object is returned.
      if (index == null) {
        throw new IllegalArgumentException("Argument \"index\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("index", index);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present because the constructor puts both; a null list is still
      // written, as a null Serializable.
      if (arguments.containsKey("list")) {
        ArrayList list = (ArrayList) arguments.get("list");
        __result.putSerializable("list", (Serializable) list);
      }
      if (arguments.containsKey("index")) {
        DeviceListBean.Records index = (DeviceListBean.Records) arguments.get("index");
        // The Records value must implement Parcelable at runtime, or this cast throws
        // ClassCastException.
        __result.putParcelable("index", (Parcelable) index);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_newHomeFragment_to_newHomeSelectDeviceFragment;
    }
  }
}
