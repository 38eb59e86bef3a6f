/*
 * Runs a guided strength test: it loads the test plan through the view model, turns the plan's
 * stage and unit durations into a total time and one progress bar per stage, plays a preparation
 * video, and then advances through the middle stages one second at a time while a connected
 * fitness device streams data and a socket session returns scores. The stage index
 * currentBigTrainIndex and the unit index currentSmallTrainIndex are the shared cursor that the
 * timer, device, socket and player callbacks all read. Stage 0 is the intro video, the last stage
 * is the closing video, and every stage in between is timed by the one-second tick. Device
 * readings go to the socket, and on each tick to an embedded web page through the "sourceData"
 * bridge handler. Reaching the last stage sends the end message, compensating cached data first if
 * needed, and the session then moves on to the result progress screen.
 */
package com.evvevik.course.powertest

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cn.qqtheme.framework.util.ScreenUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.cc.control.BaseDeviceFunction
import com.cc.control.BluetoothManager
import com.cc.control.DeviceStatusListener
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.getDeviceFunction
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.SocketDeviceBean
import com.evvevik.common.bean.SportPrepareBean
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.bean.TrainingTypeEnum
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.DeviceListDialog
import com.evvevik.common.jsbridge.BridgeHandler
import com.evvevik.common.jsbridge.CallBackFunction
import com.evvevik.common.socket.SocketManager
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.SimpleSpeakManager
import com.evvevik.common.utils.SimpleWebSocketManager
import com.evvevik.common.utils.StatusBarUtil
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.formattedTime
import com.evvevik.common.utils.isLocServiceEnable
import com.evvevik.common.utils.openBluetooth
import com.evvevik.common.utils.toast
import com.evvevik.common.view.NoPaddingTextView
import com.evvevik.course.R
import com.evvevik.course.bean.DeviceDetailBean
import com.evvevik.course.bean.PowerSocketReceiveBean
import com.evvevik.course.bean.PowerTestBean
import com.evvevik.course.bean.PowerTestEnterBean
import com.evvevik.course.bean.PowerTestWebConnectBean
import com.evvevik.course.databinding.CActivityPowerTestBinding
import com.evvevik.course.dialog.PowerDisconnectDialog
import com.evvevik.course.dialog.PowerTestQuitDialog
import com.evvevik.course.viewmodel.PowerTestViewModel
import com.v.base.VBActivity
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.goActivity
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbGetLayoutView
import com.v.log.util.log
import com.v.log.util.logD
import com.v.log.util.logE
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import yd.superplayer.listener.PlayerListener
import yd.superplayer.widget.AliPlayerView

class PowerTestActivity : VBActivity<CActivityPowerTestBinding, PowerTestViewModel>(), View.OnClickListener, PlayerListener, SocketManagerListener {
    /**
     * Assigned only in initDevice. Any read before that throws
     * UninitializedPropertyAccessException, which matters for the device list dialog click and for
     * the device detail observer.
     */
    lateinit var runningFunction: BaseDeviceFunction
    internal val TAG: String = "PowerTestActivity"
    private val urlMusic = "https://media.example/assess/action_assess_music.mp3"
    /**
     * Sum, in seconds, of every unit's sustainTime across all catalogues. It is multiplied by 1000
     * before formattedTime and divides stage widths in initProgress.
     */
    private var totalTime: Int = 0
    /**
     * Stays empty until the first powerTrainBean emission. After that the observer ignores later
     * emissions, because catalogues is no longer empty.
     */
    private var powerTrainInfoBean: PowerTestBean = PowerTestBean()
    /**
     * Holds one entry per unit of the middle catalogues only, each starting with meritRate 0.
     * onSocketData updates the entry whose linkId matches and sends the whole list to the page.
     */
    private val linkRateList = mutableListOf<PowerTestWebConnectBean.LinkRate>()
    /**
     * Holds one bar per catalogue in plan order, so progressList.size - 1 is the closing stage
     * index that many checks compare against.
     */
    private val progressList = mutableListOf<ProgressBar>()
    /**
     * Unit index inside the current stage. It is reset to 0 whenever the stage index moves.
     */
    private var currentSmallTrainIndex = 0
    /**
     * Stage index: 0 is the intro video, 1 up to size - 2 are the timed stages, and size - 1 is
     * the closing video.
     */
    private var currentBigTrainIndex = 0
    /**
     * The one-second ticker. nextReportTrainRecords cancels it before replacing it, and reaching
     * the closing stage cancels it for good.
     */
    private var jobReport: Job? = null
    private var isFirstConnect: Boolean = false //首次获取设备详情时自动连接设备
    /**
     * An empty address means no device has connected on this screen yet. The first successful
     * connect fills the bean; later connect events only flip isConnect.
     */
    private var mDevicePropertyBean = DevicePropertyBean()
    private var mDeviceModelId = "0"
    private var powerTestEnterBean: PowerTestEnterBean? = null
    private var deviceId: String = ""
    private var socketManager: SocketManager? = null
    private var socketDeviceBean = SocketDeviceBean()
    /**
     * Cleared by the first onDeviceData. While it is still true, a non-forced onFinish is ignored,
     * so a finish before any data arrives does not close the screen.
     */
    private var isFirstRecord = true
    private var speakManager = SimpleSpeakManager.getInstance()
    /**
     * Player volume saved before a spoken tip halves it, and restored when the speech is done.
     */
    private var currentVolume = 0.0f
    /**
     * Reused for score messages; type, data and linkId are overwritten before each send.
     */
    private var webMeritBean = PowerTestWebConnectBean()
    /**
     * Reused wrapper for live device data; its data field is refilled from webDeviceDataBean
     * before each send.
     */
    private var webDeviceBean = PowerTestWebConnectBean(type = 2)
    private var webDeviceDataBean = PowerTestWebConnectBean.DeviceData()
    private var connectNum = 1
    private var canClear = false
    /**
     * Holds the result of the previous connect event. After a drop, a reconnect is attempted only
     * if the event before it was a success, so two failures in a row stop the automatic retries.
     */
    private var reconnect: Boolean = false
    private var isSocketDisconnect: Boolean = false //用来控制网络解开时，暂停播放
    /**
     * Once this reaches 5, sendEndLinkMessage returns without sending anything.
     */
    private var dataCompensationNum = 0 //数据补偿的重试次数
    private var addRecordsBean: DeviceTrainBO = DeviceTrainBO()
    /**
     * Built once, on the first end attempt, so every retry resends the same payload, including the
     * same endTime.
     */
    private var dataCompensationMap: Map<String, Any>? = null
    /**
     * Turned on when any unit has a non-zero slopeNum. changeDeviceData then sends the plan's
     * slope; otherwise it sends the device's current gradient.
     */
    private var isControlSlope = false //是否按环节控制坡度

