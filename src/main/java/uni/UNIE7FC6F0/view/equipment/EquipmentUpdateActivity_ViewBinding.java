/*
 * Looks up the seven views of EquipmentUpdateActivity by id, from the progress circle to the
 * version and update texts, and assigns them to its fields; unbind sets them back to null. Each
 * lookup throws when its view is missing or has a different type, so the layout and the field
 * types must match.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevik.common.view.SuperCircleView;

import uni.UNIE7FC6F0.R;

public class EquipmentUpdateActivity_ViewBinding implements Unbinder {
  private EquipmentUpdateActivity target;

  @UiThread
  public EquipmentUpdateActivity_ViewBinding(EquipmentUpdateActivity target) {
    // Uses the window decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentUpdateActivity_ViewBinding(EquipmentUpdateActivity target, View source) {
    this.target = target;

    target.superCircleView = Utils.findRequiredViewAsType(source, R.id.sc_update, "field 'superCircleView'", SuperCircleView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_new_version = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.tv_update_title = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'tv_update_title'", TextView.class);
    target.tv_update_content = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tv_update_content'", TextView.class);
    target.tv_now_version = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tv_now_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentUpdateActivity target = this.target;
    // unbind works only once; a second call throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so the activity no longer holds the views.
    target.superCircleView = null;
    target.tv_progress = null;
    target.tv_new_version = null;
    target.tv_update = null;
    target.tv_update_title = null;
    target.tv_update_content = null;
    target.tv_now_version = null;
  }
}
