/*
 * Runs a rowing session on a connected device. It reads the chosen device from the intent and
 * connects to the rower, and to an optional heart-rate strap, through the shared ClientManager
 * singleton. It then shows each incoming DeviceTrainBO on screen. The first record starts a
 * one-second timer that uploads the latest record through TrainRecordsPresenter, whose replies
 * arrive in onSucceed or onFail keyed by a model number or a message. In timed or distance mode
 * the activity tracks progress toward the target and stops handling data behind a dialog once the
 * target is reached. Ending the session posts a summary request and opens the result page.
 */
package uni.UNIE7FC6F0.view.equipment.train;

import androidx.core.app.ActivityCompat;

import android.content.Intent;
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

import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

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
import uni.UNIE7FC6F0.dialog.DialogTargetFree;
import uni.UNIE7FC6F0.mvp.persenter.TrainRecordsPresenter;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.views.HeartRateView;

/**
 * Acts as the presenter view and as both Bluetooth callbacks, so all replies land on this one
 * instance. The flags finishTarget and isFinishActivity decide which of those replies still take
 * effect.
 */
public class FreeRowingActivity extends BaseActivity<TrainRecordsPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {
    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;

    @BindView(R.id.progressBar_target)
    HorizontalProgressBarControl progressBar_target;
    @BindView(R.id.progressBar_drag)
    HorizontalProgressBarControl progressBar_drag;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_kacal)
    TextView tv_kacal;
    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;
    @BindView(R.id.tv_end)
    TextView tv_end;

    @BindView(R.id.free_time_num)
    TextView free_time_num;
    @BindView(R.id.ll_timing)
    LinearLayout ll_timing;

    @BindView(R.id.progress_3_4_5)
    RelativeLayout progress_3_4_5;
    @BindView(R.id.free_gun_subtraction)
    ImageView free_gun_subtraction;
    @BindView(R.id.free_gun_add)
    ImageView free_gun_add;
    @BindView(R.id.tv_drag)
    TextView tv_drag;


    @BindView(R.id.label_time)
    TextView label_time;
    @BindView(R.id.label_drag)
    TextView label_drag;
    @BindView(R.id.label_kacal)
    TextView label_kacal;

    /**
     * 是否连接
     */
    private boolean isConnect;
    /**
     * 蓝牙MAC地址
     */
    private String mac = "";
    private ClientManager clientManager;
    /**
     * Device name looked up from mac. It is shown in the header and sent with the equipment-info
     * request.
     */
    private String equipment;
    /**
     * Type id sent with every uploaded record and with the end request.
     */
    String equipmentId = "";
    String equipmentName = "";
    private ClearDialog dialog;

    DialogNetWork dialogNetWork;
    DialogNetWork dialogClear;
    /**
     * Set from the equipment info. When true, clearCMD runs after the first upload is answered,
     * whether that call succeeded, returned a non-200 status or failed.
     */
    private boolean canClean = false;
    /**
     * 添加数据记录实体类
     */
    private TrainRecordsBean.DeviceTrainBO addRecordsBean;
    /**
     * 是否已经接受到第一条数据
     */
    private boolean hasReceive = false;

    /**
     * 目标训练弹框
     */
    private DialogTargetFree dialogTargetFree;
    /**
     * 达成目标
     */
    private boolean finishTarget = false;
    /**
     * Last whole percentage pushed to progressBar_target, so the bar is redrawn only when that
     * percentage changes.
     */
    private int progress = 0;
    /**
     * 0自由，1目标距离，2定时
     */
    int freeType;
    /**
     * Target compared against incoming data. In timed mode it holds the seconds from
     * DateUtil.getSeconds; in distance mode it holds the target times 1000, so "2.5" becomes 2500.
     * In free mode it is 0.
     */
    private int num;

    /**
     * Resistance range taken from the equipment info. Both stay 0 unless the device reports
     * resistance controls.
     */
    private int minDrag = 0;
    private int maxDrag = 0;
    /**
     * Local resistance level. It is changed by the buttons and overwritten by device data only
     * while refresh is true.
     */
    private int drag = 0;
    private String modelId = "";
    /**
     * While false, incoming data does not overwrite drag or the resistance controls, so a level
     * the user is still stepping is not replaced by the device's older value.
     */
    private boolean refresh = true;
    /**
     * Sends the local drag to the device, then lets device data drive the controls again. It is
     * posted 500 ms after a tap, and each tap cancels the pending post, so a burst of taps ends in
     * a single setDrag.
     */
    private final Runnable runnable = () -> {
        clientManager.setDrag(drag, 0);
        refresh = true;
    };
    private AffirmDialog affirmDialog;

    @Override
    protected int setContentView() {
        return R.layout.activity_free_rowing;
    }

    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        leftImageReturn(false);
        setClickTime = 0;
        clientManager = ClientManager.getInstance();
        // The extra may hold either of two bean types. An EquipmentTypeBean gets its mac from
        // clientManager.hasConnect, while a Records item uses its stored code. If it is neither,
        // mac stays "" and the title has no suffix.
        Serializable serializable = getIntent().getSerializableExtra("data");
        String title = "自由训练";
        if (serializable instanceof EquipmentTypeBean) {
            EquipmentTypeBean equipmentTypeBean = (EquipmentTypeBean) serializable;
            title += "-" + equipmentTypeBean.getTypeName();
            equipmentId = equipmentTypeBean.getId();
            equipmentName = equipmentTypeBean.getTypeName();
            mac = clientManager.hasConnect(equipmentTypeBean.getEquipInfo());
        }
        if (serializable instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records records = (UserEquipmentBean.Records) serializable;
            title += "-" + records.getOneLevelTypeName();
            equipmentId = records.getOneLevelTypeId();
            equipmentName = records.getOneLevelTypeName();
            mac = records.getCode();
        }
        equipment = clientManager.getEquipName(mac);
        // Connects once the device permissions are granted (request 100, see PermissionResult).
        if (lacksPermission()) ActivityCompat.requestPermissions(this, clientManager.bluetoothPermissions, 100);
        else clientManager.connectNotifyData(mac, equipmentId, this);
        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        equipment_type_tv.setText(getString(R.string.deviceType,equipment));
        // The reply is handled in onSucceed's model-19 branch, which reads the resistance range,
        // the clean flag and the modelId.
        presenter.getEquipmentInfo(equipment,equipmentId);
        dialog = new ClearDialog.Builder(this).setContent("请在系统设置中打开“定位服务”允许Rowfit获取你的位置信息,确保精准搜索到你的设备").setAffirm("设置").setCanel("暂不").setTitle("定位未开启").build(this);
        dialogNetWork = new DialogNetWork.Builder().setContent("确定结束训练吗?").setContinue("确定").setReturn("再练一会").Build(this, () -> {
            dialogNetWork.dismiss();
            endTrainRecords(false);
        });
        // Mode and target come from the intent extras "param" and "param1".
        freeType = getIntent().getIntExtra("param", 0);
        String target = getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(target)) {
            num = 0;
        }
        if (freeType != 0) {
            //定时，目标距离
            ll_timing.setVisibility(View.VISIBLE);
        }
        if (freeType == 2) {
            num = DateUtil.getSeconds(target);
            return_title.setText("定时练");
            tv_target.setText("目标 " + target);
        } else if (freeType == 1) {
            // Parses the target text, e.g. "2.5" gives 2500, which is then compared with
            // data.getDistance().
            num = (int) (Float.parseFloat(target) * 1000);
            return_title.setText("目标练");
            tv_target.setText("目标 " + target + "km");
        }
        String heartMac = App.getInstance().getHeartMac();
        heartRateView.setCallBack(this, this);
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        // With no stored strap address the view only gets a status value. Otherwise this activity
        // registers for info callbacks and starts the strap connection under type "100".
        if (TextUtils.isEmpty(heartMac)) {
            heartRateView.setConnectStatus(3);
        } else {
            ClientManager.getInstance().setBlueInfoCallBack(this);
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }

        // Cancel switches to free mode and uploads the record captured at the target with model
        // 105, whose reply clears finishTarget so data flows again. Affirm ends the session and
        // includes the target.
        dialogTargetFree = new DialogTargetFree(this, new DialogOnclickListener() {
            @Override
            public void Cancel() {
                dialogTargetFree.dismiss();
                //继续训练时改变类型为自由
                freeType = 0;
                addRecordsBean = dialogTargetFree.getRecords();
                addTrainRecords(105);
            }

            @Override
            public void Affirm() {
                endTrainRecords(true);
            }
        });
        progressBar_target.setIndicatorIcon(R.mipmap.icon_live_spoken_car_row);

        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        free_gun_add.setOnClickListener(this);
        free_gun_subtraction.setOnClickListener(this);

    }

    @Override
    public void onReceiveTrainRecords(TrainRecordsBean.DeviceTrainBO data) {
        // Drops data while the target dialog is open or after the session has ended.
        if (finishTarget || isFinishActivity) {
            return;
        }
        // Keeps a timestamped copy only of records with a positive device time. The upload timer
        // sends and clears this copy.
        if (data.getDeviceTime() > 0) {
            addRecordsBean = (TrainRecordsBean.DeviceTrainBO) data.clone();
            addRecordsBean.setTimestamp(System.currentTimeMillis());
        }
        // The first record is only uploaded, with model 104, and starts the one-second upload
        // loop. The screen is first updated from the second record onward.
        if (!hasReceive) {
            hasReceive = true;
            addTrainRecords(104);
            // Each tick uploads with model 74, but addTrainRecords skips ticks when no new record
            // has arrived since the last upload.
            presenter.addDisposable(Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> addTrainRecords(74)));
        } else {
            hasReceive = true;
            tv_drag.setText(Utils.hasValue(data.getDrag()));//阻力
            heartRateView.setRate(data.getRate(), data.getDeviceRate());
            tv_frequency.setText(getString(R.string.intNum, data.getSpm()));//桨频
            free_time_num.setText(DateUtil.secondToMS(data.getDeviceTime()));
            tv_kacal.setText(Utils.getFloat(data.getEnergy()));
            tv_num.setText(getString(R.string.intNum, data.getCount()));
            tv_distance.setText(data.getDistance() == 0 ? "0" : Utils.getStringM2KM(data.getDistance(), 2));
            // Once device time reaches num, it stores the current record in the dialog, shows the
            // dialog and fills the bar. Setting finishTarget first stops later records from
            // reopening the dialog.
            if (freeType == 2) {
                //定时
                if (data.getDeviceTime() >= num) {
                    finishTarget = true;
                    dialogTargetFree.setRecords(addRecordsBean);
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    // Progress percentage, e.g. 90 s of a 600 s target gives (int)(0.15 * 100) =
                    // 15.
                    int pro = (int) (data.getDeviceTime() * 1D / num * 100);
                    if (progress != pro) {
                        progress = pro;
                        progressBar_target.setProgress(progress);
                    }
                }
            } else if (freeType == 1) {
                //目标距离
                if (data.getDistance() >= num) {
                    finishTarget = true;
                    dialogTargetFree.setRecords(addRecordsBean);
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                    // Shows the target itself rather than the overshoot, e.g. 2512 past a 2500
                    // target displays as 2500.
                    tv_distance.setText(Utils.getStringM2KM(num, 2));
                } else {
                    // For example, 1250 of 2500 gives (int)(0.5 * 100) = 50.
                    int pro = (int) (data.getDistance() * 1D / num * 100);
                    if (progress != pro) {
                        progress = pro;
                        progressBar_target.setProgress(progress);
                    }
                }

            }
            // Follows the device's resistance only when the resistance controls are shown and no
            // user change is pending. It dims + at or above maxDrag and − at or below minDrag.
            if (refresh && progress_3_4_5.getVisibility()==View.VISIBLE) {
                progressBar_drag.setProgress(data.getDrag());
                drag = data.getDrag();
                free_gun_add.setAlpha(data.getDrag() < maxDrag ? 1f : 0.2f);
                free_gun_subtraction.setAlpha(data.getDrag() <= minDrag ? 0.2f : 1f);
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Service binding and loading happen here after initUi has set up the views and
        // connections.
        bindDeviceService();
        loadResult(true);
    }

    @Override
    protected TrainRecordsPresenter onCreatePresenter() {
        return new TrainRecordsPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        // Messages that name a known request are handled silently. Any other message is shown as a
        // toast.
        switch (msg) {
            case "BEFORE_TRAIN_RECORDS":
                // Same cleanup as a reply to the first upload, so the device is cleared even when
                // that upload fails.
                if (canClean) {
                    clientManager.clearCMD();
                }
                break;
            case "TARGET_TRAIN":
                // A failed continue-after-target upload still resumes data handling.
                finishTarget = false;
                break;
            case "endTrainRecords":
                // A failed end request still closes the screen.
                finish();
                break;
            default:
                ToastUtils.show(msg);
                break;
        }

    }

    @Override
    public void onSucceed(BaseResponse response) {
        int model = response.getModel();

        // Replies are matched by model number. Non-200 replies still run the cleanup, finish and
        // resume branches so the session is never left stuck.
        if (response.getStatus() == 200) {
            switch (model) {
                case 19:
                    // Equipment details for this device and type.
                    EquipmentInfoBean data = (EquipmentInfoBean) response.getData();
                    canClean = data.getIsClean() == 1;
                    modelId = data.getId();
                    if(!TextUtils.isEmpty(data.getBluetoothAlias())){
                        equipment_type_tv.setText(getString(R.string.deviceType,data.getBluetoothAlias()));
                    }
                    // A value of 1 shows the resistance bar and buttons and sizes the bar to
                    // maxDrag. Otherwise only the read-only drag text is shown, with larger text
                    // in the stats row.
                    if(data.getShowResistance()==1){
                        progress_3_4_5.setVisibility(View.VISIBLE);
                        minDrag = data.getMinResistance();
                        maxDrag = data.getMaxResistance();
                        progressBar_drag.setMax(maxDrag);
                    }else {
                        tv_drag.setVisibility(View.VISIBLE);
                        label_drag.setVisibility(View.VISIBLE);
                        tv_drag.setTextSize(30);
                        tv_kacal.setTextSize(30);
                        free_time_num.setTextSize(30);
                        label_drag.setTextSize(12);
                        label_time.setTextSize(12);
                        label_kacal.setTextSize(12);
                    }
                    break;
                case 104:
                    if (canClean) {
                        clientManager.clearCMD();
                    }
                    break;
                case 103:
                    // The end request succeeded. The result page opens with the returned trainId,
                    // and this screen closes.
                    EndTrainRecordsBean bean1 = (EndTrainRecordsBean) response.getData();
                    WebBean bean = new WebBean(bean1.getTrainId(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    bean.setNew(true);
                    setIntent(WebViewActivity.class, bean);
                    finish();
                    break;
                case 105:
                    // The continue-after-target upload was answered, so incoming data is handled
                    // again.
                    finishTarget = false;
                    break;
            }
        } else {
            switch (model) {
                case 104:
                    if (canClean) {
                        clientManager.clearCMD();
                    }
                    break;
                case 103:
                    finish();
                    break;
                case 105:
                    finishTarget = false;
                    break;
            }
        }
    }

    /**
     * 上传训练记录
     *
     * @param type
     */
    public void addTrainRecords(int type) {
        KasLog.d("LiveVideoActivity", "equEquipmentTypeId：" + equipmentId + "\ttrainType:" + type + "modelId:" + modelId + "\n" + addRecordsBean);
        // Each upload consumes the pending record by setting it to null, so a record is sent at
        // most once and empty ticks send nothing.
        if (addRecordsBean != null) {
            // Rounds energy and power before sending. The record is wrapped with the current
            // freeType, equipmentId and modelId.
            addRecordsBean.setEnergy(Utils.Float(addRecordsBean.getEnergy(), 1));
            addRecordsBean.setPower(Utils.getFloat2(addRecordsBean.getPower()));
            TrainRecordsBean bean = new TrainRecordsBean(2, freeType, equipmentId,modelId, addRecordsBean);
            presenter.addTrainRecords(bean, type);
            addRecordsBean = null;
        }
    }

    /**
     * 结束训练
     *
     * @param targetTraining 是否目标训练
     */
    public void endTrainRecords(boolean targetTraining) {
        // Drops any pending record and sets isFinishActivity, which stops both the data and device
        // callbacks before the end request goes out.
        addRecordsBean = null;
        isFinishActivity = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("equipmentId", equipmentId);
        map.put("modelId", modelId);
        map.put("trainingType", freeType);
        // The target is included only when ending from the target dialog. num is then seconds or
        // the ×1000 distance value, depending on the mode.
        if (targetTraining) {
            map.put("trainingTarget", num);
        }
        presenter.endTrainRecords(map, true);
    }


    @Override
    public void onBackPressed() {
        // Back does not leave directly. It asks for confirmation, and confirming ends and uploads
        // the session.
        dialogNetWork.show();
    }

    @Override
    public void Affirm() {
        goToAppSetting();
        dialog.dismiss();
    }

    @Override
    public void infoCallBack(EquipmentBlueBean bean) {
        if (isFinishActivity) {
            return;
        }
        // Status 4 carries connection changes and status 5 the strap connection result. Events of
        // type "100" belong to the strap; events of other types belong to the rowing device.
        switch (bean.getStatusType()) {
            case 4://连接
                if (bean.getEquipmentType().equals("100")) {
                    // Ignores repeats of the known strap state. On a drop it starts reconnecting
                    // right away.
                    if (isConnect == bean.isBlueStatus()) {
                        return;
                    }
                    isConnect = bean.isBlueStatus();
                    if (!isConnect) {
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                    }
                    heartRateView.setConnectStatus(isConnect ? 0 : 1);
                } else if (!bean.isBlueStatus()) {
                    if (affirmDialog == null) {
                        affirmDialog = new AffirmDialog.Builder().Build(this, () -> endTrainRecords(false));
                    }
                    affirmDialog.show();
                }
                break;
            case 5://心率带连接结果
                if (bean.getEquipmentType().equals("100")) {
                    heartRateView.setConnectStatus(bean.isBlueStop() ? 2 : 0);
                    // A failed strap connection shows a toast. A successful one records the
                    // connection so later status-4 repeats are ignored.
                    if (bean.isBlueStop()) {
                        ToastUtils.show("连接心率带失败,请检查设备是否休眠或已被连接");
                    } else {
                        isConnect = true;
                    }

                }
                break;
        }
    }

    @Override
    protected void setOnClick(View view) {
        // Every tap cancels a pending resistance send and pauses device-driven updates. setControl
        // posts a new send only when the resistance controls are visible.
        view.removeCallbacks(runnable);
        refresh = false;
        switch (view.getId()) {
            case R.id.free_gun_add:
                setControl(true);
                break;
            case R.id.free_gun_subtraction:
                setControl(false);
                break;
            case R.id.return_left_lin:
            case R.id.tv_end:
                dialogNetWork.show();
                break;
            default:
        }
    }

    /**
     * Steps drag by one within [minDrag, maxDrag]. For example, with maxDrag 16 and drag 16, +
     * only dims the button and shows the max toast; with drag 5 it becomes 6 and the bar moves at
     * once.
     */
    public void setControl(boolean isAdd) {
        String message = "";
        float addA = 1f;
        float subA = 1f;

        if (isAdd) {
            if (drag >= maxDrag) {
                addA = 0.2f;
                message = "当前为最大阻力";
            } else {
                drag++;
            }
        } else {
            if (drag <= minDrag) {
                subA = 0.2f;
                message = "当前为最小阻力";
            } else {
                drag--;
            }
        }
        free_gun_add.setAlpha(addA);
        free_gun_subtraction.setAlpha(subA);
        progressBar_drag.setProgress(drag);
        if(!(TextUtils.isEmpty(message))){
            ToastUtils.show(message);
        }
        if(progress_3_4_5.getVisibility()==View.VISIBLE) {
            // The device receives the new level only after 500 ms without another tap.
            progress_3_4_5.postDelayed(runnable, 500);
        }
    }

    @Override
    protected void onResume() {
        // Registers again on each resume so device events come back to this screen if another
        // screen took the callback while this one was hidden.
        clientManager.setBlueInfoCallBack(this);
        super.onResume();
    }

    @Override
    protected void PermissionResult(int permission, boolean isGranted) {
        super.PermissionResult(permission, isGranted);
        // Request 100 is the Bluetooth permission request made in initUi. Denial shows the
        // location dialog, and a grant starts the device connection.
        if (permission == 100) {
            if (!isGranted) {
                dialog.show();
            } else {
                clientManager.connectNotifyData(mac, equipmentId, this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 906 with a stored strap address restarts the strap connection and sets the
        // view's status back to the value used while connecting.
        if (resultCode == 906 && !TextUtils.isEmpty(App.getInstance().getHeartMac())) {
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the progress bars and closes any open dialogs before the window goes away. It
        // also detaches both callback roles from ClientManager before super.onDestroy.
        if (progressBar_target != null) {
            progressBar_target.recycle();
        }
        if (progressBar_drag != null) {
            progressBar_drag.recycle();
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if(dialogNetWork!=null){
            if (dialogNetWork.isShowing()) {
                dialogNetWork.dismiss();
            }
        }
        if(dialogClear!=null){
            if (dialogClear.isShowing()) {
                dialogClear.dismiss();
            }
        }
        ClientManager.getInstance().removeAllReceive(this, this);
        if(dialogTargetFree!=null){
            if (dialogTargetFree.isShowing()) {
                dialogTargetFree.dismiss();
            }
        }
        if(affirmDialog!=null){
            if (affirmDialog.isShowing()) {
                affirmDialog.dismiss();
            }
        }
        super.onDestroy();
    }
}
