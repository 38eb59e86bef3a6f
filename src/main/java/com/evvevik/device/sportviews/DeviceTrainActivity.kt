/*
 * Runs one workout on a connected fitness device. It reads the device type, training mode and
 * target from the launching intent, then picks a type-specific training fragment and device
 * function. It shows connection state, battery, resistance and heart-rate views. Device packets
 * arrive in onNotifyData, which refreshes the UI and checks target progress. The first qualifying
 * packet starts a once-per-second coroutine that feeds DeviceDataReport and posts incremental
 * totals to the view model. endTrainRecords stops that loop and sends the user to a target dialog,
 * a web report, a novice guide or an error message.
 */
package com.evvevik.device.sportviews

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.cc.control.BaseDeviceFunction
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.countDownCoroutines
import com.cc.control.protocol.getDeviceFunction
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.bean.WebBean
import com.evvevik.common.config.HeartRateProtectionScene
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.interfaces.RateWarningListener
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.utils.toast
import com.evvevik.common.view.HeartRateProtectionFragment
import com.evvevik.device.DeviceService
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityDeviceTrainBinding
import com.evvevik.device.dialog.TargetTrainDialog
import com.evvevik.device.util.getDeviceTargetIcon
import com.evvevik.device.util.getDeviceTargetText
import com.evvevik.device.viewmodel.DeviceViewModel
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.devicedatareport.dialog.DataDescDialog
import com.evvevik.track.tagExposureData
import com.v.base.VBActivity
import com.v.base.utils.vbGone
import com.v.base.utils.vbReplaceFragment
import com.v.base.utils.vbVisible
import com.v.log.util.log
import com.v.log.util.logSave
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Also the click listener for the end, reconnect and pause views bound through mDataBinding.v.
 */
class DeviceTrainActivity : VBActivity<DActivityDeviceTrainBinding, DeviceViewModel>(), View.OnClickListener {

    var autoConnect = 0
    private var powerCount = 0

    //部件类型
    var deviceType = ""
    /**
     * Empty until initDevice replaces it with the connected device's detail; the reporting tick
     * keeps requesting the detail while its id is empty or "0".
     */
    var detailBean: DeviceDetailBean  = DeviceDetailBean()
    private var mConnectingAnim: ObjectAnimator? = null
    var  reconnect = false
    var isContinue = false //是否是断连续训
    /**
     * Set to 1 by connectListener status 2 and passed to DeviceDataReport.endReportData when
     * training ends.
     */
    var reconnectSuccess = 0 //是否已经重连成功

    /**
     * Makes the first-start steps in reportRecords run only once: the initial loop call, the pause
     * of UI refresh and the clear or model command.
     */
    private var isFirstClear = true
    /**
     * While false, onNotifyData stores the packet in sportsBean and returns before touching the
     * UI.
     */
    private var isRefresh = true
    /**
     * Observer key for LiveDataBus. The timestamp suffix makes it differ per instance, so
     * onDestroy removes only this activity's observer.
     */
    private val className = javaClass.name + System.currentTimeMillis()
    /**
     * Ignores the requested color and font flag and always applies #4C5362 with light status-bar
     * text.
     */
    override fun statusBarColor(color: String,isDarkFont: Boolean,navigationBarColor: String) {
        super.statusBarColor("#4C5362",false, navigationBarColor)
    }
    /**
     * 0 is free training. In targetTrain, mode 2 measures device time and other non-zero modes
     * measure count (type "10") or distance.
     */
    private var trainType: Int = 0//训练模式
    private var target = 0
    private var trainUnit = ""

    /**
     * Mode 0 only registers the device function and heart-rate warnings. Modes 1 and 2 also set up
     * the target progress bar through limitTrain. Any other value does nothing.
     */
    private fun startJob(selectMode: Int) {
        when (selectMode) {
            0 -> {
                mDataBinding.isVisible = deviceType == "2" || deviceType == "8"
                lifecycle.addObserver(function)
                initRate()
            }
            1 -> {
                limitTrain()
            }
            2 -> {
                limitTrain()
            }
        }
    }

    private fun limitTrain() {
        toStartJob()
    }

