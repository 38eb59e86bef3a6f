/*
 * Binds push-message records to list rows. Each row gets a heading chosen from the message's
 * business type, a relative push time computed from the current clock, an image loaded with Glide,
 * and the message title and text.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.MessageBean;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageBean item) {
        ImageView mImage = helper.findView(R.id.message_iv);
        String message_title = "";
        item.getAndroidExtra();
        // Business types 1 to 6 each map to a fixed heading. Any other value leaves the heading as
        // an empty string.
        switch (item.getBusinessType()) {
            case 1:
                message_title = "上课提醒";
                break;
            case 2:
                message_title = "运动数据周报";
                break;
            case 3:
                message_title = "直播课教练请假";
                break;
            case 4:
                message_title = "直播课取消";
                break;
            case 5:
                message_title = "VIP会员即将到期";
                break;
            case 6:
                message_title = "活动推送";
                break;
        }
        // Milliseconds between now and the push time, as parsed by DateUtil.getLongTime.
        long time = System.currentTimeMillis() - DateUtil.getLongTime(item.getPushTime());
        String day = "";
        // Thresholds are 30 days, 1 day, 1 hour and 1 minute in milliseconds, checked from largest
        // down. A gap of one minute or less, or a push time in the future, leaves the time label
        // empty.
        if (time > 2592000000L) { //30 天前
            day = DateUtil.getYearTime(item.getPushTime());
        } else if (time > 86400000L) {  //1天前
            // Integer division truncates the value. For example, 90,000,000 ms (25 hours) gives
            // 90,000,000/1000/60/60/24 = 1, so the label is "1天前".
            day = (time / 1000 / 60 / 60 / 24) + "天前";
        } else if (time > 3600000L) { //1小时前
            day = (time / 1000 / 60 / 60) + "小时前";
        } else if (time > 60000L) { //1分钟前
            day = (time / 1000 / 60) + "分钟前";
        }
        Glide.with(getContext()).load(item.getImages()).apply(Utils.getGlideOptions(getContext())).into(mImage);
        helper.setText(R.id.title_tv, message_title)
                .setText(R.id.time_tv, day)
                .setText(R.id.content_title_tv, item.getTitle())
                .setText(R.id.content_tv, item.getText());
    }
}
