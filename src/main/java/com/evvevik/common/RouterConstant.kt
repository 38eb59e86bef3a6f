/*
 * Gathers the app's page routes in one place. Each nested class pairs a route path and its extra
 * keys with a go method that packs the arguments into a Bundle. Most go methods end in routerGo,
 * which first looks for a handler registered for that exact path through registerAppCoreRoute and
 * otherwise builds a DRouter request. A few methods start DRouter or another helper directly, so
 * they skip registered handlers. A page opened with a result callback can send data back through
 * routerFinish. Extra keys are plain strings, so the sender and the receiver must spell them the
 * same way.
 */
package com.evvevik.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alibaba.fastjson.JSONObject
import com.cc.control.bean.DeviceListBean
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.evvevik.common.bean.AddressListBean
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.CoursePlanMainBean
import com.evvevik.common.bean.DeviceOtaVerBean
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.IntentApp
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

object RouterConstant {

    /**
     * A handler for one route path. Because it is a fun interface, it can be registered as a
     * lambda. routerGo gives it the same context, extras, result callback and options that it
     * would otherwise give DRouter, and the handler alone decides how the page opens.
     */
    fun interface AppCoreRouteAdapter {
        fun open(
            context: Context,
            bundle: Bundle?,
            activityResult: ((Int, Intent?) -> Unit)?,
            options: Bundle?
        )
    }

    /**
     * Holds handlers keyed by the exact path string. A ConcurrentHashMap lets registration and
     * lookup run on different threads without extra locking. Keys are compared exactly, so
     * "LoginActivity" and "loginactivity" are separate entries.
     */
    private val appCoreRoutes = ConcurrentHashMap<String, AppCoreRouteAdapter>()

    /**
     * Adds or replaces the handler for path. A second call with the same path overwrites the
     * first, so the last registration wins. Nothing in this object removes an entry.
     */
    fun registerAppCoreRoute(path: String, adapter: AppCoreRouteAdapter) {
        appCoreRoutes[path] = adapter
    }