    private fun toStartJob() {
        mDataBinding.progressTarget.setIndicatorIcon(deviceType.getDeviceTargetIcon())
        // Free mode (trainType 0) hides both the progress bar and the target text.
        val progressVisible = if (trainType == 0) View.GONE else View.VISIBLE
        mDataBinding.progressTarget.visibility = progressVisible
        mDataBinding.tvTarget.visibility = progressVisible
        mDataBinding.tvTarget.text = getDeviceTargetText(target,trainType, deviceType,trainUnit)
        // Registering the device function as a lifecycle observer lets it follow this activity's
        // lifecycle events.
        lifecycle.addObserver(function)
        initRate()
        mDataBinding.isVisible = deviceType == "2" || deviceType == "8"
    }


    /**
     * Only the fixed-distance and timing modes change trainUnit; any other mode keeps the previous
     * value.
     */
    private fun updateUi(selectMode: Int) {
        if (selectMode == TrainMode.FIXED_DISTANCE.mode) {
            // Skipping rope (type "10") counts reps, every other type counts kilometres.
            trainUnit = if (deviceType == "10") "个" else "公里"
        }else if (selectMode == TrainMode.TIMING.mode) {
            trainUnit = ""
        }
    }

    /**
     * Started in initData and stopped in onDestroy with this same Intent instance.
     */
    private val intentService by lazy { Intent(this, DeviceService::class.java) }

    override fun initData() {
        mDataBinding.v = this
        // Touching the lazy value runs it here, so deviceType, trainType and target are filled
        // before the lines below read them. Without this, mFragment and function would be built
        // with an empty deviceType and fall to their defaults.
        initBundleExtras
        mTitleBar.setToolbarColor(Color.parseColor("#4C5362"))
        mDataBinding.showElectric = deviceType == "10"||deviceType == "9"
        mDataBinding.tvGunPrompt.visibility = if (deviceType == "9") View.VISIBLE else View.GONE
        // This is the first access to mFragment, so its type is fixed here from deviceType.
        mContext.vbReplaceFragment(mFragment, mDataBinding.layoutRoot.id)
        mDataBinding.progressTarget.isFocusable = false
        mDataBinding.progressTarget.isEnabled = false
        // Runs before createObserver, so toStartJob already sees the unit when it builds the
        // target text.
        updateUi(trainType)
        mDataBinding.rlControl.isEnabled = false
        startService(intentService)
        heartRateProtectionFragment.setClassName(javaClass.name)
        heartRateProtectionFragment.setProtectionScene(HeartRateProtectionScene.FREE)
        // isDefault forces free mode. Because trainType is set to 0 here, the later startJob call
        // in createObserver also takes the free branch.
        if (intent.extras!!.getBoolean("isDefault", false)) {
            lifecycle.addObserver(function)
            initRate()
            mDataBinding.isVisible = deviceType == "2"
            trainType = 0
        }
        // The tip stays visible until the user taps it once; the "showTip" flag then persists in
        // MMKV.
        if (mmkvGet("showTip",false)){
            mDataBinding.tvTip.vbGone()
        }else{
            mDataBinding.tvTip.vbVisible()
        }
        mDataBinding.tvTip.setOnClickListener {
            mDataDescDialog.show()
            mDataBinding.tvTip.vbGone()
            "showTip".mmkvSet(true)

        }
        lifecycle.addObserver(reConnectDialog)
        // Binding the callback to this activity lets the dispatcher drop it automatically when the
        // lifecycle is destroyed.
        onBackPressedDispatcher.addCallback(this, mBackPressedCallback)

        // A resumed session seeds DeviceDataReport only when both the increment data and the track
        // data are present, so its counters continue from the unsettled record.
        if (isContinue){//断连续训UI还原
            reConnectDialog.mUnsettledBean?.let {
                if (it.trainingIncrementData != null && it.trainingTrackData != null) {
                    DeviceDataReport.setContinueInitData(it,it.trainingTrackData!!)
                }
            }
        }
    }

    /**
     * The fragment's status flag picks the pause or resume icon, and only type "8" also shows the
     * status tip. Each connect bean that arrives while the app is in the background re-runs
     * function.initDevice().
     */
    override fun createObserver() {
        mFragment.onStatusListener {
            if (deviceType == "8")
                mDataBinding.showStatusTip = it
            mDataBinding.ivPause.setImageResource(if (it) R.drawable.icon_free_resume else R.drawable.icon_free_pause)
        }
        LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY")
            .observeForever(className) {
                if (CommonApp.activityManger.isAppRunningBackground())
                    function.initDevice()

            }
        // Runs after the listeners are attached, with the trainType that initData may have forced
        // to 0.
        startJob(trainType)
    }

