/*
 * Connects AccountActivity's annotated fields to views in its layout. The constructor looks up
 * each id under the given root and stores the view in the matching field, and unbind clears the
 * fields again. The one-argument form uses the window's decor view as the root, so the content
 * view must already be set.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and the quoted
    // field name appears in that error message.
    target.phone_rl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phone_rl'", RelativeLayout.class);
    target.rl_wx_bind = Utils.findRequiredViewAsType(source, R.id.rl_wx_bind, "field 'rl_wx_bind'", RelativeLayout.class);
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.wx_tv = Utils.findRequiredViewAsType(source, R.id.wx_tv, "field 'wx_tv'", TextView.class);
    target.wechat_iv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechat_iv'", ImageView.class);
    target.qq_tv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qq_tv'", TextView.class);
    target.apple_tv = Utils.findRequiredViewAsType(source, R.id.apple_tv, "field 'apple_tv'", TextView.class);
    target.wb_tv = Utils.findRequiredViewAsType(source, R.id.wb_tv, "field 'wb_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target first means a second unbind throws instead of clearing the fields a
    // second time.
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds none of its bound views.
    target.phone_rl = null;
    target.rl_wx_bind = null;
    target.rl_logout = null;
    target.phone_tv = null;
    target.wx_tv = null;
    target.wechat_iv = null;
    target.qq_tv = null;
    target.apple_tv = null;
    target.wb_tv = null;
  }
}
