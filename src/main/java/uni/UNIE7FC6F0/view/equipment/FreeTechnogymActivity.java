/*
 * Runs a free-training session on a connected fitness machine and shows its live values. The
 * equipment comes from the launching intent, the model info is fetched through the presenter, and
 * machine and heart-rate Bluetooth data arrive through the shared ClientManager into ReceiveData
 * and infoCallBack. Samples are merged into one running ReportDrill. AddRecords freezes that
 * record by clearing canSetData and updateProgress, then uploads it with a model code. In
 * onSucceed, codes 73 and 76 open the share page and finish, while 74 and 75 start a fresh record.
 * An optional time or distance target drives a progress bar and a completion dialog, and
 * plus/minus buttons step the resistance level.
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

/**
 * Serves as its own presenter view, its own machine-data and Bluetooth-status callback, and the
 * confirm listener for the location dialog.
 */
public class FreeTechnogymActivity extends BaseActivity<DrillPresenter> implements AffirmOnclickListener, BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {

    @Override
    protected int setContentView() {
        return R.layout.activity_free_technogym;
    }

    @BindView(R.id.tv_sum) TextView tv_sum;
    @BindView(R.id.tv_kacal) TextView tv_kacal;
    @BindView(R.id.tv_distance) TextView tv_distance;
    @BindView(R.id.tv_frequency) TextView tv_frequency;
    @BindView(R.id.label_drag) TextView label_drag;
    @BindView(R.id.tv_drag) TextView tv_drag;
    @BindView(R.id.progress_drag) RelativeLayout progress_drag;
    @BindView(R.id.progressBar_drag) HorizontalProgressBarControl progressBar_drag;
    @BindView(R.id.free_gun_subtraction) ImageView free_gun_subtraction;
    @BindView(R.id.free_gun_add) ImageView free_gun_add;

    @BindView(R.id.equipment_type_tv) TextView equipment_type_tv;

    @BindView(R.id.heartRateView) HeartRateView heartRateView;

    @BindView(R.id.tv_end) TextView tv_end;

    @BindView(R.id.ll_timing) LinearLayout ll_timing;
    @BindView(R.id.free_time_num) TextView free_time_num;
    @BindView(R.id.progressBar_target) HorizontalProgressBarControl progressBar_target;
    @BindView(R.id.tv_target) TextView tv_target;

    @BindView(R.id.label_time) TextView label_time;
    @BindView(R.id.label_kacal) TextView label_kacal;

    /**
     * Location dialog, shown when permission 100 is refused; its confirm button runs Affirm, which
     * opens the app settings.
     */
    private ClearDialog dialog;
    private ClientManager clientManager;
    /**
     * mac comes from ClientManager.hasConnect for an EquipmentTypeBean extra, or from getCode for
     * a Records extra, and stays empty for any other extra. equipment is the model name looked up
     * from mac.
     */
    private String mac = "", equipment;
    String equipmentId = "", equipmentName = "";

    /**
     * Running record of the session: each sample is merged into it through setData, and it is
     * replaced by a new one only after a successful 74 or 75 upload.
     */
    private ReportDrill reportDrill = new ReportDrill();
    /**
     * canClean comes from getIsClean() == 1 in the model 19 reply. hasReceive turns true after the
     * first sample is handled. finishTarget makes ReceiveData stop after merging the sample until
     * the target dialog is cancelled.
     */
    private boolean canClean = false, hasReceive = false, finishTarget = false;
    /**
     * Last percentage pushed to the target bar, kept so the bar is only redrawn when the
     * whole-number percentage changes.
     */
    private int progress = 0;
    private String modelId = "";
    /**
     * hasData lets the automatic 75 upload for a restarted machine counter happen at most once in
     * the activity's life.
     */
    private boolean updateProgress = true, hasData = true, canSetData = true;
    private int HeartStatus = 2; //0：已连接 1：连接中 2：未连接 3：无设备
    /**
     * minDrag and maxDrag come from the model 19 reply; drag is the level the plus/minus buttons
     * step and the runnable sends.
     */
    private int minDrag = 0, maxDrag = 0, drag = 0;
    /**
     * While false, incoming samples do not overwrite drag or the resistance controls, so a level
     * the user is choosing is not pulled back to the machine's value.
     */
    private boolean refresh = true;

