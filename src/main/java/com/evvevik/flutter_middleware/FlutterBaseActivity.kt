/*
 * A base Flutter activity that takes its engine from an optional EngineBinding and ties that
 * binding to the activity lifecycle. On creation it sets a transparent status bar, locks phones to
 * portrait, and watches two FlutterMiddleware LiveData values keyed by providerClassName(): one
 * closes the page, and the other registers a FlutterEventNotifier listener for the activity's
 * lifetime. Resume and stop are reported to FlutterEventNotifier by runtime class name.
 */
package com.evvevik.flutter_middleware

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.share.ImageShareFlutterActivity
import com.evvevik.flutter_middleware.tools.DeviceUtil
import com.evvevik.flutter_middleware.tools.EngineBinding
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

abstract class FlutterBaseActivity : FlutterActivity() {
    open val engineBindings: EngineBinding? = null
    open fun onFinishAfter() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        if (!DeviceUtil.isTablet(this)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        engineBindings?.attach()
        // LiveData replays its latest value to a new observer, so a matching name posted earlier
        // also triggers onBackPressed here.
        FlutterMiddleware.activityFinishLiveData.observe(this) {
            if (it == providerClassName()) {
                onBackPressed()
            }
        }
        FlutterMiddleware.actListenerMap.observe(this) {
            val listener = it?.second ?: return@observe
            if (it.first == providerClassName()){
                FlutterEventNotifier.addListener(listener)
                // Each matching emission adds the listener plus its own destroy observer, which
                // removes that listener when this activity ends.
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        FlutterEventNotifier.removeListener(listener)
                        super.onDestroy(owner)
                    }
                })
            }
        }
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
    }

    override fun onResume() {
        super.onResume()
        engineBindings?.resume()
        FlutterEventNotifier.notifyFlutterPageResumed(this::class.java.name)
    }

    override fun onPause() {
        super.onPause()
        engineBindings?.onPause()
    }

    override fun onStop() {
        super.onStop()
        FlutterEventNotifier.notifyFlutterPageStopped(this::class.java.name)
    }

    /**
     * When this is null, FlutterActivity falls back to its own engine setup.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        return engineBindings?.engine
    }

    /**
     * The key compared against both FlutterMiddleware values.
     */
    abstract fun providerClassName(): String

    override fun onDestroy() {
        super.onDestroy()
        engineBindings?.detach()
    }
}
