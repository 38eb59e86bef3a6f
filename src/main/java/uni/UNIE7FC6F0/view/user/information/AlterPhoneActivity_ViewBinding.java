/*
 * Looks up AlterPhoneActivity's two buttons and two inputs by id and assigns them to its fields,
 * and unbind nulls the same four fields and drops the activity.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AlterPhoneActivity_ViewBinding implements Unbinder {
  private AlterPhoneActivity target;

  /**
   * The window's decor view is the search root, so the content view must already be set.
   */
  public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.alter_tv = Utils.findRequiredViewAsType(source, R.id.alter_tv, "field 'alter_tv'", TextView.class);
    target.send_code_tv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
  }

  @Override
  public void unbind() {
    AlterPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alter_tv = null;
    target.send_code_tv = null;
    target.phone_et = null;
    target.code_et = null;
  }
}
