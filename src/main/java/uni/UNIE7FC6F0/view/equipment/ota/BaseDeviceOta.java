/*
 * Base for BLE firmware-update routines that a subclass completes by parsing the firmware bytes
 * and handling device notifications. onCrete must run first: it stores the listener and device
 * bean, takes the bean's MTU, passes the firmware to onFileData, and then subscribes to the OTA
 * notify characteristic if the device has one. Subclasses then drive the transfer through write,
 * writeNoRsp and read, which all target the bean's OTA service and report only successful results.
 * resetUpdate, also run on lifecycle destroy, marks the update finished and drops the
 * subscription.
 */
package uni.UNIE7FC6F0.view.equipment.ota;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.lorlerel.interfaces.EquipmentBlueBean;

import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.util.UUID;

import uni.UNIE7FC6F0.utils.LogUtils;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.equipment.protocol.DeviceConvert;

/**
 * 描述 OTA 基类
 */
abstract class BaseDeviceOta implements LifecycleObserver {
    private String TAG = "BaseDeviceOta";
    /**
     * 23 is the BLE default ATT MTU; onCrete replaces it with the bean's value, so subclasses can
     * size packets from it.
     */
    protected int mtu = 23;
    /**
     * Receives progress from writeNoRsp, so onCrete must have set it before any writeNoRsp
     * succeeds.
     */
    public BaseDeviceOtaListener listener;
    /**
     * While null, write, writeNoRsp, read and the unsubscribe in resetUpdate do nothing.
     */
    private EquipmentBlueBean equipmentBlueBean;
    protected boolean isFinish = false;

    /**
     * Called only when a packet write reports status 0; a failed write calls nothing, which stops
     * any chain driven from this callback.
     */
    interface writeOtaListener {
        void onSuccess();
    }

    interface readListener {
        void onSuccess(byte[] var);
    }

    interface writeListener {
        void onSuccess();
    }

