/*
 * Finds the ten views of SearchEquipmentActivity by id and writes them into its fields, so the
 * activity can use them after binding; unbind sets the same fields back to null. Each lookup
 * throws if its view is missing or is not of the expected type, so any change to the layout ids or
 * view types needs the matching change here.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorlerel.view.RippleView;

import uni.UNIE7FC6F0.R;

public class SearchEquipmentActivity_ViewBinding implements Unbinder {
    private SearchEquipmentActivity target;

    @UiThread
    public SearchEquipmentActivity_ViewBinding(SearchEquipmentActivity target) {
        // Without an explicit root, the window decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchEquipmentActivity_ViewBinding(SearchEquipmentActivity target, View source) {
        this.target = target;

        // The text passed to each lookup names the field, so a failed lookup shows which field it
        // belongs to.
        target.radar_view = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'radar_view'", RippleView.class);
        target.radar_iv = Utils.findRequiredViewAsType(source, R.id.radar_iv, "field 'radar_iv'", ImageView.class);
        target.search_refresh_tv = Utils.findRequiredViewAsType(source, R.id.search_refresh_tv, "field 'search_refresh_tv'", TextView.class);
        target.search_equipment_rv = Utils.findRequiredViewAsType(source, R.id.search_equipment_rv, "field 'search_equipment_rv'", RecyclerView.class);
        target.searching_equipment_tv = Utils.findRequiredViewAsType(source, R.id.searching_equipment_tv, "field 'searching_equipment_tv'", TextView.class);
        // The empty-state views are expected as ConstraintLayout and TextView; changing their
        // types in the layout needs the same change here.
        target.layoutSearchEmpty=Utils.findRequiredViewAsType(source,R.id.layoutSearchEmpty,"field 'layoutSearchEmpty'",ConstraintLayout.class);
        target.tvEmptySearch=Utils.findRequiredViewAsType(source,R.id.tvEmptySearch,"field 'tvEmptySearch'",TextView.class);
        target.tvHelp=Utils.findRequiredViewAsType(source,R.id.tvHelp,"field 'tvHelp'",TextView.class);
        target.tvHint=Utils.findRequiredViewAsType(source,R.id.tvHint,"field 'tvHint'",TextView.class);
        target.tvConnectExplain=Utils.findRequiredViewAsType(source,R.id.tvConnectExplain,"field 'tvConnectExplain'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchEquipmentActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radar_view = null;
        target.radar_iv = null;
        target.search_refresh_tv = null;
        target.search_equipment_rv = null;
        target.searching_equipment_tv = null;
        // Every field set in the constructor is cleared here, so the activity stops holding any of
        // the views.
        target.layoutSearchEmpty=null;
        target.tvEmptySearch=null;
        target.tvHelp=null;
        target.tvHint=null;
        target.tvConnectExplain=null;
    }
}
