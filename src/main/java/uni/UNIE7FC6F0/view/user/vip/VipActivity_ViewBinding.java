/*
 * Binds the VIP page's views: it finds each view by id under a root view, casts it to the field's
 * type and assigns it to the matching field of the activity, and unbind sets those fields back to
 * null. The constructor that takes only the activity searches the window's decor view, so the
 * content view has to be set before it runs. Any missing id or wrong view class makes the
 * constructor throw instead of leaving a field null. A binding can be cleared once; a second
 * unbind throws.
 */
package uni.UNIE7FC6F0.view.user.vip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, after which it stays null.
   */
  private VipActivity target;

  public VipActivity_ViewBinding(VipActivity target) {
    // The decor view is the top of the window's view tree, so every view in the activity's layout
    // is within reach of the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    // Each of the 22 lookups throws if its id is missing under source or the found view is not of
    // the given class; the quoted text names the affected field in the error.
    target.vip_ns = Utils.findRequiredViewAsType(source, R.id.vip_ns, "field 'vip_ns'", NestedScrollView.class);
    target.head_right_fl = Utils.findRequiredViewAsType(source, R.id.head_right_fl, "field 'head_right_fl'", LinearLayout.class);
    target.return_title = Utils.findRequiredViewAsType(source, R.id.return_title, "field 'return_title'", TextView.class);
    target.return_left_fl = Utils.findRequiredViewAsType(source, R.id.return_left_fl, "field 'return_left_fl'", FrameLayout.class);
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    target.vip_record_tv = Utils.findRequiredViewAsType(source, R.id.vip_record_tv, "field 'vip_record_tv'", TextView.class);
    target.vip_record_iv = Utils.findRequiredViewAsType(source, R.id.vip_record_iv, "field 'vip_record_iv'", ImageView.class);
    target.code_right_tv = Utils.findRequiredViewAsType(source, R.id.code_right_tv, "field 'code_right_tv'", TextView.class);
    target.code_right_iv = Utils.findRequiredViewAsType(source, R.id.code_right_iv, "field 'code_right_iv'", ImageView.class);
    target.open_vip_tv = Utils.findRequiredViewAsType(source, R.id.open_vip_tv, "field 'open_vip_tv'", TextView.class);
    target.rl_user_agreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rl_user_agreement'", RelativeLayout.class);
    target.rl_privacy_policy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rl_privacy_policy'", RelativeLayout.class);
    target.vip_head_iv = Utils.findRequiredViewAsType(source, R.id.vip_head_iv, "field 'vip_head_iv'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.vip_content = Utils.findRequiredViewAsType(source, R.id.vip_content, "field 'vip_content'", TextView.class);
    target.vip_record_ll = Utils.findRequiredViewAsType(source, R.id.vip_record_ll, "field 'vip_record_ll'", LinearLayout.class);
    target.vip_play_rv = Utils.findRequiredViewAsType(source, R.id.vip_play_rv, "field 'vip_play_rv'", RecyclerView.class);
    target.rv_vip_equity = Utils.findRequiredViewAsType(source, R.id.rv_vip_equity, "field 'rv_vip_equity'", RecyclerView.class);
    target.rl_1_diamond = Utils.findRequiredViewAsType(source, R.id.rl_1_diamond, "field 'rl_1_diamond'", RelativeLayout.class);
    target.rl_2_member = Utils.findRequiredViewAsType(source, R.id.rl_2_member, "field 'rl_2_member'", RelativeLayout.class);
    target.rl_3_tailored = Utils.findRequiredViewAsType(source, R.id.rl_3_tailored, "field 'rl_3_tailored'", RelativeLayout.class);
    target.rl_4_welfare = Utils.findRequiredViewAsType(source, R.id.rl_4_welfare, "field 'rl_4_welfare'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A repeated call fails here, because the previous call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null releases the activity's references to its views once
    // bindings are cleared.
    target.vip_ns = null;
    target.head_right_fl = null;
    target.return_title = null;
    target.return_left_fl = null;
    target.bg_iv = null;
    target.vip_record_tv = null;
    target.vip_record_iv = null;
    target.code_right_tv = null;
    target.code_right_iv = null;
    target.open_vip_tv = null;
    target.rl_user_agreement = null;
    target.rl_privacy_policy = null;
    target.vip_head_iv = null;
    target.user_name = null;
    target.vip_content = null;
    target.vip_record_ll = null;
    target.vip_play_rv = null;
    target.rv_vip_equity = null;
    target.rl_1_diamond = null;
    target.rl_2_member = null;
    target.rl_3_tailored = null;
    target.rl_4_welfare = null;
  }
}
