/*
 * Shows, for one equipment type, a banner carousel, a horizontal strip of training plans and a
 * paged list of recommended courses, all loaded through CoursePresenter. getData sends the
 * requests, and onSucceed handles the replies by model value: 2 is a course page, 12 is banners,
 * 21 is news turned into banners, and 50 is plans. The carousel is rebuilt whenever banners or
 * news arrive, with news items first. pager is shared by pull-down refresh, load-more and
 * onSucceed, and always holds the page number the server last reported.
 */
package uni.UNIE7FC6F0.view.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.Utils;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.CourseHistoryAdapter;
import uni.UNIE7FC6F0.adapter.MainPlanAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.BannerBean;
import uni.UNIE7FC6F0.bean.BannerNewBean;
import com.evvevik.common.bean.CourseDetailBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.bean.CoursePlanListBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.PlanMainBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.utils.IntentApp;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.plan.CoursePlanActivity;
import uni.UNIE7FC6F0.view.plan.PlanListActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class OtherFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.spinning_recommend_drill)
    RecyclerView spinning_recommend_drill;

    @BindView(R.id.spinning_ns)
    NestedScrollView spinning_ns;

    @BindView(R.id.srl_main)
    SmartRefreshLayout srl_main;

    @BindView(R.id.ll_train_plan)
    LinearLayout ll_train_plan;

    @BindView(R.id.tv_train_plan_more)
    TextView tv_train_plan_more;

    @BindView(R.id.rv_train_plan)
    RecyclerView rv_train_plan;

    @BindView(R.id.recommend_more_tv)
    TextView recommend_more_tv;

    @BindView(R.id.xbanner)
    XBanner xbanner;

    private MainPlanAdapter planAdapter;
    /**
     * This same list object is handed to planAdapter, and the model 50 branch refills it in place.
     */
    private List<PlanMainBean> planMainBeans = new ArrayList<>();

    private CourseHistoryAdapter recommendAdapter;
    /**
     * Stays "" when the no-argument constructor is used. In that case type stays empty and every
     * course request sends an empty equipmentIds list.
     */
    private String equipmentId = "";
    /**
     * One map is reused by getData and load-more, so each request overwrites all three keys.
     */
    private HashMap<String, Object> hashMap1 = new HashMap<>();
    private int pager = 1;
    private IUserPreferences preferences;
    /**
     * Holds at most the one equipment id added in initUi, and is sent as equipmentIds.
     */
    private final List<String> type = new ArrayList<>();
    private EquipmentTypeBean bean;

    public OtherFragment() {
    }

    public OtherFragment(EquipmentTypeBean bean) {
        this.bean = bean;
        // The id is read at construction, so a null bean throws here.
        equipmentId = bean.getId();
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initUi() {
        if (!TextUtils.isEmpty(equipmentId)) {
            type.add(equipmentId);
        }
        preferences = PreferenceManager.getInstance().getUserPreferences();
        recommendAdapter = new CourseHistoryAdapter(R.layout.history_rv_item, new ArrayList<>());
        spinning_recommend_drill.setLayoutManager(new LinearLayoutManager(getContext()));
        spinning_recommend_drill.setAdapter(recommendAdapter);
        // The cast assumes every item in recommendAdapter is a CourseDetailBean. The tapped course
        // id opens in a web view along with ApiEngine.CourseInfo.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> setIntent(WebViewActivity.class, new WebBean(((CourseDetailBean) adapter.getData().get(position)).getId(), ApiEngine.CourseInfo)));
        //下拉刷新
        srl_main.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 means the reply takes the pager == 1 branch in onSucceed, which
            // clears the old rows.
            pager = 1;
            getData();
        });
        //上拉加载
        srl_main.setOnLoadMoreListener(refreshLayout -> {
            // This requests the page after pager, so after page 1 it asks for page 2. hashMap1 is shared
            // with getData, so every key is rewritten before each request.
            hashMap1.put("size", 10);
            hashMap1.put("current", pager + 1);
            hashMap1.put("equipmentIds", type);
            presenter.getCourseList(hashMap1, 2);
        });

        planAdapter = new MainPlanAdapter(planMainBeans);
        rv_train_plan.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_train_plan.setAdapter(planAdapter);
        planAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the tapped plan by id, with 0 as the extra argument.
            CoursePlanActivity.startActivity(getActivity(), planAdapter.getData().get(position).getId(), 0);
        });
        xbanner.setOnItemClickListener((banner, model, view, position) -> {
            if (model instanceof BannerBean) {
                // Any banner model that is not a BannerBean is ignored.
                IntentApp.bannerIntent(getActivity(), (BannerBean) model);
            }
        });
        tv_train_plan_more.setOnClickListener(this);
        recommend_more_tv.setOnClickListener(this);
        // Runs the first load as soon as the views are set up.
        getData();
    }

    public void getData() {
        // Clearing news first stops a refresh from repeating the news entries. The banner list is
        // kept until a model 12 reply replaces it.
        news.clear();
        hashMap1.put("size", 10);
        hashMap1.put("current", pager);
        hashMap1.put("equipmentIds", type);
        // onSucceed treats a model 2 reply as a CourseListBean page.
        presenter.getCourseList(hashMap1, 2);
        presenter.getBannerList(equipmentId, "1");
        //加载图片
        xbanner.loadImage((XBanner.XBannerAdapter) (banner, model, view, position) -> {
            Glide.with((Context) context).load(((BannerBean) model).getImage()).apply(Utils.getGlideOptions(context)).into((ImageView) view);
        });
        // The model 50 branch hides the "more" link when fewer than 3 plans come back.
        presenter.mainCoursePlanUserAssociatedPage(1, 3, equipmentId);
    }

    /**
     * The last banner list from a model 12 reply; it is combined with news each time either one
     * arrives.
     */
    private List<BannerBean> banner = new ArrayList<>();
    /**
     * Filled from model 21 replies and emptied only at the start of getData.
     */
    private List<BannerBean> news = new ArrayList<>();

    @Override
    public void onFail(String msg) {
        XToast.normal(App.getContext(), msg).show();
        // A failure can come from either a refresh or a load-more, so both indicators are stopped.
        srl_main.finishRefresh();
        srl_main.finishLoadMore();
    }

    @Override
    public void onSucceed(BaseResponse data) {
        if (data.getStatus() == 200) {
            if (data.getModel() == 2) {
                CourseListBean obj = (CourseListBean) data.getData();
                // The server's current page becomes the new pager. For example, with pager 1 a
                // load-more asks for page 2; the reply reports 2, so pager becomes 2 and the next
                // load-more asks for page 3.
                pager = obj.getCurrent();
                // Page 1 means a refresh or the first load, so the old rows are dropped before the
                // new ones are added.
                if (pager == 1) {
                    srl_main.finishRefresh();
                    recommendAdapter.getData().clear();
                    recommendAdapter.notifyDataSetChanged();
                } else {
                    // An empty page after page 1 marks the end of the list, so the footer reports
                    // that there is no more data.
                    if (obj.getRecords().size() == 0) {
                        srl_main.finishLoadMoreWithNoMoreData();
                    } else {
                        srl_main.finishLoadMore();
                    }
                }
                recommendAdapter.addData(obj.getRecords());
            } else if (data.getModel() == 12) {
                // Binding sets xbanner to null on unbind, so a reply that arrives after the views
                // are gone is dropped.
                if (xbanner == null) {
                    return;
                }
                banner = (List<BannerBean>) data.getData();
                List<BannerBean> arrayList = new ArrayList<>();
                arrayList.addAll(news);
                arrayList.addAll(banner);
                xbanner.setBannerData(arrayList);
                // The carousel is hidden when there is nothing in it to show.
                xbanner.setVisibility(xbanner.getRealCount() <= 0 ? View.GONE : View.VISIBLE);

            } else if (data.getModel() == 21) {
                if (xbanner == null) {
                    return;
                }
                BannerNewBean b = (BannerNewBean) data.getData();
                for (BannerNewBean.Records r : b.getRecords()) {
                    // Each news record is mapped field by field into a BannerBean so it can share
                    // the carousel with the banners.
                    news.add(new BannerBean(r.getEquipTypeId(), r.getTitle(), r.getImage(), r.getLinkType(), r.getLinkContent()));
                }
                List<BannerBean> arrayList = new ArrayList<>();
                arrayList.addAll(news);
                arrayList.addAll(banner);
                xbanner.setBannerData(arrayList);
                xbanner.setVisibility(xbanner.getRealCount() <= 0 ? View.GONE : View.VISIBLE);

            } else if (data.getModel() == 50) {
                //首页课程安排列表
                tv_train_plan_more.setVisibility(((CoursePlanListBean) data.getData()).getRecords().size() < 3 ? View.GONE : View.VISIBLE);
                // The list is refilled in place rather than reassigned, because planAdapter was
                // built with this list object.
                planMainBeans.clear();
                planMainBeans.addAll(((CoursePlanListBean) data.getData()).getRecords());
                // The whole plan section is hidden when no plans came back.
                ll_train_plan.setVisibility(planMainBeans.size() < 1 ? View.GONE : View.VISIBLE);
                planAdapter.notifyDataSetChanged();
            }
        } else if (data.getStatus() == 401 || data.getStatus() == 403) {
            // On 401 or 403 the indicators are stopped, and the user is sent to login only if a
            // token is stored.
            srl_main.finishRefresh();
            srl_main.finishLoadMore();
            if (!TextUtils.isEmpty(preferences.getUserToken())) {
                XToast.normal(App.getContext(), data.getMessage()).show();
                setIntent(LoginAutoActivity.class);
            }
        } else {
            // For any other status, both indicators are stopped and the server message is shown.
            srl_main.finishRefresh();
            srl_main.finishLoadMore();
            XToast.normal(App.getContext(), data.getMessage()).show();
        }
    }

    @Override
    protected void setOnClick(View view) {
        // Only these two views are registered with this fragment as their click listener in
        // initUi.
        switch (view.getId()) {
            case R.id.recommend_more_tv:
                Bundle bundle = new Bundle();
                // The recommend screen gets this fragment's equipment id along with a fixed form
                // type and a fixed title.
                bundle.putString("formType", "COURSE");
                bundle.putString("equipmentId", equipmentId);
                bundle.putString("title", "K-燃脂小件");
                setIntent(RecommendCourseActivity.class, bundle);
                break;
            case R.id.tv_train_plan_more:
                // The plan list receives only the equipment id.
                setIntent(PlanListActivity.class, equipmentId);
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_main_other;
    }
}
