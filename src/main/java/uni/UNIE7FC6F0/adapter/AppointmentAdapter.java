/*
 * Shows course rows for appointment lists in two modes, chosen once per adapter by `end`. In
 * finished mode the time line becomes a smaller, plain status text and the action area is hidden.
 * Otherwise the action area, whose taps go to the child-click listener, shows only for course
 * status 40. Both modes fill in the title, coach, a summary line, the images and the free tag.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.Typeface;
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

public class AppointmentAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {


    /**
     * Fixed at construction, so every row of one adapter uses the same branch. This is why the
     * normal branch never resets the text size, color or typeface that the finished branch
     * changes.
     */
    private boolean end = false;

    public AppointmentAdapter(int layoutResId, ArrayList<CourseDetailBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_status);
    }

    public AppointmentAdapter(int layoutResId, ArrayList<CourseDetailBean> data,boolean end) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_status);
        this.end = end;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseDetailBean courseDetailBean) {
        baseViewHolder.setText(R.id.course_title_tv, courseDetailBean.getName())
                .setText(R.id.course_type_tv, courseDetailBean.getCoachName())
                .setText(R.id.course_consume_tv, courseDetailBean.getGradeDesc() + " · " + courseDetailBean.getCourseTime() + "分钟 · " + courseDetailBean.getKcal() + "千卡");

        TextView timeTv = (TextView) baseViewHolder.findView(R.id.time_tv);
        LinearLayout statusLayout = (LinearLayout) baseViewHolder.findView(R.id.item_status);

        if (end) {
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(R.dimen.x12));
            timeTv.setText(courseDetailBean.getTime());
            // Dark text marks the "还未开始训练" (training not started yet) text and grey marks anything
            // else. A null time would throw here.
            timeTv.setTextColor(courseDetailBean.getTime().equals("还未开始训练")?0xff333333:0xff999999);
            statusLayout.setVisibility(View.GONE);
            timeTv.setTypeface(Typeface.DEFAULT);
        } else {
            timeTv.setText(courseDetailBean.getTime());
            // Both outcomes set the visibility, because a recycled row may carry the previous
            // row's state.
            if (40 != courseDetailBean.getCourseStatus()) {
                statusLayout.setVisibility(View.GONE);
            } else {
                statusLayout.setVisibility(View.VISIBLE);
            }
        }

        // The tag icon is loaded without the shared options, unlike the icon and cover below.
        Glide.with(getContext()).load(courseDetailBean.getTagIcon()).into((ImageView) baseViewHolder.findView(R.id.iv_tag));
        Glide.with(getContext()).load(courseDetailBean.getIcon()).apply(Utils.getGlideOptions(getContext())).into((ImageView) baseViewHolder.findView(R.id.type_iv));
        Glide.with(getContext()).load(courseDetailBean.getCover()).apply(Utils.getGlideOptions(getContext())).into((ImageView) baseViewHolder.findView(R.id.today_rv_iv));
        // The free tag is hidden when isFree() returns 0 and shown for any other value.
        baseViewHolder.setGone(R.id.tvFree, courseDetailBean.isFree() == 0);
    }


}
