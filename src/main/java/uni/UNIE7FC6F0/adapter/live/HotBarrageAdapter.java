/*
 * Shows hot comment strings as chips whose background cycles through five coloured shapes by list
 * position.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class HotBarrageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The order here sets the colour sequence; entry i is used for positions i, i+5, i+10 and so
     * on.
     */
    private int[] arr = {
            R.drawable.shape15_orange,
            R.drawable.shape15_blue,
            R.drawable.shape15_orange1,
            R.drawable.shape15_purple,
            R.drawable.shape15_red,
    };

    public HotBarrageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView hotTV = helper.findView(R.id.hot_tv);
        hotTV.setText(item);
        // Position modulo 5 picks the shape, so position 7 gets index 2, the third shape. The 5
        // must match the array length.
        hotTV.setBackgroundResource(arr[helper.getAdapterPosition() % 5]);
    }
}
