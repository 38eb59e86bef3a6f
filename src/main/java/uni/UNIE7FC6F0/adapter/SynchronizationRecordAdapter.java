/*
 * Adapter for a list of strings whose convert binds nothing, so every row shows its inflated
 * layout unchanged, whatever the item holds.
 */
package uni.UNIE7FC6F0.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class SynchronizationRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SynchronizationRecordAdapter(int layoutResId, ArrayList<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }


}
