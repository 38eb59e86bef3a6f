/*
 * Native host for the body-fat search Flutter screen. It reads two intent extras and sends both to
 * Dart through its lazily built binding after the base onCreate.
 */
package com.evvevik.flutter_middleware.ble

import android.os.Bundle
import com.evvevik.flutter_middleware.config.FlutterOption

class BodyFatSearchFlutterActivity : FlutterBLEBaseActivity() {

    override val engineBindings: BodyFatSearchEngineBinding by lazy {
        BodyFatSearchEngineBinding(this,FlutterOption("bodyFatScaleSearchMain", "/ble/bodyfatscalebindsearch" , dartEntrypointArgs ?: listOf()))
    }

    private val equimentInfoJson: String by lazy {
        // The extra is read as raw text and is never parsed here. If it is missing, an empty
        // string is sent instead.
        intent.getStringExtra("equimentInfoJson") ?: ""
    }

    private val scaleUserId: String by lazy {
        // A missing user id also becomes an empty string.
        intent.getStringExtra("scaleUserId") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument order must match sendData's order: equipment JSON first, then the user id.
        engineBindings.sendData(equimentInfoJson, scaleUserId)
    }

    override fun providerClassName(): String {
        return BodyFatSearchFlutterActivity::class.java.name
    }

}
