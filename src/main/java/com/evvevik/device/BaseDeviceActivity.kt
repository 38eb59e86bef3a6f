/*
 * Base activity for device pages that runs Bluetooth connection, unbinding, disconnection,
 * permission and OTA prompts around a shared deviceBean, which subclasses fill before using any of
 * them. connect() checks permissions, then whether Bluetooth is on, then whether a device of the
 * same type is already connected, and only then starts a scale connection through MrkScaleManager
 * or a general one through BluetoothConnectJumpTo. Every started connection shows loadingDialog
 * and arms a 15-second timeout. Results come back on the LiveDataBus keys "CONNECT_BEAN_KEY" and
 * "CONNECT_LISTENER_KEY", subscribed in onCreate, and dismissing loadingDialog cancels the
 * timeout. Subclasses react through the open hooks such as onBlueChangeListener, onConnectListener
 * and onConnectFail.
 */
package com.evvevik.device

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.MrkScaleManager
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceScaleSearchBean
import com.cc.control.bean.StopAutoBean
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.enums.DeviceScaleTypeEnum
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.dialog.OtaUpdateDialog
import com.evvevik.common.dialog.PermissionBottomDialog
import com.evvevik.common.utils.BluetoothConnectJumpTo
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.goToAppBlueSetting
import com.evvevik.common.utils.goToAppSetting
import com.evvevik.common.utils.toast
import com.evvevik.device.dialog.AlterDialog
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.base.VBActivity
import com.v.base.VBViewModel
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.goActivity
import com.v.log.util.logD
import com.v.log.util.logE
import com.v.log.util.logI
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseDeviceActivity<VB : ViewDataBinding, VM : VBViewModel> : VBActivity<VB,VM>(),
    View.OnClickListener {

    /** Extras the page was started with (null when started without any). */
    @JvmName("getStartExtras")
    fun getBundle(): Bundle? = intent.extras

    /** 当前设备 / 通讯方式（子类按需赋值） */
    var deviceBean: DeviceConnectBean = DeviceConnectBean()

    /**
     * Passed to BluetoothConnectJumpTo on connect and checked by BluetoothManagerUtils.isIotDevice
     * in connectFail. With the default 0, behaviour depends on how isIotDevice treats 0.
     */
    var mCommunicationType: Int = 0

    /** Intent 参数 */
    protected val bundle by lazy { intent.extras }

    /** 类名 / 前后台状态（内部使用） */
    private val className = javaClass.name + System.currentTimeMillis()
    /**
     * Starts true, so an event that arrives before the first onResume still passes the resumed
     * check in the connect listener.
     */
    private var isResume = true
    /**
     * Set only when connectStatusBindLifecycle() returns false, so that onDestroy can remove the
     * forever observer it refers to.
     */
    private var connectBeanForeverObserver: Observer<DeviceConnectBean>? = null

    /** 扫描中标志（子类使用） */
    var isScanning = false

    /** 重复连接弹窗的回调：0 取消，1 确定 */
    open var repeatedConnectListener: ((Int) -> Unit)? = null

    /** 切换产品 */
    protected fun switchProduct() {
        // finish() runs after both a successful and an unsuccessful result, and also in the error
        // callback. Only on success is the last device refreshed, StopAutoBean(false) posted from
        // that refresh's callback, and the main page opened with "0".
        deviceViewModel.switchProduct(deviceBean.deviceRelId, { isSuccess ->
            if (isSuccess) {
                CommonApp.mCommonViewModel.getLastDevice {
                    LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(false))
                }
                RouterConstant.RouterMainActivity().go(mContext, "0")
            }
            finish()
        }, {
            finish()
        })
    }

    /** VM */
    val deviceViewModel: DeviceViewModel by lazy {
        // Scoped to this activity, so every use in this class shares one DeviceViewModel instance.
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    // ── 对话框 ──
    /** 解绑成功回调（子类可覆写） */
    protected open fun onUnBindSuccess() {
        // Dismisses the loading dialog that unBindDialog shows. An override that skips super must
        // dismiss it itself, or the non-cancelable loading stays on screen.
        CommonApp.mCommonViewModel.getLastDevice()
        loadingDialog.dismiss()
    }

    /** 更新心率设备 */
    protected open fun updateHeartDevice(name: String) {
        CommonApp.mCommonViewModel.updateHeartDevice(name)
    }

    val failDialog by lazy {
        DeviceConnectErrorDialog(mContext)
    }
    /**
     * The content text is chosen from deviceBean.type when the dialog is first accessed, so
     * deviceBean must be set before then; later changes to the type do not update the text.
     */
    val unBindDialog: HintDialog by lazy {
        HintDialog(this)
            .setButtonText("暂不解绑", "解除绑定")
            .setTitle("解除绑定")
            .setContent(
                if (deviceBean.type == "41")
                    "解绑之后，您将无法使用此设备同步后续的身体数据"
                else
                    "解绑后将无法同步此设备信息"
            )
            .setClickListener { dialog, status ->
                if (status == 0) {
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                    loadingDialog.show()
                    // Button status 1 unbinds through the server first. Local Bluetooth teardown
                    // then depends on the type: "41" goes through MrkScaleManager, "100" also
                    // updates the heart device and saves a connect map holding only the type, and
                    // any other type is simply disconnected.
                    deviceViewModel.unBindDevice(deviceBean.deviceRelId, { isSuccess ->
                        if (isSuccess) {
                            when (deviceBean.type) {
                                "41" -> {
                                    MrkScaleManager.disConnect()
                                    MrkScaleManager.clear()
                                    "[BIZ_UNBIND] session=体脂秤解除绑定  name=${deviceBean.name} type=${deviceBean.type}".logD("MRKBLE")
                                }
                                "100" -> {
                                    updateHeartDevice(deviceBean.name)
                                    BluetoothManager.saveConnectMap(DevicePropertyBean(type = deviceBean.type))
                                    BluetoothManager.disConnect(false, address = deviceBean.address, isClearTime = true)
                                    "[BIZ_UNBIND] session=心率设备解除绑定  name=${deviceBean.name} type=${deviceBean.type}".logD("MRKBLE")
                                }
                                else -> {
                                    "[BIZ_UNBIND] session=解除绑定  name=${deviceBean.name} type=${deviceBean.type}".logD("MRKBLE")
                                    BluetoothManager.disConnect(false, address = deviceBean.address, isClearTime = true)
                                }
                            }
                            onUnBindSuccess()
                            // Clears the globally selected Bluetooth name only when it belongs to
                            // the device just unbound.
                            if (CommonApp.mCommonViewModel.selectBluetoothName == deviceBean.name) {
                                CommonApp.mCommonViewModel.selectBluetoothName = ""
                            }
                            "解绑成功".toast()
                        } else {
                            "解绑失败".toast()
                            loadingDialog.dismiss()
                            // The device is disconnected even when unbinding fails, and again on
                            // the error callback below.
                            BluetoothManager.disConnect(false, address = deviceBean.address, isClearTime = true)
                        }
                    },
                        {
                            loadingDialog.dismiss()
                            BluetoothManager.disConnect(false, address = deviceBean.address, isClearTime = true)
                        })
                }
            }
    }

    /**
     * The checks run in a fixed order and each one stops the call: missing permissions start a
     * request, Bluetooth off shows the settings prompt, and a connected device of the same type
     * shows repeatedConnectDialog. After permissions are granted the connection does not resume
     * here; onPermissionAllow receives the result. An electrodeType of 2 picks TYPE_8, and any
     * other value, null included, picks TYPE_4.
     */
    fun connect(protocol: Int, electrodeType: Int? = null, isCheckJump: Boolean = false) {
        if (PermissionUtils.lacksPermission(this, PermissionUtils.getPermissionsDevice())) {
            "[BIZ_PERMISSION_REQUEST] session=蓝牙权限申请".logI("MRKBLE")
            requestLocationPermissions()
        } else {
            if (BluetoothManager.isBluetoothClosed) {
                "[BIZ_BLE_STATUS] session=蓝牙未打开去开启 type=${deviceBean.type} name=${deviceBean.name}".logI("MRKBLE")
                showPermissionDialog(PermissionBottomDialog.TYPE_BLUETOOTH)
                return
            }
            // The check is by type, not address, so a different device of the same type also
            // triggers the repeated-connect prompt.
            if (BluetoothManager.isConnect(deviceBean.type)) {
                "[BIZ_CONNECT_STATUS] session=蓝牙状态已连接，重新连接 type=${deviceBean.type} name=${deviceBean.name}".logI("MRKBLE")
                repeatedConnectDialog.show()
                return
            }
            if (deviceBean.type == "41") {
                MrkScaleManager.init(protocol)
                val bean = DeviceScaleSearchBean(
                    deviceBean.name,
                    deviceBean.address,
                    MrkScaleManager.getDeviceBrand(protocol),
                    if (electrodeType == 2) DeviceScaleTypeEnum.TYPE_8 else DeviceScaleTypeEnum.TYPE_4,
                    DeviceScaleConnectEnum.OFF
                )
                loadingDialog.show()
                startConnectTimeout()
                "[BIZ_CONNECT_REQUEST] type=体脂称连接 session=$bean".logI("MRKBLE")
                MrkScaleManager.connect(bean)
            } else {
                "基类中connect：：isCheckJump::$isCheckJump".logI()
                // With isCheckJump, loading and the timeout start only when jump returns true; a
                // false return leaves the page without a loading dialog.
                if (isCheckJump) {
                    if (BluetoothConnectJumpTo.jump(
                            mContext,
                            deviceBean.address,
                            deviceBean.type,
                            deviceBean.name,
                            communicationType = mCommunicationType
                        )
                    ) {
                        loadingDialog.show()
                        startConnectTimeout()
                    }
                } else {
                    loadingDialog.show()
                    startConnectTimeout()
                    BluetoothConnectJumpTo.goConnect(
                        deviceBean.address,
                        deviceBean.type,
                        deviceBean.name,
                        communicationType = mCommunicationType
                    )
                }
            }
        }
    }

    /**
     * Only action 1 on the Bluetooth type opens the Bluetooth settings; every other click gets no
     * handling here.
     */
    private val mPermissionDialog: PermissionBottomDialog by lazy {
        PermissionBottomDialog(mContext)
            .setClickListener { _, action, type ->
                if (action == 1 && type == PermissionBottomDialog.TYPE_BLUETOOTH) {
                    this@BaseDeviceActivity.goToAppBlueSetting()
                }
            }
    }

    private fun showPermissionDialog(type: Int) {
        // For any type other than TYPE_BLUETOOTH, title and content stay empty strings.
        var title = ""
        var content = ""
        if (type == PermissionBottomDialog.TYPE_BLUETOOTH) {
            title = "未开启蓝牙"
            content = "当前手机蓝牙未开启，请开启蓝牙以便查找附近的设备"
        }
        mPermissionDialog.setTitle(title).setContent(content)
        mPermissionDialog.setType(type)
        mPermissionDialog.show()
    }

    // ── 生命周期 ──

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // True (the default) ties the observer to this activity's lifecycle. False keeps it
        // receiving while the page is in the background, and onDestroy must then remove it by
        // hand.
        if (connectStatusBindLifecycle()) {
            LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").observe(
                this, Observer
                {
                    onBlueChangeListener(it.address, it.isConnect, it.name)
                    loadingDialog.dismiss()
                    "[DEVICE_STATUS] page=BaseDeviceActivity::onBlueChangeListener::${it.name}  isConnect：：${it.isConnect} ".logI()
                }
            )
        } else {
            LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").observeForever(Observer<DeviceConnectBean>
            { it ->
                onBlueChangeListener(it.address, it.isConnect, it.name)
                loadingDialog.dismiss()
                "[DEVICE_STATUS] page=BaseDeviceActivity::onBlueChangeListener::${it.name}  isConnect：：${it.isConnect} ".logI()
            }.also { connectBeanForeverObserver = it })
        }
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY")
            .observeForever(className, Observer {
                // Subclasses are notified of every event, before any of the filtering below.
                onConnectListener(it.address, it.requestDevice, it.name)
                "[DEVICE_STATUS] page=BaseDeviceActivity::onConnectListener::${it.name}  $isResume  ${it.isAuto}  ${CommonApp.activityManger.isAppRunningBackground()}".logI()
                // The device connection continues only when this page is resumed, the event's name
                // matches deviceBean.name, the device is not still connecting, the event is not
                // automatic, and the app is in the foreground.
                if (isResume &&
                    it.name == deviceBean.name &&
                    !it.connecting &&
                    !it.isAuto &&!CommonApp.activityManger.isAppRunningBackground()
                ) {
                    deviceBean.address = it.address
                    deviceBean.characteristic = it.characteristic
                    // For each identify entry, the value is copied from the local characteristic
                    // with the same characteristicProperties; when several match, the last one
                    // wins. A null list skips this step.
                    deviceBean.uniqueModelIdentify?.forEach { code ->
                        deviceBean.characteristic.forEach { codeLocal ->
                            if (codeLocal.characteristicProperties == code.characteristicProperties) {
                                code.characteristicValue = codeLocal.characteristicValue
                            }
                        }
                    }
                    "[DEVICE_STATUS]-----${it.requestDevice}".logI()
                    // If the event does not request a device connection, the attempt counts as
                    // failed.
                    if (it.requestDevice ) {
                        deviceViewModel.connectDevice(deviceBean){
                            "设备连接失败".logI()
                            connectFail()
                        }
                    } else {
                        connectFail()
                    }
                }
            })
    }

    //绑定生命周期
    protected open fun connectStatusBindLifecycle() = true
    open fun onConnectFail() {}

    /**
     * Stops the timeout and loading, then calls the subclass hook. For IoT communication it also
     * closes IoT and shows failDialog only while not scanning; other types always show failDialog.
     */
    fun connectFail() {
        stopConnectTimeout()
        loadingDialog.dismiss()
        onConnectFail()
        if (BluetoothManagerUtils.isIotDevice(mCommunicationType)){
            BluetoothManagerUtils.closeIot()
            if (!isScanning) failDialog.show()
        }else{
            failDialog.show()
        }
    }

    override fun onResume() {
        isResume = true
        super.onResume()
    }

    override fun onPause() {
        isResume = false
        super.onPause()
    }

    /**
     * The timeout job is cancelled first so that it cannot call connectFail during teardown.
     */
    override fun onDestroy() {
        // The lifecycle-bound observer is removed by LiveData itself; the forever observers
        // have to be removed by hand.
        stopConnectTimeout()
        LiveDataBus.removeObserver("CONNECT_LISTENER_KEY",className)
        connectBeanForeverObserver?.let {
            LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").removeObserver(it)
        }
        connectBeanForeverObserver = null
        super.onDestroy()
    }

    /**
     * 申请设备所需权限，被拒绝时按缺少的权限提示去设置
     */
    open fun requestLocationPermissions() {
        // When permissions are denied, the message comes from the first matching group, so a
        // denied location permission wins over denied Bluetooth permissions. onPermissionError
        // runs even when showPermissionErrorDialog() returns false.
        PermissionUtils.requestPermissions(this, PermissionUtils.getPermissionsDevice()) { result, _, deniedListPermission ->
            if (result) {
                onPermissionAllow()
            } else {
                when {
                    deniedListPermission.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    deniedListPermission.contains(android.Manifest.permission.ACCESS_FINE_LOCATION ) -> {
                        goSettingDialog.setContent("请在系统设置中打开“定位服务”允许阿克米搜索到附近的设备")
                    }
                    deniedListPermission.contains(android.Manifest.permission.BLUETOOTH_SCAN)  ||
                    deniedListPermission.contains(android.Manifest.permission.BLUETOOTH_CONNECT ) ||
                    deniedListPermission.contains(android.Manifest.permission.BLUETOOTH_ADVERTISE) -> {
                        goSettingDialog.setContent("请在系统设置中打开“蓝牙相关权限”允许阿克米搜索到附近的设备")
                    }
                    else -> {
                        goSettingDialog.setContent("请在系统设备中打开“对应权限”允许阿克米用于设备使用")
                    }
                }
                if (showPermissionErrorDialog()){
                    goSettingDialog.show()
                }
                onPermissionError()
            }
        }
    }

    open fun onPermissionAllow() {

    }

    open fun onPermissionError() {

    }

    /**
     * Subclasses return false to suppress goSettingDialog after a denial.
     */
    open fun showPermissionErrorDialog() = true

    private var connectTimeoutJob: Job? = null

    /**
     * Cancels any running timer first, so at most one exists. Being in lifecycleScope, it also
     * stops when the activity is destroyed. After 15000 ms, loading still showing means no result
     * arrived, and connectFail runs.
     */
    private fun startConnectTimeout() {
        stopConnectTimeout()
        connectTimeoutJob = lifecycleScope.launch {
            delay(15000L)
            // 还在显示 loading 说明没收到任何结果
            if (loadingDialog.isShowing) {
                "[DEVICE_STATUS] 连接超过15秒, 没收到任何回调".logE()
                connectFail()
            }
        }
    }
    private fun stopConnectTimeout() {
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
    }

    /**
     * Not read anywhere in this class; subclasses may override it.
     */
    open fun isBindActivity() = false

    open fun onBlueChangeListener(mac: String, isConnect: Boolean, name: String) {

    }
    open fun onConnectListener(mac: String, requestDevice: Boolean, name: String) {

    }

    /**
     * Not cancelable by the user; "取消" (status 0) finishes the page and "确定" (status 1) calls
     * switchProduct.
     */
    protected val switchDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setCanceled(false)
            setContent("确定将设备切换成吗？")
            setTitle("温馨提示")
            setButtonText("取消", "确定")
            setClickListener { _, status ->
                when (status) {
                    0 -> finish()
                    1 -> switchProduct()
                }
            }
        }
    }

    /**
     * The dismiss listener ties the timeout to this dialog: any path that dismisses loading,
     * whether a result observer, connectFail or an unbind callback, also cancels the pending
     * timeout.
     */
    val loadingDialog: VBLoadingDialog by lazy {
        VBLoadingDialog(this).apply {
            setDialogCancelable(false)
            setOnDismissListener { stopConnectTimeout() }
        }
    }

    /** OTA 升级弹窗 */
    val otaUpdateDialog: OtaUpdateDialog by lazy {
        OtaUpdateDialog(this).apply {
            // Only status 1 is handled. With permissions missing it requests them and, on denial,
            // points to settings while leaving this dialog open; a grant does not continue to the
            // update page. With permissions present it opens DeviceOtaUpdateActivity with the
            // dialog's mOtaBean and request code 520.
            setClickListener { _, status ->
                when (status) {
                    1 -> {
                        if (PermissionUtils.lacksPermission(
                                this@BaseDeviceActivity,
                                PermissionUtils.getPermissionsDevice()
                            )
                        ) {
                            PermissionUtils.requestPermissions(
                                this@BaseDeviceActivity,
                                PermissionUtils.getPermissionsDevice()
                            ) { result, _, _ ->
                                if (!result) {
                                    this@BaseDeviceActivity.goSettingDialog.setContent("请在系统设置中打开“存储、定位权限”用于阿克米设备的版本更新!")
                                    this@BaseDeviceActivity.goSettingDialog.show()
                                }
                            }
                        } else {
                            dismiss()
                            this@BaseDeviceActivity.goActivity(
                                DeviceOtaUpdateActivity::class.java,
                                bundleOf("OTA_BEAN" to mOtaBean),
                                520
                            )
                        }
                    }
                }
            }
        }
    }

    val alterDialog: AlterDialog by lazy {
        AlterDialog(this).apply {
            setCancelable(false)
        }
    }
    /** “前往设置”提示框 */
     val goSettingDialog: HintDialog by lazy {
        // Callers set the content before showing it. Either button dismisses it, and only status 1
        // opens the app settings.
        HintDialog(mContext).setCanceled(false)
         .setButtonText("暂不", "去设置").setTitle("温馨提示")
         .setClickListener { dialog, status ->
                dialog.dismiss()
                if (status == 1) {
                    goToAppSetting()
                }
            }
    }
    val disConnectDialog: HintDialog by lazy {
        HintDialog(mContext)
            .setButtonText("我再想想", "断开连接")
            .setContent("确定与该设备断连吗？")
            .setTitle("温馨提示")
            .setClickListener { dialog, status ->
                if (status == 0) {
                    dialog.dismiss()
                } else {
                    // Type "100" posts false on "HEART_DISCONNECT_KEY" before disconnecting by
                    // address.
                    if (deviceBean.type == "41") {
                        MrkScaleManager.disConnect()
                    } else {
                        if (deviceBean.type == "100") {
                            LiveDataBus.postValue("HEART_DISCONNECT_KEY", false)
                        }
                        BluetoothManager.disConnect(address = deviceBean.address)
                    }
                    dialog.dismiss()
                    // No timeout is armed here, so the loading closes only when a
                    // "CONNECT_BEAN_KEY" result, or other code, dismisses it.
                    loadingDialog.show()
                }
            }
    }

    val repeatedConnectDialog by lazy {
        HintDialog(this)
           .setContent("已连接同类型设备是否断开连接?")
            .setButtonText("取消", "确定").setTitle("温馨提示")
            .setClickListener { dialog, status ->
                if (status == 0) {
                    dialog.dismiss()
                    repeatedConnectListener?.invoke(0)
                } else {
                    dialog.dismiss()
                    // Disconnects the device already connected for this type, marking its bean as
                    // not connected. The new connection is not started here;
                    // repeatedConnectListener receives 1 and decides what follows, while the
                    // loading runs without a timeout.
                    val bean = BluetoothManager.getConnectBean(deviceBean.type)
                    bean.isConnect = false
                    BluetoothManager.disConnect(address = bean.address)
                    loadingDialog.show()
                    repeatedConnectListener?.invoke(1)
                }
            }
    }

}
