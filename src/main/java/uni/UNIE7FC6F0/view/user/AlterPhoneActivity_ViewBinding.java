/*
 * Connects AlterPhoneActivity's two buttons and two input fields to views found by id, and nulls
 * those fields when unbound.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AlterPhoneActivity_ViewBinding implements Unbinder {
  private AlterPhoneActivity target;

  /**
   * Looks the views up in the activity's whole window through its decor view.
   */
  public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout must
    // keep these ids.
    target.alter_tv = Utils.findRequiredViewAsType(source, R.id.alter_tv, "field 'alter_tv'", TextView.class);
    target.send_code_tv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
  }

  @Override
  public void unbind() {
    AlterPhoneActivity target = this.target;
    // Unbind works once; calling it again throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alter_tv = null;
    target.send_code_tv = null;
    target.phone_et = null;
    target.code_et = null;
  }
}
