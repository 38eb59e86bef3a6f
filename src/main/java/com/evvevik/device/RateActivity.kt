/*
 * Runs a heart-rate guided training session on a Bluetooth exercise device. It checks that the
 * device and the "100" type are connected, fetches a socket URL, then drives the device speed and
 * records heart-rate samples. Device packets arrive in onDeviceData, which refreshes the bottom
 * stats and starts a timed report job after the first packet. Ticks started by startSport feed
 * heartRateFunction, which adds samples toward time*60 and advances the progress bar. Device
 * status callbacks toggle the loading and pause dialogs and, when canFinish holds, end the session
 * through finishTrainRecords. runningFunction starts as a DeviceOtherFunction and is only replaced
 * in createFunction.
 */
package com.evvevik.device

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cn.qqtheme.framework.util.ScreenUtils
import com.cc.control.BaseDeviceFunction
import com.cc.control.BluetoothManager
import com.cc.control.DeviceOtherFunction
import com.cc.control.DeviceStatusListener
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.getDeviceFunction
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.bean.WebBean
import com.evvevik.common.config.HeartRateProtectionScene
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.DeviceListDialog
import com.evvevik.common.interfaces.RateWarningListener
import com.evvevik.common.utils.BluetoothConnectJumpTo
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.SimpleSpeakManager
import com.evvevik.common.utils.SimpleWebSocketManager
import com.evvevik.common.utils.StatusBarUtil
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.visible
import com.evvevik.common.view.DeviceControlTipView
import com.evvevik.common.view.DeviceRateView
import com.evvevik.common.view.HeartRateProtectionFragment
import com.evvevik.device.bean.DeviceTrainEndBean
import com.evvevik.device.bean.RunningRecord
import com.evvevik.device.databinding.DActivityRateBinding
import com.evvevik.device.dialog.RateConnectDeviceDialog
import com.evvevik.device.dialog.RatePauseDialog
import com.evvevik.device.dialog.RateTipDialogDialog
import com.evvevik.device.healthviews.ChartUtil
import com.evvevik.device.healthviews.SelectDeviceActivity
import com.evvevik.device.viewmodel.RateViewModel
import com.v.base.VBActivity
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.goActivity
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbToBean
import com.v.log.util.logD
import com.v.log.util.logE
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

/**
 * Receives the pause-button click through View.OnClickListener; the binding's v field is set to
 * this activity in initData.
 */
class RateActivity : VBActivity<DActivityRateBinding, RateViewModel>(), View.OnClickListener {

    val TAG = "RateActivity"

    /**
     * Set from the device detail's isClean == 1 and passed to writeClear once, right after the
     * first device packet.
     */
    private var canClear = false
    /**
     * Tick job that drives heartRateFunction; started three seconds after startSport and cancelled
     * in finishTrainRecords.
     */
    private var jobHeart: Job? = null
    /**
     * Stays null until the second device packet, so nextReportTrainRecords is started only once;
     * cancelled when the session ends.
     */
    private var jobReport: Job? = null

    lateinit var tipDialog: RateTipDialogDialog
    /**
     * Builds the tip dialog on first use; its listener requests the socket URL whichever view was
     * clicked. hasTipDialog checks for it without creating it.
     */
    internal fun getTipDialog(): RateTipDialogDialog {
        if (!::tipDialog.isInitialized) {
            tipDialog = RateTipDialogDialog(mContext)
                .setClickListener { dialog, v ->
                    getRateSocketUrl()
                }
        }
        return tipDialog
    }

    internal fun hasTipDialog() = ::tipDialog.isInitialized

    private lateinit var deviceControlTipView: DeviceControlTipView

