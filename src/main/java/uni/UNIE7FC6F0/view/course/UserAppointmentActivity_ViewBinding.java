/*
 * Binds the tab layout and pager of the appointments screen to their fields by id, and sets those
 * fields back to null on unbind.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uni.UNIE7FC6F0.R;

public class UserAppointmentActivity_ViewBinding implements Unbinder {
  private UserAppointmentActivity target;

  /**
   * With no source view given, the views are looked up under the window's decor view.
   */
  public UserAppointmentActivity_ViewBinding(UserAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAppointmentActivity_ViewBinding(UserAppointmentActivity target, View source) {
    this.target = target;

    target.appointment_fragment_tl = Utils.findRequiredViewAsType(source, R.id.appointment_fragment_tl, "field 'appointment_fragment_tl'", TabLayout.class);
    target.appointment_vp2 = Utils.findRequiredViewAsType(source, R.id.appointment_vp2, "field 'appointment_vp2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    UserAppointmentActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointment_fragment_tl = null;
    target.appointment_vp2 = null;
  }
}
