/*
 * Looks up five views of SetActivity by resource id: four row layouts and the logout text. It
 * stores them into the activity's fields, and clears those fields again on unbind. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any root it is given.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or is the wrong view type. The quoted
    // text names the field in that error.
    target.set_account_rl = Utils.findRequiredViewAsType(source, R.id.set_account_rl, "field 'set_account_rl'", RelativeLayout.class);
    target.set_cache_rl = Utils.findRequiredViewAsType(source, R.id.set_cache_rl, "field 'set_cache_rl'", RelativeLayout.class);
    target.set_about_rl = Utils.findRequiredViewAsType(source, R.id.set_about_rl, "field 'set_about_rl'", RelativeLayout.class);
    target.feedback_rl = Utils.findRequiredViewAsType(source, R.id.feedback_rl, "field 'feedback_rl'", RelativeLayout.class);
    target.logout_tv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logout_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_account_rl = null;
    target.set_cache_rl = null;
    target.set_about_rl = null;
    target.feedback_rl = null;
    target.logout_tv = null;
  }
}
