/*
 * Binds the activity's list and search views by id in the constructor and clears them again in
 * unbind; the one-argument constructor searches the window's decor view.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class EquipmentListActivity_ViewBinding implements Unbinder {
  private EquipmentListActivity target;

  public EquipmentListActivity_ViewBinding(EquipmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentListActivity_ViewBinding(EquipmentListActivity target, View source) {
    this.target = target;

    target.equipment_rv = Utils.findRequiredViewAsType(source, R.id.equipment_rv, "field 'equipment_rv'", RecyclerView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipmentListActivity target = this.target;
    // A second unbind call throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equipment_rv = null;
    target.tv_search = null;
  }
}