    /**
     * Posted 500 ms after a button click, and each click first removes any pending run, so a quick
     * burst of taps sends only the final level.
     */
    private final Runnable runnable = () -> {
        clientManager.setDrag(drag, 0);
        refresh = true;
    };

    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        StatusBarUtil.keepBright(this);
        setClickTime = 0;
        leftImageReturn(false);

        clientManager = ClientManager.getInstance();
        Serializable serializableExtra = getIntent().getSerializableExtra("data");
        String string = "自由训练";
        // A type bean gives the title "自由训练-" plus the type name; with no recognised extra the
        // title stays "自由训练" and equipmentId stays empty.
        if (serializableExtra instanceof EquipmentTypeBean) {
            EquipmentTypeBean bean = (EquipmentTypeBean) serializableExtra;
            string = "自由训练" + "-" + bean.getTypeName();
            equipmentId = bean.getId();
            equipmentName = bean.getTypeName();
            mac = clientManager.hasConnect(bean.getEquipInfo());
        }
        if (serializableExtra instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records bean = (UserEquipmentBean.Records) serializableExtra;
            string = string + "-" + bean.getOneLevelTypeName();
            equipmentId = bean.getOneLevelTypeId();
            equipmentName = bean.getOneLevelTypeName();
            mac = bean.getCode();
        }
        request(mac, equipmentId, this);

