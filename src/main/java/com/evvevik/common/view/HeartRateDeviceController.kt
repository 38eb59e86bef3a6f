/*
 * Keeps a heart-rate wearable's Bluetooth connection in step with one screen, and passes its
 * readings both to a Callback and to CommonApp.mCommonViewModel for upload. onCreate wires the
 * device dialog, restores the saved device and subscribes to three LiveDataBus channels: heart
 * data, connection state and connection failures. onDestroy stops searching, clears every task
 * posted to the main handler and dismisses any dialog that was created. Each status change goes
 * through notifyHeartStatus: a disconnect clears the rate and any pending upload, and a fresh
 * connect looks up the server device id and may push an override upload. Searches and list-tap
 * connects are delayed on the main handler, and searchSessionId makes stale search results drop
 * themselves.
 */
package com.evvevik.common.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.enums.HeartStatus
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.HeartRateBean
import com.evvevik.common.bean.DeviceConnectEnum
import com.evvevik.common.bean.DeviceSearchBean
import com.evvevik.common.dialog.HeartRateDeviceConnectDialog
import com.evvevik.common.dialog.HeartRateDialogSkin
import com.evvevik.common.dialog.HelpGuideDialog
import com.evvevik.common.dialog.HelpGuideSkin
import com.evvevik.common.utils.BluetoothEnum
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.openBluetooth
import com.evvevik.common.utils.toast
import com.evvevik.track.tagClick
import com.v.log.util.log
import com.v.log.util.logD

/**
 * autoReconnectMode decides whether a failed reconnect reaches the callback, isShowToast gates the
 * toast shown when a reconnect fails, and enableUpload gates every upload. sourceId is passed with
 * each upload, and purchaseAdvertProductId is handed to the dialog each time a search opens it.
 */
