package uni.UNIE7FC6F0.view.equipment.protocol;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.text.TextUtils;

import cn.lorlerel.bean.TrainRecordsBean;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.EquipmentBlueBean;

import com.hjq.toast.ToastUtils;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.beacon.BeaconParser;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.yd.lorlerel.utils.CRC16;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.bean.EquipmentResetModelBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.utils.LogUtils;
import uni.UNIE7FC6F0.view.equipment.ota.MtuGattCallback;

/**
 * Holds one BluetoothClient and turns raw notification bytes from several device protocols into
 * DeviceTrainBO fields. It also builds outgoing command frames and caches one EquipmentBlueBean
 * per equipment type.
 */
public class ClientDataUtil {
    private ByteBuffer byteBuffer;
    /**
     * Keyed by equipment type, not MAC, and filled by getEquipmentBlueBean and getBlueInfo.
     */
    private final Map<String, EquipmentBlueBean> blueBeanHashMap = Collections.synchronizedMap(new HashMap<String, EquipmentBlueBean>());
    public BluetoothInfoCallBack bluetoothInfoCallBack;
    /**
     * One shared instance is mutated and handed to every status callback, so listeners see later
     * changes to it.
     */
    public final EquipmentBlueBean statusBean = new EquipmentBlueBean();


    public interface CmdCallBack {
        void setCMD(byte[] cmd);
    }

    public CmdCallBack cmdCallBack;

    private BleConnectOptions options;

    /**
     * Built once: one connect retry and one discovery retry, with 5 s timeouts for each.
     */
    public BleConnectOptions getOptions() {
        if (options == null) {
            synchronized (ClientManager.class) {
                if (options == null) {
                    options = new BleConnectOptions.Builder()
                            .setConnectRetry(1)
                            .setConnectTimeout(5 * 1000)
                            .setServiceDiscoverRetry(1)
                            .setServiceDiscoverTimeout(5 * 1000)
                            .build();

                }

            }

        }
        return options;
    }

    private BluetoothClient mClient;

    public BluetoothClient getClient() {
        return mClient;
    }

    /**
     * Each instance owns its own BluetoothClient on the application context.
     */
    public ClientDataUtil() {
        if (mClient == null) {
            mClient = new BluetoothClient(App.getContext());
        }
    }


    public void get1826(BeaconParser beaconParser, TrainRecordsBean.DeviceTrainBO data, String deviceType, String name) {
        int target = 1;
        // The first 16-bit value is a field mask, and each set bit means one more field follows.
        // The parser is sequential, so every flagged field must be read in bit order even when its
        // value is discarded; dropping a read shifts all later fields.
        int flag = beaconParser.readShort();
        switch (deviceType) {
            case "1":

                // Mask 2356 marks a frame whose distance is doubled through target.
                if (flag == 2356) {
                    target = 2;
                }
                // Bit 0 is inverted: speed is present when the bit is clear. Raw hundredths become
                // the value, e.g. 1250 -> 12.5.
                if ((flag & 1) == 0) {
                    data.setSpeed((float) (beaconParser.readShort() / 100.0));
                }
                if (((flag >> 1) & 1) == 1) {
                    beaconParser.readShort();

                }
                if (((flag >> 2) & 1) == 1) {
                    int spm = 2;
                    // The cadence divisor is 4 only for mask 3070 from a name containing
                    // "Lanvoria-MR636"; otherwise it is 2. For example, 240 / 2 = 120, then capped
                    // at 200.
                    if (flag == 3070 && name.contains("Lanvoria-MR636")) {
                        spm = 4;
                    }
                    data.setSpm(Math.min((beaconParser.readShort() / spm), 200));
                }
                if (((flag >> 3) & 1) == 1) {
                    beaconParser.readShort();
                }

                if (((flag >> 4) & 1) == 1) {
                    // Distance consumes a short and then a byte, since Java evaluates the left
                    // operand first. It is multiplied by target (1 or 2).
                    data.setDistance(((beaconParser.readShort() & 0xffff) | (beaconParser.readByte() << 16)) * target);
                    // Count is derived from the distance just stored and truncated, e.g. 46 / 4.6
                    // -> 10.
                    data.setCount((int) (data.getDistance() / 4.6));
                }
                if (((flag >> 5) & 1) == 1) {
                    data.setDrag(beaconParser.readShort());
                }
                if (((flag >> 6) & 1) == 1) {
                    data.setPower(beaconParser.readShort());
                }

                if (((flag >> 7) & 1) == 1) {
                    beaconParser.readShort();
                }

                // This field spans five bytes. Only the first short is kept, as energy.
                if (((flag >> 8) & 1) == 1) {
                    data.setEnergy(beaconParser.readShort());
                    beaconParser.readShort();
                    beaconParser.readByte();
                }

                if (((flag >> 9) & 1) == 1) {
                    // Heart rate is a single byte capped at 200.
                    data.setDeviceRate(Math.min(beaconParser.readByte(), 200));
                }

                if (((flag >> 10) & 1) == 1) {
                    beaconParser.readByte();
                }


                if (((flag >> 11) & 1) == 1) {
                    data.setDeviceTime(beaconParser.readShort());
                }
                if (((flag >> 12) & 1) == 1) {
                    beaconParser.readShort();
                }

                break;
            case "5":
                // 桨频
                if ((flag & 1) == 0) {
                    // For type "5", cadence is one byte halved and capped at 60, e.g. 90 -> 45.
                    data.setSpm(Math.min((beaconParser.readByte() / 2), 60));
                }
                // 划桨次数
                if (((flag >> 1) & 1) == 1) {
                    // Count is a short followed by one byte that is skipped.
                    data.setCount(beaconParser.readShort());
                    beaconParser.readByte();
                }
                // 总距离
                if (((flag >> 2) & 1) == 1) {
                    data.setDistance((beaconParser.readShort() & 0xffffff) | (beaconParser.readByte()));
                }
                if (((flag >> 3) & 1) == 1) {
                    beaconParser.readShort();
                }
                if (((flag >> 4) & 1) == 1) {
                    beaconParser.readShort();
                }
                if (((flag >> 5) & 1) == 1) {
                    data.setPower(beaconParser.readShort());
                }
                if (((flag >> 6) & 1) == 1) {
                    beaconParser.readShort();
                }
                if (((flag >> 7) & 1) == 1) {
                    beaconParser.readShort();
                }
                if (((flag >> 8) & 1) == 1) {
                    data.setEnergy(beaconParser.readShort());
                    beaconParser.readShort();
                    beaconParser.readByte();
                }
                if (((flag >> 9) & 1) == 1) {
                    beaconParser.readByte();
                }
                if (((flag >> 10) & 1) == 1) {
                    beaconParser.readByte();
                }
                if (((flag >> 11) & 1) == 1) {
                    data.setDeviceTime(beaconParser.readShort());
                }
                if (((flag >> 12) & 1) == 1) {
                    beaconParser.readShort();
                }
                break;

            case "6":
                // Type "6" consumes one extra byte after the mask, before any field, so every
                // field offset below is one byte later than in the other cases.
                beaconParser.readByte();
                if ((flag & 1) == 0) {
                    data.setSpeed((float) (beaconParser.readShort() / 100.0));
                }
                if (((flag >> 1) & 1) == 1) {
                    beaconParser.readShort();
                }

                if (((flag >> 2) & 1) == 1) {
                    data.setDistance((beaconParser.readShort() & 0xffffff) | (beaconParser.readByte()));
                }
                if (((flag >> 3) & 1) == 1) {
                    // Two shorts are consumed here: current cadence halved and capped at 150, then
                    // average cadence halved with no cap.
                    data.setSpm(Math.min((beaconParser.readShort() / 2), 150));
                    data.setAvgSpm((beaconParser.readShort() / 2));
                }
                if (((flag >> 4) & 1) == 1) {

                    // The raw count is in tenths and truncated, e.g. 57 -> 5.
                    data.setCount(beaconParser.readShort() / 10);
                }
                if (((flag >> 5) & 1) == 1) {
                    data.setGrade(beaconParser.readShort());
                }
                // The three shorts under this bit are all discarded but must still be read.
                if (((flag >> 6) & 1) == 1) {
                    beaconParser.readShort();
                    beaconParser.readShort();
                    beaconParser.readShort();
                }
                if (((flag >> 7) & 1) == 1) {
                    data.setDrag((beaconParser.readShort() / 10));
                }
                if (((flag >> 8) & 1) == 1) {
                    data.setPower(beaconParser.readShort());
                }
                if (((flag >> 9) & 1) == 1) {
                    beaconParser.readShort();
                }
                if (((flag >> 10) & 1) == 1) {
                    data.setEnergy(beaconParser.readShort());
                    beaconParser.readShort();
                    beaconParser.readByte();
                }
                if (((flag >> 11) & 1) == 1) {
                    data.setDeviceRate(Math.min(beaconParser.readByte(), 200));
                }
                if (((flag >> 12) & 1) == 1) {
                    beaconParser.readByte();
                }
                if (((flag >> 13) & 1) == 1) {
                    data.setDeviceTime(beaconParser.readShort());
                }
                if (((flag >> 14) & 1) == 1) {
                    beaconParser.readShort();
                }
                break;
        }

    }

