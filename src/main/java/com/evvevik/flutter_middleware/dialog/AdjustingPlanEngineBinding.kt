/*
 * Receives results from the plan-adjustment Flutter sheet over "ai_dialog_channel" and turns them
 * into native notifications. After attach, a finish call closes the hosting activity. A callback
 * call is dispatched on its operator string: it posts a map to
 * FlutterMiddleware.aiPlanAdjustReceive, invokes AIPlanCallBack, or does both, and the activity is
 * finished in every case. fromTab, which the hosting activity sets, decides how a regenerate
 * request is delivered.
 */
package com.evvevik.flutter_middleware.dialog

import android.app.Activity
import android.content.Context
import android.util.Log
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodChannel

class AdjustingPlanEngineBinding(
    val activity: Context,
    flutterOption: FlutterOption
) : BaseEngineBinding(activity, flutterOption) {

    val channel = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(
            it,
            "ai_dialog_channel"
        )
    }

    var dialogCallBack: AIPlanCallBack? = null;

    /**
     * With the default false, regenerate goes out through the LiveData broadcast rather than
     * through the callback.
     */
    var fromTab: Boolean = false

    override fun attach() {
        super.attach()
        Log.d("flutter", "flutter AppointmentSuccessShareEngineBinding attach channel = $channel")

        channel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "ai_dialog_channel_method_finish" -> {
                    (activity as Activity?)?.finish()
                }
                "ai_dialog_channel_method_callback" -> {
                    val operator = call.argument<String>("operator")
                    // A null operator, or one not matched below, does nothing except finish the
                    // activity.
                    operator?.let { op ->
                        when (op) {
                            "adjustTrainSuccess" -> {
                                // Each of the three success operators posts only its operator name
                                // first, then asks the callback to adjust the plan.
                                FlutterMiddleware.aiPlanAdjustReceive.postValue(
                                    mapOf(
                                        "operator" to "adjustTrainSuccess"
                                    )

                                )
                                this@AdjustingPlanEngineBinding.dialogCallBack?.adjustPlan()

                            }
                            "regenerate" -> {
                                // When opened from the tab, the callback handles regeneration;
                                // otherwise the plan id and sequence from the Dart arguments are
                                // posted as strings.
                                if (fromTab) {
                                    this@AdjustingPlanEngineBinding.dialogCallBack?.regenerate()
                                } else {
                                    val planId = call.argument<String>("planId")
                                    // A missing planId or seq is posted as the text "null",
                                    // because toString() on a null Kotlin value returns that
                                    // string.
                                    val seq = call.argument<Int>("seq")
                                    FlutterMiddleware.aiPlanAdjustReceive.postValue(
                                        mapOf(
                                            "operator" to "regenerate",
                                            "planId" to planId.toString(),
                                            "seq" to seq.toString()
                                        )
                                    )
                                }
                            }
                            "adjustLeaveSuccess" -> {
                                FlutterMiddleware.aiPlanAdjustReceive.postValue(
                                    mapOf(
                                        "operator" to "adjustLeaveSuccess"
                                    )
                                )
                                this@AdjustingPlanEngineBinding.dialogCallBack?.adjustPlan()

                            }
                            "adjustRestSuccess" -> {
                                FlutterMiddleware.aiPlanAdjustReceive.postValue(
                                    mapOf(
                                        "operator" to "adjustRestSuccess"
                                    )
                                )
                                this@AdjustingPlanEngineBinding.dialogCallBack?.adjustPlan()

                            }
                        }
                    }
                    (activity as Activity?)?.finish()
                }
            }
        }
    }
}
