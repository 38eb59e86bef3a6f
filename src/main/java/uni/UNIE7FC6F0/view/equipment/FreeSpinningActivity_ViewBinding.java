/*
 * Connects the fields of FreeSpinningActivity to the views of its inflated layout and later
 * releases them. A constructor looks up each view by its resource id and casts it to the field's
 * type. unbind then clears the stored activity and sets all nineteen fields back to null. So
 * unbind belongs after binding and may run only once per binding object.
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

public class FreeSpinningActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private FreeSpinningActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public FreeSpinningActivity_ViewBinding(FreeSpinningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeSpinningActivity_ViewBinding(FreeSpinningActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent under source or the
    // view is not of the given class. A layout change that drops or retypes one of these views
    // therefore breaks binding at once, rather than leaving a null field to fail later.
    target.equipment_type_tv = Utils.findRequiredViewAsType(source, R.id.equipment_type_tv, "field 'equipment_type_tv'", TextView.class);
    target.tv_kacal = Utils.findRequiredViewAsType(source, R.id.tv_kacal, "field 'tv_kacal'", TextView.class);
    target.free_time_num = Utils.findRequiredViewAsType(source, R.id.free_time_num, "field 'free_time_num'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.progress_drag = Utils.findRequiredViewAsType(source, R.id.progress_drag, "field 'progress_drag'", RelativeLayout.class);
    target.progressBar_target = Utils.findRequiredViewAsType(source, R.id.progressBar_target, "field 'progressBar_target'", HorizontalProgressBarControl.class);
    target.progressBar_drag = Utils.findRequiredViewAsType(source, R.id.progressBar_drag, "field 'progressBar_drag'", HorizontalProgressBarControl.class);
    target.free_gun_add = Utils.findRequiredViewAsType(source, R.id.free_gun_add, "field 'free_gun_add'", ImageView.class);
    target.free_gun_subtraction = Utils.findRequiredViewAsType(source, R.id.free_gun_subtraction, "field 'free_gun_subtraction'", ImageView.class);
    target.ll_timing = Utils.findRequiredViewAsType(source, R.id.ll_timing, "field 'll_timing'", LinearLayout.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heartRateView, "field 'heartRateView'", HeartRateView.class);
    target.tv_drag = Utils.findRequiredViewAsType(source, R.id.tv_drag, "field 'tv_drag'", TextView.class);
    target.label_drag = Utils.findRequiredViewAsType(source, R.id.label_drag, "field 'label_drag'", TextView.class);
    target.label_time = Utils.findRequiredViewAsType(source, R.id.label_time, "field 'label_time'", TextView.class);
    target.label_kacal = Utils.findRequiredViewAsType(source, R.id.label_kacal, "field 'label_kacal'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeSpinningActivity target = this.target;
    // A second unbind call is rejected instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops holding the activity while
    // the fields are nulled through the local copy.
    this.target = null;

    // Nulling every field lets the views be released while the activity object lives on; code that
    // reads these fields after unbind sees null.
    target.equipment_type_tv = null;
    target.tv_kacal = null;
    target.free_time_num = null;
    target.tv_distance = null;
    target.tv_frequency = null;
    target.tv_sum = null;
    target.tv_end = null;
    target.progress_drag = null;
    target.progressBar_target = null;
    target.progressBar_drag = null;
    target.free_gun_add = null;
    target.free_gun_subtraction = null;
    target.ll_timing = null;
    target.tv_target = null;
    target.heartRateView = null;
    target.tv_drag = null;
    target.label_drag = null;
    target.label_time = null;
    target.label_kacal = null;
  }
}
