/*
 * Keeps one DevicePropertyBean per device type and one reused BaseDeviceFunction per type, and
 * drives the shared BluetoothClient for scanning, connecting and reading. A connection runs
 * connect, then connectDirect, then findCharacteristic. The bean receives its address and its
 * service and characteristic UUIDs, a status listener is registered for the mac, results are
 * posted on LiveDataBus, and the type's function gets onConnectChanged. Disconnects started here,
 * or caused by Bluetooth turning off, go through onDisconnected. initDeviceManager must run first
 * because client is built lazily from mApplication.
 */
package com.cc.control

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import com.cc.control.bean.BleSearchResult
import com.cc.control.bean.CharacteristicBean
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.protocol.DeviceConstants
import com.cc.control.protocol.DeviceConvert
import com.cc.control.protocol.FtmsProtocol
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.Code
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.connect.response.BleReadResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import java.util.UUID

/**
 * 蓝牙设备管理: 搜索、连接、断开, 按设备类型(productId)保存连接属性。
 * LiveDataBus: CONNECT_LISTENER_KEY 为一次连接请求的结果, CONNECT_BEAN_KEY 为连接状态变化,
 * BLUETOOTH_STATUS_KEY 为手机蓝牙开关, DEVICE_START_OTA 为读到的设备固件版本。
 */
object BluetoothManager {
    /**
     * Must be set by initDeviceManager before client is first used; the lazy client reads it, and
     * reading an uninitialized lateinit throws.
     */
    lateinit var mApplication: Application

    var isDebug = false

    val client: BluetoothClient by lazy { BluetoothClient(mApplication) }

    /** 设备类型 -> 连接属性 */
    val deviceConnectMap = LinkedHashMap<String, DevicePropertyBean>()

    /** 设备类型 -> 设备功能 */
    private val deviceFunctionMap = HashMap<String, BaseDeviceFunction>()

    /** mac -> 连接状态监听(主动断开时先取消, 避免重复通知) */
    private val statusListeners = HashMap<String, BleStatusListener>()

    /** 连接状态变化(含被动断开) */
    var mDeviceStatusListener: ((DeviceConnectBean) -> Unit)? = null

    /**
     * One retry and a 10 s timeout, for both the connection and service discovery.
     */
    private val connectOptions: BleConnectOptions by lazy {
        BleConnectOptions.Builder()
            .setConnectRetry(1)
            .setConnectTimeout(10000)
            .setServiceDiscoverRetry(1)
            .setServiceDiscoverTimeout(10000)
            .build()
    }

    fun initDeviceManager(application: Application, isDebug: Boolean) {
        mApplication = application
        this.isDebug = isDebug
        client.registerBluetoothStateListener(object : BluetoothStateListener() {
            override fun onBluetoothStateChanged(openOrClosed: Boolean) {
                writeToFile("MRKBLE", "[BLUETOOTH] open=$openOrClosed")
                if (!openOrClosed) {
                    // Each connected bean is marked disconnected with auto-reconnect off; the
                    // beans stay in the map.
                    deviceConnectMap.values.filter { it.isConnect }.forEach { onDisconnected(it, false) }
                }
                LiveDataBus.postValue("BLUETOOTH_STATUS_KEY", openOrClosed)
            }
        })
    }

    /** 手机蓝牙未开启时为 true(各调用方按此判断, 如 ClientManager.isBluetoothClosed) */
    fun isBluetoothClosed(): Boolean = !client.isBluetoothOpened

    /** 同 isBluetoothClosed(): 手机蓝牙未开启时为 true */
    val isBluetoothClosed: Boolean
        /**
         * The JvmName avoids a JVM signature clash with the isBluetoothClosed() function.
         */
        @JvmName("bluetoothClosed") get() = !client.isBluetoothOpened

    fun openBluetooth() {
        client.openBluetooth()
    }

