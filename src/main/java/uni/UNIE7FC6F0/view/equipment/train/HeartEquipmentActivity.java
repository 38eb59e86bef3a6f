/*
 * Heart-rate strap screen that shows the bound strap, its live rate and battery over Bluetooth,
 * and a paged list of the user's heart-rate training records. initUi reads the strap bean from the
 * intent and asks the presenter for page current. onSucceed appends each page as header and item
 * sections and advances current, which the load-more listener then requests. Bluetooth state
 * arrives from the shared ClientManager through infoCallBack and onReceiveTrainRecords. Events are
 * filtered to equipment type "100", the same type passed to connectHeart. Unbinding goes from a
 * menu dialog to a confirmation dialog to a presenter request; its response is handled under model
 * 66, which clears the binding and disconnects the strap.
 */
package uni.UNIE7FC6F0.view.equipment.train;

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

import cn.lorlerel.bean.TrainRecordsBean;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.BluetoothCallBack;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.EquipmentBlueBean;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.MovementAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.DrillListBean;
import uni.UNIE7FC6F0.bean.DrillRecordBean;
import uni.UNIE7FC6F0.bean.DrillSectionBean;
import uni.UNIE7FC6F0.bean.HeartEquipmentBean;
import uni.UNIE7FC6F0.dialog.DialogDeleteRecords;
import uni.UNIE7FC6F0.mvp.persenter.HeartEquipmentPresenter;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.equipment.rate.AddHeartInfoActivity;
import uni.UNIE7FC6F0.view.equipment.rate.RateInfoMainActivity;

/**
 * @describe 心率带
 */

