/*
 * Decodes notification frames from the MrkAi fitness device and builds the byte frames the app
 * writes back to it. onMrkAiProtocol parses an incoming frame through ProtocolFormat and routes
 * the result to the caller's listeners by command byte: sport data, Wi-Fi, users, training
 * configuration, test mode and training status. The write* functions each return one frame, framed
 * as 0xaa, a two-byte big-endian length, the command and payload, then 0xdd; fixed frames are
 * built as hex strings and variable frames by concatenating byte arrays. The two read* functions
 * read a characteristic through BluetoothManager and deliver the result to a listener.
 */
package com.cc.control.protocol

import com.cc.control.BluetoothManager
import com.cc.control.ProtocolFormat
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.bean.TrainingInfoBean
import com.cc.control.functions.DeviceTestListener
import com.cc.control.functions.TrainingInfoListener
import com.cc.control.functions.UserListener
import com.cc.control.functions.WifiListener
import com.cc.control.utils.KeyGeneratorUtils
import com.cc.control.logD
import com.cc.control.writeToFile
import com.inuker.bluetooth.library.utils.ByteUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteBuffer

/**
 * Fills deviceNotifyBean in place and calls the listener that matches the command; any listener
 * may be null, in which case that callback is skipped. A frame without the 0xdd tail is logged and
 * dropped, as are unknown commands or sub-codes.
 */
