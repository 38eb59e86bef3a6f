/*
 * Binds the record_rv list of a SynchronizationRecordActivity to its field and clears it on
 * unbind, which may run only once.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class SynchronizationRecordActivity_ViewBinding implements Unbinder {
  private SynchronizationRecordActivity target;

  @UiThread
  public SynchronizationRecordActivity_ViewBinding(SynchronizationRecordActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SynchronizationRecordActivity_ViewBinding(SynchronizationRecordActivity target,
      View source) {
    this.target = target;

    target.record_rv = Utils.findRequiredViewAsType(source, R.id.record_rv, "field 'record_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchronizationRecordActivity target = this.target;
    // A null target means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_rv = null;
  }
}
