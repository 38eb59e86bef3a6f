/*
 * Opens the "/scaledatashare" route of the "reportShareMain" entry. Right after the base onCreate,
 * it sends the scale data model from the intent through ScaleDataShareEngineBinding. On close it
 * plays a slide-out-to-bottom exit animation.
 */
package com.evvevik.flutter_middleware.share

import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption

class ScaleDataShareFlutterActivity : FlutterBaseActivity() {

    override val engineBindings: ScaleDataShareEngineBinding by lazy {
        ScaleDataShareEngineBinding(
            this,
            FlutterOption(
                "reportShareMain",
                "/scaledatashare",
                dartEntrypointArgs ?: listOf(),
            )
        )
    }

    /**
     * A missing extra becomes an empty string rather than null.
     */
    private val scaleDataModel: String by lazy {
        intent.getStringExtra("scaleDataModel") ?:""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        engineBindings.let {
            it.sendData(scaleDataModel)
        }

    }

    override fun providerClassName(): String = ScaleDataShareFlutterActivity::class.java.name
    /**
     * Runs after the base finish logic. The current screen slides out toward the bottom while the
     * one beneath stays still.
     */
    override fun onFinishAfter() {
        super.onFinishAfter()
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_bottom)
    }
}
