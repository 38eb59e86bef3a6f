/*
 * Builds each week card of a study plan. It flattens the week's day entries into one row per
 * course and fills days that have no course with blank rows, so days 1 to 7 all appear. The rows
 * go to a nested CoursePlanDayAdapter. The card starts expanded or collapsed from item.isOpen();
 * collapsed shows only the first row, and the 展开/收起 toggle refills the visible list in place and
 * redraws it. Tapping a row with a course id opens its detail page, and a named course without an
 * id shows an unlock toast.
 */
package uni.UNIE7FC6F0.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.bean.CoursePlanDetailBean;
import uni.UNIE7FC6F0.bean.CoursePlanItemDayBean;
import uni.UNIE7FC6F0.bean.CoursePlanItemWeekBean;
import uni.UNIE7FC6F0.utils.NumberUtils;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

/**
 * 学习计划 每周的语练列表
 */
public class CoursePlanWeekAdapter extends BaseQuickAdapter<CoursePlanItemWeekBean, BaseViewHolder> {
    /**
     * Shared by every row and every toggle click; it is only read right after being assigned.
     */
    private Drawable rightDrawable;

    public CoursePlanWeekAdapter(List<CoursePlanItemWeekBean> data) {
        super(R.layout.item_course_plan_week, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePlanItemWeekBean item) {
        helper.setText(R.id.tv_week_title, "第" + NumberUtils.getCH(item.getByWeek()) + "周计划");

        //每天的详细列表
        RecyclerView recyclerView = helper.getView(R.id.rv_plan);

        //获取每周数据的第一天到第七天
        List<CoursePlanItemDayBean> list = new ArrayList<>();
        for (CoursePlanDetailBean.CoursePlanAssociatedListBean associatedBean : item.getBeans()) {
            // All course rows of one day share this PlanWeekBean, which carries the day number
            // used for ordering and labels.
            CoursePlanItemDayBean.PlanWeekBean planWeekBean = new CoursePlanItemDayBean.PlanWeekBean(associatedBean.getId(), associatedBean.getPlanId(), associatedBean.getByWeek(),
                    associatedBean.getType(), associatedBean.getDays(), associatedBean.getCreateTime());
            for (CoursePlanDetailBean.CoursePlanAssociatedListBean.CourseInfoListBean courseInfoListBean : associatedBean.getCourseInfoList()) {
                CoursePlanItemDayBean bean = new CoursePlanItemDayBean(planWeekBean, courseInfoListBean.getCourseId(),
                        courseInfoListBean.getCourseName(), courseInfoListBean.getTagIcon(), courseInfoListBean.getCourseImage(), courseInfoListBean.getCoachName(),
                        courseInfoListBean.getGrade(), courseInfoListBean.getCourseTime(), courseInfoListBean.getKcal());
                list.add(bean);
            }
        }
        //填充第一天到第七天数据
        for (int i = 1; i < 8; i++) {
            for (CoursePlanItemDayBean bean : list) {
                if (bean.getPlanWeekBean().getDays() - (item.getByWeek() - 1) * 7 == i) {
                    break;
                }
                if (bean.getPlanWeekBean().getDays() - (item.getByWeek() - 1) * 7 > i) {
                    // Breaking right after the insert keeps the for-each loop from continuing over
                    // a list it just changed, which would throw ConcurrentModificationException.
                    list.add(list.indexOf(bean), new CoursePlanItemDayBean(new CoursePlanItemDayBean.PlanWeekBean((item.getByWeek() - 1) * 7 + i)));
                    break;
                }
            }
        }

        // Pads blank rows after the last day up to day 7; for example, a last day of 5 adds days 6
        // and 7. An empty list gets days 1 to 7; the last day must be at most 7.
        int appendSize = list.isEmpty() ? 0 : list.get(list.size() - 1).getPlanWeekBean().getDays() - (item.getByWeek() - 1) * 7;
        if (appendSize != 7) {
            //填充第几天到第7天数据
            for (int i = (appendSize); i != 7; i++) {
                list.add(new CoursePlanItemDayBean(new CoursePlanItemDayBean.PlanWeekBean((item.getByWeek() - 1) * 7 + i + 1)));
            }
        }

        // The rows actually shown; the full set stays in list.
        List<CoursePlanItemDayBean> list1 = new ArrayList<>();

        TextView tvState = helper.getView(R.id.tv_state);
        if (item.isOpen()) {
            list1.addAll(list);
            tvState.setText("收起");
            rightDrawable = getContext().getResources().getDrawable(R.mipmap.icon_put_away);
        } else {
            // Padding leaves at least one row, so index 0 exists.
            list1.add(list.get(0));
            tvState.setText("展开");
            rightDrawable = getContext().getResources().getDrawable(R.mipmap.icon_arrow_down);
        }
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tvState.setCompoundDrawables(null, null, rightDrawable, null);

        CoursePlanDayAdapter adapter = new CoursePlanDayAdapter(list1, item.getByWeek());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Blank padding rows have neither id nor name and ignore taps.
            if (TextUtils.isEmpty(adapter.getData().get(i).getCourseId())) {
                if (!TextUtils.isEmpty(adapter.getData().get(i).getCourseName())) {
                    XToast.normal(App.getContext(), "课程需在训练当日解锁").show();
                }
            } else {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("data", new WebBean(list1.get(i).getCourseId(), 1, ApiEngine.CourseInfo));
                getContext().startActivity(intent);
            }
        });
        tvState.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        tvState.setOnClickListener(v -> {
            list1.clear();
            // The state is read from the label, and the click does not write back to
            // item.isOpen(), so a later rebind restores the state from the bean.
            if (tvState.getText().toString().equals("展开")) {
                list1.addAll(list);
                tvState.setText("收起");
                rightDrawable = getContext().getResources().getDrawable(R.mipmap.icon_put_away);
            } else {
                list1.add(list.get(0));
                tvState.setText("展开");
                rightDrawable = getContext().getResources().getDrawable(R.mipmap.icon_arrow_down);
            }
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvState.setCompoundDrawables(null, null, rightDrawable, null);

            adapter.notifyDataSetChanged();
        });
    }

}
