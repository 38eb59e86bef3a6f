/*
 * Connects each layout view to its matching field on FreeFasciaGunActivity through ButterKnife's
 * findRequiredViewAsType, which throws if a required id is missing or has the wrong type. unbind
 * clears the same fields so the activity stops holding the views.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorlerel.view.HorizontalProgressBarControl;

import uni.UNIE7FC6F0.R;

import yd.superplayer.widget.HeartRateView;

public class FreeFasciaGunActivity_ViewBinding implements Unbinder {
  private FreeFasciaGunActivity target;

  public FreeFasciaGunActivity_ViewBinding(FreeFasciaGunActivity target) {
    // Without an explicit root, lookups run against the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public FreeFasciaGunActivity_ViewBinding(FreeFasciaGunActivity target, View source) {
    this.target = target;

    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.progressBar_drag = Utils.findRequiredViewAsType(source, R.id.progressBar_drag, "field 'progressBar_drag'", HorizontalProgressBarControl.class);
    target.equipment_type_tv = Utils.findRequiredViewAsType(source, R.id.equipment_type_tv, "field 'equipment_type_tv'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.progress_3_4_5 = Utils.findRequiredViewAsType(source, R.id.progress_3_4_5, "field 'progress_3_4_5'", RelativeLayout.class);
    target.free_gun_add = Utils.findRequiredViewAsType(source, R.id.free_gun_add, "field 'free_gun_add'", ImageView.class);
    target.free_gun_subtraction = Utils.findRequiredViewAsType(source, R.id.free_gun_subtraction, "field 'free_gun_subtraction'", ImageView.class);
    target.rl_gun = Utils.findRequiredViewAsType(source, R.id.rl_gun, "field 'rl_gun'", RelativeLayout.class);
    target.tv_electric_quantity = Utils.findRequiredViewAsType(source, R.id.tv_electric_quantity, "field 'tv_electric_quantity'", TextView.class);
    target.progress_electricity = Utils.findRequiredViewAsType(source, R.id.progress_electricity, "field 'progress_electricity'", ProgressBar.class);
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heartRateView, "field 'heartRateView'", HeartRateView.class);
  }

  @Override
  public void unbind() {
    FreeFasciaGunActivity target = this.target;
    // A second unbind fails instead of silently passing, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    // After these are nulled, the activity's null checks on tv_time and progressBar_drag treat it
    // as torn down.
    target.tv_end = null;
    target.progressBar_drag = null;
    target.equipment_type_tv = null;
    target.tv_time = null;
    target.progress_3_4_5 = null;
    target.free_gun_add = null;
    target.free_gun_subtraction = null;
    target.rl_gun = null;
    target.tv_electric_quantity = null;
    target.progress_electricity = null;
    target.heartRateView = null;
  }
}
