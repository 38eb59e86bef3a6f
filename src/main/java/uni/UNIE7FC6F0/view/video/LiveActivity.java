/*
 * Plays a live or recorded course with the Aliyun player while a Bluetooth exercise device is
 * paired. It shows the device's data, reports that data to the server and ends with a calorie and
 * food settlement screen. initUi reads the course and wires the views. initData registers the
 * device callbacks in initConfig and sends the first presenter requests. Each presenter reply
 * comes back through onSucceed, keyed by model number; the plan reply leads to user info, and user
 * info leads to initLiveView and player setup. Three inputs move the current training segment,
 * drive countdown-then-control commands to the device and can end the session: stream SEI frames,
 * EventBus socket messages and device status callbacks. Heart-rate protection can block every
 * course-driven device command, and endTrainRecords starts the settlement that ends in the web
 * report.
 */
package uni.UNIE7FC6F0.view.video;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.TrafficStats;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.cc.control.BaseDeviceFunction;
import com.cc.control.BluetoothManager;
import com.cc.control.DeviceStatusListener;
import com.cc.control.bean.DeviceNotifyBean;
import com.cc.control.bean.DevicePropertyBean;
import com.cc.control.bean.DeviceTrainBO;
import com.cc.control.protocol.BluetoothUtilsKt;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.CourseTrainBean;
import com.evvevik.common.bean.CourseTrainInfoBean;
import com.evvevik.common.bean.HeartRateWarningBean;
import com.evvevik.common.bean.UserInfoBean;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.config.HeartRateProtectionScene;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.interfaces.DialogSendBarrageListener;
import com.evvevik.common.interfaces.RateWarningListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.FileUtils;
import com.evvevik.common.utils.NetworkType;
import com.evvevik.common.utils.NetworkUtil;
import com.evvevik.common.utils.RateWarningManager;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.common.utils.ShareUtil;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.common.view.DeviceRateView;
import com.evvevik.common.view.FontTextView;
import com.evvevik.common.view.HeartRateProtectionFragment;
import com.evvevik.common.view.MaskImageView;
import com.evvevik.device.bean.DeviceTrainEndBean;
import com.v.log.util.LogExtKt;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.LiveDeviceDataAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CourseStatusBean;
import uni.UNIE7FC6F0.bean.LiveEquipmentIconBean;
import uni.UNIE7FC6F0.bean.SeiBean;
import uni.UNIE7FC6F0.bean.course.FatBurnBean;
import uni.UNIE7FC6F0.bean.course.LiveCourseConfigBean;
import uni.UNIE7FC6F0.dialog.DialogAlivcShowMore;
import uni.UNIE7FC6F0.dialog.DialogLanvoriaCourseTip;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.DialogReturnReason;
import uni.UNIE7FC6F0.dialog.DialogSendBarrage;
import uni.UNIE7FC6F0.dialog.ToastDialog;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.utils.NumberUtils;
import uni.UNIE7FC6F0.view.webscoket.BarrageBean;
import uni.UNIE7FC6F0.view.webscoket.BarrageBean.BulletMessage;
import uni.UNIE7FC6F0.view.webscoket.SendBean;
import uni.UNIE7FC6F0.view.webscoket.SocketService;
import uni.UNIE7FC6F0.views.BarrageLiveShowView;
import uni.UNIE7FC6F0.views.MeritRateView;
import uni.UNIE7FC6F0.views.RankView;
import uni.UNIE7FC6F0.views.VideoLoadingView;
import uni.UNIE7FC6F0.views.VideoStageView;

import yd.superplayer.bean.QualityItem;
import yd.superplayer.widget.AliyunRenderView;

/**
 * Serves as the presenter's BaseView, so every reply lands in onSucceed or onFail. It is also the
 * barrage dialog's listener for sent text and keyboard height.
 */
