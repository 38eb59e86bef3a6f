/*
 * Shows the training-plan screen: a horizontal strip of calendar days, the training plans for the
 * chosen day, that day's booked live courses, its exercise totals and an ad banner. The presenter
 * handles every request and replies through onSucceed or onFail; onSucceed picks the case by the
 * response's model number. Startup first loads the calendar. Its reply replaces the day list,
 * selects the entry at index 30, updates the labels and calls getData, which sends the three
 * per-day requests. Tapping a day, the back-to-today button, pull-to-refresh and onResume also
 * lead to getData. All of them depend on currentBean, the shared selected day.
 */
package uni.UNIE7FC6F0.view.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.utils.CodeUtil;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.SPUtils;
import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.plan.CoursePlanLiveAdapter;
import uni.UNIE7FC6F0.adapter.plan.CoursePlanMainAdapter;
import uni.UNIE7FC6F0.adapter.plan.PlanCalendarAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.BannerBean;
import com.evvevik.common.bean.CourseDetailBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import com.evvevik.common.bean.CoursePlanMainBean;
import uni.UNIE7FC6F0.bean.PlanCalendarBean;
import uni.UNIE7FC6F0.bean.TrainBean;
import uni.UNIE7FC6F0.event.EventBackToday;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.utils.IntentApp;
import uni.UNIE7FC6F0.view.course.CourseDateActivity;
import uni.UNIE7FC6F0.view.course.UserAppointmentActivity;
import uni.UNIE7FC6F0.view.drill.MovementDataActivity;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.main.RecommendCourseActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class CoursePlanFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.xbanner)
    XBanner xbanner;//广告轮播
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_train_record)
    TextView tvTrainRecord;//训练记录
    @BindView(R.id.rv_train_day)
    RecyclerView rvTrainDay;//天数
    @BindView(R.id.rv_train_plan)
    RecyclerView rvTrainPlan;//计划
    @BindView(R.id.drill_subscribe_rv)
    RecyclerView drill_subscribe_rv;//直播
    @BindView(R.id.tv_back_today)
    TextView tvBackToday;//回到今天
    @BindView(R.id.tv_subscribe_title)
    TextView tv_subscribe_title;//预约的直播课
    @BindView(R.id.tv_sport_title)
    TextView tv_sport_title;//运动数据的title
    @BindView(R.id.subscribe_tv)
    TextView subscribe_tv;
    @BindView(R.id.srl_drill)
    SmartRefreshLayout srl_drill;//刷新
    @BindView(R.id.sport_data_ll)
    LinearLayout sport_data_ll;//运动数据
    @BindView(R.id.time_tv)//运动时间
    TextView time_tv;
    @BindView(R.id.consume_tv)//运动消耗
    TextView consume_tv;
    @BindView(R.id.distance_tv)//运动距离
    TextView distance_tv;
    @BindView(R.id.rl_subscribe)
    RelativeLayout rl_subscribe;
    /**
     * These views belong to the plan list's empty view, not to the fragment layout, so they are
     * found by hand in initUi. setViewChange switches between their add-plan and no-plan variants.
     */
    private ImageView iv_add_plan, iv_no_plan;

    private TextView tv_add_plan, tv_no_plan;
    private PlanCalendarAdapter planCalendarAdapter;
    private CoursePlanMainAdapter coursePlanMainAdapter;
    private CoursePlanLiveAdapter todayAdapter;

    /**
     * The adapters are built on these three lists. Responses refill them in place with clear and
     * addAll, then call notifyDataSetChanged.
     */
    private List<PlanCalendarBean> planCalendarBeans = new ArrayList<>();//天
    private List<CoursePlanMainBean> planMainBeans = new ArrayList<>();//列表
    private List<CourseDetailBean> courseLiveBeans = new ArrayList<>();//直播
    /**
     * Stays null until the first calendar response arrives. getData returns early while it is
     * null. setViewChange and the response cases for live courses, exercise data and plans read
     * its date without checking.
     */
    private PlanCalendarBean currentBean;//选中的


    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_plan;
    }

    @Override
    protected void initUi() {
        // The analytics event is sent only when the app is not a debug build and a context exists.
        if (getContext() != null && !App.isDebug(getContext())) {
            MobclickAgent.onEventObject(getContext(), "drill_load_success", null);
        }
        planCalendarAdapter = new PlanCalendarAdapter(planCalendarBeans);
        rvTrainDay.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvTrainDay.setAdapter(planCalendarAdapter);
        rvTrainDay.setNestedScrollingEnabled(false);
        // A tap moves the selection, redraws the strip so the highlight follows, requests that
        // day's data and updates the labels for the new day.
        planCalendarAdapter.setOnItemClickListener((adapter, view, position) -> {
            //重新选择
            setCurrentBean(planCalendarAdapter.getData().get(position));
            adapter.notifyDataSetChanged();
            getData();
            setViewChange();
        });

        coursePlanMainAdapter = new CoursePlanMainAdapter(planMainBeans);
        rvTrainPlan.setLayoutManager(new LinearLayoutManager(context));
        rvTrainPlan.setAdapter(coursePlanMainAdapter);
        rvTrainPlan.setNestedScrollingEnabled(false);

        // A plan of type 2 opens the challenge-progress screen. Every other type opens the plan
        // detail screen with 0 as its extra argument.
        coursePlanMainAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (planMainBeans.get(position).getType() == 2) {
                ChallengeMyProgressActivity.startActivity(getActivity(), planMainBeans.get(position));//挑战课程
            } else {
                PlanTrainedDetailDataActivity.startActivity(getActivity(), planMainBeans.get(position), 0); //普通计划详情
            }
        });
        // The view is inflated without a parent and given to the adapter as its empty view. It
        // therefore appears only when the plan list is empty.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_no_plan_data, null);
        tv_add_plan = view.findViewById(R.id.tv_add_plan);
        tv_no_plan = view.findViewById(R.id.tv_no_plan);
        iv_add_plan = view.findViewById(R.id.iv_add_plan);
        iv_no_plan = view.findViewById(R.id.iv_no_plan);
        tv_add_plan.setOnClickListener(v -> {
            final Bundle bundle = new Bundle();
            bundle.putString("formType", "PLAN_LIST");
            bundle.putString("title", "训练计划");
            final Intent intent = new Intent(activity, RecommendCourseActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        coursePlanMainAdapter.setEmptyView(view);


        todayAdapter = new CoursePlanLiveAdapter(courseLiveBeans);
        drill_subscribe_rv.setLayoutManager(new LinearLayoutManager(context));
        drill_subscribe_rv.setAdapter(todayAdapter);
        drill_subscribe_rv.setNestedScrollingEnabled(false);
        // A tap on a booked course opens the web view with that course's id and the course-info
        // endpoint. In non-debug builds it also logs a click event tagged with this page as the
        // source.
        todayAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!App.isDebug(getContext())) {
                HashMap map = new HashMap();
                map.put("source", "train_homepage");
                MobclickAgent.onEventObject(getContext(), "course_click", map);
            }
            setIntent(WebViewActivity.class, new WebBean(todayAdapter.getData().get(position).getId(), 0, ApiEngine.CourseInfo));
        });
        // The empty view of the live-course list offers a link to the course schedule screen.
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_no_live_data, null);
        final TextView tv_look_live = linearLayout.findViewById(R.id.tv_look_live);
        tv_look_live.setOnClickListener(view1 -> CoursePlanFragment.this.startActivity(new Intent(activity, CourseDateActivity.class)));
        todayAdapter.setEmptyView(linearLayout);

        // The calendar is requested again only while it is empty, because a calendar reply moves
        // the selection back to index 30. A normal refresh keeps the chosen day, and refreshes the
        // banner and that day's data.
        srl_drill.setOnRefreshListener(refreshLayout -> {
            if (planCalendarBeans.isEmpty()) {
                presenter.getPlanCalendar();
            }
            presenter.getBannerList("", "2");//训练页广告
            getData();
        });

        tvBackToday.setOnClickListener(this);
        tvTrainRecord.setOnClickListener(this);
        sport_data_ll.setOnClickListener(this);
        subscribe_tv.setOnClickListener(this);

        presenter.getBannerList("", "2");
        // Sets how each banner page is drawn: its model is cast to BannerBean and the image URL is
        // loaded with Glide into the page's ImageView.
        xbanner.loadImage((banner, model, view1, position) -> {
            final BannerBean img = (BannerBean) model;
            Glide.with(context).load(img.getImage()).apply(Utils.getGlideOptions(context)).into((ImageView) view1);
        });
        xbanner.setOnItemClickListener((banner, model, view1, position) -> {
            if (model instanceof BannerBean) {
                IntentApp.bannerIntent(getActivity(), (BannerBean) model);
            }
        });



        // getData is not called here. currentBean is still null at this point, so the per-day
        // requests are sent from the calendar reply instead.
        presenter.getPlanCalendar();//顺序：1获取天数，2判断有没有训练数据，3获取预约的课程
    }

    /**
     * Read once when the fragment is created. Every "is today" or "before today" check compares
     * against this value.
     */
    private final Date todayDate = DateUtil.todayDate;

    /**
     * 选中日期并保存
     */
    private void setCurrentBean(PlanCalendarBean bean) {
        // Clearing the old flag keeps exactly one day marked as selected. The date is also saved
        // in preferences under sp_plan_selected_date.
        if (currentBean != null) currentBean.setSelected(false);
        bean.setSelected(true);
        currentBean = bean;
        tvDay.setText(DateUtil.parseDateYmd2md(currentBean.getDate()));
        SPUtils.putValue("sp_plan_selected_date", currentBean.getDate());
    }

    /**
     * 界面View的变化
     */
    private void setViewChange() {
        // Any day other than today, past or future, shows the back-to-today button and the "no
        // plan" empty state. Only today shows the add-plan prompt.
        if (!DateUtil.isThisTime(DateUtil.parseServerTime(currentBean.getDate()), todayDate)) {
            tvBackToday.setVisibility(View.VISIBLE);
            //都不显示只显示空的View
            tv_add_plan.setVisibility(View.GONE);
            tv_no_plan.setVisibility(View.VISIBLE);
            iv_no_plan.setVisibility(View.VISIBLE);
            iv_add_plan.setVisibility(View.GONE);
        } else {
            tvBackToday.setVisibility(View.GONE);
            //显示打开的View
            tv_add_plan.setVisibility(View.VISIBLE);
            tv_no_plan.setVisibility(View.GONE);
            iv_no_plan.setVisibility(View.GONE);
            iv_add_plan.setVisibility(View.VISIBLE);
        }
        // Today goes through DateUtil.getTime and back through parseServerTime, so both sides of
        // the comparison are parsed the same way. Only days strictly before it get the past-tense
        // titles; today and future days keep the "today" titles.
        if (DateUtil.parseServerTime(currentBean.getDate()).getTime() < DateUtil.parseServerTime(DateUtil.getTime(todayDate)).getTime()) {
            tv_subscribe_title.setText("往期直播");
            tv_sport_title.setText("当日运动");
        } else {
            tv_subscribe_title.setText("预约的直播课");
            tv_sport_title.setText("今日运动");
        }
    }


    /**
     * Sends three requests for the selected date: exercise totals, the plan list and booked live
     * courses (type 1, with the isNewVersion flag). Their replies arrive separately in onSucceed
     * and may come back in any order.
     */
    private void getData() {
        if (currentBean == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("beginDate", currentBean.getDate());
        presenter.getTrainData(params);//获取运动数据
        presenter.getCoursePlanInfoByDate(currentBean.getDate());//获取训练计划列表
        final HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", 1);//课程类型
        paramsMap.put("date", currentBean.getDate());//选中的日期
        paramsMap.put("isNewVersion", 1);//新增标志 isNewVersion=1
        presenter.getAppointmentList(paramsMap);//获取预约的直播课
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_train_record:
                setIntent(PlanRecordActivity.class);
                break;
            case R.id.sport_data_ll: // 运动数据
                setIntent(MovementDataActivity.class);
                break;
            case R.id.subscribe_tv://预约的直播课
                setIntent(UserAppointmentActivity.class);
                break;
            case R.id.tv_back_today://回到今天
                // Back-to-today chooses index 30, the same entry a calendar load selects. The
                // check only guards against an empty list, so the strip still needs at least 31
                // days here.
                if (!planCalendarAdapter.getData().isEmpty()) {
                    setCurrentBean(planCalendarAdapter.getData().get(30));
                    planCalendarAdapter.notifyDataSetChanged();
                    rvTrainDay.smoothScrollToPosition(30);
                    getData();
                    setViewChange();
                }
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        // Stops the pull-to-refresh animation on failure as well, so the spinner does not stay
        // visible.
        ToastUtils.show(msg);
        srl_drill.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // Only status 200 reaches the model switch. A 401 or 403 opens the login screen, and any
        // other status changes nothing but the refresh state.
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 5://今日预约直播课
                    // The old courses are cleared before the check, so an empty reply never leaves
                    // another day's courses on screen.
                    courseLiveBeans.clear();
                    if (((CourseListBean) response.getData()).getRecords().size() > 0) {
                        courseLiveBeans.addAll(((CourseListBean) response.getData()).getRecords());
                        todayAdapter.notifyDataSetChanged();
                        rl_subscribe.setVisibility(View.VISIBLE);
                    } else { // 返回数据为空时，往期隐藏区域
                        // For an empty result on a past day, the whole live-course section is
                        // hidden. For today or a future day it stays visible and shows its "no
                        // live courses" empty view.
                        if (DateUtil.parseServerTime(currentBean.getDate()).getTime() < DateUtil.parseServerTime(DateUtil.getTime(todayDate)).getTime()) {
                            rl_subscribe.setVisibility(View.GONE);
                        } else {
                            todayAdapter.notifyDataSetChanged();
                            rl_subscribe.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 10://获取运动数据
                    final TrainBean train = (TrainBean) response.getData();
                    // With zero time taken the section is hidden, except for today, when it is
                    // always shown. Minutes come from integer division: a take time of 125 shows
                    // "2".
                    sport_data_ll.setVisibility(train.getTakeTime() == 0 ? View.GONE : View.VISIBLE);
                    if (DateUtil.isThisTime(DateUtil.parseServerTime(currentBean.getDate()), todayDate))
                        sport_data_ll.setVisibility(View.VISIBLE);
                    time_tv.setText(String.valueOf(train.getTakeTime() / 60));
                    consume_tv.setText(train.getKcal());
                    distance_tv.setText(Utils.getStringM2KM((int) train.getDistance(), 2));
                    break;
                case 54://训练计划列表
                    // Each plan is marked to show its manage controls only when the selected day
                    // is today.
                    planMainBeans.clear();
                    planMainBeans.addAll((List) response.getData());
                    for (CoursePlanMainBean plan : coursePlanMainAdapter.getData()) {
                        plan.setShowManagePlan(DateUtil.isThisTime(DateUtil.parseServerTime(currentBean.getDate()), todayDate));
                    }
                    coursePlanMainAdapter.notifyDataSetChanged();
                    break;
                case 53://训练日历
                    planCalendarBeans.clear();
                    // Each calendar load replaces the whole list and resets the selection to index
                    // 30, whatever day was chosen before. The list must therefore have at least 31
                    // items. setViewChange then updates the view for that day.
                    planCalendarBeans.addAll((List) response.getData());
                    // Each calendar load replaces the whole list and resets the selection to index
                    // 30, whatever day was chosen before. The list must therefore have at least 31
                    // items. setViewChange then updates the view for that day.
                    setCurrentBean(planCalendarBeans.get(30));
                    setViewChange();
                    planCalendarAdapter.notifyDataSetChanged();
                    rvTrainDay.scrollToPosition(30);
                    getData();//获取选中日期的数据
                    break;
                case 12://广告图
                    // If the banner view is gone, the method returns here and finishRefresh at the
                    // end is not reached.
                    if (xbanner == null) return;
                    final List<BannerBean> list = (List<BannerBean>) response.getData();
                    while (list.size() >= 7) list.remove(list.size() - 1);
                    xbanner.setBannerData(list);
                    // The banner is shown only when it holds at least one real page after the
                    // trim.
                    xbanner.setVisibility(xbanner.getRealCount() > 0 ? View.VISIBLE : View.GONE);
                    break;
            }
        } else if (response.getStatus() == 401 || response.getStatus() == 403) {
            setIntent(LoginAutoActivity.class);
        }
        // Runs after every response handled here, whatever its model or status, so the
        // pull-to-refresh ends.
        srl_drill.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null && !App.isDebug(getContext())) {
            MobclickAgent.onEventObject(getContext(), "train_homepage", null);
        }
        // CodeUtil.position is a shared static value. Whenever it is not 2 on resume, the fragment
        // claims it and reloads data for the selected day; before the calendar has loaded, getData
        // does nothing.
        if (CodeUtil.position != 2) {//从其他地方回来根据位置进行相关操作
            CodeUtil.position = 2;
            getData();
        }
    }

    /**
     * Runs on the main thread. When the event carries the refresh flag, the calendar is reloaded,
     * which also moves the selection back to index 30.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToday(EventBackToday backToday) {
        if (backToday.isFreshDate())
            presenter.getPlanCalendar();
    }

}
