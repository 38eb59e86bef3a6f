/*
 * Drives Bluetooth LE fitness equipment and a heart-rate strap through one BluetoothClient taken
 * from ClientDataUtil, which also holds device beans, the info callback and the command builders.
 * connectNotifyData and connectHeart connect, resolve service and characteristic UUIDs into the
 * device's EquipmentBlueBean and subscribe mNotifyRsp. mNotifyRsp parses incoming packets into the
 * shared deviceTrainBO and hands it to the BluetoothCallBack. Outgoing commands either go out at
 * once through setCmd or wait in the cmds queue, which the writeRun loop drains every 300 ms and
 * refills with polling commands. Firmware updates run through startOta and startOTA, which pick a
 * packet scheme by OTA type and report progress as status type 6. unNotifyAll, unNotifyHeart and
 * removeUpdate stop the loops and subscriptions.
 */
package uni.UNIE7FC6F0.view.equipment.protocol;

import android.Manifest;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.lorlerel.bean.TrainRecordsBean;
import cn.lorlerel.interfaces.BluetoothCallBack;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.EquipmentBlueBean;

import com.hjq.toast.ToastUtils;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.beacon.BeaconParser;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.yd.lorlerel.utils.CRC16;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.bean.BluetoothBean;
import uni.UNIE7FC6F0.bean.EquipmentConnectBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.utils.LogUtils;
import uni.UNIE7FC6F0.view.equipment.EquipmentUpdateActivity;
import uni.UNIE7FC6F0.view.equipment.ota.BaseDeviceOtaListener;
import uni.UNIE7FC6F0.view.equipment.ota.LSWOta;

/**
 * Implements ClientDataUtil.CmdCallBack, so ClientDataUtil can hand a command back through setCMD,
 * which writes it at once via setCmd.
 */
public class ClientManager implements ClientDataUtil.CmdCallBack {

    public final String[] bluetoothPermissions = {Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION};

    /*发送数据集合*/
    private final Queue<byte[]> cmds = new LinkedList<>();

    /**
     * MAC and type id of the main device and of the strap. Callbacks and loops read these fields
     * when they run rather than capturing them, so reassigning them in connectNotifyData,
     * connectEquipment or startOTA redirects every later write.
     */
    public String mac = "";
    public String heartMac = "";
    public String heartEquipmentId = "";
    public String equipmentId = "";
    /**
     * Set true by both connect paths and false by unNotifyAll; volatile, so a read on another
     * thread sees the latest value.
     */
    public volatile boolean startHeart = false;
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static ClientManager clientManager;

    /**
     * Scratch buffer for one OTA packet: 20 bytes by default, reallocated to 18 by startOTA for
     * type 2. Static, so every instance shares it.
     */
    private static ByteBuffer sendBuffer = ByteBuffer.allocate(20);

    /**
     * writeRun, heartWriteRun, upDateRun and the delayed gun commands all post to this Handler, so
     * they run one at a time on its thread, and removeCallbacksAndMessages(null) in unNotifyAll
     * cancels every one of them.
     */
    private final Handler handler = new Handler();

    /**
     * Polling loop for the main device, started by startWrite. Each tick sends one queued command,
     * or one produced by writeCmd when the queue is empty, then reschedules itself 300 ms later.
     * The write result arrives asynchronously, so the reCount test at the end sees the results of
     * earlier ticks: once four writes in a row have failed and reCount reaches 4, the loop stops
     * reposting.
     */
    private final Runnable writeRun = new Runnable() {

        @Override
        public void run() {
            // The bean is fetched on every tick, so changes to equipmentId or mac take effect on
            // the next write.
            EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
            // writeCmd may add a command to cmds before returning its own, and the returned one is
            // appended after it. For type 10 the queue becomes [writeSkip, readSkipElectric], so
            // writeSkip goes out on this tick and the battery read 300 ms later.
            if (cmds.size() == 0) {
                byte[] cmd = writeCmd(equipmentBlueBean);
                if (cmd != null && cmd.length > 0) {
                    cmds.add(cmd);
                }
            }
            // A command polled while the bean has no service UUID is dropped, not requeued; the
            // loop still reschedules.
            byte[] poolCmd = cmds.poll();
            if (poolCmd != null && poolCmd.length > 0 && equipmentBlueBean.getServiceUUID() != null) {
                mClient.write(mac
                        , equipmentBlueBean.getServiceUUID()
                        , equipmentBlueBean.getWriteCharacterUUID()
                        , poolCmd, (code) -> {
                            LogUtils.LogE("writeRunWriteRun", ByteUtils.byteToString(poolCmd) + "==" + equipmentBlueBean.getServiceUUID() + "==" + equipmentBlueBean.getWriteCharacterUUID());
                            // A success clears reConnect, so writeCmd switches from connect or
                            // start commands to ordinary polling commands; each failure sets it
                            // again, so the next refill sends the connect command anew.
                            if (code == Code.REQUEST_SUCCESS) {
                                reConnect = false;
                                reCount = 0;
                            } else {
                                reCount++;
                                reConnect = true;
                            }
                        });
            }
            // removeCallbacks here only clears pending posts; this run simply does not repost.
            // Only a later startWrite posts the loop again.
            if (reCount > 3) {
                handler.removeCallbacks(writeRun);
            } else {
                handler.postDelayed(writeRun, 300);
            }
        }
    };

    /**
     * Keep-alive repeated every 20 seconds, started from connectNotifyData when the profile
     * exposes the matching characteristic. It reposts itself before writing, so a failed write
     * does not end the cycle; only unNotifyHeart or unNotifyAll cancel it. The frame goes to the
     * main device's mac, although heartMac is what gets logged.
     */
    private final Runnable heartWriteRun = new Runnable() {
        @Override
        public void run() {
            String string = DeviceConvert.intToHexString(0xAA) +
                    DeviceConvert.intToHexString(0x01) +
                    DeviceConvert.intToHexString(0x00) +
                    DeviceConvert.intToHexString(0x01) +
                    DeviceConvert.intToHexString(0x55);

            byte[] dataBytes = ByteUtils.stringToBytes(string);
            handler.postDelayed(heartWriteRun, 20000);
            LogUtils.LogD("writeRunHeart", heartMac);

            // Service and characteristic UUIDs are fixed here rather than read from the bean.
            mClient.write(mac, UUID.fromString("59554c55-8000-6666-8888-4d4552414348"),
                    UUID.fromString("59554c55-0000-6666-8888-4d4552414348"), dataBytes, writeResponse);
        }
    };
    /**
     * Shared notification handler for the main device and the strap. It tells them apart by
     * characteristic and service UUID, not by MAC, and parses nothing until a DeviceTrainBO
     * exists, which both connect paths create.
     */
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            LogUtils.LogD("mNotifyRsp1", service.toString() + "=" + character.toString() + "==" +
                    ByteUtils.byteToString(value) + "===" + heartMac);

            String serviceUUID = service.toString();
            String characterUUID = character.toString();
            if (deviceTrainBO == null) {
                return;
            }
            BeaconParser parser = new BeaconParser(value);

