/*
 * A one-argument callback that, when invoked with a firstInto value, opens the AI food analysis
 * web page transparently in the stored activity. The page is marked as coming from PlanFood and
 * carries the stored date.
 */
package com.evvevik.common.utils

import android.app.Activity
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean

internal class FoodAnalysisWebAction(val date: String, val context: Activity) : (String) -> Unit {
    override fun invoke(firstInto: String) {
        val bean = WebBean(
            AppConstant.URL_AI_FOOD_ANALYSISCOUNT,
            false
        )
        bean.isTransparent = true
        bean.setFirstInto(firstInto)
        bean.fromPage = "PlanFood"
        bean.date = date
        RouterConstant.AWebViewActivity().go(context, bean)
    }
}
