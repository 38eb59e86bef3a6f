/*
 * Hosts the Flutter share page for an AI plan. It reads a description and a version from its
 * launch intent, falling back to an empty string and 1. It builds an AiPlanShareBindings for a
 * fixed entrypoint and route, and pushes both values to Dart once onCreate has run.
 */
package com.evvevik.flutter_middleware.plan

import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption

class AiPlanShareActivity : FlutterBaseActivity() {
    private val description by lazy {
        intent.getStringExtra("description") ?: ""
    }
    private val version by lazy {
        intent.getIntExtra("version", 1)
    }
    override fun providerClassName(): String {
        return AiPlanShareActivity::class.java.name
    }

    override val engineBindings: AiPlanShareBindings
        get() = bindings

    private val bindings: AiPlanShareBindings by lazy {
        // The entrypoint arguments fall back to an empty list when dartEntrypointArgs is null.
        AiPlanShareBindings(this, FlutterOption("aiPlanShareDetailMain", "/ai_plan_detail_share", dartEntrypointArgs ?: emptyList()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings.sendData(description, version)
    }

    override fun onFinishAfter() {
        super.onFinishAfter()
        // The page below stays still while this one slides out through the bottom.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_bottom)
    }
}
