/*
 * Connects the address editor activity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields, and unbind later nulls those same fields and forgets the
 * activity. The one-argument constructor searches the window's decor view, so the content view has
 * to be set first.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AddressAddAndEditActivity_ViewBinding implements Unbinder {
    private AddressAddAndEditActivity target;

    public AddressAddAndEditActivity_ViewBinding(AddressAddAndEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressAddAndEditActivity_ViewBinding(AddressAddAndEditActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name labels that error.
        target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.etDetailed = Utils.findRequiredViewAsType(source, R.id.et_detailed, "field 'etDetailed'", EditText.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        AddressAddAndEditActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReceiver = null;
        target.etPhone = null;
        target.llArea = null;
        target.tvArea = null;
        target.etDetailed = null;
        target.tvSubmit = null;
    }
}
