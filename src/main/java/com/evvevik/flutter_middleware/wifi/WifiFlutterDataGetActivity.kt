/*
 * Hosts the claim Flutter screen started at the "claimMain" entrypoint and hands it the snCode
 * intent extra right after creation through WifiEngineDataGetBinding. Closing is driven from Dart
 * via that binding, and finishing plays a slide-out-bottom transition.
 */
package com.evvevik.flutter_middleware.wifi

import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption

class WifiFlutterDataGetActivity : FlutterBaseActivity() {

    companion object {
        const val snCode = "snCode"
    }

    override fun providerClassName() = WifiFlutterDataGetActivity::class.java.name

    override val engineBindings: WifiEngineDataGetBinding by lazy {
        val flutterOption = FlutterOption(
            "claimMain", dartEntrypointArgs = dartEntrypointArgs
                ?: listOf()
        )
        WifiEngineDataGetBinding(this, flutterOption)
    }

    private val snCode: String by lazy {
        // A missing extra becomes an empty string, which is still sent to Dart in onCreate.
        intent.getStringExtra(Companion.snCode) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings.sendData(
            snCode
        )
    }

    override fun onFinishAfter() {
        super.onFinishAfter()
        overridePendingTransition(
            R.anim.stay_still,
            R.anim.slide_out_bottom
        )
    }
}
