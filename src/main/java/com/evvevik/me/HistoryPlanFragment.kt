/*
 * Shows a paged list of history plans. initData binds the view and requests page 1. Each result
 * from historyPlanBean goes to the adapter, and the page number it returns is kept for the next
 * request. Tapping a record opens its train record screen with the record's id and title.
 */
package com.evvevik.me

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.RouterConstant
import com.evvevik.me.adapter.HistoryPlanAdapter
import com.evvevik.me.bean.HistoryPlanBean
import com.evvevik.me.databinding.MFragmentHistoryPlanBinding
import com.evvevik.me.viewmodel.HistoryViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class HistoryPlanFragment : VBFragment<MFragmentHistoryPlanBinding, HistoryViewModel>(),
    View.OnClickListener {
    /**
     * Holds the next page to request. getData resets it to 1, and each result overwrites it with
     * the value vbLoad returns.
     */
    var page = 1

    /**
     * Built lazily, so the divider, the linear layout and the refresh, load and click callbacks
     * are set up only when the first result reaches the observer.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setCludeVisible(true)
            setDivider(16)
        }.vbLinear(HistoryPlanAdapter()).apply {
            vbConfig(mDataBinding.refreshLayout, {
                // A refresh starts over from page 1, while loading more requests the current value
                // of page.
                getData()
            }, { mViewModel.getHistoryPlanBean(page) }, { _, _, position ->
                (data[position] as HistoryPlanBean.Record).run {
                    RouterConstant.RouterPlanTrainRecordActivity().go(mContext, id, title)
                }
            })
        }
    }

    override fun initData() {
        mDataBinding.v = this
        getData()

    }

    override fun createObserver() {
        mViewModel.historyPlanBean.observe(this) {
            it?.let {
                // vbLoad takes the records and the current page and gives back the page to use for
                // the next request.
                page =
                    mAdapter.vbLoad(it.records, page, mDataBinding.refreshLayout)

            }
        }

    }

    fun getData() {
        page = 1
        mViewModel.getHistoryPlanBean(page)

    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }
}
