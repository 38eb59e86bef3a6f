/*
 * Builds the home recommend tab, which has a banner carousel, a four-column icon grid, a
 * horizontal row of today's courses that plays video, a connect-device popup and a multi-type
 * theme list. Each section is filled by one presenter that reports back through onSucceed and
 * onFail. onResume and pull-to-refresh call getData, which sends five requests, and onSucceed uses
 * each response's model code to pick the view to update. Scroll and lifecycle events start, pause
 * and release the today row's player. Onboarding overlays are chained through createGuide and
 * remembered in SPUtils flags.
 */
package uni.UNIE7FC6F0.view.main;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.NetworkType;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.SPUtils;
import cn.lorlerel.utils.Utils;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.KingGangAdapter;
import uni.UNIE7FC6F0.adapter.live.MainMultiAdapter;
import uni.UNIE7FC6F0.adapter.live.TodayLiveAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.BannerBean;
import com.evvevik.common.bean.CourseDetailBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import com.evvevik.common.bean.CourseThemeListBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import com.evvevik.common.bean.LiveActionBean;
import uni.UNIE7FC6F0.bean.MainMeritBean;
import uni.UNIE7FC6F0.bean.MainMultiEntity;
import uni.UNIE7FC6F0.bean.device.FirstBindDeviceBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.utils.IntentApp;
import uni.UNIE7FC6F0.view.course.CourseDateActivity;
import uni.UNIE7FC6F0.view.equipment.EquipmentListActivity;
import uni.UNIE7FC6F0.view.equipment.SearchEquipmentActivity;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.guide.EventsGuide;
import uni.UNIE7FC6F0.view.guide.LiveGuide;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.video.LiveVideoActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.views.ObservableNestScrollView;

/**
 * Implements BaseView<BaseResponse> so the presenter made in onCreatePresenter can deliver every
 * result to onSucceed or onFail.
 */