            int type = -1;
            // Heart-rate packets take their own path and skip the four-byte minimum below, since a
            // strap reading can be shorter than that.
            if (characterUUID.equals("00002a37-0000-1000-8000-00805f9b34fb")) {
                heartData(parser);
            } else {
                // Other packets shorter than four bytes are dropped without any report.
                if (value.length < 4) {
                    return;
                }
                // Maps the service to a parser. An unknown service leaves type at -1, so no parser
                // runs, but the current record is still reported below.
                switch (serviceUUID) {
                    case "59554c55-8000-6666-8888-4d4552414348":
                        type = 0;
                        break;
                    case "0000fff0-0000-1000-8000-00805f9b34fb":
                        type = 1;
                        break;
                    case "49535343-fe7d-4ae5-8fa9-9fafd205e455":
                        type = 2;
                        break;
                    case "00001826-0000-1000-8000-00805f9b34fb":
                        type = 3;
                        break;
                }
                switch (type) {
                    // mrk
                    case 0:
                        dataUtil.mrkProtocol(deviceTrainBO, value);
                        // For equipment id 27 speed is derived per minute from count and device
                        // time: 50 counts over 120 seconds gives (int)(50 / 120.0 * 60) = 25.
                        if (equipmentId.equals("27")) {
                            if (deviceTrainBO.getCount() > 0 && deviceTrainBO.getDeviceTime() > 0) {
                                int speed = (int) (deviceTrainBO.getCount() * 1.0 / deviceTrainBO.getDeviceTime() * 60);
                                deviceTrainBO.setSpeed(speed);
                            }
                        }
                        break;
                    case 1:
                    case 2:
                        // Equipment id 10 on either of these two services uses the skipping
                        // layout; every other id goes to the generic parser.
                        if (equipmentId.equals("10")) {
                            skipping(parser, value.length);
                        } else {
                            dataUtil.getFFF0(parser, deviceTrainBO, equipmentId, value.length);
                        }
                        break;
                    case 3:
                        dataUtil.get1826(parser, deviceTrainBO, equipmentId, getEquipName(mac));
                        break;

                }
            }

