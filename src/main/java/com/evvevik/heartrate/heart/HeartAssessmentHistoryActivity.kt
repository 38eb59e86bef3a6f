/*
 * Shows a two-tab history of heart assessment records: a fast tab and a professional tab. Each tab
 * is a ViewPager2 page holding a plain RecyclerView backed by one of two list adapters. The
 * "assessType" extra picks the starting tab. Selecting a page, by swipe or by tab click, restyles
 * the tab headers and asks the view model for that type's first page. The view model's two
 * LiveData lists fill the matching adapter, scrolling near a list's end asks for more, and tapping
 * a record opens its report through the registered host navigator.
 */
package com.evvevik.heartrate.heart

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evvevik.heartrate.R
import com.evvevik.heartrate.adapter.HeartAssessmentHistoryAdapter
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.bean.HeartAssessmentHistoryRecord
import com.evvevik.heartrate.databinding.HrActivityHeartAssessmentHistoryBinding
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.viewmodel.HeartAssessmentHistoryViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbDp2px2Int

class HeartAssessmentHistoryActivity : VBActivity<HrActivityHeartAssessmentHistoryBinding, HeartAssessmentHistoryViewModel>(), View.OnClickListener {

    companion object {
        private const val PAGE_FAST = 0
        private const val PAGE_PROFESSIONAL = 1
        private val COLOR_TEXT = Color.parseColor("#363A44")
        private val COLOR_META = Color.parseColor("#666666")
    }

