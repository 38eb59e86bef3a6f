/*
 * Assigns the activity's tab layout and view pager from the given root view, and nulls them again
 * on unbind, which may run only once.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uni.UNIE7FC6F0.R;

public class PlanRecordActivity_ViewBinding implements Unbinder {
  private PlanRecordActivity target;

  @UiThread
  public PlanRecordActivity_ViewBinding(PlanRecordActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanRecordActivity_ViewBinding(PlanRecordActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a different view class makes the lookup throw.
    target.appointment_fragment_tl = Utils.findRequiredViewAsType(source, R.id.appointment_fragment_tl, "field 'appointment_fragment_tl'", TabLayout.class);
    target.appointment_vp2 = Utils.findRequiredViewAsType(source, R.id.appointment_vp2, "field 'appointment_vp2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanRecordActivity target = this.target;
    // The target is cleared just after this check, so any repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointment_fragment_tl = null;
    target.appointment_vp2 = null;
  }
}
