/*
 * Looks up the views of the VIP record screen under a root view, stores each one in a field of the
 * activity, and clears those fields again in unbind. The one-argument constructor searches the
 * activity window's decor view, so it only works once the content view has been set; the
 * two-argument form accepts any root view. Each lookup fails immediately if its id is absent or
 * the view has a different class, so a mismatch between layout and fields shows up at bind time
 * rather than later. unbind can succeed only once per binding object.
 */
package uni.UNIE7FC6F0.view.user.vip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class VIPRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value is how a second unbind is
   * detected.
   */
  private VIPRecordActivity target;

  public VIPRecordActivity_ViewBinding(VIPRecordActivity target) {
    // Delegates with the window's decor view as the search root, so an id anywhere in the
    // activity's view tree can be resolved.
    this(target, target.getWindow().getDecorView());
  }

  public VIPRecordActivity_ViewBinding(VIPRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // requested class; the quoted text names the field in that error message.
    target.head_right_fl = Utils.findRequiredViewAsType(source, R.id.head_right_fl, "field 'head_right_fl'", LinearLayout.class);
    target.return_title = Utils.findRequiredViewAsType(source, R.id.return_title, "field 'return_title'", TextView.class);
    target.pay_rl = Utils.findRequiredViewAsType(source, R.id.pay_rl, "field 'pay_rl'", FrameLayout.class);
    target.record_fl = Utils.findRequiredViewAsType(source, R.id.record_fl, "field 'record_fl'", FrameLayout.class);
    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
    target.pay_line_tv = Utils.findRequiredViewAsType(source, R.id.pay_line_tv, "field 'pay_line_tv'", TextView.class);
    target.record_tv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'record_tv'", TextView.class);
    target.record_line_tv = Utils.findRequiredViewAsType(source, R.id.record_line_tv, "field 'record_line_tv'", TextView.class);
    target.vip_rv = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'vip_rv'", RecyclerView.class);
    target.auto_pay_ll = Utils.findRequiredViewAsType(source, R.id.auto_pay_ll, "field 'auto_pay_ll'", LinearLayout.class);
    target.vip_record_ns = Utils.findRequiredViewAsType(source, R.id.vip_record_ns, "field 'vip_record_ns'", NestedScrollView.class);
    // Unlike the other fields, rl_title is filled from the id web_title, so renaming either the
    // field's id or the layout id on its own breaks this lookup.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'rl_title'", RelativeLayout.class);
    target.return_left_fl = Utils.findRequiredViewAsType(source, R.id.return_left_fl, "field 'return_left_fl'", FrameLayout.class);
    target.use_head_iv = Utils.findRequiredViewAsType(source, R.id.use_head_iv, "field 'use_head_iv'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.auto_vip_switch = Utils.findRequiredViewAsType(source, R.id.auto_vip_switch, "field 'auto_vip_switch'", Switch.class);
    target.pay_month = Utils.findRequiredViewAsType(source, R.id.pay_month, "field 'pay_month'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.price_tv1 = Utils.findRequiredViewAsType(source, R.id.price_tv1, "field 'price_tv1'", TextView.class);
    target.next_pay_tv = Utils.findRequiredViewAsType(source, R.id.next_pay_tv, "field 'next_pay_tv'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.tab_lin = Utils.findRequiredViewAsType(source, R.id.tab_lin, "field 'tab_lin'", LinearLayout.class);
    target.records_tv = Utils.findRequiredViewAsType(source, R.id.records_tv, "field 'records_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPRecordActivity target = this.target;
    // Because the first call nulls target, a repeated call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each of the 23 view fields stops the activity object from keeping the view tree
    // reachable after unbinding.
    target.head_right_fl = null;
    target.return_title = null;
    target.pay_rl = null;
    target.record_fl = null;
    target.pay_tv = null;
    target.pay_line_tv = null;
    target.record_tv = null;
    target.record_line_tv = null;
    target.vip_rv = null;
    target.auto_pay_ll = null;
    target.vip_record_ns = null;
    target.rl_title = null;
    target.return_left_fl = null;
    target.use_head_iv = null;
    target.user_name = null;
    target.auto_vip_switch = null;
    target.pay_month = null;
    target.price_tv = null;
    target.price_tv1 = null;
    target.next_pay_tv = null;
    target.pay_type = null;
    target.tab_lin = null;
    target.records_tv = null;
  }
}
