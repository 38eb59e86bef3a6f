/*
 * Shows the motion detail Flutter page in a full activity. The intent extras are read lazily, and
 * the engine binding is built with the motion-detail route. After the base onCreate, the three
 * extras are pushed to Dart through the binding, and the screen is kept awake until the activity
 * is destroyed.
 */
package com.evvevik.flutter_middleware.motion

import android.os.Bundle
import android.view.WindowManager
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.config.FlutterOption

class MotionDetailActivity : FlutterBaseActivity() {
    /**
     * Falls back to an empty string when the "id" extra is absent, so sendData always gets a
     * non-null value.
     */
    private val motionId: String by lazy {
        intent.getStringExtra("id") ?: ""
    }

    private val fromSource: Boolean by lazy {
        intent.getBooleanExtra("fromSource", false)
    }

    private val targetValue: String by lazy {
        intent.getStringExtra("targetValue") ?: ""
    }

    override val engineBindings: MotionDetailEngineBinding
        get() = engineBindingsLazy

    private val engineBindingsLazy by lazy {
        // A null entrypoint argument list from getDartEntrypointArgs becomes an empty list.
        MotionDetailEngineBinding(
            this, FlutterOption("motionDetailMain", "/motion/motion-detail", getDartEntrypointArgs() ?: emptyList())
        )
    }

    override fun providerClassName(): String {
        return MotionDetailActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        engineBindings.sendData(motionId, fromSource, targetValue)
    }


    /**
     * Same strings as the extra keys read by the lazy properties above.
     */
    companion object {
        const val motionId = "id"
        const val fromSource = "fromSource"
        const val targetValue = "targetValue"

    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }
}
