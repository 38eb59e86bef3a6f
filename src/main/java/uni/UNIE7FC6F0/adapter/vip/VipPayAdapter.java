/*
 * Binds one VIP purchase option with its sale price, struck-through original price, checked-state
 * colours and background, an optional tag image and a description line. Types 1, 2 and 3 are
 * monthly, quarterly and yearly, and any other type throws. Non-continuous quarterly and yearly
 * options show a per-month average. Continuous options show auto-renewal text with the full price.
 */
package uni.UNIE7FC6F0.adapter.vip;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.VIPBean;

public class VipPayAdapter extends BaseQuickAdapter<VIPBean, BaseViewHolder> {

    public VipPayAdapter(int layoutResId, ArrayList<VIPBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPBean item) {
        // The tag image is loaded only when a URL is present. A reused holder could therefore keep
        // another option's image, so this holder is kept out of recycling.
        helper.setIsRecyclable(false);
        // 销售金额
        helper.setText(R.id.discounts_price_tv, "" + item.getPrice());
        // 原价
        TextView tvOriPrice = helper.getView(R.id.price_tv);
        tvOriPrice.setText("¥" + item.getShowPrice());
        // setFlags replaces all paint flags with strike-through alone, which is why anti-aliasing
        // is set again on the next line.
        tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        tvOriPrice.getPaint().setAntiAlias(true);// 抗锯齿

        TextView contentTv = helper.getView(R.id.content_tv);
        // The description colour follows the checked flag, orange when selected and grey
        // otherwise. Name colour and background below follow the same flag.
        contentTv.setTextColor(contentTv.getResources().getColor(
                item.isChecked() ? R.color.orange_67 : R.color.gray_999));
        TextView tvName = helper.getView(R.id.pay_type);
        tvName.setText(item.getName());
        tvName.setTextColor(tvName.getResources().getColor(
                item.isChecked() ? R.color.orange_67 : R.color.black_333));
        LinearLayout ll = helper.getView(R.id.ll);
        ll.setBackgroundResource(item.isChecked() ? R.drawable.shape5_fb_stroke : R.drawable.shape5_f8);

        ImageView discountsIv = helper.getView(R.id.discounts_iv);
        if (!TextUtils.isEmpty(item.getTagImage())) {
            Glide.with(getContext())
                    .load(item.getTagImage())
                    .into(discountsIv);
        }

        float price;
        String priceUnit;
        // The price is divided into a monthly average. Type 2 at 90 gives 30, and type 3 at 120
        // gives 10. The server must send only types 1 to 3, or binding throws.
        switch (item.getType()) {
            case 1://月度会员
                price = item.getPrice();
                priceUnit = "每月";
                break;
            case 2://季度会员
                price = item.getPrice() / 3.0F;
                priceUnit = "每季";
                break;
            case 3://年度会员
                price = item.getPrice() / 12.0F;
                priceUnit = "每年";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + item.getType());
        }
        // 连续包月会员
        if (item.getIsContinuity() == 1) {
            // The continuous text uses the full item price with the period unit, not the monthly
            // average.
            contentTv.setText(priceUnit + "自动续费" + item.getPrice() + "元，可随时取消");
        } else {
            // 月度会员
            if (item.getType() == 1) {
                // A blank line plus a newline keeps the monthly row two lines tall, matching the
                // average text below.
                contentTv.setText(" \n");
            } else {
                // The average is formatted by Utils.getFloat2 and ends in a newline, so every
                // non-continuous description has the same height.
                contentTv.setText("平均每月" + Utils.getFloat2(price) + "\n");
            }
        }
    }
}
