/*
 * Binds each training-plan card with its title, a day counter, a progress bar and a nested list of
 * the plan's courses. Tapping a course checks the plan date stored in shared preferences, or the
 * current time if none is stored. It opens the course in a web view only when that date is not
 * after today and the course has an id. The manage-plan button is registered as a child click
 * here, but its listener is attached by whoever owns the adapter.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import java.util.Date;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.CoursePlanMainBean;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

/**
 * 主页面 课程计划 adapter
 */
public class CoursePlanMainAdapter extends BaseQuickAdapter<CoursePlanMainBean, BaseViewHolder> {
    public CoursePlanMainAdapter(List<CoursePlanMainBean> data) {
        super(R.layout.item_plan_main, data);
        // Registering the id is what routes taps on this button to the adapter's child-click
        // listener instead of the item click.
        addChildClickViewIds(R.id.tv_manage_plan); // 给管理课程按钮添加点击事件
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePlanMainBean item) {
        // Type 2 labels the button as activity progress. Every other type labels it as plan
        // progress.
        helper.setText(R.id.tv_plan_title, item.getTitle())
                .setText(R.id.tv_plan_current_day, String.valueOf(item.getTrainingDay()))
                .setText(R.id.tv_manage_plan, item.getType() == 2 ? "活动进度" : "计划进度")
                .setText(R.id.tv_plan_all_day, "/" + item.getCountDay() + "天");


        ProgressBar progressBar = helper.getView(R.id.progressBar);
        progressBar.setMax(100);
        // The float cast makes the division fractional. For example, trainingDay 3 and countDay 10
        // give 0.3, which is 30 on the 0 to 100 bar.
        float ff = (float) item.getTrainingDay() / item.getCountDay();
        // The int cast truncates rather than rounds, so 2 of 3 days shows 66.
        progressBar.setProgress((int) (ff * 100));

        RecyclerView rvItemCourse = helper.getView(R.id.rv_item_course);
        List<CourseDetailBean> datas = item.getCourseInfoList();
        // An empty course list gets one blank bean so the nested list still renders a row. The
        // click handler ignores rows with an empty id.
        if (datas.isEmpty())
            datas.add(new CourseDetailBean());

        // A new inner adapter and layout manager are built on every bind, so no state from a
        // recycled row's previous plan survives.
        CoursePlanMainItemAdapter itemAdapter = new CoursePlanMainItemAdapter(datas);
        // 让ScrollView刷新不卡顿
        rvItemCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItemCourse.setAdapter(itemAdapter);
        // With nested scrolling off, the inner list scrolls with its parent instead of competing
        // with it.
        rvItemCourse.setNestedScrollingEnabled(false);


        // 课程点击事件
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // An empty value means no date was chosen, so the current time is parsed in its place.
            String dateStr = SPUtils.getValue("sp_plan_selected_date", "");
            if (TextUtils.isEmpty(dateStr)) {
                dateStr = DateUtil.getTime();
            }
            Date date = DateUtil.parseServerTime(dateStr);

            /*
             * 当前选中日期 不晚于今天 & 课程id存在  → 跳转H5
             */
            if (date.getTime() <= DateUtil.todayDate.getTime() && !TextUtils.isEmpty(datas.get(position).getId())) {
                // The plan's associated id is saved under sp_from_plan before the web view starts.
                SPUtils.putValue("sp_from_plan", item.getAssociatedId());
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // WebBean carries the tapped course's id, the value 1 and the ApiEngine.CourseInfo
                // endpoint.
                intent.putExtra("data", new WebBean(datas.get(position).getId(), 1, ApiEngine.CourseInfo));
                getContext().startActivity(intent);
            } else if (!TextUtils.isEmpty(datas.get(position).getId())) {
                // Only a date after today reaches this branch with an id present. Rows without an
                // id do nothing at all.
                ToastUtils.show("课程需在训练当日解锁");
            }
        });

        // The button is visible only when showManagePlan is true, status is not 2 and
        // isShowProgress is non-zero. If any one fails, it is hidden.
        helper.setGone(R.id.tv_manage_plan, !(item.getShowManagePlan() && item.getStatus() != 2
                && item.isShowProgress() != 0));
    }
}
