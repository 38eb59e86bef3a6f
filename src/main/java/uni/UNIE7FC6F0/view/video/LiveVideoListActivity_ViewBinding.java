/*
 * Finds the three views that LiveVideoListActivity's bound fields name and assigns them, then
 * clears them on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws if an id is missing from the layout or has another view type, so
 * the layout must contain all three.
 */
package uni.UNIE7FC6F0.view.video;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class LiveVideoListActivity_ViewBinding implements Unbinder {
    private LiveVideoListActivity target;

    public LiveVideoListActivity_ViewBinding(LiveVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveVideoListActivity_ViewBinding(LiveVideoListActivity target, View source) {
        this.target = target;

        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", FrameLayout.class);
        target.rv_live_action = Utils.findRequiredViewAsType(source, R.id.rv_live_action, "field 'rv_live_action'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LiveVideoListActivity target = this.target;
        // Unbinding works once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
        target.rv_live_action = null;
        target.srl = null;
    }
}
