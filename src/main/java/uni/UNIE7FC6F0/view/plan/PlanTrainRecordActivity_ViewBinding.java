/*
 * Assigns the training record screen's RecyclerView and refresh layout to the activity's fields,
 * and unbind clears them again. A second unbind throws, because the first call drops the target.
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

public class PlanTrainRecordActivity_ViewBinding implements Unbinder {
  private PlanTrainRecordActivity target;

  @UiThread
  public PlanTrainRecordActivity_ViewBinding(PlanTrainRecordActivity target) {
    // The decor view is the lookup root, so both ids must be present in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanTrainRecordActivity_ViewBinding(PlanTrainRecordActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing or the view has another type.
    target.attention_rv = Utils.findRequiredViewAsType(source, R.id.attention_rv, "field 'attention_rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanTrainRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attention_rv = null;
    target.srl = null;
  }
}
