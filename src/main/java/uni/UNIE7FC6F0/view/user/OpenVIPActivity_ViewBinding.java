/*
 * Attaches OpenVIPActivity's pay button and its two payment rows to the layout by id, and nulls
 * them again in unbind. The one-argument constructor searches the window's decor view, so it needs
 * the content view to be set already.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class OpenVIPActivity_ViewBinding implements Unbinder {

  private OpenVIPActivity target;

  public OpenVIPActivity_ViewBinding(OpenVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenVIPActivity_ViewBinding(OpenVIPActivity target, View source) {
    this.target = target;

    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
    target.alipay_rl = Utils.findRequiredViewAsType(source, R.id.alipay_rl, "field 'alipay_rl'", RelativeLayout.class);
    target.wechat_rl = Utils.findRequiredViewAsType(source, R.id.wechat_rl, "field 'wechat_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenVIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than repeat.
    this.target = null;

    target.pay_tv = null;
    target.alipay_rl = null;
    target.wechat_rl = null;
  }
}
