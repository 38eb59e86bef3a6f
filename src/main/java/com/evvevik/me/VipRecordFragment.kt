/*
 * Shows a pull-to-refresh, paged list of membership purchase records. initData asks the view model
 * for page 1, and the vipRecordBean observer passes each result to the adapter, whose refresh and
 * load-more callbacks request more pages through the same view model.
 */
package com.evvevik.me

import android.view.View

import com.evvevik.me.adapter.VipRecordAdapter
import com.evvevik.me.databinding.MFragmentVipRecordBinding
import com.evvevik.me.viewmodel.VipRecordViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbEmptyView
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class VipRecordFragment : VBFragment<MFragmentVipRecordBinding, VipRecordViewModel>(),
    View.OnClickListener {
    /**
     * Next page to request; refresh resets it to 1, and each result replaces it with vbLoad's
     * return value.
     */
    internal var page = 1

    /**
     * Built lazily on first access inside the observer, so the divider, layout, callbacks and
     * empty view are attached only once non-null data arrives.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider { setDivider(1) }
            .vbLinear(VipRecordAdapter())
            .vbConfig(
                refreshLayout = mDataBinding.refreshLayout,
                refresh = {
                    page = 1
                    mViewModel.getVipRecordBean(page)
                },
                loadMore = {
                    mViewModel.getVipRecordBean(page)
                },
                emptyView = vbEmptyView(
                    mContext,
                    com.evvevik.me.R.mipmap.base_icon_empty_list,
                    "暂无开通记录"
                )
            ) as VipRecordAdapter
    }

    override fun initData() {
        mDataBinding.v = this
        mViewModel.getVipRecordBean(page)
    }

    override fun createObserver() {
        mViewModel.vipRecordBean.observe(this) { bean ->
            run {
                bean?.let {
                    // Null emissions are skipped; loadMore then requests whatever page value
                    // vbLoad returned here.
                    page = mAdapter.vbLoad(it.records, page, mDataBinding.refreshLayout)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }
}
