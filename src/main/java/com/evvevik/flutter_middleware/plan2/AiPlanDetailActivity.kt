/*
 * Generic Flutter page whose entrypoint and route come from the launch intent. Its behaviour comes
 * from static callbacks that toAiPlanDetailActivity stores before starting it. Dart's
 * "get_page_param" request is answered with the map passed at launch, and other calls go to
 * mBlock. Page and finish requests go to mListener. Because the callbacks are static, each new
 * launch replaces them for every open instance. A shared count of open pages limits when onDestroy
 * may clear them.
 */
package com.evvevik.flutter_middleware.plan2

import android.content.Context
import android.content.Intent
import android.os.Build
import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.commonui.CommonCallback
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.newflutter.MyFlutterBaseActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AiPlanDetailActivity : MyFlutterBaseActivity() {
    private val initRoute by lazy {
        intent.getStringExtra("init_route") ?: ""
    }

    private val entryName by lazy {
        intent.getStringExtra("entry_name") ?: ""
    }

    /**
     * Snapshots the callbacks current when this instance is constructed, so onDestroy can tell
     * whether a later launch has replaced them.
     */
    private val launchListener = mListener
    private val launchBlock = mBlock

    init {
        // Counted per constructed instance in the shared companion field and decremented once in
        // onDestroy.
        openPages++
    }

    override fun providerClassName(): String {
        return AiPlanDetailActivity::class.java.name
    }

    override val engineBindings: BindEngine
        get() = bindings

    private val bindings: BindEngine by lazy {
        BindEngine(
            this,
            FlutterOption(entryName, initRoute),
            this
        )
    }

    override fun methodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "get_page_param") {
            result.success(mParamMap)
        } else {
            mBlock?.invoke(call, result, engineBindings)
        }
    }

    override fun onNextPage(name: String, map: Map<String, Any?>?) {
        mListener?.onNextPage(name, map)
    }

    override fun onFinish(map: Map<String, Any?>?) {
        // The listener is told before finish so it still sees the page open.
        mListener?.onFinishBefore(map)
        finish()
    }

    override fun onDestroy() {
        openPages--
        // A page of this kind still open beneath calls the same static callbacks.
        if (isFinishing && openPages == 0) {
            // The identity check clears only callbacks this page launched with. For example, if A
            // launches with L1 and B with L2, then after B and A are both destroyed the count is 0
            // but mListener is still L2, which A leaves in place.
            if (mListener === launchListener) mListener = null
            if (mBlock === launchBlock) mBlock = null
        }
        super.onDestroy()
    }

    /**
     * 传递给flutter端的页面参数
     */
    private val mParamMap: HashMap<String, Any>? by lazy {
        // API 33 and later use the typed lookup. Older versions use the untyped one with a safe
        // cast. Either way a missing extra yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("map_key", HashMap::class.java) as HashMap<String, Any>?
        } else {
            intent.getSerializableExtra("map_key") as? HashMap<String, Any>
        }
    }

    companion object {

        private var openPages = 0

        var mBlock: ((MethodCall, MethodChannel.Result, BindEngine) -> Unit)? = null
        var mListener: CommonCallback? = null

        fun toAiPlanDetailActivity(
            context: Context,
            entryName: String,
            route: String,
            map: Map<String, Any>? = null,
            listener: CommonCallback? = null,
            block: ((MethodCall, MethodChannel.Result, BindEngine) -> Unit)? = null,
            //状态栏背景颜色
            statusBarColor: String = "",
            //true 黑色字体 false 白色字体
            statusBarDarkFont: Boolean = true
        ) {

            // Stored before the start so the new instance captures these values in its
            // launchListener and launchBlock fields.
            this.mListener = listener
            this.mBlock = block

            val intent = Intent(context, AiPlanDetailActivity::class.java).apply {
                // NEW_TASK allows starting from a context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("entry_name", entryName)
                putExtra("init_route", route)
                // Copied into a HashMap because extras need a Serializable. A null map becomes an
                // empty one, so pages launched here always answer "get_page_param" with a map.
                putExtra("map_key", map?.let { HashMap(it) } ?: HashMap<String, Any>())

                putExtra("status_bar_color", statusBarColor)
                putExtra("status_bar_dark_font", statusBarDarkFont)
            }

            context.startActivity(intent)
        }

    }
}
