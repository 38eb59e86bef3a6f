/*
 * Hosts the plan-adjustment Flutter sheet as a transparent, undimmed activity backed by
 * AdjustingPlanEngineBinding. Callers set the companion dialogCallBack and the intent extras
 * before starting it. onCreate copies the callback and the fromTab flag into the binding. It then
 * sends planId, seq and sex to Dart through ai_dialog_channel_method_init_data.
 */
package com.evvevik.flutter_middleware.dialog

import android.os.Bundle
import android.view.WindowManager
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.config.FlutterOption
import io.flutter.embedding.android.TransparencyMode

class AdjustingPlanActivity : FlutterBaseActivity() {

    override fun providerClassName() = AdjustingPlanActivity::class.java.name

    /**
     * Missing extras become empty strings, so the init map carries all three keys even when the
     * caller omits them.
     */
    private val planId: String by lazy { intent.getStringExtra("planId") ?: "" }

    private val seq: String by lazy { intent.getStringExtra("seq") ?: "" }

    private val sex: String by lazy { intent.getStringExtra("sex") ?: "" }

    private val fromTab: Boolean by lazy { intent.getBooleanExtra("fromTab", false) }

    private val bindings by lazy {
        AdjustingPlanEngineBinding(this, FlutterOption(
            "aiPlanDialogMain",
            "/ai-plan-adjust-sheet",
            getDartEntrypointArgs() ?: emptyList()
        ))
    }

    override val engineBindings: AdjustingPlanEngineBinding
        get() = bindings

    /**
     * Dialog的背景透明
     */

    override fun getTransparencyMode() = TransparencyMode.transparent

    companion object{
       /**
        * Static slot shared by every instance, read once in onCreate and cleared in onDestroy, so
        * it must be set again before each launch.
        */
       public var dialogCallBack: AIPlanCallBack? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val binding = engineBindings
        binding.dialogCallBack = dialogCallBack

        binding.fromTab = fromTab
        binding.channel?.invokeMethod("ai_dialog_channel_method_init_data", mapOf("planId" to planId, "seq" to seq, "sex" to sex))
    }


    override fun onDestroy() {
        super.onDestroy()
        dialogCallBack = null
    }


}
