/*
 * Shows one of several list screens chosen by a mode string: theme courses, theme plans,
 * personalised recommendations, or a plan list that can be filtered by equipment. initUi reads the
 * mode, theme id and equipment id from the extras. A deep link can override the theme id and set
 * the mode from its type parameter, and initUi then picks the adapter and request set-up for that
 * mode. getData sends that mode's presenter request, and onSucceed branches on the response model
 * to fill the matching adapter, set the title and cover, or build the equipment filter row. The
 * header share button fetches a share link for the theme through its own request, which onDestroy
 * disposes.
 */
package uni.UNIE7FC6F0.view.main;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.ShareUtil;
import com.evvevik.common.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.EquipNameAdapter;
import uni.UNIE7FC6F0.adapter.live.ItemMeritAdapter;
import uni.UNIE7FC6F0.adapter.live.RecommendCourseForUAdapter;
import uni.UNIE7FC6F0.adapter.plan.ThemePlanListAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CoursePlanListBean;
import uni.UNIE7FC6F0.bean.CourseRecommendForUBean;
import uni.UNIE7FC6F0.bean.EquipmentNameBean;
import uni.UNIE7FC6F0.bean.PlanMainBean;
import uni.UNIE7FC6F0.bean.ThemeCourseListBean;
import uni.UNIE7FC6F0.bean.ThemePlanListBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.plan.CoursePlanActivity;
import uni.UNIE7FC6F0.views.NetErrorView;

