/*
 * Holds string constants in three forms: camelCase names ending in Main, slash-prefixed route
 * paths, and snake_case identifiers. Several headings pair a Main name with a route for the same
 * screen, but nothing in the object reads or links them, so that pairing exists only by position
 * under a shared heading.
 */
package com.evvevik.common.utils

object FlutterConstant {

    /**
     * 体重记录跳弹窗
     */
    const val FIRST_WEIGHT_MAIN = "firstWeightMain"

    /**
     * 饮品记录
     */
    const val DRINK_RECORD_MAIN = "recordDrinkMain"
    /**
     * The Main name and this route differ in wording (recordDrinkMain against water-intake), so
     * searching for one value will not find the other.
     */
    const val DRINK_RECORD_ROUTE = "/ai-plan/ai-plan-water-intake"

    /**
     * 饮食记录
     */
    const val FOOD_RECORD_MAIN = "foodRecordListMain"
    const val FOOD_RECORD_ROUTE = "/food-record"

    /**
     * 食物列表页跳食物时，先选食物的子类型
     */
    const val FOOD_SPORT_TYPE_MAIN = "foodSportTypeMain"
    /**
     * Despite its TARGET suffix this holds a slash-prefixed path like the ROUTE constants.
     */
    const val FOOD_TRAIN_TARGET = "/food-train-type"

    /**
     * 体重相关
     */
    const val WEIGHT_RECORDS = "weight_records"
    /**
     * WEIGHT_RECORDS above is snake_case while this value is camelCase, so the two follow
     * different naming forms of the file.
     */
    const val WEIGHT_MANAGE_MAIN = "weightManageMain"

    /**
     * AI平台相关
     */
    const val PART_HURT = "/ai-config-type/injured-part"
    /**
     * These PART_ constants are paths only; none has a Main name beside it.
     */
    const val PART_WEIGHT_MANAGE = "/weight-manage"
    const val PART_AI_DIET_PLAN_DETAIL_MAIN = "/ai-plan/ai-diet-plan-detail"
    const val PART_FIRST_WEIGHT = "/first-weight"

    /**
     * AI食谱主页
     */
    const val AI_ENTER_MAIN = "aiEnterMain"
    const val AI_ENTER_MAIN_ROUTE = "/ai-plan/ai-introduce"

    /**
     * 新用户AI食谱主页
     */
    const val NEW_PERSON_RESULT = "newPersonAiPlanEnterMain"
    /**
     * The path /vip-term shares no wording with NEW_PERSON_RESULT, so the pairing rests only on
     * the heading.
     */
    const val NEW_PERSON_RESULT_ROUTE = "/vip-term"

    /**
     * 用户管道
     */
    const val USER_PIPE_MAIN = "userAiPipelineMain"

    /**
     * 回到初始路由
     */
    const val USER_INIT_ROUTE = "/userpipeline"

    /**
     * 新用户信息
     */
    const val AI_USER_INFO_NEW_ROUTE = "/ai-plan/ai-user-info-new"
    const val AI_USER_INFO_NEW = "aiUserInfoMain"

    /**
     * 用户信息新旧Main
     */
    const val AI_USER_INFO_V3_ENTER_ROUTE = "/ai-plan/ai-user-info"
    const val AI_USER_INFO_V3_ENTER_MAIN = "userInfoV3EnterMain"

    /**
     * 食谱重置问卷
     */
    const val AI_PLAN_RESET_QUESTIONNAIRE_MAIN = "aiPlanResetQuestionnaireMain"
    const val AI_PLAN_RESET_QUESTIONNAIRE_ROUTE = "/ai-plan/ai-plan-reset-questionnaire"

    /**
     * 语音记录
     */
    const val VOICE_MAIN = "voiceMain"

    /**
     * 原生主页
     */
    const val NATIVE_MAIN_PAGE = "native_main_page"

    /**
     * 运动记录
     */
    const val SPORT_RECORD_PAGE = "sport_record_page"

    /**
     * AI饮食模块
     */
    const val AI_DIET_PLAN_DETAIL_PAGE = "ai_diet_plan_detail_page"
    const val AI_DIET_PLAN_ANALYSIC_PAGE = "ai_diet_plan_analysic_page"
    const val AI_DIET_PLAN_USER_INFO = "ai_diet_plan_user_info"
    const val AI_PLAN_REGENERATE = "ai_diet_plan_regenrate"
    const val AI_DIET_PLAN_RECORD_ALERT = "ai_diet_plan_record_alert"
    const val AI_DIET_PLAN_VIP_OPEN_PAGE = "ai_diet_plan_vip_open_page"
    const val AI_DIET_VIP_OPEN_PAGE = "ai_diet_vip_open_page"
    const val AI_RECIPE_DETAIL = "ai_diet_plan_recipe_page"
    /**
     * Begins with a slash, so it has the form of a route path, unlike the snake_case identifiers
     * around it.
     */
    const val AI_PLAN_DETAIL_SHARE = "/ai_plan_detail_share"
    /**
     * Shares its wording with the path in PART_AI_DIET_PLAN_DETAIL_MAIN, which is declared under
     * the AI platform heading instead.
     */
    const val AI_DIET_PLAN_DETAIL_MAIN = "aiDietPlanDetailMain"
    const val AI_DIET_PLAN_RESET_QUESTIONNAIRE_PAGE =
        "ai_diet_plan_reset_questionnaire_page"

    /**
     * Banner 点击事件
     */
    const val BANNER_ITEM_CLICK = "banner_item_click"
}
