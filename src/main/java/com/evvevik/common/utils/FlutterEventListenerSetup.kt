/*
 * Wires native handlers onto a FlutterEventListenerBuilder so that events raised by Flutter pages
 * are handled in Android code. The main handler takes a string key and an optional params map and
 * turns them into a screen launch, a web view, a dialog or an AI-plan action. It always works from
 * the activity on top of CommonApp's activity manager, and it drops the event when no such
 * activity exists. Other handlers react to closed Flutter pages, forward tracking clicks and
 * exposures, open a measurement detail, store the scale user id and regenerate an AI plan. setup
 * only passes lambdas to the builder; their bodies run when the builder's owner invokes them.
 */
package com.evvevik.common.utils

import android.content.Intent
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.AiCheckCodeEnum
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.DietRecordDialog
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.ble.BodyFatHomeFlutterActivity
import com.evvevik.flutter_middleware.listener.FlutterEventListenerBuilder
import com.evvevik.flutter_middleware.motion.MotionSearchActivity
import com.evvevik.flutter_middleware.plan.AiPlanListActivity
import com.evvevik.flutter_middleware.plan.AiPlanShareActivity
import com.evvevik.flutter_middleware.plan2.AiPlanDetailActivity
import com.evvevik.flutter_middleware.wifi.WifiFlutterActivity
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.utils.vbToBean
import com.v.log.util.log

/**
 * Flutter事件监听配置
 * 
 * 功能：配置所有Flutter到原生的事件监听和回调处理
 * 包括：页面跳转、数据回调、AI功能调用等
 */
