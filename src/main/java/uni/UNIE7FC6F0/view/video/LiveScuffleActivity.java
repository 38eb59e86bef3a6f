/*
 * Plays a course video, either a live stream or a recording, through an Aliyun render view while a
 * Bluetooth fitness device reports training data and is steered toward each course segment's
 * speed, slope or resistance target. initData wires the device callbacks and sends the presenter
 * requests. onSucceed stores the segment list and then calls initLiveView, which builds the player
 * and requests the device configuration. On live streams, SEI messages embedded in the stream
 * select the current segment. On recordings, position callbacks select it. Each target change goes
 * through setEquipmentSpeed, which shows a countdown tip and then sends the control command.
 * Device frames are kept in addRecordsBean and reported once a second after the first timed frame.
 * endTrainRecords settles the session and routes to a report page, the race-finish view or a
 * food-calorie end screen.
 */
package uni.UNIE7FC6F0.view.video;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.cc.control.BaseDeviceFunction;
import com.cc.control.BluetoothManager;
import com.cc.control.DeviceStatusListener;
import com.cc.control.LiveDataBus;
import com.cc.control.bean.DeviceConnectBean;
import com.cc.control.bean.DevicePropertyBean;
import com.cc.control.bean.DeviceTrainBO;
import com.cc.control.protocol.BluetoothUtilsKt;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CheapestBean;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.CourseTrainBean;
import com.evvevik.common.bean.CourseTrainInfoBean;
import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.common.bean.DeviceTrainEndNewBean;
import com.evvevik.common.bean.TrainingFinishEvent;
import com.evvevik.common.bean.UserInfoBean;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.config.HeartRateProtectionScene;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.interfaces.DialogSendBarrageListener;
import com.evvevik.common.interfaces.RateWarningListener;
import com.evvevik.common.utils.BluetoothManagerUtils;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.FileUtils;
import com.evvevik.common.utils.NetworkType;
import com.evvevik.common.utils.NetworkUtil;
import com.evvevik.common.utils.RateWarningManager;
import com.evvevik.common.utils.ShareUtil;
import com.evvevik.common.utils.SpanUtils;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.common.view.DeviceControlTipView;
import com.evvevik.common.view.FontTextView;
import com.evvevik.common.view.HeartRateProtectionFragment;
import com.evvevik.devicedatareport.DealNotSettlement;
import com.evvevik.devicedatareport.DeviceDataReport;
import com.evvevik.devicedatareport.bean.IncrementalBean;
import com.evvevik.devicedatareport.bean.PrepareReportParam;
import com.evvevik.player.dialog.VideoSettingMoreDialog;
import com.evvevik.player.utils.TrainTypeEnum;
import com.evvevik.player.views.CommonShowVipFragment;
import com.evvevik.track.DataTagPushManager;
import com.tencent.mmkv.MMKV;
import com.v.base.utils.FragmentExtKt;
import com.v.log.util.LogExtKt;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.LiveEquipmentIconBean;
import uni.UNIE7FC6F0.bean.ScuffleDataBean;
import uni.UNIE7FC6F0.bean.SeiBean;
import uni.UNIE7FC6F0.bean.course.FatBurnBean;
import uni.UNIE7FC6F0.bean.course.LiveCourseConfigBean;
import uni.UNIE7FC6F0.dialog.DialogAlivcShowMore;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.DialogSendBarrage;
import uni.UNIE7FC6F0.dialog.MMLoading;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.view.webscoket.BarrageBean;
import uni.UNIE7FC6F0.view.webscoket.SendBean;
import uni.UNIE7FC6F0.view.webscoket.SocketService;
import uni.UNIE7FC6F0.views.BarrageLiveShowView;
import uni.UNIE7FC6F0.views.ScuffleRankView;
import uni.UNIE7FC6F0.views.VideoLoadingView;
import uni.UNIE7FC6F0.views.VideoScuffleView;

import yd.superplayer.bean.QualityItem;
import yd.superplayer.widget.AliyunRenderView;

public class LiveScuffleActivity extends BaseActivity<CoursePresenter> implements DialogSendBarrageListener, BaseView<BaseResponse> {

    /**
     * isIgnoreDeviceFinish uses this window to discard device finish events. A finish reported
     * within 5 000 ms of startAddReportTimer does not end the session, and neither does one that
     * arrives before the timer has actually reported a frame.
     */
    private static final long IGNORE_DEVICE_FINISH_AFTER_REPORT_START_MS = 5_000L;
    private final String TAG = "LiveScuffleActivity";

    /**
     * Key for this instance's forever observer on the "CONNECT_BEAN_KEY" bus channel. The hash
     * code makes the key distinct per activity instance, so removeObserver in onDestroy detaches
     * only this activity's observer.
     */
    private final String bleBackgroundObserverKey = "LiveScuffleActivity#" + this.hashCode();
    // 微调阻力状态
    private boolean isTuningResistance = false;

    /**
     * Looks the fragment up from the layout on every call instead of caching it. initUi and the
     * device data listener use the result directly, so the layout must declare
     * R.id.heartRateProtectionFragment.
     */
    private HeartRateProtectionFragment getHeartRateProtectionFragment() {
        return (HeartRateProtectionFragment) getSupportFragmentManager()
                .findFragmentById(R.id.heartRateProtectionFragment);
    }

    /**
     * After base setup, applies immersive bar styling and attaches a DeviceControlTipView over the
     * content root. The tip view has to exist before any control countdown, because
     * showCountDownTip and showSpeedAndSlopeCountDownTip call setMsg and show on it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .navigationBarColor(R.color.black)
                .init();
        deviceControlTipView = new DeviceControlTipView(this);
        deviceControlTipView.create((ViewGroup) findViewById(android.R.id.content), 5, null, null);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_live_scuffle;
    }

    /**
     * Set in initData from course status 60. It selects recorded-video behaviour: the raw player
     * position, barrage polling through the presenter, the 300-second VIP trial, and play/pause
     * tied to the device. When false the course is treated as live and these paths are skipped.
     */
    private boolean isVideo = false;//是否是视频课程
    /**
     * Lets setEquipmentSpeed issue one tip and one command per segment. It is cleared every time
     * currentTrainPosition changes and set when a push starts.
     */
    private boolean isPushControl = false;//是否已经控制一次设备

    public CourseDetailBean course;//课程的相关信息
    /**
     * Replaced with BluetoothManager's bean on connect and marked disconnected on disconnect. Its
     * isConnect() gates device control, rate-warning dialogs, the icon choice and what the connect
     * button does.
     */
    private DevicePropertyBean devicePropertyBean = new DevicePropertyBean();//设备的相关信息
    private BaseDeviceFunction deviceFunction;//设备相关操作
    @BindView(R.id.aliyunRenderView)
    AliyunRenderView aliyunRenderView;//直播控件
    @BindView(R.id.ll_title)
    FrameLayout ll_title;//顶部布局
    Animation animationIn;//进入动画
    Animation animationOut;//退出动画
    /**
     * Slide-in start sets this to 1, slide-in end sets 3, and slide-out end sets 2. The live_rl
     * click handler reads it to pick which animation to replay, and skips replaying while it is 1.
     */
    private int animationStatus = 3;//动画状态
    @BindView(R.id.live_rl)
    RelativeLayout live_rl;//直播控制布局
    @BindView(R.id.iv_pause)
    ImageView iv_pause;//播放暂停
    @BindView(R.id.ll_live_end)
    LinearLayout ll_live_end;//课程结束布局
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;//结束布局倒计时
    @BindView(R.id.tv_retry)
    TextView tv_retry;//播放失败重试按钮
    @BindView(R.id.llEnd)
    LinearLayout llEnd;//结束布局
    @BindView(R.id.tvError)
    TextView tvError;//播放失败提示
    @BindView(R.id.head_iv)
    ImageView head_iv;//教练头像
    @BindView(R.id.title_tv)
    TextView title_tv;//头部控制栏上面的课程名称
    @BindView(R.id.video_share_iv)
    ImageView video_share_iv;//头部控制栏上面的分享
    @BindView(R.id.ivMore)
    ImageView ivMore;//头部控制栏上面的更多
    @BindView(R.id.iv_tv_projection)
    ImageView iv_tv_projection;//头部控制栏上面的电视投屏
    @BindView(R.id.fl_auto_bg_speed)
    FrameLayout fl_auto_bg_speed;//头部控制栏上面的倍速
    @BindView(R.id.fl_definition)
    FrameLayout fl_definition;//头部控制栏上面的清晰度
    @BindView(R.id.tv_definition)
    TextView tv_definition;//头部控制栏上面的清晰度显示
    @BindView(R.id.ll_sport)
    RelativeLayout ll_sport;//数据加载布局
    @BindView(R.id.open_vip)
    RelativeLayout open_vip;//底部立即开启vip布局
    @BindView(R.id.tv_end_open)
    TextView tv_end_open;//课程结束立即开启vip布局
    @BindView(R.id.tv_open)
    TextView tv_open;//立即开启vip按钮
    @BindView(R.id.fl_return)
    FrameLayout fl_return;//返回布局
    @BindView(R.id.fl_live_return)
    FrameLayout fl_live_return;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;//直播界面返回结束按钮
    @BindView(R.id.attention_iv)
    ImageView attention_iv;//是否关注
    @BindView(R.id.coach_name_tv)
    TextView coach_name_tv;//教练名称
    @BindView(R.id.loading)
    VideoLoadingView loading;
    @BindView(R.id.barrageContentShowView)
    BarrageLiveShowView barrageContentShowView;
    @BindView(R.id.connect_blue_tv)
    ImageView connect_blue_tv;
    @BindView(R.id.label_sport_rate)
    TextView label_sport_rate;
    @BindView(R.id.live_finish_rl)
    RelativeLayout live_finish_rl;
    @BindView(R.id.ll_set_drap_tip)
    LinearLayout ll_set_drap_tip;
    @BindView(R.id.ll_set_slope_tip)
    LinearLayout ll_set_slope_tip;
    @BindView(R.id.ll_set_speed_tip)
    LinearLayout ll_set_speed_tip;
    @BindView(R.id.ll_sport_distance)
    LinearLayout ll_sport_distance;
    @BindView(R.id.ll_sport_drag)
    FrameLayout ll_sport_drag;
    @BindView(R.id.ll_sport_num)
    LinearLayout ll_sport_num;
    @BindView(R.id.ll_sport_rate)
    LinearLayout ll_sport_rate;
    @BindView(R.id.ll_sport_slope)
    LinearLayout ll_sport_slope;
    @BindView(R.id.ll_sport_speed)
    FrameLayout ll_sport_speed;
    @BindView(R.id.loopView)
    ViewFlipper loopView;
    @BindView(R.id.vip_new)
    FrameLayout mVipNew;
    @BindView(R.id.llVip)
    RelativeLayout mllVip;
    @BindView(R.id.ll_rank)
    ScuffleRankView rankView;
    @BindView(R.id.tvStr1)
    TextView tvStr1;
    @BindView(R.id.tvStr2)
    TextView tvStr2;
    @BindView(R.id.tv_drag_desc)
    TextView tv_drag_desc;
    @BindView(R.id.tv_label_num)
    TextView tv_label_num;
    @BindView(R.id.tv_merit_add)
    FontTextView tv_merit_add;
    @BindView(R.id.tv_set_drap_tip)
    TextView tv_set_drap_tip;
    @BindView(R.id.tv_set_slope_tip)
    TextView tv_set_slope_tip;
    @BindView(R.id.tv_set_speed_tip)
    TextView tv_set_speed_tip;
    @BindView(R.id.tv_speed_desc)
    TextView tv_speed_desc;
    @BindView(R.id.tv_sport_distance)
    TextView tv_sport_distance;
    @BindView(R.id.tv_sport_drag)
    TextView tv_sport_drag;
    @BindView(R.id.tv_sport_kacal)
    TextView tv_sport_kacal;
    @BindView(R.id.tv_sport_num)
    TextView tv_sport_num;
    @BindView(R.id.tv_sport_rate)
    TextView tv_sport_rate;
    @BindView(R.id.tv_sport_slope)
    TextView tv_sport_slope;
    @BindView(R.id.tv_sport_speed)
    TextView tv_sport_speed;
    @BindView(R.id.tv_sport_time)
    TextView tv_sport_time;
    @BindView(R.id.tv_sport_time_desc)
    TextView tv_sport_time_desc;
    @BindView(R.id.view_stage)
    VideoScuffleView view_stage;
    @BindView(R.id.vip_container)
    LinearLayout vipContainer;
    @BindView(R.id.vipShow)
    TextView vipShow;
    /**
     * Course catalogue stages. viewStatus shows the stage progress only when this is non-empty,
     * and setPlayPreparedListener takes the hot words of the stage that contains the current
     * segment.
     */
    private List<CourseTrainBean.CourseStageBean> stageBeans;
    /**
     * Segments with begin and end times in course seconds plus speed, resistance and slope
     * targets. currentTrainPosition indexes this list, and SEI messages match entries by id.
     */
    private List<CourseTrainInfoBean> courseTrainInfoBeans;    // 当前bean
    private CourseTrainBean courseTrainBean;       // 返回所有bean
    /**
     * Alternative targets used instead of the base ones while isTuningResistance is on. The SEI
     * path matches them by id, but the video path indexes them with currentTrainPosition, so the
     * list must be ordered like courseTrainInfoBeans.
     */
    private List<CourseTrainInfoBean> courseResistanceTrainInfoBeans;    // 微调后的当前bean
    private CourseTrainInfoBean currentTrainInfoBean;    // 当前bean
    /**
     * Seconds from setPlaytime. onDestroy reports it to closeCoursePlayer only when it is
     * positive.
     */
    private int playTime;//视频播放的时间
    /**
     * Latest frame from the device data listener. It stays null until data arrives, and
     * setActivityReturnBack, addTrainRecords and the report timer all treat null as having no
     * device data.
     */
    private DeviceTrainBO addRecordsBean;
    private Disposable addReportDisposable;
    private CourseDetailBean.CoachPO coachInfoBean;
    private CourseDetailBean.VideosDTO currentVideoDTO;
    private DeviceControlTipView deviceControlTipView;
    private DialogNetWork dialogReconnect;
    private DialogSendBarrage dialogSendBarrage;
    private LiveCourseConfigBean.EquipModelInfoDTO equipmentInfoBean;
    private TrackInfoView mTrackInfoView;
    private LiveScuffleFragment scuffleFragment;
    private Intent service;
    private Disposable setCurrentTrainSubscribe;
    private DialogAlivcShowMore showMoreDialog;
    private DeviceDetailBean deviceDetailBean = null;
    /**
     * Epoch seconds at which the live started, taken from the actual live time or from a
     * live-start signal. Zero means unknown, and then setPlaytime returns 1 and segment lookup
     * starts at index 0.
     */
    private long liveStartTime = 0L;
    /**
     * Seconds between the live start and the moment it was last computed. In live mode it is added
     * to the player position, and setPlaytime subtracts it.
     */
    private long liveDiffTime = 0L;
    /**
     * Course position in milliseconds, refreshed by setPlayInfoListener. It is used for segment
     * advance, barrage timing, the VIP trial and report play time.
     */
    private long nowVideoTime = 0L;
    /**
     * Becomes true after firstConnectDispose has run once for the device detail response. From
     * then on, a connect event runs reconnectDispose instead.
     */
    private boolean isFirstConnect = false;
    private int currentTrainPosition = 0;
    private boolean canClean = false;
    private LiveEquipmentIconBean liveEquipmentIconBean = new LiveEquipmentIconBean();
    private long addReportTimerStartTime = 0L;
    private long lastAddReportTickTime = 0L;
    private boolean isElectromagnetic = false;
    private int isShowRankView = View.GONE;
    private final HashMap<String, Object> bulletMap = new HashMap<>();
    private final HashMap<String, Object> linkRatioMap = new HashMap<>();
    private boolean isShowStageView = true;
    private String equEquipmentTypeId = "";
    /**
     * True for equipment ids 1, 2, 5 and 6. Only these show barrage, get the welcome message and
     * can show the rank view.
     */
    private boolean isFourLargeDevice = false;
    private String shareUrl = "";
    /**
     * Set when the connect button is tapped. If the device detail response then arrives with no
     * sport prepare id, the response handler requests one and clears this flag, so the request
     * happens once per tap.
     */
    private Boolean hasConnected = false;
    private HashMap<String, Object> shareMap = new HashMap<>();
    private final HashMap<String, Object> attentionMap = new HashMap<>();
    /**
     * Both the SEI close flag and socket message type 7 check this flag. Whichever arrives first
     * ends the session, and the other is ignored.
     */
    private boolean isEnd = false;
    /**
     * Stays "0" until the device config response supplies the real id. The flame-ratio request
     * after a segment change is skipped while it is "0".
     */
    private String modelId = "0";
    private long deviceTimestamp = 0L;
    /**
     * DeviceDataReport's running totals, posted after each loop. For type 4 courses the data
     * listener reads time, kcal, distance and count from here.
     */
    MutableLiveData<IncrementalBean> mIncrementBean = new MutableLiveData<>();
    DealNotSettlement dealNotSettlement = new DealNotSettlement(this);
    /**
     * True after each connect until the first running, pause or finish status. If that first
     * status is a pause or finish while the current segment has a speed target above 0,
     * onDeviceControl(false) is sent instead of pausing the video.
     */
    private boolean isFirstPause = true;
    /**
     * The first frame with a device time above 0 clears earlier training data and starts
     * reporting. Until that happens, onFinish ignores device finish events.
     */
    private boolean isFirstRecords = true;
    private boolean isFinishRace = false;


