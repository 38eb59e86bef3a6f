/*
 * Shows the device types from EquipmentPresenter in a two-column grid and routes a tapped type by
 * the screen that opened this one, whose ActivityFrom name arrives as an intent extra. Opened from
 * the main fragment, a type goes to its details screen when ClientManager holds MACs for it and to
 * the search screen when it holds none. Opened from elsewhere, a type that is already connected
 * raises a disconnect prompt instead. The presenter answers through onSucceed, which refills the
 * adapter, and results from the launched screens either reload the list or close this one.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.utils.StatusBarUtil;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.MainTypeAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.MainEquipmentBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;

/**
 * All device types
 */

public class AllTypeActivity extends BaseActivity<EquipmentPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.type_rv)
    RecyclerView type_rv;

    private MainTypeAdapter typeAdapter;

    /**
     * Name of the screen that opened this one; it picks the branch taken on each tap, and initUi
     * replaces a missing or empty extra with the main fragment's name so the equals calls never
     * see null.
     */
    private String activityFrom = "";

    /**
     * Type id of the most recently tapped item; the disconnect dialog's callback reads it to look
     * up which connection to drop, so it must be set before that dialog is shown.
     */
    private String deviceType = "";

    private DialogNetWork sameConnect;

    /**
     * Does nothing when either argument is null; the extra carries the enum's name string, which
     * initUi reads back.
     */
    public static void startActivity(Activity context, ActivityFrom activityFrom) {
        if (context != null && activityFrom != null) {
            Intent intent = new Intent(context, AllTypeActivity.class);
            intent.putExtra("ActivityFrom", activityFrom.getActivityName());
            context.startActivity(intent);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_all_type;
    }

    @Override
    protected void setOnClick(View v) {

    }


    @Override
    protected void initUi(View view) {
        showBackArrow("");
        StatusBarUtil.darkMode(getWindow(), ContextCompat.getColor(this,R.color.base_line), StatusBarUtil.DEFAULT_ALPHA);
        activityFrom = getIntent().getStringExtra("ActivityFrom");
        if (TextUtils.isEmpty(activityFrom)) {
            activityFrom = ActivityFrom.MainFragment.getActivityName();
        }

        rl_title.setBackgroundColor(ContextCompat.getColor(this,R.color.base_line));

        type_rv.setLayoutManager(new GridLayoutManager(this, 2));
        typeAdapter = new MainTypeAdapter(R.layout.item_main_type, new ArrayList<>());
        type_rv.setAdapter(typeAdapter);

        // The callback disconnects whatever hasConnect returns for the last tapped type, keeps the
        // loading dialog up for 2.5 seconds and shows its toast at once, without checking that the
        // link actually dropped.
        sameConnect = new DialogNetWork.Builder()
            .setContinue("确定").setReturn("取消").Build(this, () -> {
                ClientManager.getInstance().disconnect(ClientManager.getInstance().hasConnect(deviceType));
                loadingDialog.show();
                sameConnect.dismiss();
                type_rv.postDelayed(() -> {loadingDialog.dismiss();},2500);
                ToastUtils.show("已断开连接!");
            });

        typeAdapter.setOnItemClickListener((adapter, v, position) -> {
            MainEquipmentBean.Records records = typeAdapter.getData().get(position);
            deviceType = records.getId();
            if (activityFrom.equals(ActivityFrom.MainFragment.getActivityName())) {
                // From the main fragment, a type with at least one stored MAC opens its details
                // screen with no data bean, so that screen loads the devices by type; a type with
                // none opens the search screen.
                if (ClientManager.getInstance().getMacs(records.getId()).size() > 0) {
                    EquipmentDetailsActivity
                        .startActivityFroResult(this,
                            ActivityFrom.getActivityFrom(activityFrom),
                            records.getId(), null);
                } else {
                    SearchEquipmentActivity
                        .startActivityForResult(this,
                            ActivityFrom.getActivityFrom(activityFrom),
                            records.getId(), "");
                }
            } else {
                // From any other caller, an unconnected type opens the search screen only when the
                // caller is the user device list; otherwise the tap does nothing.
                if (TextUtils.isEmpty(ClientManager.getInstance().hasConnect(records.getId()))) {
                    if (activityFrom.equals(ActivityFrom.UserDeviceList.getActivityName())) {
                        SearchEquipmentActivity
                            .startActivityForResult(this,
                                ActivityFrom.getActivityFrom(activityFrom),
                                records.getId(), "");
                    }
                } else {
                    sameConnect.setContent("当前已连接" + records.getTypeName() + "，是否断开连接?");
                    sameConnect.show();
                }
            }
        });
        presenter.getMainEquipment(0);
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected void onDestroy() {
        if (sameConnect != null) {
            if (sameConnect.isShowing()) {
                sameConnect.dismiss();
            }
        }

        super.onDestroy();
    }

    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return new EquipmentPresenter(this);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 901 reloads the type list with argument 1 instead of the 0 used in initUi; 900 closes
        // this screen as well.
        if (resultCode == 901) {
            presenter.getMainEquipment(1);
        } else if (resultCode == 900) {
            finish();
        }
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        if (baseResponse.getStatus() == 200) {

            // Data of any other class is ignored; clearing before addData replaces the list
            // instead of appending to it, so a reload shows no duplicates.
            if (baseResponse.getData() instanceof MainEquipmentBean) {
                List<MainEquipmentBean.Records> records = ((MainEquipmentBean) baseResponse.getData()).getRecords();
                typeAdapter.getData().clear();
                typeAdapter.addData(records);
            }
        } else {
            ToastUtils.show(baseResponse.getMessage());
        }
    }
}
