/*
 * Looks up thirteen views of the skipping screen by id and stores each, cast to its declared type,
 * into the activity's matching field. The constructor fills every field at once, and unbind later
 * sets each back to null. Unbind may run only once, because a second call throws.
 */
package uni.UNIE7FC6F0.view.equipment.train;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorlerel.view.HorizontalProgressBarControl;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.HeartRateView;

/**
 * Binds the annotated view fields of FreeSkippActivity and clears them again on unbind.
 */
public class FreeSkippActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private FreeSkippActivity target;

  public FreeSkippActivity_ViewBinding(FreeSkippActivity target) {
    // Searches the window's decor view, so any id in the activity's layout can be found; the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FreeSkippActivity_ViewBinding(FreeSkippActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heartRateView, "field 'heartRateView'", HeartRateView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.label_num = Utils.findRequiredViewAsType(source, R.id.label_num, "field 'label_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_kacal = Utils.findRequiredViewAsType(source, R.id.tv_kacal, "field 'tv_kacal'", TextView.class);
    target.tv_equipment_type = Utils.findRequiredViewAsType(source, R.id.tv_equipment_type, "field 'tv_equipment_type'", TextView.class);
    target.progressBar_target = Utils.findRequiredViewAsType(source, R.id.progressBar_target, "field 'progressBar_target'", HorizontalProgressBarControl.class);
    target.ll_timing = Utils.findRequiredViewAsType(source, R.id.ll_timing, "field 'll_timing'", LinearLayout.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_electric_quantity = Utils.findRequiredViewAsType(source, R.id.tv_electric_quantity, "field 'tv_electric_quantity'", TextView.class);
    target.progress_electricity = Utils.findRequiredViewAsType(source, R.id.progress_electricity, "field 'progress_electricity'", ProgressBar.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeSkippActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the activity.
    this.target = null;

    // After unbind the activity keeps no references to these views.
    target.heartRateView = null;
    target.tv_num = null;
    target.label_num = null;
    target.tv_time = null;
    target.tv_rate = null;
    target.tv_kacal = null;
    target.tv_equipment_type = null;
    target.progressBar_target = null;
    target.ll_timing = null;
    target.tv_target = null;
    target.tv_electric_quantity = null;
    target.progress_electricity = null;
    target.tv_end = null;
  }
}
