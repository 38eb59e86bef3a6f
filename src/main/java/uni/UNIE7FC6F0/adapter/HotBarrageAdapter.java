/*
 * Shows hot barrage phrases as labels, each with one of five rounded backgrounds chosen by its row
 * position.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class HotBarrageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The five backgrounds that rows cycle through. The modulus in convert is tied to this length.
     */
    private  int[] arr = new int[] {R.drawable.shape15_orange,R.drawable.shape15_blue,R.drawable.shape15_orange1,R.drawable.shape15_purple,R.drawable.shape15_red};
    public HotBarrageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
            TextView text = helper.findView(R.id.hot_tv);
            text.setText(item);
            // Position modulo 5 picks the background, so row 7 gets arr[2]. Changing the array
            // length means changing the 5 as well.
            text.setBackgroundResource(arr[helper.getAdapterPosition()%5]);
    }
}
