/*
 * Connects CDKeyActivity's four view fields (the code input, the button, the clear icon and the
 * phone text) to their views by id, found under the given root or, with the one-argument
 * constructor, under the window's decor view; findRequiredViewAsType throws if a view is missing
 * or of the wrong type.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class CDKeyActivity_ViewBinding implements Unbinder {
  private CDKeyActivity target;

  @UiThread
  public CDKeyActivity_ViewBinding(CDKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CDKeyActivity_ViewBinding(CDKeyActivity target, View source) {
    this.target = target;

    target.cdkey_et = Utils.findRequiredViewAsType(source, R.id.cdkey_et, "field 'cdkey_et'", EditText.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", TextView.class);
    target.edit_clear_iv = Utils.findRequiredViewAsType(source, R.id.edit_clear_iv, "field 'edit_clear_iv'", ImageView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CDKeyActivity target = this.target;
    // A second unbind throws; otherwise all four fields are set to null, dropping the activity's
    // hold on its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdkey_et = null;
    target.bt = null;
    target.edit_clear_iv = null;
    target.tv_tel = null;
  }
}
