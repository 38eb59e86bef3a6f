/*
 * Shows one training plan's detail screen and drives the flow for starting it. initUi resolves the
 * plan id from the launch intent, initData asks PlanPresenter for the plan, and each answer comes
 * back through onSucceed keyed by a model code: 49 fills the screen via setData, 1800 shows a VIP
 * price bar, 55 handles the plan-count limit and 56 chooses which scheduling screen opens next.
 * The tab strip and the week list keep each other in step through the stopChange and stopScroll
 * flags. The list and the bottom button are rebuilt on every reload, so repeated loads must not
 * stack views.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CheapestBean;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.ShareUtil;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.view.MaskImageView;
import com.evvevik.track.DataTagPushManager;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.plan.CoursePlanWeekAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CoursePlanDetailBean;
import uni.UNIE7FC6F0.bean.CoursePlanItemWeekBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.event.EventBackToday;
import uni.UNIE7FC6F0.event.EventRefreshPlanDetail;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.main.MainActivity;

/**
 * 课程计划
 */
public class CoursePlanActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    /**
     * View fields injected by ButterKnife from the layout returned by setContentView; init and the
     * callbacks below assume they are already bound.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share_plan)
    ImageView iv_share_plan;
    @BindView(R.id.tv_start_plan)
    TextView tvStartPlan;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.recycle_state)
    RecyclerView rvState;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_desc)
    TextView tvCourseDesc;
    @BindView(R.id.tv_plan_time)
    TextView tvPlanTime;
    @BindView(R.id.tv_plan_difficulty)
    TextView tvPlanDifficulty;
    @BindView(R.id.avatar_max)
    MaskImageView avatarMax;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;

    //会员显示
    @BindView(R.id.rlVipShow)
    RelativeLayout rlVipShow;
    @BindView(R.id.tvRunVip)
    TextView tvRunVip;
    @BindView(R.id.tvPriceShow1)
    TextView tvPriceShow1;
    /**
     * Despite its prefix this is an ImageView; case 1800 loads the cheapest offer's label icon
     * into it with Glide.
     */
    @BindView(R.id.tvPriceShow3)
    ImageView tvPriceShow3;


    private CoursePlanWeekAdapter weekAdapter;
    /**
     * Null until a model-49 response arrives, so the start button returns early while it is null;
     * each reload replaces it.
     */
    private CoursePlanDetailBean coursePlanDetailBean;
    private LinearLayoutManager layoutManager;
    /**
     * Set by the scroll listener just before it selects a tab itself, so onTabSelected only
     * restyles that tab instead of scrolling the list back; onTabSelected clears it.
     */
    private boolean stopChange = false;
    /**
     * Set by onTabSelected before a programmatic scroll, so the next onScrolled callback does not
     * reselect a tab; that callback clears it.
     */
    private boolean stopScroll = false;
    /**
     * Week groups rebuilt by setData; each entry holds a run of consecutive courses that share the
     * same byWeek value.
     */
    private List<CoursePlanItemWeekBean> weekBeans = new ArrayList<>();
    /**
     * Holds only the share-URL request, so onDestroy can dispose it.
     */
    private Disposable disposable;
    /**
     * Plan id used by every presenter request, the share request and the follow-up screens; set in
     * initUi.
     */
    private String id;
    /**
     * Codes compared against activityFrom; only PlanRecordFragment and NotStart are tested in this
     * class.
     */
    private int SpinningFragment = 0; //旋转课程界面
    private int PlanListActivity = 1; //计划列表界面
    private int PlanRecordFragment = 2; //进度历史列表界面
    private int NotStart = 3; //活动还未开始
    /**
     * Defaults to 0 (the SpinningFragment code) when no "from" extra is present.
     */
    private int activityFrom = 0;
    private IUserPreferences preferences;
    /**
     * Set when the open-VIP bar is tapped; from then on each onResume reloads the plan so its VIP
     * state is read again.
     */
    private Boolean misNotVip = false;
    /**
     * Parameter map for the share request; each tap overwrites the same three keys.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private DialogNetWork dialogNetWork; //计划数量上限弹窗

    /**
     * Ignores an empty plan id. The id goes under "PlanId", the key initUi reads whenever the
     * intent carries extras. CLEAR_TOP plus SINGLE_TOP reuse an existing instance of this screen
     * in the task instead of stacking another copy.
     */
    public static void startActivity( Activity context, String planId, int from) {
        if (TextUtils.isEmpty(planId)) return;
        Intent intent = new Intent(context, CoursePlanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PlanId", planId);
        bundle.putInt("from", from);
        intent.putExtras(bundle);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        context.startActivity(intent);
    }


    @Override
    protected int setContentView() {
        return R.layout.activity_course_plan;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.courseTrainingPlan(id);
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    protected void initUi(View rootView) {
        // With no extras, the id comes from the "id" extra, falling back to "planId", and a
        // non-empty "id" query parameter on the intent's data URI overrides both; with extras,
        // only "PlanId" is read, defaulting to an empty string.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            String planId = getIntent().getStringExtra("planId");
            id = getIntent().getStringExtra("id");
            if (TextUtils.isEmpty(id)) {
                id = planId;
            }

            Uri data = getIntent().getData();
            if (data != null) {
                String thirdId = data.getQueryParameter("id");
                if (!TextUtils.isEmpty(thirdId)) {
                    id = thirdId;
                }
            }

        } else {
            id = extras.getString("PlanId", "");
        }
        // Read after the id so that both launch paths set the source code.
        activityFrom = getIntent().getIntExtra("from",0);
        init();
    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    private void init() {
        StatusBarUtil.setAll(getWindow(), false);
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (toolbar == null) return;
            // Opacity follows how far the app bar has collapsed: an offset of -150 with a total
            // scroll range of 300 gives 0.5, so the toolbar is half-opaque white and the title and
            // icons are half tinted; fully collapsed gives 1.
            float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            if (toolbar == null) return;
            toolbar.setBackgroundColor(CommonContextUtilsKt.changeAlpha(Color.WHITE, alpha));
            tvToolbarTitle.setTextColor(CommonContextUtilsKt.changeAlpha(getResources().getColor(R.color.black_333), alpha));
            int color = CommonContextUtilsKt.changeAlpha(Color.BLACK, alpha);
            iv_back.setColorFilter(color);
            iv_share_plan.setColorFilter(color);
        });
        // Starts empty; setData fills it with week groups and a header once the plan arrives.
        weekAdapter = new CoursePlanWeekAdapter( new ArrayList<>());
        layoutManager = new LinearLayoutManager(this);
        rvState.setLayoutManager(layoutManager);
        rvState.setAdapter(weekAdapter);
        // Keeps the tab strip in step with the list. The first visible position is used directly
        // as a tab index, so only positions 0 and 1 have a tab; any later position gets a null tab
        // and the listener returns early.
        rvState.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 如果是scrollToPositon操作 不进行tab设置 避免死循环
                if (stopScroll) {
                    stopScroll = false;
                } else {
                    // 如果tab是空 return 避免空指针
                    if (tablayout == null || tablayout.getTabAt(layoutManager.findFirstVisibleItemPosition()) == null)
                        return;
                    // Example: tab 0 is selected (expected text "计划介绍") and position 1 is first
                    // visible, so the tab text "计划课程" differs and tab 1 gets selected with
                    // stopChange set, so the list is not scrolled again.
                    String tabText = "";
                    if (tablayout.getTabAt(layoutManager.findFirstVisibleItemPosition()).getCustomView() instanceof TextView) {
                        TextView tvTab = (TextView) tablayout.getTabAt(layoutManager.findFirstVisibleItemPosition()).getCustomView();
                        tabText = tvTab.getText().toString();
                    }

                    int selectedTabPosition = tablayout.getSelectedTabPosition();
                    String textExpect = selectedTabPosition == 0 ? "计划介绍" : "计划课程";
                    if (!textExpect.equals(tabText)) {
                        stopChange = true;
                        // 只改变更新时候的tab
                        tablayout.getTabAt(layoutManager.findFirstVisibleItemPosition()).select();
                    }
                }

            }
        });
        ///////////// init TabLayout /////////////
        TextView tvCustom1 = new TextView(this);
        // The first tab starts in the selected style (16sp, bold, dark) and the second in the
        // unselected style (14sp, lighter). The literal texts must match the strings compared in
        // onScrolled and onTabSelected.
        tvCustom1.setGravity(Gravity.CENTER);
        tvCustom1.setText("计划介绍");
        tvCustom1.setTextColor(getResources().getColor(R.color.black_333));
        tvCustom1.setTextSize(16);
        tvCustom1.setTypeface(Typeface.DEFAULT_BOLD);
        tablayout.addTab(tablayout.newTab().setCustomView(tvCustom1));
        TextView tvCustom2 = new TextView(this);
        tvCustom2.setGravity(Gravity.CENTER);
        tvCustom2.setText("计划课程");
        tvCustom2.setTextSize(14);
        tvCustom2.setTextColor(getResources().getColor(R.color.black_666));
        tablayout.addTab(tablayout.newTab().setCustomView(tvCustom2));
        // The listener is added after both tabs exist, so adding them fires no selection callback.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView instanceof TextView) {
                    TextView tvTabText = (TextView) customView;
                    tvTabText.setTextSize(16);
                    tvTabText.setTextColor(getResources().getColor(R.color.black_333));
                    tvTabText.setTypeface(Typeface.DEFAULT_BOLD);
                    // A selection made by the scroll listener only restyles the tab. A user
                    // selection sets stopScroll, then scrolls the introduction tab to position 0,
                    // or collapses the app bar and scrolls the courses tab to position 1.
                    if (stopChange) {
                        stopChange = false;
                    } else {
                        stopScroll = true;
                        String text = tvTabText.getText().toString();
                        if (text.equals("计划介绍")) {
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        } else {
                            appbar.setExpanded(false);
                            layoutManager.scrollToPositionWithOffset(1, 0);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView instanceof TextView) {
                    TextView tvTabText = (TextView) customView;
                    tvTabText.setTextSize(14);
                    tvTabText.setTypeface(Typeface.DEFAULT);
                    tvTabText.setTextColor(getResources().getColor(R.color.black_666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Clicks on these four views are handled in setOnClick.
        tvStartPlan.setOnClickListener(this);
        iv_share_plan.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tvRunVip.setOnClickListener(this);
    }

    @Override
    protected void setOnClick(View v) {
        // Fetched here as well because initBottomButton, which also sets it, is skipped when the
        // VIP price bar is shown instead.
        if (preferences == null) {
            preferences = PreferenceManager.getInstance().getUserPreferences();
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share_plan:
                //分享
                hashMap.put("url", AppConstant.INSTANCE.getURL_SHARE_PLAN_DETAIL_PARAM());
                hashMap.put("type", 2);
                hashMap.put("id", id);
                disposable = ApiEngine.getInstance().getApiService().getShareUrl(hashMap)
                        .compose(RxSchedulers.switchThread())
                        .subscribeWith(new BaseObserver<BaseResponse>() {
                            /**
                             * 请求成功，处理返回数据
                             *
                             * @param response 返回数据
                             */
                            @Override
                            protected void onSuccess(BaseResponse response) {
                                if (response.getStatus() == 200)
                                    dialogShow((String) response.getData());
                                else CommonContextUtilsKt.toast(response.getMessage());
                            }

                            @Override
                            protected void onFailure(String msg) {
                                CommonContextUtilsKt.toast(msg);
                            }
                        });
                break;

            case R.id.tvRunVip:
                // Setting this flag makes onResume reload the plan after the VIP page closes. The
                // local map shadows the share-parameter field and only carries the plan id for the
                // tracking event.
                misNotVip = true;
                HashMap<String,Object> hashMap = new HashMap<String,Object>();
                hashMap.put("id",id);
                DataTagPushManager.Companion.getInstance().click("btn_plan_detail_vip_open",hashMap);
                new RouterConstant.RouterVIPActivity().go(this, 10, (resultCode, data) -> null);
                break;
            case R.id.tv_start_plan:
                // The button does nothing until the plan has loaded, and nothing when the screen
                // was opened with the NotStart code.
                if (coursePlanDetailBean == null) {
                    return;
                }
                //开始计划
                if (activityFrom == NotStart){
                    return;
                }
                // For a plan not yet opened, a VIP-only plan sends a non-VIP user to the VIP page.
                // Otherwise the plan limit is checked, and its answer (model 55) leads on to the
                // time-slot check (model 56).
                if (coursePlanDetailBean.getHasOpenPlan() == 0) {  //点击开通计划
                    if (coursePlanDetailBean.getIsVip() == 1) {
                        if (preferences.getVIP() == 0) { //没有开通VIP，跳转会员页
                            new RouterConstant.RouterVIPActivity().go(this, 10, null);
                            DataTagPushManager.Companion.getInstance().click("btn_plan_detail_vip");
                            return;
                        }
                    }
                    presenter.getCoursePlanMax();
                    DataTagPushManager.Companion.getInstance().click("btn_plan_detail_open");
                } else {
                    //回到首页
                    EventBus.getDefault().post(new EventBackToday(true));
                    EventBus.getDefault().post(1);
                    setIntent(MainActivity.class);
                    String action = (coursePlanDetailBean.getStatus() == 2 ? "btn_plan_detail_report" : "btn_plan_detail_continue");
                    DataTagPushManager.Companion.getInstance().click(action);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onSucceed(BaseResponse result) {
        // Every presenter success lands here; the model code tells which request answered, and
        // codes not listed are ignored.
        switch (result.getModel()) {
            case 49:  //计划详情
                coursePlanDetailBean = (CoursePlanDetailBean) result.getData();
                setData();
                break;
            case 1800: //最低价会员套餐
                CheapestBean cheapestBean = (CheapestBean) result.getData();
                // Swaps the start button for the VIP price bar. The price text joins the discount
                // price and period, so a price of 18 with period P reads "¥18/P".
                tvStartPlan.setVisibility(View.GONE);
                rlVipShow.setVisibility(View.VISIBLE);
                Glide.with(this).load(cheapestBean.getLabelIcon()).into(tvPriceShow3);
                tvPriceShow1.setText("¥" + cheapestBean.getDiscountPrice() + "/" + cheapestBean.getPricingPeriod());
                break;
            case 55:  //计划数量限制
                // Data true means the plan limit is reached: the dialog's continue action posts
                // EventBackToday(false) and 1, then opens MainActivity. False goes on to the
                // time-slot check. Null data does nothing.
                if (result.getData() != null) {
                    //计划数量已达上限
                    if ((boolean) result.getData()) {
                        dialogNetWork = new DialogNetWork.Builder()
                                .setContent("你参加的训练计划数量已经达上限，请先退出原有计划，再添加新计划")
                                .setReturn("取消")
                                .setContinue("去退出")
                                .Build(this, () -> {
                                    // 去退出  跳到首页
                                    EventBus.getDefault().post(new EventBackToday(false));
                                    EventBus.getDefault().post(1);
                                    setIntent(MainActivity.class);
                                });
                        dialogNetWork.show();
                    } else {
                        //未超出限制最大数量
                        presenter.getPlanHasLive(id);
                    }
                }
                break;

            case 56://计划是否含有时间段
                // True opens hour-based scheduling with an empty second argument; false opens
                // date-based scheduling. Both receive the plan id and false.
                if ((boolean) result.getData()) {
                    MakePlanHourActivity.startActivity(this, id, "", false);
                }else {
                    MakePlanDateActivity.startActivity(this, id ,  false);
                }

                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reloads after the VIP bar was tapped, so returning from the VIP page refreshes the
        // button and price state.
        if (misNotVip) {
            presenter.courseTrainingPlan(id);
        }
    }

    private void setData() {
        if (coursePlanDetailBean != null) {
            Glide.with(this).load(coursePlanDetailBean.getMainFigure()).into(avatarMax);
            // A non-zero vipType reveals the tvVip label and formats it for that type.
            if (coursePlanDetailBean.getVipType() != 0) {
                TextView tvVip = findViewById(R.id.tvVip);
                tvVip.setVisibility(View.VISIBLE);
                CommonContextUtilsKt.formatVipCourseLabel(tvVip, coursePlanDetailBean.getVipType(), false, 0, null);
            }
        }

        // Darkens the cover image with a translucent mask (alpha 0x50) so the white text over it
        // stays readable.
        avatarMax.setMaskColor(Color.parseColor("#50050720"));
        avatarMax.showMask();
        tvToolbarTitle.setText(coursePlanDetailBean.getTitle());
        tvCourseName.setText(coursePlanDetailBean.getTitle());
        tvCourseDesc.setText(coursePlanDetailBean.getSubtitle());
        tvPlanTime.setText(coursePlanDetailBean.getPlanningCycleName());
        // The difficulty id is prefixed with "M", e.g. id 3 shows "M3".
        tvPlanDifficulty.setText(MessageFormat.format("M{0}", coursePlanDetailBean.getDifficultyId()));
        // Tags are cleared first because setData runs again on every reload.
        llTags.removeAllViews();
        for (int i = 0; i < coursePlanDetailBean.getCourseTagList().size(); i++) {
            int padding5 = DisplayUtil.dp2px(6);
            int padding2 = DisplayUtil.dp2px(3);
            TextView tvTag = new TextView(this);
            tvTag.setPadding(padding5, padding2, padding5, padding2);
            tvTag.setBackgroundResource(R.drawable.shape_plan_tag);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DisplayUtil.dp2px(8);
            tvTag.setLayoutParams(params);
            tvTag.setText(coursePlanDetailBean.getCourseTagList().get(i).getName());
            tvTag.setTextSize(10);
            tvTag.setTextColor(Color.parseColor("#ffffff"));
            llTags.addView(tvTag);
        }

        // A VIP-only plan, a non-VIP user and a member VIP type other than 30 together fetch the
        // cheapest offer, answered as 1800, which shows the price bar. Any other case sets up the
        // normal start button.
        if (coursePlanDetailBean.getIsVip() == 1 && PreferenceManager.getInstance().getUserPreferences().getVIP() == 0 && CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().getVipType() != 30) {
            presenter.getCheapestOffer();
        } else {
            initBottomButton();
        }


        // 按周分组课程
        weekBeans.clear();
        // Data and header are cleared before regrouping so reloads from onResume or
        // EventRefreshPlanDetail do not duplicate weeks or headers.
        weekAdapter.getData().clear();
        weekAdapter.removeAllHeaderView();
        weekAdapter.notifyDataSetChanged();
        for (int i = 0; i < coursePlanDetailBean.getCoursePlanAssociatedList().size(); i++) {
            // A new group starts whenever byWeek differs from the last group. Weeks [1,1,2,2,2,3]
            // give three groups of 2, 3 and 1 courses, while [1,2,1] gives three groups because
            // only adjacent courses merge.
            if (i == 0 || coursePlanDetailBean.getCoursePlanAssociatedList().get(i).getByWeek() != weekBeans.get(weekBeans.size() - 1).getByWeek()) {
                CoursePlanItemWeekBean coursePlanItemWeekBean =
                        new CoursePlanItemWeekBean(coursePlanDetailBean.getCoursePlanAssociatedList().get(i).getByWeek());
                weekBeans.add(coursePlanItemWeekBean);
            }
            weekBeans.get(weekBeans.size() - 1).getBeans().add(coursePlanDetailBean.getCoursePlanAssociatedList().get(i));
        }

        // 只有一周时默认展开
        if (weekBeans.size() == 1) {
            // A plan with exactly one week shows its courses expanded.
            weekBeans.get(0).setOpen(true);
        }
        weekAdapter.addData(weekBeans);
        // The header is added after the week data; tab 0 scrolls to position 0 and tab 1 to
        // position 1.
        weekAdapter.addHeaderView(createHeader());
    }


    /**
     * 底部按钮
     */
    private void initBottomButton() {
        // Sets preferences for setOnClick. The checks run in order: a record-screen launch of a
        // plan with onlineStatus 3 shows the training report; an opened plan shows either the
        // not-started notice for NotStart or continue training; an unopened plan shows either the
        // VIP unlock label (VIP-only plan, non-VIP user) or start training.
        preferences = PreferenceManager.getInstance().getUserPreferences();
        if (activityFrom == PlanRecordFragment && coursePlanDetailBean.getOnlineStatus() == 3){
            tvStartPlan.setText("训练报告");
            tvStartPlan.setTextColor(Color.parseColor("#ffffff"));
            tvStartPlan.setBackgroundColor(getResources().getColor(R.color.theme_color_new));
            return;
        }
        if (coursePlanDetailBean.getHasOpenPlan() == 1) {
            if (activityFrom == NotStart){
                tvStartPlan.setText("活动还未正式开始，请耐心等待");
                tvStartPlan.setTextColor(Color.parseColor("#ffffff"));
                tvStartPlan.setBackgroundColor(getResources().getColor(R.color.theme_color_new));
                return;
            }
            tvStartPlan.setText("继续训练");
            tvStartPlan.setTextColor(Color.parseColor("#ffffff"));
            tvStartPlan.setBackgroundColor(getResources().getColor(R.color.theme_color_new));
        } else {
            if (coursePlanDetailBean.getIsVip() == 1 && preferences.getVIP() == 0) {
                tvStartPlan.setText("开通会员解锁计划");
                tvStartPlan.setTextColor(Color.parseColor("#672F15"));
                tvStartPlan.setBackground(getResources().getDrawable(R.drawable.shape_plan_open_vip));
            } else {
                tvStartPlan.setText("开启训练");
                tvStartPlan.setTextColor(Color.parseColor("#ffffff"));
                tvStartPlan.setBackgroundColor(getResources().getColor(R.color.theme_color_new));
            }

        }
        // Undoes the 1800 layout by showing the button and hiding the price bar; the two early
        // returns above leave both visibilities as they were.
        tvStartPlan.setVisibility(View.VISIBLE);
        rlVipShow.setVisibility(View.GONE);
    }


    private View createHeader() {
        // Inflated without a parent; the adapter places it as the list header.
        View view = getLayoutInflater().inflate(R.layout.header_plan, null, false);
        ///////////// header init /////////////
        TextView tvTrainIntroduction = view.findViewById(R.id.tv_train_introduction);
        TextView tvTrainAdvice = view.findViewById(R.id.tv_train_advice);
        LinearLayout llImageContainer = view.findViewById(R.id.ll_images);
        tvTrainIntroduction.setText(coursePlanDetailBean.getIntroduction());
        tvTrainAdvice.setText(coursePlanDetailBean.getAdvice());
        // Each comma-separated entry gets its own ImageView loaded at original size. An empty
        // string still yields one entry, and so one image view.
        String[] split = coursePlanDetailBean.getGraphicDetails().split(",");

        for (String url : split) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            innerParams.topMargin = DisplayUtil.dp2px(12);
            RequestOptions options = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL);
            Glide.with(this).load(url).apply(options).into(iv);
            // adjustViewBounds lets each image's height follow its own aspect ratio inside the
            // wrap-content layout.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setAdjustViewBounds(true);
            llImageContainer.addView(iv);
        }

        return view;
    }

    public void dialogShow(String shareUrl) {
        // Shares the plan title with the URL from the share request, then logs the shared
        // share-button event; it needs the plan to be loaded.
        ShareUtil.INSTANCE.share(CoursePlanActivity.this, coursePlanDetailBean.getTitle(),
                "", shareUrl, "");
        DataTagPushManager.Companion.getInstance().click("btn_all_share");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToday(EventRefreshPlanDetail recordInfo) {
        presenter.courseTrainingPlan(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the share request stops its callback from showing a share dialog or toast
        // after the screen is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private String getUnit(int period) {
        // Maps a period code to a unit: 1 month, 2 quarter, 3 year, 4 day; any other value,
        // including 0, means half a year.
        switch (period) {
            case 1:
                return "月";
            case 2:
                return "季";
            case 3:
                return "年";
            case 4:
                return "日";

            default:
                return "半年";
        }

    }

}
