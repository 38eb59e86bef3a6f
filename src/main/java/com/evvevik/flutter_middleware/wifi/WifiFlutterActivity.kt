/*
 * Hosts the Wi-Fi Flutter screen and reads its settings from intent extras keyed by the companion
 * constants. The isConnect extra picks the Dart entrypoint. It also decides whether onCreate
 * pushes the icon URL, mac, device JSON and new-user flag through WifiEngineBinding and starts
 * BluFiManager with the mac. Finishing plays a slide-out-bottom transition.
 */
package com.evvevik.flutter_middleware.wifi

import android.os.Bundle
import com.cc.control.blufi.espressif.BluFiManager
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption

class WifiFlutterActivity : FlutterBaseActivity() {

    companion object {
        const val iconUrl = "iconUrl"
        const val mac = "mac"
        const val isConnect = "isConnect"
        const val communicationProtocol = "communicationProtocol"
        const val productId = "productId" // 设备的Id
        const val deviceJson = "deviceModel" // json 数据其他都在Json中
        const val isNewUser = "isNewUser" // 是否是新用户
    }

    override fun providerClassName() = WifiFlutterActivity::class.java.name

    /**
     * This is lazy because it reads isConnect from the intent. For example, isConnect true builds
     * a "wifiConnectMain" entrypoint and false builds "wifiMain", while missing entrypoint args
     * become an empty list.
     */
    override val engineBindings: WifiEngineBinding by lazy {
        val flutterOption = FlutterOption(
            if(isConnect) "wifiConnectMain" else "wifiMain", dartEntrypointArgs = dartEntrypointArgs
                ?: listOf()
        )
        WifiEngineBinding(this, flutterOption)
    }

    private val iconUrl: String by lazy {
        intent.getStringExtra(Companion.iconUrl) ?: ""
    }

    private val mac: String by lazy {
        intent.getStringExtra(Companion.mac) ?: ""
    }

    private val isConnect: Boolean by lazy {
        intent.getBooleanExtra(Companion.isConnect, false)
    }

    private val communicationProtocol: Int by lazy {
        intent.getIntExtra(Companion.communicationProtocol, -1)
    }

    private val productId: String by lazy {
        intent.getStringExtra(Companion.productId) ?: ""
    }

    private val deviceJson: String by lazy {
        intent.getStringExtra(Companion.deviceJson) ?: ""
    }

    private val isNewUser: Boolean by lazy {
        intent.getBooleanExtra(Companion.isNewUser, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the non-connect flow sends device data and starts BluFiManager, so a true isConnect
        // extra skips both.
        if (!isConnect) {
            engineBindings.sendData(
                iconUrl,
                mac,
                deviceJson,
                isNewUser
            )

            // This reads the mac extra again instead of using the lazy field, and both fall back
            // to an empty string.
            BluFiManager.initBluFi(activity.intent.getStringExtra(Companion.mac) ?: "")
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onFinishAfter() {
        super.onFinishAfter()
        overridePendingTransition(
            R.anim.stay_still,
            R.anim.slide_out_bottom
        )
    }
}
