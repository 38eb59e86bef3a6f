/*
 * Opens the motion search Flutter page in a FlutterCommonActivity, with a lazily built BindEngine
 * for the "/motion/motion-search" route; the activity passes itself both as the context and as the
 * binding's third argument.
 */
package com.evvevik.flutter_middleware.motion

import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.commonui.FlutterCommonActivity
import com.evvevik.flutter_middleware.config.FlutterOption

class MotionSearchActivity : FlutterCommonActivity() {

    private val engineBindingsLazy by lazy {
        BindEngine(
            this, FlutterOption(
                "motionSearchMain",
                "/motion/motion-search",
            ), this
        )
    }

    override val engineBindings: BindEngine
        get() = engineBindingsLazy

    override fun providerClassName(): String {
        return MotionSearchActivity::class.java.name
    }
}
