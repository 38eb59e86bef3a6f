/*
 * Shows the home page for one equipment category: training totals, today's live courses, video
 * follow-along courses, a banner carousel, themed content lists and entry points to free, target
 * and timed training. The fragment is built from an EquipmentTypeBean. initUi wires the adapters,
 * listeners and per-category titles. Each resume or pull-to-refresh runs getData, which fires
 * several presenter requests. Every reply comes back through onSucceed or onFail, which dispatch
 * on the response's model code, fill the matching section and end the refresh. Banner entries
 * build up in a shared list across chained replies, and the isVideo and serializable fields carry
 * a pending video choice into setIntentFree.
 */
package uni.UNIE7FC6F0.view.main;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.NetworkType;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.MainMultiAdapter;
import uni.UNIE7FC6F0.adapter.live.MainVideoAdapter;
import uni.UNIE7FC6F0.adapter.live.TodayLiveAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.BannerBean;
import uni.UNIE7FC6F0.bean.BannerNewBean;
import com.evvevik.common.bean.CourseDetailBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import com.evvevik.common.bean.CourseThemeListBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import com.evvevik.common.bean.LiveActionBean;
import uni.UNIE7FC6F0.bean.MainMeritBean;
import uni.UNIE7FC6F0.bean.MainMultiEntity;
import uni.UNIE7FC6F0.bean.TrainBean;
import uni.UNIE7FC6F0.bean.device.DeviceConnectBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.utils.IntentApp;
import uni.UNIE7FC6F0.view.course.CourseDateActivity;
import uni.UNIE7FC6F0.view.drill.MovementDataActivity;
import uni.UNIE7FC6F0.view.equipment.EquipmentDetailsActivity;
import uni.UNIE7FC6F0.view.equipment.SearchEquipmentActivity;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.video.LiveVideoActivity;
import uni.UNIE7FC6F0.view.video.LiveVideoListActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.views.ObservableNestScrollView;