    /**
     * Reads the saved tuning flag first; the same MMKV key is re-read when the settings dialog
     * reports position 4. The course comes from the intent's "data" extra. An empty id finishes
     * the activity before any view wiring.
     */
    @Override
    protected void initUi(View rootView) {
        isTuningResistance = MMKV.defaultMMKV().decodeBool("MMKV_TUNING_RESISTANCE_STATUS", false);
        course = getIntent().getParcelableExtra("data");
        if (course.getId().isEmpty()) {
            finish();
            return;
        }
        animationIn = AnimationUtils.loadAnimation(this, R.anim.device_data_slide_in);
        // Slide-in and slide-out alternate the title bar with the data panel. When slide-in ends,
        // the data panel is hidden and slide-out is queued 3 000 ms later, so a tap shows the bar
        // for about 3 s.
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationStatus = 1;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationStatus = 3;
                viewStatus(false);
                startAnimation(animationOut, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationOut = AnimationUtils.loadAnimation(this, R.anim.device_out_slide_out);
        // When slide-out ends, the data panel and stage progress come back. If the definition
        // dialog is open they stay hidden, and animationStatus is not updated.
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (showMoreDialog != null && showMoreDialog.isShowing()) {
                    return;
                }
                animationStatus = 2;
                viewStatus(true);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        equEquipmentTypeId = course.getEquipmentId();
        if (equEquipmentTypeId.equals("1") || equEquipmentTypeId.equals("5")
                || equEquipmentTypeId.equals("6") || equEquipmentTypeId.equals("2")) {
            isFourLargeDevice = true;
        }
        // Only the four large device types show barrage. Here a local welcome message goes in; for
        // other types the barrage view is hidden for good.
        if (isFourLargeDevice) {
            barrageContentShowView.sendBarrage(new BarrageBean.BulletMessage(3, getString(R.string.string_welcome_live), 0, "", MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId()));
        } else {
            barrageContentShowView.setVisibility(View.GONE);
        }
        setScreenOrientation();
        StatusBarUtil.setFullScreen(getWindow());
        setClickTime = 100;
        coachInfoBean = course.getCoachPO();
        if (coachInfoBean != null) {
            Glide.with(this).load(coachInfoBean.getAvatar()).apply(Utils.getGlideCircleCropOptions()).into(head_iv);
            coach_name_tv.setText(coachInfoBean.getName());
            // A follow value of 1 shows the followed icon. Case 9 of onSucceed flips the value and
            // the icon after the follow request succeeds.
            attention_iv.setImageResource(coachInfoBean.isFollow() == 1 ? R.mipmap.icon_followed : R.mipmap.icon_add_video);
        }
        live_rl.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        fl_live_return.setOnClickListener(this);
        video_share_iv.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        iv_tv_projection.setOnClickListener(this);
        attention_iv.setOnClickListener(this);
        fl_definition.setOnClickListener(this);
        connect_blue_tv.setOnClickListener(this);
        fl_return.setOnClickListener(this);
        tv_open.setOnClickListener(this);
        tv_end_open.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
        tv_retry.setOnClickListener(this);
        loopView.setOnClickListener(this);
        initBarrage();
        // Type 3 courses relabel the time cell. The gradient shader runs vertically over one text
        // line, from the start colour to the end colour.
        if (course.getType() == 3) {
            tv_sport_time_desc.setText("比赛时长");

            LinearGradient linearGradient = new LinearGradient(0, 0, 0, tv_sport_time_desc.getLineHeight(),
                    getResources().getColor(R.color.merit_scuffle_start),
                    getResources().getColor(R.color.merit_scuffle_end),
                    Shader.TileMode.REPEAT);
            tv_sport_time_desc.getPaint().setShader(linearGradient);
        }
        // The fragment is added into R.id.gameContent here. Later code calls it for race data,
        // showBackDialog, showFinish and stopReportTimer, so it must exist before those run.
        scuffleFragment = new LiveScuffleFragment(course);
        FragmentExtKt.vbAddFragment(this, scuffleFragment, R.id.gameContent, null);
        FragmentExtKt.vbShowFragment(this, scuffleFragment);
        barrageContentShowView.setBarrageBtText(course.getType() == 3 ? "说说比赛感受吧" : "说说冒险感受吧");
        if (course.getType() == 3) {
            tv_sport_distance.setText("0.00");
            tv_sport_kacal.setText("0");
        }
        eventMap.put("course_id", course.getId());
        DataTagPushManager.Companion.getInstance().exposureData(eventMap);

        // 获取心率守护 Fragment
        HeartRateProtectionFragment fragment = getHeartRateProtectionFragment();
        // The fragment is set up with this class name and the PLOT scene. Once its rate view is
        // ready, dark skin is applied and the view is handed to RateWarningManager along with the
        // equipment id.
        fragment.setClassName(this.getClass().getName());
        fragment.setProtectionScene(HeartRateProtectionScene.PLOT);
        fragment.doOnDeviceRateViewReady(view -> {
            // 设置心率图例深色模式
            view.setHeartDialogDarkSkin();
            // 启动心率监控
            RateWarningManager.getInstance().setRateView(view, false, this, equEquipmentTypeId);
            return Unit.INSTANCE;
        });
        // onDialogShow answers with the device's connected state. isToastControl forwards to
        // rateWarningDeviceControl only while the device is connected.
        RateWarningManager.getInstance().addRateWarningListener(new RateWarningListener() {
            @Override
            public boolean onDialogShow() {
                return devicePropertyBean.isConnect();
            }
            @Override
            public void onDialogAffirm() { }
            @Override
            public void onDialogCancel() { }
            @Override
            public void isToastControl() {
                if (!devicePropertyBean.isConnect()) return;
                rateWarningDeviceControl();
            }
        });

    }

    /**
     * Hides the rank view and records GONE. The definition dialog's dismiss handler restores
     * isShowRankView, so the view stays hidden after the dialog closes.
     */
    public void setRankGone() {
        isShowRankView = View.GONE;
        rankView.setVisibility(View.GONE);
    }

    /**
     * Runs only after the device config has arrived and only while rankView.isFastInit() is false.
     * For equipment 1, 2, 5 and 6 the view is visible when the course supports connection.
     * visible=false makes it INVISIBLE, which keeps its layout space, and the result is stored for
     * later restores.
     */
    public void initRankView(boolean visible) {

        if (equipmentInfoBean != null && !rankView.isFastInit()) {
            if (equEquipmentTypeId.equals("1") || equEquipmentTypeId.equals("2") ||
                    equEquipmentTypeId.equals("5") || equEquipmentTypeId.equals("6")) {
                rankView.setVisibility(course.isSupportConnection() == 1 ? View.VISIBLE : View.GONE);
                if (!visible)
                    rankView.setVisibility(View.INVISIBLE);
                isShowRankView = rankView.getVisibility();
                rankView.init(this, course, equEquipmentTypeId, equipmentInfoBean.getId());
                getLifecycle().addObserver(rankView);
            }
        }
    }

    /**
     * initConfig runs before any request, so deviceFunction exists when responses arrive. Case 104
     * writes to it directly. compositeDisposable is created before player callbacks add timers to
     * it, and isVideo is fixed before initLiveView and the prepare callback read it.
     */
    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        initConfig();
        compositeDisposable = new CompositeDisposable();
        isVideo = course.getCourseStatus() == 60;
        presenter.getEquipmentLiveIcon(course.getEquipmentId());
        presenter.getCoursePlayInfo(course.getId(), 1, "");//获取课程的播放信息
        presenter.getVipPrice();
        // The stage view gets the race target as its maximum distance and the equipment id, ahead
        // of updateData progress updates.
        view_stage.setMaxDistance(course.getRaceTarget());
        view_stage.setEquipmentId(course.getEquipmentId());
    }

    /**
     * Only status 200 enters the main switch on response.getModel(). Any other status is logged
     * and handled by the second switch, where most models finish the activity.
     */
    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 9://取消或关注教练
                    if (coachInfoBean != null) {
                        coachInfoBean.setFollow(coachInfoBean.isFollow() == 1 ? 0 : 1);
                        attention_iv.setImageResource(coachInfoBean.isFollow() == 1 ? R.mipmap.icon_followed : R.mipmap.icon_add_video);
                    }
                    break;
                case 72://获取弹幕
                    // Appends server barrage to the pending queue. sendVideoBullet releases
                    // messages from the head while the play second has passed their time.
                    bulletMessages.addAll((List<BarrageBean.BulletMessage>) response.getData());
                    break;
                case 702://发送弹幕
                    // The user's own message goes in at the head, stamped with the current second,
                    // so the next position tick shows it. Its text is read back from bulletMap,
                    // where sendBarrage stored it.
                    bulletMessages.add(0, new BarrageBean.BulletMessage(3, MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getNickname(), (int) nowVideoTime / 1000, (String) bulletMap.get("content"), MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId()));
                    break;

