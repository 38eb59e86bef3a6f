/*
 * Shows one bound Bluetooth device, passed in the "data" extra, and lets the user connect or
 * disconnect it, open FreeDrillActivity, start a firmware update or unbind it. Connection calls go
 * to the shared ClientManager client, keyed by the device code held in mac. setStatus repaints the
 * status row from a single boolean. Unbinding goes through a confirmation dialog whose Affirm
 * callback asks EquipmentPresenter to unbind; onSucceed then disconnects, sets result 901 and
 * closes the screen. The outcome of a firmware update arrives as an EventBus Boolean on the main
 * thread.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import com.yd.lorlerel.view.XToast;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;
import uni.UNIE7FC6F0.utils.ClientManager;

public class FindEquipmentActivity extends BaseActivity<EquipmentPresenter> implements BaseView<BaseResponse>, AffirmOnclickListener {
    @BindView(R.id.equipment_iv)
    ImageView equipment_iv;
    @BindView(R.id.equipment_name)
    TextView equipment_name;
    @BindView(R.id.equipment_version)
    TextView equipment_version;
    @BindView(R.id.connect_status_tv)
    TextView connect_status_tv;
    @BindView(R.id.connect_status_iv)
    ImageView connect_status_iv;
    @BindView(R.id.test_rl)
    RelativeLayout test_rl;
    @BindView(R.id.products_rl)
    RelativeLayout products_rl;
    @BindView(R.id.help_rl)
    RelativeLayout help_rl;
    @BindView(R.id.update_rl)
    RelativeLayout update_rl;
    @BindView(R.id.merit_tv)
    TextView merit_tv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.drill_free_tv)
    TextView drill_free_tv;
    @BindView(R.id.unbind_equipment_tv)
    TextView unbind_equipment_tv;
    @BindView(R.id.connect_tv)
    TextView connect_tv;
    /**
     * Unbind confirmation and failed-connection help dialogs; both stay null when no device extra
     * was supplied.
     */
    private ClearDialog dialogNetWork,connectDiaglog;
    /**
     * Device code used as the key for every ClientManager call; it stays empty when no extra was
     * given.
     */
    private String mac = "";
    /**
     * Reused across Affirm calls; each call overwrites the same four keys.
     */
    private HashMap<String, Object> unBindMap = new HashMap<>();
    private UserEquipmentBean.Records records;
    /**
     * Counts failed connection attempts, starting at 1. The first failure shows a toast and each
     * later failure shows connectDiaglog. It is never reset.
     */
    private int connect=1;
    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.equipment_info_title);
        drill_free_tv.setOnClickListener(this);
        unbind_equipment_tv.setOnClickListener(this);
        connect_tv.setOnClickListener(this);
        test_rl.setOnClickListener(this);
        products_rl.setOnClickListener(this);
        help_rl.setOnClickListener(this);
        update_rl.setOnClickListener(this);
        // May be null; in that case the dialogs are not built, the bottom bar stays hidden and mac
        // stays empty.
        records = (UserEquipmentBean.Records) getIntent().getSerializableExtra("data");
        if (records!=null){
            // Built with this activity as its listener, so confirming the dialog calls Affirm.
            dialogNetWork = new ClearDialog.Builder(this)
                    .setContent("解除绑定之后无法获取"+records.getName()+"运动信息?")
                    .setTitle("解除绑定")
                    .setAffirm("解绑")
                    .setCanel("取消")
                    .build(this);
            // Built with no listener passed, so this dialog has no callback into this activity.
            connectDiaglog = new ClearDialog.Builder(this)
                    .setContent("1、确保设备处于蓝牙可连接状态；\n2、确保设备没有被其他用户连接；")
                    .setTitle("蓝牙连接失败")
                    .setAffirm("确认")
                    .build(null);
            bottom_ll.setVisibility(View.VISIBLE);
            mac = records.getCode();
            // connect status 2 means connected
            setStatus(ClientManager.getClient().getConnectStatus(records.getCode())==2);
            equipment_name.setText(records.getName());
            // The getter's value is passed straight to setVisibility, so it must be View.VISIBLE,
            // INVISIBLE or GONE.
            merit_tv.setVisibility(records.getIsLanvoria());
            Glide.with(this).load(records.getTwoLevelImage()).into(equipment_iv);
        }
    }
    /**
     * Redraws the button text, status label, colours and icon from one flag: true gives the
     * connected look with a disconnect button, false gives the disconnected look with a connect
     * button.
     */
    public void  setStatus(boolean status){
        connect_tv.setText(status?"断开连接":"连接");
        connect_status_tv.setText(status?"已连接":"未连接");
        connect_tv.setBackgroundColor(ContextCompat.getColor(this,status?R.color.gray_999:R.color.blue_51));
        connect_status_tv.setTextColor(ContextCompat.getColor(this,status?R.color.white:R.color.red_ff53));
        connect_status_iv.setImageResource(status?R.drawable.icon_bluetooth_on:R.mipmap.icon_bluetooth_on_white);
    }
    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.connect_tv:
                // Works as a toggle: when the client reports 2, it disconnects and repaints at
                // once, without waiting for a callback.
                if (ClientManager.getClient().getConnectStatus(mac) == 2) {
                    ClientManager.getClient().disconnect(mac);
                    setStatus(false);
                } else {
                    // Asks for Bluetooth to be turned on when it is off, then goes straight on to
                    // connect.
                    if (!ClientManager.getClient().isBluetoothOpened()) {
                        ClientManager.getClient().openBluetooth();
                    }

                    ClientManager.getClient().connect(mac, ClientManager.getOptions(), (code, data) -> {
                        // A code of 0 counts as success; the status is then read back from the
                        // client rather than assumed.
                        if (code==0){
                            setStatus(ClientManager.getClient().getConnectStatus(mac)==2);
                            XToast.normal(this,"连接成功！").show();
                        }else{
                            // A failed attempt is disconnected before the user is told. For
                            // example, the first failure with connect at 1 shows the toast and
                            // makes connect 2, and the next failure shows the dialog.
                            ClientManager.getClient().disconnect(mac);
                            if (connect==1)
                               XToast.normal(this,"连接失败，请重新连接!").show();
                            else connectDiaglog.show();
                            connect+=1;
                        }
                    });
                }
                // Sets result 901 on every tap of this button, whether it disconnected or started
                // a connection that has not finished.
                setResult(901);
                break;
            case R.id.drill_free_tv:
                setIntent(FreeDrillActivity.class,records);
                break;
            case R.id.unbind_equipment_tv:
                dialogNetWork.show();
                break;
            case R.id.update_rl:
                Log.e("equipment_name",equipment_name.getText().toString());
                // Only names containing LANVORIA-J1, in any letter case, start an update; every
                // other device gets the toast saying the firmware is already current.
                if (equipment_name.getText().toString().toUpperCase().contains("LANVORIA-J1")) {
                    // The Handler is created on the main thread, so it is bound to the main
                    // looper.
                    ClientManager.getInstance().upDateConnect(mac, new Handler());
                    loadingDialog.show();
                    XToast.normal(this,"固件升级中请稍后...").show();
                } else {
                    XToast.normal(this,"当前固件已升级至最新").show();
                }
                break;
        }
    }
    /**
     * Receives the update outcome posted through EventBus: true shows the success toast, and
     * either way the loading dialog opened by the update branch is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Boolean support) {
        if (support) {
            XToast.normal(this,"升级完成!").show();
            loadingDialog.dismiss();
        } else {
            XToast.normal(this,"升级失败请重试!").show();
            loadingDialog.dismiss();
        }

    }
    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return new EquipmentPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-reads the connection state whenever a screen started from here returns, since the
        // connection may have changed in the meantime.
        setStatus(ClientManager.getClient().getConnectStatus(mac) == 2);
    }

    @Override
    public void onFail(String message) {
        XToast.normal(this,message).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectDiaglog!=null&&connectDiaglog.isShowing()) connectDiaglog.dismiss();
        if (dialogNetWork!=null&&dialogNetWork.isShowing()) dialogNetWork.dismiss();
        // Calls unNotify on the ClientManager instance after the open dialogs are closed.
        ClientManager.getInstance().unNotify();
    }

    @Override
    public void onSucceed(BaseResponse o) {
        if (o.getStatus()==200){
            XToast.normal(this,"解绑成功！").show();
            ClientManager.getClient().disconnect(mac);
            setResult(901);
            finish();
        }else {
            XToast.normal(this,o.getMessage()).show();
        }
    }
    @Override
    protected int setContentView() {
        return R.layout.activity_find_equipment;
    }

    @Override
    public void Affirm() {
        // Sends the device's id, code and name with bindStatus 0. records is non-null here,
        // because dialogNetWork, the only caller of Affirm, is built only when records was
        // present.
        unBindMap.put("id",records.getId());
        unBindMap.put("code",records.getCode());
        unBindMap.put("name",records.getName());
        unBindMap.put("bindStatus",0);
        presenter.unBindBluetoothEquipment(unBindMap, 45);
    }
}