fun onMrkAiProtocol(
    deviceNotifyBean: DeviceTrainBO,
    value: ByteArray,
    mWifiListener: WifiListener? = null,
    mUserListener: UserListener? = null,
    mTrainingInfoListener: TrainingInfoListener? = null,
    mDataListener: ((data: DeviceTrainBO) -> Unit)? = null,
    mDeviceTestListener: DeviceTestListener? = null,
) {
    // Reads from ProtocolFormat are positional, so each readField call consumes its field in
    // order: head byte, two-byte length, then command. A discarded read still has to stay, or
    // every later field shifts.
    val pf = ProtocolFormat(value)
    pf.readField("1")
    val length = pf.readField("2")
    val cmd = pf.readField("1")
    // Runs before the command switch, so a frame cut off mid-notification never reaches any
    // listener.
    if (!pf.endsWith(0xDD.toByte())) {
        writeToFile("MRKBLE", "数据长度不全")
        return
    }
    when (cmd) {
        1 -> {
            // Only sport-data frames have their declared length checked against the parsed size;
            // the other commands are parsed without this check.
            if (length - 2 != pf.getSize()) {
                writeToFile("MRKBLE", "数据长度错误:$length   ${pf.getSize()}  $value")
                return
            }
            //设备运动ID  01
            deviceNotifyBean.deviceSportId = pf.readField("1")
//            设备运动总时间（秒）  51 00 00 00
            deviceNotifyBean.deviceTime = pf.readField("4")

//            设备运动总时间（分钟） 00 00
            pf.readField("2")
//             设备速度（米/秒）AfterPoint: 3 Endian: 大端模式
            deviceNotifyBean.speed = pf.readField("2").toFloat() / 1000
//            设备档位  0F  15档
            pf.readField("1")
            // The speed read above is stored in metres per second by dividing the raw value by
            // 1000, so a raw 2500 becomes 2.5. The gear byte before drag is read and thrown away.
            deviceNotifyBean.drag = pf.readField("1")

//            设备阻力值
            pf.readSignedField("1")
            // Gradient is read as signed so a decline comes out negative; the resistance byte
            // before it is consumed but not kept.
            deviceNotifyBean.gradient = pf.readSignedField("1")
//            设备运动总热量（千卡）AfterPoint: 3 Endian: 大端模式
            val energy = pf.readField("3").toString().toBigDecimalOrNull()
                ?.divide(BigDecimal(1000))?.setScale(2, RoundingMode.HALF_UP)?.toFloat() ?: 0f
            // Energy is the three-byte raw value divided by 1000 and rounded half-up to two
            // decimals: raw 12345 gives 12.345, stored as 12.35. If the value does not parse, 0 is
            // stored.
            deviceNotifyBean.energy = energy
            //设备运动心率 BF 191
            deviceNotifyBean.deviceRate = pf.readField("1")
//            设备运动速度  01 
            pf.readField("1")
//            设备运动里程 04 b0(1200)
            pf.readField("2")
//            设备运动距离  00 1A 36(6710) ==  6.71公里
            deviceNotifyBean.distance = pf.readField("3")
//            注册SPID ID 23 35
            pf.readField("1/8", true)
//            通信状态    00
            val s = pf.readField("3/8", true)
            // The communication status and the training-data status are read as part-byte fields;
            // only the communication status is kept on the bean, the other goes to the log.
            deviceNotifyBean.status=s
//            训练数据状态
            val t = pf.readField("4/8", true)
//            循环次数
            deviceNotifyBean.count = pf.readField("3", true)
            // Two 1.5-byte fields share three bytes; the first is skipped and the second becomes
            // power.
            pf.readField("1.5", true)
            deviceNotifyBean.power= pf.readField("1.5", true)
//            设备当前设置目标
            val target = pf.readField("3")
//            设备当前SPM  17
            deviceNotifyBean.spm = pf.readField("1")
//            设备运动阻力控制来源(APP=0x01,HR=0x02,POWER=0x03,HC=0x04)  02
//             设备运动速度控制来源(APP=0x01,HR=0x02,POWER=0x03,HC=0x04)  11
//              设备运动槽值控制来源(APP=0x01,HR=0x02,POWER=0x03,HC=0x04)  00
            val source = pf.readField("2")
            // The two-byte source word packs one control source per nibble from the top: 0x1230
            // gives drag source 1, gradient source 2 and speed source 3, and the low nibble is
            // ignored.
            deviceNotifyBean.dragSource = (source shr 12) and 0xF
            deviceNotifyBean.gradientSource = (source shr 8) and 0xF
            deviceNotifyBean.speedSource = (source shr 4) and 0xF
            logD(
                "MRKBLE",
                "[CONNECT] type=AiDevice status=NOTIFY reason=收到MrkAi协议运动数据包 status:$s type:$t target:$target data:$deviceNotifyBean"
            )
            // The same bean object is handed on each time, so a listener that keeps it sees later
            // frames' values too.
            mDataListener?.invoke(deviceNotifyBean)
        }

        // Wi-Fi replies, split by a sub-code byte.
        6 -> {
            val nCode = pf.readField("1")
            when (nCode) {
                1 -> {
                    val status = pf.readField("1")
                    // Status 0 reports no connection by passing null to onConnect; any other value
                    // means connected and the address fields follow.
                    if (status == 0) {
                        mWifiListener?.onConnect(null)
                        writeToFile("MRKBLE", "mNotifyData:wifi未连接")
                    } else {
                        // A flag byte and the five four-byte address fields (IP, mask, gateway,
                        // DNS, MAC) are consumed only to reach the SSID; none of them is passed
                        // on.
                        pf.readField("1")
//                        IP地址
//                        IP掩码
//                        网关
//                        DNS
//                        MAC地址
                        pf.readField("4")
                        pf.readField("4")
                        pf.readField("4")
                        pf.readField("4")
                        pf.readField("4")
                        // The SSID takes everything left except the last two bytes, which leaves
                        // the signed signal strength byte and one more byte after the name.
                        val ssid = pf.readFieldToString(pf.getSize() - 2)
//                        信号强度
                        val strength = pf.readSignedField("1", true)
                        mWifiListener?.onConnect(ssid)
                        writeToFile("MRKBLE", "mNotifyData:wifi已连接 ssid:$ssid rssi:$strength")
                    }
                }

                // A scan result carries one network per notification, so onWifiData fires once for
                // each SSID the device reports.
                0 -> {
//                    Flags
                    pf.readField("1")
//                    SSID
                    val ssid = pf.readFieldToString(pf.getSize() - 2)
//                     信号强度
                    val strength = pf.readSignedField("1", true)
                    writeToFile("MRKBLE", "mNotifyData:SSID=${ssid}, RSSI=$strength" + "")
                    mWifiListener?.onWifiData(ssid, strength)
                }

                // This sub-code only consumes its status byte and triggers no callback.
                4 -> {
                    pf.readField("1")
                }
            }
        }

        // User-management replies; the sub-codes match those sent by writeMrkAiUserList and the
        // writeMrkAiUser* builders below.
        7 -> {
            val nCode = pf.readField("1")
//                ps: 0x00，获取配置的用户ID列表
//                2: 0x01，(0x0E) ， 添加一个用户到本地
//                3: 0x02，(0x0A) ， 移除指定用户
//                4: 0x03，(0x07) ， 设置指定用户为默认用户
//                5: 0x04，(0x08) ，删除所有用户(即还原出厂用户)
            when (nCode) {
                0 -> {
                    // The whole rest of the frame is handed to parseUserIds, which strips the
                    // final byte and splits the rest on zero bytes.
                    val data = parseUserIds(pf.getRemainingBytes())
                    mUserListener?.onUserList(data)
                    writeToFile("MRKBLE", "mNotifyData: userIds:$data")
                }

                // Add, remove and set-default share one status byte: 1 calls onSuccess, anything
                // else calls onError.
                0x01, 0x02, 0x3 -> {
//                    状态
                    val remainingBytes = pf.readField("1")
                    if (remainingBytes == 1) {
                        mUserListener?.onSuccess()
                    } else {
                        mUserListener?.onError()
                    }
                }

                // Clear-all only reports success; a status other than 1 produces no callback at
                // all.
                0x04 -> {
                    if (pf.readField("1") == 1) {
                        mUserListener?.onSuccess()
                    }
                }
            }
        }

        // Training-configuration reply, the answer to writeMrkAiINfo, which sends the same command
        // byte. The alias length is whatever remains minus two bytes, so it follows the frame
        // size.
        0x0a -> {
            pf.readField("1")
//                    运动配置ID
            val configurationID = pf.readField("1")
//                    运动配置时长
            val trainingTime = pf.readField("1")
//                    运动配置别名
            val alias = pf.readFieldToString(pf.getSize() - 2)
//                    当前运动训练模式  01
            val trainingModel = pf.readField("1")
            pf.readField("1")
// 目标类型 FF=无目标 01=时间或距离或卡路里
            val targetType = pf.readField("1")
//                    配置目标值（时间单位：毫秒，距离单位：米，卡路里单位：毫卡）
            pf.readField("1")
            pf.readField("1")
            pf.readField("1")
            // Target type 0xFF is passed through as 255, 1 maps to 2, and every other value maps
            // to 1. The three target-value bytes above are read but not used.
            var trainingTargetModel = if (targetType == 0xff) {
                targetType
            } else if (targetType == 1) {
                2
            } else {
                1
            }
            mTrainingInfoListener?.onData(
                TrainingInfoBean(
                    trainingId = configurationID,
                    trainingTime = trainingTime,
                    trainingName = alias,
                    trainingModel = trainingModel,
                    trainingTargetModel = trainingTargetModel
                )
            )

        }

        // Test-mode replies, split by the sub-code byte.
        0x0b -> {
            when (pf.readField("1")) {
                3 -> {
                    // The listener receives nine values in this fixed order; the server version is
                    // one two-byte value, the others one byte each, so a consumer must index by
                    // position.
                    val list = ArrayList<Int>()
                    list.add(pf.readField("1"))  // 系统模式
                    list.add(pf.readField("1"))  // 震荡器
                    list.add(pf.readField("1"))  // 设备UI文件的MD5值
                    list.add(pf.readField("2"))  // server版本code
                    list.add(pf.readField("1"))  // 约束版本code
                    list.add(pf.readField("1"))  // 具体设备版本 默认MrkAi
                    list.add(pf.readField("1"))  // 语音播报
                    list.add(pf.readField("1"))  // 特殊标识字
                    list.add(pf.readField("1"))  // WIFI状态
                    mDeviceTestListener?.onTestModeData(list)
                }
                // Result of writing an SN code; status 1 reports true, anything else false.
                4 -> {
                    val s = pf.readField("1")
                    if (s == 1) {
                        mDeviceTestListener?.onSnCode(true)
                    } else {
                        mDeviceTestListener?.onSnCode(false)
                    }
                }
            }
        }

        // The status byte is forwarded as-is to onSetTrainingStatus.
        0x0c -> {
            val status = pf.readField("1")
//                    状态码
            mTrainingInfoListener?.onSetTrainingStatus(status)
        }
    }
}

