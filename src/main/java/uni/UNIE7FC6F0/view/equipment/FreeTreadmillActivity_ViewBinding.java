/*
 * Binds the views of the treadmill free-training screen into FreeTreadmillActivity and releases
 * them on unbind. The constructor resolves each id under a root view, checks its class and stores
 * it in the matching activity field. These include the pause and return icons, the stop-loading
 * overlay, the slope and speed controls and the target progress bar. unbind clears every such
 * field and the target reference. The one-argument constructor searches the window's decor view,
 * so the content view must already be inflated. A second unbind call throws.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorlerel.view.HorizontalProgressBarControl;

import uni.UNIE7FC6F0.R;

import yd.superplayer.widget.HeartRateView;

/**
 * 描述:   跑步机自由训练
 */
public class FreeTreadmillActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; cleared by unbind so a repeated unbind can be detected.
   */
  private FreeTreadmillActivity target;

  public FreeTreadmillActivity_ViewBinding(FreeTreadmillActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the inflated layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public FreeTreadmillActivity_ViewBinding(FreeTreadmillActivity target, View source) {
    // Any missing id, or a view of a different class, makes the lookup throw here with the field
    // named, rather than leaving a null field to fail at first use.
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
    target.set_slope = Utils.findRequiredViewAsType(source, R.id.set_slope, "field 'set_slope'", TextView.class);
    target.iv_up_slope = Utils.findRequiredViewAsType(source, R.id.iv_up_slope, "field 'iv_up_slope'", ImageView.class);
    target.iv_down_slope = Utils.findRequiredViewAsType(source, R.id.iv_down_slope, "field 'iv_down_slope'", ImageView.class);
    target.tv_now_speed = Utils.findRequiredViewAsType(source, R.id.tv_now_speed, "field 'tv_now_speed'", TextView.class);
    target.ll_speed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'll_speed'", LinearLayout.class);
    target.ll_slope = Utils.findRequiredViewAsType(source, R.id.ll_slope, "field 'll_slope'", LinearLayout.class);
    // The three speed views are bound as TextView; the layout must declare TextView or a subclass
    // for each of them.
    target.tv_speed_3 = Utils.findRequiredViewAsType(source, R.id.tv_speed_3, "field 'tv_speed_3'", TextView.class);
    target.tv_speed_6 = Utils.findRequiredViewAsType(source, R.id.tv_speed_6, "field 'tv_speed_6'", TextView.class);
    target.tv_speed_9 = Utils.findRequiredViewAsType(source, R.id.tv_speed_9, "field 'tv_speed_9'", TextView.class);
    target.tv_excesstime = Utils.findRequiredViewAsType(source, R.id.tv_excesstime, "field 'tv_excesstime'", TextView.class);
    // The layout must declare this view as a HorizontalProgressBarControl or a subclass, or the
    // cast check fails.
    target.progressBar_target = Utils.findRequiredViewAsType(source, R.id.progressBar_target, "field 'progressBar_target'", HorizontalProgressBarControl.class);
    target.ll_timing = Utils.findRequiredViewAsType(source, R.id.ll_timing, "field 'll_timing'", LinearLayout.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heartRateView, "field 'heartRateView'", HeartRateView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the views are dropped; a null target means
    // bindings were already released, and the call throws.
    FreeTreadmillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor one field at a time; keep both lists in step when the layout gains
    // or loses a view.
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
