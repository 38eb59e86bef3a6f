/*
 * Drives one device type over BLE. A subclass parses each notification frame into the shared
 * notifyBean and builds control commands, while this base class handles connecting, polling and
 * writing. After connect or onCreate, initDevice refreshes propertyBean from BluetoothManager,
 * opens notifications, calls startWrite and sets readyConnect; writeData then cycles dateArray
 * through the scheduler as QUERY commands. Queued writes go through one BleCommandScheduler, which
 * is replaced when the scope or the page changes, and BluetoothManager reports connection changes
 * back through onConnectChanged.
 */
package com.cc.control

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.enums.PowerControlType
import com.cc.control.functions.TrainingFunction
import com.cc.control.functions.WifiFunction
import com.cc.control.protocol.DeviceConvert
import com.inuker.bluetooth.library.Code
import com.inuker.bluetooth.library.beacon.BeaconParser
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.connect.response.BleReadResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 一类设备的控制与数据解析。设备通知帧交给 onBluetoothNotify 解析进 notifyBean,
 * 指令经 BleCommandScheduler 按优先级写入; dateArray 中的数据请求连接后轮流循环发送。
 * @param device 设备类型(productId)
 */
abstract class BaseDeviceFunction(val device: String = "") : DefaultLifecycleObserver {

    /** 当前设备的蓝牙属性 */
    var propertyBean: DevicePropertyBean = BluetoothManager.getConnectBean(device)

    /** 解析结果, 各协议写入同一对象 */
    val notifyBean = DeviceTrainBO()

    /** 循环发送的数据请求指令 */
    val dateArray = ArrayList<ByteArray>()

    /** 当前通知帧长度 */
    var dataLength = 0

    /** 训练页是否按设备数据刷新阻力/速度控件（下发调节指令期间可置 false） */
    var isRefreshResistance = true

    /** 连接完成并已开始收发数据 */
    var readyConnect = false

    /**
     * Each of these holds one callback: registering again replaces the previous one, and onDestroy
     * sets all four to null, so each page must register its own.
     */
    var mDataListener: ((DeviceTrainBO) -> Unit)? = null
    var mStatusListener: DeviceStatusListener? = null
    var mConnectListener: ((String, Boolean) -> Unit)? = null
    var mPowerControlCallback: ((PowerControlType, Boolean) -> Unit)? = null

    /** 结束时是否下发清零指令 */
    private var writeClearEnable = true

    /**
     * Checked by onNotify before any parsing; setNotifyData and onCreate change it.
     */
    private var isNotifyData = true

    /**
     * Runs on the main dispatcher by default, so delayed controls and the polling loop run on the
     * main thread. setConnectData swaps in another scope, but jobs already launched stay in the
     * old one.
     */
    protected var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Holds the single polling job; writeData cancels the previous job before launching, so two
     * polling loops do not interleave.
     */
    private var writeDataJob: Job? = null

    /**
     * Built by newScheduler, whose writer reads propertyBean.address when a command is actually
     * written, not when it is enqueued.
     */
    private var scheduler: BleCommandScheduler = newScheduler()

    /** 数据请求的发送间隔 */
    protected open val writeDataInterval = 300L

    abstract fun onControl(
        speed: Int = 0,
        resistance: Int = 0,
        slope: Int = 0,
        isDelayed: Boolean = false,
        isSlope: Boolean = false
    )

    /**
     * 结束运动时写入的指令, 没有返回 null
     */
    abstract fun onDestroyWrite(): ByteArray?

    /**
     * 首次连接(isCreate)或重新开始后的首批指令
     */
    abstract fun startWrite(isCreate: Boolean)

    /**
     * Called by onNotify for each non-empty frame while data is enabled; dataLength already holds
     * the frame size, and parser wraps the same bytes as value.
     */
    abstract fun onBluetoothNotify(service: UUID, character: UUID, parser: BeaconParser, value: ByteArray)

    /** 设备准备开始 */
    open fun ready() {}

    /** 暂停(true) / 继续(false) */
    open fun onDeviceControl(isPause: Boolean) {}

    /** 继续运动 */
    open fun deviceContinue() = onDeviceControl(false)

    open fun setDeviceModel(model: Int = 0, targetNum: Int = 0, onSuccess: () -> Unit = {}) {}

    open fun setUserInfo(height: Int, weight: Int, age: Int) {}

    open fun syncTime(year: Int, month: Int, date: Int, hour: Int, minute: Int, second: Int, week: Int) {}

    /** 课程开始(1)/结束 */
    open fun setCourseStartOrEnd(status: Int) {}

    open fun setWeightNum(num: Int) {}

    open fun setWeightNumEnd() {}

    open fun writePowerControl(
        weightNum: Int,
        singleWeight: Float,
        upThreshold: Int,
        downThreshold: Int,
        initialHeightOffset: Int
    ) {
    }

    /** 训练信息功能(仅 MrkAi 设备) */
    open fun registerTrainingFunction(): TrainingFunction? = null

    /** 配网功能(仅 MrkAi 设备) */
    open fun registerWifiFunction(): WifiFunction? = null

