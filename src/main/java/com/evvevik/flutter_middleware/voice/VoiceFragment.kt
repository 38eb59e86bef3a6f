package com.evvevik.flutter_middleware.voice

import android.os.Build
import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.newflutter.FlutterNewBaseFragment
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Hold-to-talk voice input page, shown over the home screen while the AI icon is held. The host
 * drives it over the binding's channel ("move", "get_voice_text", "move_cancel"); the page reads
 * where the icon sits ("map_key": bottom/right in dp) through "get_page_param", and its finish
 * carries the recognised text under "text".
 */
class VoiceFragment : FlutterNewBaseFragment() {

    @get:JvmName("mEngineBindingsLazy")
    val mEngineBindings: BindEngine by lazy {
        BindEngine(requireActivity(), FlutterOption("aiVoiceInput", "/ai-voice-input"), this)
    }

    private var mVoiceFinishListener: VoiceFinishListener? = null

    fun setVoiceFinishListener(listener: VoiceFinishListener) {
        mVoiceFinishListener = listener
    }

    override fun getMEngineBindings(): BindEngine = mEngineBindings

    override fun methodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "get_page_param") {
            val args = arguments
            val map = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args?.getSerializable("map_key", HashMap::class.java)
            } else {
                @Suppress("DEPRECATION")
                args?.getSerializable("map_key") as? HashMap<*, *>
            }
            result.success(map)
        } else {
            result.notImplemented()
        }
    }

    override fun onFinish(param: Map<String, Any?>?) {
        mVoiceFinishListener?.voiceFinish(param?.get("text") as? String ?: "")
    }
}
