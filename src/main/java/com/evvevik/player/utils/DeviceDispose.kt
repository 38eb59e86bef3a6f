/*
 * Drives one Bluetooth training device for a course player page. It connects and reconnects the
 * device, turns its data and status callbacks into DeviceDisposeListener events, and converts
 * lesson-plan sections into speed, resistance, slope or level commands. The host adds it as a
 * lifecycle observer. onCreate stores the owner and registers data, status and connection
 * listeners on the BaseDeviceFunction picked for EQUIPMENT_ID; onDestroy closes the dispatch and
 * start gates. Shared flags such as treadmillDeviceRunning and lessonPlanPauseTreadmill, and the
 * pending controls, carry state between pushControl and the status callbacks, so a command held
 * back while the device is stopped is sent from onRunning.
 */
package com.evvevik.player.utils

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cc.control.BaseDeviceFunction
import com.cc.control.BluetoothManager
import com.cc.control.DeviceOtherFunction
import com.cc.control.DeviceStatusListener
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.DeviceConstants
import com.cc.control.protocol.getDeviceFunction
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.config.HeartRateProtectionScene
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.DeviceListDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.common.utils.isLocServiceEnable
import com.evvevik.common.utils.openBluetooth
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.dialog.DisconnectDialog
import com.evvevik.player.listener.DeviceDisposeListener
import com.evvevik.player.recordedheartrate.RecordedHeartRatePlayback
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode
import com.v.base.dialog.VBDialog
import com.v.base.dialog.VBLoadingDialog
import com.v.log.util.log
import com.v.log.util.logD
import com.v.log.util.logI
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Log tag for lesson-control messages; logLessonControl writes under the same literal text.
 */
const val LESSON_CONTROL_LOG = "录播智控"

/**
 * Maps a training type to its heart-rate protection scene; HEART and HEART_TEST have none and give
 * null. The when is exhaustive, so any new TrainTypeEnum value needs a branch here.
 */
fun TrainTypeEnum.toHeartRateProtectionScene(): HeartRateProtectionScene? {
    return when (this) {
        TrainTypeEnum.VIDEO -> {
            HeartRateProtectionScene.LIVE_COURSE
        }

        TrainTypeEnum.LIVE -> {
            HeartRateProtectionScene.LIVE
        }

        TrainTypeEnum.LIVE_RECORD -> {
            HeartRateProtectionScene.COURSE
        }

        TrainTypeEnum.MUSIC -> {
            HeartRateProtectionScene.MERIT
        }

        TrainTypeEnum.ROUTE -> {
            HeartRateProtectionScene.ROUTE
        }

        TrainTypeEnum.PLOT -> {
            HeartRateProtectionScene.PLOT
        }

        TrainTypeEnum.HEART -> {
            null
        }

        TrainTypeEnum.HEART_TEST -> {
            null
        }
    }
}

/**
 * Must be registered with a lifecycle before other use, because onCreate sets lifecycleOwner and
 * the real deviceFunction, which most methods read. reconnectFailDialogStrategy only picks the
 * dialog shown after a failed reconnect that toConnectDevice started.
 */
