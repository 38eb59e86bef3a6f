/*
 * Binds the courses on a plan day. Each row has a day tag that depends on the selected date and
 * the course status, plus the course details. The current time is captured once at construction,
 * while the selected date is read from SPUtils again on every bind. A date later than that capture
 * locks the row, and otherwise the course status chooses the tag's text, icon and background.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.common.utils.Utils;

import java.util.Date;
import java.util.List;

import uni.UNIE7FC6F0.R;

public class CoursePlanMainItemAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {
    /**
     * Captured once at construction, so it stays fixed for the adapter's lifetime and does not
     * advance.
     */
    private final Date todayDate;
    public CoursePlanMainItemAdapter(List<CourseDetailBean> list) {
        super(R.layout.item_plan_main_course, list);
        todayDate = new Date();
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseDetailBean item) {
        TextView tvDayTag = helper.getView(R.id.tv_day_tag);
        // Read on every bind, so a rebind picks up a newly stored selection. An empty value falls
        // back to DateUtil.getTime().
        String sp_plan_selected_date = SPUtils.getValue("sp_plan_selected_date", "");
        Date selectDate = DateUtil.parseServerTime(TextUtils.isEmpty(sp_plan_selected_date) ? DateUtil.getTime() : sp_plan_selected_date);
        // The check compares millisecond values, so any selected date parsed as later than the
        // construction instant locks the row.
        if (selectDate.getTime()>todayDate.getTime()){
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_lock);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDayTag.setCompoundDrawables(drawable, null, null, null);
            tvDayTag.setText("训练当日解锁");
            tvDayTag.setBackgroundResource(R.drawable.p_shape_plan_day_tag);
        }else {
            // The background is reset in both branches so that a living background from a recycled
            // row does not remain.
            tvDayTag.setBackgroundResource(R.drawable.p_shape_plan_day_tag);
            tvDayTag.setCompoundDrawables(null, null, null, null);
            if (item.getCourseStatus() == 10) {
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_trained);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDayTag.setText("已训练");
                tvDayTag.setCompoundDrawables(drawable, null, null, null);
            } else if (item.getCourseStatus() == 20) {
                tvDayTag.setText("未训练");
            } else if (item.getCourseStatus() == 30) {
                // The live time is shortened by DateUtil.parseDateYmdHm2Hm and followed by "开播".
                tvDayTag.setText(String.format("%s开播", DateUtil.parseDateYmdHm2Hm(item.getLiveTime())));
            } else if (item.getCourseStatus() == 40) {
                tvDayTag.setBackgroundResource(R.drawable.shape_plan_day_tag_living);
                // Type 3 reads "比赛中" and other types read "直播中".
                tvDayTag.setText(item.getType()==3?"比赛中":"直播中");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_item_play);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDayTag.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Any unmatched status shows the same "未训练" label as status 20.
                tvDayTag.setText("未训练");
            }
        }


        // An empty or null id leaves rl_rest visible and skips the course fields. Otherwise
        // rl_rest is hidden and the fields are filled.
        if (TextUtils.isEmpty(item.getId())) {
            helper.setGone(R.id.rl_rest, false);
        } else {
            helper.setGone(R.id.rl_rest, true);
            helper.setText(R.id.title_tv, item.getName())
                    .setText(R.id.tv_content, item.getGradeDesc() + " · " + item.getCourseTime() + "分钟 · " + (int)item.getKcal() + "大卡");
            Glide.with(getContext())
                    .load(item.getCover())
                    .apply(Utils.getGlideOptions(getContext()))
                    .into((ImageView) helper.getView(R.id.history_item_iv));


        }
    }
}
