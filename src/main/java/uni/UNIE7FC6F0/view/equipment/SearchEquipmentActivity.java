/*
 * Scans for nearby Bluetooth devices, asks the server which scanned names belong to known, unbound
 * models of the requested type, lists those, and drives binding and a follow-up firmware check. A
 * scan fills beans with found devices. Each name that passes the filter triggers a presenter
 * lookup, and onSucceed matches the reply back to beans by name to attach a MAC before adding the
 * row to the adapter. Tapping a row connects through the shared ClientManager, whose status
 * callbacks in infoCallBack register the binding with the server and later request an OTA check.
 * Outcomes reach the caller as numeric result codes.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import cn.lorlerel.utils.CodeUtil;
import cn.lorlerel.utils.DisplayUtil;
import cn.lorlerel.view.RippleView;

import com.hjq.toast.ToastUtils;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.SearchEquipmentAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.BindEquipmentBean;
import uni.UNIE7FC6F0.bean.BluetoothBean;
import uni.UNIE7FC6F0.bean.HeartEquipmentBean;
import com.evvevik.device.bean.DeviceConnectExplainBean;
import uni.UNIE7FC6F0.dialog.DialogEquipmentUpdate;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;
import uni.UNIE7FC6F0.utils.MyItemDecoration;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.equipment.protocol.EquipmentUpdateBean;
import uni.UNIE7FC6F0.view.equipment.train.HeartEquipmentActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

/**
 * Implements BaseView so presenter replies land in onSucceed and onFail, AffirmOnclickListener for
 * the location dialog's confirm button, and BluetoothInfoCallBack for connection status from
 * ClientManager, which is registered in onResume and removed in onDestroy.
 */
public class SearchEquipmentActivity extends BaseActivity<EquipmentPresenter> implements BaseView<BaseResponse>, AffirmOnclickListener, BluetoothInfoCallBack {

