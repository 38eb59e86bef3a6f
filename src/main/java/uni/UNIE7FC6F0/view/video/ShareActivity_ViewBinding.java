/*
 * Finds ShareActivity's preview image and five share checkboxes and assigns them to its bound
 * fields, then sets them back to null on unbind. The one-argument constructor searches the
 * activity window's decor view. findRequiredViewAsType throws if an id is missing from the layout
 * or has another view type, so the layout must contain all six views.
 */
package uni.UNIE7FC6F0.view.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Without an explicit root view, lookups start from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.cb_save = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cb_save'", CheckBox.class);
    target.cb_wechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cb_wechat'", CheckBox.class);
    target.cb_moments = Utils.findRequiredViewAsType(source, R.id.cb_moments, "field 'cb_moments'", CheckBox.class);
    target.cb_qq = Utils.findRequiredViewAsType(source, R.id.cb_qq, "field 'cb_qq'", CheckBox.class);
    target.cb_weibo = Utils.findRequiredViewAsType(source, R.id.cb_weibo, "field 'cb_weibo'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Unbinding works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
    target.cb_save = null;
    target.cb_wechat = null;
    target.cb_moments = null;
    target.cb_qq = null;
    target.cb_weibo = null;
  }
}