public class RecommendCourseActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.srl_recommend_course)
    SmartRefreshLayout srl_recommend_course;
    @BindView(R.id.recommend_course_rv)
    RecyclerView recommend_course_rv;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.ll_content)
    FrameLayout ll_content;
    /**
     * Mode values for fromType; any value without its own case, PLAN_LIST included, gets the
     * plan-list handling in both initUi and getData.
     */
    public static final String PLAN_LIST = "PLAN_LIST";
    public static final String RECOMMEND_FOR_U = "RECOMMEND_FOR_U";
    public static final String THEME_PLAN = "THEME_PLAN";
    public static final String THEME_COURSE = "THEME_COURSE";
    /**
     * Treated exactly like THEME_COURSE in initUi and getData.
     */
    public static final String WEBVIEW = "WebViewActivity";
    private ItemMeritAdapter meritAdapter;
    private RecommendCourseForUAdapter recommendForUAdapter;
    private ThemePlanListAdapter themePlanListAdapter;
    private NetErrorView netErrorView;
    private final HashMap<String, Object> paramMap = new HashMap<>();
    private String fromType;
    private EquipNameAdapter equipmentAdapter;
    private int pager = 1;
    /**
     * Sent as themeId in course and plan modes, and as the id in the share request.
     */
    private String theme_id;
    private long equipmentTime;
    /**
     * Used only by the recommendation request.
     */
    private String equipmentId;
    /**
     * Set only from a deep link and passed straight to the plan-list request; otherwise it stays
     * null.
     */
    private String isVip = null;
    /**
     * Taken from the first row of a page-1 result or fixed per mode, and also used as the title of
     * shared content.
     */
    private String title;
    private String cover;
    /**
     * Parameters for the share-link request, overwritten on each share tap.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Latest share request; a new tap replaces the reference, and onDestroy disposes it if it is
     * still running.
     */
    private Disposable disposable;
    /**
     * Checked equipment ids, serialized to JSON for each plan-list request.
     */
    private List<Integer> equipNames = new ArrayList<>();

    @Override
    protected void initUi(View v) {
        loadResult(true);
        recommend_course_rv.setLayoutManager(new LinearLayoutManager(this));
        recommend_course_rv.setNestedScrollingEnabled(false);
        //课程列表
        meritAdapter = new ItemMeritAdapter(R.layout.history_rv_item, new ArrayList<>());
        meritAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailBean courseDetailBean = meritAdapter.getData().get(position);
            new RouterConstant.RouterCourseDetailActivity().go(this, courseDetailBean.getId());
        });
        //计划列表
        themePlanListAdapter = new ThemePlanListAdapter(new ArrayList<>());
        themePlanListAdapter.setOnItemClickListener((adapter, view, position) ->
                CoursePlanActivity.startActivity(this,
                        themePlanListAdapter.getData().get(position).getId(), 0));
        //为你推荐列表
        recommendForUAdapter = new RecommendCourseForUAdapter();
        recommendForUAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseRecommendForUBean recommendBean = recommendForUAdapter.getData().get(position);
            new RouterConstant.RouterCourseDetailActivity().go(this, recommendBean.getId());
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromType = extras.getString("formType");
            theme_id = extras.getString("theme_id");
            equipmentId = extras.getString("equipmentId");
        }

        // A deep link overrides the extras; a type other than 0 or 1, including a missing one,
        // falls back to the plan list.
        Uri deepUri = getIntent().getData();
        if (deepUri != null) {
            theme_id = deepUri.getQueryParameter("id");
            String type = deepUri.getQueryParameter("type");
            isVip = deepUri.getQueryParameter("isVip");
            if ("0".equals(type)) {//单节课程
                fromType = THEME_COURSE;
            } else if ("1".equals(type)) {//训练计划
                fromType = THEME_PLAN;
            } else {
                fromType = PLAN_LIST;
            }
        }
        paramMap.put("size", 10);
        paramMap.put("current", pager);
        // No mode means nothing to load, so the screen closes before any request is made.
        if (fromType == null) {
            finish();
            return;
        }
        // Each mode picks its adapter, and the course and plan modes fix themeId in paramMap for
        // every later request.
        switch (fromType) {
            case THEME_COURSE:
            case WEBVIEW:
                paramMap.put("themeId", theme_id);
                recommend_course_rv.setAdapter(meritAdapter);
                break;
            case RECOMMEND_FOR_U:
                recommend_course_rv.setAdapter(recommendForUAdapter);
                break;
            case THEME_PLAN:
                paramMap.put("themeId", theme_id);
                recommend_course_rv.setAdapter(themePlanListAdapter);
                break;
            // Plan-list mode hides the cover, shows the equipment filter row and requests its
            // names; the share button hidden here is made visible again below, because this mode
            // is not RECOMMEND_FOR_U.
            default:
                imageView.setVisibility(View.GONE);
                rv_type.setVisibility(View.VISIBLE);
                head_right_ll.setVisibility(View.GONE);
                presenter.getEquipNameList();
                recommend_course_rv.setAdapter(themePlanListAdapter);
                break;
        }
        // Every mode except recommendations gets a share button, whose clicks go to setOnClick.
        if (!TextUtils.equals(fromType, RECOMMEND_FOR_U)) {
            showRight(R.mipmap.icon_info_share_black, R.string.empty_content);
            head_right_ll.setVisibility(View.VISIBLE);
            head_right_ll.setOnClickListener(this);
        }

        srl_recommend_course.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            paramMap.put("current", pager);
            getData();
        });
        srl_recommend_course.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increments to request the next page; onFail steps it back if the load fails.
            paramMap.put("current", ++pager);
            getData();
        });
        getData();

    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_ll:
                // Share type 2 plus the theme id asks the server for a link; on success the
                // returned string is shared under the current title.
                hashMap.put("url", AppConstant.INSTANCE.getURL_SHARE_THEME_PARAM());
                //主题的分享，type传2
                hashMap.put("type", 2);
                hashMap.put("id", theme_id);
                disposable = ApiEngine.getInstance().getApiService().getShareUrl(hashMap)
                        .compose(RxSchedulers.switchThread())
                        .subscribeWith(new BaseObserver<BaseResponse>() {
                            @Override
                            protected void onSuccess(BaseResponse response) {
                                if (response.getStatus() == 200) {
                                    ShareUtil.INSTANCE.share(RecommendCourseActivity.this, title, "", (String) response.getData(), "");
                                } else {
                                    CommonContextUtilsKt.toast(response.getMessage());
                                }
                            }

                            @Override
                            protected void onFailure(String error) {
                                CommonContextUtilsKt.toast(error);
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        // The error view appears only when all three lists are empty, so a failed page load keeps
        // any rows already shown.
        if (meritAdapter.getData().isEmpty() && themePlanListAdapter.getData().isEmpty()
                && recommendForUAdapter.getData().isEmpty()) {
            if (netErrorView == null) {
                netErrorView = new NetErrorView(this);
                netErrorView.setOnClickListener(view -> getData());
            }
            ll_content.removeView(netErrorView);
            ll_content.addView(netErrorView);
        }
        // Only a failed load-more rolls the page back, e.g. a failed request for page 3 returns
        // pager and current to 2; a failed refresh leaves the page alone.
        if (srl_recommend_course.isLoading()) {
            paramMap.put("current", --pager);
        }
        CommonContextUtilsKt.toast(msg);
        srl_recommend_course.finishRefresh();
        srl_recommend_course.finishLoadMore(false);
    }

    @Override
    public void onSucceed(BaseResponse response) {
        ll_content.removeView(netErrorView);
        if (response.getStatus() == 200) {
            //列表数据
            switch (response.getModel()) {
                //课程
                case 32:
                    ThemeCourseListBean courseListBean = (ThemeCourseListBean) response.getData();
                    // The page number from the server decides whether rows are replaced or
                    // appended.
                    pager = courseListBean.getCurrent();
                    List<CourseDetailBean> meritList = courseListBean.getRecords();
                    srl_recommend_course.finishRefresh();
                    srl_recommend_course.finishLoadMore();
                    if (pager == 1) {
                        meritAdapter.getData().clear();
                        meritAdapter.notifyDataSetChanged();
                        // Title and cover come from the first course of page 1; an empty first
                        // page leaves them unchanged.
                        if (!meritList.isEmpty()) {
                            title = meritList.get(0).getName();
                            cover = meritList.get(0).getCover();
                            initThemeTitleAndCover();
                        }
                    }
                    if (meritList.size() == 0) {
                        srl_recommend_course.finishLoadMoreWithNoMoreData();
                    }
                    meritAdapter.addData(meritList);
                    break;
                //计划
                case 50:
                    // The cover is never set in plan-list mode, so initThemeTitleAndCover keeps
                    // the image hidden and shows only the fixed title.
                    CoursePlanListBean planMainListBean = (CoursePlanListBean) response.getData();
                    pager = planMainListBean.getCurrent();
                    List<PlanMainBean> planMainList = planMainListBean.getRecords();
                    srl_recommend_course.finishRefresh();
                    srl_recommend_course.finishLoadMore();
                    if (pager == 1) {
                        themePlanListAdapter.getData().clear();
                        themePlanListAdapter.notifyDataSetChanged();
                        title = "训练计划";
                        initThemeTitleAndCover();
                    }
                    if (planMainList.size() == 0) {
                        srl_recommend_course.finishLoadMoreWithNoMoreData();
                    }
                    themePlanListAdapter.addData(planMainList);
                    break;
                //为你推荐
                case 315:
                    // getData sends no page number for this mode, so each refresh or load-more
                    // fetches a whole list that replaces the current rows.
                    List<CourseRecommendForUBean> data = (List<CourseRecommendForUBean>) response.getData();
                    recommendForUAdapter.setList(data);
                    srl_recommend_course.finishRefresh();
                    srl_recommend_course.finishLoadMore();
                    title = "为你推荐";
                    initThemeTitleAndCover();
                    break;
                case 81:
                    // Theme plans, titled with the theme name and cover of the first plan on page
                    // 1.
                    ThemePlanListBean courseBean = (ThemePlanListBean) response.getData();
                    pager = courseBean.getCurrent();
                    List<PlanMainBean> themePlaList = courseBean.getRecords();
                    srl_recommend_course.finishRefresh();
                    srl_recommend_course.finishLoadMore();
                    if (pager == 1) {
                        themePlanListAdapter.getData().clear();
                        themePlanListAdapter.notifyDataSetChanged();
                        if (!themePlaList.isEmpty()) {
                            title = themePlaList.get(0).getThemeName();
                            cover = themePlaList.get(0).getThemeCover();
                            initThemeTitleAndCover();
                        }
                    }
                    if (themePlaList.size() == 0) {
                        srl_recommend_course.finishLoadMoreWithNoMoreData();
                    }
                    themePlanListAdapter.addData(themePlaList);
                    break;

                case 82:
                    List<EquipmentNameBean> equipmentNameBeans = (List<EquipmentNameBean>) response.getData();
                    equipmentAdapter = new EquipNameAdapter(R.layout.item_equipment_type, equipmentNameBeans);
                    rv_type.setNestedScrollingEnabled(false);
                    rv_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    rv_type.setAdapter(equipmentAdapter);
                    equipmentAdapter.setOnItemClickListener((adapter, view, position) -> {
                        long currentTime = System.currentTimeMillis();
                        // Taps within 500 ms of the last accepted tap are ignored, e.g. a tap 300
                        // ms after the last one does nothing.
                        if (currentTime - equipmentTime > 500) {
                            equipmentTime = currentTime;
                            CheckBox checkBox = view.findViewById(R.id.type_cb);
                            checkBox.setChecked(!checkBox.isChecked());
                            if (checkBox.isChecked()) {
                                equipNames.add(Integer.valueOf(equipmentNameBeans.get(position).getId()));
                            } else {
                                // lastIndexOf returns an int, so this calls remove(int) and
                                // removes the entry at that position.
                                equipNames.remove(equipNames.lastIndexOf(Integer.valueOf(equipmentNameBeans.get(position).getId())));
                            }
                            equipmentAdapter.getItem(position).setCheck(checkBox.isChecked());
                            // The plan-list request takes pager and equipNames directly rather
                            // than from paramMap, so resetting pager is enough to reload page one
                            // with the new filter.
                            pager = 1;
                            getData();
                        }
                    });
                    break;

            }
        } else {
            CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
        }
    }

    /**
     * Loads the cover into the header image, or hides the image when there is no cover, then shows
     * the title with a back arrow.
     */
    private void initThemeTitleAndCover() {
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).apply(Utils.getGlideOptions(this)).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        showBackArrow(title);
    }

    private void getData() {
        switch (fromType) {
            case RECOMMEND_FOR_U:
                // The map is cleared and refilled, so any size, current or themeId entries are
                // dropped for this mode.
                paramMap.clear();
                paramMap.put("limit", 10);
                paramMap.put("equipmentId", equipmentId);
                presenter.getRecommendForU(paramMap);
                break;
            case THEME_COURSE:
            case WEBVIEW:
                presenter.getThemeCourseList(paramMap);
                break;
            case THEME_PLAN:
                presenter.getThemePlanList(paramMap);
                break;
            default:
                // Sends pager, a page size of 10, the checked ids as a JSON array such as [3,7],
                // and isVip, without using paramMap.
                presenter.mainCoursePlanUserAssociatedPage(pager, 10, JSON.toJSONString(equipNames), isVip);
                break;
        }

    }


    @Override
    protected int setContentView() {
        return R.layout.activity_recommend_course;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a share request that is still running, so its callback does not run after the
        // activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