public class SpinningFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {
    /**
     * Views below are injected by ButterKnife from the layout returned by setContentView, so they
     * are usable only from initUi onward.
     */
    @BindView(R.id.srl_main)
    SmartRefreshLayout srl_main;
    @BindView(R.id.spinning_ns)
    ObservableNestScrollView spinning_ns;
    @BindView(R.id.rl_today_live_top)
    RelativeLayout rl_today_live_top;
    @BindView(R.id.today_rv)
    RecyclerView today_rv;
    @BindView(R.id.today_more_tv)
    TextView today_more_tv;
    @BindView(R.id.tv_video_more)
    TextView tv_video_more;
    @BindView(R.id.rl_scene_live_top)
    RelativeLayout rl_scene_live_top;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.equipment_bind_ll)
    RelativeLayout equipment_bind_ll;
    @BindView(R.id.drill_date_tv)
    TextView drill_date_tv;
    @BindView(R.id.drill_ka_tv)
    TextView drill_ka_tv;
    @BindView(R.id.delta_time_tv)
    TextView delta_time_tv;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.ivBlue)
    ImageView ivBlue;
    @BindView(R.id.tvBlue)
    TextView tvBlue;
    @BindView(R.id.ivBlueArrow)
    ImageView ivBlueArrow;
    @BindView(R.id.ivDeviceIcon)
    ImageView ivDeviceIcon;

    @BindView(R.id.ll_free_drill)
    LinearLayout ll_free_drill;
    @BindView(R.id.ll_free_distance)
    LinearLayout ll_free_distance;
    @BindView(R.id.ll_free_time)
    LinearLayout ll_free_time;
    @BindView(R.id.tv_sum_title)
    TextView tv_sum_title;
    @BindView(R.id.llFree)
    LinearLayout llFree;
    @BindView(R.id.tv_time_title)
    TextView tv_time_title;
    @BindView(R.id.iv_sum_icon)
    ImageView iv_sum_icon;
    @BindView(R.id.iv_time_icon)
    ImageView iv_time_icon;

    @BindView(R.id.xbanner)
    XBanner xbanner;
    /**
     * Buffer the carousel is fed from. It is cleared when training data arrives and then filled by
     * one or two chained banner replies in onSucceed.
     */
    private final List<BannerBean> banner = new ArrayList<>();

    /**
     * Category id taken from the bean. It keys the title switch in initUi and is sent with every
     * request. It stays empty when the no-argument constructor is used.
     */
    private String equipmentId = "";
    /**
     * These request maps are reused on each refresh; put overwrites the same keys, so they never
     * grow.
     */
    private final HashMap<String, Object> trainDataMap = new HashMap<>();
    private final HashMap<String, Object> mainTodayCourseMap = new HashMap<>();
    private final HashMap<String, Object> themeMap = new HashMap<>();
    private TodayLiveAdapter todayAdapter;
    private MainVideoAdapter videoAdapter;
    /**
     * Holds exactly the current equipmentId after each getData, because the requests expect a list
     * of ids.
     */
    private final List<String> equipmentIds = new ArrayList<>();
    private EquipmentTypeBean equipmentTypeBean;
    private IUserPreferences preferences;
    /**
     * Starts as the bean's equip id and is replaced by the connected device's id whenever
     * connectStatus finds one, so device-info requests follow the live connection.
     */
    private String deviceEquipId;
    private ClientManager clientManager;
    @BindView(R.id.rv_multi_list)
    RecyclerView rv_multi_list;
    private MainMultiAdapter meritAdapter;
    private final List<MainMultiEntity> mainMultiEntities = new ArrayList<>();

    /**
     * With this constructor equipmentTypeBean stays null, so initUi, connectStatus and onResume
     * all return early and no request is made.
     */
    public SpinningFragment() {
    }

    public SpinningFragment(EquipmentTypeBean bean) {
        equipmentTypeBean = bean;
        this.equipmentId = bean.getId();
        deviceEquipId = bean.getEquipId();
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initUi() {
        // Without a bean there is nothing to show, and the views stay unwired.
        if (equipmentTypeBean == null) {
            return;
        }
        clientManager = ClientManager.getInstance();
        preferences = PreferenceManager.getInstance().getUserPreferences();
        //直播
        todayAdapter = new TodayLiveAdapter(new ArrayList<>());
        today_rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        today_rv.setAdapter(todayAdapter);
        today_rv.setNestedScrollingEnabled(false);
        // A live course tap opens the course detail web page by course id.
        todayAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailBean model = todayAdapter.getData().get(position);
            setIntent(WebViewActivity.class, new WebBean(model.getId(), ApiEngine.CourseInfo));
        });
        videoAdapter = new MainVideoAdapter(R.layout.layout_live_video, new ArrayList<>());
        rv_video.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_video.setAdapter(videoAdapter);
        // A video tap records the item and takes the same connection check as free training, with
        // isVideo steering setIntentFree to the video player instead.
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            isVideo = true;
            serializable = (Serializable) videoAdapter.getData().get(position);
            setIntentFree(0);
        });
        String s = equipmentTypeBean.getBluetoothAlias();
        // Prefers the Bluetooth alias and falls back to the category name when the alias is empty.
        tvBlue.setText(TextUtils.isEmpty(s) ? equipmentTypeBean.getName() : s);
        Glide.with(context).load(equipmentTypeBean.getTwoLevelImage()).into(ivDeviceIcon);

        meritAdapter = new MainMultiAdapter(new ArrayList<>(), getActivity(), this.equipmentId);
        rv_multi_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_multi_list.setAdapter(meritAdapter);
        rv_multi_list.setNestedScrollingEnabled(false);
        spinning_ns.addScrollChangeListener(new ObservableNestScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollState(ObservableNestScrollView.ScrollState scrollState) {
                // The player is toggled only once the outer scroll settles, so it is not started
                // and stopped on every scroll frame.
                if (scrollState == ObservableNestScrollView.ScrollState.IDLE) {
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
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // When the horizontal list stops, the player runs only if the first item is fully
                // visible. With nothing fully visible (NO_POSITION) the player is left as it was;
                // any other first index pauses it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
                    switch (firstIndex) {
                        case RecyclerView.NO_POSITION:
                            break;
                        case 0:
                            todayAdapter.startPlayer();
                            break;
                        default:
                            todayAdapter.pausePlayer();
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        try {
            xbanner.setOnItemClickListener((banner, model, view, position) -> {
                if (model instanceof BannerBean) {
                    // The model is played only if its position falls inside the current banner
                    // list, guarding against clicks that arrive while the list is being refilled.
                    if (position < this.banner.size() && this.banner.size() > 0) {
                        BannerBean bean = (BannerBean) model;
                        IntentApp.bannerIntent(getActivity(), bean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Maps the category id to a layout tag; any id not listed keeps tag -1, which lands in the
        // default branch below.
        int tag = -1, sumIcon = 0, timeIcon = 0;
        String title = "", sumTitle = "";
        switch (equipmentId) {
            case "6":
                tag = 0;
                break;
            case "5":
                tag = 1;
                break;
            case "21":
                tag = 2;
                break;
            case "27":
                tag = 3;
                break;
            case "10":
                tag = 4;
                break;
            case "2":
                tag = 5;
                break;
            case "1":
                tag = 6;
                break;
            case "9":
                tag = 7;
                llFree.setVisibility(View.GONE);
                break;
            case "3":
                tag = 8;
                break;
        }
        // Tags 0 to 3 share one title/icon pair. Tags 4, 5 and 6 each get their own pair. Tag 7
        // (where llFree was already hidden) and unknown ids leave the icons at 0 and the titles
        // empty. Tag 8 keeps the empty titles and hides the device row and both course sections.
        switch (tag) {
            case 0:
            case 1:
            case 2:
            case 3:
                title = "定时练";
                sumTitle = "目标练";
                sumIcon = R.mipmap.icon_goal_practice;
                timeIcon = R.mipmap.icon_timeline_row;
                break;
            case 4:
                title = "定时计数";
                sumTitle = "定数计时";
                sumIcon = R.mipmap.icon_number;
                timeIcon = R.mipmap.icon_timer_skipping;
                break;
            case 5:
                title = "定时跑";
                sumTitle = "目标跑";
                sumIcon = R.mipmap.icon_run_freely;
                timeIcon = R.mipmap.icon_timeline_run;
                break;
            case 6:
                title = "定时骑";
                sumTitle = "目标骑";
                sumIcon = R.mipmap.icon_target_ride;
                timeIcon = R.mipmap.icon_ride_spinning;
                break;
            case 7:
            default:
                break;
            case 8:
                this.view.findViewById(R.id.equipment_bind_ll).setVisibility(View.GONE);
                rl_today_live_top.setVisibility(View.GONE);
                today_rv.setVisibility(View.GONE);
                this.view.findViewById(R.id.rl_scene_live_top).setVisibility(View.GONE);
                rv_video.setVisibility(View.GONE);
                break;
        }
        iv_sum_icon.setImageResource(sumIcon);
        iv_time_icon.setImageResource(timeIcon);
        tv_sum_title.setText(sumTitle);
        tv_time_title.setText(title);
        // Pull-to-refresh reruns the same requests as onResume, and finishRefresh in the reply
        // handlers closes the spinner.
        srl_main.setOnRefreshListener(refreshlayout -> {
            getData();
        });
        today_more_tv.setOnClickListener(this);
        delta_time_tv.setOnClickListener(this);
        llStatus.setOnClickListener(this);
        ll_free_drill.setOnClickListener(this);
        ll_free_distance.setOnClickListener(this);
        ll_free_time.setOnClickListener(this);
        tv_video_more.setOnClickListener(this);
        ivDeviceIcon.setOnClickListener(this);
    }

    /**
     * 判断指定的view是否在屏幕中是否可见
     */
    public boolean isVisibleLocal(View view, boolean isTotal) {
        if (view == null) return false;
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        if (isTotal) {
            // getLocalVisibleRect reports the visible part in the view's own coordinates, so top
            // is 0 only when the top edge is not clipped. isTotal demands exactly that; otherwise
            // any non-negative top counts.
            return rect.top == 0;
        }
        return rect.top >= 0;
    }


    /**
     * Refreshes the connection state and then fires four requests: training stats, today's live
     * courses, video courses and theme lists. Their replies arrive in onSucceed in any order.
     */
    public void getData() {
        connectStatus();
        equipmentIds.clear();
        equipmentIds.add(equipmentId);
        trainDataMap.put("equipmentId", equipmentId);//器械一级分类ID
        presenter.getTrainData(trainDataMap);//训练数据统计信息
        // Asks for at most 3 live courses; onSucceed shows the "more" link only when the total is
        // 4 or above, meaning more exist than are shown.
        mainTodayCourseMap.put("size", 3);
        mainTodayCourseMap.put("equipmentIds", equipmentIds);//器械一级ID
        presenter.getMainTodayCourse(mainTodayCourseMap);//今日直播
        presenter.getLiveAction(1, equipmentId, 2);
        themeMap.put("equipmentIds", equipmentIds);
        themeMap.put("displayLocation", 2);
        presenter.getCourseThemeList(themeMap);

        // The device row is shown only when at least one MAC is stored for this category. Because
        // this runs after initUi on every refresh, the row's final visibility follows the stored
        // MACs.
        int isConnect = clientManager.getMacs(equipmentId).size() > 0 ? 1 : 0;
        equipment_bind_ll.setVisibility(isConnect == 0 ? View.GONE : View.VISIBLE);
        // Installs the carousel's image loader, which casts each model to BannerBean and loads its
        // image with the shared Glide options.
        xbanner.loadImage((xBanner, model, view, position) -> Glide.with(context).load(((BannerBean) model).getImage()).apply(Utils.getGlideOptions(context)).into((ImageView) view));
    }

    @Override
    public void onFail(String msg) {
        // Failures show the message and stop the refresh spinner, leaving the current sections
        // untouched.
        ToastUtils.show(msg);
        srl_main.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse model) {
        // Only status 200 is dispatched by content. The model code picks the section, except that
        // training data is recognised by its type.
        if (model.getStatus() == 200) {
            if (model.getModel() == 11) {//综合成就
                mainMultiEntities.clear();
                List<MainMeritBean> records = ((CourseThemeListBean) model.getData()).getRecords();
                for (MainMeritBean p : records) {
                    // Entity type rule: use type 1 with display form 1 gives type 0; use type 1
                    // with any other form gives type 2; every other use type gives type 1. For
                    // example, useType 2 with displayForm 1 becomes type 1.
                    if (p.getUseType() == 1) {
                        if (p.getDisplayForm() == 1) {
                            mainMultiEntities.add(new MainMultiEntity(0, p));
                        } else {
                            mainMultiEntities.add(new MainMultiEntity(2, p));
                        }
                    } else {
                        mainMultiEntities.add(new MainMultiEntity(1, p));
                    }
                }
                meritAdapter.setList(mainMultiEntities);
            } else if (model.getData() instanceof TrainBean) {//练习数据信息
                TrainBean trainBean = (TrainBean) model.getData();
                drill_date_tv.setText(TextUtils.isEmpty(trainBean.getTrainDays()) ? "0" : trainBean.getTrainDays());
                drill_ka_tv.setText(TextUtils.isEmpty(trainBean.getKcal()) ? "0" : trainBean.getKcal());
                // Clearing here starts a new banner cycle. If takeTime is 0, the new-user banners
                // (reply 21) are added first and then the regular list (reply 12) is appended.
                // Otherwise only the regular list is requested.
                this.banner.clear();
                if (trainBean.getTakeTime() == 0) {
                    presenter.getBannerNew(equipmentId);//新手引导banner
                } else {
                    presenter.getBannerList(equipmentId, "1");//banner
                }
            } else if (model.getModel() == 1) {//直播列表
                CourseListBean info = (CourseListBean) model.getData();
                // An empty record list hides both the live header and its list.
                rl_today_live_top.setVisibility(info.getRecords().size() < 1 ? View.GONE : View.VISIBLE);
                today_rv.setVisibility(info.getRecords().size() < 1 ? View.GONE : View.VISIBLE);
                today_more_tv.setVisibility(info.getTotal() < 4 ? View.GONE : View.VISIBLE);
                todayAdapter.setList(info.getRecords());
            } else if (model.getModel() == 12) { //Banner列表
                // These early returns skip finishRefresh, leaving the spinner running if the
                // carousel view is missing.
                if (xbanner == null) {
                    return;
                }
                if (model.getData() != null) {
                    this.banner.addAll((List<BannerBean>) model.getData());
                }
                // Autoplay is on only with two or more banners. For example, 2 new-user banners
                // plus 1 regular one gives 3, so it scrolls. A single banner stays still, and zero
                // hides the carousel.
                xbanner.setAutoPlayAble(this.banner.size() > 1);
                xbanner.setBannerData(this.banner);
                xbanner.setVisibility(xbanner.getRealCount() <= 0 ? View.GONE : View.VISIBLE);
            } else if (model.getModel() == 21) {//新的Banner列表
                if (xbanner == null) {
                    return;
                }
                for (BannerNewBean.Records p : ((BannerNewBean) model.getData()).getRecords()) {
                    // Each new-style record is converted to a BannerBean with a fixed type value
                    // of "100", then the regular list is requested so both kinds end up in the
                    // same carousel.
                    BannerBean bean = new BannerBean(p.getEquipTypeId(), p.getTitle(), p.getImage(), "100", p.getLinkContent());
                    this.banner.add(bean);
                }
                presenter.getBannerList(equipmentId, "1");
            } else if (model.getModel() == 40) {//视频跟练列表
                LiveActionBean info = (LiveActionBean) model.getData();
                rl_scene_live_top.setVisibility(info.getRecords().size() > 0 ? View.VISIBLE : View.GONE);
                rv_video.setVisibility(info.getRecords().size() > 0 ? View.VISIBLE : View.GONE);
                videoAdapter.setList(info.getRecords());
            } else if (model.getModel() == 102) {//获取器械信息
                // This reply to connectStatus's device-info request refreshes the icon and name
                // for the device currently in use, using the same alias-or-name rule as initUi.
                DeviceConnectBean bean = (DeviceConnectBean) model.getData();
                Glide.with(context).load(bean.getTwoLevelImage()).into(ivDeviceIcon);
                tvBlue.setText(TextUtils.isEmpty(bean.getBluetoothAlias()) ? bean.getName() : bean.getBluetoothAlias());
            }
        } else {
            // On 401 or 403 the user is sent to login only if a token is stored; with no token the
            // error is silent.
            if (model.getStatus() == 401 || model.getStatus() == 403) {
                if (!TextUtils.isEmpty(preferences.getUserToken())) {
                    ToastUtils.show(model.getMessage());
                    setIntent(LoginAutoActivity.class);
                }
            } else {
                ToastUtils.show(model.getMessage());
            }
        }
        srl_main.finishRefresh();
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.today_more_tv://更多直播
                // Analytics events are sent only when a context exists and the app is not a debug
                // build; the same guard appears in every tracked click below.
                if (getContext() != null && !App.isDebug(getContext())) {
                    Map<String, Object> trainMap = new HashMap<>();
                    trainMap.put("source", "home_equipment");
                    MobclickAgent.onEventObject(getContext(), "home_recommend_morelive_click", trainMap);
                }
                setIntent(CourseDateActivity.class, equipmentId, "");
                break;
            case R.id.delta_time_tv:
                setIntent(MovementDataActivity.class);
                break;
            case R.id.llStatus:
            case R.id.ivDeviceIcon:
                // The status row and the device icon both open the equipment details screen.
                EquipmentDetailsActivity.startActivityFroResult(activity, ActivityFrom.Normal, equipmentId, null);
                break;
            case R.id.ll_free_drill://自由练
                // Each training button clears isVideo so setIntentFree does not reuse an earlier
                // video choice. The types passed are 0 (free), 1 (target) and 2 (timed).
                isVideo = false;
                if (getContext() != null && !App.isDebug(getContext())) {
                    Map<String, Object> trainMap = new HashMap<>();
                    trainMap.put("device_id", equipmentTypeBean.getId());
                    trainMap.put("device_type", equipmentTypeBean.getTypeName());
                    trainMap.put("type", "main");
                    MobclickAgent.onEventObject(getContext(), "free_training_click", trainMap);
                }
                setIntentFree(0);
                break;
            case R.id.ll_free_distance://目标练
                isVideo = false;
                if (getContext() != null && !App.isDebug(getContext())) {
                    Map<String, Object> trainMap = new HashMap<>();
                    trainMap.put("device_id", equipmentTypeBean.getId());
                    trainMap.put("device_type", equipmentTypeBean.getTypeName());
                    MobclickAgent.onEventObject(getContext(), "objective_training_click", trainMap);
                }
                setIntentFree(1);
                break;
            case R.id.ll_free_time://定时练
                isVideo = false;
                if (getContext() != null && !App.isDebug(getContext())) {
                    Map<String, Object> trainMap = new HashMap<>();
                    trainMap.put("device_id", equipmentTypeBean.getId());
                    trainMap.put("device_type", equipmentTypeBean.getTypeName());
                    MobclickAgent.onEventObject(getContext(), "timing_training_click", trainMap);
                }
                setIntentFree(2);
                break;
            case R.id.tv_video_more:
                setIntent(LiveVideoListActivity.class, equipmentId);
                break;
        }
    }

    /**
     * EventBus delivers network changes on the main thread. The null check covers events that
     * arrive before initUi builds the adapter or after it returned early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkStatus(NetworkType type) {
        if (todayAdapter != null) {
            todayAdapter.netWorkStatus();
        }
    }

    /**
     * Set by a video tap and cleared by the training buttons; it decides what setIntentFree and
     * the dialog's cancel action open.
     */
    private boolean isVideo = false;

    public void connectStatus() {//蓝牙连接状态
        if (equipmentTypeBean == null) {
            return;
        }
        // Looks for a currently connected device among the bean's equip entries. With none, the
        // label is greyed and deviceEquipId keeps its previous value for the device-info request.
        EquipmentTypeBean.EquipInfoDTO equipInfo = clientManager.getConnectEquipInfo(equipmentTypeBean.getEquipInfo());
        if (equipInfo == null) {
            bluetoothStatus(false);
        } else {
            deviceEquipId = equipInfo.getEquipId();
            bluetoothStatus(true);
        }
        presenter.getDeviceInfo(deviceEquipId);
    }

    public void bluetoothStatus(boolean status) {
        // Opaque ARGB colors: the first marks a connected device, the grey one a disconnected
        // device. They tint the label, the Bluetooth icon and the arrow alike.
        int col = status ? 0xFF00B9E0 : 0xFFB7B7B7;
        tvBlue.setTextColor(col);
        ivBlue.setColorFilter(col);
        ivBlueArrow.setColorFilter(col);
    }

    //自由练，目标，定时
    public void setIntentFree(int types) {
        // The stored device address decides the path: empty means nothing is connected, so the
        // prompt dialog is shown instead of starting training.
        EquipmentTypeBean trainEquipInfo = clientManager.getEquipInfo(equipmentId);
        String mac = trainEquipInfo.getDeviceAddress();
        if (TextUtils.isEmpty(mac)) {
            // The dialog is built once and reused on later calls, so its listener keeps the equip
            // info and address captured on the first call.
            if (dialogNetWork == null) {
                dialogNetWork = new DialogNetWork.Builder()
                        .setContinue("连接设备").setReturn("暂不连接")
                        .setContent("当前还未连接" + equipmentTypeBean.getTypeName() + "!").Build(context, new DialogOnclickListener() {
                    @Override
                    public void Affirm() {
                        //蓝牙绑定配件
                        if (trainEquipInfo.getEquipInfo() != null && trainEquipInfo.getEquipInfo().size() > 0) {
                            EquipmentDetailsActivity.startActivityFroResult(activity, ActivityFrom.Normal, equipmentId, null);
                        } else {
                            SearchEquipmentActivity.startActivity(activity, ActivityFrom.Normal, equipmentId, "");
                        }
                        dialogNetWork.dismiss();
                    }

                    @Override
                    public void Cancel() {
                        // Declining the connection still opens a pending video, passing the empty
                        // address; for training choices, declining does nothing.
                        if (isVideo && serializable != null) {
                            setIntent(LiveVideoActivity.class, serializable, mac);
                        }
                    }
                });
            }
            dialogNetWork.setCanceledOnTouchOutside(true);
            dialogNetWork.show();
        } else {
            if (isVideo) {
                setIntent(LiveVideoActivity.class, serializable, mac);
            } else {
                // With an address present, the base class overload starts the chosen training mode
                // for this category.
                setIntentFree(equipmentTypeBean, equipmentId, types);
            }
        }
    }

    /**
     * Created lazily in setIntentFree and kept for reuse.
     */
    private DialogNetWork dialogNetWork;
    /**
     * The video item chosen last; it is sent to the video player together with the device address.
     */
    private Serializable serializable;

    @Override
    protected int setContentView() {
        return R.layout.fragment_main_spinning;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments made with the no-argument constructor skip analytics, loading and playback.
        if (equipmentTypeBean == null) {
            return;
        }
        if (getContext() != null && !App.isDebug(getContext())) {
            Map<String, Object> homeEquipment = new HashMap<>();
            homeEquipment.put("type", equipmentId);
            MobclickAgent.onEventObject(getContext(), "home_equipment", homeEquipment);
        }
        // Data reloads on every resume so stats and connection state stay current after returning
        // from other screens.
        getData();
        if (todayAdapter != null) {
            todayAdapter.startPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the fragment leaves the foreground and restarted in
        // onResume.
        if (todayAdapter != null) {
            todayAdapter.pausePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy, while the adapter still holds it.
        if (todayAdapter != null) {
            todayAdapter.releasePlayer();
        }
        super.onDestroy();
    }
}
