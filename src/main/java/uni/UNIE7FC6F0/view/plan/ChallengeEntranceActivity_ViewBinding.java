/*
 * Looks up the device list, description text and bottom button of a ChallengeEntranceActivity by
 * ID into its fields, and clears them on unbind.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class ChallengeEntranceActivity_ViewBinding implements Unbinder {
  private ChallengeEntranceActivity target;

  /**
   * Searches from the decor view, so the activity's layout must be set first.
   */
  public ChallengeEntranceActivity_ViewBinding(ChallengeEntranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeEntranceActivity_ViewBinding(ChallengeEntranceActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its ID is missing or the view is of another
    // type.
    target.rvSelectEquipment = Utils.findRequiredViewAsType(source, R.id.rv_select_equipment, "field 'rvSelectEquipment'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTrainReport = Utils.findRequiredViewAsType(source, R.id.tv_train_report, "field 'tvTrainReport'", TextView.class);
  }

  @Override
  public void unbind() {
    ChallengeEntranceActivity target = this.target;
    // A second unbind throws. The target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectEquipment = null;
    target.tvDesc = null;
    target.tvTrainReport = null;
  }
}
