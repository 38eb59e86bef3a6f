/*
 * Binds the seven views RateInfoMainActivity declares with @BindView to their fields from a root
 * view, and nulls them in unbind. The one-argument constructor roots the lookups at the activity
 * window's decor view, so the layout must already be set and contain every id, or construction
 * throws. unbind may be called only once.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import uni.UNIE7FC6F0.R;

public class RateInfoMainActivity_ViewBinding implements Unbinder {
  private RateInfoMainActivity target;

  @UiThread
  public RateInfoMainActivity_ViewBinding(RateInfoMainActivity target) {
    // The decor view covers the whole window, so ids are searched in everything the activity has
    // set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateInfoMainActivity_ViewBinding(RateInfoMainActivity target, View source) {
    this.target = target;

    target.fl_return_left = Utils.findRequiredViewAsType(source, R.id.fl_return_left, "field 'fl_return_left'", FrameLayout.class);
    target.return_title = Utils.findRequiredViewAsType(source, R.id.return_title, "field 'return_title'", TextView.class);
    target.tv_rat_avg = Utils.findRequiredViewAsType(source, R.id.tv_rat_avg, "field 'tv_rat_avg'", TextView.class);
    target.tv_min_rat = Utils.findRequiredViewAsType(source, R.id.tv_min_rat, "field 'tv_min_rat'", TextView.class);
    target.tv_max_rat = Utils.findRequiredViewAsType(source, R.id.tv_max_rat, "field 'tv_max_rat'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The chart field is bound from the id combinedChart but typed as LineChart, so that view must
    // be a LineChart or the lookup throws.
    target.chart = Utils.findRequiredViewAsType(source, R.id.combinedChart, "field 'chart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateInfoMainActivity target = this.target;
    // Throwing on a second call makes a double unbind visible instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_return_left = null;
    target.return_title = null;
    target.tv_rat_avg = null;
    target.tv_min_rat = null;
    target.tv_max_rat = null;
    target.rv = null;
    target.chart = null;
  }
}
