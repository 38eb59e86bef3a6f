/*
 * Binds one day row of a weekly study plan. The row's day label is its day number within the given
 * week, spelled with a Chinese numeral. Rows with a course name show the course title, summary,
 * cover and tag icon, and rows without one show the rl_rest view instead. The week number passed
 * in is the offset base for every row.
 */
package uni.UNIE7FC6F0.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.CoursePlanItemDayBean;

/**
 * 学习计划 每天的语练列表
 */
public class CoursePlanDayAdapter extends BaseQuickAdapter<CoursePlanItemDayBean, BaseViewHolder> {

    /**
     * One-based week of the plan; week 2 shifts plan days 8 to 14 down to 1 to 7.
     */
    private final int week;

    public CoursePlanDayAdapter(List<CoursePlanItemDayBean> data, int week) {
        super(R.layout.item_course_plan_day, data);
        this.week = week;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePlanItemDayBean item) {
        // Example: in week 2, plan day 10 gives 10 - (2 - 1) * 7 = 3, shown as 第三天.
        helper.setText(R.id.tv_day_tag, "第" + getCH(item.getPlanWeekBean().getDays() - (week - 1) * 7) + "天");
        if (TextUtils.isEmpty(item.getCourseName())) {
            helper.setGone(R.id.rl_rest, false);
        } else {
            helper.setGone(R.id.rl_rest, true)
                    .setText(R.id.title_tv, item.getCourseName())
                    .setText(R.id.tv_content, item.getGrade() + " · " + item.getCourseTime() + "分钟 · " + item.getKcal() + "大卡");
            Glide.with(getContext()).load(item.getCourseImage()).apply(Utils.getGlideOptions(getContext())).into((ImageView) helper.getView(R.id.history_item_iv));
            Glide.with(getContext()).load(item.getTagIcon()).into((ImageView) helper.getView(R.id.iv_tag));
        }


    }

    /**
     * Maps 1 to 9 onto Chinese numerals; any other value yields an empty string, so the label
     * reads 第天.
     */
    private String getCH(int d) {
        String ch = "";
        switch (d) {
            case 1:
                ch = "一";
                break;
            case 2:
                ch = "二";
                break;
            case 3:
                ch = "三";
                break;
            case 4:
                ch = "四";
                break;
            case 5:
                ch = "五";
                break;
            case 6:
                ch = "六";
                break;
            case 7:
                ch = "七";
                break;
            case 8:
                ch = "八";
                break;
            case 9:
                ch = "九";
                break;
        }
        return ch;
    }

}
