/*
 * Fills in the progress screen's eighteen view fields from a root view and clears them on unbind.
 * Each lookup uses Butterknife's findRequiredViewAsType, which fails when the id is missing or the
 * view is of another class, and names the field in the message. After unbind the fields are null
 * again, so the activity must not touch them then.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevik.common.view.FontTextView;
import com.evvevik.common.view.ProgressBarView;

import uni.UNIE7FC6F0.R;

public class ChallengeMyProgressActivity_ViewBinding implements Unbinder {
  private ChallengeMyProgressActivity target;

  /**
   * Convenience form that binds against the activity's window decor view, which holds the whole
   * inflated layout.
   */
  public ChallengeMyProgressActivity_ViewBinding(ChallengeMyProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the activity first so unbind can later clear the same instance.
   */
  public ChallengeMyProgressActivity_ViewBinding(ChallengeMyProgressActivity target, View source) {
    this.target = target;

    // Lookups run in this order; a missing id stops binding at that lookup with an exception,
    // leaving the fields after it unset.
    target.rlRankOut = Utils.findRequiredViewAsType(source, R.id.rl_rank_out, "field 'rlRankOut'", RelativeLayout.class);
    target.spinning_ns = Utils.findRequiredViewAsType(source, R.id.spinning_ns, "field 'spinning_ns'", NestedScrollView.class);
    target.spinningRecommendDrill = Utils.findRequiredViewAsType(source, R.id.spinning_recommend_drill, "field 'spinningRecommendDrill'", RecyclerView.class);
    target.progressBarTrained = Utils.findRequiredViewAsType(source, R.id.progressBar_trained, "field 'progressBarTrained'", ProgressBarView.class);
    target.progressBarKal = Utils.findRequiredViewAsType(source, R.id.progressBar_kal, "field 'progressBarKal'", ProgressBarView.class);
    target.progressBarDistance = Utils.findRequiredViewAsType(source, R.id.progressBar_distance, "field 'progressBarDistance'", ProgressBarView.class);
    // ftvTime, ftvKcal and ftvDistance receive the totals text in onSucceed; ftvMyKcal gets the
    // user's own score.
    target.ftvTime = Utils.findRequiredViewAsType(source, R.id.ftv_time, "field 'ftvTime'", FontTextView.class);
    target.ftvKcal = Utils.findRequiredViewAsType(source, R.id.ftv_kcal, "field 'ftvKcal'", FontTextView.class);
    target.ftvDistance = Utils.findRequiredViewAsType(source, R.id.ftv_distance, "field 'ftvDistance'", FontTextView.class);
    target.ivPlanBg = Utils.findRequiredViewAsType(source, R.id.iv_plan_bg, "field 'ivPlanBg'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvMyDetail = Utils.findRequiredViewAsType(source, R.id.tv_my_detail, "field 'tvMyDetail'", TextView.class);
    target.tvLimitShow = Utils.findRequiredViewAsType(source, R.id.tv_limit_show, "field 'tvLimitShow'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_icon, "field 'ivMyIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ftvMyKcal = Utils.findRequiredViewAsType(source, R.id.ftv_my_kcal, "field 'ftvMyKcal'", FontTextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  /**
   * Clears the binding once. The target is read into a local and the field is nulled before the
   * views, so a repeat call finds null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ChallengeMyProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, including rlRankOut and spinning_ns that
    // setData styles, so the activity keeps no view references after unbinding.
    target.rlRankOut = null;
    target.spinning_ns = null;
    target.spinningRecommendDrill = null;
    target.progressBarTrained = null;
    target.progressBarKal = null;
    target.progressBarDistance = null;
    target.ftvTime = null;
    target.ftvKcal = null;
    target.ftvDistance = null;
    target.ivPlanBg = null;
    target.tvRecord = null;
    target.tvMyDetail = null;
    target.tvLimitShow = null;
    target.tvRank = null;
    target.ivMyIcon = null;
    target.tvName = null;
    target.ftvMyKcal = null;
    target.ivCover = null;
  }
}
