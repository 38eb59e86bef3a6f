/*
 * Runs a live treadmill training screen. It connects to the treadmill, and to a heart-rate strap
 * if one is saved, through ClientManager, shows each incoming training record, and uploads the
 * latest record snapshot once a second through TrainRecordsPresenter. Device status events reach
 * infoCallBack and drive the start countdown, the pause state and disconnect handling, while
 * record events reach onReceiveTrainRecords. The first record triggers a start upload (model 104)
 * and a one-second upload interval (model 74). Reaching a time or distance target freezes record
 * handling until the target dialog either continues as a free run (model 105) or ends the session,
 * and a successful end (model 103) opens the result web page. Speed and slope taps are debounced
 * through a 500 ms handler post, and the refresh flag keeps incoming records from overwriting
 * values the user is still changing.
 */
package uni.UNIE7FC6F0.view.equipment.train;

import androidx.core.app.ActivityCompat;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.bean.EndTrainRecordsBean;
import cn.lorlerel.bean.TrainRecordsBean;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.BluetoothCallBack;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.KasLog;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;
import cn.lorlerel.view.HorizontalProgressBarControl;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.EquipmentInfoBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.dialog.AffirmDialog;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.DialogStart;
import uni.UNIE7FC6F0.dialog.DialogTargetFree;
import uni.UNIE7FC6F0.mvp.persenter.TrainRecordsPresenter;
import uni.UNIE7FC6F0.utils.LogUtils;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.views.HeartRateView;

/**
 * Serves as the presenter's view, the source of clicks handled in setOnClick, and the Bluetooth
 * record and status callback, so its fields are read and written from all of these entry points.
 */
public class FreeTreadmillActivity extends BaseActivity<TrainRecordsPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {
    @BindView(R.id.free_time_num)
    TextView free_time_num;//时长
    @BindView(R.id.tv_kacal)
    TextView tv_kacal;//热量
    @BindView(R.id.tv_distance)
    TextView tv_distance;//运动距离
    @BindView(R.id.tv_sum)
    TextView tv_sum;//次数
    @BindView(R.id.tv_target)
    TextView tv_target;//目标 跑步机距离、时间
    @BindView(R.id.progressBar_target)
    HorizontalProgressBarControl progressBar_target;//目标进度
    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;//设备类型信息
    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;
    @BindView(R.id.pause_iv)
    ImageView pause_iv;//暂停
    @BindView(R.id.return_iv)
    ImageView return_iv;//结束训练
    @BindView(R.id.rl_stop_loading)
    RelativeLayout rl_stop_loading;
    @BindView(R.id.iv_stop_loading)
    ImageView iv_stop_loading;
    @BindView(R.id.tv_excesstime)
    TextView tv_excesstime;

    @BindView(R.id.ll_slope)
    LinearLayout ll_slope;
    @BindView(R.id.ll_speed)
    LinearLayout ll_speed;
    @BindView(R.id.ll_timing)
    LinearLayout ll_timing;
    @BindView(R.id.set_slope)
    TextView set_slope;//设置坡度/当前坡度
    @BindView(R.id.iv_down_slope)
    ImageView iv_down_slope;//坡度向下
    @BindView(R.id.iv_up_slope)
    ImageView iv_up_slope;//坡度向上
    @BindView(R.id.tv_now_speed)
    TextView tv_now_speed;//当前速度
    @BindView(R.id.tv_speed_3)
    TextView tv_speed_3;
    @BindView(R.id.tv_speed_6)
    TextView tv_speed_6;
    @BindView(R.id.tv_speed_9)
    TextView tv_speed_9;

    private ClientManager clientManager;
    private DialogStart dialogStart;
    /**
     * Set from the equipment info's isClean == 1. When true, the start upload's response (model
     * 104, success or failure) and the BEFORE_TRAIN_RECORDS failure send clearCMD to the device.
     */
    private boolean canClean = false;//是否支持清除

