/*
 * Finds FindCoachActivity's recyclerView and refreshLayout by id and assigns them, then sets both
 * to null on unbind so the activity stops holding the views.
 */
package uni.UNIE7FC6F0.view.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class FindCoachActivity_ViewBinding implements Unbinder {
  private FindCoachActivity target;

  public FindCoachActivity_ViewBinding(FindCoachActivity target) {
    // Uses the window's decor view as the search root, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public FindCoachActivity_ViewBinding(FindCoachActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindCoachActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
