/*
 * Lists a paged history of heart plan records in a refreshable list, and routes a tapped record
 * either to a plan list screen or to a web report. Requests go through HistoryViewModel, and
 * createObserver feeds each non-null result into the adapter through vbLoad. It then stores the
 * returned page, which the load-more callback requests next. Pull-to-refresh and onResume both
 * reset page to 1 before fetching, so the list reloads from the first page whenever the fragment
 * returns.
 */
package com.evvevik.me

import androidx.core.os.bundleOf
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.toast
import com.evvevik.me.adapter.HistoryAiHeartAdapter
import com.evvevik.me.bean.HistoryAiHeartBean
import com.evvevik.me.databinding.MFragmentHistoryAiHeartBinding
import com.evvevik.me.viewmodel.HistoryViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import android.view.View

class HistoryAiHeartFragment : VBFragment<MFragmentHistoryAiHeartBinding, HistoryViewModel>(), View.OnClickListener {
    /**
     * Page to request next. getData resets it to 1, and it is replaced by the value vbLoad returns
     * after each response.
     */
    var page = 1

    /**
     * Only the observer touches this, so the divider, layout manager and refresh callbacks are
     * attached when the first non-null response arrives.
     */
    private val mAdapter: HistoryAiHeartAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setCludeVisible(false)
            setDivider(12)
        }.vbLinear(
            HistoryAiHeartAdapter()
        ).apply {
            vbConfig(
                mDataBinding.refreshLayout,
                onRefresh = { getData() },
                onLoadMore = { mViewModel.getHistoryAiHeartBean(page) },
                onItemClick = { _, _, position ->
                    val item = data[position] as HistoryAiHeartBean.Record
                    // Status 2 opens the plan list, status 4 has no report, the rest open the report
                    when (item.status) {
                        2 -> openPlanDetail(item)
                        4 -> "计划异常中止，无计划报告".toast()
                        else -> openPlanReport(item)
                    }
                }
            )
        }
    }

    override fun initData() {
        mDataBinding.v=this
    }

    override fun createObserver() {
        mViewModel.historyAiHeartBean.observe(this) {
            if (it != null) {
                page = mAdapter.vbLoad(it.records, page,mDataBinding.refreshLayout)
            }
        }
    }

    fun getData() {
        page = 1
        mViewModel.getHistoryAiHeartBean(page)
    }

    /**
     * A blank resolvedPlanId becomes null, so both open methods return without navigating.
     */
    private fun resolvePlanId(item: HistoryAiHeartBean.Record): String? = item.resolvedPlanId.ifBlank { null }

    fun openPlanDetail(item: HistoryAiHeartBean.Record) {
        val planId = resolvePlanId(item) ?: return
        RouterConstant.RouterHeartPlanListActivity().go(requireContext(), bundleOf("PlanId" to planId))
    }

    fun openPlanReport(item: HistoryAiHeartBean.Record) {
        val planId = resolvePlanId(item) ?: return
        // The report page receives the plan id as trainId.
        RouterConstant.AWebViewActivity().go(requireContext(), WebBean(AppConstant.PLAN_REPORT, false).apply {
            trainId = planId
            isTransparent = true
        })
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

}
