/*
 * Shows one training plan's detail screen: a header image and title, three progress bars with
 * totals for time, kcal and distance, and a paged, grouped list of training records. The plan
 * comes in through the intent, and initUi then fires two presenter requests: the first record page
 * and the plan totals. Every presenter reply comes back through onSucceed as a model code, which
 * picks the branch: 50 record page, 67 totals, 56 manage-sheet data, 57 plan exited. The refresh
 * and load-more listeners, onSucceed and onFail share the page counter `current` and the list
 * `listBeans`.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CoursePlanMainBean;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.view.FontTextView;
import com.evvevik.common.view.MaskImageView;
import com.evvevik.common.view.ProgressBarView;
import com.evvevik.device.bean.DeviceTrainRecordsBean;
import com.evvevik.device.bean.DrillSectionBean;
import com.evvevik.track.DataTagPushManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.plan.PlanTrainedDetailListAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.PlanSumBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.DialogPlanBottom;
import uni.UNIE7FC6F0.event.EventBackToday;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

public class PlanTrainedDetailDataActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.iv_plan_bg)
    MaskImageView ivPlanBg;
    @BindView(R.id.spinning_recommend_drill)
    RecyclerView spinningRecommendDrill;
    @BindView(R.id.spinning_ns)
    NestedScrollView spinningNs;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    @BindView(R.id.progressBar_trained)
    ProgressBarView progressBarTrained;
    @BindView(R.id.progressBar_kal)
    ProgressBarView progressBarKal;
    @BindView(R.id.progressBar_distance)
    ProgressBarView progressBarDistance;
    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.ftv_time)
    FontTextView ftvTime;
    @BindView(R.id.ftv_kcal)
    FontTextView ftvKcal;
    @BindView(R.id.ftv_distance)
    FontTextView ftvDistance;
    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_manage_plan)
    TextView tvManagePlan;


    /**
     * Plan shown on this screen, read from the intent in initUi; the handlers below all assume it
     * is non-null.
     */
    private CoursePlanMainBean bean;
    private PlanTrainedDetailListAdapter movement_adapter;
    /**
     * One-based page number of the record list: refresh resets it to 1, load-more increments it,
     * and onFail undoes a failed increment.
     */
    private int current = 1;
    private int pageSize = 10;
    /**
     * Request map reused by every getListData call; the same keys are overwritten each time.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Backing list handed to the adapter; it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<DrillSectionBean> listBeans = new ArrayList<>();
    private DialogNetWork dialogNetWork;
    private DialogPlanBottom bottomSheet;
    /**
     * Entry mode from the intent: 0 enables the manage button (when status is 1) and queries
     * totals by planUserId; any other value queries totals by activityId.
     */
    private int from;

    @Override
    protected int setContentView() {
        return R.layout.activity_plan_trained_data;
    }

    /**
     * A null plan starts nothing, so the screen is never opened without a plan.
     */
    public static void startActivity(Activity activity, CoursePlanMainBean bean, int from) {
        if (bean == null)
            return;
        Intent intent = new Intent(activity, PlanTrainedDetailDataActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    private HashMap<String, String> eventMap = new HashMap<>();

    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow(), true);
        // A missing plan ends the activity before any view or request uses it.
        bean = getIntent().getParcelableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        from = getIntent().getIntExtra("from", 0);
        tvManagePlan.setVisibility(from == 0 && bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        tvTitle.setText(bean.getTitle());
        tvPlanTitle.setText(bean.getTitle() + "训练详情");
        Glide.with(this).load(bean.getMainFigure()).into(ivPlanBg);
        ivPlanBg.setMaskColor(Color.parseColor("#50050720"));
        ivPlanBg.showMask();
        spinningRecommendDrill.setNestedScrollingEnabled(false);
        spinningRecommendDrill.setLayoutManager(new LinearLayoutManager(this));
        movement_adapter = new PlanTrainedDetailListAdapter(listBeans);
        spinningRecommendDrill.setAdapter(movement_adapter);
        movement_adapter.setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list, "暂无训练记录"));
        // Header rows do nothing on tap; record rows open a course web page built from the
        // record's id and title.
        movement_adapter.setOnItemClickListener((adapter, view1, position) -> {
            DrillSectionBean drillSectionBean = movement_adapter.getData().get(position);
            if (!drillSectionBean.isHeader()) {
                WebBean webBean = new WebBean(drillSectionBean.getItems().getId(), AppConstant.INSTANCE.getURL_SHARE_TRAINING_DETAILS(), drillSectionBean.getItems().getTitle(), true, true);
                webBean.setCourse(true);
                new RouterConstant.AWebViewActivity().go(this, webBean);
            }
        });
        // Header background fades in over the first 78dp of scrolling: alpha is scrollY / 78dp, so
        // a 39dp scroll gives 0.5.
        float juli = DisplayUtil.dp2px(78f);
        spinningNs.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> bgIv.setAlpha(scrollY / juli));
        srlMain.setOnRefreshListener(refreshLayout -> {
            current = 1;
            getListData();
        });
        srlMain.setOnLoadMoreListener(refreshLayout -> {
            current++;
            getListData();
        });

        // Confirmation dialog for leaving the plan; confirming calls exitPlan, whose model-57
        // reply closes this screen.
        dialogNetWork = new DialogNetWork.Builder()
                .setContent("确认退出训练计划?")
                .setContinue("确认退出")
                .setReturn("我再想想")
                .Build(this, new DialogOnclickListener() {

                    @Override
                    public void Cancel() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("plan_id", bean.getId());
                        DataTagPushManager.Companion.getInstance().click("btn_Trainingplan_think", map);
                    }

                    @Override
                    public void Affirm() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("plan_id", bean.getId());
                        DataTagPushManager.Companion.getInstance().click("btn_Trainingplan_exit", map);
                        presenter.exitPlan(bean.getId());
                        dialogNetWork.dismiss();
                    }
                });
        // Loads page 1 of the records, then asks for the totals with a key that depends on the
        // entry mode.
        getListData();
        HashMap<String, Object> map = new HashMap<>();
        if (from == 0)
            map.put("planUserId", bean.getAssociatedId());
        else
            map.put("activityId", bean.getActivityId());
        presenter.getPlanTrainSum(map);
        eventMap.put("plan_id", bean.getId());
        DataTagPushManager.Companion.getInstance().click("page_Trainingplan", "", eventMap);
    }

    /**
     * Always filters by planUserId, whatever the entry mode, and sends the current page number
     * with a page size of 10.
     */
    private void getListData() {
        hashMap.put("planUserId", bean.getAssociatedId());
        hashMap.put("current", current);
        hashMap.put("size", pageSize);
        hashMap.put("isNewVersion", 1);
        presenter.getTrainList(hashMap);
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse response) {
        switch (response.getModel()) {
            case 50:
                // Page 1 replaces the list; a later page appends to it.
                if (current == 1) {
                    listBeans.clear();
                    srlMain.finishRefresh();
                } else
                    srlMain.finishLoadMore();
                DeviceTrainRecordsBean juanrunBeans = (DeviceTrainRecordsBean) response.getData();
                List<DeviceTrainRecordsBean.DeviceListBean> beans = juanrunBeans.getRecords();
                if (beans != null && beans.size() > 0) {

                    // The first group of this page may continue a group whose header is already shown
                    boolean needHead = false;
                    // Searches the rows already shown for a header whose title matches the first
                    // group of the new page.
                    for (DrillSectionBean drillSectionBean : movement_adapter.getData()) {
                        if (drillSectionBean.isHeader() && drillSectionBean.getTitle().equals(beans.get(0).getTitle())) {
                            needHead = true;
                            break;
                        }
                    }
                    // Example: rows shown end with group A, and the new page holds groups A and B;
                    // only A's items are appended under the existing header, then B gets a header
                    // and its items.
                    for (int i = 0; i < beans.size(); i++) {
                        if (!needHead || i != 0)
                            listBeans.add(new DrillSectionBean(true, beans.get(i).getTitle()));
                        for (DeviceTrainRecordsBean.DeviceListBean.Items item : beans.get(i).getItems()) {
                            listBeans.add(new DrillSectionBean(item, false, beans.get(i).getTitle()));
                        }
                    }
                    movement_adapter.notifyDataSetChanged();
                    // Also runs after a refresh, so the footer state is reset either way.
                    srlMain.finishLoadMore();
                } else {
                    // An empty or null page marks the list as fully loaded; the rows already shown
                    // stay.
                    srlMain.finishLoadMoreWithNoMoreData();
                }
                break;
            case 67:
                PlanSumBean sumBean = (PlanSumBean) response.getData();
                PlanSumBean value = sumBean.getPlanTrainInfoPO();
                // Each bar shows done/total as a percent, with a floor of 1: distance 250 of 1000
                // gives 25, and 0 done still gives 1.
                progressBarDistance.setProgress(Math.max((int) ((float) value.getDistance() / sumBean.getDistance() * 100f), 1));
                progressBarKal.setProgress(Math.max((int) (value.getKcal() / sumBean.getKcal() * 100), 1));
                progressBarTrained.setProgress(Math.max((int) (((float) value.getTime() / sumBean.getTime()) * 100), 1));
                ftvKcal.setText(CommonContextUtilsKt.formatKcal(value.getKcal()));
                ftvDistance.setText(CommonContextUtilsKt.formatDistance(value.getDistance()));
                // Seconds rounded to the nearest minute: 89s gives 1 + 0 = 1, and 90s gives 1 + 1
                // = 2.
                int minute = value.getTime() / 60 + (value.getTime() % 60 >= 30 ? 1 : 0);
                ftvTime.setText(String.valueOf(minute));
                break;
            case 56:
                HashMap<String, String> map = new HashMap<>();
                map.put("plan_id", bean.getId());

                // The sheet is built only on the first reply, so the Boolean from later replies is
                // ignored and the first sheet is shown again.
                if (bottomSheet == null) {
                    bottomSheet = new DialogPlanBottom(this, pos -> {
                        // Sheet positions: 0 adjusts training dates, 1 adjusts the reminder time,
                        // and 2 opens the exit confirmation; each choice closes the sheet.
                        switch (pos) {
                            case 0:
                                DataTagPushManager.Companion.getInstance().click("btn_Trainingplan_adjust_trainingdate", map);
                                MakePlanDateActivity.startActivity(this, bean.getId(), true);
                                break;
                            case 1:
                                DataTagPushManager.Companion.getInstance().click("btn_Trainingplan_adjust__reminder", map);
                                MakePlanHourActivity.startActivity(this, bean.getId(), "", true);
                                break;
                            case 2:
                                DataTagPushManager.Companion.getInstance().click("btn_Trainingplan_exit_trainingplan", map);
                                dialogNetWork.show();
                                break;
                        }
                        bottomSheet.dismiss();
                    }, (Boolean) response.getData());
                }
                bottomSheet.show();

                break;
            // The plan was left: this screen closes and two events are posted on the default
            // EventBus for other screens.
            case 57:
                finish();
                EventBus.getDefault().post(1);
                EventBus.getDefault().post(new EventBackToday(true));
                break;
        }
    }

    @OnClick({R.id.return_left_iv, R.id.tv_manage_plan})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_left_iv:
                finish();
                break;
            // The manage sheet opens only after the getPlanHasLive reply arrives as model 56.
            case R.id.tv_manage_plan:
                HashMap<String, String> map = new HashMap<>();
                map.put("plan_id", bean.getId());
                DataTagPushManager.Companion.getInstance().click("btn_Trainingplan_manage_trainingplan", map);
                presenter.getPlanHasLive(bean.getId());
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        // Only a failed load-more rolls back the page counter, so the next load-more asks for the
        // same page again.
        if (srlMain.isLoading()) {
            current--;
            srlMain.finishLoadMore(false);
        }
        // Called on every failure to clear a refresh indicator.
        srlMain.finishRefresh(false);
    }

}