    private String mac = "";
    String equipmentId = "";
    String equipmentName = "";
    /**
     * Stays false until the first training record arrives. That record starts the upload interval,
     * and once this is true a type 7 status event ends the session.
     */
    private boolean hasReceive = false;
    /**
     * Latest record snapshot waiting for upload. addTrainRecords clears it after each send, so a
     * one-second tick with no fresh record sends nothing.
     */
    private TrainRecordsBean.DeviceTrainBO addRecordsBean;
    private DialogTargetFree dialogTargetFree;
    /**
     * True from the moment a target is reached until a 105 response or failure arrives. While it
     * is true, every incoming record is ignored.
     */
    private boolean finishTarget = false;
    /**
     * Last percentage pushed to the progress bar, kept so the bar is only updated when the integer
     * changes.
     */
    private int progress = 0;
    private String modelId = "";
    private String equipment;
    /**
     * 0 for a free run, 1 for a distance target, 2 for a time target, read from the "param" extra.
     * It drops back to 0 when the user keeps running after a target.
     */
    private int freeType = 0;
    /**
     * Target compared against the matching record field: seconds against getDeviceTime for a time
     * target, and the km value times 1000 against getDistance for a distance target. It stays 0
     * for a free run.
     */
    private int num = 0;
    private float minSpeed = 0;
    private volatile float speed = 0;
    private int maxSlope = 0;
    private int minSlope = 0;
    private int slope = 0;
    /**
     * False while a user speed or slope change is pending, so onReceiveTrainRecords does not
     * replace slope and speed with device values before the command goes out.
     */
    private boolean refresh = true;

    private final Handler handler = new Handler();
    /**
     * Sends the pending speed and slope. Speed is raised to at least minSpeed and multiplied by
     * 10, so speed 6 with minSpeed 0.8 sends 60, and speed 0 sends 8. It then re-enables
     * record-driven refresh.
     */
    private final Runnable runnable = () -> {
        clientManager.setSpeed((int) (Math.max(minSpeed, speed) * 10), slope);
        refresh = true;
    };

    @Override
    protected void initUi(View rootView) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        setClickTime = 0;
        leftImageReturn(false);
        clientManager = ClientManager.getInstance();
        // The "data" extra may be either bean type. With neither, mac, equipmentId and
        // equipmentName stay empty strings.
        Serializable data = getIntent().getSerializableExtra("data");
        String title = "自由训练";
        if (data instanceof EquipmentTypeBean) {
            title += "-" + ((EquipmentTypeBean) data).getTypeName();
            equipmentId = ((EquipmentTypeBean) data).getId();
            equipmentName = ((EquipmentTypeBean) data).getTypeName();
            // For a type bean the mac comes from ClientManager.hasConnect on its equip info. For a
            // user equipment record it is the record's code.
            mac = clientManager.hasConnect(((EquipmentTypeBean) data).getEquipInfo());
        }
        if (data instanceof UserEquipmentBean.Records) {
            title += "-" + ((UserEquipmentBean.Records) data).getOneLevelTypeName();
            equipmentId = ((UserEquipmentBean.Records) data).getOneLevelTypeId();
            equipmentName = ((UserEquipmentBean.Records) data).getOneLevelTypeName();
            mac = ((UserEquipmentBean.Records) data).getCode();
        }

        // Connects once the device permissions are granted (request 100, see PermissionResult).
        if (lacksPermission()) ActivityCompat.requestPermissions(this, clientManager.bluetoothPermissions, 100);
        else clientManager.connectNotifyData(mac, equipmentId, false, true, this);