    /**
     * Shown by reconnectListener status 3, and only when that event is not a reconnect attempt.
     */
    private val failDialog by lazy {
        DeviceConnectErrorDialog(mContext)
    }
    private val loadingDialog by lazy {
        VBLoadingDialog(this).apply {
            setDialogCancelable(false)
        }
    }
    /**
     * On a click it checks in order. Missing permissions are requested and the click stops there.
     * If the location service is off, nothing happens. If Bluetooth is closed, it is opened.
     * Otherwise the chosen record is connected.
     */
    private val deviceListDialog by lazy {
        DeviceListDialog(this)
            .setClickListener { records ->
                if (PermissionUtils.lacksPermission(this, PermissionUtils.permissionsDevice)) {
                    PermissionUtils.requestPermissions(this, PermissionUtils.permissionsDevice)
                } else if (isLocServiceEnable()) {
                    if (BluetoothManager.isBluetoothClosed()) {
                        openBluetooth()
                    } else {
                        connectDispose(records)
                    }
                }
            }
    }
    private var disconnectDialog: PowerDisconnectDialog? = null
    /**
     * Created on first access and cached in disconnectDialog; it needs powerTestEnterBean to be
     * non-null. Button 0 loads the bound device list if it has not arrived yet, so a further tap
     * is then needed to connect, or else goes to goDeviceConnect. Any other button closes the
     * screen.
     */
    private val connectDialog: PowerDisconnectDialog
        get() {
            if (null == disconnectDialog) {
                disconnectDialog = PowerDisconnectDialog(powerTestEnterBean!!.equ_id, mContext)
                    .setClickListener { view, i ->
                        if (i == 0) {
                            if (mViewModel.deviceList.value == null) {
                                getBindDeviceList()
                            } else {
                                goDeviceConnect()
                            }
                        } else {
                            finish()
                        }
                    }
            }
            return disconnectDialog!!
        }

    /**
     * Passes records through to the device function. Each step of the connection attempt is
     * reported to reconnectListener.
     */
    internal fun connectDispose(records: DeviceListBean.Records? = null) {
        runningFunction.connect(false, ::reconnectListener, records)
    }

    /**
     * The intent bean must be read first, because deviceId, socketDeviceBean and the plan request
     * all depend on it. The loading dialog shown here is dismissed by onPlayerInit or
     * onLoadingEnd.
     */
    override fun initData() {
        mDataBinding.v = this
        "onStart".logD(TAG)
        //屏幕常亮
        ScreenUtils.keepBright(this)
        //透明化状态栏目
        StatusBarUtil.setFullScreen(window)
        // Without a "bean" extra, powerTestEnterBean stays null and the non-null assertion in the
        // plan request throws.
        val intentBean = intent?.extras
        intentBean?.let {
            powerTestEnterBean = it.getParcelable<PowerTestEnterBean>("bean")
            deviceId = powerTestEnterBean!!.equ_id
        }
        //显示加载框
        loadingDialog.show()
        // The socket payload carries this device id and the logged-in account id for every data
        // push.
        socketDeviceBean.deviceId = deviceId
        socketDeviceBean.userId = CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
        mViewModel.getTestTrainInfo(powerTestEnterBean!!.id)
        getBindDeviceList()
        lifecycle.addObserver(mDataBinding.player)
        mDataBinding.player.addAliPlayerListener(this)
        mDataBinding.player.create(AliPlayerView.PlayerEnum.NORMAL)
        initDevice()
    }

