/*
 * Routes next-page requests from the plan detail page by name. The user info name opens the V3
 * user info flow, and the VIP open name shows a transparent purchase web page over the top
 * activity. Other names are ignored.
 */
package com.evvevik.common.utils

import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.flutter_middleware.commonui.CommonCallback
import com.v.log.util.log

/**
 * 计划详情页的跳转：用户信息页或会员开通页
 */
class StartAiPlanDetailCallback : CommonCallback {
    override fun onNextPage(name: String, extra: Map<String, Any?>?) {
        if (name == "ai_diet_plan_user_info") {
            // toString on a missing value or a null map gives the text "null", which is passed on
            // unchanged.
            val fromSource = extra?.get("fromSource").toString()
            val planId = extra?.get("planId").toString()
            (fromSource + "   " + planId).log("20250911")
            FlutterUtils.startAiUserInfoV3(fromSource, planId)
        } else if (name == "ai_diet_plan_vip_open_page") {
            val isNewUserLink = extra?.get("isNewUserLink").toString()
            val planId = extra?.get("planId").toString()
            // With no activity on top, the purchase page is not opened.
            CommonApp.activityManger.topActivity?.let {
                val webBean = WebBean(AppConstant.URL_PURCHASE_PLAN_INTRODUCE, false)
                webBean.setTransparent(true)
                webBean.isNewUserLink = isNewUserLink
                webBean.planId = planId
                RouterConstant.AWebViewActivity().go(it, webBean)
            }
        }
    }
}