        // With no saved strap mac, the heart view shows status 3 and no connection is tried.
        // Otherwise it shows status 1 while connectHeart runs with type "100", the same type
        // string infoCallBack checks to tell strap events from treadmill events.
        String requst = App.getInstance().getHeartMac();
        heartRateView.setCallBack(this, this);
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        if (TextUtils.isEmpty(requst)) {
            heartRateView.setConnectStatus(3);
        } else {
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        equipment = clientManager.getEquipName(mac);
        equipment_type_tv.setText(getString(R.string.deviceType, equipment));
        // The reply arrives in onSucceed as model 19. It decides whether the speed and slope
        // panels show and which bounds apply.
        presenter.getEquipmentInfo(equipment, equipmentId);

        clearDialog = new ClearDialog.Builder(this)
                .setContent("请在系统设置中打开“定位服务”允许MERIT超燃脂获取你的位置信息,确保精准搜索到你的设备")
                .setAffirm("设置")
                .setCanel("暂不").setTitle("定位未开启").build(this);

        // Confirming this dialog ends the session without reporting a target.
        dialogNetWork = new DialogNetWork.Builder()
                .setContent("确定结束训练吗?")
                .setContinue("确定")
                .setReturn("再练一会")
                .Build(this, () -> {
                    dialogNetWork.dismiss();
                    endTrainRecords(false);
                });

        // A type 7 status event shows this dialog. Confirming restarts notifications; cancelling
        // closes the screen without an end request.
        dialogStart = new DialogStart(this, new DialogOnclickListener() {
            @Override
            public void Cancel() {
                finish();
            }

            @Override
            public void Affirm() {
                clientManager.startNotify();
                dialogStart.dismiss();
            }
        });
        freeType = getIntent().getIntExtra("param", 0);
        String param1 = getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(param1)) {
            num = 0;
        }
        if (freeType != 0) {
            ll_timing.setVisibility(View.VISIBLE);
        }
        // A time target converts param1 to seconds. A distance target parses param1 as km and
        // stores it times 1000, so "2.5" gives 2500. The timing panel only shows for these two
        // modes.
        if (freeType == 2) {
            num = DateUtil.getSeconds(param1);
            return_title.setText("定时跑");
            tv_target.setText("目标 " + param1);
        } else if (freeType == 1) {
            num = (int) (Float.parseFloat(param1) * 1000);
            return_title.setText("目标跑");
            tv_target.setText("目标 " + param1 + "km");
        }

