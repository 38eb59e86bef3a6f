/*
 * Manages the app's single Bluetooth LE link to fitness equipment through one shared
 * BluetoothClient. connect discovers the GATT service and characteristics and subscribes to
 * notifications; for FFF0-style devices it also starts writeRun, which polls the machine every 300
 * ms. Each notification is parsed into the shared ReportDrill, either inline for equipment id 10
 * or by CMDFFF0 or CMD1826, and handed to the caller's Handler as message what=1. upDateConnect
 * instead streams a firmware file from assets in 20-byte packets via upDateRun and reports the
 * outcome as a Boolean on EventBus. Both flows share the handler, UUID fields, queue and mac, so a
 * later call replaces the earlier one's state; unNotify stops either.
 */
package uni.UNIE7FC6F0.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.beacon.BeaconParser;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.yd.lorlerel.utils.CRC16;
import cn.lorlerel.utils.FileUtils;
import com.yd.lorlerel.view.XToast;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import com.yd.lorlerel.bean.ReportDrill;

import static com.inuker.bluetooth.library.utils.ByteUtils.stringToBytes;
import static com.yd.lorlerel.utils.Convert.intToHexString;

public class ClientManager {
    private static BluetoothClient mClient;
    private static ClientManager clientManager;
    /**
     * Metrics accumulated across notifications; connect replaces it with a fresh instance, and
     * every notification sends it as msg.obj.
     */
    private ReportDrill drill;
    /**
     * Service and characteristic UUIDs picked during discovery. connect clears characterWUUID, so
     * polling starts only if this connection finds a writable characteristic.
     */
    private UUID seviceUUID;
    private UUID characterWUUID;
    private UUID characterNUUID;
    private Handler handler;
    /**
     * Firmware packet layout: 2-byte index, 16 data bytes, 2-byte CRC. It is static and reused, so
     * each array sendData returns is overwritten by the next call.
     */
    private static ByteBuffer sendBuffer = ByteBuffer.allocate(20);
    private static ByteBuffer fileBuffer = ByteBuffer.allocate(16);
    private static BleConnectOptions options;
    /**
     * Pending writes shared by writeRun and upDateRun. Each run polls one entry and refills the
     * queue when it is empty; stop, resume and clear empty it so the next poll builds a fresh
     * command.
     */
    private Queue<byte[]> cmds = new LinkedList<>();
    private String mac = "";
    public final static String startCmd = "01ff";
    public final static String endCmd = "02ff";
    private String equipmentId = "";
    private byte[] bytes;
    /**
     * Index of the next firmware packet. sendData reads it and upDateRun's write callback advances
     * it; upDateConnect resets it to 0.
     */
    private short position = 0;
    private String equipmentName = "";
    /**
     * Byte count of the loaded firmware. The last packet index is (fileLength - 1) / 16.
     */
    private int fileLength = 0;

    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            Log.d("mNotifyRsp1", service.toString() + "====" + character.toString() +"===" +ByteUtils.byteToString(value));
            // Frames shorter than 5 bytes are dropped before any parsing or message.
            if (value.length < 5) {
                return;
            }
            BeaconParser parser = new BeaconParser(value);
            Message msg = handler.obtainMessage();
            msg.what = 1;
            if (equipmentId.equals("10")) {
                // Id 10 frames carry a count at offset 3 followed by an elapsed time, both read as
                // shorts.
                parser.setPosition(3);
                int num = parser.readShort();
                // Calories grow by the count increase times 0.05 or 0.07, picked at random per
                // frame. For example, a count going from 40 to 50 adds 0.5 or 0.7.
                float kg = (float) (Math.random() > 0.5 ? 0.05 : 0.07);
                float kcal = (num - drill.getNum()) * kg;
                int time = parser.readShort();
                // Frequency is count per second scaled to per minute: 45 over 90 gives (45/90)*60
                // = 30. A zero time or count leaves drill unchanged.
                if (time > 0 && num > 0) {
                    drill.setFrequency((int) ((((float) num) / time) * 60.0));
                    drill.setKcal(drill.getKcal() + kcal);
                    drill.setTakeTime(time);
                    drill.setNum(num);
                }
            } else {
                // Other ids are parsed according to the service chosen at connect time. ZJCMD also
                // depends on equipmentName, which connect sets first.
                if (ZJCMD(seviceUUID)) {
                    CMDFFF0(parser);
                } else if (CMD1826(seviceUUID)) {
                    CMD1826(parser);
                }
            }
            // The message is sent even when no branch parsed anything, carrying the drill as it
            // stands.
            msg.obj = drill;
            Log.d("ReportDrill", drill.toString());
            handler.sendMessage(msg);
        }

        @Override
        public void onResponse(int code) {
            Log.d("BleNotifyResponse", "==" + code);
            // The subscription result also arrives here, so a failed notify setup shows the
            // reconnect toast.
            if (code != Code.REQUEST_SUCCESS) {
                XToast.normal(App.getContext(), "连接失败，请重新连接!").show();
            }
        }
    };
    private final BleWriteResponse writeResponse = code -> Log.d("BleWriteResponse", "==" + code);

    private Runnable writeRun = new Runnable() {
        @Override
        public void run() {
            // Refills the queue with a polling command when it is empty. For id 2, and for ids 1,
            // 5 and 6 outside the FFF0 path, writeCmd yields null.
            if (cmds.size() == 0) {
                cmds.add(writeCmd());
            }
            final byte[] cmd = cmds.poll();
            // Written with a response. The callback resets the failure count on success and
            // increments it otherwise; a failure also makes writeCmd send its reConnect command
            // next.
            getClient().write(mac, seviceUUID, characterWUUID, cmd, code -> {
                Log.d("writeRun", ByteUtils.byteToString(cmd) + "==" + code + "==" + characterWUUID.toString());
                if (code == Code.REQUEST_SUCCESS) {
                    reConnect = false;
                    reConut = 0;
                } else {
                    reConut++;
                    reConnect = true;
                }
            });
            // The task reposts itself every 300 ms until more than 3 failures have been counted.
            // The count is read as the callbacks have left it at this moment.
            if (reConut > 3) {
                handler.removeCallbacks(writeRun);
            } else {
                handler.postDelayed(writeRun, 300);
            }

        }
    };
    private Runnable upDateRun = new Runnable() {
        @Override
        public void run() {
            // When the queue is empty, the next firmware packet is built, or the end command once
            // all packets are sent.
            if (cmds.size() == 0) {
                cmds.add(sendData());
            }
            final byte[] cmd = cmds.poll();
            mClient.writeNoRsp(mac, seviceUUID, characterWUUID, cmd, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    // A failed write posts false on EventBus and stops the transfer.
                    if (code != Code.REQUEST_SUCCESS) {
                        EventBus.getDefault().post(false);
                        handler.removeCallbacks(upDateRun);
                        return;
                    }
                    // position is checked before being incremented. For a 100-byte file the last
                    // index is 6: runs 0 to 6 send data and repost, run 7 sends the end command,
                    // and its callback sees 7 > 6, posts true and stops.
                    if (position > (fileLength - 1) / 16) {
                        EventBus.getDefault().post(true);
                        handler.removeCallbacks(upDateRun);
                    } else {
                        handler.post(upDateRun);
                    }
                    position++;
                }
            });
        }
    };

    /**
     * Lazily created singleton with double-checked creation; every caller shares its queue,
     * handler and UUID state.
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

    /**
     * Resets per-connection state, then connects with the shared options and scans the discovered
     * services. If several services match, the last match supplies the UUIDs.
     */
    public void connect(String mac, String equipmentId, Handler handler) {
        this.equipmentId = equipmentId;
        this.mac = mac;
        this.handler = handler;
        characterWUUID = null;
        drill = new ReportDrill();
        cmds.clear();
        equipmentName = getEquipName(mac);
        getClient().connect(mac, getOptions(), (code, data) -> {
            if (code == Code.REQUEST_SUCCESS) {
                for (BleGattService service : data.getServices()) {
                    List<BleGattCharacter> characters = service.getCharacters();
                    if (ZJCMD(service.getUUID())) {
                        this.seviceUUID = service.getUUID();
                        for (BleGattCharacter character : characters) {
                            // GATT property bits 0x04/0x08 (write without response, write) pick
                            // the write characteristic, and 0x10/0x20 (notify, indicate) pick the
                            // notify one.
                            if ((character.getProperty() & 4) > 0 || (character.getProperty() & 8) > 0) {
                                this.characterWUUID = character.getUuid();
                            }
                            if ((character.getProperty() & 0x10) > 0 || (character.getProperty() & 0x20) > 0) {
                                this.characterNUUID = character.getUuid();
                            }
                        }
                    } else if (service.getUUID().toString().contains("1826")) {
                        this.seviceUUID = service.getUUID();
                        for (BleGattCharacter character : characters) {
                            // The equipment id selects the data characteristic: 5 uses 2AD1 (rower
                            // data), 1 uses 2AD2 (indoor bike data), 6 uses 2ACE (cross trainer
                            // data).
                            if (this.equipmentId.equals("5")) {
                                if (character.getUuid().toString().toUpperCase().contains("2AD1")) {
                                    this.characterNUUID = character.getUuid();
                                }
                            }
                            if (this.equipmentId.equals("1")) {
                                if (character.getUuid().toString().toUpperCase().contains("2AD2")) {
                                    this.characterNUUID = character.getUuid();
                                }
                            }
                            if (this.equipmentId.equals("6")) {
                                if (character.getUuid().toString().toUpperCase().contains("2ACE")) {
                                    this.characterNUUID = character.getUuid();
                                }
                            }
                        }
                    }
                }
                if (characterWUUID != null) {
                    if (ZJCMD(seviceUUID)) {
                        handler.postDelayed(writeRun, 300);
                    }
                }
                // Subscribes with whichever service and notify characteristic discovery left in
                // the fields.
                getClient().notify(mac, seviceUUID, characterNUUID, mNotifyRsp);
            } else {
                XToast.normal(App.getContext(), "连接失败，请重新连接!").show();
            }
        });
    }

    /**
     * Starts a firmware transfer. It connects, finds the update service and its write
     * characteristic, loads the firmware, sends the start command, and begins streaming packets
     * after 100 ms.
     */
    public void upDateConnect(String mac, Handler handler) {
        this.handler = handler;
        this.position = 0;
        this.mac = mac;
        cmds.clear();
        getClient().connect(mac, getOptions(), (code, data) -> {
            if (code == Code.REQUEST_SUCCESS) {
                for (BleGattService service : data.getServices()) {
                    List<BleGattCharacter> characters = service.getCharacters();
                    if (service.getUUID().toString().toUpperCase().contains("00010203-0405-0607-0809-0A0B0C0D1912")) {
                        for (BleGattCharacter character : characters) {
                            if (character.getUuid().toString().toUpperCase().contains("00010203-0405-0607-0809-0A0B0C0D2B12")) {
                                this.characterWUUID = character.getUuid();
                                this.seviceUUID = service.getUUID();
                                this.bytes = readFile();
                                // If the asset cannot be read, nothing is sent and no EventBus
                                // result is posted.
                                if (bytes != null) {
                                    fileLength = bytes.length;
                                    getClient().write(mac, seviceUUID, characterWUUID, startCmd(), writeResponse);
                                    handler.postDelayed(upDateRun, 100);
                                }
                            }
                        }
                        // Only the first matching update service is examined.
                        break;
                    }
                }
            } else {
                EventBus.getDefault().post(false);
                XToast.normal(App.getContext(), "连接失败，请重新连接!").show();
            }
        });
    }

    /**
     * Returns the device list of the equipment type with this id, or an empty list when none
     * matches.
     */
    public List<EquipmentTypeBean.EquipInfoDTO> getMacs(String id) {
        for (EquipmentTypeBean equipmentType : App.getContext().getTab()) {
            if (equipmentType.getId().equals(id)) {
                return equipmentType.getEquipInfo();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns the code of the first listed device whose connection status is 2, or "" for a null
     * list or no match.
     */
    public String hasConnect(List<EquipmentTypeBean.EquipInfoDTO> beans) {
        if (beans == null) return "";
        for (EquipmentTypeBean.EquipInfoDTO mac : beans) {
            int status = getClient().getConnectStatus(mac.getCode());
            if (status == 2) {
                return mac.getCode();
            }
        }
        return "";
    }

    /**
     * True when any equipment type has at least one device bound.
     */
    public boolean bindEquipment() {
        for (EquipmentTypeBean equipmentType : App.getContext().getTab()) {
            if (equipmentType.getEquipInfo().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new bean holding the matching type's device list and the code of its first device
     * with status 2. The labeled break ends both loops at that device; with no id match the bean
     * stays empty.
     */
    public EquipmentTypeBean getEquipInfo(String id) {
        EquipmentTypeBean equipmentTypeBean = new EquipmentTypeBean();
        outer:
        for (EquipmentTypeBean equipmentType : App.getContext().getTab()) {
            if (equipmentType.getId().equals(id)) {
                equipmentTypeBean.setEquipInfo(equipmentType.getEquipInfo());
                for (EquipmentTypeBean.EquipInfoDTO mac : equipmentType.getEquipInfo()) {
                    int status = getClient().getConnectStatus(mac.getCode());
                    if (status == 2) {
                        equipmentTypeBean.setMac(mac.getCode());
                        break outer;
                    }
                }
            }
        }
        return equipmentTypeBean;
    }

    /**
     * Looks the MAC up across all types and returns that device's name, or "". connect stores the
     * result so ZJCMD and the model checks in CMD1826 can use it.
     */
    public String getEquipName(String mac) {
        for (EquipmentTypeBean equipmentType : App.getContext().getTab()) {
            for (EquipmentTypeBean.EquipInfoDTO infoBean : equipmentType.getEquipInfo()) {
                if (infoBean.getCode().equals(mac)) {
                    return infoBean.getName();
                }
            }
        }
        return "";
    }

    /**
     * Like hasConnect, but it returns the device name instead of its code.
     */
    public String getConnectName(List<EquipmentTypeBean.EquipInfoDTO> beans) {
        if (beans == null) return "";
        for (EquipmentTypeBean.EquipInfoDTO mac : beans) {
            int status = getClient().getConnectStatus(mac.getCode());
            if (status == 2) {
                return mac.getName();
            }
        }
        return "";
    }

    private byte[] startCmd() {
        return stringToBytes(startCmd);
    }

    // End command: last packet index followed by its bitwise complement
    private byte[] endCmd() {
        // position has already moved past the last packet. For a 100-byte file position is 7, last
        // is 6, and its complement (~6) & 0xFFFF is 0xFFF9.
        int last = position - 1;
        return stringToBytes(endCmd + CRC16.stringTransposition(last) + CRC16.stringTransposition((~last) & 0x0000FFFF));
    }

    // Packet: 2-byte index, 16 bytes of firmware padded with 0xFF, 2-byte CRC
    private byte[] sendData() {
        // Once every packet index has been used, the end command replaces a data packet.
        if (position > (fileLength - 1) / 16) {
            return endCmd();
        }
        boolean length = false;
        sendBuffer.clear();
        fileBuffer.clear();
        sendBuffer.putShort(CRC16.shortTransposition(position));
        // A short final slice copies only fileLength % 16 bytes and pads the rest with 0xFF. Example:
        // for 100 bytes, packet 6 copies 4 bytes and adds 12 bytes of padding.
        if ((position + 1) * 16 > fileLength) {
            length = true;
        }
        int l = length ? fileLength % 16 : 16;
        System.arraycopy(bytes, position * 16, fileBuffer.array(), 0, l);
        for (int j = 0; j < 16 - l; j++) {
            fileBuffer.put(l + j, (byte) 0xFF);
        }
        sendBuffer.put(fileBuffer);
        // The CRC covers the first 18 bytes (index plus data) and fills the final 2 bytes of the
        // packet.
        sendBuffer.putShort(CRC16.GeneralCRCFun(sendBuffer, 18));
        return sendBuffer.array();
    }

    private boolean reConnect = false;
    private boolean getStatus = true;
    private int reConut = 0;

    /**
     * Builds the polling command for the current equipment id. After a failed write, ids 1, 5 and
     * 6 send the reConnect command instead of alternating between the status and sport queries.
     */
    private byte[] writeCmd() {
        byte[] cmd = null;
        switch (equipmentId) {
            case "10":
                cmd = stringToBytes(intToHexString(0x04) + intToHexString(0x02) + intToHexString(0x03) + intToHexString(0x05));
                break;
            case "2":
                break;
            case "1":
            case "5":
            case "6":
                if (ZJCMD(seviceUUID)) {
                    if (reConnect) {
                        cmd = stringToBytes(intToHexString(0x02) + intToHexString(0x44) + intToHexString(0x45) + intToHexString(0x03));
                    } else {
                        // Alternate between status and sport queries
                        getStatus = !getStatus;
                        cmd = getStatus ? getStatus() : getSport();
                    }
                }
                break;
        }
        return cmd;
    }

    /**
     * Its second byte, 0x42, matches the frame id that CMDFFF0 parses as live data.
     */
    public byte[] getStatus() {
        return stringToBytes(intToHexString(0x02) + intToHexString(0x42) + intToHexString(0x42) + intToHexString(0x03));
    }

    /**
     * Its second byte, 0x43, matches the frame id that CMDFFF0 parses as totals.
     */
    public byte[] getSport() {
        return stringToBytes(intToHexString(0x02) + intToHexString(0x43) + intToHexString(0x01) + intToHexString(0x42) + intToHexString(0x03));
    }

    /**
     * True for an FFF0 service unless the connected device's name contains MR-902; such devices
     * are then handled through the 1826 path.
     */
    public boolean ZJCMD(UUID sevice) {
        return sevice.toString().toUpperCase().contains("FFF0") && !equipmentName.contains("MR-902");
    }

    public boolean CMD1826(UUID sevice) {
        return sevice.toString().contains("1826");
    }

    /**
     * Returns the firmware image read from the app's assets; upDateConnect skips the transfer when
     * this is null.
     */
    public byte[] readFile() {
        return FileUtils.readFileFromAssets(App.getContext(), "Lanvoria-J1_V111_20210524.bin");
    }

    /**
     * Empties the queue so no queued poll follows, then writes a fixed command directly.
     */
    public void stopCMD() {
        cmds.clear();
        getClient().write(mac, seviceUUID, characterWUUID, stringToBytes(intToHexString(0x04) + intToHexString(0x02) + intToHexString(0x86) + intToHexString(0x80)), writeResponse);
    }

    public void resumeCMD() {
        cmds.clear();
        getClient().write(mac, seviceUUID, characterWUUID, stringToBytes(intToHexString(0x04) + intToHexString(0x02) + intToHexString(0x87) + intToHexString(0x81)), writeResponse);
    }

    public void clearCMD() {
        cmds.clear();
        // FFF0-path devices other than id 10 get the framed command; all others get the 4-byte
        // form.
        if (ZJCMD(seviceUUID) && !equipmentId.equals("10")) {
            getClient().write(mac, seviceUUID, characterWUUID, stringToBytes(intToHexString(0x02) + intToHexString(0x44) + intToHexString(0x04) + intToHexString(0x40) + intToHexString(0x03)), writeResponse);
        } else {
            getClient().write(mac, seviceUUID, characterWUUID, stringToBytes(intToHexString(0x04) + intToHexString(0x02) + intToHexString(0x84) + intToHexString(0x82)), writeResponse);
        }
    }

    /**
     * Lazily created shared BluetoothClient, bound to the application context.
     */
    public static BluetoothClient getClient() {
        if (mClient == null) {
            synchronized (ClientManager.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(App.getContext());
                }
            }
        }
        return mClient;
    }

    private void CMDFFF0(BeaconParser parser) {
        // The byte at offset 1 selects the frame layout; frames with other ids leave drill
        // unchanged.
        parser.setPosition(1);
        int id = parser.readByte();
        if (id == 0x42) {
            parser.readByte();
            // Speed is the raw short divided by 100 and only ever rises, since the maximum of old
            // and new is kept.
            int speed = parser.readShort() / 100;
            drill.setSpeed(Math.max(speed, drill.getSpeed()));
            drill.setDrag(parser.readByte());
            int frequency = parser.readShort();
            // Frequency readings above 200 are ignored. Accepted values also raise maxSpeed, which
            // tracks the highest frequency.
            if (frequency <= 200) {
                drill.setMaxSpeed(Math.max(frequency, drill.getMaxSpeed()));
                drill.setFrequency(frequency);
            }
            int rat = parser.readByte();
            if (rat < 200) {
                drill.setRat(rat);
            }
            int watt = parser.readShort();
            drill.setPower(watt / 10);
            parser.readByte();
        } else if (id == 0x43) {
            parser.readByte();
            int takeTime = parser.readShort();
            drill.setTakeTime(takeTime);
            int days = parser.readShort();
            float kcal = parser.readShort();
            drill.setKcal(kcal / 10);
            int num = parser.readShort();
            drill.setNum(num);
            // The top bit is masked off the distance: 0x8005 becomes 5.
            if ((days & 0x8000) == 0x8000) {
                days = days & 0x7FFF;
            }
            drill.setDistance(days);
        }
    }

    /**
     * Parses Fitness Machine data frames. Field offsets depend on the equipment id and, for id 1,
     * on the model number in the device name; skipped fields are read and discarded to advance the
     * parser.
     */
    private void CMD1826(BeaconParser parser) {
        if (equipmentId.equals("1")) {
            parser.setPosition(2);
            if (equipmentName.contains("667")) {
                int speed = parser.readShort() / 100;
                drill.setSpeed(Math.max(speed, drill.getSpeed()));
                int frequency = parser.readShort() / 2;
                if (frequency <= 200) {
                    drill.setMaxSpeed(Math.max(frequency, drill.getMaxSpeed()));
                    drill.setFrequency(frequency);
                }
                int distance = parser.readShort();
                int drag = parser.readByte();
                // Combines the 16-bit distance with the next byte as bits 16 to 23. For example,
                // 0x1234 and 0x01 give 0x011234.
                drill.setDistance(((distance & 0xFFFFFF) | (drag << 16)));
                drill.setDrag(parser.readShort());
                drill.setKcal(parser.readShort());
                parser.readShort();
                parser.readByte();
                drill.setTakeTime(parser.readShort());
                // The count is derived from distance: 460 / 4.6 gives 100.
                drill.setNum((int) (distance / 4.6));
            }
            if (equipmentName.contains("636")) {
                int speed = parser.readShort() / 100;
                drill.setSpeed(Math.max(speed, drill.getSpeed()));
                parser.readShort();
                int frequency = parser.readShort() / 2;
                if (frequency <= 200) {
                    drill.setMaxSpeed(Math.max(frequency, drill.getMaxSpeed()));
                    drill.setFrequency(frequency);
                }
                parser.readShort();
                int distance = parser.readShort();
                int drag = parser.readByte();
                drill.setDistance(((distance & 0xFFFFFF) | (drag << 16)));
                drill.setDrag(parser.readShort());
                drill.setPower(parser.readShort());
                parser.readShort();
                drill.setKcal(parser.readShort());
                parser.readShort();
                parser.readByte();
                int rat = parser.readByte();
                if (rat < 200) {
                    drill.setRat(rat);
                }
                drill.setTakeTime(parser.readShort());
                drill.setNum((int) (distance / 4.6));
            }
        }
        if (equipmentId.equals("6")) {
            // Id 6 frames start at offset 3, cap frequency at 150, and scale count and drag down
            // by 10.
            parser.setPosition(3);
            int speed = parser.readShort() / 100;
            drill.setSpeed(Math.max(speed, drill.getSpeed()));
            parser.readShort();
            int distance = parser.readShort();
            int frequency = parser.readByte();
            drill.setDistance(((distance & 0xFFFFFF) | (frequency << 16)));
            frequency = parser.readShort() / 2;
            if (frequency <= 150) {
                drill.setMaxSpeed(Math.max(frequency, drill.getMaxSpeed()));
                drill.setFrequency(frequency);
            }
            parser.readShort();
            drill.setNum(parser.readShort() / 10);
            drill.setDrag(parser.readShort() / 10);
            drill.setPower(parser.readShort());
            parser.readShort();
            drill.setKcal(parser.readShort());
            parser.readShort();
            parser.readByte();
            int rat = parser.readByte();
            if (rat < 200) {
                drill.setRat(rat);
            }
            drill.setTakeTime(parser.readShort());
        }
        if (equipmentId.equals("5")) {
            parser.setPosition(2);
            int speed = parser.readByte();
            // Names containing 902 report speed doubled, so it is halved. Speeds up to 45 are
            // stored both as speed and as frequency.
            if (equipmentName.contains("902")) {
                speed = speed / 2;
            }
            if (speed <= 45) {
                drill.setSpeed(Math.max(speed, drill.getSpeed()));
                drill.setFrequency(speed);
            }
            drill.setNum(parser.readShort());
            parser.readByte();
            int distance = parser.readShort();
            int frequency = parser.readByte();
            drill.setDistance(((distance & 0xFFFFFF) | (frequency << 16)));
            parser.readShort();
            parser.readShort();
            drill.setPower(parser.readShort());
            parser.readShort();
            drill.setKcal(parser.readShort());
            parser.readByte();
            parser.readByte();
            parser.readByte();
            drill.setTakeTime(parser.readShort());
            parser.readShort();
        }
    }

    /**
     * Unsubscribes and cancels any pending polling or firmware task on the current handler.
     */
    public void unNotify() {
        getClient().unnotify(mac, seviceUUID, characterNUUID, code -> {

        });
        if (handler != null) {
            handler.removeCallbacks(writeRun);
            handler.removeCallbacks(upDateRun);
        }
    }

    /**
     * Shared connect options, built once: one retry and a 5-second timeout for both connecting and
     * service discovery.
     */
    public static BleConnectOptions getOptions() {
        if (options == null)
            synchronized (ClientManager.class) {
                if (options == null)
                    options = new BleConnectOptions.Builder()
                            .setConnectRetry(1)
                            .setConnectTimeout(5000)
                            .setServiceDiscoverRetry(1)
                            .setServiceDiscoverTimeout(5000)
                            .build();
            }
        return options;
    }

}