    /**
     * Index 0 serves the fast page and index 1 the professional page. The pager uses these indices
     * as view types, so the order must match PAGE_FAST and PAGE_PROFESSIONAL.
     */
    private val adapters by lazy {
        listOf(
            HeartAssessmentHistoryAdapter(),
            HeartAssessmentHistoryAdapter()
        )
    }
    /**
     * Serves as both the pager's item count and its offscreen page limit, so both pages are
     * created and kept alive together.
     */
    private val pageCount = 2

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        return super.toolBarTitle(
            "历史测评报告",
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
    }

    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#FFFFFF", true, navigationBarColor)
    }

    override fun initData() {
        mDataBinding.setV(this)
        // Only the string "2" selects the professional page; null or any other value falls back to
        // the fast page.
        val initialPage = when (intent.getStringExtra("assessType")) {
            "2" -> PAGE_PROFESSIONAL
            else -> PAGE_FAST
        }
        configurePager()
        bindTabs()
        // Styles the headers directly because the jump below may not fire onPageSelected, for
        // example when the initial page is already the current item.
        renderSelectedTab(initialPage)
        mDataBinding.viewPager.setCurrentItem(initialPage, false)
        // Both adapters send record taps to openReport, so tap handling is the same on either
        // page.
        adapters.forEach { adapter ->
            adapter.onRecordClick = { record ->
                openReport(record)
            }
        }
        ensureTabLoaded(initialPage)
    }

    override fun createObserver() {
        // Each emission replaces the whole list of the adapter at the same index as its page
        // constant.
        mViewModel.fastRecords.observe(this) { list ->
            adapters[PAGE_FAST].setList(list)
        }
        mViewModel.professionalRecords.observe(this) { list ->
            adapters[PAGE_PROFESSIONAL].setList(list)
        }
    }

    override fun onDestroy() {
        // The callback is a single field instance, so the same object registered in configurePager
        // is the one removed here.
        mDataBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> AIHeartRouter.close(this)
            // Only moves the pager. The page-change callback then restyles the tabs and triggers
            // loading.
            R.id.tvFastTab -> mDataBinding.viewPager.setCurrentItem(PAGE_FAST, true)
            R.id.tvProfessionalTab -> mDataBinding.viewPager.setCurrentItem(PAGE_PROFESSIONAL, true)
        }
    }

    private fun configurePager() {
        mDataBinding.viewPager.adapter = HistoryPagerAdapter()
        mDataBinding.viewPager.offscreenPageLimit = pageCount
        mDataBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun bindTabs() {
        mDataBinding.tvFastTab.setOnClickListener(this)
        mDataBinding.tvProfessionalTab.setOnClickListener(this)
    }

    /**
     * Runs on every page selection: swipe, tab click, or the initial setCurrentItem. This keeps
     * styling and loading in one path.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            renderSelectedTab(position)
            ensureTabLoaded(position)
        }
    }

    /**
     * Maps position 0 to assess type 1 and position 1 to type 2; any other position does nothing.
     * It is called on every selection, so reselecting a tab requests its first page again.
     */
    private fun ensureTabLoaded(position: Int) {
        when (position) {
            PAGE_FAST -> mViewModel.loadFirstPage(1)
            PAGE_PROFESSIONAL -> mViewModel.loadFirstPage(2)
        }
    }

    /**
     * The selected tab gets the dark colour, 13 sp, a medium typeface and a visible indicator. The
     * other tab gets grey, 12 sp, the default typeface and an INVISIBLE indicator, which keeps its
     * layout space.
     */
    private fun renderSelectedTab(position: Int) {
        val isFast = position == PAGE_FAST
        mDataBinding.tvFastTab.setTextColor(if (isFast) COLOR_TEXT else COLOR_META)
        mDataBinding.tvProfessionalTab.setTextColor(if (isFast) COLOR_META else COLOR_TEXT)
        mDataBinding.tvFastTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isFast) 13f else 12f)
        mDataBinding.tvProfessionalTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isFast) 12f else 13f)
        val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        mDataBinding.tvFastTab.typeface = if (isFast) mediumTypeface else Typeface.DEFAULT
        mDataBinding.tvProfessionalTab.typeface = if (isFast) Typeface.DEFAULT else mediumTypeface
        mDataBinding.tvFastTab.isSelected = isFast
        mDataBinding.tvProfessionalTab.isSelected = !isFast
        mDataBinding.viewFastIndicator.visibility = if (isFast) View.VISIBLE else View.INVISIBLE
        mDataBinding.viewProfessionalIndicator.visibility = if (isFast) View.INVISIBLE else View.VISIBLE
    }

    fun openReport(record: HeartAssessmentHistoryRecord) {
        val navigator = HeartRateHostRegistry.current()?.navigator
            ?: error("HeartRateHostRegistry is not installed")
        navigator.openEvaluationReport(this, record.id)
    }

    private inner class HistoryPagerAdapter : RecyclerView.Adapter<HistoryPageHolder>() {

        override fun getItemCount(): Int = pageCount

        /**
         * Using the position as the view type gives each page its own holder type.
         * onCreateViewHolder can then pick the adapter by viewType, and holders are never shared
         * between pages.
         */
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryPageHolder {
            val recyclerView = RecyclerView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutManager = LinearLayoutManager(parent.context)
                overScrollMode = View.OVER_SCROLL_NEVER
                // With clipping off, list items stay drawn inside the 19 dp top padding as they
                // scroll up.
                clipToPadding = false
                setPadding(0, 19.vbDp2px2Int(), 0, 0)
                adapter = adapters[viewType]
                addOnScrollListener(createLoadMoreListener(viewType))
            }
            return HistoryPageHolder(recyclerView)
        }

        /**
         * Nothing to bind, because the adapter and scroll listener are attached once when the page
         * view is created.
         */
        override fun onBindViewHolder(holder: HistoryPageHolder, position: Int) = Unit
    }

    private inner class HistoryPageHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun createLoadMoreListener(pageIndex: Int): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Ignores upward scrolls and zero-distance calls, such as the one made after a
                // layout pass.
                if (dy <= 0) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                if (totalItemCount == 0) return
                // Fires once the last visible item is one of the final two. For example, with 20
                // items it fires when position 18 or 19 shows. It repeats on every downward scroll
                // event within that range.
                if (lastVisibleItem >= totalItemCount - 2) {
                    mViewModel.loadMoreIfNeeded(assessTypeForPage(pageIndex))
                }
            }
        }
    }

    /**
     * Same mapping as ensureTabLoaded, except that any index other than PAGE_PROFESSIONAL becomes
     * type 1.
     */
    private fun assessTypeForPage(pageIndex: Int): Int {
        return when (pageIndex) {
            PAGE_PROFESSIONAL -> 2
            else -> 1
        }
    }
}
