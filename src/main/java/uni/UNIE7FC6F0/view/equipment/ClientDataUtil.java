/*
 * Decodes fitness-equipment Bluetooth notifications into a shared ReportDrill, builds the byte
 * commands written back to the devices, and manages connections through a single BluetoothClient.
 * Incoming data enters through get1826, getFFF0 or mrkProtocol, whichever the caller picks. The
 * parsers update current values and running maxima on the ReportDrill. For status and handshake
 * frames they also push statusBean to the info listener or hand a reply command to the command
 * listener. Both listeners are held weakly and are registered through setCallBack. Connection
 * details live in a per-equipment-type map that connectEquipment and getBlueInfo fill and
 * setClearCMD reads back, while the lookup methods walk the app's equipment tabs and ask the
 * client which stored address is connected.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.text.TextUtils;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.beacon.BeaconParser;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.yd.lorlerel.bean.ReportDrill;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import com.yd.lorlerel.utils.CRC16;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import com.yd.lorlerel.utils.Convert;
import com.yd.lorlerel.view.XToast;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.utils.LogUtils;

public class ClientDataUtil {

    /**
     * Cache of connection details keyed by equipment type string, so each type holds at most one
     * device at a time; a different address for the same type replaces the entry (see
     * getEquipmentBlueBean). The synchronized wrapper makes each single get and put atomic.
     */
    private final Map<String, EquipmentBlueBean> blueBeanHashMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * One status object reused for every status event. The parsers mutate it and pass the same
     * instance to the info listener, so finish, slowDown, blueStop and the last status carry over
     * between frames and drive the change checks in getFFF0.
     */
    public final EquipmentBlueBean statusBean = new EquipmentBlueBean();
    private BleConnectOptions options;
    private BluetoothClient mClient;
    /**
     * Listener for connection and device-status events, held weakly so this helper does not keep
     * it alive. It is null until setCallBack runs, and most call sites test the reference for null
     * before notifying.
     */
    public WeakReference<BluetoothInfoCallBack> infoCallBackWeakReference;
    /**
     * Receives the command bytes that getFFF0 builds in answer to handshake frames (0xb0, 0xb5,
     * 0xb7 and the 0x50 sub-commands).
     */
    public WeakReference<CmdCallBack> cmdCallBackWeakReference;
    /**
     * Reassembly buffer for frames split across notifications. mrkProtocol replaces it at every
     * frame start, and mrkProtocolModel reads its position as the loop bound.
     */
    private ByteBuffer byteBuffer;

    public interface CmdCallBack {
        void setCMD(byte[] bytes);
    }

    /**
     * Lazily builds the connect options once: one connect retry, one service-discovery retry, and
     * 5000 ms for each timeout. The second null check inside the lock stops two threads from both
     * building options. The lock is the ClientManager class object, so it is shared with any other
     * code that synchronizes on that class.
     */
    public BleConnectOptions getOptions() {
        if (options == null) {
            synchronized (ClientManager.class) {
                if (options == null) {
                    options = new BleConnectOptions.Builder()
                            .setConnectRetry(1)
                            .setConnectTimeout(5000)
                            .setServiceDiscoverRetry(1)
                            .setServiceDiscoverTimeout(5000)
                            .build();
                }
            }
        }

        return options;
    }

    /**
     * mClient is always null at this point, so each instance creates its own BluetoothClient bound
     * to the application context.
     */
    public ClientDataUtil() {
        if (mClient == null) {
            mClient = new BluetoothClient(App.getContext());
        }
    }

    public BluetoothClient getClient() {
        return mClient;
    }

    /**
     * Parses one notification whose layout is driven by the 16-bit flag word read first.
     * equipmentType "1", "5" and "6" select three different field tables, and any other type
     * consumes only the flags. Every field whose bit is set must be read even when it is
     * discarded, because the fields are packed back to back and skipping one would shift every
     * later read. Most fields update both a current value and a running maximum that is compared
     * against what reportDrill already holds.
     */
    public void get1826(BeaconParser beaconParser, ReportDrill reportDrill, String equipmentType, String name, boolean getRat) {
        //标志位
        int flags = beaconParser.readShort(); // Flags.
        switch (equipmentType) {
            case "1":

                // Name-based switch, used at bit 8 to replace the reported kcal with a value
                // derived from distance.
                boolean isLanvoriaVelotron = name.contains("LANVORIA-MR667") || name.contains("LANVORIA MR-667");

                // An exact flag value of 2356, not a bit test, marks the variant whose distance is
                // doubled at bit 4.
                boolean bikeBool = (flags == 2356);
                //即时速度 单位公里/小时 分辨率0.01
                if ((flags & 0x01) == 0) {
                    // Bit 0 is inverted: the speed is present when the bit is clear. The raw value
                    // is in hundredths, so 1234 becomes 12.34. setSpeed keeps the highest speed
                    // seen and setNowSpeed the latest one.
                    float speed = ((float) beaconParser.readShort() / 100);
                    reportDrill.setSpeed(Math.max(speed, reportDrill.getSpeed()));
                    reportDrill.setNowSpeed(speed);
                }

                // Present only to consume the field so later offsets stay aligned.
                if (((flags >> 1) & 0x0001) == 1) {
                    beaconParser.readShort();
                }

                if (((flags >> 2) & 0x0001) == 1) {
                    int division;
                    // The divisor depends on the exact flag word: 3070 divides by 4 and any other
                    // value by 2, and the result is capped at 200. For example, raw 240 gives 60
                    // with 3070 and 120 otherwise, while raw 500 with divisor 2 is capped to 200.
                    if (flags == 3070) {
                        division = 4;
                    } else {
                        division = 2;
                    }

                    int speedOrFrequency = Math.min(beaconParser.readShort() / division, 200);

                    // The same capped value feeds both the running maximum (setMaxSpeed) and the
                    // current frequency.
                    reportDrill.setMaxSpeed(Math.max(speedOrFrequency, reportDrill.getMaxSpeed()));
                    reportDrill.setFrequency(speedOrFrequency);

                }
                if (((flags >> 3) & 0x0001) == 1) {
                    beaconParser.readShort();
                }

                if (((flags >> 4) & 0x0001) == 1) {
                    boolean krunnerBool = bikeBool;
                    // Three-byte distance. The low two bytes come from readShort and the next byte
                    // is shifted into bits 16 to 23. For example, a short of 1000 and a byte of 1
                    // give 66536, which doubles to 133072 when flags is 2356.
                    int distance = ((beaconParser.readShort() & 0x00ffffff) | (beaconParser.readByte() << 16)) * (krunnerBool ? 2 : 1);
                    reportDrill.setDistance(distance);
                    // The count is derived from distance at 4.6 per unit and truncated, so 460
                    // gives 100 and 470 gives 102.
                    reportDrill.setNum((int) (distance / 4.6));
                }

                if (((flags >> 5) & 0x0001) == 1) {
                    int drag = beaconParser.readShort();
                    reportDrill.setDrag(Math.max(drag, reportDrill.getDrag()));
                    reportDrill.setNowDrag(drag);

                }
                if (((flags >> 6) & 0x0001) == 1) {
                    reportDrill.setPower(beaconParser.readShort());
                }

                if (((flags >> 7) & 0x0001) == 1) {
                    beaconParser.readShort();
                }

                if (((flags >> 8) & 0x0001) == 1) {
                    // When the name matched, the device value is still consumed but is replaced by
                    // 0.025 per unit of the distance already on reportDrill, so 2000 gives 50.
                    // That distance comes from bit 4 of this frame or from an earlier frame.
                    float kcal = beaconParser.readShort();
                    if (isLanvoriaVelotron) {
                        kcal = (float) (reportDrill.getDistance() * 0.025);
                    }
                    reportDrill.setKcal(kcal);

                    // Two more fields follow the kcal value and are consumed unused.
                    beaconParser.readShort();
                    beaconParser.readByte();
                }
                if (((flags >> 9) & 0x0001) == 1) {
                    // The value is capped at 200 and stored only when getRat is false; otherwise
                    // the byte is read just to advance.
                    int i = beaconParser.readByte();
                    if (!getRat) {
                        reportDrill.setRat(Math.min(i, 200));
                    }
                }

                if (((flags >> 10) & 0x0001) == 1) {
                    beaconParser.readByte();
                }

                if (((flags >> 11) & 0x0001) == 1) {
                    reportDrill.setTakeTime(beaconParser.readShort());
                }

                if (((flags >> 12) & 0x0001) == 1) {
                    beaconParser.readShort();
                }
                break;
            // Second layout. Bit 0 again means present-when-clear, but here the field is one byte,
            // halved and capped at 60: 90 gives 45 and 130 gives 60. That one value is stored as
            // the frequency and also offered to the speed maximum.
            case "5": {

                if (((flags & 0x01)) == 0) {
                    int speedOrFrequency = Math.min(beaconParser.readByte() / 2, 60);

                    reportDrill.setFrequency(speedOrFrequency); //即时步频 单位圈/每分钟

                    reportDrill.setSpeed(Math.max(speedOrFrequency, reportDrill.getSpeed())); // 转换成速度

                }
                //总圈数 无单位

                if (((flags >> 1) & 0x0001) == 1) {
                    // The count is a two-byte field followed by one byte that is discarded.
                    reportDrill.setNum(beaconParser.readShort());
                    beaconParser.readByte();
                } //总距离 单位米

                if (((flags >> 2) & 0x0001) == 1) {
                    // Distance combines a two-byte read with the following byte by OR, without
                    // shifting.
                    int distance = (beaconParser.readShort() & 0x00ffffff) | (beaconParser.readByte());
                    reportDrill.setDistance(distance);
                } //总爬升 单位米

                if (((flags >> 3) & 0x0001) == 1) {
                    beaconParser.readShort();
                }

                //总下降 单位米
                if (((flags >> 4) & 0x0001) == 1) {
                    beaconParser.readShort();
                }

                // 即时瓦特 单位瓦特
                if (((flags >> 5) & 0x0001) == 1) {
                    reportDrill.setPower(beaconParser.readShort());
                }

                if (((flags >> 6) & 0x0001) == 1) {
                    beaconParser.readShort(); //平均瓦特
                }

                if (((flags >> 7) & 0x0001) == 1) {
                    beaconParser.readShort();
                }

                // Kcal is followed by two more fields that are consumed unused, the same as bit 8
                // in the first layout.
                if (((flags >> 8) & 0x0001) == 1) {
                    reportDrill.setKcal(beaconParser.readShort());
                    beaconParser.readShort();
                    beaconParser.readByte();
                }
                if (((flags >> 9) & 0x0001) == 1) {
                    beaconParser.readByte();
                }

                if (((flags >> 10) & 0x0001) == 1) {
                    beaconParser.readByte();
                }

                if (((flags >> 11) & 0x0001) == 1) {
                    reportDrill.setTakeTime(beaconParser.readShort());
                }

                if (((flags >> 12) & 0x0001) == 1) {
                    beaconParser.readShort();
                }
                break;
            }
            case "6": { //体感飞轮

                // Third layout: one leading byte is consumed before any flagged field. After that,
                // speed is in hundredths, as in type "1".
                beaconParser.readByte();


                if (((flags & 0x01)) == 0) {
                    float speed = ((float) beaconParser.readShort() / 100);
                    reportDrill.setSpeed(Math.max(speed, reportDrill.getSpeed()));
                    reportDrill.setNowSpeed(speed);
                }
                //平均速度
                if (((flags >> 1) & 0x0001) == 1) {
                    beaconParser.readShort();
                }

                if (((flags >> 2) & 0x0001) == 1) {
                    int distance = (beaconParser.readShort() & 0x00ffffff) | (beaconParser.readByte());
                    reportDrill.setDistance(distance);
                } //即时步频 单位转每分钟 分辨率1/2

                if (((flags >> 3) & 0x0001) == 1) {
                    // Frequency is halved and capped at 150, so 260 gives 130 and 400 gives 150. A
                    // second two-byte field after it is discarded.
                    int frequency = Math.min(beaconParser.readShort() / 2, 150);
                    reportDrill.setMaxSpeed(Math.max(frequency, reportDrill.getMaxSpeed()));

                    reportDrill.setFrequency(frequency);
                    beaconParser.readShort();
                }

                if (((flags >> 4) & 0x0001) == 1) {
                    // The count arrives in tenths and is truncated by integer division, so 57
                    // gives 5.
                    reportDrill.setNum(beaconParser.readShort() / 10);
                }

                if (((flags >> 5) & 0x0001) == 1) {
                    // Slope keeps a current value and a running maximum, like speed and drag.
                    int slope = beaconParser.readShort();
                    reportDrill.setNowSlope(slope);
                    reportDrill.setSlope(Math.max(slope, reportDrill.getSlope()));
                }

                //总爬升
                if (((flags >> 6) & 0x0001) == 1) {
                    // Bit 6 covers three two-byte fields, all consumed unused.
                    beaconParser.readShort();
                    //总下降
                    beaconParser.readShort();
                    beaconParser.readShort();
                }
                //即时阻力
                if (((flags >> 7) & 0x0001) == 1) {
                    // Drag arrives in tenths and is truncated, so 45 gives 4. Both the maximum and
                    // the current drag are updated.
                    int drag = beaconParser.readShort() / 10;
                    reportDrill.setDrag(Math.max(drag, reportDrill.getDrag()));
                    reportDrill.setNowDrag(drag);
                }
                // 即时瓦特 单位瓦特
                if (((flags >> 8) & 0x0001) == 1) {
                    reportDrill.setPower(beaconParser.readShort());
                }
                if (((flags >> 9) & 0x0001) == 1) {
                    beaconParser.readShort();
                }

                if (((flags >> 10) & 0x0001) == 1) {
                    reportDrill.setKcal(beaconParser.readShort()); //卡路里
                    beaconParser.readShort();
                    beaconParser.readByte();
                }
                if (((flags >> 11) & 0x0001) == 1) {
                    // Same rule as the first layout: the value is capped at 200 and dropped when
                    // getRat is true.
                    int rat = beaconParser.readByte();
                    if (!getRat) {
                        reportDrill.setRat(Math.min(rat, 200));
                    }
                }

                if (((flags >> 12) & 0x0001) == 1) {
                    beaconParser.readByte();
                }

                if (((flags >> 13) & 0x0001) == 1) {
                    reportDrill.setTakeTime(beaconParser.readShort());
                }

                if (((flags >> 14) & 0x0001) == 1) {
                    beaconParser.readShort();
                }
                break;
            }
        }
    }

    /**
     * Parses a frame whose second byte selects the command. Commands 0x42, 0x43 and a status-0x03
     * frame are decoded only when length2 matches an exact frame length, so a frame of any other
     * length leaves reportDrill untouched for them. Commands 0xb0, 0xb5, 0xb7 and 0x50 answer
     * through the command listener. Command 0xB2 decodes values in which every byte is stored plus
     * one.
     */
    public void getFFF0(BeaconParser beaconParser, ReportDrill reportDrill, String equipmentType, boolean getRat, int length2) {

        // The first byte is kept only for the 0x50 check; the second byte is the command code.
        int header = beaconParser.readByte();
        switch (beaconParser.readByte()) {
            case 0x42: {
                // The length must be exactly 15; frames of any other length are ignored for this
                // command.
                if (length2 != 15) {
                    break; //数据长度过短校验
                }
                beaconParser.readByte();
                // Speed in hundredths, followed by one-byte drag; both keep a maximum and a
                // current value.
                float speed = ((float) beaconParser.readShort() / 100);
                reportDrill.setSpeed(Math.max(speed, reportDrill.getSpeed()));
                reportDrill.setNowSpeed(speed);
                int drag = beaconParser.readByte();
                reportDrill.setDrag(Math.max(drag, reportDrill.getDrag()));
                reportDrill.setNowDrag(drag);
                int finalSpeedOrFrequency;
                // The cap depends on the type. "5" caps at 60 and offers the value to the speed
                // maximum; "6" caps at 150 and any other type at 200, both feeding setMaxSpeed.
                // Raw 180 gives 60, 150 and 180 respectively.
                if (equipmentType.equals("5")) {
                    finalSpeedOrFrequency = Math.min(beaconParser.readShort(), 60);
                    reportDrill.setSpeed(Math.max(finalSpeedOrFrequency, reportDrill.getSpeed()));
                } else if (equipmentType.equals("6")) {
                    finalSpeedOrFrequency = Math.min(beaconParser.readShort(), 150);
                    reportDrill.setMaxSpeed(Math.max(finalSpeedOrFrequency, reportDrill.getMaxSpeed()));
                } else {
                    finalSpeedOrFrequency = Math.min(beaconParser.readShort(), 200);
                    reportDrill.setMaxSpeed(Math.max(finalSpeedOrFrequency, reportDrill.getMaxSpeed()));
                }

                reportDrill.setFrequency(finalSpeedOrFrequency);
                int i = beaconParser.readByte();
                if (!getRat) {
                    reportDrill.setRat(Math.min(i, 200));
                }
                // Power arrives in tenths and is truncated by integer division, so 1234 gives 123.
                reportDrill.setPower(beaconParser.readShort() / 10);
                beaconParser.readByte();

                break;
            }
            case 0x43: {
                // The length must be exactly 13.
                if (length2 != 13) {
                    break; //数据长度过短校验
                }
                beaconParser.readByte();
                reportDrill.setTakeTime(beaconParser.readShort());
                int distance = beaconParser.readShort();
                // Kcal in tenths, kept as a float, so 125 gives 12.5.
                reportDrill.setKcal(beaconParser.readShort() / 10f);
                reportDrill.setNum(beaconParser.readShort());
                // The top bit of the distance is cleared, keeping the low 15 bits, so 0x8010
                // becomes 16.
                if ((distance & 0x8000) == 0x8000) {
                    distance &= 0x7fff;
                }

                reportDrill.setDistance(distance);

                break;
            }
            // Status frames update statusBean and notify the info listener. The change checks
            // compare against the last status stored on statusBean, so repeated 0x0a or 0x04
            // frames notify only once.
            case 0x51: { //执行控制
                int status = beaconParser.readByte();

                statusBean.setEquipmentType(equipmentType);
                reportDrill.setStatus(status);

                // On a change to 0x0a, sends statusType 8 with blueStop true and slowDown false.
                if (status == 0x0a && infoCallBackWeakReference != null && status != statusBean.getStatus()) {
                    statusBean.setBlueStop(true);
                    statusBean.setStatusType(8);
                    statusBean.setSlowDown(false);
                    statusBean.setStatus(status);
                    infoCallBackWeakReference.get().infoCallBack(statusBean);
                }

                // 0x00 and 0x01 send statusType 7 once. finish then stays true until a frame with
                // any other status clears it in the else branch, or until resetStandby runs.
                if ((status == 0x01 || status == 0x00) && infoCallBackWeakReference != null) {
                    if (!statusBean.isFinish()) {
                        statusBean.setStatusType(7);
                        statusBean.setFinish(true);
                        statusBean.setStatus(status);
                        infoCallBackWeakReference.get().infoCallBack(statusBean);
                    }

                } else {
                    statusBean.setFinish(false);
                }
                // 0x02 reads a progress byte and sends statusType 3 on every frame, with no change
                // check.
                if (status == 0x02 && infoCallBackWeakReference != null && infoCallBackWeakReference.get() != null) {
                    statusBean.setStatusType(3);
                    statusBean.setProgress(beaconParser.readByte());
                    infoCallBackWeakReference.get().infoCallBack(statusBean);
                }

                // 0x04 sends statusType 8 with slowDown true, only on a change.
                if (status == 0x04 && status != statusBean.getStatus() && infoCallBackWeakReference != null && infoCallBackWeakReference.get() != null) {
                    statusBean.setStatusType(8);
                    statusBean.setSlowDown(true);
                    statusBean.setBlueStop(false);
                    statusBean.setStatus(status);
                    infoCallBackWeakReference.get().infoCallBack(statusBean);
                }

                // Current speed is zeroed for every status; only a full 0x03 frame below sets it
                // again.
                reportDrill.setNowSpeed(0);

                // The payload after the status byte is decoded only for 0x03, and only when the
                // frame length is exactly 17.
                if (status != 0x03 || length2 != 17) { //数据长度过短校验
                    break;
                }

                if (infoCallBackWeakReference != null) {

                    // Sends statusType 5 when the status changed, or when blueStop is set while
                    // the stored status is unchanged, for example after the 0x50/0x03 path.
                    // blueStop is then cleared, so the next identical frame stays silent.
                    if (status != statusBean.getStatus() || statusBean.isBlueStop()) {

                        statusBean.setStatusType(5);
                        statusBean.setBlueStop(false);
                        statusBean.setStatus(status);
                        infoCallBackWeakReference.get().infoCallBack(statusBean);
                    }
                }
                // Speed here is one byte in tenths, so 55 gives 5.5, unlike the two-byte
                // hundredths of command 0x42.
                float speed = (float) (beaconParser.readByte() / 10.0);
                reportDrill.setSpeed(Math.max(speed, reportDrill.getSpeed()));
                reportDrill.setNowSpeed(speed);
                int slope = beaconParser.readByte();
                reportDrill.setSlope(Math.max(slope, reportDrill.getSlope()));
                reportDrill.setNowSlope(slope);
                reportDrill.setTakeTime(beaconParser.readShort());
                int distance = beaconParser.readShort();
                if ((distance & 0x8000) == 0x8000) {
                    distance &= 0x7fff;

                }
                reportDrill.setDistance(distance);
                reportDrill.setKcal(beaconParser.readShort() / 10f);
                reportDrill.setNum(beaconParser.readShort());
                int p = beaconParser.readByte();
                if (!getRat) {
                    reportDrill.setRat(Math.min(p, 200));
                }


                break;
            }
            // Answers with writeConnectSpinning1, built from the next two bytes in the order they
            // are read. Nothing is read when the listener object is gone.
            case 0xb7: { //设置配置文件的回复
                if (cmdCallBackWeakReference.get() != null) {
                    int n = beaconParser.readByte();
                    int m = beaconParser.readByte();
                    cmdCallBackWeakReference.get().setCMD(writeConnectSpinning1(n, m));

                }
                break;
            }
            // Reads two bytes and sends writeStartSpinning built from them. The command is built
            // twice: once for the log line and once to send.
            case 0xb0: { //连接配置文件
                int m2 = beaconParser.readByte();
                int n2 = beaconParser.readByte();
                LogUtils.LogE("writeRun34", Convert.bytesToHexString(writeStartSpinning(m2, n2)));
                if (cmdCallBackWeakReference.get() != null) {
                    cmdCallBackWeakReference.get().setCMD(writeStartSpinning(m2, n2));

                }
                break;
            }
            // The sub-type byte picks the reply. 2 sends writeSpinning with the two bytes read
            // before it, 4 sends the fixed writeConnectSpinning, and any other value sends
            // nothing.
            case 0xb5: { //配置文件回复
                if (cmdCallBackWeakReference.get() != null) {
                    int m1 = beaconParser.readByte();
                    int n1 = beaconParser.readByte();
                    int type = beaconParser.readByte();
                    if (type == 2) {
                        cmdCallBackWeakReference.get().setCMD(writeSpinning(m1, n1));
                    } else if (type == 4) {
                        cmdCallBackWeakReference.get().setCMD(writeConnectSpinning());
                    }
                }
                break;
            }
            // Every value byte in this command carries an offset of one, and two-byte numbers are
            // high*100 + low once the offset is removed. The second byte n selects the layout:
            // 0xE7 or 0x01. Any other value decodes nothing beyond caching the command.
            case 0xB2: { //读取完成时的回复
                int m = beaconParser.readByte();
                int n = beaconParser.readByte();
                // Caches writeSpinning(m, n) the first time only; getData exposes it, and later
                // frames leave it unchanged until setData replaces it.
                if (bytes == null) {
                    bytes = writeSpinning(m, n);
                }

                if (n == 0xE7) {
                    // Time is a minutes byte and a seconds byte, each minus one: 0x03 and 0x15
                    // give 120 + 20 = 140.
                    int min = (beaconParser.readByte() - 0x01) * 60;
                    int sec = beaconParser.readByte() - 0x01;
                    // Count pair: 0x02 and 0x33 give 1*100 + 50 = 150.
                    int i = (beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01);
                    reportDrill.setNum(i);

                    reportDrill.setTakeTime(min + sec);
                    // The value is capped at 60 and kept as a maximum. Speed is then set to that
                    // maximum rather than to the current value.
                    int speed = Math.min(((beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01)), 60);  //RPM 小于 60
                    reportDrill.setMaxSpeed(Math.max(speed, reportDrill.getMaxSpeed()));

                    reportDrill.setSpeed(reportDrill.getMaxSpeed());
                    reportDrill.setFrequency(speed);
                    float distance = ((beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01));
                    reportDrill.setDistance(distance);
                    float kacl = ((beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01));
                    reportDrill.setKcal(kacl);
                    beaconParser.readByte();
                    beaconParser.readByte();
                    // Power pair in tenths: 0x02 and 0x33 give 150 / 10.0 = 15.0.
                    float power = (float) (((beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01)) / 10.0);
                    reportDrill.setPower(power);
                    beaconParser.readByte();
                    beaconParser.readByte();
                    // Drag is a single byte minus one, so 0x04 gives 3.
                    int drag = beaconParser.readByte() - 0X01;
                    reportDrill.setNowDrag(drag);
                    reportDrill.setDrag(Math.max(drag, reportDrill.getDrag()));
                } else if (n == 0x01) {
                    int min = (beaconParser.readByte() - 0x01) * 60;
                    int sec = beaconParser.readByte() - 0x01;
                    float speed = (float) (((beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01)) / 10.0);
                    reportDrill.setSpeed(Math.max(speed, reportDrill.getSpeed()));
                    reportDrill.setNowSpeed(speed);
                    reportDrill.setTakeTime(min + sec);
                    int speedOrFrequency = Math.min(((beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01)), 150);

                    reportDrill.setMaxSpeed(Math.max(speedOrFrequency, reportDrill.getMaxSpeed()));
                    reportDrill.setFrequency(speedOrFrequency);

                    // Distance is a pair in tenths, scaled by 1000: 0x01 and 0x1A give 25 / 10.0 =
                    // 2.5, stored as 2500.
                    float distance = (float) (((beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01)) / 10.0);
                    reportDrill.setDistance(distance * 1000);
                    float kacl = ((beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01));
                    reportDrill.setKcal(kacl);
                    int rat = (beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01);
                    if (!getRat) {
                        reportDrill.setRat(Math.min(rat, 200));
                    }
                    float power = (float) (((beaconParser.readByte() - 0x01) * 100 + (beaconParser.readByte() - 0x01)) / 10.0);
                    reportDrill.setPower(power);
                    int drag = beaconParser.readByte() - 0X01;
                    reportDrill.setNowDrag(drag);
                    reportDrill.setDrag(Math.max(drag, reportDrill.getDrag()));
                }

                break;
            }
            // Command 0x50 is handled only with header 0xFB; the next byte selects the
            // sub-command.
            case 0x50:
                if (header == 0xFB) { //拳击
                    switch (beaconParser.readByte()) {
                        case 0x02: {
                            // Sub-command 0x02 answers with setGunControl and sends no status
                            // event.
                            if (cmdCallBackWeakReference.get() != null) {
                                cmdCallBackWeakReference.get().setCMD(setGunControl());
                            }
                            break;
                        }
                        // Sub-command 0x03 answers with setGunDrag(1) and reports statusType 5
                        // with blueStop true.
                        case 0x03: {
                            if (cmdCallBackWeakReference != null && cmdCallBackWeakReference.get() != null) {
                                cmdCallBackWeakReference.get().setCMD(setGunDrag(1));
                            }
                            if (infoCallBackWeakReference != null) {
                                statusBean.setBlueStop(true);
                                statusBean.setStatusType(5);
                                statusBean.setEquipmentType(equipmentType);
                                infoCallBackWeakReference.get().infoCallBack(statusBean);
                            }
                            break;
                        }
                        // Sub-command 0x01 reports statusType 5 with blueStop false. It then reads
                        // the quantity, the current drag, one skipped byte, the time and one
                        // trailing byte.
                        case 0x01: {
                            if (infoCallBackWeakReference != null) {
                                statusBean.setBlueStop(false);
                                statusBean.setStatusType(5);
                                statusBean.setEquipmentType(equipmentType);
                                infoCallBackWeakReference.get().infoCallBack(statusBean);
                            }
                            int n = beaconParser.readByte();
                            // Electric quantity keeps the lowest non-zero reading. With 80 stored,
                            // a new 75 is stored and a new 90 keeps 80; a stored 0 accepts any
                            // value.
                            if (n < reportDrill.getElectricQuantity() || reportDrill.getElectricQuantity() == 0) {
                                reportDrill.setElectricQuantity(n);
                            }
                            int i = beaconParser.readByte();
                            reportDrill.setNowDrag(i);

                            beaconParser.readByte(); //fv
                            reportDrill.setTakeTime(beaconParser.readShort()); //a1 a2
                            beaconParser.readByte(); // os
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Reassembles frames that may span several notifications. A packet whose first byte is 0xAA
     * opens a new frame, but only when its third byte is command 1; any other packet is appended
     * to the open frame. The frame is parsed once its byte count minus two equals the length in
     * byte 1. For example, a declared length of 10 with packets of 8 and 4 bytes gives 6 after the
     * first packet and 10 after the second, which runs mrkProtocolModel.
     */
    public void mrkProtocol(ReportDrill reportDrill, byte[] bytes) {
        // Packets under three bytes are dropped before the header and command bytes are read.
        if (bytes == null || bytes.length < 3) {
            return;
        }
        // The header and command bytes are masked to 0..255 so they compare against unsigned
        // constants.
        int headType = bytes[0] & 0XFF;
        int cmd = bytes[2] & 0XFF;
        if (headType == 0XAA) {
            if (cmd != 1) {
                return;
            }
            // 按帧头中声明的长度分配，以便拼接后续分包
            byteBuffer = ByteBuffer.allocate(Math.max(bytes.length, (bytes[1] & 0xFF) + 2));
            byteBuffer.clear();
            byteBuffer.put(bytes);
            if (byteBuffer.position() - 2 == byteBuffer.get(1)) {
                BeaconParser parser2 = new BeaconParser(byteBuffer.array());
                mrkProtocolModel(reportDrill, parser2);
            }

        } else {
            // A continuation packet is dropped when no frame is open or when it would exceed the
            // room the header declared, so put never overflows the buffer.
            if (byteBuffer == null || byteBuffer.remaining() < bytes.length) {
                return;
            }
            byteBuffer.put(bytes);
            if (byteBuffer.position() - 2 == byteBuffer.get(1)) {
                BeaconParser parser2 = new BeaconParser(byteBuffer.array());
                mrkProtocolModel(reportDrill, parser2);
            }
        }
    }

    /**
     * Walks label/value pairs that start after the three header bytes. Each label fixes the width
     * of its value. Most values are consumed only to stay aligned, while labels 0, 2, 18, 30 and
     * 34 store electric quantity, skipping model, kcal, time and count. After the walk, frequency
     * is derived from count and time.
     */
    public void mrkProtocolModel(ReportDrill reportDrill, BeaconParser parser2) {
        int label;
        // Position 3 skips the header, length and command bytes that mrkProtocol already checked.
        parser2.setPosition(3);
        // m 统计已解析的字节数：标签 1 字节 + 数据
        try {
        // m counts consumed bytes: 2 for a label with a one-byte value, 3 for a two-byte value,
        // and 5 for labels 15 and 16, which carry two two-byte values. The bound is the frame's
        // byte count minus five, so a 12-byte frame walks while m < 7.
        for (int m = 0; m < byteBuffer.position() - 5; ) {
            label = parser2.readByte();
            switch (label) {
                case 0:
                    reportDrill.setElectricQuantity(parser2.readByte());
                    break;
                case 1:
                    parser2.readByte();
                    break;
                case 2:
                    reportDrill.setSkippingModel(parser2.readByte());
                    break;
                case 3:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 4:
                    parser2.readByte();
                    break;
                case 5:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 6:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 7:
                    parser2.readByte();
                    break;
                case 8:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 9:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 10:
                    parser2.readByte();
                    break;
                case 11:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 12:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 13:
                    parser2.readByte();
                    break;
                case 14:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 15:
                    parser2.readShort();
                    parser2.readShort();
                    m = m + 3;
                    break;
                case 16:
                    parser2.readShort();
                    parser2.readShort();
                    m = m + 3;
                    break;
                case 17:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 18:
                    reportDrill.setKcal(parser2.readShort());
                    m = m + 1;
                    break;
                case 19:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 20:
                    parser2.readByte();
                    break;
                case 21:
                    parser2.readByte();
                    break;
                case 22:
                    parser2.readByte();
                    break;
                case 23:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 24:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 25:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 26:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 27:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 28:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 29:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 30:
                    reportDrill.setTakeTime(parser2.readShort());
                    m = m + 1;
                    break;
                case 31:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 32:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 33:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 34:
                    reportDrill.setNum(parser2.readShort());
                    m = m + 1;
                    break;
                case 35:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 36:
                    parser2.readByte();
                    break;
                case 37:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 38:
                    parser2.readByte();
                    break;
                case 39:
                    parser2.readByte();
                    break;
                case 40:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 41:
                    parser2.readByte();
                    break;
                case 42:
                    parser2.readByte();
                    break;
                case 43:
                    parser2.readByte();
                    break;
                case 44:
                    parser2.readShort();
                    m = m + 1;
                    break;
                case 45:
                    parser2.readShort();
                    m = m + 1;
                    break;
                // An unknown label is counted as one byte and skips the common m + 2 step, so the
                // following byte is read as the next label.
                default:
                    m = m + 1;
                    continue;
            }
            m = m + 2;
        }
        } catch (BufferUnderflowException | IndexOutOfBoundsException e) {
            LogUtils.LogE("mrkProtocolModel", "incomplete frame");
        }

        long time = reportDrill.getTakeTime();
        if (time > 0) {
            int count = reportDrill.getNum();
            // Frequency is count per minute from the count and the time in seconds: 120 in 60
            // gives 120, and 50 in 40 gives 75. It is skipped when time is zero, which avoids
            // dividing by zero.
            int frequency = (int) ((count / (float) time) * 60.0);
            reportDrill.setFrequency(frequency);
        }

    }

    /**
     * Connects to mac with the shared options. On success it fills the cached bean for this type
     * and mac, then starts the asynchronous device-info read unless type is "100". On failure it
     * shows a toast. In both cases, with a listener registered, it reports statusType 5 with
     * blueStop set on failure; this event fires before getBlueInfo has finished.
     */
    public void connectEquipment(final String mac, String type, int blueType, int protocolType, int sonType, String equipmentName) {
        mClient.connect(mac, getOptions(), (code, profile) -> {
            if (code == Code.REQUEST_SUCCESS) {
                EquipmentBlueBean mBluBean = getEquipmentBlueBean(type, mac);
                mBluBean.setEquipmentName(equipmentName == null ? "" : equipmentName);
                mBluBean.setCommunicationProtocol(protocolType);
                mBluBean.setOtaType(blueType);
                // Device Information service 0x180A with its model-number characteristic 0x2A24.
                // The second read uses 0x2A26 when sonType is 1 and 0x2A28 otherwise.
                UUID serviceUUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
                UUID modelUUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
                UUID softwareUUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
                UUID characterUUID = sonType == 1 ? UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb") : softwareUUID;
                // blueType selects the OTA service and characteristic UUIDs, and 2 also sets a
                // first characteristic. Any other value leaves whatever the cached bean already
                // held.
                switch (blueType) {
                    case 1:
                        mBluBean.setOTAService(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912"));
                        mBluBean.setOTACharacter(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12"));
                        break;
                    case 2:
                        mBluBean.setOTAService(UUID.fromString("f000ffc0-0451-4000-b000-000000000000"));
                        mBluBean.setOTAFirstCharacter(UUID.fromString("f000ffc1-0451-4000-b000-000000000000"));
                        mBluBean.setOTACharacter(UUID.fromString("f000ffc2-0451-4000-b000-000000000000"));
                        break;
                }
                if (!type.equals("100")) {
                    getBlueInfo(mac, serviceUUID, modelUUID, characterUUID, mBluBean);
                }
            } else {
                XToast.normal(App.getContext(), "连接失败,请检查设备是否休眠或已被连接").show();
            }

            if (infoCallBackWeakReference != null) {
                statusBean.setStatusType(5);//设置消息类型
                statusBean.setEquipmentType(type);
                statusBean.setBlueStop(code != Code.REQUEST_SUCCESS);
                infoCallBackWeakReference.get().infoCallBack(statusBean);
            }
        });
    }

    /**
     * Wraps the bean in an Observable that emits it once on a new thread and never completes or
     * errors.
     */
    public static Observable<EquipmentBlueBean> getObservable(EquipmentBlueBean equipmentBlueBean) {
        return Observable.<EquipmentBlueBean>create(e -> {
            Log.e("EquipmentBlueBean4", equipmentBlueBean.getSoftwareRevision() + "==");
            e.onNext(equipmentBlueBean);
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * Reads the model characteristic first, then, inside flatMap, the second characteristic,
     * writing both as ASCII into the same bean. The subscriber stores the bean in the type map and
     * reports statusType 6 with blueStatus true. A null payload on either read emits nothing, so
     * the chain stops and no event is sent. The parameter named softwareUUID receives whichever
     * characteristic connectEquipment chose.
     */
    public void getBlueInfo(String mac, UUID serviceUUID, UUID modelUUID, UUID softwareUUID, EquipmentBlueBean equipmentBlueBean) {
        Observable.<EquipmentBlueBean>create(e -> mClient.read(mac, serviceUUID, modelUUID, (code, data) -> {
            if (data == null) {
                return;
            }
            equipmentBlueBean.setModelNumber(Convert.bytesToAsciiString(data));
            e.onNext(equipmentBlueBean);
        })).flatMap(equipmentBlueBean1 -> Observable.<EquipmentBlueBean>create(e -> mClient.read(mac, serviceUUID, softwareUUID, (code, data) -> {
            if (data == null) {
                return;
            }
            equipmentBlueBean.setSoftwareRevision(Convert.bytesToAsciiString(data));
            e.onNext(equipmentBlueBean);
        })).subscribeOn(Schedulers.newThread())).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<EquipmentBlueBean>() {
            @Override
            protected void onSuccess(EquipmentBlueBean mEquipmentBlueBean) {
                // Without a registered listener, the bean is neither stored in the map nor
                // reported.
                if (infoCallBackWeakReference == null) {
                    return;
                }
                // The emitted bean and the captured one are the same object, so the status fields
                // set below also land on the stored map entry.
                putEquipmentBlueBean(equipmentBlueBean);
                mEquipmentBlueBean.setStatusType(6);
                mEquipmentBlueBean.setBlueStatus(true);
                infoCallBackWeakReference.get().infoCallBack(equipmentBlueBean);
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    /**
     * Scales the input by body weight: weight * date * 17.5 / 60000. Weight comes from the user's
     * health data and falls back to 60 when either object is missing, so date 60000 at the default
     * weight gives 60 * 60000 * 17.5 / 60000 = 1050.
     */
    public float getKacal(float date) {
        float weight = 60;
        if (App.getInstance().getUserInfoBean() != null && App.getInstance().getUserInfoBean().getUserHealthDataDTO() != null) {
            weight = App.getInstance().getUserInfoBean().getUserHealthDataDTO().getWeight();
        }

        return (float) (weight * date * 17.5 / 60000.0);
    }

    /**
     * Fixed five-byte frame opened by 0xFD and closed by 0xFE, the same framing as setGunDrag,
     * setGunConnect and setClearCMDFasciagun.
     */
    public byte[] setGunControl() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0xFD) + Convert.intToHexString(0x10) + Convert.intToHexString(0x01) + Convert.intToHexString(0XEC) + Convert.intToHexString(0XFE));
    }

    /**
     * Same framing, with drag in the third byte and drag XOR 0xDD in the fourth, so drag 1 gives
     * 0xDC.
     */
    public byte[] setGunDrag(int drag) {
        return ByteUtils.stringToBytes(Convert.intToHexString(0xFD) + Convert.intToHexString(0x20) + Convert.intToHexString(drag) + Convert.intToHexString(drag ^ 0xDD) + Convert.intToHexString(0XFE));
    }


    public byte[] startTeLinkOTA() {
        return ByteUtils.stringToBytes("01ff");
    }

    /**
     * Appends the CRC and its 16-bit ones' complement to the fixed prefix, each formatted by
     * CRC16.stringTransposition; crc 0x1234 pairs with 0xEDCB.
     */
    public byte[] endOTA(int crc) {

        return ByteUtils.stringToBytes("02ff" + CRC16.stringTransposition(crc) + CRC16.stringTransposition(~crc & 0xffff));

    }

    /**
     * Fixed four-byte frame starting 0x04 0x02, the same prefix that readSkipElectric and the
     * skipping start, stop and clear commands use.
     */
    public byte[] writeSkip() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x04) + Convert.intToHexString(0x02) + Convert.intToHexString(0x03) + Convert.intToHexString(0x05));
    }

    public byte[] readSkipElectric() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x04) + Convert.intToHexString(0x02) + Convert.intToHexString(0x02) + Convert.intToHexString(0x04));
    }

    /**
     * Clears the two flags that suppress repeat finish events and mark slowing down, so the next
     * 0x00/0x01 status notifies again.
     */
    public void resetStandby() {
        statusBean.setFinish(false);
        statusBean.setSlowDown(false);
    }

    /**
     * Fixed frame with eight zero bytes between the third byte and 0x50, closed by 0x03.
     */
    public byte[] writeStartTreadmill() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x53) + Convert.intToHexString(0x01) + "0000000000000000" + Convert.intToHexString(0x50) + "03");
    }

    public byte[] writeTreadmill() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x51) + Convert.intToHexString(0x51) + Convert.intToHexString(0x03));
    }

    /**
     * 划船机
     */
    public byte[] BQConnectRow() {
        // Each command in this group is built as hex text, then gets Convert.byteSum of that text
        // appended as its last field before conversion to bytes.
        String str = Convert.intToHexString(0xF0) + Convert.intToHexString(0xA0) + Convert.intToHexString(0x44) + Convert.intToHexString(0xE7);
        str = str + Convert.byteSum(str);
        return ByteUtils.stringToBytes(str);
    }

    public byte[] BQStartRow() {
        String str = Convert.intToHexString(0xF0) + Convert.intToHexString(0xA5) + Convert.intToHexString(0x44) + Convert.intToHexString(0xE7) + Convert.intToHexString(0x02);
        str = str + Convert.byteSum(str);
        return ByteUtils.stringToBytes(str);
    }

    /**
     * Drag is sent plus one, so drag 3 goes out as 0x04; setBQDrag uses the same offset with
     * different third and fourth bytes.
     */
    public byte[] setBQResistanceRow(int drag) {
        String str = Convert.intToHexString(0xF0) + Convert.intToHexString(0xA6) + Convert.intToHexString(0x44) + Convert.intToHexString(0xE7) + Convert.intToHexString(drag + 1);
        str = str + Convert.byteSum(str);
        return ByteUtils.stringToBytes(str);
    }

    public byte[] getBQDataRow() {
        String str = Convert.intToHexString(0xF0) + Convert.intToHexString(0xA2) + Convert.intToHexString(0x44) + Convert.intToHexString(0xE7);
        str = str + Convert.byteSum(str);
        return ByteUtils.stringToBytes(str);
    }

    /**
     * 动感单车
     */
    public byte[] writeConnectSpinning() {

        return ByteUtils.stringToBytes(Convert.intToHexString(0xf0) + Convert.intToHexString(0xa0) + Convert.intToHexString(0x44)
                + Convert.intToHexString(0x01) + Convert.intToHexString(0xd5));

    }

    /**
     * n and m are written in the order given; getFFF0 command 0xb7 passes them in the order they
     * were read.
     */
    public byte[] writeConnectSpinning1(int n, int m) {
        String str = Convert.intToHexString(0xf0) + Convert.intToHexString(0xa0) + Convert.intToHexString(n) + Convert.intToHexString(m);
        str = str + Convert.byteSum(str);
        return ByteUtils.stringToBytes(str);
    }


    /**
     * Same shape as writeConnectSpinning1, with second byte 0xa5 and an extra 0x02 before the
     * appended sum; getFFF0 command 0xb0 supplies n and m.
     */
    public byte[] writeStartSpinning(int n, int m) {
        String str = Convert.intToHexString(0xf0) + Convert.intToHexString(0xa5) + Convert.intToHexString(n) + Convert.intToHexString(m) + Convert.intToHexString(0x02);
        str = str + Convert.byteSum(str);
        return ByteUtils.stringToBytes(str);
    }

    public byte[] setClearCMDTreadmillMRK() {
        String str = Convert.intToHexString(0xf0) + Convert.intToHexString(0xa5) + Convert.intToHexString(0x44) + Convert.intToHexString(0x01) + Convert.intToHexString(0x04);
        str = str + Convert.byteSum(str);
        return ByteUtils.stringToBytes(str);
    }

    /**
     * Sent by getFFF0 for sub-type 2 of command 0xb5, and cached once by command 0xB2 for getData.
     */
    public byte[] writeSpinning(int m, int m1) {
        String str = Convert.intToHexString(0xf0) + Convert.intToHexString(0xa2) + Convert.intToHexString(m) + Convert.intToHexString(m1);
        str = str + Convert.byteSum(str);
        return ByteUtils.stringToBytes(str);

    }

    /**
     * 动感单车
     */

    //开始打开配置文件
    public byte[] writeStartZJSpinning() {
        // Fixed frame opened by 0x02 and closed by 0x03, like the other commands in this group.
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x44) + Convert.intToHexString(0x01)
                + Convert.intToHexString(0x45) + Convert.intToHexString(0x03));
    }

    //开始控制
    public byte[] setZJControl(int m, int drag) {
        // The byte before the closing 0x03 is m XOR 0x51 XOR drag, so m 1 and drag 5 give 0x55.
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x53) + Convert.intToHexString(0x02) + Convert.intToHexString(m)
                + Convert.intToHexString(drag) + Convert.intToHexString(m ^ 0x51 ^ drag) + Convert.intToHexString(0x03));
    }

    public byte[] setZJSpinningControl(int m, int drag) {
        // Same layout with XOR seed 0x41, so m 1 and drag 5 give 0x45.
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x44) + Convert.intToHexString(0x05) + Convert.intToHexString(m)
                + Convert.intToHexString(drag) + Convert.intToHexString(m ^ 0x41 ^ drag) + Convert.intToHexString(0x03));
    }

    public byte[] setBQDrag(int drag) {
        String str = Convert.intToHexString(0xF0) + Convert.intToHexString(0xA6) + Convert.intToHexString(0x44) + Convert.intToHexString(0x01) + Convert.intToHexString(drag + 1);
        str = str + Convert.byteSum(str);
        return ByteUtils.stringToBytes(str);
    }

    //读取状态
    public byte[] writeZJSpinning() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x43) + Convert.intToHexString(0x01)
                + Convert.intToHexString(0x42) + Convert.intToHexString(0x03));
    }

    //读取模式
    public byte[] writeZJStatus() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x42) + Convert.intToHexString(0x42) + Convert.intToHexString(0x03));
    }

    /**
     * 拳击
     */

    public byte[] setGunConnect() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0XFD) + Convert.intToHexString(0X40) + Convert.intToHexString(0X01) + Convert.intToHexString(0XBC) + Convert.intToHexString(0XFE));
    }

    /**
     * 运动状态设置
     */
    public byte[] setStatus(boolean status, String equipmentType) {
        // Type "10" uses the skipping commands and every other type the treadmill pair; status
        // true selects stop and false selects start.
        if (equipmentType.equals("10")) {
            return status ? setStopSkipping() : setStartSkipping();
        } else {
            return status ? setStopTreadmill() : setStartTreadmill();
        }
    }

    //暂停
    public byte[] setStopSkipping() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x04) + Convert.intToHexString(0x02) + Convert.intToHexString(0x86) + Convert.intToHexString(0x80));
    }

    public byte[] setStopTreadmill() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x53) + Convert.intToHexString(0x0a) + Convert.intToHexString(0x59) + Convert.intToHexString(0x03));
    }

    //开始
    public byte[] setStartSkipping() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x04) + Convert.intToHexString(0x02) + Convert.intToHexString(0x87) + Convert.intToHexString(0x81));
    }

    public byte[] setStartTreadmill() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x53) + Convert.intToHexString(0x09) + Convert.intToHexString(0x5a) + Convert.intToHexString(0x03));
    }

    /**
     * 握力
     */
    public byte[] setClearCMDSkipping() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x04) + Convert.intToHexString(0x02) + Convert.intToHexString(0x84) + Convert.intToHexString(0x82));
    }

    /**
     * 握力 仰卧起坐 腹肌轮设备近场
     */
    public byte[] setControlModel(int drag) {
        // The check byte is drag XOR 0x10, so drag 3 gives 0x13.
        return ByteUtils.stringToBytes(Convert.intToHexString(0xAA) + Convert.intToHexString(0x05) + Convert.intToHexString(0x02) + Convert.intToHexString(0x17)
                + Convert.intToHexString(drag) + Convert.intToHexString(drag ^ 0x10) + Convert.intToHexString(0x55));
    }

    public byte[] setReset() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0xAA) + Convert.intToHexString(0x04) + Convert.intToHexString(0x02)
                + Convert.intToHexString(0x06) + Convert.intToHexString(0x00) + Convert.intToHexString(0x55));
    }

    public byte[] setControlNum(int num) {
        // num is written as a 4-hex-digit field, with check byte Convert.byteXor(num) XOR 0x1a.
        // setControlTime differs only in the fourth byte and its 0x1b seed.
        return ByteUtils.stringToBytes(Convert.intToHexString(0xAA) + Convert.intToHexString(0x08) + Convert.intToHexString(0x02) + Convert.intToHexString(0x10)
                + Convert.intTo4HexString(num) + Convert.intToHexString(Convert.byteXor(num) ^ 0x1a) + Convert.intToHexString(0x55));
    }


    public byte[] setControlTime(int num) {
        return ByteUtils.stringToBytes(Convert.intToHexString(0xAA) + Convert.intToHexString(0x08) + Convert.intToHexString(0x02) + Convert.intToHexString(0x11)
                + Convert.intTo4HexString(num) + Convert.intToHexString(Convert.byteXor(num) ^ 0x1b) + Convert.intToHexString(0x55));
    }

    /**
     * Status code n with check byte n XOR 6, so 3 gives 5.
     */
    public byte[] setControlStatus(int n) {
        return ByteUtils.stringToBytes(Convert.intToHexString(0xAA) + Convert.intToHexString(0x04) + Convert.intToHexString(0x02) + Convert.intToHexString(n)
                + Convert.intToHexString(n ^ 0x6) + Convert.intToHexString(0x55));
    }


    public byte[] setClearCMDFasciagun() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0xFD) + Convert.intToHexString(0x10) + Convert.intToHexString(0x00) + Convert.intToHexString(0xED) + Convert.intToHexString(0xFE));
    }

    //原车指令
    public byte[] setClearCMD0801() {
        return ByteUtils.stringToBytes("0801");
    }


    /**
     * Two-byte command: 0x04 followed by num as one hex byte.
     */
    public byte[] setHWControl(int num) {
        return ByteUtils.stringToBytes("04" + Convert.intToHexString(num));
    }


    public byte[] startSkipping() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x04) + Convert.intToHexString(0x02)
                + Convert.intToHexString(0x81) + Convert.intToHexString(0x87));
    }

    //清码
    public byte[] setClearCMD(String mac, String type) {
        // Returns the clear command for the caller to write, or null when this method acts by
        // itself or has nothing to send. The name-matched branch disconnects instead, and the
        // protocol 2 branch writes two commands directly and reports through the listener.
        // Branches are tested in order, so the service UUID check takes precedence over name, type
        // and protocol.
        byte[] write0506 = null;
        EquipmentBlueBean mBluBean = getEquipmentBlueBean(type, mac);
        // The name is uppercased once for the contains checks below.
        String equipmentName = mBluBean.getEquipmentName().toUpperCase();
        int protocolType = mBluBean.getCommunicationProtocol();
        // With no service UUID recorded on the cached bean, nothing is sent.
        if (mBluBean.getServiceUUID() == null) {
            return null;
        } else {
            String serviceUUID = mBluBean.getServiceUUID().toString();
            // Both sides are lowercased, so the match ignores case.
            if (serviceUUID.toLowerCase().contains("59554C55-8000-6666-8888-4D4552414348".toLowerCase())) {  //爬楼机
                write0506 = setReset();
            } else if (equipmentName.contains("LANVORIA-MR667") || equipmentName.contains("LANVORIA MR-667")) {
                mClient.disconnect(mac);
            } else if (type.equals("10")) { //握力
                write0506 = setClearCMDSkipping();
            } else if (type.contains("9")) {
                write0506 = setClearCMDFasciagun();
            } else if (protocolType == 3 || protocolType == 5 && serviceUUID.equalsIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb") || protocolType == 4) { //跑步
                // Type "2" gets its own clear frame. Other types choose by equipment name: names
                // containing the first set of markers get the second variant unless a second set
                // matches.
                if (type.equals("2")) {
                    write0506 = setClearCMDTreadmill();
                } else {
                    if (equipmentName.contains("MRK") || equipmentName.contains("LANVORIA-MR-689") || equipmentName.contains("LANVORIA-568S")) {
                        if (equipmentName.contains("MRK-K60") || mBluBean.getEquipmentName().contains("MRK-Macaron") || equipmentName.contains("MRK-950")) {
                            write0506 = setClearCMDTreadmillOther();
                        } else {
                            write0506 = setClearCMDTreadmillMRK();
                        }
                    } else {
                        write0506 = setClearCMDTreadmillOther();
                    }
                }
            } else if (protocolType == 2 || protocolType == 5 && serviceUUID.equalsIgnoreCase("00001826-0000-1000-8000-00805f9b34fb")) {
                // Writes 00 first. On code 0 it follows with setClearCMD0801 and reports
                // statusType 2 after that write whatever its result; if the first write fails, it
                // reports straight away.
                mClient.write(mac, mBluBean.getServiceUUID(), mBluBean.getWriteCharacterUUID(), ByteUtils.stringToBytes("00"), code1 -> {

                    if (infoCallBackWeakReference == null) {
                        return;
                    }
                    if (code1 == 0) {
                        mClient.write(mac, mBluBean.getServiceUUID(), mBluBean.getWriteCharacterUUID(), setClearCMD0801(), code2 -> {
                            statusBean.setStatusType(2);
                            statusBean.setEquipmentType(type);
                            infoCallBackWeakReference.get().infoCallBack(statusBean);
                        });
                    } else {
                        statusBean.setStatusType(2);
                        statusBean.setEquipmentType(type);
                        infoCallBackWeakReference.get().infoCallBack(statusBean);
                    }
                });
            }
        }
        return write0506;
    }

    //跳绳模式
    public byte[] setSkippingModel(int model, int min, int num) {
        // The check byte XORs model, 0x8f and Convert.byteXor of min and num; min and num are
        // written as two-hex-digit fields.
        return ByteUtils.stringToBytes(Convert.intToHexString(0x0e) + Convert.intToHexString(0x02) + Convert.intToHexString(0x83) + Convert.intToHexString(0x00) + Convert.intToHexString(0x00)
                + Convert.intToHexString(0x00) + Convert.intToHexString(0x00) + Convert.intToHexString(model) + Convert.intTo2HexString(min) + Convert.intTo2HexString(num) + Convert.intToHexString(0x00) +
                Convert.intToHexString(model ^ 0x8f ^ Convert.byteXor(min) ^ Convert.byteXor(num)));
    }

    //跑步机清码
    public byte[] setClearCMDTreadmill() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x53) + Convert.intToHexString(0X03) + Convert.intToHexString(0x50) + Convert.intToHexString(0X03));
    }

    //清码
    public byte[] setClearCMDTreadmillOther() {
        return ByteUtils.stringToBytes(Convert.intToHexString(0x02) + Convert.intToHexString(0x44) + Convert.intToHexString(0X04) + Convert.intToHexString(0x40) + Convert.intToHexString(0X03));
    }


    /**
     * Replaces both listener references; earlier references are dropped.
     */
    public void setCallBack(BluetoothInfoCallBack infoCallBack, CmdCallBack cmdCallBack) {
        this.infoCallBackWeakReference = new WeakReference<>(infoCallBack);
        this.cmdCallBackWeakReference = new WeakReference<>(cmdCallBack);
    }


    /**
     * Returns the equip list of the first tab whose id equals type, or a new empty list when none
     * matches.
     */
    public List<EquipmentTypeBean.EquipInfoDTO> getMacs(String type) {
        List<EquipmentTypeBean> tab = App.getContext().getTab();
        List<EquipmentTypeBean.EquipInfoDTO> listData = new ArrayList<>();
        for (EquipmentTypeBean item : tab) {
            if (item.getId().equals(type)) {
                listData = item.getEquipInfo();
                break;
            }
        }
        return listData;
    }

    /**
     * 用于获取可使用的mac地址
     */
    public String hasConnect(List<EquipmentTypeBean.EquipInfoDTO> listData) {
        // Returns the code of the first item that the client reports with status 2, or an empty
        // string. Items without a code are skipped.
        if (listData == null) {
            return "";
        }

        String mac = "";
        for (EquipmentTypeBean.EquipInfoDTO item : listData) {
            if (TextUtils.isEmpty(item.getCode())) {
                continue;
            }
            if (mClient.getConnectStatus(item.getCode()) == 2) { //先判断是否已经连接
                mac = item.getCode();
                break;
            }
        }
        return mac;
    }

    /**
     * 挑战赛连接设备
     */
    public String getChallengeMac(List<String> listData) {
        // Scans every tab for items whose equipId is in listData and returns the first such code
        // with status 2; otherwise returns an empty string.
        if (listData == null) {
            return "";
        }
        List<EquipmentTypeBean> tab = App.getContext().getTab();
        for (EquipmentTypeBean equipmentTypeBean : tab) {
            List<EquipmentTypeBean.EquipInfoDTO> equipInfoList = equipmentTypeBean.getEquipInfo();
            for (EquipmentTypeBean.EquipInfoDTO equipInfo : equipInfoList) {
                if (listData.contains(equipInfo.getEquipId())) {
                    if (mClient.getConnectStatus(equipInfo.getCode()) == 2) { //先判断是否已经连接
                        return equipInfo.getCode();
                    }
                }
            }
        }
        return "";
    }

    public String hasConnect(String type) {
        List<EquipmentTypeBean.EquipInfoDTO> listData = getMacs(type);
        return hasConnect(listData);
    }


    /**
     * 绑定设备类型
     */
    public boolean bindEquipment() {
        // True as soon as any tab has at least one equip entry.
        List<EquipmentTypeBean> tab = App.getContext().getTab();
        boolean has = false;
        for (EquipmentTypeBean item : tab) {
            if (item.getEquipInfo().size() > 0) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Returns a new bean that carries the matching tab's equip list and, when one of its items has
     * status 2, that item's code as mac. With no matching tab the bean is left empty.
     */
    public EquipmentTypeBean getEquipInfo(String tabType) {
        List<EquipmentTypeBean> listData = App.getContext().getTab();
        EquipmentTypeBean mEquipmentTypeBean = new EquipmentTypeBean();

        for (EquipmentTypeBean equipmentTypeBean : listData) {
            if (equipmentTypeBean.getId().equals(tabType)) {
                mEquipmentTypeBean.setEquipInfo(equipmentTypeBean.getEquipInfo());
                for (EquipmentTypeBean.EquipInfoDTO item : equipmentTypeBean.getEquipInfo()) {
                    if (TextUtils.isEmpty(item.getCode())) {
                        continue;
                    }
                    if (mClient.getConnectStatus(item.getCode()) == 2) { //先判断是否已经连接
                        mEquipmentTypeBean.setMac(item.getCode());
                        return mEquipmentTypeBean;
                    }
                }
            }
        }
        return mEquipmentTypeBean;
    }


    /**
     * Same search as getEquipInfo, but matches connect status 12.
     */
    public EquipmentTypeBean getBond(String tabType) {
        List<EquipmentTypeBean> listData = App.getContext().getTab();
        EquipmentTypeBean mEquipmentTypeBean = new EquipmentTypeBean();
        for (EquipmentTypeBean equipmentTypeBean : listData) {
            if (equipmentTypeBean.getId().equals(tabType)) {
                mEquipmentTypeBean.setEquipInfo(equipmentTypeBean.getEquipInfo());
                for (EquipmentTypeBean.EquipInfoDTO item : equipmentTypeBean.getEquipInfo()) {
                    if (TextUtils.isEmpty(item.getCode())) {
                        continue;
                    }
                    if (mClient.getConnectStatus(item.getCode()) == 12) { //已绑定
                        mEquipmentTypeBean.setMac(item.getCode());
                        return mEquipmentTypeBean;
                    }
                }
            }
        }

        return mEquipmentTypeBean;
    }

    /**
     * Returns the name of the first item in any tab whose code equals mac. Returns an empty string
     * when nothing matches or the name is empty.
     */
    public String getEquipName(String mac) {
        List<EquipmentTypeBean> listData = App.getContext().getTab();
        for (EquipmentTypeBean equipmentTypeBean : listData) {
            for (EquipmentTypeBean.EquipInfoDTO item : equipmentTypeBean.getEquipInfo()) {
                // Unlike the other lookups, codes are not checked for empty here; a null code is
                // skipped.
                if (item.getCode() != null && item.getCode().equals(mac)) {
                    return TextUtils.isEmpty(item.getName()) ? "" : item.getName();
                }
            }
        }
        return "";
    }

    /**
     * Index of the first tab whose id equals tabType, or -1 when none does.
     */
    public int getEquipIndex(String tabType) {
        List<EquipmentTypeBean> listData = App.getContext().getTab();
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getId().equals(tabType)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Name of the first item with a non-empty code that the client reports with status 2, or an
     * empty string when none is connected.
     */
    public String getConnectName(List<EquipmentTypeBean.EquipInfoDTO> listData) {
        if (listData == null) {
            return "";
        }

        String name = "";
        for (EquipmentTypeBean.EquipInfoDTO item : listData) {
            if (TextUtils.isEmpty(item.getCode())) {
                continue;
            }
            if (mClient.getConnectStatus(item.getCode()) == 2) { //先判断是否已经连接
                name = item.getName();
                break;
            }
        }
        return name;
    }

    /**
     * Command cached by getFFF0 command 0xB2 the first time it runs, then read with getData and
     * replaceable with setData; null until either sets it.
     */
    byte[] bytes = null;

    public byte[] getData() {
        return bytes;
    }

    public void setData(byte[] data) {
        this.bytes = data;
    }

    /**
     * Returns the cached bean for type when its mac matches. Otherwise creates one with type and
     * mac and caches it under type, replacing any bean for another address. A null mac returns a
     * fresh bean that is not cached, so setters on it are not kept.
     */
    public EquipmentBlueBean getEquipmentBlueBean(String type, String mac) {
        EquipmentBlueBean mEquipmentBlueBean = blueBeanHashMap.get(type);
        if (mac == null) {
            return new EquipmentBlueBean();
        }
        if (mEquipmentBlueBean == null || !mEquipmentBlueBean.getMac().equals(mac)) {
            mEquipmentBlueBean = new EquipmentBlueBean();
            mEquipmentBlueBean.setEquipmentType(type);
            mEquipmentBlueBean.setMac(mac);
            blueBeanHashMap.put(type, mEquipmentBlueBean);
        }
        return mEquipmentBlueBean;
    }

    /**
     * Stores the bean under its own equipment type, replacing any entry already held for that
     * type.
     */
    public void putEquipmentBlueBean(EquipmentBlueBean equipmentBlueBean) {
        blueBeanHashMap.put(equipmentBlueBean.getEquipmentType(), equipmentBlueBean);
    }
}
