/*
 * Binds CollectionClassActivity's list and refresh-layout fields to its views and nulls them again
 * on unbind.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class CollectionClassActivity_ViewBinding implements Unbinder {
    private CollectionClassActivity target;

    public CollectionClassActivity_ViewBinding(CollectionClassActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view, so
        // this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionClassActivity_ViewBinding(CollectionClassActivity target, View source) {
        this.target = target;

        target.attention_rv = Utils.findRequiredViewAsType(source, R.id.attention_rv, "field 'attention_rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CollectionClassActivity target = this.target;
        // Calling unbind twice throws, since the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attention_rv = null;
        target.srl = null;
    }
}
