/*
 * Runs a free, timed or distance-target training session on a Bluetooth fitness machine and,
 * optionally, a heart-rate strap, both through the shared ClientManager. initUi reads the device
 * from the "data" extra and the mode from "param"/"param1", then connects once permission is
 * granted. Each DeviceTrainBO arriving in onReceiveTrainRecords is kept in addRecordsBean and
 * shown on screen. A one-second timer started by the first record hands the latest kept record to
 * the presenter and clears it, so each record is uploaded at most once. Presenter replies come
 * back through onSucceed/onFail, and ending the session either opens the share page or finishes.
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
 * Serves as the presenter's view (onSucceed/onFail), is registered with ClientManager for both
 * device data and connection status, and listens for the affirm button of the location
 * ClearDialog.
 */
public class FreeTechnogymActivity extends BaseActivity<TrainRecordsPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {
    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.progressBar_target)
    HorizontalProgressBarControl progressBar_target;
    @BindView(R.id.progressBar_drag)
    HorizontalProgressBarControl progressBar_drag;
    @BindView(R.id.ll_timing)
    LinearLayout ll_timing;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.free_time_num)
    TextView free_time_num;
    @BindView(R.id.tv_kacal)
    TextView tv_kacal;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_drag)
    TextView tv_drag;
    @BindView(R.id.label_drag)
    TextView label_drag;
    @BindView(R.id.label_kacal)
    TextView label_kacal;
    @BindView(R.id.label_time)
    TextView label_time;
    @BindView(R.id.free_gun_subtraction)
    ImageView free_gun_subtraction;
    @BindView(R.id.free_gun_add)
    ImageView free_gun_add;
    @BindView(R.id.progress_drag)
    RelativeLayout progress_drag;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;
    
    // 设备地址
    private String mac = "";
    /**
     * Filled from whichever bean arrives in the "data" extra; equipmentId is sent with every
     * upload and with the end request.
     */
    String equipmentId = "", equipmentName = "";
    
    //当前模式
    int freeType;
    /**
     * Set from equipment info (isClean == 1); when true, the reply to the first upload (code 104
     * or BEFORE_TRAIN_RECORDS), success or failure, sends clearCMD to the device.
     */
    private boolean canClean = false;
    /**
     * hasReceive stays false until the first record arrives; finishTarget, set when a target is
     * reached, makes incoming records be ignored until a 105 reply or a TARGET_TRAIN failure
     * clears it.
     */
    private boolean hasReceive = false, finishTarget = false;
    /**
     * Last percentage drawn on the target bar, so the bar is redrawn only when the integer value
     * changes.
     */
    private int progress = 0;
    /**
     * Latest record with a nonzero device time, stamped with the phone's clock; null after each
     * upload or at the end, which makes addTrainRecords do nothing.
     */
    private TrainRecordsBean.DeviceTrainBO addRecordsBean;
    private DialogTargetFree dialogTargetFree;
    private ClearDialog dialog;
    /**
     * Target for the current mode: seconds from DateUtil.getSeconds in timed mode, or param1 times
     * 1000 in distance mode, compared with getDistance.
     */
    private int num;
    private String modelId = "", equipment;
    private ClientManager clientManager;
    private AffirmDialog affirmDialog;
    /**
     * Both stay 0 unless the equipment info enables the resistance control.
     */
    private int minDrag = 0, maxDrag = 0;
    DialogNetWork dialogNetWork, dialogClear;
    /**
     * Resistance level shown on the drag bar and sent to the machine; taken from device records
     * while refresh is true, otherwise changed by the +/- taps.
     */
    private int drag = 0;
    
    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        //使得按钮可以被点击
        setClickTime = 0;
        leftImageReturn(false);
        clientManager = ClientManager.getInstance();
        
        // Only these two bean types are handled; any other extra leaves mac and the ids as empty
        // strings.
        Serializable obj = getIntent().getSerializableExtra("data");
        String title = "自由训练";
        if (obj instanceof EquipmentTypeBean) {
            EquipmentTypeBean equipmentInfoBean = (EquipmentTypeBean) obj;
            title += "-" + equipmentInfoBean.getTypeName();
            equipmentId = equipmentInfoBean.getId();
            equipmentName = equipmentInfoBean.getTypeName();
            mac = clientManager.hasConnect(equipmentInfoBean.getEquipInfo());
        }
        if (obj instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records records = (UserEquipmentBean.Records) obj;
            title += "-" + records.getOneLevelTypeName();
            equipmentId = records.getOneLevelTypeId();
            equipmentName = records.getOneLevelTypeName();
            mac = records.getCode();
        }
        // Connects once the device permissions are granted (request 100, see PermissionResult).
        if (lacksPermission()) ActivityCompat.requestPermissions(this, clientManager.bluetoothPermissions, 100);
        else clientManager.connectNotifyData(mac, equipmentId, this);
    
        String heartMac = App.getInstance().getHeartMac();
        
        heartRateView.setCallBack(this, this);
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        // With no stored strap address the view shows status 3; otherwise status 1 is shown while
        // connecting with type "100", the same type that infoCallBack checks.
        if (TextUtils.isEmpty(heartMac)) {
            heartRateView.setConnectStatus(3);
        } else {
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
        
        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        equipment = clientManager.getEquipName(mac);
        equipment_type_tv.setText(getString(R.string.deviceType, equipment));
        // The equipment-info reply (case 19 in onSucceed) later sets the label alias, canClean,
        // modelId and the resistance range.
        presenter.getEquipmentInfo(equipment, equipmentId);
        
        // Shown when permission request 100 is denied; its affirm button reaches Affirm below,
        // which opens the app settings.
        dialog = new ClearDialog.Builder(this)
                .setContent("请在系统设置中打开“定位服务”允许ExampleFit获取你的位置信息,确保精准搜索到你的设备")
                .setAffirm("设置")
                .setCanel("暂不")
                .setTitle("定位未开启")
                .build(this);
        
        // Shared by the back arrow, the End button and the back key; confirming ends without
        // sending a training target.
        dialogNetWork = new DialogNetWork.Builder()
                .setContent("确定结束训练吗?")
                .setContinue("确定")
                .setReturn("再练一会")
                .Build(this, () -> endTrainRecords(false));
        
        // 1 is a distance target and 2 a time target, per the branches below; 0 keeps the target
        // row hidden, and any nonzero value shows it.
        freeType = getIntent().getIntExtra("param", 0);
        String param1 = getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(param1)) {
            num = 0;
        }
        if (freeType != 0) {
            ll_timing.setVisibility(View.VISIBLE);
        }
        if (freeType == 2) {
            num = DateUtil.getSeconds(param1);
            return_title.setText("定时练");
            tv_target.setText("目标 " + param1);
        } else if (freeType == 1) {
            // Example: param1 "2.5" gives num 2500.
            num = (int) (Float.parseFloat(param1) * 1000);
            return_title.setText("目标练");
            tv_target.setText("目标 " + param1 + "km");
        }
        
        // Opened when a target is reached: "continue" switches to free mode and uploads the
        // dialog's record with code 105; "affirm" ends the session and includes the target.
        dialogTargetFree = new DialogTargetFree(this, new DialogOnclickListener() {
            @Override
            public void Cancel() {
                dialogTargetFree.dismiss();
                //再练一会后恢复自由模式
                freeType = 0;
                // freeType is already 0 here, so the TrainRecordsBean built for this upload
                // carries free mode.
                addRecordsBean = dialogTargetFree.getRecords();
                addTrainRecords(105);
            }
            
            @Override
            public void Affirm() {
                endTrainRecords(true);
            }
        });
        
        progressBar_target.setIndicatorIcon(R.mipmap.icon_elliptical_machine);
        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        free_gun_add.setOnClickListener(this);
        free_gun_subtraction.setOnClickListener(this);
    }
    
    @Override
    public void onReceiveTrainRecords(TrainRecordsBean.DeviceTrainBO trainBO) {
        // After the session ends, or while the target dialog is pending, records are dropped
        // entirely, not even kept for upload.
        if (finishTarget || isFinishActivity) {
            return;
        }
        
        // A record with zero device time is not kept, so the timer keeps uploading only the last
        // record that had a running time.
        if (trainBO.getDeviceTime() > 0) {
            addRecordsBean = (TrainRecordsBean.DeviceTrainBO) trainBO.clone();
            addRecordsBean.setTimestamp(System.currentTimeMillis());
        }
        
        // The first record only triggers the initial upload (104) and starts the one-second upload
        // timer; the screen is first updated from the second record.
        if (!hasReceive) {
            hasReceive = true;
            addTrainRecords(104);
            presenter.addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(i -> addTrainRecords(74))
            );
        } else {
            hasReceive = true;
            heartRateView.setRate(trainBO.getRate(), trainBO.getDeviceRate());
            tv_sum.setText(Utils.hasValue(trainBO.getCount()));
            free_time_num.setText(DateUtil.secondToMS(trainBO.getDeviceTime()));
            tv_kacal.setText(Utils.getFloat(trainBO.getEnergy()));
            tv_frequency.setText(getString(R.string.intNum, trainBO.getSpm()));
            // A zero distance shows "0" instead of a formatted kilometre value.
            tv_distance.setText(trainBO.getDistance() == 0 ? "0" : Utils.getStringM2KM(trainBO.getDistance(), 2));
            tv_drag.setText(Utils.hasValue(trainBO.getDrag()));
            
            if (freeType == 2) {
                //定时训练
                if (trainBO.getDeviceTime() >= num) {
                    finishTarget = true;
                    dialogTargetFree.setRecords(addRecordsBean);
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    // The int cast truncates, so 299 of 300 seconds still shows 99.
                    int progress1 = (int) (trainBO.getDeviceTime() * 1.0 / num * 100);
                    if (progress != progress1) {
                        progress = progress1;
                        progressBar_target.setProgress(progress1);
                    }
                }
            } else if (freeType == 1) {
                //目标训练
                if (trainBO.getDistance() >= num) {
                    finishTarget = true;
                    // Shows the target itself rather than the overshoot; with num 2500 and a
                    // reading of 2530, the target value is displayed.
                    tv_distance.setText(Utils.getStringM2KM(num, 2));
                    dialogTargetFree.setRecords(addRecordsBean);
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    int progress1 = (int) (trainBO.getDistance() * 1.0 / num * 100);
                    if (progress != progress1) {
                        progress = progress1;
                        progressBar_target.setProgress(progress1);
                    }
                }
            }
    
            // refresh is false between a tap and the delayed send, so device readings do not
            // overwrite a level the user is still choosing.
            if (refresh && progress_drag.getVisibility() == View.VISIBLE) {
                // Example: with range 1..8 and reading 8, "+" is dimmed to 0.2; with reading 1,
                // "-" is dimmed.
                free_gun_add.setAlpha(trainBO.getDrag() < maxDrag ? 1f : 0.2f);
                free_gun_subtraction.setAlpha(trainBO.getDrag() <= minDrag ? 0.2f : 1f);
                progressBar_drag.setProgress(trainBO.getDrag());
                drag = trainBO.getDrag();
            }
        }
    }
    
    @Override
    protected void initData() {
        super.initData();
        bindDeviceService();
        loadResult(true);
    }
    
    /**
     * Cleared by a +/- tap and set again by runnable once the chosen level is sent.
     */
    private boolean refresh = true;
    
    /**
     * Sends the chosen resistance to the machine and lets device readings drive the drag control
     * again.
     */
    private final Runnable runnable = () -> {
        clientManager.setDrag(drag, 0);
        refresh = true;
    };
    
    @Override
    protected void setOnClick(View view) {
        // Every drag tap cancels a pending send. Rapid taps therefore restart the 500 ms delay, and
        // only the final drag value is sent. End and back leave a pending send as it is, as only
        // setControl posts it again.
        if (view.getId() == R.id.free_gun_add || view.getId() == R.id.free_gun_subtraction) {
            view.removeCallbacks(runnable);
            refresh = false;
        }
        switch (view.getId()) {
            case R.id.return_left_lin:
            case R.id.tv_end:
                dialogNetWork.show();
                break;
            case R.id.free_gun_add:
                setControl(true);
                break;
            case R.id.free_gun_subtraction:
                setControl(false);
                break;
        }
    }
    
    /**
     * Steps drag by one inside minDrag..maxDrag. At a bound the level stays, a toast explains why
     * and that button is dimmed, while the other button is restored to full opacity. Example:
     * range 1..8, drag 8, "+" keeps 8 and shows the maximum toast.
     */
    public void setControl(boolean isAdd) {
        String text = "";
        float add = 1f, remove = 1f;
        
        if (isAdd) {
            if (drag >= maxDrag) {
                text = "当前为最大阻力";
                add = 0.2f;
            } else {
                drag++;
            }
        } else {
            if (drag <= minDrag) {
                text = "当前为最小阻力";
                remove = 0.2f;
            } else {
                drag--;
            }
        }
        free_gun_add.setAlpha(add);
        free_gun_subtraction.setAlpha(remove);
        progressBar_drag.setProgress(drag);
        if (!TextUtils.isEmpty(text)) ToastUtils.show(text);
        // The send is scheduled only when the resistance control is visible, that is, when
        // equipment info enabled it.
        if (progress_drag.getVisibility() == View.VISIBLE)
            progress_drag.postDelayed(runnable, 500);
    }
    
    /**
     * Last known heart-strap connection state, used to ignore repeated status events.
     */
    private boolean isConnect = false;
    
    @Override
    public void infoCallBack(EquipmentBlueBean info) {
        if (isFinishActivity) return;
        // Type 4 reports a connection change and type 5 the result of subscribing to
        // notifications; type "100" marks the heart strap, anything else the machine.
        switch (info.getStatusType()) {
            case 4:
                //连接状态变化
                if (info.getEquipmentType().equals("100")) {
                    // Repeated events with the same state are ignored, so a reconnect is not
                    // started twice.
                    if (isConnect == info.isBlueStatus()) return;
                    isConnect = info.isBlueStatus();
                    // A lost strap is reconnected at once and shown as connecting (status 1).
                    if (!isConnect) {
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                        heartRateView.setConnectStatus(1);
                    } else {
                        heartRateView.setConnectStatus(0);
                    }
                    return;
                } else {
                    // Losing the machine shows a single reused AffirmDialog whose confirm ends the
                    // session without a target.
                    if (!info.isBlueStatus()) {
                        if (affirmDialog == null)
                            affirmDialog = new AffirmDialog.Builder().Build(this, () -> endTrainRecords(false));
                        affirmDialog.show();
                    }
                }
                break;
            case 5:
                //监听通知数据
                if (!info.getEquipmentType().equals("100"))
                    return;
                // A stopped subscription shows status 2 and a toast; otherwise the strap counts as
                // connected with status 0.
                heartRateView.setConnectStatus(info.isBlueStop() ? 2 : 0);
                if (info.isBlueStop())
                    ToastUtils.show("连接心率带失败,请检查设备是否休眠或已被连接");
                else
                    isConnect = true;
                return;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The status callback is set again on every resume, so this activity receives connection
        // events whenever it returns to the front.
        clientManager.setBlueInfoCallBack(this);
    }
    
    @Override
    protected void PermissionResult(int requestCode, boolean result) {
        super.PermissionResult(requestCode, result);
        // 100 is the request code used in initUi; a grant starts the same device connection initUi
        // would have made.
        if (requestCode == 100) {
            if (!result) dialog.show();
            else {
                clientManager.connectNotifyData(mac, equipmentId, this);
            }
        }
    }
    
    @Override
    protected TrainRecordsPresenter onCreatePresenter() {
        return new TrainRecordsPresenter(this);
    }
    
    @Override
    public void onFail(String api) {
        // Failures are keyed by api name; unknown names are shown to the user as a toast.
        switch (api) {
            case "BEFORE_TRAIN_RECORDS":
                if (canClean) {
                    clientManager.clearCMD();
                }
                break;
            case "TARGET_TRAIN":
                finishTarget = false;
                break;
            case "endTrainRecords":
                // A failed end request still closes the screen, as isFinishActivity already blocks
                // all further record handling.
                finish();
                break;
            default:
                ToastUtils.show(api);
                break;
        }
    }
    
    @Override
    public void onSucceed(BaseResponse response) {
        // Status 200 is success; on any other status the 103, 104 and 105 codes still finish,
        // clean or unlock exactly as on failure.
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 104:
                    if (canClean) {
                        clientManager.clearCMD();
                    }
                    break;
                case 103:
                    // The end reply carries the train id used to open the share page in
                    // WebViewActivity, after which this screen closes.
                    EndTrainRecordsBean recordsBean = (EndTrainRecordsBean) response.getData();
                    //进入分享
                    WebBean webBean = new WebBean(recordsBean.getTrainId(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    webBean.setNew(true);
                    setIntent(WebViewActivity.class, webBean);
                    finish();
                    break;
                case 105:
                    finishTarget = false;
                    break;
                case 19:
                    EquipmentInfoBean info = (EquipmentInfoBean) response.getData();
                    if (!TextUtils.isEmpty(info.getBluetoothAlias()))
                        equipment_type_tv.setText(getString(R.string.deviceType, info.getBluetoothAlias()));
                    canClean = info.getIsClean() == 1;
                    modelId = info.getId();
                    // With resistance enabled the drag bar is shown with max maxDrag; otherwise
                    // the drag reading is shown as text and the value and label sizes are adjusted
                    // to fit the extra column.
                    if (info.getShowResistance() == 1) {
                        progress_drag.setVisibility(View.VISIBLE);
                        minDrag = info.getMinResistance();
                        maxDrag = info.getMaxResistance();
                        progressBar_drag.setMax(maxDrag);
                    } else {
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
            }
        } else {
            switch (response.getModel()) {
                case 103:
                    finish();
                    break;
                case 104:
                    if (canClean) {
                        clientManager.clearCMD();
                    }
                    break;
                case 105:
                    finishTarget = false;
                    break;
            }
        }
    }
    
    // 添加训练结果（型号，当前类型：目标，自由训练等）
    public void addTrainRecords(int api) {
        KasLog.d("LiveVideoActivity", "equEquipmentTypeId：" + equipmentId + "\ttrainType:" + api + "modelId:" + modelId + "\n" + addRecordsBean);
        // 当存在需要上传的数据
        if (addRecordsBean != null) {
            // Energy and power are rounded on the kept record just before it is wrapped for
            // upload.
            addRecordsBean.setEnergy(Utils.Float(addRecordsBean.getEnergy(), 1));
            addRecordsBean.setPower(Utils.getFloat2(addRecordsBean.getPower()));
            // The leading 2 matches the "type" value sent in endTrainRecords.
            TrainRecordsBean trainRecordsBean = new TrainRecordsBean(2, freeType, equipmentId, modelId, addRecordsBean);
            
            presenter.addTrainRecords(trainRecordsBean, api);
            // Cleared so that a later timer tick uploads only after a new record arrives.
            addRecordsBean = null;
        }
    }
    
    // 结束训练
    public void endTrainRecords(boolean hasPopup) {
        // Clearing the record and setting isFinishActivity before the request stops timer uploads
        // and ignores new device records and status events.
        addRecordsBean = null;
        isFinishActivity = true;
        HashMap<String, Object> m = new HashMap<>();
        m.put("type", 2);
        m.put("equipmentId", equipmentId);
        m.put("modelId", modelId);
        m.put("trainingType", freeType);
        // The target (seconds or metres, per mode) is sent only when the session ends from the
        // target-reached dialog.
        if (hasPopup) {
            m.put("trainingTarget", num);
        }
        presenter.endTrainRecords(m, true);
    }
    
    @Override
    public void onBackPressed() {
        // The back key asks for confirmation instead of leaving directly.
        dialogNetWork.show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reconnects the strap only for result code 906 and only when a strap address is stored.
        if (resultCode == 906 && !TextUtils.isEmpty(App.getInstance().getHeartMac())) {
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
    }
    
    @Override
    public void Affirm() {
        // Called by the location ClearDialog's affirm button; opens the app settings and closes
        // the dialog.
        goToAppSetting();
        dialog.dismiss();
    }
    
    @Override
    protected void onDestroy() {
        // Shown dialogs are dismissed before the activity's window goes away.
        if (progressBar_target != null) progressBar_target.recycle();
        if (progressBar_drag != null) progressBar_drag.recycle();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (dialogNetWork != null && dialogNetWork.isShowing()) dialogNetWork.dismiss();
        if (dialogClear != null && dialogClear.isShowing()) dialogClear.dismiss();
        
        if (dialogTargetFree != null && dialogTargetFree.isShowing()) dialogTargetFree.dismiss();
        if (affirmDialog != null && affirmDialog.isShowing()) affirmDialog.dismiss();
        
        // ClientManager is a shared singleton, so this activity's callbacks are removed before it
        // is destroyed.
        ClientManager.getInstance().removeAllReceive(this, this);
        super.onDestroy();
    }
    
    @Override
    protected int setContentView() {
        return R.layout.activity_free_technogym;
    }
}
