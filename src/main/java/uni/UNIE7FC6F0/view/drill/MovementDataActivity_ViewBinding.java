/*
 * Looks up the activity's tab layout and pager by id, either in the given root view or in the
 * window's decor view. It assigns them to the activity's fields, and unbind clears both fields
 * again.
 */
package uni.UNIE7FC6F0.view.drill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uni.UNIE7FC6F0.R;

public class MovementDataActivity_ViewBinding implements Unbinder {
  private MovementDataActivity target;

  @UiThread
  public MovementDataActivity_ViewBinding(MovementDataActivity target) {
    // Without an explicit root, the views are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovementDataActivity_ViewBinding(MovementDataActivity target, View source) {
    this.target = target;

    target.movement_fragment_tl = Utils.findRequiredViewAsType(source, R.id.tab_health_detail, "field 'movement_fragment_tl'", TabLayout.class);
    target.movement_fragment_vp2 = Utils.findRequiredViewAsType(source, R.id.movement_fragment_vp2, "field 'movement_fragment_vp2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovementDataActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movement_fragment_tl = null;
    target.movement_fragment_vp2 = null;
  }
}
