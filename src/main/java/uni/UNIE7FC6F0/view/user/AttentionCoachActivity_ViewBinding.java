/*
 * Connects AttentionCoachActivity's two view fields to the views with ids attention_rv and srl,
 * found under the given root or, with the one-argument constructor, under the window's decor view;
 * findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class AttentionCoachActivity_ViewBinding implements Unbinder {
  private AttentionCoachActivity target;

  @UiThread
  public AttentionCoachActivity_ViewBinding(AttentionCoachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionCoachActivity_ViewBinding(AttentionCoachActivity target, View source) {
    this.target = target;

    target.attention_rv = Utils.findRequiredViewAsType(source, R.id.attention_rv, "field 'attention_rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionCoachActivity target = this.target;
    // A second unbind throws; otherwise both fields are cleared so the activity no longer holds
    // its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attention_rv = null;
    target.srl = null;
  }
}
