/*
 * Connects the seven annotated view fields of ScuffleRankViewFragment to views found in a source
 * view, and clears them again on unbind. Each lookup passes the field's id and expected class.
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has a different type, so
 * the layout must contain all seven ids. unbind nulls the stored target before clearing the
 * fields, which makes a second call fail.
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

public class ScuffleRankViewFragment_ViewBinding implements Unbinder {
  private ScuffleRankViewFragment target;

  public ScuffleRankViewFragment_ViewBinding(ScuffleRankViewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRankBottom = Utils.findRequiredViewAsType(source, R.id.layoutRankBottom, "field 'layoutRankBottom'", FrameLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivAvatarMask = Utils.findRequiredViewAsType(source, R.id.ivAvatarMask, "field 'ivAvatarMask'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tvKcal, "field 'tvKcal'", TextView.class);
  }

  @Override
  public void unbind() {
    ScuffleRankViewFragment target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutRankBottom = null;
    target.tvRank = null;
    target.ivAvatar = null;
    target.ivAvatarMask = null;
    target.tvNickname = null;
    target.tvKcal = null;
  }
}
