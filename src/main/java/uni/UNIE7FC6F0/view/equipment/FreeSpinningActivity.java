/*
 * Runs a ride session on connected fitness equipment with an optional heart-rate strap: it shows
 * live metrics and uploads the training record. initUi reads the equipment and ride mode from the
 * launching Intent, asks the presenter for equipment info (model 19) and starts the heart-rate
 * connection. Bluetooth reports then arrive in ReceiveData, which copies each one into the shared
 * reportDrill, drives the target progress bar and refreshes the labels, while infoCallBack handles
 * connection changes. AddRecords submits reportDrill under a model code and freezes updates
 * through canSetData and updateProgress. onSucceed or onFail lifts that freeze, and for codes 73
 * and 76 onSucceed opens the result page and closes this screen.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.content.Intent;
import android.text.TextUtils;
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
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;
import cn.lorlerel.view.HorizontalProgressBarControl;
import com.yd.lorlerel.view.XToast;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
import uni.UNIE7FC6F0.bean.VideoConnectStatus;
import uni.UNIE7FC6F0.dialog.AffirmDialog;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.DialogTargetFree;
import uni.UNIE7FC6F0.mvp.persenter.DrillPresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

import yd.superplayer.widget.HeartRateView;

public class FreeSpinningActivity extends BaseActivity<DrillPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {


    private ClientManager clientManager;

    @BindView(R.id.tv_kacal)
    TextView tv_kacal;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.tv_sum)
    TextView tv_sum;

    @BindView(R.id.progressBar_drag)
    HorizontalProgressBarControl progressBar_drag;
    @BindView(R.id.progress_drag)
    RelativeLayout progress_drag;

    @BindView(R.id.tv_drag)
    TextView tv_drag;
    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.progressBar_target)
    HorizontalProgressBarControl progressBar_target;

    @BindView(R.id.tv_target)
    TextView tv_target;

    @BindView(R.id.heartRateView)
    HeartRateView heartRateView;

    @BindView(R.id.free_time_num)
    TextView free_time_num;

    @BindView(R.id.ll_timing)
    LinearLayout ll_timing;

    private ClearDialog dialog;
    DialogNetWork dialogNetWork;//结束训练确认弹窗

    @BindView(R.id.free_gun_add)
    ImageView free_gun_add;
    @BindView(R.id.free_gun_subtraction)
    ImageView free_gun_subtraction;

    private DialogTargetFree dialogTargetFree;

    /**
     * Its unit depends on freeType: seconds when freeType is 2, and the km target times 1000 when
     * freeType is 1, so "5" becomes 5000.
     */
    private int num;//目标时间/距离
    private String mac = "";
    String equipmentId = "", equipmentName = "";

    /**
     * Running totals for the current session, filled from device reports and replaced by a fresh
     * instance after each upload.
     */
    private ReportDrill reportDrill = new ReportDrill();
    /**
     * Set from the equipment info (isClean == 1); while true, the first report is checked for
     * leftover data from an earlier session.
     */
    private boolean isCleaning = false;
    /**
     * Stays false until the first report has been processed, so the leftover-data check in
     * ReceiveData runs only on that first report.
     */
    private boolean hasReceive = false;
    /**
     * Once a target is reached, ReceiveData returns early until the completion dialog is
     * cancelled.
     */
    private boolean finishTarget = false;
    /**
     * Last percentage sent to the target bar, kept so the bar is only redrawn when the
     * whole-number percent changes.
     */
    private int progress = 0;
    private String modelId = "";
    /**
     * False from the moment AddRecords submits until the presenter answers; while false, the
     * progress bar and metric labels are left alone.
     */
    private boolean updateProgress = true;
    /**
     * Lets the device-reset upload (model 75) fire only once, because nothing here sets it back to
     * true.
     */
    private boolean hasData = true;
    /**
     * False while an upload is pending, so new reports are not merged into the record being
     * submitted.
     */
    private boolean canSetData = true;
    /**
     * Uses the codes from the comments below: 0 connected, 1 connecting, 2 disconnected, 3 no
     * strap paired; initUi overwrites this default.
     */
    private int HeartStatus = 2;
    @BindView(R.id.tv_end)
    TextView tv_end;

    @BindView(R.id.label_time)
    TextView label_time;

    @BindView(R.id.label_drag)
    TextView label_drag;
    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;
    @BindView(R.id.label_kacal)
    TextView label_kacal;
    DialogNetWork dialogClear;

    private int minDrag = 0, maxDrag = 0;
    private int drag = 0;
    /**
     * While false, incoming reports do not overwrite the local drag value, so a change the user is
     * making is not reset by device echoes.
     */
    private boolean refresh = true;
    /**
     * Runs 500 ms after the last resistance tap: it sends the accumulated drag level to the device
     * and lets reports drive the controls again.
     */
    private final Runnable runnable = () -> {
        clientManager.setDrag(drag, 0);
        refresh = true;
    };
    int freeType;
    private AffirmDialog affirmDialog;

    private String equipment;

    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        setClickTime = 0;
        leftImageReturn(false);
        clientManager = ClientManager.getInstance();
        // The extra may be an equipment type or a user equipment record. Each branch fills the
        // title, id, name and mac, and if neither matches they stay empty.
        Serializable obj = getIntent().getSerializableExtra("data");
        String title = "自由训练";
        if (obj instanceof EquipmentTypeBean) {
            EquipmentTypeBean equipmentTypeBean = (EquipmentTypeBean) obj;
            title = "自由训练" + "-" + equipmentTypeBean.getTypeName();
            equipmentId = equipmentTypeBean.getId();
            equipmentName = equipmentTypeBean.getTypeName();
            // For a type, the mac comes from whatever connection ClientManager already holds; for
            // a user record, it is the record's stored code.
            mac = clientManager.hasConnect(equipmentTypeBean.getEquipInfo());
        }
        if (obj instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records records = (UserEquipmentBean.Records) obj;
            title = title + "-" + records.getOneLevelTypeName();
            equipmentId = records.getOneLevelTypeId();
            equipmentName = records.getOneLevelTypeName();
            mac = records.getCode();
        }
        request(mac, equipmentId, this);
        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        equipment = clientManager.getEquipName(mac);
        String str_equipment = "设备型号：" + equipment;
        equipment_type_tv.setText(str_equipment);
        presenter.getEquipmentInfo(equipment, equipmentId);//请求设备信息
        dialog = new ClearDialog.Builder(this).setContent("请在系统设置中打开“定位服务”允许ExampleFit获取你的位置信息,确保精准搜索到你的设备").setAffirm("设置").setCanel("暂不").setTitle("定位未开启").build(this);
        // On confirm, a session longer than 5 s with some distance is uploaded as model 73, which
        // leads to the result page; otherwise the screen just closes.
        dialogNetWork = new DialogNetWork.Builder().setContent("确定结束训练吗?").setContinue("确定").setReturn("再练一会").Build(this, () -> {
            if (reportDrill != null && (reportDrill.getTakeTime() > 5) && (reportDrill.getDistance() > 0)) {
                dialogNetWork.dismiss();
                AddRecords(73);
            } else {
                finish();
            }
        });
        //0 自由骑， 2 定时骑， 1目标路程骑
        freeType = getIntent().getIntExtra("param", 0);
        String freeTarget = getIntent().getStringExtra("param1");
        // An empty target leaves num at 0; the parsing below runs only for target modes.
        if (TextUtils.isEmpty(freeTarget))
            num = 0;
        if (freeType != 0) {//目标训练 1  2
            ll_timing.setVisibility(View.VISIBLE);
        }
        if (freeType == 2) {
            num = DateUtil.getSeconds(freeTarget);
            return_title.setText("定时骑");
            tv_target.setText("目标 " + freeTarget);
        } else if (freeType == 1) {
            // The km string is scaled by 1000 and truncated to int, so "2.5" gives 2500.
            num = (int) (Float.parseFloat(freeTarget) * 1000);
            return_title.setText("目标骑");
            tv_target.setText("目标 " + freeTarget + "km");
        }


        String heartMac = App.getInstance().getHeartMac();
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        // Without a saved strap address the view shows "no strap" (3); otherwise it shows
        // "connecting" (1) and the connection is started at once.
        if (TextUtils.isEmpty(heartMac)) {//心率未连接
            HeartStatus = 3;
            heartRateView.setConnectStatus(HeartStatus);
        } else {
            HeartStatus = 1;           //0 心率设备已连接 1 心率连接中  2  心率已断开  3 未连接心率设备
            heartRateView.setConnectStatus(HeartStatus);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);//连接心率设备
        }

        heartRateView.setOnClickListener(new AffirmOnclickListener() {
            @Override
            public void Affirm() {
                // A tap while connecting (1) does nothing; 2 retries the connection, and 3 opens
                // device search, whose result is handled in onActivityResult.
                switch (HeartStatus) {
                    case 0://心率设备已连接
                        XToast.normal(FreeSpinningActivity.this, "已连接心率设备").show();
                        break;
                    case 2://已断开
                        HeartStatus = 1;
                        heartRateView.setConnectStatus(HeartStatus);
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", FreeSpinningActivity.this);//连接心率设备
                        break;
                    case 3:
                        setIntentResult(SearchEquipmentActivity.class, "100", 901);
                        break;
                }
            }
        });

        //完成训练
        dialogTargetFree = new DialogTargetFree(this, new DialogOnclickListener() {
            // Cancelling drops the target: freeType becomes 0, so ReceiveData no longer checks for
            // completion, and finishTarget is cleared so updates resume.
            @Override
            public void Cancel() {
                dialogTargetFree.dismiss();
                freeType = 0;
                finishTarget = false;
            }

            @Override
            public void Affirm() {
                // Confirming uploads with model 76, which snaps the record to the exact target
                // values in AddRecords.
                AddRecords(76);
            }
        });
        progressBar_target.setIndicatorIcon(R.mipmap.icon_live_spoken_car_spinn);
        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        free_gun_add.setOnClickListener(this);
        free_gun_subtraction.setOnClickListener(this);
    }

    //更新数据
    @Override
    public void ReceiveData(ReportDrill report) {

        // A report whose distance is lower than the stored one means the device counters went
        // back; if more than 5 s were recorded, the old totals are uploaded once as model 75
        // instead of being overwritten.
        if (reportDrill.getDistance() > report.getDistance() && reportDrill.getTakeTime() > 5 && hasData) {
            hasData = false;
            AddRecords(75);
        } else {//提交中不更新待提交的数据
            if (canSetData)
                reportDrill.setData(report);
        }
        //0 自由骑， 2 定时骑， 1目标路程骑
        if (free_time_num == null || finishTarget) return;

        // Only on the first report of a session on equipment flagged for cleaning: leftover data
        // (over 5 s and some distance) is either offered to the user in free mode or uploaded
        // straight away as model 74 in target modes.
        if (isCleaning && !hasReceive) {//是否自动清空  & 当前是否开始数据  （没有数据）
            switch (freeType) {
                case 0:
                    if (reportDrill.getDistance() > 0 && reportDrill.getTakeTime() > 5) {
                        // 如果路程大于零 && 时间大于5 弹出确认上报或重新训练弹窗
                        if (dialogClear == null) {
                            // The dialog is built once and reused. Its confirm button uploads the
                            // leftover data as model 74, after which onSucceed clears the device
                            // through clearCMD.
                            dialogClear = new DialogNetWork.Builder().setContent(getString(R.string.dialog_sport_title, equipmentName)).setContinue(getString(R.string.dialog_sport_report)).setReturn(getString(R.string.dialog_sport_continue)).Build(this, () -> {
                                dialogClear.dismiss();
                                AddRecords(74);//初始化数据
                            });
                        }
                        // Cleared before showing, so later reports do not open the dialog again.
                        isCleaning = false;
                        dialogClear.show();
                    }
                    break;
                case 2:
                case 1:
                    if (reportDrill.getTakeTime() > 5 && reportDrill.getDistance() > 0) {
                        AddRecords(74);//初始化数据
                        break;
                    }
            }
        }
        // Percent is the value divided by the target, truncated: with num 600 s and takeTime 150,
        // 150/600*100 gives 25; with num 5000 and distance 1234 it gives 24.
        if (updateProgress) {
            if (freeType == 2) {
                // Reaching or passing the target sets finishTarget, fills the bar and shows the
                // completion dialog; the early return above then stops further updates.
                if (report.getTakeTime() >= num) {
                    finishTarget = true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    int probress = (int) ((report.getTakeTime() * 1.0 / num) * 100);
                    if (progress != probress) {
                        progress = probress;
                        progressBar_target.setProgress(progress);
                    }
                }
            } else if (freeType == 1) {
                if (report.getDistance() >= num) {
                    finishTarget = true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    int probress = (int) ((report.getDistance() * 1.0 / num) * 100);
                    if (progress != probress) {
                        progress = probress;
                        progressBar_target.setProgress(progress);
                    }
                }
            }
        }

        if (!hasReceive) {//标记 是否收到数据
            hasReceive = true;
        }
        if (updateProgress) {
            tv_drag.setText(Utils.hasValue(report.getNowDrag()));
            if (HeartStatus != 1) {
                heartRateView.setBpm(HeartStatus, report.getRat());
            }
            tv_sum.setText(Utils.hasValue(report.getNum()));
            // Time, kcal and distance come from reportDrill (the merged record), while drag,
            // count, heart rate and frequency come straight from the raw report.
            free_time_num.setText(DateUtil.secondToMS(reportDrill.getTakeTime()));
            tv_kacal.setText(Utils.getFloat(reportDrill.getKcal()));
            tv_frequency.setText(getString(R.string.intNum, report.getFrequency()));
            tv_distance.setText(reportDrill.getDistance() == 0 ? "0" : Utils.floatToString(reportDrill.getDistance(), 1000));
        }

        // Skipped while the user is adjusting resistance (refresh false). Otherwise the buttons
        // fade at the limits: with maxDrag 16 and a reported drag of 16, the add button drops to
        // 0.2 alpha.
        if (refresh && progress_drag.getVisibility() == View.VISIBLE) {
            free_gun_add.setAlpha(report.getNowDrag() < maxDrag ? 1f : 0.2f);
            free_gun_subtraction.setAlpha(report.getNowDrag() <= minDrag ? 0.2f : 1);
            progressBar_drag.setProgress(report.getNowDrag());
            drag = report.getNowDrag();
        }
    }

    /**
     * Clears the counters after an upload. kcal is read from the new, empty reportDrill that
     * AddRecords has just created.
     */
    public void resetUi() {
        tv_sum.setText(Utils.hasValue(0));
        free_time_num.setText(DateUtil.secondToMS(0));
        tv_kacal.setText(Utils.getFloat(reportDrill.getKcal()));
        tv_frequency.setText(getString(R.string.intNum, 0));
        tv_distance.setText("0");
        tv_drag.setText(Utils.hasValue(0));
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected void setOnClick(View view) {
        // Each tap drops any pending send and pauses device-driven updates, so quick taps are
        // merged: three taps within 500 ms send one setDrag with the final level.
        view.removeCallbacks(runnable);
        refresh = false;
        switch (view.getId()) {
            case R.id.return_left_lin:
            case R.id.tv_end:
                // The end button always asks for confirmation; the back arrow asks only when there
                // is enough data to upload (more than 5 s and some distance), otherwise it closes.
                if(view.getId() == R.id.tv_end){
                    dialogNetWork.show();
                }else {
                    if (reportDrill != null && reportDrill.getDistance() > 0 && reportDrill.getTakeTime() > 5) {
                        dialogNetWork.show();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.free_gun_add:
                setControl(true);
                break;
            case R.id.free_gun_subtraction:
                setControl(false);
                break;
        }
        // A send is scheduled only when resistance control is shown, which onSucceed decides from
        // the equipment info.
        if (progress_drag.getVisibility() == View.VISIBLE) {
            view.postDelayed(runnable, 500);
        }
    }

    /**
     * Steps the local drag by one within minDrag..maxDrag without sending it; the delayed runnable
     * sends it. At a limit it only fades the blocked button and shows a toast.
     */
    public void setControl(boolean add) {
        String message = "";
        float add_alpha = 1, sub_alpha = 1;
        if (add) {
            if (drag >= maxDrag) {
                message = "当前为最大阻力";
                add_alpha = 0.2f;
                sub_alpha = 1;
            } else {
                message = "";
                drag++;
            }
        } else {
            if (drag <= minDrag) {
                message = "当前为最小阻力";
                add_alpha = 1;
                sub_alpha = 0.2f;
            } else {
                message = "";
                drag--;
            }
        }
        free_gun_add.setAlpha(add_alpha);
        free_gun_subtraction.setAlpha(sub_alpha);
        progressBar_drag.setProgress(drag);
        if (!TextUtils.isEmpty(message)) {
            XToast.normal(App.getContext(), message).show();
        }
    }

    /**
     * Last connection state reported for the heart strap, used to ignore repeated status-4 events
     * with the same value.
     */
    private boolean isConnect = false;

    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        // Status 5 is the outcome of a strap connection attempt; status 4 is a connection state
        // change for either the strap (type "100") or the training equipment.
        switch (equipmentBlueBean.getStatusType()) {
            case 5://心率连接断开
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    HeartStatus = equipmentBlueBean.isBlueStop() ? 2 : 0;
                    heartRateView.setConnectStatus(HeartStatus);//0 心率设备已连接 1 心率连接中  2  心率已断开  3 未连接心率设备
                    if (equipmentBlueBean.isBlueStop()) {
                        XToast.normal(App.getContext(), "连接心率带失败,请检查设备是否休眠或已被连接").show();
                    } else {
                        isConnect = true;
                    }
                }
                break;
            case 4://设备连接状态
                if (equipmentBlueBean.getEquipmentType().equals("100")) {
                    // A strap that drops is reconnected at once, so the view shows "connecting"
                    // (1) rather than "disconnected" (2).
                    if (isConnect == equipmentBlueBean.isBlueStatus()) return;
                    isConnect = equipmentBlueBean.isBlueStatus();
                    HeartStatus = equipmentBlueBean.isBlueStatus() ? 0 : 2;//0 心率设备已连接 1 心率连接中  2  心率已断开  3 未连接心率设备
                    if (!isConnect) {
                        HeartStatus = 1;
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", FreeSpinningActivity.this);
                    }
                    heartRateView.setConnectStatus(HeartStatus);
                } else {
                    // Losing the training equipment shows a one-time-built dialog; its confirm
                    // uploads as model 73 if there is enough data, otherwise it closes the screen.
                    if (!equipmentBlueBean.isBlueStatus()) {
                        if (affirmDialog == null) {
                            affirmDialog = new AffirmDialog.Builder().Build(this, () -> {
                                if (reportDrill.getTakeTime() > 5 && reportDrill.getDistance() > 0) {//上报数据 返回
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
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, so this activity receives connection events whenever
        // it is in the foreground.
        ClientManager.getInstance().setBlueInfoCallBack(this);
    }

    @Override
    protected void PermissionResult(int requestCode, boolean result) {
        super.PermissionResult(requestCode, result);
        // Code 100 is handled here: if denied, the location-service dialog is shown; if granted,
        // both the strap and the equipment data stream are connected.
        if (requestCode == 100) {
            if (!result) {//去设置开启权限
                dialog.show();
            } else {
                clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);//连接心率设备
                clientManager.connectNotifyData(mac, equipmentId, this);//定时器数据更新
            }
        }
    }

    @Override
    protected DrillPresenter onCreatePresenter() {
        return new DrillPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        // A failed upload re-enables updates so the session can go on; the reportDrill already
        // replaced in AddRecords is not restored.
        canSetData = true;
        updateProgress = true;
        XToast.normal(App.getContext(), msg).show();
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        int model = baseResponse.getModel();
        // For 74 and 75 updates resume even when the status is not 200, so the screen does not
        // stay frozen.
        if (model == 74 || model == 75) {
            canSetData = true;
            updateProgress = true;
        }
        if (baseResponse.getStatus() == 200) {
            switch (model) {
                case 19:
                    EquipmentInfoBean equipmentInfoBean = (EquipmentInfoBean) baseResponse.getData();
                    // Equipment info decides whether leftover-data cleaning applies and whether
                    // resistance is adjustable: either the drag bar gets its max, or a read-only
                    // drag label is shown with resized text.
                    isCleaning = equipmentInfoBean.getIsClean() == 1;
                    modelId = equipmentInfoBean.getId();
                    if (equipmentInfoBean.getShowResistance() == 1) {
                        progress_drag.setVisibility(View.VISIBLE);//显示阻力更改
                        minDrag = equipmentInfoBean.getMinResistance();
                        maxDrag = equipmentInfoBean.getMaxResistance();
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
                case 74:
                    updateProgress = true;
                    clientManager.clearCMD();
                    break;
                case 73:
                case 76:
                    // The response data is passed as a String to the web page for the saved
                    // record, and this screen closes behind it.
                    WebBean webBean = new WebBean((String) baseResponse.getData(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    webBean.setNew(true);
                    setIntent(WebViewActivity.class, webBean);
                    finish();
                    break;
                case 75:
                    // After a reset upload (75), ClientManager's own accumulated report is reset
                    // as well, so the next reports start from zero.
                    clientManager.resetReportDrill();//重置
                    updateProgress = true;
                    break;
            }
        } else {
            XToast.normal(App.getContext(), baseResponse.getMessage()).show();
        }
    }

    //上传训练记录
    public void AddRecords(int model) {
        // For a completed target, the record is snapped to the target itself, e.g. exactly 600 s
        // or 5000 rather than the value measured when the dialog appeared.
        if (model == 76) {
            if (freeType == 2) {
                reportDrill.setTakeTime(num);
            }
            if (freeType == 1) {
                reportDrill.setDistance(num);
            }
        }
        reportDrill.setEquipmentId(equipmentId);
        reportDrill.setType(2);
        reportDrill.setModelId(modelId);
        reportDrill.setModelName(equipment);
        reportDrill.setKcal(Utils.Float(reportDrill.getKcal(), 1));
        reportDrill.setPower(Utils.getFloat2(reportDrill.getPower()));
        // The heart-rate list is attached only when it holds more than 60 samples.
        if (clientManager.getTrainRateVOS().size() > 60)// 如果收集的心率数据多于60条
            reportDrill.setTrainRateVOS(clientManager.getTrainRateVOS());
        presenter.addTrainRecords(reportDrill, model);
        // These flags stay off until onSucceed or onFail. Replacing reportDrill afterwards means
        // this activity no longer changes the object it submitted.
        canSetData = false;
        updateProgress = false;//初始化数据完成，才允许更新数据显示
        clientManager.cmdPool();
        reportDrill = new ReportDrill();
        resetUi();
    }

    /**
     * Called on the main thread through EventBus: when the equipment is reported connected, the
     * data stream is subscribed again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setConnectStatus(VideoConnectStatus event) {
        String mac = clientManager.hasConnect(equipmentId);
        if (!TextUtils.isEmpty(mac)) {
            clientManager.connectNotifyData(mac, equipmentId, this);//定时器数据更新
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_free_technogym;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 906 is checked as the result code coming back from device search; if a strap address is
        // now saved, the strap connection is started.
        if (resultCode == 906) {
            if (!TextUtils.isEmpty(App.getInstance().getHeartMac())) {
                HeartStatus = 1;
                heartRateView.setConnectStatus(HeartStatus);//0 心率设备已连接 1 心率连接中  2  心率已断开  3 未连接心率设备
                clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);//连接心率设备
            }
        }
    }

    @Override
    public void onBackPressed() {//返回事件
        if (reportDrill != null && reportDrill.getDistance() > 0 && reportDrill.getTakeTime() > 5) {
            dialogNetWork.show();
        } else {
            finish();
        }
    }

    @Override
    public void Affirm() {
        // Confirms the location dialog by opening the app's system settings.
        goToAppSetting();//去设置开启权限
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dialogs still open are dismissed before destruction so none outlives the activity, and
        // both the strap and equipment notifications are stopped.
        if (progressBar_target != null)
            progressBar_target.recycle();
        if (progressBar_drag != null)
            progressBar_drag.recycle();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (dialogNetWork != null && dialogNetWork.isShowing())
            dialogNetWork.dismiss();
        if (dialogClear != null && dialogClear.isShowing()) {
            dialogClear.dismiss();
        }
        if (dialogTargetFree != null && dialogTargetFree.isShowing())
            dialogTargetFree.dismiss();
        clientManager.unNotifyHeart();
        clientManager.unNotifyAll();
        if (affirmDialog != null && affirmDialog.isShowing()) affirmDialog.dismiss();
        super.onDestroy();
    }
}
