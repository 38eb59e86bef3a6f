/*
 * Connects FreeRowingActivity's view fields to the views of its layout, and on unbind sets them
 * back to null. The activity must call unbind at most once.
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

/**
 * Binds the annotated view fields of FreeRowingActivity and clears them again on unbind.
 */
public class FreeRowingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here means the bindings are already cleared.
   */
  private FreeRowingActivity target;

  /**
   * Looks the views up from the window's decor view, so this constructor works only after the
   * activity has set its content view; before that, the required lookups below fail.
   */
  public FreeRowingActivity_ViewBinding(FreeRowingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below is required: if an id is absent from source, or the view is of another type,
   * ButterKnife fails at this point with the quoted field description. The activity's fields are
   * therefore never left half bound without an error. When adding a field, keep its id, type and
   * description in line with the layout and the activity.
   */
  public FreeRowingActivity_ViewBinding(FreeRowingActivity target, View source) {
    this.target = target;

    // The id, the quoted name and the class must agree with the activity's field; a mismatch in
    // class shows up here as a cast failure rather than later at use.
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heartRateView, "field 'heartRateView'", HeartRateView.class);
    target.progressBar_target = Utils.findRequiredViewAsType(source, R.id.progressBar_target, "field 'progressBar_target'", HorizontalProgressBarControl.class);
    target.progressBar_drag = Utils.findRequiredViewAsType(source, R.id.progressBar_drag, "field 'progressBar_drag'", HorizontalProgressBarControl.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_kacal = Utils.findRequiredViewAsType(source, R.id.tv_kacal, "field 'tv_kacal'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.equipment_type_tv = Utils.findRequiredViewAsType(source, R.id.equipment_type_tv, "field 'equipment_type_tv'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.free_time_num = Utils.findRequiredViewAsType(source, R.id.free_time_num, "field 'free_time_num'", TextView.class);
    target.ll_timing = Utils.findRequiredViewAsType(source, R.id.ll_timing, "field 'll_timing'", LinearLayout.class);
    target.progress_3_4_5 = Utils.findRequiredViewAsType(source, R.id.progress_3_4_5, "field 'progress_3_4_5'", RelativeLayout.class);
    target.free_gun_subtraction = Utils.findRequiredViewAsType(source, R.id.free_gun_subtraction, "field 'free_gun_subtraction'", ImageView.class);
    target.free_gun_add = Utils.findRequiredViewAsType(source, R.id.free_gun_add, "field 'free_gun_add'", ImageView.class);
    target.tv_drag = Utils.findRequiredViewAsType(source, R.id.tv_drag, "field 'tv_drag'", TextView.class);
    target.label_time = Utils.findRequiredViewAsType(source, R.id.label_time, "field 'label_time'", TextView.class);
    target.label_drag = Utils.findRequiredViewAsType(source, R.id.label_drag, "field 'label_drag'", TextView.class);
    target.label_kacal = Utils.findRequiredViewAsType(source, R.id.label_kacal, "field 'label_kacal'", TextView.class);
  }

  /**
   * Clears every field bound in the constructor; a field added there must also be set to null
   * here, or the activity keeps holding that view.
   */
  @Override
  public void unbind() {
    FreeRowingActivity target = this.target;
    // A second unbind throws instead of passing silently, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later call to unbind
    // hits the check above.
    this.target = null;

    // The fields are set to null in the same order they were bound, which makes a missing pair
    // easy to spot.
    target.heartRateView = null;
    target.progressBar_target = null;
    target.progressBar_drag = null;
    target.tv_target = null;
    target.tv_frequency = null;
    target.tv_num = null;
    target.tv_kacal = null;
    target.tv_distance = null;
    target.equipment_type_tv = null;
    target.tv_end = null;
    target.free_time_num = null;
    target.ll_timing = null;
    target.progress_3_4_5 = null;
    target.free_gun_subtraction = null;
    target.free_gun_add = null;
    target.tv_drag = null;
    target.label_time = null;
    target.label_drag = null;
    target.label_kacal = null;
  }
}
