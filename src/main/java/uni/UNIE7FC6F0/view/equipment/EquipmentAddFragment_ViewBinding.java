/*
 * Sets EquipmentAddFragment's tvAdd field to the TextView found by id in the given view; unbind
 * sets it back to null and throws IllegalStateException if called a second time.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class EquipmentAddFragment_ViewBinding implements Unbinder {
  private EquipmentAddFragment target;

  public EquipmentAddFragment_ViewBinding(EquipmentAddFragment target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipmentAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
  }
}
