/*
 * Shows a Flutter screen whose Dart entry name and initial route come in as intent extras, and
 * passes its finish request to a listener held in the companion. toUserPipelineFlutterActivity
 * stores that listener and writes the extras that the lazy properties later read. A missing extra
 * becomes an empty string.
 */
package com.evvevik.flutter_middleware.userpipeline

import android.content.Context
import android.content.Intent
import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.commonui.CommonCallback
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.newflutter.FlutterNewBaseActivity

class UserPipelineFlutterActivity : FlutterNewBaseActivity() {
    private val initRoute: String by lazy {
        intent.getStringExtra("init_route").orEmpty()
    }
    private val entryName: String by lazy {
        intent.getStringExtra("entry_name").orEmpty()
    }

    companion object {
        /**
         * Every instance shares this one listener, and each launch replaces the previous listener.
         */
        var mListener: CommonCallback? = null

        fun toUserPipelineFlutterActivity(
            context: Context,
            entryName: String,
            route: String,
            mListener: CommonCallback? = null
        ) {
            this.mListener = mListener
            val intent = Intent(context, UserPipelineFlutterActivity::class.java)
            // This flag lets the activity start from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("entry_name", entryName)
            intent.putExtra("init_route", route)
            context.startActivity(intent)
        }
    }

    override val engineBindings: BindEngine by lazy {
        BindEngine(
            this,
            FlutterOption(entryName, initRoute), this
        )
    }

    override fun onFinish(map: Map<String, Any?>?) {
        // With no listener this does nothing, so the activity never closes itself; the listener
        // decides when finish runs.
        mListener?.onControllerFinish(map) { finish() }
    }

}
