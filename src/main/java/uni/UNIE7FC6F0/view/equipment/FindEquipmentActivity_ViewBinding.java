/*
 * Looks up the fourteen views that FindEquipmentActivity declares with BindView and writes them
 * straight into its fields, then sets them back to null on unbind. The fields are package-private
 * and in the same package, which lets this class assign them directly.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class FindEquipmentActivity_ViewBinding implements Unbinder {
  private FindEquipmentActivity target;

  @UiThread
  public FindEquipmentActivity_ViewBinding(FindEquipmentActivity target) {
    // Uses the window's decor view as the root of the lookup, so every bound id must already be in
    // the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindEquipmentActivity_ViewBinding(FindEquipmentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error message.
    target.equipment_iv = Utils.findRequiredViewAsType(source, R.id.equipment_iv, "field 'equipment_iv'", ImageView.class);
    target.equipment_name = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'equipment_name'", TextView.class);
    target.equipment_version = Utils.findRequiredViewAsType(source, R.id.equipment_version, "field 'equipment_version'", TextView.class);
    target.connect_status_tv = Utils.findRequiredViewAsType(source, R.id.connect_status_tv, "field 'connect_status_tv'", TextView.class);
    target.connect_status_iv = Utils.findRequiredViewAsType(source, R.id.connect_status_iv, "field 'connect_status_iv'", ImageView.class);
    target.test_rl = Utils.findRequiredViewAsType(source, R.id.test_rl, "field 'test_rl'", RelativeLayout.class);
    target.products_rl = Utils.findRequiredViewAsType(source, R.id.products_rl, "field 'products_rl'", RelativeLayout.class);
    target.help_rl = Utils.findRequiredViewAsType(source, R.id.help_rl, "field 'help_rl'", RelativeLayout.class);
    target.update_rl = Utils.findRequiredViewAsType(source, R.id.update_rl, "field 'update_rl'", RelativeLayout.class);
    target.merit_tv = Utils.findRequiredViewAsType(source, R.id.merit_tv, "field 'merit_tv'", TextView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.drill_free_tv = Utils.findRequiredViewAsType(source, R.id.drill_free_tv, "field 'drill_free_tv'", TextView.class);
    target.unbind_equipment_tv = Utils.findRequiredViewAsType(source, R.id.unbind_equipment_tv, "field 'unbind_equipment_tv'", TextView.class);
    target.connect_tv = Utils.findRequiredViewAsType(source, R.id.connect_tv, "field 'connect_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindEquipmentActivity target = this.target;
    // Guards against a double unbind: the target is dropped before the fields are cleared, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views; any use of these fields after unbind throws
    // NullPointerException.
    target.equipment_iv = null;
    target.equipment_name = null;
    target.equipment_version = null;
    target.connect_status_tv = null;
    target.connect_status_iv = null;
    target.test_rl = null;
    target.products_rl = null;
    target.help_rl = null;
    target.update_rl = null;
    target.merit_tv = null;
    target.bottom_ll = null;
    target.drill_free_tv = null;
    target.unbind_equipment_tv = null;
    target.connect_tv = null;
  }
}