public class LiveActivity extends BaseActivity<CoursePresenter> implements DialogSendBarrageListener, BaseView<BaseResponse> {
    @BindView(R.id.fl_return)
    FrameLayout fl_return;
    @BindView(R.id.aliyunRenderView)
    AliyunRenderView aliyunRenderView;
    @BindView(R.id.ivCover)
    MaskImageView ivCover;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.coach_name_tv)
    TextView coach_name_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.connect_blue_tv)
    ImageView connect_blue_tv;
    @BindView(R.id.live_rl)
    RelativeLayout live_rl;
    @BindView(R.id.ll_live_end)
    LinearLayout ll_live_end;
    @BindView(R.id.fl_live_return)
    FrameLayout fl_live_return;
    @BindView(R.id.video_share_iv)
    ImageView video_share_iv;
    @BindView(R.id.iv_tv_projection)
    ImageView iv_tv_projection;
    @BindView(R.id.iv_pause)
    ImageView iv_pause;
    @BindView(R.id.cb_play_status)
    CheckBox cb_play_status;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;
    @BindView(R.id.cb_barrage)
    CheckBox cb_barrage;
    @BindView(R.id.attention_iv)
    ImageView attention_iv;
    @BindView(R.id.tv_definition)
    TextView tv_definition;
    @BindView(R.id.fl_definition)
    FrameLayout fl_definition;
    @BindView(R.id.live_finish_rl)
    RelativeLayout live_finish_rl;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.merit_view)
    MeritRateView meritRateView;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.loading)
    VideoLoadingView loading;
    @BindView(R.id.ll_rank)
    RankView rankView;
    @BindView(R.id.ll_sport_rate)
    LinearLayout ll_sport_rate;
    @BindView(R.id.label_sport_rate)
    TextView label_sport_rate;
    @BindView(R.id.ll_sport_drag)
    FrameLayout ll_sport_drag;
    @BindView(R.id.ll_sport)
    RelativeLayout ll_sport;
    @BindView(R.id.ll_sport_num)
    LinearLayout ll_sport_num;
    @BindView(R.id.fl_sport_slope)
    FrameLayout fl_sport_slope;
    @BindView(R.id.ll_sport_speed)
    FrameLayout ll_sport_speed;
    @BindView(R.id.rvDeviceData)
    RecyclerView rvDeviceData;
    @BindView(R.id.tv_advice_rate)
    TextView tv_advice_rate;
    @BindView(R.id.tv_sport_time)
    TextView tv_sport_time;
    @BindView(R.id.tv_sport_kacal)
    TextView tv_sport_kacal;
    @BindView(R.id.tv_sport_distance)
    TextView tv_sport_distance;
    @BindView(R.id.ll_sport_distance)
    LinearLayout ll_sport_distance;
    @BindView(R.id.tv_sport_num)
    TextView tv_sport_num;
    @BindView(R.id.tv_label_num)
    TextView tv_label_num;
    @BindView(R.id.tv_sport_rate)
    TextView tv_sport_rate;
    @BindView(R.id.tv_sport_drag)
    TextView tv_sport_drag;
    @BindView(R.id.tv_sport_speed)
    TextView tv_sport_speed;
    @BindView(R.id.tv_sport_slope)
    TextView tv_sport_slope;
    @BindView(R.id.tv_drag_desc)
    TextView tv_drag_desc;
    @BindView(R.id.tv_speed_desc)
    TextView tv_speed_desc;
    @BindView(R.id.tv_slope_desc)
    TextView tv_slope_desc;

    /**
     * The AI adjustment switch, bound to the iv_merit_status id. setEquipmentSpeed does nothing
     * while it is unchecked, and changeAutoView restyles the control labels when it toggles.
     */
    @BindView(R.id.iv_merit_status)
    CheckBox cb_merit_status;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.tv_end_open)
    TextView tv_end_open;
    @BindView(R.id.open_vip)
    RelativeLayout open_vip;
    @BindView(R.id.ll_title)
    FrameLayout ll_title;
    @BindView(R.id.ll_video_progress)
    LinearLayout ll_video_progress;
    @BindView(R.id.view_stage)
    VideoStageView view_stage;
    /**
     * Highlight behind the resistance value, bound to the fl_auto_bg id. changeAutoView shows it
     * only in auto mode for equipment ids 1, 5 and 6.
     */
    @BindView(R.id.fl_auto_bg)
    FrameLayout fl_auto_bg_drag;
    @BindView(R.id.fl_auto_bg_speed)
    FrameLayout fl_auto_bg_speed;
    @BindView(R.id.fl_auto_bg_slope)
    FrameLayout fl_auto_bg_slope;
    @BindView(R.id.view_guide)
    View view_guide;
    @BindView(R.id.tv_merit_add)
    FontTextView tv_merit_add;
    @BindView(R.id.tvFoodKcal)
    TextSwitcher tvFoodKcal;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;
    @BindView(R.id.ll_set_drap_tip)
    LinearLayout ll_set_drap_tip;
    @BindView(R.id.tv_set_drap_tip)
    TextView tv_set_drap_tip;
    @BindView(R.id.ll_set_speed_tip)
    LinearLayout ll_set_speed_tip;
    @BindView(R.id.tv_set_speed_tip)
    TextView tv_set_speed_tip;
    @BindView(R.id.ll_set_slope_tip)
    LinearLayout ll_set_slope_tip;
    @BindView(R.id.tv_set_slope_tip)
    TextView tv_set_slope_tip;

    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Whole plan reply from onSucceed cases 35/351. Its segment list and stage list are copied
     * into the two fields that follow.
     */
    private CourseTrainBean courseTrainBean;
    /**
     * The course's timed segments, each with an id, begin and end seconds, and min, max and advise
     * numbers. currentTrainPosition indexes into this list. It stays null until the first plan
     * reply arrives, and several methods check for that.
     */
    private List<CourseTrainInfoBean> courseTrainInfoBeans;
    private Intent service;
    private CourseDetailBean course;
    /**
     * True only for course status 60, set in initData. It selects playback behaviour: time comes
     * from the player position, pausing is allowed, barrage goes through the presenter and there
     * is no reload on reconnect. Every other status runs as live.
     */
    private boolean isVideo = false;
    /**
     * animationIn slides ll_title in and animationOut slides it out. Their listeners in initUi
     * chain them and keep animationStatus up to date.
     */
    Animation animationIn, animationOut;
    /**
     * Created in initData. It holds the network-rate ticker and both control countdowns, so
     * onDestroy can dispose them all in one call.
     */
    private CompositeDisposable compositeDisposable;
    private CourseTrainInfoBean currentTrainInfoBean;
    /**
     * Looks the fragment up by layout id on each call. Callers dereference the result directly, so
     * the fragment must be present in activity_live.
     */
    private HeartRateProtectionFragment getHeartRateProtectionFragment() {
        return (HeartRateProtectionFragment) getSupportFragmentManager()
                .findFragmentById(R.id.heartRateProtectionFragment);
    }

    private View getHeartRateProtectionView() {
        return findViewById(R.id.heartRateProtectionFragment);
    }

    /**
     * Returns 0 until the fragment's rate view is ready. addTrainRecords therefore reports a zero
     * heart rate in that window.
     */
    private int getCurrentHeartRate() {
        DeviceRateView rateView = getHeartRateProtectionFragment().getDeviceRateViewOrNull();
        return rateView == null ? 0 : rateView.getHeartRate();
    }
    private final String TAG = "LiveActivity";
    private BaseDeviceFunction deviceFunction;
    private Disposable addReportDisposable;
    private CourseDetailBean.VideosDTO currentVideoDTO;
    /**
     * Set from the first plan reply. When it is 1, showLastPlayTimeDialog seeks straight to
     * lastPlayTime without asking the user.
     */
    private int isInterrupt = 0;
    /**
     * Epoch seconds at which the live broadcast really started; 0 means not known yet. It is set
     * from actualLiveTime in the plan, from case 116, from the SEI start flag or from socket
     * com_type 8.
     */
    private long liveStartTime = 0;
    /**
     * Seconds between the live start and this client's latest prepare. The info listener adds it,
     * times 1000, to player positions so that nowVideoTime follows the course timeline.
     */
    private long liveDiffTime = 0;
    /**
     * Epoch seconds of the first live prepare. setPlaytime measures live training time from this
     * moment, and it stays 0 for playback.
     */
    private long firstLivePrepareTime = 0;
    /**
     * Resume point in seconds from the first plan reply. showLastPlayTimeDialog uses it once and
     * then clears it.
     */
    private int lastPlayTime;
    private long duration = 0;
    /**
     * When experiencePause is true, onResume does not restart the player. isShowAnimation is not
     * read by the code shown here.
     */
    private boolean isVip = false, experiencePause = false, isShowAnimation = false;
    private boolean isExperience = false;
    private boolean isWebViewShowFeel = false;
    private TrackInfoView mTrackInfoView;
    private DialogAlivcShowMore showMoreDialog;
    private CourseDetailBean.CoachPO coachInfoBean;
    private DialogSendBarrage dialogSendBarrage;
    /**
     * isFirstPrepareVideo lets the one-time work in setPlayPreparedListener run only on the first
     * prepare: cover fade, socket service start, initial segment and live clock. isSeek is set
     * after each completed seek.
     */
    private boolean isFirstPrepareVideo = true, isSeek;
    /**
     * Current position on the course timeline, in milliseconds. It comes from player position
     * events, and for live it includes liveDiffTime. Kcal, barrage timestamps and the
     * seek-after-prepare rule all read it.
     */
    private long nowVideoTime = 0;
    /**
     * Last min number (speedNum) and advise number (adviseNum) taken from SEI segments.
     * setPlaySeiListener compares new values against them to decide which control changed, and the
     * countdowns send these fields, not their own arguments, when they complete.
     */
    private int speedNum = 0, adviseNum = 0;
    /**
     * Index into courseTrainInfoBeans. Both countdowns check it against the list size before they
     * read the list.
     */
    private int currentTrainPosition = 0;
    /**
     * True while a control countdown is running. Rate-warning dialogs and warning-driven device
     * control are skipped in that window so the two do not compete.
     */
    private boolean isCourseMode = false;
    private int keyboardHeight = 0;
    /**
     * Rank view visibility as initRankView set it. showAllView restores this value after
     * hideAllView has hidden the view for a dialog.
     */
    private int isShowRankView = View.GONE;
    /**
     * Starts as an empty bean, so isConnect is false and the address is empty. The connect
     * listener replaces it with the manager's bean, and the disconnect path marks it not
     * connected.
     */
    private DevicePropertyBean devicePropertyBean = new DevicePropertyBean();
    /**
     * Latest device data frame, null until the device first reports. Uploads, the exit dialog and
     * warning-driven control all depend on whether it is set.
     */
    private DeviceTrainBO addRecordsBean;
    /**
     * Seconds of training, rewritten by each call to setPlaytime. endTrainRecords and onDestroy
     * send it, and both skip the request when it is 0.
     */
    private int playTime;
    private String netStr = "";
    /**
     * Total received bytes at the previous tick. Each one-second tick subtracts it to get the
     * rate.
     */
    private long rxb = 0;
    private List<CourseTrainBean.CourseStageBean> stageBeans;
    /**
     * SEI frame that was last applied. A later frame with the same id is ignored, so a repeated
     * frame does not restart the countdown.
     */
    private SeiBean curSeiBean = null;
    private DialogReturnReason dialogReturnReason;
    /**
     * Settlement from a successful 107 reply. Case 30 reads it to open the settlement, and if it
     * is null the screen closes instead.
     */
    private DeviceTrainEndBean settledEndBean;
    private boolean hasToastTenTip = false;
    /**
     * Barrage history: server history is appended in case 72, and new lines are inserted at the
     * front (case 702 and socket com_type 2).
     */
    private final List<BulletMessage> bulletMessages = new ArrayList<>();
    private BarrageLiveShowView barrageContentShowView;
    /**
     * Reused body for posting a playback barrage. Case 702 reads its "content" back to build the
     * user's own line.
     */
    private final HashMap<String, Object> bulletMap = new HashMap<>();
    /**
     * Read only in case 108. When it holds "endTime", that value replaces the end time of the
     * fat-burn bean.
     */
    private final HashMap<String, Object> linkRatioMap = new HashMap<>();
    private DialogLanvoriaCourseTip dialogLanvoriaCourseTip;
    /**
     * Visibility for meritRateView. showLanvoriaTipDialog sets it to VISIBLE, and showAllView
     * restores it after dialogs.
     */
    private int isShowLanvoria = View.GONE;
    private boolean isSpeedAndSlopeMode = false;//当前是否处于速度和坡度调整阶段
    private Disposable changeSpeedAndSlopeDisposable;//速度和坡度调整延时5s消息Disposable
    private Disposable changeSpeedDisposable;//速度延时6s消息Disposable
    private Disposable setCurrentTrainSubscribe;
    /**
     * Taken from the model config's isClean flag and passed to deviceFunction.writeClear in the
     * 104 and BEFORE_TRAIN_RECORDS paths.
     */
    private boolean canClean = false;
    private LiveEquipmentIconBean liveEquipmentIconBean = new LiveEquipmentIconBean();
    /**
     * Makes the first plan reply the only one that sets stages, resume data, course status and
     * live start, and that asks for user info. Later plan replies only swap the segment and stage
     * lists.
     */
    boolean hasFirstGetTrainInfo = true;
    private String equEquipmentTypeId = "";
    private LiveCourseConfigBean.EquipModelInfoDTO equipmentInfoBean;
    private boolean isFourLargeDevice = false;
    private String shareUrl = "";
    private long mCurTime = 0;
    /**
     * Title animation state: 1 while sliding in, 3 once it has slid in (visible), 2 once it has
     * slid out. It starts at 3 because the title begins visible, and a tap on live_rl picks the
     * next animation from it.
     */
    private int animationStatus = 3;
    /**
     * clickTime is the last accepted single tap. mCurTime, declared above, is the previous tap
     * time. videoPlayStatus uses both for its 300 ms double-tap and debounce checks.
     */
    private long clickTime = 0;
    private HashMap<String, Object> shareMap = new HashMap<>();
    private final HashMap<String, Object> attentionMap = new HashMap<>();
    /**
     * Set when the session is ended by the stream, the socket or the status reply. It stops a
     * second end request when several of these signals arrive.
     */
    private boolean isEnd = false;
    /**
     * Text shaders built lazily in changeAutoView. shapeWhite is plain white and restores normal
     * text; the other two draw the auto-mode gradient.
     */
    private Shader shapeWhite, shaderAutoDesc, shaderAutoNum;
    private String modelId = "0";//每次设备modelId
    private long deviceTimestamp = 0;

    @Override
    protected int setContentView() {
        return R.layout.activity_live;
    }

    /**
     * Picks the player screen from the course: type 3 or 4 opens LiveScuffleActivity, otherwise
     * videoMediaType 1 opens this activity, and anything else opens LivePortActivity. The bean
     * goes in the "data" extra, which initUi reads first.
     */
    public static void startLiveActivityFromWeb(Activity activity, CourseDetailBean bean, String params) {
        Map<String, String> map = new HashMap<>();
        if (bean.getCourseStatus() == 35 || bean.getCourseStatus() == 40) {
            map.put("type", "living");
        } else if (bean.getCourseStatus() == 50 || bean.getCourseStatus() == 60) {
            map.put("type", "playback");
        }
        // A course with an empty id starts no screen.
        if (bean.getId().isEmpty()) {
            return;
        }
        SPUtils.getBooleanValue("sp_judge_agree_claimer", false);
        Intent intent = new Intent(activity, bean.getType() == 3 || bean.getType() == 4 ? LiveScuffleActivity.class :
                bean.getVideoMediaType() == 1 ? LiveActivity.class : LivePortActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("param1", params);
        activity.startActivity(intent);
    }

    @Override
    protected void initUi(View view) {
        // The course arrives as the "data" parcelable, or as "BEAN" in the extras. With neither,
        // the activity finishes, and initData then returns early because course is still null.
        CourseDetailBean courseDetailBean = getIntent().getParcelableExtra("data");
        if (courseDetailBean == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.getParcelable("BEAN") == null) {
                finish();
                return;
            } else {
                courseDetailBean = bundle.getParcelable("BEAN");
            }
        }
        course = courseDetailBean;
        LogExtKt.logD(TAG, "\n\nLive Start");

        // Puts the heart-rate fragment in live mode for this class. The rate view is handed to
        // RateWarningManager only once the fragment reports that the view is ready.
        HeartRateProtectionFragment heartRateProtectionFragment = getHeartRateProtectionFragment();
        heartRateProtectionFragment.setClassName(getClass().getName());
        heartRateProtectionFragment.setProtectionScene(HeartRateProtectionScene.LIVE);
        heartRateProtectionFragment.setLegacyHostOffset(64f, 0f);
        // equEquipmentTypeId is read when this callback runs, not when it is registered.
        heartRateProtectionFragment.doOnDeviceRateViewReady(rateView -> {
            rateView.setHeartDialogDarkSkin();
            RateWarningManager.getInstance().setRateView(rateView, false, this, equEquipmentTypeId);
            return Unit.INSTANCE;
        });

        //警告
        RateWarningManager.getInstance().addRateWarningListener(new RateWarningListener() {
            @Override
            public boolean onDialogShow() {
                if (isCourseMode) return false;
                if (devicePropertyBean.isConnect()) {
                    hideAllView();
                    return true;
                }
                return false;
            }

            @Override
            public void onDialogAffirm() {
                showAllView();
            }

            @Override
            public void onDialogCancel() {
                showAllView();
            }

            @Override
            public void isToastControl() {
                if (isCourseMode) return;
                if (devicePropertyBean.isConnect()) {
                    rateWarningDeviceControl();
                }
            }
        });

        // Monitoring stays off until the device reports running, the super fat-burn tip is
        // accepted or a device connects.
        RateWarningManager.getInstance().stopRateMonitor();

        Glide.with(this).load(course.getCover()).into(ivCover);
        animationIn = AnimationUtils.loadAnimation(this, R.anim.device_data_slide_in);
        // Keeps animationStatus in step with the slide-in. When the slide-in ends, it shows
        // progress and hides device data through viewStatus(false), then schedules the slide-out
        // after 3 s, so a shown title hides itself again.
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
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // While the quality dialog is open, the end of the slide-out does not change
                // animationStatus or the view states.
                if (showMoreDialog != null && showMoreDialog.isShowing()) return;
                animationStatus = 2;
                viewStatus(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Equipment ids 1, 5, 6 and 2 are the ones with dedicated control layouts elsewhere in
        // this class: resistance for 1/5/6, speed and slope for 2.
        equEquipmentTypeId = course.getEquipmentId();
        if (equEquipmentTypeId.equals("1") || equEquipmentTypeId.equals("5")
                || equEquipmentTypeId.equals("6") || equEquipmentTypeId.equals("2")) {
            isFourLargeDevice = true;
        }
        setScreenOrientation();
        StatusBarUtil.setFullScreen(getWindow());
        setClickTime = 100;
        // Exit confirmation shared by the back paths. Cancel ends the session with type 107, and
        // Affirm only closes the dialog. setActivityReturnBack changes its text for activity
        // courses.
        sportDialog = new DialogNetWork.Builder()
                .setContent("确定退出训练,不再坚持一会吗?")
                .setContinue("再练一会")
                .setReturn("结束训练")
                .Build(this, new DialogOnclickListener() {
                    @Override
                    public void Cancel() {
                        sportDialog.dismiss();
                        endTrainRecords(107);
                    }

                    @Override
                    public void Affirm() {
                        sportDialog.dismiss();
                    }
                });
        coachInfoBean = course.getCoachPO();
        Glide.with(this).load(coachInfoBean.getAvatar()).apply(Utils.getGlideCircleCropOptions()).into(head_iv);
        coach_name_tv.setText(coachInfoBean.getName());
        // The follow icon starts from coachInfoBean.isFollow(); only onSucceed case 9 flips it
        // later.
        attention_iv.setImageResource(
                coachInfoBean.isFollow() == 1 ? R.mipmap.icon_followed : R.mipmap.icon_add_video);

        // Registers the activity as the click listener for these views; setOnClick switches on
        // their ids.
        live_rl.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        fl_live_return.setOnClickListener(this);
        video_share_iv.setOnClickListener(this);
        iv_tv_projection.setOnClickListener(this);
        attention_iv.setOnClickListener(this);
        fl_definition.setOnClickListener(this);
        connect_blue_tv.setOnClickListener(this);
        fl_return.setOnClickListener(this);
        tv_open.setOnClickListener(this);
        tv_end_open.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
        tv_retry.setOnClickListener(this);
        cb_play_status.setOnClickListener(this);
        // Switching AI adjustment restyles the control labels and shows a toast. The checked state
        // itself is what setEquipmentSpeed reads.
        cb_merit_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeAutoView(isChecked);
            CommonContextUtilsKt.toast(isChecked ? "开启AI调节" : "关闭AI调节");
        });
        initBarrage();
        // The stage view reports seconds, and the player seeks in milliseconds.
        view_stage.setCallBack(time -> {
            if (aliyunRenderView != null) {
                aliyunRenderView.seekTo(time * 1000L, IPlayer.SeekMode.Accurate);
            }
        });
        // Starts in manual styling, which also builds shapeWhite if the speed view is bound. Auto
        // styling is applied later, when a device with electromagnetic control connects or the tip
        // dialog is accepted.
        changeAutoView(false);
    }

    /**
     * Switches the control labels between auto mode (gradient text plus a highlight) and manual
     * mode (white text) for the current equipment id. Ids 1, 5 and 6 restyle resistance, id 2
     * restyles speed and slope, and other ids change nothing.
     */
    private void changeAutoView(boolean note) {
        // A plain white gradient is used instead of clearing the shader. The white shader replaces
        // the auto gradient the paint may hold, so switching back leaves the text white.
        if (shapeWhite == null &&
                tv_sport_speed != null) {
            shapeWhite = new LinearGradient(0, 0, 0, tv_sport_speed.getLineHeight(),
                    getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                    Shader.TileMode.REPEAT);
        }
        // Both auto shaders are built once and then shared. Their height comes from whichever view
        // first needed them, and every later view reuses them.
        if (equEquipmentTypeId.equals("1") || equEquipmentTypeId.equals("5")
                || equEquipmentTypeId.equals("6")) {
            if (note) {
                fl_auto_bg_drag.setVisibility(View.VISIBLE);
                tv_drag_desc.setText("自动阻力(lv)");
                if (shaderAutoDesc == null)
                    shaderAutoDesc = new LinearGradient(0, 0, 0, tv_drag_desc.getLineHeight(),
                            getResources().getColor(R.color.merit_auto_start), getResources().getColor(R.color.merit_auto_end),
                            Shader.TileMode.REPEAT);
                tv_drag_desc.getPaint().setShader(shaderAutoDesc);
                if (shaderAutoNum == null)
                    shaderAutoNum = new LinearGradient(0, 0, 0, tv_sport_drag.getLineHeight(),
                            getResources().getColor(R.color.merit_auto_start), getResources().getColor(R.color.merit_auto_end),
                            Shader.TileMode.REPEAT);
                tv_sport_drag.getPaint().setShader(shaderAutoNum);
            } else {
                fl_auto_bg_drag.setVisibility(View.GONE);
                tv_drag_desc.setText("阻力（lv)");
                tv_drag_desc.getPaint().setShader(shapeWhite);
                tv_sport_drag.getPaint().setShader(shapeWhite);
            }
        } else if (equEquipmentTypeId.equals("2")) {
            // For id 2, speed and slope switch together and share the same two auto shaders.
            if (note) {
                fl_auto_bg_speed.setVisibility(View.VISIBLE);
                tv_speed_desc.setText("自动速度(公里/小时)");
                if (shaderAutoDesc == null)
                    shaderAutoDesc = new LinearGradient(0, 0, 0, tv_speed_desc.getLineHeight(),
                            getResources().getColor(R.color.merit_auto_start), getResources().getColor(R.color.merit_auto_end),
                            Shader.TileMode.REPEAT);
                tv_speed_desc.getPaint().setShader(shaderAutoDesc);
                if (shaderAutoNum == null)
                    shaderAutoNum = new LinearGradient(0, 0, 0, tv_sport_speed.getLineHeight(),
                            getResources().getColor(R.color.merit_auto_start), getResources().getColor(R.color.merit_auto_end),
                            Shader.TileMode.REPEAT);
                tv_sport_speed.getPaint().setShader(shaderAutoNum);
                fl_auto_bg_slope.setVisibility(View.VISIBLE);
                tv_slope_desc.setText("自动坡度");
                if (shaderAutoDesc == null)
                    shaderAutoDesc = new LinearGradient(0, 0, 0, tv_speed_desc.getLineHeight(),
                            getResources().getColor(R.color.merit_auto_start), getResources().getColor(R.color.merit_auto_end),
                            Shader.TileMode.REPEAT);
                tv_slope_desc.getPaint().setShader(shaderAutoDesc);
                if (shaderAutoNum == null)
                    shaderAutoNum = new LinearGradient(0, 0, 0, tv_sport_speed.getLineHeight(),
                            getResources().getColor(R.color.merit_auto_start), getResources().getColor(R.color.merit_auto_end),
                            Shader.TileMode.REPEAT);
                tv_sport_slope.getPaint().setShader(shaderAutoNum);
            } else {
                fl_auto_bg_speed.setVisibility(View.GONE);
                tv_speed_desc.setText("速度(公里/小时)");
                tv_speed_desc.getPaint().setShader(shapeWhite);
                tv_sport_speed.getPaint().setShader(shapeWhite);
                fl_auto_bg_slope.setVisibility(View.GONE);
                tv_slope_desc.setText("坡度");
                tv_slope_desc.getPaint().setShader(shapeWhite);
                tv_sport_slope.getPaint().setShader(shapeWhite);
            }
        }
    }

    /**
     * Label for the value that warning-driven control adjusts: resistance for ids 1, 5 and 6, and
     * speed otherwise.
     */
    private String getRateWarningTips() {
        switch (equEquipmentTypeId) {
            case "1":
            case "5":
            case "6":
                return "阻力";
            case "2":
                return "速度";
            default:
                return "速度";
        }
    }

    /**
     * Label for the normal-range metric: cadence for 1 and 6, speed for 2, stroke rate for 5, and
     * cadence for any other id.
     */
    private String getNormalRateTips() {
        switch (equEquipmentTypeId) {
            case "1":
            case "6":
                return "踏频";
            case "2":
                return "速度";
            case "5":
                return "浆频";
            default:
                return "踏频";
        }
    }

    /**
     * Needs equipmentInfoBean from a config reply and runs only for ids 1, 2, 5 and 6. The rank
     * view shows only when the course supports connection, and its visibility is saved so
     * showAllView can restore it. It is then given the model id, the electromagnetic flag and the
     * current connection state.
     */
    private void initRankView() {
        if (equipmentInfoBean == null) return;
        if (equEquipmentTypeId.equals("1") || equEquipmentTypeId.equals("2") || equEquipmentTypeId.equals("5") || equEquipmentTypeId.equals("6")) {
            rankView.setVisibility(course.isSupportConnection() == 1 ? View.VISIBLE : View.GONE);
            isShowRankView = rankView.getVisibility();
            rankView.init(this, course, isVideo, equEquipmentTypeId, equipmentInfoBean.getId(), equipmentInfoBean.getIsElectromagneticControl());
            rankView.connect(devicePropertyBean.isConnect(), course.getEquipmentName(), equipmentInfoBean.getIsElectromagneticControl());
            getLifecycle().addObserver(rankView);
        }
    }

    /**
     * Runs after initUi. It returns when initUi found no course. Otherwise it sets up device
     * callbacks first, then creates the disposable container and fixes isVideo. Finally it asks
     * for the equipment icon, the play info with no model id, and the feedback reasons; their
     * replies arrive in onSucceed.
     */
    @Override
    protected void initData() {
        super.initData();
        if (course == null) return;
        loadResult(true);
        initConfig();
        compositeDisposable = new CompositeDisposable();
        isVideo = course.getCourseStatus() == 60;
        presenter.getEquipmentLiveIcon(course.getEquipmentId());
        presenter.getCoursePlayInfo(course.getId(), 1, "");
        presenter.getFeedBackResultList(1);
        view_stage.setVideoInfo(equEquipmentTypeId, isVideo);
    }

    private DialogNetWork sportDialog;

    /**
     * Each second, the difference in device-wide received bytes, divided by 1024, becomes the rate
     * text. For example, 512000 new bytes shows "500K/s", and the text reaches the loading view
     * only while that view is visible.
     */
    private void startRunNetListener() {
        rxb = TrafficStats.getTotalRxBytes();
        Disposable subscribe = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
            long l = (TrafficStats.getTotalRxBytes() - rxb) / 1024;
            rxb = TrafficStats.getTotalRxBytes();
            netStr = l + "K/s";
            if (loading.getVisibility() == View.VISIBLE) {
                loading.updateLoadingPercent(0, netStr);
            }
        });
        compositeDisposable.add(subscribe);
    }

    /**
     * Runs from onSucceed case 39 once playing is allowed; a course without videos closes the
     * screen. It starts the rate ticker, builds the barrage dialog and loads the first video into
     * the player with its listeners. Playback is started later, by showLanvoriaTipDialog or
     * onResume.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void initLiveView() {
        if (course.getVideos().isEmpty()) {
            finish();
            return;
        }
        startRunNetListener();
        dialogSendBarrage = new DialogSendBarrage(this, course.getHotWords(), this);
        title_tv.setText(course.getName());
        // The first video entry sets the starting quality. The definition dialog later replaces
        // currentVideoDTO.
        currentVideoDTO = course.getVideos().get(0);

        QualityItem item = QualityItem.getItem(this, currentVideoDTO.getDefinition(), false);
        tv_definition.setText(item.getName());
        shareMap.put("url", AppConstant.INSTANCE.getURL_COURSE_DETAILS());
        shareMap.put("id", course.getId());
        cb_play_status.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        tv_video_time.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        course.getCoachPO();
        coach_name_tv.setText(course.getCoachPO().getName());
        aliyunRenderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(currentVideoDTO.getUrl());
        aliyunRenderView.setDataSource(urlSource);
        // Player tuning: up to 1 s delay, 3 min forward and 30 s backward buffer, and 3 s buffered
        // before start. Positions are reported each second, which keeps nowVideoTime current.
        PlayerConfig playerConfig = aliyunRenderView.getPlayerConfig();
        playerConfig.mMaxDelayTime = 1000;
        playerConfig.mMaxBufferDuration = 3 * 60 * 1000;
        playerConfig.mMaxBackwardBufferDurationMs = 30 * 1000;
        playerConfig.mHighBufferDuration = 1000;
        playerConfig.mStartBufferDuration = 3000;
        playerConfig.mPositionTimerIntervalMs = 1000;
        // SEI must be enabled for onSeiData to fire. The stream's segment changes and its start
        // and end flags arrive only that way. Network timeout is 3 s, with 2 retries.
        playerConfig.mEnableSEI = true;
        playerConfig.mNetworkTimeout = 3000;
        playerConfig.mNetworkRetryCount = 2;
        aliyunRenderView.setPlayerConfig(playerConfig);
        // The cache sits in a "cache" folder under the FileUtils directory, limited to 10,000 s of
        // media and 4096 MB.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mDir = FileUtils.getDir(getApplicationContext()) + "cache" + File.separator;
        cacheConfig.mMaxDurationS = 10 * 1000;
        cacheConfig.mMaxSizeMB = 4 * 1024;
        aliyunRenderView.setCacheConfig(cacheConfig);
        // Prepare only. Playback waits for the start calls elsewhere, so the fat-burn tip can hold
        // the video back.
        aliyunRenderView.prepare();
        aliyunRenderView.setKeepScreenOn(true);
        // After a seek, including the resume seek, the spinner is hidden and the quality label
        // refreshed.
        aliyunRenderView.setOnSeekCompleteListener(() -> {
            loading.setVisibility(View.GONE);
            isSeek = true;
            QualityItem item1 = QualityItem.getItem(LiveActivity.this, currentVideoDTO.getDefinition(), false);
            tv_definition.setText(item1.getName());
        });
        aliyunRenderView.setOnPreparedListener(this::setPlayPreparedListener);
        aliyunRenderView.setOnSeiDataListener(new IPlayer.OnSeiDataListener() {
            @Override
            public void onSeiData(int i, byte[] bytes, byte[] bytes1) {
                // Only SEI frames whose first argument is 5 are parsed, and the last byte array is
                // their payload.
                if (i == 5) {
                    setPlaySeiListener(bytes1);
                }
            }
        });
        aliyunRenderView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        aliyunRenderView.setOnErrorListener(this::setPlayErrorListener);
        aliyunRenderView.setOnCompletionListener(this::setPlayCompletionListener);
        // When rendering starts, the first-run guides and the resume prompt are shown. The frame
        // must be on screen before these overlays appear.
        aliyunRenderView.setOnRenderingStartListener(() -> {
            showGuide();
            showLastPlayTimeDialog();
        });
        aliyunRenderView.setOnVideoRenderedListener((i, i1) -> {
        });
        aliyunRenderView.setOnInfoListener(infoBean -> {
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                // Live positions count from joining, so the join offset puts them on the course
                // timeline, as in the other live screens.
                nowVideoTime = isVideo ? infoBean.getExtraValue() : infoBean.getExtraValue() + liveDiffTime * 1000;
            }
        });
        aliyunRenderView.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {


            @Override
            public void onLoadingBegin() {
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
                loading.setVisibility(View.GONE);

            }
        });
        // After endTrainRecords has set isFinishActivity, state changes are ignored. Otherwise
        // state 4 zooms the pause icon in, and state 3 zooms it out and hides it.
        aliyunRenderView.setOnStateChangedListener(newState -> {
            if (isFinishActivity) return;
            if (newState == 4) {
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
            } else if (newState == 3) {
                YoYo.with(Techniques.ZoomOut).duration(500).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (iv_pause != null) iv_pause.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(iv_pause);

            }
        });
        // For courses that support connection, the device icon reflects whether an address is
        // known. Server bright/dark icons are used when present, with bundled toggles as the
        // fallback; otherwise the button is hidden.
        if (course.isSupportConnection() == 1) {
            if (TextUtils.isEmpty(devicePropertyBean.getAddress())) {
                if (liveEquipmentIconBean != null && !TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon())) {
                    Glide.with(this).load(liveEquipmentIconBean.getDarkIcon()).into(connect_blue_tv);
                } else {
                    connect_blue_tv.setImageResource(R.mipmap.icon_toggle);
                }
            } else {
                if (liveEquipmentIconBean != null && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon())) {
                    Glide.with(this).load(liveEquipmentIconBean.getBrightIcon()).into(connect_blue_tv);
                } else {
                    connect_blue_tv.setImageResource(R.mipmap.icon_toggle_on);
                }
            }
        } else {
            connect_blue_tv.setVisibility(View.GONE);
        }
        // Asks for the device model config with the current device name. The reply in onSucceed
        // case 19 sets up data views, the fat-burn tip and the rank view.
        presenter.getDeviceLiveConfig(equEquipmentTypeId, devicePropertyBean.getName());
        showNetTipToast();
    }


    private final int slopeNum = 0;

    /**
     * 显示推流引导图
     */
    public void showTvGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(iv_tv_projection)
                .setAlpha(190)
                .setHighTargetGraphStyle(1);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                SPUtils.putBooleanValue("sp_tv_guide", false);

                // equipmentInfoBean can still be null if the config reply has not arrived, and
                // then the merit guide is left for a later showGuide.
                if (course.getType() == 2 && equipmentInfoBean != null) {
                    if (equipmentInfoBean.getIsElectromagneticControl() == 1) {
                        showMeritGuideView();
                    }
                }

                if (tvGuide != null) {
                    tvGuide.clear();
                    tvGuide = null;
                }
            }
        });
        builder.addComponent(new TvComponent());
        tvGuide = builder.createGuide();
        tvGuide.show(this);
    }

    /**
     * 显示merit
     */
    public void showMeritGuideView() {
        // Highlights view_guide. Dismissing it stores "sp_merit_guide" as false, so the guide
        // appears once.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view_guide)
                .setAlpha(190)
                .setHighTargetGraphStyle(1);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                SPUtils.putBooleanValue("sp_merit_guide", false);
                if (meritGuide != null) {
                    meritGuide.clear();
                    meritGuide = null;
                }
            }
        });
        builder.addComponent(new MeritComponent());
        meritGuide = builder.createGuide();
        meritGuide.show(this);
    }

    /**
     * Reaching the end of the stream finishes the session with type 103, the same code the live
     * end signals use. Courses with connection support also flag the web report to show the
     * feeling page.
     */
    private void setPlayCompletionListener() {
        if (course.isSupportConnection() == 1) {
            isWebViewShowFeel = true;
        }
        endTrainRecords(103);
    }

    /**
     * Computes training seconds and stores them in playTime. Playback uses the player position.
     * Live uses seconds since the first prepare: prepared at 1000 s and now 1090 s gives 90. Live
     * defaults to 1 before any prepare.
     */
    private int setPlaytime() {
        int cTime = 1;
        if (isVideo) {
            cTime = (int) nowVideoTime / 1000;
        } else {
            if (firstLivePrepareTime != 0) {
                cTime = (int) (System.currentTimeMillis() / 1000 - firstLivePrepareTime);
            }
        }

        playTime = cTime;
        return cTime;
    }


    /**
     * Only I/O and loading-timeout errors pause the player and show the retry overlay; other
     * errors are only logged.
     */
    private void setPlayErrorListener(ErrorInfo errorInfo) {
        LogExtKt.logD("errorInfo.getCode():" + errorInfo.getCode() + "   errorInfo.getMsg():" + errorInfo.getMsg());
        if (errorInfo.getCode() == ErrorCode.ERROR_GENERAL_EIO || errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
            aliyunRenderView.pause();
            tv_retry.setVisibility(View.VISIBLE);
            tvError.setText("啊哦，网络飞到外太空去了");
            live_finish_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after each prepare, including reloads and quality switches. Only the first one fades
     * the cover and does the one-time setup. Every prepare reads the duration, returns to the last
     * known position and refreshes liveDiffTime.
     */
    @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
    private void setPlayPreparedListener() {
        if (aliyunRenderView == null) return;
        // The cover fades only on the first prepare; later prepares find it already faded.
        if (ivCover.getVisibility() == View.VISIBLE && isFirstPrepareVideo) {
            YoYo.with(Techniques.FadeOut).duration(500).playOn(ivCover);
            loading.setVisibility(View.GONE);
        }
        if (!isVideo) {
            QualityItem item = QualityItem.getItem(this, currentVideoDTO.getDefinition(), false);
            tv_definition.setText(item.getName());
        }
        // Positions of 3 s or less are not seeked, so a fresh start plays from the beginning. A
        // quality change or reload further in resumes where nowVideoTime says.
        duration = aliyunRenderView.getDuration();
        if (nowVideoTime > 3000)
            aliyunRenderView.seekTo(nowVideoTime, IPlayer.SeekMode.Accurate);
        ll_live_end.setVisibility(isExperience ? View.VISIBLE : View.GONE);
        // Starts the socket service once, with the course id, 0 for playback or 1 for live, and
        // the activity fields. Its messages come back to onBarrage.
        if (isFirstPrepareVideo) {
            isFirstPrepareVideo = false;
            if (service == null) {
                service = new Intent(this, SocketService.class);
                service.putExtra("courseId", course.getId());
                service.putExtra("videoType", isVideo ? 0 : 1);
                if (course.getCourseActivityPO().isActivity() == 1)
                    service.putExtra("activity_id", course.getCourseActivityPO().getActivityId());
                service.putExtra("is_activity", course.getCourseActivityPO().isActivity() == 1);
                startService(service);
            }
            // The first segment is the default. Live with a known start takes the first segment
            // whose end lies past the seconds since the start. Example: started 600 s ago,
            // segments ending at 300 and 900, gives index 1.
            if (courseTrainInfoBeans != null && courseTrainInfoBeans.size() > 0) {
                currentTrainPosition = 0;
                currentTrainInfoBean = courseTrainInfoBeans.get(currentTrainPosition);

                if (!isVideo && liveStartTime != 0) {
                    for (int i = 0; i < courseTrainInfoBeans.size(); i++) {
                        CourseTrainInfoBean bean = courseTrainInfoBeans.get(i);
                        if (bean.getEndTime() > (System.currentTimeMillis() / 1000 - liveStartTime)) {
                            currentTrainPosition = i;
                            currentTrainInfoBean = bean;
                            break;
                        }
                    }
                }

                // Loads barrage hot words from the stage whose [begin, end) range holds the
                // current segment's begin.
                for (CourseTrainBean.CourseStageBean stageBean : stageBeans) {
                    if (currentTrainInfoBean.getBeginTime() >= stageBean.getBeginTime() && currentTrainInfoBean.getBeginTime() < stageBean.getEndTime()) {
                        dialogSendBarrage.refreshBarrage(stageBean.getHotWords());
                        break;
                    }
                }
            }
            // Live time starts counting here, once, so reloads do not reset the session length.
            if (!isVideo) {
                firstLivePrepareTime = System.currentTimeMillis() / 1000;
            }
        }
        // Recomputed on every live prepare, since reloads happen at a new point in the broadcast.
        if (liveStartTime != 0 && !isVideo)
            liveDiffTime = (System.currentTimeMillis() / 1000) - liveStartTime;
        LogExtKt.logD("liveDiffTime:" + liveDiffTime);
    }

    /**
     * Handles one SEI payload as JSON. End and start flags are handled and then it returns.
     * Otherwise a frame for a new segment updates speedNum and adviseNum, sends the change to
     * setEquipmentSpeed, moves currentTrainPosition and refreshes barrage hot words.
     */
    private void setPlaySeiListener(byte[] data) {
        String seiData = new String(data);
        LogExtKt.logD("seiData : " + seiData);
        SeiBean now = null;
        try {
            now = new Gson().fromJson(seiData.trim(), SeiBean.class);
        } catch (Exception e) {
            LogExtKt.logE("sei parse error\n" + e.getMessage());
        }
        // Unparseable or empty payloads are dropped after logging.
        if (now == null) return;
        // The close flag ends the session once, as code 103, guarded by isEnd.
        if (now.getIsCloseLive() == 1) {
            if (!isEnd) {
                if (course.isSupportConnection() == 1) {
                    isWebViewShowFeel = true;
                }
                isEnd = true;
                LogExtKt.logD("live end! playTime = " + setPlaytime());
                endTrainRecords(103);
            }
            return;
        } else if (now.getIsStartLive() == 1) {
            // The start flag marks the course as status 40 and starts the live clock from now.
            course.setCourseStatus(40);
            liveStartTime = System.currentTimeMillis() / 1000;
            return;
        }

        // A frame for the segment already applied changes nothing, so repeated frames do not
        // restart countdowns.
        if (this.curSeiBean != null && this.curSeiBean.getId() == now.getId()) return;

        this.curSeiBean = now;

        // Values from the downloaded plan replace the numbers carried in the frame for the same
        // segment id.
        for (CourseTrainInfoBean infoBean : courseTrainInfoBeans) {
            if (infoBean.getId() == now.getId()) {
                now.setAdviseNum(infoBean.getAdviseNum());
                now.setMinNum(infoBean.getMinNum());
                now.setSlopeNum(infoBean.getSlopeNum());
                break;
            }
        }

        // Sends only the value that changed. With speedNum 60 and adviseNum 3, a frame of 80/3
        // calls setEquipmentSpeed(80, -1), and 60/4 calls (-1, 4). Any other mix, including both
        // unchanged, sends both values.
        if (now.getMinNum() != speedNum && now.getAdviseNum() == adviseNum) {
            speedNum = now.getMinNum();
            setEquipmentSpeed(speedNum, -1);
        } else if (now.getMinNum() == speedNum && now.getAdviseNum() != adviseNum) {
            adviseNum = now.getAdviseNum();
            setEquipmentSpeed(-1, adviseNum);
        } else {
            speedNum = now.getMinNum();
            adviseNum = now.getAdviseNum();
            setEquipmentSpeed(speedNum, adviseNum);
        }
        // Moves the position to the frame's segment; an unknown id leaves it where it was.
        // currentTrainInfoBean itself is refreshed only when showCountDownTip completes.
        if (courseTrainInfoBeans != null) {
            for (int i = 0; i < courseTrainInfoBeans.size(); i++) {
                if (courseTrainInfoBeans.get(i).getId() == now.getId()) {
                    currentTrainPosition = i;
                    break;
                }
            }
        } else {
            return;
        }
        // Same stage lookup as on the first prepare, so the hot words follow the segment.
        for (CourseTrainBean.CourseStageBean stageBean : stageBeans) {
            if (courseTrainInfoBeans.get(currentTrainPosition).getBeginTime() >= stageBean.getBeginTime() && courseTrainInfoBeans.get(currentTrainPosition).getBeginTime() < stageBean.getEndTime()) {
                dialogSendBarrage.refreshBarrage(stageBean.getHotWords());
                break;
            }
        }
    }

    /**
     * Shows suggested cadence or stroke rate only for connected ids 1, 6 and 5. A segment with min
     * and max both 0 hides it. Equal values show one number, for example "60"; different values
     * show a range, for example "60-80".
     */
    @SuppressLint("SetTextI18n")
    private void showAdviceView() {
        if (devicePropertyBean.isConnect() && (equEquipmentTypeId.equals("1") || equEquipmentTypeId.equals("6")
                || equEquipmentTypeId.equals("5"))) {
            if (currentTrainInfoBean.getMinNum() == 0 && currentTrainInfoBean.getMaxNum() == 0) {
                tv_advice_rate.setVisibility(View.GONE);
                return;
            }
            tv_advice_rate.setVisibility(View.VISIBLE);

            switch (equEquipmentTypeId) {
                case "1":
                case "6":
                    tv_advice_rate.setText(String.format("建议踏频 %s",
                            currentTrainInfoBean.getMinNum() == currentTrainInfoBean.getMaxNum() ?
                                    currentTrainInfoBean.getMinNum() : currentTrainInfoBean.getMinNum() + "-"
                                    + currentTrainInfoBean.getMaxNum()));
                    break;
                case "5":
                    tv_advice_rate.setText(String.format("建议浆频 %s",
                            currentTrainInfoBean.getMinNum() == currentTrainInfoBean.getMaxNum() ?
                                    currentTrainInfoBean.getMinNum() : currentTrainInfoBean.getMinNum() + "-"
                                    + currentTrainInfoBean.getMaxNum()));
                    break;
            }
        } else {
            tv_advice_rate.setVisibility(View.GONE);
        }
    }

    /**
     * Called on each config reply. Type 2 courses on electromagnetic equipment pause, show the
     * fat-burn views and ask the user to accept auto control before playing. Any other course
     * resumes straight away, but type 2 without that control resumes only if the play switch is
     * checked.
     */
    private void showLanvoriaTipDialog() {
        if (course.getType() == 2) {
            // Without a config or electromagnetic control, the tip is skipped.
            if (equipmentInfoBean == null || equipmentInfoBean.getIsElectromagneticControl() != 1) {
                showNetTipToast();
                if (aliyunRenderView != null && cb_play_status.isChecked()) {
                    aliyunRenderView.start();
                }
                return;
            }
            // The video stays paused until the dialog is answered. Cancel closes the screen.
            // Affirm turns on auto styling, the switch, playback and rate monitoring.
            if (aliyunRenderView != null) {
                aliyunRenderView.pause();
            }
            isShowLanvoria = View.VISIBLE;
            view_stage.setFireNumVisible();
            meritRateView.setVisibility(View.VISIBLE);
            rankView.setMeritVisible();
            // The dialog is built once and reused on later config replies.
            if (dialogLanvoriaCourseTip == null) {
                dialogLanvoriaCourseTip = new DialogLanvoriaCourseTip.Builder().setContent("当前课程为超燃脂课程，上课期间会根据课程设置自动调节"
                        + course.getEquipmentName() + "的参数，如有任何不适，请及时调整或暂停训练")
                        .Build(LiveActivity.this, new DialogOnclickListener() {
                            @Override
                            public void Cancel() {
                                LiveActivity.this.finish();
                            }

                            @Override
                            public void Affirm() {
                                dialogLanvoriaCourseTip.dismiss();
                                showNetTipToast();
                                changeAutoView(true);
                                cb_merit_status.setVisibility(View.VISIBLE);
                                cb_play_status.setChecked(true);
                                if (aliyunRenderView != null) {
                                    aliyunRenderView.start();
                                }
                                RateWarningManager.getInstance().startRateMonitor();
                            }
                        });
            }
            // Monitoring stops while the tip is up so that no warning dialog stacks on it.
            if (!dialogLanvoriaCourseTip.isShowing()) {
                dialogLanvoriaCourseTip.show();
                RateWarningManager.getInstance().stopRateMonitor();
            }
        } else {
            // Courses of any type other than 2 start playback directly, after the mobile-network
            // toast.
            showNetTipToast();
            if (aliyunRenderView != null) {
                aliyunRenderView.start();
            }
        }
    }

    /**
     * At most one guide per call: the projection guide until it has been dismissed once, then the
     * merit guide, but only while the AI switch is visible. post defers this until the target is
     * laid out.
     */
    private void showGuide() {
        if (SPUtils.getBooleanValue("sp_tv_guide", true)) {
            iv_tv_projection.post(this::showTvGuideView);
        } else if (SPUtils.getBooleanValue("sp_merit_guide", true)) {
            if (cb_merit_status.getVisibility() == View.VISIBLE) {
                cb_merit_status.post(this::showMeritGuideView);
            }
        }
    }

    /**
     * Resumes earlier progress. An interrupted session seeks directly. Otherwise playback asks
     * only outside activities and trial mode, and only when the saved point is strictly between
     * 15% and 85% of the course. A 40 min course gives 360 to 2040 s.
     */
    private void showLastPlayTimeDialog() {
        if (isInterrupt == 1) {
            aliyunRenderView.seekTo(lastPlayTime * 1000L, IPlayer.SeekMode.Accurate);
            lastPlayTime = 0;
        } else if (isVideo && course.getCourseActivityPO().isActivity() == 0 && !isExperience && lastPlayTime > (int) (course.getCourseTime() * 60 * 0.15) && lastPlayTime < (int) (course.getCourseTime() * 60 * 0.85)) {
            // Confirming seeks to the saved point. Any dismissal clears lastPlayTime, so the
            // prompt is not offered again.
            ToastDialog dialog = new ToastDialog.Builder()
                    .setContent(lastPlayTime)
                    .Build(this, () -> {
                        aliyunRenderView.seekTo(lastPlayTime * 1000L, IPlayer.SeekMode.Accurate);
                        lastPlayTime = 0;
                    });
            dialog.setOnDismissListener(dialog1 -> lastPlayTime = 0);
            dialog.show();
        }
    }

    /**
     * Warns once when on 4G or 3G; other network types show nothing.
     */
    private void showNetTipToast() {
        if (NetworkUtil.getNetworkType(MyApplication.instance).equals(NetworkType.NETWORK_4G) ||
                NetworkUtil.getNetworkType(MyApplication.instance).equals(NetworkType.NETWORK_3G)) {
            CommonContextUtilsKt.toast(getResources().getString(R.string.network_4g));
        }
    }

    /**
     * 设置硬件速度
     *
     * @param speed 速度，-1 表示不调整
     * @param slope 坡度或阻力，-1 表示不调整
     */
    private void setEquipmentSpeed(int speed, int slope) {
        // Course control stops here during heart-rate protection, while the fat-burn tip is open,
        // without electromagnetic control or with AI adjustment off.
        if (isHeartRateProtectionBlockingCourseControl()) return;
        if (dialogLanvoriaCourseTip != null && dialogLanvoriaCourseTip.isShowing())
            return;
        if (equipmentInfoBean == null || equipmentInfoBean.getIsElectromagneticControl() != 1 || !cb_merit_status.isChecked()
        ) {
            return;
        }
        if (MyApplication.isDebug(this)) {
            Log.e(TAG, "slope:" + slope + " speed:" + speed);
        }
        if (devicePropertyBean.isConnect()) {
            // Only a connected device is controlled. Ids 1, 6 and 5 act only on the second value,
            // as resistance, and ignore speed. Id 2 divides speed by 10, so 85 shows 8.5, and uses
            // a single combined countdown when both values change.
            switch (equEquipmentTypeId) {
                case "1":
                case "6":
                case "5":
                    if (slope != -1) {
                        showCountDownTip(ll_set_drap_tip, tv_set_drap_tip, "阻力", slope);
                    }
                    break;
                case "2":
                    if (slope != -1 && speed != -1) {
                        showSpeedAndSlopeCountDownTip(speed / 10f, slope);
                    } else if (speed != -1) {
                        showCountDownTip(ll_set_speed_tip, tv_set_speed_tip, "速度", speed / 10f);
                    } else if (slope != -1) {
                        showCountDownTip(ll_set_slope_tip, tv_set_slope_tip, "坡度", slope);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Five ticks, one per second and starting at once, show the remaining 4 to 0 s. On completion
     * it sends the current speedNum and adviseNum fields, so a later SEI within the count wins.
     * After sending, it clears the countdown flag and restarts rate monitoring with a 30 delay.
     */
    private void showSpeedAndSlopeCountDownTip(float speed, int slope) {
        isCourseMode = true;
        RateWarningManager.getInstance().stopRateMonitor();
        changeSpeedAndSlopeDisposable = Flowable.intervalRange(1, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    ll_set_speed_tip.setVisibility(View.VISIBLE);
                    tv_set_speed_tip.setText(Long.toString(5 - aLong).concat("s后速度将调至")
                            .concat(String.valueOf(speed)).concat("，坡度将调至").concat(String.valueOf(slope)));
                }).doOnComplete(() -> {
                    ll_set_speed_tip.setVisibility(View.GONE);

                    // Guards against a position past the end of the segment list before
                    // controlling.
                    if (currentTrainPosition >= courseTrainInfoBeans.size()) {
                        return;
                    }

                    LogExtKt.logE("LiveActivityDShowSpeedAndSlopeCountDownTip", "当前速度：" + tv_sport_speed.getText().toString() + " 当前坡度：" + tv_sport_slope.getText().toString()
                            + "速度调整: speedNum = " + speedNum + " , 坡度调整: adviseNum = " + adviseNum);

                    dispatchLiveCourseControl(speedNum, 0, adviseNum, false, false);
                    isSpeedAndSlopeMode = true;
                    isCourseMode = false;
                    RateWarningManager.getInstance().startRateMonitorDelay(30L, true);
                }).subscribe();
        compositeDisposable.add(changeSpeedAndSlopeDisposable);
    }

    // 显示延时提示倒计时
    @SuppressLint("SetTextI18n")
    private void showCountDownTip(LinearLayout ll_set_tip, TextView tv_set_tip, String format, float num) {
        // Same pattern as the combined countdown, but with six ticks showing 5 to 0 s. Warnings
        // are paused meanwhile through isCourseMode and stopRateMonitor.
        isCourseMode = true;
        RateWarningManager.getInstance().stopRateMonitor();
        changeSpeedDisposable = Flowable.intervalRange(1, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    ll_set_tip.setVisibility(View.VISIBLE);
                    // Electromagnetic equipment shows a countdown sentence. Speed keeps one
                    // decimal and other values are rounded, so 3.0 shows "3".
                    if (equipmentInfoBean.getIsElectromagneticControl() == 1) {
                        tv_set_tip.setText(MessageFormat.format("{0}s后{1}将调至{2}",
                                Long.toString(6 - aLong), format,
                                format.equals("速度") ? num : Math.round(num)));
                    } else {
                        tv_set_tip.setText(MessageFormat.format("建议{1}{2}", Long.toString(6 - aLong), format,
                                format.equals("速度") ? num : Math.round(num)));
                    }
                })
                .doOnComplete(() -> {
                    ll_set_tip.setVisibility(View.GONE);
                    if (currentTrainPosition >= courseTrainInfoBeans.size()) {
                        return;
                    }
                    // The segment bean is refreshed only here, when the countdown completes. The
                    // command then sends speedNum with adviseNum as both the power and slope
                    // arguments.
                    currentTrainInfoBean = courseTrainInfoBeans.get(currentTrainPosition);
                    LogExtKt.logE("LiveActivityDShowCountDownTip", format + "当前速度：" + tv_sport_speed.getText().toString() + " 当前坡度：" + tv_sport_slope.getText().toString()
                            + " 调整:speedNum = " + speedNum + " , adviseNum = " + adviseNum);

                    dispatchLiveCourseControl(speedNum, adviseNum, adviseNum, false, false);
                    isSpeedAndSlopeMode = false;
                    isCourseMode = false;
                    RateWarningManager.getInstance().startRateMonitorDelay(30L, true);
                }).subscribe();
        compositeDisposable.add(changeSpeedDisposable);
    }

    /**
     * Warning-driven control goes only to a connected device. A non-zero electromagnetic flag
     * counts as controllable.
     */
    private void rateWarningDeviceControl() {
        if (devicePropertyBean.isConnect())
            RateWarningManager.getInstance().rateWarningDeviceControl(equEquipmentTypeId,
                    equipmentInfoBean != null && equipmentInfoBean.getIsElectromagneticControl() != 0,
                    addRecordsBean, deviceFunction);
    }

    private void startUploadData() {
        stopReportTimer();
        // The first upload comes after 2 s and then one per second. stopReportTimer first keeps
        // only one timer. The interval ticks on the main thread.
        addReportDisposable = Observable.interval(2, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long l) {
                Log.e(TAG, "addReportDisposable : " + l);
                // addTrainRecords sends nothing until the device has produced data, so early ticks
                // only log.
                addTrainRecords(74);
            }
        });
    }

    @Override
    public void onSucceed(BaseResponse data) {
        // Only status 200 is treated as success; anything else goes to the failure switch below,
        // keyed by the same model numbers.
        if (data.getStatus() == 200) {
            switch (data.getModel()) {
                // Stores the returned warning bean on the CommonApp instance.
                case 319:
                    HeartRateWarningBean rateWarningBean = (HeartRateWarningBean) data.getData();
                    CommonApp.instance.setRateWarningBean(rateWarningBean);
                    break;
                // Device model config: the model id, the clean flag and the electromagnetic flag
                // for warnings. When config entries exist, device data is shown in a grid instead
                // of the fixed layout, unless fat-burn rate is on, which hides the sport panel.
                case 19:
                    LiveCourseConfigBean config = (LiveCourseConfigBean) data.getData();
                    equipmentInfoBean = config.getEquipModelInfo();
                    modelId = equipmentInfoBean.getId();
                    canClean = equipmentInfoBean.getIsClean() == 1;
                    RateWarningManager.getInstance().deviceIsElectromagnetic(equipmentInfoBean.getIsElectromagneticControl() != 0);
                    List<LiveCourseConfigBean.ConfigsDTO> configsDTOS = config.getConfigs();
                    equipmentInfoBean.setShowDeviceData(configsDTOS.size() > 0);
                    if (!equipmentInfoBean.getIsFatBurningRate()) {
                        if (equipmentInfoBean.isShowDeviceData()) {
                            if (deviceDataAdapter == null) {
                                deviceDataAdapter = new LiveDeviceDataAdapter(configsDTOS);
                                // The span count equals the number of configs, so all metrics
                                // share one row. isShowDeviceData guarantees at least one.
                                rvDeviceData.setLayoutManager(
                                        new GridLayoutManager(LiveActivity.this, configsDTOS.size()));
                                rvDeviceData.setAdapter(deviceDataAdapter);
                            } else {
                                GridLayoutManager gridLayoutManager = (GridLayoutManager) rvDeviceData.getLayoutManager();
                                if (gridLayoutManager != null) {
                                    gridLayoutManager.setSpanCount(configsDTOS.size());
                                }
                                deviceDataAdapter.setList(config.getConfigs());
                            }
                            // Courses without connection support upload on the timer. The grid
                            // starts hidden, and viewStatus shows it once the title slides out.
                            if (course.isSupportConnection() == 0) {
                                startUploadData();
                            }
                            rvDeviceData.setVisibility(View.GONE);
                        }
                    } else {
                        ll_sport.setVisibility(View.GONE);
                    }
                    // Slides the title out 3 s after a config reply.
                    startAnimation(animationOut, 3000);
                    if (equEquipmentTypeId.equals("5")) {
                        ll_sport_drag.setVisibility(equipmentInfoBean.getShowResistance() == 1 ? View.VISIBLE : View.GONE);
                    }
                    // If a device is already connected, the plan is asked for again with this
                    // model id.
                    if (BluetoothManager.INSTANCE.isConnect(equEquipmentTypeId, true)) {
                        presenter.getCoursePlayInfo(course.getId(), 1, config.getEquipModelInfo().getId());
                    }
                    // The tip dialog and the rank view both need equipmentInfoBean, so they run
                    // after it is set.
                    showLanvoriaTipDialog();
                    initRankView();
                    break;
                // Adds a fat-burn result to the merit view and the stage view. A stored endTime
                // overrides the bean's own.
                case 108:
                    FatBurnBean fatBurnBean = (FatBurnBean) data.getData();
                    if (linkRatioMap != null && linkRatioMap.containsKey("endTime")) {
                        fatBurnBean.setEndTime((Integer) linkRatioMap.get("endTime"));
                    }
                    meritRateView.addMerit(fatBurnBean, tv_merit_add);
                    view_stage.setFireNum(fatBurnBean);
                    break;
                // Training plan. Each reply replaces the segment and stage lists. The first also
                // sets the stage bar, the resume data and the course status, and for live it sets
                // the start time. actualLiveTime is parsed to milliseconds and divided by 1000.
                case 35:
                case 351:
                    courseTrainBean = (CourseTrainBean) data.getData();
                    courseTrainInfoBeans = courseTrainBean.getCourseLinkPOS();
                    stageBeans = courseTrainBean.getCourseCataloguePOS();
                    // The first plan reply also asks for user info; case 39 below handles a
                    // UserInfoBean and starts playback.
                    if (hasFirstGetTrainInfo) {
                        hasFirstGetTrainInfo = false;
                        if (stageBeans.isEmpty()) {
                            view_stage.setVisibility(View.GONE);
                        } else {
                            view_stage.setStageBeans(stageBeans);
                        }
                        isInterrupt = courseTrainBean.isInterrupt();
                        lastPlayTime = courseTrainBean.getPlayTime();
                        course.setCourseStatus(courseTrainBean.getStatus());
                        if (!TextUtils.isEmpty(courseTrainBean.getActualLiveTime()) && !isVideo) {
                            liveStartTime = DateUtil.getLongTime(courseTrainBean.getActualLiveTime()) / 1000;
                            liveDiffTime = (System.currentTimeMillis() / 1000) - liveStartTime;
                        }
                        presenter.getUserInfo();
                    }
                    break;
                // Status update. The change from 35 to 40 starts the live clock from the server
                // timestamp, in milliseconds divided by 1000. The change from 40 to 50 ends the
                // session once as 103.
                case 116:
                    CourseStatusBean courseStatusBean = (CourseStatusBean) data.getData();
                    if (course.getCourseStatus() == 35 && courseStatusBean.getStatus() == 40) {
                        course.setCourseStatus(40);
                        liveStartTime = courseStatusBean.getActualLiveTimestamp() / 1000;
                    }
                    if (course.getCourseStatus() == 40 && courseStatusBean.getStatus() == 50) {
                        if (course.isSupportConnection() == 1) {
                            isWebViewShowFeel = true;
                        }
                        isEnd = true;
                        LogExtKt.logD("live end by network! playTime = " + setPlaytime());
                        endTrainRecords(103);
                    }
                    break;
                // The follow state is flipped locally on success, without re-reading it from the
                // server.
                case 9:
                    if (coachInfoBean != null) {
                        coachInfoBean.setFollow(coachInfoBean.isFollow() == 1 ? 0 : 1);
                        attention_iv.setImageResource(coachInfoBean.isFollow() == 1 ? R.mipmap.icon_followed : R.mipmap.icon_add_video);
                    }
                    break;
                // Status 50 shows the ended message instead of playing. Live plays only if the
                // course allows it, otherwise it shows the VIP panel. Playback always plays, and
                // when isPlay is 0 it runs in trial mode.
                case 39:
                    UserInfoBean userInfoBean = (UserInfoBean) data.getData();
                    isVip = userInfoBean.getMemberInfoDataDTO().isMember() == 1;
                    setView();
                    if (course.getCourseStatus() == 50) {
                        tvError.setText(R.string.live1_hint);
                        getHeartRateProtectionView().setVisibility(View.GONE);
                        live_finish_rl.setVisibility(View.VISIBLE);
                    } else {
                        if (!isVideo) {
                            if (course.isPlay() == 1) {
                                initLiveView();
                            } else {
                                open_vip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (course.isPlay() == 0) {
                                isExperience = true;
                            }
                            initLiveView();
                        }
                    }
                    break;
                // Barrage history from the server is appended behind any lines already received.
                case 72:
                    List<BulletMessage> barrageBeans = (List<BulletMessage>) data.getData();
                    bulletMessages.addAll(barrageBeans);
                    break;

                // The user's own playback line goes to the front with type 3, the current second
                // and the text saved in bulletMap.
                case 702:
                    bulletMessages.add(0, new BulletMessage(3,
                            MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getNickname(),
                            (int) nowVideoTime / 1000, (String) bulletMap.get("content"),
                            MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId()));
                    break;
                // Builds the exit-reason dialog. A chosen reason is sent as feedback type "1" for
                // this course.
                case 33:
                    dialogReturnReason = new DialogReturnReason(this, (List) data.getData());//理由
                    dialogReturnReason.setOnClickListener(content -> {
                        if (dialogReturnReason != null && dialogReturnReason.isShowing()) {
                            dialogReturnReason.dismiss();
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("courseId", course.getId());
                        map.put("content", content);
                        map.put("type", "1");
                        LogExtKt.logD("Param course_feedback_result :\n" + JSON.toJSONString(map));
                        presenter.getCurseFeedBack(map);
                    });
                    break;
                // A settlement with data opens the food and kcal panel; a null settlement does
                // nothing here.
                case 103:
                    DeviceTrainEndBean deviceTrainEndBean = (DeviceTrainEndBean) data.getData();
                    if (deviceTrainEndBean != null) {
                        foodKcal(deviceTrainEndBean.getTrainId(), deviceTrainEndBean.getFood());
                    }
                    break;
                case 107:
                    // A settled 107 goes on as a failed one: the reason dialog where it applies
                    // (the reason's answer, model 30, then opens this settlement's report), else
                    // the screen closes.
                    settledEndBean = (DeviceTrainEndBean) data.getData();
                    // The reason dialog shows only if it was built and the course showed device
                    // data or a device address is known.
                    if (dialogReturnReason != null && ((equipmentInfoBean != null && equipmentInfoBean.isShowDeviceData()) || !devicePropertyBean.getAddress().isEmpty())) {
                        dialogReturnReason.show();
                    } else {
                        finish();
                    }
                    break;
                // Only with a settlement saved by case 107 does the report panel open; otherwise
                // the screen closes.
                case 30:
                    if (settledEndBean != null) {
                        foodKcal(settledEndBean.getTrainId(), settledEndBean.getFood());
                    } else {
                        finish();
                    }
                    break;
                // Keeps the previous icon bean when the reply carries none. Icons are applied only
                // when both URLs are present, bright if connected and dark otherwise.
                case 48:
                    LiveEquipmentIconBean iconBean = (LiveEquipmentIconBean) data.getData();
                    if (iconBean != null) {
                        liveEquipmentIconBean = iconBean;
                    }
                    if (!TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon())
                            && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon())) {
                        Glide.with(this).load(devicePropertyBean.isConnect() ?
                                liveEquipmentIconBean.getBrightIcon() : liveEquipmentIconBean.getDarkIcon()).into(connect_blue_tv);
                    }
                    break;
                // Clears the device data whether this request succeeds or fails.
                case 104:
                    deviceFunction.writeClear(canClean, null);
                    break;
                // Caches the share URL so later taps share without another request.
                case 23:
                    shareUrl = (String) data.getData();
                    dialogShow();
                    break;
            }
        } else {
            // Failure paths: failed end or feedback replies close the screen, 107 still offers the
            // reason dialog, and a failed plan only shows a toast.
            LogExtKt.logD("接口报错1 onFail data : " + data + " \ncourseId = " + course.getId());
            switch (data.getModel()) {
                case 103:
                case 30:
                    finish();
                    break;
                case 104:
                    deviceFunction.writeClear(canClean, null);
                    break;
                case 107:
                    if (dialogReturnReason != null && ((equipmentInfoBean != null && equipmentInfoBean.isShowDeviceData()) || !devicePropertyBean.getAddress().isEmpty())) {
                        dialogReturnReason.show();
                    } else {
                        finish();
                    }
                    break;
                case 35:
                case 351:
                    CommonContextUtilsKt.toast("视频教案信息获取失败，请退出重试！");
                    break;
                default:
                    CommonContextUtilsKt.toast(data.getMessage());
                    break;
            }
        }
    }

    /**
     * The offset delays the start, so 3000 keeps the title up for 3 s first. A null ll_title means
     * the views are no longer bound.
     */
    public void startAnimation(Animation animation, int time) {
        if (ll_title == null) return;
        animation.setStartOffset(time);
        ll_title.startAnimation(animation);
    }

    /**
     * Hides the title and stage and cancels both animations, so no listener brings them back while
     * a dialog is open.
     */
    public void stopAllAnimation() {
        if (ll_title != null) {
            ll_title.setVisibility(View.GONE);
            ll_title.clearAnimation();
            animationOut.cancel();
            animationIn.cancel();
            view_stage.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 状态
     */
    public void viewStatus(boolean isGone) {
        // isGone means the title has slid out. The stage bar then shows, unless the quality dialog
        // is open or there are no stages.
        if (ll_title == null) return;
        boolean isStageVisi = isGone && (showMoreDialog == null || !showMoreDialog.isShowing());
        view_stage.setVisibility(isStageVisi && stageBeans != null && stageBeans.size() > 0 ? View.VISIBLE : View.GONE);
        // Progress and device data take turns: progress shows with the title, data without it. The
        // grid is used when it exists, otherwise the fixed layout. The AI switch is clickable only
        // while the title is away.
        ll_video_progress.setVisibility(isGone ? View.GONE : View.VISIBLE);
        (deviceDataAdapter != null ? rvDeviceData : ll_sport).setVisibility(isGone ? View.VISIBLE : View.INVISIBLE);
        cb_merit_status.setClickable(isGone);
    }


    /**
     * Opens the training report for the given train id, with the feeling flag, and closes this
     * screen.
     */
    public void intentWebView(String id) {
        WebBean webBean = new WebBean(id, AppConstant.INSTANCE.getURL_SHARE_TRAINING_DETAILS(), course.getName(), true, true, isWebViewShowFeel, course.getId());
        webBean.setNew(true);
        new RouterConstant.AWebViewActivity().go(this, webBean);
        finish();
    }

    /**
     * Handles failures reported by tag name instead of model. A failed pre-training record still
     * clears the device, a failed end closes the screen, and TARGET_TRAIN is silent.
     */
    @Override
    public void onFail(String message) {
        LogExtKt.logD("接口报错2 onFail msg : " + message);
        switch (message) {
            case "BEFORE_TRAIN_RECORDS":
                deviceFunction.writeClear(canClean, null);
                break;
            case "unFinishTrainRecords":
            case "endTrainRecords":
                finish();
                break;
            case "COURSE_TRAIN_INFO_CONNECT_DEVICE":
            case "COURSE_TRAIN_INFO":
                CommonContextUtilsKt.toast("视频教案信息获取失败，请退出重试！");
                break;
            case "TARGET_TRAIN":
                break;
            default:
                CommonContextUtilsKt.toast(message);
                break;
        }
    }

    /**
     * Per-equipment layout: ids 21 and 10 show count only, 5 relabels rate as stroke rate and
     * hides resistance, 2 shows speed and slope. Other ids keep the default layout.
     */
    @SuppressLint("SetTextI18n")
    public void setView() {
        switch (equEquipmentTypeId) {
            case "21":
            case "10":
                ll_sport_distance.setVisibility(View.GONE);
                ll_sport_num.setVisibility(View.VISIBLE);
                ll_sport_drag.setVisibility(View.GONE);
                ll_sport_rate.setVisibility(View.GONE);
                break;
            case "5":
                ll_sport_drag.setVisibility(View.GONE);
                label_sport_rate.setText("桨频(spm)");
                break;
            case "2":
                ll_sport_num.setVisibility(View.GONE);
                ll_sport_drag.setVisibility(View.GONE);
                ll_sport_rate.setVisibility(View.GONE);
                ll_sport_speed.setVisibility(View.VISIBLE);
                fl_sport_slope.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            // The play switch only acts for playback, inside setLiveStatus. It also tells the
            // device to pause or resume.
            case R.id.cb_play_status:
                setLiveStatus(cb_play_status.isChecked(), true);
                break;
            // Asks to follow when not followed, and to unfollow otherwise.
            case R.id.attention_iv:
                if (coachInfoBean != null) {
                    attentionMap.put("coachId", course.getCoachId());
                    attentionMap.put("operation", coachInfoBean.isFollow() == 0 ? 1 : 0);
                    presenter.unBind(attentionMap);
                }
                break;
            // Opens the device list only when not connected; otherwise the user gets a toast.
            case R.id.connect_blue_tv:
                if (!devicePropertyBean.isConnect()) {
                    goDeviceList();
                } else {
                    CommonContextUtilsKt.toast("已连接设备,开始你的训练吧！");
                }
                break;
            // All three close buttons share the back-button logic.
            case R.id.fl_live_return:
            case R.id.fl_return:
            case R.id.iv_finish:
                setActivityReturnBack();
                break;

            case R.id.iv_tv_projection:
                new RouterConstant.AWebViewActivity().go(this, new WebBean(AppConstant.INSTANCE.getURL_VIDEO_TV(), false));
                break;
            // Tapping the video restarts the title cycle: from state 3 it slides out, and from 2
            // it slides in. A tap during a slide-in only resets it, and playback also checks for a
            // double tap.
            case R.id.live_rl:
                ll_title.clearAnimation();
                animationOut.setStartOffset(0);
                animationOut.cancel();
                if (animationStatus != 1)
                    startAnimation(animationStatus == 3 ? animationOut : animationIn, 0);
                videoPlayStatus();
                break;
            // In trial mode this button leaves the screen open.
            case R.id.tv_open:
                if (!isExperience) {
                    finish();
                }
                break;
            // The first share fetches the URL through the presenter; case 23 then shares it.
            case R.id.video_share_iv:
                if (TextUtils.isEmpty(shareUrl)) {
                    presenter.shareDrill(shareMap);
                } else {
                    dialogShow();
                }
                break;
            // The quality dialog and its list are built once. Picking a different definition swaps
            // the source, and the next prepare seeks back through nowVideoTime. Closing the dialog
            // restores the overlays.
            case R.id.fl_definition:
                if (aliyunRenderView == null) return;
                if (showMoreDialog == null || mTrackInfoView == null) {
                    showMoreDialog = new DialogAlivcShowMore(this);
                    showMoreDialog.setOnDismissListener(dialog -> showAllView());
                    mTrackInfoView = new TrackInfoView(this);
                    mTrackInfoView.setTrackInfoLists(course.getVideos());
                    mTrackInfoView.setOnDefinitionChangedListener(video -> {
                        if (aliyunRenderView != null && currentVideoDTO != null && !video.getDefinition().equals(currentVideoDTO.getDefinition())) {
                            loading.setVisibility(View.VISIBLE);
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(video.getUrl());
                            aliyunRenderView.updateDataSource(urlSource);
                            showMoreDialog.dismiss();
                            currentVideoDTO = video;
                        }
                    });
                    mTrackInfoView.setCurrentTrackInfo(currentVideoDTO);
                    showMoreDialog.setContentView(mTrackInfoView);
                }
                hideAllView();
                showMoreDialog.show();
                break;
            // Resuming from the pause icon also releases the device when the segment has a min
            // number, mirroring the device-pause path.
            case R.id.iv_pause:
                aliyunRenderView.start();
                cb_play_status.setChecked(true);
                if (currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0) {
                    deviceFunction.onDeviceControl(false);
                }
                YoYo.with(Techniques.ZoomOut).duration(500).playOn(iv_pause);
                break;
            // Retry reloads the same source. The prepared listener then restores the position.
            case R.id.tv_retry:
                live_finish_rl.setVisibility(View.GONE);
                aliyunRenderView.reload();
                aliyunRenderView.prepare();
                aliyunRenderView.start();
                break;

        }

    }

    /**
     * Restores what hideAllView hid, using the saved rank and merit visibility, then restarts the
     * title cycle. Once the activity is destroyed it does nothing.
     */
    private void showAllView() {
        if (!this.isDestroyed()) {
            rankView.setVisibility(isShowRankView);
            getHeartRateProtectionView().setVisibility(View.VISIBLE);
            meritRateView.setVisibility(isShowLanvoria);
            ll_title.setVisibility(View.VISIBLE);
            viewStatus(false);
            startAnimation(animationOut, 3000);
        }
    }

    /**
     * Clears the overlays for dialogs and sharing. The rank and merit visibility stay saved in
     * their fields for showAllView.
     */
    private void hideAllView() {
        stopAllAnimation();
        rvDeviceData.setVisibility(View.GONE);
        ll_sport.setVisibility(View.GONE);
        if (rankView.getVisibility() == View.VISIBLE) {
            rankView.setVisibility(View.GONE);
        }
        if (getHeartRateProtectionView().getVisibility() == View.VISIBLE) {
            getHeartRateProtectionView().setVisibility(View.GONE);
        }
        if (ll_video_progress.getVisibility() == View.VISIBLE) {
            ll_video_progress.setVisibility(View.GONE);
        }
        if (meritRateView.getVisibility() == View.VISIBLE) {
            meritRateView.setVisibility(View.GONE);
        }

    }

    public void dialogShow() {
        ShareUtil.INSTANCE.share(this,
                title_tv.getText().toString(), "", this.shareUrl, "");
        hideAllView();
    }

    /**
     * Socket messages reach here as JSON strings on the main thread. com_type 7 ends the session
     * once, 2 is a barrage line and 8 marks the live start. Other types are ignored, and a missing
     * or malformed field is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrage(String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            int comType = jsonObject.getInt("com_type");
            switch (comType) {
                case 7:
                    if (!isEnd) {
                        if (course.isSupportConnection() == 1) {
                            isWebViewShowFeel = true;
                        }
                        isEnd = true;
                        LogExtKt.logD("live end! playTime = " + setPlaytime());
                        endTrainRecords(103);
                    }
                    break;
                case 2:
                    BulletMessage bulletMessage = new Gson().fromJson(data, BarrageBean.class).getBullet_message();
                    // A line sent by this account, matched by uid or userId, becomes type 3 unless
                    // it is type 2. It is stamped with the current second.
                    if (!TextUtils.isEmpty(bulletMessage.getUid())
                            && bulletMessage.getUid().equals(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId())) {
                        bulletMessage.setMsg_type(bulletMessage.getMsg_type() == 2 ? 2 : 3);
                    } else if (!TextUtils.isEmpty(bulletMessage.getUserId())
                            && bulletMessage.getUserId().equals(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId())) {
                        bulletMessage.setMsg_type(bulletMessage.getMsg_type() == 2 ? 2 : 3);
                    }
                    bulletMessage.setBulletTime((int) (nowVideoTime / 1000));
                    // the room's line joins the list, the latest first (as the user's own replay line, 702), and shows in the barrage column
                    bulletMessages.add(0, bulletMessage);
                    barrageContentShowView.sendBarrage(bulletMessage);
                    break;
                // A start message marks status 40 and starts the live clock from the moment it
                // arrives.
                case 8:
                    LogExtKt.logD(data);
                    course.setCourseStatus(40);
                    liveStartTime = System.currentTimeMillis() / 1000;
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback restarts on every resume unless experiencePause is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!experiencePause) {
            cb_play_status.setChecked(true);
            aliyunRenderView.start();
        }
    }

    @Override
    protected void onPause() {
        aliyunRenderView.pause();
        super.onPause();
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    /**
     * Playback lines go to the server with the current second, and case 702 then adds them
     * locally. Live lines are posted on EventBus as a SendBean of type 2.
     */
    @Override
    public void sendBarrage(String message) {
        if (isVideo) {
            bulletMap.put("courseId", course.getId());
            bulletMap.put("time", (nowVideoTime / 1000));
            bulletMap.put("content", message);
            presenter.postBulletMessage(bulletMap);
        } else {
            EventBus.getDefault().post(new SendBean(message, 2));
        }
    }

    /**
     * Saved for the next time the barrage dialog opens.
     */
    @Override
    public void keyboardHeight(int height) {
        keyboardHeight = height;
    }

    /**
     * Losing the network only shows a toast. Getting it back warns about mobile data, and live
     * streams reload from the current broadcast point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkStatus(NetworkType networkType) {
        if (networkType == NetworkType.NETWORK_NO) {
            CommonContextUtilsKt.toast("啊哦，网络飞到外太空去了");
        } else {
            if (NetworkUtil.getNetworkType(MyApplication.instance).equals(NetworkType.NETWORK_4G) ||
                    NetworkUtil.getNetworkType(MyApplication.instance).equals(NetworkType.NETWORK_3G)) {
                CommonContextUtilsKt.toast(getResources().getString(R.string.network_4g));
            }
            if (!isVideo) {
                aliyunRenderView.reload();
                aliyunRenderView.prepare();
                aliyunRenderView.start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the barrage switch state on EventBus as 1 or 0.
     */
    @OnCheckedChanged(R.id.cb_barrage)
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.cb_barrage:
                EventBus.getDefault().post(isChecked ? 1 : 0);
                break;

        }
    }

    /**
     * Guides are kept only while shown; each dismissal clears and nulls its guide.
     */
    private Guide tvGuide, meritGuide;

    /**
     * Non-null only when the model config has data entries. viewStatus and the data listener use
     * it to choose between the grid and the fixed fields.
     */
    private LiveDeviceDataAdapter deviceDataAdapter;

    private void goDeviceList() {
        new RouterConstant.RouterDeviceSportListActivity().go(this, equEquipmentTypeId, true, false);
    }

    /**
     * -- 发弹幕
     */
    private void initBarrage() {
        // The barrage column follows the activity lifecycle. Its button opens the send dialog only
        // when barrage is switched on and fastClick allows it.
        barrageContentShowView = findViewById(R.id.barrageContentShowView);
        getLifecycle().addObserver(barrageContentShowView);
        barrageContentShowView.setBarrageBtText("发个弹幕吧");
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
     * Sends the latest device frame, with normalised energy and power, the current heart rate and
     * the play time. The segment id is set for every type except 104. Without device data nothing
     * is sent; the call only logs.
     */
    public void addTrainRecords(int trainType) {
        if (addRecordsBean != null) {
            addRecordsBean.setEnergy(Utils.Float(addRecordsBean.getEnergy(), 1));
            addRecordsBean.setPower((int) Utils.getFloat2(addRecordsBean.getPower()));
            addRecordsBean.setRate(getCurrentHeartRate());
            addRecordsBean.setDeviceTimestamp(deviceTimestamp);//发送给服务器时间戳
            if (trainType != 104) {
                if (currentTrainInfoBean != null)
                    addRecordsBean.setLinkId(currentTrainInfoBean.getId());
            }
            DeviceNotifyBean bean = new DeviceNotifyBean(0, 1, equEquipmentTypeId, modelId, course.getId(), setPlaytime(), addRecordsBean);
            presenter.addTrainRecords(bean, trainType);

        }
        LogExtKt.logD("数据上报：Param addTrainRecord :currentTrainInfoBean："
                + currentTrainInfoBean + "trainType = " + trainType + " , modelId = " + modelId + " " +
                ", playtime=" + setPlaytime() + " , courseId=" + course.getId());
    }

    /**
     * Ends the session. It blocks later state animations, stops device notifications, the upload
     * timer and the rank timer, and fixes playTime. With no course id or no play time it simply
     * closes. Otherwise it posts the plan record and the end record, whose reply drives the
     * settlement.
     */
    public void endTrainRecords(int trainType) {
        isFinishActivity = true;
        if (deviceFunction != null) {
            deviceFunction.setNotifyData(false);
        }
        LogExtKt.logD("Param endTrainRecords0 :" + trainType);
        getHeartRateProtectionView().setVisibility(View.GONE);
        stopReportTimer();
        rankView.stopTimer();
        setPlaytime();

        if (course.getId().isEmpty() || playTime == 0) {
            finish();
            return;
        }

        // The plan record is sent before the end record.
        presenter.addTrainPlanRecords(course.getId());

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("equipmentId", equEquipmentTypeId);
        map.put("modelId", modelId);
        map.put("courseId", course.getId());
        map.put("playTime", playTime);
        LogExtKt.logD("Param endTrainRecords1 :\n" + JSON.toJSONString(map));
        presenter.endTrainRecords(map, trainType);

        aliyunRenderView.pause();
        LogExtKt.logE("MRKBLE", "LiveActivity结算 当前速度：" + tv_sport_speed.getText().toString() + " 当前坡度：" + tv_sport_slope.getText().toString());
    }


    /**
     * Kcal burned so far: every segment already finished counts in full, and the current one
     * counts in proportion. At 150 s, with [0-100 s, 50 kcal] and [100-200 s, 40 kcal], it gives
     * 50 + 0.5 × 40 = 70, rounded to 2 decimals.
     */
    private float getLitterKcalFloat() {
        if (courseTrainInfoBeans == null) return 0;
        float sumKcal = 0;
        for (CourseTrainInfoBean infoBean : courseTrainInfoBeans) {
            if ((int) (nowVideoTime / 1000) <= infoBean.getEndTime()) {
                float percent = (float) ((int) nowVideoTime / 1000 - infoBean.getBeginTime()) / infoBean.getSustainTime();
                sumKcal += (percent * infoBean.getKcal());
                break;
            } else {
                sumKcal += infoBean.getKcal();
            }
        }
        return NumberUtils.getFloatWithRound(sumKcal, 2);
    }


    /**
     * The system back key follows the same exit rules as the close buttons.
     */
    @Override
    public void onBackPressed() {
        setActivityReturnBack();
    }

    /**
     * Set when the settlement panel opens. Non-empty means the back action goes to the report
     * instead of the exit dialog.
     */
    private String trainId = "";

    /**
     * Opens the settlement panel. A null food closes the screen instead. setFactory can be called
     * only once on a TextSwitcher, so this panel must be built at most once per activity.
     */
    public void foodKcal(String trainId, DeviceTrainEndBean.Food food) {
        if (food == null) {
            finish();
            return;
        }
        this.trainId = trainId;
        if (llEnd != null) {
            TextView tvFoodNum = findViewById(R.id.tvFoodNum);
            TextView tvFoodExplain = findViewById(R.id.tvFoodExplain);
            TextView tv_turn_out = findViewById(R.id.tv_turn_out);
            tvFoodNum.setText(food.getNum());
            tvFoodExplain.setText(String.format("%s%s", food.getIdentification(), food.getName()));
            Glide.with(this).load(food.getImg()).into((ImageView) findViewById(R.id.ivFood));
            LinearGradient gradient = new LinearGradient(0, 0, 0, tv_sport_drag.getLineHeight(), 0xFFFFED55,
                    0xFFF59054, Shader.TileMode.REPEAT);
            tvFoodKcal.setFactory(() -> {
                TextView textView = new TextView(this);
                textView.setIncludeFontPadding(false);
                textView.setTypeface(Typeface.createFromAsset(getAssets(),
                        "fonts/douyu22.ttf"));
                textView.setTextSize(24);
                textView.setGravity(Gravity.CENTER);

                textView.getPaint().setShader(gradient);
                return textView;
            });
            tv_turn_out.setOnClickListener(v -> intentWebView(trainId));
            Animation animation1 = AnimationUtils.loadAnimation(this,
                    R.anim.slide_in);
            Animation animation2 = AnimationUtils.loadAnimation(this,
                    R.anim.slide_out);
            tvFoodKcal.setInAnimation(animation1);
            tvFoodKcal.setOutAnimation(animation2);


            tvFoodNum.getPaint().setShader(gradient);

            // Shows 20 random values 60 ms apart, then settles on the real kcal.
            Disposable foodKcal = Flowable.intervalRange(1, 20,
                            0, 60, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        @SuppressLint({"DefaultLocale", "LocalSuppress"}) String kkl = String.format("%.1f", Math.random() * 600);
                        tvFoodKcal.setText(kkl + "");
                    }).doOnComplete(() -> {
                        tvFoodKcal.setText(food.getKcal() + "");
                    }).subscribe();

            // Counts 10 down to 0 over about 10 s, then opens the report. The presenter owns both
            // timers.
            Disposable endTime = Flowable.intervalRange(1, 11,
                            0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        tvEndTime.setText(MessageFormat.format("{0}s后自动跳转训练报告",
                                Long.toString(11 - aLong)));
                    }).doOnComplete(() -> {
                        intentWebView(trainId);
                    }).subscribe();
            presenter.addDisposable(foodKcal);
            presenter.addDisposable(endTime);
            tvError.setVisibility(View.GONE);
            tv_retry.setVisibility(View.GONE);
            iv_finish.setVisibility(View.GONE);
            live_finish_rl.setVisibility(View.VISIBLE);
            tv_turn_out.setVisibility(View.VISIBLE);
            aliyunRenderView.pause();
            llEnd.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
        }
    }

    //判断点击返回键
    private void setActivityReturnBack() {
        // Refreshes playTime first, because the activity branch compares it.
        setPlaytime();
        // Outside activities: with the report panel shown, back goes to the report. With device
        // data, back asks to confirm. Without data, it asks only for courses without connection
        // support that show device data, and otherwise closes at once.
        if (course.getCourseActivityPO().isActivity() == 0) {
            if (live_finish_rl.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(trainId)) {
                intentWebView(trainId);
            } else {
                if (addRecordsBean == null) {
                    if (course.isSupportConnection() == 0 && equipmentInfoBean != null && equipmentInfoBean.isShowDeviceData()) {
                        sportDialog.show();
                    } else {
                        finish();
                    }
                } else {
                    sportDialog.show();
                }
            }
        } else {
            // Activity courses warn differently before two thirds of the course time. For a 30 min
            // course, 1800 × 2 / 3 = 1200 s. After that, the dialog rules are the same as above.
            int time = course.getCourseTime() * 60 * 2 / 3;
            if (course.getCourseActivityPO().isActivity() == 1 && playTime < time) {
                sportDialog.setContent("现在退出不计得分喔，再坚持一下！");
            } else {
                sportDialog.setContent("再练一会得分更高喔，现在放弃太可惜啦");
            }
            if (addRecordsBean == null) {
                if (course.isSupportConnection() == 0 && equipmentInfoBean != null && equipmentInfoBean.isShowDeviceData()) {
                    sportDialog.show();
                } else {
                    finish();
                }
            } else {
                sportDialog.show();
            }
        }
    }

    public void initConfig() {
        // Picks the device handler for this equipment id and registers connect, data and status
        // callbacks. It is also added as a lifecycle observer and handed to RateWarningManager.
        deviceFunction = BluetoothUtilsKt.getDeviceFunction(equEquipmentTypeId);

        deviceFunction.registerConnectListener((deviceId, isConnect) -> {
            if (isConnect) {
                // A connect before any data asks for the model config, using the id from the
                // connection. Both the property bean and the handler are then re-read from the
                // manager.
                if (addRecordsBean == null) {
                    presenter.getDeviceLiveConfig(equEquipmentTypeId, deviceId);
                }
                devicePropertyBean = BluetoothManager.INSTANCE.getConnectBean(equEquipmentTypeId, true);
                deviceFunction = BluetoothUtilsKt.getDeviceFunction(equEquipmentTypeId);

                // A fresh connection re-arms the first-pause handling in onPause.
                isFirstPause = true;

                if (rankView != null && equipmentInfoBean != null) {
                    rankView.connect(true, course.getEquipmentName(), equipmentInfoBean.getIsElectromagneticControl());
                }
                if (equipmentInfoBean != null && equipmentInfoBean.getIsElectromagneticControl() == 1) {
                    changeAutoView(true);
                    cb_merit_status.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon())
                        && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon())) {
                    Glide.with(this).load(liveEquipmentIconBean.getBrightIcon()).into(connect_blue_tv);
                } else {
                    connect_blue_tv.setImageResource(R.mipmap.icon_toggle_on);
                }
                // Monitoring starts only after a 30 delay from connecting.
                RateWarningManager.getInstance().startRateMonitorDelay(30L, true);
            } else {
                devicePropertyBean.setConnect(false);
                // While the settlement panel shows, the icon and auto styling are left as they
                // are.
                if (llEnd.getVisibility() == View.GONE) {
                    if (!TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon())) {
                        Glide.with(this).load(liveEquipmentIconBean.getDarkIcon()).into(connect_blue_tv);
                    } else {
                        connect_blue_tv.setImageResource(R.mipmap.icon_toggle);
                    }
                    changeAutoView(false);
                    cb_merit_status.setVisibility(View.GONE);
                }
                RateWarningManager.getInstance().stopRateMonitor();
            }
            // The Kotlin callback needs a Unit result; null is returned for it.
            return null;
        });

        // Each frame becomes the latest upload record and marks that data has arrived, which
        // onFinish checks. The heart rate goes to the fragment, and the values go to the grid or
        // the fixed fields.
        deviceFunction.registerDataListener(deviceTrainBO -> {
            addRecordsBean = deviceTrainBO;
            isFirstRecords = false;
            deviceTrainBO.setTimestamp(System.currentTimeMillis());
            getHeartRateProtectionFragment().showDeviceRate(
                    deviceTrainBO.getDeviceRate(),
                    deviceTrainBO.getMac(),
                    deviceFunction.getPropertyBean().getName());
            if (deviceDataAdapter != null) {
                deviceDataAdapter.setDeviceData(deviceTrainBO);
            } else {
                tv_sport_time.setText(DateUtil.secondToMS(deviceTrainBO.getDeviceTime()));
                tv_sport_kacal.setText(Utils.getFloat(deviceTrainBO.getEnergy()));
                tv_sport_rate.setText(Utils.hasValue(deviceTrainBO.getSpm()));
                tv_sport_drag.setText(Utils.hasValue(deviceTrainBO.getDrag()));
                tv_sport_distance.setText(deviceTrainBO.getDistance() == 0 ? "--" : Utils.getStringM2KM(deviceTrainBO.getDistance(), 2));
                tv_sport_num.setText(Utils.hasValue(deviceTrainBO.getCount()));
                tv_sport_speed.setText(Utils.hasValue(deviceTrainBO.getSpeed()));
                tv_sport_slope.setText(Utils.hasValue(deviceTrainBO.getGradient()));
            }

            return null;
        });
        deviceFunction.registerStatusListener(new DeviceStatusListener() {
            @Override
            public void onAwait() {
            }

            // The device running resumes playback (live ignores this) and starts writes. The first
            // run with a speed applies the current course values. Monitoring resumes unless the
            // fat-burn tip is showing.
            @Override
            public void onRunning() {

                if (aliyunRenderView != null) {
                    setLiveStatus(true, false);
                }
                isFirstPause = false;
                deviceFunction.startWrite(false);
                if (speedNum > 0 && isFirstRunning) {
                    isFirstRunning = false;
                    dispatchLiveCourseControl(speedNum, 0, adviseNum, false, false);
                }
                if (dialogLanvoriaCourseTip != null && dialogLanvoriaCourseTip.isShowing()) {
                    RateWarningManager.getInstance().stopRateMonitor();
                } else {
                    RateWarningManager.getInstance().startRateMonitor();
                }
            }

            @Override
            public void onSlowDown() {
            }

            // The first pause after connecting, in a segment with a min number, sends a control to
            // the device instead of pausing the video. Every other pause pauses playback, and
            // monitoring stops.
            @Override
            public void onPause() {
                if (isFirstPause) {
                    if (currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0) {
                        deviceFunction.onDeviceControl(false);
                    } else {
                        setLiveStatus(false, false);
                    }
                } else {
                    setLiveStatus(false, false);
                }
                isFirstPause = false;
                RateWarningManager.getInstance().stopRateMonitor();
            }

            // A device that finishes after sending data ends the session as 107. The first-pause
            // handling applies here too.
            @Override
            public void onFinish(boolean isManual) {
                if (!isFirstRecords) {
                    endTrainRecords(107);
                    CommonContextUtilsKt.toast("运动已结束!");
                }
                if (isFirstPause) {
                    if (currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0) {
                        deviceFunction.onDeviceControl(false);
                    }
                }
                isFirstPause = false;
            }

            @Override
            public void onCountTime() {
            }
        });

        getLifecycle().addObserver(deviceFunction);
        RateWarningManager.getInstance().setBaseFunction(deviceFunction);
    }

    /**
     * True while the heart-rate protection window is active.
     */
    private boolean isHeartRateProtectionBlockingCourseControl() {
        return RateWarningManager.getInstance().isInHeartRateProtection();
    }

    /**
     * Every course-driven device command passes through here, so heart-rate protection can block
     * all of them.
     */
    private void dispatchLiveCourseControl(int speed, int power, int slope, boolean isManuallyAdjusted, boolean isAdjusted) {
        if (isHeartRateProtectionBlockingCourseControl()) {
            LogExtKt.logI("LiveActivity", "心率保护期拦截直播教案控制");
            return;
        }
        deviceFunction.onControl(speed, power, slope, isManuallyAdjusted, isAdjusted);
    }

    /**
     * isFirstPause is re-armed on each connect and cleared by the first run, pause or finish.
     */
    private boolean isFirstPause = true;
    /**
     * Becomes false with the first device frame and stays false.
     */
    private boolean isFirstRecords = true;
    /**
     * Lets only the first running state apply course values on its own.
     */
    private boolean isFirstRunning = true;

    /**
     * A second tap within 300 ms toggles playback, once a position is known; this applies to
     * playback only. Taps at 1000 and 1200 ms toggle. Single taps are otherwise debounced to 300
     * ms through clickTime.
     */
    public void videoPlayStatus() {
        if (isVideo) {
            long lastClickTime = mCurTime;
            mCurTime = System.currentTimeMillis();
            if (mCurTime - lastClickTime < 300 && nowVideoTime > 0 && isVideo) {
                setLiveStatus(!cb_play_status.isChecked(), true);
            } else {
                if (live_rl.getVisibility() != View.VISIBLE) return;
                if (mCurTime - clickTime <= 300) return;
                clickTime = mCurTime;
            }
        }
    }

    /**
     * Live is not paused or resumed here. When asked, the device is told to stop while the video
     * pauses and to continue when it plays, but only in segments with a min number.
     */
    private void setLiveStatus(boolean isPlay, boolean isSendCommand) {
        if (!isVideo) return;
        if (isPlay) {
            aliyunRenderView.start();
        } else {
            aliyunRenderView.pause();
        }
        cb_play_status.setChecked(isPlay);
        iv_pause.setVisibility(isPlay ? View.GONE : View.VISIBLE);
        if (isSendCommand && currentTrainInfoBean != null
                && currentTrainInfoBean.getMinNum() > 0) {
            deviceFunction.onDeviceControl(!isPlay);
        }
    }

    /**
     * Nulls the field after disposing, so startUploadData can start a fresh timer.
     */
    private void stopReportTimer() {
        if (addReportDisposable != null) {
            addReportDisposable.dispose();
            addReportDisposable = null;
        }
    }

    /**
     * Tears down in order. It stops timers, sends the close report for playback (2) or live (1)
     * when time was played, and stops the socket service. It then releases and nulls the player,
     * which the null checks in listeners rely on, and cancels the animations.
     */
    @Override
    protected void onDestroy() {
        LogExtKt.logD("Live Destroy\n\n");
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        stopReportTimer();
        if (course != null && !TextUtils.isEmpty(course.getId()) && playTime > 0) {
            presenter.closeCoursePlayer(course.getId(), playTime, isVideo ? 2 : 1, 1);
        }
        try {
            if (dialogSendBarrage != null && dialogSendBarrage.isShow()) {
                dialogSendBarrage.dismissAllowingStateLoss();
            }
            if (service != null) {
                stopService(service);
            }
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
        // RateWarningManager is destroyed before super.onDestroy.
        RateWarningManager.getInstance().destroy();
        super.onDestroy();
    }

}
