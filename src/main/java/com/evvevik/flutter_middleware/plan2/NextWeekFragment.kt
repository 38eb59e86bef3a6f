package com.evvevik.flutter_middleware.plan2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.OnFinishListener
import com.evvevik.flutter_middleware.newflutter.FlutterNewBaseFragment

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Hosts the Flutter page in a child FlutterFragment that runs on a cached engine. The id
 * "aiNextWeekMain" must match in the FlutterOption, the cache entry and withCachedEngine.
 */
class NextWeekFragment : FlutterNewBaseFragment() {
    /**
     * Lazy, so requireActivity() runs only after attach. onAttach is the first place that touches
     * it.
     */
    private val mEngineBindings: BindEngine by lazy {
        BindEngine(
            requireActivity(),
            FlutterOption(
                "aiNextWeekMain",
                "/ai-plan-next-week"
            ),
            this
        )
    }

    /**
     * Null if "map_key" is absent or does not hold a HashMap. requireArguments() throws if no
     * arguments Bundle was set. API 33+ uses the typed lookup, and older versions use the
     * deprecated one.
     */
    private val mParamMap: HashMap<String, Any>? by lazy {
        val map = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            map.getSerializable("map_key", HashMap::class.java) as? HashMap<String, Any>?
        } else {
            @Suppress("DEPRECATION")
            map.getSerializable("map_key") as? HashMap<String, Any>?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_motion_filter, container, false)
    }

    /**
     * 完成回调
     */
    var mOnFinishListener: OnFinishListener? = null
    fun setOnFinishListener(mOnFinishListener: OnFinishListener) {
        this.mOnFinishListener = mOnFinishListener
    }

    override fun getMEngineBindings(): BindEngine {
        return mEngineBindings
    }

    override fun methodCall(call: MethodCall, result: MethodChannel.Result) {
        // Only "get_page_param" is answered. It returns the page params, which may be null.
        if (call.method == "get_page_param") {
            result.success(mParamMap)
        } else {
            result.notImplemented()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading engine forces the lazy binding to be built before the engine is cached.
        mEngineBindings.engine
        // This must happen before onViewCreated, because the child fragment looks its engine up by
        // this id.
        FlutterEngineCache.getInstance()
            .put("aiNextWeekMain", mEngineBindings.engine)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Transparent texture rendering lets the dialog's transparent window show behind the
        // Flutter content.
        val showFlutterFragment = FlutterFragment.withCachedEngine("aiNextWeekMain")
            .transparencyMode(TransparencyMode.transparent)
            .renderMode(RenderMode.texture).build<FlutterFragment>()
        childFragmentManager.beginTransaction()
            .add(R.id.flutter_container, showFlutterFragment, "next_week").commit()
    }

    /**
     * The map from Flutter is ignored. The listener only learns that the page finished.
     */
    override fun onFinish(map: Map<String, Any?>?) {
        Log.i("20259999", "此处走了")
        mOnFinishListener?.onFinish()
    }

    /**
     * Tears down the binding created in onAttach before the fragment detaches.
     */
    override fun onDetach() {
        mEngineBindings.destroy()
        mEngineBindings.detach()
        super.onDetach()
    }

    override fun onNextPage(name: String, map: Map<String, Any?>?) {

    }

}
