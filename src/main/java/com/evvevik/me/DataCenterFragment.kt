/*
 * Drives a data overview page with a sport section and a body section. Tab picks, the device
 * filter and the chart toggle go into two activity-scoped view models. Observers on those models
 * turn the emitted parameters into fetches on this page's own view model, whose results fill two
 * horizontal lists, the titles and an advert card. The body chart is a right-to-left ViewPager2
 * whose page count starts at 1 and grows in steps of 10 as the user reaches the last page, up to a
 * cap for the current time type, until the view model reports a final position. Page counts that
 * come from view-model updates are merged and applied in one posted runnable.
 */
package com.evvevik.me

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.dialog.ReportDataSelectDialog
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.evvevik.me.adapter.DataCenterBodyAdapter
import com.evvevik.me.adapter.DataCenterSportAdapter
import com.evvevik.me.bean.EquipmentBean
import com.evvevik.me.databinding.MFragmentDataCenterBinding
import com.evvevik.me.dialog.DataCenterDeviceSelectDialog
import com.evvevik.me.utils.BodyIndicatorType
import com.evvevik.me.utils.BodyTimeTypeEnum
import com.evvevik.me.utils.DataCenterChartUtils
import com.evvevik.me.utils.DataCenterScrollBuriedNewDispatcher
import com.evvevik.me.utils.SportTimeTypeEnum
import com.evvevik.me.utils.SportToolEnum
import com.evvevik.me.viewmodel.BodyEventViewModel
import com.evvevik.me.viewmodel.DataCenterViewModel
import com.evvevik.me.viewmodel.SportEventViewModel
import com.evvevik.track.tagClick
import com.v.base.VBFragment
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible
import kotlin.math.min

