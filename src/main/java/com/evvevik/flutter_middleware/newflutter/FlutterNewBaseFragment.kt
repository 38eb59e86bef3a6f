/*
 * Shows a Flutter page inside a plain FrameLayout: the binding's engine is cached under the
 * subclass's class name, and a FlutterFragment built on that cache key is placed in the frame. The
 * frame's view id is kept in the saved state, so a FlutterFragment restored after recreation finds
 * a frame with the same id. The engine is cached before super.onCreate and removed from the cache
 * in onDestroy, before the binding is detached.
 */
package com.evvevik.flutter_middleware.newflutter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.newtools.BindEngineDelegate
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Base of the Flutter fragments that run on their own engine binding: by default the page shows a
 * FlutterFragment on the binding's engine (cached under the fragment's class name); subclasses
 * with their own layout override onCreateView. The binding is attached in onCreate with
 * methodCall as the handler and follows resume/pause.
 */
abstract class FlutterNewBaseFragment : Fragment(), BindEngineDelegate {

    abstract fun getMEngineBindings(): BindEngine

    private val engineKey: String get() = javaClass.name

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, which restores child fragments, so a restored
        // FlutterFragment finds its engine under engineKey.
        getMEngineBindings().engine?.let { FlutterEngineCache.getInstance().put(engineKey, it) }
        super.onCreate(savedInstanceState)
        // With no saved state or no stored id, containerId stays NO_ID and onCreateView generates
        // a fresh one.
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
        getMEngineBindings().attach(::methodCall)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frame = FrameLayout(requireContext())
        if (containerId == View.NO_ID) containerId = View.generateViewId()
        frame.id = containerId
        val engine = getMEngineBindings().engine
        // Without an engine the frame stays empty and no FlutterFragment is added.
        if (engine != null) {
            FlutterEngineCache.getInstance().put(engineKey, engine)
            childFragmentManager.beginTransaction()
                .replace(frame.id, FlutterFragment.withCachedEngine(engineKey).build<FlutterFragment>())
                .commit()
        }
        return frame
    }

    open fun methodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }

    override fun onNextPage(name: String, param: Map<String, Any?>?) {}

    override fun onFinish(param: Map<String, Any?>?) {}

    override fun onResume() {
        super.onResume()
        getMEngineBindings().resume()
    }

    override fun onPause() {
        super.onPause()
        getMEngineBindings().onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        FlutterEngineCache.getInstance().remove(engineKey)
        getMEngineBindings().detach()
    }

    private companion object {
        const val KEY_CONTAINER_ID = "flutter_container_id"
    }
}
