/*
 * Finds the refresh layout and the recycler view in the given root view and assigns them to the
 * fragment's fields. On unbind it sets both fields back to null; unbinding twice throws
 * IllegalStateException.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class AllDrillCourseFragment_ViewBinding implements Unbinder {
  private AllDrillCourseFragment target;

  @UiThread
  public AllDrillCourseFragment_ViewBinding(AllDrillCourseFragment target, View source) {
    this.target = target;

    // The layout must contain both ids with these view types, or the lookup throws.
    target.srl_all_drill = Utils.findRequiredViewAsType(source, R.id.srl_all_drill, "field 'srl_all_drill'", SmartRefreshLayout.class);
    target.rv_all_drill = Utils.findRequiredViewAsType(source, R.id.rv_all_drill, "field 'rv_all_drill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDrillCourseFragment target = this.target;
    // target is cleared next, so a second unbind call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_all_drill = null;
    target.rv_all_drill = null;
  }
}