class DeviceDispose(
    val context: Activity,
    private val EQUIPMENT_ID: String,
    private val trainTypeEnum: TrainTypeEnum,
    var listener: DeviceDisposeListener,
    private val reconnectFailDialogStrategy: ReconnectFailDialogStrategy = ReconnectFailDialogStrategy.SHOW_DEVICE_CONNECT_ERROR_DIALOG
) : DefaultLifecycleObserver {

    /**
     * 是否允许下发教案控制，为 null 时允许；页面销毁后置为不允许。
     */
    var lessonPlanDispatchAllowed: (() -> Boolean)? = null

    /**
     * 是否允许自动下发设备start，为 null 时允许；页面销毁后置为不允许。
     */
    var automaticDeviceStartAllowed: (() -> Boolean)? = null

    /**
     * Smart-control mode of a recorded course. AI_HEART makes the treadmill branch use the
     * section's minNum and always links video and device play/pause. LESSON skips the first
     * section and the extra start command. null counts as a plain lesson-plan user, which pauses
     * at zero speed only after an earlier section.
     */
    var recordedSmartControlUserMode: com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode? = null

    var recordedZeroTargetLessonPlanControl: Boolean = false

    /** 为 true 时拦截教案控制下发 */
    var suppressLessonPlanControlForHeartRatePid: Boolean = false

    /**
     * Built on first use and not cancelable. It is shared by connect progress (status 1),
     * slow-down and countdown, and it is closed by the running, pause, finish, connect and status
     * 2/3 paths.
     */
    val loadingDialog: VBLoadingDialog by lazy {
        val it = VBLoadingDialog(context)
        it.setDialogCancelable(false)
        it
    }

    /** 设备是否连接上的信息 */
    var connectBean = DevicePropertyBean()

    /** 设备当前的信息数据 */
    var sportsBean: DeviceTrainBO = DeviceTrainBO()
        set

    /** 上一次的连接状态 */
    private var reconnect = false

    /**
     * Set only by reconnectLastKnown and cleared when status 2 or 3 arrives. While it is set,
     * reconnectListener shows no loading dialog, and a failure ends with no dialog.
     */
    private var silentAssessmentReconnect = false
    /**
     * Set by toConnectDevice and cleared by status 2 or 3. A failure while it is set shows the
     * dialog picked by reconnectFailDialogStrategy.
     */
    private var isReconnectFromDisconnectDialog = false
    /**
     * Running flag kept on the app side. onRunning sets it, and so does any data sample with speed
     * above zero for equipment id "2". onPause, onFinish and disconnection clear it. It can differ
     * from deviceFunction.isRunning(); the snapshot logs both side by side.
     */
    private var treadmillDeviceRunning = false
    /**
     * Set by onRunning and by any data sample whose deviceTime, speed or spm is above zero; only
     * resetRecordedPidTrainingDeviceStartGate clears it.
     */
    private var trainingDeviceHasStarted = false
    /**
     * Set once by stopDevice for the stair recorded course and never cleared in this class. After
     * that, onRunning, onFinish and the id "8" pushControl branch return early.
     */
    private var stairSessionEnded = false
    /**
     * The last section that passed pushControl's guards. It is pushed again on the first
     * onRunning, onPause or onFinish. Its minNum decides play/pause linking, and
     * flushPendingStairControl sends a level only while this section has the same id.
     */
    private var currentCoursePlanBean: CoursePlanBean.CourseCataloguePOS.CourseLink? = null
    /**
     * Copy of a section carrying the decided stair level, held while the device starts and sent by
     * flushPendingStairControl from onRunning. Pausing, finishing, a model change, a new push, a
     * section reset and onDestroy all drop it.
     */
    private var pendingStairControl: CoursePlanBean.CourseCataloguePOS.CourseLink? = null
    /**
     * Level recorded for the current stair section: originalAdviseNum when the caller passes one,
     * otherwise the section's adviseNum.
     */
    private var currentStairOriginalLevel: Int? = null

    companion object {
        /** 设备断开提示框的显示状态 */
        const val DISCONNECT_DIALOG_SHOWING_KEY = "device_disconnect_dialog_showing_key"
    }

    // 断开重连提示
    private val contentDialog: VBDialog<*> by lazy {
        // Built on first use, so the dialog kind is fixed for this instance: HEART and HEART_TEST
        // get a non-cancelable HintDialog, other types a DisconnectDialog. In both, button 0
        // finishes the activity and any other button runs toConnectDevice.
        if (trainTypeEnum == TrainTypeEnum.HEART_TEST || trainTypeEnum == TrainTypeEnum.HEART) {
            val deviceName = DeviceConstants.getDeviceName(EQUIPMENT_ID)
            HintDialog(context)
                .apply { setDialogCancelable(false) }
                .setTitle("${deviceName}重连失败")
                .setContent("${deviceName}重连失败，继续运动数据无法同步至APP，心率智控将暂停")
                .setButtonText("退出训练", "重新连接")
                .setClickListener { _, position ->
                    if (position == 0) context.finish() else toConnectDevice()
                }
        } else {
            DisconnectDialog(context, EQUIPMENT_ID, trainTypeEnum)
                .setClickListener { _, position ->
                    if (position == 0) context.finish() else toConnectDevice()
                }
        }
    }

    /**
     * 未结算训练记录处理
     */
    private val notSettlement: DealNotSettlement by lazy {
        // Used by goDeviceConnect to check for unsettled training records before connecting.
        DealNotSettlement(context)
    }

    // 重连不成功提示
    private val failDialog: DeviceConnectErrorDialog by lazy {
        DeviceConnectErrorDialog(context)
    }

    // 多设备选择列表
    private val deviceListDialog: DeviceListDialog by lazy {
        // Picking an entry connects to that record. The dialog closes on status 2 and on every
        // connected callback.
        DeviceListDialog(context)
            .setClickListener { connectDispose(it) }
    }

    /**
     * Set in onCreate. setDeviceDetailBean, registerDevice, the search-page result, deviceCancel
     * and onDestroy all read it, so calling them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    // 返回页面时是否恢复播放
    var resumePlay = true
    /**
     * Read-only view of resumePlay, which drops to false for one second after the device search
     * page returns result code 510.
     */
    val isResumePlay get() = resumePlay

    // 当前设备的基础信息
    private var currentDeviceBean: DeviceDetailBean? = null

    // 当前是否是坡度状态
    private var isSlope = false

    /**
     * For a stair recorded course, a change of device model drops the held level, because that
     * level was decided against the previous details' gear range. The details then go, with the
     * current deviceFunction and lifecycleOwner, to firstConnectDispose, so this must run after
     * onCreate.
     */
    fun setDeviceDetailBean(currentDeviceBean: DeviceDetailBean) {
        if (isStairRecordedCourse() && this.currentDeviceBean?.modelId != currentDeviceBean.modelId) {
            pendingStairControl = null
        }
        this.currentDeviceBean = currentDeviceBean
        BluetoothManagerUtils.firstConnectDispose(
            currentDeviceBean.productType,
            currentDeviceBean.communicationProtocol,
            currentDeviceBean.parentId,
            deviceFunction,
            lifecycleOwner
        )
    }

    /** 显示断开提示 */
    private fun showDisconnectDialog() {
        // HEART_TEST never shows this dialog; its disconnects are reported as status 3 instead.
        if (trainTypeEnum == TrainTypeEnum.HEART_TEST) return
        if (!contentDialog.isShowing()) {
            // Observers of DISCONNECT_DIALOG_SHOWING_KEY get true only when the dialog is newly
            // shown, so a repeated call posts nothing.
            LiveDataBus.postValue(DISCONNECT_DIALOG_SHOWING_KEY, true)
            contentDialog.show()
        }
    }

    /** 隐藏断开提示 */
    private fun dismissDisconnectDialog() {
        if (contentDialog.isShowing()) {
            contentDialog.dismiss()
        }
        // false is posted on every call, even when no dialog was visible, so onDestroy always
        // leaves the key at false.
        LiveDataBus.postValue(DISCONNECT_DIALOG_SHOWING_KEY, false)
    }

    /**
     * 执行断开重连
     */
    internal fun toConnectDevice() {
        // Marked before the checks. The flag therefore stays set until some status 2 or 3 arrives,
        // even when this call only opens Bluetooth or stops at the permission or location check.
        isReconnectFromDisconnectDialog = true
        //判断权限
        if (PermissionUtils.requestLackPermission(context, PermissionUtils.getPermissionsDevice())) {
            //判断GPS是否关闭
            if (context.isLocServiceEnable()) {
                //判断蓝牙状态
                if (BluetoothManager.isBluetoothClosed()) {
                    "[BIZ_BLE_STATUS] session=蓝牙开启".logI("MRKBLE")
                    context.openBluetooth()
                } else {
                    connectDispose()
                }
            }
        }
    }

    /** 连接回调结果 */
    internal fun reconnectListener(status: Int, isReconnect: Boolean) {
        // The listener receives every status first, before any dialog handling.
        listener.onDeviceConnectStatus(status)
        // (1:连接中，2:已连接，3:连接失败)
        when (status) {
            1 -> {
                // 静默重连时不展示菊花
                if (!silentAssessmentReconnect) {
                    loadingDialog.setMsg("连接中...")
                    loadingDialog.show()
                }
            }
            2 -> {
                silentAssessmentReconnect = false
                isReconnectFromDisconnectDialog = false
                "registerDevice reconnectListener:$deviceFunction".logD("BluetoothManagerUtils")
                // With no device details, reconnectDispose is skipped, but both dialogs still
                // close.
                currentDeviceBean?.let {
                    BluetoothManagerUtils.reconnectDispose(
                        it.productType,
                        it.communicationProtocol,
                        it.parentId,
                        deviceFunction
                    )
                }
                deviceListDialog.dismiss()
                loadingDialog.dismiss()
            }
            3 -> {
                // The silent flag is read before it is cleared, so a failed silent reconnect ends
                // here with no dialog.
                val wasSilentReconnect = silentAssessmentReconnect
                silentAssessmentReconnect = false
                loadingDialog.dismiss()
                if (wasSilentReconnect) return
                // A failure after toConnectDevice shows the strategy's dialog. A failed manual
                // connect (isReconnect false) shows failDialog. A failed automatic reconnect shows
                // nothing here.
                if (isReconnectFromDisconnectDialog) {
                    isReconnectFromDisconnectDialog = false
                    when (reconnectFailDialogStrategy) {
                        ReconnectFailDialogStrategy.SHOW_DISCONNECT_DIALOG -> showDisconnectDialog()
                        ReconnectFailDialogStrategy.SHOW_DEVICE_CONNECT_ERROR_DIALOG -> failDialog.show()
                    }
                } else if (!isReconnect) {
                    // 手动链接提示连接失败Dialog
                    failDialog.show()
                }
            }
        }
    }

    /**
     * 静默重连设备，不展示连接中提示
     */
    fun reconnectLastKnown(): Boolean {
        // Returns false without trying when the device is already connected. true only means a
        // silent reconnect started, not that it worked; its outcome goes through reconnectListener
        // with no loading dialog.
        if (BluetoothManager.isConnect(EQUIPMENT_ID)) return false
        silentAssessmentReconnect = true
        deviceFunction.connect(true, { status, isReconnect -> reconnectListener(status, isReconnect) })
        return true
    }

    //-------------------------设备相关-----------------------------

    private var isFirstFinish = false
    /**
     * One-shot gate, so deviceCancel clears the device data at most once per instance.
     */
    private var isFirstRecords = true
    /**
     * Stays true until the first data sample handled while isRefresh is set. While it is true,
     * onRunning, onPause and a non-forced onFinish push currentCoursePlanBean again. A disconnect
     * not preceded by a connected state sets it back to true.
     */
    private var isFirstRunning = true
    /**
     * Cleared during deviceCancel's one-second clearing window; data samples that arrive then are
     * dropped completely.
     */
    private var isRefresh = true

    // 加载时创建设备相关的
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Must be stored before registerDevice, which adds deviceFunction as an observer of this
        // owner's lifecycle.
        lifecycleOwner = owner
        registerDevice()
    }

    // 当前设备的控制功能
    private var deviceFunction: BaseDeviceFunction = DeviceOtherFunction()

    private fun registerDevice() {
        // Replaces the DeviceOtherFunction placeholder with the function for EQUIPMENT_ID; the
        // listeners registered below are attached to this new instance.
        deviceFunction = getDeviceFunction(EQUIPMENT_ID)
        "registerDevice:$deviceFunction".logD("BluetoothManagerUtils")
        // 采集蓝牙设备信息
        deviceFunction.registerDataListener { data ->
            if (isRefresh) {
                sportsBean = data
                // Any sign of activity counts as started, even before or without an onRunning
                // callback.
                if (data.deviceTime > 0L || data.speed > 0f || data.spm > 0) {
                    trainingDeviceHasStarted = true
                }
                // For equipment id "2", a speed above zero in the data alone makes the running
                // flag true.
                if (EQUIPMENT_ID == "2" && data.speed > 0f) {
                    if (!treadmillDeviceRunning) {
                        logLessonControl(
                            "数据回调置running speed=${data.speed} ${treadmillRuntimeSnapshot()}"
                        )
                    }
                    treadmillDeviceRunning = true
                }
                listener.onDeviceNotify(data)
                isFirstRunning = false
            }
        }

        // 蓝牙设备状态
        deviceFunction.registerStatusListener(object : DeviceStatusListener {
            override fun onAwait() {
                super.onAwait()
            }

            override fun onRunning() {
                // Once stopDevice has ended a stair session, later running callbacks are ignored.
                if (isStairRecordedCourse() && stairSessionEnded) {
                    return
                }
                logLessonControl("设备状态onRunning ${treadmillRuntimeSnapshot()}")
                loadingDialog.dismiss()
                // A running device ends any lesson-plan pause, so the next onPause is handled as
                // an ordinary pause.
                lessonPlanPauseTreadmill = false
                trainingDeviceHasStarted = true
                treadmillDeviceRunning = true
                if (shouldLinkVideoAndDevicePlayPause()) {
                    if (recordedSmartControlUserMode == com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.AI_HEART &&
                        !shouldDispatchPlayPause()
                    ) {
                        logLessonControl("心率智控设备运行联动视频")
                    }
                    listener.onDeviceStart()
                }
                // 补发当前的控制指令
                deviceFunction.startWrite(false)
                // Only one held command is sent, in this priority: a pending stair level, then a
                // pending treadmill speed, and otherwise, on the first run only, the current
                // section pushed again.
                if (isStairRecordedCourse() && pendingStairControl != null) {
                    flushPendingStairControl()
                } else if (pendingLessonTreadmillControl != null) {
                    flushPendingLessonTreadmillControl("onRunning")
                } else if (isFirstRunning && !suppressLessonPlanControlForHeartRatePid) {
                    logLessonControl("onRunning补推currentCoursePlanBean linkId:${currentCoursePlanBean?.id}")
                    pushControl(currentCoursePlanBean)
                }
                RateWarningManager.getInstance().startRateMonitor()
            }

            override fun onPause() {
                // Branch order matters: a stair lesson pause first, then a first-run push, then a
                // zero-speed lesson pause that keeps the video playing, and only then an ordinary
                // linked pause.
                treadmillDeviceRunning = false
                logLessonControl("设备状态onPause ${treadmillRuntimeSnapshot()}")
                loadingDialog.dismiss()
                if (isStairRecordedCourse() && lessonPlanPauseTreadmill) {
                    lessonPlanPauseTreadmill = false
                    listener.onDeviceLessonPlanPause()
                } else if (isFirstRunning && !suppressLessonPlanControlForHeartRatePid) {
                    pushControl(currentCoursePlanBean)
                } else if (lessonPlanPauseTreadmill) {
                    logLessonControl("教案零速pause回调(不联动停视频) linkId:${currentCoursePlanBean?.id}")
                    lessonPlanPauseTreadmill = false
                    // Cleared so that the next non-zero section can send its start again through
                    // ensureRecordedPidTrainingDeviceStartForNonZeroLesson.
                    lastPidNonZeroLessonStartLinkKey = null
                    listener.onDeviceLessonPlanPause()
                } else if (shouldLinkVideoAndDevicePlayPause()) {
                    if (recordedSmartControlUserMode == com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.AI_HEART &&
                        !shouldDispatchPlayPause()
                    ) {
                        logLessonControl("心率智控设备暂停联动视频")
                    }
                    listener.onDevicePause()
                }
                RateWarningManager.getInstance().stopRateMonitor()
            }

            override fun onSlowDown() {
                "onDeviceSpeedCut".log()
                // Unlike onCountTime, this calls show even when the dialog is already visible.
                loadingDialog.setMsg("")
                loadingDialog.show()
                listener.onDeviceSlowDown()
            }

            override fun onCountTime() {
                "onCountTime".log()
                loadingDialog.setMsg("")
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show()
                }
                listener.onDeviceCountTime()
            }

            override fun onFinish(isForcibly: Boolean) {
                // Finish callbacks after the stair session has ended are ignored.
                if (isStairRecordedCourse() && stairSessionEnded) {
                    return
                }
                // The held stair level is dropped before the isFinishing check, so it is gone even
                // when the rest is skipped.
                pendingStairControl = null
                logLessonControl("设备状态onFinish forcibly=$isForcibly ${treadmillRuntimeSnapshot()}")
                if (context.isFinishing) return
                treadmillDeviceRunning = false
                loadingDialog.dismiss()
                // A non-forced finish on the first run, or the first finish after a disconnect
                // (isFirstFinish), pushes the section again instead of stopping. Any other finish
                // reports onDeviceStop.
                if ((isFirstRunning || isFirstFinish) && !isForcibly) {
                    isFirstFinish = false
                    if (!suppressLessonPlanControlForHeartRatePid) {
                        logLessonControl("onFinish补推pushControl linkId:${currentCoursePlanBean?.id} maxNum:${currentCoursePlanBean?.maxNum}")
                        pushControl(currentCoursePlanBean)
                    }
                } else {
                    listener.onDeviceStop()
                }
            }
        })

        // 蓝牙连接状态监听
        deviceFunction.registerConnectListener { _, isConnect ->
            val isNotConnect = connectBean.address.isEmpty()
            // On connect, the new bean comes from BluetoothManager. isNotConnect was read from the
            // bean before this event and is passed to onDeviceConnect.
            if (isConnect) {
                dismissDisconnectDialog()
                deviceListDialog.dismiss()
                connectBean = BluetoothManager.getConnectBean(EQUIPMENT_ID)
                loadingDialog.dismiss()
            } else {
                // HEART_TEST sets the reported speed and cadence to zero and reports status 3,
                // without reconnecting or showing a dialog.
                if (trainTypeEnum == TrainTypeEnum.HEART_TEST) {
                    sportsBean.spm = 0
                    sportsBean.speed = 0f
                    listener.onDeviceNotify(sportsBean)
                    isFirstFinish = true
                    listener.onDeviceConnectStatus(3)
                } else if (reconnect) {
                    sportsBean.spm = 0
                    sportsBean.speed = 0f
                    listener.onDeviceNotify(sportsBean)
                    isFirstFinish = true
                    if (connectBean.autoConnect) {
                        deviceFunction.connect(true, { status, isReconnect -> reconnectListener(status, isReconnect) })
                    } else {
                        showDisconnectDialog()
                    }
                } else {
                    // A disconnect with no earlier connected state resets isFirstRunning, so the
                    // next run pushes the section again.
                    isFirstRunning = true
                    showDisconnectDialog()
                }
                connectBean.isConnect = false
                // Every disconnect clears the start gate, the section keys and both pending
                // controls, so the next connection starts section handling from scratch.
                resetRecordedPidTrainingDeviceStartGate()
                resetTreadmillLessonPlanSectionGate()
                treadmillDeviceRunning = false
            }
            listener.onDeviceConnect(connectBean, isNotConnect)
            // Saved for the next event, whose branch choice above depends on it.
            reconnect = isConnect
        }
        // 设备状态和页面生命周期的绑定
        lifecycleOwner.lifecycle.addObserver(deviceFunction)
        // 连接信息变化
        LiveDataBus.with("CONNECT_BEAN_KEY")
            .observeForever(context.javaClass.name, Observer<DeviceConnectBean> {
                // app 处于后台时重新初始化设备
                if (CommonApp.activityManger.isAppRunningBackground()) {
                    // Runs only when the app is in the background. The observer is registered
                    // forever under the activity class name, and onDestroy removes it with the
                    // same key.
                    deviceFunction.initDevice()
                }
            })
        // Gives the device function to the shared RateWarningManager, whose monitor onRunning
        // starts and onPause stops.
        RateWarningManager.getInstance().setBaseFunction(deviceFunction)
    }

    /**
     * 设置是否是坡度状态
     */
    fun isSlope(isSlope: Boolean) {
        this.isSlope = isSlope
    }

    /**
     * 关闭设备数据上报
     */
    fun closeDataReporting() {
        // Switches off data notifications on the current device function; nothing in this class
        // switches them back on.
        deviceFunction.setNotifyData(false)
    }

    fun cancelPendingStairControl() {
        pendingStairControl = null
    }

    /**
     * 视频暂停时联动暂停设备
     */
    fun deviceControlPause() {
        // The held stair level is dropped even when play/pause is not linked.
        pendingStairControl = null
        if (shouldLinkVideoAndDevicePlayPause()) {
            dispatchTreadmillPauseIfRunning()
        }
    }

    fun deviceControlStart() {
        // Starting also needs automaticDeviceStartAllowed and a false app-side running flag; see
        // dispatchTreadmillStartIfNotRunning.
        if (shouldLinkVideoAndDevicePlayPause()) {
            dispatchTreadmillStartIfNotRunning()
        }
    }

    /**
     * 视频播放/暂停是否联动设备启停
     */
    private fun shouldDispatchPlayPause(): Boolean {
        // Decides whether video play/pause drives the device. For example, a LIVE_RECORD course
        // whose current section has minNum 0.0 returns false, so only AI_HEART mode links them;
        // with no section yet it also returns false.
        if (isStairRecordedCourse()) return true
        if (trainTypeEnum == TrainTypeEnum.VIDEO ||
            trainTypeEnum == TrainTypeEnum.ROUTE ||
            trainTypeEnum == TrainTypeEnum.HEART ||
            trainTypeEnum == TrainTypeEnum.HEART_TEST
        ) {
            return true
        }
        val planBean = currentCoursePlanBean ?: return false
        return planBean.minNum > 0.0
    }

    private fun shouldLinkVideoAndDevicePlayPause(): Boolean {
        return recordedSmartControlUserMode == com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.AI_HEART ||
            shouldDispatchPlayPause()
    }

    /**
     * Exposes the current device function, which is the DeviceOtherFunction placeholder before
     * onCreate.
     */
    val deviceDisposeFunction get() = deviceFunction

    /**
     * Set just before pushControl sends a pause for a zero-speed or stair section, so the next
     * onPause is treated as a lesson pause rather than a video-linked one; onRunning clears it.
     */
    private var lessonPlanPauseTreadmill = false

    /**
     * 蓝牙未运行时暂存的教案速度/坡度，由 [onRunning] 回调中下发。
     */
    private var pendingLessonTreadmillControl: PendingLessonTreadmillControl? = null

    private fun isStairRecordedCourse(): Boolean {
        // True only for equipment id "8" together with LIVE_RECORD training.
        return EQUIPMENT_ID == "8" && trainTypeEnum == TrainTypeEnum.LIVE_RECORD
    }

    private fun flushPendingStairControl() {
        // The held level is taken and cleared first, so if any guard below fails it is discarded,
        // not retried.
        val pending = pendingStairControl ?: return
        pendingStairControl = null
        if (stairSessionEnded || !connectBean.isConnect || !treadmillDeviceRunning) return
        // Also skipped when the course has moved to another section id since the level was held.
        if (lessonPlanDispatchAllowed?.invoke() == false ||
            RateWarningManager.getInstance().isInHeartRateProtection() ||
            currentCoursePlanBean?.id != pending.id
        ) {
            return
        }
        deviceFunction.onControl(0, pending.adviseNum)
    }

    private fun logLessonControl(message: String) {
        message.log("录播智控")
    }

    private fun treadmillRuntimeSnapshot(): String {
        // runCatching keeps the snapshot working when isRunning throws; the value then shows as
        // null.
        val btRunning = runCatching { deviceFunction.isRunning() }.getOrNull()
        return "treadmillRunning=$treadmillDeviceRunning btIsRunning=$btRunning " +
            "trainingStarted=$trainingDeviceHasStarted sportsSpeed=${sportsBean.speed} " +
            "pending=$pendingLessonTreadmillControl lessonPauseFlag=$lessonPlanPauseTreadmill " +
            "isFirstRunning=$isFirstRunning isFirstFinish=$isFirstFinish " +
            "smartMode=$recordedSmartControlUserMode suppressPid=$suppressLessonPlanControlForHeartRatePid"
    }

    private var lastTreadmillLessonPlanLinkKey: String? = null
    private var lastPidNonZeroLessonStartLinkKey: String? = null

    /**
     * Identifies a section by id and time span. For example, id 12, beginTime 30 and endTime 60
     * give "12_30_60", so the same section pushed again matches, while the same id with other
     * times does not.
     */
    private fun treadmillLessonPlanLinkKey(bean: CoursePlanBean.CourseCataloguePOS.CourseLink): String =
        "${bean.id}_${bean.beginTime}_${bean.endTime}"

    /**
     * Lets the next non-zero section send start again and marks the device as not started.
     */
    fun resetRecordedPidTrainingDeviceStartGate() {
        trainingDeviceHasStarted = false
        lastPidNonZeroLessonStartLinkKey = null
    }

    /**
     * Forgets the last handled section and drops both pending controls; every disconnect calls it.
     */
    fun resetTreadmillLessonPlanSectionGate() {
        lastTreadmillLessonPlanLinkKey = null
        pendingLessonTreadmillControl = null
        pendingStairControl = null
    }

    private fun flushPendingLessonTreadmillControl(reason: String) {
        // Consumed first, so a blocked flush drops the stored speed instead of keeping it for a
        // later run.
        val pending = pendingLessonTreadmillControl ?: return
        pendingLessonTreadmillControl = null
        if (lessonPlanDispatchAllowed?.invoke() == false) return
        if (suppressLessonPlanControlForHeartRatePid) return
        if (RateWarningManager.getInstance().isInHeartRateProtection()) return
        logLessonControl(
            "flush待发速度 reason=$reason pending=$pending ${treadmillRuntimeSnapshot()}"
        )
        // Sends speed and slope with 0 as the middle argument, the same form the treadmill branch
        // of pushControl uses.
        deviceFunction.onControl(pending.speed, 0, pending.slope)
        ("下发控制:${DeviceConstants.getDeviceName(EQUIPMENT_ID)} 课程智控待发速度已下发 " +
            "reason:$reason speed:${pending.speed} slope:${pending.slope} linkKey:${pending.linkKey}").logI("下发指令")
    }

    /**
     * Speed and slope held back until the device runs, tagged with the key of the section they
     * came from.
     */
    private data class PendingLessonTreadmillControl(
        val linkKey: String,
        val speed: Int,
        val slope: Int
    )

    /** App 侧记录的跑步机运行状态 */
    fun isTreadmillDeviceCurrentlyRunning(): Boolean {
        return treadmillDeviceRunning
    }

    /** 蓝牙跑步机实际运行中（isRunning） */
    private fun isBluetoothTreadmillRunning(): Boolean {
        // Any exception from isRunning counts as not running.
        return runCatching { deviceFunction.isRunning() }.getOrDefault(false)
    }

    /**
     * 教案非零速段：以蓝牙 isRunning 为准判断能否立即 onControl，未运行时暂存 pending。
     */
    private fun shouldDeferLessonTreadmillSpeedUntilRunning(): Boolean {
        // Never defers while PID suppression is set. Otherwise it defers whenever the Bluetooth
        // side does not report running, whatever the app-side flag says.
        if (suppressLessonPlanControlForHeartRatePid) return false
        return !isBluetoothTreadmillRunning()
    }

    /** 录播课程 PID 智控：设备是否已开始训练（有运动数据或运行状态） */
    fun isRecordedTrainingDeviceRunning(): Boolean {
        return trainingDeviceHasStarted
    }

    private fun isRecordedCourseLessonFirstSection(bean: CoursePlanBean.CourseCataloguePOS.CourseLink): Boolean {
        // A first section is one with position below 1 in LESSON mode; the treadmill branch
        // ignores such sections.
        return recordedSmartControlUserMode == com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.LESSON &&
            bean.position < 1
    }

    private fun dispatchTreadmillStartIfNotRunning() {
        // After onDestroy this gate returns false and no start is sent; pause has no such gate.
        if (automaticDeviceStartAllowed?.invoke() == false) return
        // Uses the app-side flag, not Bluetooth isRunning. As the log texts here state,
        // onDeviceControl(false) starts and onDeviceControl(true) pauses.
        if (!isTreadmillDeviceCurrentlyRunning()) {
            logLessonControl("下发start(onDeviceControl false) ${treadmillRuntimeSnapshot()}")
            deviceFunction.onDeviceControl(false)
        } else {
            logLessonControl("跳过start(认为已在运行) ${treadmillRuntimeSnapshot()}")
        }
    }

    private fun dispatchTreadmillPauseIfRunning() {
        if (isTreadmillDeviceCurrentlyRunning()) {
            logLessonControl("下发pause(onDeviceControl true) ${treadmillRuntimeSnapshot()}")
            deviceFunction.onDeviceControl(true)
        } else {
            logLessonControl("跳过pause(认为未运行) ${treadmillRuntimeSnapshot()}")
        }
    }

    /**
     * PID 智控：教案非零速课程小节建立后，若设备尚未运行，补发一次开始命令（按小节去重）。
     */
    fun ensureRecordedPidTrainingDeviceStartForNonZeroLesson(
        bean: CoursePlanBean.CourseCataloguePOS.CourseLink
    ) {
        // Runs at most once per section key. The key is recorded before dispatch, so a start
        // blocked by automaticDeviceStartAllowed is not retried for that section until
        // resetRecordedPidTrainingDeviceStartGate runs.
        if (!connectBean.isConnect || isTreadmillDeviceCurrentlyRunning()) return
        val linkKey = treadmillLessonPlanLinkKey(bean)
        if (linkKey == lastPidNonZeroLessonStartLinkKey) return
        lastPidNonZeroLessonStartLinkKey = linkKey
        dispatchTreadmillStartIfNotRunning()
        "录播PID 非零教案小节 设备未启动 补发start linkId:${bean.id}".logI("下发指令")
    }

    //-------------------------教案控制-----------------------------

    /**
     * 推送教案控制
     * @param bean 当前教案小节
     * @param isControlSlope 是否使用教案坡度，否则沿用设备当前坡度
     */
    fun pushControl(
        bean: CoursePlanBean.CourseCataloguePOS.CourseLink?,
        isControlSlope: Boolean = false,
        originalAdviseNum: Int? = null,
    ) {
        // Guards run in order: dispatch gate, PID suppression, heart-rate protection, then missing
        // device details or section. A section becomes currentCoursePlanBean only after all of
        // them pass, so a blocked push leaves the previous section in place.
        if (lessonPlanDispatchAllowed?.invoke() == false) {
            "教案控制拦截 当前设备、课程或自动调节资格不满足".logI("下发指令")
            return
        }
        if (suppressLessonPlanControlForHeartRatePid) {
            "教案控制拦截 当前控制源不允许教案下发 bean:$bean".logI("下发指令")
            return
        }
        if (RateWarningManager.getInstance().isInHeartRateProtection()) {
            "心率保护期拦截课程控制:${DeviceConstants.getDeviceName(EQUIPMENT_ID)} bean:$bean".logI("下发指令")
            return
        }
        val d = currentDeviceBean
        "收到控制:${DeviceConstants.getDeviceName(EQUIPMENT_ID)} deviceBean:$d bean:$bean".logI("下发指令")
        d ?: run {
            "教案控制拦截 设备详情或教案未就绪".logI("下发指令")
            return
        }
        bean ?: run {
            "教案控制拦截 设备详情或教案未就绪".logI("下发指令")
            return
        }
        currentCoursePlanBean = bean
        // For ids outside the listed branches, the push only records the section as current.
        when (EQUIPMENT_ID) {
            "1", "5", "6", "11" -> {
                // 阻力类设备：调节阻力与坡度
                val resistanceNum = if (bean.adviseNum >= d.minResistance) {
                    // Clamps the advised resistance into the device range; a maxResistance of 0
                    // means no upper limit. For example, with min 1 and max 16, 20 becomes 16 and
                    // 0 becomes 1.
                    if (bean.adviseNum > d.maxResistance && d.maxResistance != 0) d.maxResistance else bean.adviseNum
                } else
                    d.minResistance
                "下发控制:${DeviceConstants.getDeviceName(EQUIPMENT_ID)} isControlSlope:$isControlSlope bean.slopeNum${bean.slopeNum} sportsBean.gradient:${sportsBean.gradient} resistance:$resistanceNum  slope:${if (isControlSlope) bean.slopeNum else sportsBean.gradient}".logI("下发指令")
                // Slope is the section's slopeNum only when isControlSlope is true; otherwise the
                // gradient last reported by the device is sent back unchanged.
                deviceFunction.onControl(
                    0,
                    resistanceNum,
                    if (isControlSlope) bean.slopeNum else sportsBean.gradient
                )
            }
            "2" -> {
                //2:跑步机
                val planSpeedTenth = if (recordedSmartControlUserMode ==
                    com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.AI_HEART
                ) {
                    // AI_HEART takes minNum and other modes take maxNum; toInt drops any fraction,
                    // so 65.7 becomes 65.
                    bean.minNum
                } else {
                    bean.maxNum
                }.toInt()
                // Used below to detect a repeated section and stored as the last handled section.
                val linkKey = treadmillLessonPlanLinkKey(bean)
                logLessonControl(
                    "跑步机pushControl入口 linkId:${bean.id} position:${bean.position} maxNum:${bean.maxNum} " +
                        "speedTenth:$planSpeedTenth linkKey:$linkKey ${treadmillRuntimeSnapshot()}"
                )
                if (recordedSmartControlUserMode ==
                    com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.AI_HEART &&
                    suppressLessonPlanControlForHeartRatePid
                ) {
                    "教案控制拦截 心率智控由PID处理不走pushControl linkId:${bean.id} speed:$planSpeedTenth".logI("下发指令")
                    return
                }
                // In LESSON mode the first section (position below 1) is ignored completely.
                if (isRecordedCourseLessonFirstSection(bean)) {
                    "教案控制拦截 课程智控第一节不处理 linkId:${bean.id} position:${bean.position}".logI("下发指令")
                    return
                }
                // Zero speed means pause, but only once per section and only when the app-side
                // flag says the device is running.
                if (planSpeedTenth == 0) {
                    if (recordedSmartControlUserMode ==
                        com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.AI_HEART &&
                        bean.position < 1
                    ) {
                        "教案控制拦截 心率智控首节零速保持设备状态 linkId:${bean.id}".logI("下发指令")
                        return
                    }
                    if (linkKey == lastTreadmillLessonPlanLinkKey) {
                        "教案控制拦截 同节零速已处理 linkId:${bean.id}".logI("下发指令")
                        return
                    }
                    // The key is recorded before the remaining checks, so a zero-speed section
                    // skipped below still counts as handled and is not retried.
                    val hadAnyPlanLink = lastTreadmillLessonPlanLinkKey != null
                    lastTreadmillLessonPlanLinkKey = linkKey
                    val isLessonPlanUser =
                        recordedSmartControlUserMode == null
                    // With no smart-control mode, the first section seen (no earlier key) never
                    // pauses; a later zero-speed section does.
                    if (isLessonPlanUser) {
                        // 未设置智控模式时，仅在跨节进入零速时暂停
                        if (!hadAnyPlanLink) {
                            "教案控制拦截 未跨节进入零速不暂停 linkId:${bean.id}".logI("下发指令")
                            return
                        }
                    }
                    if (!isTreadmillDeviceCurrentlyRunning()) {
                        "教案控制拦截 设备未运行不下发零速暂停 linkId:${bean.id}".logI("下发指令")
                        return
                    }
                    // The flag is set before the pause, so onPause routes to
                    // onDeviceLessonPlanPause without stopping the video. Any held speed is
                    // dropped.
                    lessonPlanPauseTreadmill = true
                    pendingLessonTreadmillControl = null
                    dispatchTreadmillPauseIfRunning()
                    "下发控制:${DeviceConstants.getDeviceName(EQUIPMENT_ID)} 教案零速设备暂停 linkId:${bean.id}".logI("下发指令")
                } else {
                    lastTreadmillLessonPlanLinkKey = linkKey
                    var speed = planSpeedTenth
                    var slope = bean.adviseNum
                    // A speed below the device minimum rejects the section. Otherwise speed is
                    // capped at formatMaxSpeed() and slope is kept between minSlope and
                    // formatMaxSlope(). For example, with minSpeed 10, a speed cap of 120 and a
                    // slope cap of 15, a plan of 150 with slope 20 sends 120 and 15.
                    if (planSpeedTenth >= d.minSpeed) {
                        val maxSpeedLimit = d.formatMaxSpeed()
                        val maxSlopeDevice = d.formatMaxSlope()

                        speed = if (planSpeedTenth > maxSpeedLimit) maxSpeedLimit else planSpeedTenth
                        slope = if (slope > maxSlopeDevice) maxSlopeDevice else slope
                        slope = if (slope < d.minSlope) d.minSlope else slope
                    } else {
                        "教案控制拦截 速度低于设备下限 speed:$planSpeedTenth minSpeed:${d.minSpeed} linkId:${bean.id}".logI("下发指令")
                        return
                    }

                    val btRunning = isBluetoothTreadmillRunning()
                    val shouldDefer = shouldDeferLessonTreadmillSpeedUntilRunning()
                    logLessonControl(
                        "非零小节决策 deferUntilRunning=$shouldDefer btRunning=$btRunning " +
                            "appRunning=$treadmillDeviceRunning speedTenth=$speed slope=$slope linkId:${bean.id}"
                    )
                    // When Bluetooth does not report running, the values are stored and a start is
                    // sent; onRunning then flushes them.
                    if (shouldDefer) {
                        pendingLessonTreadmillControl =
                            PendingLessonTreadmillControl(linkKey, speed, slope)
                        dispatchTreadmillStartIfNotRunning()
                        ("下发控制:${DeviceConstants.getDeviceName(EQUIPMENT_ID)} 教案待发速度 先start bt未运行 " +
                            "speed:$speed linkId:${bean.id}").logI("下发指令")
                        return
                    }
                    if (btRunning == false && treadmillDeviceRunning) {
                        logLessonControl(
                            "警告:App认为running但蓝牙isRunning=false 仍立即onControl speed=$speed linkId:${bean.id}"
                        )
                    }
                    // The command goes out now, so any older held speed is dropped.
                    pendingLessonTreadmillControl = null
                    // 课程智控模式下不在此补发start
                    if (recordedSmartControlUserMode != com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.LESSON) {
                        // Skipped in LESSON mode. Other modes ask for a start when the app-side
                        // flag says the device is stopped.
                        dispatchTreadmillStartIfNotRunning()
                    }
                    logLessonControl("立即onControl speed=$speed slope=$slope linkId:${bean.id}")
                    deviceFunction.onControl(speed, 0, slope)
                    "下发控制:${DeviceConstants.getDeviceName(EQUIPMENT_ID)} 调节速度:$speed  调节坡度:$slope lessonMode:$recordedSmartControlUserMode".logI("下发指令")
                }
            }
            "8" -> {
                // Only the stair recorded course handles id "8", and only until stopDevice ends
                // it.
                if (!isStairRecordedCourse() || stairSessionEnded) return
                val recordedOriginalLevel = originalAdviseNum ?: bean.adviseNum
                currentStairOriginalLevel = recordedOriginalLevel
                // A new push replaces any level held from the previous section.
                pendingStairControl = null
                val linkKey = treadmillLessonPlanLinkKey(bean)
                // decide receives currentStairOriginalLevel and adviseNum, the running flag, the
                // previous and current section keys, and the gear range from the device details,
                // and returns one action with a level.
                val decision = StairRecordedLessonControl.decide(
                    currentStairOriginalLevel ?: bean.adviseNum,
                    bean.adviseNum,
                    treadmillDeviceRunning,
                    lastTreadmillLessonPlanLinkKey,
                    linkKey,
                    d.minGear,
                    d.maxGear
                )
                // Updated after the decision, so decide sees the previous section's key.
                lastTreadmillLessonPlanLinkKey = linkKey
                when (decision.action) {
                    StairRecordedLessonControl.Action.SET_LEVEL -> {
                        deviceFunction.onControl(
                            0,
                            decision.level
                        )
                    }
                    StairRecordedLessonControl.Action.START -> {
                        // The decided level waits in a copy of the section until onRunning flushes
                        // it, provided that section id is still current.
                        pendingStairControl = bean.copy(adviseNum = decision.level)
                        dispatchTreadmillStartIfNotRunning()
                    }
                    StairRecordedLessonControl.Action.PAUSE -> {
                        // Marked as a lesson pause, so onPause calls onDeviceLessonPlanPause.
                        lessonPlanPauseTreadmill = true
                        dispatchTreadmillPauseIfRunning()
                    }
                    StairRecordedLessonControl.Action.NONE -> {}
                }
            }
        }
    }

    //-------------------------选择设备-----------------------------

    /**
     * 选择设备连接
     */
    fun goDeviceConnect(list: List<DeviceListBean.Records>, isHasRecordId: Boolean) {
        // Without a record id, DealNotSettlement first checks for unsettled training; both of its
        // callbacks continue to the same connect step.
        if (!isHasRecordId) {
            notSettlement.coursingGetNoSettlement({ toNewConnectDevice(list) },
                { toNewConnectDevice(list) })
        } else {
            toNewConnectDevice(list)
        }
    }

    //连接操作
    private fun toNewConnectDevice(list: List<DeviceListBean.Records>) {
        // Only when the permission check passes, location service is on and Bluetooth is closed
        // does it open Bluetooth and stop here; in every other case it carries on.
        if (PermissionUtils.requestLackPermission(
                context,
                PermissionUtils.getPermissionsDevice()
            ) && context.isLocServiceEnable() && BluetoothManager.isBluetoothClosed()
        ) {
            context.openBluetooth()
            return
        }
        // Nothing to do while a device is connected.
        if (connectBean.isConnect) {
            return
        }
        // On a first-time connect (no stored address) whose first entry matches the product id, a
        // single device connects directly and several open a picker. The coach tag shows only for
        // a RecordedHeartRatePlayback in heart-rate-control playback.
        if (list.isNotEmpty() && connectBean.address.isEmpty() && list[0].productId == EQUIPMENT_ID) {
            if (list.size == 1) {
                connectDispose(list[0])
            } else {
                val playerActivity = context as? RecordedHeartRatePlayback
                val showHeartRateCoachTag = playerActivity?.isHeartRateControlRecordedPlayback() == true
                // 多个设备 -> 选择对应的设备连接
                deviceListDialog.setShowHeartRateCoachDeviceTag(showHeartRateCoachTag).setData(list).show()
            }
            return
        } else if (connectBean.address.isNotEmpty()) {
            connectDispose()
            return
        }
        // 跳转到选择蓝牙页面
        RouterConstant.RouterDeviceSearchSelectActivity().go(
            context,
            EQUIPMENT_ID,
            true
        ) { resultCode, _ ->
            if (resultCode == 510) {
                // Result code 510 from the search page turns resumePlay off for one second.
                resumePlay = false
                lifecycleOwner.lifecycleScope.launch {
                    delay(1000L)
                    resumePlay = true
                }
            }
        }
    }

    /**
     * Manual connect. It passes false as the first connect argument, where the automatic and
     * silent reconnect paths pass true, and its results come back through reconnectListener.
     */
    fun connectDispose(deviceBean: DeviceListBean.Records? = null) {
        ("[BIZ_CONNECT_REQUEST] " +
                "tip=蓝牙未打开去开启 " +
                "type=${deviceBean?.productType} " +
                "name=${deviceBean?.bluetoothName}").logI("MRKBLE")
        deviceFunction.connect(false, { status, isReconnect -> reconnectListener(status, isReconnect) }, deviceBean)
    }

    // 结束训练时向设备发送停止指令
    fun stopDevice() {
        // The stair session ends only once: later calls do nothing, and the held level is dropped.
        if (isStairRecordedCourse()) {
            if (stairSessionEnded) return
            stairSessionEnded = true
            pendingStairControl = null
        }
        // Only equipment id "2" and the stair course get writeClear here.
        if (EQUIPMENT_ID == "2" || isStairRecordedCourse()) {
            deviceFunction.writeClear()
        }
    }

    fun deviceCancel(isClean: Boolean, childBean: CoursePlanBean.CourseCataloguePOS.CourseLink?) {
        // Runs once, and only after the device has reported a time above zero. It pauses data
        // refresh and clears the device unless it is an IoT type. After one second, ids 1, 5, 6
        // and 8 restart writing and push childBean, then refresh resumes. currentDeviceBean must
        // be set first, or the !! throws.
        if ((sportsBean.deviceTime > 0L) && isFirstRecords) {
            "设备数据清零 $isClean".logD("SocketManager")
            isFirstRecords = false
            isRefresh = false
            if (!BluetoothManagerUtils.isIotDevice(currentDeviceBean!!.productType)) {
                deviceFunction.writeClear(isClean)
            }
            if ("10" == EQUIPMENT_ID) {
                deviceFunction.setDeviceModel(0, 0)
            }
            lifecycleOwner.lifecycleScope.launch {
                delay(1000L)
                if (EQUIPMENT_ID == "1" || EQUIPMENT_ID == "5" ||
                    EQUIPMENT_ID == "6" || EQUIPMENT_ID == "8"
                ) {
                    deviceFunction.startWrite(false)
                    pushControl(childBean)
                }
                isRefresh = true
                // Cancels only this launched coroutine, not the lifecycle scope.
                cancel()
            }
        }
    }

    // 页面销毁时候
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Both gates become a constant false, so pushes and automatic starts that arrive after
        // destruction are refused.
        pendingStairControl = null
        lessonPlanDispatchAllowed = { false }
        automaticDeviceStartAllowed = { false }
        // 断开连接提示框
        dismissDisconnectDialog()
        // 页面销毁后断开UI监听
        LiveDataBus.removeObserver("CONNECT_BEAN_KEY", context.javaClass.name)
        lifecycleOwner.lifecycleScope.cancel()
    }

}