    private var isFirstConnect = true //第一次连接


    private val heartRateProtectionFragment  by lazy {
        // The cast throws if the layout lacks a HeartRateProtectionFragment with this id.
        supportFragmentManager.findFragmentById(R.id.heartRateProtectionFragment) as HeartRateProtectionFragment
    }
    internal val isNoviceExperience by lazy { intent.extras!!.getBoolean("isNoviceExperience", false) }





    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvEnd.id,
            mDataBinding.ivEnd.id -> {
                endTrainDialog.show()
            }
            mDataBinding.tvReconnect.id->{
                "设备正在连接中，请稍后再试!".toast()
            }
            mDataBinding.ivPause.id -> {
                if (mConnectingAnim?.isRunning == true) {
                    "设备正在连接中，请稍后再试!".toast()
                }else{
                    // Passes the current running flag so the device function can decide between
                    // pausing and resuming.
                    function.onDeviceControl(function.isRunning)
                }
            }
        }
    }


    /**
     * When intent extras are null, nothing is assigned and the keep-screen-on flag is not added.
     */
    private val initBundleExtras by lazy {
        intent.extras?.run {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            deviceType = this.getString("DEVICE_TYPE", "")
            trainType = this.getInt("train_type")
            target = this.getInt("target")
            equipmentInfoId = this.getString("equipmentInfoId", "")
            isContinue = this.getBoolean("isContinue", false)
        }
    }
    //--------------------------------------------结束训练---------------------------------------------------------
    /***
     *终端结束弹窗
     */

    val endTrainDialog by lazy {
        // The dialog is not cancelable, so the user must use one of its two buttons.
        HintDialog(this).setTitle("温馨提示")
            .setContent("确定结束训练吗?")
            .setButtonText("再练一会", "确定")
            .setCanceled(false)
            .setClickListener(EndTrainDialogListener(this))
    }

    /**
     * Shown from onNotifyData when a skipping rope reports a mode different from trainType after
     * reporting has started.
     */
    private val modelChangeDialog by lazy {
        HintDialog(this)
            .setTitle("检测到你已切换模式")
            .setContent("将结束本次训练，并为你生成训练报")
            .setButtonText("确定")
            .setCanceled(false)
            .setClickListener(ModelChangeDialogListener(this))
    }

    /**
     * 设备断开弹窗
     */
    internal val trainDisConnectDialog by lazy {
        HintDialog(this).setTitle("温馨提示")
            .setContent("设备已中断，结束本次训练")
            .setButtonText("确定")
            .setCanceled(false)
            .setClickListener(TrainDisconnectDialogListener(this))
    }


    //--------------------------------------------结束训练---------------------------------------------------------


    private val mFragment: BaseDeviceTrainFragment<out ViewDataBinding, DeviceViewModel> by lazy {
        // Unknown or empty type strings fall back to the Technogym fragment.
        when (deviceType) {
            "1" -> DeviceBicycleFragment()
            "2" -> DeviceTreadmillFragment()
            "5" -> DeviceRowFragment()
            "6" -> DeviceTechnogymFragment()
            "7" -> DeviceStairClimberFragment()
            "8" -> DeviceStairMastersFragment()
            "9" -> DeviceFasciaGunFragment()
            "10" -> DeviceSkippingFragment()
            "11" -> DevicePowerFragment()
            else -> DeviceTechnogymFragment()
        }
    }

    private val mDataDescDialog by lazy {
        DataDescDialog(mContext)
    }

    /**
     * Checked for the "P99" and "MRK-P03" substrings to choose power-device behaviour.
     */
    var deviceName: String = ""
    /**
     * 连接状态
     * 1 连接中 2 重连成功 3连接成功
     */
    fun connectListener(status: Int, isReconnect: Boolean) {
        when (status) {
            1 -> {//连接中
                startAnimConnecting()
                mDataBinding.ivConnect.setImageResource(R.mipmap.d_icon_connecting)
                mDataBinding.tvConnect.text = "设备连接中"
                mDataBinding.ivConnect.visibility = View.VISIBLE
                mDataBinding.tvConnect.visibility = View.VISIBLE
                mDataBinding.tvEquipName.visibility = View.INVISIBLE
            }
            2 -> {//重连成功
                // On reconnect the stored detailBean from the last initDevice is reused to re-run
                // the reconnect handling.
                BluetoothManagerUtils.reconnectDispose(
                    detailBean.productType,
                    detailBean.communicationProtocol,
                    detailBean.parentId,
                    function
                )
                cancelAnimConnecting()
                mDataBinding.ivConnect.setImageResource(R.mipmap.d_icon_connect_success)
                mDataBinding.tvConnect.text = "连接成功"
                // The success icon stays for 800 ms, then the device name takes its place again.
                lifecycleScope.launch {
                    delay(800)
                    mDataBinding.ivConnect.visibility = View.GONE
                    mDataBinding.tvConnect.visibility = View.GONE
                    mDataBinding.tvEquipName.visibility = View.VISIBLE
                }
                reconnectSuccess = 1
            }
            3 -> {//连接成功
                cancelAnimConnecting()
                mDataBinding.ivConnect.visibility = View.GONE
                mDataBinding.tvConnect.visibility = View.GONE
                mDataBinding.tvEquipName.visibility = View.VISIBLE
            }
        }
        // The reconnect view is visible only while connecting, and clicking it only shows a toast.
        mDataBinding.tvReconnect.visibility = if (status == 1) View.VISIBLE else View.GONE
    }

    /**
     * Seconds counted by the reporting tick for type "9"; each tick writes the count into
     * deviceTime. onDestroy resets it.
     */
    private var countJmTime = 0
    /**
     * Seconds counted by the tick for "MRK-P03" power devices and passed to
     * DevicePowerFragment.runTime.
     */
    private var countTime = 0L

    private var equipmentInfoId = ""
    private var productModelId=""
    /**
     *连接成功
     */
    internal fun initDevice(it: DeviceDetailBean,deviceFunction: BaseDeviceFunction) {
        if(trainType != 0 && it.communicationProtocol == 107){
            function.setDeviceModel(trainType, target)
        }

        if (isFirstConnect){
            BluetoothManagerUtils.firstConnectDispose(it.productType, it.communicationProtocol, it.parentId,function,this)
            isFirstConnect = false
        }else{
            BluetoothManagerUtils.reconnectDispose(it.productType, it.communicationProtocol, it.parentId,function)
        }

        detailBean = it
        productModelId = it.id

        mDataBinding.rlControl.init(detailBean, deviceType, deviceFunction)
        if (deviceType =="11"){
            mDataBinding.rlControl.vbGone()
        }else{
            // The control bar appears only when the device reports electromagnetic control equal
            // to 1; type "11" always hides it.
            mDataBinding.rlControl.visibility = if (detailBean.isElectromagneticControl == 1) View.VISIBLE else View.GONE
        }
        // eventMap is lazy, so its model and device ids come from the detail assigned on the first
        // initDevice call and stay fixed on reconnects.
        eventMap.tagExposureData()
    }

    /**
     *返回
     */
    private val mBackPressedCallback: OnBackPressedCallback by lazy { BackPressedHandler(this) }

    /**
     * 埋点
     */
    private val eventMap by lazy {
        hashMapOf("product_id" to deviceType,"model_id" to detailBean.id,"device_id" to detailBean.code)
    }

    private var sportsBean = DeviceTrainBO()
    fun onNotifyData(bean: DeviceTrainBO) {
        "$bean".log("20241220")
        // Stored before the refresh check so heart-rate device control always sees the latest
        // packet.
        sportsBean = bean
        if (!isRefresh) return
        // The battery view is rewritten only when the level changes, for example from 80 to 79.
        if (bean.electric!=mDataBinding.progressElectricity.progress){
            mDataBinding.progressElectricity.progress = bean.electric
            mDataBinding.tvElectricQuantity.text = String.format("%d%%",(bean.electric))
        }
        // P99 power devices always show the battery view, whatever type "11" set in initData.
        if (deviceType == "11"&&deviceName.contains("P99")){
            mDataBinding.showElectric = true
            mDataBinding.progressElectricity.progress = bean.electric
            mDataBinding.tvElectricQuantity.text = String.format("%d%%",(bean.electric))
        }
        if (function.isRefreshResistance) {
            // Types "9" and "8" show grade as resistance; the others show drag.
            mDataBinding.rlControl.setProgress(
                if (deviceType == "9" || deviceType == "8") bean.grade else bean.drag,
                bean.speed,
                bean.gradient
            )
        }
        //跳绳更新模式
        if (trainType != bean.model && deviceType == "10" && reportJob != null && !modelChangeDialog.isShowing) {
            // Notifications stop while the dialog waits for the user. The isShowing check keeps
            // repeated packets from reopening it.
            modelChangeDialog.show()
            function.setNotifyData(false)
        }
        targetTrain(bean)
        heartRateProtectionFragment.showDeviceRate(bean.deviceRate.let { bean.deviceRate }, bean.mac, deviceName)
        // For type "9" the fragment is fed by the reporting tick, not here. A packet with status
        // other than 1 cancels and clears the loop, so the next status-1 packet starts a new one
        // without repeating the first-start clear.
        if (deviceType != "9"){
            mFragment.onDataReceive(bean)
        }else if (bean.status != 1){
            reportJob?.cancel()
            reportJob = null
            return
        }

        // Types "2" and "11" are reported only by the one-second tick, never per packet.
        if(deviceType != "2" && deviceType != "11"){
            DeviceDataReport.onLoopData(bean)//上报数据循环
        }

        if (deviceType == "11"&&deviceName.contains("P99")){
            if (mFragment is DevicePowerFragment){
                // Keeps the latest count for each single weight; the tick sums them, so weights
                // 10→5 and 20→3 report a count of 8.
                powerMap[bean.bySingleWeight.toString()] = bean.count
            }
        }
        reportRecords(bean)
        mDataBinding.tvGunPrompt.visibility = View.GONE
    }

    var reportJob: Job? = null
    private fun reportRecords(bean: DeviceTrainBO) {
        // Starts at most one loop: it needs reportJob to be null and either a positive device time
        // or type "9" or "11".
        if (reportJob == null && (bean.deviceTime > 0 || deviceType == "9"||deviceType == "11")) {

            if (!isContinue)
                // A new session clears the server-side training data first; a continued session
                // keeps it.
                DeviceDataReport.emptyTrainData(bean,ReportEmptyTrainDataSuccessCallback,ReportEmptyTrainDataFailureCallback)

          if (!isContinue && isFirstClear){
              DeviceDataReport.onLoopData(bean)//上报数据循环
              mViewModel.incrementData.postValue(DeviceDataReport.mIncrementalBean)
              isRefresh = false
              if (deviceType == "10") {
                  // A skipping rope in free mode gets a default model instead of the clear
                  // command.
                  if (trainType == 0) function.setDeviceModel()
              } else {
                  //IoT设备不清除
                  if (!BluetoothManagerUtils.isIotDevice(detailBean.productType)) {
                      //开始后第一次下发清0指令
                      function.writeClear(detailBean.isClean == 1) {
                          // Writing restarts only after the clear command has finished.
                          function.startWrite(false)
                      }
                  }
              }
              // UI updates from onNotifyData stay off for one second after the first-start
              // commands are sent.
              lifecycleScope.launch {
                  delay(1000)
                  isRefresh = true
              }
          }
            isFirstClear = false
            // The first tick runs at once, then one every 1000 ms with no practical limit until
            // cancelled. Each tick works on the packet object that started the loop.
            reportJob = lifecycleScope.countDownCoroutines(delayMillis = 0, intervalMillis = 1000, includeFirst = true,requestCount = Int.MAX_VALUE, onTick = {
                if (detailBean.id.isEmpty() || detailBean.id == "0") {
                    mViewModel.getDeviceDetail(deviceName,deviceType,ReportRecordsInitDevice(this),ReportErrorIgnored)
                }
                if (deviceType == "9"){
                    // The tick drives type "9" time: after five ticks deviceTime is 5.
                    countJmTime++
                    bean.deviceTime = countJmTime
                    mFragment.onDataReceive(bean)
                }
                if (deviceType == "11"&&deviceName.contains("MRK-P03")){
                    if (mFragment is DevicePowerFragment){
                        countTime++
                        bean.deviceTime = countTime.toInt()
                        (mFragment as DevicePowerFragment).runTime(countTime)
                    }
                }
                if (deviceType == "11"&&deviceName.contains("P99")){
                    if (mFragment is DevicePowerFragment){
                        // P99 devices report the summed per-weight counts instead of the packet's
                        // own count.
                        bean.count = powerMap.values.sum()
                    }
                }
                DeviceDataReport.onLoopData(bean)//上报数据循环

                mViewModel.incrementData.postValue(DeviceDataReport.mIncrementalBean)
                "自由训练上报数据：后台 ${CommonApp.activityManger.isAppRunningBackground()} ${mViewModel.incrementData.value.toString()}$bean".logSave()
                DeviceDataReport.reportData(bean,ReportEmptyReportDataSuccessCallback, ReportRecordsResultListener(this))
               },
        )
        }

    }

    private var powerMap = HashMap<String,Int>()

    /**
     * Runs only in a target mode after reporting has started, and it stops once the bar reads 100,
     * so completion fires once. Progress comes from the posted incremental totals. For example,
     * 1.5 distance against target 3 gives 50.
     */
    private fun targetTrain(bean: DeviceTrainBO) {
        if (trainType != 0 && reportJob!=null){

            if (mDataBinding.progressTarget.progress == 100){
                return
            }
            mViewModel.incrementData.value?.let {
               var information =  when(trainType){
                    2 -> {
                        it.mDeviceTime
                    }
                    else -> if (deviceType=="10"){
                        it.mCount
                    }else{
                        it.mDistance
                    }
                }.toFloat()
                // For a skipping rope whose packet time equals the target, that time is used as
                // progress, so target 60 with deviceTime 60 counts as reached.
                if(deviceType=="10"&&bean.deviceTime.toInt()==target){
                    information = bean.deviceTime.toFloat()
                }
                // On success the total is clamped to the target before the report, notifications
                // stop and training ends.
                if (information >= target){
                    when(trainType){
                        2 -> {
                        it.mDeviceTime =target.toLong()
                    }
                        else ->  if (deviceType=="10"){
                            it.mCount=target
                        }else{
                            it.mDistance =target
                        }
                    }
                    mDataBinding.progressTarget.progress = 100
                    function.setNotifyData(false)
                    complete = true
                    endTrainRecords()
                }else{
                    complete = false
                    mDataBinding.progressTarget.progress =  ((information/target.toFloat()) * 100).toInt()
                }
            }
        }
    }

    /**
     * Read by showTargetTrainDialog and onResume to decide whether the target dialog applies.
     */
    private var complete = false

    /**
     *结束上报数据
     */
    fun onEndTrain(){
        endTrainRecords()
    }

    /**
     * On success, TrainingFinishEvent is posted before routing. On failure the error code is
     * passed with an empty id.
     */
    internal fun endTrainRecords(){
        reportJob?.cancel()
        function.setNotifyData(false)
        DeviceDataReport.endReportData(
            reconnectSuccess,
            {preSportId, _ ->
                EventBus.getDefault().post(TrainingFinishEvent(deviceType, true))
                showTargetTrainDialog(preSportId)
            },
            {
                showTargetTrainDialog("", it)
            }
        )
    }
    private var targetTrainDialog: TargetTrainDialog? = null
    /**
     * Checked in order: a reached target opens the target dialog, a report id opens the report
     * page, and anything else runs the novice and error-code branches.
     */
    internal fun showTargetTrainDialog(preSportId: String, errorCode: Int = 0) {
        if (trainType != 0 && complete) {//目标训练达标
            targetTrainDialog = TargetTrainDialog(this, ShowTargetTrainDialogAction(preSportId,this,errorCode))
            targetTrainDialog?.show()
        } else if (preSportId.isNotEmpty()) {//训练结束数据上报成功
            val webBean = WebBean(preSportId, AppConstant.URL_SHARE_TRAINING_DETAILS, deviceType, true)
            webBean.isNew = true
            webBean.isNewCourse = intent.extras!!.getBoolean("isNoviceExperience", false)
            RouterConstant.AWebViewActivity().go(this, webBean)
            finish()
        } else {//新新用户引导
            if (isNoviceExperience) {
                noviceExperience()
                finish()
            }
            if (500010001==errorCode){//生成报告失败,运动数据过小
                "生成训练报告失败，运动数据过小".toast()
                finish()
            }
            if (500010000==errorCode){//运动已结束
                reConnectDialog.showResultDialog(DeviceDataReport.mSportPrepareId,
                    "运动已结束，已自动生成报告"){
                    finish()
                }
            }
        }
    }

    /**
     * 新新用户引导
     */
    internal fun noviceExperience(){
        val webBean = WebBean("", AppConstant.URL_SHARE_TRAINING_DETAILS, deviceType, true)
        webBean.isNew = true
        webBean.isNewCourse = true
        RouterConstant.AWebViewActivity().go(this, webBean)
    }

    /**
     * 返回键首次按下不交给系统处理
     * */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // A first press of back returns false without calling super; only repeated key events
        // reach super.onKeyDown.
        if (event != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }



    /**
     * The old animator is cancelled first so spins never stack. The new one rotates ivConnect once
     * every 400 ms, repeating without end.
     */
    private fun startAnimConnecting() {
        mConnectingAnim?.cancel()
        mConnectingAnim = ObjectAnimator.ofFloat(mDataBinding.ivConnect,"rotation",0f,360f)
        mConnectingAnim?.repeatCount = ValueAnimator.INFINITE
        mConnectingAnim?.setDuration(400)?.start()
    }


    /***
     * 重连弹窗
     */
    internal val reConnectDialog by lazy {
        DealNotSettlement(mContext)

    }


    private fun cancelAnimConnecting() {
        mConnectingAnim?.cancel()
        // Resets the angle so the success icon is not left tilted mid-spin.
        mDataBinding.ivConnect.rotation = 0f
    }

    /**
     * The function is chosen by deviceType on first access and registers its connect listener only
     * at that moment.
     */
    val function: BaseDeviceFunction by lazy {getDeviceFunction(deviceType)
        .apply {
            registerConnectListener(DeviceTrainNameCallback(this,this@DeviceTrainActivity))
        }
    }

    override fun onDestroy() {
        countJmTime = 0
        mBackPressedCallback.remove()
        cancelAnimConnecting()
        stopService(intentService)
        LiveDataBus.removeObserver("CONNECT_BEAN_KEY", className)
        RateWarningManager.getInstance().destroy()
        super.onDestroy()
        // The report data is cleared only after super.onDestroy has run.
        DeviceDataReport.clear()
    }

    private fun getDeviceIsConnected():Boolean{
        return BluetoothManager.isConnect(deviceType)
    }

    /**
     * The rate view is attached once the fragment reports it is ready. The warning dialog is
     * allowed only while the device is connected, and both the affirm and cancel choices report
     * the popup to the view model.
     */
    private fun initRate() {
        heartRateProtectionFragment.doOnDeviceRateViewReady {
            RateWarningManager.getInstance().setRateView(it,true,mContext,deviceType)
        }
        RateWarningManager.getInstance().addRateWarningListener(object :
            RateWarningListener {
            override fun onDialogShow(): Boolean {
                return getDeviceIsConnected()
            }

            override fun onDialogAffirm() {
                mViewModel.heartRateWarningPopup(AffirmHeartRateCallback(this@DeviceTrainActivity),AffirmFailureHandler)
            }

            override fun onDialogCancel() {
                mViewModel.heartRateWarningPopup(CancelHeartRateCallback(this@DeviceTrainActivity),CancelFailureHandler)
            }

            override fun isToastControl() {
                if (!getDeviceIsConnected()){
                    return
                }
                //心率预警时控制设备
                if (getDeviceIsConnected()){
                    // Electromagnetic control counts as enabled unless the detail says 0. A
                    // minimum speed of 0 or less, or no detail, falls back to 1f.
                    RateWarningManager.getInstance().rateWarningDeviceControl(deviceType,if (mViewModel.deviceDetailBean.value?.isElectromagneticControl == 0) false else true,sportsBean,function,
                        mViewModel.deviceDetailBean.value?.minSpeed?.run {
                            if (this>0){
                                this.toFloat()
                            }else{
                                1f
                            }
                        }?:1f
                )
                }
            }
        })
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    /**
     * 目标达成弹窗恢复倒计时
     * */
    override fun onResume() {
        // After a reached target, returning to the screen restarts the dialog's countdown.
        super.onResume()
        if (trainType != 0 && complete){
            targetTrainDialog?.countDownCoroutines()
        }
    }
}
