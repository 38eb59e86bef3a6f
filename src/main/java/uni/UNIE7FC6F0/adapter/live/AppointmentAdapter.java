/*
 * Lists booked live courses with title, coach, a type label, a grade·minutes·kcal summary and
 * three Glide images. The end flag, fixed at construction, switches the date line to a small plain
 * style and always hides the status button. Otherwise the button shows only while the course
 * status is live. Both constructors register the button for child clicks.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.graphics.Typeface;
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
 * @file: AppointmentAdapter.java
 * @description: 预约直播
 */
public class AppointmentAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    /**
     * Only the three-argument constructor sets this; false keeps the live-status behaviour.
     */
    private boolean end = false;

    public AppointmentAdapter(int layoutResId, ArrayList<CourseDetailBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_status);
    }

    /**
     * Pass true for finished or history lists, where the time text replaces the status button.
     */
    public AppointmentAdapter(int layoutResId, ArrayList<CourseDetailBean> data, boolean end) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_status);
        this.end = end;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        helper.setText(R.id.course_title_tv, item.getName())
                .setText(R.id.course_type_tv, item.getCoachName())
                .setText(R.id.item_status_tv, item.getType() == 3 ? "比赛中" : "直播中")
                .setText(R.id.course_consume_tv, item.getGradeDesc() + " · " + item.getCourseTime() + "分钟" + " · " + (int) item.getKcal() + "千卡");


        TextView dateTv = helper.findView(R.id.time_tv);
        LinearLayout llStatus = helper.findView(R.id.item_status);

        if (end) {
            dateTv.setTextSize(10);
            dateTv.setText(item.getTime());
            // The not-yet-trained text is drawn dark and any other time text light grey. getTime
            // must not be null here, or equals throws.
            dateTv.setTextColor(item.getTime().equals("还未开始训练") ? 0xff333333 : 0xff999999);
            llStatus.setVisibility(View.GONE);
            dateTv.setTypeface(Typeface.DEFAULT);
        } else {
            dateTv.setText(item.getTime());
            // Status 40 is the only value that shows the status button.
            if (40 != item.getCourseStatus()) {
                llStatus.setVisibility(View.GONE);
            } else {
                llStatus.setVisibility(View.VISIBLE);
            }
        }

        Glide.with(getContext())
                .load(item.getTagIcon())
                .into((ImageView) helper.findView(R.id.iv_tag));

        Glide.with(getContext())
                .load(item.getIcon())
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) helper.findView(R.id.type_iv));

        Glide.with(getContext())
                .load(item.getCover())
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) helper.findView(R.id.today_rv_iv));

        // The free tag is hidden when isFree returns 0.
        helper.setGone(R.id.tvFree, item.isFree() == 0);
    }
}
