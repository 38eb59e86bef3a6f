/*
 * Binds MainFragment's five view fields to the views found by id in the inflated layout, and sets
 * them back to null on unbind.
 */
package uni.UNIE7FC6F0.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uni.UNIE7FC6F0.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing or the view has another type, and names
   * the field in its message.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.main_fragment_tl = Utils.findRequiredViewAsType(source, R.id.main_fragment_tl, "field 'main_fragment_tl'", TabLayout.class);
    target.main_fragment_vp2 = Utils.findRequiredViewAsType(source, R.id.main_fragment_vp2, "field 'main_fragment_vp2'", ViewPager2.class);
    target.fl_select = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'fl_select'", RelativeLayout.class);
    target.iv_add_device = Utils.findRequiredViewAsType(source, R.id.iv_add_device, "field 'iv_add_device'", ImageView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_fragment_tl = null;
    target.main_fragment_vp2 = null;
    target.fl_select = null;
    target.iv_add_device = null;
    target.fl_content = null;
  }
}