            if (bluetoothCallBack == null) {
                return;
            }
            // The record is sent only once it carries a device time or a heart rate, except for
            // ids 10 and 9, which are reported on every packet.
            if (deviceTrainBO.getDeviceTime() > 0 || deviceTrainBO.getRate() > 0
                    || equipmentId.equals("10") || equipmentId.equals("9")) {
                deviceTrainBO.setStatus(deviceTrainBO.getStatus());
                bluetoothCallBack.onReceiveTrainRecords(deviceTrainBO);
            }
            LogUtils.LogD("mNotifyRsp0", deviceTrainBO + "");
        }

        @Override
        public void onResponse(int code) {
            LogUtils.LogE("onResponse", code + "==");

        }
    };

    /**
     * Log-only completion for writes whose result needs no follow-up.
     */
    private final BleWriteResponse writeResponse = code -> LogUtils.LogD("writeRun44", code + "==");

    /**
     * Starts true so the first writeCmd refill sends the connect or start command; writeRun
     * updates it from each write result and connectNotifyData sets it again.
     */
    public boolean reConnect = true;
    /**
     * Count of consecutive failed writeRun writes; reset by any success and by connectNotifyData,
     * but not by startWrite.
     */
    private int reCount = 0;
    /**
     * Completion for every setCmd write: reports status type 2 through the info callback whatever
     * the result code, and does nothing when no info callback is registered.
     */
    private final BleWriteResponse clearBleWriteResponse = code -> {
        if (this.dataUtil.bluetoothInfoCallBack != null) {
            EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
            equipmentBlueBean.setStatusType(2);
            this.dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
        }
    };

    /**
     * Stop flag for the OTA loops: upDateRun and otaFormat return once it is true. startOTA clears
     * it; the final packet, removeUpdate() and a low battery in startOta set it.
     */
    boolean removeUpdate = false;

    /**
     * Registered for both the main device and the strap; the MAC of the event decides which id and
     * branch apply. Status type 4 and the connected flag go to the info callback on every change.
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            LogUtils.LogE("onConnectStatusChanged", mac + "==" + heartMac +
                    "==" + status);
            // Strap events use heartEquipmentId and main-device events use equipmentId, and the
            // bean is looked up with the event's own MAC.
            EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(mac.equals(heartMac) ? heartEquipmentId :
                    equipmentId, mac);
            equipmentBlueBean.setStatusType(4);
            if (mac.equals(heartMac)) {
                // 心率带
                if (status != Constants.STATUS_CONNECTED) {
                    // A strap disconnect zeroes the stored rate, so the next report carries rate 0
                    // rather than the last reading.
                    if (deviceTrainBO != null) {
                        deviceTrainBO.setRate(0);
                    }
                }
            } else {
                // Reconnecting the main device resets dataUtil's status bean to -1 and announces
                // the connection on the EventBus.
                if (status == Constants.STATUS_CONNECTED) {
                    dataUtil.statusBean.setStatus(-1);
                    EventBus.getDefault().post(new EquipmentConnectBean(true));
                }
            }
            equipmentBlueBean.setEquipmentType(mac.equals(heartMac) ? heartEquipmentId :
                    equipmentId);
            equipmentBlueBean.setBlueStatus(status == Constants.STATUS_CONNECTED);
            if (dataUtil.bluetoothInfoCallBack != null) {
                dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
            }
        }
    };

    /**
     * Index of the next OTA packet for upDateRun and sendData; reset to 0 by startOTA and advanced
     * only after a successful write.
     */
    private short position = 0;

    /**
     * Sends one OTA packet per run and schedules the next only from the write callback, so one
     * packet is in flight at a time and a failed write schedules nothing further. It shares cmds
     * with writeRun, so anything already queued there is written to the OTA characteristic first.
     */
    private final Runnable upDateRun = new Runnable() {
        @Override
        public void run() {
            if (removeUpdate) {
                handler.removeCallbacks(upDateRun);
                return;
            }
            // With an empty queue sendData builds the packet for the current position, or the end
            // packet once all data has gone.
            if (cmds.size() == 0) {
                cmds.add(sendData());
            }

            byte[] cmdPoll = cmds.poll();
            if (cmdPoll == null || cmdPoll.length <= 0) {
                return;
            }

            EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
            mClient.write(mac,
                    equipmentBlueBean.getOTAService(),
                    equipmentBlueBean.getOTACharacter(),
                    cmdPoll, (code) -> {
                        if (code == Code.REQUEST_SUCCESS) {
                            // progress is the index of the last full or partial chunk. For
                            // fileLength 40 and otaSize 16 it is 2 and 40 % 16 is 8, so positions
                            // 0, 1 and 2 are data and the packet at position 3 is the end packet,
                            // whose success takes the else branch. For fileLength 32 the remainder
                            // is 0, so position 2 already ends.
                            int progress = fileLength / otaSize;
                            Log.e("upDateRunupDateRun", "OTA总长度：" + progress + "当前长度:progress" + (position + 1) + "  " + ByteUtils.byteToString(cmdPoll));
                            if (position <= progress && !(position == progress && fileLength % otaSize == 0)) {
                                equipmentBlueBean.setStatusType(6);
                                equipmentBlueBean.setBlueStop(false);
                                // Percentage uses the index of the packet just sent: for a 40-byte
                                // file positions 0, 1 and 2 report 0, 50 and 100.
                                equipmentBlueBean.setProgress((int) (position * 1.0 / (fileLength / otaSize) * 100));
                                if (dataUtil.bluetoothInfoCallBack != null) {
                                    dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
                                }
                                handler.post(upDateRun);
                            } else {
                                equipmentBlueBean.setStatusType(6);
                                equipmentBlueBean.setBlueStop(true);
                                equipmentBlueBean.setProgress(100);
                                if (dataUtil.bluetoothInfoCallBack != null) {
                                    dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
                                }
                                // Setting the flag and not reposting ends the loop; the bean's
                                // revision and model fields are blanked.
                                removeUpdate = true;
                                equipmentBlueBean.setSoftwareRevision("");
                                equipmentBlueBean.setModelNumber("");
                            }
                            // position moves only on success, so sendData rebuilds the same index
                            // until a write succeeds.
                            position++;
                        }
                    });
        }
    };

    /**
     * One firmware chunk, padded with 0xFF: 16 bytes normally and 256 for OTA type 4. Static like
     * sendBuffer.
     */
    private static ByteBuffer fileBuffer = ByteBuffer.allocate(16);
    /**
     * Chunk length for sendData; startOTA sets it to 16 at the start of every run.
     */
    private int otaSize = 16;
    private int fileLength = 0;
    private byte[] otaBytes;
    /**
     * OTA scheme of the current run; sendData and endOTA pick their packet format by it.
     */
    private int otaType = -1;

    /**
     * Type 5 state: a block-erase phase driven by notifications, followed by the chunked write
     * phase in otaFormat.
     */
    private long dataClearTotalSize = 0;
    /**
     * Chunk size for type 5 data packets; overwritten with the last chunk's real length before
     * that chunk is sent.
     */
    private int dataWriteLength = 116;
    private ArrayList<byte[]> writeByteArrayList = new ArrayList<>();
    private int dataWriteTotalSize = 0;
    /**
     * Device address read from the first type 5 notification; the erase phase steps a copy of it
     * in 4096-byte blocks, and otaFormat advances it by each chunk written.
     */
    private int firstPosition = 0;
    private int dataClearLastPosition = 0;
    /**
     * Erase command: three header bytes plus a four-byte address.
     */
    private final ByteBuffer dataClearBuffer = ByteBuffer.allocate(7);
    /**
     * Data command: three header bytes, a four-byte address, a two-byte length and up to 116 bytes
     * of firmware, 125 bytes in all.
     */
    private final ByteBuffer dataWriteBuffer = ByteBuffer.allocate(125);

    /**
     * The single training record that every parser updates and that is passed to the
     * BluetoothCallBack; created lazily on connect and replaced by resetReportDrill.
     */
    private TrainRecordsBean.DeviceTrainBO deviceTrainBO;
    private BluetoothCallBack bluetoothCallBack;

    private String fileName = "";
    private ClientDataUtil dataUtil;
    private boolean isDataClear = false;
    private int dataClearPosition = 0;
    private int dataWritePosition = 0;

    private BluetoothClient mClient;

    /**
     * dataUtil is null in a new object, so each instance builds its own ClientDataUtil and takes
     * its BluetoothClient from it; getInstance keeps one shared instance.
     */
    public ClientManager() {
        if (dataUtil == null) {
            dataUtil = new ClientDataUtil();
            mClient = dataUtil.getClient();
        }
    }

    /**
     * Default main-device connect: polling starts after connection and data notifications are
     * subscribed.
     */
    public void connectNotifyData(String mac, String equipmentId, BluetoothCallBack bluetoothCallBack) {
        connectNotifyData(mac, equipmentId, true, true, bluetoothCallBack);
    }

    // 链接心率带
    public void connectHeart(String mac, String equipmentId, BluetoothCallBack bluetoothCallBack) {
        // Passes isOpenHeart as true, so the strap is subscribed and its battery read once
        // connected.
        connectHeart(mac, equipmentId, bluetoothCallBack, true);
    }

    // 链接心率带
    public void connectHeart(String mac, String equipmentId, BluetoothCallBack bluetoothCallBack, boolean isOpenHeart) {
        // removeConnect is always true from this overload, so isOpenHeart alone decides whether
        // the strap is subscribed.
        connectHeart(mac, equipmentId, bluetoothCallBack, true, isOpenHeart);
    }

    // 链接心率带
    public void connectHeart(String mac, String equipmentId, BluetoothCallBack bluetoothCallBack, boolean removeConnect, boolean isOpenHeart) {
        // An empty MAC is ignored before any state changes. Otherwise the strap's MAC and id are
        // stored, a record is created if none exists, and the connection starts.
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        startHeart = true;
        this.heartMac = mac;
        this.heartEquipmentId = equipmentId;
        if (deviceTrainBO == null) {
            deviceTrainBO = new TrainRecordsBean.DeviceTrainBO();
        }
        this.bluetoothCallBack = bluetoothCallBack;

        mClient.registerConnectStatusListener(heartMac, mBleConnectStatusListener);
        // Subscription and battery read happen only when the connection succeeds and both flags
        // are true; heartConnectBack reports the result in every case, with blueStop true on
        // failure.
        mClient.connect(heartMac, getOptions(), (code, profile) -> {
            // 连接成功，可以去进行连接后的其他的一些任务了
            if (code == Code.REQUEST_SUCCESS && removeConnect && isOpenHeart) {
                mClient.notify(heartMac, UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"),
                        UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"), mNotifyRsp);
                heartReadData();
            }

            heartConnectBack(equipmentId, code != Code.REQUEST_SUCCESS);
        });
    }

    /**
     * Reads the strap's battery level once, stores the first byte as the record's electric value
     * and reports the record. Failed or empty reads are ignored. It needs deviceTrainBO to exist,
     * which connectHeart ensures before calling it.
     */
    public void heartReadData() {
        mClient.read(heartMac, UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb"), (code, data) -> {
                    if (code != Code.REQUEST_SUCCESS || data == null || data.length == 0) {
                        return;
                    }
                    BeaconParser parser = new BeaconParser(data);

                    int electricity = parser.readByte();
                    deviceTrainBO.setElectric(electricity);
                    if (bluetoothCallBack != null) {
                        bluetoothCallBack.onReceiveTrainRecords(deviceTrainBO);
                    }

                });
    }

    /**
     * Reports status type 5 for the strap; blueStop carries whether the connection failed.
     */
    public void heartConnectBack(String equipmentId, boolean heartConnectFailed) {
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, heartMac);
        equipmentBlueBean.setStatusType(5);
        equipmentBlueBean.setBlueStop(heartConnectFailed);
        if (dataUtil.bluetoothInfoCallBack != null) {
            dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
        }
    }

    /**
     * Resets the queue, retry count and reConnect so polling starts over with the connect command,
     * then connects. On success it resolves the service from the device's protocol and profile,
     * works out the write and notify characteristics, stores them on the bean and decides whether
     * to subscribe and poll. A failed connection only shows a toast; no status reaches the info
     * callback.
     */
    public void connectNotifyData(String mac, String equipmentId, boolean removeConnect, boolean isHeart, BluetoothCallBack blueTrainRecords) {
        bluetoothCallBack = blueTrainRecords;
        reConnect = true;
        this.mac = mac;
        this.cmds.clear();
        this.equipmentId = equipmentId;
        reCount = 0;
        // dataUtil's standby state is reset before each main-device connection.
        dataUtil.resetStandby();
        startHeart = true;
        if (deviceTrainBO == null) {
            deviceTrainBO = new TrainRecordsBean.DeviceTrainBO();
        }
        mClient.registerConnectStatusListener(mac, mBleConnectStatusListener);
        mClient.connect(mac, getOptions(), (code, profile) -> {
            // 连接成功，可以去进行连接后的其他的一些任务了
            if (code == Code.REQUEST_SUCCESS) {
                EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
                int communicationProtocol = equipmentBlueBean.getCommunicationProtocol();
                // With no matching service the method returns here: nothing is stored on the bean,
                // nothing is subscribed and no status is reported.
                UUID serviceUUID = dataUtil.getServiceUUID(communicationProtocol, profile);
                if (serviceUUID == null) {
                    return;
                }

                equipmentBlueBean.setServiceUUID(serviceUUID);

                UUID writeUUID = null;
                UUID notifyUUID = null;
                // For this service one characteristic serves for both write and notify, and
                // polling starts at once, whatever removeConnect is.
                boolean has = serviceUUID.toString().equalsIgnoreCase("49535343-fe7d-4ae5-8fa9-9fafd205e455");
                if (has) {
                    writeUUID = UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616");
                    startWrite();
                    notifyUUID = writeUUID;
                } else if (serviceUUID.toString().contains("1826")) {
                    switch (this.equipmentId) {
                        case "1":
                            notifyUUID = UUID.fromString("00002ad2-0000-1000-8000-00805f9b34fb");
                            break;
                        case "5":
                            notifyUUID = UUID.fromString("00002ad1-0000-1000-8000-00805f9b34fb");
                            break;
                        case "6":
                            notifyUUID = UUID.fromString("00002ace-0000-1000-8000-00805f9b34fb");
                            break;
                    }

                    UUID server = UUID.fromString("00002ada-0000-1000-8000-00805f9b34fb");
                    writeUUID = UUID.fromString("00002ad9-0000-1000-8000-00805f9b34fb");
                    mClient.notify(mac, serviceUUID, server, mNotifyRsp);
                    mClient.write(mac
                            , serviceUUID
                            , writeUUID, ByteUtils.stringToBytes("00"), status -> {
                                LogUtils.LogE("writeRunConnectNotifyData", "writeMap");
                                if (status == 0) {
                                    mClient.write(mac,
                                            UUID.fromString("00001826-0000-1000-8000-00805f9b34fb"),
                                            UUID.fromString("00002ad9-0000-1000-8000-00805f9b34fb"),
                                            ByteUtils.stringToBytes("07"), writeResponse);
                                }
                            });
                } else if (serviceUUID.toString().toLowerCase().contains("59554c55-8000-6666-8888-4d4552414348")) {
                    // Only a notify characteristic is set for this service; writeUUID stays null,
                    // so the polling block below is skipped and setCmd writes through this notify
                    // characteristic instead.
                    notifyUUID = UUID.fromString("59554c55-0001-6666-8888-4d4552414348");
                } else {
                    // The characteristics are scanned in order; because of the else-if chain a
                    // writable one is never taken as the notify characteristic, and when several
                    // match, the last one wins.
                    for (BleGattCharacter character : profile.getService(serviceUUID).getCharacters()) {
                        if ((character.getProperty() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            writeUUID = character.getUuid();
                        } else if ((character.getProperty() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                            writeUUID = character.getUuid();
                        } else if ((character.getProperty() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            notifyUUID = character.getUuid();
                        } else if ((character.getProperty() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                            notifyUUID = character.getUuid();
                        }
                    }
                }
                equipmentBlueBean.setWriteCharacterUUID(writeUUID);
                equipmentBlueBean.setNotifyCharacterUUID(notifyUUID);

                // isHeart only gates this subscription; with isHeart false nothing from the main
                // device's data characteristic is parsed.
                if (notifyUUID != null) {
                    if (isHeart) {
                        mClient.notify(mac, serviceUUID, notifyUUID, mNotifyRsp);
                    }
                }

                // Whatever service was chosen, a profile exposing this service and characteristic
                // gets the 20-second keep-alive, first run 100 ms later.
                BleGattService gattService = profile.getService(UUID.fromString("59554c55-8000-6666-8888-4d4552414348"));
                if (gattService != null) {
                    Collection<BleGattCharacter> characters = gattService.getCharacters();

                    for (BleGattCharacter character : characters) {
                        if (character.getUuid().toString().contains("59554c55-0000-6666-8888-4d4552414348")) {
                            handler.postDelayed(heartWriteRun, 100);
                            break;
                        }
                    }
                }

                // Polling starts only when a write characteristic exists, removeConnect is true
                // and the service is neither of the two handled above. Equipment id 9 instead gets
                // one connect command written directly, plus two more 300 ms later when its name
                // contains HI-; both are posted with the same delay, so they run in posting order.
                if (writeUUID != null) {
                    if (removeConnect && !has && !serviceUUID.toString().contains("1826")) {
                        if (this.equipmentId.equals("9")) {
                            setCmd(setGunConnect());
                            if (equipmentBlueBean.getEquipmentName().toUpperCase().contains("HI-")) {
                                handler.postDelayed(() -> setCmd(setGunControl()), 300);
                                handler.postDelayed(() -> setCmd(setGunDrag(1)), 300);
                            }
                        } else {
                            startWrite();
                        }
                    }
                }
                // Status type 1 is sent only here, after the UUIDs have been stored on the bean.
                if (dataUtil.bluetoothInfoCallBack != null) {
                    equipmentBlueBean.setStatusType(1);
                    equipmentBlueBean.setEquipmentType(mac.equals(heartMac) ? heartEquipmentId :
                            this.equipmentId);
                    dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
                }

                LogUtils.LogE("connectNotifyData", serviceUUID + "==" + writeUUID + "==" + notifyUUID + "===" + isHeart + "==" + mac);
            } else {
                ToastUtils.show("连接失败,请检查设备是否休眠或已被连接");
            }
        });
    }

    /**
     * Builds the refill command for writeRun from the bean's equipment type. Types other than 2,
     * 1, 5, 6 and 10 return null, so nothing is written and the loop just ticks. Some branches
     * also queue a command in cmds; since writeRun appends the returned one after it, the queued
     * one goes first.
     */
    private byte[] writeCmd(EquipmentBlueBean equipmentBlueBean) {
        String equipmentType = equipmentBlueBean.getEquipmentType();
        byte[] cmd = null;
        switch (equipmentType) {
            case "2":
                // Type 2 in reconnect mode returns the status command and also writes the start
                // command directly, bypassing the queue.
                if (reConnect) {
                    cmd = dataUtil.setStatus(false, equipmentId);
                    setCmd(dataUtil.writeStartTreadmill());
                } else {
                    cmd = dataUtil.writeTreadmill();
                }
                break;
            case "1":
            case "5":
            case "6":
                int communicationProtocol = equipmentBlueBean.getCommunicationProtocol();
                // Protocol 3, or protocol 5 on the 0000fff0 service, polls with a pair each round,
                // sport then status; other protocols send a connect command until a write succeeds
                // and a data request after that.
                if (communicationProtocol == 3 || (equipmentBlueBean.getServiceUUID().toString().equalsIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb") && communicationProtocol == 5)) {
                    cmds.add(getSport());
                    cmd = getStatus();
                } else {
                    if (reConnect) {
                        cmd = dataUtil.writeConnectSpinning();
                    } else {
                        cmd = dataUtil.getData();
                    }
                }
                LogUtils.LogE("writeRun33", ByteUtils.byteToString(cmd));
                break;
            case "10":
                cmds.add(dataUtil.writeSkip());
                cmd = dataUtil.readSkipElectric();
                break;

        }
        return cmd;
    }

    /**
     * Clearing first makes the speed command the next one writeRun sends, ahead of any pending
     * polling command; writeCmd refills the queue after it.
     */
    public void setSpeed(int level, int speed) {
        cmds.clear();
        cmds.add(dataUtil.setZJControl(level, speed));
    }

    /**
     * Called from mNotifyRsp with the parser at the start of a heart-rate packet; only the rate on
     * deviceTrainBO changes.
     */
    public void heartData(BeaconParser parser) {
        int heart = 0;
        int mark = parser.readByte();
        // Bit 0 of the flags byte clear means an 8-bit heart rate follows. When it is set, a
        // 16-bit value is read. The result is capped at 200.
        if ((mark & 0x01) == 0) {
            heart = parser.readByte();
        } else {
            heart = parser.readShort();
        }
        deviceTrainBO.setRate(Math.min(heart, 200));
    }

    /**
     * Parses the skipping rope's own packets: byte 0 is the declared length, byte 1 is skipped and
     * byte 2 selects the message. Model 131 makes the rope start and restarts polling, 3 is
     * real-time data and 2 is battery; other ids are ignored.
     */
    public void skipping(BeaconParser parser, int length) {
        int dataLength = parser.readByte();
        parser.readByte();
        int modelId = parser.readByte();
        switch (modelId) {
            case 131:
                setCmd(dataUtil.startSkipping());
                startWrite();
                break;
            case 3:
                // 设备上传的实时数据
                if (dataLength != length) {
                    // Real-time packets whose declared length differs from the received length are
                    // discarded.
                    return;
                }
                int count = parser.readShort();
                // Calories are new skips times a per-skip factor picked at random as 0.05 or 0.07.
                // A count below the stored one is taken as fresh, so the whole count is used:
                // stored 100 and new 120 give 20 × 0.05 = 1.0 or 20 × 0.07 = 1.4; stored 100 and
                // new 30 give 30 times the factor.
                float calorie = Math.random() > 0.5 ? 0.05f : 0.07f;
                float cal = 0;
                if (count < deviceTrainBO.getCount()) {
                    cal = count * calorie;
                } else {
                    cal = (count - deviceTrainBO.getCount()) * calorie;
                }
                int time = parser.readShort();
                // Energy, speed, time and count change only when time and count are both positive;
                // energy accumulates and speed is skips per minute, so 120 skips in 60 seconds
                // gives 120.
                if (time > 0 && count > 0) {
                    deviceTrainBO.setEnergy(deviceTrainBO.getEnergy() + cal);
                    deviceTrainBO.setSpeed(count * 1f / time * 60);
                    deviceTrainBO.setDeviceTime(time);
                    deviceTrainBO.setCount(count);
                }
                // The trailing byte is stored as the rope mode even when time or count is zero.
                int status = parser.readByte();
                deviceTrainBO.setSkippingModel(status);
                break;
            case 2:
                // 获取电量回调
                deviceTrainBO.setElectric(parser.readByte());
                break;
        }
    }

    /**
     * Sets resistance by protocol after clearing the queue: 4 queues a command through setBQDrag;
     * 2 writes directly, first one byte and then, only if that write returns 0, the resistance
     * command; any other protocol queues a command for writeRun.
     */
    public void setDrag(int drag, int displayModel) {
        cmds.clear();
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
        int communicationProtocol = equipmentBlueBean.getCommunicationProtocol();
        if (communicationProtocol == 4) {
            setBQDrag(drag);
        } else if (communicationProtocol == 2) {
            LogUtils.LogE("writeRunsetDrag", "setDrag");
            mClient.write(mac,
                    equipmentBlueBean.getServiceUUID(),
                    equipmentBlueBean.getWriteCharacterUUID(),
                    ByteUtils.stringToBytes("00"), status -> {
                        if (status == 0) {
                            mClient.write(mac,
                                    equipmentBlueBean.getServiceUUID(),
                                    equipmentBlueBean.getWriteCharacterUUID(),
                                    dataUtil.setHWControl(drag), writeResponse);
                        }
                    });
        } else {
            cmds.add(dataUtil.setZJSpinningControl(drag, displayModel));
        }
    }

    /**
     * Equipment id 5 gets one resistance builder and every other id the rowing one; the command
     * replaces whatever was queued.
     */
    public void setBQDrag(int drag) {
        cmds.clear();
        LogUtils.LogE("writeRun6", "setDrag");
        if (equipmentId.equals("5")) {
            cmds.add(dataUtil.setBQDrag(drag));
        } else {
            cmds.add(dataUtil.setBQResistanceRow(drag));
        }
    }

    /**
     * Writes a command at once, outside the queue and writeRun. Null commands and devices with no
     * stored service are ignored. For the 59554c55 service the notify characteristic is the
     * target, since connectNotifyData stores no write characteristic for it. Every completion goes
     * to clearBleWriteResponse.
     */
    public void setCmd(byte[] cmd) {
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
        if (cmd == null) {
            return;
        }
        if (equipmentBlueBean.getServiceUUID() == null) {
            return;
        }
        UUID writeUUID = equipmentBlueBean.getWriteCharacterUUID();
        if (equipmentBlueBean.getServiceUUID().toString().equals("59554c55-8000-6666-8888-4d4552414348")) {
            writeUUID = equipmentBlueBean.getNotifyCharacterUUID();
        }
        Log.e("writeRunsetCmd", DeviceConvert.bytesToHexString(cmd) + "==" + writeUUID + "==" +
                equipmentBlueBean.getServiceUUID());
        mClient.write(mac,
                equipmentBlueBean.getServiceUUID(),
                writeUUID, cmd, clearBleWriteResponse);
    }

    /**
     * These wrappers only build command bytes through ClientDataUtil; nothing is sent.
     */
    public byte[] getSport() {
        return dataUtil.writeZJSpinning();
    }

    public byte[] getStatus() {
        return dataUtil.writeZJStatus();
    }

    public byte[] setGunConnect() {
        return dataUtil.setGunConnect();
    }

    public byte[] setGunControl() {
        return dataUtil.setGunControl();
    }

    public byte[] setGunDrag(int drag) {
        return dataUtil.setGunDrag(drag);
    }

    /**
     * Restarts polling and resubscribes to the service and notify characteristic stored on the
     * bean.
     */
    public void startNotify() {
        startWrite();
        startNotifyData();
    }

    /**
     * Removing first keeps a single writeRun chain; the first tick runs 500 ms later. reCount is
     * left as it is, so after four failures one tick runs and the loop stops again unless reCount
     * was reset elsewhere.
     */
    public void startWrite() {
        handler.removeCallbacks(writeRun);
        handler.postDelayed(writeRun, 500);
    }

    public void startNotifyData() {
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
        mClient.notify(mac, equipmentBlueBean.getServiceUUID(), equipmentBlueBean.getNotifyCharacterUUID(),
                mNotifyRsp);
    }

    /**
     * Clears the main queue, then, if a strap MAC is known, stops its status callbacks and both
     * strap subscriptions; heartMac itself is kept. The keep-alive is cancelled in every case.
     */
    public void unNotifyHeart() {
        cmds.clear();
        if (!heartMac.isEmpty()) {
            mClient.unregisterConnectStatusListener(heartMac, mBleConnectStatusListener);
            mClient.unnotify(heartMac, UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"), status -> {

                    });
            mClient.unnotify(heartMac, UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb"), status -> {

                    });
        }
        handler.removeCallbacks(heartWriteRun);
    }

    /**
     * Stops an OTA run: sets the flag checked by upDateRun and otaFormat, drops any pending
     * upDateRun and unsubscribes the OTA notify characteristic when the bean has one. Writes
     * already issued still complete.
     */
    public void removeUpdate() {
        removeUpdate = true;
        handler.removeCallbacks(upDateRun);
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
        if (equipmentBlueBean.getOTAService() != null && equipmentBlueBean.getOTANotify() != null) {
            mClient.unnotify(mac,
                    equipmentBlueBean.getOTAService(),
                    equipmentBlueBean.getOTANotify(),
                    (code) -> {
                    });
        }
    }

    /*清除所有监听*/
    public void unNotifyAll() {
        // Tears down the main device. Once the data notification is removed, clearCMD(true) sends
        // the clear command and resets the record; without stored UUIDs that step is skipped.
        // removeCallbacksAndMessages(null) then cancels every loop and pending post on the
        // Handler, OTA and keep-alive included.
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
        UUID serviceUUID = equipmentBlueBean.getServiceUUID();
        UUID notifyCharacterUUID = equipmentBlueBean.getNotifyCharacterUUID();
        dataUtil.statusBean.setStatus(-1);
        startHeart = false;
        if (!mac.isEmpty()) {
            if (serviceUUID != null && notifyCharacterUUID != null) {
                mClient.unnotify(mac, serviceUUID, notifyCharacterUUID, code -> {
                    this.clearCMD(true);
                });
            }
            mClient.unregisterConnectStatusListener(mac, mBleConnectStatusListener);
        }
        dataUtil.setData(null);
        handler.removeCallbacksAndMessages(null);
    }

    public void removeBlueInfoReceive(BluetoothInfoCallBack bluetoothInfoCallBack) {
        // Each callback is cleared only when it is the one currently registered, so an older
        // registrant cannot clear a newer one.
        if (dataUtil.bluetoothInfoCallBack == bluetoothInfoCallBack) {
            dataUtil.bluetoothInfoCallBack = null;
        }
    }

    public void removeBlueTrainReceive(BluetoothCallBack bluetoothCallBack) {
        if (this.bluetoothCallBack == bluetoothCallBack) {
            this.bluetoothCallBack = null;
        }
    }

    /**
     * The two teardown calls run before the callbacks are dropped; the clear write inside
     * unNotifyAll completes later, and if the info callback is gone by then, clearBleWriteResponse
     * reports nothing.
     */
    public void removeAllReceive(BluetoothInfoCallBack bluetoothInfoCallBack, BluetoothCallBack bluetoothCallBack) {
        unNotifyAll();
        unNotifyHeart();
        removeBlueTrainReceive(bluetoothCallBack);
        removeBlueInfoReceive(bluetoothInfoCallBack);
    }

    /**
     * Starts a new record but carries over the skipping mode; every other field starts from a
     * fresh DeviceTrainBO.
     */
    public void resetReportDrill() {
        // 保留跳绳模式
        int skippingModel = deviceTrainBO.getSkippingModel();
        deviceTrainBO = new TrainRecordsBean.DeviceTrainBO();
        deviceTrainBO.setSkippingModel(skippingModel);
    }

    /**
     * Empties the queue without sending anything.
     */
    public void cmdPool() {
        cmds.clear();
    }

    public void clearCMD() {
        clearCMD(false);
    }

    /**
     * Drops queued commands, writes the clear command for the current device directly and starts a
     * new record; isOver is passed on to the builder.
     */
    public void clearCMD(boolean isOver) {
        cmdPool();
        byte[] cmd = dataUtil.setClearCMD(mac, equipmentId, isOver);
        setCmd(cmd);
        resetReportDrill();
    }

    /**
     * CmdCallBack hook: commands from ClientDataUtil go out at once through setCmd.
     */
    @Override
    public void setCMD(byte[] cmd) {
        setCmd(cmd);
    }

    /**
     * Writes the start or stop command directly; isStop picks which.
     */
    public void setStatus(boolean isStop) {
        byte[] cmd = dataUtil.setStatus(isStop, equipmentId);
        setCmd(cmd);
    }

    /**
     * The info callback is stored on dataUtil, together with this instance as its CmdCallBack.
     */
    public void setBlueInfoCallBack(BluetoothInfoCallBack infoCallBack) {
        dataUtil.setCallBack(infoCallBack, this);
    }

    public BleConnectOptions getOptions() {
        return dataUtil.getOptions();
    }

    public boolean isBluetoothClosed() {
        return !mClient.isBluetoothOpened();
    }

    public void openBluetooth() {
        mClient.openBluetooth();
    }

    /**
     * An empty MAC counts as not connected; otherwise the client's status code must equal 2.
     */
    public boolean isConnectStatus(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        int connectStatus = mClient.getConnectStatus(mac);
        return connectStatus == 2;
    }

    /**
     * Lazy singleton with double-checked creation, locking on ApiEngine.class.
     */
    public static ClientManager getInstance() {
        if (clientManager == null) {
            synchronized (ApiEngine.class) {
                if (clientManager == null) {
                    clientManager = new ClientManager();
                }
            }
        }
        return clientManager;
    }

    public void disconnect(String mac) {
        mClient.disconnect(mac);
    }

    public String hasConnect(List<EquipmentTypeBean.EquipInfoDTO> list) {
        return dataUtil.hasConnect(list);
    }

    public String getDeviceTypeName(String id) {
        return dataUtil.getDeviceTypeName(id);
    }

    public String hasConnect(String equipmentType) {
        return dataUtil.hasConnect(equipmentType);
    }

    public String getChallengeMac(List<String> macs) {
        return dataUtil.getChallengeMac(macs);
    }

    /*获取 OTA 数据包*/
    private byte[] sendData() {
        // Packet layout: two bytes of the position passed through CRC16.shortTransposition, then
        // 16 firmware bytes, then for type 1 a CRC over the first 18 bytes, 20 bytes in all. Type
        // 2 uses an 18-byte buffer, so it carries no CRC; type 4 returns the bare 256-byte chunk
        // without the index.
        int progress = fileLength / otaSize;
        if (position <= progress && !(position == progress && fileLength % otaSize == 0)) {
            fileBuffer.clear();
            sendBuffer.clear();
            sendBuffer.putShort(CRC16.shortTransposition(position));
            // The last chunk is shorter when the file is not a multiple of otaSize: for 40 bytes,
            // position 2 copies 40 % 16 = 8 bytes and fills the other 8 with 0xFF.
            int length = (position + 1) * otaSize > fileLength
                    ? (fileLength % otaSize) : otaSize;
            System.arraycopy(otaBytes, position * otaSize, fileBuffer.array(), 0, length);
            for (int i = 0; i < otaSize - length; i++) {
                fileBuffer.put(length + i, (byte) 0xFF);
            }
            if (otaType == 4) {
                return fileBuffer.array();
            }
            // fileBuffer's position is still 0, because the copy and the padding write by index,
            // so put copies all of its bytes after the index.
            sendBuffer.put(fileBuffer);
            if (otaType == 1) {
                sendBuffer.putShort(CRC16.GeneralCRCFun(sendBuffer, 18));
            }
            return sendBuffer.array();
        } else {
            // Past the last data packet, the end packet from endOTA is returned.
            return endOTA();
        }
    }

    // 开始ota
    public void startOta(byte[] ota, String fileName, LSWOta lswOta, EquipmentUpdateActivity.onElectricListener
            onElectricListener) {
        // Only skipping ropes, type 10 with stored service and notify UUIDs, get a battery check
        // before the update; every other case calls startOTA directly. For the rope the first
        // notification longer than four bytes decides: below 30 calls onElectricLow and stops,
        // otherwise the update starts, and the subscription is dropped either way. A service other
        // than the two handled leaves electric at 0 and so counts as low.
        this.fileName = fileName;
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
        if (equipmentBlueBean.getServiceUUID() != null &&
                equipmentBlueBean.getNotifyCharacterUUID() != null) {
            if (equipmentBlueBean.getEquipmentType().equals("10")) {
                mClient.notify(equipmentBlueBean.getMac(),
                        equipmentBlueBean.getServiceUUID(),
                        equipmentBlueBean.getNotifyCharacterUUID(), new BleNotifyResponse() {
                            @Override
                            public void onNotify(UUID service, UUID character, byte[] value) {
                                if (value.length > 4) {
                                    int electric = 0;
                                    if (service.toString().equals("0000fff0-0000-1000-8000-00805f9b34fb")) {
                                        electric = value[3] & 0xFF;
                                    } else if (service.toString().equals("59554c55-8000-6666-8888-4d4552414348")) {
                                        // A throwaway record is parsed so the battery value can be
                                        // read without touching deviceTrainBO.
                                        TrainRecordsBean.DeviceTrainBO deviceTrainBO = new TrainRecordsBean.DeviceTrainBO();
                                        dataUtil.mrkProtocol(deviceTrainBO, value);
                                        electric = deviceTrainBO.getElectric();
                                    }
                                    if (electric < 30) {
                                        onElectricListener.onElectricLow();
                                        removeUpdate();
                                    } else {
                                        startOTA(ota, equipmentBlueBean.getOtaType(), equipmentBlueBean.getMac(), lswOta);
                                    }
                                    mClient.unnotify(equipmentBlueBean.getMac(),
                                            equipmentBlueBean.getServiceUUID(),
                                            equipmentBlueBean.getNotifyCharacterUUID(), status -> {

                                            });
                                }
                            }

                            @Override
                            public void onResponse(int code) {

                            }
                        });

                // On the 0000fff0 service a battery read is requested so that the notification
                // above arrives; if the request itself fails, the update starts without the check.
                if (equipmentBlueBean.getServiceUUID().toString().equals("0000fff0-0000-1000-8000-00805f9b34fb")) {
                    mClient.write(equipmentBlueBean.getMac(),
                            equipmentBlueBean.getServiceUUID(),
                            equipmentBlueBean.getWriteCharacterUUID(),
                            dataUtil.readSkipElectric(), status -> {
                                if (status != 0) {
                                    startOTA(ota, equipmentBlueBean.getOtaType(), equipmentBlueBean.getMac(), lswOta);
                                    mClient.unnotify(equipmentBlueBean.getMac(),
                                            equipmentBlueBean.getServiceUUID(),
                                            equipmentBlueBean.getNotifyCharacterUUID(), null);
                                }
                            });
                }
            } else {
                startOTA(ota, equipmentBlueBean.getOtaType(), equipmentBlueBean.getMac(), lswOta);
            }
        } else {
            startOTA(ota, equipmentBlueBean.getOtaType(), equipmentBlueBean.getMac(), lswOta);
        }
    }

    /**
     * Resets the transfer state and picks the scheme by type: 1 writes a start command, 2 writes
     * the first 16 file bytes, 4 and 5 return early with their own start, and 6 hands the transfer
     * to lswOta. Types 1, 2, 6 and any other type then write the initial packet, 16 zero bytes
     * where nothing else was set, and upDateRun starts 100 ms after that write succeeds.
     */
    public void startOTA(byte[] otaBytes, int type, String mac, LSWOta lswOta) {
        // mac is replaced by the one passed in, so the loops and later writes target this device.
        this.mac = mac;
        position = 0;
        otaType = type;
        removeUpdate = false;
        // otaSize and sendBuffer are reset on every run, so an earlier type 4 or type 2 run leaves
        // no trace in them.
        fileLength = otaBytes.length;
        this.otaBytes = otaBytes;
        otaSize = 16;
        sendBuffer = ByteBuffer.allocate(20);
        byte[] data = new byte[otaSize];
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
        // Connection changes during the update reach mBleConnectStatusListener.
        mClient.registerConnectStatusListener(mac, mBleConnectStatusListener);
        if (type == 1) {
            data = dataUtil.startTeLinkOTA();
            fileBuffer = ByteBuffer.allocate(otaSize);
        } else if (type == 2) {
            sendBuffer = ByteBuffer.allocate(18);
            System.arraycopy(otaBytes, 0, data, 0, otaSize);
            fileBuffer = ByteBuffer.allocate(otaSize);
        } else if (type == 4) {
            // otaSize is an instance field. It is set back to 16 at the start of every run, so 256
            // applies only to this run.
            otaSize = 256;
            fileBuffer = ByteBuffer.allocate(256);
            handler.postDelayed(upDateRun, 100);
            return;
        } else if (type == 5) {
            // Type 5 setup: the erase count is the file size in whole 4096-byte blocks, e.g. 10000
            // / 1024 / 4 = 2 for a 10000-byte file, and the file is cut by dvSplitByteArr with
            // length 116.
            dataWriteLength = 116;
            isDataClear = false;
            dataClearPosition = 0;
            dataWritePosition = 0;
            dataClearTotalSize = fileLength / 1024 / 4;
            writeByteArrayList = DeviceConvert.dvSplitByteArr(otaBytes, dataWriteLength);
            dataWriteTotalSize = writeByteArrayList.size();
            // Without an OTA notify characteristic, type 5 does nothing further.
            if (equipmentBlueBean.getOTANotify() != null) {
                mClient.notify(mac,
                        equipmentBlueBean.getOTAService(),
                        equipmentBlueBean.getOTANotify(), new BleNotifyResponse() {
                            @Override
                            public void onNotify(UUID service, UUID character, byte[] value) {
                                // Each notification triggers one erase write. The first one also
                                // supplies the start address, a 32-bit value read from offset 4.
                                // Success at index i moves to the next block 4096 bytes on;
                                // success at index dataClearTotalSize ends erasing and starts
                                // otaFormat. With a total of 2 that is three erase writes, at
                                // first, first + 4096 and first + 8192, each waiting for its own
                                // notification.
                                if (!isDataClear) {
                                    if (dataClearPosition == 0) {
                                        DeviceByteParser parser = new DeviceByteParser(value);
                                        parser.setPosition(4);
                                        firstPosition = parser.readByte32();
                                        dataClearLastPosition = firstPosition;
                                    }
                                    if (!isDataClear) {
                                        dataClearBuffer.clear();
                                        dataClearBuffer.put((byte) 0x03);
                                        dataClearBuffer.put((byte) 0x07);
                                        dataClearBuffer.put((byte) 0x00);
                                        dataClearBuffer.put(DeviceConvert.intTo4ByteInt(dataClearLastPosition));
                                        mClient.write(mac
                                                , equipmentBlueBean.getOTAService()
                                                , equipmentBlueBean.getOTACharacter()
                                                , dataClearBuffer.array(), code -> {
                                                    if (code == Code.REQUEST_SUCCESS) {
                                                        if (dataClearPosition >= dataClearTotalSize) {
                                                            isDataClear = true;
                                                            otaFormat();
                                                        } else {
                                                            dataClearLastPosition += 4096;
                                                            dataClearPosition++;
                                                        }
                                                    }
                                                });
                                    }
                                }
                            }

                            @Override
                            public void onResponse(int code) {
                                // Once the subscription succeeds, a fixed command is written to
                                // the OTA characteristic; the erase sequence above advances only
                                // on notifications.
                                if (code == Code.REQUEST_SUCCESS) {
                                    mClient.write(mac,
                                            equipmentBlueBean.getOTAService(),
                                            equipmentBlueBean.getOTACharacter(),
                                            DeviceConvert.stringToBytes("010000"), b1 -> {

                                            });
                                }
                            }
                        });
            }
            return;
        } else if (type == 6) {
            // LSW OTA 处理
            lswOta.onCrete(equipmentBlueBean, otaBytes, new BaseDeviceOtaListener() {
                // lswOta progress and success are forwarded as status type 6, with blueStop false
                // while running and true at 100.
                @Override
                public void onOtaProgress(int i) {
                    equipmentBlueBean.setStatusType(6);
                    equipmentBlueBean.setBlueStop(false);
                    equipmentBlueBean.setProgress(i);
                    if (dataUtil.bluetoothInfoCallBack != null) {
                        dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
                    }
                }

                @Override
                public void onOtaError() {
                }

                @Override
                public void onSuccess() {
                    equipmentBlueBean.setStatusType(6);
                    equipmentBlueBean.setBlueStop(true);
                    equipmentBlueBean.setProgress(100);
                    if (dataUtil.bluetoothInfoCallBack != null) {
                        dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
                    }
                }
            });
        }
        // Type 1 starts on the OTA characteristic itself; every other type reaching here starts on
        // the OTA first characteristic. upDateRun is scheduled only if this write succeeds.
        UUID writeUUID = type == 1 ? equipmentBlueBean.getOTACharacter() : equipmentBlueBean.getOTAFirstCharacter();
        mClient.write(mac, equipmentBlueBean.getOTAService(), writeUUID, data, code -> {
            if (code == Code.REQUEST_SUCCESS) {
                handler.postDelayed(upDateRun, 100);
            }
        });
    }

    /**
     * Writes type 5 chunks one at a time, each from the previous write's success callback, then
     * the end command. Each packet carries the current address and chunk length, and the address
     * advances by the length just written. A set removeUpdate stops it before the next chunk.
     */
    private void otaFormat() {
        if (removeUpdate) {
            return;
        }
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentId, mac);
        // Before the last chunk the length field takes that chunk's real size, so a last piece of
        // 68 bytes is sent with length 68.
        if (dataWritePosition == dataWriteTotalSize - 1) {
            dataWriteLength = writeByteArrayList.get(dataWritePosition).length;
        }
        if (dataWritePosition < dataWriteTotalSize) {
            dataWriteBuffer.clear();
            dataWriteBuffer.put((byte) 0x05);
            dataWriteBuffer.put((byte) 0x09);
            dataWriteBuffer.put((byte) 0x00);
            dataWriteBuffer.put(DeviceConvert.intTo4ByteInt(firstPosition));
            dataWriteBuffer.put(DeviceConvert.intToByteShort(dataWriteLength));
            dataWriteBuffer.put(writeByteArrayList.get(dataWritePosition));
            mClient.write(mac
                    , equipmentBlueBean.getOTAService()
                    , equipmentBlueBean.getOTACharacter()
                    , dataWriteBuffer.array(), code -> {
                        if (code == Code.REQUEST_SUCCESS) {
                            firstPosition += dataWriteLength;
                            dataWritePosition++;
                            equipmentBlueBean.setStatusType(6);
                            equipmentBlueBean.setBlueStop(false);
                            // Progress counts chunks, not bytes: after 2 of 3 it is floor(66.6) =
                            // 66.
                            equipmentBlueBean.setProgress((int) Math.floor(dataWritePosition * 1.0 / dataWriteTotalSize * 100));
                            if (dataUtil.bluetoothInfoCallBack != null) {
                                dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
                            }
                            otaFormat();
                        }
                    });
        } else {
            // End command: a fixed header followed by the file length and OtaCrc of fileName as
            // hex; on success the run is marked finished with progress 100.
            String OTAEnd = "";
            OTAEnd += "090A00";
            OTAEnd += DeviceConvert.intTo4HexString(fileLength);
            OTAEnd += DeviceConvert.intTo4HexString(DeviceConvert.OtaCrc(fileName));

            mClient.write(equipmentBlueBean.getMac()
                    , equipmentBlueBean.getOTAService()
                    , equipmentBlueBean.getOTACharacter()
                    , ByteUtils.stringToBytes(OTAEnd), code -> {
                        if (code == Code.REQUEST_SUCCESS) {
                            removeUpdate = true;
                            equipmentBlueBean.setStatusType(6);
                            equipmentBlueBean.setBlueStop(true);
                            equipmentBlueBean.setProgress(100);
                            if (dataUtil.bluetoothInfoCallBack != null) {
                                dataUtil.bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
                            }
                        }
                    });
        }
    }

    /**
     * Type 4 ends with a checksum string over the whole file; other types ask dataUtil for the end
     * packet with the last data index, position - 1, which is 2 for a 40-byte file.
     */
    private byte[] endOTA() {
        if (otaType == 4) {
            String crc = DeviceConvert.bytesToHexSum(otaBytes);
            return ByteUtils.stringToBytes(crc);
        } else {
            return dataUtil.endOTA(position - 1);
        }
    }

    public String getEquipName(String mac) {
        return dataUtil.getEquipName(mac);
    }

    public BluetoothClient getClient() {
        return mClient;
    }

    /**
     * Accepts a scanned EquipmentInfo or a saved Records entry; any other object leaves the id and
     * MAC empty. Id 100 is stored as the strap and every other id as the main device, and the
     * values are then registered with dataUtil.
     */
    public void connectEquipment(Serializable serializable) {
        String mac = "";
        String equipmentId = "";
        int otaType = 0;
        int communicationProtocol = 0;
        int eigenValue = 0;
        String equipName = "";
        if (serializable instanceof BluetoothBean.EquipmentInfo) {
            BluetoothBean.EquipmentInfo equipmentInfo = (BluetoothBean.EquipmentInfo) serializable;
            equipmentId = equipmentInfo.getOneLevelTypeId();
            mac = equipmentInfo.getMac();
            otaType = equipmentInfo.getOtaType();
            communicationProtocol = equipmentInfo.getCommunicationProtocol();
            eigenValue = equipmentInfo.getEigenValue();
            equipName = equipmentInfo.getEquipName();
        } else if (serializable instanceof UserEquipmentBean.Records) {
            UserEquipmentBean.Records records = (UserEquipmentBean.Records) serializable;
            equipmentId = records.getOneLevelTypeId();
            mac = records.getCode();
            otaType = records.getOtaType();
            communicationProtocol = records.getCommunicationProtocol();
            eigenValue = records.getEigenValue();
            equipName = records.getName();
        }
        if (equipmentId.equals("100")) {
            this.heartMac = mac;
            this.heartEquipmentId = equipmentId;
        } else {
            this.mac = mac;
            this.equipmentId = equipmentId;
        }
        dataUtil.connectEquipment(mac, equipmentId, otaType, communicationProtocol, eigenValue, equipName);
    }

    /**
     * Every bean lookup in this class goes through here, keyed by type id and MAC.
     */
    public EquipmentBlueBean getEquipmentBlueBean(String equipmentId, String mac) {
        return dataUtil.getEquipmentBlueBean(equipmentId, mac);
    }

    public boolean bindEquipment() {
        return dataUtil.bindEquipment();
    }

    public List<EquipmentTypeBean.EquipInfoDTO> getMacs(String equipTypeId) {
        return dataUtil.getMacs(equipTypeId);
    }

    public EquipmentTypeBean.EquipInfoDTO getConnectEquipInfo(List<EquipmentTypeBean.EquipInfoDTO> equipList) {
        return dataUtil.getConnectEquipInfo(equipList);
    }

    public int getEquipmentIndex(String equipmentId) {
        return dataUtil.getEquipIndex(equipmentId);
    }

    public EquipmentTypeBean getEquipInfo(String equipmentId) {
        return dataUtil.getEquipInfo(equipmentId);
    }

    public EquipmentTypeBean getDeviceBean(String equipmentId) {
        return dataUtil.getDeviceBean(equipmentId);
    }

    public EquipmentTypeBean getBond(String equipmentId) {
        return dataUtil.getBond(equipmentId);
    }

    /**
     * Bond state comes straight from the BluetoothClient.
     */
    public int isBond(String mac) {
        return mClient.getBondState(mac);
    }

    public byte[] setControlModel(int target) {
        return dataUtil.setControlModel(target);
    }

    public byte[] setReset() {
        return dataUtil.setReset();
    }

    public byte[] setMRKStart() {
        return dataUtil.setMRKStart();
    }


    public byte[] setControlNum(int target) {
        return dataUtil.setControlNum(target);
    }

    public byte[] setControlTime(int target) {
        return dataUtil.setControlTime(target);
    }

    /**
     * Replaces the queue with one skipping-mode command, sent on the next writeRun tick;
     * setSkippingModel below only builds the same bytes.
     */
    public void setSkippingFree(int action, int limit, int targetRound) {
        cmds.clear();
        cmds.add(dataUtil.setSkippingModel(action, limit, targetRound, equipmentId, mac));
    }

    public byte[] writeStartTreadmill() {
        return dataUtil.writeStartTreadmill();
    }

    public byte[] setSkippingModel(int action, int limit, int targetRound) {
        return dataUtil.setSkippingModel(action, limit, targetRound, equipmentId, mac);
    }

    public byte[] setMrkFree() {
        return dataUtil.setMrkFree();
    }

    public byte[] setZJSkippingModel( int limit, int targetRound) {
        return dataUtil.setZJSkippingModel( limit, targetRound);
    }

    /**
     * Delegates to dataUtil; none of this instance's loops, queue or subscriptions are touched
     * here.
     */
    public void disConnectAllDevice() {
        dataUtil.disConnectAllDevice();
    }
}
