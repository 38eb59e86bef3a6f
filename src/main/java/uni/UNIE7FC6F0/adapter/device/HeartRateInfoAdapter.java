/*
 * Shows one row per heart-rate training config, with time, name and time description as text and a
 * small rounded colour swatch built for each row from the config's colour string.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.device.bean.HeartRateInfoBean;

/**
 * @ClassName: HeartRateInfoAdapter
 * @PackageName: uni.UNIE7FC6F0.adapter.device
 */
public class HeartRateInfoAdapter extends BaseQuickAdapter<HeartRateInfoBean.TrainRateConfigs, BaseViewHolder> {

    public HeartRateInfoAdapter(List<HeartRateInfoBean.TrainRateConfigs> data) {
        super(R.layout.item_rate_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HeartRateInfoBean.TrainRateConfigs item) {
        // 创建GradientDrawable对象
        GradientDrawable drawable = new GradientDrawable();
        // 设置圆角半径
        drawable.setCornerRadius(5f);
        // Color.parseColor accepts forms such as "#RRGGBB" or a named colour; any other string
        // throws IllegalArgumentException, so the config colour must be well formed.
        drawable.setColor(Color.parseColor(item.getColor()));
        holder.setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_content, item.getName())
                .setText(R.id.tv_unit, item.getTimeDesc())
                .setImageDrawable(R.id.tv_label, drawable);

    }

}
