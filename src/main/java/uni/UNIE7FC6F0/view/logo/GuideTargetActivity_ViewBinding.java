/*
 * Links GuideTargetActivity's four view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and unbind drops the references once.
 */
package uni.UNIE7FC6F0.view.logo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class GuideTargetActivity_ViewBinding implements Unbinder {
  private GuideTargetActivity target;

  public GuideTargetActivity_ViewBinding(GuideTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideTargetActivity_ViewBinding(GuideTargetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so the layout
    // must hold all four views.
    target.return_left_iv = Utils.findRequiredViewAsType(source, R.id.return_left_iv, "field 'return_left_iv'", ImageView.class);
    target.return_right_image = Utils.findRequiredViewAsType(source, R.id.return_right_image, "field 'return_right_image'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.done_tv = Utils.findRequiredViewAsType(source, R.id.done_tv, "field 'done_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call fails the null check and throws.
    this.target = null;

    target.return_left_iv = null;
    target.return_right_image = null;
    target.iv_collect = null;
    target.done_tv = null;
  }
}