    /**
     * Opens path and gives a registered handler first refusal. With no handler, DRouter gets the
     * options under router_start_activity_options, then the caller's extras through putExtras. It
     * then starts either plainly or with an ActivityCallback that forwards the resultCode and
     * data. So a non-null activityResult makes this a for-result start, and null starts the page
     * with no way to read its result.
     */
    fun routerGo(
        context: Context,
        path: String,
        bundle: Bundle? = null,
        activityResult: ((Int, Intent?) -> Unit)? = null,
        bundleOptions: Bundle? = null
    ) {
        // When a handler is found, the return leaves routerGo right away. No DRouter request is
        // built, and the options and result delivery are left entirely to the handler.
        appCoreRoutes[path]?.let {
            it.open(context, bundle, activityResult, bundleOptions)
            return
        }
        // The options extra is added only when bundleOptions is non-null. The caller's bundle is
        // merged after it, so if that bundle also holds router_start_activity_options, the
        // bundle's entry is applied last.
        DRouter.build(path).apply {
            bundleOptions?.let { this.putExtra("router_start_activity_options", it) }
        }.apply { bundle?.let { this.putExtras(bundle) } }
            .apply {
                if (activityResult == null) {
                    // This is a plain start. This method delivers no result from the opened page.
                    start(context)
                } else {
                    // This callback only adapts DRouter's callback to the Kotlin function type.
                    // The result code and data are passed on unchanged, with no filtering.
                    start(context, object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            activityResult(resultCode, data)
                        }
                    })
                }
            }
    }

    /**
     * Ends a page that was opened for a result. Any extras in bundle are merged into the
     * activity's own launch intent, which is returned with RESULT_OK. The returned data therefore
     * also holds the extras the page was started with, and a key in bundle that matches one of
     * them replaces it. With bundle null, the launch intent goes back unchanged.
     */
    fun routerFinish(activity: Activity, bundle: Bundle? = null) {
        activity.intent.apply { bundle?.let { this.putExtras(it) } }
            .let { activity.setResult(Activity.RESULT_OK, it) }
        // setResult runs before finish so that the result is in place when the activity closes.
        activity.finish()
    }

    /**
     * These string constants sit next to the routes so that every user shares one spelling.
     * Changing a value here changes it for every reader at once.
     */
    const val CLOSE_TARGET_CLASS = "closeTargetClass"
    const val ROUTER_FRAGMENT_HOME = "HomeFragment"
    const val ROUTER_FRAGMENT_DATA = "DataCenterFragment"
    const val ROUTER_FRAGMENT_PLAN = "PlanFragment"
    const val ROUTER_FRAGMENT_FIND = "FindFragment"
    const val ROUTER_FRAGMENT_ME = "MeFragment"
    const val ROUTER_VIEW_PAGE_ALIAS = "main_activity_router_page_viewpager"
    const val ROUTER_FRAGMENT_WEBVIEW = "AWebViewFragment"
    const val ROUTE_AI_HEART_CLOSE = "/ai-heart/navigation-close"
    const val ROUTE_AI_PLAN_SELECT_DEVICE = "router_create_ai_plan_select_device"

    class RouterMainActivity {
        companion object {
            const val PATH = "MainActivity"
            const val TAB_POSITION = "MainTabPosition"
        }

        /**
         * Bypasses routerGo, so a handler registered for MainActivity is not consulted. NEW_TASK
         * together with CLEAR_TASK removes the activities in the current task before the main
         * screen starts, so it becomes the only one. The tab is passed as a String, "0" by
         * default.
         */
        fun go(context: Context, tabPosition: String = "0") {
            DRouter.build(PATH)
                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(TAB_POSITION, tabPosition).start(context)
        }
    }

    class RouterLoginActivity {
        companion object {
            const val PATH = "LoginActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterLogin {
        companion object {
            const val PATH = "LoginAutoActivity"
        }

        /**
         * Starts the auto-login screen only when IntentApp.isForeground reports that neither of
         * the two named login screens is in front. This keeps repeated calls from restarting the
         * login flow while it is already showing. Like RouterMainActivity, it clears the task and
         * skips registered handlers.
         */
        fun go(context: Context) {
            // The foreground check compares against these literal class names. If a login class is
            // renamed or moved, it is no longer recognised as showing.
            val loginClassName = "uni.UNIE7FC6F0.view.logo.LoginAutoActivity"
            val loginManualClassName = "uni.UNIE7FC6F0.view.logo.LoginManualActivity"
            if (!IntentApp.isForeground(context, loginClassName) && !IntentApp.isForeground(context, loginManualClassName)) {
                DRouter.build(PATH)
                    .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start(context)
            }
        }
    }

    class RouterFindCourseActivity {
        companion object {
            const val PATH = "FindCourseActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterSetActivity {
        companion object {
            const val PATH = "SetActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterCourseMoreListActivity {
        companion object {
            const val PATH = "CourseMoreListActivity"
        }

        /**
         * The id is stored under the literal key DEVICE_TYPE, the same spelling several other
         * routes here use. androidx bundleOf stores a null id as a null entry, so the key is
         * present either way.
         */
        fun go(context: Context, id: String? = "") {
            routerGo(context, PATH, bundleOf("DEVICE_TYPE" to id))
        }
    }

    class RouterVIPActivity {
        companion object {
            const val PATH = "VipActivity"

            //（拓展的）vip类型
            const val VIP_TYPE = "type"

            //普通或终身会员
            const val VIP_TYPE_VIP = 10

            //陪练会员
            const val VIP_TYPE_JY = 30

        }

        /**
         * type defaults to VIP_TYPE_VIP (10), and VIP_TYPE_JY (30) selects the other membership. A
         * non-null activityResult makes this a for-result start, so the caller receives whatever
         * the page returns through routerFinish.
         */
        fun go(context: Context, type: Int = VIP_TYPE_VIP, activityResult: ((Int, Intent?) -> Unit)? = null) {
            routerGo(context, PATH, bundleOf(VIP_TYPE to type), activityResult)
        }
    }

    class RouterTrainModelActivity {
        companion object {
            const val PATH = "TrainModelActivity"
            /**
             * This key is the lower-case device_type, not the upper-case literal DEVICE_TYPE used
             * by RouterDeviceTrainActivity and others. A receiver reached from both kinds of route
             * has to read the right spelling.
             */
            const val DEVICE_TYPE = "device_type"
            const val DEVICE_NAME = "device_name"
            const val IS_DEFAULT = "isDefault"
            const val IS_NOVICE_EXPERIENCE = "isNoviceExperience"
            const val DEVICE_USER_RE_ID = "device_user_id"
        }

        /**
         * All four values are written even at their defaults, so the receiver always finds each
         * key.
         */
        fun go(context: Context, deviceType: String? = "", isDefault: Boolean = false, isNoviceExperience: Boolean = false, deviceName: String? = "") {
            routerGo(context, PATH, bundleOf(DEVICE_TYPE to deviceType, IS_DEFAULT to isDefault, IS_NOVICE_EXPERIENCE to isNoviceExperience, DEVICE_NAME to deviceName))
        }
    }

    class RouterDeviceTrainActivity {
        companion object {
            const val PATH = "DeviceTrainActivity"
            const val DEVICE_NAME = "device_name"
            const val IS_DEFAULT = "isDefault"
            const val IS_NOVICE_EXPERIENCE = "isNoviceExperience"
            const val TRAIN_TYPE = "train_type"
            const val TARGET = "target"
            const val EQUIPMENTINFOID = "equipmentInfoId"
            const val ISCONTINUE = "isContinue"
        }

        /**
         * id goes under the literal DEVICE_TYPE key rather than a companion constant. target is
         * nullable, and a null target is stored as a null entry, which Bundle.getInt reads back as
         * 0, the same as the default.
         */
        fun go(
            context: Context,
            id: String? = "",
            isDefault: Boolean = false,
            isNoviceExperience: Boolean = false,
            deviceName: String? = "",
            trainType: Int = 0,
            target: Int? = 0,
            equipmentInfoId: String? = "",
            isContinue: Boolean = false
        ) {
            routerGo(
                context,
                PATH,
                bundleOf(
                    "DEVICE_TYPE" to id,
                    IS_DEFAULT to isDefault,
                    IS_NOVICE_EXPERIENCE to isNoviceExperience,
                    DEVICE_NAME to deviceName,
                    TRAIN_TYPE to trainType,
                    TARGET to target,
                    EQUIPMENTINFOID to equipmentInfoId,
                    ISCONTINUE to isContinue
                )
            )
        }
    }

    class RouterDeviceOtaUpdateActivity {
        companion object {
            const val PATH = "DeviceOtaUpdateActivity"
        }

        /**
         * bundleOf accepts the bean only as a type a Bundle can hold, such as Parcelable or
         * Serializable. Any other type makes it throw IllegalArgumentException. A null bean
         * becomes a null entry under OTA_BEAN.
         */
        fun go(context: Context, bean: DeviceOtaVerBean? = null, activityResult: ((Int, Intent?) -> Unit)? = null) {
            routerGo(context, PATH, bundleOf("OTA_BEAN" to bean), activityResult)
        }
    }

    class RouterDeviceSearchSelectActivity {
        companion object {
            const val PATH = "DeviceSearchSelectActivity"
            const val BEAN = "BEAN"
        }

        /**
         * Besides the selection flags, the bundle carries router_start_activity_request_code
         * (default 520) and the model id list. Because these go in as ordinary extras, a handler
         * registered for this path receives the request code as a plain bundle entry. bundleOf
         * stores the ArrayList as a Serializable.
         */
        fun go(
            context: Context,
            id: String? = "",
            courseKey: Boolean? = false,
            fragmentKey: Boolean? = false,
            fromKey: String? = "",
            listBean: ArrayList<String> = arrayListOf(),
            requestCode: Int = 520,
            activityResult: ((Int, Intent?) -> Unit)? = null,
        ) {
            routerGo(
                context, PATH, bundleOf(
                    "DEVICE_TYPE" to id, "IS_COURSE" to courseKey, "IS_HOME_FRAGMENT" to fragmentKey, "ACTIVITY_FROM" to fromKey,
                    "router_start_activity_request_code" to requestCode, "MODEL_ID_LIST" to listBean
                ), activityResult
            )
        }
    }

    class RouterFeedBackActivity {
        companion object {
            const val PATH = "RouterFeedBackActivity"
            const val FROM = "isFrom"
            const val REMARK = "remark"
        }

        /**
         * When only a context is given, Kotlin picks this overload because it needs no default
         * arguments, so the page starts with no extras. The overload below is reached only when
         * isFeed or remark is passed.
         */
        fun go(context: Context) = routerGo(context, PATH)
        /**
         * Both keys are written, with false and "" standing in for values that are not given.
         */
        fun go(context: Context, isFeed: Boolean = false, remark: String = "") = routerGo(context, PATH, bundleOf(FROM to isFeed, REMARK to remark))
    }

    class RouterNoviceExperienceDeviceActivity {
        companion object {
            const val PATH = "NoviceExperienceDeviceActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterGradeActivity {
        companion object {
            const val PATH = "GradeActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class ChallengeMyProgressActivity {
        companion object {
            const val PATH = "ChallengeMyProgressActivity"
        }

        fun go(context: Context, bean: CoursePlanMainBean? = null) = routerGo(context, PATH, bundleOf("bean" to bean))
    }

    class ChallengeDetailRecordActivity {
        companion object {
            const val PATH = "ChallengeDetailRecordActivity"
        }

        fun go(context: Context, id: String? = null) = routerGo(context, PATH, bundleOf("id" to id))
    }

    class ChallengeEntranceSignNumActivity {
        companion object {
            const val PATH = "ChallengeEntranceSignNumActivity"
        }

        fun go(context: Context, id: String? = null) = routerGo(context, PATH, bundleOf("id" to id))
    }

    class ChallengeEntranceActivity {
        companion object {
            const val PATH = "ChallengeEntranceActivity"
        }

        /**
         * isNeedVip is nullable. A null is stored as a null entry, which Bundle.getBoolean reads
         * as false, the same as the default.
         */
        fun go(context: Context, id: String? = null, isNeedVip: Boolean? = false) =
            routerGo(context, PATH, bundleOf("id" to id, "isNeedVip" to isNeedVip))
    }

    class PlanTrainedDetailDataActivity {
        companion object {
            const val PATH = "PlanTrainedDetailDataActivity"
            const val BEAN = "bean"
            const val FROM = "from"
        }

        /**
         * from has no default, so every caller must supply it. bean may be null.
         */
        fun go(context: Context, bean: CoursePlanMainBean? = null, from: Int) =
            routerGo(context, PATH, bundleOf(BEAN to bean, FROM to from))
    }

    class AddressAddAndEditActivity {
        companion object {
            const val PATH = "AddressAddAndEditActivity"
            const val BEAN = "bean"
        }

        /**
         * With no bean, a null entry is written under BEAN, so the receiving page reads null for
         * that key.
         */
        fun go(context: Context, bean: AddressListBean.RecordsDTO? = null) = routerGo(context, PATH, bundleOf(BEAN to bean))
    }

    class RouterDeviceSearchActivity {
        companion object {
            const val PATH = "DeviceSearchActivity"
            const val BEAN = "BEAN"
        }

        /**
         * Unlike the select variant, the device id here is an Int under PRODUCT_TYPE, defaulting
         * to 1, plus PRODUCT_OTHER_TYPE defaulting to 0. No request code goes in the bundle, so
         * only activityResult decides whether this is a for-result start.
         */
        fun go(
            context: Context,
            id: Int = 1,
            otherKey: Int = 0,
            courseKey: Boolean? = false,
            fragmentKey: Boolean? = false,
            activityResult: ((Int, Intent?) -> Unit)? = null,
        ) {
            routerGo(
                context,
                PATH,
                bundleOf(
                    "PRODUCT_TYPE" to id,
                    "PRODUCT_OTHER_TYPE" to otherKey,
                    "IS_COURSE" to courseKey,
                    "IS_HOME_FRAGMENT" to fragmentKey
                ),
                activityResult
            )
        }
    }

    class RouterSelectDeviceActivity {
        companion object {
            const val PATH = "SelectDeviceActivity"
            const val ACTIVITY_FROM = "ACTIVITY_FROM"
        }


        /**
         * id has no default and must be passed, although it may be null.
         */
        fun go(context: Context, id: String?, activityFrom: String? = "") {
            routerGo(context, PATH, bundleOf("DEVICE_TYPE" to id, ACTIVITY_FROM to activityFrom))
        }
    }

    class RouterPlayerNew {
        companion object {
            const val PATH = "VideoPlayerActivity"

            //课程状态
            const val STATUS = "status"
            const val STATUS_VIDEO = 0
            const val STATUS_LIVE = 1
            const val STATUS_MUSIC = 3
            const val STATUS_LIVE_RECORD = 2
            const val STATUS_LIVE_PREPARE = 4 //准备直播
            const val STATUS_PREPARING = 5 //直播预告

            // 课程ID
            const val COURSE_ID = "courseId"

            // 课程封面
            const val COVER = "cover"

            // 是否小白体验
            const val IS_NOVICE_EXPERIENCE = "isNoviceExperience"

            // 是否点播挑战课程
            const val STATUS_CHALLENGE = "status_challenge"

            //心率仿真开关
            const val IS_HEART_RATE_CONTROL = "isHeartRateControl"
        }

        /**
         * Writes the status, course id, cover and the two flags, but never STATUS_CHALLENGE.
         * Callers that need that key must use the overload below.
         */
        fun go(context: Context, status: Int, courseId: String, cover: String = "", isNoviceExperience: Boolean = false,isHeartRateControl:Boolean = false) {
            routerGo(context, PATH, bundleOf(STATUS to status, COURSE_ID to courseId, COVER to cover, IS_NOVICE_EXPERIENCE to isNoviceExperience, IS_HEART_RATE_CONTROL to isHeartRateControl))
        }

        /**
         * Writes the same extras plus STATUS_CHALLENGE. isVideoChallenge defaults to null, which
         * is stored as a null entry, so the receiver's getBoolean gives false unless true was
         * passed.
         */
        fun go(context: Context, status: Int, courseId: String, cover: String = "", isNoviceExperience: Boolean = false, isVideoChallenge: Boolean? = null,isHeartRateControl:Boolean = false) {
            routerGo(
                context,
                PATH,
                bundleOf(
                    STATUS to status,
                    COURSE_ID to courseId,
                    COVER to cover,
                    IS_NOVICE_EXPERIENCE to isNoviceExperience,
                    STATUS_CHALLENGE to isVideoChallenge,
                    IS_HEART_RATE_CONTROL to isHeartRateControl
                )
            )
        }
    }

    class RouterCourseDetailActivity {
        companion object {
            const val PATH = "CourseDetailActivity"

            // 课程ID
            const val COURSE_ID = "courseId"
            const val isAi = "isAi"//是否点击的AI智能课程计划内的课程
            const val MOCK_HR_CONTROL_COURSE_ID = "mock-hr-control-course-674176141167173"
        }

        /**
         * Sets the shared AiManger.isAiPlanClick flag before routing, so it is in place by the
         * time navigation starts. The bundle carries only COURSE_ID, so the AI-plan marker travels
         * through that flag, not through the extras.
         */
        fun go(context: Context, courseId: String? = "", mIsAi: Boolean = false) {
            AiManger.isAiPlanClick = mIsAi
            routerGo(context, PATH, bundleOf(COURSE_ID to courseId))
        }

        /**
         * Resets the shared flag to false, so a marker left by an earlier AI-plan navigation does
         * not carry over into this one.
         */
        fun go(context: Context, courseId: String? = "") {
            AiManger.isAiPlanClick = false
            routerGo(context, PATH, bundleOf(COURSE_ID to courseId))
        }
    }

    class RouterCourseThemeDetailActivity {
        companion object {
            const val PATH = "CourseThemeDetailActivity"
        }

        /**
         * courseId is stored under THEME_ID. All four keys are literals with no matching
         * constants, so a receiver must repeat these exact spellings.
         */
        fun go(context: Context, courseId: String, cover: String, title: String, introduce: String) =
            routerGo(
                context,
                PATH,
                bundleOf("THEME_ID" to courseId, "COURSE_COVER" to cover, "COURSE_TITLE" to title, "COURSE_INTRODUCE" to introduce)
            )
    }

    class PowerTestQuestionActivity {
        companion object {
            const val PATH = "PowerTestQuestionActivity"
            const val BEAN = "bean"
        }

        /**
         * The caller's bundle is forwarded without additions. A null bundle starts the page with
         * no extras.
         */
        fun go(context: Context, bundle: Bundle? = null) = routerGo(context, PATH, bundle)
    }

    class RouterRateQuestion {
        companion object {
            const val PATH = "RateQuestionActivity"
            const val BEAN = "PLAYER_INFO"
        }

        fun go(context: Context, bean: RateQuestionUserInfoBean? = null) = routerGo(context, PATH, bundleOf(BEAN to bean))
    }

    class RouterRateMode {
        companion object {
            const val PATH = "RateChooseModeActivity"
            const val ID = "playId"
        }

        fun go(context: Context, playId: String) = routerGo(context, PATH, bundleOf(ID to playId))
    }

    class RouterRateActivity {
        companion object {
            const val PATH = "RateActivity"
            const val EQU_ID = "equId"
            const val TIME = "time"
            const val STRENGTH = "strength"
            const val PLAYID = "playId"
        }

        /**
         * id is written under EQU_ID. time and strength are Ints with no defaults, so every caller
         * supplies them.
         */
        fun go(context: Context, id: String, time: Int, strength: Int, playId: String) = routerGo(context, PATH, bundleOf(EQU_ID to id, TIME to time, STRENGTH to strength, PLAYID to playId))
    }

    class RouterMeritFree {
        companion object {
            const val PATH = "MeritFreeActivity"
            const val ID = "ID"
        }

        fun go(context: Context, id: String? = "") = routerGo(context, PATH, bundleOf(ID to id))
    }

    class RouterHeartSearchActivity {
        companion object {
            const val PATH = "HeartSearchActivity"
            const val BEAN = "bean"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterHeartTrainActivity {
        companion object {
            /**
             * HeartTrainActivity 路由常量
             */
            const val PATH = "HeartTrainActivity"

            const val EQUIPMENT_ID = "equipmentId"

            const val COURSE_SOURCE_TYPE = "course_source_type"
            const val COURSE_ID = "course_id"

            const val MODE_CODE = "mode_code"
            const val ASSESS_TYPE = "assess_type"

            const val TEST_STATE = "test_state"

            const val CLASS_MODE = "class_mode"
            const val MODE_SCENE = "mode_scene"//0默认 1上坡 2平路 3下坡 4一起跑
            const val DEVICE_USER_REL_ID = "device_user_rel_id"
            const val EXTRA_LOCKED_SPORT_DEVICE_HEART_RATE = "extra_locked_sport_device_heart_rate"
            const val EXTRA_SHOW_TRAINING_RESULT = "extra_show_training_result"
            const val EXTRA_TRAINING_RECORD_ID = "extra_training_record_id"
            const val EXTRA_TRAINING_RESULT_MSG = "extra_training_result_msg"

            /** HeartTrainActivity 的课程来源类型 */
            const val SOURCE_TYPE_UNKNOWN = 0

            /** HeartTrainActivity 的课程来源类型：1=新手体验课程 */
            const val SOURCE_TYPE_NOVICE = 1

            /** HeartTrainActivity 的课程来源类型：2=模式课程 */
            const val SOURCE_TYPE_MODE = 2

            /** HeartTrainActivity 的课程来源类型：3=考核课程 */
            const val SOURCE_TYPE_ASSESSMENT = 3

            /** HeartTrainActivity 的课程来源类型：4=AI 生成课程 */
            const val SOURCE_TYPE_AI_GENERATED = 4
        }

        /**
         * 跳转到 HeartTrainActivity。
         * @param courseSourceType 1=新手体验课程 2=模式课程 3=考核课程 4=AI 生成课程 0=未指定
         */
        fun go(
            context: Context,
            equipmentId: String,
            courseSourceType: Int = SOURCE_TYPE_UNKNOWN,
            courseId: String = "",
            modeCode: Int = 0,
            deviceUserRelId: String = "",
            assessType: Int = 0,
            testState: String = "",
            classMode: String = "",
            modeScene: Int = 1,
            lockedSportDeviceHeartRate: Boolean = false,
            activityResult: ((Int, Intent?) -> Unit)? = null
        ) {
            // All ten extras are written even at their defaults, so the receiver finds every key.
            // modeScene defaults to 1 here, whereas RouterHeartCourseDetailsActivity defaults it
            // to 0 and leaves the key out. A non-null activityResult makes this a for-result
            // start. This call does not set the EXTRA_SHOW_TRAINING_RESULT,
            // EXTRA_TRAINING_RECORD_ID or EXTRA_TRAINING_RESULT_MSG keys.
            routerGo(
                context,
                PATH,
                bundleOf(
                    EQUIPMENT_ID to equipmentId,
                    COURSE_SOURCE_TYPE to courseSourceType,
                    COURSE_ID to courseId,
                    MODE_CODE to modeCode,
                    DEVICE_USER_REL_ID to deviceUserRelId,
                    ASSESS_TYPE to assessType,
                    TEST_STATE to testState,
                    CLASS_MODE to classMode,
                    MODE_SCENE to modeScene,
                    EXTRA_LOCKED_SPORT_DEVICE_HEART_RATE to lockedSportDeviceHeartRate
                ),
                activityResult
            )
        }
    }

    class RouterHeartCourseDetailsActivity {
        companion object {
            const val PATH = "HeartCourseDetailsActivity"
            const val COURSE_ID = "CourseId"
            const val COURSE_TYPE = "CourseType"
            const val MODE_CODE = "ModeCode"
            const val DURATION = "Duration"
            const val GRADE_LEVEL = "GradeLevel"
            const val ASSESS_TYPE = "AssessType"
            const val SPORT_TARGET = "SportTarget"
            const val SPORT_TARGET_NAME = "SportTargetName"
            const val EQUIPMENT_ID = "EquipmentId"
            const val TEST_STATE = "TestState"
            const val MODE_SCENE = "ModeScene"
            const val IS_AI_RECOMMENDED = "IsAiRecommended"
            const val PLAN_ID = "PlanId"
            const val TASK_ID = "TaskId"
            const val IS_TODAY = "IsToday"
            const val PLAN_DATE_STATE = "PlanDateState"
            /**
             * These are the values written under PLAN_DATE_STATE. In go, PAST (0) also serves as
             * the "no plan date" default, so only TODAY or FUTURE on their own bring the plan-date
             * keys into the bundle.
             */
            const val PLAN_DATE_PAST = 0
            const val PLAN_DATE_TODAY = 1
            const val PLAN_DATE_FUTURE = 2

            /**
             * Matches by exact, case-sensitive enum name, and null or any unknown text falls back
             * to NOVICE. For example, "AI_GENERATED" gives AI_GENERATED, while "ai_generated" or
             * null gives NOVICE. Since go writes courseType.name, a value written there parses
             * back to the same constant.
             */
            fun parseCourseType(value: String?): CourseType {
                return CourseType.values().firstOrNull { it.name == value } ?: CourseType.NOVICE
            }
        }

        /**
         * go writes each constant's name, not its ordinal, so renaming a constant changes what
         * parseCourseType matches, while reordering does not. renderScene is null only for
         * ASSESSMENT.
         */
        enum class CourseType(val renderScene: Int?) {
            NOVICE(1),
            MODE(2),
            NORMAL(3),
            ASSESSMENT(null),
            AI_GENERATED(4)
        }

        /**
         * Builds a sparse bundle. COURSE_ID and COURSE_TYPE are always present, and every other
         * key is added only when its value differs from its default, so the receiver can test
         * containsKey. planDateState may default from isToday because isToday is declared before
         * it. isToday = true gives PLAN_DATE_TODAY (1), and false gives PLAN_DATE_PAST (0).
         */
        fun go(
            context: Context,
            courseId: String,
            courseType: CourseType = CourseType.NOVICE,
            modeCode: Int = 0,
            gradeLevel: String = "",
            duration: Int = 0,
            assessType: Int = 0,
            sportTarget: String = "",
            sportTargetName: String = "",
            equipmentId: String = "",
            modeScene: Int = 0,
            testState: String = "",
            planId: String = "",
            taskId: String = "",
            isToday: Boolean = false,
            planDateState: Int = if (isToday) PLAN_DATE_TODAY else PLAN_DATE_PAST,
            isAiRecommended: Boolean = false
        ) {
            val bundle = bundleOf(
                COURSE_ID to courseId,
                COURSE_TYPE to courseType.name
            )
            // Zero and negative numbers count as not set. For example, modeCode = 0 or -1 leaves
            // MODE_CODE out, so a reader calling getInt falls back to its own default.
            if (modeCode > 0) bundle.putInt(MODE_CODE, modeCode)
            // A grade of "0" is treated like an empty one and left out.
            if (gradeLevel.isNotEmpty() && gradeLevel != "0") bundle.putString(GRADE_LEVEL, gradeLevel)
            if (duration > 0) bundle.putInt(DURATION, duration)
            if (assessType > 0) bundle.putInt(ASSESS_TYPE, assessType)
            if (sportTarget.isNotEmpty()) bundle.putString(SPORT_TARGET, sportTarget)
            if (sportTargetName.isNotEmpty()) bundle.putString(SPORT_TARGET_NAME, sportTargetName)
            if (equipmentId.isNotEmpty()) bundle.putString(EQUIPMENT_ID, equipmentId)
            if (testState.isNotEmpty()) bundle.putString(TEST_STATE, testState)
            if (modeScene > 0) bundle.putInt(MODE_SCENE, modeScene)
            // Only true is ever written, so a missing IS_AI_RECOMMENDED means false.
            if (isAiRecommended) bundle.putBoolean(IS_AI_RECOMMENDED, true)
            if (planId.isNotEmpty()) bundle.putString(PLAN_ID, planId)
            if (taskId.isNotEmpty()) bundle.putString(TASK_ID, taskId)
            // The two plan-date keys are added together, and only when some plan context exists.
            // With empty planId and taskId, isToday false and planDateState at 0, neither key is
            // written. Passing planDateState = PLAN_DATE_FUTURE (2) alone writes IS_TODAY false
            // and PLAN_DATE_STATE 2.
            if (planId.isNotEmpty() || taskId.isNotEmpty() || isToday || planDateState != PLAN_DATE_PAST) {
                bundle.putBoolean(IS_TODAY, isToday)
                bundle.putInt(PLAN_DATE_STATE, planDateState)
            }
            routerGo(context, PATH, bundle)
        }
    }

    class RouterHeartWeekReportListActivity {
        companion object {
            const val PATH = "HeartWeekReportListActivity"
            const val EXTRA_FROM_H5 = "extra_from_h5"
        }

        /**
         * Copies the caller's extras into a new Bundle. routerGo therefore always gets a non-null
         * bundle, empty when extraInfoBundle is null, and a registered handler gets a separate map
         * from the caller's.
         */
        fun go(context: Context, extraInfoBundle: Bundle?) {
            val bundle = Bundle()
            if (extraInfoBundle != null) {
                bundle.putAll(extraInfoBundle)
            }
            routerGo(context, PATH, bundle)
        }
    }

    class RouterHeartAssessmentHistoryActivity {
        companion object {
            const val PATH = "HeartAssessmentHistoryActivity"
            const val ASSESS_TYPE = "assessType" // 1=最新体验课 2=训练课
        }

        /**
         * Unlike its neighbours, this passes extraInfoBundle itself. Null therefore means no
         * extras, and a handler receives the caller's own Bundle instance.
         */
        fun go(context: Context, extraInfoBundle: Bundle? = null) {
            routerGo(context, PATH, extraInfoBundle)
        }
    }

    class RouterHeartGeneratePlanActivity {
        companion object {
            const val PATH = "HeartGeneratePlanActivity"
        }

        /**
         * Uses the same copy-into-a-new-Bundle step as RouterHeartWeekReportListActivity.
         */
        fun go(context: Context, extraInfoBundle: Bundle? = null) {
            val bundle = Bundle()
            if (extraInfoBundle != null) {
                bundle.putAll(extraInfoBundle)
            }
            routerGo(context, PATH, bundle)
        }
    }

    class RouterHeartGenerateCourseActivity {
        companion object {
            const val PATH = "HeartGenerateCourseActivity"
            const val EQUIPMENT_ID = "equipmentId"

            /**
             * Declared in the companion, so it is called on the class itself rather than on a new
             * instance like most routes here.
             */
            fun go(
                context: Context,
                equipmentId: String = ""
            ) {
                routerGo(context, PATH, bundleOf(EQUIPMENT_ID to equipmentId))
            }
        }
    }

    class RouterHeartPlanPreviewActivity {
        companion object {
            const val PATH = "HeartPlanPreviewActivity"
        }

        /**
         * Copies into a new Bundle, so a null extraInfoBundle still sends an empty, non-null
         * bundle.
         */
        fun go(context: Context, extraInfoBundle: Bundle?) {
            val bundle = Bundle()
            if (extraInfoBundle != null) {
                bundle.putAll(extraInfoBundle)
            }
            routerGo(context, PATH, bundle)
        }
    }

    class RouterHeartPlanListActivity {
        companion object {
            const val PATH = "HeartPlanListActivity"
            const val EXTRA_PREFERRED_EQUIPMENT_ID = "extra_preferred_equipment_id"
            const val EXTRA_FROM_CONFIRM_SUCCESS = "extra_from_confirm_success"
        }

        /**
         * The copy means later changes the caller makes to extraInfoBundle do not reach the bundle
         * handed to routerGo.
         */
        fun go(context: Context, extraInfoBundle: Bundle?) {
            val bundle = Bundle()
            if (extraInfoBundle != null) {
                bundle.putAll(extraInfoBundle)
            }
            routerGo(context, PATH, bundle)
        }
    }

    class RouterHeartPlanAdjustActivity {
        companion object {
            const val PATH = "HeartPlanAdjustActivity"
            const val PLAN_ID = "planId"

            /**
             * Another companion function, called on the class. planId is required and written as
             * given.
             */
            fun go(
                context: Context,
                planId: String
            ) {
                routerGo(context, PATH, bundleOf(PLAN_ID to planId))
            }
        }
    }

    class RouterHeartHomeNewActivity {
        companion object {
            const val PATH = "HeartHomeNewActivity"
            const val EQUIPMENT_ID = "equipmentId"
            const val SHOW_FIRST_GUIDE = "showFirstGuide"
            const val FOCUS_PLAN_CREATE = "focusPlanCreate"
        }

        /**
         * All three values are written even at their defaults, so the receiver always finds each
         * key.
         */
        fun go(
            context: Context,
            equipmentId: String = "",
            showFirstGuide: Boolean = false,
            focusPlanCreate: Boolean = false
        ) {
            routerGo(
                context,
                PATH,
                bundleOf(
                    EQUIPMENT_ID to equipmentId,
                    SHOW_FIRST_GUIDE to showFirstGuide,
                    FOCUS_PLAN_CREATE to focusPlanCreate
                )
            )
        }
    }

    class RouterHeartHelpActivity {
        companion object {
            const val PATH = "HeartHelpActivity"
            const val JSON_STRING = "JsonString"
        }

        /**
         * The caller's JSON text is passed through unchanged as a String extra under JsonString.
         */
        fun go(context: Context, jsonString: String) {
            routerGo(context, PATH, bundleOf(JSON_STRING to jsonString))
        }
    }

    class RouterHeartVoiceResourceDebugActivity {
        companion object {
            const val PATH = "HeartVoiceResourceDebugActivity"
        }

        fun go(context: Context) {
            routerGo(context, PATH)
        }
    }

    class RouterHeartAlgorithmParameterDebugActivity {
        companion object {
            const val PATH = "HeartAlgorithmParameterDebugActivity"
        }

        fun go(context: Context) {
            routerGo(context, PATH)
        }
    }

    class RouterHeartExplainActivity {
        companion object {
            const val PATH = "HeartExplainActivity"
            const val D_HEART_STATUS = "bindStatus"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterDeviceDetailsActivity {
        companion object {
            const val PATH = "DeviceSportDetailsActivity"
            const val BEAN = "bean"
        }

        /**
         * Both flags are required Booleans here, whereas RouterDeviceSportListActivity takes them
         * as nullable with defaults.
         */
        fun go(context: Context, courseKey: Boolean, fragmentKey: Boolean) {
            routerGo(context, PATH, bundleOf("IS_COURSE" to courseKey, "IS_HOME_FRAGMENT" to fragmentKey))
        }
    }

    class RouterDeviceSportListActivity {
        companion object {
            const val PATH = "DeviceSportListActivity"
        }

        fun go(context: Context, id: String? = "", courseKey: Boolean? = false, fragmentKey: Boolean? = false) {
            routerGo(context, PATH, bundleOf("DEVICE_TYPE" to id, "IS_COURSE" to courseKey, "IS_HOME_FRAGMENT" to fragmentKey))
        }

        /**
         * Forwards a prepared bundle and an optional result callback without adding anything. This
         * serves callers that need keys the other overload does not set.
         */
        fun go(context: Context, bundle: Bundle? = null, activityResult: ((Int, Intent?) -> Unit)? = null) {
            routerGo(context, PATH, bundle, activityResult)
        }
    }

    class RouterMyGrowthActivity {
        companion object {
            const val PATH = "MyGrowthActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterMedalActivity {
        companion object {
            const val PATH = "MedalActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterDisclaimerActivity {
        companion object {
            const val PATH = "DisclaimerActivity"

            // [意外受伤免责声明]的两种内容 0 默认 1 音乐
            const val TYPE = "type"
            const val TYPE_MUSIC = 1
        }

        /**
         * Any Int is passed through. 0 and TYPE_MUSIC (1) are the two values named in the
         * companion.
         */
        fun go(context: Context, type: Int = 0) {
            routerGo(context, PATH, bundleOf(TYPE to type))
        }
    }

    class RouterLive {
        companion object {
            const val PATH = "LiveActivity"
            const val BEAN = "BEAN"
            const val PARAM1 = "param1"
        }

        /**
         * The course bean goes under "BEAN", whereas LivePortActivity and LiveScuffleActivity
         * store theirs under "data". A receiver must read the key that matches the route that
         * opened it.
         */
        fun go(context: Context, bean: CourseDetailBean? = null, param: String? = "") {
            routerGo(context, PATH, bundleOf(BEAN to bean, PARAM1 to param))
        }
    }

    class RouterSwitchActivity {
        companion object {
            const val PATH = "DeviceSwitchActivity"
        }

        fun go(context: Context) {
            routerGo(context, PATH)
        }
    }

    class RateWarningSetActivity {
        companion object {
            const val PATH = "RateWarningSetActivity"
        }

        fun go(context: Context) {
            routerGo(context, PATH)
        }
    }

    class HeartRateProtectionSettingsActivity {
        companion object {
            const val PATH = "HeartRateProtectionSettingsActivity"
        }

        fun go(context: Context) {
            routerGo(context, PATH)
        }
    }

    class RouterMusicDetailsActivity {
        companion object {
            const val PATH = "MusicDetailsActivity"
            const val COURSE_ID = "courseId"
        }

        fun go(context: Context, courseId: String) = routerGo(context, PATH, bundleOf(COURSE_ID to courseId))
    }

    class RouterMusicActivity {
        companion object {
            const val PATH = "MusicActivity"
            const val TITLE = "title"
        }

        /**
         * equipmentId is stored under the literal DEVICE_TYPE key shared with the device routes,
         * not under an equipment-named key.
         */
        fun go(context: Context, equipmentId: String, title: String) {
            routerGo(context, PATH, bundleOf("DEVICE_TYPE" to equipmentId, TITLE to title))
        }
    }

    class RouterRouteTrainActivity {
        companion object {
            const val PATH = "RouteTrainActivity"
            const val EQUIPMENT_ID = "equipmentId"
            const val MAP_ID = "mapId"
        }

        /**
         * EQUIPMENT_ID is put after putAll, so the explicit argument wins. If extraInfoBundle
         * already held equipmentId "a" and the call passes "b", the page receives "b".
         */
        fun go(context: Context, equipmentId: String, extraInfoBundle: Bundle?) {
            val bundle = Bundle()
            extraInfoBundle?.let { bundle.putAll(it) }
            bundle.putString(EQUIPMENT_ID, equipmentId)
            routerGo(context, PATH, bundle)
        }
    }

    class RouterWebViewEmptyActivity {
        companion object {
            const val PATH = "WebViewEmptyActivity"
            const val URL = "URL"
            const val TITLE = "title"
        }

        fun go(context: Context, url: String, title: String) {
            routerGo(context, PATH, bundleOf(URL to url, TITLE to title))
        }
    }

    class AWebViewActivity {
        companion object {
            const val PATH = "AWebViewActivity"

            // WebView Web链接
            const val BEAN = "data"
            // WebView JS解析使用的参数
            const val JSON_PARAMETER = "jsonParameter"
            // 从训练栏目列表传来的训练栏目ID
            const val COURSE_ID = "courseId"
            // 打开WebView的渠道，不同的渠道携带不同的逻辑
            const val TYPE = "type"
            // 弹窗广告
            const val URL_CHANNEL_DIALOG = 1
            // 开机广告
            const val URL_CHANNEL_AD = 2
            // Banner广告
            const val URL_CHANNEL_BANNER = 3
            // 消息中心 训练/运动/资讯
            const val URL_CHANNEL_MESSAGE = 4
            // 首页单入口
            const val URL_CHANNEL_KING_KONG = 5
            // 私人定制Banner
            const val URL_CHANNEL_JVIP = 6
            // 无
            const val URL_CHANNEL_NULL = -1
            // 是否从训练栏目列表传递过来的训练数据
            const val IS_COURSE = "isCourse"
            // 是否从挑战计划点击进入该页面
            const val IS_CHALLENGE = "isChallenge"
            // 是否开启透明式标题栏(沉浸式)
            const val IS_TRANSPARENT = "isTransparent"
        }

        /**
         * When only a context and a bean are given, Kotlin prefers this overload to the defaulted
         * ones below because it needs no default arguments. Only BEAN is written.
         */
        fun go(context: Context, bean: WebBean) {
            routerGo(context, PATH, bundleOf(BEAN to bean))
        }

        /**
         * Adds TYPE, which carries one of the URL_CHANNEL_* channel codes. For example,
         * URL_CHANNEL_BANNER is 3.
         */
        fun go(context: Context, bean: WebBean, type: Int) {
            routerGo(context, PATH, bundleOf(BEAN to bean, TYPE to type))
        }

        /**
         * Opens the page with only COURSE_ID and no BEAN entry.
         */
        fun go(context: Context, courseId: String? = "") {
            routerGo(context, PATH, bundleOf(COURSE_ID to courseId))
        }


        /**
         * Writes the same BEAN entry as the first overload, but a non-null activityResult makes
         * this a for-result start.
         */
        fun go(context: Context, bean: WebBean, activityResult: ((Int, Intent?) -> Unit)? = null) {
            routerGo(context, PATH, bundleOf(BEAN to bean), activityResult)
        }

        /**
         * Builds the bundle by hand so each part is optional. With both arguments null, the page
         * starts with an empty bundle.
         */
        fun go(context: Context, bean: WebBean? = null, jsonParameter: JSONObject? = null) {
            val bundle = Bundle()
            if (bean != null)
                // The explicit cast requires the WebBean to be Serializable at run time, or it
                // throws ClassCastException. The other overloads leave the type check to bundleOf.
                bundle.putSerializable(BEAN, bean as Serializable)
            // fastjson 的 JSONObject 转成字符串后传递
            if (jsonParameter != null)
                // The receiver must parse JSON_PARAMETER back from text. If toJSONString returns
                // null, the key is left out.
                jsonParameter.toJSONString()?.let { bundle.putString(JSON_PARAMETER, it) }
            routerGo(context, PATH, bundle)
        }
    }

    /**
     * 训练报告：训练记录的报告网页（同结算成功后打开的详情页）
     */
    class RouterTrainReportAcitvity {
        /**
         * Has no PATH of its own. It wraps the record id and the URL_SHARE_TRAINING_DETAILS
         * constant from AppConstant in a WebBean, sets isNew, and opens it through
         * AWebViewActivity's single-bean overload. As a result, neither TYPE nor a result callback
         * is set.
         */
        fun go(context: Context, trainingRecordId: String) {
            val bean = WebBean(trainingRecordId, AppConstant.URL_SHARE_TRAINING_DETAILS)
            bean.isNew = true
            AWebViewActivity().go(context, bean)
        }
    }

    /**
     * 系列训练总结页：按序列化的训练记录 id 打开，source 记下入口（如 "new_home"）
     */
    class RouterTrainSummaryActivity {
        companion object {
            const val PATH = "TrainSummaryActivity"
            const val TRAIN_LOG_ID = "serializeTrainLogId"
            const val SOURCE = "source"
        }

        /**
         * A null serializeTrainLogId is written as a null entry. source defaults to "" and is
         * written either way.
         */
        fun go(context: Context, serializeTrainLogId: String?, source: String = "") =
            routerGo(context, PATH, bundleOf(TRAIN_LOG_ID to serializeTrainLogId, SOURCE to source))
    }

    /**
     * 训练计划详情页
     */
    class RouterTrainDetailActivity {
        companion object {
            const val PATH = "TrainDetailActivity"
            const val FROM_COURSE = "fromCourse"
            const val PRODUCT_ID = "productId"
            const val TRAIN_PLAN_ID = "trainPlanId"
            const val SCHEDULE_TIMES = "scheduleTimes"
            const val SCHEDULED_DATE = "scheduledDate"
        }

        /**
         * All five values are written even at their defaults. The context parameter is named
         * mContext here.
         */
        fun go(
            mContext: Context,
            fromCourse: Boolean = false,
            productId: String? = "",
            trainPlanId: String? = "",
            scheduleTimes: Int = 0,
            scheduledDate: String? = ""
        ) = routerGo(
            mContext, PATH, bundleOf(
                FROM_COURSE to fromCourse, PRODUCT_ID to productId, TRAIN_PLAN_ID to trainPlanId,
                SCHEDULE_TIMES to scheduleTimes, SCHEDULED_DATE to scheduledDate
            )
        )
    }

    class RouterCoursePlanActivity {
        companion object {
            const val PATH = "CoursePlanActivity"
            const val PLAN_ID = "PlanId"
            const val BEAN = "BEAN"
            const val FROM = "from"
        }

        /**
         * from is a nullable Int. A null is written as a null entry, which getInt reads back as 0,
         * the same as the default.
         */
        fun go(context: Context, planId: String? = "", from: Int? = 0) {
            routerGo(context, PATH, bundleOf(PLAN_ID to planId, FROM to from))
        }
    }

    class RouterAiPlanJobFinishActivity {
        companion object {
            const val PATH = "AiPlanJobFinishActivity"
            const val JSON = "json"
        }

        /**
         * The JSON text is passed through unchanged under the json key.
         */
        fun go(context: Context, json: String) {
            routerGo(context, PATH, bundleOf(JSON to json))
        }
    }

    class RouterAgreementAndTermsActivity {
        companion object {
            const val PATH = "AgreementAndTermsActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterMotionTrainingActivity {
        companion object {
            const val PATH = "MotionTrainingActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterMotionDetailActivity {
        companion object {
            const val PATH = "MotionDetailActivity"
            const val ID = "id"
        }

        fun go(context: Context, id: String) = routerGo(context, PATH, bundleOf(ID to id))
    }

    class RouterMotionPlayerActivity {
        companion object {
            const val PATH = "MotionPlayerActivity"
            const val ID = "id"
        }

        fun go(context: Context, motionId: String) = routerGo(context, PATH, bundleOf(ID to motionId))
    }

    class RouterCourseRecommendListActivity {
        companion object {
            const val PATH = "CourseRecommendListActivity"
        }

        fun go(context: Context, id: String? = "") {
            routerGo(context, PATH, bundleOf("DEVICE_TYPE" to id))
        }
    }


    class RouterOtherSportsHintActivity {
        companion object {
            const val PATH = "HuaWeiHealthKitActivity"
            const val CODE = "CODE"
            const val TITLE = "TITLE"

            const val CODE_HUA_WEI = "1"
        }

        fun go(context: Context, code: String, title: String) {
            routerGo(context, PATH, bundleOf(CODE to code, TITLE to title))
        }
    }

    class RouterCourseThemeListActivity {
        companion object {
            const val PATH = "CourseThemeListActivity"
        }

        fun go(context: Context, id: String? = "") {
            routerGo(context, PATH, bundleOf("DEVICE_TYPE" to id))
        }
    }

    class RouterAllCourseActivity {
        companion object {
            const val PATH = "AllCourseActivity"

            const val PRODUCT_ID = "product_id"
            const val TIME_ID = "time_id"
            const val HARD_ID = "hard_id"
            const val MODE_ID = "mode_id"
            const val ALL = "all_boolean"
        }

        /**
         * The four filter ids default to null and are still written, as null entries. all is
         * nullable too and defaults to false.
         */
        fun go(context: Context, productId: String? = null, timeId: String? = null, hardId: String? = null, modeId: String? = null, all: Boolean? = false) {
            routerGo(context, PATH, bundleOf(PRODUCT_ID to productId, TIME_ID to timeId, HARD_ID to hardId, MODE_ID to modeId, ALL to all))
        }
    }

    class RouterNoviceExperienceFinishActivity {
        companion object {
            const val PATH = "NoviceExperienceFinishActivity"
            const val BEAN = "bean"
            const val isFinish = "isFinish"
        }

        /**
         * Calls DRouter directly instead of routerGo, so no registered handler is consulted and no
         * result callback is offered. The options extra is put even when bundleOptions is null,
         * unlike routerGo, which adds it only when non-null.
         */
        fun go(context: Context, bundleOptions: Bundle?, bundle: Bundle) {
            DRouter.build(PATH).apply { this.putExtra("router_start_activity_options", bundleOptions) }.putExtras(bundle).start(context)
        }
    }

    class RouterNoviceExperienceFinish2Activity {
        companion object {
            const val PATH = "NoviceExperienceFinish2Activity"
            const val BEAN = "bean"
            const val isFinish = "isFinish"
        }

        /**
         * Uses the same direct DRouter start as RouterNoviceExperienceFinishActivity. Here
         * bundleOptions is non-null, so callers must always supply launch options.
         */
        fun go(context: Context, bundleOptions: Bundle, bundle: Bundle) {
            DRouter.build(PATH).apply { this.putExtra("router_start_activity_options", bundleOptions) }.putExtras(bundle).start(context)
        }
    }

    class RouterOtherSportsListActivity {
        companion object {
            const val PATH = "OtherSportsListActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)

    }

    class RouterTargetActivity {
        companion object {
            const val PATH = "TargetActivity"
            const val IS_SHOW_FIT = "IS_SHOW_FIT"
        }

        fun go(context: Context, isShowFit: Boolean = false) {
            routerGo(context, PATH, bundleOf(IS_SHOW_FIT to isShowFit))
        }
    }

    class RouterPerfectInformationActivity {
        companion object {
            const val PATH = "PerfectInformationActivity"
        }

        // No route table holds this path: the page is the user pipeline (as AppLinkManger.goPath
        // opens it).
        fun go(context: Context) {
            com.evvevik.common.utils.FlutterUtils.startUserPipe(context)
        }
    }

    class RouterScanningActivity {
        companion object {
            const val PATH = "ScanningActivity"
            const val IS_FINISH_TO_MAIN = "isFinishToMain"
        }

        fun go(context: Context, isFinishToMain: Boolean = false) {
            routerGo(context, PATH, bundleOf(IS_FINISH_TO_MAIN to isFinishToMain))
        }
    }

    class RouterUserDeviceDetailActivity {
        companion object {
            const val PATH = "UserDeviceDetailActivity"
            const val TYPE = "D_USER_DEVICE_TYPE"
            const val BEAN = "D_USER_DEVICE_BEAN"
            const val IS_FINISH_TO_MAIN = "isFinishToMain"
        }

        /**
         * bean is required and goes under D_USER_DEVICE_BEAN, so it must be a type bundleOf can
         * store. type defaults to 1.
         */
        fun go(context: Context, type: Int = 1, bean: DeviceListBean.Records, isFinishToMain: Boolean = false) {
            routerGo(context, PATH, bundleOf(TYPE to type, BEAN to bean, IS_FINISH_TO_MAIN to isFinishToMain))
        }
    }

    class RouterScaleUserDataActivity {
        companion object {
            const val PATH = "ScaleUserDataActivity"
            const val PROTOCOL = "communicationProtocol"
        }

        fun go(context: Context, communicationProtocol: Int) {
            routerGo(context, PATH, bundleOf(PROTOCOL to communicationProtocol))
        }
    }


    class RouterCollectActivity {
        companion object {
            const val PATH = "CollectActivity"
            const val CODE = "code"
        }

        fun go(context: Context, code: Int = 0) {
            routerGo(context, PATH, bundleOf(CODE to code))
        }
    }

    class RouterScaleDetailsActivity {
        companion object {
            const val PATH = "ScaleDetailsActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterHistoryActivity {
        companion object {
            const val PATH = "RouterHistoryActivity"
            const val INDEX = "index"
            const val TAB = "tab"
            const val TAB_AI_HEART = "ai_heart"
        }

        /**
         * Selects the tab by position, defaulting to 0. Only INDEX is written.
         */
        fun go(context: Context, index: Int = 0) {
            routerGo(context, PATH, bundleOf(INDEX to index))
        }

        /**
         * Selects the tab by name instead. Only TAB is written, with TAB_AI_HEART, and INDEX is
         * absent, so the receiver's getInt for INDEX falls back to its default.
         */
        fun goAiHeart(context: Context) {
            routerGo(context, PATH, bundleOf(TAB to TAB_AI_HEART))
        }
    }

    class RouterSportsSettingsActivity {
        companion object {
            const val PATH = "SportsSettingsActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterFatScaleActivity {
        companion object {
            const val PATH = "FatScaleActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterLiveCourseActivity {
        companion object {
            const val PATH = "CourseDateActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterHealthDataActivity {
        companion object {
            const val PATH = "HealthDataActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterMessageActivity {
        companion object {
            const val PATH = "MessageActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterFamilyActivity {
        companion object {
            const val PATH = "FamilyActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterAttentionCoachActivity {
        companion object {
            const val PATH = "AttentionCoachActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterUserInfoActivity {
        companion object {
            const val PATH = "UserInfoActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterPlanMoreActivity {
        companion object {
            const val PATH = "RouterPlanMoreActivity"

            //分类  0不显示vip图标，1只显示普通vip数据，30显示陪练vip数据
            const val IS_VIP = "isVip"

            const val PRODUCT_ID = "productId"
        }

        /**
         * mIsVip takes the codes listed above: 0, 1 or 30. Any other Int passes through unchanged.
         */
        fun go(context: Context, productId: String, mIsVip: Int = 0) {
            routerGo(context, PATH, bundleOf(PRODUCT_ID to productId, IS_VIP to mIsVip))
        }
    }

    class RouterHealthReportActivity {
        companion object {
            const val PATH = "HealthReportActivity"
            const val ID = "bodyFatScaleId"
        }

        fun go(context: Context, id: String) = routerGo(context, PATH, bundleOf(ID to id))
    }

    class RouterHealthDetailReport {
        companion object {
            const val PATH = "HealthReportDetailActivity"
            const val SELECT_POSITION = "select_Position"
            const val SCALE_ID = "SCALE_ID"
            const val IS_EIGHT = "is_eight"
            const val BEAN = "BEAN"
        }

        /**
         * id is written under SELECT_POSITION as a nullable String. isEight is nullable, and a
         * null reads back as false through getBoolean.
         */
        fun go(context: Context, id: String?, scaleId: String?, isEight: Boolean? = false) {
            routerGo(context, PATH, bundleOf(SELECT_POSITION to id, SCALE_ID to scaleId, IS_EIGHT to isEight))
        }
    }

    class ScaleHistoryActivity {
        companion object {
            const val PATH = "ScaleHistoryActivity"
            const val IS_BODY_DATA = "IS_BODY_DATA"
        }

        fun go(context: Context, isBodyData: Boolean) {
            routerGo(context, PATH, bundleOf(IS_BODY_DATA to isBodyData))
        }
    }

    class RouterHealthDeviceListActivity {
        companion object {
            const val PATH = "RouterHealthDeviceListActivity"
            const val TYPE = "TYPE"
            const val TYPE_SPORT = "1" //运动
            const val TYPE_HEALTH = "3" //健康管理
            const val TYPE_ALL = ""   //全部
        }

        fun go(context: Context, type: String) = routerGo(context, PATH, bundleOf(TYPE to type))
    }

    class MySportDataActivity {
        companion object {
            const val PATH = "MovementDataActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class DataCenterActivity {
        companion object {
            const val PATH = "DataCenterActivity"
            const val IS_BODY = "IS_BODY"
        }

        fun go(context: Context, isBody: Boolean = false) = routerGo(context, PATH, bundleOf(IS_BODY to isBody))
    }

    class RouterHomeActivity {
        companion object {
            const val PATH = "HomeActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouteVIPRecordActivity {
        companion object {
            const val PATH = "VIPRecordActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterPlanTrainRecordActivity {
        companion object {
            const val PATH = "PlanTrainRecordActivity"
            const val ID = "id"
            const val TITLE = "title"
        }

        fun go(context: Context, id: String, title: String) = routerGo(context, PATH, bundleOf(ID to id, TITLE to title))
    }

    class RouterFamilyMemberActivity {
        companion object {
            const val PATH = "FamilyMemberActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class PowerTestEnterActivity {
        companion object {
            const val PATH = "PowerTestEnterActivity"
            const val EQU_ID = "equipId"
            const val EQU_TYPE = "equipType"
        }

        fun go(context: Context, equipId: String, equipType: String) {
            routerGo(context, PATH, bundleOf(EQU_ID to equipId, EQU_TYPE to equipType))
        }
    }


    class PowerTestActivity {
        companion object {
            const val PATH = "PowerTestActivity"
        }

        fun go(context: Context, bundle: Bundle? = null) = routerGo(context, PATH, bundle)
    }


    class PowerTestReportActivity {
        companion object {
            const val PATH = "PowerTestReportActivity"
            const val EQU_ID = "equipId"
            const val EQU_TYPE = "equipType"
            const val ID = "id"
            const val FROM = "from"
        }

        /**
         * All four values are required. EQU_ID and EQU_TYPE use the same equipId and equipType
         * spellings as PowerTestEnterActivity, so both pages can read them the same way.
         */
        fun go(context: Context, equipId: String, equipType: String, id: String, from: Int) {
            routerGo(context, PATH, bundleOf(ID to id, EQU_ID to equipId, EQU_TYPE to equipType, FROM to from))
        }
    }


    class PowerTestResultActivity {
        companion object {
            const val PATH = "PowerTestResultActivity"
            const val ID = "id"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class RouterPowerTestReportListActivity {
        companion object {
            const val PATH = "PowerTestReportListActivity"
        }

        fun go(context: Context) = routerGo(context, PATH)
    }

    class PowerTestEndProgressActivity {
        companion object {
            const val PATH = "PowerTestEndProgressActivity"

        }

        /**
         * Forwards the caller's bundle unchanged. Null starts the page with no extras.
         */
        fun go(context: Context, bundle: Bundle? = null) {
            routerGo(context, PATH, bundle)

        }
    }

    class CoachActivity {
        companion object {
            const val PATH = "CoachActivity"
        }

        /**
         * param goes under the literal key "param", with no constant in the companion.
         */
        fun go(context: Context, param: String? = null) = routerGo(context, PATH, bundleOf("param" to param))
    }

    class LivePortActivity {
        companion object {
            const val PATH = "LivePortActivity"
        }

        /**
         * The bean goes under the literal key "data", not "BEAN" as in RouterLive.
         */
        fun go(context: Context, bean: CourseDetailBean? = null, param1: String? = null) = routerGo(context, PATH, bundleOf("data" to bean, "param1" to param1))
    }

    class LiveScuffleActivity {
        companion object {
            const val PATH = "LiveScuffleActivity"
        }

        /**
         * Uses the same "data" and "param1" keys as LivePortActivity.
         */
        fun go(context: Context, bean: CourseDetailBean? = null, param1: String? = null) = routerGo(context, PATH, bundleOf("data" to bean, "param1" to param1))
    }

}