    /**
     * @param equipmentBlueBean 设备对象封装类
     * @param fileName          固件资源文件
     * @param listener          OTA 升级监听器类
     */
    public void onCrete(EquipmentBlueBean equipmentBlueBean, byte[] fileName, BaseDeviceOtaListener listener) {
        this.listener = listener;
        this.equipmentBlueBean = equipmentBlueBean;
        // With a null bean only the listener is stored: no MTU, no file parsing, no subscription.
        if (equipmentBlueBean != null) {
            // Set before onFileData so a subclass that splits the file already sees the device's
            // MTU.
            mtu = equipmentBlueBean.getMtu();
            onFileData(fileName);

            if (equipmentBlueBean.getOTANotify() != null) {
                ClientManager.getInstance().getClient().notify(equipmentBlueBean.getMac(), equipmentBlueBean.getOTAService(), equipmentBlueBean.getOTANotify(), new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID characteristic, byte[] value) {
                        // Null payloads are dropped here, so subclasses always get a non-null
                        // array.
                        if (value != null) {
                            onBluetoothNotify(service, characteristic, value);
                        }
                    }

                    @Override
                    public void onResponse(int code) {

                    }
                });
            }

        }
    }

    /**
     * 描述 通知接收数据实现
     *
     * @param service        服务UUID
     * @param characteristic 特征 UUID
     * @param value          接收 数据（byte数组）
     */
    protected abstract void onBluetoothNotify(UUID service, UUID characteristic, byte[] value);

    /**
     * 描述 固件资源文件
     *
     * @param fileName 固件资源文件
     */
    abstract void onFileData(byte[] fileName);

    /**
     * 描述 OTA 升级中
     *
     * @param cmdData  指令数据
     * @param isNotify 是否写入Notify特征
     */
    public void write(byte[] cmdData, boolean isNotify, final BaseDeviceOta.writeListener listener) {
        if (equipmentBlueBean != null) {
            UUID characterUUID = equipmentBlueBean.getOTACharacter();
            // Asking for the notify characteristic falls back to the plain OTA characteristic when
            // the device has none.
            if (isNotify && equipmentBlueBean.getOTANotify() != null) {
                characterUUID = equipmentBlueBean.getOTANotify();
            }
            // The lambda needs an effectively final copy for its log line.
            UUID finalCharacterUUID = characterUUID;
            ClientManager.getInstance().getClient().write(equipmentBlueBean.getMac()
                    , equipmentBlueBean.getOTAService()
                    , characterUUID, cmdData, status -> {
                        StringBuilder logStr = new StringBuilder();
                        // Status 0 is success; on failure the caller's listener is not called and
                        // the outcome is only logged.
                        if (status == 0) {
                            listener.onSuccess();
                            logStr.append("OTA 成功\t");
                        } else {
                            logStr.append("OTA 失败\t");
                        }
                        logStr.append("mtu:").append(mtu).append("\t").append(DeviceConvert.bytesToHexString(cmdData)).append("\t").append("地址:").append(equipmentBlueBean.getMac())
                                .append("\t").append("服务:").append(equipmentBlueBean.getOTAService().toString())
                                .append("\t").append("特征:").append(finalCharacterUUID.toString());
                        LogUtils.LogE(TAG, logStr.toString());
                    });
        }
    }

    /**
     * 描述 OTA 升级中 无应答
     *
     * @param cmdData 指令数据
     * @param mSize   数据包总数
     * @param mIndex  当前数据包序号
     */
    public void writeNoRsp(byte[] cmdData, final int mSize, final int mIndex, final BaseDeviceOta.writeOtaListener listener) {
        if (equipmentBlueBean != null) {
            ClientManager.getInstance().getClient().write(equipmentBlueBean.getMac(), equipmentBlueBean.getOTAService(), equipmentBlueBean.getOTACharacter(), cmdData, status -> {
                if (status == 0) {
                    // this.listener is the OTA listener, unlike the parameter. Example: mIndex 4
                    // of mSize 10 gives floor(5 / 10 * 100) = 50, and the last packet (mIndex 9)
                    // gives 100. An mSize of 0 makes the quotient infinite, which the int cast
                    // clamps to Integer.MAX_VALUE.
                    this.listener.onOtaProgress((int) Math.floor((mIndex + 1) * 1.0 / mSize * 100));
                    listener.onSuccess();
                    LogUtils.LogE(TAG, "writeNoRsp：" + mSize + "==" + (mIndex + 1) + "==" + DeviceConvert.bytesToHexString(cmdData));
                }
            });
        }
    }

    /**
     * 描述 读取 设备数据
     *
     * @param listener 读取结果监听
     */
    public void read(final BaseDeviceOta.readListener listener) {
        if (equipmentBlueBean != null) {
            ClientManager.getInstance().getClient().read(equipmentBlueBean.getMac()
                    , equipmentBlueBean.getOTAService()
                    , equipmentBlueBean.getOTACharacter(),
                    (code, data) -> {
                        // Nothing is reported on a failed read or when no listener is given.
                        if (code == Code.REQUEST_SUCCESS) {
                            if (listener != null) {
                                listener.onSuccess(data);
                                LogUtils.LogE(TAG, "read： 成功" + DeviceConvert.bytesToHexString(data));
                            }
                        }
                    });
        }
    }

    /**
     * 描述 重置 和 取消Notify
     */
    public void resetUpdate() {
        // Set before the null check, so the update counts as finished even without a device.
        isFinish = true;
        if (equipmentBlueBean != null && equipmentBlueBean.getOTANotify() != null) {
            ClientManager.getInstance().getClient().unnotify(equipmentBlueBean.getMac(),
                    equipmentBlueBean.getOTAService(),
                    equipmentBlueBean.getOTANotify(), code -> {

                    });
        }
    }

    /**
     * Runs only if this object was added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        resetUpdate();
    }

}