    /**
     * 连接属性
     * @param key isType 时为设备类型(不存在则建立), 否则为 mac(不存在时返回空属性)
     */
    @JvmOverloads
    fun getConnectBean(key: String, isType: Boolean = true): DevicePropertyBean = synchronized(deviceConnectMap) {
        if (isType) {
            // An empty type gives a fresh bean that is not stored. Any other type creates and
            // stores a bean on first use, so later callers share that stored instance.
            if (key.isEmpty()) DevicePropertyBean() else deviceConnectMap.getOrPut(key) { DevicePropertyBean(type = key) }
        } else {
            // The mac lookup ignores case. An unknown mac gives a detached empty bean, so changes
            // made to it are not kept.
            deviceConnectMap.values.firstOrNull { it.address.equals(key, true) } ?: DevicePropertyBean()
        }
    }

    @JvmOverloads
    fun isConnect(key: String, isType: Boolean = true): Boolean {
        // Unlike getConnectBean, this never creates an entry; an empty or unknown key gives false.
        if (key.isEmpty()) return false
        val bean = synchronized(deviceConnectMap) {
            if (isType) deviceConnectMap[key] else deviceConnectMap.values.firstOrNull { it.address.equals(key, true) }
        }
        return bean?.isConnect == true
    }

    /**
     * 保存一个设备类型的属性(替换原有的)
     */
    fun saveConnectMap(bean: DevicePropertyBean) {
        // Replaces the stored bean; function objects keep the old instance until getDeviceFunction
        // or initDevice reloads it.
        synchronized(deviceConnectMap) { deviceConnectMap[bean.type] = bean }
    }

    fun getDeviceName(type: String): String = DeviceConstants.getDeviceName(type)

    /**
     * 服务端返回设备信息后补充协议
     */
    fun initProperty(productId: String, blueProtocolVer: Int = 0, otaProtocolVer: Int = 0, deviceId: String = "") {
        // Creates the bean if the type is new; otaType takes the same value as otaProtocol.
        getConnectBean(productId).apply {
            protocol = blueProtocolVer
            otaProtocol = otaProtocolVer
            otaType = otaProtocolVer
            deviceUserRelId = deviceId
        }
        writeToFile("MRKBLE", "[INIT_PROPERTY] type=$productId protocol=$blueProtocolVer ota=$otaProtocolVer")
    }

    /**
     * 设备类型对应的功能对象(同一类型复用)
     */
    @Synchronized
    fun getDeviceFunction(type: String): BaseDeviceFunction {
        val bean = getConnectBean(type)
        val current = deviceFunctionMap[type]
        // A cached function is reused only if its class still matches the type and protocol.
        // Example: type "1" built as DeviceOtherFunction at protocol 0 becomes DeviceFtmsFunction
        // once initProperty sets protocol 2.
        val function = current?.takeIf { it.javaClass == functionClass(type, bean.protocol) }
            ?: newFunction(type, bean.protocol).also { deviceFunctionMap[type] = it }
        // The current bean is pushed into the function on every lookup.
        function.propertyBean = bean
        return function
    }

    /**
     * The first matching branch wins, so order matters. Type "2" with protocol 2 gets
     * DeviceFtmsFunction rather than DeviceTreadmillFunction, type "100" gets the heart function
     * whatever its protocol, and protocol 107 wins over types "12" and "8".
     */
    private fun functionClass(type: String, protocol: Int): Class<out BaseDeviceFunction> = when {
        type == "HRS_BROADCAST" -> DeviceHrsBroadcastFunction::class.java
        type == "100" || protocol == 102 -> DeviceHeartFunction::class.java
        protocol == 107 -> DeviceMrkAiFunction::class.java
        type == "12" -> DeviceKettleFunction::class.java
        type == "8" -> DeviceStairMastersFunction::class.java
        protocol == 2 -> DeviceFtmsFunction::class.java
        type == "2" -> DeviceTreadmillFunction::class.java
        protocol == 1 || protocol == 3 || protocol == 7 -> DevicePowerFunction::class.java
        else -> DeviceOtherFunction::class.java
    }

