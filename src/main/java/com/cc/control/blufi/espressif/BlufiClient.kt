/*
 * Speaks the BluFi provisioning protocol to one BLE device. connect opens GATT, and service
 * discovery picks the write and notify characteristics and enables notifications. Every outgoing
 * message is split by encodeFrames into frames in writeQueue. writeNext sends one frame at a time,
 * finishWrite advances on the write callback or the timeout, and a message's done runs after its
 * last frame. Incoming notifications go through onFrame, which decrypts, reassembles fragments and
 * dispatches data subtypes to BlufiCallback. Frames are encrypted only after negotiateSecurity
 * completes and the device accepts the security mode.
 */
package com.cc.control.blufi.espressif

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cc.control.blufi.espressif.params.BlufiConfigureParams
import com.cc.control.blufi.espressif.response.BlufiScanResult
import com.cc.control.blufi.espressif.response.BlufiStatusResponse
import com.cc.control.blufi.espressif.response.BlufiVersionResponse
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec
import javax.crypto.spec.DHPublicKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * BluFi 配网客户端: 通过 GATT 服务 FFFF(写 FF01, 通知 FF02)收发 BluFi 帧。
 * 帧: 类型(低 2 位 0 控制/1 数据, 高 6 位子类型), 帧控制(bit0 加密, bit1 校验, bit2 方向, bit3 要应答, bit4 分片),
 * 序号, 数据长度, 数据[, 校验]。分片帧数据前 2 字节(小端)为剩余总长。
 * negotiateSecurity 以 DH 交换密钥, 之后数据帧以 AES-128-CFB 加密(密钥为共享密钥的 MD5, IV 首字节为序号)。
 */
@SuppressLint("MissingPermission")
class BlufiClient(private val context: Context, private val device: BluetoothDevice) {
    /**
     * Receives every GATT event forwarded from innerCallback, in addition to the client's own
     * handling.
     */
    private var gattCallback: BluetoothGattCallback? = null
    private var blufiCallback: BlufiCallback? = null
    private var gatt: BluetoothGatt? = null
    private var writeChar: BluetoothGattCharacteristic? = null
    private var notifyChar: BluetoothGattCharacteristic? = null
    /**
     * Used only to run timeoutTask on the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A value of 0 disables the timeout; any positive value arms timeoutTask for each frame write.
     */
    private var writeTimeout = 0L
    /**
     * Whole frame size, header included. It stays 20 until setPostPackageLengthLimit or a
     * successful MTU change sets it.
     */
    private var packageLengthLimit = DEFAULT_PACKAGE_LENGTH

    /**
     * Incremented once per frame built and masked to one byte when used, so 255 wraps to 0. It
     * also seeds the AES IV. connect resets it.
     */
    private var sendSequence = 0
    /**
     * Turned on only after the device accepts the security-mode write. Until then, outgoing data
     * frames are sent unencrypted even when aesKey exists.
     */
    private var dataEncrypted = false
    /**
     * The MD5 digest of the DH shared secret, 16 bytes long and so an AES-128 key. While it is
     * null, aes() returns its input unchanged.
     */
    private var aesKey: ByteArray? = null
    /**
     * Holds this side's private DH key between negotiateSecurity and the device's reply.
     */
    private var keyAgreement: KeyAgreement? = null

    /**
     * Collects fragment payloads, without their 2-byte prefix, until an unfragmented frame
     * completes the message.
     */
    private val receiveBuffer = ByteArrayOutputStream()
    /**
     * Guarded by synchronized(writeQueue), together with writing.
     */
    private val writeQueue = ArrayDeque<PendingWrite>()
    /**
     * The frame currently in flight. While it is non-null, writeNext returns, so at most one GATT
     * write is outstanding.
     */
    private var writing: PendingWrite? = null
    /**
     * Reports the timeout to onError, then fails the current frame so the queue moves on.
     */
    private val timeoutTask = Runnable { onError(CODE_GATT_WRITE_TIMEOUT); finishWrite(STATUS_FAILED) }

    /** 待写入的一帧; last 时写完回调 done(结果) */
    private class PendingWrite(val bytes: ByteArray, val done: ((Int) -> Unit)?)

    fun setGattCallback(callback: BluetoothGattCallback?) {
        gattCallback = callback
    }

