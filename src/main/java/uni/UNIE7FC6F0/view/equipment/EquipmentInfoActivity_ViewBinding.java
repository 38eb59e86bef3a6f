/*
 * Binds the seventeen annotated views of EquipmentInfoActivity to their layout ids and clears them
 * again. The one-argument constructor searches the activity's decor view and the two-argument one
 * a given root. Each lookup throws if the id is missing or the view has another type. unbind nulls
 * every bound field and may run only once.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class EquipmentInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as cleared.
     */
    private EquipmentInfoActivity target;

    public EquipmentInfoActivity_ViewBinding(EquipmentInfoActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EquipmentInfoActivity_ViewBinding(EquipmentInfoActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error thrown when the view is absent or of the wrong
        // type.
        target.equipment_iv = Utils.findRequiredViewAsType(source, R.id.equipment_iv, "field 'equipment_iv'", ImageView.class);
        target.equipment_name = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'equipment_name'", TextView.class);
        target.equipment_version = Utils.findRequiredViewAsType(source, R.id.equipment_version, "field 'equipment_version'", TextView.class);
        target.connect_status_tv = Utils.findRequiredViewAsType(source, R.id.connect_status_tv, "field 'connect_status_tv'", TextView.class);
        target.connect_status_iv = Utils.findRequiredViewAsType(source, R.id.connect_status_iv, "field 'connect_status_iv'", ImageView.class);
        target.test_rl = Utils.findRequiredViewAsType(source, R.id.test_rl, "field 'test_rl'", RelativeLayout.class);
        target.products_rl = Utils.findRequiredViewAsType(source, R.id.products_rl, "field 'products_rl'", RelativeLayout.class);
        target.help_rl = Utils.findRequiredViewAsType(source, R.id.help_rl, "field 'help_rl'", RelativeLayout.class);
        target.update_rl = Utils.findRequiredViewAsType(source, R.id.update_rl, "field 'update_rl'", RelativeLayout.class);
        target.iv_merit = Utils.findRequiredViewAsType(source, R.id.iv_merit, "field 'iv_merit'", ImageView.class);
        target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
        target.drill_free_tv = Utils.findRequiredViewAsType(source, R.id.drill_free_tv, "field 'drill_free_tv'", TextView.class);
        target.unbind_equipment_tv = Utils.findRequiredViewAsType(source, R.id.unbind_equipment_tv, "field 'unbind_equipment_tv'", TextView.class);
        target.connect_tv = Utils.findRequiredViewAsType(source, R.id.connect_tv, "field 'connect_tv'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_update_ = Utils.findRequiredViewAsType(source, R.id.tv_update_, "field 'tv_update_'", TextView.class);
        target.tv_update_version = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tv_update_version'", TextView.class);
    }

    @Override
    public void unbind() {
        EquipmentInfoActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, setStatus returns early on the null connect_tv.
        target.equipment_iv = null;
        target.equipment_name = null;
        target.equipment_version = null;
        target.connect_status_tv = null;
        target.connect_status_iv = null;
        target.test_rl = null;
        target.products_rl = null;
        target.help_rl = null;
        target.update_rl = null;
        target.iv_merit = null;
        target.bottom_ll = null;
        target.drill_free_tv = null;
        target.unbind_equipment_tv = null;
        target.connect_tv = null;
        target.tv_type = null;
        target.tv_update_ = null;
        target.tv_update_version = null;
    }
}
