/*
 * Shows the membership benefit grid: each item is a drawable resource id for the icon, and the
 * label comes from the row's position, not from the item.
 */
package uni.UNIE7FC6F0.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class VipEquityAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public VipEquityAdapter(List<Integer> data) {
        super(R.layout.item_vip_equity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        String contentName = "";
        // Labels go by layout position, so the order of the icon list must match positions 0 to 7.
        // Any other position leaves an empty label.
        switch (helper.getLayoutPosition()) {
            case 0:
                contentName = "精品课程";
                break;
            case 1:
                contentName = "专属直播";
                break;
            case 2:
                contentName = "明星教练";
                break;
            case 3:
                contentName = "训练计划";
                break;
            case 4:
                contentName = "福利社群";
                break;
            case 5:
                contentName = "实景视频";
                break;
            case 6:
                contentName = "饮食方案";
                break;
            case 7:
                contentName = "专属客服";
                break;

        }
        // item is used directly as the image resource id.
        helper.setText(R.id.tv_content, contentName).setImageResource(R.id.iv_icon, item);
    }
}
