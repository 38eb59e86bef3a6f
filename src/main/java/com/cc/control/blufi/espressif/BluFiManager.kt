/*
 * Keeps one BluFi provisioning session to a single device at a time and passes its results to
 * keyed listeners. initBluFi builds a BlufiClient for the given MAC, attaches the GATT callback
 * and the BluFi callback, and connects. onGattPrepared then checks the service and both
 * characteristics, asks for a larger MTU, sets connected and notifies the connection listeners.
 * The other public methods forward requests to the current client, and the replies come back
 * through the BluFi callback to the Wi-Fi list and Wi-Fi status listener maps. All state lives in
 * this singleton, so every caller shares one client, one isCanConnect gate and one set of listener
 * maps.
 */
package com.cc.control.blufi.espressif

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile

import com.cc.control.BluetoothManager
import com.cc.control.logD
import com.cc.control.blufi.espressif.params.BlufiConfigureParams
import com.cc.control.blufi.espressif.response.BlufiScanResult
import com.cc.control.blufi.espressif.response.BlufiStatusResponse
import com.cc.control.blufi.espressif.response.BlufiVersionResponse
import com.inuker.bluetooth.library.utils.BluetoothUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * @Description: 管理类
 */
object BluFiManager {
    /**
     * MTU requested in onGattPrepared once the service and both characteristics have been found.
     */
    const val DEFAULT_MTU_LENGTH = 512
    /**
     * Handed to each new client in initBluFi; a write that times out surfaces as error -4000 in
     * onError.
     */
    private const val GATT_WRITE_TIMEOUT = 5000L
    /**
     * Listeners are keyed so each caller can replace or remove only its own; a second add with the
     * same key replaces the earlier listener.
     */
    private val wifiListListener = ConcurrentHashMap<String, (List<BlufiScanResult>, Int) -> Unit>()
    /**
     * Called with the device's station SSID, or an empty string when the status response is null,
     * plus the status code.
     */
    private val wifiStatusListener = ConcurrentHashMap<String, (String, Int) -> Unit>()
    /**
     * Called with the device address and true once the GATT setup is ready, or false when the link
     * drops.
     */
    private val connectStatusListener = ConcurrentHashMap<String, (String, Boolean) -> Unit>()

    private const val TAG = "MRKBLE"

    /**
     * Set true only in onGattPrepared, after the service and both characteristics are present. It
     * is cleared on disconnect, on error -4000 and in bluClose.
     */
    private var connected = false

    fun isConnect(): Boolean = connected

    /**
     * Set from the MAC passed to initBluFi and again from the GATT device on STATE_CONNECTED; used
     * here only in log lines.
     */
    var deviceAddress: String? = null

    /**
     * Gate for initBluFi: while false, initBluFi only logs and does not build a new client.
     */
    var isCanConnect = true

    /**
     * Null until the first initBluFi; every request method uses a safe call, so calls made before
     * then do nothing.
     */
    var bluFiClient: BlufiClient? = null
    /**
     * Created once and reused as the GATT callback of every client built by initBluFi.
     */
    private val gattBack by lazy {
        object : BluetoothGattCallback() {
            @SuppressLint("MissingPermission")
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                // A GATT_SUCCESS disconnect clears connected and notifies listeners; any other
                // status closes the handle, reopens the connect gate and, if the link was up,
                // also clears connected and notifies listeners.
                when (status) {
                    BluetoothGatt.GATT_SUCCESS -> {
                        when (newState) {
                            BluetoothProfile.STATE_CONNECTED -> {
                                deviceAddress = gatt.device.address
                            }

                            BluetoothProfile.STATE_DISCONNECTED -> {
                                isCanConnect = true
                                gatt.close()
                                connected = false
                                // The listener maps tolerate changes while they are iterated.
                                for (key in connectStatusListener) {
                                    key.value.invoke(gatt.device.address, false)
                                }
                            }
                        }
                    }

                    else -> {
                        isCanConnect = true
                        gatt.close()
                        if (connected) {
                            connected = false
                            for (key in connectStatusListener) {
                                key.value.invoke(gatt.device.address, false)
                            }
                        }
                    }
                }
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=${gatt.device.address} status=$newState reason=配网连接状态变更码:$status"
                )
            }

