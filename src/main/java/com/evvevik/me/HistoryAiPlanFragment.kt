/*
 * Shows a paged history of AI plan records and, when one is tapped, opens either a training report
 * or a plan detail through AiManger. The historyAiPlanBean result is passed to vbLoad in
 * createObserver, and the page it returns is used by the next load-more request. getData restarts
 * from page 1 on refresh and on every resume.
 */
package com.evvevik.me

import android.view.View
import com.evvevik.common.utils.AiManger
import com.evvevik.me.adapter.HistoryAiPlanAdapter
import com.evvevik.me.bean.HistoryAiPlanBean
import com.evvevik.me.databinding.MFragmentHistoryAiPlanBinding
import com.evvevik.me.viewmodel.HistoryViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class HistoryAiPlanFragment : VBFragment<MFragmentHistoryAiPlanBinding, HistoryViewModel>(), View.OnClickListener {
    var page = 1

    private val mAdapter: HistoryAiPlanAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setCludeVisible(true)
            setDivider(16)
        }.vbLinear(
            HistoryAiPlanAdapter()
        ).apply {
            vbConfig(
                mDataBinding.refreshLayout,
                onRefresh = { getData() },
                onLoadMore = { mViewModel.getHistoryAiPlanBean(page) },
                onItemClick = { _, _, position ->
                    val item = data[position] as HistoryAiPlanBean.Record
                    // Statuses 4, 5 and 6 open the training report, all others the plan detail
                    when (item.status) {
                        4, 5, 6 -> {
                            // Version 2 marks the record as a new AI plan for either target, and
                            // any other version passes false.
                            AiManger.openAiTrainingReport(context, item.id, isNewAiPlan = item.version==2)
                        }
                        else-> {
                            AiManger.openAiPlanDetail(context, planId = item.id, isNewAiPlan = item.version==2)
                        }
                    }
                }
            )
        }
    }

    override fun initData() {
        mDataBinding.v=this
    }

    override fun createObserver() {
        mViewModel.historyAiPlanBean.observe(this) {
            // A null result is ignored, leaving both the list and page unchanged.
            if (it != null) {
                page = mAdapter.vbLoad(it.records, page,mDataBinding.refreshLayout)
            }
        }
    }

    fun getData() {
        page = 1
        mViewModel.getHistoryAiPlanBean(page)
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, including the first, the list always restarts at page
        // 1 when the fragment is shown again.
        getData()
    }

}
