/*
 * Shows the VIP benefits grid. Each item is a drawable resource id for the icon, and the title is
 * picked from a fixed table by row position.
 */
package uni.UNIE7FC6F0.adapter.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class VipEquityAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public VipEquityAdapter(List<Integer> datas) {
        super(R.layout.item_vip_equity, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        String h5Title = "";
        // The title depends on layout position, not on the data, so the icon list must be in the
        // same order as these eight cases. Position 8 and beyond get an empty title.
        switch (holder.getLayoutPosition()) {
            case 0:
                h5Title = "精品课程";
                break;
            case 1:
                h5Title = "专属直播";
                break;
            case 2:
                h5Title = "明星教练";
                break;
            case 3:
                h5Title = "训练计划";
                break;
            case 4:
                h5Title = "福利社群";
                break;
            case 5:
                h5Title = "实景视频";
                break;
            case 6:
                h5Title = "饮食方案";
                break;
            case 7:
                h5Title = "专属客服";
                break;
            default:
                break;
        }

        // Each Integer item is used directly as a drawable resource id.
        holder.setText(R.id.tv_content, h5Title)
                .setImageResource(R.id.iv_icon, integer);


    }
}
