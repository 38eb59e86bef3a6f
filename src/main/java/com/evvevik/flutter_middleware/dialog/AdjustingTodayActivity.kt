/*
 * Hosts the today-task adjustment Flutter dialog, created with the "/ai-dialog" option, as a
 * transparent, undimmed activity backed by AdjustTodayPlanEngineBinding. onCreate hands the
 * companion dialogCallBack to the binding and sends planId, seq and sex to Dart through
 * ai_dialog_channel_method_init_data. onDestroy clears the callback.
 */
package com.evvevik.flutter_middleware.dialog

import android.os.Bundle
import android.view.WindowManager
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.config.FlutterOption
import io.flutter.embedding.android.TransparencyMode

class AdjustingTodayActivity : FlutterBaseActivity() {

    override fun providerClassName() = AdjustingTodayActivity::class.java.name

    /**
     * Absent extras fall back to empty strings.
     */
    private val planId: String by lazy { intent.getStringExtra("planId") ?: "" }

    private val seq: String by lazy { intent.getStringExtra("seq") ?: "" }

    private val sex: String by lazy { intent.getStringExtra("sex") ?: "" }

    private val bindings by lazy {
        AdjustTodayPlanEngineBinding(this, FlutterOption(
            "aiPlanDialogMain",
            "/ai-dialog",
            getDartEntrypointArgs() ?: emptyList()
        ))
    }

    /**
     * 透明
     */
    override fun getTransparencyMode() = TransparencyMode.transparent

    override val engineBindings: AdjustTodayPlanEngineBinding
        get() = bindings

    companion object{
        /**
         * Must be assigned before launch, since onCreate reads it only once. onDestroy resets it
         * to null, so a later launch without reassignment gets no callback.
         */
        public var dialogCallBack: AIPlanCallBack? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val binding = engineBindings
        binding.dialogCallBack = dialogCallBack
        binding.channel?.invokeMethod("ai_dialog_channel_method_init_data", mapOf("planId" to planId, "seq" to seq, "sex" to sex))
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogCallBack = null
    }
}