        String heartMac = App.getInstance().getHeartMac();
        heartRateView.setScope(App.getInstance().getUserInfoBean().getUserHealthDataDTO().getRestRate(), App.getInstance().getUserInfoBean().getUserHealthDataDTO().getMaxRate());
        // With no stored heart-strap address the view shows status 3 (no device). Otherwise it
        // shows 1 (connecting), and the outcome arrives in infoCallBack case 5.
        if (TextUtils.isEmpty(heartMac)) {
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
                // Tapping the heart view gives a toast when connected and does nothing while
                // connecting. It retries the connection when not connected. With no device it
                // opens the search screen, whose result onActivityResult handles.
                switch (HeartStatus) {
                    case 0:
                        XToast.normal(FreeTechnogymActivity.this, "已连接心率设备").show();
                        break;
                    case 1:
                        break;
                    case 2:
                        HeartStatus = 1;
                        heartRateView.setConnectStatus(HeartStatus);
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", FreeTechnogymActivity.this);
                        break;
                    case 3:
                        setIntentResult(SearchEquipmentActivity.class, "100", 901);
                        break;
                }
            }
        });

        showBackArrow(string, R.color.black_4c, R.mipmap.icon_back_left_white);
        // The model name is both displayed and sent with equipmentId to getEquipmentInfo; the
        // reply is handled as model 19 in onSucceed.
        equipment = clientManager.getEquipName(mac);
        String equipGather = "设备型号：" + equipment;
        equipment_type_tv.setText(equipGather);
        presenter.getEquipmentInfo(equipment, equipmentId);
        dialog = new ClearDialog.Builder(this)
                .setContent("请在系统设置中打开“定位服务”允许SampleFit获取你的位置信息,确保精准搜索到你的设备")
                .setAffirm("设置")
                .setCanel("暂不")
                .setTitle("定位未开启")
                .build(this);
        // On confirm, the session is uploaded as 73 only if it lasted more than 5 seconds and
        // covered some distance; otherwise the screen closes without saving. The back button, the
        // return arrow and the machine-disconnect dialog use the same test.
        dialogNetWork = new DialogNetWork.Builder()
                .setContent("确定结束训练吗?")
                .setContinue("确定")
                .setReturn("再练一会")
                .Build(this, () -> {
                    if (null != reportDrill && reportDrill.getTakeTime() > 5 && reportDrill.getDistance() > 0) {
                        AddRecords(73);
                    } else {
                        finish();
                    }
                });
        // freeType 0 is free training, 1 a distance target and 2 a time target. num holds the
        // target in the units ReceiveData compares against: seconds for 2, and the km value times
        // 1000 for 1, so "2.5" becomes 2500.
        freeType = getIntent().getIntExtra("param", 0);
        String float1 = getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(float1)) num = 0;
        if (freeType != 0) {
            ll_timing.setVisibility(View.VISIBLE);
        }
        if (freeType == 2) {
            num = DateUtil.getSeconds(float1);
            return_title.setText("定时练");
            tv_target.setText("目标 " + float1);
        } else if (freeType == 1) {
            num = (int) (Float.parseFloat(float1) * 1000);
            return_title.setText("目标练");
            tv_target.setText("目标 " + float1 + "km");
        }
        // Cancel drops back to untargeted training by setting freeType to 0 and clears
        // finishTarget so samples are processed again; Affirm uploads the session as 76.
        dialogTargetFree = new DialogTargetFree(this, new DialogOnclickListener() {
            @Override
            public void Cancel() {
                dialogTargetFree.dismiss();
                freeType = 0;
                finishTarget = false;
            }

            @Override
            public void Affirm() {
                AddRecords(76);
            }
        });
        progressBar_target.setIndicatorIcon(R.mipmap.icon_elliptical_machine);

        // All four views route to setOnClick.
        return_left_lin.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        free_gun_add.setOnClickListener(this);
        free_gun_subtraction.setOnClickListener(this);
    }

    /**
     * Called for each machine sample.
     */
    @Override
    public void ReceiveData(ReportDrill report) {
        // A new distance lower than the stored one means the machine's counter restarted. The old
        // record is then uploaded once as 75 instead of merging the new sample into it; for
        // example, a stored 800 followed by a sample of 0.
        if (reportDrill.getDistance() > report.getDistance() && reportDrill.getTakeTime() > 5 && hasData) {
            hasData = false;
            AddRecords(75);
        } else {
            // canSetData is false while an upload is pending. Samples are dropped until onSucceed
            // for 74/75 or onFail re-enables it, so the record being uploaded stays as it was sent
            // and the fresh record does not pick up values from before the reset.
            if (canSetData)
                reportDrill.setData(report);
        }
        // The record has already been merged, so an early return here only skips the view updates
        // and target checks.
        if (free_time_num == null) return;
        if (finishTarget) return;
        // 首次收到数据时，若设备需要清零且已有有效记录，先上传旧记录
        if (canClean && !hasReceive) {
            switch (freeType) {
                case 0:
                    if (reportDrill.getDistance() > 0 && reportDrill.getTakeTime() > 5) {
                        // The prompt dialog is built once and reused; its confirm uploads the old
                        // record as 74. In target modes the upload happens without asking.
                        if (null == dialogClear) {
                            dialogClear = new DialogNetWork.Builder()
                                    .setContent(getString(R.string.dialog_sport_title, equipmentName))
                                    .setContinue(getString(R.string.dialog_sport_report))
                                    .setReturn(getString(R.string.dialog_sport_continue))
                                    .Build(this, () -> {
                                        dialogClear.dismiss();
                                        AddRecords(74);
                                    });
                        }
                        dialogClear.show();
                    }
                    break;
                case 1:
                case 2:
                    if (reportDrill.getTakeTime() > 5 && reportDrill.getDistance() > 0) {
                        AddRecords(74);
                    }
                    break;
            }
        }
        if (updateProgress) {
            // The percentage is truncated to a whole number: with a 600-second target and takeTime
            // 150 it is 150 / 600 * 100 = 25.
            if (freeType == 2) {
                if (report.getTakeTime() >= num) {
                    // Reaching the target freezes processing through finishTarget and fills the
                    // bar. The dialog then chooses between uploading as 76 and continuing without
                    // a target.
                    finishTarget = true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    int time = (int) (report.getTakeTime() * 1.0 / num * 100);
                    if (progress != time) {
                        progress = time;
                        progressBar_target.setProgress(time);
                    }
                }
            } else if (freeType == 1) {
                if (report.getDistance() >= num) {
                    finishTarget = true;
                    dialogTargetFree.show();
                    progressBar_target.setProgress(100);
                } else {
                    int distance = (int) (report.getDistance() * 1.0 / num * 100);
                    if (progress != distance) {
                        progress = distance;
                        progressBar_target.setProgress(distance);
                    }
                }
            }
        }
        if (!hasReceive) hasReceive = true;
        if (updateProgress) {
            // The heart value is left alone while the strap is still connecting (status 1).
            if (HeartStatus != 1) heartRateView.setBpm(HeartStatus, report.getRat());
            tv_sum.setText(Utils.hasValue(report.getNum()));
            // Time, kcal and distance come from the merged record, while count, frequency and
            // resistance come straight from the raw sample.
            free_time_num.setText(DateUtil.secondToMS(reportDrill.getTakeTime()));
            tv_kacal.setText(Utils.getFloat(reportDrill.getKcal()));
            tv_frequency.setText(getString(R.string.intNum, report.getFrequency()));
            tv_distance.setText(reportDrill.getDistance() == 0 ? "0" : Utils.floatToString(reportDrill.getDistance(), 1000));
            tv_drag.setText(Utils.hasValue(report.getNowDrag()));
        }
        // When the resistance bar is shown and the user is not adjusting, the controls follow the
        // machine. drag is synced so the next button step starts from the machine's level. Plus is
        // dimmed to 0.2 at maxDrag and minus at or below minDrag.
        if (refresh) {
            if (progress_drag.getVisibility() == View.VISIBLE) {
                free_gun_add.setAlpha(report.getNowDrag() < maxDrag ? 1 : 0.2f);
                free_gun_subtraction.setAlpha(report.getNowDrag() <= minDrag ? 0.2f : 1);
                progressBar_drag.setProgress(report.getNowDrag());
                drag = report.getNowDrag();
            }
        }
    }

    /**
     * Zeroes the shown values after a successful 74 or 75 reset.
     */
    public void resetUi() {
        tv_sum.setText(Utils.hasValue(0));
        free_time_num.setText(DateUtil.secondToMS(0));
        // reportDrill has just been replaced in onSucceed, so the value shown comes from the new
        // record.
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

    /**
     * Last known heart-strap connection state; infoCallBack case 4 ignores an event that reports
     * the same state again.
     */
    private boolean isConnect = false;

    /**
     * Every click cancels a pending resistance send and pauses syncing from samples. The send is
     * rescheduled only when the resistance bar is visible, so the end and back buttons also
     * restart the 500 ms timer there.
     */
    @Override
    protected void setOnClick(View v) {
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
            case R.id.free_gun_subtraction:
                setControl(false);
                break;
            case R.id.free_gun_add:
                setControl(true);
                break;
        }
        if (progress_drag.getVisibility() == View.VISIBLE) v.postDelayed(runnable, 500);
    }

    /**
     * Steps drag by one within minDrag..maxDrag and redraws the bar; nothing is sent here, because
     * the runnable sends it later. At a limit drag is unchanged, that button is dimmed to 0.2 and
     * a toast says so: with maxDrag 16 and drag 16, plus leaves 16.
     */
    public void setControl(boolean b) {
        String send = "";
        float add = 1f, sub = 1f;
        if (b) {
            if (drag >= maxDrag) {
                send = "当前为最大阻力";
                add = 0.2f;
            } else {
                sub = 1;
                ++drag;
            }
        } else {
            if (drag <= minDrag) {
                sub = 0.2f;
                send = "当前为最小阻力";
            } else {
                add = 1;
                --drag;
            }
        }
        free_gun_add.setAlpha(add);
        free_gun_subtraction.setAlpha(sub);
        progressBar_drag.setProgress(drag);
        if (!TextUtils.isEmpty(send)) XToast.normal(App.getContext(), send).show();
    }

    @Override
    public void infoCallBack(EquipmentBlueBean bean) {
        // Only events for the "100" type are treated as heart-strap events; other types in case 4
        // are the training machine.
        switch (bean.getStatusType()) {
            case 5:      // 连接返回
                if (bean.getEquipmentType().equals("100")) {
                    // Connection result: a stopped link marks the strap not connected and shows a
                    // toast, otherwise connected.
                    HeartStatus = bean.isBlueStop() ? 2 : 0;
                    heartRateView.setConnectStatus(HeartStatus);
                    if (bean.isBlueStop()) {
                        XToast.normal(App.getContext(), "连接心率带失败,请检查设备是否休眠或已被连接").show();
                    } else {
                        isConnect = true;
                    }
                }
                break;
            case 4:     // 蓝牙断开
                if (bean.getEquipmentType().equals("100")) {
                    // On a lost strap link the status becomes connecting and a reconnect starts at
                    // once, so the view shows 1 rather than 2.
                    if (isConnect == bean.isBlueStatus()) return;
                    isConnect = bean.isBlueStatus();
                    HeartStatus = bean.isBlueStatus() ? 0 : 2;
                    if (!isConnect) {
                        HeartStatus = 1;
                        clientManager.connectHeart(App.getInstance().getHeartMac(), "100", FreeTechnogymActivity.this);
                    }
                    heartRateView.setConnectStatus(HeartStatus);
                } else {
                    // A lost machine link shows a dialog built once; its confirm either uploads
                    // the session as 73 or closes, by the same 5-second and distance test as the
                    // end dialog.
                    if (!bean.isBlueStatus()) {
                        if (null == affirmDialog) {
                            affirmDialog = new AffirmDialog.Builder()
                                    .Build(this, () -> {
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
    protected void onResume() {
        super.onResume();
        // Registered on each resume, not only at start, so status events reach this screen again
        // when it returns to the foreground.
        ClientManager.getInstance().setBlueInfoCallBack(this);
    }


    @Override
    protected void PermissionResult(int permission, boolean isPermission) {
        super.PermissionResult(permission, isPermission);
        // Granting permission 100 starts machine notifications, whose samples arrive in
        // ReceiveData; refusing it shows the location dialog.
        if (permission == 100) {
            if (isPermission) {
                clientManager.connectNotifyData(mac, equipmentId, this);
            } else {
                dialog.show();
            }
        }
    }


    @Override
    public void Affirm() {
        goToAppSetting();
        dialog.dismiss();
    }

    @Override
    protected DrillPresenter onCreatePresenter() {
        return new DrillPresenter(this);
    }

    /**
     * A failed upload keeps the frozen record, so merging and view updates are turned back on and
     * the same record can be sent again.
     */
    @Override
    public void onFail(String message) {
        XToast.normal(App.getContext(), message).show();
        canSetData = true; // 保存记录失败，能否修改记录恢复
        updateProgress = true;
    }

    @Override
    public void onSucceed(BaseResponse response) {
        int model = response.getModel();
        // Merging is re-enabled for 74 and 75 answers even when the status is not 200, but
        // updateProgress is only set again on success.
        if (model == 74 || model == 75) canSetData = true;// 重置记录，能否修改记录恢复
        if (response.getStatus() == 200) {
            switch (model) {
                case 19: // 获取设备信息
                    // Model 19 sets up the screen for this model. With a resistance range the drag
                    // bar is shown with maxDrag as its maximum. Otherwise a plain resistance value
                    // is shown and the text sizes are enlarged instead.
                    EquipmentInfoBean data = (EquipmentInfoBean) response.getData();
                    canClean = data.getIsClean() == 1;
                    modelId = data.getId();
                    if (data.getShowResistance() == 1) {//显示阻力
                        progress_drag.setVisibility(View.VISIBLE);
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
                case 73:
                case 76:// 完成并上传
                    // The response data is a string handed to the share web page along with the
                    // equipment name; the training screen then closes.
                    WebBean bean = new WebBean((String) response.getData(), ApiEngine.ShareDrillInfo, equipmentName, true);
                    bean.setNew(true);
                    setIntent(WebViewActivity.class, bean);
                    finish();
                    break;
                case 74: // 重置记录
                    updateProgress = true;
                    // Before the fresh record starts, 74 sends clearCMD to the machine, while 75
                    // calls resetReportDrill.
                    clientManager.clearCMD();
                    reportDrill = new ReportDrill();
                    resetUi();
                    break;
                case 75: // 重置
                    clientManager.resetReportDrill();
                    updateProgress = true;
                    reportDrill = new ReportDrill();
                    resetUi();
                    break;
            }
        } else {
            XToast.normal(App.getContext(), response.getMessage()).show();
        }
    }

    /**
     * Fills in the fixed record fields and starts the upload; the answer comes back in onSucceed
     * or onFail with the same model code.
     */
    public void AddRecords(int model) {
        // For a reached target, the uploaded value is set to exactly the target. A 2.5 km goal
        // reached at 2512 is sent as 2500, and a timed goal is sent as num seconds.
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
        // Heart-rate samples are attached only when more than 60 have been collected.
        if (clientManager.getTrainRateVOS().size() > 60) reportDrill.setTrainRateVOS(clientManager.getTrainRateVOS());
        presenter.addTrainRecords(reportDrill, model);
        // The record is replaced only when the server accepts a 74 or 75 upload, so a failed
        // upload keeps it for another try. From here until the server answers, incoming samples
        // neither update the record nor the progress and value views.
        canSetData = false;
        updateProgress = false;
        clientManager.cmdPool();
    }

    @Override
    public void onBackPressed() {
        // The same test as the end dialog: a session with some distance and more than 5 seconds
        // asks before leaving, anything shorter just closes.
        if (reportDrill != null && reportDrill.getDistance() > 0 && reportDrill.getTakeTime() > 5) {
            dialogNetWork.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the search screen returns result code 906 with a heart address now stored, the
        // strap connection starts again.
        if (resultCode == 906 && !TextUtils.isEmpty(App.getInstance().getHeartMac())) {
            HeartStatus = 1;
            heartRateView.setConnectStatus(1);
            clientManager.connectHeart(App.getInstance().getHeartMac(), "100", this);
        }
    }

    int freeType;
    /**
     * Target in seconds for a time target or km times 1000 for a distance target; 0 when param1 is
     * empty.
     */
    private int num;
    /**
     * dialogClear is created lazily the first time a free-mode session needs the clear prompt.
     */
    DialogNetWork dialogNetWork, dialogClear;
    private DialogTargetFree dialogTargetFree;
    private AffirmDialog affirmDialog;

    @Override
    protected void onDestroy() {
        // Releases both progress bars and dismisses any showing dialogs before the window goes
        // away. It then stops heart-rate and all other notifications on the shared ClientManager.
        if (progressBar_target != null) progressBar_target.recycle();
        if (progressBar_drag != null) progressBar_drag.recycle();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (dialogNetWork != null && dialogNetWork.isShowing()) dialogNetWork.dismiss();
        if (dialogClear != null && dialogClear.isShowing()) dialogClear.dismiss();
        if (dialogTargetFree != null && dialogTargetFree.isShowing()) dialogTargetFree.dismiss();
        if (affirmDialog!=null && affirmDialog.isShowing()) affirmDialog.dismiss();
        clientManager.unNotifyHeart();
        clientManager.unNotifyAll();
        super.onDestroy();
    }

}
