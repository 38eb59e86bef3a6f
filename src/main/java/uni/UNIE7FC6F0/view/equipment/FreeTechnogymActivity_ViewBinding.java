/*
 * Binds the views of the Technogym free-training screen into fields of FreeTechnogymActivity and
 * releases them again. The constructor looks up each view by id under a root view and assigns it
 * to the matching activity field. unbind nulls every one of those fields and the stored target, so
 * the activity no longer holds its views after teardown. The one-argument constructor uses the
 * window's decor view as the root, so it must run after the activity's content view is set. unbind
 * may run only once; a second call throws.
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
 * 描述:   Technogym 自由训练
 */
public class FreeTechnogymActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private FreeTechnogymActivity target;

  public FreeTechnogymActivity_ViewBinding(FreeTechnogymActivity target) {
    // The decor view contains the whole inflated window, so every id below is searched across the
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  public FreeTechnogymActivity_ViewBinding(FreeTechnogymActivity target, View source) {
    // Each lookup throws at construction if the id is absent or the view is not the given class,
    // naming the field from the description string, instead of leaving a null field to fail later.
    this.target = target;

    target.equipment_type_tv = Utils.findRequiredViewAsType(source, R.id.equipment_type_tv, "field 'equipment_type_tv'", TextView.class);
    target.tv_kacal = Utils.findRequiredViewAsType(source, R.id.tv_kacal, "field 'tv_kacal'", TextView.class);
    target.free_time_num = Utils.findRequiredViewAsType(source, R.id.free_time_num, "field 'free_time_num'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.free_gun_add = Utils.findRequiredViewAsType(source, R.id.free_gun_add, "field 'free_gun_add'", ImageView.class);
    target.free_gun_subtraction = Utils.findRequiredViewAsType(source, R.id.free_gun_subtraction, "field 'free_gun_subtraction'", ImageView.class);
    // The layout must declare progress_drag as a RelativeLayout and both progress bars as
    // HorizontalProgressBarControl, or a subclass of each, for these casts to succeed.
    target.progress_drag = Utils.findRequiredViewAsType(source, R.id.progress_drag, "field 'progress_drag'", RelativeLayout.class);
    target.progressBar_target = Utils.findRequiredViewAsType(source, R.id.progressBar_target, "field 'progressBar_target'", HorizontalProgressBarControl.class);
    target.progressBar_drag = Utils.findRequiredViewAsType(source, R.id.progressBar_drag, "field 'progressBar_drag'", HorizontalProgressBarControl.class);
    target.ll_timing = Utils.findRequiredViewAsType(source, R.id.ll_timing, "field 'll_timing'", LinearLayout.class);
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heartRateView, "field 'heartRateView'", HeartRateView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_drag = Utils.findRequiredViewAsType(source, R.id.tv_drag, "field 'tv_drag'", TextView.class);
    target.label_drag = Utils.findRequiredViewAsType(source, R.id.label_drag, "field 'label_drag'", TextView.class);
    target.label_time = Utils.findRequiredViewAsType(source, R.id.label_time, "field 'label_time'", TextView.class);
    target.label_kacal = Utils.findRequiredViewAsType(source, R.id.label_kacal, "field 'label_kacal'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared first; the null check makes a second
    // call fail loudly rather than do nothing.
    FreeTechnogymActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to one list must be
    // added to the other.
    target.equipment_type_tv = null;
    target.tv_kacal = null;
    target.free_time_num = null;
    target.tv_distance = null;
    target.tv_frequency = null;
    target.tv_sum = null;
    target.tv_end = null;
    target.free_gun_add = null;
    target.free_gun_subtraction = null;
    target.progress_drag = null;
    target.progressBar_target = null;
    target.progressBar_drag = null;
    target.ll_timing = null;
    target.heartRateView = null;
    target.tv_target = null;
    target.tv_drag = null;
    target.label_drag = null;
    target.label_time = null;
    target.label_kacal = null;
  }
}
