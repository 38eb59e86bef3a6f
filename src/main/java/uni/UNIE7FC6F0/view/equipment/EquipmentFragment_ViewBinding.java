/*
 * Assigns sixteen views from the equipment fragment's layout to its fields by id, and unbind sets
 * them all back to null. Only a constructor with an explicit source view exists, so the caller
 * must pass the fragment's inflated root view. Each required lookup fails immediately if its id is
 * missing.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class EquipmentFragment_ViewBinding implements Unbinder {
  private EquipmentFragment target;

  public EquipmentFragment_ViewBinding(EquipmentFragment target, View source) {
    this.target = target;

    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvIsMerit = Utils.findRequiredViewAsType(source, R.id.tvIsMerit, "field 'tvIsMerit'", TextView.class);
    target.ivConnectStatus = Utils.findRequiredViewAsType(source, R.id.ivConnectStatus, "field 'ivConnectStatus'", ImageView.class);
    target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tvConnectStatus, "field 'tvConnectStatus'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tvDeviceType, "field 'tvDeviceType'", TextView.class);
    target.tvEntertainment = Utils.findRequiredViewAsType(source, R.id.tvEntertainment, "field 'tvEntertainment'", TextView.class);
    target.tvProducts = Utils.findRequiredViewAsType(source, R.id.tvProducts, "field 'tvProducts'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.llUpdate, "field 'llUpdate'", LinearLayout.class);
    // The two divider lines are fetched as plain Views with findRequiredView, because their fields
    // are typed View. The other fields are checked and cast to their declared widget types.
    target.lineUpdate = Utils.findRequiredView(source, R.id.lineUpdate, "field 'lineUpdate'");
    target.lineProducts = Utils.findRequiredView(source, R.id.lineProducts, "field 'lineProducts'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.llConnect = Utils.findRequiredViewAsType(source, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EquipmentFragment target = this.target;
    // A repeated unbind fails here because the first call set target to null. Clearing the fields
    // afterwards lets the fragment's views be released with its layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvIsMerit = null;
    target.ivConnectStatus = null;
    target.tvConnectStatus = null;
    target.tvMark = null;
    target.tvDeviceName = null;
    target.tvDeviceType = null;
    target.tvEntertainment = null;
    target.tvProducts = null;
    target.tvHelp = null;
    target.llUpdate = null;
    target.lineUpdate = null;
    target.lineProducts = null;
    target.tvTip = null;
    target.tvVersion = null;
    target.llConnect = null;
  }
}