public class HeartEquipmentActivity extends BaseActivity<HeartEquipmentPresenter> implements BaseView<BaseResponse>,
        BluetoothCallBack, BluetoothInfoCallBack {
    /**
     * Header views for the strap; getData fills the icon and name from the intent bean.
     */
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
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.rv_heart_records)
    RecyclerView rv_heart_records;
    @BindView(R.id.lin_add_heart)
    LinearLayout lin_add_heart;
    @BindView(R.id.sl_heart)
    SmartRefreshLayout sl_heart;
    @BindView(R.id.rl_heart_info)
    RelativeLayout rl_heart_info;
    @BindView(R.id.tv_status_0)
    TextView tv_status_0;
    @BindView(R.id.tv_status_1)
    TextView tv_status_1;

    /**
     * Next page number to request. It starts at 1 and grows only after a non-empty records page,
     * so a failed or empty page is requested again on the next load-more.
     */
    public int current = 1;
    /**
     * List query parameters are reused for every request; only "current" is rewritten before each
     * call.
     */
    private final HashMap<String, Object> hashMap = new HashMap<>();
    private final HashMap<String, Object> bindMap = new HashMap<>();
    private MovementAdapter movement_adapter;
    /**
     * Section list given to the adapter. onSucceed appends headers and items to it and then calls
     * notifyDataSetChanged.
     */
    private final List<DrillSectionBean> sectionBeans = new ArrayList<>();
    /**
     * Strap currently shown. It comes from the intent extra or the bind response and can stay null
     * when no bean was passed.
     */
    private HeartEquipmentBean bean;
    private DialogDeleteRecords unbindDialog;     //解绑提示dialog
    private ClearDialog dialogNetWork; //解绑确认dialog
    /**
     * Last battery percent written to the views. Starting at 0 means a first reading of 0 leaves
     * the battery views untouched.
     */
    private int progress = 0;
    /**
     * Last Bluetooth status reported under status 4. Starting at true means the first disconnected
     * report counts as a change and can raise the disconnect toast.
     */
    private boolean isConnect = true;

    /**
     * The activity is reused for a new intent, so only the strap data and its connection are
     * refreshed; the records list is not reloaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getData(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_heart_quipment;
    }

    @Override
    protected void initUi(View view) {
        // Strap data and binding state are set up before the first records request is sent.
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
        // Header rows are ignored. An item row opens the rate detail screen with that record's
        // title, id and duration.
        movement_adapter.setOnItemClickListener((adapter, view1, position) -> {
            DrillSectionBean bean = movement_adapter.getData().get(position);
            if (bean.isHeader()) return;
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.getItems().getTitle());
            bundle.putString("trainId", bean.getItems().getId());
            bundle.putInt("takeTime", bean.getItems().getTakeTime());
            setIntent(RateInfoMainActivity.class, bundle);
        });
        // Requests whatever page current holds now; for example, after page 1 succeeds current is
        // 2, so the next pull asks for page 2.
        sl_heart.setOnLoadMoreListener(refreshLayout -> {
            hashMap.put("current", current);
            presenter.getTrainList(hashMap);
        });
        rv_heart_records.setNestedScrollingEnabled(false);

        // The activity itself is the click listener for the unbind header button, the reconnect
        // status text and the add-strap row.
        head_right_ll.setOnClickListener(this);
        tv_status_0.setOnClickListener(this);
        lin_add_heart.setOnClickListener(this);
    }

    /**
     * Bound shows the info panel and the unbind action in the header; unbound hides the panel,
     * blanks the header action and shows the add-strap row.
     */
    public void bindStatus(boolean isBind) {
        showRightImage(R.string.heart_equipment_title, 0, isBind ? R.string.unbind_setting : R.string.empty_content);
        rl_heart_info.setVisibility(isBind ? View.VISIBLE : View.GONE);
        lin_add_heart.setVisibility(isBind ? View.GONE : View.VISIBLE);
    }


    /**
     * Returns early when the bound views are null, because Bluetooth callbacks also reach this
     * method. Disconnected hides the battery views and shows tv_status_0, the tap target for
     * reconnecting, and resets the rate to "--".
     */
    public void connectStatus(boolean isConnect) {
        if (tv_electricity == null) return;
        tv_electricity.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        progress_electricity.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        iv_electricity.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        tv_status_1.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        tv_status_0.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        if (!isConnect) tv_rate.setText("--");
    }

    /**
     * bean is replaced only when the "data" extra is a HeartEquipmentBean; otherwise the previous
     * bean is kept. The strap counts as bound when bindId > 0. A reconnect with type "100" is
     * issued only when ClientManager already reports the MAC as connected.
     */
    public void getData(Intent intent) {
        if (intent == null) return;

        Serializable data = intent.getSerializableExtra("data");
        if (data instanceof HeartEquipmentBean) {
            bean = (HeartEquipmentBean) data;
            Glide.with(this).load(bean.getEquipmentCover()).into(iv_icon);
            tv_name.setText(bean.getEquipmentName());
        }
        bindStatus(null != bean && bean.getBindId() > 0);

        if (bean != null) {
            boolean connect = ClientManager.getInstance().isConnectStatus(bean.getMac());
            connectStatus(connect);
            if (connect) {
                ClientManager.getInstance().setBlueInfoCallBack(this);
                ClientManager.getInstance().connectHeart(bean.getMac(), "100", this, false);
            }
        }
    }

    /**
     * A rate of 0 is shown as "--". Battery views change only when the percent differs from the
     * last one shown: after 85, another 85 is skipped and a 70 sets the bar to 70 and the text to
     * "70%".
     */
    @Override
    public void onReceiveTrainRecords(TrainRecordsBean.DeviceTrainBO recordsData) {
        if (tv_rate == null) return;
        tv_rate.setText(recordsData.getRate() == 0 ? "--" : String.valueOf(recordsData.getRate()));
        //电池
        if (progress != recordsData.getElectric()) {
            progress = recordsData.getElectric();
            progress_electricity.setProgress(progress);
            tv_electricity.setText(recordsData.getElectric() + "%");
        }
    }

    @Override
    protected HeartEquipmentPresenter onCreatePresenter() {
        return new HeartEquipmentPresenter(this);
    }

    /**
     * Registers this screen as the info callback again each time it returns to the foreground, not
     * only when getData found a connection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ClientManager.getInstance().setBlueInfoCallBack(this);
    }

    @Override
    protected void setOnClick(View v) {
        int id = v.getId();
        // The menu dialog is built on first use and then reused. Its Cancel action leads to the
        // unbind confirmation and its Affirm action opens the strap info screen.
        if (id == R.id.head_right_ll) {//解绑设备
            if (unbindDialog == null) {
                unbindDialog = new DialogDeleteRecords(this, new DialogOnclickListener() {
                    @Override
                    public void Cancel() {
                        if (null == bean) return;
                        // The confirmation dialog is built once. Its Affirm handler reads the bean
                        // field when it runs, so it uses whichever strap is current then.
                        if (null == dialogNetWork) {
                            dialogNetWork = new ClearDialog.Builder(HeartEquipmentActivity.this)
                                    .setContent("Acme无法同步心率带的数据")
                                    .setTitle("解除绑定")
                                    .setAffirm("确认解绑")
                                    .setCanel("我再想想")
                                    .build(new AffirmOnclickListener() {
                                        @Override
                                        public void Affirm() {
                                            //解绑
                                            bindMap.put("equipmentId", bean.getEquipmentId());
                                            bindMap.put("operation", 0);  //0为解绑
                                            bindMap.put("bindId", bean.getBindId());
                                            // 66 is the model value handled by onSucceed's unbind
                                            // case; operation 0 with the stored bindId identifies
                                            // the binding to remove.
                                            presenter.bindHeartEquipment(bindMap, 66);
                                            dialogNetWork.dismiss();
                                        }
                                    });
                        }
                        unbindDialog.dismiss();
                        dialogNetWork.show();
                    }

                    @Override
                    public void Affirm() {
                        //设置，跳转添加界面
                        AddHeartInfoActivity.startIntent(HeartEquipmentActivity.this, null != bean && bean.getBindId() > 0);
                        unbindDialog.dismiss();
                    }
                });
                unbindDialog.setAffirm("设备说明", R.color.black_333);
                unbindDialog.setCancel("解绑设备", R.color.black_333);
            }
            unbindDialog.show();
        } else if (id == R.id.tv_status_0) {
            // The loading dialog shown here is dismissed in infoCallBack when a status-5 event
            // arrives.
            loadingDialog.show();
            ClientManager.getInstance().connectHeart(bean.getMac(), "100", this, false);
        } else if (id == R.id.lin_add_heart) {
            AddHeartInfoActivity.startIntent(this, false);
        }
    }

    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        // Events with an empty type or any type other than "100" are dropped, so other devices'
        // callbacks do not change this screen.
        if (TextUtils.isEmpty(equipmentBlueBean.getEquipmentType()) || !equipmentBlueBean.getEquipmentType().equals("100"))
            return;

        switch (equipmentBlueBean.getStatusType()) {
            case 4://连接的时候判断蓝牙状态
                if (isConnect != equipmentBlueBean.isBlueStatus()) {
                    isConnect = equipmentBlueBean.isBlueStatus();
                    // The disconnect toast appears only on a change to disconnected while no
                    // manual reconnect (loading dialog) is in progress.
                    if (!isConnect && !loadingDialog.isShowing())
                        ToastUtils.show("心率带断开连接!");
                }
                connectStatus(equipmentBlueBean.isBlueStatus());
                break;
            case 5://连接远程心率带状态
                if (equipmentBlueBean.isBlueStop())
                    ToastUtils.show("心率带长时间连接不上，可尝试解绑后重新绑定!");
                // When the remote strap has stopped, it is shown as disconnected, and the pending
                // reconnect spinner is closed either way.
                connectStatus(!equipmentBlueBean.isBlueStop());
                loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        // A failed request only stops the load-more spinner; current is unchanged, so the same
        // page is asked for again.
        sl_heart.finishLoadMore();
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // Any non-200 status stops load-more and shows the server message, whichever request it
        // answers.
        if (response.getStatus() != 200) {
            sl_heart.finishLoadMore();
            ToastUtils.show(response.getMessage());
            return;
        }
        switch (response.getModel()) {
            case 64: //绑定成功
                bean = (HeartEquipmentBean) response.getData();
                ToastUtils.show("绑定成功!");
                bindStatus(true);
                break;
            case 65:
                // A date group can be split across pages. If the new page's first title matches an
                // existing header, that header is skipped and its items join the existing group.
                // For example, if page 1 ended under header "X" and page 2 starts with group "X",
                // only page 2's items for "X" are appended. Only the first group is checked.
                List<DrillListBean> datas = ((DrillRecordBean) response.getData()).getRecords();
                if (datas != null && datas.size() > 0) {
                    boolean haveData = false;
                    for (DrillSectionBean sectionBean : movement_adapter.getData()) {
                        if (sectionBean.isHeader() && sectionBean.getTitle().equals(datas.get(0).getTitle())) {
                            haveData = true;
                            break;
                        }
                    }
                    for (int i = 0; i < datas.size(); i++) {
                        if (!haveData || i != 0)
                            sectionBeans.add(new DrillSectionBean(true, datas.get(i).getTitle()));
                        for (DrillListBean.Items items : datas.get(i).getItems()) {
                            sectionBeans.add(new DrillSectionBean(items, false, datas.get(i).getTitle()));
                        }
                    }
                    movement_adapter.notifyDataSetChanged();
                    sl_heart.finishLoadMore();
                    current++;
                } else
                    sl_heart.finishLoadMoreWithNoMoreData();
                break;
            case 66: //解绑成功
                // Clears the local binding, stops heart notifications, disconnects the strap's MAC
                // and clears the app-wide heart MAC, then shows the unbound layout with the rate
                // reset.
                bean.setBindId(0);
                ClientManager.getInstance().unNotifyHeart();
                ClientManager.getInstance().disconnect(bean.getMac());
                ToastUtils.show("解绑成功!");
                App.getInstance().setHeartMac("");
                bindStatus(false);
                tv_rate.setText("--");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this screen from ClientManager's receivers and closes any open dialog before the
        // activity goes, so no callback or dialog window outlives it.
        ClientManager.getInstance().removeAllReceive(this, this);
        if (dialogNetWork != null && dialogNetWork.isShowing()) dialogNetWork.dismiss();
        if (unbindDialog != null && unbindDialog.isShowing()) unbindDialog.dismiss();
        dialogNetWork = null;
        unbindDialog = null;
        super.onDestroy();
    }
}
