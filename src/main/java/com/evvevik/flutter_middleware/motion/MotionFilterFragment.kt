/*
 * Embeds the motion list Flutter page as a nested FlutterFragment. On attach, the binding's engine
 * is put into FlutterEngineCache under "motionList", and onViewCreated builds the FlutterFragment
 * from that same cache key, so attach has to come first. Dart can ask for the page parameters
 * passed in the "map_key" argument, and on detach the binding is torn down.
 */
package com.evvevik.flutter_middleware.motion

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.newflutter.FlutterNewBaseFragment
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MotionFilterFragment : FlutterNewBaseFragment() {

    /**
     * The first read in this file is in onAttach, after super.onAttach, where requireActivity
     * succeeds; an earlier read would throw.
     */
    private val mEngineBindingsLazy by lazy {
        BindEngine(
            requireActivity(),
            FlutterOption(
                "motionList",
                "/motion/motion-list",
            ),
            this@MotionFilterFragment

        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_motion_filter, container, false)
    }

    /**
     * No arguments, a missing "map_key", or a value that is not a HashMap yields null.
     */
    private val mParamMap : HashMap<String, Any>? by lazy {
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "map_key",
                HashMap::class.java
            )
        } else {
            arguments?.getSerializable("map_key") as? HashMap<*, *>
        }
        // The HashMap<String, Any> cast is unchecked, so key and value types are not verified
        // here.
        return@lazy serializable as? HashMap<String, Any> ?: null
    }

    override fun getMEngineBindings(): BindEngine {
        return mEngineBindingsLazy
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FlutterEngineCache.getInstance().put("motionList", getMEngineBindings().engine)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 创建 FlutterFragment
        val flutterFragment = FlutterFragment.withCachedEngine("motionList")
            .transparencyMode(TransparencyMode.opaque)
            .renderMode(RenderMode.texture)
            .build<FlutterFragment>()

        // 添加 FlutterFragment 到容器
        childFragmentManager.beginTransaction()
            .add(R.id.flutter_container, flutterFragment)
            .commit()
    }

    override fun methodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "get_page_param") {
            // Replies with null when no parameters were passed, as described for mParamMap.
            result.success(mParamMap)
        } else {
            result.notImplemented()
        }
    }

    override fun onNextPage(name: String, map: Map<String, Any?>?) {
        // 处理页面跳转，如果需要可以在这里处理
    }

    override fun onFinish(map: Map<String, Any?>?) {
        // 不需要处理
    }

    override fun onDetach() {
        // Tears the binding down, destroy first and then detach, before super.onDetach runs.
        getMEngineBindings().destroy();
        getMEngineBindings().detach();
        super.onDetach()
    }
}
