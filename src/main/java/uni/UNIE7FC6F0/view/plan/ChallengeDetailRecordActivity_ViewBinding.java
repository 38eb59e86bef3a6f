/*
 * Looks up the record list, content frame and refresh layout of a ChallengeDetailRecordActivity by
 * ID into its fields, and nulls them on unbind.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class ChallengeDetailRecordActivity_ViewBinding implements Unbinder {
  private ChallengeDetailRecordActivity target;

  /**
   * Binds against the decor view, so the activity's layout must already be set.
   */
  public ChallengeDetailRecordActivity_ViewBinding(ChallengeDetailRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeDetailRecordActivity_ViewBinding(ChallengeDetailRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the ID is missing or the
    // view has another type.
    target.rv_live_action = Utils.findRequiredViewAsType(source, R.id.rv_live_action, "field 'rv_live_action'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", FrameLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChallengeDetailRecordActivity target = this.target;
    // Unbinding twice throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_live_action = null;
    target.ll_content = null;
    target.srl = null;
  }
}