class DataCenterFragment :
    VBFragment<MFragmentDataCenterBinding, DataCenterViewModel>(),
    View.OnClickListener {

    /**
     * Read once, on first access, from the "IS_BODY" argument. A missing bundle or key counts as
     * false.
     */
    private val isBody by lazy { arguments?.getBoolean("IS_BODY", false) ?: false }
    /**
     * Tracks which chart icon is showing. It starts false, so the first toggle switches to the
     * line chart.
     */
    private var isLine = false

    /**
     * Running sum of the sport list's horizontal dx. The scroll listener divides it by the scroll
     * range to place the slider indicator.
     */
    var sportRvEndX = 0F

    /**
     * 是否不再加载数据
     */
    var notLoadDataAnymore = false
    /**
     * Holds the latest page count waiting for updateBodyPagerRunnable. Null means nothing is
     * pending.
     */
    private var pendingBodyPagerItemCount: Int? = null

    /**
     * Kept so that initBodyFragment can unregister the previous callback before it registers a new
     * one. Without it, each time-type change would stack another listener on the pager.
     */
    private var bodyPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the red dot reflects the current state each time the page comes
        // back.
        mViewModel.getDataCenterDot()
    }

    private val sportFragment by lazy { SportFragment() }

    /**
     * Built lazily the first time the record button is tapped while no advert card is visible.
     * Every selection the user makes in it is reported through tagClick.
     */
    private val mReportDataDialog: ReportDataSelectDialog by lazy { ReportDataSelectDialog(
        mContext) { tagClick("btn_reportselect", mapOf("control_result" to it)) } }

    /**
     * The factory builds the view model with no arguments; it is the activity's, shared with the
     * sport and body chart fragments this page adds to the activity.
     */
    val sportEventViewModel: SportEventViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SportEventViewModel() as T
        }
    }

    /**
     * Same pattern as the sport model, scoped to the activity with a no-argument factory.
     */
    val bodyEventViewModel: BodyEventViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BodyEventViewModel() as T
        }
    }

    private fun updateBodyPagerItemCount(itemCount: Int) {
        // Skips work only when the adapter already has this count and no other value is queued. If
        // a value is queued, the new one still replaces it.
        if (pagerAdapter.itemCount == itemCount && pendingBodyPagerItemCount == null) {
            return
        }
        // Last value wins. If 20 and then 25 arrive before the post runs, only 25 is applied,
        // because the earlier runnable is removed.
        pendingBodyPagerItemCount = itemCount
        mDataBinding.bodyViewPager.removeCallbacks(updateBodyPagerRunnable)
        mDataBinding.bodyViewPager.post(updateBodyPagerRunnable)
    }

    private val updateBodyPagerRunnable = Runnable {
        // The pending value is cleared before the isAdded check. A detached fragment therefore
        // drops the update instead of retrying it.
        val pendingItemCount = pendingBodyPagerItemCount ?: return@Runnable
        pendingBodyPagerItemCount = null
        if (!isAdded) {
            return@Runnable
        }
        pagerAdapter.setItemsCount(pendingItemCount)
    }

    /**
     * 懒加载的次数
     */
    var bodyChartLoadSize = 1

    /**
     * ViewPage 的总长度
     */
    var bodyViewPagerMaxNum = 1

    val list: MutableList<Int> = ArrayList()

    /**
     * Supplies one BodyFragment per pager position and tells each fragment its index through
     * "viewPageIndex". The count is set from outside instead of coming from a list.
     */
    class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        private var itemCount = 1

        fun setItemsCount(itemCount: Int){
            // A repeated count is a no-op, so growing to a count the pager already has does not
            // rebuild its pages.
            if (this.itemCount == itemCount) {
                return
            }
            this.itemCount = itemCount
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = itemCount

        override fun createFragment(position: Int): Fragment {
            val bodyFragment = BodyFragment()
            bodyFragment.arguments = bundleOf("viewPageIndex" to position)
            return bodyFragment
        }
    }

    /**
     * Created from mContext cast to FragmentActivity, so the fragments it creates belong to the
     * activity, not to this fragment.
     */
    val pagerAdapter by lazy { ScreenSlidePagerAdapter(mContext as FragmentActivity) }

    override fun initData() {
        // Exposes this fragment to the layout binding as v.
        mDataBinding.v = this
        val verName = Utils.getVerName(mContext)
        mViewModel.getHealthBean(verName)

        // Sets up the pager before the tab rows are added, so the body chart has an adapter before
        // any body tab change can call initBodyFragment again.
        initBodyFragment()

        dataCenterScrollBuriedDispatcher.create()
        initTabSports()
        initSportTools()
        initTabBody()

        if (isBody) {
            // Posted so the scroll waits until layout has given tabLayoutBody a real bottom. With
            // IS_BODY set, the page opens scrolled down to the body section.
            mDataBinding.tvBody.post {
                mDataBinding.scrollView.scrollTo(
                    0,
                    mDataBinding.tabLayoutBody.bottom
                )
            }
        }

        mDataBinding.recyclerViewSport.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The usable travel is the content width minus the screen width plus 25 dp,
                // converted to pixels. Example: a range of 3000, a screen 1080 wide and density 3
                // give 1995.
                val sportRvRangeLength =
                    mDataBinding.recyclerViewSport.computeHorizontalScrollRange() - ScreenUtils.getScreenWidth() + 25 * ScreenUtils.getScreenDensity()
                sportRvEndX += dx
                // Fraction of the travel scrolled so far. With the numbers above, sportRvEndX at
                // 997.5 gives 0.5.
                val offset = sportRvEndX / sportRvRangeLength
                val layoutWidth = (mDataBinding.viewSlipFront.parent as ViewGroup).width - mDataBinding.viewSlipFront.width
                // The indicator moves within its parent's free width. A parent 200 wide holding a
                // front view 50 wide gives a translation of 150 × 0.5 = 75.
                mDataBinding.viewSlipFront.translationX = layoutWidth * offset
            }

        })

    }

    // 初始化运动数据UI界面
    private fun initTabSports() {
        // Titles are day, week, month, year and total. tabTag holds the matching analytics keys by
        // index, so both lists must keep the same order.
        val tabTitles = listOf("日", "周", "月", "年", "总")
        val tabTag = listOf(
            "day",
            "week",
            "month",
            "year",
            "total",
        )

        // 初始化TabLayout
        for (i in tabTitles.indices) {
            // Index 1 (week) is added as selected. The listener is attached afterwards, so this
            // first selection sends nothing to the view model and logs no click.
            mDataBinding.tabLayoutSports.addTab(mDataBinding.tabLayoutSports.newTab().setText(tabTitles[i]), i == 1)
        }

        // 设置tab点击事件
        mDataBinding.tabLayoutSports.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The total tab, index 4, hides the bar/line toggle. Every other tab shows it
                // again.
                if(tab.position == 4){
                    mDataBinding.ivChangeChart.gone()
                }else{
                    mDataBinding.ivChangeChart.visible()
                }

                tagClick("btn_dataoverview_sport_time_type_choose", hashMapOf("control_result" to tabTag[tab.position]))
                when (tab.position) {
                    0 -> sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.DAY)
                    1 -> sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.WEEK)
                    2 -> sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.MONTH)
                    3 -> sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.YEAR)
                    4 -> sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.TOTAL)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    // 初始化体重UI界面
    private fun initTabBody() {
        // The body section has no total tab. Its four positions map to BodyTimeTypeEnum in the
        // same order as tabTag.
        val tabTitles = listOf("日", "周", "月", "年")
        val tabTag = listOf(
            "day",
            "week",
            "month",
            "year"
        )

        // 初始化TabLayout
        for (i in tabTitles.indices) {
            // Week starts selected here as well, and for the same reason no listener call happens
            // for it.
            mDataBinding.tabLayoutBody.addTab(
                mDataBinding.tabLayoutBody.newTab().setText(tabTitles[i]),
                i == 1
            )
        }

        mDataBinding.tabLayoutBody.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Changing the time type also makes bodyTimeItem emit. The observer on it rebuilds
                // the pager through initBodyFragment.
                tagClick("btn_dataoverview_body_time_type_choose", hashMapOf("control_result" to tabTag[tab.position]))
                when (tab.position) {
                    0 -> bodyEventViewModel.setBodyTimeItem(BodyTimeTypeEnum.DAY)
                    1 -> bodyEventViewModel.setBodyTimeItem(BodyTimeTypeEnum.WEEK)
                    2 -> bodyEventViewModel.setBodyTimeItem(BodyTimeTypeEnum.MONTH)
                    3 -> bodyEventViewModel.setBodyTimeItem(BodyTimeTypeEnum.YEAR)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    // 初始化运动工具UI界面
    private fun initSportTools() {
        val tabTitles = listOf("运动消耗", "运动时长", "运动距离")
        val tabTag = listOf(
            "consume",
            "duration",
            "distance",
        )
        // Places the sport chart fragment into sportFragmentLayout. It shares sportEventViewModel
        // with this page through the activity.
        mContext.vbAddFragment(sportFragment, R.id.sportFragmentLayout)

        for (i in tabTitles.indices) {
            // No selected flag is passed, so TabLayout selects the first tab added (consume). That
            // happens before the listener exists.
            mDataBinding.tabLayoutTools.addTab(mDataBinding.tabLayoutTools.newTab().setText(tabTitles[i]))
        }

        // 设置tab点击事件
        mDataBinding.tabLayoutTools.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tagClick("btn_dataoverview_sport_data_type_choose", hashMapOf("control_result" to tabTag[tab.position]))
                when (tab.position) {
                    0 -> sportEventViewModel.setSportToolItem(SportToolEnum.CONSUME)
                    1 -> sportEventViewModel.setSportToolItem(SportToolEnum.DURATION)
                    2 -> sportEventViewModel.setSportToolItem(SportToolEnum.DISTANCE)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun createObserver() {
        // The sport view model produces query parameters, and this page's view model fetches with
        // them. The same pattern is used for body data below.
        sportEventViewModel.sportTitleDateItem.observe(this) {
            mDataBinding.tvData.text = it
        }
        sportEventViewModel.trainParamsData.observe(this) {
            mViewModel.getTrainData(it.timeCycle, it.beginDate, it.endDate, it.equipmentId)
        }
        // Prepends an "all sports" entry with an empty value. It then marks whichever entry's name
        // matches the device text now shown, so the dropdown highlights the current choice.
        mViewModel.equipmentBean.observe(this) { tagListBean ->
            tagListBean.add(0, EquipmentBean("全部运动", ""))
            val type = mDataBinding.tvDevice.text.toString()
            tagListBean.forEach {
                it.select = it.name == type
            }
            deviceSelectDialog.setData(tagListBean)
        }
        mViewModel.dataCenterSportBean.observe(this) {
            dataCenterSportAdapter.vbLoad(it)
        }
        mViewModel.dataCenterBodyBean.observe(this) {
            // After new data loads, the highlight is restored to the current indicator type's
            // ordinal, or to 0 when no type is set.
            dataCenterBodyAdapter.vbLoad(it)
            dataCenterBodyAdapter.select(bodyEventViewModel.indicatorType.value?.ordinal ?: 0)
        }
        mViewModel.healthBean.observe(this) {
            // The advert is requested only when isBindScale is not 1. The card's visibility later
            // decides what the record button opens.
            if (it.isBindScale != 1) {
                mViewModel.getAdvert()
            }
        }
        mViewModel.advertBean.observe(this) {
            // The card is only ever made visible here. An empty advert list leaves it as the
            // layout defines it, and only the first advert is shown.
            if (it.adverts.isNotEmpty()) {
                mDataBinding.layoutAdvert.vbVisible()
                val bannerBean = it.adverts[0] as BannerBean
                mDataBinding.ivCover.vbLoad(bannerBean.image)
                mDataBinding.tvTitle.text = bannerBean.title
                mDataBinding.tvInfo.text = bannerBean.remark
                mDataBinding.tvAdvertClick.setOnClickListener {
                    tagClick("btn_dataoverview_fat_scale_banner")
                    IntentApp.bannerIntent(mContext, bannerBean)
                }
            }
        }
        bodyEventViewModel.bodyParamsData.observe(this) {
            mViewModel.getBodyData(it.timeCycle, it.beginDate, it.endDate)
        }
        bodyEventViewModel.maxMinTitle.observe(this) {
            mDataBinding.tvHigh.text = it.first
            mDataBinding.tvLower.text = it.second
        }
        // A new body time type resets the pager to one page and a new cap.
        bodyEventViewModel.bodyTimeItem.observe(this) { initBodyFragment() }
        bodyEventViewModel.timeTitle.observe(this) {
            mDataBinding.tvDataChoose.text = it
        }
        // Once the view model reports the final position, paging stops growing, and the count is
        // set to that value through the merged, posted update.
        bodyEventViewModel.lastPosition.observe(this) {
            notLoadDataAnymore = true
            updateBodyPagerItemCount(it)
        }
        mViewModel.dataCenterDot.observe(this) {
            // Recomputed on every resume by getDataCenterDot, and cleared when the sport record is
            // opened.
            if (it) mDataBinding.ivDataCenterDot.vbVisible() else mDataBinding.ivDataCenterDot.vbGone()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvDevice.id -> {
                tagClick("btn_dataoverview_sport_type_filter")
                deviceSelectDialog.showAsDropDown(mDataBinding.tvDevice, Gravity.CENTER, 0, 0)
            }

            mDataBinding.ivChangeChart.id -> {
                // The flag and the icon flip together. Leaving line mode asks the view model for
                // bar charts; entering it asks for line charts.
                if (isLine) {
                    isLine = false
                    mDataBinding.ivChangeChart.setImageResource(R.mipmap.m_icon_chart)
                    sportEventViewModel.setBarChartItem(true)
                } else {
                    isLine = true
                    mDataBinding.ivChangeChart.setImageResource(R.mipmap.m_icon_linechart)
                    sportEventViewModel.setBarChartItem(false)
                }
                tagClick("btn_dataoverview_sport_chart_type_switch")
            }
            mDataBinding.tvCheckRecord.id -> {
                mViewModel.clearCenterDot()
                RouterConstant.MySportDataActivity().go(mContext)
                tagClick("btn_dataoverview_sport_record")
            }
            mDataBinding.tvCheckHistory.id -> {
                RouterConstant.ScaleHistoryActivity().go(mContext, true)
                tagClick("btn_dataoverview_body_chart_history_record")
            }
            mDataBinding.tvRecord.id -> {
                tagClick("btn_dataoverview_record")
                // The advert card appears only for users for whom isBindScale is not 1 and an
                // advert exists. Those users go to the health data screen; everyone else gets the
                // report dialog.
                if (mDataBinding.layoutAdvert.visibility == View.VISIBLE) {
                    RouterConstant.RouterHealthDataActivity().go(mContext)
                } else {
                    mReportDataDialog.show()
                }
            }
        }
    }

    /**
     * Called at setup and on every body time-type change. It resets the lazy paging state before
     * attaching the adapter.
     */
    fun initBodyFragment() {
        // The cap depends on the current time type and limits how far pages can grow.
        bodyViewPagerMaxNum = bodyEventViewModel.currentBodyTimeTypeEnum.run {
            DataCenterChartUtils.getBodyViewPagerMaxNum(this)
        }
        notLoadDataAnymore = false
        bodyChartLoadSize = 1
        pagerAdapter.setItemsCount(1)
        // The pager is right-to-left, so position 0 is the rightmost page. Swiping toward the left
        // moves to higher positions.
        mDataBinding.bodyViewPager.layoutDirection = View.LAYOUT_DIRECTION_RTL
        mDataBinding.bodyViewPager.adapter = pagerAdapter
        bodyPageChangeCallback?.let { mDataBinding.bodyViewPager.unregisterOnPageChangeCallback(it) }
        mDataBinding.bodyViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tagClick("slide_dataoverview_body_chart")
                bodyEventViewModel.currentViewPagerPosition = position
                //如果是最后一个点
                if (position == pagerAdapter.itemCount - 1
                    //并且还没有停止加载数据
                    && !notLoadDataAnymore
                ) {
                    // Grows in steps of 10 up to the cap. With a cap of 25: reaching position 0 of
                    // 1 page gives 20 pages, reaching position 19 gives 25, and reaching position
                    // 24 gives min(25, 40) = 25, which setItemsCount ignores.
                    bodyChartLoadSize++
                    pagerAdapter.setItemsCount(
                        min(
                            bodyViewPagerMaxNum,
                            bodyChartLoadSize * 10
                        )
                    )
                }
            }

        }.also { bodyPageChangeCallback = it }
        )
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The device list is requested on each resume, so the dropdown is refilled through the
        // equipmentBean observer.
        mViewModel.getEquipmentList()
    }

    private val dataCenterScrollBuriedDispatcher by lazy {
        // Needs the activity and the binding, so it must be created only after the view exists, as
        // initData does.
        DataCenterScrollBuriedNewDispatcher(requireActivity(), mDataBinding)
    }

    /**
     * 选择运动设备
     */
    private val deviceSelectDialog by lazy {
        // A pick updates the shown device name and the equipment id. It then re-sends the current
        // sport time item to the view model, using the id that was just set.
        DataCenterDeviceSelectDialog(mContext).apply {
            setClickListener { _, data ->
                mDataBinding.tvDevice.text = data.name
                sportEventViewModel.setEquipmentId(data.value)
                dismiss()
                sportEventViewModel.setSportTimeItem(sportEventViewModel.sportTimeItem.value!!)
                tagClick(
                    "btn_dataoverview_sport_sport_type_filter",
                    hashMapOf("control_result" to data.name.toString())
                )
            }
        }
    }

    // 条目间距(px)
    private val sportDividerConfig = 16
    /**
     * Spacing between items, in px, for the body indicator list.
     */
    private val bodyDividerConfig = 16

    /**
     * Built on first access, when the sport data observer loads data into it. Items are laid out
     * horizontally with a 16 px gap.
     */
    private val dataCenterSportAdapter by lazy {
        mDataBinding.recyclerViewSport.vbDivider {
            divider = sportDividerConfig
        }.vbLinearHorizontal(DataCenterSportAdapter())
    }

    /**
     * On a tap, the item's position is used as an index into BodyIndicatorType.values(). The
     * adapter's item order must therefore match the enum's order, and a position past the last
     * constant would throw.
     */
    private val dataCenterBodyAdapter: DataCenterBodyAdapter by lazy {
        mDataBinding.recyclerViewBody.vbDivider {
            divider = bodyDividerConfig
        }.vbLinearHorizontal(DataCenterBodyAdapter()).apply {
            vbConfig(
                onItemClick = { _, _, position ->
                    bodyEventViewModel.setIndicatorType(BodyIndicatorType.values()[position])
                    dataCenterBodyAdapter.select(position)
                },
            )
        }
    }
}
