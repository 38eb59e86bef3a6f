/*
 * Plays one course video stream in full screen with the Aliyun player while a fitness device's
 * live data is shown over it, and ends the session with a training report. initUi reads the course
 * Records from the intent, sets up the player and its listeners, and picks which sport panels to
 * show from the equipment type; initData then binds the device function for that type through
 * initConfig. Device status callbacks start and pause the video, and data callbacks store the
 * latest sample in addRecordsBean, which also decides whether leaving asks for confirmation.
 * Presenter answers come back through onSucceed and onFail, keyed by model code or message string.
 * endTrainRecords needs modelId from the config answer; answer 103 opens the training detail page
 * and closes the screen.
 */
package uni.UNIE7FC6F0.view.video;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.cc.control.BaseDeviceFunction;
import com.cc.control.BluetoothManager;
import com.cc.control.DeviceOtherFunction;
import com.cc.control.DeviceStatusListener;
import com.cc.control.bean.DeviceNotifyBean;
import com.cc.control.bean.DevicePropertyBean;
import com.cc.control.bean.DeviceTrainBO;
import com.cc.control.protocol.BluetoothUtilsKt;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.CourseTrainBean;
import com.evvevik.common.bean.HeartRateWarningBean;
import com.evvevik.common.bean.LiveActionBean;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.config.HeartRateProtectionScene;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.interfaces.RateWarningListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.NetworkType;
import com.evvevik.common.utils.NetworkUtil;
import com.evvevik.common.utils.RateWarningManager;
import com.evvevik.common.utils.ShareUtil;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.common.view.HeartRateProtectionFragment;
import com.evvevik.device.bean.DeviceTrainEndBean;
import com.v.log.util.LogExtKt;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.LiveEquipmentIconBean;
import uni.UNIE7FC6F0.bean.course.LiveCourseConfigBean;
import uni.UNIE7FC6F0.dialog.DialogAlivcShowMore;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.MMLoading;
import uni.UNIE7FC6F0.dialog.ToastDialog;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;

import yd.superplayer.bean.QualityItem;
import yd.superplayer.widget.AliyunRenderView;

/**
 * 直播播放
 */
