/*
 * Builds one card per plan week: it flattens the week's plan entries into one row per course and
 * pads the list so each of the seven days in the week has at least one row. It shows that list in
 * a nested vertical RecyclerView through a fresh CoursePlanDayAdapter. A toggle label switches
 * between only the first row and the full list. The week's open flag sets the starting state, and
 * the label text tracks it after that. Tapping a row opens course detail when it has a course id,
 * or shows a toast when it has only a name.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.utils.CommonContextUtilsKt;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.CoursePlanDetailBean;
import uni.UNIE7FC6F0.bean.CoursePlanItemDayBean;
import uni.UNIE7FC6F0.bean.CoursePlanItemWeekBean;
import uni.UNIE7FC6F0.utils.NumberUtils;

public class CoursePlanWeekAdapter extends BaseQuickAdapter<CoursePlanItemWeekBean, BaseViewHolder> {
    /**
     * Shared by every row and by every toggle click; it only holds the arrow drawable just loaded
     * and is reassigned before each use.
     */
    private Drawable rightDrawable;

    public CoursePlanWeekAdapter(List<CoursePlanItemWeekBean> data) {
        super(R.layout.item_course_plan_week, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePlanItemWeekBean item) {
        // The title is "第" + the week number in Chinese numerals + "周计划", for example week 3 →
        // "第三周计划".
        helper.setText(R.id.tv_week_title, "第" + NumberUtils.getCH(item.getByWeek()) + "周计划");
        RecyclerView rvPlan = helper.getView(R.id.rv_plan);
        List<CoursePlanItemDayBean> dataList = new ArrayList<>();
        // Each associated plan entry is one day. Its day data is wrapped once in bean1 and shared
        // by every course row produced for that day, so a day with two courses yields two rows.
        for (CoursePlanDetailBean.CoursePlanAssociatedListBean bean : item.getBeans()) {
            CoursePlanItemDayBean.PlanWeekBean bean1 = new CoursePlanItemDayBean.PlanWeekBean(bean.getId()
                    , bean.getPlanId(), bean.getByWeek(), bean.getType(), bean.getDays(), bean.getCreateTime());
            for (CoursePlanDetailBean.CoursePlanAssociatedListBean.CourseInfoListBean bean2 : bean.getCourseInfoList()) {
                dataList.add(new CoursePlanItemDayBean(bean1
                        , bean2.getCourseId(), bean2.getCourseName(), bean2.getTagIcon(), bean2.getCourseImage()
                        , bean2.getCoachName(), bean2.getGrade(), bean2.getCourseTime(), bean2.getKcal()));
            }
        }
        // getDays() is an absolute day count across the plan, so subtracting (byWeek - 1) * 7
        // gives the day within this week, 1 to 7. The scan relies on dataList being in ascending
        // day order.
        for (int i = 1; i < 8; i++) {
            for (CoursePlanItemDayBean courseBean : dataList) {
                // For day i, the first row whose in-week day is i or later decides the case.
                // Example, week 2 with courses on days 9 and 12 (in-week 2 and 5): i=1 inserts day
                // 8 before the first course, i=3 and i=4 insert days 10 and 11 before the day-12
                // course, and i=6 finds nothing later, so the tail step handles it.
                if (courseBean.getPlanWeekBean().getDays() - (item.getByWeek() - 1) * 7 == i) {
                    break; //跳出循环
                } else if (courseBean.getPlanWeekBean().getDays() - (item.getByWeek() - 1) * 7 > i) {
                    //补上今天的模拟数据
                    CoursePlanItemDayBean temp00 = new CoursePlanItemDayBean(new CoursePlanItemDayBean.PlanWeekBean((item.getByWeek() - 1) * 7 + i));
                    // Inserting while the for-each iterator is live is only allowed because the
                    // break right after stops the iteration; without it the next step would throw
                    // ConcurrentModificationException.
                    dataList.add(dataList.indexOf(courseBean), temp00);
                    break; //跳出循环
                }
            }
        }
        //补上其他模拟数据
        int fillEndDataIndex = dataList.isEmpty() ? 0 : dataList.get(dataList.size() - 1).getPlanWeekBean().getDays() - (item.getByWeek() - 1) * 7;
        if (fillEndDataIndex != 7) {
            while (fillEndDataIndex != 7) {
                fillEndDataIndex++;
                CoursePlanItemDayBean temp00 = new CoursePlanItemDayBean(new CoursePlanItemDayBean.PlanWeekBean((item.getByWeek() - 1) * 7 + fillEndDataIndex));
                dataList.add(temp00);
            }
        }

        List<CoursePlanItemDayBean> thisDataList = new ArrayList<>();
        TextView tv_state = helper.getView(R.id.tv_state);
        if (item.isOpen()) {
            thisDataList.addAll(dataList);
            tv_state.setText("收起");
            rightDrawable = getContext().getResources().getDrawable(R.mipmap.icon_put_away);
        } else {
            // The collapsed view keeps only the first row; the padding above guarantees one exists
            // whenever the last day is within the week.
            thisDataList.add(dataList.get(0));
            tv_state.setText("展开");
            rightDrawable = getContext().getResources().getDrawable(R.mipmap.icon_arrow_down);
        }
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        // 这一步必须要做,否则不会显示.
        tv_state.setCompoundDrawables(null, null, rightDrawable, null);
        // A new day adapter and layout manager are created on every bind, so the lambdas below
        // capture this bind's lists and adapter.
        CoursePlanDayAdapter adapter = new CoursePlanDayAdapter(thisDataList, item.getByWeek());
        rvPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPlan.setAdapter(adapter);
        //禁用recyclerview滑动
        rvPlan.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rows without a course id never navigate. Of those, only rows with a name give the
            // "unlocks on training day" toast, and rows with neither stay silent.
            if (TextUtils.isEmpty(adapter.getData().get(position).getCourseId())) {
                if (!TextUtils.isEmpty(adapter.getData().get(position).getCourseName())) {
                    CommonContextUtilsKt.toast("课程需在训练当日解锁");
                }
            } else {
                new RouterConstant.RouterCourseDetailActivity().go(getContext(), thisDataList.get(position).getCourseId());
            }
        });

        // With a single row, expanding would change nothing, so the toggle is hidden.
        tv_state.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);
        tv_state.setOnClickListener(v -> {
            // thisDataList is the list the day adapter holds, so it is cleared and refilled in
            // place rather than replaced, and notifyDataSetChanged redraws it.
            thisDataList.clear();

            // The current label text, not item.isOpen, decides the direction. The expanded state
            // therefore lives only in the view, and item.isOpen still sets it again on the next
            // bind.
            if (tv_state.getText().toString().equals("展开")) {
                thisDataList.addAll(dataList);
                tv_state.setText("收起");
                rightDrawable = getContext().getResources().getDrawable(R.mipmap.icon_put_away);
            } else {
                thisDataList.add(dataList.get(0));
                tv_state.setText("展开");
                rightDrawable = getContext().getResources().getDrawable(R.mipmap.icon_arrow_down);
            }

            // 这里的宽度和高度是设置图片显示的大小
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            // 这一步必须要做,否则不会显示.
            tv_state.setCompoundDrawables(null, null, rightDrawable, null);
            adapter.notifyDataSetChanged();
        });
    }
}
