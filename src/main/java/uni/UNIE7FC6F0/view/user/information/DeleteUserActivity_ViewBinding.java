/*
 * Binds DeleteUserActivity's four text views and its verification-code input to their ids, and
 * unbind nulls those five fields and forgets the activity.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wynsbin.vciv.VerificationCodeInputView;

import uni.UNIE7FC6F0.R;

public class DeleteUserActivity_ViewBinding implements Unbinder {
  private DeleteUserActivity target;

  /**
   * Searching the decor view requires the activity's content view to be set beforehand.
   */
  public DeleteUserActivity_ViewBinding(DeleteUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteUserActivity_ViewBinding(DeleteUserActivity target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, R.id.tvComfirm, "field 'tvComfirm'", TextView.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    // The code input is bound as the library's VerificationCodeInputView type, so the layout must
    // declare that class for this lookup to succeed.
    target.vcivCode = Utils.findRequiredViewAsType(source, R.id.vcivCode, "field 'vcivCode'", VerificationCodeInputView.class);
  }

  @Override
  public void unbind() {
    DeleteUserActivity target = this.target;
    // Throws on a repeated unbind, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvPhone = null;
    target.tvComfirm = null;
    target.tvSendCode = null;
    target.vcivCode = null;
  }
}
