/*
 * Binds the detail activity's view pager, tab layout and two text views to the views with matching
 * ids under a source view, and unbind clears them again. The one-argument constructor uses the
 * window's decor view as that source. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails at once if an id is absent or the view has another type.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uni.UNIE7FC6F0.R;

public class EquipmentDetailsActivity_ViewBinding implements Unbinder {
  private EquipmentDetailsActivity target;

  public EquipmentDetailsActivity_ViewBinding(EquipmentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentDetailsActivity_ViewBinding(EquipmentDetailsActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvUnBind = Utils.findRequiredViewAsType(source, R.id.tvUnBind, "field 'tvUnBind'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipmentDetailsActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of writing into a
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.tvStart = null;
    target.tvUnBind = null;
  }
}