    /**
     * Used to build the time offset sent with each running location.
     */
    private var locationCount = 0L
    /**
     * startSport does nothing while this is false.
     */
    internal var initSocket = false
    /**
     * Non-null once startSport has scheduled its start, which blocks a second schedule.
     */
    private var timerTask: TimerTask? = null
    private var sportTimer: Timer? = null
    /**
     * Returns at once if this type is already connected or an attempt is in progress. Type "1"
     * caches its device list; other types fetch the list on every tap.
     */
    internal fun clickConnectDevice(deviceType: String, oneDeviceType: String) {
        val connectBean = BluetoothManager.getConnectBean(oneDeviceType)
        if (connectBean.isConnect) {
            // 设备已连接
            toast("设备已连接")
            return
        }
        // Status 1 is the one reconnectListener shows as connecting, so taps during an attempt are
        // ignored.
        if (deviceStatus == 1) {
            return
        }
        if (deviceType == "1") {
            if (mViewModel.deviceList.value == null) {
                CommonApp.mCommonViewModel.getDeviceList(deviceType, oneDeviceType) {
                    // A single record connects directly; any other count, including zero, goes to
                    // the picker dialog.
                    if (it.records.size == 1) {
                        connectDispose(it.records[0])
                    } else {
                        deviceListDialog
                            .setData(it.records)
                            .show()
                    }
                    // Caching the records lets later taps use the else branch below without a new
                    // request.
                    mViewModel.deviceList.value = it.records
                }
            } else {
                val deviceList = mViewModel.deviceList.value!!
                if (deviceList.size == 1) {
                    connectDispose(deviceList[0])
                } else {
                    deviceListDialog
                        .setData(deviceList)
                        .show()
                }
            }
        } else {
            CommonApp.mCommonViewModel.getDeviceList(deviceType, oneDeviceType) {
                if (it.records.isNotEmpty()) {
                    // Only the first record is used; with no records the user is sent to pick a
                    // device of oneDeviceType.
                    BluetoothConnectJumpTo.goConnect(
                        it.records[0].mac,
                        it.records[0].productId,
                        it.records[0].bluetoothName,
                        false,
                        it.records[0].communicationType
                    )
                } else {
                    goActivity(SelectDeviceActivity::class.java, bundleOf("DEVICE_TYPE" to oneDeviceType))
                }
            }
        }
    }

    /**
     * Starts a connection through the current runningFunction, with progress reported to
     * reconnectListener; the reconnect path in createFunction passes no records.
     */
    internal fun connectDispose(records: DeviceListBean.Records? = null) {
        runningFunction.connect(false, { status, isReconnect ->
            reconnectListener(status, isReconnect)
        }, records)
    }

    /**
     * Time of the latest device packet, sent with each report next to the send time.
     */
    private var deviceReceiveTime: Long = 0L

    /**
     * Built with deviceType on first access, so it must not be touched before initData has read
     * deviceType from the extras.
     */
    private val deviceConnectDialog by lazy {
        RateConnectDeviceDialog(mContext, deviceType)
            .setClickListener(DeviceConnectDialogCallback(this))
            .setDismissListener(DeviceConnectTipCallback(this))
    }

    private val failDialog by lazy {
        DeviceConnectErrorDialog(mContext)
    }

    private val deviceListDialog by lazy {
        DeviceListDialog(this)
            .setClickListener(DeviceListItemCallback(this))
    }

    /**
     * Shown when the device slows down or the user pauses; onPause dismisses it.
     */
    private val loadingDownDialog by lazy {
        VBLoadingDialog(this)
            .apply { setMsg("跑步机减速中") }
    }

    /**
     * Shown during the device's start countdown; onRunning dismisses it.
     */
    private val loadingUpDialog by lazy {
        VBLoadingDialog(this)
            .apply { setMsg("跑步机启动中") }
    }

    private val pauseDialog by lazy {
        RatePauseDialog(mContext)
            .setClickListener(PauseDialogListener(this))
    }

    private val chartUtil: ChartUtil by lazy {
        ChartUtil(
            mDataBinding.viewRate,
            mDataBinding.llXAxis,
            mDataBinding.chartRate
        )
    }

    /**
     * Last known connected state of the device; a disconnect that follows a connected state
     * triggers connectDispose.
     */
    private var deviceReconnect = false
    /**
     * True until the first device packet; until then onPause and onFinish are ignored and the
     * connect dialog keeps its default title.
     */
    private var isFirstRecord = true
    /**
     * Cleared on disconnect so that the next onFinish resumes writing instead of ending the
     * session; each status callback sets it back.
     */
    private var canFinish = true
    lateinit var speakManager: SimpleSpeakManager