/**
 * Fixed frame of seven bytes, with the length field 5 counting every byte except the head and
 * tail. Start and pause below differ only in the last payload byte: 00 stop, 01 start, 02 pause.
 */
fun writeMrkAiStop(): ByteArray {
    writeToFile("MRKBLE", "mNotifyData:writeMrkAiStop")
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x05,
            0x02,
            0x00,
            0x00,
            0xdd
        )
    )
}

/**
 * Same control frame as stop with action byte 01; it logs an empty message.
 */
fun writeMrkAiStart(): ByteArray {
    writeToFile("MRKBLE", "")
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x05,
            0x02,
            0x00,
            0x01,
            0xdd
        )
    )
}

/**
 * Same control frame as stop with action byte 02.
 */
fun writeMrkAiPause(): ByteArray {
    writeToFile("MRKBLE", "")
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x05,
            0x02,
            0x00,
            0x02,
            0xdd
        )
    )
}

/**
 * Control sub-command 02 with the resistance level as one byte, so num should fit in 0 to 255 to
 * come out as a single byte.
 */
fun writeMrkAiResistance(num: Int): ByteArray {
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x05,
            0x02,
            0x02,
            num,
            0xdd
        )
    )

}

/**
 * The speed is multiplied by 100 and appended as a two-byte big-endian hex value after sub-command
 * 01, so num 5 sends 500; the length field is 6 because the value takes two bytes.
 */
