/*
 * Shows the detail page for one sport device. initData fills the labels from the Records passed
 * in, asks the view model for OTA data and draws the connection state. The fragment then reacts to
 * clicks and to the connection and OTA callbacks of FragmentDeviceListener. deviceBean mirrors the
 * mac and ids of records and is handed to the activity before any connect or disconnect. showOta
 * ignores any OTA bean whose mac differs from deviceBean.address. The lazily made OTA dialog keeps
 * the latest bean, which goUpdateActivity passes on and onActivityResult reads back.
 */
package com.evvevik.device.sportviews

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.ActivityConstant
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.DeviceOtaVerBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.OtaUpdateDialog
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.toast
import com.evvevik.device.DeviceOtaUpdateActivity
import com.evvevik.device.R
import com.evvevik.device.databinding.DFragmentDeviceDetailsBinding
import com.evvevik.device.dialog.AlterDialog
import com.evvevik.device.healthviews.ScaleUserDataActivity
import com.evvevik.device.listener.FragmentDeviceListener
import com.evvevik.device.util.setDeviceDetailTag
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.base.VBFragment
import com.v.base.utils.goActivity
import com.v.log.util.logI

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceSportFragment() : VBFragment<DFragmentDeviceDetailsBinding, DeviceViewModel>(),
    View.OnClickListener, FragmentDeviceListener {

    /**
     * Set only by the secondary constructor or by onViewStateRestored. Its mac may be filled in
     * later by onConnectBeanListener when it starts empty.
     */
    lateinit var records: DeviceListBean.Records
    /**
     * Connection target rebuilt from records in initData. Its address follows records.mac and is
     * the key that showOta matches OTA beans against.
     */
    private var deviceBean = DeviceConnectBean()
    /**
     * Assigned in initData by casting the host activity, so the host must be
     * DeviceSportDetailsActivity. deviceStatus checks isInitialized because it may run before that
     * cast.
     */
    private lateinit var mActivity: DeviceSportDetailsActivity

    constructor(records: DeviceListBean.Records) : this() {
        this.records = records
    }

    override fun initData() {
        mDataBinding.setV(this)
        mDataBinding.setBean(records)
        mActivity = activity as DeviceSportDetailsActivity
        // The revision reported by the live connection wins. When it is empty, the firmwareVersion
        // stored in records is shown instead.
        val connectBean = BluetoothManager.getConnectBean(records.mac, false)
        val version = connectBean.modelRevision
        mDataBinding.tvVersion.text = version.ifEmpty { records.firmwareVersion }
        //查询OTA数据
        mViewModel.getOtaVersion(
            records.deviceUserRelId,
            records.bluetoothName,
            connectBean.address,
            records.modelId,
            connectBean.modelNumber,
            connectBean.modelRevision
        ) {
            // isPop is false, so on first load the result can set the tip and the dialog config
            // but never pops the dialog or sends the update log.
            showOta(it, false)
        }
        deviceStatus()
        mDataBinding.tvMark.text = records.deviceAlias.ifEmpty { records.bluetoothName }
        mDataBinding.tvDeviceName.text = "名称：${records.bluetoothName}"
        mDataBinding.tvDeviceType.text = "型号：${records.modelName}"
        mDataBinding.tvPlay.text = "${records.productName}操作指南"

        // The click handler gives this object to the activity before connecting, so address, type
        // and ids must match the device shown.
        deviceBean = DeviceConnectBean(
            address = records.mac, type = records.productId, name = records.bluetoothName,
            deviceUserRelId = records.deviceUserRelId, modelId = records.modelId
        )
        // First use of the lazy alterDialog, which creates it and seeds it with the current alias.
        alterDialog.alterAlias(records.deviceAlias)
        // 产品手册
        mDataBinding.tvProducts.isVisible = records.productManual.isNotEmpty()
        mDataBinding.tvHelp.isVisible = records.helpCenter.isNotEmpty()
        setDeviceDetailTag(mContext, records.featureDescription, mDataBinding.llDetailTag)
    }

    override fun createObserver() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvMark.id -> {
                alterDialog.show()
            }

            mDataBinding.llConnect.id -> {
                // Handed to the activity first so that its disconnect dialog or connect call acts
                // on this device.
                mActivity.deviceBean = deviceBean
                if (BluetoothManager.isConnect(records.mac, false)) {
                    mActivity.disConnectDialog.show()
                } else {
                    // A productId of "41" opens ScaleUserDataActivity with the protocol instead of
                    // connecting from here.
                    if (records.productId == "41") {
                        goActivity(
                            this, ScaleUserDataActivity::class.java, bundleOf(
                                "communicationProtocol" to records.communicationProtocol
                            )
                        )
                    } else {
                        logI(
                            "[BIZ_RECONNECT_REQUEST]  page=${this::class.simpleName} name=${deviceBean.name} type=${deviceBean.type}",
                            tag = "MRKBLE"
                        )
                        mActivity.connect(records.communicationProtocol)
                    }
                }
            }

            // Update only goes ahead when the device is connected and tvTip is visible. showOta
            // turns tvTip on when isLastVersion is 0, and onActivityResult turns it off after a
            // finished OTA, so it serves as the update-available flag.
            mDataBinding.tvUpdate.id -> {
                if (!BluetoothManager.isConnect(deviceBean.address, false)) {
                    toast("请先连接你的设备!")
                } else if (!mDataBinding.tvTip.isVisible) {
                    toast("当前已是最新版本!")
                } else {
                    goUpdateActivity()
                }
            }

            mDataBinding.tvPlay.id -> {
                RouterConstant.AWebViewActivity().go(
                    mContext, WebBean(records.productId, AppConstant.URL_DEVICE_GUIDE, true)
                )
            }

            mDataBinding.tvHelp.id -> {
                RouterConstant.AWebViewActivity().go(
                    mContext, WebBean(records.helpCenter, true)
                )
            }

            mDataBinding.tvProducts.id -> {//产品手册
                RouterConstant.AWebViewActivity().go(
                    mContext, WebBean(records.productManual, true)
                )
            }
        }
    }

    /**设备状态改变回调 */
    override fun onConnectStatusListener(refresh: Boolean) {
        deviceStatus()
    }

    /**设备状态改变回调 */
    override fun onConnectBeanListener(mac: String, name: String) {
        // When the record has no mac yet, a device reporting the same bluetoothName gives it its
        // mac, keeping records and deviceBean in step.
        if (records.mac.isEmpty() && records.bluetoothName == name) {
            records.mac = mac
            deviceBean.address = mac
        }
        // Events for other devices are dropped, while an empty mac falls through and still
        // refreshes the status.
        if (mac.isNotEmpty() && records.mac != mac) return
        deviceStatus()
        // Re-reads the revision after a one-second wait, and only if still connected. The
        // coroutine is bound to the fragment's lifecycleScope.
        lifecycleScope.launch {
            delay(1000)
            if (BluetoothManager.isConnect(records.mac, false)) {
                val connectBean = BluetoothManager.getConnectBean(records.mac, false)
                val version = connectBean.modelRevision
                mDataBinding.tvVersion.text = version.ifEmpty { records.firmwareVersion }
            }
        }
    }

    /**OTA回调 */
    override fun onOtaBeanListener(bean: DeviceOtaVerBean?) {
        showOta(bean)
    }


    //设置设备连接状态
    private fun deviceStatus() {
        // Returns before initData has cast the activity or while it is finishing, so early or late
        // callbacks touch no views.
        if (!this::mActivity.isInitialized || mActivity.isFinishing) return
        // 仅当前设备正在连接时显示"连接中…"
        val isConnected = BluetoothManager.isConnect(records.mac, false)
        // Reads the last value posted on the shared connect-listener channel. "Connecting" is
        // shown only if that value carries this mac, so another device's attempt leaves this page
        // showing connected or not connected.
        val connectBean = LiveDataBus.with("CONNECT_LISTENER_KEY").value as DeviceConnectBean?
        val isConnecting = connectBean?.address == records.mac && (connectBean?.connecting == true)
        if (isConnecting) {
            mDataBinding.llConnect.isEnabled = false
            mDataBinding.tvConnectStatus.text = "连接中…"
        } else {
            mDataBinding.llConnect.isEnabled = true
            mDataBinding.tvConnectStatus.text = if (isConnected) "已连接" else "未连接"
        }
        // The icon tint depends only on isConnected, while the text also reflects connecting.
        mDataBinding.ivConnectStatus.setColorFilter(Color.parseColor(if (isConnected) "#ff17D2E3" else "#ff999999"))
        mDataBinding.tvConnectStatus.setTextColor(
            ContextCompat.getColor(
                mContext, when {
                    // Connecting and connected share the same text color.
                    isConnecting -> R.color.blue_17
                    isConnected -> R.color.blue_17
                    else -> R.color.gray_999
                }
            )
        )


    }

    //显示OTA信息
    private fun showOta(bean: DeviceOtaVerBean?, isPop: Boolean = true) {
        // Null beans are ignored.
        bean ?: return
        // 仅当前展示的设备触发 OTA UI
        if (bean.mac != deviceBean.address) return
        val connectBean = BluetoothManager.getConnectBean(bean.mac, false)
        if (bean.isLastVersion == 0) {//是否为最新版本，0：否 1：是
            val version = connectBean.modelRevision
            mDataBinding.tvVersion.text = version.ifEmpty { records.firmwareVersion }
            mDataBinding.tvTip.isVisible = true
            // Storing the bean in the dialog lets goUpdateActivity and onActivityResult read it
            // later as mOtaBean.
            otaUpdateDialog.initConfig(bean)
        }
        // Pops only when the server asks for it and the caller allows it, which is not the case on
        // first load. This check does not look at isLastVersion. The update log is sent each time
        // the dialog is shown here.
        if (bean.isPop == 1 && isPop) {//弹框提示(1：是，0：否)
            mViewModel.updateOtaLog(bean.deviceUserRelId, bean.firmwareId)
            otaUpdateDialog.show()
        }
    }

    /**
     * Made on first use. Choosing position 1 leads to the update flow.
     */
    private val otaUpdateDialog: OtaUpdateDialog by lazy {
        val dialog = OtaUpdateDialog(mContext)
        dialog.setClickListener { _, position ->
            if (position == 1) {
                goUpdateActivity()
            }
        }
        dialog
    }
    /**
     * Non-cancelable alias editor. Position -1 is ignored; any other position sends the new alias,
     * and on success it updates the dialog and tvMark and shows a toast.
     */
    private val alterDialog: AlterDialog by lazy {
        val dialog = AlterDialog(requireContext())
        dialog.setCancelable(false)
        dialog.setOnClickListener { etVale, position ->
            if (position != -1) {
                mViewModel.alterBluetoothAlias(
                        records.deviceUserRelId,
                        etVale
                ) {
                    dialog.alterAlias(etVale)
                    mDataBinding.tvMark.text = etVale
                    toast("修改成功!")
                }
            }
        }
        dialog
    }
    /**
     * Without the device permissions it only requests them, and the user must tap again. Otherwise
     * it closes the dialog and starts DeviceOtaUpdateActivity for a result, passing the bean last
     * set by initConfig.
     */
    fun goUpdateActivity() {
        /**
         * 检查设备权限
         */
        if (PermissionUtils.lacksPermission(mContext, PermissionUtils.permissionsDevice)) {
            PermissionUtils.requestPermissions(
                mContext, PermissionUtils.permissionsDevice, true,
                "请在系统设置中打开“存储、定位权限”用于星禾设备的版本更新!",
                "去开启", "取消"
            )
        } else {
            otaUpdateDialog.dismiss()
            goActivity(
                this, DeviceOtaUpdateActivity::class.java,
                bundleOf("OTA_BEAN" to otaUpdateDialog.mOtaBean), 520
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this result code counts as a finished OTA. It hides the update tip and shows the
        // version of the bean that was sent.
        if (resultCode == ActivityConstant.ACTIVITY_RESULT_FINISH_OTA) {
            mDataBinding.tvTip.isVisible = false
            mDataBinding.tvVersion.text = otaUpdateDialog.mOtaBean.versionNumber
        }
    }


    override fun viewModelSyn(): Boolean {
        return true
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Replaces records with the copy saved under "record". The !! throws if the bundle
            // lacks it.
            records = savedInstanceState.getParcelable("record")!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that a fragment recreated through the no-arg constructor gets records back.
        outState.putParcelable("record", records)
        super.onSaveInstanceState(outState)
    }

}
