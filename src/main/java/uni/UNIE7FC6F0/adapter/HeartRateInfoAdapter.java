/*
 * Lists heart rate training zones. Each row shows the zone's time, name and time description next
 * to a small rounded swatch filled with the zone's colour.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.device.bean.HeartRateInfoBean;

public class HeartRateInfoAdapter extends BaseQuickAdapter<HeartRateInfoBean.TrainRateConfigs, BaseViewHolder> {

    public HeartRateInfoAdapter(List<HeartRateInfoBean.TrainRateConfigs> data) {
        // The row layout is fixed to item_rate_info, so callers pass only the data.
        super(R.layout.item_rate_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HeartRateInfoBean.TrainRateConfigs item) {
        // A new drawable is built on each bind because every zone has its own fill colour.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(5f);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, so a malformed colour string fails the bind.
        drawable.setColor(Color.parseColor(item.getColor()));
        helper.setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_content, item.getName())
                .setText(R.id.tv_unit, item.getTimeDesc())
                .setImageDrawable(R.id.tv_label, drawable);
    }
}