    /**
     * Maps each class that functionClass can return to its constructor; anything unmatched becomes
     * DeviceOtherFunction.
     */
    private fun newFunction(type: String, protocol: Int): BaseDeviceFunction =
        when (functionClass(type, protocol)) {
            DeviceHrsBroadcastFunction::class.java -> DeviceHrsBroadcastFunction(type)
            DeviceHeartFunction::class.java -> DeviceHeartFunction(type)
            DeviceMrkAiFunction::class.java -> DeviceMrkAiFunction(type)
            DeviceKettleFunction::class.java -> DeviceKettleFunction(type)
            DeviceStairMastersFunction::class.java -> DeviceStairMastersFunction(type)
            DeviceTreadmillFunction::class.java -> DeviceTreadmillFunction(type)
            DeviceFtmsFunction::class.java -> DeviceFtmsFunction(type)
            DevicePowerFunction::class.java -> DevicePowerFunction(type)
            else -> DeviceOtherFunction(type)
        }

    /**
     * 搜索设备, 每发现一台回调(名称, mac), 结束时回调("", "")
     */
    fun startSearch(callback: (name: String, address: String) -> Unit) {
        // Scans once for 10 s. Unnamed devices are skipped, and the end of the scan is reported as
        // an empty name and address.
        startFilterSearch(10000, 1) {
            if (it == null) callback("", "") else if (!it.name.isNullOrEmpty()) callback(it.name!!, it.address.orEmpty())
        }
    }

    /**
     * 按时长与次数搜索低功耗设备, 结束时回调 null
     */
    fun startFilterSearch(duration: Int, times: Int, callback: (BleSearchResult?) -> Unit) {
        val request = SearchRequest.Builder().searchBluetoothLeDevice(duration, times).build()
        client.search(request, object : SearchResponse {
            override fun onSearchStarted() {
                writeToFile("MRKBLE", "[SCAN] status=START duration=$duration")
            }

            override fun onDeviceFounded(device: SearchResult) {
                callback(BleSearchResult(device.name, device.address, device.rssi, device.scanRecord))
            }

            // Stopping and cancelling both report the end as null.
            override fun onSearchStopped() = callback(null)

            override fun onSearchCanceled() = callback(null)
        })
    }

    fun stopSearch() {
        client.stopSearch()
    }

    /**
     * 连接设备; 结果经 CONNECT_LISTENER_KEY 发出
     * @param requestDevice 连接成功后是否向服务端登记
     */
    @JvmOverloads
    fun connect(
        mac: String,
        type: String,
        name: String,
        requestDevice: Boolean = true,
        communicationType: Int = 0,
        communicationProtocol: Int = 0
    ) {
        // The stored bean is updated before connecting. protocol changes only for a nonzero
        // communicationProtocol, and an empty mac keeps the saved address.
        val bean = getConnectBean(type).apply {
            this.name = name
            this.communicationType = communicationType
            if (communicationProtocol != 0) protocol = communicationProtocol
            if (mac.isNotEmpty()) address = mac
        }
        writeToFile("MRKBLE", "[CONNECT] type=$type name=$name peripheral=$mac status=START")
        LiveDataBus.postValue(
            "CONNECT_LISTENER_KEY",
            DeviceConnectBean(mac, type, name, connecting = true, requestDevice = requestDevice)
        )
        // With no mac only the connecting event is posted, and no result follows.
        if (mac.isEmpty()) return
        connectDirect(mac, type, name) { success ->
            val result = DeviceConnectBean(
                mac, type, name, success, bean.autoConnect, requestDevice = requestDevice,
                communicationType = communicationType, communicationProtocol = bean.protocol
            )
            // Failures are posted at once. Successes wait for the device-info reads, so the result
            // carries the model and firmware characteristics.
            if (!success) {
                LiveDataBus.postValue("CONNECT_LISTENER_KEY", result)
                return@connectDirect
            }
            readDeviceInfo(mac, bean) {
                result.characteristic = it
                LiveDataBus.postValue("CONNECT_LISTENER_KEY", result)
            }
        }
    }

