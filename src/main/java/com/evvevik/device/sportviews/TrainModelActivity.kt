/*
 * Hosts the free-training mode picker: it reads the launch extras, builds a tab pager of training
 * fragments based on the device type, and follows Bluetooth connection events. It then sends each
 * start click through device-support, unsettled-record and connection checks before opening the
 * right training screen. The fragments call onStartClickListener, which may run toPreCondition,
 * then firstCondition, then the device-info lookup, before setClickStart picks the screen for the
 * mode. Timing and distance modes open a target page instead, and onActivityResult finishes the
 * launch later. The state shared across these steps is mTrainMode, target, mDeviceType,
 * deviceDetailBean and cancelListener, so the order of writes to them matters.
 */
package com.evvevik.device.sportviews

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.StopAutoBean
import com.cc.control.protocol.DeviceConstants
import com.cc.control.protocol.getDeviceFunction
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.EnableUtils
import com.evvevik.common.utils.IndicatorLine
import com.evvevik.common.utils.goConnect
import com.evvevik.common.utils.isNotFastClick
import com.evvevik.common.utils.startSportNew
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityTrainModeBinding
import com.evvevik.device.dialog.DialogRateHeartNewBind
import com.evvevik.device.listener.TrainModelListener
import com.evvevik.device.sportviews.trainmodel.BaseTrainModelFragment
import com.evvevik.device.sportviews.trainmodel.TrainModelFreeFragment
import com.evvevik.device.sportviews.trainmodel.TrainModelMusicFragment
import com.evvevik.device.sportviews.trainmodel.TrainModelPathFragment
import com.evvevik.device.viewmodel.ModeSelectViewModel
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.devicedatareport.TrainType
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.VBActivity
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.goActivity
import com.v.base.utils.vbGetFragment
import com.v.log.util.logI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * The activity is the TrainModelListener for its fragments, so every start button in any tab ends
 * up in onStartClickListener.
 */