    fun setBlufiCallback(callback: BlufiCallback?) {
        blufiCallback = callback
    }

    fun setGattWriteTimeout(timeout: Long) {
        writeTimeout = timeout
    }

    /** 单帧最大字节数(含帧头) */
    fun setPostPackageLengthLimit(limit: Int) {
        // Limits of 8 or less fall back to 20: 8 becomes 20, while 9 is kept and leaves 5 data
        // bytes after the 4-byte header.
        packageLengthLimit = if (limit <= MIN_PACKAGE_LENGTH) DEFAULT_PACKAGE_LENGTH else limit
    }

    fun connect() {
        // Closes any previous GATT and resets the sequence, encryption and reassembly state, so
        // each new connection needs its own negotiateSecurity.
        gatt?.close()
        sendSequence = 0
        dataEncrypted = false
        aesKey = null
        keyAgreement = null
        receiveBuffer.reset()
        // Connects with autoConnect false over the LE transport; all results arrive on
        // innerCallback.
        gatt = device.connectGatt(context, false, innerCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun close() {
        // Queued frames are dropped without their done callbacks running, and clearing
        // blufiCallback stops any further reports.
        handler.removeCallbacks(timeoutTask)
        synchronized(writeQueue) {
            writeQueue.clear()
            writing = null
        }
        gatt?.close()
        gatt = null
        blufiCallback = null
    }

    /**
     * Control requests carry no data and no completion callback. Any reply arrives later as a data
     * frame through onData, such as DATA_VERSION here.
     */
    fun requestDeviceVersion() = postControl(CTRL_GET_VERSION)

    fun requestDeviceStatus() = postControl(CTRL_GET_WIFI_STATUS)

    fun requestDeviceWifiScan() = postControl(CTRL_GET_WIFI_LIST)

    fun requestCloseConnection() = postControl(CTRL_CLOSE_CONNECTION)

    fun postCustomData(data: ByteArray) {
        // Reports the write status of the final frame only, together with the data that was sent.
        post(TYPE_DATA, DATA_CUSTOM, data) { blufiCallback?.onPostCustomDataResult(this, it, data) }
    }

    /**
     * 设置工作模式后按模式发送 station / soft AP 参数, station 最后请求连接
     */
    fun configure(params: BlufiConfigureParams) {
        // result holds the last failure passed to record, and record runs only on each message's
        // final frame. For example, a failed SSID frame (100) followed by a successful password
        // frame leaves result at 100.
        var result = STATUS_SUCCESS
        val record: (Int) -> Unit = { if (it != STATUS_SUCCESS) result = it }
        // Queue order is send order, so the op-mode frame goes out before any parameter frame.
        post(TYPE_CTRL, CTRL_SET_OP_MODE, byteArrayOf(params.opMode.toByte()), record)
        // Station SSID and password are sent only in modes 1 or 3, and only when they are
        // non-null.
        if (params.opMode == OP_MODE_STA || params.opMode == OP_MODE_STA_SOFTAP) {
            params.staSSIDBytes?.let { post(TYPE_DATA, DATA_STA_SSID, it, record) }
            params.staPassword?.let { post(TYPE_DATA, DATA_STA_PASSWORD, it.toByteArray(), record) }
        }
        // These fields are sent only in modes 2 or 3. Max connection and channel need a value
        // above 0, while auth mode needs 0 or more, so a security value of 0 is still sent.
        if (params.opMode == OP_MODE_SOFTAP || params.opMode == OP_MODE_STA_SOFTAP) {
            params.softAPSSID?.let { post(TYPE_DATA, DATA_SOFTAP_SSID, it.toByteArray(), record) }
            params.softAPPAssword?.let { post(TYPE_DATA, DATA_SOFTAP_PASSWORD, it.toByteArray(), record) }
            if (params.softAPMaxConnection > 0) {
                post(TYPE_DATA, DATA_SOFTAP_MAX_CONNECTION, byteArrayOf(params.softAPMaxConnection.toByte()), record)
            }
            if (params.softAPSecurity >= 0) {
                post(TYPE_DATA, DATA_SOFTAP_AUTH_MODE, byteArrayOf(params.softAPSecurity.toByte()), record)
            }
            if (params.softAPChannel > 0) {
                post(TYPE_DATA, DATA_SOFTAP_CHANNEL, byteArrayOf(params.softAPChannel.toByte()), record)
            }
        }
        // The final frame records its own status and then reports the accumulated result, so one
        // failure anywhere reports failure even if later frames succeed.
        val last: (Int) -> Unit = { record(it); blufiCallback?.onPostConfigureParams(this, result) }
        // Station modes end with a connect request; any other mode ends with a status request.
        if (params.opMode == OP_MODE_STA || params.opMode == OP_MODE_STA_SOFTAP) {
            post(TYPE_CTRL, CTRL_CONNECT_WIFI, ByteArray(0), last)
        } else {
            post(TYPE_CTRL, CTRL_GET_WIFI_STATUS, ByteArray(0), last)
        }
    }

    /**
     * 发送 DH 参数与公钥, 设备回传其公钥后算出共享密钥
     */
    fun negotiateSecurity() {
        // A fresh key pair is generated on the fixed group on every call, and keyAgreement keeps
        // the private half for onNegotiateData.
        val generator = KeyPairGenerator.getInstance("DH")
        generator.initialize(DHParameterSpec(DH_P, DH_G))
        val pair = generator.generateKeyPair()
        keyAgreement = KeyAgreement.getInstance("DH").apply { init(pair.private) }
        val p = unsigned(DH_P)
        val g = unsigned(DH_G)
        val y = unsigned((pair.public as DHPublicKey).y)
        // The body is one type byte, then p, g and y, each preceded by a 2-byte big-endian length.
        // A 128-byte p, a 1-byte g and a 128-byte y give 1 + 130 + 3 + 130 = 264 bytes.
        val body = ByteArrayOutputStream().apply {
            write(NEG_SET_SEC_ALL_DATA)
            writeLength(p.size); write(p)
            writeLength(g.size); write(g)
            writeLength(y.size); write(y)
        }.toByteArray()
        // The length message is type byte 0 followed by the body size; for 264 that is 00 01 08.
        val lengthFrame = ByteArrayOutputStream().apply {
            write(NEG_SET_SEC_TOTAL_LEN)
            writeLength(body.size)
        }.toByteArray()
        post(TYPE_DATA, DATA_NEG, lengthFrame, null)
        // Only a failed send is reported here. Success is reported later, after the device's key
        // arrives and the security mode is accepted.
        post(TYPE_DATA, DATA_NEG, body) {
            if (it != STATUS_SUCCESS) blufiCallback?.onNegotiateSecurityResult(this, it)
        }
    }

    private fun postControl(subtype: Int) = post(TYPE_CTRL, subtype, ByteArray(0), null)

    private fun ByteArrayOutputStream.writeLength(len: Int) {
        // Writes the length as a big-endian 16-bit value: 264 writes 0x01 then 0x08. Bits above 16
        // are dropped.
        write((len shr 8) and 0xFF)
        write(len and 0xFF)
    }

    private fun unsigned(value: BigInteger): ByteArray {
        // toByteArray adds a leading 0 sign byte when the top bit is set; it is removed only when
        // other bytes follow, so a lone [0] is kept.
        val bytes = value.toByteArray()
        return if (bytes.size > 1 && bytes[0] == 0.toByte()) bytes.copyOfRange(1, bytes.size) else bytes
    }

    /**
     * 把一条消息拆成帧依次写入, 最后一帧写完后 done(结果)
     */
    private fun post(type: Int, subtype: Int, data: ByteArray, done: ((Int) -> Unit)?) {
        // Frames and their sequence numbers are fixed here, so encryption state is taken when post
        // is called, not when the frame is sent.
        val frames = encodeFrames(type, subtype, data)
        synchronized(writeQueue) {
            // All of a message's frames are appended under one lock, so they stay contiguous even
            // when post runs on several threads.
            frames.forEachIndexed { i, frame -> writeQueue.addLast(PendingWrite(frame, if (i == frames.lastIndex) done else null)) }
        }
        // Returns at once if a write is already in flight; finishWrite continues the queue.
        writeNext()
    }

    /**
     * 组帧: 超过单帧容量时分片, 分片帧数据前加 2 字节剩余总长
     */
    internal fun encodeFrames(type: Int, subtype: Int, data: ByteArray): List<ByteArray> {
        // The type goes in the low 2 bits with the subtype above it: DATA_WIFI_LIST 0x11 with
        // TYPE_DATA gives 0x44 or 1 = 0x45.
        val frameType = (subtype shl 2) or type
        // Control frames and negotiation data always go unencrypted; other data frames are
        // encrypted once dataEncrypted is set.
        val encrypt = type == TYPE_DATA && dataEncrypted && subtype != DATA_NEG
        // With the default limit of 20 this leaves 16 payload bytes per frame, or 14 data bytes
        // once the fragment prefix is added.
        val capacity = packageLengthLimit - FRAME_HEADER_LENGTH
        val frames = ArrayList<ByteArray>()
        var offset = 0
        // The do-while emits one frame even for empty data, which is how control requests are
        // sent.
        do {
            val remaining = data.size - offset
            // The prefix is the remaining length including this chunk, low byte first. With
            // capacity 16 and 40 bytes, the frames carry 14 bytes (prefix 40), 14 bytes (prefix
            // 26), then the last 12 with no prefix.
            val fragment = remaining > capacity
            val chunk = if (fragment) {
                val size = capacity - 2
                byteArrayOf((remaining and 0xFF).toByte(), ((remaining shr 8) and 0xFF).toByte()) +
                        data.copyOfRange(offset, offset + size).also { offset += size }
            } else {
                data.copyOfRange(offset, data.size).also { offset = data.size }
            }
            // Post-increment, so each frame consumes one sequence number.
            val sequence = sendSequence++ and 0xFF
            var control = 0
            if (encrypt) control = control or FC_ENCRYPTED
            if (fragment) control = control or FC_FRAGMENT
            // Encryption covers the whole payload, fragment prefix included, with an IV seeded by
            // this frame's sequence. CFB without padding keeps the size unchanged, so the length
            // byte matches.
            val payload = if (encrypt) aes(Cipher.ENCRYPT_MODE, sequence, chunk) else chunk
            // The control byte only ever sets the encrypted and fragment bits, and no checksum is
            // appended.
            frames.add(byteArrayOf(frameType.toByte(), control.toByte(), sequence.toByte(), payload.size.toByte()) + payload)
        } while (offset < data.size)
        return frames
    }

    private fun writeNext() {
        val next: PendingWrite
        synchronized(writeQueue) {
            // Ends here when a write is already in flight or the queue is empty.
            if (writing != null) return
            next = writeQueue.removeFirstOrNull() ?: return
            writing = next
        }
        val characteristic = writeChar
        val g = gatt
        // Without a write characteristic or GATT, each frame fails at once and finishWrite moves
        // on to the next one. Every queued done therefore still receives STATUS_FAILED.
        if (characteristic == null || g == null) {
            finishWrite(STATUS_FAILED)
            return
        }
        // WRITE_TYPE_DEFAULT asks for a response, which reaches finishWrite through
        // onCharacteristicWrite.
        characteristic.value = next.bytes
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        // The timeout is armed before the write so a write that never calls back still frees the
        // queue.
        if (writeTimeout > 0) handler.postDelayed(timeoutTask, writeTimeout)
        // A rejected write fails immediately, and finishWrite also cancels the timeout that was
        // just armed.
        if (!g.writeCharacteristic(characteristic)) {
            finishWrite(STATUS_FAILED)
            return
        }
    }

    private fun finishWrite(status: Int) {
        handler.removeCallbacks(timeoutTask)
        // writing is cleared before done runs, so a done that posts a new message starts it
        // itself; the writeNext below then finds the slot busy or the queue empty.
        val done = synchronized(writeQueue) { writing.also { writing = null } }
        done?.done?.invoke(status)
        writeNext()
    }

    private fun onError(code: Int) {
        blufiCallback?.onError(this, code)
    }

    /**
     * 收到一帧; 分片帧先缓存, 收齐后按类型分发
     */
    internal fun onFrame(frame: ByteArray) {
        // A frame shorter than the 4-byte header, or shorter than the header plus its declared
        // length, is dropped without any callback.
        if (frame.size < FRAME_HEADER_LENGTH) return
        // This reverses the packing in encodeFrames: a first byte of 0x45 gives type 1 and subtype
        // 0x11.
        val type = frame[0].toInt() and 0x03
        val subtype = (frame[0].toInt() and 0xFF) shr 2
        val control = frame[1].toInt() and 0xFF
        val sequence = frame[2].toInt() and 0xFF
        val length = frame[3].toInt() and 0xFF
        if (frame.size < FRAME_HEADER_LENGTH + length) return
        var data = frame.copyOfRange(FRAME_HEADER_LENGTH, FRAME_HEADER_LENGTH + length)
        // The sender's sequence from the header becomes the IV. Without an aesKey the data passes
        // through unchanged.
        if (control and FC_ENCRYPTED != 0) data = aes(Cipher.DECRYPT_MODE, sequence, data)
        if (control and FC_FRAGMENT != 0) {
            // Fragment frames drop their 2-byte prefix and are only buffered. The prefix is not
            // used; a message ends at the first unfragmented frame.
            receiveBuffer.write(data, 2, data.size - 2)
            return
        }
        receiveBuffer.write(data)
        // The buffer is reset after reading so the next message starts empty. Control frames are
        // reassembled too but then ignored.
        val message = receiveBuffer.toByteArray()
        receiveBuffer.reset()
        if (type == TYPE_DATA) onData(subtype, message)
    }

    private fun onData(subtype: Int, data: ByteArray) {
        when (subtype) {
            DATA_NEG -> onNegotiateData(data)
            // These replies are always reported with STATUS_SUCCESS. A status shorter than 3 bytes
            // or a version shorter than 2 bytes yields a null response.
            DATA_WIFI_STATUS -> blufiCallback?.onDeviceStatusResponse(this, STATUS_SUCCESS, parseStatus(data))
            DATA_VERSION -> blufiCallback?.onDeviceVersionResponse(
                this, STATUS_SUCCESS,
                if (data.size >= 2) BlufiVersionResponse(data[0].toInt() and 0xFF, data[1].toInt() and 0xFF) else null
            )
            DATA_WIFI_LIST -> blufiCallback?.onDeviceScanResult(this, STATUS_SUCCESS, parseWifiList(data))
            // A device error uses its first byte as the code, or STATUS_FAILED when the data is
            // empty. Subtypes not listed here are ignored.
            DATA_ERROR -> onError(if (data.isNotEmpty()) data[0].toInt() and 0xFF else STATUS_FAILED)
            DATA_CUSTOM -> blufiCallback?.onReceiveCustomData(this, STATUS_SUCCESS, data)
        }
    }

    /**
     * 设备公钥 -> 共享密钥 -> AES 密钥; 然后要求设备加密数据帧
     */
    private fun onNegotiateData(data: ByteArray) {
        // Negotiation data that arrives without a pending negotiateSecurity is ignored.
        val agreement = keyAgreement ?: return
        val status = runCatching {
            // The device key is read as an unsigned big-endian integer. Any exception in the key
            // steps maps to STATUS_FAILED.
            val publicKey = KeyFactory.getInstance("DH").generatePublic(DHPublicKeySpec(BigInteger(1, data), DH_P, DH_G))
            agreement.doPhase(publicKey, true)
            aesKey = MessageDigest.getInstance("MD5").digest(agreement.generateSecret())
        }.fold({ STATUS_SUCCESS }, { STATUS_FAILED })
        // Cleared on both success and failure, so a further reply is ignored until
        // negotiateSecurity runs again.
        keyAgreement = null
        if (status != STATUS_SUCCESS) {
            blufiCallback?.onNegotiateSecurityResult(this, status)
            return
        }
        // This control frame goes unencrypted. dataEncrypted turns on only after its write
        // succeeds, but aesKey is already set, so incoming encrypted frames can be decrypted.
        post(TYPE_CTRL, CTRL_SET_SECURITY_MODE, byteArrayOf(SECURITY_DATA_ENCRYPT.toByte())) {
            if (it == STATUS_SUCCESS) dataEncrypted = true
            blufiCallback?.onNegotiateSecurityResult(this, it)
        }
    }

    /**
     * 状态报告: 工作模式, station 连接状态, soft AP 连接数, 之后为 (子类型, 长度, 值) 列表
     */
    internal fun parseStatus(data: ByteArray): BlufiStatusResponse? {
        // The three fixed bytes are required; anything shorter returns null.
        if (data.size < 3) return null
        val response = BlufiStatusResponse()
        response.opMode = data[0].toInt() and 0xFF
        response.staConnectionStatus = data[1].toInt() and 0xFF
        response.softAPConnectionCount = data[2].toInt() and 0xFF
        var i = 3
        // Each entry needs subtype and length bytes. An entry that runs past the end stops parsing
        // and keeps the fields read so far, and unknown subtypes are skipped by their length.
        while (i + 2 <= data.size) {
            val subtype = data[i].toInt() and 0xFF
            val len = data[i + 1].toInt() and 0xFF
            if (i + 2 + len > data.size) break
            val value = data.copyOfRange(i + 2, i + 2 + len)
            when (subtype) {
                // BSSID bytes become lowercase hex pairs joined by colons. The text fields are
                // decoded with the platform default charset.
                DATA_STA_BSSID -> response.staBSSID = value.joinToString(":") { String.format("%02x", it.toInt() and 0xFF) }
                DATA_STA_SSID -> response.staSSID = String(value)
                DATA_STA_PASSWORD -> response.staPassword = String(value)
                DATA_SOFTAP_SSID -> response.softAPSSID = String(value)
                DATA_SOFTAP_PASSWORD -> response.softAPPassword = String(value)
            }
            i += 2 + len
        }
        return response
    }

    /**
     * wifi 列表: 每项为 长度(含信号字节), 信号强度(有符号), ssid
     */
    internal fun parseWifiList(data: ByteArray): List<BlufiScanResult> {
        val list = ArrayList<BlufiScanResult>()
        var i = 0
        while (i + 2 <= data.size) {
            // Bytes 05 C4 68 6F 6D 65 give len 5, a signal of -60 (0xC4 read as signed) and the
            // 4-byte SSID "home". i then advances by 6. A len of 0 or a truncated entry stops the
            // loop.
            val len = data[i].toInt() and 0xFF
            if (len < 1 || i + 1 + len > data.size) break
            list.add(BlufiScanResult(String(data, i + 2, len - 1), data[i + 1].toInt()))
            i += 1 + len
        }
        return list
    }

    private fun aes(mode: Int, sequence: Int, data: ByteArray): ByteArray {
        // Without a key this passes data through, so frames flagged as encrypted before
        // negotiation are not decrypted.
        val key = aesKey ?: return data
        // The IV is 16 bytes, all zero except the first, which is the low byte of the frame
        // sequence. Both sides take it from the header, so it is never sent.
        val iv = ByteArray(16).also { it[0] = sequence.toByte() }
        return Cipher.getInstance("AES/CFB/NoPadding").run {
            init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            doFinal(data)
        }
    }

    private val innerCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Services are discovered only after a successful connect. Every state change,
            // failures and disconnects included, is still forwarded to gattCallback.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == android.bluetooth.BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices()
            }
            gattCallback?.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // A missing service or characteristic leaves these fields null. writeNext then fails
            // queued frames, and onGattPrepared passes the nulls on, but only when discovery
            // succeeded.
            val service = gatt.getService(SERVICE_UUID)
            writeChar = service?.getCharacteristic(WRITE_UUID)
            notifyChar = service?.getCharacteristic(NOTIFY_UUID)
            // The descriptor write's result reaches only gattCallback, through onDescriptorWrite.
            notifyChar?.let { enableNotification(gatt, it) }
            gattCallback?.onServicesDiscovered(gatt, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                blufiCallback?.onGattPrepared(this@BlufiClient, gatt, service, writeChar, notifyChar)
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            gattCallback?.onCharacteristicWrite(gatt, characteristic, status)
            // Only writes to the BluFi write characteristic advance the queue; any other write is
            // just forwarded.
            if (characteristic.uuid == WRITE_UUID) {
                finishWrite(if (status == BluetoothGatt.GATT_SUCCESS) STATUS_SUCCESS else STATUS_FAILED)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            gattCallback?.onCharacteristicChanged(gatt, characteristic)
            // Only notifications from the BluFi notify characteristic are parsed, read from
            // characteristic.value.
            if (characteristic.uuid == NOTIFY_UUID) characteristic.value?.let { onFrame(it) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            gattCallback?.onDescriptorWrite(gatt, descriptor, status)
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            // The payload is MTU minus 3, capped at header plus 255 because the length field is
            // one byte: MTU 517 gives min(514, 259) = 259, and MTU 23 gives 20.
            if (status == BluetoothGatt.GATT_SUCCESS) setPostPackageLengthLimit(minOf(mtu - 3, FRAME_HEADER_LENGTH + 0xFF))
            gattCallback?.onMtuChanged(gatt, mtu, status)
        }
    }

    private fun enableNotification(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Enables delivery locally, then writes the client configuration descriptor. If the
        // characteristic has no such descriptor, only the local flag is set.
        gatt.setCharacteristicNotification(characteristic, true)
        characteristic.getDescriptor(CCC_DESCRIPTOR)?.let {
            it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            gatt.writeDescriptor(it)
        }
    }

    companion object {
        /**
         * done callbacks receive only these two statuses; the timeout code goes to onError.
         */
        const val STATUS_SUCCESS = 0
        const val STATUS_FAILED = 100
        const val CODE_GATT_WRITE_TIMEOUT = -4000

        /**
         * configure branches on these values of BlufiConfigureParams.opMode. Any other value sends
         * no SSID or password frames and ends with a status request.
         */
        const val OP_MODE_STA = 1
        const val OP_MODE_SOFTAP = 2
        const val OP_MODE_STA_SOFTAP = 3

        val SERVICE_UUID: UUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb")
        val WRITE_UUID: UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")
        val NOTIFY_UUID: UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")
        private val CCC_DESCRIPTOR: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * Written to the low 2 bits of the first header byte; the subtypes below are shifted above
         * them.
         */
        internal const val TYPE_CTRL = 0
        internal const val TYPE_DATA = 1

        internal const val CTRL_SET_SECURITY_MODE = 0x01
        internal const val CTRL_SET_OP_MODE = 0x02
        internal const val CTRL_CONNECT_WIFI = 0x03
        internal const val CTRL_GET_WIFI_STATUS = 0x05
        internal const val CTRL_GET_VERSION = 0x07
        internal const val CTRL_CLOSE_CONNECTION = 0x08
        internal const val CTRL_GET_WIFI_LIST = 0x09

        internal const val DATA_NEG = 0x00
        internal const val DATA_STA_BSSID = 0x01
        internal const val DATA_STA_SSID = 0x02
        internal const val DATA_STA_PASSWORD = 0x03
        internal const val DATA_SOFTAP_SSID = 0x04
        internal const val DATA_SOFTAP_PASSWORD = 0x05
        internal const val DATA_SOFTAP_MAX_CONNECTION = 0x06
        internal const val DATA_SOFTAP_AUTH_MODE = 0x07
        internal const val DATA_SOFTAP_CHANNEL = 0x08
        internal const val DATA_WIFI_STATUS = 0x0f
        internal const val DATA_VERSION = 0x10
        internal const val DATA_WIFI_LIST = 0x11
        internal const val DATA_ERROR = 0x12
        internal const val DATA_CUSTOM = 0x13

        private const val FC_ENCRYPTED = 0x01
        private const val FC_FRAGMENT = 0x10

        /** 安全模式: 低 4 位为数据帧, bit1 加密 */
        private const val SECURITY_DATA_ENCRYPT = 0x02

        /**
         * First byte of a negotiation message: 0 announces the body length, and 1 carries p, g and
         * the public key.
         */
        private const val NEG_SET_SEC_TOTAL_LEN = 0
        private const val NEG_SET_SEC_ALL_DATA = 1

        /**
         * packageLengthLimit includes this 4-byte header of type, control, sequence and length.
         */
        private const val FRAME_HEADER_LENGTH = 4
        private const val MIN_PACKAGE_LENGTH = 8
        private const val DEFAULT_PACKAGE_LENGTH = 20

        /** RFC 2409 第 2 组 1024 位素数, 生成元 2 */
        private val DH_P = BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74" +
                    "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F1437" +
                    "4FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED" +
                    "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE65381FFFFFFFFFFFFFFFF", 16
        )
        private val DH_G = BigInteger.valueOf(2)
    }
}
