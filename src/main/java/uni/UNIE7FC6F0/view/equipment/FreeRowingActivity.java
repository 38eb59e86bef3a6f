/*
 * Runs a live rowing-machine workout screen. It reads the device and an optional target from the
 * launching intent, receives streamed ReportDrill packets in ReceiveData, shows them, tracks
 * progress toward a time or distance goal, and uploads a training record through DrillPresenter.
 * AddRecords freezes data intake and UI refresh through canSetData and updateProgress; onSucceed
 * or onFail for that upload turns them back on. A heart-rate strap is tracked separately through
 * HeartStatus and infoCallBack. Resistance taps are debounced by a delayed runnable before they
 * are sent to the shared ClientManager.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import cn.lorlerel.utils.KasLog;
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
import uni.UNIE7FC6F0.dialog.DialogTargetFree;
import uni.UNIE7FC6F0.mvp.persenter.DrillPresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

import yd.superplayer.widget.HeartRateView;

public class FreeRowingActivity extends BaseActivity<DrillPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {

    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;
    @BindView(R.id.tv_drag)
    TextView tv_drag;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_kacal)
    TextView tv_kacal;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.ll_timing)
    LinearLayout ll_timing;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.progressBar_drag)
    HorizontalProgressBarControl progressBar_drag;
    @BindView(R.id.progressBar_target)
    HorizontalProgressBarControl progressBar_target;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.free_time_num)
    TextView free_time_num;
    @BindView(R.id.progress_3_4_5)
    RelativeLayout progress_3_4_5;
    @BindView(R.id.free_gun_add)
    ImageView free_gun_add;
    @BindView(R.id.free_gun_subtraction)
    ImageView free_gun_subtraction;
    @BindView(R.id.label_kacal)
    TextView label_kacal;
    @BindView(R.id.label_drag)
    TextView label_drag;
    @BindView(R.id.label_time)
    TextView label_time;
    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;

    private ClearDialog dialog;
    DialogNetWork dialogNetWork;
    DialogNetWork dialogClear;
    private AffirmDialog affirmDialog;
    private ClientManager clientManager;
    /**
     * Device address used for the data connection; filled from whichever intent bean type was
     * passed in.
     */
    private String mac = "";
    private String equipment;
    String equipmentId = "";
    String equipmentName = "";
    private ReportDrill reportDrill = new ReportDrill();
    /**
     * Set from the equipment info response (model 19); enables the first-packet check in
     * ReceiveData that reports or offers to report data already on the device.
     */
    private boolean canClean = false;
    /**
     * Becomes true on the first ReceiveData call, so the canClean check there runs only for the
     * first packet.
     */
    private boolean hasReceive = false;
    /**
     * While true, ReceiveData still stores packets but returns before any UI work; the target
     * dialog's Cancel clears it.
     */
    private boolean finishTarget = false;
    private DialogTargetFree dialogTargetFree;
    /**
     * Last whole percentage pushed to the target bar, kept so the bar is only redrawn when the
     * integer value changes.
     */
    private int progress = 0;
    /**
     * Cleared by AddRecords while an upload is in flight; while false, target progress and the
     * text fields are not refreshed.
     */
    private boolean updateProgress = true;
    /**
     * Only ever cleared, so the reset-detection upload in ReceiveData can fire at most once per
     * activity instance.
     */
    private boolean hasData = true;
    /**
     * While false, incoming packets are not copied into reportDrill, so data arriving during an
     * upload is dropped.
     */
    private boolean canSetData = true;
    /**
     * Time of the last AddRecords call; the reset-detection branch skips the upload when less than
     * 4000 ms have passed since then.
     */
    private long addTime = 0;
    /**
     * Heart-strap display state, as read from the click handler: 0 connected (shows a toast), 1
     * connecting (clicks ignored, bpm not shown), 2 disconnected (click retries), 3 no saved strap
     * (click opens the search screen).
     */
    private int HeartStatus = 2;
    private boolean isConnect;
    private int minDrag = 0;
    private int maxDrag = 0;
    private int drag = 0;
    private String modelId = "";
    /**
     * False while the user is tapping resistance buttons, so device readings do not overwrite the
     * value being chosen; the runnable sets it back.
     */
    private boolean refresh = true;
    /**
     * 0 is free rowing, 1 a distance target, 2 a timed target; the target dialog's Cancel drops it
     * back to 0.
     */
    int freeType;
    /**
     * Target in the unit compared by ReceiveData: seconds for freeType 2, and the km value times
     * 1000 for freeType 1.
     */
    private int num;

    // Sends the selected resistance to the device once the user stops tapping
    private final Runnable runnable = () -> {
        clientManager.setDrag(drag, 0);
        refresh = true;
    };

    @Override
    protected void initUi(View rootView) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        leftImageReturn(false);
        setClickTime = 0;
        // The manager is a shared singleton, so callbacks and commands reach the same connection
        // that other screens use.
        clientManager = ClientManager.getInstance();
        String upline = "自由训练";
        // Either intent bean type supplies the id, name and address; the second check wins if both
        // could match.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable instanceof EquipmentTypeBean) {
            EquipmentTypeBean bean = (EquipmentTypeBean) serializable;
            upline = upline + "-" + bean.getTypeName();
            equipmentId = bean.getId();
            equipmentName = bean.getTypeName();
            mac = clientManager.hasConnect(bean.getEquipInfo());
        }
        if (serializable instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records data1 = (UserEquipmentBean.Records) serializable;
            upline = upline + "-" + data1.getOneLevelTypeName();
            equipmentId = data1.getOneLevelTypeId();
            equipmentName = data1.getOneLevelTypeName();
            mac = data1.getCode();
        }
        equipment = clientManager.getEquipName(mac);
        String hasConnect = "设备型号：" + equipment;
        request(mac, equipmentId, this);
        showBackArrow(upline, R.color.black_4c, R.mipmap.icon_back_left_white);
        equipment_type_tv.setText(hasConnect);
        // The response arrives in onSucceed as model 19 and sets the resistance range and
        // canClean.
        presenter.getEquipmentInfo(equipment, equipmentId);
        dialog = new ClearDialog.Builder(this).setContent("请在系统设置中打开“定位服务”允许RowFit获取你的位置信息,确保精准搜索到你的设备").setAffirm("设置")
                .setCanel("暂不").setTitle("定位未开启").build(this);
        // The confirm action uploads only a session longer than 5 seconds with some distance;
        // anything shorter closes the screen without a record.
        dialogNetWork = new DialogNetWork.Builder().setContent("确定结束训练吗?").setContinue("确定").setReturn("再练一会").Build(this, () -> {
            if (reportDrill != null && reportDrill.getTakeTime() > 5 && reportDrill.getDistance() > 0) {
                AddRecords(73);
            } else {
                finish();
            }
        });

        freeType = getIntent().getIntExtra("param", 0);
        String target = getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(target)) num = 0;
        if (freeType != 0) {
            ll_timing.setVisibility(View.VISIBLE);
        }
        if (freeType == 2) {
            num = DateUtil.getSeconds(target);
            return_title.setText("定时练");
            tv_target.setText("目标 " + target);
        } else if (freeType == 1) {
            // Example: a target of "2.5" gives num = 2500, and ReceiveData compares the device
            // distance against that value.
            num = (int) (Float.parseFloat(target) * 1000);
            return_title.setText("目标练");
            tv_target.setText("目标 " + target + "km");
        }

        // The view's scale comes from the user's stored rest and maximum heart rates.
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        String hearMac = App.getInstance().getHeartMac();
        // With no saved strap the view shows state 3; otherwise it starts connecting at once and
        // waits for infoCallBack to report the outcome.
        if (TextUtils.isEmpty(hearMac)) {
            HeartStatus = 3;
            heartRateView.setConnectStatus(3);
        } else {
            ClientManager.getInstance().setBlueInfoCallBack(this);
            HeartStatus = 1;
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
        heartRateView.setOnClickListener(() -> {
            switch (HeartStatus) {
                case 0:
                    XToast.normal(this, "已连接心率设备").show();
                    break;
                case 2:
                    HeartStatus = 1;
                    heartRateView.setConnectStatus(1);
                    clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                    break;
                case 3:
                    setIntentResult(SearchEquipmentActivity.class, "100", 901);
                    break;
            }
        });

        // Shown when a target is reached. Cancel turns the session into free rowing; Affirm
        // uploads it as type 76, which pins time or distance to the target.
        dialogTargetFree = new DialogTargetFree(this, new DialogOnclickListener() {
            @Override
            public void Cancel() {
                dialogTargetFree.dismiss();
                freeType = 0;
                finishTarget = false;
            }

            @Override
            public void Affirm() {
                //目标结束
                AddRecords(76);
            }
        });
        progressBar_target.setIndicatorIcon(R.mipmap.icon_live_spoken_car_row);
        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        free_gun_add.setOnClickListener(this);
        free_gun_subtraction.setOnClickListener(this);

    }

    @Override
    public void ReceiveData(ReportDrill drill) {
        // A packet whose distance is lower than the stored one, after more than 5 seconds, is
        // treated as a device reset; the stored session is uploaded as type 75 instead of being
        // overwritten.
        if (reportDrill.getDistance() > drill.getDistance() && reportDrill.getTakeTime() > 5 && hasData) {
            //2、在接收到重置指令后，进行补单
            hasData = false;
            long reportTime = System.currentTimeMillis() - addTime;
            if (reportTime > 4000) {
                AddRecords(75);
            }
        } else {
            //1、在接收到重置指令后，后续的数据不记录
            if (canSetData) {
                reportDrill.setData(drill);
            }
        }
        // Stops here if the views are not bound yet or a reached target is waiting in its dialog.
        if (free_time_num == null || finishTarget) return;
        //3、在接收到重置指令后，重置
        if (canClean && !hasReceive) {
            switch (freeType) {
                case 1:
                case 2:
                    // In target modes, leftover data is uploaded straight away with type 74; in
                    // free mode the user is asked first through dialogClear.
                    if (reportDrill.getTakeTime() > 5 && reportDrill.getDistance() > 0) {
                        //目标结束
                        AddRecords(74);
                    }
                    break;
                case 0:
                    if (reportDrill.getDistance() > 0 && reportDrill.getTakeTime() > 5) {
                        // The dialog is built once and reused on later shows.
                        if (dialogClear == null) {
                            dialogClear = new DialogNetWork.Builder().setContent(getString(R.string.dialog_sport_title, equipmentName))
                                    .setContinue(getString(R.string.dialog_sport_report)).setReturn(getString(R.string.dialog_sport_continue))
                                    .Build(this, () -> {
                                        dialogClear.dismiss();
                                        AddRecords(74);
                                    });
                        }
                        dialogClear.show();
                    }
                    break;
            }

        }
        if (updateProgress) {
            switch (freeType) {
                case 2:
                    // Timed target: with num = 600 and a take time of 150, progress is
                    // (150/600)*100 = 25; at 600 or more the target dialog opens.
                    if (drill.getTakeTime() >= num) {
                        finishTarget = true;
                        dialogTargetFree.show();
                        progressBar_target.setProgress(100);
                    } else {
                        int progress1 = (int) ((drill.getTakeTime() * 1.0 / num) * 100);
                        if (progress != progress1) {
                            progress = progress1;
                            progressBar_target.setProgress(progress);
                        }
                    }
                    break;
                case 1:
                    // Distance target: with num = 2500 and 1000 rowed, progress is (1000/2500)*100
                    // = 40.
                    if (drill.getDistance() >= num * 1f) {
                        finishTarget = true;
                        dialogTargetFree.show();
                        progressBar_target.setProgress(100);
                    } else {
                        int progress1 = (int) ((drill.getDistance() * 1.0 / num) * 100);
                        if (progress != progress1) {
                            progress = progress1;
                            progressBar_target.setProgress(progress);
                        }
                    }
                    break;
            }
        }
        if (!hasReceive) {
            hasReceive = true;
        }
        // Drag, frequency and stroke count come from the raw packet, while time, kcal and distance
        // come from the stored reportDrill, which is not updated while canSetData is false.
        if (updateProgress) {//2、在接收到重置指令后，仅保存在 表现状态，不进行 UI刷新
            tv_drag.setText(Utils.hasValue(drill.getNowDrag()));
            // Bpm is not drawn while the strap is still connecting.
            if (HeartStatus != 1) {
                heartRateView.setBpm(HeartStatus, drill.getRat());
            }
            tv_frequency.setText(getString(R.string.intNum, drill.getFrequency()));
            free_time_num.setText(DateUtil.secondToMS(reportDrill.getTakeTime()));
            tv_kacal.setText(Utils.getFloat(reportDrill.getKcal()));
            tv_num.setText(getString(R.string.intNum, drill.getNum()));
            // Utils.floatToString is given the distance and 1000, and 0 is shown literally.
            tv_distance.setText(reportDrill.getDistance() == 0 ? "0" : Utils.floatToString(reportDrill.getDistance(), 1000));
        }
        // Skipped while the user is adjusting resistance, so the device value does not jump the
        // bar back mid-adjustment.
        if (refresh && progress_3_4_5.getVisibility() == View.VISIBLE) {

            progressBar_drag.setProgress(drill.getNowDrag());
            drag = drill.getNowDrag();
            // The buttons are dimmed to 0.2 when the device value is at the range limit.
            free_gun_add.setAlpha(drill.getNowDrag() < maxDrag ? 1f : 0.2f);
            free_gun_subtraction.setAlpha(drill.getNowDrag() > minDrag ? 1f : 0.2f);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected DrillPresenter onCreatePresenter() {
        return new DrillPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_free_rowing;
    }

    @Override
    public void onFail(String error) {
        canSetData = true;
        updateProgress = true;
        XToast.normal(App.getContext(), error).show();
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {

        // Responses to 74 and 75 re-enable intake and refresh even when the status is not 200; 73
        // and 76 close the screen on success.
        int model = baseResponse.getModel();
        if (model == 74 || model == 75) {
            canSetData = true;
            updateProgress = true;
        }
        if (baseResponse.getStatus() == 200) {
            switch (model) {
                case 19://获取设备对象
                    EquipmentInfoBean data = (EquipmentInfoBean) baseResponse.getData();
                    canClean = data.getIsClean() == 1;
                    modelId = data.getId();
                    // A device that reports resistance control gets the resistance panel and
                    // range; otherwise drag is shown as text and the other values are enlarged.
                    if (data.getShowResistance() == 1) {
                        progress_3_4_5.setVisibility(View.VISIBLE);
                        minDrag = data.getMinResistance();
                        maxDrag = data.getMaxResistance();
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
                case 74://添加划船机记录
                    // After a successful leftover-data upload the device command is sent to clear
                    // its counters.
                    clientManager.clearCMD();
                    updateProgress = true;

                    break;

                case 73://添加划船机记录
                case 76:
                    //自由训练ShareDrillInfo
                    WebBean webBean = new WebBean((String) baseResponse.getData(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    webBean.setNew(true);
                    setIntent(WebViewActivity.class, webBean);
                    finish();
                    break;
                case 75:
                    // After a reset-detection upload, the manager's own stored drill is reset.
                    clientManager.resetReportDrill();
                    updateProgress = true;
                    break;
            }
        } else {
            XToast.normal(App.getContext(), baseResponse.getMessage()).show();
        }
    }

    /**
     * Packs the current session, sends it with the given record type, then starts a fresh session
     * at once; the UI stays frozen until onSucceed or onFail.
     */
    public void AddRecords(int type) {
        if (type == 76) {//训练完成，确认回调
            // Type 76 overwrites the measured value with the exact target, so a 2500 target is
            // reported as 2500 even if 2503 was rowed.
            if (freeType == 2) reportDrill.setTakeTime(num);
            if (freeType == 1) reportDrill.setDistance(num);
        }
        reportDrill.setEquipmentId(equipmentId);
        reportDrill.setType(2);
        reportDrill.setModelId(modelId);
        reportDrill.setModelName(equipment);
        reportDrill.setKcal(Utils.Float(reportDrill.getKcal(), 1));
        reportDrill.setPower(Utils.getFloat2(reportDrill.getPower()));
        // Heart-rate samples are attached only when there are more than 60 of them.
        if (clientManager.getTrainRateVOS().size() > 60) {
            reportDrill.setTrainRateVOS(clientManager.getTrainRateVOS());
        }
        canSetData = false;
        updateProgress = false;

        // The filled reportDrill object is passed before the field is replaced, so the request
        // keeps the submitted data.
        presenter.addTrainRecords(reportDrill, type);
        clientManager.cmdPool();
        reportDrill = new ReportDrill();
        resetUi();
        // Stamped after sending, so a reset packet arriving within 4 seconds does not trigger a
        // second upload.
        addTime = System.currentTimeMillis();

        KasLog.d("AddRecords 划船机自由训练", type + "=");
    }

    /**
     * Zeros only the text fields; the target and drag bars keep their values.
     */
    public void resetUi() {
        tv_frequency.setText("0");
        free_time_num.setText(DateUtil.secondToMS(0));
        tv_kacal.setText(Utils.getFloat(0));
        tv_num.setText(getString(R.string.intNum, 0));
        tv_distance.setText("0");
        tv_drag.setText(Utils.hasValue(0));
    }

    @Override
    public void onBackPressed() {
        // Same threshold as the end dialog: more than 5 seconds with some distance asks for
        // confirmation, otherwise it leaves straight away.
        if (reportDrill != null && reportDrill.getDistance() > 0 && reportDrill.getTakeTime() > 5) {
            dialogNetWork.show();
            return;
        }
        finish();
    }

    @Override
    public void Affirm() {
        goToAppSetting();
        dialog.dismiss();
    }

    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        Log.e("infoCallBack5", "" + equipmentBlueBean);
        // Status 5 reports the result of a connection attempt; status 4 reports later connection
        // changes.
        switch (equipmentBlueBean.getStatusType()) {
            case 5://连接状态回调
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    // A failed strap connection moves to state 2, so the next click retries.
                    HeartStatus = equipmentBlueBean.isBlueStop() ? 2 : 0;
                    Log.e("infoCallBack6", "" + HeartStatus);
                    heartRateView.setConnectStatus(HeartStatus);
                    if (equipmentBlueBean.isBlueStop()) {
                        XToast.normal(App.getContext(), "连接心率带失败,请检查设备是否休眠或已被连接").show();
                    }
                    if (!equipmentBlueBean.isBlueStop()) {
                        isConnect = true;
                    }
                }
                break;
            case 4:
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    // Repeated reports of the same state are ignored; a drop sets state 1 and
                    // reconnects automatically.
                    if (isConnect == equipmentBlueBean.isBlueStatus()) return;
                    isConnect = equipmentBlueBean.isBlueStatus();
                    HeartStatus = equipmentBlueBean.isBlueStatus() ? 0 : 2;
                    if (!isConnect) {
                        HeartStatus = 1;
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
                    }
                    heartRateView.setConnectStatus(HeartStatus);
                } else {
                    // Any other device disconnecting shows a dialog whose confirm action either
                    // uploads the session (type 73) or closes the screen.
                    if (!equipmentBlueBean.isBlueStatus()) {
                        if (affirmDialog == null) {
                            affirmDialog = new AffirmDialog.Builder().Build(this, () -> {
                                if (reportDrill.getTakeTime() > 5 && reportDrill.getDistance() > 0) {
                                    AddRecords(73);
                                } else {
                                    finish();
                                }
                            });
                        }
                        affirmDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    protected void setOnClick(View v) {
        // Every click cancels the pending resistance send and pauses device-driven bar updates.
        v.removeCallbacks(runnable);
        refresh = false;
        switch (v.getId()) {
            case R.id.return_left_lin:
                if (reportDrill != null && reportDrill.getDistance() > 0 && reportDrill.getTakeTime() > 5) {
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

        }
        // The send is re-posted 500 ms after each tap, so three quick taps from 5 toward a maximum
        // of 8 produce a single setDrag(8, 0).
        if (progress_3_4_5.getVisibility() == View.VISIBLE)
            v.postDelayed(runnable, 500);
    }

    /**
     * Changes only the local drag value and bar within [minDrag, maxDrag]; the runnable sends it
     * later.
     */
    public void setControl(boolean isAdd) {
        String toast = "";
        float add = 1f;
        float subtraction = 1f;
        if (isAdd) {
            if (drag < maxDrag) {
                drag++;
            } else {
                toast = "当前为最大阻力";
                add = 0.2f;
            }
        } else {
            if (drag > minDrag) {
                drag--;
            } else {
                subtraction = 0.2f;
                toast = "当前为最小阻力";
            }
        }
        // Both buttons are reset to full opacity, and only the side whose tap was refused at the
        // limit is dimmed.
        free_gun_add.setAlpha(add);
        free_gun_subtraction.setAlpha(subtraction);
        progressBar_drag.setProgress(drag);
        if (!TextUtils.isEmpty(toast)) {
            XToast.normal(App.getContext(), toast).show();
        }
    }

    @Override
    protected void onResume() {
        // Registered again on every resume because the shared manager holds a single info
        // callback.
        ClientManager.getInstance().setBlueInfoCallBack(this);
        super.onResume();
    }


    @Override
    protected void PermissionResult(int requestCode, boolean hasPermission) {
        super.PermissionResult(requestCode, hasPermission);
        // For request 100, a denial shows the location-service dialog and a grant starts the
        // rowing data stream into ReceiveData.
        if (requestCode == 100 && !hasPermission) {
            dialog.show();
        } else if (requestCode == 100) {
            clientManager.connectNotifyData(mac, equipmentId, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 906 with a saved strap address restarts the strap connection.
        if (resultCode == 906 && !TextUtils.isEmpty(App.getInstance().getHeartMac())) {
            HeartStatus = 1;
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed and device notifications stopped before the activity
        // goes away.
        if (progressBar_target != null) progressBar_target.recycle();
        if (progressBar_drag != null) progressBar_drag.recycle();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (dialogNetWork != null && dialogNetWork.isShowing()) dialogNetWork.dismiss();
        if (dialogClear != null && dialogClear.isShowing()) dialogClear.dismiss();
        clientManager.unNotifyAll();
        clientManager.unNotifyHeart();
        if (dialogTargetFree != null && dialogTargetFree.isShowing()) dialogTargetFree.dismiss();
        if (affirmDialog != null && affirmDialog.isShowing()) affirmDialog.dismiss();
        super.onDestroy();
    }

}
