/*
 * Binds course rows for lists such as today's schedule, with the layout chosen by the caller. Each
 * row shows title, coach, time and a summary, and sizes the time text by its length. The status
 * button is styled from the course status: booking for 30, live for 35 and 40, start class for 50
 * and 60. Every constructor registers the status button for child clicks, so the owner handles
 * taps on it. Constructor flags can hide the first row's top divider or the booking button.
 */
package uni.UNIE7FC6F0.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.CourseDetailBean;

/**
 * 列表 数据适配
 */
public class CourseTodayAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {
    private int Color = 0xff4c5362;
    private int size;
    private int status = 0;
    /**
     * When false, the first row hides its baseline and item_tv views.
     */
    private boolean show;

    /**
     * 预约成功后  不再显示 立即预约
     */
    private int subscribeStatus = 0;

    //设置时间颜色
    public void setTextColor(int color, int size, int status) {
        this.Color = color;
        this.size = size;
        this.status = status;
    }

    public CourseTodayAdapter(int layoutResId, ArrayList<CourseDetailBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_status);
    }

    public CourseTodayAdapter(int layoutResId, ArrayList<CourseDetailBean> data, boolean show) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_status);
        this.show = show;
    }

    public CourseTodayAdapter(int layoutResId, ArrayList<CourseDetailBean> data, int s) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_status);
        this.subscribeStatus = s;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        // This local status shadows the field set by setTextColor; only the course status is used
        // below.
        int status = item.getCourseStatus();
        helper.setText(R.id.course_title_tv, item.getName())
                .setText(R.id.course_type_tv, item.getCoachName())
                .setText(R.id.time_tv, TextUtils.isEmpty(item.getLiveTime()) ? item.getTime() : item.getLiveTime());
        // A kcal of 0 drops the kilocalorie segment from the summary.
        if (item.getKcal() != 0) {
            helper.setText(R.id.course_consume_tv, item.getGradeDesc() + " · " + item.getCourseTime() + "分钟 · " + item.getKcal() + "千卡");
        } else {
            helper.setText(R.id.course_consume_tv, item.getGradeDesc() + " · " + item.getCourseTime() + "分钟");
        }

        TextView tv = helper.findView(R.id.item_status_tv);
        LinearLayout layout = helper.findView(R.id.item_status);
        ImageView ivStatus = helper.findView(R.id.item_status_iv);
        TextView tvTime = helper.findView(R.id.time_tv);
        if (tvTime != null) {
            // The layout's original size is saved in pixels on the first bind, so short texts can
            // return to it after a recycled view was set to 22dp.
            if (tvTime.getTag(R.id.time_tv) == null) {
                tvTime.setTag(R.id.time_tv, tvTime.getTextSize());
            }
            // Example: a time text of seven or more characters after trimming is set to 22dp,
            // while a five-character 19:30 keeps the saved size.
            if (tvTime.getText().toString().trim().length() > 6) {
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            } else {
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tvTime.getTag(R.id.time_tv));
            }
        }
        ivStatus.setVisibility(status == 40 ? View.VISIBLE : View.GONE);
        // Both are reset to visible because a recycled row may have hidden them for
        // subscribeStatus 1.
        tv.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
        if (status == 30) {
            //预约
            tv.setText(item.isMake() == 0 ? "立即预约" : "已预约");
            layout.setBackgroundResource(item.isMake() == 0 ? R.drawable.shape25_blue_51 : R.drawable.shape25_white_stroke51);
            tv.setTextColor(item.isMake() == 0 ? 0xffffffff : 0xff51b7dc);
            // With subscribeStatus 1 the booking button is hidden even for unbooked courses.
            if (subscribeStatus == 1) {
                tv.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
        } else if (status == 40 || status == 35) {
            //直播中
            tv.setText("直播中");
            tv.setTextColor(0xffffffff);
            layout.setBackgroundResource(R.drawable.shape18_orange_d9);
        } else if (status == 50 || status == 60) {
            //开始上课
            tv.setText("开始上课");
            tv.setTextColor(0xff51b7dc);
            layout.setBackgroundResource(R.drawable.shape25_white_stroke51);
        }
        //标签
        Glide.with(getContext()).load(item.getTagIcon()).into(((ImageView) helper.findView(R.id.iv_tag)));
        //头像
        Glide.with(getContext()).load(item.getIcon()).into(((ImageView) helper.findView(R.id.type_iv)));
        //课程
        Glide.with(getContext()).load(item.getCover()).apply(Utils.getGlideOptions(getContext())).into(((ImageView) helper.findView(R.id.today_rv_iv)));

        if (helper.getAdapterPosition() == 0 && !show) {
            helper.getView(R.id.baseline).setVisibility(View.GONE);
            helper.getView(R.id.item_tv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.baseline).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_tv).setVisibility(View.VISIBLE);
        }
        // The free badge shows only when isFree() is non-zero.
        helper.setGone(R.id.tvFree, item.isFree() == 0);
    }
}
