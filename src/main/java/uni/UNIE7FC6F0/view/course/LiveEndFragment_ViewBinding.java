/*
 * Assigns LiveEndFragment's live_end_rv from the inflated view and sets it back to null on unbind.
 * A second unbind throws IllegalStateException because the first unbind clears the target
 * reference.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class LiveEndFragment_ViewBinding implements Unbinder {
  private LiveEndFragment target;

  @UiThread
  public LiveEndFragment_ViewBinding(LiveEndFragment target, View source) {
    this.target = target;

    // Throws if the layout has no live_end_rv or if that view is not a RecyclerView; the quoted
    // text names the field in the error.
    target.live_end_rv = Utils.findRequiredViewAsType(source, R.id.live_end_rv, "field 'live_end_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_end_rv = null;
  }
}
