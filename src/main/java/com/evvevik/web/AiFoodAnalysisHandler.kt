/*
 * Opens a transparent web page at the AI food analysis address, passing the stored date and a
 * source page of PlanFood, then finishes the hosting screen; the string argument is ignored.
 */
package com.evvevik.web

import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean

class AiFoodAnalysisHandler(private val date: String?, private val fragment: AWebViewFragment) :
    (String) -> Unit {
    override fun invoke(it: String) {
        val bean = WebBean(AppConstant.URL_AI_FOOD_ANALYSISCOUNT, false)
        // 设置背景透明
        bean.isTransparent = true
        bean.firstInto = "1"
        bean.fromPage = "PlanFood"
        bean.date = date

        RouterConstant.AWebViewActivity().go(fragment.mContext, bean)
        //打开后，关闭当前页
        fragment.mContext.finish()
    }
}