public class LiveVideoActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {
    private final String TAG = LiveVideoActivity.class.getSimpleName();
    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.cb_play_status)
    CheckBox cb_play_status;

    @BindView(R.id.video_share_iv)
    ImageView video_share_iv;

    @BindView(R.id.fl_definition)
    FrameLayout fl_definition;

    @BindView(R.id.tv_definition)
    TextView tv_definition;

    @BindView(R.id.fl_live_return)
    FrameLayout fl_live_return;

    @BindView(R.id.connect_blue_iv)
    ImageView connect_blue_iv;

    @BindView(R.id.iv_tv_projection)
    ImageView iv_tv_projection;

    @BindView(R.id.video_progress)
    ProgressBar video_progress;

    @BindView(R.id.live_video)
    AliyunRenderView live_video;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;

    @BindView(R.id.rl_live_video)
    RelativeLayout rl_live_video;
    @BindView(R.id.live_finish_rl)
    RelativeLayout live_finish_rl;
    @BindView(R.id.ll_video_title)FrameLayout ll_video_title;
    @BindView(R.id.ll_sport)RelativeLayout ll_sport;
    @BindView(R.id.ll_sport_num)LinearLayout ll_sport_num;
    @BindView(R.id.ll_sport_rate)LinearLayout ll_sport_rate;
    @BindView(R.id.ll_sport_speed)FrameLayout ll_sport_speed;
    @BindView(R.id.ll_sport_drag)FrameLayout ll_sport_drag;
    @BindView(R.id.ll_sport_slope)LinearLayout ll_sport_slope;
    @BindView(R.id.ll_sport_distance)LinearLayout ll_sport_distance;
    @BindView(R.id.tv_sport_kacal)TextView tv_sport_kacal;

    @BindView(R.id.rl_video_time)
    RelativeLayout rl_video_time;
    @BindView(R.id.tv_sport_speed)
    TextView tv_sport_speed;
    @BindView(R.id.label_sport_rate)
    TextView label_sport_rate;
    @BindView(R.id.tv_sport_rate)
    TextView tv_sport_rate;
    @BindView(R.id.tv_sport_drag)
    TextView tv_sport_drag;
    @BindView(R.id.tv_sport_distance)
    TextView tv_sport_distance;
    @BindView(R.id.tv_sport_time)
    TextView tv_sport_time;
    @BindView(R.id.tv_sport_num)
    TextView tv_sport_num;
    @BindView(R.id.tv_sport_slope)
    TextView tv_sport_slope;
    /**
     * Last playback position in ms, taken from CurrentPosition info events. It is used to resume
     * after prepare, and in whole seconds for the end report and closeCoursePlayer.
     */
    private long nowTime = 0;
    /**
     * Stays 0 until the player is prepared, so position updates return early before then.
     */
    private long duration;//当前视频总时长
    /**
     * Created in initData; runnable and the tap handler both post to it, so they need initData to
     * have run.
     */
    private Handler handler;
    /**
     * Exit confirmation: the Cancel callback dismisses and ends the training report, Affirm only
     * dismisses and keeps training.
     */
    private DialogNetWork sportDialog;
    private final boolean connect = true;
    /**
     * Makes sure the near-end toast is shown once per screen.
     */
    private boolean hasToastTenTip = false;
    /**
     * Empty until initUi copies it from Records. It selects the sport panels, the device function
     * and the device list.
     */
    private String equEquipmentTypeId = "";
    private String equEquipmentName = "";//设备名称

    /*******************************数据***********************************/


    private LiveActionBean.Records records;
    /**
     * Rendition now playing; replaced when another definition is picked, and read to refresh the
     * definition label.
     */
    private CourseDetailBean.VideosDTO currentVideoDTO; // 视频


    /*******************************设备连接***********************************/

    private BaseDeviceFunction deviceFunction = new DeviceOtherFunction();
    /**
     * Replaced with the BluetoothManager bean on connect; isConnect() gates warning dialogs,
     * device control and the icon choice.
     */
    private DevicePropertyBean devicePropertyBean = new DevicePropertyBean();
    /**
     * True until the first pause or finish callback after a connect; that first one sends
     * onDeviceControl(false) to the device instead of pausing the video. It is reset to true on
     * every reconnect.
     */
    boolean isFirstPause = true;
    /**
     * Cleared by the first onRunning, so onFinish only ends the records once the device has
     * actually run.
     */
    private boolean isFirstRecords = true;

    /*******************************上报数据***********************************/
    private DeviceTrainBO addRecordsBean;//上报记录
    private long deviceTimestamp = 0;//设备的运动时长
    /**
     * Set by answer 48; its bright and dark icon URLs are used only when both are non-empty.
     */
    private LiveEquipmentIconBean liveEquipmentIconBean;

    private Disposable addReportDisposable;
    /**
     * Auto-hide task: hides the title bar and the time bar and shows the sport panel again, except
     * for type "9", whose panel stays hidden.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tap replaces the pending copy of this runnable, so the overlays hide once,
            // 3 s after the last tap.
            handler.removeCallbacks(runnable);
            ll_video_title.setVisibility(View.INVISIBLE);
            rl_video_time.setVisibility(View.INVISIBLE);
            if(!equEquipmentTypeId.equals("9")){
                ll_sport.setVisibility(View.VISIBLE);
            }
        }

    };

    private final Map<String, Object> reportRecodes = new HashMap<>();
    /**
     * Set from the config's isClean == 1 and passed to writeClear.
     */
    private boolean canClean = false; //是否可以触发阻力清零指令

    /**
     * Empty until the config answer; while empty, endTrainRecords closes the screen without
     * sending an end report.
     */
    private String modelId = "";
    private boolean isElectromagnetic = false;// 是否是电磁控

    /********************************窗口*******************************/
    private long clickTime = 0;
    /**
     * Time of the previous tap on the video area, used for double-tap detection.
     */
    private long mCurTime = 0;
    /**
     * Created lazily by showLoading, so the other code checks it for null before dismissing.
     */
    private MMLoading mmLoading; // 视频加载框
    /**
     * Built together with mTrackInfoView on the first definition tap and reused after that.
     */
    private DialogAlivcShowMore showMoreDialog;
    private TrackInfoView mTrackInfoView;

    /**
     * Holds the url and id sent to shareDrill; answer 23 caches shareUrl so later taps share
     * without a request.
     */
    private final HashMap<String,Object> shareMap = new HashMap<>();//分享需要的数据
    private String shareUrl = "";

    public static void startLiveActivity(Context context, LiveActionBean.Records data) {
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_live_video;
    }

    @Override
    protected void initUi(View view) {
        // Closes at once if the intent has no Records, no equipment type or no video. The video
        // list must be non-empty because get(0) below reads it.
        records = getIntent().getParcelableExtra("data");
        if (records == null || records.getEquipTypeId().isEmpty() || records.getVideoInfo().isEmpty()) {
            finish();
            return;
        }
        DisplayUtil.hideNavigation(this);
        setScreenOrientation();
        StatusBarUtil.setFullScreen(getWindow());
        setClickTime = 100;
        // Confirmation dialog built once and shown from the return button and onBackPressed.
        sportDialog = new DialogNetWork.Builder()
                .setContent("确定退出训练,不在坚持一会吗?")
                .setContinue("再练一会")
                .setReturn("结束训练")
                .Build(this, new DialogOnclickListener() {
                    @Override
                    public void Cancel() {
                        sportDialog.dismiss();
                        endTrainRecords();
                    }

                    @Override
                    public void Affirm() {
                        sportDialog.dismiss();
                    }
                });
        // The heart rate fragment is declared in the layout; once its rate view exists, the view
        // is given a dark skin and registered with RateWarningManager.
        HeartRateProtectionFragment fragment = getHeartRateProtectionFragment();
        fragment.setClassName(getClass().getName());
        fragment.setProtectionScene(HeartRateProtectionScene.LIVE_COURSE);
        fragment.setLegacyHostOffset(85f, 0f);
        fragment.doOnDeviceRateViewReady(view1 -> {
            view1.setHeartDialogDarkSkin();
            RateWarningManager.getInstance().setRateView(view1, false, this, equEquipmentTypeId);
            return Unit.INSTANCE;
        });

        // Warning dialogs are allowed only while a device is connected, and the device control
        // path runs only when connected as well.
        RateWarningManager.getInstance().addRateWarningListener(new RateWarningListener() {
            @Override
            public boolean onDialogShow() {
                return devicePropertyBean.isConnect();
            }

            @Override
            public void isToastControl() {
                if (!devicePropertyBean.isConnect()) {
                    return;
                }
                rateWarningDeviceControl();
            }

            @Override
            public void onDialogAffirm() {
            }

            @Override
            public void onDialogCancel() {

            }

        });
        // 视频播放
        live_video.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        // The first entry of the video list is the starting rendition, and its definition fills
        // the label.
        currentVideoDTO = records.getVideoInfo().get(0); // 获取第一个视频
        QualityItem qualityItem = QualityItem.getItem(LiveVideoActivity.this, currentVideoDTO.getDefinition(), false);
        tv_definition.setText(qualityItem.getName());
        title_tv.setText(records.getTitle());
        equEquipmentTypeId = records.getEquipTypeId();
        shareMap.put("url", AppConstant.INSTANCE.getURL_COURSE_DETAILS());
        shareMap.put("id", records.getId());
        // Adjusts the sport panels per equipment type, and any other type keeps the layout
        // defaults. Type "9" hides the whole panel, and runnable and the tap toggle keep it
        // hidden.
        switch (equEquipmentTypeId) {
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
            case "9":
                ll_sport.setVisibility(View.GONE);
                break;
            case "10":
                ll_sport_distance.setVisibility(View.GONE);
                ll_sport_num.setVisibility(View.VISIBLE);
                ll_sport_drag.setVisibility(View.GONE);
                ll_sport_rate.setVisibility(View.GONE);
                break;
        }
        equEquipmentName = records.getEquipName();
        // The source and config are set before prepare(); playback itself starts in the prepared
        // listener.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(currentVideoDTO.getUrl());
        live_video.setDataSource(urlSource);
        PlayerConfig playerConfig = live_video.getPlayerConfig();
//      最大缓冲时长，要大于起播缓冲时间。单位: ms
        playerConfig.mMaxDelayTime = 1000;
//        高缓冲时间。当缓冲区时长达到这个值时，结束buffering，开始播放。单位: ms
        playerConfig.mHighBufferDuration = 1000;
//        起播缓冲时间。开始播放(或seek完成)时需要缓冲的时间。单位: ms
        playerConfig.mStartBufferDuration = 1000;
//      设置网络超时时间（网络连接超时时间和HTTP连接的超时时间）。单位: ms
        playerConfig.mNetworkTimeout = 15000;
//        完全断网情况下重试的次数
        playerConfig.mNetworkRetryCount = 2;
        live_video.setPlayerConfig(playerConfig);
        live_video.setKeepScreenOn(true);
        live_video.prepare();//准备视频
        live_video.setOnSeekCompleteListener(() -> {//当Seek完成回调。
            mmLoading.dismiss();
            QualityItem item = QualityItem.getItem(LiveVideoActivity.this, currentVideoDTO.getDefinition(), false);
            tv_definition.setText(item.getName());
        });
        // Resumes from nowTime when it is past 3 s, for example 45000 seeks to 45 s and the
        // seek-complete listener hides the loader. Otherwise the loader is hidden here. The video
        // is started in both cases.
        live_video.setOnPreparedListener(() -> {
            if (live_video == null) {
                return;
            }
            // Warns once per prepare when the network is 3G or 4G.
            if (NetworkUtil.getNetworkType(this).equals(NetworkType.NETWORK_4G) || NetworkUtil.getNetworkType(this).equals(NetworkType.NETWORK_3G)) {
                CommonContextUtilsKt.toast(getResources().getString(R.string.network_4g));
            }
            if (mmLoading != null) {
                QualityItem qualityInfo = QualityItem.getItem(LiveVideoActivity.this, currentVideoDTO.getDefinition(), false);
                tv_definition.setText(qualityInfo.getName());
                mmLoading.dismiss();
            }
            duration = live_video.getDuration();//获取视频总时长
            if (nowTime > 3000) {
                live_video.seekTo(nowTime, IPlayer.SeekMode.Accurate);//播放已播放的时长
            } else {
                if (mmLoading != null)
                    mmLoading.dismiss();
            }
            live_video.start();//开始视频播放
        });
        // 设置窗口的变化模式
        live_video.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        // Progress runs from 0 to 1000, so it is per-mille of the duration.
        video_progress.setMax(1000);
        live_video.setOnInfoListener(bean -> {
            if (bean.getCode().equals(InfoCode.BufferedPosition)) {//边播边存的缓存
                if (video_progress == null)
                    return;
                // Buffered position as per-mille, for example 30000 ms buffered of 600000 ms gives
                // 0.05, which becomes 50.
                float curProgress = (float) (bean.getExtraValue() * 1.0 / duration);
                int progress = (int) (curProgress * 1000);
                video_progress.setSecondaryProgress(progress);
            }
            if (bean.getCode().equals(InfoCode.CurrentPosition)) {//获取当前播放的位置
                if (duration <= 0 || video_progress == null)
                    return;
                // Fires once when fewer than 10 s remain, for example after 590000 ms of a 600000
                // ms video.
                if (bean.getExtraValue() > duration - 10000 && !hasToastTenTip) {//视频播放完成前十秒
                    hasToastTenTip = true;
                    CommonContextUtilsKt.toast("视频即将播放结束");
                }
                nowTime = bean.getExtraValue();

                float curProgress = (float) (bean.getExtraValue() * 1.0 / duration);
                int progress = (int) (curProgress * 1000);
                // Builds "mm:ss/mm:ss" from whole seconds; the double-tap check compares against
                // "00:00/00:00".
                String time =   DateUtil.secondToMS(bean.getExtraValue()/1000)
                        + "/" +
                        DateUtil.secondToMS(duration/1000);
                video_progress.setProgress(progress);
                tv_video_time.setText(time);
            }
        });
        // Hides the loader if it exists and refreshes the definition label from currentVideoDTO.
        live_video.setOnSeekCompleteListener(() -> {
            if (mmLoading != null) {
                mmLoading.dismiss();
            }
            QualityItem qualityInfo = QualityItem.getItem(LiveVideoActivity.this, currentVideoDTO.getDefinition(), false);
            tv_definition.setText(qualityInfo.getName());
        });
        // Reaching the end of the video ends the training the same way the exit dialog does.
        live_video.setOnCompletionListener(this::endTrainRecords);

        // Only the loading timeout gets handled; the player then reloads the same source.
        live_video.setOnErrorListener(this::setPlayErrorListener);
        fl_live_return.setOnClickListener(this);
        rl_live_video.setOnClickListener(this);
        connect_blue_iv.setOnClickListener(this);
        iv_tv_projection.setOnClickListener(this);
        fl_definition.setOnClickListener(this);
        video_share_iv.setOnClickListener(this);
        cb_play_status.setOnClickListener(this);
        // Requests the equipment icon and the course play info; the answers arrive in onSucceed.
        presenter.getEquipmentLiveIcon(records.getEquipTypeId());
        presenter.getCoursePlayInfo(records.getId(), 2, "");
    }

    private HeartRateProtectionFragment getHeartRateProtectionFragment() {
        return (HeartRateProtectionFragment) getSupportFragmentManager().findFragmentById(R.id.heartRateProtectionFragment);
    }

    private String getRateWarningTips() {
        String tips = "速度";
        switch (equEquipmentTypeId) {
            case "1":
            case "6":
            case "5":
                tips = "阻力";
                break;
            case "2":
                tips = "速度";
                break;
        }
        return tips;
    }

    private String getNormalRateTips() {
        String tips = "踏频";
        switch (equEquipmentTypeId) {
            case "5":
                tips = "浆频";
                break;
            case "2":
                tips = "速度";
                break;
            case "6":
                break;
        }
        return tips;
    }

    /**
     * 播放出错回调，加载超时时重新加载
     *
     * @param errorInfo 播放器提供的
     */
    private void setPlayErrorListener(ErrorInfo errorInfo) {
        // Other error codes are not handled here.
        if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
            CommonContextUtilsKt.toast("当前网络状况不佳，请检查一下网络配置");
            live_video.reload();//重新加载
        }
    }

    @Override
    protected void initData() {
        // initConfig picks the device function from equEquipmentTypeId, so it must run after
        // initUi has set it.
        super.initData();

        initConfig();
        if (records != null)
            presenter.getEquipmentLiveIcon(records.getEquipTypeId());
        // Sends the type and the current bean's name; the same request is repeated on connect
        // while no device data has arrived.
        presenter.getDeviceLiveConfig(equEquipmentTypeId, devicePropertyBean.getName());
        handler = new Handler();
        // First auto-hide of the overlays, 3 s after start.
        handler.postDelayed(runnable, 3000);
    }

    /**
     * 上报设备直播上报数据
     */
    public void addTrainRecords(int type) {
        LogExtKt.logD( "equEquipmentTypeId：" + equEquipmentTypeId + "\t" + "trainType:" + type + "modelId:" +modelId,TAG);
        if (addRecordsBean != null) {
            addRecordsBean.setEnergy(Utils.Float(addRecordsBean.getEnergy(), 1));
            addRecordsBean.setPower((int) Utils.getFloat2(addRecordsBean.getPower()));
            addRecordsBean.setDeviceTimestamp(deviceTimestamp);
            DeviceNotifyBean deviceNotifyBean = new DeviceNotifyBean(0, 2, equEquipmentTypeId, modelId, "", 0, addRecordsBean);
            presenter.addTrainRecords(deviceNotifyBean, type);
        }
    }

    /**
     * 结束上报记录
     */
    public void endTrainRecords() {
        // With no modelId it just closes. Otherwise it stops data notifications and posts the end
        // report with playTime in whole seconds, for example nowTime 125500 sends 125. Answer 103
        // opens the detail page, and failure "endTrainRecords" closes the screen.
        stopReportTimer();
        HashMap<String , Object> map = new HashMap<>();
        if(modelId.isEmpty()){
            finish();
            return;
        }
        stopReportTimer();
        if (deviceFunction != null) {
            deviceFunction.setNotifyData(false);
        }
        map.put("type", 2);
        map.put("equipmentId", equEquipmentTypeId);
        map.put("modelId", modelId);
        map.put("trainingType", 0);
        map.put("playTime",nowTime / 1000);
        presenter.endTrainRecords(map,103);
    }

    /**
     * 请求失败回调
     *
     * @param msg
     */
    @Override
    public void onFail(String msg) {
        // Failures arrive as message strings. Known keys are handled quietly and anything else is
        // shown as a toast.
        switch (msg) {
            case "TARGET_TRAIN":
                break;
            case "endTrainRecords":
                finish();
                break;
            case "BEFORE_TRAIN_RECORDS":
                // Clears the device with canClean even when this request fails, the same as answer
                // 104.
                deviceFunction.writeClear(canClean, null);
                break;
            default:
                CommonContextUtilsKt.toast(msg);
                break;
        }
    }

    /**
     * @param baseResponse 网络请求返回结果
     */
    @Override
    public void onSucceed(BaseResponse baseResponse) {
        // Dispatches on the model code; a non-200 status only handles 103, by closing, and 104, by
        // clearing the device.
        if(baseResponse.getStatus() == 200) {
            switch (baseResponse.getModel()) {
                case 19: {
                    LiveCourseConfigBean data = (LiveCourseConfigBean) baseResponse.getData();
                    LiveCourseConfigBean.EquipModelInfoDTO equipModelInfo = data.getEquipModelInfo();
                    // The model id enables the end report; the clean flag and the electromagnetic
                    // flag set how the device is controlled.
                    modelId = equipModelInfo.getId();
                    canClean = equipModelInfo.getIsClean() == 1;
                    isElectromagnetic = equipModelInfo.getIsElectromagneticControl() != 0;
                    RateWarningManager.getInstance().deviceIsElectromagnetic(isElectromagnetic);
                    if (equEquipmentTypeId.equals("5")) {//划船机的时候，阻力显示与否来判断
                        ll_sport_drag.setVisibility(equipModelInfo.getShowResistance() == 1 ? View.VISIBLE : View.GONE);
                    }
                }
                break;
                case 104:
                    deviceFunction.writeClear(canClean, null);
                    break;
                case 103:
                    // Opens the training detail web page with the trainId and equipment name, then
                    // closes this screen.
                    DeviceTrainEndBean data = (DeviceTrainEndBean) baseResponse.getData();
                    reportRecodes.put("url", AppConstant.INSTANCE.getURL_SHARE_TRAINING_DETAILS());
                    reportRecodes.put("id", baseResponse.getData());
                    WebBean webBean = new WebBean(data.getTrainId(), AppConstant.INSTANCE.getURL_SHARE_TRAINING_DETAILS(), equEquipmentName, true);
                    webBean.setNew(true);
                    new RouterConstant.AWebViewActivity().go(this, webBean);
                    finish();
                    break;
                case 319:
                    // Stored app-wide in CommonApp.
                    HeartRateWarningBean wearDeviceWarningBean = (HeartRateWarningBean) baseResponse.getData();
                    CommonApp.instance.setRateWarningBean(wearDeviceWarningBean);
                    break;
                case 48:
                    liveEquipmentIconBean = (LiveEquipmentIconBean) baseResponse.getData();
                    // Icon follows the connection state at the time the answer arrives.
                    Glide.with(this).load(devicePropertyBean.isConnect() ? liveEquipmentIconBean.getBrightIcon() : liveEquipmentIconBean.getDarkIcon()).into(connect_blue_iv);
                    break;
                case 35:
                    CourseTrainBean courseTrainBean = (CourseTrainBean) baseResponse.getData();
                    // Last play time in seconds, offered as a resume point.
                    showLastPlayTimeDialog(courseTrainBean.getPlayTime());
                    break;
                case 23:
                    // Caches the share URL and shares at once.
                    shareUrl = (String) baseResponse.getData();
                    dialogShow();
                    break;
            }
        }else {
            switch (baseResponse.getModel()) {
                case 103:
                    finish();
                    break;
                case 104:
                    deviceFunction.writeClear(canClean, null);
                    break;
            }
        }
    }

    private void showLastPlayTimeDialog(int playTime) {
        // videoDuration must parse as whole minutes, and resuming is offered only between 15% and
        // 85% of it. For example 40 min is 2400 s, so the bounds are 360 and 2040; playTime 1000
        // is offered, and confirming seeks to 1000000 ms.
        if(playTime > (int) (Integer.parseInt(records.getVideoDuration())*60*0.15) && playTime < (int) (Integer.parseInt(records.getVideoDuration())*60*0.85)){
            ToastDialog toastDialog = new ToastDialog.Builder()
                    .setContent(playTime)
                    .Build(this, () -> live_video.seekTo(playTime * 1000, IPlayer.SeekMode.Accurate));
            toastDialog.show();
        }
    }

    /**************************MVP回调*****************************************************************/

    protected void showLoading() {
        // Built once and reused; it is shown while a definition switch loads.
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(this)
                    .setShowMessage(false)
                    .setCancelable(false)
                    .setCancelOutside(true)
                    .create();
        }
        mmLoading.show();
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.connect_blue_iv:
                // When connected it only confirms with a toast; otherwise it opens the device list
                // for this type.
                if (devicePropertyBean.isConnect()) {
                    CommonContextUtilsKt.toast("已连接设备,开始你的训练吧！");
                } else {
                    goDeviceList();
                }
                break;
            case R.id.iv_tv_projection:
                new RouterConstant.AWebViewActivity().go(this, new WebBean(AppConstant.INSTANCE.getURL_VIDEO_TV(),false));
                break;
            case R.id.fl_live_return:
                // Confirms only once device data has arrived; before that it closes directly.
                if (addRecordsBean != null) {
                    sportDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.fl_definition:
                if (live_video != null) {
                    // The definition view is built once. Picking the current definition is
                    // ignored; any other choice shows the loader, swaps the source and records the
                    // new rendition.
                    if (showMoreDialog == null || mTrackInfoView == null) {
                        showMoreDialog = new DialogAlivcShowMore(this);
                        mTrackInfoView = new TrackInfoView(this);
                        mTrackInfoView.setTrackInfoLists(records.getVideoInfo());
                        mTrackInfoView.setOnDefinitionChangedListener(videosDTO -> {
                            if (live_video == null || videosDTO.getDefinition().equals(currentVideoDTO.getDefinition())) {
                                return;
                            }
                            showLoading();
                            UrlSource changeUrlSource = new UrlSource();
                            changeUrlSource.setUri(videosDTO.getUrl());
                            live_video.updateDataSource(changeUrlSource);
                            showMoreDialog.dismiss();
                            currentVideoDTO = videosDTO;
                        });
                        mTrackInfoView.setCurrentTrackInfo(currentVideoDTO);
                        showMoreDialog.setContentView(mTrackInfoView);
                    }
                    showMoreDialog.show();
                }
                break;
            case R.id.rl_live_video:
                // Two taps under 300 ms apart, for example at 1000 and 1200, toggle playback and
                // the device once the time text is no longer zero. A single tap toggles the
                // overlays, at most once per 300 ms, and restarts the 3 s auto-hide.
                long oldClickTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                if (mCurTime - oldClickTime < 300 && !tv_video_time.getText().equals("00:00/00:00")) {//当视频已准备完成。
                    setLiveStatus(!cb_play_status.isChecked(), true);
                } else {
                    if (view.getVisibility() == View.VISIBLE && mCurTime - clickTime > 300) {//当前View可见时，进行显示与隐藏
                        clickTime = mCurTime;
                        // The sport panel is never shown for type "9".
                        ll_sport.setVisibility(ll_sport.getVisibility() == View.VISIBLE || equEquipmentTypeId.equals("9") ? View.GONE : View.VISIBLE);
                        ll_video_title.setVisibility(ll_video_title.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                        rl_video_time.setVisibility(rl_video_time.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 3000);
                    }
                }
                break;
            case R.id.cb_play_status:
                // The click has already flipped the checkbox, so its new state is the wanted play
                // state.
                setLiveStatus(cb_play_status.isChecked(), true);
                break;
            case R.id.video_share_iv:
                // Fetches a share URL on the first tap; answer 23 then shares.
                if(TextUtils.isEmpty(shareUrl)){
                    presenter.shareDrill(shareMap);
                }else {
                    dialogShow();
                }
                break;

        }

    }

    public void dialogShow() {
        // Shares the course title with the cached URL.
        ShareUtil.INSTANCE.share(this, title_tv.getText().toString(),"",shareUrl,"");
    }


    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the return button: confirm only after device data has arrived.
        if (addRecordsBean != null) {
            sportDialog.show();
        } else {
            finish();
        }
    }

    /*******************************EventBus**************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkStatus(NetworkType type) {
        // Network change events from EventBus, handled on the main thread; mobile data gets a
        // toast.
        if (type.equals(NetworkType.NETWORK_4G) || type.equals(NetworkType.NETWORK_3G)) {
            CommonContextUtilsKt.toast(getResources().getString(R.string.network_4g));
        }
    }

    /*****************************视频播放状态变化**************************************************************/


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if the checkbox says playing. onPause pauses the player without touching
        // the checkbox, so the state survives.
        if (cb_play_status.isChecked()) {
            live_video.start();
        }
    }

    @Override
    protected void onPause() {
        live_video.pause();
        super.onPause();
    }

    /**
     * 切换播放状态
     */
    private void setLiveStatus(boolean check, boolean isControlDevice) {
        // Device control is skipped when the change comes from the device itself, so a device
        // pause or run isn't echoed back to it. The device gets the inverse of check.
        if (check) {
            live_video.start();
        } else {
            live_video.pause();
        }
        cb_play_status.setChecked(check);
        if (isControlDevice) {
            deviceFunction.onDeviceControl(!check);
        }
    }

    public void initConfig() {
        // Replaces the starting function with the one for this equipment type, then registers the
        // connect, data and status listeners on it.
        deviceFunction = BluetoothUtilsKt.getDeviceFunction(equEquipmentTypeId);
        deviceFunction.registerConnectListener((s, connected) -> {
            if (connected) {
                devicePropertyBean = BluetoothManager.INSTANCE.getConnectBean(equEquipmentTypeId, true);
                //在没有接口上报的情况下就去请求上报接口要控制的数据
                if (addRecordsBean == null) {
                    // Without device data yet, the live config is fetched again with the connected
                    // device's name.
                    presenter.getDeviceLiveConfig(equEquipmentTypeId, devicePropertyBean.getName());
                }
                // A fresh connection treats its next pause or finish as the first one again.
                isFirstPause = true;
                // Uses the remote icons only when both URLs are present, otherwise the built-in
                // toggle images.
                if (liveEquipmentIconBean != null && !TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon()) && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon()))
                    Glide.with(this).load(liveEquipmentIconBean.getBrightIcon()).into(connect_blue_iv);
                else
                    connect_blue_iv.setImageResource(R.mipmap.icon_toggle_on);
            } else {
                devicePropertyBean.setConnect(false);
                if (liveEquipmentIconBean != null && !TextUtils.isEmpty(liveEquipmentIconBean.getDarkIcon()) && !TextUtils.isEmpty(liveEquipmentIconBean.getBrightIcon()))
                    Glide.with(this).load(liveEquipmentIconBean.getDarkIcon()).into(connect_blue_iv);
                else
                    connect_blue_iv.setImageResource(R.mipmap.icon_toggle);
            }
            return null;
        });

        // Keeps the sample with its receive time, passes the heart rate to the fragment and fills
        // the metric views. A distance of 0 shows "--".
        deviceFunction.registerDataListener(addRecordsBean -> {
            this.addRecordsBean = addRecordsBean;
            this.addRecordsBean.setTimestamp(System.currentTimeMillis());
            getHeartRateProtectionFragment().showDeviceRate(addRecordsBean.getDeviceRate(), addRecordsBean.getMac(), devicePropertyBean.getName());
            tv_sport_time.setText(DateUtil.secondToMS(addRecordsBean.getDeviceTime()));
            tv_sport_kacal.setText(com.evvevik.common.utils.Utils.getFloat(addRecordsBean.getEnergy()));
            tv_sport_rate.setText(Utils.hasValue(addRecordsBean.getSpm()));
            tv_sport_drag.setText(Utils.hasValue(addRecordsBean.getDrag()));
            tv_sport_distance.setText(addRecordsBean.getDistance() == 0 ? "--" : Utils.getStringM2KM(addRecordsBean.getDistance(),2));
            tv_sport_num.setText(Utils.hasValue(addRecordsBean.getCount()));
            tv_sport_speed.setText(Utils.hasValue(addRecordsBean.getSpeed()));
            tv_sport_slope.setText(Utils.hasValue(addRecordsBean.getGradient()));
            return null;
        });
        deviceFunction.registerStatusListener(new DeviceStatusListener() {
            @Override
            public void onRunning() {
                // The device running starts the video without sending control back, starts writing
                // and starts the heart rate monitor.
                if (live_video != null) {
                    setLiveStatus(true, false);
                }
                isFirstPause = false;
                isFirstRecords = false;
                deviceFunction.startWrite(false);
                RateWarningManager.getInstance().startRateMonitor();

            }

            @Override
            public void onPause() {
                // The first pause after a connect is sent to the device; later pauses pause the
                // video. Either way the heart rate monitor stops.
                if (isFirstPause) {
                    deviceFunction.onDeviceControl(false);
                } else {
                    setLiveStatus(false, false);
                }
                isFirstPause = false;
                RateWarningManager.getInstance().stopRateMonitor();
            }

            @Override
            public void onAwait() {

            }

            @Override
            public void onCountTime() {

            }

            @Override
            public void onFinish(boolean isFinish) {
                // Ends the records only if the device ran during this screen.
                if (!isFirstRecords) {
                    endTrainRecords();
                    CommonContextUtilsKt.toast("运动已结束!");
                }
                if (isFirstPause) {
                    deviceFunction.onDeviceControl(false);
                }
                isFirstPause = false;
            }

            @Override
            public void onSlowDown() {

            }
        });
        // The device function follows this activity's lifecycle, and RateWarningManager uses it
        // for warning control.
        getLifecycle().addObserver(deviceFunction);
        RateWarningManager.getInstance().setBaseFunction(deviceFunction);
    }

    /**
     * 停止上报定时器
     */
    private void stopReportTimer() {
        // Safe to call repeatedly; the reference is cleared after disposing.
        if (addReportDisposable != null) {
            addReportDisposable.dispose();
            addReportDisposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Reports the close position only when at least 1 s has played, for example 7999 ms sends
        // 7.
        if (records != null && !TextUtils.isEmpty(records.getId()) && nowTime / 1000 > 0) {
            presenter.closeCoursePlayer(records.getId(), (int) (nowTime / 1000), 2, 2);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(runnable);
        }
        if (sportDialog != null) {
            sportDialog.dismiss();
        }
        // The player is nulled after release; the null checks in its callbacks and in onResume's
        // path rely on this.
        if (live_video != null) {
            live_video.stop();
            live_video.release();
            live_video = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Clears the shared warning state before the activity goes.
        RateWarningManager.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * 心率预警设备通信
     */
    private void rateWarningDeviceControl() {
        // Needs a connected device and at least one sample before the warning can drive the
        // device.
        if (devicePropertyBean.isConnect() && addRecordsBean != null) {
            RateWarningManager.getInstance().rateWarningDeviceControl(equEquipmentTypeId, isElectromagnetic, addRecordsBean, deviceFunction);
        }
    }

    private void goDeviceList() {
        // Opens the device list filtered to this equipment type.
        new RouterConstant.RouterDeviceSportListActivity().go(this, equEquipmentTypeId, true, false);
    }

}