    public void getFFF0(BeaconParser beaconParser, TrainRecordsBean.DeviceTrainBO data, String deviceType, int length) {
        // Frame layout: one flag byte, one command byte, then a payload that depends on the
        // command. Only the last branch also checks the flag.
        int flag = beaconParser.readByte();
        int cmd = beaconParser.readByte();
        if (cmd == 0x42) {
            // A 0x42 realtime frame is accepted only at exactly 15 bytes. Any other length leaves
            // data untouched.
            if (length != 15) {
                return;
            }
            beaconParser.readByte();
            data.setSpeed((float) (beaconParser.readShort() / 100.0));
            // 阻力
            data.setDrag(beaconParser.readByte());
            int spm = beaconParser.readShort();
            if (deviceType.equals("5")) {
                spm = Math.min(spm, 60);
                data.setSpeed(Math.max(spm, data.getSpeed()));
            } else if (deviceType.equals("6")) {
                spm = Math.min(spm, 150);
            } else {
                spm = Math.min(spm, 200);
            }
            data.setSpm(spm);

            data.setDeviceRate(Math.min(beaconParser.readByte(), 200));

            // Power arrives in tenths and is integer-divided, e.g. 457 -> 45.
            data.setPower((beaconParser.readShort() / 10));
            beaconParser.readByte();
        } else if (cmd == 0x43) {
            // A 0x43 totals frame is accepted only at exactly 13 bytes.
            if (length != 13) {
                return;
            }
            beaconParser.readByte();
            // 已经运动时间
            data.setDeviceTime(beaconParser.readShort());
            //总距离
            int distance = beaconParser.readShort();
            //消耗热量
            data.setEnergy(beaconParser.readShort() / 10.0f);
            // 总运动圈数
            data.setCount(beaconParser.readShort());
            // When the top bit of distance is set, the low 15 bits are in tens, e.g. 0x8032 -> 50
            // * 10 = 500. Otherwise the raw value is used.
            data.setDistance(((distance & 0x8000) == 0x8000) ? (distance & 0x7fff) * 10 : distance);
        } else if (cmd == 0x51) {
            // Status frame. statusBean keeps the last reported status, so most callbacks below
            // fire only on a change and not on every repeated packet.
            int bluetoothState = beaconParser.readByte();
            statusBean.setEquipmentType(deviceType);

            data.setStatus(bluetoothState);
            // Status 10 notifies once on entering it, with type 8 and blueStop set, and only when
            // a listener is registered.
            if (bluetoothState == 10) {
                if (bluetoothInfoCallBack != null) {
                    if (bluetoothState != statusBean.getStatus()) {
                        statusBean.setBlueStop(true);
                        statusBean.setStatusType(8);
                        statusBean.setSlowDown(false);
                        statusBean.setStatus(bluetoothState);
                        bluetoothInfoCallBack.infoCallBack(statusBean);
                    }
                }

            }

            // Statuses 0, 1 and 6 notify type 7 a single time. The finish flag blocks repeats
            // until any other status clears it below.
            if (bluetoothState == 1 || bluetoothState == 0 || bluetoothState == 0x06) {
                if (!statusBean.isFinish() && bluetoothInfoCallBack != null) {
                    statusBean.setStatusType(7);
                    statusBean.setFinish(true);
                    statusBean.setStatus(bluetoothState);
                    bluetoothInfoCallBack.infoCallBack(statusBean);
                }
            } else {
                statusBean.setFinish(false);
            }
            // Status 2 reads a progress byte and notifies type 3 on every packet. It does not
            // record status 2 in statusBean.
            if (bluetoothState == 0X02) {
                if (bluetoothInfoCallBack != null) {  //暂停 进度条
                    statusBean.setStatusType(3);
                    statusBean.setProgress(beaconParser.readByte());
                    bluetoothInfoCallBack.infoCallBack(statusBean);
                }

            }
            // Status 4 notifies type 8 with slowDown set, once per transition into 4.
            if (bluetoothState == 4) {
                if (bluetoothState != statusBean.getStatus() && bluetoothInfoCallBack != null) {
                    statusBean.setStatusType(8);
                    statusBean.setSlowDown(true);
                    statusBean.setBlueStop(false);
                    statusBean.setStatus(bluetoothState);
                    bluetoothInfoCallBack.infoCallBack(statusBean);
                }
            }

            // Every status frame zeroes speed. Only a 17-byte status-3 frame refills it below.
            data.setSpeed(0);
            if (bluetoothState == 3 && length == 17) {
                // Type 5 fires on entering status 3, and again when a stop was flagged earlier, so
                // resuming after status 10 is reported even if the stored status is already 3.
                if (bluetoothState != statusBean.getStatus() || statusBean.isBlueStop()) {

                    if (bluetoothInfoCallBack != null) {  //倒计时开始
                        statusBean.setStatusType(5);
                        statusBean.setBlueStop(false);
                        statusBean.setStatus(bluetoothState);
                        bluetoothInfoCallBack.infoCallBack(statusBean);
                    }
                }

                // 当前速度
                data.setSpeed((float) (beaconParser.readByte() / 10.0));
                //  坡度
                data.setGradient(beaconParser.readByte());
                //已运动时间
                data.setDeviceTime(beaconParser.readShort());
                //总里程
                int distance = beaconParser.readShort();
                // Same top-bit distance encoding as the 0x43 frame.
                data.setDistance(((distance & 0x8000) == 0x8000) ? (distance & 0x7fff) * 10 : distance);

                //热量
                data.setEnergy((beaconParser.readShort() / 10.0f));

                data.setCount(beaconParser.readShort());
                // 当前心率
                data.setRate(Math.min(beaconParser.readByte(), 200));


            }

        } else if (cmd == 0xb7) {
            // The two bytes received are echoed into the reply frame that cmdCallBack sends.
            int arg1 = beaconParser.readByte();
            int arg2 = beaconParser.readByte();
            cmdCallBack.setCMD(writeConnectSpinning1(arg1, arg2));
        } else if (cmd == 0xb0) {
            int arg1 = beaconParser.readByte();
            int arg2 = beaconParser.readByte();
            LogUtils.LogE("writeRun34", DeviceConvert.bytesToHexString(writeStartSpinning(arg1, arg2)));
            cmdCallBack.setCMD(writeStartSpinning(arg1, arg2));
        } else if (cmd == 0xb5) {
            int arg1 = beaconParser.readByte();
            int arg2 = beaconParser.readByte();
            int arg3 = beaconParser.readByte();
            // The third byte picks the reply: 2 gives a data request, 4 gives the fixed connect
            // frame, and any other value gives no reply.
            if (arg3 == 2) {
                cmdCallBack.setCMD(writeSpinning(arg1, arg2));
            } else if (arg3 == 4) {
                cmdCallBack.setCMD(writeConnectSpinning());
            }

        } else if (cmd == 0xb2) {
            int arg1 = beaconParser.readByte();
            int arg2 = beaconParser.readByte();

            // The first 0xb2 frame caches a data request built from its two bytes. Later frames
            // keep that cached frame until setData replaces it.
            if (bytes == null) {
                bytes = writeSpinning(arg1, arg2);
            }
            if (arg2 == 0xe7) {
                // Each value is two bytes, each offset by 1. Time is (minutes - 1) * 60 + (seconds
                // - 1), e.g. 3, 11 -> 130. Other pairs are (high - 1) * 100 + (low - 1), e.g. 2,
                // 35 -> 134.
                int time = (beaconParser.readByte() - 1) * 60 + beaconParser.readByte() - 1;
                data.setCount((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1);
                data.setDeviceTime(time);
                data.setSpm(Math.min((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1, 60));
                //距离
                data.setDistance((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1);
                //热量
                data.setEnergy((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1);
                //脉搏秒数
                beaconParser.readByte();
                //脉搏分钟
                beaconParser.readByte();
                //功率
                data.setPower((float) (((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1) / 10.0));
                //踩踏时间 踩踏能耗
                beaconParser.readByte();
                beaconParser.readByte();
                //动态阻力
                data.setDrag(beaconParser.readByte() - 1);
            } else if (arg2 == 1) {
                // This layout uses the same offset-by-1 pairs. Speed and power are in tenths.
                // Distance is tenths of a unit scaled by 1000, e.g. 25 -> 2500.
                int time = (beaconParser.readByte() - 1) * 60 + beaconParser.readByte() - 1;
                //速度
                data.setSpeed((float) (((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1) / 10.0));
                data.setDeviceTime(time);
                //步频
                data.setSpm(Math.min((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1, 150));
                //距离
                data.setDistance((int) ((float) (((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1) / 10.0) * 1000.0f));
                //热量
                data.setEnergy((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1);
                //心率
                data.setDeviceRate(Math.min((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1, 200));
                //功率
                data.setPower((float) (((beaconParser.readByte() - 1) * 100 + beaconParser.readByte() - 1) / 10.0));
                //阻力
                data.setDrag(beaconParser.readByte() - 1);
            }
        } else if (flag == 0xfb && cmd == 0x50) {
            // Massage gun frames are recognised by flag 0xfb with command 0x50. The type byte
            // picks the action below.
            int type = beaconParser.readByte();
            if (type == 0x02) {   //查询状态  读取耗材 磁条
                if (cmdCallBack != null) {
                    cmdCallBack.setCMD(setGunControl());
                }
            } else if (type == 0x03) { //执行拍打动作
                cmdCallBack.setCMD(setGunDrag(1));
                statusBean.setBlueStop(true);
                statusBean.setStatusType(5);
                statusBean.setEquipmentType(deviceType);
                if (bluetoothInfoCallBack != null) {
                    bluetoothInfoCallBack.infoCallBack(statusBean);
                }
            } else if (type == 0x01) { //执行监听
                statusBean.setBlueStop(false);
                statusBean.setStatusType(5);
                statusBean.setEquipmentType(deviceType);
                if (bluetoothInfoCallBack != null) {
                    bluetoothInfoCallBack.infoCallBack(statusBean);
                }
                int surplus = beaconParser.readByte();
                // Battery only moves downward: a new reading replaces the stored one when it is
                // lower, or when the stored one is still 0.
                if (surplus < data.getElectric() || data.getElectric() == 0) {
                    data.setElectric(surplus);
                }
                //动态阻力
                data.setDrag(beaconParser.readByte());
                //保留字节
                beaconParser.readByte();
                //总距离
                data.setDistance(beaconParser.readShort());
                //状态
                beaconParser.readByte();
            }


        }
    }


    /**
     * value must hold at least 5 bytes. Frames start with 0xAA, and the second byte is the frame
     * length excluding the start and length bytes.
     */
    public void mrkProtocol(TrainRecordsBean.DeviceTrainBO data, byte[] value) {
        int start = value[0] & 0xFF;
        byte length = value[1];
        int cmd = value[2] & 0xFF;
        int status = value[3] & 0xFF;
        int surplus = value[4] & 0xFF;


        if (start == 0xaa) {
            // Command 2 with surplus 1 and status 6 (top bit ignored) posts a reset event and
            // stops here, without parsing data.
            if (cmd == 2 && surplus == 1 && (status & 0x7F) == 6) {
                EventBus.getDefault().post(new EquipmentResetModelBean());
                return;
            }
            if (cmd != 1) {
                return;
            }
            // Only command-1 data frames start a new buffer. Other 0xAA frames are dropped.
            byteBuffer = ByteBuffer.allocate(Math.max(value.length, length + 2));
            byteBuffer.clear();

        }
        if (byteBuffer == null || byteBuffer.remaining() < value.length) {
            return;
        }
        byteBuffer.put(value);
        // A frame is complete once the bytes collected minus 2 equal the length byte, e.g. length
        // 6 needs 8 bytes.
        if (byteBuffer.position() - 2 == byteBuffer.get(1)) {
            mrkProtocolModel(data, new BeaconParser(byteBuffer.array()));
        }
    }

    public void mrkProtocolModel(TrainRecordsBean.DeviceTrainBO data, BeaconParser beaconParser) {
        // Parsing skips start, length and command. The rest is a run of id bytes, each followed by
        // a value of a fixed width set by the id.
        beaconParser.setPosition(3);
        StringBuffer stringBuffer = new StringBuffer();

        // i counts payload bytes. The loop's own i++ covers the id byte, and each case adds its
        // value width, so the bound stops before the trailing bytes.
        for (int i = 0; i < byteBuffer.position() - 5; i++) {
            int ins = beaconParser.readByte();
            stringBuffer.append(ins + ",");
            // Ids 12 and 13 both write spm, so whichever comes later in the frame wins.
            switch (ins) {
                case 00:   //电量
                    data.setElectric(beaconParser.readByte());
                    i++;
                    break;
                case 01:    //舵机运动相对移动角度
                    beaconParser.readByte();
                    i++;
                    break;
                case 02:   //运动模式1字节
                    data.setSkippingModel(beaconParser.readByte());
                    i++;
                    break;
                case 03:  //跳绳次数 修改
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 04:  //运动等级1字节
                    beaconParser.readByte();
                    i++;
                    break;
                case 05: //密度下限2字节
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 06:   //恢复出厂设置2字节
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 07:  //      按键模式1字节
                    beaconParser.readByte();
                    i++;
                    break;
                case 8:   //已跳次数2字节
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 9:   //倒计时2字节
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 10:  //出现异常（密度异常） 1
                    beaconParser.readByte();
                    i++;
                    break;
                case 11: //预留 修改
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 12: //每分钟跳绳次数
                    data.setSpm(beaconParser.readShort());
                    i += 2;
                    break;
                case 13:  //实时密度
                    data.setSpm(beaconParser.readShort());
                    beaconParser.readByte();
                    i += 3;
                    break;
                case 14:    //预留 修改
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 15:    //编码器角度x 2字节  Y方向+2字节
                    beaconParser.readShort();
                    beaconParser.readShort();
                    i += 4;
                    break;
                case 16:      //编码器角度X 2字节 Y方向+2字节
                    beaconParser.readShort();
                    beaconParser.readShort();
                    i += 4;
                    break;
                case 17:    //非连跳次数 修改
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 18:  //热量2字节
                    data.setEnergy(beaconParser.readShort());
                    i += 2;
                    break;
                case 19:  //心率2字节
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 20:  //开机次数 1
                    beaconParser.readByte();
                    i++;
                    break;
                case 21:    //已连跳次数1字节
                    beaconParser.readByte();
                    i++;
                    break;
                case 22:   //已开机时间1字节 小时
                    beaconParser.readByte();
                    i++;
                    break;
                case 23:  //已开机时间2 修改
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 24:   //已码表模式时间
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 25:    //已码表模式时间2 修改
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 26:    //持久化数据0，2字节
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 27:    //持久数据1  2字节
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 28:    // 持久数据2  2字节
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 29:  //持久数据3   2字节
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 30: //已跳时间 修改
                    data.setDeviceTime(beaconParser.readShort());
                    i += 2;
                    break;
                case 31:    //非连跳时间
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 32:    //最大跳绳次数
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 33:    //特殊动作倍率
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 34:    //出现举1次
                    data.setCount(beaconParser.readShort());
                    i += 2;
                    break;
                case 35:  //最长连跳次数  //修改
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 36:  //热量增长率 1 预留
                    beaconParser.readByte();
                    i++;
                    break;
                case 37:   //最长连跳开机时间
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 38:  //当前数据编码
                    beaconParser.readByte();
                    i++;
                    break;
                case 39:   //当前历史数据编码 1 预留
                    beaconParser.readByte();
                    i++;
                    break;
                case 40:    //历史日志条数
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 41:    //判断是否跳满3000 次，是否成
                    beaconParser.readByte();
                    i++;
                    break;
                case 42:       //判断是否更新目标次数目标完成结束标志，
                    beaconParser.readByte();
                    i++;
                    break;
                case 43:       //历史日志写入索引ubyte
                    beaconParser.readByte();
                    i++;
                    break;
                case 44:      //每次出现次数增加的密度太小
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 45:
                    data.setSpeed(beaconParser.readShort());
                    i += 2;
                    break;
                case 46:
                    beaconParser.readShort();
                    i += 2;
                    break;
                case 47:  //编码器异常提醒 1字节
                    beaconParser.readByte();
                    i++;
                    break;
                default:  //未知指令不计入长度
                    // Undoing the loop increment lets an unknown id byte pass without using up the
                    // byte budget. The next byte is then read as an id.
                    i--;
                    break;
            }
        }
    }

    /**
     * A connect result is always reported through statusBean type 5: blueStop is false on success
     * and true on failure. A successful connect also fills the cached bean for this type and MAC.
     */
    public void connectEquipment(final String mac, final String deviceType, final int connectType, final int code, final int deviceCategory, String userDeviceName) {
        mClient.connect(mac, getOptions(), (status, profile) -> {
            boolean isEnable = true;
            if (status == 0) {
                EquipmentBlueBean bean = getEquipmentBlueBean(deviceType, mac);
                // Names containing "J003" get a second GATT connection through the platform API
                // with MtuGattCallback. Transport LE is requested on API 23+, and the 1M PHY as
                // well on 26+, because those overloads exist only from those levels.
                if (userDeviceName.contains("J003")) {//如果设备是J003
                    BluetoothDevice device = BluetoothUtils.getRemoteDevice(mac);
                    if (Build.VERSION.SDK_INT >= 26) {
                        device.connectGatt(App.getContext(), false, new MtuGattCallback(deviceType, mac),
                                BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        device.connectGatt(App.getContext(), false, new MtuGattCallback(deviceType, mac),
                                BluetoothDevice.TRANSPORT_LE);
                    } else {

                        device.connectGatt(App.getContext(), false, new MtuGattCallback(deviceType, mac));
                    }
                }
                // The service UUID comes from the protocol code. An unknown code yields null, and
                // then no characteristic UUIDs are set.
                UUID sVUUID = getServiceUUID(code, profile);
                bean.setEquipmentName(userDeviceName);
                bean.setCommunicationProtocol(code);
                bean.setOtaType(connectType);
                if (sVUUID != null) {
                    bean.setServiceUUID(sVUUID);
                    // This service uses a fixed notify characteristic, so its characteristics are
                    // not scanned.
                    if (sVUUID.toString().toLowerCase().contains("59554c55-8000-6666-8888-4d4552414348")) {
                        bean.setNotifyCharacterUUID(UUID.fromString("59554c55-0001-6666-8888-4d4552414348"));
                    } else {
                        // Writable characteristics become the write UUID. Otherwise, notify or
                        // indicate ones become the notify UUID. When several match, the last one
                        // wins.
                        for (BleGattCharacter bleCh : profile.getService(sVUUID).getCharacters()) {
                            if ((bleCh.getProperty() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0 ||
                                    (bleCh.getProperty() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                                bean.setWriteCharacterUUID(bleCh.getUuid());
                            } else if ((bleCh.getProperty() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0 ||
                                    (bleCh.getProperty() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                bean.setNotifyCharacterUUID(bleCh.getUuid());
                            }
                        }
                    }
                }
                // These are the standard Device Information service, Model Number and Software
                // Revision characteristics. Category 1 reads Firmware Revision instead.
                UUID sV = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
                UUID sV1 = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
                UUID sV2 = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

                if (deviceCategory == 1) {
                    sV2 = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
                }
                // The OTA service and characteristics depend on connectType. Types 3 and others
                // set none.
                switch (connectType) {
                    case 1:

                        bean.setOTAService(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912"));
                        bean.setOTACharacter(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12"));

                        break;
                    case 2:
                        bean.setOTAService(UUID.fromString("f000ffc0-0451-4000-b000-000000000000"));
                        bean.setOTAFirstCharacter(UUID.fromString("f000ffc1-0451-4000-b000-000000000000"));
                        bean.setOTACharacter(UUID.fromString("f000ffc2-0451-4000-b000-000000000000"));

                        break;

                    case 4://Module oad
                        bean.setOTAService(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"));
                        bean.setOTACharacter(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));

                        break;
                    case 5:
                        bean.setOTAService(UUID.fromString("02f00000-0000-0000-0000-00000000fe00"));
                        bean.setOTACharacter(UUID.fromString("02f00000-0000-0000-0000-00000000ff01"));
                        bean.setOTANotify(UUID.fromString("02f00000-0000-0000-0000-00000000ff02"));
                        break;
                    case 6:
                        bean.setOTAService(UUID.fromString("00002600-0000-1000-8000-00805f9b34fb"));
                        bean.setOTACharacter(UUID.fromString("00007001-0000-1000-8000-00805f9b34fb"));
                        bean.setOTANotify(UUID.fromString("00007000-0000-1000-8000-00805f9b34fb"));
                        break;
                    default:
                        break;
                }
                // Type "100" skips the device information read, so its bean is never stored
                // through getBlueInfo.
                if (!deviceType.equals("100")) {
                    getBlueInfo(mac, sV, sV1, sV2, bean);
                }
            } else {
                ToastUtils.show("连接失败,请检查设备是否休眠或已被连接");
            }
            statusBean.setStatusType(5);
            statusBean.setEquipmentType(deviceType);
            statusBean.setBlueStop(status != 0 ? isEnable : false);
            if (bluetoothInfoCallBack != null) {
                bluetoothInfoCallBack.infoCallBack(statusBean);
            }

        });
    }

    /**
     * Reads the model number and then the revision string in sequence. The stored bean and the
     * type-6 callback happen only if both reads return data; a null read ends the chain silently.
     */
    public void getBlueInfo(final String mac, final UUID sV, final UUID sV1, final UUID sV2, EquipmentBlueBean equipmentBlueBean) {
        Observable.create(new ObservableOnSubscribe<EquipmentBlueBean>() {
                    @Override
                    public void subscribe(ObservableEmitter<EquipmentBlueBean> emitter) throws Exception {
                        mClient.read(mac, sV, sV1, new BleReadResponse() {
                            @Override
                            public void onResponse(int code, byte[] data) {
                                if (data == null) {
                                    return;
                                }
                                equipmentBlueBean.setModelNumber(DeviceConvert.bytesToAsciiString(data));
                                emitter.onNext(equipmentBlueBean);
                            }
                        });

                    }
                })
                .flatMap(new Function<EquipmentBlueBean, ObservableSource<EquipmentBlueBean>>() {
                    @Override
                    public ObservableSource<EquipmentBlueBean> apply(EquipmentBlueBean equipmentBlueBean) throws Exception {

                        // The flatMap parameter is the same bean passed in, so both strings end up
                        // on one object.
                        return Observable.create(new ObservableOnSubscribe<EquipmentBlueBean>() {
                            @Override
                            public void subscribe(ObservableEmitter<EquipmentBlueBean> emitter) throws Exception {
                                mClient.read(mac, sV, sV2, new BleReadResponse() {
                                    @Override
                                    public void onResponse(int code, byte[] data) {
                                        if (data == null) {
                                            return;
                                        }
                                        equipmentBlueBean.setSoftwareRevision(DeviceConvert.bytesToAsciiString(data));
                                        emitter.onNext(equipmentBlueBean);
                                    }
                                });

                            }
                        }).subscribeOn(Schedulers.newThread());
                    }
                }).compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<EquipmentBlueBean>() {
                    @Override
                    protected void onSuccess(EquipmentBlueBean equipmentBlueBean1) {
                        // The bean stored and reported is the one passed in, which is the same
                        // instance as equipmentBlueBean1.
                        putEquipmentBlueBean(equipmentBlueBean);
                        equipmentBlueBean1.setStatusType(6);
                        equipmentBlueBean1.setBlueStatus(true);
                        if (bluetoothInfoCallBack != null) {
                            bluetoothInfoCallBack.infoCallBack(equipmentBlueBean);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }


    /**
     * Weight defaults to 60 when no user health data exists.
     */
    public float getKacal(float timeSlice) {
        float weight = 60.0f;
        if (App.getInstance().getUserInfoBean() != null &&
                App.getInstance().getUserInfoBean().getUserHealthDataDTO() != null)
            weight = App.getInstance().getUserInfoBean().getUserHealthDataDTO().getWeight();
        // Example: 60 * 60000 * 17.5 / 60000 = 1050.
        return (float) (weight * timeSlice * 17.5 / 60000);
    }

    /**
     * Gun frames run 0xfd, command, argument, check, 0xfe. The check is the XOR of the first three
     * bytes, e.g. 0xfd ^ 0x10 ^ 0x01 = 0xec.
     */
    public byte[] setGunControl() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xfd) + DeviceConvert.intToHexString(0x10) + DeviceConvert.intToHexString(0x01) + DeviceConvert.intToHexString(0xec) + DeviceConvert.intToHexString(0xfe));
    }

    /**
     * 0xdd is 0xfd ^ 0x20, so the check tracks the argument, e.g. a = 1 gives 0xdc.
     */
    public byte[] setGunDrag(int a) {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xfd) + DeviceConvert.intToHexString(0x20) + DeviceConvert.intToHexString(a) + DeviceConvert.intToHexString(0xdd ^ a) + DeviceConvert.intToHexString(0xfe));
    }

    public byte[] startTeLinkOTA() {

        return ByteUtils.stringToBytes("01ff");
    }

    /**
     * The value is followed by its 16-bit complement, e.g. 0x0005 is followed by 0xfffa.
     */
    public byte[] endOTA(int value) {
        return ByteUtils.stringToBytes("02ff" + CRC16.stringTransposition(value) + CRC16.stringTransposition(~value & 0xffff));
    }

    //查询跳绳电量
    public byte[] writeSkip() {
        // Skipping frames end with the XOR of the three bytes before, e.g. 0x04 ^ 0x02 ^ 0x03 =
        // 0x05.
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x03) + DeviceConvert.intToHexString(0x05));
    }

    //跳绳电量返回
    public byte[] readSkipElectric() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x04));
    }

    public void resetStandby() {
        statusBean.setFinish(false);
        statusBean.setSlowDown(false);
    }

    public byte[] writeStartTreadmill() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x53) + DeviceConvert.intToHexString(0x01) + "0000000000000000" + DeviceConvert.intToHexString(0x50) + "03");

    }

    // 退出跑步模式
    public byte[] writeTreadmill() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x51) + DeviceConvert.intToHexString(0x51) + DeviceConvert.intToHexString(0x03));
    }

    //连接单车
    public byte[] BQConnectRow() {
        String cmd = DeviceConvert.intToHexString(0xf0) + DeviceConvert.intToHexString(0xa0) + DeviceConvert.intToHexString(0x44) + DeviceConvert.intToHexString(0xe7);
        // The checksum is appended from DeviceConvert.byteSum over the hex string. The fixed 0xd5
        // in writeConnectSpinning equals the low byte of 0xf0 + 0xa0 + 0x44 + 0x01.
        return ByteUtils.stringToBytes(cmd + DeviceConvert.byteSum(cmd));
    }

    //开始训练
    public byte[] BQStartRow() {
        String cmd = DeviceConvert.intToHexString(0xf0) + DeviceConvert.intToHexString(0xa5) + DeviceConvert.intToHexString(0x44) + DeviceConvert.intToHexString(0xe7) + DeviceConvert.intToHexString(0x02);
        return ByteUtils.stringToBytes(cmd + DeviceConvert.byteSum(cmd));
    }

    public byte[] setBQResistanceRow(int drag) {
        // Resistance is sent as level + 1, matching the decode of drag as byte - 1 in getFFF0.
        String cmd = DeviceConvert.intToHexString(0xf0) + DeviceConvert.intToHexString(0xa6) + DeviceConvert.intToHexString(0x44) + DeviceConvert.intToHexString(0xe7) + DeviceConvert.intToHexString(1 + drag);
        return ByteUtils.stringToBytes(cmd + DeviceConvert.byteSum(cmd));
    }

    public byte[] getBQDataRow() {
        String cmd = DeviceConvert.intToHexString(0xf0) + DeviceConvert.intToHexString(0xa2) + DeviceConvert.intToHexString(0x44) + DeviceConvert.intToHexString(0xe7);
        return ByteUtils.stringToBytes(cmd + DeviceConvert.byteSum(cmd));
    }

    public byte[] writeConnectSpinning() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xf0) + DeviceConvert.intToHexString(0xa0) + DeviceConvert.intToHexString(0x44) + DeviceConvert.intToHexString(0x01) + DeviceConvert.intToHexString(0xd5));
    }

    public byte[] writeConnectSpinning1(int arg1, int arg2) {
        String cmd = DeviceConvert.intToHexString(0xf0) + DeviceConvert.intToHexString(0xa0) + DeviceConvert.intToHexString(arg1) + DeviceConvert.intToHexString(arg2);
        return ByteUtils.stringToBytes(cmd + DeviceConvert.byteSum(cmd));
    }

    public byte[] writeStartSpinning(int arg1, int arg2) {
        String cmd = DeviceConvert.intToHexString(0xf0)
                + DeviceConvert.intToHexString(0xa5)
                + DeviceConvert.intToHexString(arg1)
                + DeviceConvert.intToHexString(arg2)
                + DeviceConvert.intToHexString(0x02);
        return ByteUtils.stringToBytes(cmd + DeviceConvert.byteSum(cmd));
    }

    public byte[] setClearBQBicycle() {
        String cmd = DeviceConvert.intToHexString(0xf0)
                + DeviceConvert.intToHexString(0xa5)
                + DeviceConvert.intToHexString(0x44)
                + DeviceConvert.intToHexString(0x01)
                + DeviceConvert.intToHexString(0x04);
        return ByteUtils.stringToBytes(cmd + DeviceConvert.byteSum(cmd));
    }

    public byte[] writeSpinning(int arg1, int arg2) {
        String cmd = DeviceConvert.intToHexString(0xf0)
                + DeviceConvert.intToHexString(0xa2)
                + DeviceConvert.intToHexString(arg1)
                + DeviceConvert.intToHexString(arg2);
        return ByteUtils.stringToBytes(cmd + DeviceConvert.byteSum(cmd));
    }

    public byte[] writeStartZJSpinning() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x44) + DeviceConvert.intToHexString(0x01) + DeviceConvert.intToHexString(0x45) + DeviceConvert.intToHexString(0x03));
    }

    public byte[] setZJControl(int arg1, int arg2) {
        // Frames of this family are 0x02, body, XOR check, 0x03. 0x51 is 0x53 ^ 0x02, so the check
        // is the XOR of every body byte.
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x53) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(arg1) + DeviceConvert.intToHexString(arg2) + DeviceConvert.intToHexString(arg1 ^ 0x51 ^ arg2) + DeviceConvert.intToHexString(0x03));
    }

    public byte[] setZJSpinningControl(int arg1, int arg2) {
        // 0x41 is 0x44 ^ 0x05, which folds the fixed body bytes into the check.
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x44) + DeviceConvert.intToHexString(0x05) + DeviceConvert.intToHexString(arg1) + DeviceConvert.intToHexString(arg2) + DeviceConvert.intToHexString(arg1 ^ 0x41 ^ arg2) + DeviceConvert.intToHexString(0x03));
    }

    public byte[] setBQDrag(int drag) {
        String cmd = DeviceConvert.intToHexString(0xf0)
                + DeviceConvert.intToHexString(0xa6)
                + DeviceConvert.intToHexString(0x44)
                + DeviceConvert.intToHexString(0x01)
                + DeviceConvert.intToHexString(drag + 1);
        return ByteUtils.stringToBytes(cmd + DeviceConvert.byteSum(cmd));

    }

    public byte[] writeZJSpinning() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x43) + DeviceConvert.intToHexString(0x01) + DeviceConvert.intToHexString(0x42) + DeviceConvert.intToHexString(0x03));
    }

    public byte[] writeZJStatus() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x42) + DeviceConvert.intToHexString(0x42) + DeviceConvert.intToHexString(0x03));
    }

    public byte[] setGunConnect() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xfd) + DeviceConvert.intToHexString(0x40) + DeviceConvert.intToHexString(0x01) + DeviceConvert.intToHexString(0xbc) + DeviceConvert.intToHexString(0xfe));
    }


    /**
     * Type "10" uses skipping frames, and every other type uses treadmill frames.
     */
    public byte[] setStatus(boolean isStop, String equipmentType) {
        if (equipmentType.equals("10")) {
            return isStop ? setStopSkipping() : setStartSkipping();
        }
        return isStop ? setStopTreadmill() : setStartTreadmill();
    }

    public byte[] setStopSkipping() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x86) + DeviceConvert.intToHexString(0x80));
    }

    public byte[] setStopTreadmill() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x53) + DeviceConvert.intToHexString(0x0a) + DeviceConvert.intToHexString(0x59) + DeviceConvert.intToHexString(0x03));
    }

    public byte[] setStartSkipping() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x87) + DeviceConvert.intToHexString(0x81));
    }

    public byte[] setStartTreadmill() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x53) + DeviceConvert.intToHexString(0x09) + DeviceConvert.intToHexString(0x5a) + DeviceConvert.intToHexString(0x03));
    }

    public byte[] setClearCMDSkipping() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x84) + DeviceConvert.intToHexString(0x82));
    }

    public byte[] setControlModel(int model) {
        // MRK frames are 0xaa, length, command, payload, check, 0x55. The check XORs everything
        // between the start byte and itself: 0x05 ^ 0x02 ^ 0x17 = 0x10.
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xaa) + DeviceConvert.intToHexString(0x05) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x17) + DeviceConvert.intToHexString(model) + DeviceConvert.intToHexString(model ^ 0x10) + DeviceConvert.intToHexString(0x55));
    }

    public byte[] setReset() {
        // Length 4 counts all bytes but the first two, and the check is 0x04 ^ 0x02 ^ 0x06 = 0x00.
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xaa) + DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x06) + DeviceConvert.intToHexString(0x00) + DeviceConvert.intToHexString(0x55));
    }

    public byte[] setMRKStart() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xaa) + DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x03) + DeviceConvert.intToHexString(0x05) + DeviceConvert.intToHexString(0x55));
    }

    public byte[] setStop() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xaa) + DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x05) + DeviceConvert.intToHexString(0x03) + DeviceConvert.intToHexString(0x55));
    }

    public byte[] setControlNum(int num) {
        // 0x1a is 0x08 ^ 0x02 ^ 0x10. byteXor folds in the bytes of num.
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xaa) + DeviceConvert.intToHexString(0x08) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x10) + DeviceConvert.intTo4HexString(num) + DeviceConvert.intToHexString(DeviceConvert.byteXor(num) ^ 0x1a) + DeviceConvert.intToHexString(0x55));
    }

    public byte[] setControlTime(int time) {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xaa) + DeviceConvert.intToHexString(0x08) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x11) + DeviceConvert.intTo4HexString(time) + DeviceConvert.intToHexString(DeviceConvert.byteXor(time) ^ 0x1b) + DeviceConvert.intToHexString(0x55));
    }

    public byte[] setControlStatus(int num) {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xaa) + DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(num) + DeviceConvert.intToHexString(num ^ 0x6) + DeviceConvert.intToHexString(0x55));
    }


    public byte[] setClearCMDFasciagun() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0xfd) + DeviceConvert.intToHexString(0x10) + DeviceConvert.intToHexString(0x00) + DeviceConvert.intToHexString(0xed) + DeviceConvert.intToHexString(0xfe));
    }

    public byte[] setClearCMD0801() {
        return ByteUtils.stringToBytes("0801");
    }

    public byte[] setHWControl(int gear) {
        return ByteUtils.stringToBytes("04" + DeviceConvert.intToHexString(gear));
    }

    public byte[] startSkipping() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x81) + DeviceConvert.intToHexString(0x87));
    }

    /**
     * Returns a frame for the caller to send, or null. Null comes back both when no service UUID
     * is known yet and when the stop was written here directly.
     */
    public byte[] setClearCMD(String deviceAddress, String equipmentType, Boolean writeDeviceProtocol) {
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentType, deviceAddress);

        int protocol = equipmentBlueBean.getCommunicationProtocol();
        if (equipmentBlueBean.getServiceUUID() == null) return null;
        String serviceUuid = equipmentBlueBean.getServiceUUID().toString();
        switch (protocol) {
            case 1:
                return writeDeviceProtocol ? setStop() : setReset();
            case 2:
                // FTMS writes its own control-point sequence and returns null.
                fTMSClear(equipmentBlueBean, writeDeviceProtocol);
                break;
            case 3:
                switch (equipmentType) {
                    case "10":
                        return setClearCMDSkipping();
                    case "2":
                        return setClearZJTreadmill();
                    default:
                        return setClearZJBicycle();
                }

            case 4:
                return setClearBQBicycle();
            case 5:
                if (serviceUuid.equalsIgnoreCase("00001826-0000-1000-8000-00805f9b34fb")) {
                    fTMSClear(equipmentBlueBean, writeDeviceProtocol);
                    return null;
                }
                if (serviceUuid.equalsIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb")) {
                    return setClearZJBicycle();

                }

            case 6:
                return setClearCMDFasciagun();
        }
        return null;
    }

    public void fTMSClear(EquipmentBlueBean equipmentBlueBean, boolean writeDeviceProtocol) {
        // The FTMS control point writes are nested so each waits for the previous result: request
        // control (0x00), then stop (0x08 0x01).
        mClient.write(equipmentBlueBean.getMac(), equipmentBlueBean.getServiceUUID(), equipmentBlueBean.getWriteCharacterUUID(), ByteUtils.stringToBytes("00"), code -> {
            if (code == Code.REQUEST_SUCCESS) {
                mClient.write(equipmentBlueBean.getMac(), equipmentBlueBean.getServiceUUID(), equipmentBlueBean.getWriteCharacterUUID(), setClearCMD0801(), code1 -> {

                    statusBean.setStatusType(2);
                    statusBean.setEquipmentType(equipmentBlueBean.getEquipmentType());
                    LogUtils.LogE("writeRunConnectNotifyData", "writeMap：" + writeDeviceProtocol);
                    // This branch asks for control again and writes start/resume (0x07) to the
                    // FTMS control point characteristic.
                    if (!writeDeviceProtocol) {
                        mClient.write(equipmentBlueBean.getMac(), equipmentBlueBean.getServiceUUID(), equipmentBlueBean.getWriteCharacterUUID(), ByteUtils.stringToBytes("00"), code2 -> {
                            if (code2 == 0) {
                                mClient.write(equipmentBlueBean.getMac(), UUID.fromString("00001826-0000-1000-8000-00805f9b34fb"), UUID.fromString("00002ad9-0000-1000-8000-00805f9b34fb"), ByteUtils.stringToBytes("07"), code3 -> {
                                });
                            }
                        });
                    }

                    String equipName = equipmentBlueBean.getEquipmentName().toUpperCase();
                    // These model names are disconnected after the stop.
                    if (equipName.contains("LANVORIA-MR667") || equipName.contains("LANVORIA MR-667")) {
                        mClient.disconnect(equipmentBlueBean.getMac());
                    }
                    if (bluetoothInfoCallBack != null) {
                        bluetoothInfoCallBack.infoCallBack(statusBean);
                    }
                });
            } else {
                // Even when control is refused, the listener still gets type 2 so the UI can leave
                // the running state.
                statusBean.setStatusType(2);
                statusBean.setEquipmentType(equipmentBlueBean.getEquipmentType());
                if (bluetoothInfoCallBack != null) {
                    bluetoothInfoCallBack.infoCallBack(statusBean);
                }
            }
        });
    }

    /**
     * The MRK service takes count or time: both zero sends stop, and number wins when both are
     * set. Other services get one 0x0e frame carrying mode, count and time.
     */
    public byte[] setSkippingModel(int skippingModel, int number, int time, String equipmentType, String deviceAddress) {
        EquipmentBlueBean equipmentBlueBean = getEquipmentBlueBean(equipmentType, deviceAddress);
        if (equipmentBlueBean.getServiceUUID().toString().equals("59554c55-8000-6666-8888-4d4552414348")) {
            if (number == 0 && time == 0) {
                return setStop();
            }
            return number == 0 ? setControlTime(time) : setControlNum(number);
        } else {
            // 0x8f is 0x0e ^ 0x02 ^ 0x83. The zero bytes leave the check unchanged.
            return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x0e) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x83) + "00000000" + DeviceConvert.intToHexString(skippingModel) + DeviceConvert.intTo2HexString(number)
                    + DeviceConvert.intTo2HexString(time) + DeviceConvert.intToHexString(0x00) + DeviceConvert.intToHexString(skippingModel ^ 0x8f ^ DeviceConvert.byteXor(number) ^ DeviceConvert.byteXor(time)));

        }
    }

    /**
     * Mode 0 with zero count and time leaves the check at the bare 0x8f.
     */
    public byte[] setMrkFree() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x0e) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x83) + "00000000" + DeviceConvert.intToHexString(0x00) + DeviceConvert.intTo2HexString(0) + DeviceConvert.intTo2HexString(0)
                + DeviceConvert.intToHexString(0x0) + DeviceConvert.intToHexString(0x8f));
    }

    //直击跳绳模式设置
    public byte[] setZJSkippingModel(int skippingModel, int number) {
        int time;
        // Mode 1 treats number as a count. Every other mode sends it as time with a zero count.
        if (1 == skippingModel) {
            time = 0;
        } else {
            time = number;
            number = 0;
        }

        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x0e) + DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x83) + "00000000" + DeviceConvert.intToHexString(skippingModel) + DeviceConvert.intTo2HexString(number)
                + DeviceConvert.intTo2HexString(time) + DeviceConvert.intToHexString(0x00) + DeviceConvert.intToHexString(skippingModel ^ 0x8f ^ DeviceConvert.byteXor(number) ^ DeviceConvert.byteXor(time)));
    }

    public byte[] setClearZJTreadmill() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x53) + DeviceConvert.intToHexString(0x03) + DeviceConvert.intToHexString(0x50) + DeviceConvert.intToHexString(0x03));

    }

    public byte[] setClearZJBicycle() {
        return ByteUtils.stringToBytes(DeviceConvert.intToHexString(0x02) + DeviceConvert.intToHexString(0x44) + DeviceConvert.intToHexString(0x04) + DeviceConvert.intToHexString(0x40) + DeviceConvert.intToHexString(0x03));
    }

    /**
     * 设置数据回调监听
     */
    public void setCallBack(BluetoothInfoCallBack bluetoothInfoCallBack, CmdCallBack cmdCallBack) {
        this.bluetoothInfoCallBack = bluetoothInfoCallBack;
        this.cmdCallBack = cmdCallBack;
    }

    /**
     * Each lookup reads the tab list from App again. Unmatched ids get an empty list and not null.
     */
    public List<EquipmentTypeBean.EquipInfoDTO> getMacs(String tabId) {
        List<EquipmentTypeBean> equipmentTypeList = App.getContext().getTab();
        for (EquipmentTypeBean bean : equipmentTypeList) {
            if (bean.getId().equals(tabId)) {
                return bean.getEquipInfo();
            }
        }
        return new ArrayList<>();
    }

    public String hasConnect(List<EquipmentTypeBean.EquipInfoDTO> equipInfoDTOS) {
        if (equipInfoDTOS == null) {
            return "";
        }
        for (EquipmentTypeBean.EquipInfoDTO bean : equipInfoDTOS) {
            if (bean == null || TextUtils.isEmpty(bean.getCode())) continue;
            // Connect status 2 means connected. The first connected device in list order wins.
            if (mClient.getConnectStatus(bean.getCode()) == 2) {
                return bean.getCode();
            }
        }
        return "";
    }

    public String getDeviceTypeName(String tabId) {
        List<EquipmentTypeBean> equipmentTypeList = App.getContext().getTab();
        for (EquipmentTypeBean bean : equipmentTypeList) {
            if (bean.getId().equals(tabId)) {
                return bean.getTypeName();
            }
        }
        return "我的设备";
    }

    public String getChallengeMac(List<String> equipmentType) {
        if (equipmentType == null) {
            return "";
        }
        List<EquipmentTypeBean> equipmentTypeList = App.getContext().getTab();
        for (EquipmentTypeBean typeBean : equipmentTypeList) {
            if (typeBean.getEquipInfo() == null) {
                continue;
            }
            for (EquipmentTypeBean.EquipInfoDTO bean : typeBean.getEquipInfo()) {
                if (bean == null) continue;
                if (equipmentType.contains(bean.getEquipId())) {
                    if (mClient.getConnectStatus(bean.getCode()) == 2) {
                        return bean.getCode();
                    }
                }
            }
        }
        return "";
    }

    public String hasConnect(String tabId) {
        return hasConnect(getMacs(tabId));

    }

    public EquipmentTypeBean getDeviceBean(String tabId) {
        List<EquipmentTypeBean> equipmentTypeList = App.getContext().getTab();
        for (EquipmentTypeBean bean : equipmentTypeList) {
            if (bean.getId().equals(tabId)) {
                return bean;
            }
        }
        return new EquipmentTypeBean();
    }

    /**
     * 是否有绑定设备
     */
    public boolean bindEquipment() {
        List<EquipmentTypeBean> equipmentTypeList = App.getContext().getTab();
        for (EquipmentTypeBean bean : equipmentTypeList) {
            if (bean.getEquipInfo() != null && bean.getEquipInfo().size() > 0) {
                return true;
            }
        }
        return false;
    }

    public EquipmentTypeBean getEquipInfo(String tabId) {
        List<EquipmentTypeBean> equipmentTypeList = App.getContext().getTab();
        // The result carries the tab's device list even when none is connected. deviceAddress is
        // set only for the first connected entry.
        EquipmentTypeBean bean = new EquipmentTypeBean();
        for (EquipmentTypeBean typeBean : equipmentTypeList) {
            if (typeBean.getId().equals(tabId)) {
                bean.setEquipInfo(typeBean.getEquipInfo());
                if (typeBean.getEquipInfo() == null) continue;
                for (EquipmentTypeBean.EquipInfoDTO equipInfoDTO : typeBean.getEquipInfo()) {
                    if (equipInfoDTO == null || TextUtils.isEmpty(equipInfoDTO.getCode()))
                        continue;
                    if (mClient.getConnectStatus(equipInfoDTO.getCode()) == 2) {
                        bean.setDeviceAddress(equipInfoDTO.getCode());
                        return bean;
                    }
                }
            }
        }
        return bean;
    }

    public EquipmentTypeBean getBond(String tabId) {
        List<EquipmentTypeBean> equipmentTypeList = App.getContext().getTab();
        EquipmentTypeBean bean = new EquipmentTypeBean();
        for (EquipmentTypeBean typeBean : equipmentTypeList) {
            if (typeBean.getId().equals(tabId)) {
                bean.setEquipInfo(typeBean.getEquipInfo());
                if (typeBean.getEquipInfo() == null) continue;
                for (EquipmentTypeBean.EquipInfoDTO equipInfoDTO : typeBean.getEquipInfo()) {
                    if (equipInfoDTO == null || TextUtils.isEmpty(equipInfoDTO.getCode()))
                        continue;
                    if (mClient.getConnectStatus(equipInfoDTO.getCode()) == 12) {
                        bean.setDeviceAddress(equipInfoDTO.getCode());
                        return bean;
                    }
                }
            }
        }
        return bean;
    }

    public String getEquipName(String mac) {

        List<EquipmentTypeBean> equipmentTypeList = App.getContext().getTab();
        for (EquipmentTypeBean typeBean : equipmentTypeList
        ) {
            if (typeBean.getEquipInfo() == null) {
                continue;
            }
            for (EquipmentTypeBean.EquipInfoDTO equipInfoDTO : typeBean.getEquipInfo()) {
                if (equipInfoDTO == null) continue;
                if (equipInfoDTO.getCode().equals(mac)) {
                    if (TextUtils.isEmpty(equipInfoDTO.getName())) {
                        return "";
                    } else {
                        return equipInfoDTO.getName();
                    }
                }

            }


        }
        return "";

    }

    public int getEquipIndex(String tabId) {
        List<EquipmentTypeBean> equipmentTypeList = App.getContext().getTab();
        for (int i = 0; i < equipmentTypeList.size(); i++) {
            if (equipmentTypeList.get(i).getId().equals(tabId)) {
                return i;
            }
        }
        // -1 means no tab has this id.
        return -1;
    }

    /**
     * Codes 3 and 6 share one service. Code 4 prefers its own service and code 5 prefers fff0, and
     * each falls back when the profile lacks it.
     */
    public UUID getServiceUUID(int code, BleGattProfile services) {
        UUID sVUUID = null;
        switch (code) {
            case 1:
                sVUUID = UUID.fromString("59554c55-8000-6666-8888-4d4552414348");
                break;
            case 2: //FTMS
                sVUUID = UUID.fromString("00001826-0000-1000-8000-00805f9b34fb");
                break;
            case 3://直击
            case 6://直击新版
                sVUUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
                break;
            case 4://博奇
                sVUUID = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455");
                if (services.getService(sVUUID) == null) {
                    sVUUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
                }
                break;
            case 5:
                sVUUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
                if (services.getService(sVUUID) == null) {
                    sVUUID = UUID.fromString("00001826-0000-1000-8000-00805f9b34fb");
                }
                break;
        }
        return sVUUID;
    }

    public EquipmentTypeBean.EquipInfoDTO getConnectEquipInfo(List<EquipmentTypeBean.EquipInfoDTO> equipInfoDTOS) {
        if (equipInfoDTOS == null) {
            return null;
        }
        for (EquipmentTypeBean.EquipInfoDTO bean : equipInfoDTOS) {
            if (bean == null || TextUtils.isEmpty(bean.getCode())) continue;
            if (mClient.getConnectStatus(bean.getCode()) == 2) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The data request cached by the first 0xb2 frame, or set by setData.
     */
    byte[] bytes = null;

    public byte[] getData() {
        return bytes;
    }

    public void setData(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * The cache is keyed by equipment type, so a second device of the same type replaces the
     * first. A MAC change yields a fresh bean with no UUIDs.
     */
    public EquipmentBlueBean getEquipmentBlueBean(String equipmentType, String mac) {

        EquipmentBlueBean bean = blueBeanHashMap.get(equipmentType);
        // A null MAC returns a new bean that is not stored.
        if (mac == null) {
            return new EquipmentBlueBean();
        }
        if (bean == null || !bean.getMac().equals(mac)) {
            bean = new EquipmentBlueBean();
            bean.setEquipmentType(equipmentType);
            bean.setMac(mac);
            blueBeanHashMap.put(equipmentType, bean);
        }
        return bean;
    }

    public void putEquipmentBlueBean(EquipmentBlueBean equipmentBlueBean) {
        blueBeanHashMap.put(equipmentBlueBean.getEquipmentType(), equipmentBlueBean);
    }

    /**
     * 断开所有设备
     */
    public void disConnectAllDevice() {
        // Disconnects every cached MAC and skips empty ones. The cache entries themselves are
        // kept.
        for (Map.Entry<String, EquipmentBlueBean> entry : blueBeanHashMap.entrySet()) {
            String value = entry.getValue().getMac();
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (mClient != null)
                mClient.disconnect(value);
        }
    }
}
