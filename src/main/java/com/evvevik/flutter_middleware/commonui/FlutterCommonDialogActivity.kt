/*
 * Transparent, undimmed variant of the common Flutter page, launched the same way with entry name,
 * route and parameter map extras. It keeps its own companion listener and block, separate from
 * those of FlutterCommonActivity, and within this class only toCommonActivity assigns them, so
 * each launch replaces the pair every open instance uses. Calls named get_page_param return the
 * parameter map, and all other calls go to the shared block.
 */
package com.evvevik.flutter_middleware.commonui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.newflutter.FlutterNewBaseActivity
import io.flutter.embedding.android.TransparencyMode
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

class FlutterCommonDialogActivity : FlutterNewBaseActivity() {

    private val initRoute:String by lazy { intent.getStringExtra("init_route")?:"" }
    private val entryName:String by lazy { intent.getStringExtra("entry_name")?:"" }

    /**
     * Lazy so entryName and initRoute are read from the intent only on first use.
     */
    override val engineBindings: BindEngine by lazy { BindEngine(this, FlutterOption(entryName,initRoute),this) }

    /**
     *  使用透明的 TransparencyMode
     */
    override fun getTransparencyMode(): TransparencyMode {
        return  TransparencyMode.transparent
    }

    /**
     *  1、窗口背景设为 @android:color/transparent
     *  2、清除 WindowManager.LayoutParams.FLAG_DIM_BEHIND
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawableResource(android.R.color.transparent)

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Notifies the shared listener before finishing, so it receives the params while the page is
     * still open.
     */
    override fun onFinish(params: Map<String, Any?>?) {
        mListener?.onFinishBefore(params)
        finish()
    }

    /**
     * Same lookup as in FlutterCommonActivity: the typed overload from API 33, and a value that is
     * not a HashMap yields null.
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

    companion object{

        var mListener: CommonCallback? = null

        var mBlock:((call:MethodCall, result:MethodChannel.Result)->Unit)? = null

        /**
         * Unlike the launcher in FlutterCommonActivity, no status bar extras are written; the
         * callbacks are set before startActivity so they are in place when the page first uses
         * them.
         */
        fun toCommonActivity(context:Context, entryName:String,
                             route:String, params:Map<String,Any?>? = null,
                             listener: CommonCallback? = null,
                             block:((call:MethodCall, result:MethodChannel.Result)->Unit)? = null){
            mListener = listener
            mBlock = block
            val intent = Intent(context, FlutterCommonDialogActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("entry_name",entryName)
            intent.putExtra("init_route",route)

            // An empty map is stored for null or empty params, so the extra is always present.
            intent.putExtra("map_key", if(!params.isNullOrEmpty()) HashMap(params) else HashMap<String, Any?>())

            context.startActivity(intent)
        }


    }
}