    private val listener by lazy {
        RateSocketListener(this)
    }

    /**
     * equId is required, and the !! throws if it is missing. time is in minutes: 20 gives a
     * progress max of 1200 one-second samples.
     */
    override fun initData() {
        deviceControlTipView = DeviceControlTipView(this)
        deviceControlTipView.create(findViewById(android.R.id.content) as ViewGroup)
        mDataBinding.v = this
        intent.extras?.apply {
            deviceType = this.getString("equId")!!
            time = this.getInt("time")
            strength = this.getInt("strength")
            playId = this.getString("playId", "")
        }
        "RateActivity Start".logD(TAG)

        ScreenUtils.keepBright(this)
        StatusBarUtil.setFullScreen(window)
        speakManager = SimpleSpeakManager.getInstance()
        mDataBinding.pbStage.max = time * 60
        heartRateProtectionFragment.setClassName(javaClass.name)
        heartRateProtectionFragment.setProtectionScene(HeartRateProtectionScene.MERIT)
        // setView needs deviceType, and createFunction must run before initHeartRateProtection,
        // which hands runningFunction to RateWarningManager.
        setView()
        createFunction()
        initHeartRateProtection()
        val equipConnect = BluetoothManager.isConnect(deviceType)
        val heartConnect = BluetoothManager.isConnect("100")
        deviceReconnect = equipConnect
        // If either side is disconnected the connect dialog opens; otherwise a per-account
        // preference chooses between the tip dialog and an immediate URL request.
        if (!equipConnect || !heartConnect) {
            deviceConnectDialog.connectStatus(heartConnect, equipConnect)
            deviceConnectDialog.syncDeviceStatusAndShow()
        } else {
            // Defaults to true, so an account with no stored value sees the tip.
            val canShow = SPUtils.getBooleanValue("sp_rate_tip" + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId, true)
            if (canShow) {
                getTipDialog().show()
            } else {
                getRateSocketUrl()
            }
        }
        // The result feeds the rateConfigData observer, which sets up the chart bounds.
        mViewModel.getRateConfigData_2()
    }

    override fun createObserver() {
        mViewModel.rateSocketBean.observe(this) {
            // Each new socket bean registers the listener before init opens the socket at the
            // bean's URL.
            SimpleWebSocketManager.getInstance().setListener(listener)
            SimpleWebSocketManager.getInstance().init(this, it.url)
        }
        mViewModel.rateConfigData.observe(this) {
            // After a descending sort by maxProp, the first entry has the highest maxProp. The
            // chart top is its maxProp and the bottom is the last entry's minProp. With maxProps
            // 0.9 and 0.6, the top is 0.9 and the bottom is the 0.6 entry's minProp.
            if (it.size > 1) {
                it.sortByDescending { config -> config.maxProp }
            }
            chartUtil.initChart(it[0].maxProp, it[it.size - 1].minProp)
        }
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY")
            .observe(this) {
                // A connecting event shows progress for that type. A failed attempt not flagged
                // requestDevice shows a toast and reopens the dialog.
                if (it.connecting) {
                    deviceConnectDialog.connectingDevice(it.type)
                } else if (!it.isConnect && !it.requestDevice) {
                    toast("连接失败,请检查设备是否休眠或已被连接!")
                    deviceConnectDialog.syncDeviceStatusAndShow()
                }
            }
    }

