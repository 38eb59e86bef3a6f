/*
 * Runs a route-training screen for one piece of equipment on one map, both named by launch extras.
 * Once the view model reports that data loaded, the screen attaches its data and user fragments
 * and creates a DeviceDispose that drives the Bluetooth device. Device notifications go to
 * reportRecords. The first notification with a positive device time starts a repeating job that
 * moves the runway view, feeds DeviceDataReport and posts the increment that setProgress turns
 * into runway progress. The finish dialog, back button and device callbacks share isDeviceRun and
 * finishDialog, and every end of training goes through endTrain.
 */
package com.evvevik.player.route

import com.evvevik.common.bean.ToastStatus
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.countDownCoroutines
import com.didi.drouter.api.DRouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.bean.WebBean
import com.evvevik.common.interfaces.IOrderService
import com.evvevik.common.interfaces.RateWarningListener
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.toast
import com.evvevik.common.view.HeartRateProtectionFragment
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.devicedatareport.bean.IncrementalBean
import com.evvevik.player.R
import com.evvevik.player.RotationObserver
import com.evvevik.player.bean.RouteTrainMapBean
import com.evvevik.player.databinding.PActivityRouteTrainBinding
import com.evvevik.player.dialog.RouteTrainFinishDialog
import com.evvevik.player.listener.DeviceDisposeListener
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.utils.toHeartRateProtectionScene
import com.evvevik.player.viewmodel.RouteTrainViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbGetFragment
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbGone
import com.v.base.utils.vbToast
import com.v.base.utils.vbVisible
import com.v.log.util.logE
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

/**
 *    desc   : 沿线训练
 */
