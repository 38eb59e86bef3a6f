/*
 * Shows a paged list of growth-detail records with pull-to-refresh and load-more. The lazily built
 * adapter ties the refresh layout to requests for page 1 on refresh and for the current page on
 * load-more. The observer passes each non-null result to vbLoad, whose return value becomes the
 * page for the next request.
 */
package com.evvevik.me

import android.view.View
import com.evvevik.me.adapter.MyGrowthDetailsAdapter
import com.evvevik.me.databinding.MActivityMyGrowthDetailsBinding
import com.evvevik.me.viewmodel.MyGrowthViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class MyGrowthDetailsActivity : VBActivity<MActivityMyGrowthDetailsBinding, MyGrowthViewModel>(),
    View.OnClickListener {
    /**
     * Page sent with the next request; reset to 1 on refresh and replaced by vbLoad's return value
     * after each result.
     */
    private var page = 1

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The incoming title is ignored and replaced with a string resource.
        super.toolBarTitle(
            getString(R.string.m_string_my_growth_details_title),
            titleColor,
            isShowBottomLine,
            resLeft
        ) {
            this.onBackPressed()
        }
        return true
    }

    private val mAdapter by lazy {
        mDataBinding.recyclerView.run {
            vbLinear(MyGrowthDetailsAdapter())
        }.apply {
            vbConfig(
                mDataBinding.refreshLayout,
                onRefresh = {
                    page = 1
                    mViewModel.getMyGrowthDetailsData(page)
                },
                onLoadMore = {
                    mViewModel.getMyGrowthDetailsData(page)
                })
        }
    }

    override fun initData() {
        mDataBinding.v = this
        // Reading the lazy adapter builds it and wires the refresh callbacks before the first
        // request is sent.
        mAdapter
        mViewModel.getMyGrowthDetailsData(page)
    }

    override fun createObserver() {
        mViewModel.myGrowthDetailsBean.observe(this) {
            // A null result is skipped, so page keeps its previous value.
            if (it != null) {
                page = mAdapter.vbLoad(it.records, page, mDataBinding.refreshLayout)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }


}
