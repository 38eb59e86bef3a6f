/*
 * Lists a coach's courses with cover, type icon, title, time, free tag and an HTML-styled
 * grade·minutes·kcal line, plus a status button registered for child clicks. currentIndex, fixed
 * at construction, picks the button mode. At 0, every course shows a start-class button; otherwise
 * the label, colours and background follow the course status code.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.Utils;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;

/**
 * @file: CoachCourseAdapter.java
 * @description: 教练课程适配器
 */
public class CoachCourseAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    /**
     * The tab index is captured once, so changing which mode applies needs a new adapter.
     */
    private int currentIndex;

    public CoachCourseAdapter(int layoutResId, ArrayList<CourseDetailBean> data, int currentIndex) {
        super(layoutResId, data);
        this.currentIndex = currentIndex;
        addChildClickViewIds(R.id.item_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        Glide.with(getContext()).load(item.getCover()).apply(Utils.getGlideOptions(getContext())).into((ImageView) helper.getView(R.id.coach_iv));
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.type_iv));
        int courseStatus = item.getCourseStatus();
        ImageView statusIV = helper.findView(R.id.item_status_iv);
        TextView statusTV = helper.findView(R.id.item_status_tv);
        LinearLayout llStatus = helper.findView(R.id.item_status);

        // Index 0 ignores courseStatus entirely and always shows the same start-class style.
        if (currentIndex == 0) {
            statusIV.setVisibility(View.GONE);
            statusTV.setTextColor(0xFF17D2E3);
            statusTV.setText("开始上课");
            llStatus.setBackgroundResource(R.drawable.shape25_white_stroke17);
        } else {// 状态 30预约 35比赛中 40直播中 50回看 60结束
            // The small status icon shows only for status 1. Status codes not matched below leave
            // the label and background as they were.
            statusIV.setVisibility(courseStatus == 1 ? View.VISIBLE : View.GONE);
            // For booking, isMake 0 offers to book with white text on blue; any other value marks
            // the course booked, in cyan on a white outline.
            if (courseStatus == 30) {//30预约
                statusTV.setText(item.isMake() == 0 ? "立即预约" : "已预约");
                llStatus.setBackgroundResource(item.isMake() == 0 ? R.drawable.shape32_blue_17 : R.drawable.shape25_white_stroke17);
                statusTV.setTextColor(item.isMake() == 0 ? 0xFFFFFFFF : 0xFF17D2E3);
            } else if (courseStatus == 35 || courseStatus == 40) {//35比赛中 40直播中
                statusTV.setText(item.getType() == 3 ? "比赛中" : "直播中");
                statusTV.setTextColor(0xFFFFFFFF);
                llStatus.setBackgroundResource(R.drawable.shape18_orange_d9);
            } else if (courseStatus == 50 || courseStatus == 60) {//50回看 60结束
                statusTV.setTextColor(0xFF17D2E3);
                statusTV.setText("开始上课");
                llStatus.setBackgroundResource(R.drawable.shape25_white_stroke17);
            }
        }

        helper.setText(R.id.title_tv, item.getName())
                .setText(R.id.time_tv, item.getLiveTime())
                .setGone(R.id.tvFree, item.isFree() == 0);

        ((TextView) helper.findView(R.id.tv_content)).setText(Html.fromHtml("<font color='#333333'>" + item.getGradeDesc() + "</font>" + " · " + "<font color='#333333'>" + item.getCourseTime() + "</font>" + "分钟" + " · " + "<font color='#333333'>" + item.getKcal() + " </font>" + "千卡"));
    }
}
