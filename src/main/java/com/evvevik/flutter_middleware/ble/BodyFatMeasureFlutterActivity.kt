/*
 * Native host for the body-fat measure Flutter screen. Its binding is built lazily from fixed
 * names, and the scaleUserId extra is sent to Dart right after the base onCreate.
 */
package com.evvevik.flutter_middleware.ble

import android.os.Bundle
import com.evvevik.flutter_middleware.config.FlutterOption

class BodyFatMeasureFlutterActivity : FlutterBLEBaseActivity() {

    override val engineBindings: BodyFatMeasureEngineBinding by lazy {
        // When dartEntrypointArgs is null, an empty list is passed.
        BodyFatMeasureEngineBinding(this,FlutterOption("bodyFatScaleMeasureMain", "/ble/bodyfatscalebindmeasure" , dartEntrypointArgs ?: listOf()))
    }

    private val scaleUserId: String by lazy {
        // An absent extra is sent as an empty string.
        intent.getStringExtra("scaleUserId") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so whatever setup the base does comes first.
        engineBindings.sendData(scaleUserId)
    }

    override fun providerClassName(): String {
        return BodyFatMeasureFlutterActivity::class.java.name
    }

}
