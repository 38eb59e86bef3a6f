package com.evvevik.common.utils

/**
 * @description:全局定义应用层事件名称
 */
object MethodName {
    /*
    **AI饮食方案主页面收集用户操作信息
     */
    const val AI_DIET_PLAN_USER_INFO: String = "ai_diet_plan_user_info"

    /**
     * 点击箭头展开AI 饮食计划详情页面
     */
    const val AI_DIET_PLAN_OPEN_PERION_AND_EXPAND = "ai_diet_plan_open_perion_and_expand"

    /**
     *关闭Ai 饮食计划详情页面
     */
    const val CLOSE_AI_DIET_PLAN_DETAIL_PAGE = "close_ai_diet_plan_detail_page"


    /**
     * AI 饮食计划为用户配置相应的计划单后打开周期
     */
    const val AI_DIET_PLAN_OPEN_PERION = "ai_diet_plan_open_perion"

    /**
     * AI 饮食计划为用户配置相应的计划单后今天任务完成
     */
    const val AI_DIET_PLAN_TODAY_TASK_COMPLETED = "ai_diet_plan_today_task_completed"


}
