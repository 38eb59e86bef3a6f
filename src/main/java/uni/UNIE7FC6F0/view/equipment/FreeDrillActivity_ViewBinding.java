/*
 * Binds the views of a FreeDrillActivity layout to that activity's fields, and clears them again
 * later. The one-argument constructor uses the activity window's decor view as the search root and
 * passes it to the two-argument constructor. That constructor looks up each view id under the
 * root, casts it to the field's type and stores it on the activity. unbind releases every one of
 * those references and may run only once per binding instance.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lorlerel.view.HorizontalProgressBarWithNumber1;

import uni.UNIE7FC6F0.R;

public class FreeDrillActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private FreeDrillActivity target;

  /**
   * Searches the whole window, so every id below must exist somewhere in the content the activity
   * has already set.
   */
  public FreeDrillActivity_ViewBinding(FreeDrillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all views before returning, so the activity can use any bound field once the
   * constructor completes.
   */
  public FreeDrillActivity_ViewBinding(FreeDrillActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception naming the quoted field when
    // the id is absent under source or the view has a different type, so a layout edit that drops
    // or retypes one of these views breaks binding at this point.
    target.free_time_num = Utils.findRequiredViewAsType(source, R.id.free_time_num, "field 'free_time_num'", TextView.class);
    target.free_time_content = Utils.findRequiredViewAsType(source, R.id.free_time_content, "field 'free_time_content'", TextView.class);
    target.free_time_rate = Utils.findRequiredViewAsType(source, R.id.free_time_rate, "field 'free_time_rate'", TextView.class);
    target.rate_tv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'rate_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.sum_tv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sum_tv'", TextView.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", TextView.class);
    target.mid_line = Utils.findRequiredViewAsType(source, R.id.mid_line, "field 'mid_line'", TextView.class);
    target.progress_line = Utils.findRequiredViewAsType(source, R.id.progress_line, "field 'progress_line'", TextView.class);
    target.top_progress_line = Utils.findRequiredViewAsType(source, R.id.top_progress_line, "field 'top_progress_line'", TextView.class);
    target.free_gun_subtraction = Utils.findRequiredViewAsType(source, R.id.free_gun_subtraction, "field 'free_gun_subtraction'", ImageView.class);
    target.free_gun_add = Utils.findRequiredViewAsType(source, R.id.free_gun_add, "field 'free_gun_add'", ImageView.class);
    // The progress bar is bound as the library's own HorizontalProgressBarWithNumber1 type, so the
    // layout element must be of that class.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HorizontalProgressBarWithNumber1.class);
    target.type_0_1 = Utils.findRequiredViewAsType(source, R.id.type_0_1, "field 'type_0_1'", LinearLayout.class);
    // The two RelativeLayout fields must match RelativeLayout elements in the layout; a
    // LinearLayout with the same id would fail the cast.
    target.progress_3_4_5 = Utils.findRequiredViewAsType(source, R.id.progress_3_4_5, "field 'progress_3_4_5'", RelativeLayout.class);
    target.progress_5 = Utils.findRequiredViewAsType(source, R.id.progress_5, "field 'progress_5'", RelativeLayout.class);
    target.pause_iv = Utils.findRequiredViewAsType(source, R.id.pause_iv, "field 'pause_iv'", ImageView.class);
    target.heart_rate_content_lin = Utils.findRequiredViewAsType(source, R.id.heart_rate_content_lin, "field 'heart_rate_content_lin'", LinearLayout.class);
    target.heart_rate_lin = Utils.findRequiredViewAsType(source, R.id.heart_rate_lin, "field 'heart_rate_lin'", LinearLayout.class);
    target.tv_bpm_content = Utils.findRequiredViewAsType(source, R.id.tv_bpm_content, "field 'tv_bpm_content'", TextView.class);
    target.tv_bpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tv_bpm'", TextView.class);
    target.tv_bpm_num = Utils.findRequiredViewAsType(source, R.id.tv_bpm_num, "field 'tv_bpm_num'", TextView.class);
    target.instantaneous_power_tv = Utils.findRequiredViewAsType(source, R.id.instantaneous_power_tv, "field 'instantaneous_power_tv'", TextView.class);
    target.drag_tv = Utils.findRequiredViewAsType(source, R.id.drag_tv, "field 'drag_tv'", TextView.class);
    target.drag_label = Utils.findRequiredViewAsType(source, R.id.drag_label, "field 'drag_label'", TextView.class);
    target.free_time_content_ll = Utils.findRequiredViewAsType(source, R.id.free_time_content_ll, "field 'free_time_content_ll'", LinearLayout.class);
    target.free_time_num_ll = Utils.findRequiredViewAsType(source, R.id.free_time_num_ll, "field 'free_time_num_ll'", LinearLayout.class);
    target.equipment_type_tv = Utils.findRequiredViewAsType(source, R.id.equipment_type_tv, "field 'equipment_type_tv'", TextView.class);
    target.sport_num_label = Utils.findRequiredViewAsType(source, R.id.sport_num_label, "field 'sport_num_label'", TextView.class);
  }

  /**
   * Drops the references to the views so that the activity no longer holds on to them after
   * teardown.
   */
  @Override
  public void unbind() {
    FreeDrillActivity target = this.target;
    // A second call finds target already null and throws, which exposes a double unbind rather
    // than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields are nulled, so it is already marked unbound while
    // the lines below run.
    this.target = null;

    // Each field set in the constructor is nulled here; a view added there needs a matching line
    // in this list.
    target.free_time_num = null;
    target.free_time_content = null;
    target.free_time_rate = null;
    target.rate_tv = null;
    target.num_tv = null;
    target.sum_tv = null;
    target.top_line = null;
    target.mid_line = null;
    target.progress_line = null;
    target.top_progress_line = null;
    target.free_gun_subtraction = null;
    target.free_gun_add = null;
    target.progressBar = null;
    target.type_0_1 = null;
    target.progress_3_4_5 = null;
    target.progress_5 = null;
    target.pause_iv = null;
    target.heart_rate_content_lin = null;
    target.heart_rate_lin = null;
    target.tv_bpm_content = null;
    target.tv_bpm = null;
    target.tv_bpm_num = null;
    target.instantaneous_power_tv = null;
    target.drag_tv = null;
    target.drag_label = null;
    target.free_time_content_ll = null;
    target.free_time_num_ll = null;
    target.equipment_type_tv = null;
    target.sport_num_label = null;
  }
}
