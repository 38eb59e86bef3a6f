/*
 * Binds the view fields of FreeTreadmillActivity to the views with matching ids under a root view,
 * and clears them on unbind. The bound views cover the timer and type labels, pause, return and
 * stop-loading controls, slope and speed controls, three speed shortcut labels, the target
 * progress bar and a heart-rate view. The one-argument constructor searches the activity window's
 * decor view, so the layout must already be inflated. Every lookup is required: a missing id or a
 * view of another type throws an exception that names the field. unbind nulls the same fields that
 * the constructor filled and clears the stored target, so a second unbind throws.
 */
package uni.UNIE7FC6F0.view.equipment.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorlerel.view.HorizontalProgressBarControl;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.HeartRateView;

public class FreeTreadmillActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; it becomes null after unbind, and that state makes a
   * repeated unbind fail.
   */
  private FreeTreadmillActivity target;

  /**
   * Resolves ids against the entire window, so it has to run after the activity's content view is
   * set.
   */
  public FreeTreadmillActivity_ViewBinding(FreeTreadmillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written; if one throws, the fields bound before it keep their views
   * and the rest stay null.
   */
  public FreeTreadmillActivity_ViewBinding(FreeTreadmillActivity target, View source) {
    this.target = target;
    target.free_time_num = Utils.findRequiredViewAsType(source, R.id.free_time_num, "field 'free_time_num'", TextView.class);
    target.equipment_type_tv = Utils.findRequiredViewAsType(source, R.id.equipment_type_tv, "field 'equipment_type_tv'", TextView.class);
    target.pause_iv = Utils.findRequiredViewAsType(source, R.id.pause_iv, "field 'pause_iv'", ImageView.class);
    target.return_iv = Utils.findRequiredViewAsType(source, R.id.return_iv, "field 'return_iv'", ImageView.class);
    target.rl_stop_loading = Utils.findRequiredViewAsType(source, R.id.rl_stop_loading, "field 'rl_stop_loading'", RelativeLayout.class);
    target.iv_stop_loading = Utils.findRequiredViewAsType(source, R.id.iv_stop_loading, "field 'iv_stop_loading'", ImageView.class);

    target.tv_kacal = Utils.findRequiredViewAsType(source, R.id.tv_kacal, "field 'tv_kacal'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    // set_slope is bound as a TextView, next to the slope up and down image buttons that follow.
    target.set_slope = Utils.findRequiredViewAsType(source, R.id.set_slope, "field 'set_slope'", TextView.class);

    target.iv_up_slope = Utils.findRequiredViewAsType(source, R.id.iv_up_slope, "field 'iv_up_slope'", ImageView.class);
    target.iv_down_slope = Utils.findRequiredViewAsType(source, R.id.iv_down_slope, "field 'iv_down_slope'", ImageView.class);
    target.tv_now_speed = Utils.findRequiredViewAsType(source, R.id.tv_now_speed, "field 'tv_now_speed'", TextView.class);
    target.ll_speed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'll_speed'", LinearLayout.class);
    target.ll_slope = Utils.findRequiredViewAsType(source, R.id.ll_slope, "field 'll_slope'", LinearLayout.class);

    // Three separate labels are bound for the speed shortcuts; the layout must supply all three
    // ids.
    target.tv_speed_3 = Utils.findRequiredViewAsType(source, R.id.tv_speed_3, "field 'tv_speed_3'", TextView.class);
    target.tv_speed_6 = Utils.findRequiredViewAsType(source, R.id.tv_speed_6, "field 'tv_speed_6'", TextView.class);
    target.tv_speed_9 = Utils.findRequiredViewAsType(source, R.id.tv_speed_9, "field 'tv_speed_9'", TextView.class);
    target.tv_excesstime = Utils.findRequiredViewAsType(source, R.id.tv_excesstime, "field 'tv_excesstime'", TextView.class);
    // Only the target progress bar is bound here. The activity has no drag bar in this binding,
    // unlike the Technogym binding.
    target.progressBar_target = Utils.findRequiredViewAsType(source, R.id.progressBar_target, "field 'progressBar_target'", HorizontalProgressBarControl.class);
    target.ll_timing = Utils.findRequiredViewAsType(source, R.id.ll_timing, "field 'll_timing'", LinearLayout.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);

    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heartRateView, "field 'heartRateView'", HeartRateView.class);

  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the views are
    // released; a later call then finds null and throws.
    FreeTreadmillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference assigned in the constructor is set back to null here, so code that runs
    // after unbind must expect null fields.
    target.free_time_num = null;
    target.equipment_type_tv = null;
    target.pause_iv = null;
    target.return_iv = null;
    target.rl_stop_loading = null;
    target.iv_stop_loading = null;

    target.tv_kacal = null;
    target.tv_distance = null;
    target.tv_sum = null;
    target.set_slope = null;

    target.iv_up_slope = null;
    target.iv_down_slope = null;
    target.tv_now_speed = null;
    target.ll_speed = null;
    target.ll_slope = null;

    target.tv_speed_3 = null;
    target.tv_speed_6 = null;
    target.tv_speed_9 = null;
    target.tv_excesstime = null;
    target.progressBar_target = null;
    target.ll_timing = null;
    target.tv_target = null;

    target.heartRateView = null;
  }
}
