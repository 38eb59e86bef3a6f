/*
 * Fills RankViewFragment's eight annotated view fields by looking each id up in the given root
 * view and casting it, with findRequiredViewAsType failing when a view is missing. unbind nulls
 * the same fields and forgets the target.
 */
package uni.UNIE7FC6F0.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class RankViewFragment_ViewBinding implements Unbinder {
  private RankViewFragment target;

  /**
   * The source root must contain every id, or construction fails before the remaining fields are
   * set.
   */
  public RankViewFragment_ViewBinding(RankViewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRankBottom = Utils.findRequiredViewAsType(source, R.id.layoutRankBottom, "field 'layoutRankBottom'", FrameLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivAvatarMask = Utils.findRequiredViewAsType(source, R.id.ivAvatarMask, "field 'ivAvatarMask'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tvKcal, "field 'tvKcal'", TextView.class);
    target.tvConnectHit = Utils.findRequiredViewAsType(source, R.id.tvConnectHit, "field 'tvConnectHit'", TextView.class);
  }

  @Override
  public void unbind() {
    RankViewFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutRankBottom = null;
    target.tvRank = null;
    target.ivAvatar = null;
    target.ivAvatarMask = null;
    target.tvNickname = null;
    target.tvKcal = null;
    target.tvConnectHit = null;
  }
}
