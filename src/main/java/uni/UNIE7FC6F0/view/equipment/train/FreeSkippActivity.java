package uni.UNIE7FC6F0.view.equipment.train;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.EquipmentInfoBean;
import uni.UNIE7FC6F0.bean.EquipmentResetModelBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.dialog.AffirmDialog;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.DialogSkippingModel;
import uni.UNIE7FC6F0.dialog.DialogTargetFree;
import uni.UNIE7FC6F0.mvp.persenter.TrainRecordsPresenter;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.views.HeartRateView;

/**
 * descripe：自由跳绳
 */
public class FreeSkippActivity extends BaseActivity<TrainRecordsPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {

    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.label_num)
    TextView label_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_kacal)
    TextView tv_kacal;
    @BindView(R.id.tv_equipment_type)
    TextView tv_equipment_type;
    @BindView(R.id.progressBar_target)
    HorizontalProgressBarControl progressBar_target;
    @BindView(R.id.ll_timing)
    LinearLayout ll_timing;
    @BindView(R.id.tv_target)
    TextView tv_target;//目标
    @BindView(R.id.tv_electric_quantity)
    TextView tv_electric_quantity;//电量数字
    @BindView(R.id.progress_electricity)
    ProgressBar progress_electricity;//电量进度条
    @BindView(R.id.tv_end)
    TextView tv_end;

    private String mac = "";
    String equipmentId = "";
    String equipmentName = "";
    private String modelId = "";
    private String equipment;
    private Disposable disposable;
    private ClearDialog dialog;
    private DialogNetWork dialogNetWork;//结束训练
    private DialogNetWork dialogExchangeModel;//切换模式确定弹窗
    private DialogSkippingModel dialogSkippingModel;
    private DialogTargetFree dialogTargetFree;
    private boolean isConnect;
    int freeType;//自由1 定数 2计时
    private int num; //目标1 定数 2计时

    private boolean hasReceive = false; //有没有收到数据
    private boolean finishTarget = false;//达成了目标
    private int progress = 0;
    private TrainRecordsBean.DeviceTrainBO addRecordsBean;
    private ClientManager clientManager;//接收蓝牙数据 做数据操作
    private boolean freeDialog = false;
    private boolean changeModel = false;
    private boolean showSkippingModel = false;
    private boolean isClean = false; //是否需要清零计数
    private boolean isMRK = false; //设备服务UUID是否匹配该协议

    @Override
    protected void initUi(View root) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        leftImageReturn(false);
        clientManager = ClientManager.getInstance();
        String title = "自由训练";
        Serializable obj = getIntent().getSerializableExtra("data");
        if (obj instanceof EquipmentTypeBean) {
            EquipmentTypeBean bean = (EquipmentTypeBean) obj;
            title = "自由训练-" + bean.getTypeName();
            this.equipmentId = bean.getId();
            this.equipmentName = bean.getTypeName();
            mac = clientManager.hasConnect(bean.getEquipInfo());//是否连接上此设备
        }
        if (obj instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records bean = (UserEquipmentBean.Records) obj;
            title = title + "-" + bean.getOneLevelTypeName();
            this.equipmentId = bean.getOneLevelTypeId();
            this.equipmentName = bean.getOneLevelTypeName();
            this.mac = bean.getCode();
        }
        // 0 is free training, 1 is a count target, 2 is a timed target.
        freeType = getIntent().getIntExtra("param", 0);
        String param1 = getIntent().getStringExtra("param1");//限制
        // num stays 0 only in free mode. Modes 1 and 2 overwrite it from param1 below.
        if (TextUtils.isEmpty(param1)) num = 0;

        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        if (freeType != 0) {
            ll_timing.setVisibility(View.VISIBLE);
        }
        //目标训练
        if (freeType == 2) {
            num = DateUtil.getSeconds(param1);
            tv_target.setText("目标 " + param1);
            switch (equipmentId) {
                case "21":
                    progressBar_target.setIndicatorIcon(R.mipmap.icon_hula_hoop);
                    return_title.setText("定时练");
                    break;
                case "27":
                    progressBar_target.setIndicatorIcon(R.mipmap.icon_flix_stick);
                    return_title.setText("定时练");
                    break;
                case "10":
                    return_title.setText("定时跳绳");
                    break;
            }
        } else if (freeType == 1) {  //定数的
            // The count target arrives as text and is truncated to an int, e.g. "100.0" gives 100.
            num = (int) Float.parseFloat(param1);
            switch (equipmentId) {
                case "21":
                    progressBar_target.setIndicatorIcon(R.mipmap.icon_hula_hoop);
                    label_num.setText("圈数");
                    return_title.setText("目标练");
                    tv_target.setText("目标" + param1 + " 圈 ");
                    break;
                case "27":
                    progressBar_target.setIndicatorIcon(R.mipmap.icon_flix_stick);
                    return_title.setText("目标练");
                    tv_target.setText("目标" + param1 + " 个 ");
                    break;
                case "10":
                    return_title.setText("定数跳绳");
                    tv_target.setText("目标" + param1 + " 个 ");
                    break;
            }
        }

        if (!ClientManager.getInstance().getClient().isBluetoothOpened()) {
            ClientManager.getInstance().getClient().openBluetooth();
        }
        // Without Bluetooth permission, the device is connected in PermissionResult after request
        // code 100 returns, so that code must match.
        if (lacksPermission()) {
            ActivityCompat.requestPermissions(this, ClientManager.getInstance().bluetoothPermissions,
                    100);
        } else {
            clientManager.connectNotifyData(mac, equipmentId, freeType == 0, freeType == 0, this);
        }
        // The name comes from the mac chosen above. Later, a non-empty bluetoothAlias from the
        // equipment-info response (model 19) replaces the label.
        equipment = clientManager.getEquipName(mac);
        tv_equipment_type.setText(getString(R.string.deviceType, equipment));
        presenter.getEquipmentInfo(equipment, equipmentId);
        dialogSkippingModel = new DialogSkippingModel(this, () -> endTrainRecords(false, true));
        dialog = new ClearDialog.Builder(this)
                .setContent("请在系统设置中打开“定位服务”允许ExampleFit获取你的位置信息,确保精准搜索到你的设备")
                .setAffirm("设置").setCanel("暂不").setTitle("定位未开启").build(this);
        dialogNetWork = new DialogNetWork.Builder().setContent("确定结束训练吗?").setContinue("确定").setReturn("再练一会").Build(this, () -> {
            dialogNetWork.dismiss();
            endTrainRecords(false, true);
        });
        //目标达成或者结束训练
        dialogTargetFree = new DialogTargetFree(this, new DialogOnclickListener() {
            @Override
            public void Cancel() { //继续训练
                dialogTargetFree.dismiss();
                // Continuing after the target switches to free mode, so no further target checks
                // run. Packets resume once the 105 upload answers and clears finishTarget.
                freeType = 0;
                addTrainRecords(105);
            }

            @Override
            public void Affirm() { //结束并分享
                endTrainRecords(true, true);
            }
        }, false);
        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        heartRateView.setCallBack(this, this);
        // The personal heart-rate range comes from the logged-in user.
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());//设置个人限定心率
        // Status 3 marks no paired heart strap. Status 1 marks connecting.
        if (TextUtils.isEmpty(App.getInstance().getHeartMac())) {
            heartRateView.setConnectStatus(3);
        } else {
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
    }

    //接收数据
    @Override
    public void onReceiveTrainRecords(TrainRecordsBean.DeviceTrainBO bo) {
        // Once a target is reached, a mode change is waiting on its 106 upload, or training is
        // ending, device packets are dropped, so nothing is uploaded and the UI stops changing.
        if (finishTarget || changeModel || isFinishActivity) {
            return;
        }
        // Only packets with elapsed time above zero are kept for upload. The clone keeps the
        // rounding in addTrainRecords from changing the packet still used below.
        if (bo.getDeviceTime() > 0) {
            addRecordsBean = (TrainRecordsBean.DeviceTrainBO) bo.clone();
            addRecordsBean.setTimestamp(System.currentTimeMillis());
        }
        //检测模式是否一致
        if (freeType == 0 && !freeDialog && freeType != bo.getSkippingModel()) {
            if (dialogExchangeModel == null) {
                dialogExchangeModel = new DialogNetWork.Builder().setContent("当前" + equipmentName + "处于「" + (1 == bo.getSkippingModel() ? "定数计时" : "定时计数") + "」模式 确定切换模式吗?")
                        .setContinue("确定").setReturn("暂不").Build(this, new DialogOnclickListener() {
                    @Override
                    public void Affirm() {
                        endTrainRecords(false, false);
                        dialogExchangeModel.dismiss();
                    }

                    @Override
                    public void Cancel() {
                        endTrainRecords(false, true);
                    }
                });
            }
            // changeModel holds back later packets until the 106 upload answers. Setting
            // hasReceive here keeps the first-packet branch below from starting a second timer.
            changeModel = true;
            freeDialog = true;
            hasReceive = true;
            addTrainRecords(106);
            // Every second, type 74 uploads the latest snapshot. addTrainRecords clears the
            // snapshot, so a tick sends nothing unless a new packet came in.
            disposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> addTrainRecords(74));
            dialogExchangeModel.show();
            return;
        }
        //进入页面后的数据模式一致后才显示弹窗
        if (freeType == bo.getSkippingModel() && !showSkippingModel) showSkippingModel = true;
        //检测  进入页面后切换模式就结束训练了  而且上一步中dialogExchangeModel弹窗已经消失了
        if (freeType != bo.getSkippingModel() && bo.getSkippingModel() != -1 && showSkippingModel && (dialogExchangeModel == null || (freeDialog && !dialogExchangeModel.isShowing())) && "10".equals(equipmentId)) {
            finishTarget = true;
            clientManager.clearCMD();
            dialogSkippingModel.show();
        }
        // On the first packet, upload type 104 (start) and start the one-second upload timer. This
        // packet updates no view.
        if (!hasReceive) {
            hasReceive = true;
            addTrainRecords(104);
            disposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> addTrainRecords(74));
            return;
        } else {
            hasReceive = true;
            if (freeType == 2) {//目标训练  计时类型  目标训练时间
                // For timed targets, num is in seconds. If num is 0, any non-negative time meets
                // the target, so the division below is never reached.
                if (bo.getDeviceTime() >= num) {
                    finishTarget = true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    // Percent is truncated, e.g. 45 s of 120 s gives 37. The bar is redrawn only
                    // when the whole percent changes.
                    int i = (int) ((bo.getDeviceTime() * 1.0 / num) * 100);
                    if (progress != i) {
                        progress = i;
                        progressBar_target.setProgress(i);
                    }
                }
            } else if (freeType == 1) { //定数类型  目标训练  目标个数
                // For count targets, num is the repetition count. If num is 0, it is met at once,
                // just like the timed case.
                if (bo.getCount() >= num) {
                    finishTarget = true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    int i = (int) ((bo.getCount() * 1.0 / num) * 100);
                    if (progress != i) {
                        progress = i;
                        progressBar_target.setProgress(i);
                    }
                }
            }
        }
        tv_rate.setText(Utils.getFloat(bo.getSpeed()));
        tv_time.setText(DateUtil.secondToMS(bo.getDeviceTime()));
        tv_kacal.setText(Utils.getFloat(bo.getEnergy()));
        tv_num.setText(getString(R.string.intNum, bo.getCount()));
        heartRateView.setRate(bo.getRate(), bo.getDeviceRate());
        // Battery text and bar are redrawn only when the reported level changes.
        if (progress_electricity.getProgress() != bo.getElectric()) {
            tv_electric_quantity.setText(bo.getElectric() + "%");
            progress_electricity.setProgress(bo.getElectric());
        }
    }

    //上传训练记录
    public void addTrainRecords(int type) {
        KasLog.d("LiveVideoActivity", "equEquipmentTypeId：" + equipmentId + "\ttrainType:" + type + "modelId:" + modelId + "\n" + addRecordsBean);
        // Nothing is sent without a snapshot. Energy is rounded to 1 decimal, power to 2.
        if (addRecordsBean != null) {
            addRecordsBean.setEnergy(Utils.Float(addRecordsBean.getEnergy(), 1)); //保留1位小数
            addRecordsBean.setPower(Utils.getFloat2(addRecordsBean.getPower())); //保留2位小数
            TrainRecordsBean bean = new TrainRecordsBean(2, freeType, equipmentId, modelId, addRecordsBean);
            presenter.addTrainRecords(bean, type);
            // Clearing the snapshot means each packet is uploaded at most once.
            addRecordsBean = null;
        }
    }

    //结束运动
    public void endTrainRecords(boolean frag, boolean isRed) {
        // Setting this flag makes onReceiveTrainRecords and infoCallBack ignore later events.
        // Dropping the snapshot makes any pending timer tick upload nothing.
        isFinishActivity = true;
        addRecordsBean = null;

        HashMap<String, Object> param = new HashMap<>();
        param.put("type", 2);
        param.put("equipmentId", equipmentId);
        param.put("modelId", modelId);
        param.put("trainingType", freeType);
        // The target is sent only when frag is true. Only the "end and share" button of the target
        // dialog passes true.
        if (frag) {
            param.put("trainingTarget", num);
        }
        presenter.endTrainRecords(param, isRed);
    }

    @Override
    protected void initData() {
        super.initData();
        bindDeviceService();
        loadResult(true);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.return_left_lin:
            case R.id.tv_end:
                dialogNetWork.show();
                break;
        }
    }

    @Override
    protected void PermissionResult(int what, boolean hasPermission) {
        super.PermissionResult(what, hasPermission);
        if (what == 100) {
            if (!hasPermission) {
                dialog.show();
            } else {
                clientManager.connectNotifyData(mac, equipmentId, freeType == 0, freeType == 0, this);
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
            // Even if the start-record request fails, setModel still runs, so the device is
            // configured either way.
            case "BEFORE_TRAIN_RECORDS":
                setModel();
                break;
            // A failed target upload clears both blocking flags, so packets are processed again.
            case "TARGET_TRAIN":
                finishTarget = false;
                changeModel = false;
                break;
            case "endTrainRecords":
                finish();
                break;
            default:
                ToastUtils.show(msg);
                break;
        }
    }

    @Override
    public void onSucceed(BaseResponse obj) {
        if (obj.getStatus() == 200) {
            switch (obj.getModel()) {
                case 19:
                    // modelId is filled only here. Uploads made before this response carry an
                    // empty modelId.
                    EquipmentInfoBean bean = (EquipmentInfoBean) obj.getData();
                    isClean = bean.getIsClean() == 1;
                    modelId = bean.getId();
                    if (!TextUtils.isEmpty(bean.getBluetoothAlias())) {
                        tv_equipment_type.setText(getString(R.string.deviceType, bean.getBluetoothAlias()));
                    }
                    break;
                // The device gets its mode and target only after the start upload (104) answers.
                case 104:  //开始训练
                    setModel();
                    break;
                case 103:   //结束训练
                    EndTrainRecordsBean be = (EndTrainRecordsBean) obj.getData();
                    WebBean webBean = new WebBean(be.getTrainId(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    webBean.setNew(true);
                    setIntent(WebViewActivity.class, webBean);
                    finish();
                    break;
                case 105:
                    finishTarget = false;
                    break;
                // After a mode-switch upload, equipment "10" is reset on protocol 1. Other
                // protocols are sent the current mode instead.
                case 106:
                    changeModel = false;
                    if (equipmentId.equals("10")) {
                        EquipmentBlueBean equipmentBlueBean = clientManager.getEquipmentBlueBean(equipmentId, mac);
                        if (equipmentBlueBean.getCommunicationProtocol() == 1) {
                            clientManager.setCMD(clientManager.setReset());
                        } else { //发送计时计次模式
                            clientManager.setCMD(clientManager.setControlModel(freeType));
                        }
                    }
                    break;
            }
        } else {
            switch (obj.getModel()) {
                case 104:  //开始训练
                    setModel();
                    break;
                case 103:
                    finish();
                    break;
                case 105: //更新训练
                    finishTarget = false;
                    break;
                case 106:
                    changeModel = false;
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSkippingModel(EquipmentResetModelBean resetModelBean) {
        // Resends the current mode or target to the device whenever the reset-model event is
        // posted.
        if (freeType == 2) clientManager.setCMD(clientManager.setControlTime(num));
        else if (freeType == 1) clientManager.setCMD(clientManager.setControlNum(num));
        else clientManager.setCMD(clientManager.setControlModel(freeType));
    }

    //蓝牙连接状态
    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        if (isFinishActivity) return;
        switch (equipmentBlueBean.getStatusType()) {
            case 1:
                // Status 1 is the connected device. Equipment "27" gets its start command in every
                // mode.
                if (equipmentId.equals("27")) {//下发启动命令
                    clientManager.setCMD(clientManager.setMRKStart());
                }
                // In free mode, isMRK stays false, so setModel takes its non-MRK branch.
                if (freeType == 0) return;
                // isMRK is set from whether the service UUID contains this fixed value. Only
                // non-MRK devices get their mode here. MRK devices get it in setModel.
                isMRK = equipmentBlueBean.getServiceUUID().toString().contains("59554c55-8000-6666-8888-4d4552414348");
                clientManager.startNotifyData();
                if (!isMRK) {
                    clientManager.setCMD(clientManager.setZJSkippingModel(freeType, num));
                }
                break;
            case 5:
                //心率连接
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    heartRateView.setConnectStatus(equipmentBlueBean.isBlueStop() ? 2 : 0);
                    if (equipmentBlueBean.isBlueStop()) {
                        ToastUtils.show("连接心率带失败,请检查设备是否休眠或已被连接");
                    } else {
                        isConnect = true;
                    }
                }
                break;
            case 4:
                //心率连接
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    // Repeated reports of the same heart-strap state are ignored. A drop starts a
                    // reconnect and shows status 1.
                    if (isConnect == equipmentBlueBean.isBlueStatus()) return;
                    isConnect = equipmentBlueBean.isBlueStatus();
                    int status = equipmentBlueBean.isBlueStatus() ? 0 : 2;
                    if (!isConnect) {
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                        status = 1;
                    }
                    heartRateView.setConnectStatus(status);
                } else {
                    // Losing the training device offers only ending the training. The dialog is
                    // built once and reused.
                    if (!equipmentBlueBean.isBlueStatus()) {
                        if (affirmDialog == null) {
                            affirmDialog = new AffirmDialog.Builder().Build(this, () -> endTrainRecords(false, true));
                        }
                        affirmDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private AffirmDialog affirmDialog;

    public void setModel() {
        if (isClean) { //是否初始化清零计数
            clientManager.clearCMD(true);
        }
        // This clears the flag endTrainRecords sets, so packets are accepted again.
        isFinishActivity = false;
        if (isMRK) {
            byte[] controlCMD;
            // Equipment "21" takes count or time alone. Other MRK devices take both, with 0 for
            // the unused target.
            if (equipmentId.equals("21")) { //呼啦圈
                controlCMD = freeType == 1 ? clientManager.setControlNum(num) : clientManager.setControlTime(num);
            } else {
                controlCMD = clientManager.setSkippingModel(freeType, freeType == 1 ? num : 0, freeType == 2 ? num : 0);
            }
            clientManager.setCMD(controlCMD);
            // The start command is delayed 1 s so the control command goes out first.
            tv_num.postDelayed(() -> clientManager.setCmd(ClientManager.getInstance().setMRKStart()), 1000);
        } else {
            // Non-MRK devices already got their target on connect. Here, only free-mode "10" gets
            // its mode, and "27" gets control model 0.
            if (equipmentId.equals("10") && freeType == 0) {
                clientManager.setCMD(clientManager.setZJSkippingModel(freeType, num));
            } else {
                if (equipmentId.equals("27"))
                    clientManager.setCMD(clientManager.setControlModel(0));
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing, so ending always goes through
        // endTrainRecords.
        dialogNetWork.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //自由模式训练中  添加心跳带
        if (resultCode == 906 && !TextUtils.isEmpty(App.getInstance().getHeartMac())) {
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The info callback is registered again on every resume.
        clientManager.setBlueInfoCallBack(this);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before the window goes away.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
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
        if (affirmDialog != null && affirmDialog.isShowing()) {
            affirmDialog.dismiss();
        }
        // Bluetooth callbacks and the upload timer are released before the activity is destroyed.
        ClientManager.getInstance().removeAllReceive(this, this);
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void Affirm() {
        goToAppSetting();
        dialog.dismiss();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_free_skipp;
    }
}