public class RecommendFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.rv_king_gang)
    RecyclerView rv_king_gang;
    @BindView(R.id.rl_today_live_top)
    RelativeLayout rl_today_live_top;
    @BindView(R.id.tvLiveToday)
    TextView tvLiveToday;
    @BindView(R.id.today_more_tv)
    TextView today_more_tv;
    @BindView(R.id.today_rv)
    RecyclerView today_rv;
    @BindView(R.id.rv_multi_list)
    RecyclerView rv_multi_list;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srl_main;
    @BindView(R.id.spinning_ns)
    ObservableNestScrollView spinning_ns;
    @BindView(R.id.rlConnect)
    RelativeLayout rlConnect;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivConnectBg)
    ImageView ivConnectBg;

    private TodayLiveAdapter todayAdapter;
    private MainMultiAdapter meritAdapter;
    /**
     * Built lazily on the first tap of a live item with no stored device address, then reused;
     * later taps only refresh its content text.
     */
    DialogNetWork dialogNetWork;
    private IUserPreferences preferences;
    private KingGangAdapter kingGangAdapter;
    /**
     * Current banner items; the banner click listener checks positions against this list.
     */
    private List<BannerBean> banner = new ArrayList<>();
    /**
     * Backing list handed to kingGangAdapter in initUi; onSucceed refills it in place and calls
     * notifyDataSetChanged, so the list object must stay the same instance.
     */
    private List<BannerBean> kingGangBeans = new ArrayList<>();
    /**
     * Request parameters kept between refreshes; getData overwrites the same keys each time.
     */
    private final HashMap<String, Object> mainTodayCourseMap = new HashMap<>();
    private final HashMap<String, Object> themeCourse = new HashMap<>();
    /**
     * Cleared and rebuilt on every theme-list response, then passed to the adapter's setList.
     */
    private final List<MainMultiEntity> mainMultiEntities = new ArrayList<>();
    ClientManager clientManager;
    /**
     * Last live item tapped; the dialog's callbacks read this field because their listener is
     * bound only once, when the dialog is first built.
     */
    LiveActionBean.Records records;
    /**
     * Grid cell at position 3, looked up after layout as the target of the events guide.
     */
    private View viewEvents;

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_main_recommend;
    }

    @Override
    protected void initUi() {
        clientManager = ClientManager.getInstance();
        preferences = PreferenceManager.getInstance().getUserPreferences();
        kingGangAdapter = new KingGangAdapter(kingGangBeans);
        // With four columns, position 3 is the last cell of the first row, which is the cell
        // createGuide highlights.
        rv_king_gang.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_king_gang.setAdapter(kingGangAdapter);
        // The analytics event is sent only with an attached context in a non-debug build, but
        // navigation happens either way.
        kingGangAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getContext() != null) {
                if (!App.isDebug(getContext())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("source", kingGangAdapter.getItem(position).getId());
                    MobclickAgent.onEventObject(getContext(), "home_recommend_jinkang_click", map);
                }
            }
            IntentApp.bannerIntent(getActivity(), kingGangAdapter.getItem(position));
        });

        todayAdapter = new TodayLiveAdapter(new ArrayList<>());
        today_rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        today_rv.setAdapter(todayAdapter);
        today_rv.setNestedScrollingEnabled(false);
        todayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the course page in a WebView, keyed by the tapped course's id.
            CourseDetailBean courseDetailBean = todayAdapter.getData().get(position);
            setIntent(WebViewActivity.class, new WebBean(courseDetailBean.getId(), ApiEngine.CourseInfo));
        });
        // Called when a live item in the theme list is chosen. It looks up the stored device
        // address for that item's equipment type and opens the live video straight away when an
        // address exists; otherwise it shows the connect dialog.
        meritAdapter = new MainMultiAdapter(new ArrayList<>(), getActivity(),"", records -> {
            this.records = records;
            String deviceAddress = clientManager.getEquipInfo(records.getEquipTypeId()).getDeviceAddress();
            if (TextUtils.isEmpty(deviceAddress)) {
                if (dialogNetWork == null) {
                    dialogNetWork = new DialogNetWork.Builder().setContinue("连接设备")
                            .setReturn("暂不连接")
                            .setContent("当前还未连接" + records.getEquipName() + "!")
                            .Build(context, new DialogOnclickListener() {
                                @Override
                                public void Affirm() {
                                    // Reads this.records rather than the lambda parameter, so it
                                    // acts on the latest tapped item and not on the one that built
                                    // the dialog.
                                    EquipmentTypeBean equipInfo = clientManager.getEquipInfo(RecommendFragment.this.records.getEquipTypeId());
                                    // Goes to the device list when devices of this type are
                                    // already known, and to the search screen otherwise.
                                    if (equipInfo.getEquipInfo() != null && equipInfo.getEquipInfo().size() > 0)
                                        EquipmentListActivity.startActivity(getActivity(), ActivityFrom.RecommendConnect, "6", "","椭圆机");
                                    else
                                        SearchEquipmentActivity.startActivity(activity, ActivityFrom.RecommendConnect, "6", "");
                                    dialogNetWork.dismiss();
                                }

                                @Override
                                public void Cancel() {
                                    // Declining still opens the live video, with the address
                                    // captured when the dialog was built, which was empty at that
                                    // point.
                                    setIntent(LiveVideoActivity.class, RecommendFragment.this.records, deviceAddress);
                                }
                            });
                }
                // Set again on every show because the builder's text holds only the first item's
                // equipment name.
                dialogNetWork.setContent("当前还未连接" + records.getEquipName() + "!");
                dialogNetWork.setCanceledOnTouchOutside(true);
                dialogNetWork.show();
            } else {
                setIntent(LiveVideoActivity.class, records, deviceAddress);
            }
        });
        rv_multi_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_multi_list.setAdapter(meritAdapter);
        rv_multi_list.setNestedScrollingEnabled(false);

        try {
            xbanner.setOnItemClickListener((banner, model, view, i) -> {
                // Ignores clicks whose position is past the current list or whose model is not a
                // BannerBean.
                if (i < this.banner.size() && model instanceof BannerBean) {
                    BannerBean bannerBean = ((BannerBean) model);
                    IntentApp.bannerIntent(getActivity(), bannerBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pulling down reruns every request; the spinner stops in onSucceed or onFail.
        srl_main.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        today_more_tv.setOnClickListener(this);
        spinning_ns.addScrollChangeListener(new ObservableNestScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollChange(int x, int y, int oldx, int oldy) {

            }

            @Override
            public void onScrollState(ObservableNestScrollView.ScrollState state) {
                // Only acts once scrolling settles: the player runs when the whole today row is
                // visible and pauses otherwise.
                if (state == ObservableNestScrollView.ScrollState.IDLE) {
                    //停止滑动
                    if (isVisibleLocal(today_rv, true)) {
                        todayAdapter.startPlayer();
                    } else {
                        todayAdapter.pausePlayer();
                    }
                }
            }
        });
        today_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //停止滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns -1 when no card is fully visible, and then the player is left as it
                    // is; otherwise playback runs only while the first card is fully in view.
                    int i = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (i != -1) {
                        if (i == 0) {
                            //播放视频
                            todayAdapter.startPlayer();
                        } else {
                            todayAdapter.pausePlayer();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        ivClose.setOnClickListener(this);
        rlConnect.setOnClickListener(this);
    }


    /**
     * getLocalVisibleRect fills rect with the visible part of the view in its own coordinates. So
     * top is 0 when the top edge is on screen and grows as the view is clipped from above. For
     * example, a view scrolled 40 px under the top gives top 40, so completely mode returns false
     * and the other mode returns true. The bottom edge is not checked.
     */
    public boolean isVisibleLocal(View view, boolean completely) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        if (completely) {
            return rect.top != 0 ? false : true;
        } else {
            return rect.top < 0 ? false : true;
        }
    }

    /**
     * Sends all five requests in a row; onSucceed tells the responses apart by model code. The
     * banner image loader is set again on each call.
     */
    public void getData() {
        presenter.getBannerList("", "3");
        presenter.getKingKangData();
        presenter.isFirstBindDevice("1");
        // Asks for three today courses; onSucceed shows the more link only when the total is 4 or
        // more, so a total of 3 hides it and a total of 5 shows it.
        mainTodayCourseMap.put("size", 3);
        presenter.getMainTodayCourse(mainTodayCourseMap);
        themeCourse.put("displayLocation", 1);
        presenter.getCourseThemeList(themeCourse);
        // The loader casts each model to BannerBean and loads its image into the slide view with
        // Glide.
        xbanner.loadImage((banner, model, view, position) -> Glide.with(context).load(((BannerBean) model).getImage())
                .apply(Utils.getGlideOptions(context)).into((ImageView) view));
    }

    /**
     * Shows the error text and stops the refresh spinner.
     */
    @Override
    public void onFail(String msg) {
        ToastUtils.show(msg);
        srl_main.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        if (baseResponse.getStatus() == 200) {
            // Theme list: each record becomes an entity whose first argument selects its row type.
            // Use type 1 gives 0 when display form is 1 and 2 otherwise, use type 2 gives 1, and
            // use type 3 gives 3. Records with any other use type are dropped.
            if (baseResponse.getModel() == 11) {
                mainMultiEntities.clear();
                for (MainMeritBean record : ((CourseThemeListBean) baseResponse.getData()).getRecords()) {
                    if (record.getUseType() == 1) {
                        if (record.getDisplayForm() == 1) {
                            mainMultiEntities.add(new MainMultiEntity(0, record));
                        } else {
                            mainMultiEntities.add(new MainMultiEntity(2, record));
                        }
                    } else if (record.getUseType() == 2) {
                        mainMultiEntities.add(new MainMultiEntity(1, record));
                    } else if (record.getUseType() == 3) {
                        mainMultiEntities.add(new MainMultiEntity(3, record));
                    }
                }
                meritAdapter.setList(mainMultiEntities);
            } else if (baseResponse.getModel() == 12) {
                // When the banner view is gone the method returns here, before the finishRefresh
                // at the end.
                if (xbanner == null) {
                    return;
                }
                banner.clear();
                if ((List<BannerBean>) baseResponse.getData() != null)
                    banner.addAll((List<BannerBean>) baseResponse.getData());
                // Auto-play needs two or more slides; with no slides the banner is hidden.
                xbanner.setAutoPlayAble(banner.size() > 1);
                xbanner.setBannerData(banner);
                xbanner.setVisibility(xbanner.getRealCount() <= 0 ? View.GONE : View.VISIBLE);
            } else if (baseResponse.getModel() == 1) {
                CourseListBean data = (CourseListBean) baseResponse.getData();
                // Today courses: the header and row hide when there are no records.
                rl_today_live_top.setVisibility(data.getRecords().size() < 1 ? View.GONE : View.VISIBLE);
                today_rv.setVisibility(data.getRecords().size() < 1 ? View.GONE : View.VISIBLE);
                today_more_tv.setVisibility(data.getTotal() < 4 ? View.GONE : View.VISIBLE);
                todayAdapter.setList(data.getRecords());
            } else if (baseResponse.getModel() == 80) {
                kingGangBeans.clear();
                // Each item is set to banner type 1 before being copied into the adapter's list.
                // After the notify, the parent fragment is asked to run the guide chain.
                for (BannerBean bean : (List<BannerBean>) baseResponse.getData()) {
                    bean.setBannerType(1);
                }
                kingGangBeans.addAll((List<BannerBean>) baseResponse.getData());
                kingGangAdapter.notifyDataSetChanged();
                ((MainFragment) getParentFragment()).createGuide();
            } else if (baseResponse.getModel() == 110) {
                FirstBindDeviceBean data = (FirstBindDeviceBean) baseResponse.getData();
                // The connect popup is shown with the server-given image when isPop is set, and
                // hidden otherwise.
                if (data.getIsPop()) {
                    rlConnect.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(data.getPopUrl())
                            .into(ivConnectBg);
                } else {
                    rlConnect.setVisibility(View.GONE);
                }
            }
        } else if (baseResponse.getStatus() == 401 || baseResponse.getStatus() == 403) {
            // On 401 or 403 the login screen opens only if a token is stored; with no token the
            // response is dropped without a message.
            if (!TextUtils.isEmpty(preferences.getUserToken())) {
                ToastUtils.show(baseResponse.getMessage());
                setIntent(LoginAutoActivity.class);
            }
        } else {
            // Any other non-200 status just shows the server message.
            ToastUtils.show(baseResponse.getMessage());
        }
        srl_main.finishRefresh();
    }

    @Override
    protected void setOnClick(View view) {
        // Handles only the more link and the popup close button; other registered views fall
        // through.
        switch (view.getId()) {
            case R.id.today_more_tv:
                if (getContext() != null) {
                    if (!App.isDebug(getContext())) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("source", "home_recommend");
                        MobclickAgent.onEventObject(getContext(), "home_recommend_morelive_click", map);
                    }
                }
                setIntent(CourseDateActivity.class, "", "");
                break;
            case R.id.ivClose:
                // Tells the server the popup was closed and hides it locally right away, without
                // waiting for a reply.
                presenter.closeBindPopup("1");
                rlConnect.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void createGuide() {
        // Shows the events guide first when the grid has more than three items and its flag is
        // still true (the default). Dismissing that guide clears the flag and calls this method
        // again, which then falls to the live guide if the today header is visible. post defers
        // the lookup until after layout, so findViewByPosition can find the cell.
        if (kingGangAdapter.getData().size() > 3 && SPUtils.getBooleanValue("sp_show_guide_events", true)) {
            rv_king_gang.post(() -> {
                // 会员活动 指引
                viewEvents = rv_king_gang.getLayoutManager().findViewByPosition(3);
                showEventsView();
            });
        } else if (SPUtils.getBooleanValue("sp_show_guide_live", true) && rl_today_live_top.getVisibility() == View.VISIBLE) {
            tvLiveToday.post(() -> {
                // 今日直播 指引
                showLiveView();
            });
        }
    }

    private void showEventsView() {
        GuideBuilder builder = new GuideBuilder();
        // Auto-dismiss is off, so only the guide's own submit button closes the overlay.
        builder.setTargetView(viewEvents)
                .setAlpha(190)
                .setHighTargetPaddingLeft(30)
                .setHighTargetPaddingRight(30)
                .setHighTargetPaddingTop(30)
                .setHighTargetPaddingBottom(10)
                .setAutoDismiss(false)
                .setHighTargetGraphStyle(1);
        EventsGuide guide = new EventsGuide();
        builder.addComponent(guide);

        Guide mGuide = builder.createGuide();
        mGuide.show(activity);
        // The flag must be cleared before createGuide is called again, or the same events guide
        // would be chosen again.
        guide.setSubmitClickListener(v -> {
            SPUtils.putBooleanValue("sp_show_guide_events", false);
            mGuide.clear();
            createGuide();
        });
    }

    private void showLiveView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvLiveToday)
                .setAlpha(190)
                .setHighTargetPadding(30)
                .setAutoDismiss(false)
                .setHighTargetGraphStyle(1);
        LiveGuide guide = new LiveGuide();
        builder.addComponent(guide);

        Guide mGuide = builder.createGuide();
        mGuide.show(activity);
        // The live guide is last in the chain, so dismissing it only clears its flag.
        guide.setSubmitClickListener(v -> {
            SPUtils.putBooleanValue("sp_show_guide_live", false);
            mGuide.clear();
        });
    }

    /**
     * Delivered on the main thread for each network type change; forwards it to the today adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkStatus(NetworkType netType) {
        if (todayAdapter != null) todayAdapter.netWorkStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every section on each resume, not only the first, then resumes playback.
        if (!App.isDebug(getContext())) {
            MobclickAgent.onEventObject(getContext(), "home_recommend", null);
        }
        getData();
        if (todayAdapter != null) todayAdapter.startPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses today's video whenever the fragment leaves the foreground.
        if (todayAdapter != null) todayAdapter.pausePlayer();
    }

    @Override
    public void onDestroy() {
        // Releases the player before the base class tears the fragment down.
        if (todayAdapter != null) todayAdapter.releasePlayer();
        super.onDestroy();
    }
}
