/*
 * Shows each feedback reason string as the text of tv_item_reason in the supplied row layout.
 */
package uni.UNIE7FC6F0.adapter.live;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;

/**
 * @file: FeedbackReasonAdapter.java
 * @description: 反馈原因
 */
public class FeedbackReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FeedbackReasonAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The string is shown as-is; this adapter keeps no selection state.
        helper.setText(R.id.tv_item_reason, item);
    }
}
