/*
 * Shows one user's Bluetooth device record, lets the user connect or disconnect it, rename its
 * alias, open help pages, and start a firmware update. Connection work goes through the shared
 * ClientManager singleton. Its results come back through infoCallBack, which is registered in
 * onResume and removed in onDestroy. Server calls go through the presenter and return in
 * onSucceed, keyed by the request code passed with each call. The host activity must implement
 * OnConnectStatusBack, and record must be non-null before onResume or any click handler runs.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.dialog.MiniLoadingDialog;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.EquipmentBlueBean;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.dialog.DialogAlter;
import uni.UNIE7FC6F0.dialog.DialogEquipmentUpdate;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.event.MainFragmentTab;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.equipment.protocol.EquipmentUpdateBean;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class
EquipmentFragment extends BaseFragment<EquipmentPresenter> implements BaseView<BaseResponse>, BluetoothInfoCallBack {

    @BindView(R.id.ivDeviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.tvIsMerit)
    TextView tvIsMerit;
    @BindView(R.id.ivConnectStatus)
    ImageView ivConnectStatus;
    @BindView(R.id.tvConnectStatus)
    TextView tvConnectStatus;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvDeviceType)
    TextView tvDeviceType;
    @BindView(R.id.tvEntertainment)
    TextView tvEntertainment;
    @BindView(R.id.tvProducts)
    TextView tvProducts;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.llUpdate)
    LinearLayout llUpdate;
    @BindView(R.id.lineUpdate)
    View lineUpdate;
    @BindView(R.id.lineProducts)
    View lineProducts;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Confirmation dialog for disconnecting; its confirm action runs the delayed disconnect check
     * built in initUi.
     */
    private DialogNetWork disConnect;
    /**
     * Shown while a connect or disconnect is pending; setStatus and the status callbacks dismiss
     * it.
     */
    public MiniLoadingDialog loadingDialog;
    /**
     * Shown on the second and later failed connection attempts; the first failure only shows a
     * toast.
     */
    private ClearDialog connectDialog;
    private UserEquipmentBean.Records record;
    private DialogAlter dialogAlter;
    /**
     * Alias last confirmed by the server; tempAlia holds the typed value until response 101
     * commits it.
     */
    private String bluetoothAlias = "";
    /**
     * Shared parameter map, never cleared, reused for the rename (101) and the status and version
     * reports (46). Keys therefore accumulate; a report sent after a rename still carries
     * bluetoothAlias.
     */
    private final HashMap<String, Object> unBindMap = new HashMap<>();
    private String tempAlia = "";
    private ClientManager clientManager;
    /**
     * Supplied by the caller and shown when ClientManager reports a connection for this device's
     * first-level type. The no-argument constructor leaves it null.
     */
    private DialogNetWork sameConnect;
    private DialogEquipmentUpdate dialogEquipmentUpdate;
    /**
     * The host activity, cast and stored in onAttach.
     */
    OnConnectStatusBack onConnectStatusBack;
    /**
     * OTA info from the latest response with model 0 or 1; it stays null until one arrives.
     */
    private EquipmentUpdateBean updateBean;
    /**
     * Counts failed connection attempts: 1 picks the toast, anything higher picks connectDialog.
     * It is reset to 1 after an update returns 903.
     */
    private int connect = 1;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    /**
     * Time of the last setStatus(true) from a version callback, used to throttle those calls to
     * one per second.
     */
    private long time = 0;

    /**
     * Leaves record null. It is then only set from saved state, and initUi stops after building
     * the dialogs and setting clientManager.
     */
    public EquipmentFragment() {
    }

    /**
     * Package-private; the caller passes the record to show and the dialog for the
     * conflicting-connection case.
     */
    EquipmentFragment(UserEquipmentBean.Records record, DialogNetWork sameConnect) {
        this.record = record;
        this.sameConnect = sameConnect;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_equipment_details;
    }

    @Override
    protected void initUi() {
        loadingDialog = new MiniLoadingDialog(context);
        loadingDialog.setCancelable(false);
        connectDialog = new ClearDialog.Builder(context)
                .setContent("1、确保设备处于蓝牙可连接状态；\n" +
                        "2、确保设备没有被其他用户连接；")
                .setTitle("设备连接失败")
                .setAffirm("确认")
                .build(null);
        // On confirm it disconnects, then checks again after 3.5 s. If the device is still
        // connected, it disconnects once more and marks the device disconnected 2.5 s later, so
        // the UI can take up to 6 s to update.
        disConnect = new DialogNetWork.Builder()
                .setContent("确定与该设备断连吗？")
                .setContinue("断开连接")
                .setReturn("我再想想")
                .setContinueResColor(R.color.black_24)
                .Build(context, () -> {
                    disConnect.dismiss();
                    loadingDialog.show();
                    clientManager.disconnect(record.getCode());
                    ivDeviceIcon.postDelayed(() -> {
                        if (clientManager.isConnectStatus(record.getCode())) {
                            clientManager.disconnect(record.getCode());
                            ivDeviceIcon.postDelayed(() -> setStatus(false), 2500);
                        } else setStatus(false);
                    }, 3500);
                });
        clientManager = ClientManager.getInstance();
        // The dialogs and clientManager are built before this check, so onDestroy can dismiss them
        // even without a record.
        if (record == null) return;
        Glide.with(this).load(record.getTwoLevelImage()).into(ivDeviceIcon);
        tvIsMerit.setVisibility(record.getIsLanvoria() == 1 ? View.VISIBLE : View.GONE);
        tvDeviceName.setText(record.getName());
        // The alias falls back to the device name when empty.
        tvMark.setText(TextUtils.isEmpty(record.getBluetoothAlias()) ? record.getName() : record.getBluetoothAlias());
        // Replaces the plain name set two lines above with the labelled form.
        tvDeviceName.setText("名称：" + record.getName());
        tvDeviceType.setText("型号：" + record.getTwoLevelTypeName());
        tvEntertainment.setText("玩转" + record.getOneLevelTypeName());
        clientManager = ClientManager.getInstance();
        // INVISIBLE rather than GONE keeps the row's space when a link is missing.
        tvProducts.setVisibility(TextUtils.isEmpty(record.getProductManual()) ? View.INVISIBLE : View.VISIBLE);
        lineUpdate.setVisibility(TextUtils.isEmpty(record.getProductManual()) ? View.INVISIBLE : View.VISIBLE);
        tvHelp.setVisibility(TextUtils.isEmpty(record.getHelpCenter()) ? View.INVISIBLE : View.VISIBLE);
        lineProducts.setVisibility(TextUtils.isEmpty(record.getHelpCenter()) ? View.INVISIBLE : View.VISIBLE);
        // Cached Bluetooth info is trusted only when its MAC equals the record's code; otherwise
        // empty model and revision strings are sent.
        EquipmentBlueBean temp = clientManager.getEquipmentBlueBean(record.getOneLevelTypeId(), record.getCode());
        String modelNumber = "", softwareRevision = "";
        if (temp.getMac().equals(record.getCode())) {
            modelNumber = temp.getModelNumber();
            softwareRevision = temp.getSoftwareRevision();
        }
        // The server-stored version is shown until the device reports its own revision.
        if (TextUtils.isEmpty(softwareRevision)) tvVersion.setText(record.getUserVersion());
        else tvVersion.setText(softwareRevision);
        // Model 1 asks for OTA info without the update popup; see onSucceed case 1.
        presenter.getEquipmentOTA(record.getId(), record.getTwoLevelTypeId(), modelNumber, softwareRevision, 1);
        dialogAlter = new DialogAlter(activity);
        dialogAlter.setCancelable(false);
        bluetoothAlias = record.getBluetoothAlias();
        dialogAlter.setBluetooth();
        // The new alias is held in tempAlia and only shown once response 101 succeeds.
        dialogAlter.setOnClickListener(alter -> {
            tempAlia = alter;
            unBindMap.put("id", record.getId());
            unBindMap.put("bluetoothAlias", alter);
            presenter.unBindBluetoothEquipment(unBindMap, 101);
            dialogAlter.dismiss();
        });
        tvHelp.setOnClickListener(this);//帮助中心
        tvProducts.setOnClickListener(this);//产品说明书
        llUpdate.setOnClickListener(this);//更新
        tvEntertainment.setOnClickListener(this);//玩转XXX
        tvMark.setOnClickListener(this);//设备备注
        llConnect.setOnClickListener(this);
    }


    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tvHelp:
                setIntent(WebViewActivity.class, new WebBean(record.getHelpCenter(), true));
                break;
            case R.id.tvProducts:
                setIntent(WebViewActivity.class, new WebBean(record.getProductManual(), true));
                break;
            case R.id.tvMark://设备备注
                dialogAlter.setBluetoothAlias(bluetoothAlias);
                dialogAlter.show();
                break;
            case R.id.tvEntertainment://玩转XXX
                setIntent(WebViewActivity.class, new WebBean(record.getOneLevelTypeId(), ApiEngine.NewGuide, true));
                break;
            case R.id.llConnect:
                // Analytics are sent only in non-debug builds.
                if (getContext() != null && !App.isDebug(getContext())) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("source", "equipment_details");
                    MobclickAgent.onEventObject(getContext(), "home_equipment_connect_click", param);
                }
                deviceConnect();
                break;
            case R.id.llUpdate:
                EquipmentBlueBean temp = clientManager.getEquipmentBlueBean(record.getOneLevelTypeId(), record.getCode());
                if (!clientManager.isConnectStatus(record.getCode())) {
                    setStatus(false);
                    ToastUtils.show("请先连接你的设备!");
                } else {
                    // An update is offered only when OTA info exists, it is not the latest
                    // version, and the device has an OTA characteristic or otaType 3.
                    if (updateBean == null || updateBean.getIsLastVersion() == 1 || (temp.getOTACharacter() == null && temp.getOtaType() != 3))
                        ToastUtils.show(getString(R.string.max_version));
                    else {
                        updateBean.setDeviceMac(record.getCode());
                        // false marks a user-chosen update, unlike the popup path, which sets
                        // true.
                        updateBean.setUpdateNow(false);
                        updateBean.setNowVersion(tvVersion.getText().toString());
                        Intent intent = new Intent(context, EquipmentUpdateActivity.class);
                        intent.putExtra("data", updateBean);
                        // Request code 900; onActivityResult reacts to result code 903 whatever
                        // the request code.
                        startActivityForResult(intent, 900);
                    }
                }
                break;
        }
    }


    /**
     * Does nothing once views are unbound (ivConnectStatus null) or no host is attached. The host
     * is told false in both branches; true is only sent when deviceConnect starts an attempt.
     */
    public void setStatus(boolean status) {
        if (ivConnectStatus != null && onConnectStatusBack != null) {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            // When connected, the label offers the disconnect action instead of naming the state.
            tvConnectStatus.setText(status ? "断开连接" : "未连接");
            tvConnectStatus.setTextColor(ContextCompat.getColor(activity, status ? R.color.blue_51 : R.color.gray_999));
            ivConnectStatus.setBackgroundResource(status ? R.drawable.icon_bluetooth_on : R.drawable.icon_bluetooth_off);
            onConnectStatusBack.notifyConnectStatus(false);
        }
    }


    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return new EquipmentPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // Any non-200 status only shows the server message; unlisted models such as 46 are
        // ignored.
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 0:
                    updateBean = (EquipmentUpdateBean) response.getData();
                    EquipmentBlueBean temp = clientManager.getEquipmentBlueBean(record.getOneLevelTypeId(), record.getCode());
                    // A popup is shown only when the server sets isPop to 1. updateType 2 is
                    // passed to the dialog as a flag.
                    if (updateBean.getIsPop() == 1) {
                        dialogEquipmentUpdate = new DialogEquipmentUpdate(activity, updateBean.getUpdateType() == 2);
                        updateBean.setDeviceMac(record.getCode());
                        updateBean.setUpdateNow(true);
                        dialogEquipmentUpdate.setOnClickListener(new DialogOnclickListener() {
                            @Override
                            public void Affirm() {
                                dialogEquipmentUpdate.dismiss();
                                updateBean.setNowVersion(tvVersion.getText().toString());
                                Intent intent = new Intent(context, EquipmentUpdateActivity.class);
                                intent.putExtra("data", updateBean);
                                startActivityForResult(intent, 900);
                            }

                            @Override
                            public void Cancel() {
                            }
                        });
                        dialogEquipmentUpdate.show();
                    }
                    // The tip appears when a newer version exists and the device can take OTA.
                    // Here it is only shown; onActivityResult hides it after a 903 result.
                    if (updateBean.getIsLastVersion() == 0 && (temp.getOTACharacter() != null || temp.getOtaType() == 3))
                        tvTip.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    updateBean = (EquipmentUpdateBean) response.getData();
                    temp = clientManager.getEquipmentBlueBean(record.getOneLevelTypeId(), record.getCode());
                    if (updateBean.getIsLastVersion() == 0 && (temp.getOTACharacter() != null || temp.getOtaType() == 3))
                        tvTip.setVisibility(View.VISIBLE);
                    break;
                case 101:
                    // The alias is committed only now, so a failed rename leaves the old alias
                    // shown.
                    bluetoothAlias = tempAlia;
                    tvMark.setText(bluetoothAlias);
                    ToastUtils.show("修改成功!");
                    break;
            }
        } else ToastUtils.show(response.getMessage());
    }

    @Override
    public void onFail(String message) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs record to be non-null; the callback is registered again on every resume.
        setStatus(clientManager.isConnectStatus(record.getCode()));
        clientManager.setBlueInfoCallBack(this);
    }

    @Override
    public void infoCallBack(EquipmentBlueBean bean) {
        // Status type 4 carries a plain on/off state, 5 ends a connection attempt, and 6 carries
        // the device's model number and software revision.
        switch (bean.getStatusType()) {
            case 4:
                setStatus(bean.isBlueStatus());
                break;
            case 5:
                // Equipment type "100" returns before the loading dialog is dismissed.
                if (bean.getEquipmentType().equals("100")) return;
                if (bean.isBlueStop()) {
                    tvConnectStatus.setText("未连接");
                    if (connect == 1) {
                        ToastUtils.show("连接失败,请检查设备是否休眠或已被连接");
                    } else connectDialog.show();
                    if (onConnectStatusBack != null) onConnectStatusBack.notifyConnectStatus(false);
                    // For example, the first failure shows a toast and raises connect to 2, so the
                    // next failure shows connectDialog.
                    connect++;
                } else {
                    setStatus(clientManager.isConnectStatus(record.getCode()));
                    // On success the main tab switches to this type's equipment index, and the
                    // connection is reported to the server with updateType "1".
                    EventBus.getDefault().post(new MainFragmentTab(clientManager.getEquipmentIndex(record.getOneLevelTypeId())));
                    unBindMap.put("id", record.getId());
                    unBindMap.put("updateType", "1");
                    presenter.unBindBluetoothEquipment(unBindMap, 46);
                }
                if (loadingDialog != null) loadingDialog.dismiss();
                break;
            case 6:
                String typeId = bean.getModelNumber(), version = bean.getSoftwareRevision();
                if (!TextUtils.isEmpty(typeId) && !TextUtils.isEmpty(version)) {
                    unBindMap.put("userVersion", version);
                    // The version goes into the shared map and is reported, then OTA info is
                    // requested with model 0, which may show the update popup.
                    presenter.unBindBluetoothEquipment(unBindMap, 46);
                    if (updateBean != null) updateBean.setNowVersion(version);
                    tvVersion.setText(version);
                    long temp = System.currentTimeMillis();
                    presenter.getEquipmentOTA(record.getId(), record.getTwoLevelTypeId(), typeId, version, 0);
                    // Throttle: callbacks at 5000 ms and 5600 ms update the status only once; a
                    // third at 6100 ms passes.
                    if (temp - time > 1000) {
                        time = temp;
                        setStatus(true);
                    }
                }
                break;
        }
    }

    @Override
    public void deviceConnect() {
        // When already connected, a tap asks for confirmation to disconnect instead.
        if (clientManager.isConnectStatus(record.getCode())) disConnect.show();
        else {
            loadingDialog.show();
            if (TextUtils.isEmpty(clientManager.hasConnect(record.getOneLevelTypeId()))) {
                if (clientManager.isBluetoothClosed()) {
                    // When Bluetooth is off, the code only asks to turn it on; the user must tap
                    // again to connect.
                    clientManager.openBluetooth();
                    loadingDialog.dismiss();
                } else {
                    tvConnectStatus.setText("连接中...");
                    if (onConnectStatusBack != null) onConnectStatusBack.notifyConnectStatus(true);
                    // The result arrives later through infoCallBack status type 5.
                    clientManager.connectEquipment(record);
                }
            } else {
                loadingDialog.dismiss();
                sameConnect.show();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnConnectStatusBack; otherwise the ClassCastException is
            // rethrown with the context's string as its message.
            onConnectStatusBack = (OnConnectStatusBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }
    }

    public interface OnConnectStatusBack {
        void notifyConnectStatus(boolean status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 903 means the update finished: the new version is shown and the failure counter resets.
        if (resultCode == 903) {
            tvTip.setVisibility(View.GONE);
            tvVersion.setText(updateBean.getVersion());
            connect = 1;
        }
        // The host always gets result 901, whatever the update returned.
        activity.setResult(901);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the record saved below, so onResume and the click handlers still have it
            // after recreation.
            record = (UserEquipmentBean.Records) savedInstanceState.getSerializable("record");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("record", record);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Stops status callbacks to this fragment and closes any open dialogs before it is
        // destroyed.
        ClientManager.getInstance().removeBlueInfoReceive(this);
        if (dialogAlter != null) dialogAlter.dismiss();
        if (disConnect != null) disConnect.dismiss();
        if (loadingDialog != null) loadingDialog.dismiss();
        if (connectDialog != null) connectDialog.dismiss();
        if (dialogEquipmentUpdate != null && dialogEquipmentUpdate.isShowing())
            dialogEquipmentUpdate.dismiss();
        super.onDestroy();
    }

}
