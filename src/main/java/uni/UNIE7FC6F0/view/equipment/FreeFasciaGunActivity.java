/*
 * Runs a free-training screen for a massage-gun device over Bluetooth, together with an optional
 * heart-rate strap. Live readings arrive through ReceiveData into one shared ReportDrill, and
 * connection and start/stop reports arrive through infoCallBack. Gear taps change nowDrag locally,
 * and a 300 ms delayed runnable sends the final gear to the device. A one-second timer counts
 * training seconds while the device reports it is running. Ending the session sends a record
 * through the presenter when more than 5 seconds were counted. onSucceed then opens the result web
 * page for model 0, or loads the gear range for model 19.
 */
package uni.UNIE7FC6F0.view.equipment;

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

import com.yd.lorlerel.bean.ReportDrill;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.BluetoothCallBack;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;
import cn.lorlerel.view.HorizontalProgressBarControl;
import com.yd.lorlerel.view.XToast;

import java.io.Serializable;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.EquipmentInfoBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.dialog.AffirmDialog;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.DrillPresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

import yd.superplayer.widget.HeartRateView;

public class FreeFasciaGunActivity extends BaseActivity<DrillPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {


    @BindView(R.id.progressBar_drag)
    HorizontalProgressBarControl progressBar_drag;
    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_end)
    TextView tv_end;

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

    private ClientManager clientManager;
    private boolean isConnect;

    private ClearDialog dialog;
    private String equipment;
    private String mac = "";

    String equipmentId = "";

    String equipmentName = "";
    private ReportDrill reportDrill = new ReportDrill();
    /**
     * Heart-strap state, using the meanings in the switch below: 0 connected, 1 connecting, 2
     * disconnected (tap to reconnect), 3 no strap bound (tap to bind). It starts at 2 and is
     * replaced in initUi.
     */
    private int HeartStatus = 2;


    @Override
    protected void initUi(View view) {

        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        clientManager = ClientManager.getInstance();
        setClickTime = 0;
        leftImageReturn(false);
        progressBar_drag.setContent("档位");
        // The intent extra may be one of two bean types. If it is neither, mac stays "" and the
        // title stays the plain prefix.
        Serializable extra = getIntent().getSerializableExtra("data");
        String title = "自由训练";
        if (extra instanceof EquipmentTypeBean) {
            EquipmentTypeBean equipmentTypeBean = (EquipmentTypeBean) extra;
            title = "自由训练" + "-" + equipmentTypeBean.getTypeName();
            equipmentId = equipmentTypeBean.getId();
            equipmentName = equipmentTypeBean.getTypeName();
            // For a type bean, the MAC comes from the client manager's connected device, while a
            // user record supplies its stored code directly.
            mac = clientManager.hasConnect(equipmentTypeBean.getEquipInfo());
        }

        if (extra instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records record = (UserEquipmentBean.Records) extra;
            title = title + "-" + record.getOneLevelTypeName();
            equipmentId = record.getOneLevelTypeId();
            equipmentName = record.getOneLevelTypeName();
            mac = record.getCode();
        }

        equipment = clientManager.getEquipName(mac);
        String type = "设备型号：" + equipment;

        if (!ClientManager.getInstance().getClient().isBluetoothOpened()) {
            ClientManager.getInstance().getClient().openBluetooth();
        }

        // The device subscription waits for permission when permissions are missing, and
        // PermissionResult with request code 100 completes it instead.
        if (lacksPermission()) {
            ActivityCompat.requestPermissions(this, ClientManager.getInstance().bluetoothPermissions, 100);
        } else {
            ClientManager.getInstance().connectNotifyData(mac, equipmentId, this);
        }

        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        rl_gun.setVisibility(View.VISIBLE);
        // Gear controls stay faded and disabled until the first ReceiveData shows that the device
        // is sending data.
        progress_3_4_5.setAlpha(0.2f);
        free_gun_add.setEnabled(false);
        free_gun_subtraction.setEnabled(false);
        equipment_type_tv.setText(type);
        presenter.getEquipmentInfo(equipment, equipmentId);
        dialog = new ClearDialog.Builder(this)
                .setContent("请在系统设置中打开“定位服务”允许ExampleFit获取你的位置信息,确保精准搜索到你的设备")
                .setAffirm("设置")
                .setCanel("暂不")
                .setTitle("定位未开启")
                .build(this);
        dialogNetWork = new DialogNetWork.Builder().setContent("确定结束训练吗?").setContinue("确定").setReturn("再练一会").Build(this, new AffirmOnclickListener() {
            @Override
            public void Affirm() {
                // Only sessions whose timer passed 5 seconds are submitted. Shorter ones just
                // close the screen.
                if (reportDrill != null && time > 5) {
                    AddRecords(0);
                } else {
                    finish();
                }
            }
        });
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());

        // With no saved strap MAC, the view shows state 3, so a tap opens the binding screen
        // instead of trying to connect.
        if (TextUtils.isEmpty(App.getInstance().getHeartMac())) {
            HeartStatus = 3;
            heartRateView.setConnectStatus(3);
        } else {
            HeartStatus = 1;
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }

        heartRateView.setOnClickListener(() -> {
            switch (HeartStatus) {
                case 1://心率连接中
                    break;
                case 2: //连接心率带
                    HeartStatus = 1;
                    heartRateView.setConnectStatus(1);
                    clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                    break;
                case 0://心率设备已连接
                    XToast.normal(this, "已连接心率设备").show();
                    break;
                case 3://跳转绑定心率设备
                    // Request code 901 opens the binding screen, and onActivityResult reacts to
                    // result code 906 by connecting the newly saved strap.
                    setIntentResult(SearchEquipmentActivity.class, "100", 901);
                    break;
                default:
                    break;
            }

        });

        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        free_gun_add.setOnClickListener(this);
        free_gun_subtraction.setOnClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume, so connection and start/stop reports reach this activity
        // again after it returns to the foreground.
        ClientManager.getInstance().setBlueInfoCallBack(this);
    }

    @Override
    public void ReceiveData(ReportDrill drill) {
        // tv_time is null once the bindings are cleared, so readings that arrive after teardown
        // are ignored.
        if (tv_time == null) return;
        reportDrill.setData(drill);
        if (progress_3_4_5.getVisibility() == View.VISIBLE) {
            progress_3_4_5.setAlpha(1.0f);
            free_gun_add.setEnabled(true);
            free_gun_subtraction.setEnabled(true);
        }

        // refresh is false while a gear change is pending, so the device's reported gear does not
        // overwrite the value the user is tapping toward until the runnable has sent it.
        if (refresh) {
            free_gun_add.setAlpha(drill.getNowDrag() < maxDrag ? 1 : 0.2f);
            free_gun_subtraction.setAlpha(drill.getNowDrag() > minDrag ? 1 : 0.2f);
            progressBar_drag.setProgress(nowDrag = drill.getNowDrag());
        }

        if (drill.getNowDrag() < maxDrag)
            free_gun_add.setEnabled(true);
        if (drill.getNowDrag() > minDrag) {
            free_gun_subtraction.setEnabled(true);
            free_gun_subtraction.setAlpha(1f);
        }

        // While the strap is still connecting (state 1), the heart-rate view keeps its connecting
        // display and takes no bpm.
        if (HeartStatus != 1)
            heartRateView.setBpm(HeartStatus, drill.getRat());

        // The battery text and bar are only rewritten when the reported level differs from the
        // bar's current progress.
        if (progress_electricity.getProgress() != drill.getElectricQuantity()) {
            tv_electric_quantity.setText(drill.getElectricQuantity() + "%");
            progress_electricity.setProgress(drill.getElectricQuantity());
        }

    }


    @Override
    protected void initData() {
        super.initData();
        loadResult(true);

    }

    @Override
    protected void setOnClick(View v) {
        // Every tap cancels the pending send and restarts a 300 ms wait, so rapid taps produce one
        // command. Example: taps +, +, + from gear 2 within 300 ms send a single command for gear
        // 5.
        progress_3_4_5.removeCallbacks(runnable);
        refresh = false;
        switch (v.getId()) {
            case R.id.return_left_lin:  //返回
                if (reportDrill.getTakeTime() > 5) {
                    dialogNetWork.show();
                } else {
                    finish();
                }
                break;

            case R.id.tv_end:
                dialogNetWork.show();

                break;

            case R.id.free_gun_add:
                setControl(true);
                break;

            case R.id.free_gun_subtraction:
                setControl(false);
                break;
            default:
                break;
        }

        progress_3_4_5.postDelayed(runnable, 300);

    }

    /**
     * Moves nowDrag one step within minDrag..maxDrag and updates button state and the bar. At a
     * limit it leaves nowDrag unchanged, dims that button and shows a toast. If the gear range was
     * never loaded, both limits are 0, so every tap from gear 0 hits a limit.
     */
    public void setControl(boolean add) {

        String content = "";
        boolean en = true;
        float alpha = 1f;
        float alpha_sub = 1f;
        boolean sub = true;

        if (add) {
            if (nowDrag >= maxDrag) {
                content = "当前为最大档位";
                en = false;
                alpha = 0.2f;
            } else {
                nowDrag++;
            }
        } else {
            if (nowDrag <= minDrag) {
                content = "当前为最小档位";
                sub = false;
                alpha_sub = 0.2f;
            } else {
                nowDrag--;
            }
        }

        // The button not being pressed is always re-enabled at full alpha, since one step away
        // from a limit frees the opposite direction.
        free_gun_add.setEnabled(en);
        free_gun_subtraction.setEnabled(sub);
        free_gun_add.setAlpha(alpha);
        free_gun_subtraction.setAlpha(alpha_sub);
        progressBar_drag.setProgress(nowDrag);

        if (!TextUtils.isEmpty(content))
            XToast.normal(App.getContext(), content).show();
    }

    @Override
    protected void PermissionResult(int requestCode, boolean hasAllGranted) {
        super.PermissionResult(requestCode, hasAllGranted);
        // 100 matches the request code used in initUi.
        if (requestCode == 100) {
            if (!hasAllGranted) {
                dialog.show();
            } else {
                clientManager.connectNotifyData(mac, equipmentId, this);
            }
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_free_fasciagun;
    }

    @Override
    protected DrillPresenter onCreatePresenter() {
        return new DrillPresenter(this);
    }

    @Override
    public void onFail(String hint) {
        XToast.normal(App.getContext(), hint).show();
    }

    @Override
    public void onSucceed(BaseResponse result) {
        // result.getModel() tells which presenter call answered: 0 for the training-record upload,
        // 19 for the equipment info.
        if (result.getStatus() == 200) {
            switch (result.getModel()) {
                case 0:
                    String body_status = (String) result.getData();
                    WebBean webBean = new WebBean(body_status, ApiEngine.ShareDrillInfo, equipmentName, true);
                    webBean.setNew(true);
                    setIntent(WebViewActivity.class, webBean);
                    finish();
                    break;

                case 19:
                    EquipmentInfoBean bean = (EquipmentInfoBean) result.getData();
                    modelId = bean.getId();
                    // The range is only applied when showGear is 1. Otherwise min and max stay 0
                    // and the bar's max is untouched.
                    if (bean.getShowGear() == 1) {
                        minDrag = (int) bean.getMinGear();
                        maxDrag = (int) bean.getMaxGear();
                        progressBar_drag.setMax((int) bean.getMaxGear());
                    }
                    break;
                default:
                    break;
            }
        } else {
            XToast.normal(App.getContext(), result.getMessage()).show();
        }
    }

    DialogNetWork dialogNetWork;

    /**
     * Fills the shared ReportDrill with identity fields and the counted seconds, submits it, and
     * then replaces it with a fresh object so that later readings do not change the submitted one.
     * The reply comes back in onSucceed with the models value passed here.
     */
    public void AddRecords(int models) {
        reportDrill.setEquipmentId(equipmentId);
        reportDrill.setType(2);
        reportDrill.setModelId(modelId);
        reportDrill.setModelName(equipment);
        reportDrill.setTakeTime(time);
        // kcal and power are passed through the Utils helpers before upload.
        reportDrill.setKcal(Utils.Float(reportDrill.getKcal(), 1));
        reportDrill.setPower(Utils.getFloat2(reportDrill.getPower()));
        presenter.addTrainRecords(reportDrill, models);
        reportDrill = new ReportDrill();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the return arrow: a session longer than 5 seconds asks for confirmation
        // first.
        if (reportDrill.getTakeTime() > 5) {
            dialogNetWork.show();
        } else {
            finish();
        }
    }

    private int minDrag = 0;
    private int maxDrag = 0;
    private int nowDrag = 0;
    private String modelId = "";


    @Override
    public void infoCallBack(EquipmentBlueBean bean) {
        switch (bean.getStatusType()) {
            case 4://设备连接状态
                // Equipment type "100" marks the heart strap. Any other type is the massage gun
                // itself.
                if (bean.getEquipmentType().equals("100")) {
                    // Repeated reports of the same strap state are ignored, so the reconnect below
                    // is not triggered twice.
                    if (isConnect == bean.isBlueStatus()) return;
                    isConnect = bean.isBlueStatus();
                    HeartStatus = bean.isBlueStatus() ? 0 : 2;
                    // A lost strap connection starts an immediate reconnect, so the view shows
                    // connecting (1) instead of disconnected (2).
                    if (!isConnect) {
                        HeartStatus = 1;
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                    }
                    heartRateView.setConnectStatus(HeartStatus);
                } else {
                    // When the gun disconnects, the timer stops and a dialog opens. The dialog is
                    // built once, and its confirm saves or closes using the same 5-second rule.
                    if (!bean.isBlueStatus()) {
                        if (affirmDialog == null) {
                            affirmDialog = new AffirmDialog.Builder().Build(this, new AffirmOnclickListener()
                            {
                                @Override
                                public void Affirm() {
                                    if (reportDrill.getTakeTime() > 5) {
                                        AddRecords(0);
                                    } else {
                                        finish();
                                    }
                                }
                            });
                        }
                        affirmDialog.show();
                        pause = true;
                        tv_time.removeCallbacks(timeRunnable);
                    }
                }
                break;
            case 5://心率带连接结果或设备启停状态
                if (bean.getEquipmentType().equals("100")) {
                    // For the strap, a stop flag here means the connection attempt failed: state 2
                    // plus a toast. Otherwise the strap is marked connected.
                    HeartStatus = bean.isBlueStop() ? 2 : 0;
                    heartRateView.setConnectStatus(HeartStatus);
                    if (bean.isBlueStop()) {
                        XToast.normal(App.getContext(), "连接心率带失败,请检查设备是否休眠或已被连接").show();
                    } else {
                        isConnect = true;
                    }
                } else {
                    if (bean.isBlueStop()) {
                        pause = true;
                        tv_time.removeCallbacks(timeRunnable);
                    } else {
                        // pause starts true, so the first start report launches the timer and
                        // hides rl_gun. The guard stops repeated start reports from posting the
                        // timer twice.
                        if (pause) {
                            tv_time.postDelayed(timeRunnable, 1000);
                            rl_gun.setVisibility(View.GONE);
                            pause = false;
                        }

                    }
                }
                break;
            default:
                break;

        }
    }


    private AffirmDialog affirmDialog;

    /**
     * 计时
     */
    private long time = 0;
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (tv_time == null) return;
            // Post-increment shows the current count and then advances it, so the first tick
            // displays 0 seconds.
            tv_time.setText(DateUtil.secondToMS((time++)));
            tv_time.postDelayed(this, 1000);
        }
    };

    boolean pause = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 906)
        {
            // With no strap MAC saved after the binding screen, there is nothing to connect.
            if (TextUtils.isEmpty(App.getInstance().getHeartMac())) return;
            HeartStatus = 1;
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
    }


    private boolean refresh = true;

    private final Runnable runnable = () -> {
        // Math.max keeps the command at or above minDrag. Example: with nowDrag 0 before any
        // device data and minDrag 1, gear 1 is sent.
        clientManager.setCMDS(clientManager.setGunDrag(Math.max(nowDrag, minDrag)));
        // Setting refresh back to true lets device readings drive the gear display again after the
        // command is queued.
        refresh = true;
    };


    /**
     * Confirm handler for the location dialog. It opens the app's system settings and closes the
     * dialog.
     */
    @Override
    public void Affirm() {  //跳转设置

        goToAppSetting();
        dialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        if (progressBar_drag != null)
            progressBar_drag.recycle();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogNetWork != null && dialogNetWork.isShowing()) {
            dialogNetWork.dismiss();
        }
        if (tv_time != null && runnable != null) {
            tv_time.removeCallbacks(runnable);
        }
        if (affirmDialog != null)
            affirmDialog.dismiss();

        // Both strap and device notifications are dropped before the base teardown.
        clientManager.unNotifyHeart();
        clientManager.unNotifyAll();

        super.onDestroy();
    }
}