    /**
     * 连接并查找服务与读写特征, 结果以 callback(是否成功) 返回
     */
    fun connectDirect(mac: String, type: String, name: String, callback: (Boolean) -> Unit) {
        client.connect(mac, connectOptions) { code, profile ->
            val bean = getConnectBean(type)
            // The result code, the profile and the characteristic lookup must all succeed before
            // the bean is marked connected.
            if (code != Code.REQUEST_SUCCESS || profile == null || !findCharacteristic(bean, profile)) {
                writeToFile("MRKBLE", "[CONNECT] type=$type name=$name peripheral=$mac status=FAIL code=$code")
                bean.isConnect = false
                callback(false)
                return@connect
            }
            bean.address = mac
            bean.name = name
            bean.isConnect = true
            val statusListener = BleStatusListener()
            // put returns the listener already held for this mac, which is then unregistered, so
            // the mac keeps only the new status listener.
            synchronized(statusListeners) { statusListeners.put(mac, statusListener) }
                ?.let { client.unregisterConnectStatusListener(mac, it) }
            client.registerConnectStatusListener(mac, statusListener)
            writeToFile("MRKBLE", "[CONNECT] type=$type name=$name peripheral=$mac status=SUCCESS service=${bean.serviceUUID}")
            val connectBean = DeviceConnectBean(mac, type, name, true, bean.autoConnect)
            LiveDataBus.postValue("CONNECT_BEAN_KEY", connectBean)
            mDeviceStatusListener?.invoke(connectBean)
            // Only an existing function is told; connecting does not create one.
            synchronized(this) { deviceFunctionMap[type] }?.onConnectChanged(bean)
            callback(true)
        }
    }

    /**
     * 选定服务与读写、通知特征; 协议有固定服务时必须有该服务(心率设备类型为心率服务), 协议未知时取第一个同时可写可通知的服务
     */
    internal fun findCharacteristic(bean: DevicePropertyBean, profile: BleGattProfile): Boolean {
        // Heart types use the protocol 102 service regardless of bean.protocol.
        val heart = bean.type == "100" || bean.type == "HRS_BROADCAST"
        val fixedUUID = DeviceConstants.getServiceUUID(if (heart) 102 else bean.protocol)
        // With a fixed service, the connection fails if the device lacks it. Otherwise the first
        // service with at least one writable and one notifiable characteristic is taken.
        val service = if (fixedUUID != null) profile.getService(fixedUUID) ?: return false else profile.services.firstOrNull { s ->
            s.characters.any { it.property and (WRITE_PROPERTIES) != 0 } &&
                    s.characters.any { it.property and (NOTIFY_PROPERTIES) != 0 }
        } ?: return false
        bean.serviceUUID = service.uuid
        var write: UUID? = null
        var notify: UUID? = null
        // The first writable and the first notifiable characteristic, in service order, are
        // chosen.
        service.characters.forEach {
            if (write == null && it.property and WRITE_PROPERTIES != 0) write = it.uuid
            if (notify == null && it.property and NOTIFY_PROPERTIES != 0) notify = it.uuid
        }
        // Known services override that scan. The MRK service notifies on MRK_NOTIFY, and FTMS
        // writes to the control point and notifies on the data characteristic for its type, when
        // that type is known.
        when (service.uuid) {
            DeviceConstants.MRK_SERVICE -> notify = DeviceConstants.MRK_NOTIFY
            DeviceConstants.FTMS_SERVICE -> {
                write = DeviceConstants.FTMS_CONTROL_POINT
                notify = ftmsDataCharacteristic(bean.type) ?: notify
            }
        }
        // Fallbacks: a service with only a notifiable characteristic also writes to it, and one
        // with only a writable characteristic also notifies on it; with neither, the connection
        // fails.
        bean.writeUUID = write ?: notify ?: return false
        bean.notifyUUID = notify ?: bean.writeUUID
        return true
    }

