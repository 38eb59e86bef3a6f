/*
 * Runs a free ride or a target ride on a connected exercise bike and an optional heart-rate strap,
 * using the ClientManager singleton. initUi reads the chosen equipment and target from the intent,
 * connects to the devices and asks the presenter for the equipment info. onReceiveTrainRecords
 * then draws each device packet and keeps the newest one in addRecordsBean; from the first packet
 * on, addTrainRecords uploads it once per second. Reaching the time or distance target freezes
 * updates behind a dialog that either goes on as a free ride or ends the session, and onSucceed
 * opens the report page once the end call answers with model 103. The plus and minus buttons
 * change drag locally and send it to the device after a 500 ms pause, and device packets don't
 * overwrite it in the meantime.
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
import java.util.Map;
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
 * 自由休闲单车
 */
public class FreeSpinningActivity extends BaseActivity<TrainRecordsPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.progressBar_target)
    HorizontalProgressBarControl progressBar_target;
    @BindView(R.id.tv_kacal)
    TextView tv_kacal;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.label_kacal)
    TextView label_kacal;
    @BindView(R.id.label_time)
    TextView label_time;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.label_drag)
    TextView label_drag;
    @BindView(R.id.tv_drag)
    TextView tv_drag;
    @BindView(R.id.free_time_num)
    TextView free_time_num;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.free_gun_add)
    ImageView free_gun_add;
    @BindView(R.id.free_gun_subtraction)
    ImageView free_gun_subtraction;
    @BindView(R.id.progressBar_drag)
    HorizontalProgressBarControl progressBar_drag;
    @BindView(R.id.progress_drag)
    RelativeLayout progress_drag;
    DialogNetWork dialogNetWork, dialogClear;
    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;
    /**
     * Location prompt, shown when permission request 100 is denied; its confirm button lands in
     * Affirm, which opens the app settings.
     */
    private ClearDialog dialog;
    /**
     * freeType is 0 for a free ride, 1 for a distance target and 2 for a time target. num holds
     * the target in seconds for type 2, or the km text times 1000 for type 1, so "2.5" becomes
     * 2500.
     */
    private int freeType, num;
    private DialogTargetFree dialogTargetFree;
    /**
     * Newest snapshot taken from the device. addTrainRecords and endTrainRecords set it to null
     * once used, so each snapshot is sent at most once.
     */
    private TrainRecordsBean.DeviceTrainBO addRecordsBean;
    private ClientManager clientManager;
    private String mac = "", equipment;
    String equipmentId = "", equipmentName = "";
    /**
     * finishTarget blocks packet handling from the moment a target is met until a model 105 reply
     * comes back, whether it succeeds or fails. hasReceive marks that the first packet has already
     * started the upload timer.
     */
    private boolean canClean = false, hasReceive = false, finishTarget = false;
    /**
     * Last percentage drawn on the target bar, so the bar is redrawn only when the whole-number
     * value changes.
     */
    private int progress = 0;
    private String modelId = "";
    /**
     * minDrag and maxDrag come from the equipment info reply and stay 0 until it arrives. drag is
     * the resistance value shown on screen and sent to the device.
     */
    private int minDrag = 0, maxDrag = 0, drag = 0;
    private boolean refresh = true;
    @BindView(R.id.ll_timing)
    LinearLayout ll_timing;

    /**
     * Runs 500 ms after the last plus or minus tap and sends the value drag holds at that moment.
     * It then lets device packets drive the resistance display again.
     */
    private final Runnable runnable = () -> {
        clientManager.setDrag(drag, 0);
        refresh = true;
    };

    @Override
    protected int setContentView() {
        return R.layout.activity_free_technogym;
    }

    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        setClickTime = 0;
        leftImageReturn(false);
        clientManager = ClientManager.getInstance();
        String title = "自由训练";
        // The extra may be either bean type. If it is neither, mac and equipmentId stay "" and the
        // title has no type suffix.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable instanceof EquipmentTypeBean) {
            EquipmentTypeBean equipmentInfoBean = (EquipmentTypeBean) serializable;
            title += "-" + equipmentInfoBean.getTypeName();
            equipmentId = equipmentInfoBean.getId();
            equipmentName = equipmentInfoBean.getTypeName();
            mac = clientManager.hasConnect(equipmentInfoBean.getEquipInfo());
        }
        if (serializable instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records equipment = (UserEquipmentBean.Records) serializable;
            title += "-" + equipment.getOneLevelTypeName();
            equipmentId = equipment.getOneLevelTypeId();
            equipmentName = equipment.getOneLevelTypeName();
            mac = equipment.getCode();
        }
        // Connects once the device permissions are granted (request 100, see PermissionResult).
        if (lacksPermission()) ActivityCompat.requestPermissions(this, clientManager.bluetoothPermissions, 100);
        else clientManager.connectNotifyData(mac, equipmentId, this);
        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        // The device name is looked up from mac and used both for the label and for the equipment
        // info request.
        equipment = clientManager.getEquipName(mac);
        equipment_type_tv.setText(getString(R.string.deviceType, equipment));
        presenter.getEquipmentInfo(equipment, equipmentId);
        dialog = new ClearDialog.Builder(this)
                .setContent("请在系统设置中打开“定位服务”允许ExampleFit获取你的位置信息,确保精准搜索到你的设备")
                .setAffirm("设置")
                .setCanel("暂不")
                .setTitle("定位未开启").build(this);
        dialogNetWork = new DialogNetWork.Builder().setContent("确定结束训练吗?")
                .setContinue("确定").setReturn("再练一会").Build(this, () -> {
                    dialogNetWork.dismiss();
                    endTrainRecords(false);
                });
        // When param1 is empty, num is 0; the branches below then overwrite it for target rides.
        freeType = getIntent().getIntExtra("param", 0);
        String textvalue = getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(textvalue)) {
            num = 0;
        }
        if (freeType != 0) {
            ll_timing.setVisibility(View.VISIBLE);
        }
        if (freeType == 2) {
            num = DateUtil.getSeconds(textvalue);
            return_title.setText("定时骑");
            tv_target.setText("目标 " + textvalue);
        } else if (freeType == 1) {
            // Example: param1 "5" gives num 5000, which is later compared with getDistance() and
            // formatted through getStringM2KM.
            num = (int) (Float.parseFloat(textvalue) * 1000);
            return_title.setText("目标骑");
            tv_target.setText("目标 " + textvalue + "km");
        }
        // A strap is connected only when an address is stored; otherwise the view is put in its
        // not-connected state, code 3.
        String heart = App.getInstance().getHeartMac();
        heartRateView.setCallBack(this, this);
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        if (TextUtils.isEmpty(heart)) {
            heartRateView.setConnectStatus(3);
        } else {
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
        // Cancel keeps riding with no target: freeType becomes 0, and the record the dialog holds
        // is uploaded as model 105, whose reply clears finishTarget. Affirm ends the session and
        // reports num as the target.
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
        progressBar_target.setIndicatorIcon(R.mipmap.icon_live_spoken_car_spinn);
        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        free_gun_add.setOnClickListener(this);
        free_gun_subtraction.setOnClickListener(this);
    }

    @Override
    public void onReceiveTrainRecords(TrainRecordsBean.DeviceTrainBO deviceTrainBO) {
        // Packets are ignored once a target is met or the session is ending, so the dialog and the
        // end call aren't disturbed by later data.
        if (finishTarget || isFinishActivity) {
            return;
        }
        // A snapshot is kept only once the device reports running time. It works on a clone, so
        // the timestamp here and the rounding in addTrainRecords don't touch the packet passed in.
        if (deviceTrainBO.getDeviceTime() > 0) {
            addRecordsBean = (TrainRecordsBean.DeviceTrainBO) deviceTrainBO.clone();
            addRecordsBean.setTimestamp(System.currentTimeMillis());
        }
        // The first packet only starts the uploads and is not drawn. If it had no device time,
        // addRecordsBean is still null and nothing goes out as 104.
        if (!hasReceive) {
            hasReceive = true;
            addTrainRecords(104);
            // Every second the newest snapshot is sent as model 74. Because each send nulls it, a
            // tick with no new packet sends nothing. The subscription is handed to the presenter's
            // disposables.
            presenter.addDisposable(Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(along -> addTrainRecords(74)));
            return;
        }
        hasReceive = true;
        tv_drag.setText(Utils.hasValue(deviceTrainBO.getDrag()));
        //心率
        heartRateView.setRate(deviceTrainBO.getRate(), deviceTrainBO.getDeviceRate());
        //圈数
        tv_sum.setText(Utils.hasValue(deviceTrainBO.getCount()));
        //时长
        free_time_num.setText(DateUtil.secondToMS(deviceTrainBO.getDeviceTime()));
        //消耗
        tv_kacal.setText(Utils.getFloat(deviceTrainBO.getEnergy()));
        //频率
        tv_frequency.setText(getString(R.string.intNum, deviceTrainBO.getSpm()));
        //距离
        tv_distance.setText(deviceTrainBO.getDistance() == 0 ? "0" : Utils.getStringM2KM(deviceTrainBO.getDistance(), 2));
        if (freeType == 2) {
            // Time target, for example num 600 and device time 150: the bar shows (int)(150 / 600
            // × 100) = 25. At 600 or more the bar is set to 100 and the dialog opens.
            if (deviceTrainBO.getDeviceTime() >= num) {
                finishTarget = true;
                dialogTargetFree.setRecords(addRecordsBean);
                dialogTargetFree.show();
                progressBar_target.setProgress(100);
            } else {
                int pro = (int) (deviceTrainBO.getDeviceTime() * 1.0 / num * 100);
                if (progress != pro) {
                    progress = pro;
                    progressBar_target.setProgress(pro);
                }

            }
        } else if (freeType == 1) {
            // The distance works the same way: num 5000 and distance 1250 give 25. Once the target
            // is met, the distance label shows num instead of the overshooting reading.
            if (deviceTrainBO.getDistance() >= num) {
                finishTarget = true;
                dialogTargetFree.setRecords(addRecordsBean);
                dialogTargetFree.show();
                progressBar_target.setProgress(100);
                tv_distance.setText(Utils.getStringM2KM(num, 2));
            } else {
                int pro = (int) (deviceTrainBO.getDistance() * 1.0 / num * 100);
                if (progress != pro) {
                    progress = pro;
                    progressBar_target.setProgress(pro);
                }
            }
        }
        // The device's resistance is copied into drag only while the user is not adjusting it.
        // refresh stays false from a drag tap until the delayed send runs.
        if (refresh) {
            // The resistance controls are shown only when the equipment info had showResistance 1.
            // Plus dims at maxDrag, and minus dims at or below minDrag.
            if (progress_drag.getVisibility() == View.VISIBLE) {
                free_gun_add.setAlpha(deviceTrainBO.getDrag() < maxDrag ? 1f : 0.2f);
                free_gun_subtraction.setAlpha(deviceTrainBO.getDrag() <= minDrag ? 0.2f : 1f);
                progressBar_drag.setProgress(deviceTrainBO.getDrag());
                drag = deviceTrainBO.getDrag();
            }
        }
    }

    @Override
    protected void PermissionResult(int requestCode, boolean result) {
        super.PermissionResult(requestCode, result);
        switch (requestCode) {
            // Denial shows the location prompt. On a grant, both the strap and the bike are
            // connected; the strap connects even when no strap address is stored.
            case 100:
                if (!result) {
                    dialog.show();
                } else {
                    clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                    clientManager.connectNotifyData(mac, equipmentId, this);
                }
                break;
        }
    }

    private AffirmDialog affirmDialog;

    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        if (isFinishActivity) {
            return;
        }
        // Status 4 reports a connection change and status 5 the result of a strap connect. Type
        // "100" is the same type string passed to connectHeart.
        switch (equipmentBlueBean.getStatusType()) {
            case 4:
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    // Repeats of the current strap state are ignored. A lost strap is reconnected
                    // at once.
                    if (isConnect == equipmentBlueBean.isBlueStatus()) {
                        return;
                    }
                    isConnect = equipmentBlueBean.isBlueStatus();
                    if (isConnect) {
                        heartRateView.setConnectStatus(0);
                    } else {
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                        heartRateView.setConnectStatus(1);
                    }
                } else {
                    // A lost bike shows one lazily built dialog, and confirming it ends the
                    // session without a target.
                    if (!equipmentBlueBean.isBlueStatus()) {
                        if (affirmDialog == null) {
                            affirmDialog = new AffirmDialog.Builder().Build(this, () -> endTrainRecords(false));
                        }
                        affirmDialog.show();
                    }
                }
                break;
            case 5:
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    heartRateView.setConnectStatus(equipmentBlueBean.isBlueStop() ? 2 : 0);
                    // isBlueStop marks a failed strap connect; the view is set to 2 and a toast is
                    // shown, otherwise the strap counts as connected.
                    if (equipmentBlueBean.isBlueStop()) {
                        ToastUtils.show("连接心率带失败,请检查设备是否休眠或已被连接");
                    } else {
                        isConnect = true;
                    }
                }
                break;
        }
    }

    public void addTrainRecords(int type) {
        KasLog.d("LiveVideoActivity", "equEquipmentTypeId：" + equipmentId + "\ttrainType:" + type + "modelId:" + modelId + "\n" + addRecordsBean);
        if (addRecordsBean != null) {
            // Energy is rounded to one decimal and power goes through getFloat2 before upload. The
            // record carries freeType as it is at send time, so uploads after a dialog Cancel
            // carry type 0.
            addRecordsBean.setEnergy(Utils.Float(addRecordsBean.getEnergy(), 1));
            addRecordsBean.setPower(Utils.getFloat2(addRecordsBean.getPower()));
            TrainRecordsBean trainRecordsBean = new TrainRecordsBean(2, freeType, equipmentId, modelId, addRecordsBean);
            presenter.addTrainRecords(trainRecordsBean, type);
            // Cleared so the one-second timer doesn't resend the same snapshot.
            addRecordsBean = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        bindDeviceService();
        loadResult(true);
    }

    @Override
    protected void setOnClick(View v) {
        // Every drag tap cancels the queued send and pauses the device-to-screen resistance sync.
        // This stops a packet still carrying the old resistance from overwriting drag while the
        // user is adjusting it. End and back leave a queued send as it is, as only setControl
        // posts it again.
        if (v.getId() == R.id.free_gun_add || v.getId() == R.id.free_gun_subtraction) {
            v.removeCallbacks(runnable);
            refresh = false;
        }
        switch (v.getId()) {
            case R.id.return_left_lin:
            case R.id.tv_end:
                // Back and End both ask first. Only the dialog's confirm ends the session, without
                // a target.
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

    @Override
    protected TrainRecordsPresenter onCreatePresenter() {
        return new TrainRecordsPresenter(this);
    }

    @Override
    public void onFail(String s) {
        switch (s) {
            // A failed end call just closes the screen with no report. A failed target upload
            // resumes packet handling, and BEFORE_TRAIN_RECORDS clears the device like a 104 reply
            // does.
            case "endTrainRecords":
                finish();
                break;
            case "TARGET_TRAIN":
                finishTarget = false;
                break;
            case "BEFORE_TRAIN_RECORDS":
                if (canClean) {
                    clientManager.clearCMD();
                }
                break;
            default:
                ToastUtils.show(s);
                break;
        }
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        if (baseResponse.getStatus() == 200) {
            switch (baseResponse.getModel()) {
                // After the first upload the device's counters are cleared, whatever the reply.
                // This happens only if the equipment info reply has already set canClean.
                case 104:
                    if (canClean) {
                        clientManager.clearCMD();
                    }
                    break;
                case 105:
                    finishTarget = false;
                    break;
                // The equipment info reply sets the alias label, canClean, modelId and the
                // resistance bounds. Uploads sent before it arrives carry an empty modelId.
                case 19:
                    EquipmentInfoBean infoBean = (EquipmentInfoBean) baseResponse.getData();
                    if (!TextUtils.isEmpty(infoBean.getBluetoothAlias())) {
                        equipment_type_tv.setText(getString(R.string.deviceType, infoBean.getBluetoothAlias()));
                    }
                    canClean = infoBean.getIsClean() == 1;
                    modelId = infoBean.getId();
                    // With showResistance 1 the adjustable bar is shown, with maxDrag as its
                    // maximum. Otherwise a read-only resistance text appears and the metrics are
                    // drawn larger.
                    if (infoBean.getShowResistance() == 1) {
                        progress_drag.setVisibility(View.VISIBLE);
                        minDrag = infoBean.getMinResistance();
                        maxDrag = infoBean.getMaxResistance();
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
                // The end call succeeded: the report page opens for the returned train id and this
                // screen closes.
                case 103:
                    EndTrainRecordsBean recordsBean = (EndTrainRecordsBean) baseResponse.getData();
                    WebBean webBean = new WebBean(recordsBean.getTrainId(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    webBean.setNew(true);
                    setIntent(WebViewActivity.class, webBean);
                    finish();
                    break;
            }
        } else {
            switch (baseResponse.getModel()) {
                case 103:
                    finish();
                    break;
                case 105:
                    finishTarget = false;
                    break;
                case 104:
                    if (canClean) {
                        clientManager.clearCMD();
                    }
                    break;
            }
        }
    }

    @Override
    public void Affirm() {
        goToAppSetting();
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Result code 906 from a returning screen reconnects the strap if an address is now
            // stored.
            case 906:
                if (!TextUtils.isEmpty(App.getInstance().getHeartMac())) {
                    heartRateView.setConnectStatus(1);
                    clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving always goes through the end-training confirmation rather than closing directly.
        dialogNetWork.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, so this screen receives connection status while it is
        // in front.
        clientManager.setBlueInfoCallBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private boolean isConnect = false;

    public void endTrainRecords(boolean isEnd) {
        // Dropping the pending snapshot and setting isFinishActivity stops both packets and status
        // callbacks from acting. trainingTarget is sent only when ending from the target dialog.
        addRecordsBean = null;
        isFinishActivity = true;
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("equipmentId", equipmentId);
        map.put("modelId", modelId);
        map.put("trainingType", freeType);
        if (isEnd) map.put("trainingTarget", num);
        presenter.endTrainRecords(map, true);
    }

    @Override
    protected void onDestroy() {
        // Progress bars are recycled and dialogs still showing are dismissed before the window
        // goes away. The device receivers are removed so ClientManager stops calling back into
        // this screen.
        if (progressBar_target != null) {
            progressBar_target.recycle();
        }
        if (progressBar_drag != null) {
            progressBar_drag.recycle();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogNetWork != null && dialogNetWork.isShowing()) {
            dialogNetWork.dismiss();
        }
        if (dialogClear != null && dialogClear.isShowing()) {
            dialogClear.dismiss();
        }
        if (dialogTargetFree != null && dialogTargetFree.isShowing()) {
            dialogTargetFree.dismiss();
        }
        ClientManager.getInstance().removeAllReceive(this, this);
        if (affirmDialog != null && affirmDialog.isShowing()) {
            affirmDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Moves drag by one within minDrag..maxDrag, for example 5 becomes 6 when maxDrag is 8. At a
     * bound the value stays, that button dims, the other is set back to full and a toast is shown.
     */
    public void setControl(boolean isAdd) {
        String msg = "";
        float add = 1, subtraction = 1;
        if (isAdd) {
            if (drag >= maxDrag) {
                msg = "当前为最大阻力";
                add = 0.2f;
            } else {
                drag += 1;
            }
        } else {
            if (drag <= minDrag) {
                msg = "当前为最小阻力";
                subtraction = 0.2f;
            } else {
                drag -= 1;
            }
        }
        free_gun_add.setAlpha(add);
        free_gun_subtraction.setAlpha(subtraction);
        progressBar_drag.setProgress(drag);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
        if (progress_drag.getVisibility() == View.VISIBLE) {
            // setOnClick has already removed any earlier send, so rapid taps within 500 ms
            // collapse into one send of the final value. The send is queued only while the
            // resistance bar is shown.
            progress_drag.postDelayed(runnable, 500);
        }

    }
}
