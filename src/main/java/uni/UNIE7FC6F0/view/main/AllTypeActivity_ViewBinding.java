/*
 * Looks up type_rv by id under the given root view and assigns it to the activity's field; unbind
 * sets it back to null. The one-argument constructor uses the window's decor view as that root.
 */
package uni.UNIE7FC6F0.view.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AllTypeActivity_ViewBinding implements Unbinder {
  private AllTypeActivity target;

  public AllTypeActivity_ViewBinding(AllTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllTypeActivity_ViewBinding(AllTypeActivity target, View source) {
    this.target = target;

    target.type_rv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'type_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllTypeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type_rv = null;
  }
}