    /**
     * FTMS 数据特征: 单车 2AD2, 划船机 2AD1, 椭圆机 2ACE, 跑步机 2ACD
     */
    private fun ftmsDataCharacteristic(type: String): UUID? = when (type) {
        "1" -> FtmsProtocol.INDOOR_BIKE
        "5" -> FtmsProtocol.ROWER
        "6" -> FtmsProtocol.CROSS_TRAINER
        "2" -> FtmsProtocol.TREADMILL
        else -> null
    }?.let { UUID.fromString("0000$it-0000-1000-8000-00805f9b34fb") }

    /**
     * 读取设备信息服务(180A)的全部可读特征, 用于识别型号
     */
    private fun readDeviceInfo(mac: String, bean: DevicePropertyBean, done: (List<CharacteristicBean>) -> Unit) {
        // The reads run one after another, each inside the previous one's callback. A failed model
        // read still goes on to the firmware read, and done always receives zero, one or two
        // entries.
        val result = mutableListOf<CharacteristicBean>()
        client.read(mac, DeviceConstants.DEVICE_INFO_SERVICE, DeviceConstants.MODEL_NUMBER, BleReadResponse { code, data ->
            if (code == Code.REQUEST_SUCCESS && data != null) {
                bean.modelNumber = String(data).trim()
                result.add(CharacteristicBean("2A24", bean.modelNumber))
            }
            client.read(mac, DeviceConstants.DEVICE_INFO_SERVICE, DeviceConstants.FIRMWARE_REVISION, BleReadResponse { code2, data2 ->
                if (code2 == Code.REQUEST_SUCCESS && data2 != null) {
                    bean.firmwareVersion = String(data2).trim()
                    result.add(CharacteristicBean("2A26", bean.firmwareVersion))
                }
                done(result)
            })
        })
    }

    /**
     * 读取设备当前固件版本; 有回调时回调(型号, 版本), 否则经 DEVICE_START_OTA 发出
     * @param currentEigenvalue 版本所在特征(UUID 或 16 位短 UUID), 为空时读固件版本 2A26
     */
    @JvmOverloads
    fun readOtaVersion(productId: String, currentEigenvalue: String?, callback: ((String, String) -> Unit)? = null) {
        val bean = getConnectBean(productId)
        // Does nothing for a type that is not connected.
        if (!bean.isConnect) return
        // A blank or unparsable eigenvalue falls back to the firmware revision characteristic.
        val versionUUID = eigenvalueUUID(currentEigenvalue) ?: DeviceConstants.FIRMWARE_REVISION
        // The model read's result code is ignored; only a non-null value updates modelNumber
        // before the version read starts.
        client.read(bean.address, DeviceConstants.DEVICE_INFO_SERVICE, DeviceConstants.MODEL_NUMBER, BleReadResponse { _, model ->
            if (model != null) bean.modelNumber = String(model).trim()
            client.read(bean.address, DeviceConstants.DEVICE_INFO_SERVICE, versionUUID, BleReadResponse { code, data ->
                if (code != Code.REQUEST_SUCCESS || data == null) return@BleReadResponse
                bean.modelRevision = String(data).trim()
                writeToFile("MRKBLE", "[OTA_VERSION] type=$productId model=${bean.modelNumber} version=${bean.modelRevision}")
                if (callback != null) {
                    callback(bean.modelNumber, bean.modelRevision)
                } else {
                    LiveDataBus.postValue(
                        "DEVICE_START_OTA", mapOf(
                            "deviceUserRelId" to bean.deviceUserRelId,
                            "bluetoothName" to bean.name,
                            "mac" to bean.address,
                            "moduleNumber" to bean.modelNumber,
                            "currentVersion" to bean.modelRevision
                        )
                    )
                }
            })
        })
    }

    internal fun eigenvalueUUID(value: String?): UUID? {
        // Four characters are read as a 16-bit short UUID on the Bluetooth base UUID, so "2A26"
        // becomes 00002a26-0000-1000-8000-00805f9b34fb. Anything else must be a full UUID, and
        // parse errors give null.
        if (value.isNullOrBlank()) return null
        val v = value.trim()
        return runCatching {
            if (v.length == 4) UUID.fromString("0000$v-0000-1000-8000-00805f9b34fb") else UUID.fromString(v)
        }.getOrNull()
    }