        // Cancel continues as a free run: freeType drops to 0 so targets stop being checked, the
        // dialog's snapshot is uploaded as model 105, and the 105 response clears finishTarget so
        // records flow again. Affirm ends the session and reports num as trainingTarget.
        dialogTargetFree = new DialogTargetFree(this, new DialogOnclickListener() {
            @Override
            public void Cancel() {
                dialogTargetFree.dismiss();
                freeType = 0;
                addRecordsBean = dialogTargetFree.getRecords();
                addTrainRecords(105);
            }

            @Override
            public void Affirm() {
                endTrainRecords(true);
            }
        });
        progressBar_target.setIndicatorIcon(R.mipmap.icon_run);
        return_left_lin.setOnClickListener(this);
        pause_iv.setOnClickListener(this);
        return_iv.setOnClickListener(this);
        iv_down_slope.setOnClickListener(this);
        iv_up_slope.setOnClickListener(this);
        tv_speed_3.setOnClickListener(this);
        tv_speed_6.setOnClickListener(this);
        tv_speed_9.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        bindDeviceService();
        loadResult(true);
    }

    @Override
    protected void setOnClick(View v) {
        handler.removeCallbacks(runnable);
        refresh = false;
        switch (v.getId()) {
            case R.id.iv_down_slope:
                // While paused, speed and slope taps return with a toast before anything is
                // scheduled.
                if (isPause) {
                    ToastUtils.show("跑步机已暂停");
                    return;
                }
                setControlSlope(false);
                break;
            case R.id.iv_up_slope:
                if (isPause) {
                    ToastUtils.show("跑步机已暂停");
                    return;
                }
                setControlSlope(true);
                break;
            case R.id.pause_iv://暂停
                // Asks the device to flip its run state. isPause itself changes only when the
                // device reports back through infoCallBack.
                clientManager.setStatus(!isPause);
                break;
            case R.id.return_left_lin:
            case R.id.return_iv://结束
                dialogNetWork.show();
                break;
            case R.id.tv_speed_3:
                if (isPause) {
                    ToastUtils.show("跑步机已暂停");
                    return;
                }
                speed = 3;
                break;
            case R.id.tv_speed_6:
                if (isPause) {
                    ToastUtils.show("跑步机已暂停");
                    return;
                }
                speed = 6;
                break;
            case R.id.tv_speed_9:
                if (isPause) {
                    ToastUtils.show("跑步机已暂停");
                    return;
                }
                speed = 9;
                break;
        }
        // A command is scheduled only when the speed panel is shown (showSpeed == 1). The
        // displayed slope updates at once, and the device gets it after the delay.
        if (ll_speed.getVisibility() == View.VISIBLE) {
            if (!isPause)
                set_slope.setText(getString(R.string.intNum, slope));
            handler.postDelayed(runnable, 500);
        }
    }

    /**
     * Steps slope by one within [minSlope, maxSlope]. Both buttons return to full opacity, and the
     * one pressed at a limit dims to 0.2 with a toast. With maxSlope 12 and slope 11, up gives 12
     * with no dimming; a second up leaves 12, dims the up button and toasts. The send itself is
     * scheduled by setOnClick.
     */
    public void setControlSlope(boolean add) {
        String msg = "";
        float upIvAlpha = 1f;
        float downIvAlpha = 1f;
        if (add) {
            if (slope >= maxSlope) {
                upIvAlpha = 0.2f;
                msg = "当前为最大坡度";
            } else {
                slope++;
            }
        } else {
            if (slope <= minSlope) {
                downIvAlpha = 0.2f;
                msg = "当前为最小坡度";
            } else {
                slope--;
            }
        }
        iv_up_slope.setAlpha(upIvAlpha);
        iv_down_slope.setAlpha(downIvAlpha);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for status events every time the activity comes back to the foreground, not
        // just once at creation.
        clientManager.setBlueInfoCallBack(this);
    }

    @Override
    protected void PermissionResult(int requestCode, boolean granted) {
        super.PermissionResult(requestCode, granted);
        if (requestCode == 100) {
            if (!granted) {
                clearDialog.show();
            } else {
                clientManager.connectNotifyData(mac, equipmentId, false, true, this);
            }
        }
    }

    @Override
    protected TrainRecordsPresenter onCreatePresenter() {
        return new TrainRecordsPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        switch (msg) {
            case "BEFORE_TRAIN_RECORDS":
                if (canClean)
                    clientManager.clearCMD();
                break;
            case "endTrainRecords":
                finish();
                break;
            case "TARGET_TRAIN":
                finishTarget = false;
                break;
            default:
                ToastUtils.show(msg);
                break;
        }
    }

    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 103:
                    EndTrainRecordsBean endBean = (EndTrainRecordsBean) response.getData();
                    // The result page opens with the returned trainId, and this screen finishes
                    // behind it.
                    WebBean convert = new WebBean(endBean.getTrainId(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    convert.setNew(true);
                    setIntent(WebViewActivity.class, convert);
                    finish();
                    break;
                case 104:
                    if (canClean)
                        clientManager.clearCMD();
                    break;
                case 105:
                    finishTarget = false;
                    break;
                case 19:
                    EquipmentInfoBean equipmentInfoBean = (EquipmentInfoBean) response.getData();
                    if (!TextUtils.isEmpty(equipmentInfoBean.getBluetoothAlias()))
                        equipment_type_tv.setText(getString(R.string.deviceType, equipmentInfoBean.getBluetoothAlias()));
                    // The speed minimum and both slope bounds are read only when showSpeed is 1.
                    // With showSlope alone, both bounds stay 0, so the slope buttons cannot move
                    // slope off 0.
                    canClean = equipmentInfoBean.getIsClean() == 1;
                    modelId = equipmentInfoBean.getId();
                    if (equipmentInfoBean.getShowSpeed() == 1) {
                        minSpeed = equipmentInfoBean.getMinSpeed();
                        minSlope = (int) equipmentInfoBean.getMinSlope();
                        maxSlope = (int) equipmentInfoBean.getMaxSlope();
                        ll_speed.setVisibility(View.VISIBLE);
                    }
                    if (equipmentInfoBean.getShowSlope() == 1) {
                        ll_slope.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            switch (response.getModel()) {
                case 104:
                    if (canClean)
                        clientManager.clearCMD();
                    break;
                case 105:
                    finishTarget = false;
                    break;
                case 103:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onReceiveTrainRecords(TrainRecordsBean.DeviceTrainBO records) {
        if (!finishTarget && !isFinishActivity) {
            // Records with zero device time do not replace the pending snapshot. Otherwise the
            // clone, stamped with the current time, becomes the snapshot for the next upload.
            if (records.getDeviceTime() > 0) {
                addRecordsBean = (TrainRecordsBean.DeviceTrainBO) records.clone();
                addRecordsBean.setTimestamp(System.currentTimeMillis());
            }
            // The first record is uploaded at once as model 104 and starts a one-second interval,
            // held by the presenter, whose ticks post to the main thread and upload as model 74.
            // The method returns before touching the display, so figures first appear with the
            // second record.
            if (!hasReceive) {
                hasReceive = true;
                addTrainRecords(104);
                presenter.addDisposable(Observable.interval(1, TimeUnit.SECONDS).subscribe(aLong ->
                        handler.post(() -> addTrainRecords(74))));
                return;
            } else
                hasReceive = true;
            // While paused the displayed figures freeze, but snapshots keep being queued for
            // upload.
            if (!isPause) {
                free_time_num.setText(DateUtil.secondToMS(records.getDeviceTime()));
                tv_kacal.setText(Utils.getFloat(records.getEnergy()));
                tv_sum.setText(getString(R.string.intNum, records.getCount()));
                heartRateView.setRate(records.getRate(), records.getDeviceRate());
                tv_distance.setText(records.getDistance() == 0 ? "0" : Utils.getStringM2KM(records.getDistance(), 2));
                tv_now_speed.setText(getString(R.string.floatNum, records.getSpeed()));
            }
            if (freeType == 2) {//达到目标时间
                // Once the target is reached, record handling freezes and the dialog shows the
                // last snapshot until the user picks continue or end.
                if (records.getDeviceTime() >= num) {
                    finishTarget = true;
                    dialogTargetFree.setRecords(addRecordsBean);
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    // With num 1800 and deviceTime 450, this gives (int)(0.25 * 100) = 25.
                    int i = (int) (records.getDeviceTime() * 1.0 / num * 100);
                    if (progress != i) {
                        progress = i;
                        progressBar_target.setProgress(i);
                    }
                }
            } else if (freeType == 1) {     //达到目标距离
                if (records.getDistance() >= num) {
                    finishTarget = true;
                    dialogTargetFree.setRecords(addRecordsBean);
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                    // The shown distance is set to exactly the target so it does not read past it.
                    tv_distance.setText(Utils.getStringM2KM(num, 2));
                } else {
                    // With num 5000 and distance 1234, this gives (int)24.68 = 24.
                    int i = (int) (records.getDistance() * 1.0 / num * 100);
                    if (progress != i) {
                        progress = i;
                        progressBar_target.setProgress(i);
                    }
                }
            }
            // Device slope and speed replace the local fields only when no user change is pending,
            // the slope panel is shown and the run is not paused. The buttons dim at the bounds as
            // in setControlSlope.
            if (refresh && ll_slope.getVisibility() == View.VISIBLE && !isPause) {
                slope = records.getGradient();
                speed = records.getSpeed();
                set_slope.setText(getString(R.string.intNum, slope));
                iv_down_slope.setAlpha(records.getGradient() > minSlope ? 1f : 0.2f);
                iv_up_slope.setAlpha(records.getGradient() >= maxSlope ? 0.2f : 1f);
                if (isFinish) {
                    isFinish = false;
                }
            }
        }
    }

    /**
     * Sends the pending snapshot at most once. Energy and power are normalised through Utils, the
     * snapshot is wrapped with type 2, freeType, equipmentId and modelId, and then it is cleared.
     * With nothing pending the call does nothing, which is the usual case for ticks after an end.
     */
    public void addTrainRecords(int model) {
        KasLog.d("LiveVideoActivity", "equEquipmentTypeId：" + equipmentId + "\ttrainType:" + model + "modelId:" + modelId + "\n" + addRecordsBean);
        if (addRecordsBean != null) {
            addRecordsBean.setEnergy(Utils.Float(addRecordsBean.getEnergy(), 1));
            addRecordsBean.setPower(Utils.getFloat2(addRecordsBean.getPower()));
            TrainRecordsBean bean = new TrainRecordsBean(2, freeType, equipmentId, modelId, addRecordsBean);
            presenter.addTrainRecords(bean, model);
            addRecordsBean = null;
        }
    }

    /**
     * Drops any unsent snapshot and sets isFinishActivity, which makes onReceiveTrainRecords and
     * infoCallBack ignore further events. trainingTarget is sent only when type is true, as it is
     * from the target dialog. The reply comes back as model 103.
     */
    public void endTrainRecords(boolean type) {
        addRecordsBean = null;
        isFinishActivity = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("equipmentId", equipmentId);
        map.put("modelId", modelId);
        map.put("trainingType", freeType);
        if (type)
            map.put("trainingTarget", num);
        presenter.endTrainRecords(map, true);
    }

    private ClearDialog clearDialog;
    /**
     * Follows the device's reported state from status types 5, 7 and 8, not the local pause
     * button.
     */
    private boolean isPause = false;
    /**
     * Last known strap connection state, so repeated type 4 events with the same state are
     * ignored.
     */
    private boolean isConnect = false;
    /**
     * Built on the first treadmill disconnect and reused after that.
     */
    private AffirmDialog affirmDialog;
    DialogNetWork dialogNetWork;
    DialogNetWork dialogClear;

    @Override
    public void Affirm() {
        goToAppSetting();
        clearDialog.dismiss();
    }

    /**
     * Set from the stop flag of a type 7 event and cleared by the next record refresh.
     */
    private boolean isFinish;

    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        if (isFinishActivity) return;
        switch (equipmentBlueBean.getStatusType()) {
            case 3:
                if (tv_excesstime == null) return;
                // Each countdown step of 1 or more hides the start dialog and shows the number. At
                // 1, "GO" appears one second later and the loading overlay hides; a second after
                // that the text resets to "0" and hides. Each delayed callback checks the view
                // again before using it.
                if (equipmentBlueBean.getProgress() >= 1) {
                    dialogStart.dismiss();
                    tv_excesstime.setText(getString(R.string.intNum, equipmentBlueBean.getProgress()));
                    tv_excesstime.setVisibility(View.VISIBLE);
                }
                if (equipmentBlueBean.getProgress() == 1) {
                    tv_excesstime.postDelayed(() -> {
                        if (tv_excesstime == null) return;
                        tv_excesstime.setText("GO");
                        rl_stop_loading.setVisibility(View.GONE);
                        Glide.with(this).load(0).into(iv_stop_loading);
                        tv_excesstime.postDelayed(() -> {
                            if (tv_excesstime == null) return;
                            tv_excesstime.setText("0");
                            tv_excesstime.setVisibility(View.GONE);
                        }, 1000);
                    }, 1000);
                }
                break;
            case 4:
                // Strap events whose state has not changed are dropped. A lost strap is
                // reconnected at once and shown as connecting.
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    if (isConnect == equipmentBlueBean.isBlueStatus())
                        return;
                    isConnect = equipmentBlueBean.isBlueStatus();
                    if (!isConnect) {
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                        heartRateView.setConnectStatus(1);
                    } else
                        heartRateView.setConnectStatus(0);
                } else {
                    // A lost treadmill connection shows a dialog whose confirm ends the session
                    // without a target.
                    if (!equipmentBlueBean.isBlueStatus()) {
                        if (affirmDialog == null)
                            affirmDialog = new AffirmDialog.Builder()
                                    .Build(this, () -> endTrainRecords(false));
                        affirmDialog.show();
                    }
                }
                break;
            case 5:
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    // For the strap, the stop flag means the connection failed: status 2 with a
                    // toast. Otherwise the strap is marked connected.
                    heartRateView.setConnectStatus(equipmentBlueBean.isBlueStop() ? 2 : 0);
                    if (equipmentBlueBean.isBlueStop())
                        ToastUtils.show("连接心率带失败,请检查设备是否休眠或已被连接");
                    else
                        isConnect = true;
                }
                if (tv_excesstime == null) return;
                // A countdown number other than "1" or "GO" is hidden here. Those two are left for
                // the delayed callbacks from case 3 to clear.
                if (tv_excesstime.getVisibility() == View.VISIBLE && !tv_excesstime.getText().equals("GO") && !tv_excesstime.getText().equals("1")) {
                    tv_excesstime.setVisibility(View.GONE);
                }

                tv_now_speed.setText("0.0");
                set_slope.setText("0");
                // Strap events stop here so they never change the treadmill pause state.
                if (equipmentBlueBean.getEquipmentType().equals("100")) return;
                LogUtils.LogE("FINISH_SPORTS72", isPause + "");
                isPause = equipmentBlueBean.isBlueStop();
                // A reported stop is echoed back with setStatus(false) and shows the resume icon.
                // A reported run dismisses the start dialog and shows the pause icon.
                if (equipmentBlueBean.isBlueStop()) {
                    clientManager.setStatus(false);
                    pause_iv.setImageResource(R.drawable.icon_free_resume);
                } else {
                    dialogStart.dismiss();
                    pause_iv.setImageResource(R.drawable.icon_free_pause);
                }
                rl_stop_loading.setVisibility(View.GONE);
                Glide.with(this).load(0).into(iv_stop_loading);
                // Runs only once: the first treadmill event with status 0 or above clears
                // reConnect and calls startWrite, and startWrite stays false after that.
                if (startWrite && equipmentBlueBean.getStatus() >= 0) {
                    startWrite = false;
                    clientManager.reConnect = false;
                    clientManager.startWrite();
                }
                break;
            case 7:
                isFinish = equipmentBlueBean.isBlueStop();
                // Statuses 0, 1 and 6 put the screen into the waiting state with the start dialog.
                // Once any record has arrived, a type 7 event ends the session without a target,
                // whatever its status.
                if (equipmentBlueBean.getStatus() == 0 || equipmentBlueBean.getStatus() == 1 || equipmentBlueBean.getStatus() == 6) {
                    pause_iv.setImageResource(R.drawable.icon_free_resume);
                    rl_stop_loading.setVisibility(View.GONE);
                    Glide.with(this).load(0).into(iv_stop_loading);
                    dialogStart.show();
                    isPause = true;
                }
                if (hasReceive) {
                    endTrainRecords(false);
                }
                break;
            case 8:
                // Status 10 means paused and hides the overlay. Status 4 means running with the
                // loading animation. Any other status leaves isPause as it is, and the icon shows
                // pause unless the status is 10.
                if (equipmentBlueBean.getStatus() == 10) {
                    isPause = true;
                    rl_stop_loading.setVisibility(View.GONE);
                    Glide.with(this).load(0).into(iv_stop_loading);
                }
                if (equipmentBlueBean.getStatus() == 4) {
                    isPause = false;
                    rl_stop_loading.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.stop_loading).into(iv_stop_loading);
                }
                pause_iv.setImageResource(equipmentBlueBean.getStatus() == 10 ? R.drawable.icon_free_resume : R.drawable.icon_free_pause);
                break;
        }
    }

    private boolean startWrite = true;

    @Override
    public void onBackPressed() {
        dialogNetWork.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 906 triggers a strap reconnect, but only if a strap mac is now saved.
        if (resultCode == 906) {
            if (!TextUtils.isEmpty(App.getInstance().getHeartMac())) {
                heartRateView.setConnectStatus(1);
                clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (progressBar_target != null)
            progressBar_target.recycle();
        if (clearDialog != null && clearDialog.isShowing())
            clearDialog.dismiss();
        if (dialogNetWork != null && dialogNetWork.isShowing()) {
            dialogNetWork.dismiss();
        }
        if (dialogStart != null && dialogStart.isShowing()) {
            dialogStart.dismiss();
        }
        if (dialogClear != null && dialogClear.isShowing()) {
            dialogClear.dismiss();
        }
        if (dialogTargetFree != null && dialogTargetFree.isShowing()) {
            dialogTargetFree.dismiss();
        }
        if (affirmDialog != null && affirmDialog.isShowing()) {
            affirmDialog.dismiss();
        }
        ClientManager.getInstance().removeAllReceive(this, this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_free_treadmill;
    }
}
