/*
 * Lists addable sports in a two-column grid with pull-to-refresh.
 * OtherSportsViewModel.getOtherSports is called on every onResume and on each refresh, and the
 * observer on mViewModel.bean hands each non-null list to the adapter. Tapping an item sends a
 * tracking event with the item's type and opens the hint screen with its type and name.
 */
package com.evvevik.other

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.other.adapter.OtherSportsAddAdapter
import com.evvevik.other.bean.OtherSportsBean
import com.evvevik.other.databinding.OActivityOtherSportsAddBinding
import com.evvevik.other.viewmodel.OtherSportsViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad

class OtherSportsAddActivity :
    VBActivity<OActivityOtherSportsAddBinding, OtherSportsViewModel>(), View.OnClickListener {

    /**
     * Lazy, so the grid, divider and refresh callbacks are set up only on first access, which in
     * this class happens when the first non-null list arrives.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider { setDivider(7) }.vbGrid(OtherSportsAddAdapter(), 2).apply {
            vbConfig(
                refreshLayout = mDataBinding.refreshLayout,
                onRefresh = { mViewModel.getOtherSports() },
                onItemClick = { _, _, it ->
                    val bean = data[it] as OtherSportsBean
                    tagClick(
                        "btn_page_add_ons",
                        "page_add_equipment",
                        hashMapOf("merit_device_id" to "${bean.type}")
                    )
                    RouterConstant.RouterOtherSportsHintActivity().go(mContext, "${bean.type}", bean.name)
                }
            )
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle(
            getString(R.string.o_string_othersportsadd_title),
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
        return true
    }

    override fun initData() {
        mDataBinding.setV(this)

    }

    override fun createObserver() {

        // Null results are skipped, leaving the current list in place.
        mViewModel.bean.observe(this) {
            if (it != null) {
                mAdapter.vbLoad(it, smartRefreshLayout = mDataBinding.refreshLayout)
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume reloads the list when the user returns from the hint screen.
        mViewModel.getOtherSports()
    }
}
