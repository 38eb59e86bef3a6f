/*
 * Hosts two heart-rate home pages, ride and run, in a ViewPager2, with a two-tab switcher, a back
 * button, a calendar button and an optional first-run guide overlay. initData builds the pager and
 * picks the starting page from the intent. The page fragments call back in through
 * configureEquipmentTabs, onPagePlanChanged and onPageContentScrolled. Scroll positions from the
 * current page drive renderTabMotion, which shrinks the tabs and slides them into the title bar
 * while caching their expanded sizes on first use. The guide is requested through the view model,
 * inflated by the cards observer, and advanced or dismissed in onClick.
 */
package com.evvevik.heartrate.heart

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.TabPagerAdapter
import com.evvevik.heartrate.R
import com.evvevik.heartrate.databinding.HrActivityHeartHomeNewBinding
import com.evvevik.heartrate.databinding.HrViewHeartHomeGuideBinding
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.util.AIHeartAppHomePreferredEquipment
import com.evvevik.heartrate.utils.HeartRateTrack
import com.evvevik.heartrate.viewmodel.HeartGuideCard
import com.evvevik.heartrate.viewmodel.HeartHomeGuideViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbLoad
import kotlin.math.abs
import kotlin.math.roundToInt

class HeartHomeNewActivity : VBActivity<HrActivityHeartHomeNewBinding, HeartHomeGuideViewModel>(), View.OnClickListener {
    /**
     * Only "1" or "2" is kept from the intent extra; a missing or other value falls back to "1",
     * which maps to the ride page.
     */
    private val initialEquipmentId: String by lazy {
        intent.getStringExtra("equipmentId")?.takeIf(::isSupportedEquipment) ?: "1"
    }
    private val shouldFocusPlanCreate: Boolean by lazy {
        intent.getBooleanExtra("focusPlanCreate", false)
    }
    /**
     * A fragment's index in this list is its pager position, so PAGE_RIDE and PAGE_RUN index both
     * this list and the pager.
     */
    private val pages = listOf(HeartHomePageFragment.newInstance(PAGE_RIDE), HeartHomePageFragment.newInstance(PAGE_RUN))
    /**
     * Makes configureEquipmentTabs take effect once, even if several pages call it.
     */
    private var isEquipmentTabsConfigured = false
    private var guideBinding: HrViewHeartHomeGuideBinding? = null
    private var guideCards = emptyList<HeartGuideCard>()
    private var guidePage = 0
    /**
     * Last fractional pager position, kept so renderTabMotion can reposition the indicator after
     * it resizes the tabs.
     */
    private var tabIndicatorProgress = 0f
    /**
     * Expanded sizes are measured lazily; 0 means not yet known, and the guards in
     * ensureExpandedTabMetrics and restoreTabExpandedSize rely on that.
     */
    private var expandedTabWidth = 0
    private var expandedTabHorizontalMargin = 0
    private var expandedTabHeight = 0
    /**
     * INVALID_PROGRESS forces the next renderTabMotion pass to apply instead of being skipped as a
     * small change.
     */
    private var lastTabMotionProgress = INVALID_PROGRESS

