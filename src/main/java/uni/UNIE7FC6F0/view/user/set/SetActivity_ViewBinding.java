/*
 * Binds the twelve views that SetActivity marks with BindView, covering the rows, protocol links
 * and two CheckBoxes, by resource id, and nulls them all again in unbind. The one-argument
 * constructor searches the activity window's decor view and the other searches a given root.
 * SetActivity.initUi runs only after these fields are set and uses each of them without a null
 * check. An instance can be unbound once: unbind clears target first, so a second call throws.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. After that, the null marks the binding as spent.
     */
    private SetActivity target;

    public SetActivity_ViewBinding(SetActivity target) {
        // Looks up views from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(SetActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes findRequiredViewAsType throw, with the
        // quoted field name in the message.
        target.set_account_rl = Utils.findRequiredViewAsType(source, R.id.set_account_rl, "field 'set_account_rl'", RelativeLayout.class);
        target.set_cache_rl = Utils.findRequiredViewAsType(source, R.id.set_cache_rl, "field 'set_cache_rl'", RelativeLayout.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
        target.tvViewLogs = Utils.findRequiredViewAsType(source, R.id.tvViewLogs, "field 'tvViewLogs'", TextView.class);
        // Checked as CheckBox because initUi calls setChecked and setOnCheckedChangeListener on
        // it. A plain view under this id would fail here.
        target.cb_recommend = Utils.findRequiredViewAsType(source, R.id.cb_recommend, "field 'cb_recommend'", CheckBox.class);
        target.cbVoice = Utils.findRequiredViewAsType(source, R.id.cbVoice, "field 'cbVoice'", CheckBox.class);
        target.layoutSportsSettings = Utils.findRequiredViewAsType(source, R.id.layoutSportsSettings, "field 'layoutSportsSettings'", RelativeLayout.class);
        target.logout_tv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logout_tv'", TextView.class);
        target.tvProtocolUserInfo = Utils.findRequiredViewAsType(source, R.id.tvProtocolUserInfo, "field 'tvProtocolUserInfo'", TextView.class);
        target.tvProtocolOther = Utils.findRequiredViewAsType(source, R.id.tvProtocolOther, "field 'tvProtocolOther'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
        target.tvAgreementAndTerms = Utils.findRequiredViewAsType(source, R.id.tvAgreementAndTerms, "field 'tvAgreementAndTerms'", TextView.class);
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // Fails fast on a repeated unbind instead of touching an activity whose bindings are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer holds the views of this tree.
        target.set_account_rl = null;
        target.set_cache_rl = null;
        target.tvAbout = null;
        target.tvViewLogs = null;
        target.cb_recommend = null;
        target.cbVoice = null;
        target.layoutSportsSettings = null;
        target.logout_tv = null;
        target.tvProtocolUserInfo = null;
        target.tvProtocolOther = null;
        target.tvPrivacyPolicy = null;
        target.tvAgreementAndTerms = null;
    }
}
