/*
 * A bubble popup attached to an anchor that offers three actions. Each action reports an index to
 * callBack, logs a click event, and closes the popup. The canShow flag decides whether the first
 * action and its divider are visible. All views are looked up and wired in onCreate, after the
 * popup's layout has been created.
 */
package com.evvevik.plan.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.evvevik.plan.R
import com.evvevik.track.tagClick
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

class PlanAttachPop(
    context: Context, canShow: Boolean = false, private val callBack: ((Int) -> Unit)? = null
) : BubbleAttachPopupView(context) {

    /**
     * Set from the constructor argument in init and read only in onCreate, so later changes apply
     * only if made before the popup is created.
     */
    var canShow: Boolean = false
    override fun getImplLayoutId(): Int {
        return R.layout.p_pop_ai_plan
    }

    init {
        this.canShow = canShow
    }

    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(Color.parseColor("#ffFFFFFF"))
        setBubbleShadowColor(Color.parseColor("#ff363A44"))
        setBubbleShadowSize(XPopupUtils.dp2px(context, 1f))

        // The callback indices are fixed: 0 for tvAiTaskModify, 1 for tvAiPlanModify, 2 for
        // tvAiDetail. The callback runs before dismiss.
        findViewById<TextView>(R.id.tvAiTaskModify).setOnClickListener {
            callBack?.invoke(0)
            tagClick("btn_ai_plan_today_adjust_alert", "page_ai_plan_operator_pop")
            dismiss()
        }
        findViewById<TextView>(R.id.tvAiPlanModify).setOnClickListener {
            callBack?.invoke(1)
            tagClick("btn_ai_plan_adjust_sheet", "page_ai_plan_operator_pop")
            dismiss()
        }
        findViewById<TextView>(R.id.tvAiDetail).setOnClickListener {
            callBack?.invoke(2)
            tagClick("btn_ai_plan_list", "page_ai_plan_operator_pop")
            dismiss()
        }

        // When canShow is true, tvAiTaskModify and line1 are shown. When it is false, both are
        // gone and take no layout space.
        if (canShow) {
            setGoneTodayTask(true)
        } else {
            setGoneTodayTask(false)
        }

    }

    private fun setGoneTodayTask(isNeedTodayTask: Boolean) {
        if (isNeedTodayTask) {
            findViewById<View>(R.id.tvAiTaskModify).vbVisible()
            findViewById<View>(R.id.line1).vbVisible()
        } else {
            findViewById<View>(R.id.tvAiTaskModify).vbGone()
            findViewById<View>(R.id.line1).vbGone()
        }
    }
}