    /**
     * 读取一个特征值, 以十六进制串回调
     */
    fun readCharacteristic(mac: String, serviceUUID: String, characterUUID: String, tag: String, callback: (String) -> Unit) {
        // Both arguments accept the short or full forms of eigenvalueUUID; if either is invalid,
        // it is logged and no read happens.
        val service = eigenvalueUUID(serviceUUID)
        val character = eigenvalueUUID(characterUUID)
        if (service == null || character == null) {
            writeToFile("MRKBLE", "[READ] $tag peripheral=$mac 特征无效 service=$serviceUUID character=$characterUUID")
            return
        }
        client.read(mac, service, character, BleReadResponse { code, data ->
            if (code == Code.REQUEST_SUCCESS && data != null) callback(DeviceConvert.bytesToHexString(data))
        })
    }

    /**
     * 主动断开
     * @param isAutoConnect 断开后是否允许自动重连
     * @param isClearTime 先下发清零指令
     */
    fun disConnect(isAutoConnect: Boolean = false, address: String, isClearTime: Boolean = false) {
        // Looked up by mac. An unknown mac gives a bean with an empty type, so only
        // client.disconnect runs.
        val bean = getConnectBean(address, false)
        if (isClearTime && bean.type.isNotEmpty()) {
            // writeClear only queues the clear command; disconnect follows without waiting for its
            // onSuccess.
            synchronized(this) { deviceFunctionMap[bean.type] }?.writeClear()
        }
        client.disconnect(address)
        writeToFile("MRKBLE", "[CONNECT_STATUS] type=${bean.type} peripheral=$address reason=主动断开 trigger=APP")
        // The bean is marked disconnected here; onDisconnected also unregisters the mac's status
        // listener.
        if (bean.type.isNotEmpty()) onDisconnected(bean, isAutoConnect)
    }

    /**
     * 断开全部设备(退出登录)
     */
    fun disConnectMap() {
        val beans = synchronized(deviceConnectMap) { deviceConnectMap.values.toList() }
        // Listeners are unregistered before disconnecting, so these disconnects are not reported
        // through them.
        val listeners = synchronized(statusListeners) { statusListeners.toMap().also { statusListeners.clear() } }
        listeners.forEach { (mac, listener) -> client.unregisterConnectStatusListener(mac, listener) }
        beans.filter { it.address.isNotEmpty() }.forEach { client.disconnect(it.address) }
        // Both maps are emptied without posting CONNECT_BEAN_KEY or calling onConnectChanged, so
        // later lookups build new beans and functions.
        synchronized(deviceConnectMap) { deviceConnectMap.clear() }
        synchronized(this) { deviceFunctionMap.clear() }
    }

    private fun onDisconnected(bean: DevicePropertyBean, startAuto: Boolean) {
        // Unregistering first keeps the status listener from reporting this disconnect a second
        // time.
        synchronized(statusListeners) { statusListeners.remove(bean.address) }
            ?.let { client.unregisterConnectStatusListener(bean.address, it) }
        bean.isConnect = false
        val connectBean = DeviceConnectBean(bean.address, bean.type, bean.name, false, bean.autoConnect, startAuto = startAuto)
        LiveDataBus.postValue("CONNECT_BEAN_KEY", connectBean)
        mDeviceStatusListener?.invoke(connectBean)
        // Only an existing function is told of the disconnect.
        synchronized(this) { deviceFunctionMap[bean.type] }?.onConnectChanged(bean)
    }

    /**
     * Bitmasks checked against a characteristic's property flags: either write type counts as
     * writable, and notify or indicate counts as notifiable.
     */
    private const val WRITE_PROPERTIES =
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
    private const val NOTIFY_PROPERTIES =
        BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE
}
