/*
 * Binds UserInfoActivity's annotated view fields to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source, and unbind may run only once.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout and fields must stay in step.
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.set_name_tv = Utils.findRequiredViewAsType(source, R.id.set_name_tv, "field 'set_name_tv'", TextView.class);
    target.set_sex_tv = Utils.findRequiredViewAsType(source, R.id.set_sex_tv, "field 'set_sex_tv'", TextView.class);
    target.user_address_tv = Utils.findRequiredViewAsType(source, R.id.user_address_tv, "field 'user_address_tv'", TextView.class);
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
    target.head_rl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'head_rl'", RelativeLayout.class);
    target.set_name_rl = Utils.findRequiredViewAsType(source, R.id.set_name_rl, "field 'set_name_rl'", RelativeLayout.class);
    target.set_sex_rl = Utils.findRequiredViewAsType(source, R.id.set_sex_rl, "field 'set_sex_rl'", RelativeLayout.class);
    target.user_address_rl = Utils.findRequiredViewAsType(source, R.id.user_address_rl, "field 'user_address_rl'", RelativeLayout.class);
    target.birthday_rl = Utils.findRequiredViewAsType(source, R.id.birthday_rl, "field 'birthday_rl'", RelativeLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to each bound view.
    target.head_iv = null;
    target.set_name_tv = null;
    target.set_sex_tv = null;
    target.user_address_tv = null;
    target.birthday_tv = null;
    target.head_rl = null;
    target.set_name_rl = null;
    target.set_sex_rl = null;
    target.user_address_rl = null;
    target.birthday_rl = null;
    target.rl_address = null;
    target.rg = null;
  }
}
