/*
 * Binds course schedule rows from CourseDetailBean: text, three Glide images, a status button, and
 * header views shown or hidden by position. The button's label, colour and background follow
 * getCourseStatus(), with isMake() choosing between the two booking looks and subscribeStatus 1
 * hiding the button on status 30 rows. Each constructor registers the status layout as a child
 * click view, so taps on it reach BaseQuickAdapter's child click listener.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.CourseDetailBean;

public class CourseTodayAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    private boolean show;
    /**
     * A value of 1 hides the status button on rows with course status 30; any other value,
     * including the default 0, leaves it shown.
     */
    private int subscribeStatus = 0;
    private int Color = 0xff4c5362;
    private int size, status = 0;

    public CourseTodayAdapter(int layoutResId, ArrayList<CourseDetailBean> courseDetailBeans) {
        super(layoutResId, courseDetailBeans);
        addChildClickViewIds(R.id.item_status);
    }

    public CourseTodayAdapter(int layoutResId, ArrayList<CourseDetailBean> courseDetailBeans, int subscribeStatus) {
        super(layoutResId, courseDetailBeans);
        addChildClickViewIds(R.id.item_status);
        this.subscribeStatus = subscribeStatus;
    }

    /**
     * When show is true, the header views stay visible on the first row as well.
     */
    public CourseTodayAdapter(int layoutResId, ArrayList<CourseDetailBean> courseDetailBeans, boolean show) {
        super(layoutResId, courseDetailBeans);
        addChildClickViewIds(R.id.item_status);
        this.show = show;
    }

    public void setTextColor(int color, int size, int status) {
        this.Color = color;
        this.size = size;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseDetailBean courseDetailBean) {
        int status = courseDetailBean.getCourseStatus();
        holder.setText(R.id.course_title_tv, courseDetailBean.getName())
                .setText(R.id.course_type_tv, courseDetailBean.getCoachName())
                .setText(R.id.time_tv, TextUtils.isEmpty(courseDetailBean.getLiveTime()) ? courseDetailBean.getTime() : courseDetailBean.getLiveTime());

        if (courseDetailBean.getKcal() != 0) {
            holder.setText(R.id.course_consume_tv, courseDetailBean.getGradeDesc() + " · " + courseDetailBean.getCourseTime() + "分钟 · " + courseDetailBean.getKcal() + "千卡");
        } else {
            holder.setText(R.id.course_consume_tv, courseDetailBean.getGradeDesc() + " · " + courseDetailBean.getCourseTime() + "分钟");
        }
        TextView tvStatus = (TextView) holder.findView(R.id.item_status_tv);
        LinearLayout layout = (LinearLayout) holder.findView(R.id.item_status);
        ImageView ivStatus = (ImageView) holder.findView(R.id.item_status_iv);
        TextView tvTime = (TextView) holder.findView(R.id.time_tv);
        // The view's original text size, in pixels, is stored in its tag on first bind so that a
        // recycled view set to 22 dp can be restored. Text longer than six characters after
        // trimming gets 22 dp; for example, "19:30" (5 characters) keeps the original size.
        if (tvTime != null) {
            if (tvTime.getTag(R.id.time_tv) == null) {
                tvTime.setTag(R.id.time_tv, tvTime.getTextSize());
            }
            if (tvTime.getText().toString().trim().length() > 6) {
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            } else {
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tvTime.getTag(R.id.time_tv));
            }
        }
        // Visibility is reset on every bind because recycled holders may still carry the GONE
        // state set for subscribeStatus 1.
        ivStatus.setVisibility(status == 40 ? View.VISIBLE : View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
        // Status 30 shows a booking label whose text, background and colour depend on whether
        // isMake() is 0. Statuses 35 and 40 share the live label, with 40 also showing the status
        // icon, and 50 and 60 share the start label.
        if (status == 30) {
            tvStatus.setText(courseDetailBean.isMake() == 0 ? "立即预约" : "已预约");
            layout.setBackgroundResource(courseDetailBean.isMake() == 0 ? R.drawable.shape25_blue_51 : R.drawable.shape25_white_stroke51);
            tvStatus.setTextColor(courseDetailBean.isMake() == 0 ? 0xffffffff : 0xff51b7dc);
            if (subscribeStatus == 1) {
                tvStatus.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
        } else if (status == 35 || status == 40) {
            tvStatus.setText("直播中");
            tvStatus.setTextColor(0xffffffff);
            layout.setBackgroundResource(R.drawable.shape18_orange_d9);
        } else if (status == 50 || status == 60) {
            tvStatus.setText("开始上课");
            tvStatus.setTextColor(0xff51b7dc);
            layout.setBackgroundResource(R.drawable.shape25_white_stroke51);
        }
        Glide.with(getContext()).load(courseDetailBean.getTagIcon()).into((ImageView) holder.findView(R.id.iv_tag));
        Glide.with(getContext()).load(courseDetailBean.getIcon()).into((ImageView) holder.findView(R.id.type_iv));
        Glide.with(getContext())
                .load(courseDetailBean.getCover())
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) holder.findView(R.id.today_rv_iv));
        // The divider and header views are hidden only on the first row, and only when show is
        // false.
        if (holder.getAdapterPosition() == 0 && !show) {
            holder.getView(R.id.baseline).setVisibility(View.GONE);
            holder.getView(R.id.item_tv).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.baseline).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_tv).setVisibility(View.VISIBLE);
        }
        holder.setGone(R.id.tvFree, courseDetailBean.isFree() == 0);
    }
}
