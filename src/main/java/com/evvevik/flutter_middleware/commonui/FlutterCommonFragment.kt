/*
 * Hosts a Flutter page in a fragment. newInstance puts the entry name, the route and a copied
 * parameter map into the arguments Bundle. It keeps the callback and transparency flag in
 * companion fields that every instance shares. Lazy fields read these values back on first use.
 * Flutter fetches the map through get_page_param, and page-forward and finish events go to the
 * stored listener.
 */
package com.evvevik.flutter_middleware.commonui

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.newflutter.FlutterNewBaseFragment
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 *
 * 只能从页面传递参数，不能从Flutter传递
 * put时候只支持一个参数 map，其余参数都不用传递
 * 从中间件也不用传递参数
 * 页面只收取一个参数 get_page_param
 */
open class FlutterCommonFragment : FlutterNewBaseFragment() {
    /**
     * A missing argument falls back to an empty string.
     */
    private val initRoute: String by lazy { arguments?.getString(KeyConstant.INIT_ROUTE) ?: "" }

    private val entryName: String by lazy { arguments?.getString(KeyConstant.ENTRY_NAME) ?: "" }


    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val mParamMap: java.util.HashMap<String, Any>? by lazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(KeyConstant.MAP_KEY, java.util.HashMap::class.java) as java.util.HashMap<String, Any>?
        } else {
            bundle.getSerializable(KeyConstant.MAP_KEY) as? java.util.HashMap<String, Any>
        }
    }


    companion object {
        /**
         * Static flag, changed only when newInstance gets a non-null flutterTransparent.
         */
        var switchTransparent = false
        /**
         * Static field: every newInstance call overwrites it, even with null, so the latest call's
         * callback serves all instances.
         */
        var mListener: CommonCallback? = null
        fun newInstance(
            entryName: String,
            initRoute: String,
            map: Map<String, Any>? = null,
            flutterTransparent: Boolean? = null,
            mListener: CommonCallback? = null
        ): Fragment {
            this.mListener = mListener
            flutterTransparent?.let {
                switchTransparent = it
            }
            val fragment = FlutterCommonFragment()
            val arg = Bundle()
            arg.putString(KeyConstant.ENTRY_NAME, entryName)
            arg.putString(KeyConstant.INIT_ROUTE, initRoute)
            // Null or empty input still stores an empty map, so get_page_param answers with a map
            // rather than null.
            if (map == null || map.isEmpty()) {
                arg.putSerializable(KeyConstant.MAP_KEY, java.util.HashMap<String, Any>())
            } else {
                arg.putSerializable(KeyConstant.MAP_KEY, java.util.HashMap(map))
            }
            fragment.arguments = arg
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onNextPage(name: String, map: Map<String, Any?>?) {
        mListener?.onNextPage(name, map)
    }

    override fun onFinish(map: Map<String, Any?>?) {
        mListener?.onFinishBefore(map)
        // The listener runs before the host activity finishes.
        requireActivity().finish()
    }

    override fun getMEngineBindings(): BindEngine = mEngineBindings

    /**
     * Renamed for the JVM so its getter does not clash with the getMEngineBindings override; it is
     * built on first access and needs an attached activity.
     */
    @get:JvmName("mEngineBindingsLazy")
    private val mEngineBindings: BindEngine by lazy {
        BindEngine(
            requireActivity(),
            FlutterOption(entryName, initRoute),
            this
        )
    }

    /**
     * flutter调用的方法
     */
    override fun methodCall(call: MethodCall, result: MethodChannel.Result) {
        // Only get_page_param is answered; any other method gets notImplemented.
        when (call.method) {
            "get_page_param" -> {
                result.success(mParamMap)
            }

            else -> {
                result.notImplemented()
            }
        }
    }
}
