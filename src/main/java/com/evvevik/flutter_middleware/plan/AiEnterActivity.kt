/*
 * Hosts the AI plan entry Flutter screen. Its binding is created lazily on first access with
 * "aiEnterMain", "/ai-plan/ai-introduce" and the activity's dartEntrypointArgs, or an empty list
 * when those are null.
 */
package com.evvevik.flutter_middleware.plan

import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.config.FlutterOption

/**
 * AI计划入口页面
 */
class AiEnterActivity : FlutterBaseActivity() {
    private val engineBindingsDelegate by lazy {
        AiEnterEngineBinding(
            this,
            FlutterOption(
                "aiEnterMain",
                "/ai-plan/ai-introduce",
                dartEntrypointArgs ?: emptyList()
            )
        )
    }

    override val engineBindings: AiEnterEngineBinding
        get() = engineBindingsDelegate

    override fun providerClassName(): String {
        return AiEnterActivity::class.java.name
    }
}