    /** 运行中(状态码 3) */
    open fun isRunning(): Boolean = notifyBean.status == 3

    /**
     * Property form of isRunning(); the JvmName gives its getter a different JVM name so it does
     * not clash with the isRunning() function.
     */
    val isRunning: Boolean
        @JvmName("running") get() = isRunning()

    fun registerDataListener(listener: (DeviceTrainBO) -> Unit) {
        mDataListener = listener
    }

    fun registerStatusListener(listener: DeviceStatusListener) {
        mStatusListener = listener
    }

    /**
     * 连接状态回调; 设备已连接时立即回调一次(页面打开前已连好的设备)
     */
    fun registerConnectListener(block: (name: String, isConnect: Boolean) -> Unit) {
        mConnectListener = block
        // The replay covers a device that was already connected when the page registers; a
        // disconnected state is not replayed.
        if (propertyBean.isConnect) block(propertyBean.name, true)
    }

    fun registerPowerControlListener(block: (type: PowerControlType, status: Boolean) -> Unit) {
        mPowerControlCallback = block
    }

    /**
     * 连接(或重连)本类型设备, 状态回调: 1 连接中, 2 连接成功, 3 连接失败
     * @param records 指定要连接的设备, 为空时连接上次的设备
     */
    fun connect(
        isReconnect: Boolean,
        listener: (status: Int, isReconnect: Boolean) -> Unit,
        records: DeviceListBean.Records? = null
    ) {
        // records overrides the stored device. If neither records nor the saved bean has a mac,
        // status 3 is reported at once and no connection is attempted.
        val mac = records?.mac ?: propertyBean.address
        val name = records?.bluetoothName ?: propertyBean.name
        if (mac.isEmpty()) {
            listener(3, isReconnect)
            return
        }
        listener(1, isReconnect)
        // On success BluetoothManager has already updated the bean and called onConnectChanged.
        // initDevice then reloads the bean, opens notifications and runs startWrite(true) before
        // status 2 reaches the listener.
        BluetoothManager.connectDirect(mac, device, name) { success ->
            if (success) {
                initDevice()
                listener(2, isReconnect)
            } else {
                listener(3, isReconnect)
            }
        }
    }

    /**
     * 使用指定的设备属性与协程作用域(页面作用域)
     */
    fun setConnectData(bean: DevicePropertyBean, scope: CoroutineScope) {
        // The old scheduler only finishes what it already holds; new writes go to a fresh queue.
        propertyBean = bean
        this.scope = scope
        scheduler.stop()
        scheduler = newScheduler()
    }

    /**
     * 取最新的设备属性, 已连接则打开通知并开始写入
     */
    fun initDevice() {
        // Reloaded by type because the stored bean may have been replaced or updated since this
        // object was built.
        propertyBean = BluetoothManager.getConnectBean(device)
        if (!propertyBean.isConnect) {
            readyConnect = false
            return
        }
        // Notifications open before startWrite(true) sends the first commands. readyConnect is set
        // last, so setNotifyData restarts polling only after this has finished.
        notifyRegister()
        startWrite(true)
        readyConnect = true
    }

