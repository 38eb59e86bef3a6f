/*
 * Scans QR codes continuously and routes each result by its query parameters. An "RT" value opens
 * a report, course, motion, VIP or web page, while "device", any other RT value, or no RT leads to
 * device parsing. The device path needs "BLE", "SN" and a product id, turns SN into
 * colon-separated uppercase hex pairs, and asks the view model to search and connect. The
 * connected record comes back through the deviceConnectBean observer, which sets protocol
 * properties and navigates after a one-second delay. Capture pauses when a code is decoded and
 * resumes on each path that stays on this screen.
 */
package com.evvevik.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.toast
import com.evvevik.device.databinding.DActivityScanningBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.base.utils.vbToJson
import com.v.log.util.log
import com.v.log.util.logI
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 扫码：按二维码中的参数跳转对应页面，或解析设备信息并连接设备。
 */
class ScanningActivity : BaseDeviceActivity<DActivityScanningBinding, DeviceViewModel>(),
    View.OnClickListener {
    companion object {
        const val IMAGE_REQUEST_CODE = 3442
    }

    /**
     * Set only by the permission callbacks; onResume resumes the camera only while this is true,
     * so the preview does not start before permissions are granted.
     */
    private var isPermission = false
    lateinit var mCaptureManager: CaptureManager
    private var deviceName = ""
    /**
     * Read from the launch intent extras; it decides whether a protocol-107 device opens the Wi-Fi
     * flow, and it is passed on to the device detail route.
     */
    private val isFinishToMain by lazy {
        intent.extras!!.getBoolean("isFinishToMain", false)
    }

    private val mBarcodeView by lazy {
        mDataBinding.decoratedBarcodeView
    }

    override fun initData() {
        mCaptureManager = CaptureManager(this, mBarcodeView)
        isScanning = true
        loadingDialog.setMsg("设备连接中...")
        mBarcodeView.setStatusText("")
        mCaptureManager = CaptureManager(this, mBarcodeView)
        // Decoding is started before the permission check, but the preview itself is resumed only
        // in the granted callback.
        mCaptureManager.decode()
        PermissionUtils.checkPermissionsCameraAndDevice(this,
            {
                this.run {
                    mCaptureManager.onResume()
                    isPermission = true
                }
            }, {
                this.run {
                    isPermission = false
                    finish()
                }
            })
        // Each decoded frame goes to handleDecode, which pauses capture so that only one code is
        // handled at a time.
        mBarcodeView.decodeContinuous { result: BarcodeResult? ->
            handleDecode(result)
        }
        // Dismissing the failure dialog resumes capture so the user can scan again.
        failDialog.setOnDismissListener {
            mCaptureManager.onResume()
        }
    }

    override fun createObserver() {
        deviceViewModel.deviceConnectBean.observe(
            this
        ) { b: DeviceListBean.Records? ->
            if (b == null) return@observe
            CommonApp.mCommonViewModel.getLastDevice()
            // The record's protocol and id values are handed to BluetoothManager before any
            // navigation happens.
            BluetoothManager.initProperty(
                b.productId,
                b.communicationProtocol,
                b.otaProtocol,
                b.deviceUserRelId
            )
            lifecycleScope.launch {
                // The loading dialog closes and the next screen opens only after a one-second
                // delay.
                delay(1000)
                loadingDialog.dismiss()
                // When the activity manager reports a connect-finish activity, the activities
                // after it are finished and no new page is opened.
                if (CommonApp.activityManger.isConnectFinishActivity()) {
                    CommonApp.activityManger.finishActivitiesAfterConnectFinish()
                } else {
                    // For example, isFinishToMain true with communicationProtocol 107 opens the
                    // Flutter Wi-Fi page and passes the record as JSON; any other combination
                    // opens the device detail page.
                    if (isFinishToMain && b.communicationProtocol==107) {
                        FlutterUtils.starWifi(mContext as Activity, b.cover, b.mac, false, b.communicationProtocol,b.productId, b.vbToJson(), true)
                    } else {
                        RouterConstant.RouterUserDeviceDetailActivity().go(mContext as Context, 0, b, isFinishToMain)
                    }
                    finish()
                }
            }
        }
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPermission) {
            mCaptureManager.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        mCaptureManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCaptureManager.onDestroy()
    }

    private fun handleDecode(result: BarcodeResult?) {
        // Cleared on every scan and set to the BLE value only after SN passes validation.
        deviceName=""
        if (result == null) return
        val text = result.text
        mCaptureManager.onPause()
        text.log()
        // Codes that lack the device parameters end in device()'s scan-failure dialog.
        val pw = Uri.parse(text)
        // 设备相关
        val ble = pw.getQueryParameter("BLE")
        val sn = pw.getQueryParameter("SN")
        // PRODUCTID takes priority and PD is the fallback; if both are absent the value is an
        // empty string, which device() rejects.
        var productId = pw.getQueryParameter("PRODUCTID")
        if(productId==null){
            productId = pw.getQueryParameter("PD") ?: ""
        }
        val rt = pw.getQueryParameter("RT")
        val pc = pw.getQueryParameter("PC")
        // 公用
        if (rt != null) {
            // The "device" value and any unknown value both take the device path.
            when (rt) {
                "device" -> {
                    device(ble, sn, productId, pc)
                }
                "report" -> {
                    val id = pw.getQueryParameter("id")
                    // Each page route needs a non-empty id; without one, capture resumes and
                    // nothing opens.
                    if (!id.isNullOrEmpty()) {
                        val webBean = WebBean(id, AppConstant.URL_SHARE_TRAINING_DETAILS,"",true,true)
                        webBean.isCourse = true
                        RouterConstant.AWebViewActivity().go(mContext as Context, webBean)
                    } else {
                        mCaptureManager.onResume()
                    }
                }
                "course" -> {
                    val id = pw.getQueryParameter("id")
                    // An isAi value of "1" is passed as true; any other value, or no value, gives
                    // false.
                    val isAi = pw.getQueryParameter("isAi")
                    if(!id.isNullOrEmpty()){
                        RouterConstant.RouterCourseDetailActivity().go(mContext as Context, id, isAi == "1")
                    } else {
                        mCaptureManager.onResume()
                    }
                }
                "motion" -> {
                    val id = pw.getQueryParameter("id")
                    val target = pw.getQueryParameter("target")
                    if(!id.isNullOrEmpty()){
                        // The id is only checked for presence; the target value is what gets
                        // passed, or an empty string if it is absent.
                        FlutterUtils.starMotionDetail(this, target ?: "")
                    } else {
                        mCaptureManager.onResume()
                    }
                }
                "vip" -> {
                    RouterConstant.RouterVIPActivity().go(mContext as Context)
                }
                "web" -> {
                    val local=pw.getQueryParameter("local")
                    var url=pw.getQueryParameter("url")
                    if(!url.isNullOrEmpty()){
                        // 检查并拼接URL前缀
                        if (!url.startsWith("http")) {
                            url = "https://$url"
                        }
                        // A local value of "1" opens the in-app web view with a transparent bean;
                        // any other value hands the URL to an external ACTION_VIEW.
                        if(local=="1"){
                            val webBean=WebBean(url)
                            webBean.isTransparent=true
                            RouterConstant.AWebViewActivity().go(mContext as Context, webBean)
                        }else{
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    } else {
                        mCaptureManager.onResume()
                    }
                }
                else -> {
                    device(ble, sn, productId, pc)
                }
            }
        }else{
            device(ble, sn, productId, pc)
        }
    }
    private fun formatMacAddress(mac: String): String? {
        // Accepts exactly twelve hex digits, so "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6"; any
        // other input returns null.
        val validRegex = Regex("^[0-9a-fA-F]{12}$")
        if (!validRegex.matches(mac)) return null
        return mac.chunked(2).joinToString(":").uppercase()
    }

    private fun isValidMacAddress(mac: String): Boolean {
        // Matches six colon-separated hex pairs in either letter case.
        val regex = Regex("^([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}$")
        return regex.matches(mac)
    }

    // 解析设备地址信息
    private fun device(ble: String?, sn: String?, productId: String?, pc: String?) {
        // A missing or empty BLE, SN or product id shows the scan-failure dialog instead of
        // starting a search.
        if (ble.isNullOrEmpty() || sn.isNullOrEmpty() || productId.isNullOrEmpty()) {
            error()
            return
        }
        // When PC is absent or empty, closeIot is called before the search.
        if (pc.isNullOrEmpty()) {
            BluetoothManagerUtils.closeIot()
        }
        val macAddress = if (isValidMacAddress(sn)) sn else formatMacAddress(sn)
        // A null from formatMacAddress becomes the text "null" here, which fails the next check
        // and leads to the invalid-address toast.
        val sn = macAddress.toString().uppercase(Locale.ROOT)
        if (isValidMacAddress(sn)) {
            deviceName=ble
            // When a device is found, the connect bean and communication type are stored before
            // connect() runs; when none is found, a toast is shown and scanning resumes.
            deviceViewModel.searchDevice(ble, sn, productId,  null, null,{
                if (it != null) {
                    deviceBean= DeviceConnectBean(sn, productId,ble, uniqueModelIdentify = it.uniqueModelIdentify, modelId = it.modelId)
                    mCommunicationType=it.communicationType
                    "[BIZ_CONNECT_REQUEST]  page=${this::class.simpleName} name=${deviceBean.name} type=${deviceBean.type}".logI(tag = "MRKBLE")
                    connect(it.communicationProtocol)
                    // A status of 0 resumes scanning; any other status retries connect with the
                    // same protocol.
                    repeatedConnectListener={ status ->
                        if(status==0){
                            mCaptureManager.onResume()
                        }else{
                            "[BIZ_RECONNECT_REQUEST]  page=${this::class.simpleName} name=${deviceBean.name} type=${deviceBean.type}".logI(tag = "MRKBLE")
                            connect(it.communicationProtocol)
                        }
                    }
                }
            },{
                "设备不存在".toast()
                mCaptureManager.onResume()
            }, 1)
        }else{
            "不是正常的mac地址${sn}".toast()
            mCaptureManager.onResume()
        }
    }

    // 错误提示
    private fun error() {
        // Capture stays paused while the non-cancelable dialog is shown and resumes only when its
        // button is pressed.
        mCaptureManager.onPause()
        HintDialog(mContext as Context).setTitle("扫码失败").setContent("请扫描设备上面的二维码").setButtonText("好的")
            .setCanceled(false).setClickListener { hintDialog: HintDialog, _: Int ->
                hintDialog.dismiss()
                mCaptureManager.onResume()
            }.show()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Capture resumes after any permission result, whether or not the permission was granted.
        mCaptureManager.onResume()
    }

}
