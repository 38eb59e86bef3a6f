/*
 * Turns a URI read from an NFC tag into a Bluetooth connection. The text comes from the tag, or
 * from the NFC_TAG extra when the activity relaunches itself. analyzeIntent reads it and setData
 * parses its mac, name and type query parameters, then asks the view model to search for a
 * matching device. The searchListBean observer shows the first result and calls connectDevice. The
 * deviceConnectBean observer finishes the screen once a connection is reported. Foreground
 * dispatch is enabled in onResume and disabled in onPause, so tags scanned while the screen is
 * visible come back to this activity.
 */
package com.evvevik.device

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.openBluetooth
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.device.databinding.DActivityNfcBinding
import com.evvevik.device.util.NfcUtils
import com.evvevik.device.viewmodel.DeviceViewModel
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.goActivity
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbDp2px2Float
import com.v.log.util.log
import com.v.log.util.logD
import com.v.log.util.logI

/**
 * nfc连接界面
 */
class NfcActivity : BaseDeviceActivity<DActivityNfcBinding, DeviceViewModel>(), View.OnClickListener {
    /**
     * Set true when setData starts parsing and not cleared anywhere in this class, so later tag
     * text reaching the same instance is ignored.
     */
    private var isLoading = false
    private var nfcAdapter: NfcAdapter? = null
    private var pendingIntent: PendingIntent? = null
    /**
     * Extras key that carries the tag text into a relaunched instance.
     */
    private val NFC_TAG = "NfcText"

    private var readNfcText = ""
    /**
     * Parsed from the tag URI; mac goes into the DeviceConnectBean, while name and type drive the
     * device search.
     */
    private var mac = ""
    private var name = ""
    private var type = ""

    /**
     * Stretches the window to full width and height.
     */
    private fun setDisplay() {
        val metrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(metrics)
        val attrs = window.attributes
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attrs
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        "onNewIntent".logD("NfcActivity1")
        analyzeIntent()
    }

    override fun initData() {
        "onCreate".logD("NfcActivity1")
        mDataBinding.v = this
        // A true Bluetooth status, for example after openBluetooth gets the adapter switched on,
        // retries the connection.
        LiveDataBus.with<Boolean>("BLUETOOTH_STATUS_KEY").observe(this) {
            if (it) {
                connectDevice()
            }
        }
        setDisplay()
        val mCtx = this
        nfcAdapter = NfcAdapter.getDefaultAdapter(mCtx)
        // SINGLE_TOP lets a tag dispatched while this screen is on top reach onNewIntent of this
        // instance.
        val intent = Intent(mCtx, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // From Android 12 a mutability flag is required, and FLAG_MUTABLE lets the system add the
        // tag data to the intent it delivers.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(mCtx, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(mCtx, 0, intent, 0)
        }

        // With the app in the background, this instance finishes and a fresh one is started once
        // the main activity is available again.
        if (CommonApp.activityManger.isAppRunningBackground()) {
            if (CommonApp.activityManger.isExistMainActivity(mCtx)) {
                "app存在后台".log()
                finish()
                CommonApp.activityManger.isRunningForegroundToApp(mCtx) {
                    newNfcActivity()
                }
            } else {
                "app不存在后台".log()
                CommonApp.activityManger.startMainActivity(mCtx) {
                    newNfcActivity()
                }
            }
        } else {
            "app存在前台".log()
        }

        // Without a user token the tag is not parsed at all.
        if (PreferenceManager.getInstance().userPreferences.userToken.isNullOrEmpty()) {
            finish()
            return
        }
        analyzeIntent()
    }

    override fun createObserver() {
        // A reported connection registers protocol properties, reads the OTA version, dismisses
        // loading, and closes the screen.
        deviceViewModel.deviceConnectBean.observe(this) {
            CommonApp.mCommonViewModel.getLastDevice()
            BluetoothManager.initProperty(it.productId, it.communicationProtocol, it.otaProtocol, it.deviceUserRelId)
            BluetoothManager.readOtaVersion(it.productId, it.versionEigenValue)
            loadingDialog.dismiss()
            finish()
        }
        // Only the first search result is shown and connected; an empty list closes the screen.
        mViewModel.searchListBean.observe(this) { items ->
            if (items.isNotEmpty()) {
                mDataBinding.layoutContent.visibility = View.VISIBLE
                mDataBinding.bean = items[0]
                connectDevice()
            } else {
                "没有设备数据".log()
                finish()
            }
        }
    }

