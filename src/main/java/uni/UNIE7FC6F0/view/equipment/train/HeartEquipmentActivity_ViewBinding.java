/*
 * Binds twelve views from HeartEquipmentActivity's layout to that activity's fields by resource
 * id, and clears them again on unbind. The first constructor searches the activity's whole window.
 * The second searches any given root view. unbind must run at most once per binding.
 */
package uni.UNIE7FC6F0.view.equipment.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class HeartEquipmentActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Its null value is also the marker that the bindings
     * were already cleared.
     */
    private HeartEquipmentActivity target;

    public HeartEquipmentActivity_ViewBinding(HeartEquipmentActivity target) {
        // The window's decor view is the root of the whole view tree, so every id in the
        // activity's content can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public HeartEquipmentActivity_ViewBinding(HeartEquipmentActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent or the view has a different
        // class. The quoted field description is what appears in that error message.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_status_1 = Utils.findRequiredViewAsType(source, R.id.tv_status_1, "field 'tv_status_1'", TextView.class);
        target.tv_status_0 = Utils.findRequiredViewAsType(source, R.id.tv_status_0, "field 'tv_status_0'", TextView.class);
        target.tv_electricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tv_electricity'", TextView.class);
        target.progress_electricity = Utils.findRequiredViewAsType(source, R.id.progress_electricity, "field 'progress_electricity'", ProgressBar.class);
        target.iv_electricity = Utils.findRequiredViewAsType(source, R.id.iv_electricity, "field 'iv_electricity'", ImageView.class);
        target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        target.rv_heart_records = Utils.findRequiredViewAsType(source, R.id.rv_heart_records, "field 'rv_heart_records'", RecyclerView.class);
        target.sl_heart = Utils.findRequiredViewAsType(source, R.id.sl_heart, "field 'sl_heart'", SmartRefreshLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.lin_add_heart = Utils.findRequiredViewAsType(source, R.id.lin_add_heart, "field 'lin_add_heart'", LinearLayout.class);
        target.rl_heart_info = Utils.findRequiredViewAsType(source, R.id.rl_heart_info, "field 'rl_heart_info'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HeartEquipmentActivity target = this.target;
        // A second call fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views, so the activity no longer reaches the old view
        // tree after unbind.
        target.tv_name = null;
        target.tv_status_1 = null;
        target.tv_status_0 = null;
        target.tv_electricity = null;
        target.progress_electricity = null;
        target.iv_electricity = null;
        target.tv_rate = null;
        target.rv_heart_records = null;
        target.sl_heart = null;
        target.iv_icon = null;
        target.lin_add_heart = null;
        target.rl_heart_info = null;
    }
}
