package com.evvevik.heartrate.heart

import android.content.Context
import android.content.Intent
import android.view.View

import com.evvevik.heartrate.databinding.HrActivityHeartPlanGeneratingBinding
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.viewmodel.HeartPlanViewModel
import com.v.base.VBActivity
import com.evvevik.common.utils.toast

/**
 * Waiting page of plan creation: it submits the request left in [HeartPlanCreateSession] by the
 * generate-plan page, then opens the preview of the new plan. A failure returns to the form.
 */
class HeartPlanGeneratingActivity :
    VBActivity<HrActivityHeartPlanGeneratingBinding, HeartPlanViewModel>(), View.OnClickListener {

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, HeartPlanGeneratingActivity::class.java))
        }
    }

    override fun initData() {
        mDataBinding.v = this
        mTitleBar.visibility = View.GONE
        mDataBinding.tvThinkingTitle.text = "正在为你生成专属计划"
        mDataBinding.generatingStatusTicker.setLines(
            listOf("分析身体数据", "匹配训练强度", "安排每周课程", "生成训练计划")
        )
        mDataBinding.generatingStatusTicker.start()
        val request = HeartPlanCreateSession.pendingCreateRequest
        if (request == null) {
            finish()
            return
        }
        mViewModel.generatePlan(request)
    }

    override fun createObserver() {
        mViewModel.createPlanSuccess.observe(this) { planId ->
            // The request is consumed only once the plan exists, so a failure can be retried.
            HeartPlanCreateSession.pendingCreateRequest = null
            AIHeartRouter.openPlanPreview(this, planId)
            finish()
        }
        mViewModel.createPlanFail.observe(this) {
            "计划生成失败，请稍后重试".toast()
            finish()
        }
        mViewModel.planDetailFail.observe(this) { message ->
            message.toast()
            finish()
        }
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.ivBack.id) finish()
    }

    override fun onDestroy() {
        mDataBinding.generatingStatusTicker.stop()
        super.onDestroy()
    }
}
