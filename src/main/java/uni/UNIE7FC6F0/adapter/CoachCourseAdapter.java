/*
 * Shows a coach's courses with a status button, whose taps go to the child-click listener. The
 * button's text and style depend on the list type given at construction and, for non-zero types,
 * on each course's status and reservation flag. Each row also gets the cover, the icons, title,
 * grade, duration, calories, live time and the free tag.
 */
package uni.UNIE7FC6F0.adapter;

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

public class CoachCourseAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {


    /**
     * Holds the courseType passed to the constructor. 0 selects the fixed "start class" button for
     * every row, and any other value switches to status-driven buttons.
     */
    private int currentIndex = 0;


    public CoachCourseAdapter(int layoutResId, ArrayList<CourseDetailBean> data, int courseType) {
        super(layoutResId, data);
        currentIndex = courseType;
        addChildClickViewIds(R.id.item_status);
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseDetailBean courseDetailBean) {
        Glide.with(getContext()).load(courseDetailBean.getTagIcon()).into((ImageView) baseViewHolder.findView(R.id.iv_tag));
        Glide.with(baseViewHolder.itemView.getContext()).load(courseDetailBean.getCover()).apply(Utils.getGlideOptions(baseViewHolder.itemView.getContext())).into((ImageView) baseViewHolder.getView(R.id.coach_iv));
        Glide.with(baseViewHolder.itemView.getContext()).load(courseDetailBean.getIcon()).into((ImageView) baseViewHolder.getView(R.id.type_iv));
        int status = courseDetailBean.getCourseStatus();
        ImageView imageView = (ImageView) baseViewHolder.findView(R.id.item_status_iv);
        TextView textView = (TextView) baseViewHolder.findView(R.id.item_status_tv);
        LinearLayout layout = (LinearLayout) baseViewHolder.findView(R.id.item_status);
        // For type 0 the status icon is hidden and every row shows "开始上课" (start class) with the
        // outlined style, whatever the course status.
        if (currentIndex == 0) {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(0xff51B7DC);
            textView.setText("开始上课");
            layout.setBackgroundResource(R.drawable.shape25_white_stroke51);
        } else {
            // The status icon shows only for status 1, which none of the button cases below
            // handle.
            imageView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            if (status == 30) {
                // Status 30 is reservable. isMake() 0 shows "立即预约" (book now) in white on blue,
                // and any other value shows "已预约" (booked) with the outlined style.
                textView.setText(courseDetailBean.isMake() == 0 ? "立即预约" : "已预约");
                layout.setBackgroundResource(courseDetailBean.isMake() == 0 ? R.drawable.shape25_blue_51 : R.drawable.shape25_white_stroke51);
                textView.setTextColor(courseDetailBean.isMake() == 0 ? 0xffffffff : 0xff51B7DC);
            } else if (status == 35 || status == 40) {
                textView.setText("直播中");
                textView.setTextColor(0xffffffff);
                layout.setBackgroundResource(R.drawable.shape18_orange_d9);
            } else if (status == 50 || status == 60) {
                textView.setTextColor(0xff51B7DC);
                textView.setText("开始上课");
                layout.setBackgroundResource(R.drawable.shape25_white_stroke51);
            }


        }
        baseViewHolder.setText(R.id.title_tv, courseDetailBean.getName())
                .setText(R.id.type_tv, courseDetailBean.getGradeDesc())
                .setText(R.id.type_time_tv, "" + courseDetailBean.getCourseTime())
                .setText(R.id.consume_tv, "" + courseDetailBean.getKcal())
                .setText(R.id.time_tv, courseDetailBean.getLiveTime())
                .setGone(R.id.tvFree, courseDetailBean.isFree() == 0)
        ;
    }

}