    @BindView(R.id.search_refresh_tv)
    TextView search_refresh_tv;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvConnectExplain)
    TextView tvConnectExplain;
    @BindView(R.id.searching_equipment_tv)
    TextView searching_equipment_tv;

    @BindView(R.id.search_equipment_rv)
    RecyclerView search_equipment_rv;

    @BindView(R.id.radar_view)
    RippleView radar_view;
    @BindView(R.id.radar_iv)
    ImageView radar_iv;
    @BindView(R.id.layoutSearchEmpty)
    ConstraintLayout layoutSearchEmpty;
    @BindView(R.id.tvEmptySearch)
    TextView tvEmptySearch;
    @BindView(R.id.tvHint)
    TextView tvHint;


    private SearchEquipmentAdapter adapter;
    /**
     * deviceAddress is set to "" in initUi when absent. Empty means no address filter; otherwise a
     * non-heart scan accepts only the device with that exact address.
     */
    private String activityFrom, deviceType, deviceAddress;
    /**
     * The row the user last tapped. bind, infoCallBack and the update dialog all read it, so they
     * rely on a tap having set it first.
     */
    private BluetoothBean.EquipmentInfo equipmentInfo;
    private BluetoothBean bluetoothBean;
    /**
     * Set from a model-18 reply (bind succeeded) and read later by the status-6 callback to
     * request the OTA check.
     */
    private BindEquipmentBean bindEquipmentBean;
    private ClearDialog clearDialog;
    private DialogEquipmentUpdate dialogEquipmentUpdate;
    private final Handler handler = new Handler();
    /**
     * Request body reused for both bind calls. Keys are put but never removed, so each bind
     * overwrites the same keys.
     */
    private final HashMap<String,Object> hashMap=new HashMap<>();
    /**
     * Devices found in the current scan, cleared at each scan start. Used to drop repeat sightings
     * and to map server replies back to an address by name.
     */
    private final List<BluetoothBean> beans = new ArrayList<>();
    private final HashMap<String, Object> heartHashMap = new HashMap<>();
    /**
     * Null means no model restriction. Otherwise a server reply is listed only if its two-level
     * type id is in this list.
     */
    private ArrayList<String> modelIdList;
    private ClientManager clientManager;
    /**
     * Built later in initUi than the item listener that uses it. That works only because the
     * listener runs on a tap, after initUi has returned.
     */
    private DialogNetWork sameConnect;

    /**
     * Opens the screen with request code 901, so the caller's onActivityResult gets the codes set
     * here (900, 901, 903, 904, 906). Returns silently when the activity or the source is null.
     */
    public static void startActivityForResult(Activity activity, ActivityFrom activityFrom, String devicesType, String deviceAddress) {
        if (activity == null || activityFrom == null) {
            return;
        }
        // Analytics are skipped in debug builds. The source tag is chosen from the caller, and any
        // other caller falls back to add_equipment.
        if (!App.isDebug(activity)) {
            Map<String, Object> map = new HashMap<>();
            if (activityFrom == ActivityFrom.MainFragment) {
                map.put("source", "add_equipment");
            } else if (activityFrom == ActivityFrom.UserDeviceList) {
                map.put("source", "equipment_list");
            } else if (activityFrom == ActivityFrom.WebView) {
                map.put("source", "equipment_details");
            } else {
                map.put("source", "add_equipment");
            }
            map.put("type", devicesType);
            MobclickAgent.onEventObject(activity, "search_equipment", map);
        }
        Intent intent = new Intent(activity, SearchEquipmentActivity.class);
        intent.putExtra("ActivityFrom", activityFrom.getActivityName());
        intent.putExtra("deviceType", devicesType);
        intent.putExtra("deviceAddress", deviceAddress);
        activity.startActivityForResult(intent, 901);
    }

    /**
     * Same extras as startActivityForResult but with no result expected and no analytics event.
     */
    public static void startActivity(Activity activity, ActivityFrom activityFrom, String devicesType, String deviceAddress) {
        if (activity == null || activityFrom == null) {
            return;
        }
        Intent intent = new Intent(activity, SearchEquipmentActivity.class);
        intent.putExtra("ActivityFrom", activityFrom.getActivityName());
        intent.putExtra("deviceType", devicesType);
        intent.putExtra("deviceAddress", deviceAddress);
        activity.startActivity(intent);
    }

    /**
     * Variant that passes a model id whitelist instead of an address. deviceAddress is then absent
     * and becomes "" in initUi.
     */
    public static void startActivity(Activity activity, ActivityFrom activityFrom, String devicesType, ArrayList<String> modelIdList) {
        if (activity == null || activityFrom == null) {
            return;
        }
        Intent intent = new Intent(activity, SearchEquipmentActivity.class);
        intent.putExtra("ActivityFrom", activityFrom.getActivityName());
        intent.putExtra("deviceType", devicesType);
        intent.putStringArrayListExtra("modelIdList", modelIdList);
        activity.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_search_equipment;
    }

    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.search_equipment);
        showRight(R.mipmap.icon_search_question, R.string.empty_content);
        head_right_ll.setVisibility(View.VISIBLE);

        adapter = new SearchEquipmentAdapter(R.layout.item_bind_equipment, new ArrayList<>());
        search_equipment_rv.setLayoutManager(new LinearLayoutManager(this));
        search_equipment_rv.setAdapter(adapter);
        search_equipment_rv.addItemDecoration(new MyItemDecoration(DisplayUtil.dp2px(16)));

        clientManager = ClientManager.getInstance();
        // While registered, turning Bluetooth on restarts the scan, which is how startScan resumes
        // after it asks to open Bluetooth.
        clientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);

        // Request code 100 is matched in PermissionResult, which starts the scan once everything
        // is granted.
        if (lacksPermission(clientManager.bluetoothPermissions)) {
            ActivityCompat.requestPermissions(this, clientManager.bluetoothPermissions, 100);
        } else {
            if (isLocServiceEnable()) {
                // The 300 ms post runs after initUi returns, so deviceType, read further down this
                // method, is set before startScan reads it.
                handler.postDelayed(this::startScan, 300);
            } else {
                // With location services off no scan starts here; the user has to tap refresh or
                // the empty-state button.
                ToastUtils.show(R.string.location_hint);
            }
        }
        // Shown only when permissions are denied. Its confirm button calls this activity's Affirm,
        // which opens the app settings page.
        clearDialog = new ClearDialog.Builder(this)
                .setContent("请在系统设置中打开“定位服务”允许MERIT超燃脂获取你的位置信息,确保精准搜索到你的设备")
                .setAffirm("设置").setCanel("暂不").setTitle("定位未开启").build(this);
        Intent intent = getIntent();
        deviceAddress=intent.getStringExtra("deviceAddress");
        modelIdList = intent.getStringArrayListExtra("modelIdList");
        if (deviceAddress==null) {
            deviceAddress="";
        }
        deviceType = getIntent().getStringExtra("deviceType");
        // The reply arrives as model 109 in onSucceed and fills tvConnectExplain.
        presenter.getDeviceConnectExplain(deviceType);
        activityFrom = getIntent().getStringExtra("ActivityFrom");
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (!App.isDebug(SearchEquipmentActivity.this)) {
                MobclickAgent.onEventObject(SearchEquipmentActivity.this, "search_binding", null);
            }
            equipmentInfo = (BluetoothBean.EquipmentInfo) adapter.getData().get(position);
            // Rows already bound, where isBinding is not 0, ignore taps.
            if (equipmentInfo.getIsBinding() == 0) {
                // An empty hasConnect result means no device of this type is connected, so binding
                // can start. Otherwise the user is asked to disconnect first.
                if (TextUtils.isEmpty(clientManager.hasConnect(deviceType))) {
                    bind();
                }else {
                    sameConnect.setContent("当前已连接"+equipmentInfo.getOneLevelTypeName()+"，是否断开连接?");
                    sameConnect.show();
                }
            }
        });

        sameConnect = new DialogNetWork.Builder().setContent("确定与该设备断连吗？")
                .setContinue("确定").setReturn("取消").setContinueResColor(R.color.black_24).
                Build(this, () -> {
                    // Disconnects whatever address hasConnect reports for this type, not the
                    // tapped row. The loading dialog then stays for 3500 ms before the toast.
                    clientManager.disconnect(clientManager.hasConnect(deviceType));
                    sameConnect.dismiss();
                    loadingDialog.show();
                    handler.postDelayed(() -> {
                        ToastUtils.show("已断开连接!");
                        loadingDialog.dismiss();
                    }, 3500);
                });

        head_right_ll.setOnClickListener(this);
        search_refresh_tv.setOnClickListener(this);
        tvEmptySearch.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        SpannableString spanStr = new SpannableString("未搜索到设备可尝试断电重启设备或手机蓝牙取消配对后重新连接");
        // The two spans cover characters 9 to 14 and 16 to 23 (the end index is exclusive),
        // leaving index 15 as plain text. Any change to the sentence needs these offsets updated.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                setIntent(WebViewActivity.class,new WebBean(ApiEngine.Agreement,true));
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // An opaque ARGB colour, drawn without an underline so the link reads as coloured
                // text.
                ds.setColor(0xFF51B7DC);
                ds.setUnderlineText(false);
            }
        }, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                setIntent(WebViewActivity.class,new WebBean(ApiEngine.Clause,true));
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF51B7DC);
                ds.setUnderlineText(false);
            }
        }, 16, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint.setText(spanStr);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only starts the connection. The outcome comes back through infoCallBack status 5, which also
     * dismisses the loading dialog.
     */
    public void bind(){
        loadingDialog.show();
        clientManager.connectEquipment(equipmentInfo);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setOnClick(View view) {
        int id = view.getId();
        if (R.id.search_refresh_tv == id) {
            startScan();
        } else if (R.id.head_right_ll == id || R.id.tvHelp == id) {
            setIntent(WebViewActivity.class, new WebBean(ApiEngine.DEVICE_EXPLAIN, true));
            // Stops the running scan when leaving for the help page. It is not restarted on return
            // unless the user refreshes.
            clientManager.getClient().stopSearch();
        } else if (R.id.tvEmptySearch == id) {
            startScan();
        }
    }

    /**
     * Restarts discovery from an empty list. Found devices flow to the presenter, and listed rows
     * only appear once the server replies.
     */
    private void startScan() {
        // The null check makes a call without bound views a no-op, for example from the Bluetooth
        // state listener.
        if (search_refresh_tv == null) {
            return;
        }
        // When Bluetooth is off it only asks to turn it on. The scan then restarts through
        // mBluetoothStateListener once the adapter reports on.
        if (clientManager.isBluetoothClosed()) {
            clientManager.openBluetooth();
            search_refresh_tv.setVisibility(View.VISIBLE);
            return;
        }
        // Both lists are cleared so replies from a previous scan are not matched against stale
        // devices.
        beans.clear();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Three phases run in order: LE for 2000 ms, classic for 1000 ms, then LE for another 2000
        // ms, about five seconds before onSearchStopped.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(2000, 1)
                .searchBluetoothClassicDevice(1000)
                .searchBluetoothLeDevice(2000).build();
        clientManager.getClient().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                show(true);
            }

            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                // The bean is rebuilt for each sighting. Duplicate detection relies on
                // BluetoothBean.equals when compared against beans.
                bluetoothBean = new BluetoothBean(searchResult.device);
                // Device type "100" is the heart-rate path. Only names containing HEART-B2,
                // compared in upper case, are looked up, and the reply arrives as model 64.
                if (deviceType.equals("100")) {
                    if (searchResult.getName().toUpperCase().contains("HEART-B2")) {
                        if (beans.contains(bluetoothBean)) {
                            return;
                        }
                        beans.add(bluetoothBean);
                        heartHashMap.put("type", "100");
                        heartHashMap.put("name", searchResult.getName());
                        presenter.searchHeartEquipment(heartHashMap);
                    }
                } else {
                    // For other types a name passes if, in upper case, it contains LANVORIA,
                    // CONSOLE, MRK or HI-, or starts with FS or TF.
                    if (searchResult.getName().toUpperCase().contains("LANVORIA") || searchResult.getName().toUpperCase().startsWith("FS") ||
                            searchResult.getName().toUpperCase().startsWith("TF") || searchResult.getName().toUpperCase().contains("CONSOLE") ||
                            searchResult.getName().toUpperCase().contains("MRK")||searchResult.getName().toUpperCase().contains("HI-")) {
                        if (beans.contains(bluetoothBean)) {
                            return;
                        }
                        // The address filter runs after the duplicate check, and rejected devices
                        // are not added to beans.
                        if (!TextUtils.isEmpty(deviceAddress)){
                            if (!bluetoothBean.getAddress().equals(deviceAddress)) {
                                return;
                            }
                        }
                        beans.add(bluetoothBean);
                        // Each accepted device triggers its own lookup, so N devices mean N
                        // replies landing in case 19 or 63.
                        presenter.getBluetoothInfo(searchResult.getName(), deviceType);
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                show(false);
            }

            @Override
            public void onSearchCanceled() {
                show(false);
            }
        });
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Dispatches presenter replies by model number. A non-200 status only shows the server
     * message, whatever the model.
     */
    @Override
    public void onSucceed(BaseResponse response) {
        // This local shadows the field, which is why the update dialog below reaches the tapped
        // row through SearchEquipmentActivity.this.
        BluetoothBean.EquipmentInfo equipmentInfo;
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 19:
                case 63:
                    List<BluetoothBean.EquipmentInfo> data = (List<BluetoothBean.EquipmentInfo>) response.getData();
                    // An empty list adds nothing; only the first entry is ever used.
                    if (data.size() < 1) {
                        return;
                    }
                    equipmentInfo = data.get(0);

                    // A reply is listed only if it is unbound, belongs to the type being searched
                    // and has a non-empty two-level type name.
                    if (equipmentInfo.getIsBinding() == 0 && equipmentInfo.getOneLevelTypeId().equals(deviceType)) {
                        if (TextUtils.isEmpty(equipmentInfo.getTwoTypeName())) {
                            return;
                        }
                        // Only the first found device with a matching name is added. With
                        // modelIdList, its model must also be in the list.
                        for (BluetoothBean bean : beans) {
                            // The modelIdList check does not depend on bean. For example, with
                            // list ["5"] and a reply whose two-level type id is "7", no bean
                            // matches and nothing is added.
                            if (modelIdList != null) {
                                if (modelIdList.contains(equipmentInfo.getTwoTypeId())) {
                                    if (bean.getName().equals(equipmentInfo.getEquipName())) {
                                        equipmentInfo.setMac(bean.getAddress());
                                        adapter.addData(equipmentInfo);
                                        break;
                                    }
                                }
                            } else {
                                if (bean.getName().equals(equipmentInfo.getEquipName())) {
                                    equipmentInfo.setMac(bean.getAddress());
                                    adapter.addData(equipmentInfo);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                // Firmware update info. isPop 1 shows the update dialog; any other value ends the
                // screen with result 900.
                case 0:
                    EquipmentUpdateBean updateBean = (EquipmentUpdateBean) response.getData();
                    if (updateBean.getIsPop() == 1) {
                        // The dialog and its listener are built once. Later replies only show it
                        // again, with the updateBean captured the first time.
                        if (dialogEquipmentUpdate == null) {
                            // The second argument is true only when updateType is 2.
                            dialogEquipmentUpdate = new DialogEquipmentUpdate(this, updateBean.getUpdateType() == 2);
                            // The MAC comes from the adapter row at the shared CodeUtil.position
                            // index.
                            updateBean.setDeviceMac(adapter.getData().get(CodeUtil.position).getMac());
                            updateBean.setUpdateNow(true);
                            dialogEquipmentUpdate.setOnClickListener(new DialogOnclickListener() {
                                @Override
                                public void Cancel() {
                                    // Declining ends the screen with result 903.
                                    setResult(903);
                                    finish();
                                }

                                @Override
                                public void Affirm() {
                                    dialogEquipmentUpdate.dismiss();
                                    // Reads the current firmware version from the ClientManager
                                    // record for this type and the tapped device's MAC.
                                    updateBean.setNowVersion(clientManager.getEquipmentBlueBean(deviceType, SearchEquipmentActivity.this.equipmentInfo.getMac()).getSoftwareRevision());
                                    // Starts the update screen with request 900. onActivityResult
                                    // then finishes this screen, forwarding result 903 or 904 if
                                    // returned.
                                    setIntentResult(EquipmentUpdateActivity.class, updateBean, 900);
                                }
                            });
                        }
                        dialogEquipmentUpdate.show();
                    } else {
                        setResult(900);
                        finish();
                    }
                    break;
                // Bind confirmed by the server. The stored bean lets the delayed status-6 handler
                // request an OTA check.
                case 18:
                    // Broadcasts a plain Boolean event so subscribers on that type can refresh.
                    EventBus.getDefault().post(true);
                    bindEquipmentBean = (BindEquipmentBean) response.getData();
                    ToastUtils.show("绑定成功！");
                    if (activityFrom != null) {
                        // Screens opened from RecommendConnect keep the current main equipment;
                        // any other known source replaces it with the bound type.
                        if (!activityFrom.equals(ActivityFrom.RecommendConnect.getActivityName())) {
                            CodeUtil.MainEquipment = bindEquipmentBean.getOneLevelTypeId();
                        }
                    }
                    break;
                case 64:
                    HeartEquipmentBean heartEquipmentBean = (HeartEquipmentBean) response.getData();
                    // The heart device's MAC is kept app-wide before the screen closes with result
                    // 906.
                    App.getInstance().setHeartMac(heartEquipmentBean.getMac());
                    setResult(906);
                    if (activityFrom.equals(ActivityFrom.HeartEquipment.getActivityName())) {
                        setIntent(HeartEquipmentActivity.class, heartEquipmentBean, "");
                    }
                    finish();
                    break;
                case 109:
                    DeviceConnectExplainBean connectExplain = (DeviceConnectExplainBean) response.getData();
                    // The explanation view stays hidden unless the server sends a non-empty value.
                    if (!connectExplain.getValue().isEmpty()) {
                        tvConnectExplain.setVisibility(View.VISIBLE);
                        tvConnectExplain.setText(connectExplain.getValue());
                    }
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return new EquipmentPresenter(this);
    }


    /**
     * true switches to the searching look; false to the stopped look, where the empty-state panel
     * appears only if no rows were added.
     */
    public void show(boolean b) {
        showBackArrow(b ? R.string.search_equipment : R.string.find_equipment);
        search_refresh_tv.setVisibility(b ? View.GONE : View.VISIBLE);
        // The radar image stays visible after a scan only when the list is empty. For example, a
        // finished scan with 2 rows hides it.
        radar_iv.setVisibility(b ? View.VISIBLE : (adapter.getData().size() == 0 ? View.VISIBLE : View.GONE));
        if (b) {
            searching_equipment_tv.setVisibility(View.VISIBLE);
            radar_view.startRippleAnimation();
            radar_iv.setImageResource(R.mipmap.bg_iphone);
            layoutSearchEmpty.setVisibility(View.GONE);
        } else {
            radar_view.stopRippleAnimation();
            searching_equipment_tv.setVisibility(View.GONE);
            // isFinishing prevents the empty-state panel flashing when the search is cancelled as
            // the screen closes.
            if (adapter.getData().size() == 0 && !isFinishing()) {
                layoutSearchEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Connection status from ClientManager. Only statuses 5 and 6 are handled; others are ignored.
     */
    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        switch (equipmentBlueBean.getStatusType()) {
            case 5:
                // isBlueStop marks a failed connection. Only a toast is shown, yet the loading
                // dialog is still dismissed and result 901 still set below.
                if (equipmentBlueBean.isBlueStop()) {
                    ToastUtils.show("绑定失败,请检查设备是否已经被连接!");
                } else {
                    // A heart device is bound with its two-level type id, operation 1, MAC and
                    // name. Other types send MAC as code plus the one-level type and name.
                    if (deviceType.equals("100")) {
                        hashMap.put("equipmentId", equipmentInfo.getTwoTypeId());
                        hashMap.put("operation", 1);
                        hashMap.put("mac", equipmentInfo.getMac());
                        hashMap.put("name",equipmentInfo.getEquipName());
                        presenter.bindHeartEquipment(hashMap);
                    }else {
                        hashMap.put("code", equipmentInfo.getMac());
                        hashMap.put("oneLevelTypeId", deviceType);
                        hashMap.put("name",equipmentInfo.getEquipName());
                        presenter.addBluetoothEquipment(hashMap);
                    }
                }
                loadingDialog.dismiss();
                // Set for both outcomes, so the caller sees 901 even when the connection failed.
                setResult(901);
                break;
            // Device info after connection. The result becomes 901 with the tapped device's MAC as
            // the extra.
            case 6:
                String modelNumber = equipmentBlueBean.getModelNumber();
                String softwareRevision = equipmentBlueBean.getSoftwareRevision();
                Intent intent = new Intent();
                intent.putExtra("mac", equipmentInfo.getMac());
                setResult(901, intent);
                // The catch covers only the postDelayed call. The lambda runs later on the
                // handler's thread, outside this try.
                try {
                    // The check runs after 1000 ms, so a model-18 reply arriving in that window is
                    // seen. If bindEquipmentBean is still null, nothing is sent and the screen
                    // stays open.
                    handler.postDelayed(() -> {
                        if (!TextUtils.isEmpty(modelNumber) && !TextUtils.isEmpty(softwareRevision)) {
                            if (bindEquipmentBean != null) {
                                if (presenter != null) {
                                    if (bindEquipmentBean.getId() != null) {
                                        if (bindEquipmentBean.getTwoLevelTypeId() != null) {
                                            // The OTA reply arrives as model 0. The next call
                                            // reports the device's current software revision for
                                            // this binding as model 46.
                                            presenter.getEquipmentOTA(bindEquipmentBean.getId(), bindEquipmentBean.getTwoLevelTypeId(), modelNumber, softwareRevision, 0);
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("userVersion", softwareRevision);
                                            map.put("id", bindEquipmentBean.getId());
                                            map.put("updateType", "1");
                                            presenter.unBindBluetoothEquipment(map, 46);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without model number and revision, non-heart screens close with 900;
                            // heart screens stay open until the model-64 reply closes them.
                            if (!deviceType.equals("100")) {
                                setResult(900);
                                finish();
                            }
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    UMCrash.generateCustomLog(e, "UmengException");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Only request 100 from initUi is handled. A denial shows the location dialog, and a grant
     * starts the scan directly, without the location-service check done in initUi.
     */
    @Override
    protected void PermissionResult(int requestCode, boolean isAllGranted) {
        super.PermissionResult(requestCode, isAllGranted);
        if (requestCode == 100) {
            if (!isAllGranted) {
                clearDialog.show();
            } else {
                startScan();
            }
        }
    }

    /**
     * Any returning screen closes this one. Only 903 and 904 are forwarded; other codes keep
     * whatever result was set earlier.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 903 || resultCode == 904) {
            setResult(resultCode);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume so connection status reaches this screen while it is in
        // front.
        clientManager.setBlueInfoCallBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground and is not resumed
        // automatically.
        clientManager.getClient().stopSearch();

    }

    @Override
    protected void onDestroy() {
        // Unregisters before stopping the search so a late Bluetooth-on event cannot start a new
        // scan.
        ClientManager.getInstance().getClient().unregisterBluetoothStateListener(mBluetoothStateListener);
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
        }
        if (dialogEquipmentUpdate != null && dialogEquipmentUpdate.isShowing()) {
            dialogEquipmentUpdate.dismiss();
        }
        ClientManager.getInstance().getClient().stopSearch();
        ClientManager.getInstance().removeBlueInfoReceive(this);

        if (sameConnect!=null){
            if (sameConnect.isShowing()) {
                sameConnect.dismiss();
            }
        }
        if (handler!=null){
            // Drops the pending 300 ms scan, the 3500 ms disconnect toast and the 1000 ms status-6
            // check, so none run after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Confirm button of the location dialog: opens the app settings page and closes the dialog.
     */
    @Override
    public void Affirm() {
        goToAppSetting();
        clearDialog.dismiss();
    }

    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            // Only the switch to on matters. Turning Bluetooth off is left to the search callbacks
            // to end the scan.
            if (openOrClosed) {
                startScan();
            }
        }
    };
}
