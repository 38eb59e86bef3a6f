package com.evvevik.flutter_middleware.newflutter

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.newtools.BindEngineDelegate
import com.evvevik.flutter_middleware.tools.DeviceUtil
import com.gyf.immersionbar.ImmersionBar
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

/**
 * Base of the Flutter pages that run on their own engine binding (BindEngine): the binding is
 * attached on create with methodCall as the handler of page methods, follows resume/pause, and is
 * detached on destroy. Flutter asks for the next page or to finish through BindEngineDelegate.
 */
abstract class FlutterNewBaseActivity : FlutterActivity(), BindEngineDelegate {

    abstract val engineBindings: BindEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().init()
        // Phones stay in portrait; tablets rotate freely.
        if (!DeviceUtil.isTablet(this)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        engineBindings.attach(::methodCall)
        FlutterMiddleware.activityFinishLiveData.observe(this) {
            if (it == providerClassName()) {
                onBackPressed()
            }
        }
    }

    /** Page methods that the binding does not handle itself; unknown ones are not implemented. */
    open fun methodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }

    /** Key matched against the finish requests posted to FlutterMiddleware. */
    open fun providerClassName(): String = javaClass.name

    override fun onNextPage(name: String, param: Map<String, Any?>?) {}

    override fun onFinish(param: Map<String, Any?>?) {
        finish()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? = engineBindings.engine

    override fun onResume() {
        super.onResume()
        engineBindings.resume()
    }

    override fun onPause() {
        super.onPause()
        engineBindings.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        engineBindings.detach()
    }
}
