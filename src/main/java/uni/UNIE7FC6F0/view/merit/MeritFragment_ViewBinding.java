/*
 * Connects MeritFragment's annotated view fields to the views of an inflated layout and later
 * clears them. The constructor looks up each view by id in source and writes it into the matching
 * field. unbind nulls those same fields and drops the target, so the fragment must not touch them
 * afterwards. The adapters and other plain fields are not touched.
 */
package uni.UNIE7FC6F0.view.merit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

import widget.AliyunRenderView;

public class MeritFragment_ViewBinding implements Unbinder {
  private MeritFragment target;

  /**
   * findRequiredViewAsType throws an exception naming the field if an id is missing or the view
   * has a different type, so the layout must contain every one of these views.
   */
  public MeritFragment_ViewBinding(MeritFragment target, View source) {
    this.target = target;

    target.merit_live_rv = Utils.findRequiredViewAsType(source, R.id.merit_live_rv, "field 'merit_live_rv'", RecyclerView.class);
    target.merit1_history_rv = Utils.findRequiredViewAsType(source, R.id.merit1_history_rv, "field 'merit1_history_rv'", RecyclerView.class);
    target.merit_live_tv = Utils.findRequiredViewAsType(source, R.id.merit_live_tv, "field 'merit_live_tv'", TextView.class);
    target.merit_all_tv = Utils.findRequiredViewAsType(source, R.id.merit_all_tv, "field 'merit_all_tv'", TextView.class);
    target.merit_history_tv = Utils.findRequiredViewAsType(source, R.id.merit_history_tv, "field 'merit_history_tv'", TextView.class);
    target.play_iv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'play_iv'", ImageView.class);
    target.merit_sl = Utils.findRequiredViewAsType(source, R.id.merit_sl, "field 'merit_sl'", NestedScrollView.class);
    target.title_iv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'title_iv'", ImageView.class);
    target.video_ll = Utils.findRequiredViewAsType(source, R.id.video_ll, "field 'video_ll'", FrameLayout.class);
    target.merit_video = Utils.findRequiredViewAsType(source, R.id.merit_video, "field 'merit_video'", AliyunRenderView.class);
    target.srl_merit = Utils.findRequiredViewAsType(source, R.id.srl_merit, "field 'srl_merit'", SmartRefreshLayout.class);
    target.iv_merit_live = Utils.findRequiredViewAsType(source, R.id.iv_merit_live, "field 'iv_merit_live'", ImageView.class);
    target.iv_merit_end = Utils.findRequiredViewAsType(source, R.id.iv_merit_end, "field 'iv_merit_end'", ImageView.class);
    target.rl_merit_live = Utils.findRequiredViewAsType(source, R.id.rl_merit_live, "field 'rl_merit_live'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeritFragment target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the fragment once
    // unbind returns.
    this.target = null;

    target.merit_live_rv = null;
    target.merit1_history_rv = null;
    target.merit_live_tv = null;
    target.merit_all_tv = null;
    target.merit_history_tv = null;
    target.play_iv = null;
    target.merit_sl = null;
    target.title_iv = null;
    target.video_ll = null;
    target.merit_video = null;
    target.srl_merit = null;
    target.iv_merit_live = null;
    target.iv_merit_end = null;
    target.rl_merit_live = null;
  }
}
