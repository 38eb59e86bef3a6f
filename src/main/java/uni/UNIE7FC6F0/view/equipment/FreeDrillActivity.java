/*
 * Runs a free training session against a connected device and shows its live readings. initUi
 * reads the "data" intent extra to set the title, model text, equipmentId and device mac, then
 * calls request to turn on Bluetooth and connect through ClientManager once location permission is
 * held. Reports come back to LiveHandler as what-1 messages; it stores each accepted one in
 * reportDrill and fills the readouts that match equipmentId. Ending the session through
 * dialogFreeTrain or dialogNetWork calls AddRecords, which uploads the last report through
 * DrillPresenter. onSucceed then opens WebViewActivity for the new record and closes this screen.
 * equipmentId is the shared switch that picks the layout, the readouts the handler writes and
 * whether stop, resume and clear commands are sent.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.utils.CodeUtil;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;
import com.yd.lorlerel.view.HorizontalProgressBarWithNumber1;
import com.yd.lorlerel.view.XToast;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.AddDrillBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.dialog.DialogFreeTrain;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.DrillPresenter;
import com.yd.lorlerel.bean.ReportDrill;

import uni.UNIE7FC6F0.utils.ClientManager;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;

public class FreeDrillActivity extends BaseActivity<DrillPresenter> implements AffirmOnclickListener, BaseView<BaseResponse> {

    /**
     * ButterKnife fills these view fields from activity_free_drill; LiveHandler checks rate_tv for
     * null before writing, so a report that arrives while the views are unbound is ignored.
     */
    @BindView(R.id.instantaneous_power_tv)
    TextView instantaneous_power_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.rate_tv)
    TextView rate_tv;
    @BindView(R.id.sum_tv)
    TextView sum_tv;
    @BindView(R.id.tv_bpm_num)
    TextView tv_bpm_num;
    @BindView(R.id.tv_bpm_content)
    TextView tv_bpm_content;
    @BindView(R.id.tv_bpm)
    TextView tv_bpm;
    /**
     * Target value moved by the add and subtract buttons in steps of 1 within 0 to 100; it is
     * recycled in onDestroy.
     */
    @BindView(R.id.progressBar)
    HorizontalProgressBarWithNumber1 progressBar;


    @BindView(R.id.free_gun_add)
    ImageView free_gun_add;
    @BindView(R.id.free_gun_subtraction)
    ImageView free_gun_subtraction;
    @BindView(R.id.equipment_type_tv)
    TextView equipment_type_tv;
    @BindView(R.id.pause_iv)
    ImageView pause_iv;
    @BindView(R.id.type_0_1)
    LinearLayout type_0_1;
    @BindView(R.id.heart_rate_content_lin)
    LinearLayout heart_rate_content_lin;
    @BindView(R.id.free_time_content)
    TextView free_time_content;
    @BindView(R.id.free_time_num)
    TextView free_time_num;
    @BindView(R.id.sport_num_label)
    TextView sport_num_label;
    @BindView(R.id.drag_label)
    TextView drag_label;
    @BindView(R.id.drag_tv)
    TextView drag_tv;
    @BindView(R.id.progress_3_4_5)
    RelativeLayout progress_3_4_5;
    @BindView(R.id.progress_5)
    RelativeLayout progress_5;

    @BindView(R.id.top_line)
    TextView top_line;
    @BindView(R.id.mid_line)
    TextView mid_line;
    @BindView(R.id.free_time_rate)
    TextView free_time_rate;
    @BindView(R.id.progress_line)
    TextView progress_line;
    @BindView(R.id.free_time_content_ll)
    LinearLayout free_time_content_ll;
    @BindView(R.id.free_time_num_ll)
    LinearLayout free_time_num_ll;
    @BindView(R.id.heart_rate_lin)
    LinearLayout heart_rate_lin;
    @BindView(R.id.top_progress_line)
    TextView top_progress_line;

    /**
     * Confirmation dialog for ending the session; confirming uploads with type 0 and then clears
     * the device commands.
     */
    DialogNetWork dialogNetWork;

    /**
     * Location permissions requested under code 100; the grant or denial arrives in
     * PermissionResult, which then connects or shows the location dialog.
     */
    private String[] mPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Prompt shown when location permission is denied; its affirm button reaches Affirm below,
     * which opens the app settings.
     */
    private ClearDialog dialog;
    /**
     * Device address passed to connect; it stays empty when the extra is neither bean type.
     */
    private String mac = "";
    /**
     * Most recent report accepted by LiveHandler; it stays null until one arrives, and AddRecords
     * closes the screen without uploading in that case.
     */
    private ReportDrill reportDrill;
    /**
     * Compared by exact string in every branch, so "1.1" matches none of the checks for "1"; in
     * LiveHandler, only "1", "5", "6" and "10" update readouts.
     */
    String equipmentId = "";
    private DialogFreeTrain dialogFreeTrain;
    String equipmentName = "";
    /**
     * Built during field initialisation, so it already exists when initUi passes it to connect.
     */
    private LiveHandler handler = new LiveHandler(this);


    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        rightReturn(false);
        // Defaults used when the extra is neither bean type; the Records branch appends to them,
        // giving for example "自由训练-" followed by the one-level type name.
        String title = "自由训练", model = "设备型号：";
        Serializable s = getIntent().getSerializableExtra("data");
        if (s instanceof EquipmentTypeBean) {
            EquipmentTypeBean equipmentTypeBean = (EquipmentTypeBean) s;
            title = "自由训练-" + equipmentTypeBean.getTypeName();
            model = "设备型号：" + equipmentTypeBean.getName();
            equipmentId = equipmentTypeBean.getId();
            equipmentName = equipmentTypeBean.getTypeName();
            // Prefers whatever hasConnect picks from the equipment list; when that comes back
            // empty and the list has entries, the first entry's code is used instead.
            mac = ClientManager.getInstance().hasConnect(equipmentTypeBean.getEquipInfo());
            if (equipmentTypeBean.getEquipInfo().size() > 0 && TextUtils.isEmpty(mac)) {
                mac = equipmentTypeBean.getEquipInfo().get(0).getCode();
            }
        }

        if (s instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records record = (UserEquipmentBean.Records) s;
            title = title + "-" + record.getOneLevelTypeName();
            model = model + record.getName();
            equipmentId = record.getOneLevelTypeId();
            equipmentName = record.getOneLevelTypeName();
            mac = record.getCode();
        }

        // Called after equipmentId and mac are set, because connect needs both.
        request();

        showBackArrow(title, R.color.black_4c, R.mipmap.icon_back_left_white);
        equipment_type_tv.setText(model);

        free_gun_subtraction.setOnClickListener(this);
        free_gun_add.setOnClickListener(this);
        pause_iv.setOnClickListener(this);

        // p and p1 set the top margins of top_line and mid_line; they start at x34 and x27, and
        // several cases below reassign them.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.topMargin = (int) this.getResources().getDimension(R.dimen.x34);

        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p1.topMargin = (int) this.getResources().getDimension(R.dimen.x27);

        top_line.setLayoutParams(p);
        mid_line.setLayoutParams(p1);
        // Layout per equipment id; an id not listed keeps the layout defaults and the margins set
        // just above.
        switch (equipmentId) {
            // Hides type_0_1 and the pause button and shows the drag readout, which LiveHandler
            // fills for "5" and "6".
            case "6":
                type_0_1.setVisibility(View.GONE);
                pause_iv.setVisibility(View.GONE);
                drag_tv.setVisibility(View.VISIBLE);
                drag_label.setVisibility(View.VISIBLE);
                break;
            // Shows the time row with larger margins and the drag readout, and hides the pause
            // button, so sessions of this type end only through the back paths.
            case "1":
                free_time_num.setVisibility(View.VISIBLE);
                free_time_content.setVisibility(View.VISIBLE);
                p.topMargin = (int) this.getResources().getDimension(R.dimen.x61);
                top_line.setLayoutParams(p);
                p1.topMargin = (int) this.getResources().getDimension(R.dimen.x51);
                mid_line.setLayoutParams(p1);

                type_0_1.setVisibility(View.GONE);
                drag_tv.setVisibility(View.VISIBLE);
                drag_label.setVisibility(View.VISIBLE);
                pause_iv.setVisibility(View.GONE);
                break;
            // Hides the time row and pulls top_line up to the x1 margin; mid_line keeps the
            // default.
            case "2":
                free_time_num.setVisibility(View.GONE);
                free_time_content.setVisibility(View.GONE);
                p.topMargin = (int) this.getResources().getDimension(R.dimen.x1);
                top_line.setLayoutParams(p);

                break;
            // Only adjusts margins and shows progress_3_4_5; LiveHandler writes no readouts for
            // this id.
            case "1.1":
                p.topMargin = (int) this.getResources().getDimension(R.dimen.x61);
                top_line.setLayoutParams(p);

                p1.topMargin = (int) this.getResources().getDimension(R.dimen.x27);
                mid_line.setLayoutParams(p1);
                progress_3_4_5.setVisibility(View.VISIBLE);
                break;
            // Relabels the time and count fields as stroke rate ("桨频(spm)") and total strokes
            // ("总桨数"), shows drag and hides pause.
            case "5":
                top_progress_line.setVisibility(View.VISIBLE);
                progress_3_4_5.setVisibility(View.GONE);

                type_0_1.setVisibility(View.GONE);
                free_time_content.setText("桨频(spm)");
                sport_num_label.setText("总桨数");
                pause_iv.setVisibility(View.GONE);
                drag_tv.setVisibility(View.VISIBLE);
                drag_label.setVisibility(View.VISIBLE);

                break;
            // Hides the heart-rate, bpm and time rows and shows progress_5 with its own x27 margin
            // on progress_line.
            case "9":
                p.topMargin = (int) this.getResources().getDimension(R.dimen.x61);
                top_line.setLayoutParams(p);
                p1.topMargin = 0;
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p2.topMargin = (int) this.getResources().getDimension(R.dimen.x27);
                progress_line.setLayoutParams(p2);

                tv_bpm_content.setVisibility(View.GONE);
                tv_bpm.setVisibility(View.GONE);

                progress_5.setVisibility(View.VISIBLE);
                heart_rate_content_lin.setVisibility(View.GONE);
                heart_rate_lin.setVisibility(View.GONE);

                free_time_content_ll.setVisibility(View.GONE);
                free_time_num_ll.setVisibility(View.GONE);

                top_progress_line.setVisibility(View.VISIBLE);

                break;
            // Hides the progress and heart-rate blocks, relabels the fields as count ("个数") and
            // rate ("速率"), and enlarges the bpm text to 64. The pause button stays visible, which
            // is the only case where stopCMD and resumeCMD are sent.
            case "10":
                top_progress_line.setVisibility(View.GONE);

                p.topMargin = (int) this.getResources().getDimension(R.dimen.x80);
                top_line.setLayoutParams(p);
                p1.topMargin = (int) this.getResources().getDimension(R.dimen.x50);
                mid_line.setLayoutParams(p1);
                type_0_1.setVisibility(View.GONE);

                progress_3_4_5.setVisibility(View.GONE);
                progress_5.setVisibility(View.GONE);
                heart_rate_content_lin.setVisibility(View.GONE);
                heart_rate_lin.setVisibility(View.GONE);
                free_time_content.setText("个数");
                free_time_rate.setText("速率");

                tv_bpm.setTextSize(64);
                tv_bpm_num.setTextSize(64);

                tv_bpm.setVisibility(View.VISIBLE);
                tv_bpm_content.setVisibility(View.VISIBLE);

                heart_rate_content_lin.setVisibility(View.GONE);
                heart_rate_lin.setVisibility(View.GONE);

                free_time_content_ll.setVisibility(View.VISIBLE);
                free_time_num_ll.setVisibility(View.VISIBLE);
                break;
        }
        // The back arrow is routed through setOnClick so it can ask for confirmation before
        // leaving.
        return_left_lin.setOnClickListener(this);

        // The location-off dialog reports its affirm button to this activity through the
        // AffirmOnclickListener methods.
        dialog = new ClearDialog.Builder(this).setContent("请在系统设置中打开“定位服务”允许Nimbus健身获取你的位置信息,确保精准搜索到你的设备").setAffirm("设置").setCanel("暂不").setTitle("定位未开启").build(FreeDrillActivity.this);

        // Shown when the user pauses. Cancel ends the session and Affirm continues it; for id
        // "10", both resume the device.
        dialogFreeTrain = new DialogFreeTrain(this, new DialogOnclickListener() {
            @Override
            public void Cancel() {
                // AddRecords either finishes at once when no report exists or uploads; this dialog
                // is not dismissed here, and onDestroy dismisses it if it is still showing.
                AddRecords(0);
                if (equipmentId.equals("10")) {
                    ClientManager.getInstance().resumeCMD();
                }
            }

            @Override
            public void Affirm() {
                // Continuing restores the pause button that the pause click hid.
                dialogFreeTrain.dismiss();
                pause_iv.setVisibility(View.VISIBLE);
                if (equipmentId.equals("10")) {
                    ClientManager.getInstance().resumeCMD();
                }
            }
        });

        // Confirm ends the session with "确定"; "再练一会" only closes the dialog.
        dialogNetWork = new DialogNetWork.Builder().setContent("确定结束训练吗?")
                .setContinue("确定")
                .setReturn("再练一会")
                .Build(this, () -> {
                    AddRecords(0);
                    // clearCMD runs right after the upload request is made, not after the server
                    // answers.
                    ClientManager.getInstance().clearCMD();
                });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_free_drill;
    }

    /**
     * Opens Bluetooth if it is off, then connects at once when location permission is held;
     * otherwise the connection waits for PermissionResult with code 100.
     */
    public void request() {
        if (!ClientManager.getClient().isBluetoothOpened()) {
            ClientManager.getClient().openBluetooth();
        }

        if (lacksPermission(mPermissions)) {
            ActivityCompat.requestPermissions(FreeDrillActivity.this, mPermissions, 100);
        } else {
            ClientManager.getInstance().connect(mac, equipmentId, handler);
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
            // Stops at 100; for example, 99 becomes 100 and a further press leaves it at 100.
            case R.id.free_gun_add:
                int pro = progressBar.getProgress();
                if (pro < 100) {
                    progressBar.setProgress(++pro);
                }
                break;
            case R.id.free_gun_subtraction:
                int pro1 = progressBar.getProgress();
                // Stops at 0, the lower end of the range.
                if (pro1 > 0) {
                    progressBar.setProgress(--pro1);
                }
                break;
            case R.id.pause_iv:
                // Pausing is allowed only once time has been recorded; text equal to "0" or "--",
                // or containing "00:00:00", counts as nothing recorded yet. For id "10", the
                // device is also sent stopCMD until the dialog resumes it.
                String num = free_time_num.getText().toString();
                if (!num.equals("0") && !num.equals("--") && !num.contains("00:00:00")) {
                    dialogFreeTrain.show();
                    pause_iv.setVisibility(View.GONE);
                    if (equipmentId.equals("10")) {
                        ClientManager.getInstance().stopCMD();
                    }
                }
                break;
            case R.id.return_left_lin:
                // Time still reading 00:00:00 means nothing to save, so the screen closes
                // directly; otherwise the end dialog asks first.
                if (!free_time_num.getText().toString().contains("00:00:00")) {
                    dialogNetWork.show();
                } else {
                    finish();
                }
                break;
        }
    }


    @Override
    protected void PermissionResult(int requestCode, boolean result) {
        super.PermissionResult(requestCode, result);
        // Matches the request code used in request; a denial shows the settings prompt and a grant
        // starts the connection that request deferred.
        if (requestCode == 100) {
            if (!result) {
                dialog.show();
            } else {
                ClientManager.getInstance().connect(mac, equipmentId, handler);
            }
        }
    }


    @Override
    protected DrillPresenter onCreatePresenter() {
        return new DrillPresenter(this);
    }


    /**
     * Drops pending handler messages so no readout is written after destruction, dismisses any
     * open dialog and calls unNotify on the device client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }

        if (null != progressBar) {
            progressBar.recycle();
        }

        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (null != dialogNetWork && dialogNetWork.isShowing()) {
            dialogNetWork.dismiss();
        }

        if (null != dialogFreeTrain && dialogFreeTrain.isShowing()) {
            dialogFreeTrain.dismiss();
        }

        ClientManager.getInstance().unNotify();
    }

    /**
     * Affirm button of the location dialog: opens this app's settings so location can be enabled,
     * then closes the prompt.
     */
    @Override
    public void Affirm() {
        goToAppSetting();
        dialog.dismiss();
    }


    // Receives live training data from the connected device and refreshes the readouts
    public class LiveHandler extends Handler {

        /**
         * The activity is reached only through this weak reference, and each message checks it for
         * null before touching views.
         */
        WeakReference<Activity> mWeakReference;

        LiveHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // A what-1 message carries a ReportDrill. It is accepted only when it is
                    // non-null, its takeTime is above 0 and the views are bound, and an accepted
                    // report replaces reportDrill so AddRecords always uploads the latest one.
                    case 1:
                        ReportDrill reportDrill = (ReportDrill) msg.obj;
                        if (reportDrill != null && reportDrill.getTakeTime() > 0 && null != rate_tv) {
                            FreeDrillActivity.this.reportDrill = reportDrill;
                            // For id "10", rate_tv shows frequency and num_tv the count; time is
                            // shown as H:M:S and kcal in the bpm field.
                            if (equipmentId.equals("10")) {
                                rate_tv.setText(Utils.getFloat(reportDrill.getFrequency()));
                                free_time_num.setText(DateUtil.secondToHMS(FreeDrillActivity.this.reportDrill.getTakeTime()));
                                tv_bpm_num.setText(Utils.floatToString(FreeDrillActivity.this.reportDrill.getKcal()));
                                num_tv.setText(Utils.hasValue(reportDrill.getNum()));
                            }
                            // For rowing-style ids, distance is divided by 1000 before display, so
                            // 2500 shows as 2.5. A distance of 0 shows "--", and a power of 0 also
                            // shows "--".
                            if (equipmentId.equals("5") || equipmentId.equals("6")) {
                                sum_tv.setText(Utils.hasValue(reportDrill.getNum()));
                                free_time_num.setText(DateUtil.secondToHMS(FreeDrillActivity.this.reportDrill.getTakeTime()));
                                tv_bpm_num.setText(Utils.floatToString(FreeDrillActivity.this.reportDrill.getKcal()));
                                num_tv.setText(Utils.hasValue(reportDrill.getFrequency()));
                                rate_tv.setText(FreeDrillActivity.this.reportDrill.getDistance() == 0f ? "--" :
                                        Utils.floatToString((float) (FreeDrillActivity.this.reportDrill.getDistance() / 1000d)));
                                instantaneous_power_tv.setText(FreeDrillActivity.this.reportDrill.getPower() == 0 ? "--" : Utils.getFloat(FreeDrillActivity.this.reportDrill.getPower()));
                                tv_bpm.setText(Utils.hasValue(reportDrill.getRat()));
                                drag_tv.setText(Utils.hasValue(reportDrill.getDrag()));
                            }
                            // Id "1" fills the same readouts as "5" and "6".
                            if (equipmentId.equals("1")) {
                                free_time_num.setText(DateUtil.secondToHMS(FreeDrillActivity.this.reportDrill.getTakeTime()));
                                tv_bpm_num.setText(Utils.floatToString(FreeDrillActivity.this.reportDrill.getKcal()));

                                drag_tv.setText(Utils.hasValue(reportDrill.getDrag()));
                                rate_tv.setText(FreeDrillActivity.this.reportDrill.getDistance() == 0f ? "--" :
                                        Utils.floatToString((float) (FreeDrillActivity.this.reportDrill.getDistance() / 1000d)));
                                num_tv.setText(Utils.hasValue(reportDrill.getFrequency()));
                                tv_bpm.setText(Utils.hasValue(reportDrill.getRat()));
                                sum_tv.setText(Utils.hasValue(reportDrill.getNum()));
                                instantaneous_power_tv.setText(FreeDrillActivity.this.reportDrill.getPower() == 0 ? "--" : Utils.getFloat(FreeDrillActivity.this.reportDrill.getPower()));
                            }
                        }
                        break;
                }
            }
        }
    }


    /**
     * Filled in onSucceed with the share URL and the new record id.
     */
    private HashMap<String, Object> shareMap = new HashMap<>();

    @Override
    public void onFail(String msg) {
        XToast.normal(FreeDrillActivity.this, msg).show();
    }


    /**
     * A 200 status with model 0 or 1 carries an AddDrillBean. Only model 0 opens the record page
     * and finishes; every AddRecords call here passes 0. Any other status shows the server
     * message.
     */
    @Override
    public void onSucceed(BaseResponse obj) {
        if (obj.getStatus() == 200) {
            if (obj.getModel() == 0 || obj.getModel() == 1) {
                AddDrillBean bean = (AddDrillBean) obj.getData();
                shareMap.put("url", CodeUtil.ShareDrillInfo);
                shareMap.put("id", bean.getId());
                if (obj.getModel() == 0) {
                    // Device commands for id "10" are cleared before leaving for the record page.
                    if ("10".equals(equipmentId)) {
                        ClientManager.getInstance().clearCMD();
                    }
                    setIntent(WebViewActivity.class, new WebBean(bean.getId(), CodeUtil.ShareDrillInfo, equipmentName, true));
                    finish();
                }
            }
        } else {
            XToast.normal(FreeDrillActivity.this, obj.getMessage()).show();
        }
    }

    /**
     * reportDrill is only assigned in LiveHandler. Until a device report has been accepted,
     * nothing is uploaded and the screen closes. Every upload is marked type 2, and kcal and
     * power go through getFloat2 first.
     * The type argument is passed on to the presenter and returns in onSucceed.
     */
    public void AddRecords(int type) {
        if (reportDrill == null) {
            finish();
            return;
        }
        // These changes are made on the stored report itself, so calling AddRecords again rounds
        // the already-rounded kcal and power once more.
        reportDrill.setEquipmentId(equipmentId);
        reportDrill.setType(2);
        reportDrill.setKcal(Utils.getFloat2(reportDrill.getKcal()));
        reportDrill.setPower(Utils.getFloat2(reportDrill.getPower()));
        presenter.addTrainRecords(reportDrill, type);
    }

    @Override
    public void onBackPressed() {
        if (!free_time_num.getText().toString().contains("00:00:00")) {
            dialogNetWork.show();
        } else {
            finish();
        }
    }
}
