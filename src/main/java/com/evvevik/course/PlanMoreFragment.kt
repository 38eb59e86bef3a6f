/*
 * Shows a paged list of plans for one product, taking productId and is_vip from the fragment
 * arguments. initData requests the first page, and the view model's planListBean feeds each result
 * into the adapter. The page value that vbLoad returns is reused by the load-more callback.
 * Pull-to-refresh resets it to 1, and tapping an item records a tracking event and then opens the
 * plan screen.
 */
package com.evvevik.course

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.course.adapter.PlanMoreAdapter
import com.evvevik.course.bean.PlanMoreBean
import com.evvevik.course.databinding.CFragmentPlanMoreBinding
import com.evvevik.course.viewmodel.PlanMoreViewModel
import com.evvevik.track.tagClick
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class PlanMoreFragment : VBFragment<CFragmentPlanMoreBinding, PlanMoreViewModel>(),
    View.OnClickListener {

    /**
     * The !! throws on first access, here in initData, if the arguments or the "productId" key are
     * missing.
     */
    val productId by lazy { arguments?.getString("productId")!! }
    /**
     * A missing "is_vip" argument is sent as an empty string.
     */
    val mIsVip by lazy { arguments?.getString("is_vip") ?: "" }

    var page = 1

    /**
     * Built lazily on first use, inside the observer, which also wires the refresh, load-more and
     * item-click callbacks to the refresh layout.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(PlanMoreAdapter()).apply {
            vbConfig(
                mDataBinding.refreshLayout,
                {
                    // Resetting before the request makes a refresh reload from the first page.
                    page = 1
                    mViewModel.getPlanList(page, productId, mIsVip)
                },
                {
                    mViewModel.getPlanList(page, productId, mIsVip)
                },
                { _, _, p ->
                    val vItem = data[p]
                    tagClick(
                        "btn_RecommendPlan", hashMapOf(
                            "plan_id" to vItem.id,
                            "product_id" to productId
                        )
                    )
                    RouterConstant.RouterCoursePlanActivity().go(
                        context,
                        vItem.id,
                        0
                    )
                }
            )
        }
    }

    override fun initData() {
        mDataBinding.v = this
        mViewModel.getPlanList(page, productId, mIsVip)
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun createObserver() {
        mViewModel.planListBean.observe(this) {
            // The observer stores whatever page vbLoad returns, so the next load-more call uses
            // it.
            page = mAdapter.vbLoad(it.records, page, mDataBinding.refreshLayout)
        }
    }
}