    /**
     * true makes the submit and close controls usable with a blue button; false greys the button
     * and hides the close text while connecting.
     */
    private fun refreshSubmit(status: Boolean) {
        mDataBinding.layoutClose.isEnabled = status
        mDataBinding.tvSubmit.isEnabled = status
        mDataBinding.tvSubmit.background = DrawableCreator.Builder()
            .setCornersRadius(24.vbDp2px2Float())
            .setSolidColor(Color.parseColor(if (status) "#05CEEB" else "#D3D6D8")).build()
        mDataBinding.tvClose.visibility = if (status) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun analyzeIntent() {
        // Tag URL first; if it is empty, the NFC_TAG extra from newNfcActivity is used.
        readNfcText = NfcUtils.readNfcUrl(intent) ?: ""
        var name = "nfc的值"
        if (readNfcText.isNullOrEmpty()) {
            name = "NFC_TAG的值"
            readNfcText = intent?.extras?.getString(NFC_TAG, "").toString()
        }
        "$name:  $readNfcText".log()
        setData()
    }

    override fun onResume() {
        super.onResume()
        nfcAdapter?.enableForegroundDispatch(this, pendingIntent, null, null)
    }

    override fun onPause() {
        super.onPause()
        nfcAdapter?.disableForegroundDispatch(this)
    }

    /**
     * 再启动NfcActivity
     */
    private fun newNfcActivity() {
        // Delays the relaunch through the countdown helper, passing readNfcText under NFC_TAG.
        vbCountDownCoroutines(1, 500, onFinish = {
            "再启动NfcActivity".logD("NfcActivity1")
            goActivity(NfcActivity::class.java, bundleOf(NFC_TAG to readNfcText))
        })
    }

    private fun setData() {
        readNfcText.logD("NFC")
        // Empty text, or a tag already being handled, does nothing.
        if (readNfcText.isNotEmpty() && !isLoading) {
            isLoading = true
            try {
                //解析URI
                val uri: Uri = Uri.parse(readNfcText)
                mac = uri.getQueryParameter("mac") ?: ""
                name = uri.getQueryParameter("name") ?: ""
                type = uri.getQueryParameter("type") ?: ""
                // When a device of this type is already connected, the screen shows a toast if it
                // is still open and then closes.
                if (BluetoothManager.isConnect(type)) {
                    ("设备已连接 " + uri.query.toString()).log()
                    if (!isFinishing) {
                        "设备已连接".toast()
                    }
                    finish()
                } else {
                    ("获取接口 " + uri.query.toString()).log()
                    // The result arrives through the searchListBean observer, not this callback.
                    mViewModel.getDeviceSearchSport(type, name, null, 1) {

                    }
                }
            } catch (e: Exception) {
                // A parse failure is only printed and isLoading stays true.
                e.printStackTrace()
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == mDataBinding.tvClose.id || id == mDataBinding.layoutClose.id) {
            finish()
        } else if (id == mDataBinding.tvSubmit.id) {
            connectDevice()
        }
    }

    private fun connectDevice() {
        // With Bluetooth off, only openBluetooth runs; the BLUETOOTH_STATUS_KEY observer calls
        // back here once it is on.
        if (BluetoothManager.isBluetoothClosed()) {
            openBluetooth()
        } else {
            mViewModel.searchListBean.value?.let {
                if (it.isNotEmpty()) {
                    val details = it[0]
                    // An id of "0" is passed on as an empty deviceRelId.
                    if (details.id == "0") {
                        details.id = ""
                    }
                    deviceBean = DeviceConnectBean(
                        mac, details.productId, details.equipName, false, false,
                        deviceRelId = details.id, modelId = details.modelId
                    )
                    mDataBinding.tvSubmit.text = "连接中..."
                    // Disables the controls until onConnectFail or onPermissionError enables them
                    // again.
                    refreshSubmit(false)
                    "[BIZ_CONNECT_REQUEST]  page=${this::class.simpleName} name=${deviceBean.name} type=${deviceBean.type}".logI("MRKBLE")
                    connect(details.communicationProtocol)
                }
            }
        }
    }

    override fun onPermissionAllow() {
        super.onPermissionAllow()
        // Once permissions are granted, the connection is attempted again.
        connectDevice()
    }

    override fun onPermissionError() {
        super.onPermissionError()
        refreshSubmit(true)
        // Re-enables the button as a retry.
        mDataBinding.tvSubmit.text = "重新连接"
    }

    override fun onConnectFail() {
        super.onConnectFail()
        refreshSubmit(true)
        mDataBinding.tvSubmit.text = "重新连接"
    }

    override fun useTranslucent(): Boolean {
        return true
    }
}
