/*
 * Shows one bound Bluetooth device, read from the serialized "data" extra, and lets the user
 * connect or disconnect it, unbind it, open the help, manual and guide pages, start free training
 * and start a firmware update. initUi fills the views from that record and asks the presenter for
 * OTA info with model 1. Presenter replies come back through onSucceed, switched on the response
 * model (45 unbind, 0 and 1 OTA info). Bluetooth events come back through infoCallBack, switched
 * on the status type (4, 5, 6). The record, the MAC taken from its code, unBindMap and updateBean
 * are shared by all these paths, and result 901 is set after disconnects, connect attempts,
 * unbinding and returns from the update screen.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.interfaces.DialogOnclickListener;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.dialog.DialogEquipmentUpdate;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.event.MainFragmentTab;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

/**
 * @Explain 设备详情
 */
public class EquipmentInfoActivity extends BaseActivity<EquipmentPresenter> implements BaseView<BaseResponse>, BluetoothInfoCallBack {

    //设备头像
    @BindView(R.id.equipment_iv)
    ImageView equipment_iv;
    //名称
    @BindView(R.id.equipment_name)
    TextView equipment_name;
    //版本
    @BindView(R.id.equipment_version)
    TextView equipment_version;
    //连接状态
    @BindView(R.id.connect_status_tv)
    TextView connect_status_tv;
    //连接ICON
    @BindView(R.id.connect_status_iv)
    ImageView connect_status_iv;
    //测试引导
    @BindView(R.id.test_rl)
    RelativeLayout test_rl;
    //说明文档
    @BindView(R.id.products_rl)
    RelativeLayout products_rl;
    //使用说明
    @BindView(R.id.help_rl)
    RelativeLayout help_rl;
    //固件升级
    @BindView(R.id.update_rl)
    RelativeLayout update_rl;
    //功效评测
    @BindView(R.id.iv_merit)
    ImageView iv_merit;
    //底部功能布局
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    //自由训练
    @BindView(R.id.drill_free_tv)
    TextView drill_free_tv;
    //解绑
    @BindView(R.id.unbind_equipment_tv)
    TextView unbind_equipment_tv;
    //连接
    @BindView(R.id.connect_tv)
    TextView connect_tv;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_update_)
    TextView tv_update_;
    @BindView(R.id.tv_update_version)
    TextView tv_update_version;
    /**
     * ClientManager singleton that answers connection queries per MAC; it is fetched in initUi, so
     * it is null before that.
     */
    private ClientManager clientManager;
    private DialogEquipmentUpdate dialogEquipmentUpdate;
    /**
     * MAC of this device, set from records.getCode() in initUi; every connection query, the
     * disconnect calls and the device info lookup use it.
     */
    private String mac = "";
    /**
     * Model number and software revision from the cached Bluetooth info, filled only when that
     * info's MAC equals mac; otherwise they stay empty and the first OTA query sends empty
     * strings.
     */
    String modleId = "";
    String version = "";
    /**
     * One parameter map reused for the unbind call (model 45) and the connect and version reports
     * (model 46); keys are never removed, so a later call also carries whatever an earlier one put
     * in, such as userVersion.
     */
    private final HashMap<String, Object> unBindMap = new HashMap<>();
    /**
     * Device record from the "data" extra; initUi reads it without a null check, so the extra must
     * be present.
     */
    private UserEquipmentBean.Records records;
    private ClearDialog connectDiaglog;
    /**
     * Counts failed connect attempts from status type 5: the first failure shows a toast, every
     * later one shows connectDiaglog; a 903 result from the update screen resets it to 1.
     */
    private int connect = 1;
    private DialogNetWork dialogNetWork;
    /**
     * Latest OTA info from a model 0 or 1 reply; while it is null, tapping the update row on a
     * connected device only shows the max-version toast.
     */
    private EquipmentUpdateBean updateBean;
    /**
     * Time in ms of the last OTA query started by status type 6, used to drop repeats within 1000
     * ms.
     */
    private long time = 0;

    @Override
    protected int setContentView() {
        return R.layout.activity_find_equipment;
    }

    /**
     * Starts SearchEquipmentActivity, not this activity, with the typeId and idList extras.
     */
    public static void startActivity(Activity activity, String typeId, ArrayList<String> idList) {
        Intent intent = new Intent(activity, SearchEquipmentActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putStringArrayListExtra("idList", idList);
        activity.startActivity(intent);
    }

    @Override
    protected void initUi(View view) {
        //设置页面
        showShawDown();
        showBackArrow(R.string.equipment_info_title);
        // The user cannot cancel the loading dialog; setStatus, the connect branches and
        // infoCallBack close it.
        loadingDialog.setCancelable(false);
        clientManager = ClientManager.getInstance();
        drill_free_tv.setOnClickListener(this);
        unbind_equipment_tv.setOnClickListener(this);
        connect_tv.setOnClickListener(this);
        test_rl.setOnClickListener(this);
        products_rl.setOnClickListener(this);
        help_rl.setOnClickListener(this);
        update_rl.setOnClickListener(this);
        records = (UserEquipmentBean.Records) getIntent().getSerializableExtra("data");
        // Only on confirm is unBindMap filled with id, code, name, updateType "2" and bindStatus 0
        // and sent as model 45; onSucceed then disconnects the device and closes the screen.
        dialogNetWork = new DialogNetWork.Builder().setContent("确定与该设备解绑吗？").setContinue("确认解绑").setReturn("我再想想").
                Build(this, new AffirmOnclickListener() {
                    @Override
                    public void Affirm() {
                        unBindMap.put("id", records.getId());
                        unBindMap.put("code", records.getCode());
                        unBindMap.put("name", records.getName());
                        unBindMap.put("updateType", "2");
                        unBindMap.put("bindStatus", 0);
                        dialogNetWork.dismiss();
                        presenter.unBindBluetoothEquipment(unBindMap, 45);
                    }
                });
        // Dialog shown from the second failed connect attempt on; build(null) gives it no confirm
        // callback.
        connectDiaglog = new ClearDialog.Builder(this).setContent("1、确保设备处于蓝牙可连接状态；\n" +
                "2、确保设备没有被其他用户连接；").setTitle("设备连接失败").setAffirm("确认").build(null);
        bottom_ll.setVisibility(View.VISIBLE);
        mac = records.getCode();
        setStatus(clientManager.isConnectStatus(mac));
        equipment_name.setText(records.getName());
        tv_type.setText("玩转" + records.getOneLevelTypeName());
        Glide.with(this).load(records.getTwoLevelImage()).into(equipment_iv);
        // The manual and help rows are hidden when the record has no URL for them, so their clicks
        // only come when a URL exists.
        this.products_rl.setVisibility(TextUtils.isEmpty(records.getProductManual()) ? View.GONE : View.VISIBLE);
        this.help_rl.setVisibility(TextUtils.isEmpty(records.getHelpCenter()) ? View.GONE : View.VISIBLE);
        equipment_version.setText("型号:" + records.getTwoLevelTypeName());
        /*
         * 获取设备信息*/
        EquipmentBlueBean equipmentBlueBean = clientManager.getEquipmentBlueBean(records.getOneLevelTypeId(), mac);
        // The cached info is used only when its MAC equals mac; equals is called on the returned
        // MAC, so the bean and its MAC must be non-null.
        if (equipmentBlueBean.getMac().equals(mac)) {
            modleId = equipmentBlueBean.getModelNumber();
            version = equipmentBlueBean.getSoftwareRevision();
        }
        // Shows the version stored on the server record, if any; the update paths later read this
        // text back as the current version.
        if (!TextUtils.isEmpty(records.getUserVersion())) {
            tv_update_version.setText(records.getUserVersion());
        }
        presenter.getEquipmentOTA(records.getId(), records.getTwoLevelTypeId(), modleId, version, 1);
    }


    /**
     * Returns early while connect_tv is null, before binding or after unbind, so delayed callbacks
     * do not touch released views. Every call also closes the loading dialog, which ends each
     * connect or disconnect wait.
     */
    public void setStatus(boolean connect) {
        if (connect_tv == null) return;
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        connect_tv.setText(connect ? "断开连接" : "连接");
        connect_status_tv.setText(connect ? "已连接" : "未连接");
        connect_tv.setTextColor(ContextCompat.getColor(this, connect ? R.color.black_333 : R.color.gray_999));
        connect_status_tv.setTextColor(ContextCompat.getColor(this, connect ? R.color.blue_51 : R.color.gray_999));
        connect_status_iv.setBackgroundResource(connect ? R.drawable.icon_bluetooth_on : R.drawable.icon_bluetooth_off);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.connect_tv:
                loadingDialog.show();
                // Connected: disconnect, then after 1500 ms show the row as disconnected and set
                // result 901 without waiting for a Bluetooth event.
                if (clientManager.isConnectStatus(mac)) {
                    clientManager.disconnect(mac);
                    //断开连接
                    connect_tv.postDelayed(() -> {
                        setStatus(false);
                        setResult(901);
                    }, 1500);
                } else {
                    //先判断是否存在已经连接的设备
                    if (TextUtils.isEmpty(clientManager.hasConnect(records.getOneLevelTypeId()))) {
                        // If Bluetooth is off it is only switched on and the user must tap again;
                        // otherwise the loading dialog stays open until infoCallBack type 5 or
                        // setStatus closes it.
                        if (clientManager.isBluetoothClosed()) {
                            clientManager.openBluetooth();
                            loadingDialog.dismiss();
                        } else {
                            clientManager.connectEquipment(records);
                        }
                    } else {
                        loadingDialog.dismiss();
                        XToast.normal(App.getContext(), "请先断开连接中的『" + records.getOneLevelTypeName() + "』设备!").show();
                    }
                }
                break;
            case R.id.drill_free_tv:
                // The analytics event is sent only when App.isDebug is false.
                if (!App.isDebug(this)) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("device_id", records.getId());
                    stringObjectMap.put("type", "device_detail");
                    MobclickAgent.onEventObject(this, "free_training_click", stringObjectMap);
                }
                // Free training needs a live connection; setStatus(false) brings the row in line
                // when the shown state was out of date.
                if (clientManager.isConnectStatus(mac)) {
                    setIntentFree(records, records.getOneLevelTypeId(), 0, "0");
                } else {
                    setStatus(false);
                    XToast.normal(App.getContext(), "请先连接你的设备!").show();
                }
                break;
            case R.id.help_rl:
                setIntent(WebViewActivity.class, new WebBean(records.getHelpCenter(), true));
                break;
            case R.id.products_rl:
                setIntent(WebViewActivity.class, new WebBean(records.getProductManual(), true));
                break;
            case R.id.test_rl:
                // The guide page is built from the first-level type id and ApiEngine.NewGuide
                // instead of a URL from the record.
                setIntent(WebViewActivity.class, new WebBean(records.getOneLevelTypeId(), ApiEngine.NewGuide, true));
                break;
            case R.id.unbind_equipment_tv:
                dialogNetWork.show();
                break;
            case R.id.update_rl:
                EquipmentBlueBean equipmentBlueBean = clientManager.getEquipmentBlueBean(records.getOneLevelTypeId(), mac);
                if (clientManager.isConnectStatus(mac)) {
                    // The update screen opens only when connected, OTA info is loaded,
                    // isLastVersion is not 1, and the device has a non-null OTA character or
                    // otaType 3. Example: isLastVersion 0, null character, otaType 3 opens it.
                    // updateNow false marks a row tap, and request code 900 brings the result back
                    // to onActivityResult.
                    if (updateBean != null && updateBean.getIsLastVersion() != 1 && (equipmentBlueBean.getOTACharacter() != null || equipmentBlueBean.getOtaType() == 3)) {
                        updateBean.setUpdateNow(false);
                        updateBean.setNowVersion(tv_update_version.getText().toString());
                        setIntentResult(EquipmentUpdateActivity.class, updateBean, 900);
                    } else {
                        XToast.normal(App.getContext(), getString(R.string.max_version)).show();
                    }
                } else {
                    setStatus(false);
                    XToast.normal(App.getContext(), "请先连接你的设备!").show();
                }
                break;
        }
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        // Models other than 45, 0 and 1, such as the 46 reports, fall through with no action; a
        // non-200 status shows the server message.
        if (baseResponse.getStatus() == 200) {
            switch (baseResponse.getModel()) {
                case 45: //解绑
                    // After unbinding, the device is disconnected too, and 500 ms later the screen
                    // posts true on EventBus, sets result 901 and closes.
                    loadingDialog.show();
                    clientManager.disconnect(mac);
                    //断开连接
                    connect_tv.postDelayed(() -> {
                        loadingDialog.hide();
                        XToast.normal(App.getContext(), "解绑成功！").show();
                        EventBus.getDefault().post(true);
                        setResult(901);
                        finish();
                    }, 500);
                    break;
                case 0: //获取ota信息
                    updateBean = (EquipmentUpdateBean) baseResponse.getData();
                    EquipmentBlueBean equipmentBlueBean = clientManager.getEquipmentBlueBean(records.getOneLevelTypeId(), mac);
                    // Model 0 is the query sent from infoCallBack type 6, so the prompt can only
                    // appear after the device reports its version; isPop 1 asks for it.
                    if (updateBean.getIsPop() == 1) {  //是否弹窗 是的话
                        // The dialog is built only once. Its updateType 2 flag comes from the first
                        // response, but the click marks updateNow true on and reads whatever
                        // updateBean holds at that moment.
                        if (dialogEquipmentUpdate == null) {
                            dialogEquipmentUpdate = new DialogEquipmentUpdate(this, updateBean.getUpdateType() == 2);
                            updateBean.setUpdateNow(true);
                            dialogEquipmentUpdate.setOnClickListener(new DialogOnclickListener() {
                                @Override
                                public void Affirm() {
                                    dialogEquipmentUpdate.dismiss();
                                    updateBean.setUpdateNow(true);
                                    updateBean.setNowVersion(tv_update_version.getText().toString());
                                    setIntentResult(EquipmentUpdateActivity.class, updateBean, 900);
                                }

                                @Override
                                public void Cancel() {
                                }
                            });
                        }
                        dialogEquipmentUpdate.show();
                    }
                    // The badge is shown when a newer version exists (isLastVersion 0) and the
                    // device accepts OTA; it is hidden again only by a 903 result in
                    // onActivityResult.
                    if (updateBean.getIsLastVersion() == 0 && (equipmentBlueBean.getOTACharacter() != null || equipmentBlueBean.getOtaType() == 3)) {
                        tv_update_.setVisibility(View.VISIBLE);
                    }
                    break;
                // Model 1 is the query from initUi: same badge rule as model 0, but it never opens
                // the prompt.
                case 1:
                    updateBean = (EquipmentUpdateBean) baseResponse.getData();
                    EquipmentBlueBean equipmentBlueBean1 = clientManager.getEquipmentBlueBean(records.getOneLevelTypeId(), mac);
                    if (updateBean.getIsLastVersion() == 0 && (equipmentBlueBean1.getOTACharacter() != null || equipmentBlueBean1.getOtaType() == 3)) {
                        tv_update_.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            XToast.normal(App.getContext(), baseResponse.getMessage()).show();
        }
    }

    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return new EquipmentPresenter(this);
    }

    @Override
    public void onFail(String message) {
        XToast.normal(App.getContext(), message).show();
    }

    /**
     * Type 4 is a plain connection change, type 5 the end of a connect attempt, and type 6 a
     * device info report with model number and software revision.
     */
    @Override
    public void infoCallBack(EquipmentBlueBean blueBean) {
        switch (blueBean.getStatusType()) {
            case 4:
                setStatus(blueBean.isBlueStatus());
                break;
            case 5:
                // isBlueStop true means the attempt failed. Example: connect 1 shows a toast and
                // becomes 2; the next failure shows the dialog and connect becomes 3.
                if (blueBean.isBlueStop()) {
                    if (connect == 1) {
                        XToast.normal(App.getContext(), "连接失败,请检查设备是否休眠或已被连接").show();
                    } else {
                        connectDiaglog.show();
                    }
                    connect++;
                } else {
                    // On success: refresh the row, post the device's tab index on EventBus, and
                    // report updateType "1" to the server as model 46, whose reply onSucceed
                    // ignores.
                    setStatus(clientManager.isConnectStatus(mac));
                    EventBus.getDefault().post(new MainFragmentTab(clientManager.getEquipmentIndex(records.getOneLevelTypeId())));
                    XToast.normal(App.getContext(), "连接成功！").show();
                    unBindMap.put("id", records.getId());
                    unBindMap.put("updateType", "1");
                    presenter.unBindBluetoothEquipment(unBindMap, 46);

                }
                loadingDialog.dismiss();
                setResult(901);
                break;
            case 6:

                String modelNumber = blueBean.getModelNumber();
                String softwareRevision = blueBean.getSoftwareRevision();
                // Both values must be non-empty; the version is reported as model 46 and shown
                // even when the OTA query below is skipped.
                if (!TextUtils.isEmpty(modelNumber) && !TextUtils.isEmpty(softwareRevision)) {
                    unBindMap.put("userVersion", softwareRevision);
                    presenter.unBindBluetoothEquipment(unBindMap, 46);
                    if (updateBean != null) updateBean.setNowVersion(softwareRevision);
                    tv_update_version.setText(softwareRevision);
                    //实现时间间隔过滤
                    long timeInterval = 1000;
                    long currentTime = System.currentTimeMillis();
                    // Example: time is 10000 and an event comes at 10800, so it returns here; one
                    // at 11200 passes, sets time to 11200 and runs the query. The return also
                    // skips setStatus(true).
                    if (currentTime - time <= timeInterval) {
                        return;
                    }
                    time = currentTime;
                    //查询一次OTA信息
                    setStatus(true);
                    // Model 0, so the reply may open the update prompt.
                    presenter.getEquipmentOTA(records.getId(), records.getTwoLevelTypeId(), modelNumber, softwareRevision, 0);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so this activity takes the ClientManager callback back each
        // time it returns to the front.
        ClientManager.getInstance().setBlueInfoCallBack(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 903 is handled as a finished update: hide the badge, show the new version, mark the row
        // disconnected and reset the failure count; any other result resyncs the row with the real
        // connection state.
        if (resultCode == 903) {
            tv_update_.setVisibility(View.GONE);
            tv_update_version.setText(updateBean.getVersion());
            setStatus(false);
            connect = 1;
        } else {
            setStatus(clientManager.isConnectStatus(mac));
        }
        setResult(901);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so none outlives the activity window.
        if (connectDiaglog != null && connectDiaglog.isShowing()) connectDiaglog.dismiss();
        if (dialogNetWork != null && dialogNetWork.isShowing()) dialogNetWork.dismiss();
        if (dialogEquipmentUpdate != null && dialogEquipmentUpdate.isShowing()) dialogEquipmentUpdate.dismiss();
    }
}
