/*
 * Shows one bound device's detail screen: its name, model, firmware version, connection toggle,
 * OTA prompt, offline IoT records, Wi-Fi status, and heart-rate (type 3) or resistance settings.
 * initData reads the bundle, then deviceInfo fills the views, builds deviceBean and calls
 * onConnectStatus. From then on onConnectStatus is the one place that restyles the connect button,
 * heart views and Wi-Fi row, and Bluetooth callbacks, connect failures and the initial load all
 * pass through it. Wi-Fi status is polled through a single wifiConnectJob that onResume restarts
 * and onDestroy cancels. bean and type must be set before deviceInfo and onConnectStatus run,
 * since those read them directly.
 */
package com.evvevik.device

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.blufi.espressif.BluFiManager
import com.cc.control.functions.WifiFunction
import com.cc.control.functions.WifiListener
import com.cc.control.protocol.getDeviceFunction
import com.evvevik.common.ActivityConstant
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.DeviceOtaVerBean
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver
import com.evvevik.common.link.AppLinkManger
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.DialogManageUtils
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.upgradeAndMedalDialog
import com.evvevik.common.utils.visible
import com.evvevik.device.databinding.DActivityUserDeviceDetailsBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.goActivity
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbDrawable
import com.v.base.utils.vbGetColor
import com.v.base.utils.vbGone
import com.v.base.utils.vbToast
import com.v.base.utils.vbVisible
import com.v.log.util.log
import com.v.log.util.logD
import com.v.log.util.logI
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UserDeviceDetailActivity : BaseDeviceActivity<DActivityUserDeviceDetailsBinding, DeviceViewModel>(), View.OnClickListener {
    /**
     * Device record from the bundle, filled in initData; deviceInfo, the click handlers and
     * onConnectStatus all read their data from it.
     */
    var bean: DeviceListBean.Records? = null
    private var isHome: Boolean = false
    /**
     * Holds the current Wi-Fi polling countdown; stopGetWifiState cancels and clears it, and
     * startGetWifiState calls that first before it starts a new one.
     */
    private var wifiConnectJob: Job? = null
    /**
     * Only assigned in onConnectStatus for communicationProtocol 107; startGetWifiState polls it
     * only when it is non-null.
     */
    private var wifiFunction: WifiFunction? = null

    companion object {
        const val D_USER_DEVICE_TYPE = "D_USER_DEVICE_TYPE"
        const val D_USER_DEVICE_BEAN = "D_USER_DEVICE_BEAN"
    }

    /**
     * Tracking parameters, built lazily on the first tagClick; if bean is still null then, both
     * values stay empty strings for the life of the screen.
     */
    private val mapBean by lazy {
        hashMapOf(
            Pair("product_type", bean?.run { productType.toString() } ?: ""),
            Pair("product_id", bean?.run { productId.toString() } ?: "")
        )
    }
    /**
     * Read once on first use, defaulting to false; onBackClick uses it to decide whether leaving
     * this screen should reopen the main screen.
     */
    private val isFinishToMain: Boolean by lazy {
        intent.extras!!.getBoolean("isFinishToMain", false)
    }

    /**
     * Ignores the passed title and left listener: the title is always fixed and the left button
     * goes through onBackClick, like the system back key.
     */
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ) = super.toolBarTitle("设备管理", titleColor, isShowBottomLine, resLeft) {
        onBackClick()
    }

    /**
     * Routes system back through the same exit logic as the toolbar, so pending app links and
     * isFinishToMain are honoured either way.
     */
    override fun onBackPressed() {
        onBackClick()
    }

    /**
     * Screen variant read from the bundle, default 1; a value of 3 switches on the heart-rate
     * views, the "心率百科" label and the heart updates in onConnectStatus.
     */
    private var type = 1
    /**
     * Order matters: type is read before deviceInfo, because deviceInfo picks the tvPlay label
     * from it. Without a bundle, deviceInfo never runs and type stays 1, so the heart views are
     * hidden.
     */
    override fun initData() {
        mDataBinding.v = this
        bundle?.let {
            type = it.getInt(D_USER_DEVICE_TYPE, 1)
            bean = it.getParcelable(D_USER_DEVICE_BEAN)
            isHome = it.getBoolean("IS_HOME_FRAGMENT")
            deviceInfo()
        }
        if (type != 3) {
            mDataBinding.run {
                rlProgressElectricity.gone()
                tvRateWarning.gone()
                tvRateWarningStatus.gone()
                tvRateWarningLimit.gone()
                ivRateWarningBack.gone()
            }
        } else {
            showHeartLayout()
        }
    }

    /**
     * After a successful unbind the screen closes through the same routing as back.
     */
    override fun onUnBindSuccess() {
        super.onUnBindSuccess()
        onBackClick()
    }

    /**
     * If there are no pending app links and the caller did not ask to return to main, the screen
     * just finishes. Otherwise, for example when appLinkList holds 2 entries, the main screen is
     * opened first and then this one finishes.
     */
    private fun onBackClick() {
        if (AppLinkManger.appLinkList.size <= 0 && !isFinishToMain) {
            finish()
        } else {
            RouterConstant.RouterMainActivity().go(mContext)
            finish()
        }
    }


    override fun createObserver() {
        // Live notify data: a rate of 0 shows "- -". The battery progress and text change only
        // when the value differs; for example, electric 80 sets the progress to 80 and the text to
        // "80%".
        LiveDataBus.with<DeviceTrainBO>("NOTIFY_DATA_KEY").observe(this, {
            mDataBinding.tvRate.text = (if (it.rate == 0) "- -" else it.rate.toString())
            if (mDataBinding.progressElectricity.progress != it.electric) {
                mDataBinding.progressElectricity.progress = it.electric
                mDataBinding.tvElectricity.text = String.format("%d%%", it.electric)
            }
        })
        // After a connection bean arrives, the last device is refreshed and BluetoothManager gets
        // this device's protocol ids. An OTA version read starts only when isOta is 1, and the
        // loading dialog is closed in every non-null case.
        deviceViewModel.deviceConnectBean.observe(this, {
            it?.let { s ->
                CommonApp.mCommonViewModel.getLastDevice()
                BluetoothManager.initProperty(
                    s.productId,
                    s.communicationProtocol,
                    s.otaProtocol,
                    s.deviceUserRelId
                )
                if (s.isOta == 1) {
                    BluetoothManager.readOtaVersion(s.productId, s.versionEigenValue, OtaVersionQuery(this, s))
                }
                loadingDialog.dismiss()
            }
        })
        // An external request to start OTA: the map goes to the view model's version query, and
        // its result goes to showOta with the dialog allowed.
        LiveDataBus.with<Map<String, String>>("DEVICE_START_OTA").observe(this, {
            mViewModel.getOtaVersion(it) { ot ->
                showOta(ot)
            }
        })
    }

    /**
     * Results for any MAC other than deviceBean.address are ignored. When isLastVersion is 0, the
     * dialog is configured, the shown version comes from the connect bean's modelRevision, and
     * tvTip is made visible; the tvUpdate click later checks that tip. The dialog pops, and the
     * popup is logged, only when isPop is 1 and showDialog is true.
     */
    fun showOta(it: DeviceOtaVerBean?, showDialog: Boolean = true) {
        it?.let {
            if (it.mac == deviceBean.address) {
                var version = ""
                BluetoothManager.run {
                    version = getConnectBean(it.mac, false).modelRevision
                }
                if (0 == it.isLastVersion) {
                    otaUpdateDialog.initConfig(it)
                    mDataBinding.tvVersion.text = version
                    mDataBinding.tvTip.visibility = View.VISIBLE
                }
                if (1 == it.isPop && showDialog) {
                    mViewModel.updateOtaLog(it.deviceUserRelId, it.firmwareId)
                    otaUpdateDialog.show()
                }
            }
        }
    }


    /**
     * Fills every static field from bean, builds deviceBean, configures the rename dialog and,
     * when ids are present, starts the version query and the connection-state render.
     */
    private fun deviceInfo() {
        bean?.let {
            mDataBinding.bean = it
            mDataBinding.tvUnBind.visibility = View.VISIBLE
            // Product ids "11" and "12" get no rate divider, lines or guide entry.
            if (it.productId == "11" || it.productId == "12") {
                mDataBinding.tvLineRate.vbGone()
                mDataBinding.tvLine0.vbGone()
                mDataBinding.tvLine1.vbGone()
                mDataBinding.tvPlay.vbGone()
            }
            mDataBinding.tvWeightSet.vbVisible()
            mDataBinding.tvWeightSet.text = "配重块标定修改"
            // The weight-calibration row ends up visible only with a commandUrl, labelled by
            // commandName; otherwise it is hidden.
            if (it.commandUrl.isNotEmpty()) {
                mDataBinding.tvWeightSet.vbVisible()
                mDataBinding.tvWeightSet.text = it.commandName
            } else {
                mDataBinding.tvWeightSet.vbGone()
            }

            // deviceBean is what the MAC checks in showOta, the Bluetooth callbacks, and the
            // connect and update clicks compare against, so it must be built before any of them
            // fire.
            deviceBean = DeviceConnectBean(
                it.mac,
                it.productId,
                it.bluetoothName,
                deviceUserRelId = it.deviceUserRelId,
                modelId = it.modelId
            )
            // Communication type is also passed to the base class field here.
            mCommunicationType = it.communicationType
            // 设备名称
            mDataBinding.tvMark.text = it.deviceAlias.ifEmpty { it.bluetoothName }
            // 蓝牙名称
            mDataBinding.tvDeviceName.text =
                String.format("蓝牙名称：%s", it.bluetoothName)
            // 型号
            mDataBinding.tvDeviceType.text = String.format("型号：%s", it.modelName)
            // 操作指南
            mDataBinding.tvPlay.text =
                if (type == 3) "心率百科" else String.format("%s操作指南", it.productName)
            // 阻力
            if (1 == it.isMerit && (it.productId == "1" || it.productId == "5" || it.productId == "6")) {
                // The resistance row shows only when isMerit is 1 and productId is "1", "5" or
                // "6"; the max-level text is set only when maxResistance is above 0.
                mDataBinding.layoutResistance.vbVisible()
                if (it.maxResistance > 0) {
                    mDataBinding.tvResistance.text = "此设备最大阻力为${it.maxResistance}档"
                }
            }
            // 特点
            if (!it.description.isNullOrEmpty()) {
                // The tag row appears only for a non-empty description.
                mDataBinding.llDetailTag.vbVisible()
                mDataBinding.tvPeculiarity.text = "特点：" + it.description
            }
            // Rename dialog: index -1 means cancel and is only tracked. Any other index sends the
            // new alias, and only on success does the label update and the last device refresh.
            alterDialog.alterAlias(it.deviceAlias)
            alterDialog.setOnClickListener { etVale, index ->
                if (index == -1) {
                    tagClick("btn_equipment_detail_rename_cancel", mapBean)
                } else {
                    tagClick("btn_equipment_detail_rename_confirm", mapBean)
                    deviceViewModel.alterBluetoothAlias(
                        it.deviceUserRelId,
                        etVale
                    ) {
                        mDataBinding.tvMark.text = etVale
                        CommonApp.mCommonViewModel.getLastDevice()
                    }
                }
            }
            // Records missing deviceUserRelId or modelId stop here, so they get no version text,
            // OTA query, connection render, medal dialog or tools-row check.
            if (it.deviceUserRelId.isEmpty() || it.modelId.isEmpty()) return@let
            // Firmware version prefers the live connect bean's modelRevision and falls back to the
            // stored firmwareVersion when that is empty.
            val bean = BluetoothManager.getConnectBean(it.mac, false)
            mDataBinding.tvVersion.text = bean.modelRevision.ifEmpty { it.firmwareVersion }
            // showMedal doubles as showDialog, so the OTA popup appears on this automatic query
            // only when the medal flag is set.
            deviceViewModel.getOtaVersion(
                it.deviceUserRelId,
                it.bluetoothName,
                bean.address,
                it.modelId,
                bean.modelNumber,
                bean.modelRevision
            ) { ot ->
                showOta(ot, it.showMedal)
            }
            // The first render passes forceIdle=false, so a connection already in progress shows
            // "连接中...".
            onConnectStatus(bean.isConnect, false)
            if (it.showMedal) {
                CommonApp.mCommonViewModel.getUpgradeAndMedalData {
                    upgradeAndMedalDialog(it)
                }
            }
            // The tools row is hidden for Bluetooth names containing "MRK-P25A" and for product
            // "8".
            if (it.bluetoothName.contains("MRK-P25A") || it.productId == "8") {
                mDataBinding.layoutTools.vbGone()
            }

        }
    }

    /**
     * Runs on every onResume, for IoT devices only. The offline-record count controls the banner;
     * for example, size 3 shows "有3条离线的运动记录" and size 0 hides it. A TrainingFinishEvent with the
     * product id is posted each time.
     */
    private fun iotDataGet() {
        bean?.let {
            if (BluetoothManagerUtils.isIotDevice(it.communicationType)) {
                mDataBinding.tvUpdate.text = "固件版本号"
                mDataBinding.tvVersion.vbDrawable()
                mViewModel.getIotDataList(it.snCode) { size ->
                    if (size > 0) {
                        mDataBinding.layoutOfflineData.vbVisible()
                        mDataBinding.tvOfflineData.text = "有" + size + "条离线的运动记录"
                        mDataBinding.layoutOfflineData.vbVisible()
                    } else {
                        mDataBinding.layoutOfflineData.vbGone()
                    }
                }
                EventBus.getDefault()
                    .post(TrainingFinishEvent(it.productId))
            }
        }
    }

    /**
     * Listeners are keyed by this activity's class name, and onDestroy removes them with the same
     * key. Wi-Fi counts as connected only when the first value is non-empty and the code is 0. A
     * BluFi connect starts polling, and a disconnect cancels polling and marks Wi-Fi as
     * disconnected.
     */
    private fun wifiInit() {
        BluFiManager.addWifiStatusListener(mContext.javaClass.name) { b, i ->
            if (b.isNotEmpty() && i == 0) {
                setWifiConnectStatus(true)
            } else {
                setWifiConnectStatus(false)
            }

        }
        BluFiManager.addBluFiConnectListener(mContext.javaClass.name) { s, b ->
            "收到初始化:$s  $b".log()
            if (b) {
                startGetWifiState()
            } else {
                wifiConnectJob?.cancel()
                setWifiConnectStatus(false)
            }
        }
    }

    /**
     * The tag "1"/"0" mirrors the shown state; the Wi-Fi click reads it to tell the Flutter page
     * whether Wi-Fi is already connected.
     */
    private fun setWifiConnectStatus(status: Boolean) {
        mDataBinding.tvWifiState.text = if (status) "已连接" else "未连接"
        mDataBinding.tvWifiState.tag = if (status) "1" else "0"
        mDataBinding.tvWifiState.setTextColor(Color.parseColor(if (status) "#363A44" else "#848A9B"))
    }

    /**
     * Polls only while bean exists and its MAC is connected. IoT devices get a 2000 ms countdown
     * with an empty tick. When wifiFunction is set, the job becomes a 2000 ms countdown whose
     * ticks call getWifiStatus. Both run in lifecycleScope, so they end with the activity.
     */
    private fun startGetWifiState() {
        stopGetWifiState()
        if (bean != null && BluetoothManager.isConnect(bean!!.mac, false)) {
            if (BluetoothManagerUtils.isIotDevice(bean!!.communicationType)) {
                wifiConnectJob = vbCountDownCoroutines(
                    timeMillis = 2000L,
                    onTick = {
                    },
                    scope = lifecycleScope,
                )
            }
            wifiFunction?.let {
                wifiConnectJob = vbCountDownCoroutines(
                    timeMillis = 2000L,
                    onTick = {
                        wifiFunction?.getWifiStatus()
                    },
                    scope = lifecycleScope,
                )
            }
        }
    }

    /**
     * Safe to call repeatedly: cancelling a null job does nothing.
     */
    private fun stopGetWifiState() {
        wifiConnectJob?.cancel()
        wifiConnectJob = null
    }

    /**
     * Each branch matches a view id from the binding.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Needs the device connected (checked with the default second argument) before opening
            // the command page in a transparent web view.
            mDataBinding.tvWeightSet.id -> {
                bean?.let {
                    if (!BluetoothManager.isConnect(it.mac)) {
                        "请先连接设备".vbToast()
                        return
                    }
                    val webBean = WebBean(it.commandUrl).apply {
                        isTransparent = true
                    }
                    RouterConstant.AWebViewActivity().go(mContext, webBean)

                }

            }

            mDataBinding.tvMark.id -> {
                tagClick("btn_equipment_detail_rename", mapBean)
                alterDialog.show()
            }

            mDataBinding.tvUnBind.id -> {
                tagClick("btn_equipment_detail_unbind", mapBean)
                unBindDialog.show()
            }

            // Acts as a toggle: a connected device gets the disconnect dialog, otherwise a connect
            // starts with the record's protocol, or 0 when bean is null.
            mDataBinding.layerConnectStatus.id -> {
                if (BluetoothManager.isConnect(deviceBean.address, false)) {
                    disConnectDialog.show()
                    "[BIZ_DISCONNECT_DIALOG] page=${this::class.simpleName}".logI("MRKBLE")
                    tagClick("btn_equipment_detail_bluetoothunbind", mapBean)
                } else {
                    tagClick("btn_equipment_detaili_bluetoothbind", mapBean)
                    connect(bean?.communicationProtocol ?: 0)
                    "[BIZ_CONNECT_REQUEST] page=${this::class.simpleName} ".logI("MRKBLE")
                }
            }

            mDataBinding.ivOfflineDataClose.id -> {
                mDataBinding.layoutOfflineData.vbGone()
            }

            mDataBinding.tvOfflineDataGet.id -> {
                bean?.let {
                    FlutterUtils.starWifiDataGet(mContext, it.snCode)
                }
            }

            // When connected, polling stops for IoT or protocol 107 devices before the Flutter
            // Wi-Fi page opens, and the current state comes from the tag. When not connected, a
            // hint dialog appears whose second button (position 1) starts a Bluetooth connect.
            mDataBinding.layoutWifi.id -> {
                bean?.let {
                    if (BluetoothManager.isConnect(it.mac, false)) {
                        if (BluetoothManagerUtils.isIotDevice(it.communicationType) || it.communicationProtocol == 107) {
                            stopGetWifiState()
                        }
                        "[BIZ_CONNECT_REQUEST] session=无线连接 page=${this::class.simpleName} name=${bean?.bluetoothName} type=${bean?.communicationType}".logD("MRKBLE")
                        FlutterUtils.starWifi(
                            mContext,
                            it.cover,
                            it.mac,
                            mDataBinding.tvWifiState.tag == "1",
                            it.communicationProtocol,
                            it.productId,
                            "",
                            false
                        )
                    } else {
                        HintDialog(mContext).apply {
                            setContent("请先通过蓝牙连接${it.productName}设备 随后即可操作Wi-Fi连接！")
                            setButtonText("暂不连接", "连接${it.productName}")
                            setClickListener { dialog, position ->
                                dialog.dismiss()
                                if (position == 1) {
                                    "[BIZ_CONNECT_REQUEST] page=${this@UserDeviceDetailActivity::class.simpleName} name=${bean?.bluetoothName} type=${bean?.communicationType}".logD("MRKBLE")
                                    connect(bean?.communicationProtocol ?: 0)
                                }
                            }
                            show()
                        }
                    }
                }
            }

            mDataBinding.tvHelp.id -> {
                // The binding's bean was set in deviceInfo, which only runs when the bundle was
                // present.
                RouterConstant.AWebViewActivity().go(this, WebBean(mDataBinding.bean!!.helpCenter, true))
            }
            mDataBinding.tvPlay.id -> {
                // Product "100" opens the heart device explanation page; any other product opens
                // the guide page with its product id.
                if (mDataBinding.bean!!.productId == "100") {
                    tagClick("btn_equipment_detail_introduction", mapBean)
                    RouterConstant.AWebViewActivity().go(this, WebBean(AppConstant.URL_HEART_DEVICE_EXPLAIN, false))
                } else {
                    RouterConstant.AWebViewActivity().go(this, WebBean(mDataBinding.bean!!.productId, AppConstant.URL_DEVICE_GUIDE, true))
                }
            }
            mDataBinding.tvProducts.id -> {
                RouterConstant.AWebViewActivity().go(this, WebBean(mDataBinding.bean!!.productManual, true))
            }
            // OTA starts only when the device is connected and tvTip is visible, which showOta
            // sets for a non-latest version. Missing device permissions show the
            // Bluetooth/location prompt instead. Either way the OTA dialog is dismissed. Request
            // code 520 comes back in onActivityResult.
            mDataBinding.tvUpdate.id -> {
                if (BluetoothManager.isConnect(deviceBean.address, false)) {
                    if (mDataBinding.tvTip.visibility == View.VISIBLE) {
                        if (PermissionUtils.lacksPermission(this, PermissionUtils.getPermissionsDevice())) {
                            DialogManageUtils.showBlueLocation(mContext)
                        } else {
                            goActivity(
                                DeviceOtaUpdateActivity::class.java,
                                bundleOf(
                                    Pair(
                                        "OTA_BEAN",
                                        otaUpdateDialog.mOtaBean
                                    )
                                ), 520
                            )
                        }
                        otaUpdateDialog.dismiss()
                    } else {
                        "当前已是最新版本!".toast()
                    }
                } else {
                    "请先连接你的设备!".toast()
                }

            }

            mDataBinding.tvRateWarning.id -> {
                tagClick("btn_equipment_detail_heartrate_alert", mapBean)
                // The heart-rate entry opens a different settings screen depending on the resolved
                // safety mode.
                if (HeartRateSafetyModeResolver.resolve() == HeartRateSafetyMode.NEW_PROTECTION) {
                    RouterConstant.HeartRateProtectionSettingsActivity().go(this)
                } else {
                    RouterConstant.RateWarningSetActivity().go(this)
                }
            }

            mDataBinding.layoutResistance.id -> {
                RouterConstant.RouterSportsSettingsActivity().go(this)
            }
        }

    }

    /**
     * forceIdle=true makes the screen show plain connected or disconnected, even if the bus still
     * reports this device as connecting.
     */
    override fun onConnectFail() {
        super.onConnectFail()
        onConnectStatus(BluetoothManager.isConnect(deviceBean.address, false), true)
    }

    /**
     * If the last CONNECT_LISTENER_KEY value is for this MAC and still connecting, and forceIdle
     * is false, the button shows "连接中..." and the method returns early, skipping the heart and
     * Wi-Fi updates below.
     */
    private fun onConnectStatus(isConnect: Boolean, forceIdle: Boolean) {
        val value =
            LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY").value
        if (!forceIdle && value?.address == bean?.mac && value?.connecting == true) {
            mDataBinding.tvConnectStatus.text = "连接中..."
            mDataBinding.tvConnectStatus.setTextColor(Color.parseColor("#16D2E3"))
            mDataBinding.ivConnectStatus.setColorFilter(Color.parseColor("#16D2E3"))
            mDataBinding.layerConnectStatus.background = DrawableCreator.Builder()
                .setCornersRadius(DisplayUtil.dp2px(13F))
                .setSolidColor(Color.parseColor("#F8F9FC"))
                .build()
            return
        }
        // Idle styling: connected shows "断开连接" on a light background, and disconnected shows
        // "连接设备" in white on the accent colour.
        mDataBinding.tvConnectStatus.text = if (isConnect) "断开连接" else "连接设备"
        mDataBinding.ivConnectStatus.setColorFilter(
            if (isConnect) Color.parseColor("#16D2E3") else Color.parseColor(
                "#ffffffff"
            )
        )
        mDataBinding.tvConnectStatus.setTextColor(
            if (isConnect) Color.parseColor("#16D2E3") else vbGetColor(
                R.color.white
            )
        )
        mDataBinding.layerConnectStatus.background = DrawableCreator.Builder()
            .setCornersRadius(DisplayUtil.dp2px(13F))
            .setSolidColor(
                if (isConnect) Color.parseColor("#F8F9FC") else Color.parseColor(
                    "#16D2E3"
                )
            )
            .build()
        // Heart-rate variant: a connection shows the active icon and battery; a disconnect hides
        // the battery, resets the rate to "- -" and greys the icon.
        if (type == 3) {
            if (isConnect) {
                mDataBinding.ivStatusRate.setImageBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.d_icon_heart_rate
                    )
                )
                mDataBinding.tvElectricity.visible()
                mDataBinding.rlProgressElectricity.visible()
            } else {
                mDataBinding.tvElectricity.gone()
                mDataBinding.rlProgressElectricity.gone()
                mDataBinding.tvRate.text = "- -"
                mDataBinding.ivStatusRate.setImageBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.d_icon_heart_rate_ash
                    )
                )
            }
        }
        // IoT devices always show the Wi-Fi row. A connection registers the BluFi listeners. A
        // disconnect resets the status, stops polling and closes IoT, and if the Flutter Wi-Fi
        // activity is running, closes the activities after this one and shows "蓝牙已断开" when that
        // succeeds.
        if (BluetoothManagerUtils.isIotDevice(bean!!.communicationType)) {
            mDataBinding.layoutWifi.vbVisible()
            if (isConnect) {
                wifiInit()
            } else {
                setWifiConnectStatus(false)
                stopGetWifiState()
                BluetoothManagerUtils.closeIot()
                if (CommonApp.activityManger
                        .isRun("com.evvevik.flutter_middleware.wifi.WifiFlutterActivity")
                ) {
                    if (CommonApp.activityManger
                            .closeActivitiesAfter(mContext)
                    ) "蓝牙已断开".toast(null, true)
                }
            }
        }
        // Protocol 107: every call initialises the device function again and registers a new
        // WifiFunction, asks for the status once, then polls while connected or stops otherwise.
        // The listener marks Wi-Fi as connected only for a non-empty SSID and dismisses the
        // loading dialog.
        if (bean!!.communicationProtocol == 107) {
            mDataBinding.layoutWifi.vbVisible()
            val deviceFunction =
                bean!!.productId.getDeviceFunction()
            deviceFunction.initDevice()
            wifiFunction = deviceFunction.registerWifiFunction()
            wifiFunction?.setListener(object : WifiListener {
                override fun onWifiData(ssid: String, rssi: Int) {
                    "Wifi:$ssid  $rssi".log()
                }

                override fun onConnect(ssid: String?) {
                    mViewModel.loadingChange.dismissDialog.postValue(false)
                    setWifiConnectStatus(!ssid.isNullOrEmpty())
                }
            })
            wifiFunction?.getWifiStatus()
            if (isConnect) {
                startGetWifiState()
            } else {
                stopGetWifiState()
            }
        }
    }

    /**
     * Called only from initData when type is 3. It shows the rate readout with "- -" until notify
     * data arrives, and renders the safety entry.
     */
    private fun showHeartLayout() {
        mDataBinding.tvRateDesc.visible()
        mDataBinding.tvRate.text = "- -"
        mDataBinding.tvRate.visible()
        mDataBinding.tvRateUnit.visible()
        mDataBinding.ivStatusRate.visible()
        mDataBinding.tvLine1.visible()

        mDataBinding.tvRateWarning.visible()
        renderHeartRateSafetyStatus()
        mDataBinding.tvLineRate.visible()
        mDataBinding.ivRateWarningBack.visible()
    }

    /**
     * Events for other MACs are ignored; forceIdle=false lets a connection in progress show as
     * connecting.
     */
    override fun onBlueChangeListener(mac: String, isConnect: Boolean, name: String) {
        if (deviceBean.address == mac) {
            onConnectStatus(isConnect, false)
            lifecycleScope.launch {
            }
        }
    }

    /**
     * A connect event for this MAC with requestDevice false renders the idle, disconnected state.
     */
    override fun onConnectListener(mac: String, requestDevice: Boolean, name: String) {
        if (deviceBean.address == mac && !requestDevice) {
            onConnectStatus(false, false)
        }
    }

    /**
     * Refreshes the state that screens opened from here can change: heart safety settings (type
     * 3), the stored resistance switch and the IoT offline data. Wi-Fi polling restarts here as
     * well.
     */
    override fun onResume() {
        super.onResume()
        if (type == 3) {
            renderHeartRateSafetyStatus()
        }
        mDataBinding.tvResistanceStatus.text =
            if (mmkvGet("MMKV_TUNING_RESISTANCE_STATUS", false)) "已开启" else "已关闭"
        startGetWifiState()
        iotDataGet()
    }

    /**
     * In the new protection mode, only the label comes from resources and both the status and
     * limit views are hidden. Otherwise isOpen 1 shows the limit, for example threshold 120 gives
     * "120次/分", and any other value shows the status view.
     */
    private fun renderHeartRateSafetyStatus() {
        if (HeartRateSafetyModeResolver.resolve() == HeartRateSafetyMode.NEW_PROTECTION) {
            mDataBinding.tvRateWarning.text =
                getString(R.string.d_string_heart_rate_protection_settings)
            mDataBinding.tvRateWarningStatus.gone()
            mDataBinding.tvRateWarningLimit.gone()
            return
        }

        mDataBinding.tvRateWarning.text = "心率预警"
        if (CommonApp.getInstance().rateWarningBean.isOpen == 1) {
            mDataBinding.tvRateWarningStatus.gone()
            mDataBinding.tvRateWarningLimit.visible()
        } else {
            mDataBinding.tvRateWarningStatus.visible()
            mDataBinding.tvRateWarningLimit.gone()
        }
        mDataBinding.tvRateWarningLimit.text = String.format(
            "%d次/分",
            CommonApp.getInstance().rateWarningBean.threshold
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a finished OTA, the tip is hidden so tvUpdate reports the latest version, and the
        // version text shows the dialog bean's versionNumber.
        if (resultCode == ActivityConstant.ACTIVITY_RESULT_FINISH_OTA) {
            mDataBinding.tvTip.visibility = View.GONE
            mDataBinding.tvVersion.text = otaUpdateDialog.mOtaBean.versionNumber
        }
    }

    /**
     * Ends polling and removes the BluFi listeners registered under this class name in wifiInit.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopGetWifiState()
        BluFiManager.removeListListener(mContext.javaClass.name)
    }

    override fun connectStatusBindLifecycle(): Boolean {
        return false
    }
}
