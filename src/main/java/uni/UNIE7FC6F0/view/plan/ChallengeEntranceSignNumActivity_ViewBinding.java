/*
 * Assigns the sign-up number screen's device list, submit button and number field from a root
 * view, failing if any id is absent or has another type; unbind nulls them again.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class ChallengeEntranceSignNumActivity_ViewBinding implements Unbinder {
  private ChallengeEntranceSignNumActivity target;

  public ChallengeEntranceSignNumActivity_ViewBinding(ChallengeEntranceSignNumActivity target) {
    // The activity's decor view serves as the root, so the three ids must already be inflated into
    // its window.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeEntranceSignNumActivity_ViewBinding(ChallengeEntranceSignNumActivity target,
      View source) {
    this.target = target;

    target.rvSelectEquipment = Utils.findRequiredViewAsType(source, R.id.rv_select_equipment, "field 'rvSelectEquipment'", RecyclerView.class);
    target.tvTrainReport = Utils.findRequiredViewAsType(source, R.id.tv_train_report, "field 'tvTrainReport'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
  }

  @Override
  public void unbind() {
    ChallengeEntranceSignNumActivity target = this.target;
    // The target is nulled before the fields, so any later unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectEquipment = null;
    target.tvTrainReport = null;
    target.etNum = null;
  }
}
