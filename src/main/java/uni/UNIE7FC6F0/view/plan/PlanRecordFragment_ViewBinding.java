/*
 * Binds PlanRecordFragment's RecyclerView and SmartRefreshLayout fields to views found under a
 * given root, and nulls them again on unbind.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class PlanRecordFragment_ViewBinding implements Unbinder {
    private PlanRecordFragment target;

    public PlanRecordFragment_ViewBinding(PlanRecordFragment target, View source) {
        this.target = target;

        target.attention_rv = Utils.findRequiredViewAsType(source, R.id.attention_rv, "field 'attention_rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PlanRecordFragment target = this.target;
        // A second unbind fails here because the first call drops the target reference, so
        // bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attention_rv = null;
        target.srl = null;
    }
}
