/*
 * Connects the movement fragment's view fields to views found by id under a given root, and routes
 * one check button's state changes to the fragment's onCheckedChanged. The constructor fills each
 * field with a typed lookup and keeps the check button so unbind can detach its listener. unbind
 * reverses all of this: it nulls every field and removes the listener. The pair is meant to be
 * used once, because a second unbind throws.
 */
package uni.UNIE7FC6F0.view.drill;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorlerel.movement.MChartView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class MovementFragment_ViewBinding implements Unbinder {
  private MovementFragment target;

  /**
   * Kept only so unbind can remove the listener it set; the fragment has no field for this button.
   */
  private View movementCbView;

  @UiThread
  public MovementFragment_ViewBinding(MovementFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception when no view with this id exists under
    // source, or when the view is not of the given class; the quoted text names the field in that
    // message.
    target.movement_rv = Utils.findRequiredViewAsType(source, R.id.movement_rv, "field 'movement_rv'", RecyclerView.class);
    target.movement_title = Utils.findRequiredViewAsType(source, R.id.movement_title, "field 'movement_title'", TextView.class);
    target.movement_down_iv = Utils.findRequiredViewAsType(source, R.id.movement_down_iv, "field 'movement_down_iv'", ImageView.class);
    target.movement_data_ll = Utils.findRequiredViewAsType(source, R.id.movement_data_ll, "field 'movement_data_ll'", LinearLayout.class);
    target.layout_movement_chat = Utils.findRequiredViewAsType(source, R.id.layout_movement_chat, "field 'layout_movement_chat'", LinearLayout.class);
    target.chart_view = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chart_view'", MChartView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.consume_tv = Utils.findRequiredViewAsType(source, R.id.consume_tv, "field 'consume_tv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.ll_distance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'll_distance'", LinearLayout.class);
    target.distance_tv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
    target.label_distance = Utils.findRequiredViewAsType(source, R.id.label_distance, "field 'label_distance'", TextView.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SmartRefreshLayout.class);
    View view;
    // Here the description names the handler method rather than a field, so a missing button is
    // reported against onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.movement_cb, "method 'onCheckedChanged'");
    movementCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Uses the constructor's target parameter, not the field, so this listener still reaches
        // the fragment after unbind clears this.target, until the listener itself is removed.
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovementFragment target = this.target;
    // this.target doubles as the "still bound" flag, so calling unbind twice fails here instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movement_rv = null;
    target.movement_title = null;
    target.movement_down_iv = null;
    target.movement_data_ll = null;
    target.layout_movement_chat = null;
    target.chart_view = null;
    target.rg = null;
    target.time_tv = null;
    target.consume_tv = null;
    target.date_tv = null;
    target.num_tv = null;
    target.ll_distance = null;
    target.distance_tv = null;
    target.label_distance = null;
    target.sl = null;

    ((CompoundButton) movementCbView).setOnCheckedChangeListener(null);
    movementCbView = null;
  }
}