    /**
     * 打开设备数据通知
     */
    fun notifyRegister() {
        val bean = propertyBean
        // Nothing is subscribed when no address is saved or no notify characteristic was found
        // (EMPTY_UUID).
        if (bean.address.isEmpty() || bean.notifyUUID == DevicePropertyBean.EMPTY_UUID) return
        BluetoothManager.client.notify(bean.address, bean.serviceUUID, bean.notifyUUID, object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                // Frames pass through onNotify so that the data gate and the empty-frame check
                // apply.
                this@BaseDeviceFunction.onNotify(service, character, value)
            }

            override fun onResponse(code: Int) {
                logD("MRKBLE", "[NOTIFY] name=${bean.name} peripheral=${bean.address} code=$code")
            }
        })
    }

    /**
     * 一帧通知数据
     */
    fun onNotify(service: UUID, character: UUID, value: ByteArray) {
        // Empty frames are dropped without changing dataLength.
        if (!isNotifyData || value.isEmpty()) return
        dataLength = value.size
        onBluetoothNotify(service, character, BeaconParser(value), value)
    }

    /**
     * 是否接收并处理设备数据; 关闭时停止循环请求
     */
    fun setNotifyData(isNotify: Boolean) {
        isNotifyData = isNotify
        // Turning data back on restarts polling only after initDevice has marked the device ready.
        if (!isNotify) {
            writeDataJob?.cancel()
        } else if (readyConnect) {
            writeData()
        }
    }

    /**
     * While this is false, writeClear skips the clear command on every call until it is set back
     * to true.
     */
    fun setWriteClear(isWriteClear: Boolean) {
        writeClearEnable = isWriteClear
    }

    /**
     * 结束运动: 需要清零时写入 onDestroyWrite 的指令, 写入成功后回调
     */
    @JvmOverloads
    fun writeClear(isClean: Boolean = true, onSuccess: (() -> Unit)? = null) {
        // Polling stops first, so no further queries are queued behind the clear command.
        writeDataJob?.cancel()
        // Example: isClean is true but setWriteClear(false) was called earlier, so data is null
        // here and onSuccess runs at once with no write.
        val data = if (isClean && writeClearEnable) onDestroyWrite() else null
        if (data == null) {
            onSuccess?.invoke()
            return
        }
        // Sent as SAFE_STATE, which the scheduler uses to replace unsent state, prepare and
        // parameter-control commands.
        write(data, BleCommandCategory.SAFE_STATE, onSuccess = onSuccess)
    }

    /**
     * 写一条指令
     * @param writeMethod 不经队列, 用指定方法写入
     */
    fun write(
        data: ByteArray,
        category: BleCommandCategory = BleCommandCategory.DEFAULT,
        writeMethod: ((ByteArray) -> Unit)? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        // This path ignores category and never calls onSuccess.
        if (writeMethod != null) {
            writeMethod(data)
            return
        }
        val bean = propertyBean
        // Without an address the command is dropped and onSuccess is not called.
        if (bean.address.isEmpty()) return
        scheduler.enqueue(category, data, bean.serviceUUID, bean.writeUUID, onSuccess)
    }

    /**
     * 参数控制(速度/阻力/坡度), 只保留最新一条; isDelayed 时延后发送
     */
    fun deviceControl(data: ByteArray, isDelayed: Boolean) {
        // Even on the immediate path, the scheduler replaces any unsent parameter control that has
        // the same first byte.
        if (!isDelayed) {
            write(data, BleCommandCategory.PARAMETER_CONTROL)
            return
        }
        // Waits CONTROL_DELAY (1000 ms) in this object's scope, and the send is lost if that scope
        // is cancelled first. A delayed command is enqueued after any immediate one issued within
        // that second.
        scope.launch {
            delay(CONTROL_DELAY)
            write(data, BleCommandCategory.PARAMETER_CONTROL)
        }
    }

    /**
     * 按顺序循环发送 dateArray 中的数据请求
     */
    fun writeData() {
        // Restarting cancels the old loop, so only one polling cycle runs.
        writeDataJob?.cancel()
        if (dateArray.isEmpty()) return
        writeDataJob = scope.launch {
            var index = 0
            while (isActive && propertyBean.isConnect) {
                // Round robin: with three requests and the default 300 ms, each request is queued
                // every 900 ms. The size is read on every pass, and the loop ends once
                // propertyBean reports disconnected.
                write(dateArray[index % dateArray.size], BleCommandCategory.QUERY)
                index++
                delay(writeDataInterval)
            }
        }
    }

    /**
     * 直接写一条数据(不经队列)
     */
    fun writeData(data: ByteArray) {
        // Writes straight to the client, without the scheduler's pacing or merging; the result
        // code is only logged.
        val bean = propertyBean
        if (bean.address.isEmpty()) return
        BluetoothManager.client.write(bean.address, bean.serviceUUID, bean.writeUUID, data) { code ->
            logD("MRKBLE", "[WRITE] ${DeviceConvert.bytesToHexString(data)} code=$code")
        }
    }

    /**
     * 读取一个特征值, 成功时回调
     */
    fun read(service: UUID, character: UUID, onRead: (ByteArray) -> Unit) {
        val bean = propertyBean
        if (bean.address.isEmpty()) return
        // onRead is called only on success with non-empty data; failures are silent.
        BluetoothManager.client.read(bean.address, service, character, BleReadResponse { code, data ->
            if (code == Code.REQUEST_SUCCESS && data != null && data.isNotEmpty()) onRead(data)
        })
    }

    /**
     * BluetoothManager 在本类型设备连接状态变化时调用
     */
    internal fun onConnectChanged(bean: DevicePropertyBean) {
        // Called for both connect and disconnect. Only a disconnect clears readiness and stops
        // polling; after a connect, restarting is left to initDevice.
        propertyBean = bean
        if (!bean.isConnect) {
            readyConnect = false
            writeDataJob?.cancel()
        }
        mConnectListener?.invoke(bean.name, bean.isConnect)
    }

    /**
     * 页面(lifecycle.addObserver)打开时设备已连接则打开通知并开始写入
     */
    override fun onCreate(owner: LifecycleOwner) {
        // a page's training takes the device data again after the last one ended with setNotifyData(false)
        isNotifyData = true
        initDevice()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        writeDataJob?.cancel()
        // 停下的队列发完已入队的指令后取消自己的作用域: 同一类型复用的功能对象为下一个页面换一条新队列
        scheduler.stop()
        scheduler = newScheduler()
        // Dropping the callbacks lets the per-type function object, which getDeviceFunction
        // reuses, keep no reference to the closed page.
        mDataListener = null
        mStatusListener = null
        mConnectListener = null
        mPowerControlCallback = null
    }

    /**
     * The address comes from propertyBean at write time, while the service and write UUIDs were
     * captured when the command was enqueued.
     */
    private fun newScheduler() = BleCommandScheduler({ command, callback ->
        BluetoothManager.client.write(propertyBean.address, command.serviceUUID, command.writeUUID, command.data) {
            callback(it)
        }
    })

    companion object {
        /** 延后控制的等待时间 */
        const val CONTROL_DELAY = 1000L
    }
}
