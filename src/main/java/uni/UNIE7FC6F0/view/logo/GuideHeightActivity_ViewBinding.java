/*
 * Connects GuideHeightActivity's view fields, including the ruler, to the views in its layout.
 * Without an explicit root, lookups start at the window's decor view. findRequiredViewAsType
 * throws an exception naming the field when an id is missing or has the wrong type. unbind nulls
 * each field again.
 */
package uni.UNIE7FC6F0.view.logo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calderel.scalruerview.VertcalSralRulerView;

import uni.UNIE7FC6F0.R;

public class GuideHeightActivity_ViewBinding implements Unbinder {
  private GuideHeightActivity target;

  public GuideHeightActivity_ViewBinding(GuideHeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideHeightActivity_ViewBinding(GuideHeightActivity target, View source) {
    this.target = target;

    target.return_left_fl = Utils.findRequiredViewAsType(source, R.id.return_left_fl, "field 'return_left_fl'", FrameLayout.class);
    target.return_right_image = Utils.findRequiredViewAsType(source, R.id.return_right_image, "field 'return_right_image'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    target.return_left_iv = Utils.findRequiredViewAsType(source, R.id.return_left_iv, "field 'return_left_iv'", ImageView.class);
    target.app_ver_view = Utils.findRequiredViewAsType(source, R.id.app_ver_view, "field 'app_ver_view'", VertcalSralRulerView.class);
  }

  @Override
  public void unbind() {
    GuideHeightActivity target = this.target;
    // A second unbind throws because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_left_fl = null;
    target.return_right_image = null;
    target.iv_collect = null;
    target.next_tv = null;
    target.return_left_iv = null;
    target.app_ver_view = null;
  }
}