            @SuppressLint("MissingPermission")
            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
                // A failed MTU change falls back to 20-byte packets, the payload that fits the
                // default 23-byte ATT MTU.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    bluFiClient?.setPostPackageLengthLimit(20)
                }
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=$deviceAddress status=$status reason=配网MTU变更为:$mtu"
                )
            }

            @SuppressLint("MissingPermission")
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                // A failed discovery disconnects, and onConnectionStateChange then closes the
                // handle and resets the flags.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    gatt.disconnect()
                }
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=$deviceAddress status=$status reason=发现配网服务成功"
                )
            }

            override fun onDescriptorWrite(
                gatt: BluetoothGatt,
                descriptor: BluetoothGattDescriptor,
                status: Int
            ) {
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=$deviceAddress status=$status reason=写入配网描述符成功"
                )
            }

            @SuppressLint("MissingPermission")
            override fun onCharacteristicWrite(
                gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int
            ) {
                // Any failed characteristic write ends the link the same way.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    gatt.disconnect()
                }
            }
        }
    }

    /**
     * Created once and shared by every client, like gattBack.
     */
    private val bluFiBack by lazy {
        object : BlufiCallback() {
            @SuppressLint("MissingPermission")
            override fun onGattPrepared(
                client: BlufiClient,
                gatt: BluetoothGatt,
                service: BluetoothGattService?,
                writeChar: BluetoothGattCharacteristic?,
                notifyChar: BluetoothGattCharacteristic?
            ) {
                // Each missing piece disconnects and returns before connected is set, so listeners
                // never receive true for an unusable link.
                if (service == null) {
                    gatt.disconnect()
                    logD(
                        TAG,
                        "[ERROR] type=WiFi peripheral=${deviceAddress} status=FAIL reason=发现服务为空"
                    )
                    return
                } else if (writeChar == null) {
                    gatt.disconnect()
                    logD(
                        TAG,
                        "[ERROR] type=WiFi peripheral=${deviceAddress} status=FAIL reason=获取写特征值失败"
                    )
                    return
                } else if (notifyChar == null) {
                    gatt.disconnect()
                    logD(
                        TAG,
                        "[ERROR] type=WiFi peripheral=${deviceAddress} status=FAIL reason=获取通知特征值失败"
                    )
                    return
                }
                // requestMtu only reports whether the request was started; the negotiated value
                // arrives later in onMtuChanged. connected is set without waiting for that result.
                val mtu = gatt.requestMtu(DEFAULT_MTU_LENGTH)
                connected = true
                for (key in connectStatusListener) {
                    key.value.invoke(gatt.device.address, true)
                }
                // Keeps initBluFi from replacing the client while this session is live.
                isCanConnect = false
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=${gatt.device.address} status=SUCCESS reason=发现特征值成功并请求MTU:$mtu"
                )
            }

            override fun onNegotiateSecurityResult(client: BlufiClient, status: Int) {
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=$deviceAddress status=$status reason=执行配网动作:协商安全结果"
                )
            }

            override fun onPostConfigureParams(client: BlufiClient, status: Int) {
                //发送配置参数结果回调
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=$deviceAddress status=$status reason=执行配网动作:发送配置参数结果"
                )
            }

            override fun onDeviceStatusResponse(
                client: BlufiClient,
                status: Int,
                response: BlufiStatusResponse?
            ) {
                // A null response still notifies listeners, with an empty SSID and the given
                // status.
                for (key in wifiStatusListener) {
                    key.value.invoke(
                        response?.staSSID ?: "", status
                    )
                }
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=$deviceAddress status=$status reason=收到配网状态应答:${
                        response?.generateValidInfo()
                    }"
                )
            }

            override fun onDeviceScanResult(
                client: BlufiClient,
                status: Int,
                results: List<BlufiScanResult>
            ) {
                // The list is forwarded unchanged, so an empty scan still reaches every listener
                // with its status.
                for (key in wifiListListener) {
                    key.value.invoke((results), status)
                }
                val size: Int = results.size
                logD(
                    TAG,
                    "[SCAN] type=WiFi peripheral=$deviceAddress status=$status reason=配网搜到设备列表:results size:$size"
                )
            }

            override fun onDeviceVersionResponse(
                client: BlufiClient, status: Int, response: BlufiVersionResponse?
            ) {
                //获取设备版本回调
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=$deviceAddress status=$status reason=收到配网版本号:${response?.versionString}"
                )
            }

            override fun onPostCustomDataResult(client: BlufiClient, status: Int, data: ByteArray) {
                //发送自定义数据结果回调
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=$deviceAddress status=$status reason=写配网自定义数据结果"
                )
            }

            override fun onReceiveCustomData(client: BlufiClient, status: Int, data: ByteArray) {
                //自定义数据结果回调
                logD(
                    TAG,
                    "[CONNECT] type=WiFi peripheral=$deviceAddress status=$status reason=收到配网自定义数据"
                )

            }

            /**
             * Only -4000 resets state; every other code is just logged.
             */
            override fun onError(client: BlufiClient, errCode: Int) {
                // -4000: GATT write timeout
                if (errCode == -4000) {
                    // Closing here also clears connected and reopens the connect gate.
                    client.close()
                    connected = false
                    isCanConnect = true
                }
                logD(
                    TAG,
                    "[ERROR] type=WiFi peripheral=$deviceAddress status=FAIL reason=配网发生错误 errorCode=$errCode"
                )
            }
        }
    }


    /**
     * 初始化配网sdk
     */
    fun initBluFi(mac: String) {
        // Updated even when the gate is closed, so logs can show the new MAC while the earlier
        // client is still in use.
        deviceAddress = mac
        // A second call made while a connection is pending or live skips the block and only logs.
        if (isCanConnect) {
            isCanConnect = false
            //防止重复创建
            bluFiClient?.close()
            bluFiClient = null
            // Built with the application context kept by BluetoothManager.
            bluFiClient = BlufiClient(BluetoothManager.mApplication, BluetoothUtils.getRemoteDevice(mac))
            bluFiClient?.setGattCallback(gattBack)
            bluFiClient?.setBlufiCallback(bluFiBack)
            bluFiClient?.setGattWriteTimeout(GATT_WRITE_TIMEOUT)
            //开启连接
            bluFiClient?.connect()
        }
        logD(
            TAG,
            "[CONNECT] type=WiFi peripheral=$deviceAddress status=REQUEST reason=初始化配网SDK"
        )
    }

    /**
     * Only reopens the gate; it neither closes the client nor changes connected.
     */
    fun connectFail() {
        isCanConnect = true
        logD(
            TAG,
            "[RECONNECT] type=WiFi peripheral=$deviceAddress status=FAIL reason=配网连接失败触发重试/重连"
        )
    }

    // opMode 1: station, 2: soft AP
    fun wifiConnect(ssid: String = "", password: String = "", opMode: Int = 1) {
        // Modes other than 1 and 2 send params with only opMode set.
        val params = BlufiConfigureParams()
        params.opMode = opMode
        when (opMode) {
            1 -> {
                // Kotlin's toByteArray encodes the SSID as UTF-8.
                params.staSSIDBytes = ssid.toByteArray()
                params.staPassword = password
            }
            2 -> {
                params.softAPSSID = ssid
                // 3: WPA2-PSK
                params.softAPSecurity = 3
                params.softAPPAssword = password
                // Maximum number of stations allowed on the soft AP.
                params.softAPMaxConnection = 6
            }
        }
        // The outcome arrives in onPostConfigureParams, which only logs it.
        bluFiClient?.configure(params)
        logD(
            TAG,
            "[CONNECT] type=WiFi peripheral=$deviceAddress status=REQUEST reason=发送配网连接Wi-Fi指令:opMode:${params.opMode}"
        )
    }
    /**
     * Sends the JSON as UTF-8 custom data; the result is only logged, in onPostCustomDataResult.
     */
    fun setSportData(json: String) {
        bluFiClient?.postCustomData(json.toByteArray())
        logD(
            TAG,
            "[CONNECT] type=WiFi peripheral=$deviceAddress status=WRITE reason=发送运动数据"
        )
    }

    /**
     * 获取wifi网络配置状态
     */
    fun getWifiState() {
        // The reply reaches the Wi-Fi status listeners through onDeviceStatusResponse.
        bluFiClient?.requestDeviceStatus()
        logD(TAG,
            "[CONNECT] type=WiFi peripheral=$deviceAddress status=REQUEST reason=获取WiFi配网状态")
    }

    /**
     * 获取wifi列表
     */
    fun getWifiList() {
        // The results reach the Wi-Fi list listeners through onDeviceScanResult.
        bluFiClient?.requestDeviceWifiScan()
        logD(TAG,"[SCAN] type=WiFi peripheral=$deviceAddress status=REQUEST reason=获取WiFi列表"
        )
    }

    /***
     * 关闭连接
     */
    fun closeConnection(){
        // Only asks the device to close; the flags are reset later, by the GATT disconnect
        // callback.
        bluFiClient?.requestCloseConnection()
        logD(
            TAG,
            "[DISCONNECT] type=WiFi peripheral=$deviceAddress status=SUCCESS reason=手动关闭WiFi配网连接 trigger=ACTIVE_USER"
        )
    }
    fun getVersion(){
        // The version is only logged in onDeviceVersionResponse; no listener receives it.
        bluFiClient?.requestDeviceVersion()
        logD(
            TAG,
            "[CONNECT] type=WiFi peripheral=$deviceAddress status=REQUEST reason=获取配网版本号"
        )
    }

    /**
     * 设置数据包长度限制
     */
    fun setPostPackageLengthLimit(mtu:Int = 512) {
        // Default 512 matches DEFAULT_MTU_LENGTH.
        bluFiClient?.setPostPackageLengthLimit(mtu)
        logD(
            TAG,
            "[CONNECT] type=WiFi peripheral=$deviceAddress status=REQUEST reason=设置配网发送包长度限制:${mtu}"
        )
    }

    fun setNegotiateSecurity() {
        // The result is only logged, in onNegotiateSecurityResult.
        bluFiClient?.negotiateSecurity()
        logD(
            TAG,
            "[CONNECT] type=WiFi peripheral=$deviceAddress status=REQUEST reason=设置配网安全模式协商"
        )
    }


    /***
     * @param key 用来区分
     * @param listener wifi回调列表
     */
    fun addWifiListListener(key: String, listener: (List<BlufiScanResult>, Int) -> Unit) {
        wifiListListener[key] = listener
    }

    fun removeWifiListListener(key: String) {
        wifiListListener.remove(key)
    }

    /***
     * @param key 用来区分
     * @param listener 监听蓝牙连接是否断开
     */
    fun addBluFiConnectListener(key: String, listener: (String, Boolean) -> Unit) {
        connectStatusListener[key] = listener
    }

    fun removeBluFiConnectListener(key: String) {
        connectStatusListener.remove(key)
    }

    /**
     * 监听wifi是否连接
     */
    fun addWifiStatusListener(key: String, listener: (String, Int) -> Unit) {
        wifiStatusListener[key] = listener
    }

    fun removeWifiStatusListener(key: String) {
        wifiStatusListener.remove(key)
    }

    /**
     * 关闭蓝牙
     */
    @SuppressLint("MissingPermission")
    fun bluClose() {
        // Resets both flags and closes the client but keeps the bluFiClient reference. It also
        // clears every listener map, so callers must register again after this.
        logD(
            TAG,
            "[DISCONNECT] type=WiFi peripheral=$deviceAddress status=SUCCESS reason=关闭配网 gatt trigger=ACTIVE_USER"
        )
        this.isCanConnect = true
        connected = false
        bluFiClient?.close()
        wifiStatusListener.clear()
        connectStatusListener.clear()
        wifiListListener.clear()


    }

    /**
     * Keys share one namespace across the three maps, so one key removes that caller's listener of
     * each kind.
     */
    fun removeListListener(key: String) {
        wifiStatusListener.remove(key)
        connectStatusListener.remove(key)
        wifiListListener.remove(key)
    }

}
