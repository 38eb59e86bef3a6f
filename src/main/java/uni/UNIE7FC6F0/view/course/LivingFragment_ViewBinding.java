/*
 * Assigns LivingFragment's living_rv from the inflated view, throwing if that id is missing or is
 * not a RecyclerView, and sets it back to null on unbind. A second unbind throws because the
 * target reference is already cleared.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class LivingFragment_ViewBinding implements Unbinder {
  private LivingFragment target;

  @UiThread
  public LivingFragment_ViewBinding(LivingFragment target, View source) {
    this.target = target;

    target.living_rv = Utils.findRequiredViewAsType(source, R.id.living_rv, "field 'living_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.living_rv = null;
  }
}
