/*
 * Butter Knife binding for LiveScuffleFragment. The constructor finds each view by id inside the
 * given root view and assigns it to the matching fragment field, and unbind nulls those fields.
 * findRequiredViewAsType fails with the field name in the message if an id is missing or the view
 * has another type.
 */
package uni.UNIE7FC6F0.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class LiveScuffleFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a binding is marked as cleared.
   */
  private LiveScuffleFragment target;

  @UiThread
  public LiveScuffleFragment_ViewBinding(LiveScuffleFragment target, View source) {
    this.target = target;

    target.iv_count_down = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'iv_count_down'", ImageView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rlTip, "field 'rlTip'", RelativeLayout.class);
    target.tvScuffleTip = Utils.findRequiredViewAsType(source, R.id.tvScuffleTip, "field 'tvScuffleTip'", TextView.class);
    target.rlScuffleFinish = Utils.findRequiredViewAsType(source, R.id.rlScuffleFinish, "field 'rlScuffleFinish'", RelativeLayout.class);
    target.tvFinishTitle = Utils.findRequiredViewAsType(source, R.id.tvFinishTitle, "field 'tvFinishTitle'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.ivFinish, "field 'ivFinish'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tvAvgSpeed, "field 'tvAvgSpeed'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tvKcal, "field 'tvKcal'", TextView.class);
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tvRankTitle, "field 'tvRankTitle'", TextView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rvRank, "field 'rvRank'", RecyclerView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveScuffleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.iv_count_down = null;
    target.rlTip = null;
    target.tvScuffleTip = null;
    target.rlScuffleFinish = null;
    target.tvFinishTitle = null;
    target.ivFinish = null;
    target.ivCover = null;
    target.tvUserName = null;
    target.tvRank = null;
    target.tvTime = null;
    target.tvAvgSpeed = null;
    target.tvDistance = null;
    target.tvKcal = null;
    target.tvRankTitle = null;
    target.rvRank = null;
    target.tvReport = null;
  }
}
