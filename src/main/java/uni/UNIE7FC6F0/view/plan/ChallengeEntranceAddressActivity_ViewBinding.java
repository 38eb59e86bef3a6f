/*
 * Wires the address form's five views into the given activity. Each view is looked up by id under
 * a root view, checked against the expected widget type and stored in the matching activity field.
 * unbind later clears those fields and the held activity, so a second unbind call fails.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class ChallengeEntranceAddressActivity_ViewBinding implements Unbinder {
  private ChallengeEntranceAddressActivity target;

  public ChallengeEntranceAddressActivity_ViewBinding(ChallengeEntranceAddressActivity target) {
    // Uses the window's decor view as the root, so all five ids must already be inflated into the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeEntranceAddressActivity_ViewBinding(ChallengeEntranceAddressActivity target,
      View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvTrainReport = Utils.findRequiredViewAsType(source, R.id.tv_train_report, "field 'tvTrainReport'", TextView.class);
  }

  @Override
  public void unbind() {
    ChallengeEntranceAddressActivity target = this.target;
    // Reaching here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhoneNum = null;
    target.etArea = null;
    target.etAddress = null;
    target.tvTrainReport = null;
  }
}