                case 19://获取设备的配置信息
                    // showDeviceData becomes true when the config list is non-empty. The data
                    // panel and the back-button logic depend on that flag.
                    LiveCourseConfigBean liveCourseConfigBean = ((LiveCourseConfigBean) response.getData());
                    equipmentInfoBean = liveCourseConfigBean.getEquipModelInfo();
                    List<LiveCourseConfigBean.ConfigsDTO> list = liveCourseConfigBean.getConfigs();
                    equipmentInfoBean.setShowDeviceData(list.size() > 0);
                    if (!equipmentInfoBean.getIsFatBurningRate()) {//不是燃脂配置信息
                        // A non-fat-burn config that shows data on a course without connection
                        // support reports on a fixed timer. The first tick comes after 2 s and
                        // then one per second, each calling addTrainRecords(74). stopReportTimer
                        // first makes sure only one such timer exists. addTrainRecords does
                        // nothing until a device frame and a prepare id exist.
                        if (equipmentInfoBean.isShowDeviceData() && course.isSupportConnection() == 0) {  //同屏器材需要循环上传裸数据
                            stopReportTimer();
                            addReportDisposable = Observable.interval(2L, 1L, TimeUnit.SECONDS)
                                    .subscribe(aLong -> {
                                        addTrainRecords(74);
                                    });
                        }
                    } else {//燃脂课隐藏数据
                        ll_sport.setVisibility(View.GONE);
                    }
                    // Once the config is in, the title bar slides out after 3 000 ms, matching the
                    // initial auto-hide.
                    startAnimation(animationOut, 3000);//开始时当做顶部停止动画
                    modelId = equipmentInfoBean.getId();//将modelId从后台获取
                    // A clean value of 1 lets case 104 and BEFORE_TRAIN_RECORDS clear the device's
                    // connection record. Any non-zero electromagnetic value is passed to the
                    // rate-warning manager as true.
                    canClean = equipmentInfoBean.getIsClean() == 1;//是否需要清空设备连接记录
                    isElectromagnetic = equipmentInfoBean.getIsElectromagneticControl() == 0 ? false : true;
                    RateWarningManager.getInstance().deviceIsElectromagnetic(isElectromagnetic);
                    // For equipment id 5, the resistance cell follows the config's showResistance
                    // value, where 1 means visible.
                    if (equEquipmentTypeId.equals("5")) {
                        ll_sport_drag.setVisibility(equipmentInfoBean.getShowResistance() == 1 ? View.VISIBLE : View.GONE);
                    }
                    showNetTipToast();
                    // Playback starts only after the device config has arrived. initLiveView
                    // prepares the player but does not start it.
                    if (aliyunRenderView != null)
                        aliyunRenderView.start();
                    break;
                case 35:
                    // Stores all segments. If any segment has a non-zero slope, isControlSlope
                    // turns on, and showCountDownTip then sends adviseNum as the slope as well.
                    courseTrainBean = ((CourseTrainBean) response.getData());//将后端所有点数据进行储存
                    courseTrainInfoBeans = courseTrainBean.getCourseLinkPOS();
                    for (CourseTrainInfoBean trainInfoBean : courseTrainInfoBeans) {
                        if (trainInfoBean.getSlopeNum() != 0) {
                            isControlSlope = true;
                            break;
                        }
                    }
                    LogExtKt.log(courseTrainInfoBeans);
                    stageBeans = courseTrainBean.getCourseCataloguePOS();
                    course.setCourseStatus(courseTrainBean.getStatus());
                    // For live courses, the actual start time becomes epoch seconds, and
                    // liveDiffTime is the time elapsed since then. For example, a start at 1 000 s
                    // read at 1 600 s gives 600, so position callbacks add 600 000 ms to the
                    // player position.
                    if (!TextUtils.isEmpty(courseTrainBean.getActualLiveTime())) {
                        if (!isVideo) {
                            liveStartTime = DateUtil.getLongTime(courseTrainBean.getActualLiveTime()) / 1000;
                            liveDiffTime = System.currentTimeMillis() / 1000 - liveStartTime;
                        }
                    }
                    // Layout tweaks come first. initLiveView then finishes the activity if the
                    // course has no videos; otherwise it builds the player and requests the device
                    // config.
                    setView();
                    initLiveView();//展示当前数据
                    break;
                case 108:
                    // The end time sent with the link-ratio request, kept in linkRatioMap, is
                    // copied onto the returned bean.
                    FatBurnBean fatBurnBean = (FatBurnBean) response.getData();
                    if (linkRatioMap != null && linkRatioMap.containsKey("endTime"))
                        fatBurnBean.setEndTime((Integer) linkRatioMap.get("endTime"));
                    break;
                case 9257:
                    // Tuned segment list, used in place of base targets when tuning is on. A
                    // non-zero slope here also turns on isControlSlope.
                    courseResistanceTrainInfoBeans = ((CourseTrainBean) response.getData()).getCourseLinkPOS();
                    for (CourseTrainInfoBean trainInfoBean : courseResistanceTrainInfoBeans) {
                        if (trainInfoBean.getSlopeNum() != 0) {
                            isControlSlope = true;
                            break;
                        }
                    }
                    break;
                case 104://清空设备连接记录
                    // The device data listener builds this response itself after emptyTrainData
                    // succeeds. Clearing also runs on the error path below.
                    deviceFunction.writeClear(canClean, null);
                    break;
                case 48:
                    // A null icon response keeps the previous bean. Bright or dark icons are used
                    // only when both URLs exist, chosen by connection state.
                    LiveEquipmentIconBean tempLiveEquipmentIconBean = (LiveEquipmentIconBean) response.getData();
                    if (tempLiveEquipmentIconBean != null) {
                        liveEquipmentIconBean = tempLiveEquipmentIconBean;
                    }
                    if (!TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon()) && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon())) {
                        Glide.with(this).load(devicePropertyBean.isConnect() ? liveEquipmentIconBean.getBrightIcon() : liveEquipmentIconBean.getDarkIcon()).into(connect_blue_tv);
                    }
                    break;
                case 23:
                    // The URL is cached, so later share taps call dialogShow directly without a
                    // new request.
                    shareUrl = (String) response.getData();
                    dialogShow();
                    break;
                case 39:
                    // For members, the global user and VIP flag are updated, the paywall fragment
                    // is removed and playback resumes. The bottom VIP container is hidden only
                    // when more than 3 days remain; otherwise the renewal banner stays.
                    UserInfoBean userInfoBean = (UserInfoBean) response.getData();
                    boolean isMember = userInfoBean.getMemberInfoDataDTO().isMember() == 1;
                    if (isMember) {
                        CommonApp.instance.setUserInfoBean(userInfoBean);
                        CommonApp.mCommonViewModel.isVip.postValue(true);
                        //会员的状态处理
                        if (userInfoBean.getMemberInfoDataDTO().getDays() > 3) {
                            vipContainer.setVisibility(View.GONE);
                        }
                        FragmentExtKt.vbRemoveFragment(this, fragment);
                        mVipNew.setVisibility(View.GONE);
                        aliyunRenderView.start();
                    }
                    break;
                case 1990:
                    // The text is posted to vipPrice, which vipShowStatus observes to fill tvStr1
                    // and the promo line.
                    CheapestBean cheapestBean = (CheapestBean) response.getData();
                    String price = "低至¥" + cheapestBean.getDailyStartPrice() + "起/天";
                    vipPrice.postValue(price);
                    break;
                case 9212357:
                    deviceDetailBean = (DeviceDetailBean) response.getData();
                    //电磁阵列配置
                    if (deviceDetailBean.getMaxResistance() != 32) {
                        // For an electromagnetic device whose max resistance is not 32, and when
                        // modelId is not "2", the tuned course plan is requested; it comes back as
                        // model 9257.
                        if (!"2".equals(modelId) && deviceDetailBean.isElectromagneticControl() == 1) {
                            presenter.getCoursePlanBean(course.getId(), modelId);
                        }
                    }
                    // After a connect-button tap, and with no sport prepare id yet, the report is
                    // prepared with course, product, model and equipment ids. The training mode is
                    // 10 for video and 11 for live. If preparation fails, a toast is shown and the
                    // activity finishes.
                    if (hasConnected && DeviceDataReport.INSTANCE.getMSportPrepareId().isEmpty()) {
                        PrepareReportParam prepareReportParam = new PrepareReportParam();
                        prepareReportParam.setTrainingType(1);
                        prepareReportParam.setCourseId(course.getId());
                        prepareReportParam.setProductId(deviceDetailBean.getParentId());
                        prepareReportParam.setProductModelId(deviceDetailBean.getId());
                        prepareReportParam.setEquipmentInfoId(deviceDetailBean.getEquipmentInfoId());
                        prepareReportParam.setTrainingMode(isVideo? 10 : 11);
                        DeviceDataReport.INSTANCE.setSportMainParam(prepareReportParam);
                        DeviceDataReport.INSTANCE.prepareReportId(
                                () -> {
                                    return null;
                                },
                                () -> {
                                    Toast.makeText(this, "网络异常，运动标识失败", Toast.LENGTH_SHORT).show();
                                    finish();
                                    return null;
                                }
                        );
                        hasConnected = false;
                    }
                    // Only the first device detail response runs first-connect setup. The connect
                    // listener later calls reconnectDispose with the same deviceDetailBean.
                    if (!(isFirstConnect)) {
                        BluetoothManagerUtils.INSTANCE.firstConnectDispose(deviceDetailBean.getProductType(), deviceDetailBean.getCommunicationProtocol(), deviceDetailBean.getParentId(), deviceFunction, this);
                        isFirstConnect = true;
                    }
                    break;
            }
        } else {
            LogExtKt.logE("error : " + response);
            switch (response.getModel()) {
                case 104://清空设备连接记录
                    deviceFunction.writeClear(canClean, null);
                    break;
                case 30:
                    finish();
                    break;
                case 107:
                    finish();
                    break;
                case 103:
                    if (response.getStatus() == 501) {
                        finish();
                    } else {
                        finish();
                    }
                    break;
            }

        }
    }

    /**
     * The offset delays the start by time ms. The null check lets late callbacks run safely after
     * views are gone.
     */
    public void startAnimation(Animation animation, int time) {
        if (ll_title != null) {
            animation.setStartOffset(time);   //启动时间后开启
            ll_title.startAnimation(animation);
        }
    }

    /**
     * Hides the title bar and stage view and cancels both animations. The definition dialog's
     * dismiss listener brings the bar back.
     */
    public void stopAllAnimation() {
        if (null != ll_title) {
            ll_title.setVisibility(View.GONE);
            ll_title.clearAnimation();
            animationOut.cancel();
            animationIn.cancel();
            view_stage.setVisibility(View.GONE);
        }
    }

    /**
     * isShowStageView stays false afterwards, so later viewStatus calls never show the stage view
     * again.
     */
    public void setProgressGone() {
        view_stage.setVisibility(View.GONE);
        isShowStageView = false;
    }

    /**
     * 更新数据
     * true 恢复数据
     * false 隐藏数据
     *
     * @param isAnim
     */
    public void viewStatus(boolean isAnim) {
        // The stage view needs isAnim, a closed definition dialog, at least one stage and
        // isShowStageView. The data panel becomes INVISIBLE rather than GONE, so it keeps its
        // layout space while the title bar shows.
        if (ll_title == null) return;
        boolean showStage = isAnim;
        if (showStage && (showMoreDialog != null && showMoreDialog.isShowing())) {
            showStage = false;
        }
        view_stage.setVisibility(showStage && stageBeans != null && stageBeans.size() > 0 && isShowStageView ? View.VISIBLE : View.GONE);
        ll_sport.setVisibility(isAnim ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Disposes the end-screen timers first, so the countdown's completion cannot open the report
     * page a second time. Then it opens the training detail page and finishes.
     */
    public void intentWebView(String TrainId) {
        if (randomDisposable != null) {
            randomDisposable.dispose();
        }
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
        WebBean webBean = new WebBean(TrainId, AppConstant.INSTANCE.getURL_SHARE_TRAINING_DETAILS(), course.getName(), true, true, false, course.getId());
        webBean.setNew(true);
        new RouterConstant.AWebViewActivity().go(this, webBean);
        finish();
    }

    /**
     * Tags sent from this class end the activity or clear device records. TARGET_TRAIN is ignored,
     * and any other message is shown as a toast.
     */
    @Override
    public void onFail(String msg) {
        LogExtKt.logE("onFail msg : " + msg);
        switch (msg) {
            case "unFinishTrainRecords":
            case "endTrainRecords":
                finish();
                break;
            case "TARGET_TRAIN":
                break;
            case "BEFORE_TRAIN_RECORDS":
                deviceFunction.writeClear(canClean, null);
                break;
            default:
                CommonContextUtilsKt.toast(msg);
                break;
        }
    }

    /**
     * Adjusts which data cells show per equipment id. Ids 10 and 21 show count instead of
     * distance, id 2 shows speed and slope, and id 5 relabels the rate cell. Other ids keep the
     * layout defaults.
     */
    public void setView() {
        //根据不同类型设备隐藏和显示
        switch (equEquipmentTypeId) {
            case "10":
            case "21":
                //无氧隐藏距离
                ll_sport_distance.setVisibility(View.GONE);
                ll_sport_num.setVisibility(View.VISIBLE);
                ll_sport_drag.setVisibility(View.GONE);
                ll_sport_rate.setVisibility(View.GONE);
                break;
            case "2":
                ll_sport_num.setVisibility(View.GONE);
                ll_sport_drag.setVisibility(View.GONE);
                ll_sport_rate.setVisibility(View.GONE);
                ll_sport_speed.setVisibility(View.VISIBLE);
                ll_sport_slope.setVisibility(View.VISIBLE);
                break;
            case "5":
                ll_sport_drag.setVisibility(View.GONE);
                label_sport_rate.setText("桨频(spm)");
                break;
        }
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open://立即开启
            case R.id.tv_end_open://课程结束开启vip
                // A successful purchase hides both VIP panels. It then sends
                // onDeviceControl(false), the same argument setLiveStatus sends when playback
                // starts.
                new RouterConstant.RouterVIPActivity().go(this, 10, (integer, intent) -> {
                    if (integer == RESULT_OK) {
                        ll_live_end.setVisibility(View.GONE);
                        open_vip.setVisibility(View.GONE);
                        deviceFunction.onDeviceControl(false);
                    }
                    return null;
                });
                break;
            case R.id.iv_finish:
            case R.id.fl_return:
            case R.id.fl_live_return:
                setActivityReturnBack();
                break;
            case R.id.attention_iv: {
                if (coachInfoBean != null) {
                    // Operation 1 follows and 0 unfollows, chosen from the current follow state.
                    // Case 9 of onSucceed flips the icon once the server confirms.
                    attentionMap.put("coachId", course.getCoachId());
                    attentionMap.put("operation", coachInfoBean.isFollow() == 0 ? 1 : 0);
                    presenter.unBind(attentionMap);
                }
                break;
            }
            case R.id.fl_definition: {
                if (aliyunRenderView != null) {
                    // The dialog and track list are built once and reused. Dismissing it restores
                    // the rank view, title bar and large-device barrage, hides the data panel and
                    // restarts the 3 000-ms auto-hide.
                    if (showMoreDialog == null || mTrackInfoView == null) {
                        showMoreDialog = new DialogAlivcShowMore(this);
                        showMoreDialog.setOnDismissListener(dialog -> {//隐藏界面后执行
                            rankView.setVisibility(isShowRankView);
                            ll_title.setVisibility(View.VISIBLE);
                            if (isFourLargeDevice){
                                barrageContentShowView.setVisibility(View.VISIBLE);
                            }
                            viewStatus(false);
                            startAnimation(animationOut, 3000);//开始时当做顶部停止动画
                        });
                        mTrackInfoView = new TrackInfoView(this);
                        mTrackInfoView.setTrackInfoLists(course.getVideos());
                        mTrackInfoView.setOnDefinitionChangedListener(videoDTO -> {
                            // A pick with the same definition is ignored. Otherwise loading shows
                            // and the source is swapped. The seek-complete listener and the
                            // prepared listener dismiss loading and refresh the definition label.
                            if (aliyunRenderView == null || currentVideoDTO == null || videoDTO.getDefinition().equals(currentVideoDTO.getDefinition()))
                                return;//清晰度切换
                            showLoading();
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(videoDTO.getUrl());
                            aliyunRenderView.updateDataSource(urlSource);
                            showMoreDialog.dismiss();
                            currentVideoDTO = videoDTO;
                        });
                        mTrackInfoView.setCurrentTrackInfo(currentVideoDTO);
                        showMoreDialog.setContentView(mTrackInfoView);
                    }
                    // hideAllView stops the title animations and hides the data, rank and barrage
                    // views while the dialog covers the video.
                    hideAllView();//暂停动画
                    showMoreDialog.show();
                }
                break;
            }
            case R.id.connect_blue_tv: {
                // The flag tells the next device detail response to prepare a report id. With no
                // prepare id yet, the unsettled-session check runs first; both of its callbacks
                // then toast if connected or open the device list.
                hasConnected = true;
                if (DeviceDataReport.INSTANCE.getMSportPrepareId().isEmpty()) {
                    dealNotSettlement.coursingGetNoSettlement(() -> {
                        if (devicePropertyBean.isConnect()) {
                            CommonContextUtilsKt.toast("已连接设备,开始你的训练吧！");
                        } else {
                            goDeviceList();
                        }
                        return null;
                    }, () -> {
                        if (devicePropertyBean.isConnect()) {
                            CommonContextUtilsKt.toast("已连接设备,开始你的训练吧！");
                        } else {
                            goDeviceList();
                        }
                        return null;
                    });
                    break;
                }
                if (devicePropertyBean.isConnect()) {
                    CommonContextUtilsKt.toast("已连接设备,开始你的训练吧！");
                } else {
                    goDeviceList();
                }
                break;
            }
            case R.id.iv_pause: {
                // Resumes the player. If the current segment has a speed target above 0, the
                // device is sent onDeviceControl(false), and the pause icon zooms out.
                aliyunRenderView.start();
                if (currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0) {
                    deviceFunction.onDeviceControl(false);
                }
                YoYo.with(Techniques.ZoomOut).duration(500).playOn(iv_pause);//点击播放后隐藏布局
                break;
            }
            case R.id.iv_tv_projection://投屏
                new RouterConstant.AWebViewActivity().go(this, new WebBean(AppConstant.INSTANCE.getURL_VIDEO_TV(), false));
                break;
            case R.id.video_share_iv: {
                if (TextUtils.isEmpty(shareUrl)) {
                    presenter.shareDrill(shareMap);
                } else {
                    dialogShow();
                }
                break;
            }
            case R.id.ivMore: {
                // Passes the barrage state, the device max resistance (0 without details), and
                // whether resistance tuning applies. Tuning needs device details, a parent id
                // other than "11" and electromagnetic control. The callback then acts by position:
                // 3 shares, 0 toggles barrage, 1 opens TV projection, 2 re-reads the scale mode
                // and 4 re-reads the tuning flag.
                VideoSettingMoreDialog dialog = new VideoSettingMoreDialog(this, false, TrainTypeEnum.PLOT, cb_barrage.isChecked(), false, deviceDetailBean == null? 0 : deviceDetailBean.getMaxResistance(),  (deviceDetailBean != null && !"11".equals(deviceDetailBean.getParentId())) && deviceDetailBean.isElectromagneticControl() == 1, course.getId());
                dialog.setClickListener((videoSettingMoreDialog, position, arg) -> {
                    switch (position) {
                        case 3:
                            if (TextUtils.isEmpty(shareUrl)) {
                                presenter.shareDrill(shareMap);
                            } else {
                                dialogShow();
                            }
                            break;
                        case 0:
                            boolean isBarrageCheck = (boolean) arg;
                            cb_barrage.setChecked(isBarrageCheck);
                            break;
                        case 1:
                            new RouterConstant.AWebViewActivity().go(this, new WebBean(AppConstant.INSTANCE.getURL_VIDEO_TV(), false));
                            break;
                        case 2: {
                            boolean isFullScreen = MMKV.defaultMMKV().decodeBool("MMKV_VIDEO_FULL", false);
                            aliyunRenderView.setScaleModel(isFullScreen ? IPlayer.ScaleMode.SCALE_ASPECT_FILL : IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                            break;
                        }
                        case 4:
                            isTuningResistance = MMKV.defaultMMKV().decodeBool("MMKV_TUNING_RESISTANCE_STATUS", false);
                            break;
                    }
                    return null;
                }).show();
                break;
            }
            case R.id.loopView:
                //点击跳转
                CommonApp.setSourceVipFrom("7");
                // Records the VIP source and opens purchase. A successful result hides the bottom
                // VIP container.
                new RouterConstant.RouterVIPActivity().go(this, 10, (integer, intent) -> {
                    if (integer == RESULT_OK) {
                        vipContainer.setVisibility(View.GONE);
                    }
                    return null;
                });
                break;
            case R.id.tv_retry:    //重试按钮
                // Hides the error layer and restarts the stream after a loading timeout shown by
                // setPlayErrorListener.
                tv_retry.setVisibility(View.GONE);
                live_finish_rl.setVisibility(View.GONE);
                aliyunRenderView.start();
                aliyunRenderView.reload();
                break;
            case R.id.live_rl:
                // A tap on the video cancels any pending slide-out. Unless slide-in is running,
                // slide-out replays when slide-in last finished (status 3), otherwise slide-in
                // replays. videoPlayStatus then checks for a double tap.
                ll_title.clearAnimation();
                animationOut.setStartOffset(0);   //启动时间后开启
                animationOut.cancel();
                if (animationStatus != 1) { //完成和没开启显示进入动画
                    startAnimation(animationStatus == 3 ? animationOut : animationIn, 0);
                }
                videoPlayStatus();
                break;
        }
    }

    /**
     * Besides stopping the title animations, hides the data panel and hides rank and barrage only
     * if they were visible.
     */
    private void hideAllView() {
        stopAllAnimation();
        ll_sport.setVisibility(View.GONE);
        if (rankView.getVisibility() == View.VISIBLE) {
            rankView.setVisibility(View.GONE);
        }
        if (barrageContentShowView.getVisibility() == View.VISIBLE) {
            barrageContentShowView.setVisibility(View.GONE);
        }
    }
    private MMLoading mmLoading;
    /**
     * Builds a non-cancellable loading dialog the first time it is needed. setPlayPreparedListener
     * treats a null mmLoading as "first preparation", so showLoading is also what moves later
     * prepares onto the re-prepare branch.
     */
    protected void showLoading() {
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(this)
                    .setShowMessage(false)
                    .setCancelable(false)
                    .setCancelOutside(true)
                    .create();
        }
        mmLoading.show();
    }

    /**
     * Updates playTime first. Only courses without an active activity are handled. If the live
     * finish layer or race finish view shows and a trainId exists, the report opens. Otherwise it
     * finishes directly when there is no device data and the course supports connection or shows
     * no data, and falls back to the fragment's back dialog in other cases.
     */
    private void setActivityReturnBack() {
        setPlaytime();
        if (course.getCourseActivityPO() == null || course.getCourseActivityPO().isActivity() == 0) {
            if ((live_finish_rl.getVisibility() == View.VISIBLE ||
                    scuffleFragment.rlScuffleFinish.getVisibility() == View.VISIBLE)
                    && !TextUtils.isEmpty(trainId)) {
                intentWebView(trainId);
            } else {
                if (addRecordsBean == null) {//如果没有设备数据
                    if (course.isSupportConnection() != 0) {
                        finish();
                        return;
                    }
                    if (equipmentInfoBean == null || !equipmentInfoBean.isShowDeviceData()) {//器材信息为空
                        finish();
                        return;
                    }
                }
                scuffleFragment.showBackDialog();
            }

        }

    }

    public void dialogShow() {
        ShareUtil.INSTANCE.share(this, title_tv.getText().toString(), "", shareUrl, "");
    }

    /**
     * Without videos the activity finishes. Otherwise the first video sets the starting
     * definition, and share parameters, coach name, player config, listeners and connect icon are
     * set up. The device config request at the end leads to case 19, which starts playback.
     */
    public void initLiveView() {
        if (course.getVideos() == null || course.getVideos().isEmpty()) {
            finish();
            return;
        }
        dialogSendBarrage = new DialogSendBarrage(this, course.getHotWords(), this);
        title_tv.setText(course.getName());
        currentVideoDTO = course.getVideos().get(0);
        QualityItem qualityItem = QualityItem.getItem(this, currentVideoDTO.getDefinition(), false);
        tv_definition.setText(qualityItem.getName());
        shareMap.put("url", AppConstant.INSTANCE.getURL_COURSE_DETAILS());
        shareMap.put("id", course.getId());
        if (course.getCoachPO() != null) {
            coach_name_tv.setText(course.getCoachPO().getName());
        }
        aliyunRenderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(currentVideoDTO.getUrl());
        aliyunRenderView.setDataSource(urlSource);
        PlayerConfig config = aliyunRenderView.getPlayerConfig();
        // The limits are in milliseconds: max delay 1 000 and buffers of 3 600 000, which is one
        // hour. mEnableSEI must stay on, because setPlaySeiListener gets segment changes only
        // through SEI. Network calls time out at 10 000 ms with 2 retries.
        config.mMaxDelayTime = 1000;//ms毫秒
        config.mMaxBufferDuration = 60 * 1000 * 60;//播放缓冲最大时长
        config.mMaxBackwardBufferDurationMs = 60 * 1000 * 60L;//剩余缓冲最大时长
        config.mHighBufferDuration = 10;//缓冲时间少于指定时间,触发载入状态通知,单位为毫秒
        config.mStartBufferDuration = 10;//首次进入缓冲设置
        config.mPositionTimerIntervalMs = 1000;//间隔回调时间
        config.mEnableSEI = true;
        config.mNetworkTimeout = 10000;
        config.mNetworkRetryCount = 2;//重试次数
        aliyunRenderView.setPlayerConfig(config);
        // The cache goes under the app directory's cache folder, limited to 10 000 s of media and
        // 4 096 MB.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mDir = FileUtils.getDir(getApplicationContext()) + "cache" + File.separator;
        cacheConfig.mMaxDurationS = 10000L;
        cacheConfig.mMaxSizeMB = 1024 * 4;
        aliyunRenderView.setCacheConfig(cacheConfig);
        aliyunRenderView.prepare();
        aliyunRenderView.setKeepScreenOn(true);
        // After a seek, loading is dismissed and the definition label refreshed. This completes
        // the definition switch started in the dialog.
        aliyunRenderView.setOnSeekCompleteListener(() -> {
            if (mmLoading != null) {
                mmLoading.dismiss();
            }
            QualityItem qualityItem1 = QualityItem.getItem(LiveScuffleActivity.this, currentVideoDTO.getDefinition(), false);
            tv_definition.setText(qualityItem1.getName());
        });
        aliyunRenderView.setOnPreparedListener(this::setPlayPreparedListener);
        // Only SEI payloads of type 5 are parsed. Others are dropped.
        aliyunRenderView.setOnSeiDataListener(new IPlayer.OnSeiDataListener() {
            @Override
            public void onSeiData(int type, byte[] uuid, byte[] data) {
                if (type == 5) {
                    setPlaySeiListener(data);
                }
            }
        });
        boolean isFullScreen = MMKV.defaultMMKV().decodeBool("MMKV_VIDEO_FULL", false);
        aliyunRenderView.setScaleModel(isFullScreen ? IPlayer.ScaleMode.SCALE_ASPECT_FILL : IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliyunRenderView.setOnInfoListener(this::setPlayInfoListener);
        aliyunRenderView.setOnErrorListener(this::setPlayErrorListener);
        aliyunRenderView.setOnCompletionListener(this::setPlayCompletionListener);
        aliyunRenderView.setOnRenderingStartListener(() -> {
        });
        aliyunRenderView.setOnVideoRenderedListener((width, height) -> {
        });
        // The loading view shows download percent together with netStr, the speed text stored by
        // mHnadler.
        aliyunRenderView.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                loading.updateLoadingPercent(percent, netStr);
            }

            @Override
            public void onLoadingEnd() {
                loading.setVisibility(View.GONE);
            }
        });
        aliyunRenderView.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Once endTrainRecords has set isFinishActivity, state changes no longer animate
                // the pause icon.
                if (isFinishActivity) return;
                if (newState == IPlayer.paused) {
                    /**
                     * YoYo 是一个动画库，它包含了 AndroidViewAnimations 定义的所有动画。
                     * Techniques 属性中列出了一些内定的动画。
                     * 方法 withListener(AnimatorListener)
                     * duration() 属性设置动画时间
                     * playOn(View) 属性设置执行动画控件
                     */
                    YoYo.with(Techniques.ZoomIn).duration(500).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            iv_pause.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).playOn(iv_pause);
                } else if (newState == IPlayer.started) {
                    YoYo.with(Techniques.ZoomOut).duration(500).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (iv_pause != null)
                                iv_pause.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).playOn(iv_pause);
                }
            }
        });
        //判断是否是连点器材
        if (course.isSupportConnection() == 1) {
            // For connectable courses, the icon shows dark with no saved device address and bright
            // with one. The icon bean's URLs are preferred, with mipmap fallbacks. Courses that
            // cannot connect hide the button.
            if (TextUtils.isEmpty(devicePropertyBean.getAddress())) {//判断是否有连接记录设备
                if (liveEquipmentIconBean != null && !TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon()))
                    Glide.with(this).load(liveEquipmentIconBean.getDarkIcon()).into(connect_blue_tv);
                else {
                    connect_blue_tv.setImageResource(R.mipmap.icon_toggle);
                }
            } else {//设备存在信息
                if (liveEquipmentIconBean != null && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon()))
                    Glide.with(this).load(liveEquipmentIconBean.getBrightIcon()).into(connect_blue_tv);
                else {
                    connect_blue_tv.setImageResource(R.mipmap.icon_toggle_on);
                }
            }
        } else {//不是连点器材
            connect_blue_tv.setVisibility(View.GONE);
        }
        presenter.getDeviceLiveConfig(equEquipmentTypeId, devicePropertyBean.getName());//初始化后获取设备配置信息
        showNetTipToast();
    }

    /**
     * -- 发弹幕
     */
    private void initBarrage() {
        // The barrage view follows the activity lifecycle. Sending requires the barrage switch to
        // be on, a built dialog and a passed fastClick debounce. The dialog is null until
        // initLiveView.
        getLifecycle().addObserver(barrageContentShowView);
        barrageContentShowView.setCallBack(() -> {
            if (!cb_barrage.isChecked()) {
                CommonContextUtilsKt.toast("请先打开弹幕开关");
                return;
            }
            if (dialogSendBarrage != null && fastClick()) {
                dialogSendBarrage.setKeyboardHeight(keyboardHeight);
                dialogSendBarrage.show(getSupportFragmentManager(), "dialogSendBarrage");
            }
        });
    }

    /**
     * Playback completion settles the same way as a live-end signal, with type 103.
     */
    private void setPlayCompletionListener() {
        endTrainRecords(103);
    }

    /**
     * Only a loading timeout pauses and shows the retry layer. Other errors are only logged.
     */
    private void setPlayErrorListener(ErrorInfo errorInfo) {
        LogExtKt.logE("errorInfo.getCode():" + errorInfo.getCode() + "   errorInfo.getMsg():" + errorInfo.getMsg());
        if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
            aliyunRenderView.pause();
            tv_retry.setVisibility(View.VISIBLE);
            tvError.setText("啊哦，网络飞到外太空去了");
            live_finish_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For video, the value is the position in whole seconds. For live, it is seconds since the
     * live start minus liveDiffTime. For example, a start at 1 000, a diff of 600 and now 1 900
     * give 300. With no known live start it stays 1.
     */
    private int setPlaytime() {
        int time = 1;
        if (isVideo) {
            time = (int) nowVideoTime / 1000;
        } else {
            if (liveStartTime != 0) {
                long time1 = System.currentTimeMillis() / 1000 - liveStartTime;
                time = (int) (time1 - (liveDiffTime >= 0 ? liveDiffTime : 0));
            }
        }
        playTime = time;
        return playTime;
    }

    /**
     * Live re-prepares dismiss loading and refresh the definition label. VIP banners appear only
     * for recorded VIP courses: a trial banner for non-VIP users and a renewal banner for members
     * with 3 or fewer days left.
     */
    private void setPlayPreparedListener() {
        if (aliyunRenderView == null) return;
        Log.i(TAG, "准备播放执行：：");
        if (!isVideo) {
            if (mmLoading != null) {
                QualityItem qualityItem1 = QualityItem.getItem(this, currentVideoDTO.getDefinition(), false);
                tv_definition.setText(qualityItem1.getName());
                mmLoading.dismiss();
            }

        }
        Log.i("20241030","curse::"+course.isFree() + " course.isVip()::" +course.isVip()+" vip抓他"+ CommonApp.mCommonViewModel.isVip.getValue()+"isVideo::"+isVideo);
        if (course.isVip() == 1 && Boolean.FALSE.equals(CommonApp.mCommonViewModel.isVip.getValue()) && isVideo) {
            vipShowStatus(false);
        }
        if (course.isVip() == 1 && isVideo && CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().isMember() == 1 && CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().getDays() <= 3) {
            vipShowStatus(true);
        }
        // After a definition switch the player re-prepares from the start. Positions past 3 000 ms
        // seek back to nowVideoTime, and shorter ones just drop the loading dialog.
        if (nowVideoTime > 3000) {
            aliyunRenderView.seekTo(nowVideoTime, IPlayer.SeekMode.Accurate);
        } else {
            if (mmLoading != null) {
                mmLoading.dismiss();
            }
        }
        // mmLoading is null only before any definition switch, so this branch runs at first
        // preparation. The socket service starts once with course id, video type (0 for video, 1
        // for live) and activity extras.
        if (mmLoading == null) {
            if (service == null) {
                service = new Intent(this, SocketService.class);
                service.putExtra("courseId", course.getId());
                service.putExtra("videoType", isVideo ? 0 : 1);//视频类型
                if (course.getCourseActivityPO() != null && course.getCourseActivityPO().isActivity() == 1)
                    service.putExtra("activity_id", course.getCourseActivityPO().getActivityId());
                service.putExtra("is_activity", course.getCourseActivityPO() != null && course.getCourseActivityPO().isActivity() == 1);//活动配置
                startService(service);
            }
            if (courseTrainInfoBeans != null && courseTrainInfoBeans.size() > 0) {
                currentTrainPosition = 0;
                isPushControl = false;
                currentTrainInfoBean = courseTrainInfoBeans.get(0);
                if (!isVideo && liveStartTime != 0) {
                    // For a live joined late, the current segment is the first one whose end time
                    // lies after the elapsed live seconds. For example, 700 s elapsed with ends at
                    // 300, 600 and 900 gives index 2.
                    for (int i = 0; i < courseTrainInfoBeans.size(); i++) {
                        CourseTrainInfoBean tempBean = courseTrainInfoBeans.get(i);
                        if (tempBean.getEndTime() > System.currentTimeMillis() / 1000 - liveStartTime) {
                            currentTrainPosition = i;
                            isPushControl = false;
                            currentTrainInfoBean = tempBean;
                            break;
                        }
                    }
                }
                // The barrage dialog's hot words come from the stage whose begin/end range holds
                // the current segment's begin time.
                for (CourseTrainBean.CourseStageBean courseStageBean : stageBeans) {
                    if (currentTrainInfoBean.getBeginTime() >= courseStageBean.getBeginTime() && currentTrainInfoBean.getBeginTime() < courseStageBean.getEndTime()) {
                        dialogSendBarrage.refreshBarrage(courseStageBean.getHotWords());
                        break;
                    }
                }
            }
        } else {
            // On re-prepare during a live course, liveDiffTime is recomputed, so position
            // callbacks keep mapping to course time.
            if (liveStartTime != 0 && !isVideo) {
                liveDiffTime = System.currentTimeMillis() / 1000 - liveStartTime;
                LogExtKt.logE("liveDiffTime:" + liveDiffTime);
            }
        }
    }

    /**
     * Ten-second timer started by vipShowStatus. onDestroy disposes it, and so does the close icon
     * in the non-member text.
     */
    private Disposable disTimer;
    MutableLiveData<String> timeValue = new MutableLiveData<>();
    /**
     * Paywall fragment placed into R.id.vip_new when the 300-second trial runs out. Case 39
     * removes it once membership is confirmed.
     */
    CommonShowVipFragment fragment = (CommonShowVipFragment) FragmentExtKt.vbGetFragment(this, "CommonShowVipFragment", CommonShowVipFragment.class, null);
    MutableLiveData<String> vipPrice = new MutableLiveData<>();

    /**
     * vip显示状态
     *
     * @param b
     */
    private void vipShowStatus(boolean b) {
        // Binds tvStr1 to the price and tvStr2 to the trial countdown, and rebuilds the promo text
        // when the price arrives. After 10 s the compact banner collapses for members (b true) or
        // expands for others, and the promo line hides.
        vipPrice.observe(this, str -> {
            tvStr1.setText(str);
        });
        timeValue.observe(this, str -> {
            tvStr2.setText(str);
        });
        vipPrice.observe(this, price -> {
            setVipStatus(price);
        });
        vipContainer.setVisibility(View.VISIBLE);//显示底部vip布局
        disTimer = Flowable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (b) {//如果是会员的状态处理 10秒后
                        //收起效果
                        mllVip.setVisibility(View.GONE);
                    } else {//其他状态处理  10秒后
                        mllVip.setVisibility(View.VISIBLE);
                    }
                    vipShow.setVisibility(View.GONE);
                });
    }

    /**
     * 提示文案设置
     *
     * @param price
     */
    private void setVipStatus(String price) {
        // The close icon is bounded to 15×15 px. For members, the text depends on days left (0, or
        // 3 or fewer) and on a per-account MMKV flag that defaults to true and is set false by the
        // close icon. The non-member text ignores that flag, and its close icon shows the full
        // banner and disposes disTimer.
        Drawable drawable = getResources().getDrawable(R.mipmap.p_icon_close);
        drawable.setBounds(0, 0, 15, 15);
        boolean show = MMKV.defaultMMKV().decodeBool(CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId(), true);
        vipShow.setVisibility(View.VISIBLE);
        if (CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().isMember() == 1 && CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().getDays() == 0 && show) {
            SpanUtils.with(vipShow)
                    .append("会员今日到期，")
                    .setForegroundColor(getResources().getColor(R.color.white))
                    .append("续费享受权益")
                    .setClickSpan(Color.parseColor("#F8B570"), true, v -> {
                        CommonApp.setSourceVipFrom("8");
                        new RouterConstant.RouterVIPActivity().go(this, 10, new Function2<Integer, Intent, Unit>() {
                            @Override
                            public Unit invoke(Integer integer, Intent intent) {
                                if (integer.equals(RESULT_OK)) {
                                    vipContainer.setVisibility(View.GONE);
                                }
                                return null;
                            }
                        });
                    })
                    .append(" ")
                    .appendImage(drawable)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            vipShow.setVisibility(View.GONE);
                            //存储状态
                            MMKV.defaultMMKV().encode(CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId(), false);

                        }
                    })
                    .create();
        } else if (CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().isMember() == 1 && CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().getDays() <= 3 && show) {
            SpanUtils.with(vipShow)
                    .append("会员权益还有" + CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().getDays() + "天到期，")
                    .setForegroundColor(getResources().getColor(R.color.white))
                    .append("点此续费")
                    .setClickSpan(Color.parseColor("#F8B570"), true, v -> {
                        CommonApp.setSourceVipFrom("8");
                        new RouterConstant.RouterVIPActivity().go(this, 10, null);
                    })
                    .append(" ")
                    .appendImage(drawable)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            vipShow.setVisibility(View.GONE);
                            //存储状态
                            MMKV.defaultMMKV().encode(CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId(), false);
                        }
                    })
                    .create();
        } else if (CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO().isMember() == 0) {
            SpanUtils.with(vipShow).setForegroundColor(getResources().getColor(R.color.white))
                    .append("开通会员")
                    .setClickSpan(Color.parseColor("#F8B570"), true, v -> {
                        //点击开通会员
                        CommonApp.setSourceVipFrom("7");
                        new RouterConstant.RouterVIPActivity().go(this, 10, null);
                    })
                    .append(" ")
                    .append("观看完整课程,")
                    .append(price)
                    .appendImage(drawable)//关闭
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            vipShow.setVisibility(View.GONE);
                            mllVip.setVisibility(View.VISIBLE);
                            disTimer.dispose();
                        }
                    })
                    .create();
        } else {
            vipShow.setVisibility(View.GONE);
        }
    }

    /**
     * Last applied SEI bean. SEI repeats the same segment, so a matching id is dropped early.
     */
    private SeiBean curSeiBean = null;//收集sei消息

    /**
     * Parses the SEI text as JSON; unparseable data is ignored. A close flag ends the session
     * once, and a start flag marks the course live with the start time set to now. Otherwise a new
     * segment id takes its targets from courseTrainInfoBeans, replaced by the tuned list when
     * tuning is on.
     */
    private void setPlaySeiListener(byte[] data) {
        String seiData = new String(data);
        LogExtKt.logD("seiData : " + seiData);
        SeiBean seiBean = null;
        try {
            seiBean = new Gson().fromJson(seiData.trim(), SeiBean.class);
        } catch (Exception e) {
            LogExtKt.logE("sei parse error\n" + e.getMessage());
        }
        if (seiBean == null)
            return;
        if (seiBean.getIsCloseLive() == 1) {//当前直播结束
            if (!isEnd) {
                isEnd = true;
                LogExtKt.logD("live end! playTime = " + setPlaytime());
                endTrainRecords(103);
            }
            return;
        }
        if (seiBean.getIsStartLive() == 1) {//当前直播开始
            course.setCourseStatus(40);
            liveStartTime = System.currentTimeMillis() / 1000;
            return;
        }
        if (curSeiBean != null && curSeiBean.getId() == seiBean.getId()) {
            return;
        }
        curSeiBean = seiBean;
        for (CourseTrainInfoBean tempBean : courseTrainInfoBeans) {
            if (tempBean.getId() == seiBean.getId()) {
                seiBean.setAdviseNum(tempBean.getAdviseNum());
                seiBean.setMinNum(tempBean.getMinNum());
                seiBean.setSlopeNum(tempBean.getSlopeNum());
                break;
            }
        }
        if (isTuningResistance && courseResistanceTrainInfoBeans != null) {
            for (CourseTrainInfoBean tempBean : courseResistanceTrainInfoBeans) {
                if (tempBean.getId() == seiBean.getId()) {
                    seiBean.setAdviseNum(tempBean.getAdviseNum());
                    seiBean.setMinNum(tempBean.getMinNum());
                    seiBean.setSlopeNum(tempBean.getSlopeNum());
                    break;
                }
            }
        }
        // -1 tells setEquipmentSpeed to leave that value alone. speedNum and adviseNum hold the
        // last targets sent.
        int targetSpeed = -1;
        int targetSlope = -1;
        if (seiBean.getMinNum() != speedNum && seiBean.getAdviseNum() == adviseNum) {
            //只有速度改变，阻力和坡度不动
            speedNum = seiBean.getMinNum();
            // Only speed changed, so only speed is sent, capped at the device's formatted max
            // speed for electromagnetic devices. For example, 60 to 80 with a max of 70 sends 70.
            if (deviceDetailBean != null && deviceDetailBean.isElectromagneticControl() == 1) {
                if (speedNum > deviceDetailBean.formatMaxSpeed()) {
                    speedNum = deviceDetailBean.formatMaxSpeed();
                }
            }
            targetSpeed = speedNum;
            targetSlope = -1;
            //只有阻力或坡度改变，速度不动
        } else if (seiBean.getMinNum() == speedNum && seiBean.getAdviseNum() != adviseNum) {
            // Only resistance changed, so it goes in the slope argument, capped at max resistance
            // for electromagnetic devices.
            targetSpeed = -1;
            adviseNum = seiBean.getAdviseNum();
            if (deviceDetailBean != null && deviceDetailBean.isElectromagneticControl() == 1) {
                if (adviseNum > deviceDetailBean.getMaxResistance()) {
                    adviseNum = deviceDetailBean.getMaxResistance();
                }
            }
            targetSlope = adviseNum;
            //其余情况都修改
        } else {
            // Reached when both differ and also when neither does: equal values fail the two tests
            // above. Both are then re-sent, each capped as above.
            speedNum = seiBean.getMinNum();
            adviseNum = seiBean.getAdviseNum();
            if (deviceDetailBean != null && deviceDetailBean.isElectromagneticControl() == 1) {
                if (speedNum > deviceDetailBean.formatMaxSpeed()) {
                    speedNum = deviceDetailBean.formatMaxSpeed();
                }
                if (adviseNum > deviceDetailBean.getMaxResistance()) {
                    adviseNum = deviceDetailBean.getMaxResistance();
                }
            }
            targetSpeed = speedNum;
            targetSlope = adviseNum;
        }
        setEquipmentSpeed(targetSpeed, targetSlope);
        // The matching index becomes the current segment, and the push guard is cleared for it.
        if (courseTrainInfoBeans != null) {
            for (int i = 0; i < courseTrainInfoBeans.size(); i++) {
                if (courseTrainInfoBeans.get(i).getId() == seiBean.getId()) {
                    currentTrainPosition = i;
                    isPushControl = false;
                    break;
                }
            }
        }
    }

    /**
     * Server-fetched barrage waiting to show, earliest first. Case 72 appends, case 702 pushes to
     * the front, and sendVideoBullet drains the head.
     */
    private final List<BarrageBean.BulletMessage> bulletMessages = new ArrayList<>();//弹幕

    /**
     * Acts only on CurrentPosition. Live positions get liveDiffTime added. Ticks in the same whole
     * second as the last one are dropped; for example, 12 400 ms after 12 900 ms both give 12 and
     * return early.
     */
    private void setPlayInfoListener(InfoBean infoBean) {
        Log.i(TAG, "播放数据：：" + infoBean.getExtraValue());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("course_id", course.getId());
        hashMap.put("is_activity", course.getCourseActivityPO() != null && course.getCourseActivityPO().isActivity() == 1);
        if (infoBean.getCode().equals(InfoCode.CurrentPosition)) {
            long extraValue = isVideo ? infoBean.getExtraValue() : infoBean.getExtraValue() + liveDiffTime * 1000;
            if ((int) (extraValue / 1000) == (int) (nowVideoTime / 1000)) {
                return;
            }
            nowVideoTime = extraValue;
            // The index moves once the position is within 5 s of the current segment's end.
            // Further segments that also end within that window are skipped. For example, at 178 s
            // with ends of 60, 120 and 180 s, index 0 jumps to 2.
            if (courseTrainInfoBeans != null && !courseTrainInfoBeans.isEmpty() && currentTrainPosition < courseTrainInfoBeans.size() - 1) {
                if (nowVideoTime + 5000 > (courseTrainInfoBeans.get(currentTrainPosition).getEndTime() * 1000)) {
                    currentTrainPosition++;
                    isPushControl = false;
                    while (currentTrainPosition + 1 != courseTrainInfoBeans.size() && nowVideoTime + 5000 > courseTrainInfoBeans.get(currentTrainPosition + 1).getEndTime() * 1000) {
                        currentTrainPosition++;
                        isPushControl = false;
                    }
                    // currentTrainInfoBean, whose id labels reported data, changes only when this
                    // 5-second timer fires. That is near the boundary the index moved ahead of.
                    setCurrentTrainSubscribe = Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (currentTrainPosition < courseTrainInfoBeans.size()) {
                                    // The segment just left is the one before the new index. For
                                    // type 2 courses whose finished segment has a flame, with a
                                    // real modelId, electromagnetic control and no finish in
                                    // progress, its burn ratio is requested.
                                    CourseTrainInfoBean linkBean = courseTrainInfoBeans.get(currentTrainPosition - 1);
                                    if (equipmentInfoBean != null && course.getType() == 2 && linkBean.isExistFlame() == 1) {
                                        if (!modelId.equals("0") && equipmentInfoBean.getIsElectromagneticControl() == 1 && !isFinishActivity) {
                                            linkRatioMap.put("courseId", course.getId());
                                            linkRatioMap.put("equipmentId", equEquipmentTypeId);
                                            linkRatioMap.put("modelId", modelId);
                                            linkRatioMap.put("linkId", linkBean.getId());
                                            linkRatioMap.put("endTime", linkBean.getEndTime());
                                            LogExtKt.logD("Param course_burn_rate :\n" + JSON.toJSONString(linkRatioMap));
                                            presenter.getLinkRatio(linkRatioMap);
                                        }

                                    }
                                    currentTrainInfoBean = courseTrainInfoBeans.get(currentTrainPosition);
                                }
                            });
                    // Added to the composite, so onDestroy cancels a pending switch.
                    compositeDisposable.add(setCurrentTrainSubscribe);
                }
            }
            if (isVideo) {
                int playTime = (int) (nowVideoTime / 1000);
                Log.i(TAG,"会员状态:" + CommonApp.mCommonViewModel.isVip.getValue() + " currentSecond:" + playTime);
                // Non-VIP users on a VIP recording get 300 s. Past that, the player pauses and the
                // paywall fragment is shown; before that, a countdown shows. For example, 75 s
                // played gives 225 left, shown as 03'45" followed by the trial label.
                if (Boolean.FALSE.equals(CommonApp.mCommonViewModel.isVip.getValue()) && course.isVip()==1 && nowVideoTime > 300 * 1000) {
                    aliyunRenderView.pause();
                    vipContainer.setVisibility(View.GONE);
                    FragmentExtKt.vbAddFragment(this, fragment, R.id.vip_new, null);
                    mVipNew.setVisibility(View.VISIBLE);
                } else {
                    mVipNew.setVisibility(View.GONE);
                    if (Boolean.FALSE.equals(CommonApp.mCommonViewModel.isVip.getValue()) && course.isVip()==1 &&  (300 - playTime >= 0)) {
                        String timeStr = String.format("%02d'%02d\"", (300 - playTime) / 60, (300 - playTime) % 60);
                        timeValue.postValue(timeStr + "试看");
                    }
                }
                // Barrage is fetched at seconds 1, 31, 61 and so on, each request covering 30 s
                // from that second.
                if (playTime % 30 == 1) {//拉取弹幕
                    bulletMap.put("courseId", course.getId());
                    bulletMap.put("startTime", playTime);
                    bulletMap.put("endTime", 30);
                    presenter.getBulletMessage(bulletMap);
                }
                // Releases queued barrage whose time has passed before the control check below.
                sendVideoBullet(playTime);
                if (courseTrainInfoBeans != null && !courseTrainInfoBeans.isEmpty() && currentTrainPosition < courseTrainInfoBeans.size()) {
                    CourseTrainInfoBean infoBean1 = courseTrainInfoBeans.get(currentTrainPosition);
                    // The tuned list is indexed by position, not matched by id. Targets go through
                    // the same three-way speed/resistance split and caps as the SEI path.
                    if (isTuningResistance && courseResistanceTrainInfoBeans != null) {
                        infoBean1 = courseResistanceTrainInfoBeans.get(currentTrainPosition);
                    }
                    if (infoBean1.getMinNum() != speedNum || infoBean1.getAdviseNum() != adviseNum) {
                        int targetSpeed = -1;
                        int targetSlope = -1;
                        //只有速度发生变化，阻力和坡度不动
                        if (infoBean1.getMinNum() != speedNum && infoBean1.getAdviseNum() == adviseNum) {
                            speedNum = infoBean1.getMinNum();
                            if (deviceDetailBean != null && deviceDetailBean.isElectromagneticControl() == 1) {
                                if (speedNum > deviceDetailBean.formatMaxSpeed()) {
                                    speedNum = deviceDetailBean.formatMaxSpeed();
                                }
                            }
                            targetSpeed = speedNum;
                            targetSlope = -1;
                            //只有阻力坡度发生变化
                        } else if (infoBean1.getAdviseNum() != adviseNum && infoBean1.getMinNum() == speedNum) {
                            adviseNum = infoBean1.getAdviseNum();
                            if (deviceDetailBean != null && deviceDetailBean.isElectromagneticControl() == 1) {
                                if (adviseNum > deviceDetailBean.getMaxResistance()) {
                                    adviseNum = deviceDetailBean.getMaxResistance();
                                }
                            }
                            targetSlope = adviseNum;
                            targetSpeed = -1;
                            //上面都不满足代表都要改变
                        } else {
                            speedNum = infoBean1.getMinNum();
                            adviseNum = infoBean1.getAdviseNum();
                            if (deviceDetailBean != null && deviceDetailBean.isElectromagneticControl() == 1) {
                                if (speedNum > deviceDetailBean.formatMaxSpeed()) {
                                    speedNum = deviceDetailBean.formatMaxSpeed();
                                }
                                if (adviseNum > deviceDetailBean.getMaxResistance()) {
                                    adviseNum = deviceDetailBean.getMaxResistance();
                                }
                            }
                            targetSpeed = speedNum;
                            targetSlope = adviseNum;
                        }
                        setEquipmentSpeed(targetSpeed, targetSlope);
                    }
                }
            } else {
                // Live barrage arrives through onBarrage. Here the barrage view only gets the
                // current course second.
                barrageContentShowView.removeThreeBeforeBarrage((int) (nowVideoTime / 1000));
            }
        }
    }

    /**
     * Recursion depth equals the number of messages released. For example, times 10, 10 and 14 at
     * second 12 send two, and 14 waits, because equal times are held back.
     */
    private void sendVideoBullet(int playTime) {
        if (bulletMessages.isEmpty() || playTime <= bulletMessages.get(0).getBulletTime()) {
            return;
        }
        barrageContentShowView.sendBarrage(bulletMessages.remove(0));
        sendVideoBullet(playTime);
    }


    private String netStr = "";//网速
    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                Log.d("LiveActivity", netStr);
                // Message 100 carries the speed text that the loading view shows.
                netStr = msg.obj.toString();
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Warns on 3G or 4G connections only.
     */
    private void showNetTipToast() {
        NetworkType networkType = NetworkUtil.getNetworkType(this);
        if (networkType.equals(NetworkType.NETWORK_4G) || networkType.equals(NetworkType.NETWORK_3G)) {
            CommonContextUtilsKt.toast(getResources().getString(R.string.network_4g));
        }
    }

    /**
     * 接收弹幕及直播状态消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrage(String message) {
        // Type 2 is barrage, 7 ends the live, 8 marks it started. For the user's own barrage,
        // msg_type becomes 3 unless it is 2, and every barrage is stamped with the current second.
        // Malformed JSON is only printed.
        try {
            int comType = new JSONObject(message).getInt("com_type");
            if (comType == 2) {
                BarrageBean.BulletMessage bulletMessage = new Gson().fromJson(message, BarrageBean.class).getBullet_message();
                if ((!TextUtils.isEmpty(bulletMessage.getUid()) && bulletMessage.getUid().equals(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId()))
                        || (!TextUtils.isEmpty(bulletMessage.getUserId()) && bulletMessage.getUserId().equals(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId()))) {
                    //自己发送的弹幕
                    bulletMessage.setMsg_type(bulletMessage.getMsg_type() == 2 ? 2 : 3);
                }
                bulletMessage.setBulletTime((int) (nowVideoTime / 1000));
                barrageContentShowView.sendBarrage(bulletMessage);
            } else if (comType == 7) {//直播结束
                if (!isEnd) {
                    isEnd = true;
                    LogExtKt.logD("live end! playTime = " + setPlaytime());
                    endTrainRecords(103);
                }
            } else if (comType == 8) {//直播开始
                LogExtKt.logE(message);
                course.setCourseStatus(40);
                liveStartTime = System.currentTimeMillis() / 1000;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendBarrage(String content) {
        if (isVideo) {
            bulletMap.put("courseId", course.getId());
            bulletMap.put("time", nowVideoTime / 1000);
            bulletMap.put("content", content);
            presenter.postBulletMessage(bulletMap);
        } else {
            EventBus.getDefault().post(new SendBean(content, 2));
        }
    }

    private int keyboardHeight = 0;

    /**
     * Stored for the send dialog, which initBarrage sizes with it before showing.
     */
    @Override
    public void keyboardHeight(int height) {
        keyboardHeight = height;
    }

    /**
     * 监听网络状态
     *
     * @param networkType
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkStatus(NetworkType networkType) {
        // When the network comes back during a live course, loading is dismissed and the stream
        // reloads, re-prepares and restarts. Recordings are left as they are.
        if (networkType == NetworkType.NETWORK_NO) {
            CommonContextUtilsKt.toast("啊哦，网络飞到外太空去了");
        } else {
            NetworkType networkType1 = NetworkUtil.getNetworkType(this);
            if (networkType1.equals(NetworkType.NETWORK_4G) || networkType1.equals(NetworkType.NETWORK_3G)) {
                CommonContextUtilsKt.toast(getResources().getString(R.string.network_4g));
            }
            if (!isVideo) {
                if (mmLoading != null) {
                    mmLoading.dismiss();
                }
                aliyunRenderView.reload();
                aliyunRenderView.prepare();
                aliyunRenderView.start();
            }
        }
    }

    @BindView(R.id.cb_barrage)
    CheckBox cb_barrage;

    /**
     * Shows or hides barrage and broadcasts 1 or 0 on EventBus.
     */
    @OnCheckedChanged(value = R.id.cb_barrage)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_barrage:
                if (isChecked) {
                    barrageContentShowView.setVisibility(View.VISIBLE);
                } else {
                    barrageContentShowView.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(isChecked ? 1 : 0);
                break;
        }
    }

    /**
     * 根据器材类型提示并控制速度、坡度或阻力，-1 表示不控制
     */
    private void setEquipmentSpeed(int controlSpeed, int controlSlope) {
        // Nothing happens unless the device is connected and no push has been made for this
        // segment. For equipment 2, speed in tenths is shown divided by 10 (85 becomes 8.5) with
        // slope, alone or together. For 1, 5 and 6 the slope argument is shown as resistance.
        // Other ids only set the guard.
        if (devicePropertyBean.isConnect()) {
            if (!isPushControl) {
                LogExtKt.log("slope:" + controlSlope + " speed:" + controlSpeed);
                isPushControl = true;
                switch (equEquipmentTypeId) {
                    case "2":
                        if (controlSlope != -1 && controlSpeed != -1) {
                            showSpeedAndSlopeCountDownTip(controlSpeed / 10F, controlSlope);
                        } else if (controlSpeed != -1) {
                            showCountDownTip(ll_set_speed_tip, tv_set_speed_tip, "速度", controlSpeed / 10F);
                        } else if (controlSlope != -1) {
                            showCountDownTip(ll_set_slope_tip, tv_set_slope_tip, "坡度", controlSlope);
                        }
                        break;
                    case "1":
                    case "5":
                    case "6":
                        if (controlSlope != -1) {
                            showCountDownTip(ll_set_drap_tip, tv_set_drap_tip, "阻力", controlSlope);
                        }
                        break;
                }
            }

        }
    }

    /**
     * Last targets pushed, both starting at 0. speedNum is in tenths. slopeNum is the 0 slope sent
     * when no device frame exists.
     */
    private int speedNum, adviseNum;
    private final int slopeNum = 0;

    /**
     * Rate monitoring stops during the countdown. Electromagnetic devices get an "is about to
     * change" tip, others a suggestion. Five ticks at 0 to 4 s are followed by onControl with
     * speed, 0 and adviseNum, and then the monitor restarts after 30.
     */
    private void showSpeedAndSlopeCountDownTip(float controlSpeed, int controlSlope) {
        RateWarningManager.getInstance().stopRateMonitor();
        if (equipmentInfoBean.getIsElectromagneticControl() == 1) {
            deviceControlTipView.setMsg("".concat("后速度将调至")
                    .concat(String.valueOf(controlSpeed)).concat("，坡度将调至")
                    .concat(String.valueOf(controlSlope)));
            deviceControlTipView.show(true, null);
        } else {
            deviceControlTipView.setMsg("".concat("建议速度")
                    .concat(String.valueOf(controlSpeed)).concat("，坡度")
                    .concat(String.valueOf(controlSlope)));
            deviceControlTipView.show(false, null);
        }
        changeSpeedAndSlopeDisposable = Flowable.intervalRange(1, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                })
                .doOnComplete(() -> {
                    ll_set_speed_tip.setVisibility(View.GONE);
                    if (currentTrainPosition < courseTrainInfoBeans.size()) {
                        deviceFunction.onControl(speedNum, 0, adviseNum, false, false);
                        RateWarningManager.getInstance().startRateMonitorDelay(30, true);
                    }
                })
                .subscribe();
        compositeDisposable.add(changeSpeedAndSlopeDisposable);
    }

    private void showCountDownTip(LinearLayout ll, TextView tvTip, String tipName, float data) {
        RateWarningManager.getInstance().stopRateMonitor();
        // Speed is shown as a float and other values are rounded, so a resistance of 7.0 shows as
        // 7.
        if (equipmentInfoBean.getIsElectromagneticControl() == 1) {
            deviceControlTipView.setMsg(MessageFormat.format("后{0}将调至{1}", tipName, tipName.equals("速度") ? data : Math.round(data)));
            deviceControlTipView.show(true, null);
        } else {
            deviceControlTipView.setMsg(MessageFormat.format("建议{0}{1}", tipName, tipName.equals("速度") ? data : Math.round(data)));
            deviceControlTipView.show(false, null);
        }
        // Six ticks at 0 to 5 s, so the command goes out about 5 s after the tip. This path then
        // restarts heart-rate monitoring with a delay of 30.
        changeSpeedDisposable = Flowable.intervalRange(1, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                })
                .doOnComplete(() -> {
                    // currentTrainInfoBean follows the index before sending. With isControlSlope,
                    // adviseNum goes out as both resistance and slope.
                    ll.setVisibility(View.GONE);
                    if (currentTrainPosition < courseTrainInfoBeans.size()) {
                        currentTrainInfoBean = courseTrainInfoBeans.get(currentTrainPosition);
                        // Without slope control the device's current gradient from the latest
                        // frame is sent back, or slopeNum when no frame has arrived yet.
                        if (!isControlSlope) {
                            deviceFunction.onControl(speedNum, adviseNum, addRecordsBean != null ? addRecordsBean.getGradient() : slopeNum, false, false);
                        } else {
                            deviceFunction.onControl(speedNum, adviseNum, adviseNum, false, false);
                        }
                    }
                    RateWarningManager.getInstance().startRateMonitorDelay(30, true);
                })
                .subscribe();
        compositeDisposable.add(changeSpeedDisposable);
    }

    private Disposable changeSpeedAndSlopeDisposable;
    private Disposable changeSpeedDisposable;
    /**
     * Turned on when any segment, base or tuned, has a non-zero slope.
     */
    private boolean isControlSlope = false;

    private HashMap<String, String> eventMap = new HashMap<>();

    /**
     * The type is only logged. Reporting waits for a device frame, a current segment and a prepare
     * id. Data is tagged with the segment id and position in ms. Error 500010000 shows an
     * auto-report dialog that finishes the activity.
     */
    public void addTrainRecords(int type) {
        LogExtKt.logD("Param addTrainRecord :\n" + "currentTrainInfoBean：" + currentTrainInfoBean +
                "\ntrainType = " + type + "\nmodelId = " + modelId + "\nplayTime=" + setPlaytime() + "\n" + course.getId() + "\n");
        if (addRecordsBean != null) {
            if (currentTrainInfoBean == null) {
                Log.i("20266666", "skip addTrainRecords: currentTrainInfoBean is null");
                return;
            }
            if (DeviceDataReport.INSTANCE.getMSportPrepareId().isEmpty()) {
                Log.i("20266666", "skip addTrainRecords: sportPrepareId is empty");
                return;
            }
            DeviceDataReport.INSTANCE.setLinkId(currentTrainInfoBean.getId())
                    .setPlayTime(nowVideoTime)
                    .reportData(addRecordsBean,
                            () -> {
                                return null;
                            }, (code) -> {
                                if (code == 500010000) {
                                    dealNotSettlement.showResultDialog(DeviceDataReport.INSTANCE.getMSportPrepareId(), "运动已结束,已自动生成报告", () -> {
                                        finish();
                                        return null;
                                    });
                                }
                                return null;
                            });
        }
    }

    /**
     * isFinishActivity goes up first, stopping pause-icon animations and flame requests. Device
     * notifications and every report timer stop. A play time of 0 finishes without settlement.
     */
    public void endTrainRecords(int trainType) {
        isFinishActivity = true;
        if (deviceFunction != null) deviceFunction.setNotifyData(false);
        stopReportTimer();
        scuffleFragment.stopReportTimer();
        rankView.stopTimer();
        playTime = setPlaytime();
        if (course.getId().isEmpty() || playTime == 0) {
            finish();
            return;
        }
        // The train plan record is sent before settlement, and its result is not awaited.
        presenter.addTrainPlanRecords(course.getId());

        // On success a finish event is posted. For type 103, race data with a positive user race
        // time shows the fragment's finish view, and anything else opens the report. Other types
        // show the food screen unless the course is part of an activity, which finishes.
        DeviceDataReport.INSTANCE.courseEndSettlement(0,
                result -> {
                    EventBus.getDefault().post(new TrainingFinishEvent(equEquipmentTypeId, true));
                    if (trainType == 103) {
                        if (result != null) {
                            if (scuffleFragment == null || scuffleFragment.getScuffleData() == null || scuffleFragment.getScuffleData().getUserRaceTime() <= 0) {
                                intentWebView(result.getTrainingRecordId());
                            } else {
                                scuffleFragment.showFinish(result.getTrainingRecordId());
                            }
                        }
                    } else {
                        if (course.getCourseActivityPO() == null || course.getCourseActivityPO().isActivity() == 0) {
                            foodKcal(result.getTrainingRecordId(), result.getFoodCalorieMappingDTO());
                        } else {
                            finish();
                        }
                    }
                    return null;
                },
                (code) -> {
                    // 500010000 shows an auto-report dialog, 500010001 reports too little data and
                    // finishes, and 50003003 opens the report for the prepare id. Any other code
                    // goes to onFail, which finishes.
                    if (500010000 == code) {
                        dealNotSettlement.showResultDialog(DeviceDataReport.INSTANCE.getMSportPrepareId(),
                                "运动已结束，已自动生成报告", () -> {
                                    finish();
                                    return null;
                                });
                        return null;
                    }
                    if (500010001 == code) {
                        Toast.makeText(this, "生成训练报告失败，运动数据过小", Toast.LENGTH_LONG).show();
                        finish();
                        return null;
                    }
                    if (50003003 == code) {
                        intentWebView(DeviceDataReport.INSTANCE.getMSportPrepareId());
                        return null;
                    }
                    if (trainType == 103) {
                        onFail("endTrainRecords");
                    } else {
                        onFail("unFinishTrainRecords");
                    }
                    return null;
                }
        );
        // The player pauses right after settlement is requested, while the result is still
        // pending.
        aliyunRenderView.pause();
    }

    /**
     * Back uses the same path as the return buttons. Activity courses do nothing here.
     */
    @Override
    public void onBackPressed() {
        setActivityReturnBack();
    }

    /**
     * 获得餐食卡路里
     */
    Flowable<Long> randomFlowable = Flowable.intervalRange(1, 20, 0, 60, TimeUnit.MILLISECONDS);
    //延迟10s 如果不跳转则进行默认的跳转
    Flowable<Long> timerFlowable = Flowable.intervalRange(1, 11, 0, 1, TimeUnit.SECONDS);
    /**
     * intentWebView disposes both before leaving the screen.
     */
    Disposable randomDisposable, timeDisposable;
    /**
     * Report id saved by foodKcal, so back or return taps on the end screen open the report.
     */
    private String trainId = "";

    /**
     * Missing food data finishes the activity. Otherwise the end layer gets food count, name and
     * image. The calorie counter spins before settling on the real kcal, and a countdown then
     * opens the report.
     */
    public void foodKcal(String trainId1, DeviceTrainEndNewBean.FoodCalorieMappingDTO foodCalorieMappingDTO) {
        if (foodCalorieMappingDTO == null) {
            finish();
            return;
        }
        this.trainId = trainId1;
        if (llEnd != null) {
            TextSwitcher tvFoodKcal = findViewById(R.id.tvFoodKcal);
            TextView tvFoodNum = findViewById(R.id.tvFoodNum);
            TextView tvFoodName = findViewById(R.id.tvFoodExplain);
            TextView tvExplain = findViewById(R.id.tv_turn_out);
            tvFoodNum.setText("" + foodCalorieMappingDTO.getNum());
            tvFoodName.setText(foodCalorieMappingDTO.getFoodName());
            Glide.with(this).load(foodCalorieMappingDTO.getFoodImg()).into(((ImageView) findViewById(R.id.ivFood)));
            //显示食物类别
            tvExplain.setOnClickListener(v -> {
                intentWebView(trainId1);
            });
            Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
            Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
            tvFoodKcal.setInAnimation(outAnimation);
            tvFoodKcal.setOutAnimation(inAnimation);
            // One vertical gradient colours both the counter and the food count, sized to the drag
            // text's line height.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, tv_sport_drag.getLineHeight(),
                    0xffffed55,
                    0xfff59054,
                    Shader.TileMode.REPEAT);
            // Each switcher child uses the bundled font at size 24, gravity 17 (Gravity.CENTER),
            // and the gradient.
            tvFoodKcal.setFactory(() -> {
                TextView textView = new TextView(LiveScuffleActivity.this);
                textView.setIncludeFontPadding(false);
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/douyu22.ttf");
                textView.setTypeface(typeface);
                textView.setTextSize(24);
                textView.setGravity(17);
                textView.getPaint().setShader(linearGradient);
                return textView;
            });


            tvFoodNum.getPaint().setShader(linearGradient);
            //设置餐食卡路里
            randomDisposable = randomFlowable.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        // randomFlowable gives 20 values 60 ms apart, each showing a random figure
                        // from 0 to 600. Completion sets the real kcal.
                        tvFoodKcal.setText("" + String.format("%.1f", Math.random() * 600));
                    }).doOnComplete(() -> {
                        tvFoodKcal.setText("" + foodCalorieMappingDTO.getKcal());
                    }).subscribe();
            // timerFlowable emits 1 to 11, one a second from 0 s. The label counts 10 down to 0,
            // and completion opens the report after about 10 s.
            timeDisposable = timerFlowable.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        tvEndTime.setText(MessageFormat.format("{0}s后自动跳转训练报告", (11 - aLong)));
                    }).doOnComplete(() -> {
                        //跳转训练报告

                        intentWebView(trainId1);

                    }).subscribe();
            presenter.addDisposable(randomDisposable);
            presenter.addDisposable(timeDisposable);
            // Hides the error text and exit icon, shows the end layer and pauses the player.
            tvError.setVisibility(View.GONE);
            iv_finish.setVisibility(View.GONE);
            live_finish_rl.setVisibility(View.VISIBLE);
            tvExplain.setVisibility(View.VISIBLE);
            aliyunRenderView.pause();
            llEnd.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化设备连接、数据与状态监听
     */
    public void initConfig() {
        // deviceFunction is chosen by equipment id, and its connect, data and status listeners are
        // registered. It follows the activity lifecycle. A bus observer re-initialises the same
        // device if it drops while the app is in the background.
        deviceFunction = BluetoothUtilsKt.getDeviceFunction(equEquipmentTypeId);
        deviceFunction.registerConnectListener((address, isConnect) -> {
            if (isConnect) {
                // On connect, the property bean is refreshed. The config is re-requested if no
                // frame has come yet, the first-pause rule is re-armed and the icon brightened.
                // Reconnects after first setup call reconnectDispose.
                devicePropertyBean = BluetoothManager.INSTANCE.getConnectBean(equEquipmentTypeId, true);
                if (addRecordsBean == null) {
                    presenter.getDeviceLiveConfig(equEquipmentTypeId, devicePropertyBean.getName());
                }
                isFirstPause = true;
                if (!TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon()) && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon())) {
                    Glide.with(this).load(liveEquipmentIconBean.getBrightIcon()).into(connect_blue_tv);
                } else {
                    connect_blue_tv.setImageResource(R.mipmap.icon_toggle_on);
                }
                if (isFirstConnect) {
                    BluetoothManagerUtils.INSTANCE.reconnectDispose(deviceDetailBean.getProductType(), deviceDetailBean.getCommunicationProtocol(), deviceDetailBean.getParentId(), deviceFunction);
                }
            } else {
                // The reconnect dialog is built once. Cancelling pauses video only for equipment
                // 2, and confirming opens the device list. It shows only while the end layout is
                // hidden.
                devicePropertyBean.setConnect(false);
                if (dialogReconnect == null) {
                    dialogReconnect = new DialogNetWork.Builder()
                            .setContent("设备断开连接,是否重新连接!")
                            .setReturn("暂不连接")
                            .setContinue("重新连接")
                            .Build(this, new DialogOnclickListener() {
                                @Override
                                public void Cancel() {
                                    if (equEquipmentTypeId.equals("2")) {
                                        aliyunRenderView.pause();
                                    }
                                }

                                @Override
                                public void Affirm() {
                                    goDeviceList();
                                    dialogReconnect.dismiss();
                                }
                            });
                }
                if (llEnd.getVisibility() == View.GONE) {
                    if (!TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon())) {
                        Glide.with(this).load(liveEquipmentIconBean.getDarkIcon()).into(connect_blue_tv);
                    } else {
                        connect_blue_tv.setImageResource(R.mipmap.icon_toggle);
                    }
                    dialogReconnect.show();
                }
            }
            return null;
        });
        deviceFunction.registerDataListener(trainBO -> {
            // Every frame is stored, and its heart rate goes to the protection fragment. Frames
            // with a device time get a local timestamp. The first such frame clears earlier data,
            // which goes through case 104 or the BEFORE_TRAIN_RECORDS path. On connectable courses
            // it reports once and starts the report timer.
            addRecordsBean = trainBO;
            getHeartRateProtectionFragment().showDeviceRate(trainBO.getDeviceRate(), trainBO.getMac(), devicePropertyBean.getName());
            if (trainBO.getDeviceTime() > 0L) {
                Log.i("20266666", "here is not run111");
                deviceTimestamp = System.currentTimeMillis();
                addRecordsBean.setTimestamp(System.currentTimeMillis());
                if (isFirstRecords) {
                    isFirstRecords = false;
                    DeviceDataReport.INSTANCE.emptyTrainData(trainBO, () -> {
                        BaseResponse response = new BaseResponse<>();
                        response.setStatus(200);
                        response.setModel(104);
                        onSucceed(response);
                        return null;
                    }, () -> {
                        onFail("BEFORE_TRAIN_RECORDS");
                        return null;
                    });
                    if (course.isSupportConnection() == 1) {
                        stopReportTimer();
                        DeviceDataReport.INSTANCE.onLoopData(trainBO);
                        Log.i("20266666", "here is not run222");
                        mIncrementBean.postValue(DeviceDataReport.INSTANCE.getMIncrementalBean());
                        startAddReportTimer();
                    }
                    LogExtKt.logD("course.getIsSupportConnection() = " + course.isSupportConnection() + " course = \n" + course.toString());
                }
            }
            // Type 3 shows "--" for rate and drag when race status is 20 or hasFinishRace has run,
            // and nothing updates while status is 0. Type 4 reads totals from mIncrementBean and
            // live values from the frame.
            if (course.getType() == 3) {
                if (scuffleFragment.getScuffleData() != null && scuffleFragment.getScuffleData().getRaceStatus() != 0) {
                    tv_sport_rate.setText(scuffleFragment.getScuffleData().getRaceStatus() != 20 && !isFinishRace ? Utils.hasValue(trainBO.getSpm()) : "--");
                    tv_sport_drag.setText(scuffleFragment.getScuffleData().getRaceStatus() != 20 && !isFinishRace ? Utils.hasValue(trainBO.getDrag()) : "--");
                    tv_sport_num.setText(Utils.hasValue(trainBO.getCount()));
                    tv_sport_speed.setText(Utils.hasValue(trainBO.getSpeed()));
                    tv_sport_slope.setText(Utils.hasValue(trainBO.getGradient()));
                }
            } else if (course.getType() == 4) {
                if (mIncrementBean.getValue() != null) {
                    tv_sport_time.setText(DateUtil.secondToMS(mIncrementBean.getValue().getMDeviceTime()));
                    tv_sport_kacal.setText(CommonContextUtilsKt.formatKcal(mIncrementBean.getValue().getMKcal()));
                    tv_sport_distance.setText(mIncrementBean.getValue().getMDistance() != 0
                            ? CommonContextUtilsKt.formatDistance(mIncrementBean.getValue().getMDistance()) : "--");
                    tv_sport_num.setText(Utils.hasValue(mIncrementBean.getValue().getMCount()));
                }
                tv_sport_rate.setText(Utils.hasValue(trainBO.getSpm()));
                tv_sport_drag.setText(Utils.hasValue(trainBO.getDrag()));
                tv_sport_speed.setText(Utils.hasValue(trainBO.getSpeed()));
                tv_sport_slope.setText(Utils.hasValue(trainBO.getGradient()));
            }
            return null;
        });
        deviceFunction.registerStatusListener(new DeviceStatusListener() {
            @Override
            public void onRunning() {
                if (aliyunRenderView != null) {
                    setLiveStatus(true, false);
                }
                isFirstPause = false;
                deviceFunction.startWrite(false);
            }

            @Override
            public void onPause() {
                if (isFirstPause && currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0) {
                    deviceFunction.onDeviceControl(false);
                } else {
                    setLiveStatus(false, false);
                }
                isFirstPause = false;
            }

            @Override
            public void onFinish(boolean isFinish) {
                if (!isFirstRecords && !isIgnoreDeviceFinish()) {
                    endTrainRecords(107);
                    CommonContextUtilsKt.toast("运动已结束!");
                } else {
                    Log.i("20266666", "ignore device finish: isFirstRecords=" + isFirstRecords
                            + ", addReportDisposable=" + addReportDisposable
                            + ", lastAddReportTickTime=" + lastAddReportTickTime);
                }
                if (isFirstPause && currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0) {
                    deviceFunction.onDeviceControl(false);
                }
                isFirstPause = false;
            }

            @Override
            public void onAwait() {
            }

            @Override
            public void onCountTime() {
            }

            @Override
            public void onSlowDown() {
            }
        });
        getLifecycle().addObserver(deviceFunction);
        LiveDataBus.INSTANCE.with("CONNECT_BEAN_KEY").observeForever(bleBackgroundObserverKey, o -> {
            DeviceConnectBean connectBean = (DeviceConnectBean) o;
            boolean appRunningBackground = CommonApp.activityManger.isAppRunningBackground();
            // Compares the bus bean's address with this device's. Only a disconnect of that device
            // while the app is in the background triggers initDevice.
            boolean isSameDevice = deviceFunction != null
                    && TextUtils.equals(connectBean.getAddress(), deviceFunction.getPropertyBean().getAddress());
            //后台运行时断开则重新初始化设备
            if (appRunningBackground && isSameDevice && !connectBean.isConnect()) {
                deviceFunction.initDevice();
            }
        });
    }

    /**
     * Opens the sport device list for this equipment id. Connection then comes back through the
     * connect listener.
     */
    private void goDeviceList() {
        new RouterConstant.RouterDeviceSportListActivity().go(LiveScuffleActivity.this, equEquipmentTypeId, true, false);
    }

    /**
     * Ticks start after 2 s and repeat each second. A tick without a frame, segment or prepare id
     * returns before lastAddReportTickTime is set. A real tick loops the data, posts totals and
     * reports. The error consumer logs instead of letting RxJava pass the error to its global
     * handler.
     */
    private void startAddReportTimer() {
        addReportTimerStartTime = System.currentTimeMillis();
        lastAddReportTickTime = 0L;
        addReportDisposable = Observable.interval(2, 1, TimeUnit.SECONDS)
                .subscribe(
                        aLong -> {
                            Log.i("20266666", "addReportDisposable tick=" + aLong);
                            DeviceTrainBO latestBean = addRecordsBean;
                            if (latestBean == null) {
                                Log.i("20266666", "skip report tick: latestBean is null");
                                return;
                            }
                            if (currentTrainInfoBean == null) {
                                Log.i("20266666", "skip report tick: currentTrainInfoBean is null");
                                return;
                            }
                            if (DeviceDataReport.INSTANCE.getMSportPrepareId().isEmpty()) {
                                Log.i("20266666", "skip report tick: sportPrepareId is empty");
                                return;
                            }
                            lastAddReportTickTime = System.currentTimeMillis();
                            DeviceDataReport.INSTANCE.onLoopData(latestBean);
                            mIncrementBean.postValue(DeviceDataReport.INSTANCE.getMIncrementalBean());
                            addTrainRecords(74);
                        },
                        throwable -> {
                            Log.e("20266666", "addReportDisposable error", throwable);
                        }
                );
    }

    /**
     * Without a running timer, finish events are ignored. With one, they are also ignored until a
     * real tick and 5 000 ms have passed. For example, a timer started at 0 s and ticking at 2 s
     * ignores a finish at 3 s but accepts one at 6 s.
     */
    private boolean isIgnoreDeviceFinish() {
        if (addReportDisposable == null) {
            return true;
        }

        long now = System.currentTimeMillis();
        return lastAddReportTickTime == 0L
                || now - addReportTimerStartTime < IGNORE_DEVICE_FINISH_AFTER_REPORT_START_MS;
    }

    /**
     * Resetting both times makes isIgnoreDeviceFinish treat the session as not reporting until a
     * new timer ticks.
     */
    private void stopReportTimer() {
        if (addReportDisposable != null) {
            Log.i("20266666", "dispose addReportDisposable");
            addReportDisposable.dispose();
            addReportDisposable = null;
        }
        addReportTimerStartTime = 0L;
        lastAddReportTickTime = 0L;
    }

    private CompositeDisposable compositeDisposable;

    /**
     * Resumes playback and refreshes user info; case 39 removes the paywall once membership is
     * confirmed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        aliyunRenderView.start();
        presenter.getUserInfo();
    }

    @Override
    protected void onPause() {
        aliyunRenderView.pause();
        super.onPause();
    }

    /**
     * Removes the bus observer, stops reporting, clears DeviceDataReport and disposes timers. It
     * reports play time (type 2 for video, 1 for live), stops the socket service and releases the
     * player. The null check in setPlayPreparedListener then guards late callbacks.
     */
    @Override
    protected void onDestroy() {
        LiveDataBus.INSTANCE.removeObserver("CONNECT_BEAN_KEY", bleBackgroundObserverKey);
        stopReportTimer();
        DeviceDataReport.INSTANCE.clear();
        if (disTimer!= null && !disTimer.isDisposed()) {
            disTimer.dispose();
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (course != null && !TextUtils.isEmpty(course.getId()) && playTime > 0)
            presenter.closeCoursePlayer(course.getId(), playTime, isVideo ? 2 : 1, 1);
        try {
            if (dialogSendBarrage != null && dialogSendBarrage.isShow())
                dialogSendBarrage.dismissAllowingStateLoss();
            if (service != null)
                stopService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (aliyunRenderView != null) {
            aliyunRenderView.stop();
            aliyunRenderView.release();
            aliyunRenderView = null;
        }
        if (animationIn != null) {
            animationIn.cancel();
        }
        if (animationOut != null) {
            animationOut.cancel();
        }
        isPushControl = false;
        RateWarningManager.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * Type 3 shows race time, distance in km (metres divided by 1000, 2 decimals) and kcal. Every
     * type updates stage progress.
     */
    public void updateData(ScuffleDataBean scuffleData) {
        if (scuffleData == null || tv_sport_time == null) {
            return;
        }
        if (course.getType() == 3) {
            tv_sport_time.setText(DateUtil.secondToMS(scuffleData.getRaceTime()));
            tv_sport_distance.setText(String.valueOf(scuffleData.getDistance() == 0 ? "0" : Utils.Float(scuffleData.getDistance() / 1000f, 2)));
            tv_sport_kacal.setText(Utils.getFloat(scuffleData.getKcal()));
        }
        view_stage.setStageProgress(scuffleData);
    }

    /**
     * Makes the data listener show "--" for rate and drag from now on.
     */
    public void hasFinishRace() {
        isFinishRace = true;
    }

    /**
     * Recordings only. A second tap within 300 ms, once the position is above 0, starts playback
     * and device together; for example, taps at 1 000 and 1 200 ms. Other taps only record
     * clickTime.
     */
    public void videoPlayStatus() {
        if (!isVideo)
            return;
        long emptyTime = mCurTime;
        long now = System.currentTimeMillis();
        mCurTime = now;
        if ((now - emptyTime) < 300 && nowVideoTime > 0 && isVideo) {
            setLiveStatus(true, true);
        } else if (live_rl.getVisibility() == View.VISIBLE && (now - clickTime) > 300) {
            clickTime = now;
        }
    }

    /**
     * Recordings only. Device control, with the inverse of isSrart, is sent only when isDevice is
     * set and the segment has a speed target above 0.
     */
    private void setLiveStatus(boolean isSrart, boolean isDevice) {
        if (!isVideo)
            return;
        if (isSrart) aliyunRenderView.start();
        else aliyunRenderView.pause();
        iv_pause.setVisibility(isSrart ? View.GONE : View.VISIBLE);
        if (isDevice && currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0) {
            deviceFunction.onDeviceControl(!isSrart);
        }
    }

    private long mCurTime = 0;
    private long clickTime = 0;//点击两次播放时间

    private void rateWarningDeviceControl() {
        // 设备未连接时，不做处理
        if (!devicePropertyBean.isConnect() || addRecordsBean == null) return;
        // Hands the connected device's latest frame and electromagnetic flag to
        // RateWarningManager. Nothing is sent until a frame exists.
        RateWarningManager.getInstance().rateWarningDeviceControl(equEquipmentTypeId,
                isElectromagnetic, addRecordsBean, deviceFunction);
    }
}