    // Swallows back presses while the guide overlay is shown
    private val guideBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = Unit
    }
    /**
     * The position plus the offset gives a fractional tab position: halfway from ride to run is
     * 0.5, so the indicator sits half a segment across.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            updateTabIndicator(position + positionOffset)
        }

        // The newly selected page re-sends its scroll, because onPageContentScrolled ignores every
        // page but the current one.
        override fun onPageSelected(position: Int) {
            renderSelectedTab(position)
            renderCalendarVisibility(position)
            pages.getOrNull(position)?.revealContentIfLoaded()
            pages.getOrNull(position)?.trackHomeExposureIfLoaded()
            pages.getOrNull(position)?.dispatchCurrentScroll()
        }
    }

    /**
     * The explicit render calls after setCurrentItem set the tab and calendar state even if no
     * selection callback fires, as when the starting page is already current.
     */
    override fun initData() {
        onBackPressedDispatcher.addCallback(this, guideBackCallback)
        hidePageContentUntilLoaded()
        // The activity is translucent, so the back button is pushed below the status bar plus 8dp.
        mDataBinding.ivBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DisplayUtil.getStatusBarHeight(this@HeartHomeNewActivity) + DisplayUtil.dp2px(8f)
        }
        configureMotionLayerZOrder()
        mDataBinding.ivBack.setOnClickListener { AIHeartRouter.close(this) }
        mDataBinding.ivCalendar.setOnClickListener { pages.getOrNull(mDataBinding.viewPager.currentItem)?.openMyPlan(true) }
        // The switch event is tracked only when the tab actually changes, not when the selected
        // tab is tapped again.
        mDataBinding.tvHeartRide.setOnClickListener {
            if (mDataBinding.viewPager.currentItem != PAGE_RIDE) {
                HeartRateTrack.click("HR_index", "device_swtich", HeartRateTrack.deviceAttrs("1"))
            }
            mDataBinding.viewPager.setCurrentItem(PAGE_RIDE, true)
        }
        mDataBinding.tvHeartRun.setOnClickListener {
            if (mDataBinding.viewPager.currentItem != PAGE_RUN) {
                HeartRateTrack.click("HR_index", "device_swtich", HeartRateTrack.deviceAttrs("2"))
            }
            mDataBinding.viewPager.setCurrentItem(PAGE_RUN, true)
        }
        mDataBinding.viewPager.apply {
            adapter = TabPagerAdapter(supportFragmentManager, lifecycle, pages)
            // A limit equal to the page count keeps both fragments alive. Swiping is off here and
            // turned back on by showFixedEquipmentTabs later in this method.
            offscreenPageLimit = pages.size
            isUserInputEnabled = false
            registerOnPageChangeCallback(pageChangeCallback)
        }
        val initialPage = equipmentIdToPage(initialEquipmentId)
        mDataBinding.viewPager.setCurrentItem(initialPage, false)
        if (shouldFocusPlanCreate) pages[initialPage].requestPlanCreateFocus()
        renderSelectedTab(initialPage)
        renderCalendarVisibility(initialPage)
        showFixedEquipmentTabs()
        showFirstGuideIfNeeded()
    }

    /**
     * Shows the guide only when the intent asks for it and the storage still allows it; the cards
     * arrive through the observer in createObserver.
     */
    private fun showFirstGuideIfNeeded() {
        if (!intent.getBooleanExtra("showFirstGuide", false)) return
        if (!HeartHomeGuideStorage.shouldShow(true)) return
        mViewModel.load()
    }

    override fun createObserver() {
        // An empty list, an overlay already on screen, or storage that no longer allows the guide
        // leaves the screen unchanged. Otherwise one 4dp dot is added per card, with a 4dp gap
        // after every dot but the last, then the overlay is attached, back presses are swallowed
        // and the visit is recorded.
        mViewModel.cards.observe(this) { cards ->
            if (cards.isEmpty() || guideBinding != null || !HeartHomeGuideStorage.shouldShow(true)) return@observe
            guideCards = cards
            guidePage = 0
            val binding = HrViewHeartHomeGuideBinding.inflate(layoutInflater, mDataBinding.layoutRoot, false).also {
                it.v = this
                guideBinding = it
            }
            binding.layoutGuidePageIndicators.removeAllViews()
            cards.indices.forEach { index ->
                binding.layoutGuidePageIndicators.addView(View(this), LinearLayout.LayoutParams(
                    DisplayUtil.dp2px(4f), DisplayUtil.dp2px(4f),
                ).apply { if (index < cards.lastIndex) marginEnd = DisplayUtil.dp2px(4f) })
            }
            mDataBinding.layoutRoot.addView(binding.root)
            guideBackCallback.isEnabled = true
            renderGuidePage()
            HeartHomeGuideStorage.markEntered()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The action button moves through the cards. On the last card it dismisses the
            // overlay, restores back handling and clears guideBinding so a later card list can
            // show it again.
            R.id.tv_guide_action -> if (guidePage < guideCards.size - 1) changeGuidePage() else {
                guideBackCallback.isEnabled = false
                guideBinding?.unbind()
                guideBinding?.root?.let(mDataBinding.layoutRoot::removeView)
                guideBinding = null
            }
        }
    }
    private fun changeGuidePage() { if (guidePage < guideCards.size - 1) { guidePage += 1; renderGuidePage() } }
    /**
     * Returns early if the overlay is gone or guidePage is out of range. The selected dot is
     * widened to 8dp and filled white, the others stay 4dp, and the pane description uses the
     * 1-based page number and the card count.
     */
    private fun renderGuidePage() {
        val binding = guideBinding ?: return
        val card = guideCards.getOrNull(guidePage) ?: return
        binding.ivGuideImage.vbLoad(card.imageUrl)
        binding.tvGuideTitle.text = card.title
        binding.tvGuideDescription.text = card.desc
        binding.layoutHeartHomeGuide.accessibilityPaneTitle = card.title
        binding.tvGuideAction.text = card.buttonText
        binding.tvGuideAction.contentDescription = card.buttonText
        binding.layoutHeartHomeGuide.contentDescription = getString(R.string.hr_guide_page_label, guidePage + 1, guideCards.size)
        guideCards.indices.forEach { index ->
            val indicator = binding.layoutGuidePageIndicators.getChildAt(index)
            val selected = index == guidePage
            indicator.updateLayoutParams { width = DisplayUtil.dp2px(if (selected) 8f else 4f) }
            indicator.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(if (selected) Color.WHITE else INDICATOR_INACTIVE_COLOR)
                cornerRadius = DisplayUtil.dp2px(2f).toFloat()
            }
        }
    }
    /**
     * renderTabMotion and updateTabIndicator act only while layoutHeartTabs is visible, so this
     * also enables the scroll-driven motion.
     */
    private fun showFixedEquipmentTabs() {
        mDataBinding.layoutHeartTabs.visibility = View.VISIBLE
        mDataBinding.viewTabMotionBg.visibility = View.VISIBLE
        mDataBinding.viewPager.isUserInputEnabled = true
    }

    /**
     * Resolves the tab anchor from the intent's id, the enabled ids and the current id, jumps
     * there without animation, and refreshes the calendar and tab motion through
     * onPagePlanChanged.
     */
    fun configureEquipmentTabs(enableEquipmentIds: List<String>, currentEquipmentId: String) {
        if (isEquipmentTabsConfigured) return
        showFixedEquipmentTabs()
        val resolvedEquipmentId = AIHeartAppHomePreferredEquipment.tabAnchor(
            initialEquipmentId,
            enableEquipmentIds,
            currentEquipmentId,
        )
        val targetPage = equipmentIdToPage(resolvedEquipmentId)
        mDataBinding.viewPager.setCurrentItem(targetPage, false)
        renderSelectedTab(targetPage)
        pages.getOrNull(targetPage)?.revealContentIfLoaded()
        onPagePlanChanged(pages.getOrNull(targetPage))
        isEquipmentTabsConfigured = true
    }

    /**
     * Each bringToFront moves a view to the top, so the tabs end up above the title, the calendar
     * and back buttons, and the motion background lies under all of them.
     */
    private fun configureMotionLayerZOrder() {
        mDataBinding.viewTabMotionBg.bringToFront()
        mDataBinding.ivBack.bringToFront()
        mDataBinding.tvTitle.bringToFront()
        mDataBinding.ivCalendar.bringToFront()
        mDataBinding.layoutHeartTabs.bringToFront()
    }

    /**
     * Calls for a page that isn't current are ignored. Otherwise the calendar is re-evaluated and
     * the page re-sends its scroll so the tab motion matches its plan state.
     */
    fun onPagePlanChanged(page: HeartHomePageFragment?) {
        if (page == null) return
        val selectedPage = mDataBinding.viewPager.currentItem
        if (pages.getOrNull(selectedPage) != page) return
        renderCalendarVisibility(selectedPage)
        page.dispatchCurrentScroll()
    }

    /**
     * Only the current page's scroll moves the tabs, so scrolling an offscreen page has no effect.
     */
    fun onPageContentScrolled(page: HeartHomePageFragment, scrollY: Int) {
        if (pages.getOrNull(mDataBinding.viewPager.currentItem) != page) return
        renderTabMotion(scrollY)
    }

    fun isCurrentPage(page: HeartHomePageFragment): Boolean = pages.getOrNull(mDataBinding.viewPager.currentItem) == page

    // Shrinks the tabs towards the title bar as the current page scrolls
    private fun renderTabMotion(scrollY: Int) {
        // With the tabs hidden, everything is reset to the expanded look, and the cached progress
        // is cleared so the next visible pass applies in full.
        if (mDataBinding.layoutHeartTabs.visibility != View.VISIBLE) {
            renderTabMotionBackground(0f)
            mDataBinding.tvTitle.alpha = 1f
            restoreTabExpandedSize()
            lastTabMotionProgress = INVALID_PROGRESS
            releaseTabPlaceholder(1f)
            return
        }
        // progress is scrollY over 62dp in pixels. At a density of 3 that is 186px, so scrollY 93
        // gives 0.5 and scrollY 400 is clamped to 1. coerceAtLeast(1) avoids dividing by zero.
        val maxScroll = DisplayUtil.dp2px(TAB_MOTION_SCROLL_RANGE_DP).coerceAtLeast(1)
        val progress = (scrollY.toFloat() / maxScroll).coerceIn(0f, 1f)
        val rootWidth = mDataBinding.layoutRoot.width
        val titleOffset = calculateTabTitleOffset()
        // Before layout the width or view heights are 0, so the same scrollY is retried after the
        // next layout pass.
        if (rootWidth <= 0 || titleOffset == null) {
            mDataBinding.layoutRoot.post { renderTabMotion(scrollY) }
            return
        }
        // Changes under 0.01 are skipped, unless they reach 0 or 1, so small scroll steps don't
        // trigger a relayout. Because progress is clamped, repeated scrolls past either end are
        // also skipped once 0 or 1 has been applied.
        if (lastTabMotionProgress != INVALID_PROGRESS && abs(progress - lastTabMotionProgress) < TAB_MOTION_PROGRESS_THRESHOLD &&
            (progress == lastTabMotionProgress || (progress != 0f && progress != 1f))
        ) return
        lastTabMotionProgress = progress
        // The tab height is captured from the first measured layout, because releaseTabPlaceholder
        // needs the full height while shrinking the placeholder.
        if (expandedTabHeight <= 0) expandedTabHeight = mDataBinding.layoutHeartTabs.height
        ensureExpandedTabMetrics(rootWidth)
        updateTabMotionSize(rootWidth, progress)
        // The tab width changes here, so the indicator's segment width and offset are recomputed
        // from the stored pager position.
        updateTabIndicator(tabIndicatorProgress)
        // At progress 1 the tabs' vertical center sits on the title's center.
        mDataBinding.layoutHeartTabs.translationY = titleOffset * progress
        renderTabMotionBackground(progress)
        mDataBinding.tvTitle.alpha = 1f - progress
        releaseTabPlaceholder(progress)
    }

    /**
     * Opacity scales with progress: 0.5 gives an alpha of 128 over a fixed RGB color.
     */
    private fun renderTabMotionBackground(progress: Float) {
        val alpha = (progress.coerceIn(0f, 1f) * 255).roundToInt()
        mDataBinding.viewTabMotionBg.setBackgroundColor(Color.argb(alpha, 231, 241, 245))
    }

    /**
     * Returns the vertical distance from the tabs' center to the title's center, negative when the
     * title is above, or null until both views have been measured.
     */
    private fun calculateTabTitleOffset(): Float? {
        if (mDataBinding.tvTitle.height <= 0 || mDataBinding.layoutHeartTabs.height <= 0) return null
        val titleCenter = mDataBinding.tvTitle.top + mDataBinding.tvTitle.height / 2f
        val tabsCenter = mDataBinding.layoutHeartTabs.top + mDataBinding.layoutHeartTabs.height / 2f
        return titleCenter - tabsCenter
    }

    /**
     * The margin comes from the layout's marginStart, or 16dp if that is 0. For a 1080px parent
     * with a 48px margin the expanded width is 984.
     */
    private fun ensureExpandedTabMetrics(parentWidth: Int) {
        if (expandedTabWidth > 0 && expandedTabHorizontalMargin > 0) return
        val params = mDataBinding.layoutHeartTabs.layoutParams as ConstraintLayout.LayoutParams
        expandedTabHorizontalMargin = params.marginStart.takeIf { it > 0 } ?: DisplayUtil.dp2px(TAB_EXPANDED_HORIZONTAL_MARGIN_DP)
        expandedTabWidth = (parentWidth - expandedTabHorizontalMargin * 2).coerceAtLeast(0)
    }

    /**
     * The tabs shrink to 60% while staying centered. From 984, the end width is 590, and at 0.5
     * the width is 787, with margins of round(146.5), which is 147, in a 1080px parent.
     */
    private fun updateTabMotionSize(parentWidth: Int, progress: Float) {
        val endWidth = (expandedTabWidth * TAB_COLLAPSED_WIDTH_SCALE).roundToInt()
        val currentWidth = lerp(expandedTabWidth, endWidth, progress)
        val margin = ((parentWidth - currentWidth) / 2f).roundToInt()
        mDataBinding.layoutHeartTabs.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = currentWidth
            marginStart = margin
            marginEnd = margin
        }
    }

    /**
     * Does nothing until the expanded metrics have been measured; otherwise it restores the width,
     * the margins and the vertical offset.
     */
    private fun restoreTabExpandedSize() {
        if (expandedTabWidth <= 0 || expandedTabHorizontalMargin <= 0) return
        mDataBinding.layoutHeartTabs.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = expandedTabWidth
            marginStart = expandedTabHorizontalMargin
            marginEnd = expandedTabHorizontalMargin
        }
        mDataBinding.layoutHeartTabs.translationY = 0f
    }

    /**
     * Shrinks the placeholder's height and its 16dp top margin to 0 as the tabs leave their slot;
     * at progress 1 both are 0.
     */
    private fun releaseTabPlaceholder(progress: Float) {
        val startHeight = DisplayUtil.dp2px(TAB_EXPANDED_TOP_MARGIN_DP)
        val height = lerp(expandedTabHeight, 0, progress)
        val margin = lerp(startHeight, 0, progress)
        mDataBinding.viewTabPlaceholder.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.height = height
            topMargin = margin
        }
    }

    /**
     * The result is rounded, so lerp(984, 590, 0.5) returns 787.
     */
    private fun lerp(start: Int, end: Int, progress: Float): Int =
        (start + (end - start) * progress).roundToInt()

    private fun lerp(start: Float, end: Float, progress: Float): Float =
        start + (end - start) * progress

    private fun renderCalendarVisibility(position: Int) {
        // A missing page or one without a plan hides the calendar button.
        mDataBinding.ivCalendar.visibility = if (pages.getOrNull(position)?.hasMyPlan() == true) View.VISIBLE else View.GONE
    }
    private fun renderSelectedTab(position: Int) {
        // Any position other than PAGE_RIDE bolds the run tab.
        val rideSelected = position == PAGE_RIDE
        mDataBinding.tvHeartRide.typeface = interTypeface(rideSelected)
        mDataBinding.tvHeartRun.typeface = interTypeface(!rideSelected)
    }

    /**
     * Falls back to the default typeface when the font resource can't be loaded.
     */
    private fun interTypeface(bold: Boolean): Typeface = ResourcesCompat.getFont(this, if (bold) R.font.inter_bold else R.font.inter_medium) ?: Typeface.DEFAULT
    /**
     * The progress is stored before the visibility check so a retry uses the latest value. The
     * width set in layoutParams is read first because renderTabMotion may have just changed it
     * before a new measure. For an inner width of 900, each segment is 450px, and progress 0.5
     * moves the indicator 225px.
     */
    private fun updateTabIndicator(progress: Float) {
        tabIndicatorProgress = progress
        val tabsView = mDataBinding.layoutHeartTabs
        val indicator = mDataBinding.viewTabIndicator
        if (tabsView.visibility != View.VISIBLE) return
        val containerWidth = (tabsView.layoutParams.width.takeIf { width -> width > 0 } ?: tabsView.width) -
            tabsView.paddingStart - tabsView.paddingEnd
        if (containerWidth <= 0) {
            tabsView.post { updateTabIndicator(tabIndicatorProgress) }
            return
        }
        val segmentWidth = containerWidth / 2
        val params = indicator.layoutParams as ConstraintLayout.LayoutParams
        if (params.width != segmentWidth) {
            params.width = segmentWidth
            indicator.layoutParams = params
        }
        indicator.translationX = progress * segmentWidth
    }
    /**
     * Every id other than "2" maps to the ride page.
     */
    private fun equipmentIdToPage(equipmentId: String): Int = if (equipmentId == "2") PAGE_RUN else PAGE_RIDE
    private fun isSupportedEquipment(equipmentId: String): Boolean = equipmentId == "1" || equipmentId == "2"
    /**
     * Unbinds any open guide overlay and unregisters the page callback before the pager is torn
     * down.
     */
    override fun onDestroy() {
        guideBinding?.unbind()
        guideBinding = null
        mDataBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }
    private fun hidePageContentUntilLoaded() = Unit

    override fun useTranslucent(): Boolean = true

    private companion object {
        /**
         * The dp constants are converted to pixels through DisplayUtil.dp2px where they are used.
         */
        const val INDICATOR_INACTIVE_COLOR = 0x66FFFFFF
        private const val INVALID_PROGRESS = -1f
        const val PAGE_RIDE = 0
        const val PAGE_RUN = 1
        private const val TAB_COLLAPSED_WIDTH_SCALE = 0.6f
        private const val TAB_EXPANDED_HORIZONTAL_MARGIN_DP = 16f
        private const val TAB_EXPANDED_TOP_MARGIN_DP = 16f
        private const val TAB_MOTION_PROGRESS_THRESHOLD = 0.01f
        private const val TAB_MOTION_SCROLL_RANGE_DP = 62f
    }
}
