/*
 * Hosts the "/medalshare" Flutter route and hands it the medal JSON taken from the launching
 * intent. The binding is created lazily on first use. onCreate sends the data once, after the base
 * setup. Closing the page plays a slide-out-to-bottom animation.
 */
package com.evvevik.flutter_middleware.share

import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption

class MedalShareFlutterActivity : FlutterBaseActivity() {

    override val engineBindings: MedalShareEngineBinding by lazy {
        MedalShareEngineBinding(
            this,
            FlutterOption(
                "reportShareMain",
                "/medalshare",
                dartEntrypointArgs ?: listOf()
            )
        )
    }

    /**
     * A missing extra becomes "", so sendMedalBeanJson never receives null.
     */
    private val medalBeanJson: String by lazy { intent.getStringExtra("medalBeanJson").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once per creation, after super.onCreate. A recreated activity sends the data again.
        engineBindings.sendMedalBeanJson(medalBeanJson)
    }

    override fun providerClassName(): String {
        return MedalShareFlutterActivity::class.java.name
    }

    override fun onFinishAfter() {
        super.onFinishAfter()
        // The page underneath stays still while this page slides down.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_bottom)
    }

}
