/*
 * Runs a free training session for a Bluetooth massage gun, with an optional heart-rate strap.
 * Views are bound through the ButterKnife binding class. initUi resolves the device MAC from the
 * intent extra, connects, and asks the presenter for model info; that reply, handled in onSucceed,
 * sets the gear range. Device callbacks drive the UI through onReceiveTrainRecords and
 * infoCallBack, and a once-a-second timer uploads a record on each tick. Gear clicks change
 * nowDrag locally and send one debounced command. Ending goes through a confirm dialog, then
 * endTrainRecords, and onSucceed or onFail closes the page.
 */
package uni.UNIE7FC6F0.view.equipment.train;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.bean.EndTrainRecordsBean;
import cn.lorlerel.bean.TrainRecordsBean;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.BluetoothCallBack;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.KasLog;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;
import cn.lorlerel.view.HorizontalProgressBarControl;

import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;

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
import uni.UNIE7FC6F0.mvp.persenter.TrainRecordsPresenter;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.views.HeartRateView;

/**
 * 自由筋膜炮
 */
public class FreeFasciaGunActivity extends BaseActivity<TrainRecordsPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.progressBar_drag)
    HorizontalProgressBarControl progressBar_drag;
    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.progress_3_4_5)
    RelativeLayout progress_3_4_5;
    @BindView(R.id.free_gun_add)
    ImageView free_gun_add;
    @BindView(R.id.free_gun_subtraction)
    ImageView free_gun_subtraction;
    @BindView(R.id.rl_gun)
    RelativeLayout rl_gun;
    @BindView(R.id.tv_electric_quantity)
    TextView tv_electric_quantity;
    @BindView(R.id.progress_electricity)
    ProgressBar progress_electricity;
    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;

    private ClearDialog dialog;
    private String mac = "";
    String equipmentId = "", equipmentName = "";
    private long time = 0L;
    /**
     * Each tick shows the current count and then increments it, so the record gets the incremented
     * value. For example, with time at 0 the label is formatted from 0 and the DeviceTrainBO
     * carries 1. Each tick uploads with type code 74 and reschedules itself on tv_time one second
     * later. It only runs after infoCallBack posts it.
     */
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (tv_time != null) {
                tv_time.removeCallbacks(null);
                tv_time.setText(DateUtil.secondToMS(time++));
                addTrainRecords(new TrainRecordsBean.DeviceTrainBO((int) time, System.currentTimeMillis()), 74);
                tv_time.postDelayed(timeRunnable, 1000);
            }
        }
    };

    /**
     * Both stay 0 until the model-info reply reports showGear == 1. With both at 0, nowDrag >=
     * maxDrag always holds, so the add button can only show the maximum-gear toast.
     */
    private int minDrag = 0, maxDrag = 0;
    /**
     * The gear shown and edited locally. Device data overwrites it only while refresh is true.
     */
    private int nowDrag = 0;

    private ClientManager clientManager;
    /**
     * 设备名称
     */
    private String equipment;
    private String modelId = "";
    /**
     * Set false on any click and back to true once the debounced gear command is sent. This stops
     * incoming device data from overwriting a gear the user is still adjusting.
     */
    private boolean refresh = true;

    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        clientManager = ClientManager.getInstance();
        setClickTime = 0;
        leftImageReturn(false);
        progressBar_drag.setContent("档位");
        // The extra may be an EquipmentTypeBean, whose MAC comes from ClientManager.hasConnect, or
        // a UserEquipmentBean.Records, whose MAC is its code. If it is neither, mac stays empty.
        Serializable data = getIntent().getSerializableExtra("data");
        String title = "自由训练";
        if (data instanceof EquipmentTypeBean) {
            EquipmentTypeBean typeBean = (EquipmentTypeBean) data;
            title = "自由训练-" + typeBean.getTypeName();
            equipmentId = typeBean.getId();
            equipmentName = typeBean.getTypeName();
            mac = clientManager.hasConnect(typeBean.getEquipInfo());
        }
        if (data instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records records = (UserEquipmentBean.Records) data;
            title = title + "-" + records.getOneLevelTypeName();
            equipmentId = records.getOneLevelTypeId();
            equipmentName = records.getOneLevelTypeName();
            mac = records.getCode();
        }
        equipment = ClientManager.getInstance().getEquipName(mac);
        if (!ClientManager.getInstance().getClient().isBluetoothOpened()) {
            //开启蓝牙
            ClientManager.getInstance().getClient().openBluetooth();
        }
        // Connection waits for the permission result when permissions are missing.
        // PermissionResult then connects on request code 100.
        if (lacksPermission()) {
            //申请授权
            ActivityCompat.requestPermissions(this, ClientManager.getInstance().bluetoothPermissions, 100);
        } else {
            clientManager.connectNotifyData(mac, equipmentId, this);
        }
        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        rl_gun.setVisibility(View.VISIBLE);
        // The gear controls stay dimmed and disabled until the first training-data callback
        // arrives.
        progress_3_4_5.setAlpha(0.2f);
        free_gun_add.setEnabled(false);
        free_gun_subtraction.setEnabled(false);
        equipment_type_tv.setText(getString(R.string.deviceType, equipment));
        // The reply arrives in onSucceed as model 19, carrying modelId, the alias and the gear
        // range.
        presenter.getEquipmentInfo(equipment, equipmentId);
        dialog = new ClearDialog.Builder(this).
                setContent("请在系统设置中打开“定位服务”允许ExampleFit获取你的位置信息,确保精准搜索到你的设备").
                setAffirm("设置").setCanel("暂不").
                setTitle("定位未开启").build(this);
        dialogNetWork = new DialogNetWork.Builder().setContent("确定结束训练吗?").setContinue("确定").setReturn("再练一会").Build(this,
                () -> {
                    dialogNetWork.dismiss();
                    endTrainRecords();
                });
        heartRateView.setCallBack(this, this);
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        // Heart status 3 is used when no strap MAC is stored, and 1 while a stored strap is being
        // connected.
        if (TextUtils.isEmpty(App.getInstance().getHeartMac())) {
            heartRateView.setConnectStatus(3);
        } else {
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        free_gun_add.setOnClickListener(this);
        free_gun_subtraction.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        clientManager.setBlueInfoCallBack(this);
    }

    /**
     * 当前训练数据回调
     */
    @Override
    public void onReceiveTrainRecords(TrainRecordsBean.DeviceTrainBO data) {
        // isFinishActivity is set by endTrainRecords, so data arriving while the session is ending
        // is ignored.
        if (tv_time == null || isFinishActivity)
            return;
        if (progress_3_4_5.getVisibility() == View.VISIBLE) {
            progress_3_4_5.setAlpha(1.0f);
            free_gun_add.setEnabled(true);
            free_gun_subtraction.setEnabled(true);
        }
        // While a click is pending, the gear, progress and button alphas are left as the user set
        // them. Enabling below still happens so the buttons stay usable.
        if (refresh) {
            free_gun_add.setAlpha(data.getDrag() < maxDrag ? 1 : 0.2f);
            free_gun_subtraction.setAlpha(data.getDrag() > minDrag ? 1 : 0.2f);
            progressBar_drag.setProgress(nowDrag = data.getDrag());
        }
        if (data.getDrag() < maxDrag)
            free_gun_add.setEnabled(true);
        if (data.getDrag() > minDrag) {
            free_gun_subtraction.setEnabled(true);
            free_gun_subtraction.setAlpha(1f);
        }
        heartRateView.setRate(data.getRate(), data.getDeviceRate());
        // The battery label and bar are only rewritten when the reported percentage differs from
        // the bar's value.
        if (progress_electricity.getProgress() != data.getElectric()) {
            tv_electric_quantity.setText(data.getElectric() + "%");
            progress_electricity.setProgress(data.getElectric());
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
        // Every click cancels any pending gear command and pauses refresh, including the end and
        // back clicks. This means a click made within 300 ms of a gear change drops that gear
        // command.
        progress_3_4_5.removeCallbacks(runnable);
        refresh = false;
        switch (v.getId()) {
            case R.id.free_gun_add:
                setControl(true);
                break;
            case R.id.free_gun_subtraction:
                setControl(false);
                break;
            case R.id.return_left_lin:
            case R.id.tv_end://结束训练
                dialogNetWork.show();
                break;
        }
    }

    /**
     * A true type steps up and a false type steps down, each by one gear within [minDrag,
     * maxDrag]. For example, with min 1, max 5 and nowDrag 5, add shows the max toast and disables
     * add, while subtract still works. Quick repeated clicks only restart the 300 ms timer, so two
     * adds from 3 send a single command with 5.
     */
    public void setControl(boolean type) {
        String contentToast = "";
        boolean addEnabled = false, subtractionEnable = true;
        float addAlpha = 0.2f, subtractionAlpha = 1;
        if (type) {
            if (nowDrag >= maxDrag) {
                contentToast = "当前为最大档位";
            } else {
                nowDrag++;
                addEnabled = true;
                addAlpha = 1;
            }
        } else {
            if (nowDrag <= minDrag) {
                contentToast = "当前为最小档位";
                addEnabled = true;
                subtractionEnable = false;
                addAlpha = 1;
                subtractionAlpha = 0.2f;
            } else {
                nowDrag--;
                addEnabled = true;
                addAlpha = 1;
            }
        }
        free_gun_add.setEnabled(addEnabled);
        free_gun_subtraction.setEnabled(subtractionEnable);
        free_gun_add.setAlpha(addAlpha);
        free_gun_subtraction.setAlpha(subtractionAlpha);
        progressBar_drag.setProgress(nowDrag);
        if (!TextUtils.isEmpty(contentToast))
            ToastUtils.show(contentToast);
        progress_3_4_5.postDelayed(runnable, 300);
    }

    private final Runnable runnable = () -> {
        // Math.max keeps the sent gear at no less than minDrag. Only after sending does device
        // data drive the display again.
        clientManager.setCMD(clientManager.setGunDrag(Math.max(nowDrag, minDrag)));
        refresh = true;
    };

    @Override
    protected void PermissionResult(int requestCode, boolean success) {
        super.PermissionResult(requestCode, success);
        // Denied permission shows the location-settings dialog, whose Affirm opens the app
        // settings.
        if (requestCode == 100) {
            if (!success) {
                dialog.show();
            } else {
                clientManager.connectNotifyData(mac, equipmentId, this);
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (null != progressBar_drag) {
            progressBar_drag.recycle();
        }
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (dialogNetWork != null && dialogNetWork.isShowing())
            dialogNetWork.dismiss();
        if (tv_time != null && runnable != null) {
            tv_time.removeCallbacks(runnable);
        }
        if (affirmDialog != null) {
            affirmDialog.dismiss();
        }
        // Unregisters this activity from ClientManager's data and info callbacks so the device
        // stops calling into a destroyed page.
        ClientManager.getInstance().removeAllReceive(this, this);
        super.onDestroy();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_free_fasciagun;
    }

    @Override
    protected TrainRecordsPresenter onCreatePresenter() {
        return new TrainRecordsPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        // Failures are keyed by message. "TARGET_TRAIN" is ignored, and a failed end-of-training
        // closes the page so the user is not stuck.
        switch (msg) {
            case "TARGET_TRAIN":
                break;
            case "endTrainRecords": //结束训练失败直接关闭页面
                finish();
                break;
            default:
                ToastUtils.show(msg);
                break;
        }
    }

    @Override
    public void onSucceed(BaseResponse data) {
        if (data.getStatus() == 200) {
            switch (data.getModel()) {
                case 19://展示名称

                    EquipmentInfoBean typeBeans = (EquipmentInfoBean) data.getData();
                    modelId = typeBeans.getId();
                    if (!TextUtils.isEmpty(typeBeans.getBluetoothAlias()))
                        equipment_type_tv.setText(getString(R.string.deviceType, typeBeans.getBluetoothAlias()));
                    // The gear range and the progress maximum are only taken when the model says
                    // gears are shown. Otherwise both stay at 0.
                    if (typeBeans.getShowGear() == 1) {
                        maxDrag = (int) typeBeans.getMaxGear();
                        minDrag = (int) typeBeans.getMinGear();
                        progressBar_drag.setMax(maxDrag);
                    }
                    break;
                case 103://结束训练成功跳转分享页面
                    EndTrainRecordsBean endTrainRecordsBean = (EndTrainRecordsBean) data.getData();
                    // Opens the share page for the returned train id, then closes. A non-200 reply
                    // for model 103 also closes, so ending always leaves the page.
                    WebBean webBean = new WebBean(endTrainRecordsBean.getTrainId(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    webBean.setNew(true);
                    setIntent(WebViewActivity.class, webBean);
                    finish();
                    break;
            }
        } else {
            if (data.getModel() == 103) {
                finish();
            }
        }
    }

    /**
     * The record is logged before the null check. Energy is rounded through Utils.Float with 1 and
     * power through Utils.getFloat2 before upload. The 2 and 0 given to TrainRecordsBean match the
     * type and trainingType that endTrainRecords sends.
     */
    public void addTrainRecords(TrainRecordsBean.DeviceTrainBO data, int type) {
        KasLog.d("LiveVideoActivity", "equEquipmentTypeId：" + equipmentId + "\ttrainType:" + type + "modelId:" + modelId + "\n" + data);
        if (null == data)
            return;
        data.setEnergy(Utils.Float(data.getEnergy(), 1));
        data.setPower(Utils.getFloat2(data.getPower()));
        TrainRecordsBean trainRecordsBean = new TrainRecordsBean(2, 0, equipmentId, modelId, data);
        presenter.addTrainRecords(trainRecordsBean, type);
    }

    private AffirmDialog affirmDialog;

    /**
     * 蓝牙掉线
     */
    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        if (isFinishActivity)
            return;
        switch (equipmentBlueBean.getStatusType()) {
            case 4://连接状态
                // Type "100" is the heart strap, the same code passed to connectHeart. Repeated
                // reports of an unchanged state return early. On a drop it reconnects and shows
                // status 1; on a connect it shows 0.
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    if (isConnect == equipmentBlueBean.isBlueStatus())
                        return;
                    isConnect = equipmentBlueBean.isBlueStatus();
                    int type = equipmentBlueBean.isBlueStatus() ? 0 : 2;
                    if (!isConnect) {
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                        type = 1;
                    }
                    heartRateView.setConnectStatus(type);
                } else if (!equipmentBlueBean.isBlueStatus()) {
                    // Losing the gun itself stops the timer and shows a dialog, created once and
                    // reused, whose confirm ends the session.
                    if (affirmDialog == null)
                        affirmDialog = new AffirmDialog.Builder().Build(this, () -> {
                            endTrainRecords();
                        });
                    affirmDialog.show();
                    tv_time.removeCallbacks(timeRunnable);
                }
                break;
            case 5://设备启停及心率带连接结果
                if (!equipmentBlueBean.getEquipmentType().equals("100")) {
                    // pause starts true, so the first "running" event starts the timer after one
                    // second and hides rl_gun. A stop pauses it, and later resumes restart it once
                    // each.
                    if (equipmentBlueBean.isBlueStop()) {
                        pause = true;
                        tv_time.removeCallbacks(timeRunnable);
                    } else {
                        if (pause) {
                            tv_time.postDelayed(timeRunnable, 1000);
                            rl_gun.setVisibility(View.GONE);
                            pause = false;
                        }
                    }
                } else {
                    // For the strap, a stop flag means the connection failed (status 2 plus a
                    // toast). Otherwise it connected, shown as status 0.
                    heartRateView.setConnectStatus(equipmentBlueBean.isBlueStop() ? 2 : 0);
                    if (equipmentBlueBean.isBlueStop())
                        ToastUtils.show("连接心率带失败,请检查设备是否休眠或已被连接");
                    else
                        isConnect = true;
                }
                break;
        }
    }

    boolean pause = true;

    private boolean isConnect;

    DialogNetWork dialogNetWork;

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It asks for confirmation, and confirming ends the session.
        dialogNetWork.show();
    }

    public void endTrainRecords() {
        // Set before the request so callbacks and data arriving meanwhile are ignored. The page
        // closes from onSucceed or onFail.
        isFinishActivity = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("trainingType", 0);
        map.put("equipmentId", equipmentId);
        map.put("modelId", modelId);
        presenter.endTrainRecords(map, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 906, a strap MAC that is now stored is connected, with the status set to
        // 1 while connecting.
        if (resultCode == 906) {
            if (!TextUtils.isEmpty(App.getInstance().getHeartMac())) {
                heartRateView.setConnectStatus(1);
                clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
            }
        }
    }

    @Override
    public void Affirm() {
        goToAppSetting();
        dialog.dismiss();
    }
}
