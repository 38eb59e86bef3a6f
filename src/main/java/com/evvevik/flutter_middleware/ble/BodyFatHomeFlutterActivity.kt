/*
 * Native host for the body-fat home Flutter screen. It lazily builds its channel binding from
 * fixed names, then forwards the scaleUserId intent extra to Dart once the base onCreate has run.
 */
package com.evvevik.flutter_middleware.ble

import android.os.Bundle
import com.evvevik.flutter_middleware.config.FlutterOption

class BodyFatHomeFlutterActivity : FlutterBLEBaseActivity() {

    override val engineBindings: BodyFatHomeEngineBinding by lazy {
        // A null dartEntrypointArgs becomes an empty list.
        BodyFatHomeEngineBinding(this,FlutterOption("bodyFatScaleHomeMain", "/ble/bodyfatscalehome" , dartEntrypointArgs ?: listOf()))
    }

    private val scaleUserId: String by lazy {
        // A missing extra becomes an empty string, so a map is still sent.
        intent.getStringExtra("scaleUserId") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings.sendData(scaleUserId)
    }

    override fun providerClassName(): String {
        // Returns this subclass's fully qualified name, not the base class's name.
        return BodyFatHomeFlutterActivity::class.java.name
    }

}