    override fun createObserver() {
        // Publishes the test id and training type on the shared view model before any plan data
        // arrives.
        CommonApp.mCommonViewModel.mSportPrepareId.postValue(
            SportPrepareBean(
                powerTestEnterBean!!.id, TrainingTypeEnum.TRAINING_POWER_TEST
            )
        )
        mViewModel.powerTrainBean.observe(this) {
            // Only the first non-empty plan is processed. Processing it twice would double
            // totalTime, the link list and the progress bars.
            if (powerTrainInfoBean.catalogues.isNotEmpty()) {
                return@observe
            }
            powerTrainInfoBean = it
            powerTrainInfoBean.catalogues.forEach { item ->
                item.units.forEach { innerItem ->
                    totalTime += innerItem.sustainTime
                    if (!isControlSlope && innerItem.slopeNum != 0)
                        isControlSlope = true

                }
                // Each catalogue after the first starts where the previous one ended. For example,
                // stage lengths 30, 120 and 20 give begin times 0, 30 and 150 when the first keeps
                // a begin time of 0.
                if (powerTrainInfoBean.catalogues.indexOf(item) > 0) {
                    item.beginTime =
                        powerTrainInfoBean.catalogues[powerTrainInfoBean.catalogues.indexOf(item) - 1].let { lastItem ->
                            lastItem.beginTime + lastItem.sustainTime
                        }
                }
                // Only middle catalogues get unit end times and link entries. End times are
                // cumulative within the stage: units of 40 and 60 seconds get endTime 40 and 100,
                // measured against the stage's own progress bar.
                if (powerTrainInfoBean.catalogues.lastIndexOf(item) > 0 && powerTrainInfoBean.catalogues.lastIndexOf(
                        item
                    ) < powerTrainInfoBean.catalogues.size - 1
                ) {
                    var total = 0
                    item.units.forEachIndexed { _, innerItem ->
                        total += innerItem.sustainTime
                        innerItem.endTime = total
                        linkRateList.add(
                            PowerTestWebConnectBean.LinkRate(
                                innerItem.name, 0, innerItem.id
                            )
                        )
                    }
                }
            }
            // Progress bars need the finished totalTime. The web page's initData handler needs the
            // processed catalogues. The first catalogue must have at least one video, or this line
            // throws.
            initProgress()
            initWeb()
            //开始播放第一个环节的视频
            playerStart(powerTrainInfoBean.catalogues[0].videoResources[0].url)
        }
        mViewModel.deviceDetailBean.observe(this) {
            it.toString().logD(TAG)
            // canClear and mDeviceModelId come from the device detail. The model id is fixed into
            // the SocketManager the first time this observer runs.
            canClear = it.isClean == 1
            mDeviceModelId = it.equipmentInfoId
            //网页端设备数据
            sendWebViewData(
                PowerTestWebConnectBean(
                    5,
                    JSONObject(
                        mapOf(
                            "isElectromagneticControl" to it.isElectromagneticControl,
                            "equipmentId" to deviceId
                        )
                    )
                )
            )

            // The socket session is created only once, even if the device detail is fetched again
            // after a reconnect. It is tied to the lifecycle as an observer.
            if (socketManager == null) {
                socketManager = SocketManager(
                    this, deviceId, mDeviceModelId, this
                ).also { manager ->
                    lifecycle.addObserver(manager)
                }
                socketManager!!.createPowerTest()
            }
            // The first-connect handling runs only once for this screen.
            if (!isFirstConnect) {
                BluetoothManagerUtils.firstConnectDispose(
                    it.productType, it.communicationProtocol, deviceId, runningFunction, this
                )
                isFirstConnect = true
            }
        }
    }

