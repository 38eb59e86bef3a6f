/*
 * Binds the user fragment's views. The constructor looks up each id in the given root view, checks
 * the view's type and stores it in the matching fragment field, and unbind sets each of those
 * fields back to null. The constructor must run before the fragment touches any of these fields.
 * Unbind may run only once after it, because a second call throws.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private UserFragment target;

  /**
   * source is the root of the fragment's inflated layout. Every id below must exist in it with a
   * compatible type, or Butter Knife's lookup throws an exception whose message names the field
   * given as the third argument. A layout edit that drops or retypes one of these views therefore
   * fails here, when binding, rather than later.
   */
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    target.user_nsv = Utils.findRequiredViewAsType(source, R.id.user_nsv, "field 'user_nsv'", NestedScrollView.class);
    target.collect_rl = Utils.findRequiredViewAsType(source, R.id.collect_rl, "field 'collect_rl'", RelativeLayout.class);
    // The field user_message_rl receives the ImageView with id iv_user_message. The field name and
    // the id differ, so renaming either one must keep this pairing.
    target.user_message_rl = Utils.findRequiredViewAsType(source, R.id.iv_user_message, "field 'user_message_rl'", ImageView.class);
    target.iv_user_link = Utils.findRequiredViewAsType(source, R.id.iv_user_link, "field 'iv_user_link'", ImageView.class);
    target.hide_iv = Utils.findRequiredViewAsType(source, R.id.hide_iv, "field 'hide_iv'", ImageView.class);
    target.user_weight_tv = Utils.findRequiredViewAsType(source, R.id.user_weight_tv, "field 'user_weight_tv'", TextView.class);
    target.user_high_tv = Utils.findRequiredViewAsType(source, R.id.user_high_tv, "field 'user_high_tv'", TextView.class);
    target.user_head_iv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", ImageView.class);
    target.user_health_ll = Utils.findRequiredViewAsType(source, R.id.user_health_ll, "field 'user_health_ll'", LinearLayout.class);
    target.head_rl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'head_rl'", RelativeLayout.class);
    target.open_vip_tv = Utils.findRequiredViewAsType(source, R.id.open_vip_tv, "field 'open_vip_tv'", TextView.class);
    // user_vip_fl is looked up as a RelativeLayout, so the view with this id must be a
    // RelativeLayout or a subclass of it.
    target.user_vip_fl = Utils.findRequiredViewAsType(source, R.id.user_vip_fl, "field 'user_vip_fl'", RelativeLayout.class);
    target.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    target.vip_tv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vip_tv'", TextView.class);
    target.vip_content_tv = Utils.findRequiredViewAsType(source, R.id.vip_content_tv, "field 'vip_content_tv'", TextView.class);
    target.user_set_rl = Utils.findRequiredViewAsType(source, R.id.user_set_rl, "field 'user_set_rl'", RelativeLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_head_vip = Utils.findRequiredViewAsType(source, R.id.user_head_vip, "field 'user_head_vip'", ImageView.class);
    target.family_rl = Utils.findRequiredViewAsType(source, R.id.family_rl, "field 'family_rl'", RelativeLayout.class);
    target.subscribe_coach_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_coach_rl, "field 'subscribe_coach_rl'", RelativeLayout.class);
    target.product_rl = Utils.findRequiredViewAsType(source, R.id.product_rl, "field 'product_rl'", RelativeLayout.class);
    target.user_advise_rl = Utils.findRequiredViewAsType(source, R.id.user_advise_rl, "field 'user_advise_rl'", RelativeLayout.class);
    target.user_message_num = Utils.findRequiredViewAsType(source, R.id.user_message_num, "field 'user_message_num'", TextView.class);
    // srl_user must be the refresh library's SmartRefreshLayout in the layout, or the type check
    // fails.
    target.srl_user = Utils.findRequiredViewAsType(source, R.id.srl_user, "field 'srl_user'", SmartRefreshLayout.class);
    target.sport_data_ll = Utils.findRequiredViewAsType(source, R.id.sport_data_ll, "field 'sport_data_ll'", LinearLayout.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.consume_tv = Utils.findRequiredViewAsType(source, R.id.consume_tv, "field 'consume_tv'", TextView.class);
    target.distance_tv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
    target.iv_heart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'iv_heart'", ImageView.class);
    target.iv_connect = Utils.findRequiredViewAsType(source, R.id.iv_connect, "field 'iv_connect'", ImageView.class);
    target.tv_heart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tv_heart'", TextView.class);
    target.tv_heart_status = Utils.findRequiredViewAsType(source, R.id.tv_heart_status, "field 'tv_heart_status'", TextView.class);
    target.tv_connect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tv_connect'", TextView.class);
    target.tv_connect_status = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tv_connect_status'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are cleared, so a
    // second unbind finds null and throws instead of running again.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment stops holding views from
    // a layout that is being torn down. A binding added to the constructor needs a matching line
    // here.
    target.user_nsv = null;
    target.collect_rl = null;
    target.user_message_rl = null;
    target.iv_user_link = null;
    target.hide_iv = null;
    target.user_weight_tv = null;
    target.user_high_tv = null;
    target.user_head_iv = null;
    target.user_health_ll = null;
    target.head_rl = null;
    target.open_vip_tv = null;
    target.user_vip_fl = null;
    target.vip_iv = null;
    target.vip_tv = null;
    target.vip_content_tv = null;
    target.user_set_rl = null;
    target.user_name = null;
    target.user_head_vip = null;
    target.family_rl = null;
    target.subscribe_coach_rl = null;
    target.product_rl = null;
    target.user_advise_rl = null;
    target.user_message_num = null;
    target.srl_user = null;
    target.sport_data_ll = null;
    target.time_tv = null;
    target.consume_tv = null;
    target.distance_tv = null;
    target.iv_heart = null;
    target.iv_connect = null;
    target.tv_heart = null;
    target.tv_heart_status = null;
    target.tv_connect = null;
    target.tv_connect_status = null;
  }
}
