/*
 * Looks up the activity's RecyclerView and refresh layout by id under a root view and assigns them
 * to its fields, and unbind sets those fields back to null.
 */
package uni.UNIE7FC6F0.view.user.coach;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class AttentionCoachActivity_ViewBinding implements Unbinder {
  private AttentionCoachActivity target;

  public AttentionCoachActivity_ViewBinding(AttentionCoachActivity target) {
    // Without an explicit root view, the window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  public AttentionCoachActivity_ViewBinding(AttentionCoachActivity target, View source) {
    this.target = target;

    target.attention_rv = Utils.findRequiredViewAsType(source, R.id.attention_rv, "field 'attention_rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionCoachActivity target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attention_rv = null;
    target.srl = null;
  }
}
