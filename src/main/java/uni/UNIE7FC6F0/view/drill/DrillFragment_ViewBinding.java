/*
 * Connects DrillFragment's annotated fields to views in an inflated layout and releases them
 * later. The constructor looks up each id in source and assigns the typed view to the fragment,
 * and unbind clears the held fragment and every field, so it can be called only once after
 * construction.
 */
package uni.UNIE7FC6F0.view.drill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class DrillFragment_ViewBinding implements Unbinder {
  private DrillFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing or the view has another type, so the
   * layout and field types must agree; the string names the field in that error.
   */
  public DrillFragment_ViewBinding(DrillFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.drill_subscribe_rv = Utils.findRequiredViewAsType(source, R.id.drill_subscribe_rv, "field 'drill_subscribe_rv'", RecyclerView.class);
    target.drill_collect_rv = Utils.findRequiredViewAsType(source, R.id.drill_collect_rv, "field 'drill_collect_rv'", RecyclerView.class);
    target.sport_data_ll = Utils.findRequiredViewAsType(source, R.id.sport_data_ll, "field 'sport_data_ll'", LinearLayout.class);
    target.subscribe_tv = Utils.findRequiredViewAsType(source, R.id.subscribe_tv, "field 'subscribe_tv'", TextView.class);
    target.collect_tv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collect_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.consume_tv = Utils.findRequiredViewAsType(source, R.id.consume_tv, "field 'consume_tv'", TextView.class);
    target.distance_tv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
    target.srl_drill = Utils.findRequiredViewAsType(source, R.id.srl_drill, "field 'srl_drill'", SmartRefreshLayout.class);
    target.tv_all_drill = Utils.findRequiredViewAsType(source, R.id.tv_all_drill, "field 'tv_all_drill'", TextView.class);
  }

  @Override
  public void unbind() {
    DrillFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again;
    // nulling the fields stops the fragment from holding the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.drill_subscribe_rv = null;
    target.drill_collect_rv = null;
    target.sport_data_ll = null;
    target.subscribe_tv = null;
    target.collect_tv = null;
    target.time_tv = null;
    target.consume_tv = null;
    target.distance_tv = null;
    target.srl_drill = null;
    target.tv_all_drill = null;
  }
}