internal object FlutterEventListenerSetup {
    fun setup(builder: FlutterEventListenerBuilder) {
        // apply makes every onXxx call below register on the given builder. Most branches read
        // params as params?.get(k).toString(), so a null map or a missing key reaches the target
        // as the text "null", not as null or an empty string.
        builder.apply {
            // 页面跳转事件监听
            onOpenNativePage { key, params ->
                val activity = CommonApp.activityManger.topActivity ?: return@onOpenNativePage
                "onOpenNativePage--$key  $params  $activity".log("onOpenNativePage")
                // The when has no else branch, so an unrecognised key produces only the log line
                // above and no navigation.
                when (key) {
                    "native_main_page" -> {
                        // 回到首页
                        val topActivity = CommonApp.activityManger.topActivity
                        // The top activity is read again here, and main-page navigation is skipped
                        // if it is null at this moment.
                        if (topActivity != null) {
                            RouterConstant.RouterMainActivity().go(topActivity)
                        }
                    }

                    "bodyfatdetail" -> {
                        RouterConstant.RouterScaleDetailsActivity().go(activity)
                    }

                    "bodyfathistory" -> {

                        // Both history keys open the same screen; the boolean argument is false
                        // for "bodyfathistory" and true for "weight_records".
                        RouterConstant.ScaleHistoryActivity().go(activity, false)
                    }

                    "weight_records" -> {
                        RouterConstant.ScaleHistoryActivity().go(activity, true)
                    }

                    "bodyfatreport" -> {
                        // A missing measureId is passed on as the text "null".
                        FlutterUtils.startBodyFatScaleDetails(activity, params?.get("measureId").toString())
                    }
                    "sport_record_page" -> {
                        RouterConstant.MySportDataActivity().go(activity)
                    }
                    "sportreport" -> {
                        // The report id comes first, then the training share URL, then the literal
                        // "equipmentId" and true; isNew is set afterwards because the constructor
                        // does not take it.
                        val bean = WebBean(
                            params?.get("reportId").toString(),
                            AppConstant.URL_SHARE_TRAINING_DETAILS,
                            "equipmentId",
                            true
                        )
                        bean.isNew = true
                        RouterConstant.AWebViewActivity().go(activity, bean)
                    }

                    "ai_diet_plan_recipe_page" -> {
                        // date and planId are copied onto the bean after construction, and the
                        // transparent flag is set on the same bean before it is routed.
                        val date = params?.get("date").toString()
                        val planId = params?.get("planId").toString()
                        val bean = WebBean(AppConstant.URL_AI_FOOD_RECIPE, false)
                        bean.isTransparent = true
                        bean.date = date
                        bean.planId = planId

                        RouterConstant.AWebViewActivity().go(activity, bean)
                    }

                    "ai_diet_plan_reset_questionnaire_page" -> {
                        // Unlike most branches, this one does nothing when params or planId is
                        // null, so the text "null" never reaches the reset call.
                        params?.let {
                            val planId = it["planId"]
                            planId?.let {
                                FlutterUtils.aiPlanResetQuestionnaire(planId.toString())
                            }
                        }
                    }

                    "ai_diet_vip_open_page" -> {
                        val bean = WebBean(AppConstant.URL_AI_DIET_VIP_OPEN_PAGE, false)
                        bean.isTransparent = true
                        RouterConstant.AWebViewActivity().go(activity, bean)
                    }

                    "ai_diet_plan_regenrate" -> {
                        // The regenerate flow is started from the current activity first. The plan
                        // detail and plan list screens are finished only after that, so stale plan
                        // pages do not stay on the back stack.
                        AiManger.aiPlan(activity, isRegenerate = true)
                        CommonApp.activityManger.finishSpecificActivity(AiPlanDetailActivity::class.java)
                        CommonApp.activityManger.finishSpecificActivity(AiPlanListActivity::class.java)
                    }

                    "feedback" -> {
                        val bean = WebBean(AppConstant.URL_CUSTOMER_SERVICE, false)
                        RouterConstant.AWebViewActivity().go(activity, bean)
                    }

                    "ai_plan_adjust" -> {
                        // Sex is read from the cached user info and passed as a string, and
                        // AiPlanCallBackImpl receives the adjust result; "adjust_day" below makes
                        // the same call shape but passes a null callback.
                        FlutterMiddleware.startAiPlanAdjust(
                            activity,
                            AiPlanCallBackImpl(),
                            params?.get("planId").toString(),
                            params?.get("seq").toString(),
                            CommonApp.instance.userInfoBean.userBasicDataDTO.sex.toString()
                        )
                    }

                    "ai_plan_task_adjust" -> {
                        // The whole params map is forwarded unchanged to the dialog route, so the
                        // Flutter dialog reads its own keys.
                        FlutterMiddleware.startCommonDialogActivity(
                            activity,
                            "aiPlanAdjustMain", // 主页面名称
                            "/ai-plan/ai-plan-adjust-dialog",
                            params,
                            AiPlanAdjustCallback()
                        )
                    }

                    "adjust_day" -> {
                        FlutterMiddleware.startAiTodayAdjust(
                            activity,
                            null,
                            params?.get("planId").toString(),
                            params?.get("seq").toString(),
                            CommonApp.instance.userInfoBean.userBasicDataDTO.sex.toString()
                        )
                    }
                    "ai_rule" -> {
                        "page_ai_plan_list_rules".tagExposure()
                        // A version of "1" opens the first usage guide, and any other integer,
                        // such as "2", opens the second. A missing or non-numeric version
                        // ("null".toInt()) throws NumberFormatException before any navigation
                        // happens.
                        if (params?.get("version").toString().toInt() == 1) {
                            val bean = WebBean(AppConstant.URL_AI_USAGE_GUIDE, false)
                            bean.isTransparent = true
                            RouterConstant.AWebViewActivity().go(activity, bean)
                        } else {
                            val bean = WebBean(AppConstant.URL_AI_USAGE_GUIDE2, false)
                            bean.isTransparent = true
                            RouterConstant.AWebViewActivity().go(activity, bean)
                        }
                    }

                    "food_record_list" -> {
                        // The type is normalised to an Int. An Int is kept as it is, and a String
                        // is parsed, so "3" becomes 3 and "x" becomes 0. Any other Number is
                        // truncated, so 2.7 becomes 2. A missing or unsupported value becomes 0.
                        // The Int case comes before Number so that it matches first.
                        val type = params?.get("type")?.let { typeVal ->
                            when (typeVal) {
                                is Int -> typeVal
                                is String -> typeVal.toIntOrNull() ?: 0
                                is Number -> typeVal.toInt()
                                else -> 0
                            }
                        } ?: 0
                        FlutterUtils.startFoodDrinkRecord(
                            activity,
                            params?.get("date").toString(),
                            type
                        )
                    }

                    "ai_diet_plan_analysic_page" -> {
                        val date = params?.get("date").toString()
                        // The callback captures the same date and activity as the alert, and it
                        // receives whatever result the alert reports.
                        val callback = FoodAnalysisWebAction(
                            date,
                            activity
                        )
                        AiManger.showDietAnalysisAlert(
                            activity,
                            date
                        ) { result -> callback(result) }
                    }

                    "ai_plan_list" -> {
                        // userBaseInfo, deviceId and day_num are all passed as strings, and the
                        // nickname comes from the cached user info.
                        FlutterMiddleware.startAiPlanDetail(
                            activity,
                            params?.get("userBaseInfo").toString(),
                            params?.get("deviceId").toString(),
                            params?.get("day_num").toString(),
                            CommonApp.instance.userInfoBean.userBasicDataDTO.nickname
                        )
                    }

                    "ai_food_train_type" -> {
                        FlutterUtils.startFoodTrainTarget(activity)
                    }

                    "food_scan_camera" -> {
                        FlutterUtils.startFoodScanCamera(activity, params?.get("date").toString())
                    }

                    "food_scan_text" -> {
                        FlutterUtils.startFoodScanText(activity, params?.get("date").toString())
                    }

                    "vip" -> {
                        tagClick("btn_member_open")
                        RouterConstant.RouterVIPActivity().go(activity)
                    }

                    "motion_detail" -> {
                        // trainTargetValue uses a safe cast, so a missing or non-String value,
                        // such as a number, becomes "" rather than the text "null" that id would
                        // get.
                        FlutterMiddleware.startMotionDetail(
                            activity,
                            params?.get("id").toString(),
                            false,
                            params?.get("trainTargetValue") as? String ?: ""
                        )
                    }

                    "coach_page" -> {
                        val coach = params?.get("coach").toString()
                        RouterConstant.CoachActivity().go(activity, coach)
                    }

                    "course_detail" -> {
                        RouterConstant.RouterCourseDetailActivity().go(
                            activity,
                            params?.get("courseId").toString(),
                            true
                        )
                    }

                    "banner_item_click" -> {
                        params?.let {
                            it["data"]?.let { data ->
                                val bannerBean = data.toString().vbToBean(BannerBean::class.java)
                                IntentApp.bannerIntent(activity, bannerBean)
                            }
                        }
                    }

                    "aiplan_train_done" -> {
                        AiManger.openAiPlanJobFinishActivity(
                            activity,
                            params?.get("data").toString()
                        )
                    }

                    "voice_identify" -> {
                        // takeIf keeps the value only when it is an Int equal to 1, which maps to
                        // VOICE_COURSE. Every other value maps to VOICE_MOTION, including the
                        // String "1", a Long 1 or a missing type.
                        val acce = params?.get("type").takeIf { it is Int && it == 1 }
                            ?.let { AiCheckCodeEnum.VOICE_COURSE } ?: AiCheckCodeEnum.VOICE_MOTION
                        // The dialog action is built before the count check with the original
                        // params, and it receives both values that checkNeedCount reports.
                        val callback = IdentifyDialogAction(activity, params)
                        AiManger.checkNeedCount(
                            activity,
                            acce
                        ) { first, second -> callback(first, second) }
                    }

                    "ai_diet_plan_record_alert" -> {
                        val date = params?.get("date").toString()
                        // The dialog is shown for the given date, with AddDrinkSuccessAction
                        // passed as its success handler.
                        DietRecordDialog(activity, date, true, AddDrinkSuccessAction).show()
                    }

                    "/ai_plan_detail_share" -> {
                        val description = params?.get("description").toString()
                        // version goes through toInt(), so a missing or non-numeric value throws
                        // before the intent is created.
                        val version = params?.get("version").toString().toInt()
                        val intent = Intent(activity, AiPlanShareActivity::class.java)
                        intent.putExtra("description", description)
                        intent.putExtra("version", version)
                        // Assigning flags replaces any flags already on the intent with
                        // FLAG_ACTIVITY_NEW_TASK alone.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    }

                    "motion_search" -> {
                        // The search screen is started with FLAG_ACTIVITY_NEW_TASK, in the same
                        // way as the share screen above.
                        val intent = Intent(activity, MotionSearchActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    }
                }
            }

            // Flutter 页面关闭事件
            onFlutterPageClosed { actName, resultData ->
                "onFlutterPageClosed：：：$actName  $resultData".log("onFlutterPageClosed")
                // The close handler also needs a top activity to navigate from, and it returns
                // silently without one.
                val currentActivity = CommonApp.activityManger.topActivity ?: return@onFlutterPageClosed
                when (actName) {
                    // actName is matched against fully qualified class names, so a renamed or
                    // moved activity class changes which branch fires.
                    BodyFatHomeFlutterActivity::class.java.name -> {
                        // Closing the body-fat home page returns to the main screen only while
                        // CommonApp.isNewAddDevice is set.
                        if (CommonApp.isNewAddDevice) {
                            RouterConstant.RouterMainActivity().go(currentActivity)
                        }
                    }

                    WifiFlutterActivity::class.java.name -> {
                        // A null resultData becomes the text "null", which is non-empty, so only a
                        // result whose string form is empty skips the novice-experience screen.
                        if (resultData.toString().isNotEmpty()) {
                            RouterConstant.RouterNoviceExperienceDeviceActivity().go(currentActivity)
                        }
                    }
                }
            }

            // 埋点点击事件监听
            onTrackClick { pageId, key, data ->
                tagClick(key, pageId, HashMap(data))
            }

            // 埋点曝光事件监听
            onTrackExpose { pageId, duration, data ->
                pageId.tagExposure(duration.toLong(), HashMap(data))
            }

            // 体重称测量数据详情ID监听
            onReceiveMeasureDataId { measureDetailId ->
                val topActivity =
                    CommonApp.activityManger.topActivity ?: return@onReceiveMeasureDataId
                // A null measurement id is replaced with an empty string before the details screen
                // is opened.
                FlutterUtils.startBodyFatScaleDetails(topActivity, measureDetailId ?: "")
            }

            // 体脂秤用户ID监听
            onReceiveScaleUserId { nativeScaleUserId ->
                mmkvSetScaleId(nativeScaleUserId)
            }

            // AI计划重新生成监听
            onReceiveAIPlanRegenerate {
                // The activity supplied by the event is passed directly to the regenerate flow;
                // unlike "ai_diet_plan_regenrate", no plan screens are finished here.
                AiManger.aiPlan(it, isRegenerate = true)
            }
        }
    }
}
