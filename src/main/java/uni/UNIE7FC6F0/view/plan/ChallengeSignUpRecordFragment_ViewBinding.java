/*
 * Looks up the fragment's RecyclerView and refresh layout by id in the inflated view and assigns
 * them to its fields. On unbind it clears those fields again.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class ChallengeSignUpRecordFragment_ViewBinding implements Unbinder {
    private ChallengeSignUpRecordFragment target;

    public ChallengeSignUpRecordFragment_ViewBinding(ChallengeSignUpRecordFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another class, and the quoted
        // field name identifies the field in that error.
        target.attention_rv = Utils.findRequiredViewAsType(source, R.id.attention_rv, "field 'attention_rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChallengeSignUpRecordFragment target = this.target;
        // Unbinding can happen only once, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attention_rv = null;
        target.srl = null;
    }
}
