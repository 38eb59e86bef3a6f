/*
 * Plays a live or recorded training course in a video player and keeps connected fitness equipment
 * in step with the course plan. initData registers the Bluetooth listeners and asks the presenter
 * for data. The model 35 branch of onSucceed stores the plan and calls getUserInfo, and the model
 * 39 branch calls initLiveView, which builds the player and requests the equipment config (model
 * 19) that finally starts playback. Position callbacks, SEI payloads and socket barrage events
 * move currentTrainPosition and send resistance changes through a six-second countdown. Device
 * records feed a once-a-second upload timer, and endTrainRecords settles the session and opens the
 * report page or finishes.
 */
package uni.UNIE7FC6F0.view.video;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cc.control.bean.DevicePropertyBean;
import com.cc.control.bean.DeviceTrainBO;
import com.cc.control.protocol.BluetoothUtilsKt;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.CourseTrainBean;
import com.evvevik.common.bean.CourseTrainInfoBean;
import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.common.bean.DeviceTrainEndNewBean;
import com.evvevik.common.bean.UserInfoBean;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.FileUtils;
import com.evvevik.common.utils.NetworkType;
import com.evvevik.common.utils.NetworkUtil;
import com.evvevik.common.utils.RateWarningManager;
import com.evvevik.common.utils.ShareUtil;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.common.view.CircleProgressView2;
import com.evvevik.common.view.FontTextView;
import com.evvevik.devicedatareport.DealNotSettlement;
import com.evvevik.devicedatareport.DeviceDataReport;
import com.evvevik.devicedatareport.bean.IncrementalBean;
import com.evvevik.devicedatareport.bean.PrepareReportParam;
import com.evvevik.track.DataTagPushManager;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.LiveEquipmentIconBean;
import uni.UNIE7FC6F0.bean.SeiBean;
import uni.UNIE7FC6F0.bean.course.FatBurnBean;
import uni.UNIE7FC6F0.bean.course.LiveCourseConfigBean;
import uni.UNIE7FC6F0.dialog.DialogLanvoriaCourseTip;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.DialogReturnReason;
import uni.UNIE7FC6F0.dialog.ToastDialog;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.utils.NetWorkSpeedUtils;
import uni.UNIE7FC6F0.view.webscoket.BarrageBean;
import uni.UNIE7FC6F0.view.webscoket.SocketService;
import uni.UNIE7FC6F0.views.VideoLoadingView;

import yd.superplayer.widget.AliyunRenderView;

/**
 * 直播界面
 */
