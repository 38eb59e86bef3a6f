package uni.UNIE7FC6F0.view.equipment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.yd.lorlerel.bean.ReportDrill;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.BluetoothCallBack;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.DialogOnclickListener;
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
import uni.UNIE7FC6F0.dialog.DialogSkippingModel;
import uni.UNIE7FC6F0.dialog.DialogTargetFree;
import uni.UNIE7FC6F0.mvp.persenter.DrillPresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

import yd.superplayer.widget.HeartRateView;

/**
 * Free or target training screen for a rope or hoop device. Device packets arrive through
 * ReceiveData, and connection events for the device and the heart-rate strap arrive through
 * infoCallBack. freeType is 0 for free, 1 for a count target and 2 for a time target.
 */
public class FreeSkippActivity extends BaseActivity<DrillPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {

    @BindView(R.id.tv_equipment_type)
    TextView tv_equipment_type;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_kacal)
    TextView tv_kacal;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.progress_electricity)
    ProgressBar progress_electricity;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.ll_timing)
    LinearLayout ll_timing;
    @BindView(R.id.progressBar_target)
    HorizontalProgressBarControl progressBar_target;
    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_electric_quantity)
    TextView tv_electric_quantity;

    @BindView(R.id.label_num)
    TextView label_num;

    int freeType;

    private DialogTargetFree dialogTargetFree;
    private DialogNetWork dialogExchangeModel;
    private DialogSkippingModel dialogSkippingModel;
    private ClientManager clientManager;
    private String mac = "";
    private AffirmDialog affirmDialog;
    private ClearDialog dialog;//定位权限的弹窗
    private DialogNetWork dialogNetWork;//运动停止弹窗

    private DialogNetWork dialogClear;//计次未清零弹窗

    String equipmentId = "";//设备Id
    String equipmentName = "";//设备名称

    private ReportDrill reportDrill = new ReportDrill();
    private int HeartStatus = 2;

    private boolean hasDate = false;//是否由设备为已清零

    private String modelId = "";//设备型号Id
    private int num;

    private boolean hasReceive = false;
    private boolean finishTarget = false;//是否完成目标
    private boolean isConnect;

    private int progress = 0;//刷新进度
    private boolean freeDialog = false;
    private boolean changeModel = false;
    private long lastTime = 0;//上一次提示的时间
    private String equipment;
    private boolean isHoop;//是否是呼啦圈

    @Override
    public void Affirm() {
        goToAppSetting();
        dialog.dismiss();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_free_skipp;
    }

    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        leftImageReturn(false);
        clientManager = ClientManager.getInstance();

        Serializable obj = getIntent().getSerializableExtra("data");

        String title = "自由训练";
        if (obj instanceof EquipmentTypeBean) {
            EquipmentTypeBean bean = ((EquipmentTypeBean) obj);
            title += "-" + bean.getTypeName();
            equipmentId = bean.getId();//设备Id
            equipmentName = bean.getTypeName();//设备名称
            // For a type bean the address comes from the client manager's connection lookup. For a
            // user record it is the stored code.
            mac = clientManager.hasConnect(bean.getEquipInfo());//设备地址
        }
        if (obj instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records bean = (UserEquipmentBean.Records) obj;
            title += "-" + bean.getOneLevelTypeName();
            equipmentId = bean.getOneLevelTypeId();//设备Id
            equipmentName = bean.getOneLevelTypeName();//设备名称
            mac = bean.getCode();//设备地址
        }
        // Equipment "21" is the hula hoop, which swaps the indicator icon and the count label.
        isHoop = equipmentId.equals("21");
        if (isHoop){
            progressBar_target.setIndicatorIcon(R.mipmap.icon_hula_hoop);
            label_num.setText("圈数");
        }

        freeType = getIntent().getIntExtra("param", 0);
        String param = getIntent().getStringExtra("param1");

        // With no param, num stays 0. In a target mode it is set again below from param.
        if (TextUtils.isEmpty(param)) {
            num = 0;
        }

        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        if (freeType != 0) {//设定了目标，则显示目标进程条
            ll_timing.setVisibility(View.VISIBLE);
        }

        //2为定时模式、1定数模式 0自由
        if (freeType == 2) {
            // num holds the target as seconds in timed mode and as a count in count mode. The
            // count is parsed as a float and truncated, so "100.0" gives 100.
            num = DateUtil.getSeconds(param);
            return_title.setText(isHoop ? "定时练" : "定时跳绳");
            tv_target.setText("目标 " + param);
        } else if (freeType == 1) {
            return_title.setText(isHoop ? "目标练" : "定数跳绳");
            num = (int) Float.parseFloat(param);
            tv_target.setText("目标 " + param + (isHoop ? " 圈 " : " 个 "));
        }

        if (!ClientManager.getInstance().getClient().isBluetoothOpened()) {
            ClientManager.getInstance().getClient().openBluetooth();
        }

        if (lacksPermission()) {
            // Request code 100 is the one PermissionResult checks before connecting.
            ActivityCompat.requestPermissions(this, ClientManager.getInstance().bluetoothPermissions, 100);
        } else {
            // Both flags are true only in free mode. In a target mode, infoCallBack sends the
            // target once the device reports status 1.
            clientManager.connectNotifyData(mac, equipmentId, freeType == 0, freeType == 0, this);
        }

        equipment = clientManager.getEquipName(mac);
        String s = "设备型号：" + equipment;
        tv_equipment_type.setText(s);
        presenter.getEquipmentInfo(equipment, equipmentId);

        dialogSkippingModel = new DialogSkippingModel(this, ()->{
            // Only a session with more than 5 reps and more than 5 seconds is saved. Otherwise the
            // screen just closes.
            if (reportDrill != null && reportDrill.getNum() > 5 && reportDrill.getTakeTime() > 5) {
                AddRecords(0);
            } else {
                finish();
            }
        });
        dialog = new ClearDialog.Builder(this).setContent("请在系统设置中打开“定位服务”允许SportApp获取你的位置信息,确保精准搜索到你的设备").setAffirm("设置").setCanel("暂不").setTitle("定位未开启").build(this);
        dialogNetWork = new DialogNetWork.Builder().setContent("确定结束训练吗?").setContinue("确定").setReturn("再练一会").Build(this, ()->{
            if (reportDrill != null && reportDrill.getNum() > 5 && reportDrill.getTakeTime() > 5) {
                AddRecords(0);
            } else {
                finish();
            }
        });
        dialogTargetFree = new DialogTargetFree(this, new DialogOnclickListener() {
            @Override
            public void Affirm() {
                AddRecords(2);
            }

            @Override
            public void Cancel() {

            }
        }, false);

        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);

        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        if (TextUtils.isEmpty(App.getInstance().getHeartMac())) {
            HeartStatus = 3;
            heartRateView.setConnectStatus(3);
        } else {
            HeartStatus = 1;
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
        heartRateView.setOnClickListener(new AffirmOnclickListener() {
            @Override
            public void Affirm() {
                switch (HeartStatus) {
                    case 0:
                        XToast.normal(FreeSkippActivity.this, "已连接心率设备").show();
                        break;
                    case 2:
                        HeartStatus = 1;
                        heartRateView.setConnectStatus(HeartStatus);
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", FreeSkippActivity.this);
                        break;
                    case 3:
                        // SearchEquipmentActivity is opened when no strap is bound. A result code
                        // of 906 in onActivityResult reconnects if a strap address is now stored.
                        setIntentResult(SearchEquipmentActivity.class, "100", 901);
                        break;
                }
            }
        });
    }

    @Override
    public void ReceiveData(ReportDrill reportDrill1) {
        // After a mode-switch prompt, packets are ignored until the device reports the screen's
        // own mode again with a takeTime no later than the one seen at the prompt, meaning its
        // counter has restarted. This stops stale numbers from the old mode reaching the display
        // or a record.
        if (changeModel && freeType == reportDrill1.getSkippingModel()
                && reportDrill != null && reportDrill1.getTakeTime() <= lastTime) {
            changeModel = false;
        }
        // Data is merged before the mode-change early return, so the stored record keeps up while
        // that prompt is open. Once finishTarget is set, the record is held as it was.
        if (!finishTarget) {
            reportDrill.setData(reportDrill1);
        }
        // finishTarget freezes the display once the target is reached or a mode mismatch has ended
        // the session.
        if (tv_time == null || finishTarget || changeModel) {
            return;
        }
        // In free mode, a device that reports another mode gets one prompt. freeDialog stops it
        // from being asked again.
        if (freeType == 0 && !freeDialog && freeType != reportDrill.getSkippingModel()) {
            if (dialogExchangeModel == null) {
                dialogExchangeModel = new DialogNetWork.Builder()
                        .setContent("当前" + (isHoop ? "呼啦圈" : "跳绳") + "处于「" + (1 == reportDrill1.getSkippingModel() ? "定时计数" : "定数计时") + "」模式 确定切换模式吗?")
                        .setContinue("确定")
                        .setReturn("暂不")
                        .Build(this, new DialogOnclickListener() {
                            @Override
                            public void Affirm() {
                                // A session with more than 5 reps and more than 5 seconds is saved
                                // first. The device is then switched to free mode from onSucceed.
                                // Shorter sessions are discarded and the device is switched at
                                // once.
                                if (reportDrill != null && reportDrill.getTakeTime() > 5 && reportDrill.getNum() > 5) {
                                    AddRecords(3);
                                } else if (isHoop) {
                                    clientManager.setCMDS(clientManager.setControlModel(freeType));
                                } else {
                                    //切换自由训练模式
                                    clientManager.setSkippingFree(freeType, 0, 0);
                                }
                                dialogExchangeModel.dismiss();
                            }

                            @Override
                            public void Cancel() {
                                finish();
                            }
                        });
            }

            lastTime = reportDrill1.getTakeTime();
            changeModel = true;
            freeDialog = true;
            dialogExchangeModel.show();
            return;
        } else {
            // For equipment "10", a mode mismatch ends the session when no prompt was ever built
            // or the prompt was already shown and closed. The counter is cleared and all further
            // packets are ignored.
            if (freeType != reportDrill.getSkippingModel()
                    && (dialogExchangeModel == null
                    || (freeDialog && !dialogExchangeModel.isShowing()))
                    && "10".equals(equipmentId)) {
                finishTarget = true;
                clientManager.clearCMD();
                dialogSkippingModel.show();
            }
            // hasDate comes from the equipment info response (isClean == 1). This check only runs
            // before the first packet is handled (hasReceive still false). A leftover count above
            // 5 reps and 5 seconds is then offered as a report once, because hasDate is reset.
            if (hasDate && reportDrill.getNum() > 5 && reportDrill.getTakeTime() > 5 && !hasReceive && freeType == 0) {
                if (dialogClear == null)
                    dialogClear = new DialogNetWork.Builder().setContent(getString(R.string.dialog_sport_title, equipmentName)).setContinue(getString(R.string.dialog_sport_report)).setReturn(getString(R.string.dialog_sport_continue)).Build(this, () -> {
                        dialogClear.dismiss();
                        AddRecords(1);//计次模式
                    });
                hasDate = false;
                dialogClear.show();
            }
            int p;//2为定时模式、1定数模式 0自由
            if (freeType == 2) {
                if (reportDrill1.getTakeTime() >= num) {
                    finishTarget = true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    // num is the target in seconds here, so 45 s of a 120 s target gives 37. The
                    // bar is only redrawn when the whole percentage changes.
                    p = (int) (reportDrill1.getTakeTime() * 1.0 / num * 100);
                    if (progress != p) {
                        progress = p;
                        progressBar_target.setProgress(p);//进度
                    }
                }
            } else if (freeType == 1) {
                if (reportDrill1.getNum() >= num) {
                    finishTarget = true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    // num is the target count here, so 30 of 200 gives 15.
                    p = (int) (reportDrill1.getNum() * 1.0 / num * 100);
                    if (progress != p) {
                        progress = p;
                        progressBar_target.setProgress(p);//进度
                    }
                }
            }
        }
        if (!hasReceive) {
            hasReceive = true;
        }
        tv_rate.setText(Utils.getFloat(reportDrill1.getFrequency()));
        tv_time.setText(DateUtil.secondToMS(reportDrill.getTakeTime()));//时间
        tv_kacal.setText(Utils.getFloat(reportDrill.getKcal()));//卡路里
        tv_num.setText(getString(R.string.intNum, reportDrill1.getNum()));//次数

        // No bpm is drawn while the strap is in status 1. Status 0 means connected, 1 connecting,
        // 2 disconnected and 3 no strap bound.
        if (HeartStatus != 1) heartRateView.setBpm(HeartStatus, reportDrill1.getRat());


        // Battery text and bar are only rewritten when the level changes.
        if (progress_electricity.getProgress() != reportDrill1.getElectricQuantity()) {
            tv_electric_quantity.setText(reportDrill1.getElectricQuantity() + "%");
            progress_electricity.setProgress(reportDrill1.getElectricQuantity());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.return_left_lin:
                // The back arrow only asks for confirmation after more than 5 seconds and at least
                // one rep. The end button always asks.
                if (reportDrill != null && reportDrill.getTakeTime() > 5 && reportDrill.getNum() > 0) {
                    dialogNetWork.show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_end:
                dialogNetWork.show();
                break;
        }
    }

    @Override
    protected void PermissionResult(int requestCode, boolean result) {
        super.PermissionResult(requestCode, result);

        if (requestCode == 100) {
            if (!result) {
                dialog.show();
            } else {
                clientManager.connectNotifyData(mac, equipmentId, freeType == 0, freeType == 0, this);
            }

        }
    }

    @Override
    protected DrillPresenter onCreatePresenter() {
        return new DrillPresenter(this);
    }

    @Override
    public void onFail(String error) {
        XToast.normal(App.getContext(), error).show();
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // A model 0 success opens the report page and closes this screen. Model 3 puts equipment
        // "10" back into free mode and sends equipment "21" its control mode.
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 0:
                    WebBean webBean = new WebBean((String) response.getData(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    webBean.setNew(true);
                    setIntent(WebViewActivity.class, webBean);
                    finish();
                    break;
                case 1://清空计数
                    clientManager.clearCMD();
                    break;
                case 19://设备协议和型号
                    EquipmentInfoBean bean = (EquipmentInfoBean) response.getData();
                    hasDate = bean.getIsClean() == 1;
                    modelId = bean.getId();
                    break;
                case 3://上传训练记录
                    if (equipmentId.equals("10")) {
                        //切换自由训练模式
                        clientManager.setSkippingFree(freeType, 0, 0);
                    }
                    if (equipmentId.equals("21")) {
                        clientManager.setCMDS(clientManager.setControlModel(freeType));
                    }
                    break;
            }
        } else {
            XToast.normal(App.getContext(), response.getMessage()).show();
        }
    }

    /**
     * 添加训练记录
     *
     * @param type 记录类型，2 按 0 提交
     */
    public void AddRecords(int type) {
        // Type 2 marks a reached target. It is sent to the server as type 0, after writing the
        // exact target into the record so small overshoot is not stored.
        if (type == 2) {
            if (freeType == 2) {//时间模式 训练时间记为目标时间
                reportDrill.setTakeTime(num);
            } else if (freeType == 1) {//次数模式 次数记为目标次数
                reportDrill.setNum(num);
            }
        }
        reportDrill.setEquipmentId(equipmentId);
        reportDrill.setType(2);//跳绳
        reportDrill.setModelId(modelId);
        reportDrill.setModelName(equipment);
        reportDrill.setKcal(Utils.Float(reportDrill.getKcal(), 1));
        reportDrill.setPower(Utils.getFloat2(reportDrill.getPower()));
        presenter.addTrainRecords(reportDrill, type == 2 ? 0 : type);
        // A fresh record is started so packets arriving after submission are not merged into the
        // submitted one.
        reportDrill = new ReportDrill();
    }

    @Override
    public void infoCallBack(EquipmentBlueBean bean) {
        Log.e("infoCallBack", "" + HeartStatus);
        switch (bean.getStatusType()) {
            case 1:
                // Free mode sends no target to the device.
                if (freeType == 0) {
                    return;
                }

                clientManager.startNotifyData();

                byte[] cmds;
                // The hoop takes separate count and time commands. Other devices take one mode
                // command carrying the count or the time, with 0 for the unused one.
                if (equipmentId.equals("21")) {//呼啦圈
                    if (freeType == 1) {//设置次数数
                        cmds = clientManager.setControlNum(num);
                    } else { //设置时间
                        cmds = clientManager.setControlTime(num);
                    }
                } else {
                    cmds = clientManager.setSkippingModel(freeType, freeType == 1 ? num : 0, freeType == 2 ? num : 0);
                }
                clientManager.setCMDS(cmds);
                break;
            case 4:
                // Equipment type "100" is the heart-rate strap. A repeated status is ignored. On a
                // disconnect, a reconnect starts at once and the view shows status 1 instead of 2.
                if (bean.getEquipmentType().equals("100")) {
                    if (isConnect == bean.isBlueStatus()) return;
                    isConnect = bean.isBlueStatus();
                    HeartStatus = bean.isBlueStatus() ? 0 : 2;
                    if (!isConnect) {
                        HeartStatus = 1;
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                    }
                    heartRateView.setConnectStatus(HeartStatus);
                } else {
                    // Losing the training device offers to save the session, or to close when it
                    // is too short.
                    if (!bean.isBlueStatus()) {
                        if (affirmDialog == null) {
                            affirmDialog = new AffirmDialog.Builder().Build(this, () ->{
                                if (reportDrill.getNum() > 0 && reportDrill.getTakeTime() > 5) {
                                    AddRecords(0);
                                } else {
                                    finish();
                                }
                            });
                        }
                        affirmDialog.show();
                    }
                }
                break;
            case 5:
                if (bean.getEquipmentType().equals("100")) {
                    // This is the strap connect result: a stop means failure (status 2), otherwise
                    // connected (status 0).
                    HeartStatus = bean.isBlueStop() ? 2 : 0;
                    heartRateView.setConnectStatus(HeartStatus);
                    if (bean.isBlueStop()) {
                        XToast.normal(App.getContext(), "连接心率带失败,请检查设备是否休眠或已被连接").show();
                    } else {
                        isConnect = true;
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (reportDrill != null && reportDrill.getTakeTime() > 5 && reportDrill.getNum() > 0) {
            dialogNetWork.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 906) {
            if (!TextUtils.isEmpty(App.getInstance().getHeartMac())) {
                HeartStatus = 1;
                heartRateView.setConnectStatus(1);
                clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The info callback is registered again on every resume so events come back here after
        // another screen has been on top.
        clientManager.setBlueInfoCallBack(this);
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the window goes away, so Android does not report a
        // leaked window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogTargetFree != null && dialogTargetFree.isShowing()) {
            dialogTargetFree.dismiss();
        }
        if (dialogExchangeModel != null && dialogExchangeModel.isShowing()) {
            dialogExchangeModel.dismiss();
        }
        if (dialogSkippingModel != null && dialogSkippingModel.isShowing()) {
            dialogSkippingModel.dismiss();
        }

        if (progressBar_target != null) {
            progressBar_target.recycle();
        }

        if (dialogNetWork != null && dialogNetWork.isShowing()) {
            dialogNetWork.dismiss();
        }
        if (dialogClear != null && dialogClear.isShowing()) {
            dialogClear.dismiss();
        }
        if (affirmDialog != null && affirmDialog.isShowing()) {
            affirmDialog.dismiss();
        }

        // Device and strap notifications are released before the base teardown so no more
        // callbacks reach this screen.
        clientManager.unNotifyHeart();
        clientManager.unNotifyAll();
        super.onDestroy();
    }
}