    private fun initDevice() {
        // Wires device data, connection state and running state into this screen. The function
        // object is also added as a lifecycle observer.
        runningFunction = getDeviceFunction(deviceId).apply {
            registerDataListener(::onDeviceData)
            registerConnectListener { deviceName, result ->
                if (result) {
                    deviceListDialog.dismiss()
                    connectDialog.dismiss()
                    // An empty address marks the first successful connect. It loads the connection
                    // bean and fetches the device detail, which in turn triggers the detail
                    // observer above.
                    if (mDevicePropertyBean.address.isEmpty()) {
                        "deviceName ConnectObserver : $deviceName".logD(TAG)
                        mDevicePropertyBean = BluetoothManager.getConnectBean(deviceId)
                        mViewModel.deviceDetail(deviceName, deviceId) {
                            "设备信息获取失败，请退出重试!".toast()
                            "deviceDetail error".logE(TAG)
                        }

                        //已进入测试环节时连接成功就播放背景音乐
                        if (currentBigTrainIndex == 1) {
                            playerStart(urlMusic)
                        }
                    } else {
                        mDevicePropertyBean.isConnect = true
                        // On a later reconnect the video resumes only in the timed stages. The
                        // intro and closing videos are not paused on disconnect, so they need no
                        // resume.
                        if (this@PowerTestActivity.currentBigTrainIndex > 0 && this@PowerTestActivity.currentBigTrainIndex < progressList.size - 1) {
                            mDataBinding.player.playerStart(false)
                        }
                    }
                } else {
                    if (this@PowerTestActivity.currentBigTrainIndex > 0 && this@PowerTestActivity.currentBigTrainIndex < progressList.size - 1) {
                        mDataBinding.player.playerPause(false)
                    }
                    mDevicePropertyBean.isConnect = false
                    // Tells the page that the device is gone, then retries automatically only if
                    // the previous event was a success.
                    sendWebViewData(PowerTestWebConnectBean(4, 0))
                    if (reconnect)
                        connect(false, ::reconnectListener)
                }
                reconnect = result
            }
            registerStatusListener(object : DeviceStatusListener {
                // When the device reports running, it restarts writing and immediately pushes the
                // current unit's targets.
                override fun onRunning() {
                    this@PowerTestActivity.runningFunction.startWrite(false)
                    //力量设备下发后续逻辑
                    changeDeviceData()
                }

                // Zeroes the speed everywhere it is reported and shows the current unit's minimum
                // as the target. The index lookup assumes the cursor points at a valid unit.
                override fun onPause() {
                    addRecordsBean.speed = 0f
                    webDeviceDataBean.frequency = "0"
                    socketDeviceBean.instantaneousSpeed = 0f
                    webDeviceDataBean.proposalFrequency =
                        powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].minNum.toString()
                    webDeviceBean.data = webDeviceDataBean
                    sendWebViewData(webDeviceBean)
                }

                // Sends the same zeroed data as onPause. A non-forced finish before any data has
                // arrived is ignored. Otherwise the closing stage goes to the result screen, and
                // any earlier stage simply closes.
                override fun onFinish(isForcibly: Boolean) {
                    addRecordsBean.speed = 0f
                    webDeviceDataBean.frequency = "0"
                    socketDeviceBean.instantaneousSpeed = 0f
                    webDeviceDataBean.proposalFrequency =
                        powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].minNum.toString()
                    webDeviceBean.data = webDeviceDataBean
                    sendWebViewData(webDeviceBean)
                    if (!isForcibly && isFirstRecord) return
                    //未到最后一个阶段,返回上一页
                    if (currentBigTrainIndex == progressList.size - 1) {
                        goProgressActivity()
                    } else finish()
                }
            })
            lifecycle.addObserver(this)
        }
    }

    /**
     * 获取绑定设备列表
     */
    private fun getBindDeviceList() {
        // Stores the fetched records in deviceList. goDeviceConnect asserts that this value is
        // non-null.
        CommonApp.mCommonViewModel.getDeviceList(type = deviceId) {
            mViewModel.deviceList.value = it.records
        }
    }

    /**
     * 去设备连接
     */
    private fun goDeviceConnect() {
        // isBlue is true only when permissions are present, the location service is on and
        // Bluetooth is closed. In that case Bluetooth is opened and nothing else happens.
        // Otherwise, an already connected device just dismisses the dialog. With no connection yet
        // and a first record whose productId equals deviceId, one record connects directly and
        // several open the chooser. A known address reconnects to the last device. Any other case
        // does nothing.
        val deviceList = mViewModel.deviceList.value!!
        val isBlue =
            if (PermissionUtils.lacksPermission(this, PermissionUtils.permissionsDevice)) {
                PermissionUtils.requestPermissions(this, PermissionUtils.permissionsDevice)
                false
            } else {
                isLocServiceEnable() && BluetoothManager.isBluetoothClosed()
            }
        if (isBlue) openBluetooth()
        else {
            if (mDevicePropertyBean.isConnect) {
                disconnectDialog?.dismiss()
                return
            }
            if (deviceList.isNotEmpty() && mDevicePropertyBean.address.isEmpty() && deviceList.isNotEmpty() && deviceList[0].productId == deviceId) {
                if (deviceList.size == 1) {
                    connectDispose(deviceList[0])
                } else {
                    deviceListDialog.setData(deviceList).show()
                }
            } else if (mDevicePropertyBean.address.isNotEmpty()) {
                connectDispose()
            }
        }
    }

    /**
     * 连接状态监听
     */
    internal fun reconnectListener(status: Int, isReconnect: Boolean) {
        // Status 1 shows the loading dialog. Status 2 runs the reconnect handling when the device
        // detail is known and closes the dialogs. Status 3 shows the connect dialog plus, for
        // non-reconnect attempts, the failure dialog.
        when (status) {
            1 -> {
                loadingDialog.setMsg("连接中...")
                loadingDialog.show()
            }

            2 -> {
                mViewModel.deviceDetailBean.value?.let {
                    BluetoothManagerUtils.reconnectDispose(
                        it.productType, it.communicationProtocol, deviceId, runningFunction
                    )
                }
                deviceListDialog.dismiss()
                loadingDialog.dismiss()
            }

            3 -> {
                if (!connectDialog.isShowing) {
                    connectDialog.show()
                }
                if (!isReconnect) failDialog.show()
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Pushes the reading to the socket and keeps it as the latest record. It is stamped with the
     * local time afterwards, and the ticker uses that stamp to judge whether the data is fresh.
     */
    internal fun onDeviceData(notifyBean: DeviceTrainBO) {
        isFirstRecord = false
        socketManager?.socketSendManager?.sportsDataPush(notifyBean)
        addRecordsBean = notifyBean
        notifyBean.deviceTimestamp = System.currentTimeMillis()
    }

    /**
     * 每秒回调一次：推送设备数据并推进进度条
     */
    private fun nextReportTrainRecords() {
        // Cancelling first keeps repeated socket connects from stacking several tickers.
        jobReport?.cancel()
        // Each tick sends data only while connected and the last reading is under 3000 ms old.
        // With data at 10.0 s, a tick at 12.5 s sends it and a tick at 13.1 s skips it, but the
        // progress bar still advances as long as the device is connected. The reported frequency
        // is speed for deviceId "2" and spm for any other device.
        jobReport = vbCountDownCoroutines(timeMillis = 1000, onTick = {
            if (mDevicePropertyBean.isConnect && System.currentTimeMillis() - addRecordsBean.deviceTimestamp < 3000) {
                sendStartLinkMessage()
                if (currentBigTrainIndex > 0 && currentBigTrainIndex < powerTrainInfoBean.catalogues.size - 1) {
                    //给网页端发送设备数据
                    webDeviceDataBean.frequency =
                        if (deviceId == "2") addRecordsBean.speed.toString() else addRecordsBean.spm.toString()
                    webDeviceDataBean.gear = addRecordsBean.drag.toString()
                    webDeviceDataBean.proposalFrequency =
                        powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].minNum.toString()
                    webDeviceDataBean.proposalGear =
                        powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].adviseNum.toString()
                    webDeviceBean.data = webDeviceDataBean
                    sendWebViewData(webDeviceBean)

                }
            }
            if (mDevicePropertyBean.isConnect && connectNum != 30) {
                //动作操作进度条推进
                upwardProgress()
            }
        }, scope = lifecycleScope)
    }

    private fun playerStart(url: String) {
        mDataBinding.player.player(url, true)
    }

    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        // Only the intro and closing stages follow the video position. The middle stages are
        // driven by the ticker instead.
        if (currentBigTrainIndex == 0 || currentBigTrainIndex == powerTrainInfoBean.catalogues.size - 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressList[currentBigTrainIndex].setProgress(
                    (lengthCurrent / 1000).toInt(),
                    true
                )
            } else {
                progressList[currentBigTrainIndex].progress = (lengthCurrent / 1000).toInt()
            }
            // The position is offset by the stage's begin time. With a closing stage starting at
            // 150 s and a position of 12,500 ms, the label shows about 162 s against the total.
            mDataBinding.tvProgressTime.text =
                "${(lengthCurrent + powerTrainInfoBean.catalogues[currentBigTrainIndex].beginTime * 1000).formattedTime()}/${(totalTime * 1000L).formattedTime()}"
        }
    }

    override fun onPlayerInit() {
        super.onPlayerInit()
        loadingDialog.dismiss()
    }

    override fun onLoadingBegin() {
        super.onLoadingBegin()
        // The loading dialog tracks video buffering only in the two video stages. In the timed
        // stages the player is just playing background music.
        if (currentBigTrainIndex == 0 || currentBigTrainIndex == powerTrainInfoBean.catalogues.size - 1) {
            loadingDialog.show()
        }
    }

    override fun onLoadingEnd() {
        super.onLoadingEnd()
        if (currentBigTrainIndex == 0 || currentBigTrainIndex == powerTrainInfoBean.catalogues.size - 1) {
            loadingDialog.dismiss()
        }
    }

    /**
     * The end of the intro video starts the test. The end of the closing video opens the result
     * screen.
     */
    override fun onPlayComplete() {
        super.onPlayComplete()
        if (currentBigTrainIndex == 0) {
            "第一个环节播放完成了".log()
            startPowerTest()
        }
        if (currentBigTrainIndex == powerTrainInfoBean.catalogues.size - 1) {
            "最后一个环节播放完成了".log()
            goProgressActivity()
        }
    }

    /**
     * 准备环节视频播放完毕，开始力量测试
     */
    private fun startPowerTest() {
        // Moves the cursor to the first unit of stage 1 and shows the page. Without a connection
        // it asks the user to connect, and the music then starts from the connect listener.
        currentSmallTrainIndex = 0
        currentBigTrainIndex = 1
        fadeIn(mDataBinding.webview, null)
        if (mDevicePropertyBean.isConnect) {
            runningFunction.startWrite(false)
            playerStart(urlMusic)
        } else {
            connectDialog.show()
        }
    }

    /**
     * Returns early if the view is already visible. Visibility is set straight away so the
     * 1-second alpha animation is seen.
     */
    private fun fadeIn(view: View, listen: Animation.AnimationListener?) {
        if (view.visibility == View.VISIBLE) return
        val animation: Animation = AlphaAnimation(0f, 1f)
        animation.duration = 1000
        animation.setAnimationListener(listen)
        view.startAnimation(animation)
        view.visibility = View.VISIBLE
    }

    /**
     * Only disables the view and animates it. Setting it to GONE is left to the listener the
     * caller passes.
     */
    private fun fadeOut(view: View, listen: Animation.AnimationListener?) {
        if (view.visibility != View.VISIBLE) return
        view.isEnabled = false
        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = 1000
        animation.setAnimationListener(listen)
        view.startAnimation(animation)
    }

    /**
     * 推动当前环节的进度条
     */
    private fun upwardProgress() {
        //准备环节和结束环节不在这里推进
        if (currentBigTrainIndex == 0 || currentBigTrainIndex == powerTrainInfoBean.catalogues.size - 1 || isSocketDisconnect) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressList[currentBigTrainIndex].setProgress(
                progressList[currentBigTrainIndex].progress + 1,
                true
            )
        } else {
            progressList[currentBigTrainIndex].progress += 1
        }
        mDataBinding.tvProgressTime.text =
            "${((powerTrainInfoBean.catalogues[currentBigTrainIndex].beginTime + progressList[currentBigTrainIndex].progress) * 1000L).formattedTime()}/${(totalTime * 1000L).formattedTime()}"

        if (progressList[currentBigTrainIndex].progress == powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].endTime - 20) {
            sendLinkTipMessage()
        }
        //到了该变化的时间
        if (progressList[currentBigTrainIndex].progress == powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].endTime && progressList[currentBigTrainIndex].progress != progressList[currentBigTrainIndex].max) {
            currentSmallTrainIndex += 1
            sendChangeLinkMessage()
            changeDeviceData()
        }
        //进度条走完了
        if (progressList[currentBigTrainIndex].progress == progressList[currentBigTrainIndex].max) {
            currentBigTrainIndex += 1
            currentSmallTrainIndex = 0
            //当前大环节是最后一个，播放结束环节的视频
            if (currentBigTrainIndex == progressList.size - 1) {
                sendEndLinkMessage()
                jobReport?.cancel()
                runningFunction.onDeviceControl(true)
                mDataBinding.player.player(
                    powerTrainInfoBean.catalogues[powerTrainInfoBean.catalogues.lastIndex].videoResources[0].url.let {
                        if (it.isEmpty()) urlMusic else it
                    }, true
                )
                fadeOut(mDataBinding.webview, object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        mDataBinding.webview.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            } else {
                // Entering another timed stage announces its first unit and pushes that unit's
                // targets to the device.
                sendChangeLinkMessage()
                changeDeviceData()
            }
        }
    }

    /**
     * 发送开始动作
     */
    private fun sendStartLinkMessage() {
        socketManager?.socketSendManager?.powerTestStart(powerTestEnterBean!!.id)
    }

    /**
     * 发送结束动作
     */
    private fun sendEndLinkMessage() {
        // If no motion data is cached, the end message goes out directly. Otherwise the cache is
        // uploaded first and the end message follows a successful upload. Each failure retries, up
        // to 5 times, after which nothing is sent.
        if (dataCompensationNum >= 5) return
        val motionDataCacheBean = socketManager?.socketSendManager?.getMotionDataCacheBean()
        if (motionDataCacheBean.isNullOrEmpty()) {
            socketManager?.socketSendManager?.powerTestEnd(powerTestEnterBean!!.id)
            return
        }
        // The payload is built from the first cached record plus every cached record's JSON as
        // deviceData, with pageIndex and totalPage both set to 1.
        if (dataCompensationMap == null) {
            val bean = motionDataCacheBean[0]
            val jsonArray = JSONArray()
            for (item in motionDataCacheBean) {
                jsonArray.add(JSON.parseObject(item.json))
            }
            dataCompensationMap = mapOf(
                "localId" to bean.onlyId,
                "bizType" to bean.bizType,
                "bizId" to bean.sportId,
                "courseId" to "",
                "startTime" to bean.onlyId,
                "endTime" to System.currentTimeMillis(),
                "pageIndex" to 1,
                "totalPage" to 1,
                "deviceData" to jsonArray
            )
        }
        mViewModel.dataCompensation(
            dataCompensationMap,
            {
                socketManager?.socketSendManager?.powerTestEnd(powerTestEnterBean!!.id)
            }, {
                dataCompensationNum++
                sendEndLinkMessage()
            }
        )
    }

    /**
     * 发送变化动作
     */
    private fun sendChangeLinkMessage() {
        // Uses the cursor as it stands, so callers must advance the indices before calling.
        socketManager?.socketSendManager?.powerTestChangeLink(
            powerTestEnterBean!!.id,
            powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].id
        )
    }

    /**
     * 发送环节提示
     */
    private fun sendLinkTipMessage() {
        // Returns quietly when the cursor has moved past the plan, for example at the end of a
        // stage.
        if (currentBigTrainIndex >= powerTrainInfoBean.catalogues.size || currentSmallTrainIndex >= powerTrainInfoBean.catalogues[currentBigTrainIndex].units.size) return
        socketManager?.socketSendManager?.powerTestTip(
            powerTestEnterBean!!.id,
            powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].id
        )
    }

    /**
     * 切换设备状态
     */
    private fun changeDeviceData() {
        // Returns when the cursor is outside the plan or the stage has no units. Speed is minNum
        // times 10, so a minNum of 6 sends 60. Resistance is adviseNum.
        if (currentBigTrainIndex >= powerTrainInfoBean.catalogues.size || currentSmallTrainIndex >= powerTrainInfoBean.catalogues[currentBigTrainIndex].units.size || powerTrainInfoBean.catalogues.isEmpty() || powerTrainInfoBean.catalogues[currentBigTrainIndex].units.isEmpty()) return
        runningFunction.onControl(
            speed = powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].minNum * 10,
            resistance = powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].adviseNum,
            slope = if (isControlSlope) powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].slopeNum else addRecordsBean.gradient
        )
    }

    private fun initProgress() {
        // Width is shared by duration. With a 1000 px row and 48 px per 16 dp, 808 px remain; a 30
        // s stage out of 170 s gets 142 px. The row must already be measured.
        val progressWeight = mDataBinding.llProgress.width - DisplayUtil.dp2px(16f) * 4
        powerTrainInfoBean.catalogues.forEach {
            val layout = vbGetLayoutView(R.layout.c_layout_power_progress)
            val progressBar = layout.findViewById<ProgressBar>(R.id.progressBar)
            (progressBar.layoutParams as LinearLayout.LayoutParams).apply {
                width = (it.sustainTime.toFloat() / totalTime * progressWeight).toInt()
                rightMargin = DisplayUtil.dp2px(16f)
            }
            layout.findViewById<NoPaddingTextView>(R.id.tvStageName).text = it.name
            // Max is the stage length in seconds, matching one tick per second in upwardProgress.
            progressBar.max = it.sustainTime
            progressList.add(progressBar)
            mDataBinding.llProgress.addView(layout)
        }
    }

    /**
     * 初始化网页
     */
    private fun initWeb() {
        // Configures the page with no scroll glow, no zoom, fixed text size and JavaScript plus
        // DOM storage enabled before it loads.
        with(mDataBinding.webview) {
            overScrollMode = View.OVER_SCROLL_NEVER //取消WebView中滚动或拖动到顶部、底部时的阴影
            isVerticalScrollBarEnabled = false //垂直不显示滚动条
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //设置混合模式
            settings.textZoom = 100 // 防止网页字体变大
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            //隐藏原生的缩放控件
            settings.displayZoomControls = false
            //禁掉WebView的缩放功能
            settings.builtInZoomControls = false
            settings.allowFileAccess = true

            settings.userAgentString = "#yd|Android|1.0#"
            settings.loadsImagesAutomatically = true
            AppConstant.URL_POWER_TEST_TRAIN.logE(TAG)
            loadUrl(AppConstant.URL_POWER_TEST_TRAIN)
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }

                /*
                拦截网页的文件选择，直接返回true
                 */
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // Returning true consumes the page's file-picker request, and no file is ever
                    // delivered to it.
                    return true
                }
            }
        }
        // Captured when initWeb runs and returned whenever the page calls "initData".
        // isElectromagneticControl starts at 0, and the real value arrives later as the type 5
        // message from the device detail observer.
        val map = mapOf(
            "isElectromagneticControl" to 0,
            "equipmentId" to powerTestEnterBean!!.equ_id,
            "catalogues" to powerTrainInfoBean.catalogues
        )
        mDataBinding.webview.addHandlerLocal("initData", object : BridgeHandler() {
            override fun handler(context: Context?, data: String, function: CallBackFunction) {
                function.onCallBack(JSON.toJSONString(map))
            }
        })
    }

    private fun sendWebViewData(obj: Any) {
        // Every message is logged and then sent as a JSON string to the page's "sourceData"
        // handler. Any reply is ignored.
        Log.e(TAG, JSON.toJSONString(obj))
        mDataBinding.webview.callHandler("sourceData", JSON.toJSONString(obj)) {}
    }

    private fun goProgressActivity() {
        // The result screen receives the same entry bean, and this screen finishes right after
        // launching it.
        val saveData = bundleOf()
        saveData.putParcelable("bean", powerTestEnterBean)
        goActivity(PowerTestEndProgressActivity::class.java, saveData)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBack.id -> {
                showQuitDialog()
            }
        }
    }

    /**
     * The back key shows the same quit dialog as the back icon instead of closing directly.
     */
    override fun onBackPressed() {
        showQuitDialog()
    }

    override fun onStop() {
        super.onStop()
        "onStop".logD(TAG)
        // The warning is spoken and shown only during timed stages, and only when the whole app
        // has left the foreground.
        if (currentBigTrainIndex > 0 && currentBigTrainIndex < progressList.size - 1 && !Utils.isAppOnForeground(
                CommonApp.instance
            )
        ) {
            speakManager.speak("长时间后台运行可能会有数据丢失的风险哦")
            "长时间后台运行可能会有数据丢失的风险哦".toast()
        }
    }

    override fun onResume() {
        super.onResume()
        // In timed stages, playback resumes only with a connected device. In the video stages it
        // always resumes.
        if (currentBigTrainIndex > 0 && currentBigTrainIndex < progressList.size - 1) {
            if (mDevicePropertyBean.isConnect)
                mDataBinding.player.playerStart(false)
        } else {
            mDataBinding.player.playerStart(false)
        }
    }

    private fun showQuitDialog() {
        // The dialog is told whether the closing stage has been reached. Button 0 dismisses it.
        // Any other button goes to the result screen at the closing stage, or closes the screen
        // earlier.
        PowerTestQuitDialog(currentBigTrainIndex == progressList.size - 1, mContext).setClickListener { view, i ->
            if (i != 0) {
                if (currentBigTrainIndex == progressList.size - 1) {
                    goProgressActivity()
                } else {
                    finish()
                }
            }
        }.show()
    }

    override fun onDestroy() {
        SimpleWebSocketManager.getInstance().disconnect()
        "onDestroy".logD(TAG)
        super.onDestroy()
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun onSocketSportEnd(sportId: String?) {
        // Announces through EventBus that training on this device has finished.
        EventBus.getDefault().post(TrainingFinishEvent(deviceId, true))
    }

    override fun onSocketConnect(connectNum: Int) {
        super.onSocketConnect(connectNum)
        // This connectNum is the callback's own argument. A value of 0 starts the link and the
        // ticker. Any other value sends a reconnect message and resumes playback if the page is
        // showing.
        if (connectNum == 0) {
            //打开视频播放 开始发送指令
            sendStartLinkMessage()
            nextReportTrainRecords()
        } else {
            socketManager?.socketSendManager?.powerTestReconnect(powerTestEnterBean!!.id)
            if (mDataBinding.webview.visibility == View.VISIBLE) {
                mDataBinding.player.playerStart(false)
                isSocketDisconnect = false
            }
        }
    }

    override fun onSocketErrorEnd(status: Int) {
        super.onSocketErrorEnd(status)
        "onSocketErrorEnd $status".logD(TAG)
        // Status 0 pauses playback and the bar while the page is visible. Any other status closes
        // the screen.
        if (status == 0) {
            if (mDataBinding.webview.visibility == View.VISIBLE) {
                mDataBinding.player.playerPause(false)
                isSocketDisconnect = true
            }
        } else finish()
    }

    override fun onSocketData(data: String?) {
        super.onSocketData(data)
        // A payload that cannot be parsed becomes null. It is dropped, as are payloads arriving
        // before the plan is loaded and payloads with an empty linkId.
        val bean: PowerSocketReceiveBean? = try {
            JSON.parseObject(data, PowerSocketReceiveBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (bean == null || powerTrainInfoBean.catalogues.isEmpty() || bean.data.linkId.isEmpty()) return
        if (bean.data.adjustValue.isNotEmpty()) {
            webMeritBean.type = 3
            webMeritBean.data = bean.data.adjustValue
            sendWebViewData(webMeritBean)
        }

        // Outside the first unit of stage 1, a server link id that differs from the local unit
        // triggers a resend of the local change message.
        if (!(currentBigTrainIndex == 1 && currentSmallTrainIndex == 0) && currentBigTrainIndex > 0 && currentBigTrainIndex < progressList.size - 1) {
            if (powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].id != bean.data.linkId) {
                sendChangeLinkMessage()
            }
        }

        // Only the first entry with the matching linkId is updated. Then the full list is sent
        // with the current unit's id.
        for (linkRateItem in linkRateList) {
            if (linkRateItem.linkId == bean.data.linkId) {
                linkRateItem.meritRate = bean.data.meritRate
                break
            }
        }
        webMeritBean.type = 1
        webMeritBean.data = linkRateList
        webMeritBean.linkId =
            powerTrainInfoBean.catalogues[currentBigTrainIndex].units[currentSmallTrainIndex].id
        sendWebViewData(webMeritBean)
        // Spoken tips play only in timed stages, with a connected device and the app in the
        // foreground. While the tip plays, the player volume is halved: 0.8 drops to 0.4 and
        // returns to 0.8 when speech is done.
        if (bean.data.guideTip.isNotEmpty() && mDevicePropertyBean.isConnect && Utils.isAppOnForeground(
                CommonApp.instance
            )
        ) {
            if (currentBigTrainIndex > 0 && currentBigTrainIndex < progressList.size - 1) {
                speakManager.speak(
                    bean.data.guideTip,
                    object : SimpleSpeakManager.SpeakListener {
                        override fun onError(utteranceId: String) {}
                        override fun onStart(utteranceId: String) {
                            if (mDataBinding.player.isPlayer) {
                                currentVolume = mDataBinding.player.getPlayerVolume()
                                mDataBinding.player.setPlayerVolume(currentVolume * 0.5f)
                            }
                        }

                        override fun onDone(utteranceId: String) {
                            mDataBinding.player.setPlayerVolume(currentVolume)
                        }
                    })
            }
        }
    }

    override fun onSocketGoodsData(data: String) {
    }
}
