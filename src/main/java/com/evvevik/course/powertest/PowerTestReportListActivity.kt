/*
 * Shows a paged, pull-to-refresh list of ability assessment reports. initData requests page
 * `current`, and the observer passes the returned records to vbLoad, whose return value becomes
 * the next `current`. Refresh resets `current` to 1 before requesting, while load-more requests
 * the stored page. Tapping a row opens the report screen with the row's productId and id.
 */
package com.evvevik.course.powertest

import android.view.View
import androidx.lifecycle.Observer
import com.evvevik.common.RouterConstant
import com.evvevik.course.R
import com.evvevik.course.adapter.PowerTestListAdapter
import com.evvevik.course.bean.AthleticAbilityAssessBean
import com.evvevik.course.databinding.CActivityPowerTestReportListBinding
import com.evvevik.course.viewmodel.PowerTestReportListModel
import com.v.base.VBActivity
import com.v.base.utils.vbGetLayoutView
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class PowerTestReportListActivity :
    VBActivity<CActivityPowerTestReportListBinding, PowerTestReportListModel>(), View.OnClickListener {
    /**
     * This page cursor starts at 1 and afterwards is set only from vbLoad's result or by refresh.
     */
    var current = 1
    /**
     * Ignores the colour and font flag passed in and always uses a fixed dark bar with isDarkFont
     * false, keeping only the caller's navigation bar colour.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#05182C", false, navigationBarColor)
    }

    /**
     * The adapter is built lazily; in this class its first use is in the observer, so the list is
     * set up when the first results arrive.
     */
    private val mAdapter: PowerTestListAdapter by lazy {

        val adapter = mDataBinding.rvView.vbLinear(
            PowerTestListAdapter()
        )
        adapter.vbConfig(mDataBinding.slRefresh,
            onItemClick = { itemAdapter, _, position ->
                val entity = (itemAdapter.data[position] as AthleticAbilityAssessBean)
                RouterConstant.PowerTestReportActivity().go(mContext, "", entity.productId, entity.id, 1)
            },
            onRefresh = {
                current = 1
                mViewModel.getReportResultList(current)
            },
            onLoadMore = {
                mViewModel.getReportResultList(current)
            },
            emptyView = adapter.context.vbGetLayoutView(R.layout.c_activity_power_record_empty)
        )
        adapter
    }

    override fun createObserver() {
        mViewModel.testBean.observe(this, Observer {
            // vbLoad takes the records and the current page and returns the page to request next.
            current = mAdapter.vbLoad(it.records, current, mDataBinding.slRefresh)
        })

    }

    override fun initData() {
        mDataBinding.v = this
        mViewModel.getReportResultList(current)
    }

    /**
     * Only the back icon is handled; it closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }
}
