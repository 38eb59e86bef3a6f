/*
 * Lists the user's bound equipment and lets them connect, disconnect or unbind each item,
 * reporting changes to the caller through result codes 901 (list or connection changed) and 900
 * (device flow finished). onResume asks the presenter for the list and registers this activity for
 * Bluetooth status. A tapped row's index is stored in equipmentPosition and read later by the
 * dialogs, by onSucceed and by infoCallBack. Presenter replies arrive in onSucceed, keyed by the
 * model number given with each request. Bluetooth status 6 starts an update check, whose reply
 * comes back as model 0.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import cn.lorlerel.utils.DisplayUtil;

import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.UserEquipmentAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.dialog.DialogEquipmentUpdate;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.event.MainFragmentTab;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;
import uni.UNIE7FC6F0.utils.MyItemDecoration;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.equipment.protocol.EquipmentUpdateBean;

//设备列表
public class EquipmentListActivity extends BaseActivity<EquipmentPresenter> implements BaseView<BaseResponse>, BluetoothInfoCallBack {
    /**
     * Assigned by EquipmentListActivity_ViewBinding from the layout; they are null before binding
     * and after unbind.
     */
    @BindView(R.id.equipment_rv)
    RecyclerView equipment_rv;
    private UserEquipmentAdapter adapter;
    /**
     * dialogNetWork confirms unbinding, disConnect confirms disconnecting the tapped device, and
     * sameConnect confirms disconnecting a different connected device of the same one-level type.
     */
    private DialogNetWork dialogNetWork, disConnect, sameConnect;
    private DialogEquipmentUpdate dialogEquipmentUpdate;
    /**
     * Filters passed to getUserEquipment. deviceAddress is turned from null into "" in initUi, but
     * deviceType can stay null, so it is always tested with TextUtils.isEmpty. A non-empty
     * deviceType makes the no-update paths finish with result 900.
     */
    private String deviceType = "", deviceAddress = "";
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Index of the row last acted on; every later lookup through it assumes the list has not
     * shifted since the click.
     */
    private int equipmentPosition = 0;
    private final ArrayList<String> arrayList = new ArrayList<>();
    /**
     * activityFrom is the origin name read from the intent; equals is called on it directly, so
     * the intent must carry it, as both start helpers do.
     */
    private String activityFrom = "", title = "";
    private ClientManager clientManager;
    /**
     * Reused for every unbind and update request and never cleared, so a request also sends keys
     * left over from earlier ones, such as code, name and bindStatus.
     */
    private final HashMap<String, Object> unBindMap = new HashMap<>();

    /**
     * The confirm lambdas dereference clientManager and adapter, which initData assigns, so a
     * dialog must not be confirmed before initData has run.
     */
    @Override
    protected void initUi(View view) {
        Intent intent = getIntent();
        disConnect = new DialogNetWork.Builder().setContent("确定与该设备断连吗？").
                setContinue("断开连接").setReturn("我再想想").setContinueResColor(R.color.black_24).Build(this, () -> {
            // The record's code is the device address handed to the Bluetooth manager; it is also
            // set as the MAC on update beans.
            clientManager.disconnect(adapter.getData().get(equipmentPosition).getCode());
            disConnect.dismiss();
            loadingDialog.show();
            // Waits 2500 ms before redrawing the row, giving the disconnect time to settle, then
            // sets 901 so the caller reloads.
            equipment_rv.postDelayed(() -> {
                adapter.notifyItemChanged(equipmentPosition);
                setResult(901);
                loadingDialog.dismiss();

            }, 2500);
        });
        sameConnect = new DialogNetWork.Builder().setContent("确定与该设备断连吗？").
                setContinue("确定").setReturn("取消").Build(this, () -> {
            // hasConnect returns the code of the device already connected for this one-level type,
            // and that device is the one disconnected, not the tapped row.
            clientManager.disconnect(clientManager.hasConnect(adapter.getData().get(equipmentPosition).getOneLevelTypeId()));
            sameConnect.dismiss();
            loadingDialog.show();
            equipment_rv.postDelayed(() -> {
                // The whole list is refreshed because the disconnected device may sit in any row.
                adapter.notifyDataSetChanged();
                setResult(901);
                ToastUtils.show("已断开连接!");
                loadingDialog.dismiss();
            }, 2500);
        });
        activityFrom = intent.getStringExtra("ActivityFrom");
        deviceType = intent.getStringExtra("deviceType");
        deviceAddress = intent.getStringExtra("deviceAddress");
        if (deviceAddress == null) {
            deviceAddress = "";
        }
        title = intent.getStringExtra("title");
        showBackArrow(title);
        // Keeps the loading dialog up until the code hides it after the delayed steps.
        loadingDialog.setCancelable(false);
    }

    /**
     * Does nothing when activity or activityFrom is null; the enum is passed as its name string
     * and read back in initUi.
     */
    public static void startActivity(Activity activity, ActivityFrom activityFrom, String deviceType, String deviceAddress, String title) {
        if (activity != null && activityFrom != null) {
            Intent intent = new Intent(activity, EquipmentListActivity.class);
            intent.putExtra("ActivityFrom", activityFrom.getActivityName());
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("title", title);
            intent.putExtra("deviceAddress", deviceAddress);
            activity.startActivity(intent);
        }
    }

    /**
     * Same extras, but uses request code 901 so the caller receives the 900/901 results this
     * activity sets.
     */
    public static void startActivityForResult(Activity activity, ActivityFrom activityFrom, String deviceType, String deviceAddress, String title) {
        if (activity != null && activityFrom != null) {
            Intent intent = new Intent(activity, EquipmentListActivity.class);
            intent.putExtra("ActivityFrom", activityFrom.getActivityName());
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("title", title);
            intent.putExtra("deviceAddress", deviceAddress);
            activity.startActivityForResult(intent, 901);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (!App.isDebug(this)) {
            MobclickAgent.onEventObject(this, "equipment_list", null);
        }
        loadResult(true);
        clientManager = ClientManager.getInstance();
        equipment_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserEquipmentAdapter(R.layout.item_list_equipment, new ArrayList<>());
        equipment_rv.setAdapter(adapter);
        equipment_rv.addItemDecoration(new MyItemDecoration(DisplayUtil.dp2px(16)));
        // Rows open the details screen unless the list was opened from WebView, LiveVideoList or
        // LiveVideo.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (!activityFrom.equals(ActivityFrom.WebView.getActivityName()) && !activityFrom.equals(ActivityFrom.LiveVideoList.getActivityName()) && !activityFrom.equals(ActivityFrom.LiveVideo.getActivityName())) {

                UserEquipmentBean.Records records = (UserEquipmentBean.Records) quickAdapter.getData().get(position);
                EquipmentDetailsActivity.startActivityFroResult(this, ActivityFrom.getActivityFrom(activityFrom), "", records);

            }
        });
        // The lambda's position shadows the field, so it is copied into this.equipmentPosition
        // first for the dialogs and callbacks that run later.
        adapter.setOnItemChildClickListener((quickAdapter, view, equipmentPosition) -> {
            this.equipmentPosition = equipmentPosition;
            int id = view.getId();
            if (id == R.id.tv_unbind) {
                dialogNetWork.show();
            } else if (id == R.id.connect_status_tv) {
                if (!App.isDebug(this)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("source", "equipment_list");
                    MobclickAgent.onEventObject(this, "home_equipment_connect_click", map);
                }
                UserEquipmentBean.Records records = adapter.getData().get(equipmentPosition);
                // Toggle logic: if this device is connected, offer to disconnect it. Otherwise, if
                // another device of the same one-level type is connected, offer to disconnect that
                // one. Otherwise, turn Bluetooth on if it is off (no connect attempt follows, so
                // the user taps again) or start connecting, with the outcome arriving in
                // infoCallBack.
                if (clientManager.isConnectStatus(records.getCode()))
                    disConnect.show();
                else {
                    loadingDialog.show();
                    if (!TextUtils.isEmpty(clientManager.hasConnect(records.getOneLevelTypeId()))) {
                        loadingDialog.dismiss();
                        sameConnect.setContent("当前已连接" + records.getOneLevelTypeName() + "，是否断开连接?");
                        sameConnect.show();
                    } else {
                        if (clientManager.isBluetoothClosed()) {
                            clientManager.openBluetooth();
                            loadingDialog.dismiss();
                        } else clientManager.connectEquipment(records);
                    }
                }
            }
        });
        // Sends updateType "2" with bindStatus 0 as model 45; the reply is handled in onSucceed
        // case 45, which removes the row.
        dialogNetWork = new DialogNetWork.Builder().setContent("确定与该设备解绑吗？").setContinue("确认解绑").setReturn("我再想想").Build(this, () -> {
            dialogNetWork.dismiss();
            UserEquipmentBean.Records records = adapter.getData().get(equipmentPosition);
            unBindMap.put("id", records.getId());
            unBindMap.put("code", records.getCode());
            unBindMap.put("name", records.getName());
            unBindMap.put("updateType", "2");
            unBindMap.put("bindStatus", 0);
            presenter.unBindBluetoothEquipment(unBindMap, 45);
        });
        if (activityFrom.equals(ActivityFrom.MainFragment.getActivityName())) {
            tv_search.setText("添加新设备");
        }
        adapter.setEmptyView(getEmptyView(R.mipmap.pic_empty_equipment, "暂无设备"));
        tv_search.setOnClickListener(this);
    }

    /**
     * From MainFragment or UserDeviceList this opens the type picker; from any other origin it
     * searches for devices matching deviceType and deviceAddress and expects a result.
     */
    @Override
    protected void setOnClick(View view) {
        if (view.getId() == R.id.tv_search) {
            if (activityFrom.equals(ActivityFrom.MainFragment.getActivityName()) || activityFrom.equals(ActivityFrom.UserDeviceList.getActivityName())) {
                if (!App.isDebug(this)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("source", "equipment_list");
                    MobclickAgent.onEventObject(this, "home_addequipment_click", map);
                }
                AllTypeActivity.startActivity(EquipmentListActivity.this, ActivityFrom.getActivityFrom(activityFrom));
            } else
                SearchEquipmentActivity.startActivityForResult(EquipmentListActivity.this, ActivityFrom.getActivityFrom(activityFrom), deviceType, deviceAddress);
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils.show(message);
    }

    /**
     * Non-200 replies only show their message. Models 0, 45 and 19 are handled; any other model,
     * such as the 46 sent from infoCallBack, falls through the switch with no effect.
     */
    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 0:
                    EquipmentUpdateBean equipmentUpdateBean = (EquipmentUpdateBean) response.getData();
                    // Only getIsPop() == 1 shows the dialog; whether getUpdateType() equals 2 is
                    // passed to the dialog as a boolean.
                    if (equipmentUpdateBean.getIsPop() == 1) {
                        dialogEquipmentUpdate = new DialogEquipmentUpdate(EquipmentListActivity.this, equipmentUpdateBean.getUpdateType() == 2);
                        equipmentUpdateBean.setDeviceMac(adapter.getData().get(equipmentPosition).getCode());
                        equipmentUpdateBean.setUpdateNow(true);
                        dialogEquipmentUpdate.setOnClickListener(new DialogOnclickListener() {
                            @Override
                            public void Affirm() {
                                dialogEquipmentUpdate.dismiss();
                                // Reads the current software revision from the manager's cached
                                // info for this device, then opens the update screen with request
                                // code 900, whose result is handled in onActivityResult.
                                EquipmentBlueBean equipmentBlueBean = clientManager.getEquipmentBlueBean(deviceType, adapter.getData().get(equipmentPosition).getCode());
                                equipmentUpdateBean.setNowVersion(equipmentBlueBean.getSoftwareRevision());
                                setIntentResult(EquipmentUpdateActivity.class, equipmentUpdateBean, 900);
                            }

                            @Override
                            public void Cancel() {
                            }
                        });
                        dialogEquipmentUpdate.show();
                    } else {
                        //不需要升级
                        if (!TextUtils.isEmpty(deviceType)) {
                            setResult(900);
                            finish();
                        }
                    }
                    break;
                case 45:
                    loadingDialog.show();
                    // Disconnects before removing the row, because removeAt shifts the indices
                    // that equipmentPosition refers to.
                    clientManager.disconnect(adapter.getData().get(equipmentPosition).getCode());
                    adapter.removeAt(equipmentPosition);
                    // After 500 ms, shows the empty labels if the last item was removed, sets 901
                    // and posts false on the EventBus.
                    tv_search.postDelayed(() -> {
                        loadingDialog.hideLoad();
                        if (adapter.getData().size() == 0) {
                            return_title.setText("暂无设备");
                            tv_search.setText("添加新设备");
                        }
                        setResult(901);
                        EventBus.getDefault().post(false);
                    }, 500);
                    break;
                case 19:
                    UserEquipmentBean userEquipmentBean = (UserEquipmentBean) response.getData();
                    List<UserEquipmentBean.Records> records = userEquipmentBean.getRecords();
                    //页面数据重复
                    for (UserEquipmentBean.Records records1 : records) {
                        if (arrayList.contains(records1.getTwoLevelTypeId())) {
                            records.remove(records1);
                        }
                    }
                    // An empty reply still replaces the list, and the adapter then shows the empty
                    // view set in initData.
                    adapter.setList(records);
                    if (records.size() == 0) {
                        return_title.setText("暂无设备");
                        tv_search.setText("添加新设备");
                    } else {
                        return_title.setText(title);
                        // Only a list opened from UserDeviceList offers "add"; every other origin
                        // offers "search".
                        tv_search.setText(activityFrom.equals(ActivityFrom.UserDeviceList.getActivityName()) ? "添加新设备" : "搜索新设备");
                    }
                    break;
            }
        } else
            ToastUtils.show(response.getMessage());
    }

    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return new EquipmentPresenter(this);
    }

    /**
     * Example: with an empty deviceType, a returned 900 is forwarded as 901 with no finish. With a
     * deviceType set, 901 is forwarded and 900 finishes this screen with 900. Any other result is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 901 || TextUtils.isEmpty(deviceType))
            setResult(901, data);
        else if (resultCode == 900) {
            setResult(900);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialogs keeps their windows from outliving the activity, and
        // unregistering stops the shared manager from calling into a destroyed screen.
        if (null != dialogEquipmentUpdate && dialogEquipmentUpdate.isShowing())
            dialogEquipmentUpdate.dismiss();
        if (null != disConnect) {
            disConnect.dismiss();
        }
        if (null != sameConnect && sameConnect.isShowing()) {
            sameConnect.dismiss();
        }
        ClientManager.getInstance().removeBlueInfoReceive(this);
        super.onDestroy();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_equipment_info;
    }

    /**
     * Reloads the list on every resume, for example after returning from details or search, and
     * re-registers as the Bluetooth callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getUserEquipment(deviceType, deviceAddress);
        clientManager.setBlueInfoCallBack(this);
    }

    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        // Status 5 with isBlueStop only redraws the tapped row. Any other status-5 event moves
        // that record to the top and sends it with updateType "1" as model 46.
        if (equipmentBlueBean.getStatusType() == 5) {
            if (equipmentBlueBean.isBlueStop()) {
                adapter.notifyItemChanged(equipmentPosition);
            } else {
                // Skipped when opened from RecommendConnect; otherwise tells the main screen which
                // equipment tab matches this one-level type.
                if (!activityFrom.equals(ActivityFrom.RecommendConnect.getActivityName()))
                    EventBus.getDefault().post(new MainFragmentTab(clientManager.getEquipmentIndex(adapter.getData().get(equipmentPosition).getOneLevelTypeId())));
                UserEquipmentBean.Records record = adapter.getData().get(equipmentPosition);
                adapter.remove(record);
                adapter.addData(0, record);
                unBindMap.put("id", record.getId());
                unBindMap.put("updateType", "1");
                // Reset to 0 because the record now sits first, so the status-6 lookups that
                // follow still find it.
                equipmentPosition = 0;
                presenter.unBindBluetoothEquipment(unBindMap, 46);
                adapter.notifyDataSetChanged();
            }
            loadingDialog.hideLoad();
            setResult(901);
        } else if (equipmentBlueBean.getStatusType() == 6) {
            String modelNumber = equipmentBlueBean.getModelNumber();
            String softwareRevision = equipmentBlueBean.getSoftwareRevision();
            // The update check needs both the model number and the software revision; the version
            // is stored first as model 46, then the OTA query goes out as model 0.
            if (!TextUtils.isEmpty(modelNumber) && !TextUtils.isEmpty(softwareRevision)) {
                UserEquipmentBean.Records record = adapter.getData().get(equipmentPosition);
                unBindMap.put("id", record.getId());
                unBindMap.put("userVersion", softwareRevision);
                presenter.unBindBluetoothEquipment(unBindMap, 46);
                //检测设备版本
                presenter.getEquipmentOTA(adapter.getData().get(equipmentPosition).getId(), adapter.getData().get(equipmentPosition).getTwoLevelTypeId(), modelNumber, softwareRevision, 0);
            } else {//产品型号信息获取失败 可能产检信息没有 无需升级
                // Without model info there is nothing to check, so a device-specific flow ends
                // with 900.
                if (!TextUtils.isEmpty(deviceType)) {
                    setResult(900);
                    finish();
                }
            }
        }
    }

}
