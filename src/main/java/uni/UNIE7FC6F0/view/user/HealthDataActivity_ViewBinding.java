/*
 * Attaches HealthDataActivity's twelve annotated view fields to the views of its layout, and
 * detaches them again. The constructor looks each view up by id under a source view and assigns it
 * to the matching field; unbind sets the same fields to null and may be called only once.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class HealthDataActivity_ViewBinding implements Unbinder {

  private HealthDataActivity target;

  public HealthDataActivity_ViewBinding(HealthDataActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthDataActivity_ViewBinding(HealthDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.height_tv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'height_tv'", TextView.class);
    target.weight_tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    target.bmi_tv = Utils.findRequiredViewAsType(source, R.id.bmi_tv, "field 'bmi_tv'", TextView.class);
    target.bpm_tv = Utils.findRequiredViewAsType(source, R.id.bpm_tv, "field 'bpm_tv'", TextView.class);
    target.max_bpm_tv = Utils.findRequiredViewAsType(source, R.id.max_bpm_tv, "field 'max_bpm_tv'", TextView.class);
    target.reserve_heart_tv = Utils.findRequiredViewAsType(source, R.id.reserve_heart_tv, "field 'reserve_heart_tv'", TextView.class);
    target.height_rl = Utils.findRequiredViewAsType(source, R.id.height_rl, "field 'height_rl'", RelativeLayout.class);
    target.weight_rl = Utils.findRequiredViewAsType(source, R.id.weight_rl, "field 'weight_rl'", RelativeLayout.class);
    target.bmi_rl = Utils.findRequiredViewAsType(source, R.id.bmi_rl, "field 'bmi_rl'", RelativeLayout.class);
    target.bpm_rl = Utils.findRequiredViewAsType(source, R.id.bpm_rl, "field 'bpm_rl'", RelativeLayout.class);
    target.max_bpm_rl = Utils.findRequiredViewAsType(source, R.id.max_bpm_rl, "field 'max_bpm_rl'", RelativeLayout.class);
    target.reserve_heart_rl = Utils.findRequiredViewAsType(source, R.id.reserve_heart_rl, "field 'reserve_heart_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HealthDataActivity target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.height_tv = null;
    target.weight_tv = null;
    target.bmi_tv = null;
    target.bpm_tv = null;
    target.max_bpm_tv = null;
    target.reserve_heart_tv = null;
    target.height_rl = null;
    target.weight_rl = null;
    target.bmi_rl = null;
    target.bpm_rl = null;
    target.max_bpm_rl = null;
    target.reserve_heart_rl = null;
  }
}
