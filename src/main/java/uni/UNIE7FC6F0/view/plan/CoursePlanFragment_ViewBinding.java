/*
 * Connects a CoursePlanFragment to the views of its inflated layout. The constructor looks up
 * sixteen views by resource id inside the given root view and stores each one in the matching
 * fragment field. unbind clears those same fields so the fragment stops referring to the old
 * views. The binding keeps its target until unbind runs, and unbind can succeed only once.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import uni.UNIE7FC6F0.R;

public class CoursePlanFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields are filled; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private CoursePlanFragment target;

    public CoursePlanFragment_ViewBinding(CoursePlanFragment target, View source) {
        this.target = target;

        // Each lookup is required: Utils.findRequiredViewAsType throws if source has no view with
        // that id or the view is not of the given class, and the quoted field description goes
        // into that error message.
        target.drill_subscribe_rv = Utils.findRequiredViewAsType(source, R.id.drill_subscribe_rv, "field 'drill_subscribe_rv'", RecyclerView.class);
        target.rvTrainPlan = Utils.findRequiredViewAsType(source, R.id.rv_train_plan, "field 'rvTrainPlan'", RecyclerView.class);
        target.sport_data_ll = Utils.findRequiredViewAsType(source, R.id.sport_data_ll, "field 'sport_data_ll'", LinearLayout.class);
        target.tv_sport_title = Utils.findRequiredViewAsType(source, R.id.tv_sport_title, "field 'tv_sport_title'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.rl_subscribe = Utils.findRequiredViewAsType(source, R.id.rl_subscribe, "field 'rl_subscribe'", RelativeLayout.class);
        target.tv_subscribe_title = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_title, "field 'tv_subscribe_title'", TextView.class);
        target.subscribe_tv = Utils.findRequiredViewAsType(source, R.id.subscribe_tv, "field 'subscribe_tv'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.consume_tv = Utils.findRequiredViewAsType(source, R.id.consume_tv, "field 'consume_tv'", TextView.class);
        target.distance_tv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
        target.srl_drill = Utils.findRequiredViewAsType(source, R.id.srl_drill, "field 'srl_drill'", SmartRefreshLayout.class);
        target.tvBackToday = Utils.findRequiredViewAsType(source, R.id.tv_back_today, "field 'tvBackToday'", TextView.class);
        target.rvTrainDay = Utils.findRequiredViewAsType(source, R.id.rv_train_day, "field 'rvTrainDay'", RecyclerView.class);
        target.tvTrainRecord = Utils.findRequiredViewAsType(source, R.id.tv_train_record, "field 'tvTrainRecord'", TextView.class);
        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    }

    @Override
    public void unbind() {
        CoursePlanFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field set in the constructor drops the fragment's references to the old
        // view hierarchy, so the fragment does not keep those views alive after unbinding.
        target.drill_subscribe_rv = null;
        target.rvTrainPlan = null;
        target.sport_data_ll = null;
        target.tv_sport_title = null;
        target.tvDay = null;
        target.rl_subscribe = null;
        target.tv_subscribe_title = null;
        target.subscribe_tv = null;
        target.time_tv = null;
        target.consume_tv = null;
        target.distance_tv = null;
        target.srl_drill = null;
        target.tvBackToday = null;
        target.rvTrainDay = null;
        target.tvTrainRecord = null;
        target.xbanner = null;
    }
}
