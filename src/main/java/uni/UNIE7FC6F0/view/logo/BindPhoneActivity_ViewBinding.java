/*
 * Connects the bind-phone screen's two input fields, clear icon, enter button and get-code label
 * to views found by id, and nulls them in unbind. Use each binding only once, since a second
 * unbind throws.
 */
package uni.UNIE7FC6F0.view.logo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // For an activity, lookups search from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not an EditText, makes the required lookup throw, and the
    // quoted field name appears in that error.
    target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    target.login_code_et = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'login_code_et'", EditText.class);
    target.edit_clear_iv = Utils.findRequiredViewAsType(source, R.id.edit_clear_iv, "field 'edit_clear_iv'", ImageView.class);
    target.login_enter_tv = Utils.findRequiredViewAsType(source, R.id.login_enter_tv, "field 'login_enter_tv'", TextView.class);
    target.login_get_code = Utils.findRequiredViewAsType(source, R.id.login_get_code, "field 'login_get_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // this.target shows whether the bindings are still live; after the first unbind it is null, so
    // any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that keeps running in the activity, such as countdown ticks, sees these
    // fields as null.
    target.login_phone_et = null;
    target.login_code_et = null;
    target.edit_clear_iv = null;
    target.login_enter_tv = null;
    target.login_get_code = null;
  }
}
