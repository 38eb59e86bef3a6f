/*
 * Runs a device firmware update. It shows the version info passed in the "data" extra, downloads
 * the firmware file with Aria, then flashes it either through ClientManager.startOta or, for OTA
 * type 3, through the Nordic DFU service. The text of tv_update doubles as the state flag: "更新固件"
 * means idle and "更新中..." means an update is under way, and both the back handling and the start
 * button check it. Progress arrives from two sources, the Bluetooth info callback and the DFU
 * progress listener, and both feed updateUi. Listeners are registered in initUi and onResume and
 * removed in onDestroy.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.Manifest;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import cn.lorlerel.utils.FileUtils;
import cn.lorlerel.utils.Utils;
import com.evvevik.common.view.SuperCircleView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.hjq.toast.ToastUtils;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.dialog.AffirmDialog;
import com.cc.control.DfuService;
import uni.UNIE7FC6F0.view.equipment.ota.LSWOta;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.equipment.protocol.EquipmentUpdateBean;
import uni.UNIE7FC6F0.view.main.MainActivity;

/**
 * 设备固件更新页面
 */

public class EquipmentUpdateActivity extends BaseActivity implements BaseView<BaseResponse>, BluetoothInfoCallBack {

    @BindView(R.id.sc_update)
    SuperCircleView superCircleView;
    @BindView(R.id.tv_new_version)
    TextView tv_new_version;
    @BindView(R.id.tv_now_version)
    TextView tv_now_version;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_update_title)
    TextView tv_update_title;
    @BindView(R.id.tv_update_content)
    TextView tv_update_content;
    //Dialog提示
    private AffirmDialog affirmDialog;
    //设备更新model
    private EquipmentUpdateBean updateBean;
    //蓝牙通信类
    private ClientManager clientManager;
    //获取文件权限
    private final String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected BasePresenter onCreatePresenter() {
        // There is no presenter, which is why onSucceed and onFail are left empty.
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_equipment_update;
    }

    @Override
    protected void initUi(View rootView) {
        showBackArrow(R.string.equipment_update_title);
        leftImageReturn(false);
        // Registers this activity with Aria so that the @Download methods below receive events for
        // downloads started here; onDestroy undoes this.
        Aria.download(this).register();
        clientManager = ClientManager.getInstance();
        // The whole screen depends on this bean. Without it, only the dialog and listeners are set
        // up, and loadOTA returns at once.
        updateBean = (EquipmentUpdateBean) getIntent().getSerializableExtra("data");
        if (updateBean != null) {
            tv_update_content.setText(updateBean.getUpdateLog());
            tv_new_version.setText(updateBean.getVersion());
            tv_now_version.setText(String.format("当前版本：%s", updateBean.getNowVersion()));
            tv_update_title.setText(String.format("新版本%s更新日志", updateBean.getVersion()));
            tv_update_content.setText(updateBean.getUpdateLog());
            // Update type 2 puts the button straight into its busy look and text. It also starts
            // loadOTA without a tap when permissions are already granted; otherwise
            // PermissionResult starts it after the grant.
            tv_update.setBackgroundResource(updateBean.getUpdateType() != 2 ? R.drawable.shape15_blue_42 : 0);
            tv_update.setTextColor(updateBean.getUpdateType() == 2 ? ContextCompat.getColor(this, R.color.blue_00bb) : -1);
            tv_update.setText(updateBean.getUpdateType() == 2 ? "更新中..." : "更新固件");
            if (lacksPermission(mPermissions)) {
                ActivityCompat.requestPermissions(this, mPermissions, 100);
            } else {
                if (updateBean.getUpdateType() == 2) {
                    loadOTA();
                }
            }
        }
        // Shown when the device reports low battery; its confirm action calls
        // setIntent(MainActivity.class).
        affirmDialog = new AffirmDialog.Builder().setContent("电量过低\n请充电完成后更新固件!").setContinue("返回至首页")
                .Build(this, () -> setIntent(MainActivity.class));
        superCircleView.setColor(new int[]{0XFF91E2FF, 0XFF91E2FF});
        //注册点击点击事件
        return_left_lin.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        //注册固件升级进度监听
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener);
    }

    @Override
    protected void setOnClick(View rootView) {
        switch (rootView.getId()) {
            case R.id.return_left_lin:
                // Leaving is blocked while the button reads "更新中...", unless the progress text
                // equals "360".
                if (tv_update.getText().equals("更新中...") && !tv_progress.getText().equals("360")) {
                    ToastUtils.show("正在更新固件，请耐心等待");
                } else onBackPressed();
                break;
            case R.id.tv_update:
                if (lacksPermission(mPermissions)) {
                    ActivityCompat.requestPermissions(this, mPermissions, 100);
                } else {
                    // Checks the link to clientManager.mac before starting, so a tap while the
                    // device is disconnected only shows a toast.
                    if (!clientManager.isConnectStatus(clientManager.mac)) {
                        ToastUtils.show("更新失败，蓝牙已断开");
                    } else {
                        // Only an idle button starts loadOTA. The text switches to "更新中..." first,
                        // so repeated taps do nothing.
                        if (tv_update.getText().equals("更新固件")) {
                            tv_update.setBackgroundResource(0);
                            tv_update.setTextColor(ContextCompat.getColor(this, R.color.blue_00bb));
                            tv_update.setText("更新中...");
                            loadOTA();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 手机物理返回
     */
    @Override
    public void onBackPressed() {
        if (tv_update.getText().equals("更新中...") && !tv_progress.getText().equals("360")) {
            ToastUtils.show("正在更新固件，请耐心等待");
        } else {
            // Result code 904 marks leaving without a completed update; updateUi returns 903 on
            // success.
            clientManager.removeUpdate();
            setResult(904);
            finish();
        }
    }

    @Override
    public void onSucceed(BaseResponse result) {

    }

    @Override
    public void onFail(String msg) {

    }

    /**
     * 下载固件并开始升级
     */
    public void loadOTA() {
        //没有更新数据
        if (updateBean == null) return;
        // A new LSWOta is created for each attempt and tied to this activity's lifecycle. It is
        // kept in lswOta because taskComplete later passes it to startOta.
        lswOta = new LSWOta();
        getLifecycle().addObserver(lswOta);
        String pathUrl = updateBean.getVersionAddress();
        // An earlier download of the same URL is reused instead of being fetched again.
        DownloadEntity downloadEntity = Aria.download(this).getFirstDownloadEntity(pathUrl);
        if (downloadEntity == null) {
            // The file name keeps one character before the last dot plus the extension, so
            // ".../fw2.zip" becomes "<millis>OTA2.zip". A URL with no dot makes the substring
            // start at -2, which throws.
            File apkFile = FileUtils.getFilePath(this, "yd",
                    System.currentTimeMillis() + "OTA" + pathUrl.substring(pathUrl.lastIndexOf(".") - 1));
            // fileUri must be set here, because onUploadClicked reads it when the DFU path is
            // taken.
            fileUri = FileUtils.getUri(this, apkFile.getAbsolutePath());
            Aria.download(this)
                    .load(updateBean.getVersionAddress())
                    .setFilePath(apkFile.getAbsolutePath())
                    .create();
        } else {
            fileUri = FileUtils.getUri(this, downloadEntity.getFilePath());
            // State 1 flashes the existing file directly. Any other state resumes the stored task
            // by id, and its completion then arrives in taskComplete.
            if (downloadEntity.getState() == 1) {
                // OTA type 3 goes through the Nordic DFU service; every other type sends the file
                // bytes through ClientManager.
                if (updateBean.getOtaType() == 3) onUploadClicked();
                else
                    clientManager.startOta(FileUtils.readFileToByteArray(downloadEntity.getFilePath()), downloadEntity.getFilePath(), lswOta, new onElectricListener() {
                        @Override
                        public void onElectricLow() {
                            // For update type 2, the device is disconnected before the low battery
                            // dialog sends the user to the main screen.
                            if (updateBean.getUpdateType() == 2) clientManager.disconnect(updateBean.getDeviceMac());
                            affirmDialog.show();
                        }
                    });
            } else {
                Aria.download(this).load(downloadEntity.getId()).resume();
            }
        }
    }

    /**
     * 下载成功
     *
     * @param task 下载任务
     */
    @Download.onTaskComplete
    protected void taskComplete(DownloadTask task) {
        // Follows the same branch as the reuse case in loadOTA, but with the freshly downloaded
        // path. It relies on the lswOta and fileUri set by the loadOTA call that created the task.
        if (updateBean.getOtaType() == 3) onUploadClicked();
        else clientManager.startOta(FileUtils.readFileToByteArray(task.getFilePath()), task.getFilePath(), lswOta, () -> {
            if (updateBean.getUpdateType() == 2) clientManager.disconnect(updateBean.getDeviceMac());
            affirmDialog.show();
        });
    }

    /**
     * 下载中
     *
     * @param task
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
    }

    /**
     * 下载失败
     *
     * @param task 任务条目
     */
    @Download.onTaskFail()
    protected void onTaskFail(DownloadTask task) {
        // Returns the button to idle so that a tap can retry loadOTA.
        tv_update.setBackgroundResource(R.drawable.shape15_blue_42);
        tv_update.setTextColor(-1);
        tv_update.setText("更新固件");
        ToastUtils.show("更新失败，请检查手机文件存储权限跟网络情况");
    }

    @Override
    public void infoCallBack(EquipmentBlueBean equipmentBlueBean) {
        // Status 6 carries progress from the ClientManager OTA path; status 4 reports a connection
        // change.
        switch (equipmentBlueBean.getStatusType()) {
            case 6:
                updateUi(equipmentBlueBean.isBlueStop(), equipmentBlueBean.getProgress());
                break;
            case 4:
                // A drop during an update resets the screen unless toast is false. updateUi sets
                // it false once the update has finished, so the deliberate disconnect after
                // success is not reported as a failure.
                if (tv_update != null && !equipmentBlueBean.isBlueStatus() && tv_update.getText().equals("更新中...") && toast) {
                    tv_update.setBackgroundResource(R.drawable.shape15_blue_42);
                    tv_update.setTextColor(-1);
                    tv_update.setText("更新固件");
                    superCircleView.setSelect(0);
                    tv_progress.setText("0");
                    clientManager.removeUpdate();
                    ToastUtils.show("更新失败，蓝牙已断开");
                }
                break;
        }
    }

    /**
     * Cleared in updateUi on success to mute the disconnect-failure branch in infoCallBack.
     */
    private boolean toast = true;
    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // The DFU percent uses the same 0 to 100 scale as the Bluetooth progress.
            updateUi(false, percent);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            updateUi(true, 100);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            // Resets the button, arc and progress text to idle; the DFU service is not started
            // again here.
            tv_update.setBackgroundResource(R.drawable.shape15_blue_42);
            tv_update.setTextColor(-1);
            tv_update.setText("更新固件");
            ToastUtils.show("更新失败，请检查手机文件存储权限跟蓝牙状态!");
            superCircleView.setSelect(0);
            tv_progress.setText("0");
        }

        @Override
        public void onDeviceConnecting(String deviceAddress) {
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
        }
    };

    /**
     * 更新进度
     */
    public void updateUi(boolean finished, int progress) {
        // On success, it disconnects and asks ClientManager for fresh equipment info. After a 4000
        // ms delay it shows the final state, returns 903 and closes.
        if (finished) {
            toast = false;
            clientManager.disconnect(clientManager.mac);//断开蓝牙
            clientManager.getEquipmentBlueBean(clientManager.equipmentId, "");
            tv_update.postDelayed(() -> {
                tv_update.setText("当前固件已经升级至最新版本");
                superCircleView.setSelect(360);
                tv_progress.setText(String.format("%s", "100"));
                tv_now_version.setText(String.format("当前版本：%s", updateBean.getVersion()));
                ToastUtils.show("固件更新成功");
                setResult(903);
                finish();
            }, 4000);
        } else {
            // Repeated values are skipped. The arc takes degrees, so progress 50 becomes 180 and
            // 100 becomes 360.
            if (!tv_progress.getText().equals(String.valueOf(progress))) {
                tv_progress.setText(String.valueOf(progress));
                superCircleView.setSelect((int) (progress * 3.6));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume so that Bluetooth events reach infoCallBack; onDestroy
        // removes it.
        clientManager.setBlueInfoCallBack(this);
    }

    @Override
    protected void PermissionResult(int permission, boolean Success) {
        super.PermissionResult(permission, Success);
        // Only the storage permission is checked, and only update type 2 starts loading
        // automatically; other types wait for a tap.
        if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (updateBean != null && updateBean.getUpdateType() == 2) {
                loadOTA();
            }
        }
    }

    /**
     * The loader id that restartLoader uses in onUploadClicked.
     */
    private static final int SELECT_FILE_REQ = 1;
    private static final String EXTRA_URI = "uri";

    private LSWOta lswOta;
    private Uri fileUri;

    public void onUploadClicked() {
        final Uri uri = fileUri;

        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_URI, uri);
        // restartLoader drops any earlier loader with the same id, so each call queries fileUri
        // again.
        getLoaderManager().restartLoader(SELECT_FILE_REQ, args, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                final Uri uri = args.getParcelable(EXTRA_URI);
                return new CursorLoader(EquipmentUpdateActivity.this, uri, null, null, null, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // Only the first row is read. The DATA column may be absent, which leaves filePath
                // null for setZip.
                if (data != null && data.moveToNext()) {
                    final int colDataPath = data.getColumnIndex(MediaStore.MediaColumns.DATA);
                    String filePath = null;
                    if (colDataPath != -1)
                        filePath = data.getString(colDataPath);

                    // A DFU that is already running, or a missing device MAC, ends the attempt
                    // silently and leaves the button busy.
                    if (Utils.isServiceRunning(DfuService.class, EquipmentUpdateActivity.this)) {
                        return;
                    }
                    String str_mac = clientManager.mac;
                    if (TextUtils.isEmpty(str_mac)) return;
                    // Packet receipt notifications are enabled only below Android M, every 12
                    // packets, with a 400 ms wait before each data object.
                    final DfuServiceInitiator starter = new DfuServiceInitiator(str_mac)
                            .setDeviceName("")
                            .setKeepBond(false)
                            .setForeground(false)
                            .setForceDfu(false)
                            .setPacketsReceiptNotificationsEnabled(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                            .setPacketsReceiptNotificationsValue(12)
                            .setPrepareDataObjectDelay(400L)
                            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
                    // setZip receives both the content uri and the resolved path, when one was
                    // found.
                    starter.setZip(fileUri, filePath);
                    starter.start(EquipmentUpdateActivity.this, DfuService.class);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases everything registered in initUi and onResume, and dismisses the dialog if it is
        // showing.
        Aria.download(this).unRegister();
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);
        if (affirmDialog != null && affirmDialog.isShowing()) affirmDialog.dismiss();
        ClientManager.getInstance().removeBlueInfoReceive(this);
        super.onDestroy();
    }

    /**
     * Called when startOta reports low battery. It has a single method, so it can be passed as a
     * lambda, as taskComplete does.
     */
    public interface onElectricListener {
        void onElectricLow();
    }

}