class RouteTrainActivity : VBActivity<PActivityRouteTrainBinding, RouteTrainViewModel>(),
    View.OnClickListener {

    /**
     * Both ids are read from intent extras with an empty default and then cached by lazy; first
     * access throws if the intent has no extras bundle.
     */
    private val equipmentId: String by lazy { intent.extras!!.getString("equipmentId","") }
    private val mapId: String by lazy {intent.extras!!.getString("mapId","") }//mapId

    private var mConnectingAnim: ObjectAnimator? = null
    /**
     * Turns false after the first qualifying notification, so reportRecords clears stored train
     * data once per activity.
     */
    private var isFirstClear = true
    /**
     * Set to 1 by any successful-connection status and handed to endReportData; stays 0 if that
     * status never arrives.
     */
    private var reconnectSuccess = 0
    /**
     * Null until registerDevice runs after a successful load, so every null-safe call through it
     * before then does nothing to the device.
     */
    internal var deviceDispose: DeviceDispose? = null
    /**
     * Non-null once reporting has started, which stops reportRecords from launching a second
     * timer.
     */
    internal var reportJob: Job? = null

    internal val reConnectDialog: DealNotSettlement by lazy {
        DealNotSettlement(mContext)
    }

    /**
     * The dialog is rebuilt on each show after hideFinishDialog nulls it; isDeviceRun mirrors the
     * last start, pause or stop callback.
     */
    private var finishDialog: RouteTrainFinishDialog? = null//结束训练框
    private var isDeviceRun = false//设备是否运行

    private val voteFragment: RouteTrainVoteFragment by lazy {
        vbGetFragment("RouteTrainVoteFragment", RouteTrainVoteFragment::class.java) as RouteTrainVoteFragment
    }

    /**
     * These fragments are added to layoutContent only when dataInit reports success.
     */
    private val dataFragment: RouteTrainDataFragment by lazy {
        vbGetFragment("RouteTrainDataFragment", RouteTrainDataFragment::class.java) as RouteTrainDataFragment
    }

    private val userFragment: RouteTrainUserFragment by lazy {
        vbGetFragment("RouteTrainUserFragment", RouteTrainUserFragment::class.java) as RouteTrainUserFragment
    }
    /**
     * Looked up by id in the inflated layout; the cast throws if that id holds no
     * HeartRateProtectionFragment.
     */
    private val heartRateProtectionFragment: HeartRateProtectionFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.heartRateProtectionFragment) as HeartRateProtectionFragment
    }
    /**
     * Evaluated on every read, so it reflects the current Bluetooth state rather than a cached
     * one.
     */
    private val deviceIsConnected: Boolean
        get() = BluetoothManager.isConnect(equipmentId)

    /**
     * Resolved through DRouter at construction, registered when data loads and unregistered in
     * onDestroy.
     */
    private val service: IOrderService =
        DRouter.build(IOrderService::class.java).setAlias("DeviceService").getService()

    /**
     * Creating it also registers it as a lifecycle observer, which first happens in initData.
     */
    private val rotationObserver: RotationObserver by lazy {
        RotationObserver(this, Handler()).also { lifecycle.addObserver(it) }
    }

    override fun useTranslucent() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置屏幕恒亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Passing true applies FLAG_HIDE_BAR, so training starts with the system bars hidden; the
        // keep-screen-on flag stays until onDestroy clears it.
        toggleStatusBar(true)
    }

    override fun initData() {
        mDataBinding.v = this

        rotationObserver.create()

        // The device list for this equipment id lands in deviceList, whose observer fills the
        // device-name label.
        CommonApp.mCommonViewModel.getDeviceList(type = equipmentId) {
            mViewModel.deviceList.value = it.records
        }

        // The connected bean's name goes to getData together with both ids, and the outcome comes
        // back through dataInit.
        val device = BluetoothManager.getConnectBean(equipmentId)
        mViewModel.getData(device.name, equipmentId, mapId)

        //初始化心率
        initRate()
    }

    override fun createObserver() {
        // On success the fragments are added and registerDevice runs before the detail bean is
        // applied, because deviceDispose only exists after registerDevice.
        mViewModel.dataInit.observe(this) {
            if (it) {

                service.register(this)
                //初始化子界面
                vbAddFragment(dataFragment, mDataBinding.layoutContent.id)
                vbAddFragment(userFragment, mDataBinding.layoutContent.id)
                //registerDevice
                registerDevice()
                //关闭Loading界面
                mDataBinding.layoutLoading.vbGone()
                //提示文字
                mViewModel.getWorkoutMessage().toast(status = ToastStatus.SUCCESS)
                //设备参数
                val detailBean = mViewModel.deviceDetailBean.value
                detailBean?.let {
                    deviceDispose?.isSlope(it.showSlope == 1)
                    deviceDispose?.setDeviceDetailBean(it)
                    // When DeviceDispose reports isResumePlay, the device is started as soon as
                    // its details are set.
                    if (deviceDispose?.isResumePlay == true)
                        deviceDispose?.deviceControlStart()
                }
            } else {
                "网络异常".vbToast()
                // A failed load shows a network-error toast and closes the screen.
                finish()
            }
        }
        mViewModel.deviceList.observe(this) {
            if (!it.isNullOrEmpty()) {
                // Only the first device is shown; its alias is used unless empty, in which case
                // its bluetoothName is used.
                with(it[0]) {
                    var bluetoothName = deviceAlias
                    if (bluetoothName.isEmpty()) bluetoothName = this.bluetoothName
                    mDataBinding.tvDeviceName.text = String.format("设备型号：%s", bluetoothName)
                }
            } else {
                mDataBinding.tvDeviceName.text = ""
            }
        }
        mViewModel.routeTrainMapBean.observe(this) { it?.let { initMap(it) } }
        mViewModel.userEntry.observe(this) {
            // Each userEntry emission adds one point, marked as the local user, to the runway
            // view.
            val isSelf = true
            mDataBinding.runwayView.addPoint(isSelf)
        }
        mViewModel.incrementData.observe(this) {
            val bean = mViewModel.deviceTrainBean.value
            // Progress prefers the increment's distance; without one it falls back to the current
            // train bean, or to a blank DeviceTrainBO when there is none.
            bean?.let { d ->
                setProgress(d, it)
            } ?: kotlin.run {
                setProgress(DeviceTrainBO(), it)
            }
        }
    }

    private fun initRate() {

        heartRateProtectionFragment.setClassName(this::class.java.name)
        heartRateProtectionFragment.setLegacyHostOffset(topDp = 26f)
        TrainTypeEnum.ROUTE.toHeartRateProtectionScene()?.let { scene ->
            heartRateProtectionFragment.setProtectionScene(scene)
        }
        // When the rate view is ready it gets the dark skin and is handed to RateWarningManager
        // for this equipment.
        heartRateProtectionFragment.doOnDeviceRateViewReady { heartRateView ->
            heartRateView.setHeartDialogDarkSkin()
            RateWarningManager.getInstance().setRateView(heartRateView, true, mContext, equipmentId)
        }
        RateWarningManager.getInstance().addRateWarningListener(object : RateWarningListener {
            override fun onDialogShow(): Boolean {
                // The warning dialog is allowed only while the device is connected.
                return deviceIsConnected
            }

            //【两个弹窗框的点击事件】
            override fun onDialogAffirm() {
                // Affirm and cancel both call heartRateWarningPopup and then
                // adjustHeartRateWarning, with 1 or 0 as the first argument respectively, and on
                // success reload with getHeartRateWarning; failure callbacks do nothing.
                mViewModel.heartRateWarningPopup({ listStr ->
                    mViewModel.adjustHeartRateWarning(1, 0, {
                        mViewModel.getHeartRateWarning()
                    }, {})
                }, {})
            }

            override fun onDialogCancel() {
                mViewModel.heartRateWarningPopup({ listStr ->
                    mViewModel.adjustHeartRateWarning(0, 0, {
                        mViewModel.getHeartRateWarning()
                    }, {})
                }, {})
            }

            //【toast弹窗框的控制】
            override fun isToastControl() {
                // Device control for warnings is skipped entirely while disconnected.
                if (!deviceIsConnected) return
                deviceDispose?.let { dispose ->
                    if (deviceIsConnected) {
                        // The control flag is true whenever isElectromagneticControl is not 0,
                        // including when the detail bean is null, since null != 0.
                        RateWarningManager.getInstance().rateWarningDeviceControl(
                            equipmentId,
                            mViewModel.deviceDetailBean.value?.isElectromagneticControl != 0,
                            dispose.sportsBean,
                            dispose.deviceDisposeFunction,
                            mViewModel.deviceDetailBean.value?.let {
                                // A positive minSpeed is used as is, for example 3 gives 3f; null,
                                // zero, negative or a missing detail bean all give 1f.
                                val minSpeed = it.minSpeed
                                if (null != minSpeed) {
                                    if (minSpeed > 0) minSpeed.toFloat() else 1f
                                } else {
                                    1f
                                }
                            } ?: 1f
                        )
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.layoutDevice.id -> {
                // Only acts while disconnected; isSport is true when DeviceDataReport already
                // holds a sport prepare id, and a missing device list is passed as empty.
                if (!BluetoothManager.isConnect(equipmentId)) {
                    val isSport = DeviceDataReport.mSportPrepareId.isNotEmpty()
                    deviceDispose?.goDeviceConnect(mViewModel.deviceList.value ?: emptyList(), isSport)
                }
            }

            mDataBinding.layoutRoot.id -> showFinishDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the device on return to the foreground when DeviceDispose asks for resume play.
        if (deviceDispose?.isResumePlay == true)
            deviceDispose?.deviceControlStart()
    }

    override fun onDestroy() {
        // Warnings are torn down before super, then the screen flag is cleared, the service
        // unregistered and DeviceDataReport cleared.
        RateWarningManager.getInstance().destroy()
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        service.unregister(this)
        DeviceDataReport.clear()
    }

    /**
     * 初始化路线
     */
    private fun initMap(bean: RouteTrainMapBean) {
        mDataBinding.runwayView.setLoopCountListener {
            "恭喜您，完成${bean.mapName}沿线运动！".toast(status = ToastStatus.SUCCESS)
        }
        mDataBinding.runwayView.setKmListener { km ->
            val data = mViewModel.incrementData.value
            data?.let {
                // The kilometre toast appears only when the latest increment has a positive device
                // time, shown as minutes and seconds via DateUtil.
                if (it.mDeviceTime > 0) {
                    "刚刚完成${km}km\n用时${DateUtil.secondToMS(it.mDeviceTime)}".toast(status = ToastStatus.SUCCESS)
                }
            }
        }
        // Listeners are attached before the map data is set.
        mDataBinding.runwayView.setData(bean)
    }

    /**
     * 注册设备连接
     */
    private fun registerDevice() {
        // Guards against a second DeviceDispose if dataInit emits true again.
        if (deviceDispose != null) return

        deviceDispose = DeviceDispose(
            context = mContext,
            EQUIPMENT_ID = equipmentId,
            trainTypeEnum = TrainTypeEnum.ROUTE,
            listener = object : DeviceDisposeListener {
                override fun onDeviceStart() {
                    isDeviceRun = true
                    finishDialog?.setStatus(isDeviceRun)
                    // Starting hides the finish dialog after updating its state.
                    hideFinishDialog()
                }

                override fun onDevicePause() {
                    // Pausing zeroes the speed on the current train bean and opens the finish
                    // dialog in its paused state.
                    mViewModel.deviceTrainBean.value?.speed = 0f
                    isDeviceRun = false
                    finishDialog?.setStatus(isDeviceRun)
                    showFinishDialog()
                }

                override fun onDeviceStop() {
                    isDeviceRun = false
                    finishDialog?.setStatus(isDeviceRun)
                    hideFinishDialog()
                    // A device stop ends the training through the same path as the dialog's end
                    // button.
                    endTrain()
                }

                override fun onDeviceConnectStatus(status: Int) {
                    when (status) {
                        // Status 1 swaps the device name for a spinning connecting icon and text.
                        1 -> {
                            //连接中
                            mDataBinding.tvDeviceName.vbGone()
                            mDataBinding.ivConnect.vbVisible()
                            mDataBinding.tvConnect.vbVisible()
                            startAnimConnecting()
                            mDataBinding.ivConnect.setImageResource(R.mipmap.p_icon_connecting)
                            mDataBinding.tvConnect.text = "设备连接中"
                        }

                        2 -> {
                            //连接成功
                            cancelAnimConnecting()
                            mDataBinding.tvConnect.text = "连接成功"
                            mDataBinding.ivConnect.setImageResource(R.mipmap.p_icon_connect_success)
                            // After 800 ms the success icon gives way to the device name; the
                            // coroutine is cancelled with the activity's lifecycle.
                            lifecycleScope.launch {
                                delay(800)
                                mDataBinding.ivConnect.vbGone()
                                mDataBinding.tvConnect.vbGone()
                                mDataBinding.tvDeviceName.vbVisible()
                            }
                            reconnectSuccess = 1
                        }

                        3 -> {
                            //连接失败
                            cancelAnimConnecting()
                            mDataBinding.ivConnect.vbGone()
                            mDataBinding.tvConnect.vbGone()
                            mDataBinding.tvDeviceName.vbVisible()
                            // Status 3 restores the device name and tells the data fragment the
                            // device disconnected.
                            dataFragment.disconnectDevice()
                        }
                    }
                }

                // Each notification shows the device heart rate with the connection address, or an
                // empty one, and the current device-name label, then feeds reporting.
                override fun onDeviceNotify(bean: DeviceTrainBO) {
                    //心率
                    heartRateProtectionFragment.showDeviceRate(
                        bean.deviceRate, deviceDispose?.connectBean?.address ?: "", mDataBinding.tvDeviceName.text.toString()
                    )
                    reportRecords(bean)
                }

                override fun onDeviceConnect(
                    bean: DevicePropertyBean,
                    firstConnect: Boolean
                ) {
                }
            })
        // DeviceDispose receives this activity's lifecycle events.
        lifecycle.addObserver(deviceDispose!!)
    }

    /**
     * 设置设备进度显示
     */
    private fun setProgress(deviceData: DeviceTrainBO, increment: IncrementalBean?) {
        // The distance is formatted, parsed back to a float and scaled by 1000; a formatted 1.25
        // gives runway progress 1250.
        val progress = when (increment) {
            null -> deviceData.distance.formatDistance().toFloat()
            else -> increment.mDistance.formatDistance().toFloat()
        }
        mDataBinding.runwayView.progress = (progress * 1000)
    }

    /**
     * 上报数据
     */
    private fun reportRecords(bean: DeviceTrainBO) {
        // Every notification is recorded except when equipmentId is "2".
        if (equipmentId != "2")//设备类型为"2"以外时，每次通知都记录一次数据
            DeviceDataReport.onLoopData(bean)
        // The timer starts once, on the first notification whose device time is positive.
        if (reportJob == null && bean.deviceTime > 0) {
            if (isFirstClear) {
                isFirstClear = false
                DeviceDataReport.emptyTrainData(bean, {}, {})
                // deviceCancel gets true only when a detail bean exists and its isClean is 1; the
                // current increment is then posted and this bean recorded.
                deviceDispose?.deviceCancel((mViewModel.deviceDetailBean.value != null && mViewModel.deviceDetailBean.value?.isClean == 1), null)
                mViewModel.incrementData.postValue(DeviceDataReport.mIncrementalBean)
                DeviceDataReport.onLoopData(bean)
            }
            // Named arguments request a repeating tick at interval 1000 after a 2000 delay; every
            // tick reuses the bean captured here, not later notifications.
            reportJob = countDownCoroutines(lifecycleScope, interval = 1000,
                onTick = {
                    mDataBinding.runwayView.refreshPoint(mViewModel.getRandomDistance(equipmentId))
                    if (BluetoothManager.isConnect(equipmentId)) {
                        mViewModel.deviceTrainBean.value = bean
                        DeviceDataReport.onLoopData(bean)
                        mViewModel.incrementData.postValue(DeviceDataReport.mIncrementalBean)
                        DeviceDataReport.reportData(bean, {}, { code ->
                            //定时上报返回的状态码
                            if (500010000 == code) {
                                reportJob?.cancel()
                                deviceDispose?.closeDataReporting()
                                reConnectDialog.showResultDialog(
                                    DeviceDataReport.mSportPrepareId,
                                    "运动已结束，已自动生成报告"
                                ) {
                                    finish()
                                }
                            } else if (400 == code) {
                                "系统异常，请重试！".vbToast()
                                "/sport/training-record/detail-upload 训练ID为空:$code".logE()
                                // Code 400 shows an error toast, logs it and closes.
                                finish()
                            }
                        })
                    }
                }, isRepeat = true, delayTime = 2000)
        }
    }

    /**
     * 连接中动画
     */
    private fun startAnimConnecting() {
        // Rotates the icon 0 to 360 degrees every 400 ms indefinitely until cancelAnimConnecting.
        mConnectingAnim = ObjectAnimator.ofFloat(mDataBinding.ivConnect, "rotation", 0f, 360f)
        mConnectingAnim?.repeatCount = ValueAnimator.INFINITE
        mConnectingAnim?.duration = 400
        mConnectingAnim?.start()
    }

    private fun cancelAnimConnecting() {
        mConnectingAnim?.cancel()
        // Resets the rotation so the icon is not left at a mid-turn angle.
        mDataBinding.ivConnect.rotation = 0f
    }

    override fun onBackPressed() {
        // While loading, back simply closes; otherwise it opens the finish dialog.
        if (mDataBinding.layoutLoading.visibility == View.VISIBLE) finish() else showFinishDialog()
    }

    /**
     * 显示终止运动/结束训练Dialog
     */
    private fun showFinishDialog() {
        if (finishDialog == null) {
            // Built with the current isDeviceRun; any click hides the dialog first, then button 1
            // pauses or starts depending on isDeviceRun, and button 2 ends training.
            finishDialog = RouteTrainFinishDialog(mContext, equipmentId, isDeviceRun)
                .setClickListener { dialog, i ->
                    hideFinishDialog()
                    when (i) {
                        1 -> { //按钮状态操作：点击 暂停/继续
                            if (isDeviceRun)
                                deviceDispose?.deviceControlPause()
                            else
                                deviceDispose?.deviceControlStart()
                        }

                        2 -> endTrain() //点击 结束训练
                    }
                }
        }
        // Shows only when not already visible and reveals the system bars while it is up.
        if (finishDialog?.isShowing == false) {
            finishDialog?.show()
            toggleStatusBar(false)
        }
    }

    private fun hideFinishDialog() {
        finishDialog?.dismiss()
        toggleStatusBar(true)
        // Nulling the dialog makes the next show rebuild it with a fresh run state.
        finishDialog = null
    }

    /**
     * 显示/隐藏 状态栏 与 导航栏
     */
    private fun toggleStatusBar(isStatusBarVisible: Boolean) {
        // true hides the status and navigation bars through ImmersionBar; false shows them.
        if (isStatusBarVisible)
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        else
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
    }

    /**
     * 结束训练
     */
    private fun endTrain() {
        //结束上报与联网
        reportJob?.cancel()
        // The timer and device reporting stop before the final report so no further ticks post
        // data.
        deviceDispose?.closeDataReporting()
        userFragment.endSocket()
        // On success a finish event is posted and a web page opens with the record id, the share
        // URL and the novice flag from extras.
        DeviceDataReport.endReportData(reconnectSuccess, { recordHistorysId, _ ->
            EventBus.getDefault().post(TrainingFinishEvent(equipmentId, true))
            val webBean = WebBean(
                recordHistorysId,
                AppConstant.URL_SHARE_TRAINING_DETAILS,
                equipmentId,
                true
            )
            webBean.setNew(true)
            webBean.setNewCourse(intent.extras!!.getBoolean("isNoviceExperience", false)) //是否为新手体验
            RouterConstant.AWebViewActivity().go(this, webBean)
            finish()
        }, {
            // Code 500010000 shows the result dialog, 500010001 a too-little-data toast, and any
            // other code just closes.
            when (it) {
                500010000 -> {
                    reConnectDialog.showResultDialog(
                        DeviceDataReport.mSportPrepareId,
                        "运动已结束，已自动生成报告"
                    ) {
                        finish()
                    }
                }

                500010001 -> {
                    "生成训练报告失败，运动数据过小".toast()
                    finish()
                }

                else -> finish()
            }
        })
    }
}
