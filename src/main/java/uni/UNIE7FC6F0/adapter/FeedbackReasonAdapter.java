/*
 * Shows a list of plain feedback reason strings, one per row, in the tv_item_reason text view.
 */
package uni.UNIE7FC6F0.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class FeedbackReasonAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public FeedbackReasonAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The string goes in as given, with no formatting or trimming.
        helper.setText(R.id.tv_item_reason,item);
    }
}
