/*
 * Connects CoachActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches a
 * given root. Each field is found by id and checked against its type; a missing or mismatched view
 * fails at once with a message naming the field. unbind nulls every field and may run once, since
 * a second call throws.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.BarrageContentShowView;
import uni.UNIE7FC6F0.views.BarrageContentView;

public class CoachActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; it is set to null once unbound, which marks the binding
   * as spent.
   */
  private CoachActivity target;

  public CoachActivity_ViewBinding(CoachActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CoachActivity_ViewBinding(CoachActivity target, View source) {
    this.target = target;

    // Each lookup is independent; the first missing view stops the constructor and leaves the
    // later fields unset.
    target.return_title = Utils.findRequiredViewAsType(source, R.id.return_title, "field 'return_title'", TextView.class);
    target.head_right_fl = Utils.findRequiredViewAsType(source, R.id.head_right_fl, "field 'head_right_fl'", LinearLayout.class);
    target.return_left_fl = Utils.findRequiredViewAsType(source, R.id.return_left_fl, "field 'return_left_fl'", FrameLayout.class);
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.ivAvatarBg, "field 'ivAvatarBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvCoachInfo = Utils.findRequiredViewAsType(source, R.id.tvCoachInfo, "field 'tvCoachInfo'", TextView.class);
    target.recyclerViewPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotos, "field 'recyclerViewPhotos'", RecyclerView.class);
    target.tvPhotosMore = Utils.findRequiredViewAsType(source, R.id.tvPhotosMore, "field 'tvPhotosMore'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tvScreen, "field 'tvScreen'", TextView.class);
    target.barrageContentShowView = Utils.findRequiredViewAsType(source, R.id.barrageContentShowView, "field 'barrageContentShowView'", BarrageContentShowView.class);
    target.barrageContentView = Utils.findRequiredViewAsType(source, R.id.barrageContentView, "field 'barrageContentView'", BarrageContentView.class);
  }

  @Override
  public void unbind() {
    CoachActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second call hits the guard above.
    this.target = null;

    // Dropping the view references lets the views be freed even while the activity object is still
    // held.
    target.return_title = null;
    target.head_right_fl = null;
    target.return_left_fl = null;
    target.bg_iv = null;
    target.refreshLayout = null;
    target.ivAvatarBg = null;
    target.ivAvatar = null;
    target.tvSubscribe = null;
    target.tvNickname = null;
    target.tvCoachInfo = null;
    target.recyclerViewPhotos = null;
    target.tvPhotosMore = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvScreen = null;
    target.barrageContentShowView = null;
    target.barrageContentView = null;
  }
}
