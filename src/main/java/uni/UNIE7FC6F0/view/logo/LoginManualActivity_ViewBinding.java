/*
 * Binds the views of the manual-login screen to fields of LoginManualActivity and routes the
 * agreement checkbox's check-change events to the activity's onCheckedChanged. The constructor
 * fills every field from a root view, and unbind later nulls them all and detaches the listener.
 * unbind can run only once per binder.
 */
package uni.UNIE7FC6F0.view.logo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.LoginVideoView;

public class LoginManualActivity_ViewBinding implements Unbinder {
    private LoginManualActivity target;

    private View cbLoginAgreementView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or the required lookups below find nothing.
     */
    public LoginManualActivity_ViewBinding(LoginManualActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginManualActivity_ViewBinding(final LoginManualActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
        target.login_code_et = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'login_code_et'", EditText.class);
        target.edit_clear_iv = Utils.findRequiredViewAsType(source, R.id.edit_clear_iv, "field 'edit_clear_iv'", ImageView.class);

        // Looked up as a plain View so the same instance can be cast to CheckBox for the field and
        // also kept for the listener; the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.cbLoginAgreement,
                "field 'cbLoginAgreement' and method 'onCheckedChanged'");
        target.cbLoginAgreement = Utils.castView(view,
                R.id.cbLoginAgreement, "field 'cbLoginAgreement'", CheckBox.class);
        // Kept in the binder because unbind clears the activity's field first and still needs this
        // view to remove the listener.
        cbLoginAgreementView = view;

        ((CompoundButton) view).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(android.widget.CompoundButton cbLoginAgreement,
                                         boolean p1) {
                // p1 is the new checked state, passed through unchanged together with the button.
                target.onCheckedChanged(cbLoginAgreement, p1);
            }
        });

        target.login_enter_tv = Utils.findRequiredViewAsType(source, R.id.login_enter_tv, "field 'login_enter_tv'", TextView.class);
        target.login_get_code = Utils.findRequiredViewAsType(source, R.id.login_get_code, "field 'login_get_code'", TextView.class);
        target.login_wechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'login_wechat'", ImageView.class);
        target.tvOauth = Utils.findRequiredViewAsType(source, R.id.tvOauth, "field 'tvOauth'", TextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", LoginVideoView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'tv86'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginManualActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call reaches the exception above instead of
        // nulling fields twice.
        this.target = null;
        target.login_phone_et = null;
        target.login_code_et = null;
        target.edit_clear_iv = null;
        target.cbLoginAgreement = null;
        target.login_enter_tv = null;
        target.login_get_code = null;
        target.login_wechat = null;
        target.tvOauth = null;
        target.videoView = null;
        target.iv = null;
        target.tv86 = null;
        ((CompoundButton) cbLoginAgreementView).setOnCheckedChangeListener(null);
        cbLoginAgreementView = null;

    }
}
