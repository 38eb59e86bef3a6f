/*
 * Assigns OpenVIPActivity's pay_tv, alipay_rl and wechat_rl by id from the decor view or a given
 * root, and sets them to null on unbind. ali_cb is not assigned here; initUi looks it up inside
 * alipay_rl.
 */
package uni.UNIE7FC6F0.view.user.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class OpenVIPActivity_ViewBinding implements Unbinder {
    private OpenVIPActivity target;

    public OpenVIPActivity_ViewBinding(OpenVIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenVIPActivity_ViewBinding(OpenVIPActivity target, View source) {
        this.target = target;

        target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
        target.alipay_rl = Utils.findRequiredViewAsType(source, R.id.alipay_rl, "field 'alipay_rl'", RelativeLayout.class);
        target.wechat_rl = Utils.findRequiredViewAsType(source, R.id.wechat_rl, "field 'wechat_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OpenVIPActivity target = this.target;
        // A second unbind throws IllegalStateException because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pay_tv = null;
        target.alipay_rl = null;
        target.wechat_rl = null;
    }
}
