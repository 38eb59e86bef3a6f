/*
 * Finds VerifyActivity's three views by id in the given root, which defaults to the window's decor
 * view, and casts each one to its field type. unbind nulls them once and throws on a repeated
 * call. No click listeners are set here, because initUi attaches the verify button's listener
 * itself.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
    this.target = target;

    target.verify_tv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'verify_tv'", TextView.class);
    target.origin_phone_tv = Utils.findRequiredViewAsType(source, R.id.origin_phone_tv, "field 'origin_phone_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", EditText.class);
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verify_tv = null;
    target.origin_phone_tv = null;
    target.phone_tv = null;
  }
}
