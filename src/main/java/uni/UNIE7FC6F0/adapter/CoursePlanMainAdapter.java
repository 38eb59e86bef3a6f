/*
 * Binds each plan card on the home list: title, trained days over total days, a progress bar, and
 * a nested list of the plan's courses built with CoursePlanMainItemAdapter. A click on a course
 * opens its detail page in WebViewActivity only when the selected plan date, read from shared
 * preferences, is not later than today. Otherwise a toast says the course unlocks on its training
 * day. The manage-plan button is registered as a child click for the owner to handle.
 */
package uni.UNIE7FC6F0.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.SPUtils;
import com.yd.lorlerel.view.XToast;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.CoursePlanMainBean;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

/**
 * 课程安排  ——首页的列表数据
 */
public class CoursePlanMainAdapter extends BaseQuickAdapter<CoursePlanMainBean, BaseViewHolder> {
    public CoursePlanMainAdapter(List<CoursePlanMainBean> data) {
        super(R.layout.item_plan_main, data);
        addChildClickViewIds(R.id.tv_manage_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePlanMainBean item) {
        helper.setText(R.id.tv_plan_title, item.getTitle())
                .setText(R.id.tv_plan_current_day, String.valueOf(item.getTrainingDay()))
                .setText(R.id.tv_manage_plan, item.getType() == 2 ? "活动进度" : "计划进度")
                .setText(R.id.tv_plan_all_day, "/" + item.getCountDay() + "天");
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        progressBar.setMax(100);
        // Example: 3 of 10 days gives 3 / 10 * 100 = 30; a total of 0 gives an infinite or NaN
        // float, which the int cast turns into Integer.MAX_VALUE or 0.
        progressBar.setProgress((int) ((float) item.getTrainingDay() / item.getCountDay() * 100));

        //每天的详细列表
        RecyclerView recyclerView = helper.getView(R.id.rv_item_course);

        //没有数据显示空
        List<CourseDetailBean> courseDetailList = item.getCourseInfoList();
        if (courseDetailList.isEmpty()) {
            // The placeholder is added to the bean's own list, so the card always shows one inner
            // row and later binds find the list non-empty.
            courseDetailList.add(new CourseDetailBean());
        }

        CoursePlanMainItemAdapter adapter = new CoursePlanMainItemAdapter(courseDetailList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((ad, v, p) -> {
            String sp = SPUtils.getValue("sp_plan_selected_date", "");
            // Rows with an empty id, such as the placeholder, do nothing on either branch.
            if (DateUtil.parseServerTime(TextUtils.isEmpty(sp) ? DateUtil.getTime() : sp).getTime() <= DateUtil.todayDate.getTime()) { // 不晚于当日才可以查看
                if (!TextUtils.isEmpty(courseDetailList.get(p).getId())) {
                    // The plan's associated id is stored under sp_from_plan before the course page
                    // is launched.
                    SPUtils.putValue("sp_from_plan", item.getAssociatedId());
                    Intent i = new Intent(getContext(), WebViewActivity.class);
                    i.putExtra("data", new WebBean(courseDetailList.get(p).getId(), 1, ApiEngine.CourseInfo));
                    getContext().startActivity(i);
                }
            } else {
                if (!TextUtils.isEmpty(courseDetailList.get(p).getId())) {
                    XToast.normal(getContext(), "课程需在训练当日解锁").show();
                }
            }
        });

        // Hidden when the plan does not allow managing or its status is 2.
        helper.setGone(R.id.tv_manage_plan, !item.getShowManagePlan() || item.getStatus() == 2);
    }
}
