/*
 * Binds the equipment-type RecyclerView of UserEquipmentActivity from a root view, by default the
 * window's decor view, and nulls it in unbind. The lookup throws if the id is absent or the view
 * is not a RecyclerView.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class UserEquipmentActivity_ViewBinding implements Unbinder {
  private UserEquipmentActivity target;

  @UiThread
  public UserEquipmentActivity_ViewBinding(UserEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEquipmentActivity_ViewBinding(UserEquipmentActivity target, View source) {
    this.target = target;

    target.rv_all_type = Utils.findRequiredViewAsType(source, R.id.rv_all_type, "field 'rv_all_type'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEquipmentActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_all_type = null;
  }
}
