/*
 * Binds the eight view fields of AccountActivity by id and clears them again. The constructor
 * looks up each field in the source view, by default the window's decor view. A missing view or
 * one of the wrong class fails with the quoted field description. unbind nulls every field and may
 * run once per binder.
 */
package uni.UNIE7FC6F0.view.user.information;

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

    target.phone_rl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phone_rl'", RelativeLayout.class);
    target.rl_wx_bind = Utils.findRequiredViewAsType(source, R.id.rl_wx_bind, "field 'rl_wx_bind'", RelativeLayout.class);
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.wx_tv = Utils.findRequiredViewAsType(source, R.id.wx_tv, "field 'wx_tv'", TextView.class);
    target.wechat_iv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechat_iv'", ImageView.class);
    target.qq_tv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qq_tv'", TextView.class);
    target.apple_tv = Utils.findRequiredViewAsType(source, R.id.apple_tv, "field 'apple_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind call throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_rl = null;
    target.rl_wx_bind = null;
    target.rl_logout = null;
    target.phone_tv = null;
    target.wx_tv = null;
    target.wechat_iv = null;
    target.qq_tv = null;
    target.apple_tv = null;
  }
}