fun writeMrkAiSpeed(num: Int): ByteArray {
    val intTo5HexStringBE = DeviceConvert.intTo2HexStringBE(num * 100)
    return ByteUtils.stringToBytes(DeviceConvert.intArrToHexString(
        0xaa,
        0x00,
        0x06,
        0x02,
        0x01
    ).let { "$it$intTo5HexStringBE" + DeviceConvert.intArrToHexString(0xdd) })
}

/**
 * Control sub-command 03 carries the slope as one byte, with the same layout as the resistance
 * frame.
 */
fun writeMrkAiSlop(num: Int): ByteArray {
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x05,
            0x02,
            0x03,
            num,
            0xdd
        )
    )
}


//0x09       前后台状态(APP_BACKGROUND：0x00,APP_FOREGROUND：0x01)
fun writeMrkAiAppStatus(status: Int): ByteArray {
    // Command 0x09 sends one status byte: 0 for background, 1 for foreground.
    writeToFile("MRKBLE", "mNotifyData:设置App前后台状态:$status")
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x04,
            0x09,
            status,
            0xdd
        )
    )
}

/**
 * id must be an unsigned decimal string; toULong throws on anything else, including a negative
 * number.
 */
fun writeMrkAiTrainingId(id: String, trainingType: Int = 0): ByteArray {
    writeToFile("MRKBLE", "" + id)
    val DEVICE_HEAD = byteArrayOf(0xaa.toByte())
    val DATA_FIELD_CMD = byteArrayOf(0x0c)
    // The number becomes 16 hex digits, so exactly 8 bytes: "4660" gives 0000000000001234.
    val id16 = (id.toULong()).toString(16).padStart(16, '0')
    val DATA_FIELD_ID = ByteUtils.stringToBytes(id16)

    val DATA_FIELD_DATA_MODE = byteArrayOf((trainingType).toByte())
    val totalLength = (2 + DATA_FIELD_CMD.size + DATA_FIELD_ID.size + DATA_FIELD_DATA_MODE.size + 1)
    // The length is 2 + 1 + 8 + 1 + 1 = 13, counting the length bytes, command, id, mode and tail;
    // the frame itself is 14 bytes.
    return DEVICE_HEAD + ByteBuffer.allocate(2).putShort(totalLength.toShort()).array() + byteArrayOf() + DATA_FIELD_CMD + DATA_FIELD_ID + DATA_FIELD_DATA_MODE + 0xdd.toByte()
}


/**
 * Requests the training configuration; the reply arrives as command 0x0a in onMrkAiProtocol.
 */
fun writeMrkAiINfo(): ByteArray {
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x04,
            0x0a,
            0x00,
            0xdd
        )
    )
}


