/*
 * Binds the days of one plan week. Each row shows a day label in Chinese numerals that counts
 * within the week, and either a rest view or the course's name, details and image. The week number
 * passed in at construction turns each bean's absolute plan day into a day within that week.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.CoursePlanItemDayBean;

public class CoursePlanDayAdapter extends BaseQuickAdapter<CoursePlanItemDayBean, BaseViewHolder> {
    /**
     * Week number starting at 1, used to shift absolute day numbers back to 1 through 7.
     */
    private final int week;

    public CoursePlanDayAdapter(List<CoursePlanItemDayBean> list,int week) {
        super(R.layout.item_course_plan_day, list);
        this.week = week;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoursePlanItemDayBean item) {
        // For example, week 2 with plan day 9 gives 9-7=2, which getCH turns into "二", so the
        // label reads "第二天".
        helper.setText(R.id.tv_day_tag, "第" + getCH(item.getPlanWeekBean().getDays()-((week-1)*7)) + "天");
        if (TextUtils.isEmpty(item.getCourseName())) {
            // An empty or null course name leaves rl_rest visible and skips binding the course
            // fields.
            helper.setGone(R.id.rl_rest, false);
        } else {
            // When a course name is present, rl_rest is hidden and the title, summary and image
            // are filled in.
            helper.setGone(R.id.rl_rest, true);
            helper.setText(R.id.title_tv, item.getCourseName())
                    .setText(R.id.tv_content, item.getGrade() + " · " + item.getCourseTime() + "分钟 · " + item.getKcal() + "大卡");
            Glide.with(getContext())
                    .load(item.getCourseImage())
                    .apply(Utils.getGlideOptions(getContext()))
                    .into((ImageView) helper.getView(R.id.history_item_iv));
        }
    }

    /**
     * Maps 1 through 9 to Chinese numerals. Any other day matches no case and returns the initial
     * value of s.
     */
    private String getCH(int day) {
        String s = "";
        switch (day) {
            case 1:
                s = "一";
                break;
            case 2:
                s = "二";
                break;
            case 3:
                s = "三";
                break;
            case 4:
                s = "四";
                break;
            case 5:
                s = "五";
                break;
            case 6:
                s = "六";
                break;
            case 7:
                s = "七";
                break;
            case 8:
                s = "八";
                break;
            case 9:
                s = "九";
                break;
        }
        return s;
    }

}
