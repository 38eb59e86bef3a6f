/*
 * Assigns GuideWeightActivity's seven view fields, including the ruler, from its layout and
 * releases them in unbind. By default the views are looked up under the window's decor view, so
 * the content view must already be set when the binding is created.
 */
package uni.UNIE7FC6F0.view.logo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calderel.scalruerview.HorizontalScaleRulerView;

import uni.UNIE7FC6F0.R;

public class GuideWeightActivity_ViewBinding implements Unbinder {
  private GuideWeightActivity target;

  public GuideWeightActivity_ViewBinding(GuideWeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideWeightActivity_ViewBinding(GuideWeightActivity target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing or the view's class differs. The layout must
    // therefore hold a FrameLayout, ImageViews, TextViews and a HorizontalScaleRulerView under
    // these ids.
    target.return_left_fl = Utils.findRequiredViewAsType(source, R.id.return_left_fl, "field 'return_left_fl'", FrameLayout.class);
    target.return_right_image = Utils.findRequiredViewAsType(source, R.id.return_right_image, "field 'return_right_image'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.return_left_iv = Utils.findRequiredViewAsType(source, R.id.return_left_iv, "field 'return_left_iv'", ImageView.class);
    target.app_h_view = Utils.findRequiredViewAsType(source, R.id.app_h_view, "field 'app_h_view'", HorizontalScaleRulerView.class);
  }

  @Override
  public void unbind() {
    GuideWeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the null check and throws
    // instead of running again.
    this.target = null;

    target.return_left_fl = null;
    target.return_right_image = null;
    target.iv_collect = null;
    target.next_tv = null;
    target.tvWeight = null;
    target.return_left_iv = null;
    target.app_h_view = null;
  }
}
