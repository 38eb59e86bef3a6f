/*
 * Assigns CDKeyActivity's four view fields by id, either from the activity's decor view or from a
 * given root view, and sets them back to null on unbind. findRequiredViewAsType fails when an id
 * is missing or its view has the wrong type.
 */
package uni.UNIE7FC6F0.view.user.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class CDKeyActivity_ViewBinding implements Unbinder {
    private CDKeyActivity target;

    public CDKeyActivity_ViewBinding(CDKeyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CDKeyActivity_ViewBinding(CDKeyActivity target, View source) {
        this.target = target;

        target.cdkey_et = Utils.findRequiredViewAsType(source, R.id.cdkey_et, "field 'cdkey_et'", EditText.class);
        target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", TextView.class);
        target.edit_clear_iv = Utils.findRequiredViewAsType(source, R.id.edit_clear_iv, "field 'edit_clear_iv'", ImageView.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    }

    @Override
    public void unbind() {
        CDKeyActivity target = this.target;
        // unbind works once: it clears target first, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cdkey_et = null;
        target.bt = null;
        target.edit_clear_iv = null;
        target.tv_tel = null;
    }
}