class TrainModelActivity : VBActivity<DActivityTrainModeBinding, ModeSelectViewModel>(),
    TrainModelListener {

    /**
     * Overwritten on each start click; only the route-training branch forwards it to the next
     * screen.
     */
    var extraInfoBundle: Bundle? = null //开始训练时携带的额外信息
    /**
     * Read from the "isDefault" extra and only passed through to the device training screen.
     */
    var isDefault = false
    var isNoviceExperience = false //是否新手体验
    /**
     * Set on each start click and compared against TrainMode values in setClickStart; it is also
     * reported and sent to the device in onActivityResult.
     */
    var mTrainMode = 0 //训练模式
    /**
     * Stays 0 unless the target page returns a positive value, which is rounded up, so 12.2
     * becomes 13.
     */
    var target = 0 //自由训练的时候，设置的目标
    /**
     * Starts from the extras and is replaced by every connection event whose type is not "100". An
     * empty value sends firstCondition into the bind check instead of the connect flow.
     */
    var mDeviceType = "" //设备类型
    /**
     * The same 99 is passed as the request code to goActivity and compared against the result code
     * in onActivityResult.
     */
    private var targetCode = 99 //目标设置页面的请求码和结果码
    var mDeviceName = "" //设备名

    /**
     * Lazy, so the body runs only on first access in initData; the fields are filled as a side
     * effect. With no extras nothing is set and the keep-screen-on flag is not added.
     */
    private val initBundleExtras by lazy {
        intent.extras?.let { bundle ->
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mDeviceType = bundle.getString("device_type", "")
            mDeviceName = bundle.getString("device_name", "")
            isDefault = bundle.getBoolean("isDefault", false)
            isNoviceExperience = bundle.getBoolean("isNoviceExperience", false)
        }
    }

    /**
     * Non-cancelable; shown when the connect flow reports cancel and closed by the next connection
     * event that is not connecting.
     */
    val loadingDialog: VBLoadingDialog by lazy {
        VBLoadingDialog(mContext).apply {
            setDialogCancelable(false)
        }
    }

    /**
     * Button 0 posts a stop-auto event and closes the dialog; button 1 starts the connect flow for
     * the current mDeviceType and then closes the dialog.
     */
    private val connectDialog by lazy {
        HintDialog(mContext).setButtonText("暂不连接", "连接设备").setClickListener { d, w ->
            when (w) {
                0 -> {
                    //暂不连接
                    LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(true))
                    d.dismiss()
                    tagClick("btn_connectDevicePopVue_disconnection")
                }
                1 -> {
                    //连接设备
                    tagClick("btn_connectDevicePopVue_connect")
                    // The callback shows the loading dialog only when cancel is true; the observer
                    // in createObserver hides it again.
                    mContext.goConnect(mDeviceType, true) { _, cancel ->
                        if (cancel) {
                            loadingDialog.show()
                        }
                    }
                    d.dismiss()
                }
            }
        }
    }

    /**
     * Shown when a connection attempt fails and dismissed on each onResume.
     */
    private val failDialog by lazy {
        val dialog = DeviceConnectErrorDialog(mContext)
        dialog
    }

    /**
     * Registered as a lifecycle observer in createObserver; it handles unsettled-record checks and
     * device-info lookups for the start flow.
     */
    private val noSettlement by lazy {
        DealNotSettlement(mContext)
    }

    /**
     * Ignores the title and colour it is given and always uses a fixed title, white text and a
     * white back icon, keeping only the caller's bottom-line flag and listener.
     */
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        return super.toolBarTitle(
            "自由训练",
            Color.parseColor("#FFFFFF"),
            isShowBottomLine,
            R.mipmap.vb_ic_back_white,
            listenerLeft
        )
    }

    /**
     * Forces the status bar colour and a light font, whatever colour the caller passes.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor(
            "#4C5362",
            false,
            navigationBarColor
        )
    }

    /**
     * Touching initBundleExtras here makes the lazy read fill mDeviceType before updateProduct
     * uses it.
     */
    override fun initData() {
        mDataBinding.v = this
        mTitleBar.setToolbarColor(Color.parseColor("#4C5362"))
        initBundleExtras
        updateProduct(mDeviceType)

        tagExposure("page_exersice_free_mode_select")
    }

    /**
     * Rebuilds both the indicator and the pager; the observer calls it again when a connection
     * reports a different device type.
     */
    private fun updateProduct(deviceType: String) {
        IndicatorLine(
            mContext,
            supportFragmentManager,
            mDataBinding.viewPager,
            getTitles(deviceType),
            getFragments(deviceType),
            Color.parseColor("#848a9b"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF"),
            false,
            false,
            false,
            18F,
            false
        ).create(mDataBinding.magicIndicator)
    }

    /**
     * Must match getFragments item by item: types "1", "2", "5" and "6" get three tabs and every
     * other type gets one.
     */
    private fun getTitles(deviceType: String): ArrayList<String> {
        return when (deviceType) {
            "1", "2", "5", "6" -> {
                arrayListOf("自由练", "路线练", "智控练")
            }
            else -> {
                arrayListOf("自由练")
            }
        }
    }

    /**
     * 创建 Fragment 并设置训练模式监听
     */
    private fun createAndSetupFragment(
        tag: String,
        clazz: Class<out Fragment>,
        bundle: Bundle
    ): Fragment {
        // Only fragments that are BaseTrainModelFragment get this activity as their listener; any
        // other fragment type would have no start callback.
        return vbGetFragment(tag, clazz, bundle).apply {
            (this as? BaseTrainModelFragment<*, *>)?.trainModelListener = this@TrainModelActivity
        }
    }

    private fun getFragments(deviceType: String): ArrayList<Fragment> {
        // One bundle carrying the device type as productId is shared by all three fragments.
        val bundle = Bundle().apply {
            putString("productId", deviceType)
        }

        // All three fragments are created every time; for types other than "1", "2", "5" and "6"
        // only the first one is returned.
        val fragment1 = createAndSetupFragment(
            "TrainModelFreeFragment",
            TrainModelFreeFragment::class.java,
            bundle
        )
        val fragment2 = createAndSetupFragment(
            "TrainModelPathFragment",
            TrainModelPathFragment::class.java,
            bundle
        )
        val fragment3 = createAndSetupFragment(
            "TrainModelMusicFragment",
            TrainModelMusicFragment::class.java,
            bundle
        )

        return when (deviceType) {
            "1", "2", "5", "6" -> {
                arrayListOf(fragment1, fragment2, fragment3)
            }
            else -> {
                arrayListOf(fragment1)
            }
        }
    }

    override fun createObserver() {
        lifecycle.addObserver(noSettlement)
        //连接蓝牙监听
        LiveDataBus.with("CONNECT_LISTENER_KEY")
            .observe(this@TrainModelActivity) { bean: DeviceConnectBean ->
                if (!cancelListener) return@observe

                // requestDevice starts a connection; on success the protocol properties are set
                // first, then the OTA version is read with those properties in place.
                if (bean.requestDevice) {
                    CommonApp.mCommonViewModel.connectDevice(bean) {
                        BluetoothManager.initProperty(
                            it.productId,
                            it.communicationProtocol,
                            it.otaProtocol,
                            it.deviceUserRelId
                        )
                        //读取设备版本号，判断是否需要OTA
                        BluetoothManager.readOtaVersion(it.productId, it.versionEigenValue)
                    }
                }

                // Any event that is not connecting closes the loading dialog, whether the attempt
                // succeeded or failed.
                if (!bean.connecting) {
                    loadingDialog.dismiss()
                }

                // Failure is the case where nothing is being requested, nothing is connecting and
                // the type is not "100".
                if (!bean.requestDevice && !bean.connecting && bean.type != "100") {
                    //连接失败，显示提示弹框
                    failDialog.show()
                }

                // Type "100" events leave the device unchanged. A different type rebuilds the
                // tabs, so going from "3" to "1" changes one tab into three.
                if (bean.type != "100") {
                    if (bean.type != mDeviceType) {
                        updateProduct(bean.type)
                    }
                    mDeviceType = bean.type
                    mDeviceName = bean.name
                }
            }
    }

    /**
     * Set to false by the unsettled-report callback; while false, connection events are ignored.
     * onResume sets it back to true.
     */
    private var cancelListener = true
    override fun onResume() {
        super.onResume()
        cancelListener = true
        // Clears a failure dialog that is still open when the user comes back to this screen.
        failDialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no data comes back the value is 0, which skips the launch below.
        val targetValue = data?.getFloatExtra("TARGET_VALUE", 0F) ?: 0F
        // Compares the result code, not the request code, against targetCode.
        if (targetCode == resultCode) {
            if (targetValue > 0F) {
                target = ceil(targetValue).toInt()
                // Only device type "10" gets the mode and target pushed to it directly before the
                // training screen opens.
                if (mDeviceType == "10") {
                    val deviceFunction = getDeviceFunction(mDeviceType)
                    deviceFunction.setConnectData(
                        BluetoothManager.getConnectBean(mDeviceType),
                        lifecycleScope
                    )
                    deviceFunction.setDeviceModel(mTrainMode, target) {}
                }
                // deviceDetailBean is filled by the precondition step in onStartClickListener; if
                // it is still null, nothing is reported or launched.
                deviceDetailBean?.let {
                    DeviceDataReport.setSportMainParamNew(
                        TrainType.FREE_TRAIN.mode, mTrainMode, target, mDeviceType, it.id,
                        it.equipmentInfoId
                    )
                    RouterConstant.RouterDeviceTrainActivity()
                        .go(
                            mContext,
                            mDeviceType,
                            isDefault,
                            isNoviceExperience,
                            mDeviceName,
                            mTrainMode,
                            target,
                            it.equipmentInfoId
                        )
                }
            }
        }
    }

    private lateinit var dialogStartRateMode: DialogRateHeartNewBind

    /**
     * Picks the branch from mTrainMode; each branch first checks device support with a feature
     * key. A mode that matches no branch does nothing.
     */
    private fun setClickStart() {
        when {
            // Route training runs the preconditions, reports FREE_PATH, and opens the route screen
            // with extraInfoBundle.
            mTrainMode == TrainMode.FREE_PATH.mode -> {
                tagClick("btn_exersice_route_start_exersice", "page_exersice_free_mode_select")
                EnableUtils.isDeviceEnableToStart(
                    mDeviceType,
                    "free_training_device_support_info",
                    "route_training"
                ) {
                    toPreCondition {
                        DeviceDataReport.setSportMainParamNew(
                            TrainType.FREE_PATH.mode,
                            TrainMode.FREE_PATH.mode,
                            target,
                            mDeviceType,
                            it.id,
                            it.equipmentInfoId
                        )
                        RouterConstant.RouterRouteTrainActivity().go(
                            mContext,
                            mDeviceType,
                            extraInfoBundle
                        )
                    }
                }
            }

            // Free training runs the preconditions here, because onStartClickListener calls
            // setClickStart directly for this mode.
            mTrainMode == TrainMode.FREE.mode -> {
                tagClick("btn_exersice_equipment_free_exersice", "page_exersice_free_mode_select")
                EnableUtils.isDeviceEnableToStart(
                    mDeviceType,
                    "free_training_device_support_info",
                    "free_training"
                ) {
                    toPreCondition {
                        DeviceDataReport.setSportMainParamNew(
                            TrainType.FREE_TRAIN.mode, mTrainMode, target, mDeviceType, it.id,
                            it.equipmentInfoId
                        )
                        RouterConstant.RouterDeviceTrainActivity().go(
                            mContext,
                            mDeviceType,
                            isDefault,
                            isNoviceExperience,
                            mDeviceName,
                            mTrainMode,
                            target,
                            it.equipmentInfoId
                        )
                    }
                }
            }

            // No precondition here, since onStartClickListener already ran it. The target page
            // reports back through onActivityResult with targetCode.
            mTrainMode == TrainMode.TIMING.mode -> {
                tagClick(
                    "btn_exersice_equipment_free_raining",
                    "page_exersice_free_mode_select",
                    hashMapOf("product_id" to mDeviceType)
                )
                EnableUtils.isDeviceEnableToStart(
                    mDeviceType,
                    "free_training_device_support_info",
                    "time_mode_training"
                ) {
                    goActivity(
                        DeviceTargetTrainActivity::class.java,
                        bundleOf(
                            "DEVICE_TYPE" to mDeviceType,
                            "TRAIN_MODEL" to mTrainMode
                        ),
                        targetCode
                    )
                }
            }

            // Same flow as timing, with the distance feature key.
            mTrainMode == TrainMode.FIXED_DISTANCE.mode -> {
                tagClick(
                    "btn_exersice_equipment_id_free_training",
                    "page_exersice_free_mode_select",
                    hashMapOf("product_id" to mDeviceType)
                )
                EnableUtils.isDeviceEnableToStart(
                    mDeviceType,
                    "free_training_device_support_info",
                    "distance_mode_training"
                ) {
                    goActivity(
                        DeviceTargetTrainActivity::class.java,
                        bundleOf(
                            "DEVICE_TYPE" to mDeviceType,
                            "TRAIN_MODEL" to mTrainMode
                        ),
                        targetCode
                    )
                }
            }

            // Smart control skips the unsettled and connection checks and opens the music screen
            // directly.
            mTrainMode == TrainMode.AUTO_CONTROL.mode -> {
                tagClick("btn_free_smart_train_start", "page_exersice_free_mode_select")
                EnableUtils.isDeviceEnableToStart(
                    mDeviceType,
                    "free_training_device_support_info",
                    "merit_training"
                ) {
                    //智能控速
                    RouterConstant.RouterMusicActivity().go(mContext, mDeviceType, "")
                }
            }
        }
    }

    /**
     * 满足开始条件后获取设备详情，交由调用者处理
     */
    private fun toPreCondition(next: ((deviceDetailBean: DeviceDetailBean) -> Unit)? = null) {
        // Calls within 2000 ms of the last one return silently, so the whole start flow is
        // dropped.
        if (!isNotFastClick(2000)) return
        // Route mode checks unsettled course records; every other mode checks unsettled report
        // records.
        if (mTrainMode == TrainMode.FREE_PATH.mode) {
            noSettlement.courseGetNoSettlement({
                lifecycleScope.launch {
                    // Waits one second before the connection check; because it runs in
                    // lifecycleScope, the coroutine stops if the activity is destroyed.
                    delay(1000)
                    firstCondition({
                        next?.invoke(it)
                    })
                }
            }) {
            }
        } else {
            noSettlement.isShowReportNotSettlement(false,
                {
                    lifecycleScope.launch {
                        delay(1000)
                        firstCondition({
                            next?.invoke(it)
                        })
                    }
                }, {
                }) {
                // This callback turns off the connection observer until the next onResume.
                cancelListener = false
            }.setConnectAndStartListener { connectState, _, unsettledBean ->
                if (connectState) {
                    noSettlement.toFreeTrain(unsettledBean)
                    noSettlement.closeDialog()
                }
            }
        }
    }

    //设备类型为空时按绑定情况跳转到设备介绍页或搜索页，否则走连接流程
    private var deviceDetailBean: DeviceDetailBean? = null
    /**
     * toNext is called only on the connected path, after the device details arrive; the bind-check
     * path leaves the screen without calling it.
     */
    fun firstCondition(toNext: ((deviceDetailBean: DeviceDetailBean) -> Unit)? = null) {
        //判断用户有没有绑定设备
        if (mDeviceType.isEmpty()) {
            CommonApp.mCommonViewModel.getIsFirstBind {
                // Users with a bound device go to the search page; others are marked as new and
                // sent to the device introduction web page.
                if (it.isBindFour || it.isBindOther) {
                    "自由训练跳转到搜索".logI()
                    RouterConstant.RouterDeviceSearchActivity().go(mContext, 1, 0, true)
                } else {
                    CommonApp.isNewPersonOrGifType = NewPersonOrGif.NewPerson
                    RouterConstant.AWebViewActivity()
                        .go(mContext, WebBean(AppConstant.URL_DEVICE_LINK, false))
                }
            }
        } else {
            // Runs the connect flow with connectDialog; once it completes, the device details are
            // fetched and passed to toNext.
            mContext.startSportNew(
                connectDialog,
                mDeviceType,
                DeviceConstants.getDeviceName(mDeviceType),
                1,
                false
            ) {
                noSettlement.getDeviceInfo(mDeviceType) {
                    ("自由训练设备的信息：：" + it).logI()
                    toNext?.invoke(it)
                }
            }
        }
    }

    override fun onStartClickListener(trainMode: Int, extraInfoBundle: Bundle?) {
        // Stored before dispatch because setClickStart and onActivityResult read these fields, not
        // the parameters.
        this.extraInfoBundle = extraInfoBundle
        this.mTrainMode = trainMode
        // Timing and distance run the preconditions first so that deviceDetailBean is ready when
        // the target page returns.
        if (trainMode == TrainMode.FIXED_DISTANCE.mode) {
            toPreCondition { deviceDetailBean ->
                this@TrainModelActivity.deviceDetailBean = deviceDetailBean
                setClickStart()
            }
        } else if (trainMode == TrainMode.TIMING.mode) {
            toPreCondition { deviceDetailBean ->
                this@TrainModelActivity.deviceDetailBean = deviceDetailBean
                setClickStart()
            }
        } else {
            // Free and route modes run their preconditions inside setClickStart; smart control
            // runs none.
            setClickStart()
        }


    }
}