/**
 * Control sub-command 04 with the heart rate as one byte.
 */
fun writeMrkAiSetHeartRate(heartRate: Int): ByteArray {
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x05,
            0x02,
            0x04,
            heartRate,
            0xdd
        )
    )

}


//获取wifi列表 aa 00 04 06 00 dd
fun writeMrkAiWifiList(): ByteArray = ByteUtils.stringToBytes(
    DeviceConvert.intArrToHexString(
        0xaa,
        0x00,
        0x04,
        0x06,
        0x00,
        0xdd
    )
)

//查看wifi状态 aa 00 04 06 01 dd
fun writeMrkAiWifiStatus(): ByteArray = ByteUtils.stringToBytes(
    DeviceConvert.intArrToHexString(
        0xaa,
        0x00,
        0x04,
        0x06,
        0x01,
        0xdd
    )
)

/**
 * key is parsed as a signed Long and reinterpreted as unsigned, so a negative value becomes its
 * two's-complement form before being padded to 16 hex digits, giving 8 bytes.
 */
fun writeMrkAiWifiConnectInit(key: String): ByteArray {
    val DEVICE_HEAD = byteArrayOf(0xaa.toByte())
    val DATA_FIELD_RANDOM_KEY = ByteUtils.stringToBytes(
        (key.toLong().toULong()).toString(16).padStart(16, '0')
    )
    // 3 + 8 + 1 = 12, the same as the full frame length: head, two length bytes, eight key bytes
    // and the tail.
    val totalLength = 3 + DATA_FIELD_RANDOM_KEY.size + 1
    return DEVICE_HEAD + ByteBuffer.allocate(2).putShort(
        totalLength.toShort()
    ).array() + byteArrayOf() + DATA_FIELD_RANDOM_KEY + 0xdd.toByte()
}


/**
 * Builds the connect frame from a zero-terminated SSID and a password block that KeyGeneratorUtils
 * produces from key and password.
 */
fun writeMrkAiWifiConnect(
    ssid: String, password: String, key: String
): ByteArray {
    val DEVICE_HEAD = byteArrayOf(0xaa.toByte())
    val DATA_FIELD_SSID = (ssid.toByteArray()) + ((0).toByte())

    // The prefix from getHex is sent in clear ahead of the encrypted password and is also passed
    // into encryptedPassword, so both must come from the same call.
    val DATA_FIELD_PASSWORD_HEAD = KeyGeneratorUtils.getHex()
    val DATA_FIELD_PASSWORD_MAC = KeyGeneratorUtils.encryptedPassword(
        key, password, DATA_FIELD_PASSWORD_HEAD
    )
    // The length adds 4 to the variable fields plus the tail; an SSID of 5 bytes (6 with its
    // terminator), a 16-byte prefix and a 32-byte cipher text give 4 + 6 + 16 + 32 + 1 = 59.
    val totalLength =
        (4 + DATA_FIELD_SSID.size + DATA_FIELD_PASSWORD_HEAD.size + DATA_FIELD_PASSWORD_MAC.size + 1)
    return DEVICE_HEAD + ByteBuffer.allocate(2)
        .putShort(totalLength.toShort()).array() + byteArrayOf() + DATA_FIELD_SSID +
            DATA_FIELD_PASSWORD_HEAD + DATA_FIELD_PASSWORD_MAC + 0xdd.toByte()
}

//aa 00 04 06 03 dd
fun writeMrkAiWifiDisConnect(): ByteArray {
    // Wi-Fi sub-code 03 asks the device to disconnect.
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x04,
            0x06,
            0x03,
            0xdd
        )
    )
}

//aa 00 04（2bytes长度） 07（指令） 00 dd
fun writeMrkAiUserList(): ByteArray {
    // Requests the user id list, which is answered by sub-code 0 of command 7.
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x04,
            0x07,
            0x00,
            0xdd
        )
    )

}

