/*
 * Shows an add-device page for one device type inside EquipmentDetailsActivity's pager. A tap on
 * tvAdd logs an analytics event outside debug builds. It then opens the search screen for that
 * type, or shows the host's disconnect dialog when hasConnect reports a connection for it.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;

public class EquipmentAddFragment extends BaseFragment<EquipmentPresenter> implements BaseView<EquipmentPresenter> {
    private DialogNetWork sameConnect;

    @BindView(R.id.tvAdd)
    TextView tvAdd;

    private String deviceType = "";

    /**
     * Both values come only from here, so the host calls it right after construction; sameConnect
     * must be non-null before a tap that finds an existing connection.
     */
    public void setParams(String deviceType, DialogNetWork sameConnect) {
        this.deviceType = deviceType;
        this.sameConnect = sameConnect;
    }

    @Override
    protected void initUi() {
        tvAdd.setOnClickListener(this);
    }



    @Override
    protected int setContentView() {
        return R.layout.fragment_equipment_details_no;
    }

    @Override
    protected void setOnClick(View v) {
        if (v.getId() == R.id.tvAdd) {
            // Analytics are skipped for debug builds and for a detached fragment, where getContext
            // returns null.
            if (null != getContext() && !App.isDebug(getContext())) {
                Map<String, Object> map = new HashMap<>();
                map.put("source", "equipment_details");
                MobclickAgent.onEventObject(getContext(), "home_addequipment_click", map);
            }

            // A null or empty result from hasConnect means no device of this type is connected.
            if (TextUtils.isEmpty(ClientManager.getInstance().hasConnect(deviceType))) {
                SearchEquipmentActivity
                    .startActivityForResult(activity, ActivityFrom.MainFragment,
                        deviceType, "");
            } else {
                sameConnect.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onSucceed(EquipmentPresenter presenter) {

    }
}