    private val heartRateProtectionFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.heartRateProtectionFragment) as HeartRateProtectionFragment
    }

    /**
     * Throws through error() if the fragment's rate view is not ready, so reporting and heart
     * sampling must run only after it exists.
     */
    private fun heartRateView(): DeviceRateView {
        return heartRateProtectionFragment.getDeviceRateViewOrNull()
            ?: error("HeartRateProtectionFragment 内部 DeviceRateView 尚未初始化")
    }

    private fun initHeartRateProtection() {
        // Hooking up the rate view is deferred until the fragment has created it.
        heartRateProtectionFragment.doOnDeviceRateViewReady {
            RateWarningManager.getInstance().setRateView(it, true, this, deviceType)
        }
        RateWarningManager.getInstance().deviceIsElectromagnetic(isElectromagneticControl)
        RateWarningManager.getInstance().setBaseFunction(runningFunction)
        RateWarningManager.getInstance().addRateWarningListener(object : RateWarningListener {
            // Warnings are shown only while the device is connected.
            override fun onDialogShow(): Boolean = BluetoothManager.isConnect(deviceType)

            override fun isToastControl() {
                if (!BluetoothManager.isConnect(deviceType)) return
                val minSpeed = mViewModel.deviceDetailBean.value?.minSpeed
                // Falls back to 1 when the detail is missing or minSpeed is not positive: null or
                // 0 give 1f, while 3 gives 3f.
                val controlSpeed = if (minSpeed != null && minSpeed > 0) minSpeed.toFloat() else 1f
                RateWarningManager.getInstance().rateWarningDeviceControl(
                    deviceType,
                    isElectromagneticControl,
                    addRecordsBean,
                    runningFunction,
                    controlSpeed
                )
            }

            override fun onDialogAffirm() {
            }

            override fun onDialogCancel() {
            }
        })
    }

    /**
     * Called after the device detail arrives, since isElectromagneticControl may have changed
     * since initHeartRateProtection.
     */
    private fun refreshHeartRateProtectionDeviceState() {
        RateWarningManager.getInstance().deviceIsElectromagnetic(isElectromagneticControl)
        RateWarningManager.getInstance().setBaseFunction(runningFunction)
    }

    private fun createFunction() {
        LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY")
            .observe(this) {
                val isConnectHeart = BluetoothManager.isConnect("100")
                val isConnectRunning = BluetoothManager.isConnect(deviceType)
                // The dialog closes only when both sides are connected; if either is missing it is
                // resynced and shown.
                if (isConnectHeart && isConnectRunning) {
                    deviceConnectDialog.dismiss()
                }
                if (!isConnectRunning || !isConnectHeart) {
                    // After the first packet a drop is shown as an interruption rather than a
                    // first connect.
                    if (!isFirstRecord) {
                        deviceConnectDialog.setTitle("设备中断，请重新连接")
                    }
                    deviceConnectDialog.syncDeviceStatusAndShow()
                }
            }
        val deviceFunction = deviceType.getDeviceFunction()
        // Registered as a lifecycle observer so the device function follows the activity's
        // lifecycle.
        lifecycle.addObserver(deviceFunction)
        deviceFunction.registerConnectListener { deviceName, isConnect ->
            if (isConnect) {
                // On connect, the picker closes and the name is kept for getDeviceDetail.
                // startSport is a no-op until initSocket is set.
                deviceListDialog.dismiss()
                mDeviceName = deviceName
                startSport()
                getDeviceDetail()
            } else {
                // On disconnect, a finish caused by the drop only resumes writing. A retry happens
                // only if the device was connected before.
                canFinish = false
                if (deviceReconnect) {
                    connectDispose()
                }
            }
            // Updated after the check so the retry decision uses the previous state.
            deviceReconnect = isConnect
            "设备状态 : $deviceType 名称 : $deviceName  设备状态 : $isConnect".logD(TAG)
        }
        deviceFunction.registerStatusListener(object : DeviceStatusListener {
            override fun onRunning() {
                "onDeviceRunning".logD(TAG)
                if (loadingUpDialog.isShowing) {
                    loadingUpDialog.dismiss()
                }
                if (pauseDialog.isShowing) {
                    pauseDialog.dismiss()
                }
                runningFunction.startWrite(false)
                // Speed is sent in tenths: a recorded 6.5 becomes 65. A zero speed is not resent.
                if (0F != runningRecord.speed) runningFunction.onControl((runningRecord.speed * 10).toInt(), 0, 0)
                canFinish = true
            }

            override fun onPause() {
                // Status changes before the first packet are ignored.
                if (isFirstRecord) return
                if (loadingDownDialog.isShowing) {
                    loadingDownDialog.dismiss()
                }
                canFinish = true
                pauseDialog.show()
            }

            override fun onSlowDown() {
                if (!loadingDownDialog.isShowing) {
                    loadingDownDialog.show()
                }
                canFinish = true
            }

            override fun onCountTime() {
                if (!loadingUpDialog.isShowing) {
                    loadingUpDialog.show()
                }
            }

            override fun onFinish(isForcibly: Boolean) {
                if (isFirstRecord) return
                // When canFinish is false the flag is restored and writing resumes, so only a
                // later finish ends the session.
                if (canFinish) {
                    finishTrainRecords()
                    toast("运动已结束!")
                } else {
                    canFinish = true
                    runningFunction.startWrite(false)
                }
            }
        })
        // Assigned after the listeners are registered; the callbacks read runningFunction when
        // they fire.
        runningFunction = deviceFunction
    }

    private var deviceStatus = -1
    /**
     * Status 1 shows connecting for type "2". Statuses 2 and 3 resync the dialog, and 3 also shows
     * the failure dialog unless this was a reconnect. Every status is stored for
     * clickConnectDevice.
     */
    internal fun reconnectListener(status: Int, isReconnect: Boolean) {
        deviceStatus = status
        when (status) {
            1 -> {
                deviceConnectDialog.connectingDevice("2")
            }
            2 -> {
                deviceConnectDialog.syncDeviceStatusAndShow()
            }
            3 -> {
                deviceConnectDialog.syncDeviceStatusAndShow()
                if (!isReconnect) {
                    failDialog.show()
                }
            }
        }
    }

    /**
     * Latest device packet; an empty bean until the first arrives.
     */
    private var addRecordsBean: DeviceTrainBO = DeviceTrainBO()

    /**
     * Distance 0 shows as "0"; other distances go through getStringM2KM with 2 decimals.
     */
    internal fun onDeviceData(notifyBean: DeviceTrainBO) {
        addRecordsBean = notifyBean
        deviceReceiveTime = System.currentTimeMillis()
        mDataBinding.includeBottom.tvSportTime.text = DateUtil.secondToMS(notifyBean.deviceTime)
        mDataBinding.includeBottom.tvSportKacal.text = Utils.getFloat(notifyBean.energy)
        mDataBinding.includeBottom.tvSportSlope.text = "${notifyBean.gradient}"
        mDataBinding.includeBottom.tvSportDistance.text = if (notifyBean.distance == 0) "0" else Utils.getStringM2KM(notifyBean.distance, 2)
        mDataBinding.includeBottom.tvSportSpeed.text = "${notifyBean.speed}"
        if (null == jobReport && !isFirstRecord) nextReportTrainRecords()
        // The first packet is reported at once and triggers the one-time clear; later packets only
        // start the report job.
        if (isFirstRecord) {
            isFirstRecord = false
            reportTrainRecords()
            runningFunction.writeClear(canClear)
        }
    }

    private fun nextReportTrainRecords() {
        // Cancels any earlier job before starting a new one.
        jobReport?.cancel()
        jobReport = vbCountDownCoroutines(timeMillis = 1 * 1000, onTick = {
            reportTrainRecords()
        }, scope = lifecycleScope)
    }

    private fun reportTrainRecords() {
        // A model id of "0" means the detail has not loaded, so it is fetched again without
        // registering. The report is still sent with the current values.
        if ("0" == mDeviceModelId) {
            "modelId异常，重新获取设备信息数据,${deviceType}".logE(TAG)
            getDeviceDetail(false)
        }
        val equTime = addRecordsBean.deviceTime.toLong()
        val equConsume = addRecordsBean.energy.toString()
        val equDistance = addRecordsBean.distance
        val equSpeed = addRecordsBean.speed.toString()
        val notifyHeartbeat = heartRateView().heartRate
        // deviceRate is reported as the incline field.
        val equIncline = addRecordsBean.deviceRate.toString()
        mViewModel.reportTrainRecords(
            0, 0, deviceType, mDeviceModelId,
            equTime, equConsume, equDistance, "", notifyHeartbeat, 0, 0, addRecordsBean.gradient, equSpeed, "", 0f, 0f, equIncline,
            System.currentTimeMillis(), deviceReceiveTime,
            rateKcal = heartRateView().rateKcal, originalData = addRecordsBean.originalData
        )
    }

    internal fun getRateSocketUrl() {
        // Skipped while the socket is connected, so repeated triggers from the tip dialog or
        // initData do not request again.
        if (SimpleWebSocketManager.getInstance().hasConnected()) return
        mViewModel.getRateUrl(playId, deviceType)
    }

    internal var time = 0
    internal var strength = 0
    private var playId = ""
    private var mDeviceModelId = "0"

    internal val runningRecord = RunningRecord()
    private var isElectromagneticControl = false

    /**
     * On success it copies the detail flags, refreshes the warning manager and registers a
     * DeviceDataListener on runningFunction; each success registers one again. register is passed
     * to the error handler.
     */
    private fun getDeviceDetail(register: Boolean = true) {
        mViewModel.getDeviceDetail(mDeviceName, deviceType, {
            canClear = it.isClean == 1
            mDeviceModelId = it.id
            isElectromagneticControl = it.isElectromagneticControl != 0
            refreshHeartRateProtectionDeviceState()
            runningFunction.registerDataListener(DeviceDataListener(this))
        }, DeviceDetailErrorHandler(register, this))
    }

    private var mDeviceName = ""
    internal var deviceType = ""
    /**
     * Types "2" and "5" adjust the bottom stats; any other type keeps the layout as inflated.
     */
    private fun setView() {
        when (deviceType) {
            "2" -> {
                mDataBinding.includeBottom.llSportNum.gone()
                mDataBinding.includeBottom.llSportDrag.gone()
                mDataBinding.includeBottom.llSportRate.gone()
                mDataBinding.includeBottom.llSportSpeed.visible()
                mDataBinding.includeBottom.llSportSlope.visible()
            }
            "5" -> {
                mDataBinding.includeBottom.llSportDrag.gone()
                mDataBinding.includeBottom.labelSportRate.text = "桨频(spm)"
            }
        }
    }

    /**
     * Shows the tip and sends the recorded speed in tenths, then starts the tick job after 3000
     * ms. The Timer cancels itself after its single run.
     */
    internal fun startSport() {
        if (!initSocket) return
        if (timerTask != null) return
        showTip((runningRecord.speed * 10).toInt())
        runningFunction.onControl((runningRecord.speed * 10).toInt())
        val t = Timer()
        val task = object : TimerTask() {
            override fun run() {
                jobHeart = vbCountDownCoroutines(timeMillis = 1000, onTick = StartSportListener(this@RateActivity), scope = lifecycleScope)
                t.cancel()
            }
        }
        t.schedule(task, 3000)
        timerTask = task
        sportTimer = t
    }

    internal var initSpeed = 30
    internal var readyFlag = false
    private fun showTip(speed: Int) {
        // speed is in tenths: 65 shows as 6.5.
        deviceControlTipView.setMsg("速度将调至${speed.toFloat() / 10}")
        deviceControlTipView.show()
    }

    private fun syncProgress() {
        // Remaining seconds are time*60 minus the number of samples: time 20 with 300 samples
        // shows 900 seconds. API 24 and later animate the bar.
        mDataBinding.tvStageCount.text = DateUtil.secondToMS(time * 60 - runningRecord.heartRateList.size)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mDataBinding.pbStage.setProgress(runningRecord.heartRateList.size, true)
        } else {
            mDataBinding.pbStage.setProgress(runningRecord.heartRateList.size)
        }
    }

    internal fun heartRateFunction() {
        // A sample counts only when the heart rate is positive and no connect, pause or start
        // dialog is showing, so progress stops while paused.
        if (heartRateView().heartRate > 0) {
            if (!deviceConnectDialog.isShowing && !pauseDialog.isShowing && !loadingUpDialog.isShowing) {
                runningRecord.currentHeartRate = heartRateView().heartRate
                // 第一次上传心率
                if (runningRecord.startTime <= 0) {
                    runningRecord.startTime = System.currentTimeMillis()
                    mViewModel.sendBeginTraining(runningRecord.startTime)
                }
                runningRecord.trainingTime += 1
                runningRecord.heartRateList.add(runningRecord.currentHeartRate)
                mViewModel.sendHeartRate(runningRecord.currentHeartRate)
                chartUtil.addChart(heartRateView().heartRate.toFloat())
                syncProgress()
            }
        }
    }

    internal var runningFunction: BaseDeviceFunction = DeviceOtherFunction()
    internal fun treadmillFunction() {
        // Only statuses 3 and 4 send a location. For speed 6.0 the first argument is 6000/3600,
        // about 1.67, and the second is 60. locationCount goes from 0 to 1 before the send and is
        // reset after it, so the offset is 1000 ms each time.
        if (addRecordsBean.status == 3 || addRecordsBean.status == 4) {
            locationCount++
            mViewModel.sendRunningLocation(((addRecordsBean.speed * 1000) / (60 * 60)), addRecordsBean.speed.let { it * 10 }.toInt(), 1000 * locationCount)
            runningRecord.distance = addRecordsBean.distance
            runningRecord.speed = addRecordsBean.speed
            locationCount = 0
        }
    }

    internal fun setRunNum(ds: Int, isPlus: Boolean, speakString: String = "") {
        // ds is in tenths: speed 6.0 with ds 5 and isPlus gives 65. The tip always shows, but
        // speech and control need a connection, and the current gradient is kept.
        val showSpeed = if (isPlus) ((addRecordsBean.speed * 10).toInt() + ds) else ((addRecordsBean.speed * 10).toInt() - ds)
        showTip(showSpeed)
        if (BluetoothManager.isConnect(deviceType)) {
            if (speakString.isNotEmpty()) speakManager.speak(speakString)
            runningFunction.onControl(showSpeed, 0, addRecordsBean.gradient)
        }
    }

    /**
     * Both jobs stop before the finish is sent. Settlement uses the socket key, or an empty key if
     * none was received. Success posts the event, opens the share page and closes the activity;
     * failure only closes it.
     */
    internal fun finishTrainRecords() {
        jobReport?.cancel()
        jobHeart?.cancel()
        mViewModel.sendFinishTraining(System.currentTimeMillis())
        val key = mViewModel.rateSocketBean.value?.key ?: ""
        mViewModel.settlementTrainRecords(deviceType, mDeviceModelId, key, {
            EventBus.getDefault().post(TrainingFinishEvent(deviceType))
            val bean = it.vbToBean(DeviceTrainEndBean::class.java)
            val webBean = WebBean(
                bean.trainId,
                AppConstant.URL_SHARE_TRAINING_DETAILS,
                deviceType,
                true
            )
            webBean.isNew = true
            RouterConstant.AWebViewActivity().go(this, webBean)
            finish()
        }, {
            finish()
        })
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.ivPause.id) {
            // Only requests the stop and shows the slowdown dialog; the device status callbacks do
            // the rest.
            runningFunction.onDeviceControl(true)
            loadingDownDialog.show()
        }
    }

    /**
     * super is never called, so Back never closes the activity directly. Status 3 with a positive
     * speed shows the slowdown dialog, anything else the pause dialog, and both request a stop.
     */
    override fun onBackPressed() {
        if (addRecordsBean.status == 3 && runningRecord.speed > 0) {
            loadingDownDialog.show()
        } else {
            pauseDialog.show()
        }
        runningFunction.onDeviceControl(true)
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Dismisses the dialog and closes the socket. Cancelling the timer stops a pending delayed
        // start from launching the tick job.
        deviceConnectDialog.dismiss()
        SimpleWebSocketManager.getInstance().disconnect()
        sportTimer?.cancel()
        RateWarningManager.getInstance().destroy()
        "RateActivity onDestroy".logD(TAG)
        super.onDestroy()
    }
}
