/*
 * Binds one membership purchase option. It shows the current price, the struck-through list price
 * and the first-period discount badge, and colours the row by its checked state. The plan type
 * (month, quarter, year) picks the wording and the per-month average for the description line.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.VIPBean;

public class VipPayAdapter extends BaseQuickAdapter<VIPBean, BaseViewHolder> {

    public VipPayAdapter(int layoutResId, ArrayList<VIPBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VIPBean item) {
        float average = 0;
        String num = "";
        float discountPrice = item.getPrice();
        helper.setText(R.id.discounts_price_tv, "" + discountPrice);
        TextView price_tv = helper.getView(R.id.price_tv);
        price_tv.setText("¥" + item.getShowPrice());
        // setFlags replaces every paint flag, which clears anti-aliasing; the next line turns it
        // back on.
        price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_tv.getPaint().setAntiAlias(true);

        TextView content_tv = helper.getView(R.id.content_tv);
        // The checked option gets orange text and an outlined background; the others stay grey or
        // black on a plain fill.
        content_tv.setTextColor(content_tv.getResources().getColor(item.isChecked() ? R.color.orange_67 : R.color.gray_999));
        TextView pay_type = helper.getView(R.id.pay_type);
        pay_type.setText(item.getName());
        pay_type.setTextColor(pay_type.getResources().getColor(!item.isChecked() ? R.color.black_333 : R.color.orange_67));
        LinearLayout ll = helper.getView(R.id.ll);
        ll.setBackgroundResource(item.isChecked() ? R.drawable.shape5_fb_stroke : R.drawable.shape5_f8);
        TextView discounts_tv = helper.getView(R.id.discounts_tv);
        // The discount badge is gone when getDiscountPrice() is 0 and its text is emptied at the
        // same point.
        discounts_tv.setVisibility(item.getDiscountPrice() == 0 ? View.GONE : View.VISIBLE);
        discounts_tv.setTextColor(discounts_tv.getResources().getColor(item.isChecked() ? R.color.white : R.color.black_4c));
        discounts_tv.setBackgroundResource(item.isChecked() ? R.mipmap.bg_vip_red : R.mipmap.bg_vip_gray);
        String vipTime = "";
        // Types 1, 2 and 3 mean first month, quarter and year. average is the price per month: a
        // yearly price of 120 gives 120 / 12 = 10. Other types leave the labels empty and average
        // at 0.
        switch (item.getType()) {
            case 1:
                vipTime = "首月";
                num = "每月";
                average = item.getPrice();
                break;
            case 2:
                vipTime = "首季";
                num = "每季";
                average = item.getPrice() / 3;
                break;
            case 3:
                vipTime = "首年";
                num = "每年";
                average = item.getPrice() / 12;
                break;
        }

        // For a monthly plan with a discount of 10, the badge reads "first month special" followed
        // by the discount amount and "yuan".
        discounts_tv.setText(item.getDiscountPrice() == 0 ? "" : vipTime + "特惠" +  item.getDiscountPrice() + "元");
        // Auto-renewing plans say they renew each period at the price and can be cancelled at any
        // time.
        if (item.getIsContinuity() == 1) {
            content_tv.setText(num + "自动续费" + item.getPrice() + "元，可随时取消");
        } else {
            // A non-renewing monthly plan shows only a space and a newline, because its average
            // would just repeat the price.
            if (item.getType() == 1) {
                content_tv.setText(" \n");
            } else {
                // For example, a quarterly price of 90 gives 30 here, formatted by Utils.getFloat2
                // and followed by a newline.
                content_tv.setText("平均每月" + Utils.getFloat2(average) + "\n");
            }

        }


    }


}
