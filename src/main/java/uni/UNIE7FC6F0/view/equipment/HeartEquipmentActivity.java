/*
 * Shows the heart-rate strap screen: the bound device's icon and name, its live rate and battery,
 * and a paged list of training records. The device comes from the Intent's "data" extra, read
 * again on onNewIntent. If the device's MAC is already connected, the activity registers as
 * ClientManager's info callback and connects with equipment type "100". ReceiveData and
 * infoCallBack then drive the rate, battery and connection views. Network results arrive in
 * onSucceed keyed by model: 65 appends a records page, 64 stores a newly bound device and 66
 * finishes an unbind.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.lorlerel.bean.ReportDrill;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.BluetoothCallBack;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.adapter.MovementAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.DrillListBean;
import uni.UNIE7FC6F0.bean.DrillRecordBean;
import uni.UNIE7FC6F0.bean.DrillSectionBean;
import uni.UNIE7FC6F0.bean.HeartEquipmentBean;
import uni.UNIE7FC6F0.dialog.DialogDeleteRecords;
import uni.UNIE7FC6F0.mvp.persenter.HeartEquipmentPresenter;

public class HeartEquipmentActivity extends BaseActivity<HeartEquipmentPresenter> implements BaseView<BaseResponse>, BluetoothCallBack, BluetoothInfoCallBack {


    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_electricity)
    ImageView iv_electricity;
    @BindView(R.id.tv_electricity)
    TextView tv_electricity;
    @BindView(R.id.progress_electricity)
    ProgressBar progress_electricity;
    @BindView(R.id.rv_heart_records)
    RecyclerView rv_heart_records;
    @BindView(R.id.sl_heart)
    SmartRefreshLayout sl_heart;
    @BindView(R.id.rl_heart_info)
    RelativeLayout rl_heart_info;
    @BindView(R.id.lin_add_heart)
    LinearLayout lin_add_heart;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_status_1)
    TextView tv_status_1;
    @BindView(R.id.tv_status_0)
    TextView tv_status_0;
    /**
     * Next page to request. It starts at 1 and rises only after a non-empty page, so a failed or
     * empty load retries the same page.
     */
    public int current = 1;
    /**
     * hashMap holds the record-list query and is reused for every page, with only "current"
     * changing. bindMap is the unbind request body.
     */
    private final HashMap<String, Object> hashMap = new HashMap<>(), bindMap = new HashMap<>();
    /**
     * Backing list shared with movement_adapter; pages are appended to it in place and the adapter
     * is then notified.
     */
    private final List<DrillSectionBean> sectionBeans = new ArrayList<>();
    private MovementAdapter movement_adapter;
    /**
     * Current device: null until an Intent carries a HeartEquipmentBean, and replaced by the
     * server copy after a bind.
     */
    private HeartEquipmentBean bean;
    private ClearDialog dialogNetWork;
    private DialogDeleteRecords unbindDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent may carry another device, so the header, bind state and connection are
        // refreshed from it.
        getData(intent);
    }

    @Override
    protected void initUi(View view) {
        // The device is read before the first request. isRate and isNewVersion stay 1 for every
        // page.
        getData(getIntent());
        hashMap.put("current", current);
        hashMap.put("isRate", 1);
        hashMap.put("isNewVersion", 1);
        presenter.getTrainList(hashMap);
        rv_heart_records.setNestedScrollingEnabled(false);
        rv_heart_records.setLayoutManager(new LinearLayoutManager(this));
        movement_adapter = new MovementAdapter(R.layout.item_movement_data, sectionBeans, true);
        movement_adapter.setEmptyView(getEmptyView(R.mipmap.pic_no_data, "暂无数据"));
        rv_heart_records.setAdapter(movement_adapter);

        // Header rows only group records under a title; tapping a record opens
        // RateInfoMainActivity with its title, id and takeTime.
        movement_adapter.setOnItemClickListener((adapter, view1, position) -> {
            DrillSectionBean bean = movement_adapter.getData().get(position);
            if (!bean.isHeader()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getItems().getTitle());
                bundle.putString("trainId", bean.getItems().getId());
                bundle.putInt("takeTime", bean.getItems().getTakeTime());
                setIntent(RateInfoMainActivity.class, bundle);
            }
        });
        // Returning false leaves long clicks unconsumed, so they trigger nothing here.
        movement_adapter.setOnItemLongClickListener((adapter, view1, position) -> false);
        // Load-more sends the shared map again with the current page number. onSucceed or onFail
        // closes the loading state.
        sl_heart.setOnLoadMoreListener(layout -> {
            hashMap.put("current", current);
            presenter.getTrainList(hashMap);
        });
        rv_heart_records.setNestedScrollingEnabled(false);

        // The activity itself is the click listener; the ids it handles are in setOnClick.
        head_right_ll.setOnClickListener(this);
        tv_status_0.setOnClickListener(this);
        lin_add_heart.setOnClickListener(this);

    }

    public void bindStatus(boolean isBind) {
        // Bound shows the device panel and a header action labelled unbind_setting. Unbound hides
        // the panel, shows the add-device entry and uses R.string.empty_content for the header
        // action.
        showRightImage(R.string.heart_equipment_title, 0, isBind ? R.string.unbind_setting : R.string.empty_content);
        rl_heart_info.setVisibility(isBind ? View.VISIBLE : View.GONE);
        lin_add_heart.setVisibility(isBind ? View.GONE : View.VISIBLE);
    }

    public void connectStatus(boolean isConnect) {
        // Callbacks that arrive while the views are unbound return here without touching the UI.
        if (tv_electricity == null) return;

        tv_electricity.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        progress_electricity.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        iv_electricity.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        tv_status_1.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        // tv_status_0 is the reconnect trigger, so it shows only while disconnected; the rate
        // falls back to "--" on disconnect.
        tv_status_0.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        if (!isConnect) tv_rate.setText("--");
    }

    /**
     * If the extra is missing or not a HeartEquipmentBean, the previous bean is kept and the bind
     * state is recomputed from it. A device counts as bound when bindId > 0.
     */
    public void getData(Intent intent) {
        if (intent == null) return;
        Object object = intent.getSerializableExtra("data");
        if (object instanceof HeartEquipmentBean) {
            bean = (HeartEquipmentBean) object;
            Glide.with(this).load(bean.getEquipmentCover()).into(iv_icon);
            tv_name.setText(bean.getEquipmentName());
        }
        bindStatus(bean != null && bean.getBindId() > 0);
        if (bean != null) {
            // connectHeart runs only when ClientManager already reports this MAC as connected.
            // Otherwise the UI shows disconnected and waits for a tap on tv_status_0.
            boolean isConnect = ClientManager.getInstance().isConnectStatus(bean.getMac());
            connectStatus(isConnect);
            if (isConnect) {
                ClientManager.getInstance().setBlueInfoCallBack(this);
                ClientManager.getInstance().connectHeart(bean.getMac(), "100", this, false);
            }
        }
    }


    @Override
    public void ReceiveData(ReportDrill reportDrill) {
        if (tv_rate == null) return;
        // A rate of 0 is shown as "--".
        tv_rate.setText(reportDrill.getRat() == 0 ? "--" : reportDrill.getRat() + "");

        // Battery views change only when the level differs from the cached value. For example,
        // reports of 80, 80 and 75 update the views twice.
        if (progress != reportDrill.getElectricQuantity()) {
            progress = reportDrill.getElectricQuantity();
            progress_electricity.setProgress(progress);
            tv_electricity.setText(reportDrill.getElectricQuantity() + "%");
        }
    }

    /**
     * Last battery level written to the views; starts at 0.
     */
    private int progress;

    @Override
    protected HeartEquipmentPresenter onCreatePresenter() {
        return new HeartEquipmentPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_heart_quipment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on every resume so status reports reach this screen after it returns to
        // the foreground.
        ClientManager.getInstance().setBlueInfoCallBack(this);
    }

    @Override
    protected void onDestroy() {
        // Notifications stop and any open dialogs are dismissed before the base teardown, so no
        // dialog outlives the window.
        ClientManager.getInstance().unNotifyHeart();
        ClientManager.getInstance().unNotifyAll();
        if (dialogNetWork != null && dialogNetWork.isShowing()) dialogNetWork.dismiss();
        if (unbindDialog != null && unbindDialog.isShowing()) unbindDialog.dismiss();
        dialogNetWork = null;
        unbindDialog = null;
        super.onDestroy();
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_ll:
                // The options dialog is built once and reused. Its affirm button opens
                // AddHeartInfoActivity with the current bind state, and its cancel button starts
                // the unbind confirmation.
                if (unbindDialog == null) {
                    unbindDialog = new DialogDeleteRecords(this, new DialogOnclickListener() {
                        @Override
                        public void Cancel() {
                            if (bean == null) return;
                            // The confirmation dialog is also built once. Its affirm reads bean
                            // when tapped and sends operation 0 with the equipmentId and bindId as
                            // request 66, which onSucceed completes.
                            if (dialogNetWork == null)
                                dialogNetWork = new ClearDialog.Builder(HeartEquipmentActivity.this).setContent("MERIT无法同步心率带的数据").setTitle("解除绑定").setAffirm("确认解绑").setCanel("我再想想").build(new AffirmOnclickListener() {
                                    @Override
                                    public void Affirm() {
                                        bindMap.put("equipmentId", bean.getEquipmentId());
                                        bindMap.put("operation", 0);
                                        bindMap.put("bindId", bean.getBindId());
                                        presenter.bindHeartEquipment(bindMap, 66);
                                        dialogNetWork.dismiss();
                                    }
                                });
                            unbindDialog.dismiss();
                            dialogNetWork.show();
                        }

                        @Override
                        public void Affirm() {
                            AddHeartInfoActivity.startIntent(HeartEquipmentActivity.this, bean != null && bean.getBindId() > 0);
                            unbindDialog.dismiss();
                        }
                    });
                    unbindDialog.setAffirm("设备说明", R.color.black_333);
                    unbindDialog.setCancel("解绑设备", R.color.black_333);
                }
                unbindDialog.show();
                break;
            case R.id.tv_status_0:
                // The loading dialog stays up until a status 5 report in infoCallBack dismisses
                // it. This branch requires bean to be set.
                loadingDialog.show();
                ClientManager.getInstance().connectHeart(bean.getMac(), "100", this, false);
                break;

            case R.id.lin_add_heart:
                AddHeartInfoActivity.startIntent(this, false);
                break;
        }
    }


    /**
     * Last known Bluetooth state. It starts true, so a first report of disconnected produces the
     * toast.
     */
    private boolean isConnect = true;

    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        // Only reports for equipment type "100", the type passed to connectHeart, are handled.
        if (TextUtils.isEmpty(equipmentBlueBean.getEquipmentType()) || !equipmentBlueBean.getEquipmentType().equals("100"))
            return;
        switch (equipmentBlueBean.getStatusType()) {
            case 4:
                // The assignment inside the condition runs only when the state changed. The toast
                // appears only for a change to disconnected with no loading dialog showing: true
                // to false shows it, false to true just records the state.
                if (isConnect != equipmentBlueBean.isBlueStatus() && !(isConnect = equipmentBlueBean.isBlueStatus()) && !loadingDialog.isShowing())
                    XToast.normal(App.getContext(), "心率带断开连接!").show();
                connectStatus(equipmentBlueBean.isBlueStatus());
                break;
            // Status 5 always closes the loading dialog. With isBlueStop set, it also suggests
            // rebinding and shows the device as disconnected.
            case 5:
                if (equipmentBlueBean.isBlueStop())
                    XToast.normal(App.getContext(), "心率带长时间连接不上，可尝试解绑后重新绑定!").show();
                connectStatus(!equipmentBlueBean.isBlueStop());
                loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        // Only ends the load-more animation; current is unchanged, so the next pull asks for the
        // same page.
        sl_heart.finishLoadMore();
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // Any status other than 200 ends load-more and shows the server message, whatever the
        // model.
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 65:
                    DrillRecordBean recordBean = (DrillRecordBean) response.getData();
                    List<DrillListBean> list = recordBean.getRecords();
                    if (list == null || list.size() <= 0) {
                        sl_heart.finishLoadMoreWithNoMoreData();
                        return;
                    }

                    // Skip the first section header if it is already shown
                    boolean isTitle = false;
                    // A group can continue across pages under the same title. If a new page starts
                    // with title A and A is already a header, the loop below adds A's items
                    // without a second A header.
                    for (DrillSectionBean sectionBean : movement_adapter.getData()) {
                        if (sectionBean.isHeader() && sectionBean.getTitle().equals(list.get(0).getTitle())) {
                            isTitle = true;
                            break;
                        }
                    }

                    // Only the group at index 0 can lose its header; later groups in the page
                    // always get one.
                    for (int index = 0; index < list.size(); index++) {
                        if (!isTitle || index != 0)
                            sectionBeans.add(new DrillSectionBean(true, list.get(index).getTitle()));
                        for (DrillListBean.Items items : list.get(index).getItems())
                            sectionBeans.add(new DrillSectionBean(items, false, list.get(index).getTitle()));
                    }
                    // Rows were appended to the shared list, so the whole adapter is refreshed.
                    movement_adapter.notifyDataSetChanged();
                    sl_heart.finishLoadMore();
                    current++;
                    break;
                case 64:
                    // Keeps the server's device copy, so a later unbind uses its bindId and MAC.
                    this.bean = (HeartEquipmentBean) response.getData();
                    XToast.normal(App.getContext(), "绑定成功!").show();
                    bindStatus(true);
                    break;
                case 66:
                    // bindId 0 marks the device unbound for the dialog checks. Notifications stop
                    // and the device disconnects before the app-wide heart MAC is reset.
                    this.bean.setBindId(0L);
                    ClientManager.getInstance().unNotifyHeart();
                    ClientManager.getInstance().disconnect(this.bean.getMac());
                    XToast.normal(App.getContext(), "解绑成功!").show();
                    App.getInstance().setHeartMac("");
                    bindStatus(false);
                    tv_rate.setText("--");
                    break;
            }
        } else {
            sl_heart.finishLoadMore();
            XToast.normal(App.getContext(), response.getMessage()).show();
        }
    }
}
