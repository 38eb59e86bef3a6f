/*
 * Binds each VIP purchase record's SKU type description, expiry time and opening time, adding
 * fixed Chinese labels. The row layout is supplied by the caller.
 */
package uni.UNIE7FC6F0.adapter.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.VipRecordsBean;

public class VIPRecordsAdapter extends BaseQuickAdapter<VipRecordsBean.Records, BaseViewHolder> {
    /**
     * The given layout must contain pay_status, use_vip_date and open_vip_date.
     */
    public VIPRecordsAdapter(int layoutResId, List<VipRecordsBean.Records> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, VipRecordsBean.Records item) {
        holder.setText(R.id.pay_status, item.getSkuTypeDesc())
                .setText(R.id.use_vip_date,"有效期至："+item.getMemberTime())
                .setText(R.id.open_vip_date,"开通时间："+item.getOpenTime())
        ;
    }
}