//ps: 0x00，获取配置的用户ID列表
//    2: 0x01，(0x0E) ， 添加一个用户到本地
//    3: 0x02，(0x0A) ， 移除指定用户
//    4: 0x03，(0x07) ， 设置指定用户为默认用户
//    5: 0x04，(0x08) ， 删除所有用户(即还原出厂用户)
fun writeMrkAiUserAdd(userId: String, userName: String, serverCode: Int = 0, voiceCode: Int = 1): ByteArray {
    // Id and name are sent as zero-terminated byte strings in the platform default charset, so a
    // zero byte inside either would split the field on the device.
    val devicehead = byteArrayOf(0xaa.toByte())
    val userIdField = userId.toByteArray() + 0.toByte()
    val userNameField = userName.toByteArray() + 0.toByte()
    val serverCodeField = byteArrayOf((serverCode).toByte())
    val voiceCodeField = byteArrayOf((voiceCode).toByte())
    // For id "7" and name "ab" the fields are 2 + 3 + 1 + 1 = 7 bytes, so the length is 11 and the
    // full frame is 13 bytes.
    val length =
        3 + userIdField.size + userNameField.size + serverCodeField.size + voiceCodeField.size + 1
    return devicehead + ByteBuffer.allocate(2).putShort(length.toShort()).array() + byteArrayOf(0x07, 0x01) + userIdField + userNameField + serverCodeField + voiceCodeField + 0xdd.toByte()
}

/**
 * Sub-command 02 with one zero-terminated id; an id of 3 bytes gives length 3 + 4 + 1 = 8.
 */
fun writeMrkAiUserDelete(userId: String): ByteArray {
    val devicehead = byteArrayOf(0xaa.toByte())
    val userIdField = userId.toByteArray() + 0.toByte()
    val length =
        3 + userIdField.size + 1
    return devicehead + ByteBuffer.allocate(2).putShort(length.toShort()).array() + byteArrayOf(0x07, 0x02) + userIdField + 0xdd.toByte()
}

/**
 * Same layout as delete with sub-command 03.
 */
fun writeMrkAiUserDefault(userId: String): ByteArray {
    val devicehead = byteArrayOf(0xaa.toByte())
    val userIdField = userId.toByteArray() + 0.toByte()
    val length =
        3 + userIdField.size + 1
    return devicehead + ByteBuffer.allocate(2).putShort(length.toShort()).array() + byteArrayOf(0x07, 0x03) + userIdField + 0xdd.toByte()
}

//aa 00 04（2bytes长度） 07（指令） 04 dd
fun writeMrkAiUserClearAll(): ByteArray {
    // Sub-command 04 resets the device to its factory users; its reply only reports success.
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x04,
            0x07,
            0x04,
            0xdd
        )
    )
}

//aa 00 07（2bytes长度） 04（指令） 01（模式） 000FFF（目标值） dd
fun writeMrkAiModel(model: Int = 0, targetNum: Int): ByteArray {
    // Any model other than 2 is sent as mode 1. The target goes through intToHex6 and is appended
    // after the mode byte, as in the 000FFF example above.
    val key = if (model == 2) 2 else 1
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x07,
            0x04,
            key
        ) + DeviceConvert.intToHex6(
            targetNum
        ) + DeviceConvert.intArrToHexString(0xdd)
    )

}


/**
 * Command 07 sub-command 05 with the voice status as one byte.
 */
fun writeMrkAiVoiceStatus(status: Int): ByteArray {
    writeToFile("MRKBLE", "" + status)
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa, 0x00, 0x05, 0x07, 0x05, status, 0xdd
        )
    )
}

// Drops the trailing byte, then splits the rest into 0x00-terminated user ids
private fun parseUserIds(data: ByteArray): List<String> {
    // For data "a", 0, "bc", 0 and a last byte, the result is ["a", "bc"]; two zero bytes in a row
    // yield an empty id.
    val withoutLast = data.copyOf(data.size - 1)
    return split(withoutLast, 0.toByte()).map { String(it) }
}


/**
 * Empty source gives an empty list; a delimiter at the very end adds no empty trailing piece.
 */
private fun split(source: ByteArray, delimiter: Byte): List<ByteArray> {
    val result = mutableListOf<ByteArray>()
    var lastIndex = 0
    for (i in source.indices) {
        if (source[i] == delimiter) {
            result.add(source.copyOfRange(lastIndex, i))
            lastIndex = i + 1
        }
    }
    // Keeps a final segment that has no terminator after it.
    if (lastIndex < source.size) {
        result.add(source.copyOfRange(lastIndex, source.size))
    }
    return result
}

