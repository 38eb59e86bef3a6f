/*
 * Shows a plan's weekly heart-rate reports in a list, or an empty-state layout when there are
 * none. initData reads the plan id and the from-H5 flag from the intent, attaches the adapter,
 * then asks the view model for reports. createObserver mirrors each emitted list into
 * weekReportItems and the adapter before toggling visibility. Tapping a report records an exposure
 * event and opens it through the host navigator, also closing this screen when it was launched
 * from H5.
 */
package com.evvevik.heartrate.heart

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.heartrate.adapter.HeartWeekReportAdapter
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateNavigator
import com.evvevik.heartrate.bean.HeartWeekReportItem
import com.evvevik.heartrate.databinding.HrActivityHeartWeekReportListBinding
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.utils.HeartRateTrack
import com.evvevik.heartrate.viewmodel.HeartWeekReportViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

class HeartWeekReportListActivity :
    VBActivity<HrActivityHeartWeekReportListBinding, HeartWeekReportViewModel>(),
    View.OnClickListener {

    /**
     * Created on first use, so initReportList is the point where it is built and attached.
     */
    private val weekReportAdapter by lazy { HeartWeekReportAdapter() }
    /**
     * Local copy of the last emitted list; renderContent decides empty state from it, not from the
     * adapter.
     */
    private val weekReportItems = mutableListOf<HeartWeekReportItem>()
    private var fromH5: Boolean = false

    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // Ignores the requested color and font flag and always uses a light grey bar with dark
        // icons, matching the toolbar set in initData.
        super.statusBarColor("#F4F4F4", true, navigationBarColor)
    }

    override fun initData() {
        mDataBinding.setV(this)
        mTitleBar.setToolbarColor(Color.parseColor("#F4F4F4"))
        // A missing extra becomes an empty id, which is still sent to getReportList.
        val planId = intent.getStringExtra("PlanId").orEmpty()
        fromH5 = intent.getBooleanExtra("extra_from_h5", false)
        initReportList()
        mViewModel.getReportList(planId)
    }

    override fun createObserver() {
        mViewModel.reportList.observe(this) { reports ->
            weekReportItems.apply {
                // Clearing first makes each emission replace the list rather than append, so a
                // repeated emission cannot duplicate rows.
                clear()
                addAll(reports)
            }
            weekReportAdapter.setList(reports.toList())
            renderContent()
        }
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.ivBack.id) {
            AIHeartRouter.close(this)
        }
    }

    private fun initReportList() {
        mDataBinding.rvWeekReport.layoutManager = LinearLayoutManager(this)
        // Prevents stacking a second spacing decoration, which would double the gaps, if this
        // setup runs again.
        if (mDataBinding.rvWeekReport.itemDecorationCount == 0) {
            mDataBinding.rvWeekReport.addItemDecoration(VerticalSpaceDecoration(16.vbDp2px2Int()))
        }
        mDataBinding.rvWeekReport.adapter = weekReportAdapter
        // Starts the adapter from the local list, which is empty until the first emission.
        weekReportAdapter.setList(weekReportItems.toList())
        weekReportAdapter.onViewClick = {
            HeartRateTrack.expose("HR_plan_weekreport", data = HeartRateTrack.weekAttrs(it.weekSeq))
            navigator().openWeekReport(mContext, it.reportId)
            if (fromH5) {
                // Runs after the report is opened, so the new screen is launched before this one
                // finishes.
                AIHeartRouter.close(this)
            }
        }
    }

    private fun renderContent() {
        if (weekReportItems.isEmpty()) {
            mDataBinding.rvWeekReport.vbGone()
            mDataBinding.layoutEmptyWeekReport.vbVisible()
        } else {
            mDataBinding.rvWeekReport.vbVisible()
            mDataBinding.layoutEmptyWeekReport.vbGone()
        }
    }

    private fun navigator(): HeartRateNavigator {
        // Throws when no host is registered, so a report tap crashes instead of silently doing
        // nothing.
        return HeartRateHostRegistry.current()?.navigator
            ?: throw IllegalStateException("HeartRateHostRegistry is not installed")
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    // Adds top spacing to every item except the first.
    private class VerticalSpaceDecoration(
        private val space: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Position 0 and detached views (position -1) get no offset; with 16 dp, items 1, 2,
            // ... each get a 16 dp top gap.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = space
            }
        }
    }
}