class HeartRateDeviceController(
    private val context: Context,
    private val callback: Callback,
    private val autoReconnectMode: AutoReconnectMode = AutoReconnectMode.ONCE,
    private val isShowToast: Boolean = true,
    private val sourceId: String = "",
    private val enableUpload: Boolean = true,
    private var purchaseAdvertProductId: String = "",
) {

    /**
     * onHeartConnectFail(false) is sent when connecting the saved device directly fails.
     * onHeartConnectFail(true) is sent only when a reconnect fails in INFINITE mode.
     */
    interface Callback {
        fun onHeartStatusChanged(status: HeartStatus)
        fun onHeartRateChanged(rate: Int)
        /**
         * Fires 5 seconds after the last heart sample if none follows, or 2 seconds after a
         * reconnect starts.
         */
        fun onHeartRateReset()

        /**
         * 开始直接连接上次设备时回调。
         */
        fun onHeartConnectStart() {}

        /**
         * 进行设备连接失败回调
         *
         * @param isAutoReconnect 是否是自动重连模式下的连接失败
         */
        fun onHeartConnectFail(
            isAutoReconnect: Boolean,
        ) {
        }

        /**
         * 设备断开后自动重连从此回调发起，
         * 与 [onHeartConnectStart] 区分
         */
        fun onHeartReconnectStart() {}
    }

    /**
     * 进行重连策略的操作
     */
    enum class AutoReconnectMode {
        /**
         * A failed reconnect ends silently, with no callback.
         */
        ONCE,
        /**
         * A failed reconnect is reported through onHeartConnectFail(true), and any further retry
         * is left to the callback.
         */
        INFINITE,
    }

    /**
     * The search start, the list-tap connect and the rate reset are all posted here, so onDestroy
     * can cancel them together.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Latest rate from the band; set to 0 on any DISCONNECT status and by resetHeartRateRunnable.
     */
    private var heartRate = 0

    /** 最近一次心率数据中的手环电量，上报 `battery` 等用 */
    private var lastHeartBattery = 0

    /**
     * Last status passed to notifyHeartStatus. connectLastHeartDeviceDirectly reads CONNECTING as
     * an attempt already in progress and starts no new one.
     */
    private var heartStatus: HeartStatus = HeartStatus.DISCONNECT
    /**
     * Server-side id sent with every upload. It stays empty until getDeviceId resolves, and an
     * empty lookup result writes it back to empty.
     */
    private var heartDeviceId: String = ""

    /**
     * 心率未拿到 deviceId 时，记录上次需要上报的心率；
     * 等接口返回 deviceId 后立即补传。
     */
    private var pendingOverrideUploadRate: Int? = null

    /**
     * When a disconnect event arrives while this is true, observeConnectStatus starts a reconnect.
     * It is cleared by a manual disconnect, by Bluetooth being off, and after each handled event
     * that is not a connect.
     */
    private var reconnect = false
    /**
     * stopHeartSearch increments this. The delayed start and the search callbacks capture the
     * value and ignore themselves once it has moved on.
     */
    private var searchSessionId: Int = 0
    /**
     * Pending delayed search start, kept so stopHeartSearch can remove it before it runs.
     */
    private var startSearchRunnable: Runnable? = null

    /**
     * 运动页总开关：为 false 时不上报手环心率。
     */
    private var allowWearableHeartRateUpload: Boolean = true

    /**
     * 从外界传入的心率覆写值（例如测试用随机值）。
     * 非空时，上报心率改为该值；为空时回退真实手环心率。
     */
    private var uploadHeartRateOverride: Int? = null

    /**
     * Set by the simulated restore, and cleared by onClickConnect and by any DISCONNECT status.
     */
    private var debugMockHeartSessionActive: Boolean = false

    /**
     * 帮助（文档）页地址，随 [setDarkSkin] 切换主题。
     */
    private var helpUrl: String = AppConstant.HELP_GUIDE + "?theme=1"

    /**
     * The lazy delegates are kept so onDestroy, stopHeartSearch and
     * dismissDialogOnManualConnectSuccess can check isInitialized() and avoid creating a dialog
     * only to close it.
     */
    private val helpDialogDelegate = lazy { HelpGuideDialog(context) }
    private val helpDialog: HelpGuideDialog by helpDialogDelegate
    private val heartDialogDelegate = lazy { HeartRateDeviceConnectDialog(context) }
    private val heartDialog: HeartRateDeviceConnectDialog by heartDialogDelegate
    /**
     * Re-armed on every sample, so it only fires after a gap in the data.
     */
    private val resetHeartRateRunnable = Runnable {
        heartRate = 0
        callback.onHeartRateReset()
    }

    /**
     * Device picked in the list that connectDeviceRunnable still has to connect; both connect
     * outcomes clear it.
     */
    private var pendingDevice: DeviceSearchBean? = null
    /**
     * Only a list tap that starts a new connection sets this, so that success closes the dialog.
     * Reopening the search, dismissing the dialog, a failure or a manual disconnect resets it.
     */
    private var shouldAutoDismissDialogOnConnectSuccess = false
    /**
     * Runs 500 ms after a list tap and asks HeartDeviceManager whether the device must be unbound
     * first. The first callback or a true result continues to onClickConnect. A false result shows
     * a failure toast and sets DISCONNECT.
     */
    private val connectDeviceRunnable = Runnable {
        pendingDevice?.let { item ->
            HeartDeviceManager.getDeviceIsNeedUnBind(
                item.bluetoothName,
                {
                    onClickConnect(item)
                },
                { result ->
                    if (result) {
                        onClickConnect(item)
                    } else {
                        "连接失败".toast()
                        notifyHeartStatus(HeartStatus.DISCONNECT)
                    }
                })
        }
    }

    /**
     * Takes effect the next time searchHeart opens the dialog.
     */
    fun updatePurchaseAdvertProductId(productId: String) {
        purchaseAdvertProductId = productId
    }

    /**
     * Passes scan start and stop and each result to the dialog, guarded by the session id. For
     * example, a search started as session 3 that is then dismissed moves the id to 4, and any
     * later result tagged 3 is ignored.
     */
    private fun startHeartSearch(sessionId: Int) {
        HeartDeviceManager.startSearch(
            {
                if (sessionId != searchSessionId) return@startSearch
                if (it == BluetoothEnum.START) {
                    heartDialog.setSearchingState(true)
                }
                if (it == BluetoothEnum.STOP) {
                    heartDialog.setSearchingState(false)
                }
            },
            {
                if (sessionId != searchSessionId) return@startSearch
                heartDialog.setData(it)
                ("确定心率设备：" + it + "-").logD("startLocalSearch")
            })

    }

    /**
     * initDialog runs first so the dialog listeners exist. restoreLastDevice sets reconnect and
     * the first status before the observers are attached, so the first connection event is judged
     * against that restored state.
     */
    fun onCreate(lifecycleOwner: LifecycleOwner) {
        initDialog()
        restoreLastDevice()
        observeHeartData(lifecycleOwner)
        observeConnectStatus(lifecycleOwner)
        observeConnectFail(lifecycleOwner)
    }

    /**
     * Removing callbacks with a null token cancels every pending connect, search start and rate
     * reset.
     */
    fun onDestroy() {
        stopHeartSearch()
        mainHandler.removeCallbacksAndMessages(null)
        if (heartDialogDelegate.isInitialized() && heartDialog.isShowing) {
            heartDialog.dismiss()
        }
        if (helpDialogDelegate.isInitialized() && helpDialog.isShowing) {
            helpDialog.dismiss()
        }
    }

    /**
     * 控制是否上报手环心率
     */
    fun setAllowWearableHeartRateUpload(allow: Boolean) {
        allowWearableHeartRateUpload = allow
    }

    /**
     * 传入心率值进行覆写：
     * - `null`：使用真实手环心率
     * - 非空：上报使用该值，并尝试立刻触发一次覆写上报。
     */
    fun setUploadHeartRateOverride(rate: Int?) {
        // The value is stored first, so that live samples and the trigger below both see it.
        // Clearing it also drops a rate that was waiting for the device id.
        uploadHeartRateOverride = rate
        if (rate == null) {
            pendingOverrideUploadRate = null
        } else {
            triggerOverrideUploadIfNeeded(rate)
        }
    }

    /**
     * Accessing heartDialog creates the dialog if it does not exist yet.
     */
    fun setDebugHeartRatePickerActions(actions: HeartRateDeviceConnectDialog.DebugHeartRatePickerActions?) {
        heartDialog.setDebugHeartRatePickerActions(actions)
    }

    fun showDebugHeartRatePicker() {
        heartDialog.showDebugHeartRatePicker()
    }

    /**
     * Runs only when permissions and Bluetooth pass; because this is a manual trigger, it asks to
     * turn Bluetooth on when it is off. It shows the connected or connecting device, opens the
     * dialog, cancels any earlier search, then schedules the real scan 500 ms later.
     */
    fun searchHeart() {
        checkPermission(true) {
            shouldAutoDismissDialogOnConnectSuccess = false
            showCurrentDevice()
            if (!heartDialog.isShowing) {
                heartDialog.show()
            }
            (context as? LifecycleOwner)?.let {
                heartDialog.loadPurchaseAdvertIfNeeded(purchaseAdvertProductId, it)
            }
            // updateDialogState is false so the searching indicator is not switched off just
            // before it is set on again below. This call also increments searchSessionId, which is
            // captured next.
            stopHeartSearch(updateDialogState = false)


            val sessionId = searchSessionId
            heartDialog.resetSearchState()
            heartDialog.setSearchingState(true)
            val action = Runnable {
                if (sessionId != searchSessionId) return@Runnable
                startHeartSearch(sessionId)
            }
            // If stopHeartSearch runs within the 500 ms, the runnable is removed; the id check
            // also covers a run that was already dequeued.
            mainHandler.postDelayed(action, 500L)
            startSearchRunnable = action
        }
    }

    /**
     * Returns false only when no device is saved, and true when an attempt is already running or
     * has just started. It scans for the saved device and connects it through
     * connectLastKnownDevice. A failed scan reports DISCONNECT and onHeartConnectFail(false).
     */
    fun connectLastHeartDeviceDirectly(): Boolean {
        if (heartStatus == HeartStatus.CONNECTING) {
            return true
        }
        HeartDeviceManager.getLastDeviceInfo() ?: return false
        callback.onHeartConnectStart()
        notifyHeartStatus(HeartStatus.CONNECTING)
        clearAutoReconnect()

        HeartDeviceManager.searchLastDevice(
            {
                connectLastKnownDevice(
                    type = it.productId,
                    name = it.bluetoothName,
                    mac = it.mac
                )
            }, {
                notifyHeartStatus(HeartStatus.DISCONNECT)
                callback.onHeartConnectFail(false)
            })
        return true
    }


    /**
     * Creates both dialogs if needed. The help page theme parameter changes from 1 to 2.
     */
    fun setDarkSkin() {
        heartDialog.setSkin(HeartRateDialogSkin.DARK)
        helpDialog.setSkin(HelpGuideSkin.DARK)
        helpUrl = AppConstant.HELP_GUIDE + "?theme=2"
    }

    /**
     * 恢复用户上次的设备
     */
    private fun restoreLastDevice() {
        HeartDeviceManager.getLastDeviceInfo()?.let {
            ("获取到历史数据：：" + it.name).log("updateHeartDevice")
            val type = HeartDeviceManager.resolveCachedDeviceType(it.mac, it.productId)
            val dev = BluetoothManager.getConnectBean(type)
            reconnect = dev.isConnect
            if (dev.name.isNotEmpty() && !dev.isConnect) {
                if (isBluetoothUnavailable()) {
                    notifyHeartStatus(HeartStatus.DISCONNECT)
                    return@let
                }
                notifyHeartStatus(HeartStatus.CONNECTING)
                connectHeart(type, true)
            } else {
                notifyHeartStatus(if (dev.isConnect) HeartStatus.CONNECTED else HeartStatus.DISCONNECT)
            }
        } ?: notifyHeartStatus(HeartStatus.DISCONNECT)
    }

    /**
     * 调试保存入口：写入最后设备并激活本地模拟连接态，不触发真实重连。
     */
    private fun restoreDebugSimulatedHeartDevice() {
        // Fills the shared connect bean from the saved device and flags it connected without any
        // Bluetooth call. The type is resolved with the broadcast product string rather than the
        // saved productId.
        val device = HeartDeviceManager.getLastDeviceInfo()
        if (device == null) {
            notifyHeartStatus(HeartStatus.DISCONNECT)
            return
        }
        val type = HeartDeviceManager.resolveCachedDeviceType(device.mac, "HRS_BROADCAST")
        val bean = BluetoothManager.getConnectBean(type)
        bean.name = device.name
        bean.address = device.mac
        bean.type = type
        bean.isConnect = true
        bean.protocol = 102
        BluetoothManager.initProperty(type, 102)
        HeartDeviceManager.currentDeviceType = type
        // Setting this means the next disconnect event for this type goes down the real reconnect
        // path.
        reconnect = true
        debugMockHeartSessionActive = true
        notifyHeartStatus(HeartStatus.CONNECTED)
    }

    private fun observeHeartData(lifecycleOwner: LifecycleOwner) {
        // Every sample updates rate and battery and reaches the callback, even a zero rate. Only
        // positive rates update the dialog and upload. The upload uses the override rate when one
        // is set, but the battery always comes from the sample.
        LiveDataBus.with<DeviceTrainBO>("NOTIFY_DATA_KEY").observe(lifecycleOwner) {
            heartRate = (it.rate)
            lastHeartBattery = it.electric
            ("心率数据：：" + it.rate).logD("HeartRateDeviceController")
            callback.onHeartRateChanged(heartRate)
            if (heartRate > 0) {
                if (heartDialog.isShowing) {
                    heartDialog.updateConnectedHeartRate(heartRate)
                }
                if (enableUpload && allowWearableHeartRateUpload) {
                    val effectiveRate = uploadHeartRateOverride ?: heartRate
                    uploadHeartData(effectiveRate, it.electric)
                }
            }
            // For example, samples at 0 s and 3 s push the reset out to 8 s; if nothing else
            // arrives, the rate drops to 0 at 8 s.
            mainHandler.removeCallbacks(resetHeartRateRunnable)
            mainHandler.postDelayed(resetHeartRateRunnable, 5_000)
        }
    }

    private fun observeConnectStatus(lifecycleOwner: LifecycleOwner) {
        // Handles only the two heart device types. Events whose address equals
        // HeartDeviceManager.currentDisConnectDeviceMac are skipped entirely, so they change
        // neither the status nor reconnect.
        LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").observe(lifecycleOwner) {
            ("设备连接状态：：" + it).log("CONNECT_BEAN_KEY")
            if (it.type == "100" || it.type == "HRS_BROADCAST") {
                if (HeartDeviceManager.currentDisConnectDeviceMac == it.address) {
                    return@observe
                }
                // A disconnect while reconnect is set means a connected device dropped. With
                // Bluetooth off it gives up; otherwise it reconnects and shows the device row as
                // connecting.
                if (!it.isConnect && reconnect) {
                    if (isBluetoothUnavailable()) {
                        notifyHeartStatus(HeartStatus.DISCONNECT)
                        reconnect = false
                        return@observe
                    }
                    callback.onHeartReconnectStart()
                    notifyHeartStatus(HeartStatus.CONNECTING)
                    connectHeart(it.type)
                    updateCurrentDialog(it.name, it.address, it.type, DeviceConnectEnum.ING)

                    mainHandler.removeCallbacks(resetHeartRateRunnable)
                    // Uses a shorter 2-second reset, so the shown rate clears soon after the drop.
                    mainHandler.postDelayed(resetHeartRateRunnable, 2_000)
                } else {
                    if (it.isConnect) {
                        clearAutoReconnect()
                    }
                    notifyHeartStatus(
                        if (it.isConnect) HeartStatus.CONNECTED else HeartStatus.DISCONNECT
                    )
                }
                // A drop followed by a reconnect leaves this false, so a second disconnect event
                // does not start another attempt. The next connected event sets it true again for
                // a later drop.
                reconnect = it.isConnect
            }
        }
    }

    private fun observeConnectFail(lifecycleOwner: LifecycleOwner) {
        // Failure events flagged requestDevice or connecting are ignored. Any other failure for a
        // heart type sets DISCONNECT and leaves reconnect as it is.
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY").observe(lifecycleOwner) {
            if (it.type == "HRS_BROADCAST" || it.type == "100") {
                if (it.requestDevice) return@observe
                if (it.connecting) return@observe
                notifyHeartStatus(HeartStatus.DISCONNECT)
            }
        }
    }

    private fun initDialog() {
        heartDialog.setHelpClickListener {
            helpDialog.loadUrl(helpUrl)
            helpDialog.show()
            tagClick("btn_heart_rate_help_click", "page_heart_rate_search")
        }
        heartDialog.setOnRetrySearchClickListener {
            searchHeart()
        }
        // Closing the dialog ends the search and cancels the pending auto-close.
        heartDialog.setOnDismissListener {
            shouldAutoDismissDialogOnConnectSuccess = false
            stopHeartSearch()
        }
        heartDialog.setOnMockConnectClickListener { cachedDevice ->
            mockConnectHeartDevice(cachedDevice)
        }
        // Tapping the saved device while it is connected disconnects it and stops there. Otherwise
        // the saved device and any earlier pending pick are disconnected, and connecting is
        // delayed by 500 ms. A second tap within that time replaces pendingDevice and restarts the
        // delay.
        heartDialog.setItemClickListener { item, position ->
            tagClick("btn_heart_rate_device_list_click",
                "page_heart_rate_search",
                hashMapOf<String, String?>().apply {
                    this["device_name"] = item.bluetoothName
                })
            checkPermission(true) {
                heartDialog.setConnectIng(position)

                val lastDevice = HeartDeviceManager.getLastDeviceInfo()
                if (lastDevice != null) {
                    val lastType = HeartDeviceManager.resolveCachedDeviceType(
                        lastDevice.mac,
                        lastDevice.productId,
                    )
                    val lastDev = BluetoothManager.getConnectBean(lastType)
                    // 点击的是当前已连接设备时主动断开，且不再自动重连
                    if (lastDevice.mac == item.mac && lastDev.isConnect) {
                        ("设备断开连接走了::  deviceUserId：：" + lastDevice.deviceUserId + "  " + item.mac).log(
                            "20260313"
                        )
                        shouldAutoDismissDialogOnConnectSuccess = false
                        HeartDeviceManager.disConnect(lastDevice.mac, lastDevice.productId)
                        reconnect = false
                        item.connectEnum = DeviceConnectEnum.OFF
                        heartDialog.updateItem(item)
                        return@checkPermission
                    }
                    // The saved device is disconnected even when it has the same MAC but is not
                    // connected, before the new pick is connected.
                    HeartDeviceManager.disConnect(lastDevice.mac, lastDevice.productId)
                    reconnect = false
                }
                pendingDevice?.let { last ->
                    HeartDeviceManager.disConnect(last.mac, last.productId)
                }
                shouldAutoDismissDialogOnConnectSuccess = true

                pendingDevice = item
                mainHandler.removeCallbacks(connectDeviceRunnable)
                mainHandler.postDelayed(connectDeviceRunnable, 500)
            }
        }
    }

    private fun stopHeartSearch(updateDialogState: Boolean = true) {
        // The id moves even when no search is running, which invalidates any callback still in
        // flight.
        searchSessionId++
        startSearchRunnable?.let { mainHandler.removeCallbacks(it) }
        startSearchRunnable = null
        HeartDeviceManager.stopSearch()
        if (updateDialogState && heartDialogDelegate.isInitialized()) {
            heartDialog.setSearchingState(false)
        }
    }

    /**
     * Clears the debug flags, then waits another 500 ms, so a list tap reaches
     * HeartDeviceManager.connect about 1 second after the tap. On success it closes the dialog if
     * asked, looks up the id by this MAC and sets CONNECTED. On failure it resets the row and sets
     * DISCONNECT.
     */
    private fun onClickConnect(item: DeviceSearchBean) {
        debugMockHeartSessionActive = false
        HeartDeviceManager.debugSimulatedHeartRateConnected = false
        mainHandler.postDelayed({
            clearAutoReconnect()
            HeartDeviceManager.connect(
                item.productId, item.bluetoothName, item.mac,
                {
                    pendingDevice = null
                    dismissDialogOnManualConnectSuccess()
                    getDeviceId(item.mac)
                    notifyHeartStatus(HeartStatus.CONNECTED)
                },
                {
                    pendingDevice = null
                    shouldAutoDismissDialogOnConnectSuccess = false
                    item.connectEnum = DeviceConnectEnum.OFF
                    if (heartDialog.isShowing) {
                        heartDialog.updateItem(item)
                    }
                    "连接失败".toast()
                    notifyHeartStatus(HeartStatus.DISCONNECT)
                }
            )
        }, 500)
    }

    private fun updateCurrentDialog(
        name: String,
        mac: String,
        type: String,
        deviceConnectEnum: DeviceConnectEnum,
    ) {
        // Only refreshes the device row while the dialog is showing; otherwise the call has no
        // effect.
        if (heartDialog.isShowing) {
            heartDialog.checkCurrentDevice(
                DeviceSearchBean().apply {
                    bluetoothName = name
                    this.mac = mac
                    productId = type
                    connectEnum = deviceConnectEnum
                    heartRate = this@HeartRateDeviceController.heartRate
                }
            )
        }
    }

    /**
     * Shows the saved device only when it is connected (ON) or being connected (ING). Blank bean
     * fields fall back to the saved values; for example, a blank bean address uses the saved MAC.
     */
    private fun showCurrentDevice() {
        val device = HeartDeviceManager.getLastDeviceInfo()
        ("lastDevice::::" + device).log("searchHeart")
        device?.let {
            val type = HeartDeviceManager.resolveCachedDeviceType(it.mac, it.productId)
            val dev = BluetoothManager.getConnectBean(type)
            if (dev.name.isNotEmpty()) {
                val connectEnum = when {
                    dev.isConnect -> DeviceConnectEnum.ON
                    heartStatus == HeartStatus.CONNECTING -> DeviceConnectEnum.ING
                    else -> DeviceConnectEnum.OFF
                }
                if (connectEnum == DeviceConnectEnum.OFF) {
                    return@let
                }
                val resolvedMac = dev.address.ifBlank { it.mac }
                val resolvedName = dev.name.ifBlank { it.name }
                heartDialog.checkCurrentDevice(
                    DeviceSearchBean().apply {
                        bluetoothName = resolvedName
                        mac = resolvedMac
                        productId = dev.type.ifBlank { type }
                        this.connectEnum = connectEnum
                        heartRate = this@HeartRateDeviceController.heartRate
                    }
                )
            }
        }
    }

    /**
     * Connects with the type, name and address stored in the connect bean. Its permission check is
     * not manual, so with Bluetooth off it only reports DISCONNECT. On failure it notifies
     * DISCONNECT, shows a toast for non-first attempts when isShowToast is set, updates the row
     * and hands off to scheduleNextAutoReconnect.
     */
    private fun connectHeart(type: String, isFirst: Boolean = false) {
        checkPermission {
            val dev = BluetoothManager.getConnectBean(type)
            ("CONNECT_BEAN_KEY" + "-------------------" + type + "  " + isFirst).log("connectHeart")
            HeartDeviceManager.connect(
                dev.type, dev.name, dev.address,
                {
                    clearAutoReconnect()
                    notifyHeartStatus(HeartStatus.CONNECTED)
                    updateCurrentDialog(dev.name, dev.address, dev.type, DeviceConnectEnum.ON)
                },
                {
                    notifyHeartStatus(HeartStatus.DISCONNECT)
                    if (!isFirst && isShowToast) {
                        (dev.name + "已断开连接").toast()
                    }

                    if (heartDialog.isShowing) {
                        updateCurrentDialog(dev.name, dev.address, dev.type, DeviceConnectEnum.OFF)
                    }
                    scheduleNextAutoReconnect(type)
                }
            )
        }
    }

    /**
     * Unlike connectHeart, a failure here goes straight to onHeartConnectFail(false) and never
     * through the reconnect mode.
     */
    private fun connectLastKnownDevice(type: String, name: String, mac: String) {
        checkPermission(true) {
            HeartDeviceManager.connect(type, name, mac,
                {
                    notifyHeartStatus(HeartStatus.CONNECTED)
                    updateCurrentDialog(name, mac, type, DeviceConnectEnum.ON)
                }, {
                    notifyHeartStatus(HeartStatus.DISCONNECT)
                    callback.onHeartConnectFail(false)
                })
        }
    }

    private fun clearAutoReconnect() {

    }

    private fun scheduleNextAutoReconnect(type: String) {
        when (autoReconnectMode) {
            AutoReconnectMode.ONCE -> {
            }

            AutoReconnectMode.INFINITE -> {
                callback.onHeartConnectFail(true)
            }
        }
    }

    private fun isBluetoothUnavailable(): Boolean {
        return BluetoothManager.isBluetoothClosed()
    }

    /**
     * 校验设备权限与蓝牙状态，通过后执行 [onPass]。
     */
    private fun checkPermission(isManualTrigger: Boolean = false, onPass: () -> Unit) {
        // Has three outcomes. Missing permissions triggers a request and turns a CONNECTING status
        // into DISCONNECT, and onPass does not run even if permission is granted later. Bluetooth
        // off reports DISCONNECT and, for a manual trigger from an Activity, asks to turn
        // Bluetooth on. Otherwise onPass runs immediately.
        if (PermissionUtils.lacksPermission(context, PermissionUtils.getPermissionsDevice())) {
            PermissionUtils.requestPermissions(context, PermissionUtils.getPermissionsDevice())
            if (heartStatus == HeartStatus.CONNECTING) {
                notifyHeartStatus(HeartStatus.DISCONNECT)
            }
        } else if (isBluetoothUnavailable()) {
            if (isManualTrigger && context is Activity) {
                context.openBluetooth()
            }
            notifyHeartStatus(HeartStatus.DISCONNECT)
        } else {
            onPass()
        }
    }

    private fun notifyHeartStatus(status: HeartStatus) {
        // The callback hears every call, even a repeated status. The connect side effects run only
        // on a change: two CONNECTED calls in a row cause one device id lookup. DISCONNECT clears
        // its state every time.
        val changed = heartStatus != status
        heartStatus = status
        if (status == HeartStatus.DISCONNECT) {
            debugMockHeartSessionActive = false
            HeartDeviceManager.debugSimulatedHeartRateConnected = false
            heartRate = 0
            pendingOverrideUploadRate = null
        }
        if (changed && status == HeartStatus.CONNECTED) {
            getDeviceId()
            uploadHeartRateOverride?.let { triggerOverrideUploadIfNeeded(it) }
        }
        callback.onHeartStatusChanged(status)
    }

    /**
     * 在已连接状态下触发一次覆写值上报；
     * 类型为 100 的设备若尚未拿到 deviceId，则挂起并在 deviceId 回调后立即补传。
     */
    private fun triggerOverrideUploadIfNeeded(overrideRate: Int) {
        // Skips when uploads are off, the rate is not positive or the device is not connected. For
        // type "100" without an id, it stores the rate and requests the id, and onDeviceIdResolved
        // uploads it. Only the latest rate is kept: overrides of 90 and then 95 before the id
        // arrives upload just 95.
        if (!enableUpload || !allowWearableHeartRateUpload) return
        if (overrideRate <= 0) return
        if (heartStatus != HeartStatus.CONNECTED) return

        val productId = HeartDeviceManager.currentDeviceType
        if (productId == "100" && heartDeviceId.isBlank()) {
            pendingOverrideUploadRate = overrideRate
            getDeviceId()
            return
        }

        pendingOverrideUploadRate = null
        uploadHeartData(overrideRate, lastHeartBattery)
    }

    /**
     * @param battery 手环电量，与心率一起上报。
     */
    private fun uploadHeartData(rate: Int, battery: Int) {
        // The name comes from the saved device and is empty if there is none. source is "1" for
        // type "100" and "4" for any other type.
        val name = HeartDeviceManager.getLastDeviceInfo()?.name ?: ""
        CommonApp.mCommonViewModel.pushHeartData(
            rate = rate.toString(),
            deviceId = heartDeviceId,
            source = if (HeartDeviceManager.currentDeviceType == "100") "1" else "4",
            battery = battery.toString(),
            blueName = name,
            sourceId = sourceId
        )
    }

    private fun dismissDialogOnManualConnectSuccess() {
        // One-shot: the flag is cleared before dismissing, so only the first success after a list
        // tap closes the dialog.
        if (!shouldAutoDismissDialogOnConnectSuccess) {
            return
        }
        shouldAutoDismissDialogOnConnectSuccess = false
        if (heartDialogDelegate.isInitialized() && heartDialog.isShowing) {
            heartDialog.dismiss()
        }
    }

    private fun getDeviceId(preferredMac: String? = null) {
        // With a non-blank MAC it asks by MAC. Otherwise it takes the first device-list record
        // whose productId is "100", or an empty id if there is none. Both paths end in
        // onDeviceIdResolved.
        val targetMac = preferredMac?.takeIf { it.isNotBlank() }
        if (targetMac != null) {
            CommonApp.mCommonViewModel.getDeviceId(targetMac) { deviceId ->
                onDeviceIdResolved(deviceId)
            }
            return
        }
        CommonApp.mCommonViewModel.getDeviceList {
            var deviceId: String = ""
            for (device in it.records) {
                if (device.productId == "100") {
                    deviceId = device.deviceId
                    break
                }
            }
            onDeviceIdResolved(deviceId)
        }
    }

    private fun onDeviceIdResolved(deviceId: String) {
        // The id is always overwritten, even with an empty one. A pending override is sent only
        // once a non-blank id arrives; until then it stays pending.
        heartDeviceId = deviceId
        if (deviceId.isNotBlank()) {
            pendingOverrideUploadRate?.let { pendingRate ->
                pendingOverrideUploadRate = null
                uploadHeartData(pendingRate, lastHeartBattery)
            }
        }
    }

    private fun mockConnectHeartDevice(cachedDevice: HeartRateBean) {
    }

}