public class LivePortActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.video_share_iv)
    ImageView video_share_iv;
    @BindView(R.id.iv_tv_projection)
    ImageView iv_tv_projection;
    @BindView(R.id.connect_blue_tv)
    ImageView connect_blue_tv;
    /**
     * Player view for the course stream. onDestroy stops, releases and nulls it, which is why
     * several callbacks check it for null first.
     */
    @BindView(R.id.aliyunRenderView)
    AliyunRenderView aliyunRenderView;
    @BindView(R.id.label_sport_rate)
    TextView label_sport_rate;
    @BindView(R.id.ll_video_progress)
    LinearLayout ll_video_progress;
    @BindView(R.id.ll_title)
    RelativeLayout ll_title;
    /**
     * Intent for SocketService. It is created and started only once, in setPlayPreparedListener,
     * and a non-null value tells onDestroy that the service must be stopped.
     */
    private Intent service;
    @BindView(R.id.loading)
    VideoLoadingView loading;
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.live_rl)
    RelativeLayout live_rl;
    @BindView(R.id.cb_play_status)
    CheckBox cb_play_status;
    @BindView(R.id.iv_pause)
    ImageView iv_pause;
    @BindView(R.id.rl_retry)
    RelativeLayout rlRetry;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.iv_live_return)
    ImageView iv_live_return;
    /**
     * Slide-in and slide-out animations for the title bar ll_title; their listeners keep
     * animationStatus and the clickability of the title buttons in step.
     */
    Animation animationIn;
    Animation animationOut;
    // 是否是视频
    private boolean isVideo = false;
    private final String TAG = "LiveActivity";

    private String userMac;
    /**
     * Copied from the course plan; 1 makes showLastPlayTimeDialog seek straight to lastPlayTime
     * without asking.
     */
    private int isInterrupt = 0;
    /**
     * Last saved position in seconds, multiplied by 1000 for seekTo; it is reset to 0 once used or
     * declined, so the resume prompt cannot reappear.
     */
    private int lastPlayTime;
    /**
     * liveStartTime is the live start in epoch seconds, and liveDiffTime is how many seconds had
     * already passed when the plan arrived. For example, a stream started 150 s before the plan
     * arrived gives liveDiffTime 150, so a player position of 5000 ms becomes course time 155000
     * ms.
     */
    private long liveStartTime = 0, liveDiffTime = 0;
    /**
     * Total length in milliseconds, read from the player once it is prepared; it is used for the
     * time label and the ten-second warning.
     */
    private long duration = 0;
    private boolean isVip = false, isWebViewShowFeel = false;
    /**
     * Current course position in milliseconds, updated at most once per whole second; for live
     * courses it includes the liveDiffTime offset.
     */
    private long nowVideoTime = 0;
    /**
     * speedNum and adviseNum hold the last targets sent toward the equipment and are compared
     * against each new SEI or plan link. currentTrainPosition indexes courseTrainInfoBeans.
     */
    private int speedNum = 0, adviseNum = 0, currentTrainPosition = 0;
    private List<CourseTrainInfoBean> courseTrainInfoBeans;
    private CourseTrainInfoBean currentTrainInfoBean;
    private CourseTrainBean courseTrainBean;
    private List<CourseTrainBean.CourseStageBean> stageBeans;
    private boolean isSeek;
    /**
     * Elapsed training time in seconds. It is recomputed by setPlaytime and sent both when records
     * settle and in closeCoursePlayer.
     */
    private int playTime;
    private HashMap<String, String> eventMap = new HashMap<>();
    private DevicePropertyBean devicePropertyBean = new DevicePropertyBean();
    /**
     * Latest network-speed text, delivered to mHnadler as message 100 and shown beside the loading
     * percentage.
     */
    private String netStr = "";
    private NetWorkSpeedUtils netWorkSpeedUtils;
    /**
     * Receives speed text from NetWorkSpeedUtils and also runs the delayed re-enable of device
     * notifications after the first record.
     */
    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                netStr = msg.obj.toString();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Guard that makes the "video about to end" toast fire only once.
     */
    private boolean hasToastTenTip = false;
    /**
     * Barrage list: model 72 appends server messages, and model 702 inserts the user's own message
     * at index 0.
     */
    private final List<BarrageBean.BulletMessage> bulletMessages = new ArrayList<>();
    /**
     * Reused request map for bullet fetches; the model 702 branch also reads "content" from it to
     * build the local echo.
     */
    private final HashMap<String, Object> bulletMap = new HashMap<>();
    /**
     * Parameters of the last link-ratio request, kept so that the model 108 reply can copy their
     * endTime.
     */
    private final HashMap<String, Object> linkRatioMap = new HashMap<>();
    private Disposable changeSpeedDisposable;
    private boolean hasReceive = false;
    /**
     * Set from the equipment config (isClean == 1) and passed to every writeClear call.
     */
    private boolean canClean = false;
    public boolean clearDate = false;

    /**
     * Sets the status bar style before returning the layout to inflate.
     */
    @Override
    protected int setContentView() {
        StatusBarUtil.setAll(getWindow(), true);
        return R.layout.activity_live_port;
    }

    /**
     * 设备icon
     */
    private LiveEquipmentIconBean liveEquipmentIconBean = new LiveEquipmentIconBean();
    /**
     * 设备详情
     */
    private DeviceDetailBean deviceDetailBean = null;
    private DialogNetWork sportDialog;
    private DialogNetWork dialogReconnect;
    /**
     * 直播课程详情
     */
    private CourseDetailBean course;
    private LiveCourseConfigBean.EquipModelInfoDTO equipmentInfoBean;
    // 设备类型id
    private String equEquipmentTypeId = "";
    private String shareUrl = "", courseName = "";
    /**
     * Time of the previous tap on live_rl, used by videoPlayStatus for double-tap detection.
     */
    private long mCurTime = 0;
    /**
     * 1 = slide-in running, 3 = title bar shown (slide-in ended or initial), 2 = bar hidden after
     * slide-out; the live_rl tap uses it to pick the next animation.
     */
    private int animationStatus = 3;
    private long clickTime = 0;

    /**
     * Set by a tap on the connect icon; the device-detail branch uses it to prepare a report id
     * once and then clears it.
     */
    private Boolean hasConnected = false;
    /**
     * 直播分享参数
     */
    private HashMap<String, Object> shareMap = new HashMap<>();

    @BindView(R.id.superview)
    CircleProgressView2 superview;
    @BindView(R.id.rl_next_desc)
    RelativeLayout rl_next_desc;
    @BindView(R.id.tv_sport_rate)
    TextView tv_sport_rate;
    @BindView(R.id.tv_sport_drag)
    TextView tv_sport_drag;
    @BindView(R.id.tv_drag_desc)
    TextView tv_drag_desc;
    @BindView(R.id.tv_sport_kacal)
    TextView tv_sport_kacal;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;
    @BindView(R.id.tv_stage_next_name)
    TextView tv_stage_next_name;
    @BindView(R.id.tv_count_desc)
    TextView tv_count_desc;
    @BindView(R.id.tv_count_down)
    FontTextView tv_count_down;
    /**
     * Shaders are created lazily and cached, because line height is only meaningful once the views
     * are laid out and bound.
     */
    private Shader shapeWhite, shaderAutoDesc, shaderAutoNum;
    @BindView(R.id.fl_auto_bg)
    FrameLayout fl_auto_bg_drag;
    @BindView(R.id.ll_sport_drag)
    FrameLayout ll_sport_drag;
    @BindView(R.id.fl_bottom_shadow)
    FrameLayout fl_bottom_shadow;
    @BindView(R.id.ll_sport_rate)
    LinearLayout ll_sport_rate;
    @BindView(R.id.ll_sport)
    RelativeLayout ll_sport;

    @Override
    protected void initUi(View view) {
        // Every later step dereferences course, so without the extra the screen closes at once.
        course = getIntent().getParcelableExtra("data");
        if (course == null) {
            finish();
            return;
        }
        animationIn = AnimationUtils.loadAnimation(this, R.anim.device_data_slide_in);
        // When the slide-in ends, the bar counts as shown, its buttons become clickable, the
        // progress row appears and a slide-out is queued for 3000 ms later, so the bar hides
        // itself after three seconds.
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationStatus = 1;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationStatus = 3;
                setViewClickable(true);
                viewStatus(false);
                startAnimation(animationOut, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationOut = AnimationUtils.loadAnimation(this, R.anim.device_out_slide_out);
        // When the slide-out ends, the title buttons stop taking taps and viewStatus(true) swaps
        // the progress row for the sport panel.
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                setViewClickable(false);
                animationStatus = 2;
                viewStatus(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        equEquipmentTypeId = course.getEquipmentId();
        setClickTime = 100;
        // "结束训练" (Cancel) ends the session with status 107; "再练一会" (Affirm) only closes the
        // dialog. setActivityReturnBack rewrites the message for activity courses.
        sportDialog = new DialogNetWork.Builder().setContent("确定退出训练,不再坚持一会吗?").setContinue("再练一会").setReturn("结束训练").Build(this, new DialogOnclickListener() {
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
        // Taps on these views reach setOnClick through the base activity's listener.
        live_rl.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        video_share_iv.setOnClickListener(this);
        iv_tv_projection.setOnClickListener(this);
        connect_blue_tv.setOnClickListener(this);
        tv_retry.setOnClickListener(this);
        cb_play_status.setOnClickListener(this);
        iv_live_return.setOnClickListener(this);
        // Starts in manual-resistance styling; the model 19 tip dialog switches to auto styling
        // once the user confirms.
        changeAutoView(false);
    }

    /**
     * Title buttons take taps only while the bar is visible, so taps on a hidden bar do nothing.
     */
    private void setViewClickable(boolean isClickable){
        if(iv_tv_projection!=null){
            iv_tv_projection.setClickable(isClickable);
        }
        if(video_share_iv!=null){
            video_share_iv.setClickable(isClickable);
        }
        if(connect_blue_tv!=null){
            connect_blue_tv.setClickable(isClickable);
        }
    }

    /**
     * Applies only to equipment types "1", "5" and "6". isModel true shows the auto-resistance
     * background and paints the label and value with a one-line-high gradient; false restores a
     * white-to-white shader, which replaces any gradient set earlier.
     */
    private void changeAutoView(boolean isModel) {
        if (shapeWhite == null) {
            shapeWhite = new LinearGradient(0, 0, 0, tv_sport_rate.getLineHeight(),
                    getResources().getColor(R.color.white), getResources().getColor(R.color.white), Shader.TileMode.REPEAT);
        }
        if (equEquipmentTypeId.equals("1") || equEquipmentTypeId.equals("5") || equEquipmentTypeId.equals("6")) {
            if (isModel) {
                fl_auto_bg_drag.setVisibility(View.VISIBLE);
                tv_drag_desc.setText("自动阻力(lv)");
                if (shaderAutoDesc == null)
                    shaderAutoDesc = new LinearGradient(0, 0, 0, tv_drag_desc.getLineHeight(),
                            getResources().getColor(R.color.merit_auto_start), getResources().getColor(R.color.merit_auto_end), Shader.TileMode.REPEAT);
                tv_drag_desc.getPaint().setShader(shaderAutoDesc);

                if (shaderAutoNum == null)
                    shaderAutoNum = new LinearGradient(0, 0, 0, tv_sport_drag.getLineHeight(),
                            getResources().getColor(R.color.merit_auto_start), getResources().getColor(R.color.merit_auto_end), Shader.TileMode.REPEAT);
                tv_sport_drag.getPaint().setShader(shaderAutoNum);
            } else {
                fl_auto_bg_drag.setVisibility(View.GONE);
                tv_drag_desc.setText("阻力（lv)");
                tv_drag_desc.getPaint().setShader(shapeWhite);
                tv_sport_drag.getPaint().setShader(shapeWhite);
            }
        }
        // An exposure event is sent on every call, so both at start-up and again when auto mode is
        // confirmed.
        eventMap.put("course_id", course.getId());
        DataTagPushManager.Companion.getInstance().exposureData(eventMap);
    }


    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        initConfig();
        compositeDisposable = new CompositeDisposable();
        isVideo = (course.getCourseStatus() == 60);
        presenter.getEquipmentLiveIcon(course.getEquipmentId());
        presenter.getCoursePlayInfo(course.getId(), 1, "");
        presenter.getFeedBackResultList(1);
    }

    /**
     * Needs at least one video entry and plays only the first one. Called from the model 39 branch
     * once the plan and user info are both loaded.
     */
    public void initLiveView() {
        if (course.getVideos() == null || course.getVideos().isEmpty()) {
            finish();
            return;
        }
        // On full-screen devices the player is lifted by 80dp so the bottom sport panel does not
        // cover it.
        if(CommonContextUtilsKt.isAllScreenDevice(this)){
            RelativeLayout.LayoutParams actionbarParams = (RelativeLayout.LayoutParams) aliyunRenderView.getLayoutParams();
            actionbarParams.bottomMargin= DisplayUtil.dp2px(80);
        }
        currentVideoDTO = course.getVideos().get(0);
        userMac = getIntent().getStringExtra("param1");
        shareMap.put("url", AppConstant.INSTANCE.getURL_COURSE_DETAILS());
        shareMap.put("id", course.getId());
        cb_play_status.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        tv_video_time.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        aliyunRenderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(currentVideoDTO.getUrl());
        aliyunRenderView.setDataSource(urlSource);

        // 设置更多
        PlayerConfig config = aliyunRenderView.getPlayerConfig();

        //最大延迟时间，延时播放不会超过这个时间
        config.mMaxDelayTime = 1000;
        //最大缓冲区时长。播放器每次最多加载这么长时间的缓冲数据
        config.mMaxBufferDuration = 60 * 60 * 1000;
        config.mMaxBackwardBufferDurationMs = 60 * 60 * 1000;
        //高缓冲时长。当引擎的缓冲到达此时长后，将不会再加载数据
        config.mHighBufferDuration = 10;
        //起播缓冲区时长，这个参数用来控制起播阶段的缓冲区大小，不要设置过大，不然起播会变慢
        config.mStartBufferDuration = 10;
        //设置进度回调间隔（单位：毫秒）
        config.mPositionTimerIntervalMs = 1000;
        // SEI must be on for onSeiData to fire; those payloads carry live plan targets and the
        // close-live flag.
        config.mEnableSEI = true;

        // 网络超时与重试次数
        config.mNetworkTimeout = 10 * 1000;
        config.mNetworkRetryCount = 2;

        aliyunRenderView.setPlayerConfig(config);

        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。超过此长度则不缓存,单位秒
        cacheConfig.mMaxDurationS = 100 * 100;
        //缓存目录的位置
        cacheConfig.mDir = FileUtils.getDir(getApplicationContext()) + "cache" + File.separator;
        //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件,单位M
        cacheConfig.mMaxSizeMB = 4096;
        aliyunRenderView.setCacheConfig(cacheConfig);

        aliyunRenderView.prepare();
        aliyunRenderView.setKeepScreenOn(true);

        aliyunRenderView.setOnSeekCompleteListener(() -> {
            isSeek = true;
        });
        //准备完成监听
        aliyunRenderView.setOnPreparedListener(this::setPlayPreparedListener);
        // Only SEI type 5 is parsed, and its third argument is the JSON payload.
        aliyunRenderView.setOnSeiDataListener(new IPlayer.OnSeiDataListener() {
            @Override
            public void onSeiData(int type, byte[] bytes, byte[] bytes1) {
                if (type == 5) {
                    //Sei信息
                    setPlaySeiListener(bytes1);
                }
            }
        });
        //设置画面点位模式，注意这里是枚举类型ScaleMode
        aliyunRenderView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        //获取信息监听
        aliyunRenderView.setOnInfoListener(this::setPlayInfoListener);
        //错误监听
        aliyunRenderView.setOnErrorListener(this::setPlayErrorListener);
        //完成
        aliyunRenderView.setOnCompletionListener(this::setPlayCompletionListener);
        // 开始渲染
        aliyunRenderView.setOnRenderingStartListener(this::showLastPlayTimeDialog);
        // 尺寸改变
        aliyunRenderView.setOnVideoRenderedListener((width, height) -> {

        });
        //Loading状态监听
        aliyunRenderView.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            // The speed helper is created once and restarted on each stall, so the loading view
            // shows progress together with the current download speed.
            @Override
            public void onLoadingBegin() {
                if (netWorkSpeedUtils == null) {
                    netWorkSpeedUtils = new NetWorkSpeedUtils(LivePortActivity.this, mHnadler);
                }
                netWorkSpeedUtils.startShowNetSpeed();
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                loading.updateLoadingPercent(i, netStr);
            }

            @Override
            public void onLoadingEnd() {
                loading.setVisibility(View.GONE);
            }
        });
        // 4：暂停，3：播放中
        aliyunRenderView.setOnStateChangedListener((state) -> {
            // isFinishActivity is set by endTrainRecords, so state changes after the session ends
            // leave the UI alone.
            if (isFinishActivity) {
                return;
            }
            if (state == 4) {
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
                // The checkbox mirrors the player only while controlTreadmill is true (between
                // onResume and onPause), so a lifecycle pause does not uncheck it. setChecked also
                // triggers onCheckedChanged, which repeats start or pause on the player.
                if (cb_play_status.isChecked() && controlTreadmill) {
                    cb_play_status.setChecked(false);
                }
            } else if (state == 3) {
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
                if (!cb_play_status.isChecked() && controlTreadmill) {
                    cb_play_status.setChecked(true);
                }

            }

        });
        // Connectable courses show the dark icon before a device is linked and the bright icon
        // after, falling back to built-in toggles when no URL is set; other courses hide the sport
        // panel and connect button.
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
            fl_bottom_shadow.setVisibility(View.GONE);
            ll_sport.setVisibility(View.GONE);
            connect_blue_tv.setVisibility(View.GONE);
        }
        // Uses the current device name, which is empty until a device connects; the reply arrives
        // as model 19.
        presenter.getDeviceLiveConfig(equEquipmentTypeId, devicePropertyBean.getName());
        showNetTipToast();
    }

    /**
     * Natural end of playback settles the session with status 103, and for connectable courses the
     * report page is told to show the feedback section.
     */
    private void setPlayCompletionListener() {
        if (course.isSupportConnection() == 1) {
            isWebViewShowFeel = true;
        }
        endTrainRecords(103);
    }

    /**
     * For video: nowVideoTime 95400 ms gives 95 s. For live: seconds since liveStartTime. When the
     * live start is unknown it returns 1, so endTrainRecords, which skips settlement when playTime
     * is 0, still settles.
     */
    private int setPlaytime() {
        if (isVideo) {
            playTime = (int) nowVideoTime / 1000;
        } else {
            if (liveStartTime != 0) {
                playTime = (int) (System.currentTimeMillis() / 1000 - liveStartTime);
            } else {
                playTime = 1;
            }
        }
        return playTime;
    }

    /**
     * Only I/O errors and loading timeouts pause playback and show the retry overlay; other errors
     * are only logged.
     */
    private void setPlayErrorListener(ErrorInfo errorInfo) {
        LogExtKt.logE("errorInfo.getCode():" + errorInfo.getCode() + "   errorInfo.getMsg():" + errorInfo.getMsg());

        if (errorInfo.getCode() == ErrorCode.ERROR_GENERAL_EIO || errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
            aliyunRenderView.pause();
            tv_retry.setVisibility(View.VISIBLE);
            tvError.setText("啊哦，网络飞到外太空去了");
            rlRetry.setVisibility(View.VISIBLE);
        }
    }

    private void setPlayPreparedListener() {
        if (aliyunRenderView == null) {
            return;
        }
        // Seeking back to nowVideoTime above 3000 ms restores the position when the player is
        // prepared again, for example after a reload.
        duration = aliyunRenderView.getDuration();
        if (nowVideoTime > 3000) {
            aliyunRenderView.seekTo(nowVideoTime, IPlayer.SeekMode.Accurate);
        }
        // The socket service starts once per screen and gets course id, video/live type and, for
        // activity courses, the activity id.
        if (service == null) {
            service = new Intent(LivePortActivity.this, SocketService.class);
            service.putExtra("courseId", course.getId());
            service.putExtra("videoType", isVideo ? 0 : 1);
            if (course.getCourseActivityPO() != null && course.getCourseActivityPO().isActivity() == 1) {
                service.putExtra("activity_id", course.getCourseActivityPO().getActivityId());
            }
            service.putExtra("is_activity", course.getCourseActivityPO() != null && course.getCourseActivityPO().isActivity() == 1);
            startService(service);
        }

        // For live courses the first link whose end (seconds from start) is later than the elapsed
        // time becomes current. With links ending at 60, 120 and 180 and 130 s elapsed, index 2 is
        // chosen; with no live start, index 0 is kept.
        if (courseTrainInfoBeans != null && courseTrainInfoBeans.size() > 0) {
            currentTrainPosition = 0;
            currentTrainInfoBean = courseTrainInfoBeans.get(currentTrainPosition);
            //不是视频课程的话，动态计算出目前的sei所在位置
            if (!isVideo && liveStartTime != 0) {
                for (int i = 0; i < courseTrainInfoBeans.size(); ++i) {
                    CourseTrainInfoBean courseTrainInfoBean = courseTrainInfoBeans.get(i);
                    if (courseTrainInfoBean.getEndTime() > System.currentTimeMillis() / 1000 - liveStartTime) {
                        currentTrainPosition = i;
                        currentTrainInfoBean = courseTrainInfoBean;
                        break;//找到了 退出循环
                    }
                }
            }
        }
    }

    /**
     * Parses the payload as JSON. A close flag ends the session only once, guarded by isEnd, which
     * onBarrage shares. Otherwise only the changed target is sent, with -1 for the unchanged one:
     * with speedNum 3 and adviseNum 5, an SEI of 3/7 sends (-1, 7). When neither changed, the last
     * branch resends both. Parse errors are swallowed.
     */
    private void setPlaySeiListener(byte[] bytes) {
        SeiBean seiBean = null;
        try {
            String sei = new String(bytes);
            seiBean = new Gson().fromJson(sei.trim(), SeiBean.class);

            if (seiBean != null) {
                if (seiBean.getIsCloseLive() == 1) {
                    // 直播结束
                    if (!isEnd) {
                        if (course.isSupportConnection() == 1) {
                            isWebViewShowFeel = true;
                        }
                        isEnd = true;
                        LogExtKt.logD("live end! playTime = " + setPlaytime());
                        endTrainRecords(103);
                    }
                    return;
                }
                if (seiBean.getMinNum() != speedNum && seiBean.getAdviseNum() == adviseNum) {
                    // 最小速度发生变化 且 坡度未变
                    speedNum = seiBean.getMinNum();
                    setEquipmentSpeed(speedNum, -1);
                } else if (seiBean.getMinNum() == speedNum && seiBean.getAdviseNum() != adviseNum) {
                    // 最小速度未变 且 坡度发生变化
                    adviseNum = seiBean.getAdviseNum();
                    setEquipmentSpeed(-1, adviseNum);
                } else {
                    // 两个都发生变化
                    speedNum = seiBean.getMinNum();
                    adviseNum = seiBean.getAdviseNum();
                    setEquipmentSpeed(speedNum, adviseNum);
                }
                // Moves the current link to the one whose id matches the SEI, keeping the
                // position-based advance in step with the stream.
                if (courseTrainInfoBeans != null) {
                    for (int i = 0; i < courseTrainInfoBeans.size(); ++i) {
                        if (courseTrainInfoBeans.get(i).getId() == seiBean.getId()) {
                            currentTrainPosition = i;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    private Disposable setCurrentTrainSubscribe;

    /**
     * Only CurrentPosition is handled. The early return when the whole second is unchanged (12800
     * ms then 12950 ms are both second 12) means the rest runs at most once per second.
     */
    private void setPlayInfoListener(InfoBean infoBean) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("course_id", course.getId());
        param.put("is_activity", course.getCourseActivityPO() != null && course.getCourseActivityPO().isActivity() == 1);
        long pos = 0;
        if (infoBean.getCode().equals(InfoCode.CurrentPosition)) {
            if (isVideo) {
                pos = infoBean.getExtraValue();
            } else {
                pos = infoBean.getExtraValue() + liveDiffTime * 1000;
            }
            int diff = (int) (pos / 1000) - (int) (nowVideoTime / 1000);
            if (diff == 0) {
                return;
            }
            nowVideoTime = pos;
            // Advances five seconds before the current link ends: with an end of 60 s,
            // nowVideoTime 55200 gives 60200 > 60000. The outer bound keeps the new index between
            // 1 and size-1, so the index minus 1 used in the timer stays valid.
            if (courseTrainInfoBeans != null && !courseTrainInfoBeans.isEmpty()
                    && currentTrainPosition < courseTrainInfoBeans.size() - 1) {
                //在结束时间的前五秒开始监听是否将要转到下一项
                if (nowVideoTime + 5000 > courseTrainInfoBeans.get(currentTrainPosition).getEndTime() * 1000) {
                    currentTrainPosition += 1;
                    // 可能 在发送SEI 前，时间已经进入 后一个动作的结束区间，则直接跳到后面对应的区间
                    while (currentTrainPosition + 1 != courseTrainInfoBeans.size() &&
                            (nowVideoTime + 5000 > courseTrainInfoBeans.get(currentTrainPosition + 1).getEndTime() * 1000)
                    ) {
                        currentTrainPosition += 1;
                    }
                    //间隔五秒后，开始跳转到目前的项
                    setCurrentTrainSubscribe = Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        // 跳转到当前的
                        if (currentTrainPosition < courseTrainInfoBeans.size()) {
                            CourseTrainInfoBean courseTrainInfoBean = courseTrainInfoBeans.get(currentTrainPosition - 1);
                            if (equipmentInfoBean != null) {
                                if (course.getType() == 2 && courseTrainInfoBean.isExistFlame() == 1 && !modelId.equals("0") && equipmentInfoBean.getIsElectromagneticControl() == 1) {
                                    if (!isFinishActivity) {
                                        linkRatioMap.put("courseId", course.getId());
                                        linkRatioMap.put("equipmentId", equEquipmentTypeId);
                                        linkRatioMap.put("modelId", modelId);
                                        linkRatioMap.put("linkId", courseTrainInfoBean.getId());
                                        linkRatioMap.put("endTime", courseTrainInfoBean.getEndTime());
                                        LogExtKt.logD("Param course_burn_rate :\n" + JSON.toJSONString(linkRatioMap));
                                        presenter.getLinkRatio(linkRatioMap);
                                    }
                                }

                            }

                            currentTrainInfoBean = courseTrainInfoBeans.get(currentTrainPosition);
                        }
                    });
                    compositeDisposable.add(setCurrentTrainSubscribe);
                }
            }
            if (isVideo) {
                // Bullet messages are fetched in 30-second windows at seconds 1, 31, 61 and so on;
                // "endTime" carries the window length, not an end second.
                int temp = (int) (nowVideoTime / 1000);
                if (temp % 30 == 1) {
                    bulletMap.put("courseId", course.getId());
                    bulletMap.put("startTime", Integer.valueOf(temp));
                    bulletMap.put("endTime", Integer.valueOf(30));
                    presenter.getBulletMessage(bulletMap);
                }
                // Warns once when fewer than 10000 ms remain.
                if (nowVideoTime > duration - 10000 && !hasToastTenTip) {
                    hasToastTenTip = true;
                    CommonContextUtilsKt.toast("视频即将播放结束");
                }
                String videoTime = DateUtil.secondToMS(nowVideoTime / 1000) + "/" + DateUtil.secondToMS(duration / 1000);
                tv_video_time.setText(videoTime);
                // Guards the index before the video-only resync below.
                if (courseTrainInfoBeans == null) return;
                if (courseTrainInfoBeans.isEmpty()) return;
                if (currentTrainPosition >= courseTrainInfoBeans.size()) return;
                // Type 2 videos have no SEI, so targets come from the current plan link, using the
                // same rule: only a changed value is sent, -1 marks the other.
                if (course.getType() == 2 && ((courseTrainInfoBeans.get(currentTrainPosition).getMinNum() != speedNum) || (courseTrainInfoBeans.get(currentTrainPosition).getAdviseNum() != adviseNum))) {
                    if ((courseTrainInfoBeans.get(currentTrainPosition).getMinNum() != speedNum) && (courseTrainInfoBeans.get(currentTrainPosition).getAdviseNum() != adviseNum)) {
                        speedNum = courseTrainInfoBeans.get(currentTrainPosition).getMinNum();
                        adviseNum = courseTrainInfoBeans.get(currentTrainPosition).getAdviseNum();
                        setEquipmentSpeed(speedNum, adviseNum);
                    } else if ((courseTrainInfoBeans.get(currentTrainPosition).getMinNum() != speedNum) && (courseTrainInfoBeans.get(currentTrainPosition).getAdviseNum() == adviseNum)) {
                        speedNum = courseTrainInfoBeans.get(currentTrainPosition).getMinNum();
                        setEquipmentSpeed(speedNum, -1);
                    } else if ((courseTrainInfoBeans.get(currentTrainPosition).getMinNum() == speedNum) && (courseTrainInfoBeans.get(currentTrainPosition).getAdviseNum() != adviseNum)) {
                        adviseNum = courseTrainInfoBeans.get(currentTrainPosition).getAdviseNum();
                        setEquipmentSpeed(-1, adviseNum);
                    } else {
                        speedNum = courseTrainInfoBeans.get(currentTrainPosition).getMinNum();
                        adviseNum = courseTrainInfoBeans.get(currentTrainPosition).getAdviseNum();
                        setEquipmentSpeed(speedNum, adviseNum);
                    }
                }

            }
        }
    }

    /**
     * Runs on each model 19 reply. Type 2 courses with electromagnetic control pause and show a
     * consent dialog, built once: declining closes the screen, and accepting switches to auto
     * styling and plays. Other type 2 courses resume only if the checkbox is checked; other types
     * always start.
     */
    private void showLanvoriaTipDialog() {
        if (course.getType() == 2) {
            if (equipmentInfoBean != null && equipmentInfoBean.getIsElectromagneticControl() == 1) {
                if (aliyunRenderView != null) {
                    aliyunRenderView.pause();
                }
                if (dialogLanvoriaCourseTip == null) {
                    dialogLanvoriaCourseTip = new DialogLanvoriaCourseTip.Builder().setContent("当前课程为超燃脂课程，上课期间会根据课程设置自动调节" + course.getEquipmentName() + "的参数，如有任何不适，请及时调整或暂停训练").Build(this, new DialogOnclickListener() {
                        @Override
                        public void Cancel() {
                            finish();
                        }

                        @Override
                        public void Affirm() {
                            dialogLanvoriaCourseTip.dismiss();
                            showNetTipToast();
                            changeAutoView(true);

                            if (aliyunRenderView != null) {
                                aliyunRenderView.start();
                            }
                        }
                    });
                }
                dialogLanvoriaCourseTip.show();

            } else {
                showNetTipToast();
                if (aliyunRenderView != null && cb_play_status.isChecked()) {
                    aliyunRenderView.start();
                }
            }
        } else {
            showNetTipToast();
            if (aliyunRenderView != null) {
                aliyunRenderView.start();
            }
        }
    }

    /**
     * Runs when rendering starts. The prompt appears only for non-activity videos whose saved
     * second lies between 15% and 85% of the course: a 20-minute course gives 1200 s, so 180 <
     * lastPlayTime < 1020.
     */
    private void showLastPlayTimeDialog() {
        if (isInterrupt == 1) {
            aliyunRenderView.seekTo(lastPlayTime * 1000, IPlayer.SeekMode.Accurate);
            lastPlayTime = 0;
        } else {
            // 上次播放进度在课程时长15%-85%之间时，询问是否继续播放
            if (isVideo && (course.getCourseActivityPO() == null || course.getCourseActivityPO().isActivity() == 0) && lastPlayTime > (int) ((course.getCourseTime() * 60) * 0.15) && lastPlayTime < (int) ((course.getCourseTime() * 60) * 0.85)) {
                showLastPlayDialog();
            }
        }
    }

    /**
     * Confirming seeks to the saved second; any dismissal clears it so the prompt cannot repeat.
     */
    private void showLastPlayDialog() {
        ToastDialog toastDialog = new ToastDialog.Builder().setContent(lastPlayTime).Build(LivePortActivity.this, () -> {
            aliyunRenderView.seekTo(lastPlayTime * 1000, IPlayer.SeekMode.Accurate);
            lastPlayTime = 0;
        });
        toastDialog.setOnDismissListener(dialogInterface -> lastPlayTime = 0);
        toastDialog.show();
    }

    /**
     * Warns on 3G or 4G only; other connection types stay silent.
     */
    private void showNetTipToast() {
        if (NetworkUtil.getNetworkType(this).equals(NetworkType.NETWORK_4G) || NetworkUtil.getNetworkType(this).equals(NetworkType.NETWORK_3G)) {
            CommonContextUtilsKt.toast(getResources().getString(R.string.network_4g));
        }
    }

    /**
     * Nothing is sent during heart-rate protection or while the consent dialog is open. Only
     * connected electromagnetic equipment of types "1", "5" or "6" reacts, and only to a
     * resistance value (adviseNum != -1); speedNum is otherwise only logged in debug builds.
     */
    private void setEquipmentSpeed(int speedNum, int adviseNum) {
        if (isHeartRateProtectionBlockingCourseControl()) {
            return;
        }
        if (dialogLanvoriaCourseTip != null && dialogLanvoriaCourseTip.isShowing())
            return;
        if (equipmentInfoBean != null && equipmentInfoBean.getIsElectromagneticControl() == 1) {
            if (MyApplication.isDebug(this)) {
                Log.i(TAG, "slope:" + adviseNum + " speed:" + speedNum);
            }
            if (devicePropertyBean.isConnect()) {
                switch (equEquipmentTypeId) {
                    case "1":
                    case "5":
                    case "6":
                        if (adviseNum != -1)
                            showCountDownTip(adviseNum);
                        break;
                }
            }
        }
    }

    /**
     * Shared check so that both scheduling and the delayed dispatch respect heart-rate protection.
     */
    private boolean isHeartRateProtectionBlockingCourseControl() {
        return RateWarningManager.getInstance().isInHeartRateProtection();
    }

    /**
     * Checked again at dispatch because protection may begin during the six-second countdown.
     */
    private void dispatchLiveCourseControl(int speedNum, int preControl, int incrementControl, boolean enableSlope, boolean changeControls) {
        if (isHeartRateProtectionBlockingCourseControl()) {
            LogExtKt.logI(TAG, "心率保护期拦截直播教案控制");
            return;
        }
        deviceFunction.onControl(speedNum, preControl, incrementControl, enableSlope, changeControls);
    }


    /**
     * intervalRange emits 1 to 6 one second apart, starting at once, so the label reads 5' down to
     * 0' (the doubled quote prints one quote) and the ring grows by 20 per tick. On completion the
     * panel hides and the speedNum and adviseNum fields, not the slope argument, are dispatched,
     * so values updated during the countdown win.
     */
    private void showCountDownTip(float slope) {
        superview.setType(2);
        superview.setMax(100);
        changeSpeedDisposable = Flowable.intervalRange(1, 6, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(aLong -> {
            rl_next_desc.setVisibility(View.VISIBLE);
            tv_count_down.setText(MessageFormat.format("{0}''", 6 - aLong));
            tv_stage_next_name.setText(MessageFormat.format("下节： {0}", courseTrainInfoBeans.get(currentTrainPosition).getName()));
            tv_count_desc.setText(MessageFormat.format("阻力即将调节至{0}", slope));
            if (superview != null)
                superview.showAnimation(superview.getProgress(), (int) (aLong * 20), 200);
        }).doOnComplete(() -> {
            rl_next_desc.setVisibility(View.GONE);
            if (currentTrainPosition < courseTrainInfoBeans.size()) {
                currentTrainInfoBean = courseTrainInfoBeans.get(currentTrainPosition);
                dispatchLiveCourseControl(
                        speedNum, adviseNum,adviseNum, false,false
                );
            }
        }).subscribe();
        compositeDisposable.add(changeSpeedDisposable);
    }

    private DialogReturnReason dialogReturnReason;
    private CourseDetailBean.VideosDTO currentVideoDTO;

    /**
     * Only status 200 replies are dispatched by model number; other statuses go to the failure
     * switch below.
     */
    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 9212357:
                    // 设备详情
                    deviceDetailBean = (DeviceDetailBean) response.getData();
                    // The course resistance plan is requested only when the max resistance is not
                    // 32, modelId is not "2" and the device is electromagnetically controlled.
                    if (deviceDetailBean.getMaxResistance() != 32) {
                        if (!"2".equals(modelId)) {
                            if (deviceDetailBean.isElectromagneticControl() == 1) {
                                presenter.getCoursePlanBean(course.getId(), modelId);
                            }
                        }
                    }
                    // After a tap on the connect icon, and only when no report id exists yet,
                    // prepares one with mode 10 for video or 11 for live; hasConnected is cleared
                    // so this happens once per tap.
                    if (hasConnected && DeviceDataReport.INSTANCE.getMSportPrepareId().isEmpty()) {
                        PrepareReportParam prepareReportParam = new PrepareReportParam();
                        prepareReportParam.setTrainingType(1);
                        prepareReportParam.setCourseId(course.getId());
                        prepareReportParam.setProductId(deviceDetailBean.getParentId());
                        prepareReportParam.setProductModelId(deviceDetailBean.getId());
                        prepareReportParam.setEquipmentInfoId(deviceDetailBean.getEquipmentInfoId());
                        prepareReportParam.setTrainingMode(isVideo ? 10 : 11);
                        DeviceDataReport.INSTANCE.setSportMainParam(prepareReportParam);
                        DeviceDataReport.INSTANCE.prepareReportId(() -> null, () -> null);
                        hasConnected = false;
                    }
                    break;
                case 104:
                    // Model 104 is also built locally by the empty-data success callback in
                    // initConfig, so device memory is cleared after old data is emptied.
                    deviceFunction.writeClear(canClean, null);
                    break;
                case 30:
                    // Uses the train id and food mapping that endTrainRecords stored on the reason
                    // dialog before showing it.
                    foodKcal(dialogReturnReason.getTrainId(), dialogReturnReason.getFood());
                    break;
                case 33:
                    // The reason list becomes the exit-feedback dialog; choosing one closes it and
                    // posts the text as feedback type "1".
                    dialogReturnReason = new DialogReturnReason(this, (List) response.getData());
                    dialogReturnReason.setOnClickListener(content -> {
                        if (dialogReturnReason != null && dialogReturnReason.isShowing()) {
                            dialogReturnReason.dismiss();
                        }
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("courseId", course.getId());
                        param.put("content", content);
                        param.put("type", "1");
                        LogExtKt.logD("Param course_feedback_result :\n" + JSON.toJSONString(param));
                        presenter.getCurseFeedBack(param);
                    });
                    break;
                case 35:
                    // Stores plan links and stages and copies the resume state and course status.
                    // For a live course with an actual start time, a start of 10:00:00 read at
                    // 10:02:30 gives liveDiffTime 150.
                    courseTrainBean = (CourseTrainBean) response.getData();
                    courseTrainInfoBeans = courseTrainBean.getCourseLinkPOS();

                    stageBeans = courseTrainBean.getCourseCataloguePOS();
                    isInterrupt = courseTrainBean.isInterrupt();
                    lastPlayTime = courseTrainBean.getPlayTime();
                    course.setCourseStatus(courseTrainBean.getStatus());
                    if (!TextUtils.isEmpty(courseTrainBean.getActualLiveTime()) && !isVideo) {
                        liveStartTime = DateUtil.getLongTime(courseTrainBean.getActualLiveTime()) / 1000;
                        liveDiffTime = System.currentTimeMillis() / 1000 - liveStartTime;
                    }
                    presenter.getUserInfo();
                    break;
                case 39:
                    UserInfoBean userInfoBean = (UserInfoBean) response.getData();
                    isVip = userInfoBean.getMemberInfoDataDTO().isMember() == 1;
                    // Status 50 shows the hint overlay instead of building the player, so
                    // initLiveView runs only for other statuses.
                    if (course.getCourseStatus() == 50) {
                        tvError.setText(R.string.live1_hint);
                        rlRetry.setVisibility(View.VISIBLE);
                    } else {
                        initLiveView();
                    }
                    break;
                case 23:
                    // Cached so later share taps skip the request.
                    shareUrl = (String) response.getData();
                    dialogShow();
                    break;
                case 48:
                    LiveEquipmentIconBean tmpliveEquipmentIconBean = (LiveEquipmentIconBean) response.getData();
                    // A null reply keeps the previous icons. The icon is reloaded only when both
                    // URLs exist, bright if a device is already connected.
                    if (tmpliveEquipmentIconBean != null) {
                        liveEquipmentIconBean = tmpliveEquipmentIconBean;
                    }
                    if (!TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon()) && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon())) {
                        Glide.with(this).load(devicePropertyBean.isConnect() ? liveEquipmentIconBean.getBrightIcon() : liveEquipmentIconBean.getDarkIcon()).into(connect_blue_tv);
                    }
                    break;
                case 19:
                    LiveCourseConfigBean liveCourseConfigBean = (LiveCourseConfigBean) response.getData();
                    equipmentInfoBean = liveCourseConfigBean.getEquipModelInfo();
                    List<LiveCourseConfigBean.ConfigsDTO> configs = liveCourseConfigBean.getConfigs();
                    // Device data counts as shown only when the config lists at least one item;
                    // this drives which exit paths show sportDialog.
                    equipmentInfoBean.setShowDeviceData(configs.size() > 0);
                    startAnimation(animationOut, 3000);
                    // modelId and canClean feed link-ratio requests and device clearing. This
                    // branch can run again on each device connection before the first record,
                    // which reruns showLanvoriaTipDialog.
                    modelId = equipmentInfoBean.getId();
                    canClean = equipmentInfoBean.getIsClean() == 1;

                    if (equEquipmentTypeId.equals("5")) {
                        ll_sport_drag.setVisibility(equipmentInfoBean.getShowResistance() == 1 ? View.VISIBLE : View.GONE);
                    }
                    showLanvoriaTipDialog();
                    break;
                case 108:
                    FatBurnBean fatBurnBean = (FatBurnBean) response.getData();
                    // Copies the end time of the link that was asked about onto the reply; the
                    // bean is not kept after that.
                    if (linkRatioMap != null && linkRatioMap.containsKey("endTime")) {
                        fatBurnBean.setEndTime((Integer) linkRatioMap.get("endTime"));
                    }
                    break;
                case 72:
                    bulletMessages.addAll((List<BarrageBean.BulletMessage>) response.getData());
                    break;
                case 702:
                    // Echoes the user's own barrage at the front of the list, timed in whole
                    // seconds of course time.
                    BarrageBean.BulletMessage bulletMessage = new BarrageBean.BulletMessage(3, MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getNickname(), (int) nowVideoTime / 1000, (String) bulletMap.get("content"), MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId());
                    bulletMessages.add(0, bulletMessage);
                    break;
            }
        } else {
            LogExtKt.logE("error : " + response.toString());
            switch (response.getModel()) {
                // A failed model 107 still offers the exit-reason dialog when device data is shown
                // or showReason is set.
                case 107:
                    if (dialogReturnReason != null && ((equipmentInfoBean != null && equipmentInfoBean.isShowDeviceData()) || showReason)) {
                        dialogReturnReason.show();
                    }
                    break;
                case 30:
                // Failed settlement for models 30 and 103 closes the screen; a failed 104 still
                // clears the device.
                case 103:
                    finish();
                    break;
                case 104:
                    deviceFunction.writeClear(canClean, null);
                    break;
            }
        }

    }

    /**
     * The offset delays the animation start, so 3000 gives the three-second auto-hide.
     */
    public void startAnimation(Animation animation, int startOffset) {
        if (ll_title == null) return;
        animation.setStartOffset(startOffset);
        ll_title.startAnimation(animation);
    }

    /**
     * true (bar hidden) shows the sport panel and hides the progress row; false does the reverse,
     * using INVISIBLE so the sport panel keeps its layout space.
     */
    public void viewStatus(boolean visibility) {
        if (ll_title == null) return;
        if (visibility) {
            ll_video_progress.setVisibility(View.GONE);
            if (course.isSupportConnection() == 1)
                ll_sport.setVisibility(View.VISIBLE);

        } else {
            ll_video_progress.setVisibility(View.VISIBLE);
            if (course.isSupportConnection() == 1)
                ll_sport.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the training-report page for trainId and closes this screen.
     */
    public void intentWebView(String trainId) {
        WebBean webBean = new WebBean(trainId, AppConstant.INSTANCE.getURL_SHARE_TRAINING_DETAILS(), courseName, true, true, isWebViewShowFeel, course.getId());
        webBean.setNew(true);
        RouterConstant.AWebViewActivity activity = new RouterConstant.AWebViewActivity();
        activity.go(this, webBean);
        finish();
    }

    private DeviceTrainBO addRecordsBean;

    private Disposable addReportDisposable;
    private CompositeDisposable compositeDisposable;

    @Override
    public void onFail(String error) {
        LogExtKt.logE("onFail msg : " + error);
        switch (error) {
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
                CommonContextUtilsKt.toast(error);
                break;
        }
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.cb_play_status:
                setLiveStatus(cb_play_status.isChecked(), true);
                break;
            case R.id.iv_live_return:
                setActivityReturnBack();
                break;
            case R.id.video_share_iv:
                // The first tap requests a share URL (model 23 then opens sharing); later taps
                // share at once.
                if (TextUtils.isEmpty(shareUrl))
                    presenter.shareDrill(shareMap);
                else dialogShow();
                break;
            case R.id.iv_tv_projection:
                RouterConstant.AWebViewActivity activity = new RouterConstant.AWebViewActivity();
                activity.go(this, new WebBean(AppConstant.INSTANCE.getURL_VIDEO_TV(), false));
                break;
            case R.id.connect_blue_tv:
                // When no report id exists, the server is first checked for an unsettled session.
                // Both outcomes then do the same thing: a toast if already connected, otherwise
                // the device list.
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
                } else {
                    if (devicePropertyBean.isConnect()) {
                        CommonContextUtilsKt.toast("已连接设备,开始你的训练吧！");
                    } else {
                        goDeviceList();
                    }
                }
                break;
            case R.id.live_rl:
                // Cancels the pending auto-hide, then toggles the bar unless a slide-in is
                // running: shown (3) slides out, hidden (2) slides in. videoPlayStatus then checks
                // for a double tap.
                ll_title.clearAnimation();
                animationOut.setStartOffset(0);
                animationOut.cancel();
                if (animationStatus != 1) {
                    startAnimation(animationStatus == 3 ? animationOut : animationIn, 0);
                }
                videoPlayStatus();
                break;
            case R.id.iv_pause:
                aliyunRenderView.start();
                YoYo.with(Techniques.ZoomOut).duration(500).playOn(iv_pause);
                break;
            case R.id.tv_retry:
                // Hides the error overlay and reloads the stream from the player's source.
                rlRetry.setVisibility(View.GONE);
                aliyunRenderView.start();
                aliyunRenderView.reload();
                break;
        }
    }

    public void dialogShow() {
        ShareUtil.INSTANCE.share(LivePortActivity.this, courseName, "", shareUrl, "");
    }

    private boolean showReason = false;


    /**
     * Socket messages arrive here as JSON strings. com_type 8 marks the live as started now
     * (status 40, liveStartTime reset); com_type 7 ends the session once, like the SEI close flag.
     * Malformed JSON is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrage(String barrage) {
        try {
            JSONObject jsonObject = new JSONObject(barrage);
            int comType = jsonObject.getInt("com_type");
            if (comType == 8) {
                course.setCourseStatus(40);
                liveStartTime = System.currentTimeMillis() / 1000;
            } else if (comType == 7) {
                if (!isEnd) {
                    if (course.isSupportConnection() == 1) {
                        isWebViewShowFeel = true;
                    }
                    isEnd = true;
                    LogExtKt.logD("live end! playTime = " + setPlaytime());
                    endTrainRecords(103);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared by the SEI and socket paths so the live end settles only once.
     */
    private boolean isEnd = false;
    /**
     * True only between onResume and onPause; it gates the checkbox updates made from player state
     * changes.
     */
    private boolean controlTreadmill = true;

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    private final boolean isFirstConnect = true;
    private int status = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkStatus(NetworkType networkType) {
        if (networkType == NetworkType.NETWORK_NO) {
            CommonContextUtilsKt.toast("啊哦，网络飞到外太空去了");
        } else {
            if (NetworkUtil.getNetworkType(this).equals(NetworkType.NETWORK_4G) || NetworkUtil.getNetworkType(this).equals(NetworkType.NETWORK_3G)) {
                CommonContextUtilsKt.toast(getResources().getString(R.string.network_4g));
            }
            if (!isVideo) {
                aliyunRenderView.reload();
                aliyunRenderView.prepare();
                aliyunRenderView.start();
            }
        }
    }


    /**
     * True until the first device running, pause or finish event after each connection, so a pause
     * at course start only drops resistance instead of pausing the video.
     */
    private boolean isFirstPause = true;

    /**
     * "0" until the equipment config arrives; while it is "0", no link-ratio request is made.
     */
    private String modelId = "0";

    @OnCheckedChanged(R.id.cb_play_status)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_play_status:
                if (isChecked) {
                    aliyunRenderView.start();
                } else {
                    aliyunRenderView.pause();
                }
                break;
        }
    }

    private long deviceTimestamp = 0;
    DealNotSettlement dealNotSettlement = new DealNotSettlement(this);
    private DialogLanvoriaCourseTip dialogLanvoriaCourseTip;

    public void addTrainRecords(int status) {
        LogExtKt.logD("Param addTrainRecord :\n" + "currentTrainInfoBean：" + currentTrainInfoBean + "\n" + "trainType = " + status + "\nmodelId = " + modelId + "\nmodelId=" + setPlaytime() + "\n" + addRecordsBean);
        if (addRecordsBean != null) {
            DeviceDataReport.INSTANCE.setLinkId(currentTrainInfoBean.getId()).setPlayTime(nowVideoTime).reportData(addRecordsBean, () -> null, code -> {
                if (code == 500010000) {
                    dealNotSettlement.showResultDialog(DeviceDataReport.INSTANCE.getMSportPrepareId(), "运动已结束,已自动生成报告", () -> {
                        finish();
                        return null;
                    });
                } else if (code == 400) {
                    CommonContextUtilsKt.toast("系统异常，请重试！");
                    LogExtKt.logE("/sport/training-record/detail-upload 训练ID为空:" + code);
                    finish();
                }
                return null;
            });
        }
    }

    private String trainId = "";
    private BaseDeviceFunction deviceFunction;

    private boolean isFirstRecords = true;
    /**
     * Written with postValue from the timer thread and read with getValue in the data listener to
     * show calories.
     */
    MutableLiveData<IncrementalBean> mIncrementBean = new MutableLiveData<>();

    /**
     * Marks the screen as finishing, stops device notifications and uploads, then settles only
     * with a course id and nonzero playTime. On success, 103 opens the report; other statuses show
     * the exit-reason dialog for non-activity courses and otherwise close. Failure codes pick a
     * result dialog, a toast, the report page or onFail; the player is paused while settlement
     * runs.
     */
    public void endTrainRecords(int status) {
        isFinishActivity = true;
        if (deviceFunction != null) {
            deviceFunction.setNotifyData(false);
        }
        stopReportTimer();
        setPlaytime();
        if (!course.getId().isEmpty() && playTime != 0) {
            presenter.addTrainPlanRecords(course.getId());
            DeviceDataReport.INSTANCE.courseEndSettlement(0, bean -> {
                if (status == 103) {
                    if (bean != null)
                        foodKcal(bean.getTrainingRecordId(), bean.getFoodCalorieMappingDTO());
                } else {
                    if (dialogReturnReason != null && bean != null && (course.getCourseActivityPO() == null || course.getCourseActivityPO().isActivity() == 0)) {
                        dialogReturnReason.setTrainId(bean.getTrainingRecordId());
                        dialogReturnReason.setFood(bean.getFoodCalorieMappingDTO());

                        dialogReturnReason.show();
                    } else {
                        finish();
                    }
                }
                return null;
            }, code -> {
                if (500010000 == code) {
                    dealNotSettlement.showResultDialog(DeviceDataReport.INSTANCE.getMSportPrepareId(), "运动已结束，已自动生成报告", () -> {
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
                } else {
                    if (status == 103) {
                        onFail("endTrainRecords");
                    } else {
                        onFail("unFinishTrainRecords");
                    }
                }
                return null;
            });
            aliyunRenderView.pause();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same exit rules as the on-screen return button.
        setActivityReturnBack();
    }

    /**
     * Stores trainId so a later back press goes straight to the report, then opens it.
     */
    public void foodKcal(String trainId, DeviceTrainEndNewBean.FoodCalorieMappingDTO foodCalorieMappingDTO) {
        if (foodCalorieMappingDTO == null) {
            finish();
        }
        this.trainId = trainId;
        intentWebView(trainId);
    }


    /**
     * Activity courses warn about score: below two-thirds of the course, for example 1200 s of a
     * 30-minute course, the message says leaving scores nothing. Without a record they close
     * directly unless the course is not connectable and shows device data. Non-activity courses
     * with a known trainId reopen the report; otherwise they close directly unless a record exists
     * or the same device-data case applies.
     */
    private void setActivityReturnBack() {
        // 活动训练
        if (course.getCourseActivityPO() != null && course.getCourseActivityPO().isActivity() != 0) {
            int minTime = (course.getCourseTime() * 60) * 2 / 3;
            setPlaytime();
            if (course.getCourseActivityPO().isActivity() == 1 && playTime < minTime) {
                sportDialog.setContent("现在退出不计得分喔，再坚持一下！");
            } else {
                sportDialog.setContent("再练一会得分更高喔，现在放弃太可惜啦");
            }
            if (addRecordsBean == null && (course.isSupportConnection() != 0 || equipmentInfoBean == null || !equipmentInfoBean.isShowDeviceData())) {
                finish();
            } else {
                sportDialog.show();
            }
            return;
        }
        else if (!TextUtils.isEmpty(trainId)) {
            intentWebView(trainId);
            return;
        } else {
            if (addRecordsBean == null) {
                if (course.isSupportConnection() == 0 && (equipmentInfoBean != null && equipmentInfoBean.isShowDeviceData()))
                    sportDialog.show();
                else finish();

            } else {
                sportDialog.show();
            }
            return;

        }
    }

    /**
     * Picks the device handler for the equipment type and registers connect, data and status
     * listeners, then binds the handler to this lifecycle.
     */
    public void initConfig() {
        deviceFunction = BluetoothUtilsKt.getDeviceFunction(equEquipmentTypeId);
        // On connect, takes the connected device bean, asks for its config only before the first
        // record, and resets isFirstPause. On disconnect, shows a reconnect dialog built once;
        // declining pauses the video only for type "2", and accepting opens the device list.
        deviceFunction.registerConnectListener((deviceName, status) -> {
            if (status) {
                devicePropertyBean = BluetoothManager.INSTANCE.getConnectBean(equEquipmentTypeId, true);
                if (addRecordsBean == null) {
                    presenter.getDeviceLiveConfig(equEquipmentTypeId, devicePropertyBean.getName());
                }
                isFirstPause = true;
                if (!TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon()) && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon())) {
                    Glide.with(this).load(liveEquipmentIconBean.getBrightIcon()).into(connect_blue_tv);
                } else
                    connect_blue_tv.setImageResource(R.mipmap.icon_toggle_on);
            } else {
                devicePropertyBean.setConnect(false);
                if (dialogReconnect == null) {
                    dialogReconnect = new DialogNetWork.Builder().setContent("设备断开连接,是否重新连接!").setReturn("暂不连接").setContinue("重新连接").Build(this, new DialogOnclickListener() {
                        @Override
                        public void Cancel() {
                            if (equEquipmentTypeId.equals("2")) {
                                aliyunRenderView.pause();
                                cb_play_status.setChecked(false);
                            }
                        }

                        @Override
                        public void Affirm() {
                            goDeviceList();
                            dialogReconnect.dismiss();
                        }
                    });
                }
                if (!TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon())) {
                    Glide.with(this).load(liveEquipmentIconBean.getDarkIcon()).into(connect_blue_tv);
                } else
                    connect_blue_tv.setImageResource(R.mipmap.icon_toggle);

                dialogReconnect.show();
            }
            return null;
        });
        // Keeps the latest record. The first record with a positive device time empties earlier
        // data, pauses notifications for 1500 ms (type "10" also resets its model), then restarts
        // writing for types "1", "5" and "6" and, for connectable courses, starts the upload
        // timer.
        deviceFunction.registerDataListener(addRecordsBean -> {
            this.addRecordsBean = addRecordsBean;
            if (addRecordsBean.getDeviceTime() > 0) {
                deviceTimestamp = System.currentTimeMillis();
                this.addRecordsBean.setTimestamp(System.currentTimeMillis());
                //发送一次空数据
                if (isFirstRecords) {
                    isFirstRecords = false;
                    //添加数据之前首次先清空上一次数据
                    DeviceDataReport.INSTANCE.emptyTrainData(addRecordsBean, () -> {
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setStatus(200);
                        baseResponse.setModel(104);
                        onSucceed(baseResponse);
                        return null;
                    }, () -> {
                        onFail("BEFORE_TRAIN_RECORDS");
                        return null;
                    });
                    // 暂停数据通知，1.5秒后恢复
                    deviceFunction.setNotifyData(false);
                    if (equEquipmentTypeId.equals("10"))
                        deviceFunction.setDeviceModel(0, 0, () -> null);
                    mHnadler.postDelayed(() -> {
                        deviceFunction.setNotifyData(true);
                        switch (equEquipmentTypeId) {
                            case "1":
                            case "5":
                            case "6":
                                deviceFunction.startWrite(false);
                        }

                    }, 1500);

                    if (course.isSupportConnection() == 1) {
                        stopReportTimer();
                        // Uploads start 2 s after the first record and repeat every second.
                        // interval runs on the computation scheduler, hence postValue. The timer
                        // is stopped by stopReportTimer (also called from onDestroy), not by
                        // compositeDisposable.
                        addReportDisposable = Observable.interval(2, 1, TimeUnit.SECONDS).subscribe(aLong -> {
                            DeviceDataReport.INSTANCE.onLoopData(addRecordsBean);
                            mIncrementBean.postValue(DeviceDataReport.INSTANCE.getMIncrementalBean());
                            addTrainRecords(74);
                        });
                    }
                    LogExtKt.logD("course.getIsSupportConnection() = " + course.isSupportConnection() + " course = \n" + course.toString());
                }
            }
            // Calories come from the last posted increment, so they lag the upload timer; spm and
            // drag come straight from this record.
            if (mIncrementBean != null && mIncrementBean.getValue() != null) {
                tv_sport_kacal.setText(Utils.getFloat(mIncrementBean.getValue().getMKcal()));
            }
            tv_sport_rate.setText(Utils.hasValue(addRecordsBean.getSpm()));
            tv_sport_drag.setText(Utils.hasValue(addRecordsBean.getDrag()));

            return null;
        });

        // Device events drive playback without sending device control back (isChangeStart false).
        // A pause before any running event on a link with a minimum target only turns off
        // resistance, and finish ends the session (107) only after records have begun.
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
                if (isFirstPause && currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0) {//课程开始时暂停，先关闭阻力
                    deviceFunction.onDeviceControl(false);
                } else
                    setLiveStatus(false, false);
                isFirstPause = false;
            }

            @Override
            public void onFinish(boolean hasRecord) {
                if (!isFirstRecords) {
                    endTrainRecords(107);
                    CommonContextUtilsKt.toast("运动已结束!");
                }
                if (isFirstPause && currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0)
                    deviceFunction.onDeviceControl(false);
                isFirstPause = false;
            }

            @Override
            public void onCountTime() {

            }

            @Override
            public void onAwait() {

            }

            @Override
            public void onSlowDown() {

            }

        });
        // Lets the device handler follow this activity's lifecycle events.
        getLifecycle().addObserver(deviceFunction);
    }

    /**
     * Live courses ignore taps here. Two taps within 300 ms on a video that has started, for
     * example at t and t+250 ms, toggle play and pause.
     */
    public void videoPlayStatus() {
        if (!isVideo) {
            return;
        }
        long mCurTime1 = mCurTime;
        mCurTime = System.currentTimeMillis();
        if (mCurTime - mCurTime1 < 300 && nowVideoTime > 0 && isVideo) {
            setLiveStatus(!cb_play_status.isChecked(), true);
        } else {
            if (live_rl.getVisibility() == View.VISIBLE && (mCurTime - clickTime > 300)) {
                clickTime = mCurTime;
            }
        }

    }

    /**
     * Only recorded videos can be paused. User-driven changes (isChangeStart) also switch device
     * resistance off when pausing and on when playing, but only on links with a minimum target;
     * device-driven calls skip this so commands are not echoed back.
     */
    private void setLiveStatus(boolean isPlay, boolean isChangeStart) {
        if (!isVideo) {
            return;
        }
        if (isPlay) {
            aliyunRenderView.start();
        } else {
            aliyunRenderView.pause();
        }
        cb_play_status.setChecked(isPlay);
        iv_pause.setVisibility(isPlay ? View.GONE : View.VISIBLE);
        if (isChangeStart) {
            if (currentTrainInfoBean != null && currentTrainInfoBean.getMinNum() > 0) {
                deviceFunction.onDeviceControl(!isPlay);
            }
        }
    }


    /**
     * Opens the device list for this equipment type.
     */
    private void goDeviceList() {
        RouterConstant.RouterDeviceSportListActivity deviceSportListActivity = new RouterConstant.RouterDeviceSportListActivity();
        deviceSportListActivity.go(this, equEquipmentTypeId, true, false);
    }

    /**
     * Idempotent; a null field means no timer is running.
     */
    private void stopReportTimer() {
        if (addReportDisposable != null) {
            addReportDisposable.dispose();
            addReportDisposable = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Control is restored before starting so the resulting state change re-checks the box.
        controlTreadmill = true;
        aliyunRenderView.start();
    }

    @Override
    protected void onPause() {
        // Cleared before pausing so that the pause from leaving the screen leaves the checkbox as
        // the user set it.
        controlTreadmill = false;
        aliyunRenderView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopReportTimer();
        if (netWorkSpeedUtils != null) {
            netWorkSpeedUtils.stopShowNetSpeed();
        }
        DeviceDataReport.INSTANCE.clear();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (course != null && !TextUtils.isEmpty(course.getId()) && playTime > 0) {
            presenter.closeCoursePlayer(course.getId(), playTime, isVideo ? 2 : 1, 1);
        }
        if (sportDialog != null) {
            sportDialog.dismiss();
        }
        if (dialogReconnect != null) {
            dialogReconnect.dismiss();
        }
        if (dialogReturnReason != null && dialogReturnReason.isShowing()) {
            dialogReturnReason.dismiss();
        }
        if (service != null) {
            try {
                stopService(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
        super.onDestroy();
    }

}
