/*
 * Renders push messages as list rows: the business-type code picks a category title, the push time
 * becomes a relative age label, Glide loads the image with shared options, and the title and text
 * fill the remaining views.
 */
package uni.UNIE7FC6F0.adapter.user;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.MessageBean;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        String msgType = "";
        String msgTime = "";

        ImageView iconIv = ((ImageView) helper.findView(R.id.message_iv));

        item.getAndroidExtra();
        int businessType = item.getBusinessType();
        // Codes 1 to 6 map to fixed category labels; any other code leaves the title empty.
        switch (businessType) {
            case 1:
                msgType = "上课提醒";
                break;
            case 2:
                msgType = "运动数据周报";
                break;
            case 3:
                msgType = "直播课教练请假";
                break;
            case 4:
                msgType = "直播课取消";
                break;
            case 5:
                msgType = "VIP会员即将到期";
                break;
            case 6:
                msgType = "活动推送";
                break;
            default:
                break;
        }

        long between = System.currentTimeMillis() - DateUtil.getLongTime(item.getPushTime());
        // Checked largest first: over 30 days shows the DateUtil date, then whole days, hours or
        // minutes, e.g. 90,000,000 ms gives 1天前; a minute or less, or a future time, leaves the
        // label empty. The L suffix keeps 2,592,000,000 ms from overflowing int.
        if (between > 30L * 24 * 60 * 60 * 1000) {
            msgTime = DateUtil.getYearTime(item.getPushTime());
        } else if (between > 24 * 60 * 60 * 1000) {
            msgTime = between / (60 * 1000) / 60 / 24 + "天前";
        } else if (between > 60 * 60 * 1000) {
            msgTime = (between / (60 * 1000)) / 60 + "小时前";
        } else if (between > 60 * 1000) {
            msgTime = between / (60 * 1000) + "分钟前";
        }

        Glide.with(getContext()).load(item.getImages()).
                apply(Utils.getGlideOptions(getContext())).into(iconIv);
        helper.setText(R.id.title_tv, msgType).setText(R.id.time_tv, msgTime).setText(R.id.content_title_tv, item.getTitle())
                .setText(R.id.content_tv, item.getText());

    }
}
