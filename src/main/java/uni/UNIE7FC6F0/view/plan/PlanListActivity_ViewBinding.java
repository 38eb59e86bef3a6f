/*
 * Assigns the plan list screen's RecyclerView, refresh layout and content frame to the activity's
 * fields, looked up under the given root view. unbind clears those fields again and may run only
 * once, because a second call throws.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class PlanListActivity_ViewBinding implements Unbinder {
  private PlanListActivity target;

  @UiThread
  public PlanListActivity_ViewBinding(PlanListActivity target) {
    // Looks views up under the window's decor view, so the ids must be in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanListActivity_ViewBinding(PlanListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or belongs to a view
    // of another type.
    target.rv_live_action = Utils.findRequiredViewAsType(source, R.id.rv_live_action, "field 'rv_live_action'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_live_action = null;
    target.srl = null;
    target.ll_content = null;
  }
}
