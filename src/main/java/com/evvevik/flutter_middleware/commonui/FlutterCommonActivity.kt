/*
 * Opens a general Flutter page whose entry name, initial route and parameter map arrive as intent
 * extras written by toCommonActivity. The listener and method-call block live in companion fields,
 * so every open page of this class uses whichever pair was set last. A static counter tracks live
 * pages, and onDestroy clears the shared pair only when the last one finishes and the fields still
 * hold what it captured at construction. Calls named get_page_param get the parameter map, and all
 * others go to the shared block.
 */
package com.evvevik.flutter_middleware.commonui

import android.content.Context
import android.content.Intent
import android.os.Build
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.newflutter.FlutterNewBaseActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

/**
 *      默认的通用 Flutter Activity
 */
open class FlutterCommonActivity : FlutterNewBaseActivity(){

    /**
     * Read lazily because the intent is only attached after construction; a missing extra becomes
     * an empty string.
     */
    private val initRoute:String by lazy { intent.getStringExtra("init_route")?:""  }
    private val entryName:String by lazy { intent.getStringExtra("entry_name")?:""  }

    /**
     * Snapshots the shared callbacks at construction, so onDestroy can tell whether a later launch
     * has replaced them.
     */
    private val launchListener: CommonCallback? = mListener
    private val launchBlock:((call:MethodCall, result:MethodChannel.Result)->Unit)? = mBlock

    init {
        openPages++
    }

    override val engineBindings: BindEngine by lazy { BindEngine(this, FlutterOption(entryName,initRoute),this) }

    override fun onFinish(params:Map<String,Any?>?) {
        mListener?.onFinishBefore(params)
        finish()
    }

    /**
     * On API 33 and above the typed getSerializableExtra overload is used; any value that is not a
     * HashMap yields null.
     */
    private val mParamMap:HashMap<String,Any?>? by lazy {
        intent.let {
            if(Build.VERSION.SDK_INT >= 33){
                it.getSerializableExtra("map_key", HashMap::class.java) as? HashMap<String,Any?>
            }else{
                it.getSerializableExtra("map_key") as? HashMap<String,Any?>
            }
        }
    }


    override fun methodCall(call: MethodCall, result: MethodChannel.Result) {
        if(call.method == "get_page_param"){
            result.success(mParamMap)
        }else{
            mBlock?.invoke(call,result)
        }
    }

    override fun providerClassName(): String {
        return FlutterCommonActivity::class.java.name
    }

    override fun onNextPage(name: String, params: Map<String, Any?>?) {
        mListener?.onNextPage(name,params)
    }

    override fun onDestroy() {
        openPages--
        // A page of this kind still open beneath calls the same static callbacks.
        if (isFinishing && openPages == 0) {
            if (mListener === launchListener) mListener = null
            if (mBlock === launchBlock) mBlock = null
        }
        super.onDestroy()
    }

    companion object{

        private var openPages = 0

        var mListener: CommonCallback? = null

        var mBlock:((call:MethodCall, result:MethodChannel.Result)->Unit)? = null

        fun toCommonActivity(context:Context, entryName:String,
                             route:String, params:Map<String,Any?>? = null,
                             listener: CommonCallback? = null,
                             block:((call:MethodCall, result:MethodChannel.Result)->Unit)? = null,
                             statusBarColor: String = "",
                             statusBarDarkFont: Boolean = true
        ){
            mListener = listener
            mBlock = block
            val intent = Intent(context, FlutterCommonActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("entry_name",entryName)
            intent.putExtra("init_route",route)

            // Null or empty params still store an empty map, so get_page_param answers with an
            // empty map rather than null.
            intent.putExtra("map_key", if(!params.isNullOrEmpty()) HashMap(params) else HashMap<String, Any?>())

            // 把状态栏参数传递给Activity
            intent.putExtra("status_bar_color", statusBarColor)
            intent.putExtra("status_bar_dark_font", statusBarDarkFont)

            context.startActivity(intent)
        }
    }


}