/**
 * Parses the characteristic value with the same field order as the 0x0a notification, except that
 * the alias is a fixed 8 bytes and the value carries no head, length or command fields.
 */
fun readTrainingInfoBean(mac: String, mTrainingInfoListener: TrainingInfoListener?) {
    BluetoothManager.readCharacteristic(
        mac,
        "",
        "",
        ""
    ) {
        writeToFile(
            "MRKBLE",
            "" + DeviceConvert.bytesToHexString(DeviceConvert.toByteArray(it))
        )
        // The value is converted once for logging and again for parsing.
        val bean = DeviceConvert.toByteArray(it)
        val pf2 = ProtocolFormat(bean)
//                    运动配置ID
        val trainingId = pf2.readField("1")
//                    运动配置时长
        val trainingTime = pf2.readField("1")
//                    运动配置别名
        val alias = pf2.readFieldToString(8)
//                    当前运动训练模式  01
        val trainingModel = pf2.readField("1")
        // Skips one byte between the training mode and the target type, as the notification parser
        // does.
        pf2.readField("1")
// 目标类型 FF(无目标) 01=时间或距离或卡路里
        val targetType = pf2.readField("1")
//                    配置目标值（时间单位：毫秒，距离单位：米，卡路里单位：毫卡）
        pf2.readField("1")
        pf2.readField("1")
        pf2.readField("1")
        // Same target mapping as the notification path: 0xFF stays 255, 1 maps to 2, any other
        // value maps to 1.
        var trainingTargetModel = if (targetType == 0xff) {
            targetType
        } else if (targetType == 1) {
            2
        } else {
            1
        }
        mTrainingInfoListener?.onData(
            TrainingInfoBean(
                trainingId = trainingId,
                trainingTime = trainingTime,
                trainingName = alias,
                trainingModel = trainingModel,
                trainingTargetModel = trainingTargetModel
            )
        )
    }
}

/**
 * Delivers the characteristic value as a one-element list instead of splitting it into ids like
 * the notification path.
 */
fun readUserId(mac: String, mUserListener: UserListener?) {
    BluetoothManager.readCharacteristic(
        mac,
        "",
        "",
        ""
    ) {
        mUserListener?.onUserList(listOf(it))
    }
}

/**
 * The colour string goes through DeviceConvert.toByteArray and sits directly after the length; the
 * length is 3 + data size + 1.
 */
fun writeMrkAiSetColor(color: String = ""): ByteArray {
    val devicehead = byteArrayOf(0xaa.toByte())
    val data = DeviceConvert.toByteArray(color)
    val length =
        3 + data.size + 1
    return devicehead + ByteBuffer.allocate(2).putShort(length.toShort()).array() + byteArrayOf() + data + 0xdd.toByte()
}

fun writeMrkAiSetTestMode(): ByteArray {
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x04,
            0x0b,
            0x03,
            0xdd
        )
    )
}

/**
 * The SN is sent as a zero-terminated string; for "AB12" the data is 5 bytes and the length is 9.
 */
fun writeMrkAiSetSnCode(sn: String): ByteArray {
    val devicehead = byteArrayOf(0xaa.toByte())
    val data = sn.toByteArray() + 0.toByte()
    val length =
        3 + data.size + 1
    return devicehead + ByteBuffer.allocate(2).putShort(length.toShort()).array() + byteArrayOf() + data + 0xdd.toByte()
}


/**
 * Test command 0x0b with sub-code 05, sent as a fixed six-byte frame.
 */
fun writeMrkAiSpeaker(): ByteArray {
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x04,
            0x0b,
            0x05,
            0xdd
        )
    )
}

/**
 * Test command 0x0b with sub-code 0xff, which shares the test-mode command byte with
 * writeMrkAiSetTestMode.
 */
fun writeMrkAiRestore(): ByteArray {
    return ByteUtils.stringToBytes(
        DeviceConvert.intArrToHexString(
            0xaa,
            0x00,
            0x04,
            0x0b,
            0xff,
            0xdd
        )
    )
}
