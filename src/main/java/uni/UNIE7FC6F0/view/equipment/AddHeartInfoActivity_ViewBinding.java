/*
 * Binds the add-equipment button and tv3 of an AddHeartInfoActivity to its fields and nulls them
 * in unbind, which throws if run twice.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AddHeartInfoActivity_ViewBinding implements Unbinder {
  private AddHeartInfoActivity target;

  @UiThread
  public AddHeartInfoActivity_ViewBinding(AddHeartInfoActivity target) {
    // Uses the decor view, so the layout from setContentView must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHeartInfoActivity_ViewBinding(AddHeartInfoActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong type throws, naming the field given in the
    // quoted string.
    target.tv_add_equipment = Utils.findRequiredViewAsType(source, R.id.tv_add_equipment, "field 'tv_add_equipment'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHeartInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_equipment = null;
    target.tv3 = null;
  }
}
