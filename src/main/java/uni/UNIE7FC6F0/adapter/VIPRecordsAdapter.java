/*
 * Shows one membership purchase record per row: the SKU type description, the membership expiry
 * time and the opening time.
 */
package uni.UNIE7FC6F0.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.VipRecordsBean;

public class VIPRecordsAdapter extends BaseQuickAdapter<VipRecordsBean.Records, BaseViewHolder> {

    public VIPRecordsAdapter(int layoutResId, List<VipRecordsBean.Records> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VipRecordsBean.Records item) {
        // The two dates get the fixed prefixes "valid until:" and "opened at:" in front of
        // whatever the record returns, even when that value is null.
        helper.setText(R.id.pay_status, item.getSkuTypeDesc())
                .setText(R.id.use_vip_date, "有效期至：" + item.getMemberTime())
                .setText(R.id.open_vip_date, "开通时间：" + item.getOpenTime());
    }
}
