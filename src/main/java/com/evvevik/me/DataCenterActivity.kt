/*
 * Shows a data center screen with a sport section and a body section. Each section has its own
 * activity-scoped event view model, which turns tab, device and chart choices into query
 * parameters. The activity observes those parameters and forwards them to DataCenterViewModel, and
 * its results fill two horizontal adapters and several labels. Sport charts live in one
 * SportFragment, with a slider bar that follows the horizontal scroll of the sport list. Body
 * charts are pages of a right-to-left ViewPager2 whose page count grows in batches as the last
 * page is reached, until a cap set by the time type or a lastPosition signal stops it.
 */
package com.evvevik.me

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.ReportDataSelectDialog
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.visible
import com.evvevik.me.adapter.DataCenterBodyAdapter
import com.evvevik.me.adapter.DataCenterSportAdapter
import com.evvevik.me.bean.EquipmentBean
import com.evvevik.me.databinding.MActivityDataCenterBinding
import com.evvevik.me.dialog.DataCenterDeviceSelectDialog
import com.evvevik.me.utils.BodyIndicatorType
import com.evvevik.me.utils.DataCenterChartUtils
import com.evvevik.me.utils.DataCenterScrollBuriedDispatcher
import com.evvevik.me.utils.SportTimeTypeEnum
import com.evvevik.me.viewmodel.BodyEventViewModel
import com.evvevik.me.viewmodel.DataCenterViewModel
import com.evvevik.me.viewmodel.SportEventViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible
import kotlin.math.min

class DataCenterActivity : VBActivity<MActivityDataCenterBinding, DataCenterViewModel>(),
    View.OnClickListener {


    /**
     * Read once from the intent extras; missing extras or a missing key give false. When true,
     * initData scrolls down to the body tabs.
     */
    private val isBody: Boolean by lazy {
        intent.extras?.getBoolean("IS_BODY", false) ?: false
    }

    private val sportFragment by lazy {
        SportFragment()
    }

    /**
     * Choice 0 opens a measurement flow picked by the stored device's electrodeType and does
     * nothing when no device is returned; any other choice opens the health data screen.
     */
    private val mReportDataDialog by lazy {
        ReportDataSelectDialog(this) {
            if (it == 0) {
                val device = CommonApp.mCommonViewModel.getDevice("41")
                device?.let { dev ->
                    if (dev.electrodeType == 2) {
                        FlutterUtils.startBodyFatScaleMeasure(this, mmkvGetScaleId() ?: "")
                    } else {
                        RouterConstant.RouterScaleUserDataActivity().go(mContext, dev.communicationProtocol)
                    }
                }
            } else {
                RouterConstant.RouterHealthDataActivity().go(mContext)
            }
        }
    }

    /**
     * Scoped to this activity through viewModels(), so every access in this class reaches the same
     * instance.
     */
    internal val sportEventViewModel: SportEventViewModel by viewModels()
    internal val bodyEventViewModel: BodyEventViewModel by viewModels()
    var bodyChartLoadSize = 1 // 每次加载下一批数据的倍数 如 2 -》 20条
    /**
     * Upper bound on pager pages, recomputed from the body time type on each initBodyFragment
     * call.
     */
    var bodyViewPagerMaxNum = 1 //最大图表长度
    /**
     * Once true, reaching the last page no longer adds pages; the lastPosition observer sets it
     * and initBodyFragment clears it.
     */
    var notLoadDataAnymore = false // 是否不再加载更多数据
    /**
     * Kept so that the next initBodyFragment call can unregister it; otherwise each tab change
     * would stack another callback, and every one would grow the page count on its own.
     */
    private var bodyPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * One adapter instance is reused across body tab changes; initBodyFragment resets its count
     * instead of replacing it.
     */
    val pagerAdapter: ScreenSlidePagerAdapter by lazy {
        ScreenSlidePagerAdapter(this)
    }

    val list: MutableList<Int> = arrayListOf()

    /**
     * Ignores the requested color and always uses the same tint that initData gives the toolbar.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#EBFFFF", isDarkFont, navigationBarColor)
    }

    /**
     * Always shows the fixed title, whatever title is passed in.
     */
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle("数据中心", titleColor, isShowBottomLine, resLeft, listenerLeft)
        return true
    }

    /**
     * Refetches the dot state on every resume, so it reflects changes made on screens opened from
     * here.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getDataCenterDot()
    }

    /**
     * The tab listeners are attached only after their tabs are added, so the preselected tabs do
     * not fire onTabSelected; this is why initBodyFragment is called directly here.
     */
    override fun initData() {
        mDataBinding.setV(this)
        mTitleBar.setToolbarColor(Color.parseColor("#EBFFFF"))
        mViewModel.getHealthBean(Utils.getVerName(mContext))
        mViewModel.getEquipmentList()
        initBodyFragment()
        dataCenterScrollBuriedDispatcher.create()
        initTabSports()
        initSportTools()
        initTabBody()
        if (isBody) {
            // Posting delays the scroll until layout has run; before that, tabLayoutBody.bottom is
            // not yet measured.
            mDataBinding.tvBody.post {
                mDataBinding.scrollView.scrollTo(0, mDataBinding.tabLayoutBody.bottom)
            }
        }

        // 运动数据，左右滑动时更新 滑块位置
        mDataBinding.recyclerViewSport.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The total dx is divided by the scrollable width (range minus screen width plus 25 dp
            // in pixels) to get a fraction, which moves the slider across its track. For example,
            // a range of 2000, screen 1080 and density 3 give a width of 995; a total dx of 497.5
            // gives 0.5, so a 200 px track with a 50 px slider moves it 75 px.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val width =
                    mDataBinding.recyclerViewSport.computeHorizontalScrollRange() - ScreenUtils.getScreenWidth() + 25 * ScreenUtils.getScreenDensity()
                sportRvEndX += dx
                val rate = sportRvEndX / width
                val width1 =
                    (mDataBinding.viewSlipFront.parent as ViewGroup).width - mDataBinding.viewSlipFront.width
                mDataBinding.viewSlipFront.translationX = width1 * rate

            }
        })
    }

    /**
     * Running sum of horizontal scroll deltas from the sport list, used as the slider's position
     * input.
     */
    var sportRvEndX = 0f

    /**
     * Five tabs map by position to SportTimeTypeEnum values, and tabTags shares those indexes for
     * tracking. The second tab (week) starts selected.
     */
    private fun initTabSports() {
        val tabTitles = listOf("日", "周", "月", "年", "总")
        val tabTags = listOf("day", "week", "month", "year", "total")
        tabTitles.forEachIndexed { index, s ->
            mDataBinding.tabLayoutSports.addTab(
                mDataBinding.tabLayoutSports.newTab().setText(s),
                index == 1
            )
        }
        mDataBinding.tabLayoutSports.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 4 is the total tab, which hides the chart type toggle.
                if (tab.position == 4) {
                    mDataBinding.ivChangeChart.gone()
                } else {
                    mDataBinding.ivChangeChart.visible()
                }
                tagClick(
                    "btn_dataoverview_sport_time_type_choose",
                    hashMapOf(Pair("control_result", tabTags[tab.position]))
                )
                when (tab.position) {
                    0 -> {
                        sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.DAY)
                    }
                    1 -> {
                        sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.WEEK)
                    }
                    2 -> {
                        sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.MONTH)
                    }
                    3 -> {
                        sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.YEAR)
                    }
                    4 -> {
                        sportEventViewModel.setSportTimeItem(SportTimeTypeEnum.TOTAL)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }


    /**
     * Four body tabs with no total option. Each selection stores the time type and then rebuilds
     * the pager.
     */
    private fun initTabBody() {
        val tabTitles = listOf("日", "周", "月", "年")
        val tabTags = listOf("day", "week", "month", "year")
        tabTitles.forEachIndexed { index, s ->
            mDataBinding.tabLayoutBody.addTab(
                mDataBinding.tabLayoutBody.newTab().setText(s),
                index == 1
            )
        }
        mDataBinding.tabLayoutBody.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tagClick(
                    "btn_dataoverview_body_time_type_choose",
                    hashMapOf(Pair("control_result", tabTags[tab.position]))
                )
                when (tab.position) {
                    0 -> {
                        bodyEventViewModel.currentBodyTimeTypeEnum = SportTimeTypeEnum.DAY
                    }
                    1 -> {
                        bodyEventViewModel.currentBodyTimeTypeEnum = SportTimeTypeEnum.WEEK
                    }
                    2 -> {
                        bodyEventViewModel.currentBodyTimeTypeEnum = SportTimeTypeEnum.MONTH
                    }
                    3 -> {
                        bodyEventViewModel.currentBodyTimeTypeEnum = SportTimeTypeEnum.YEAR
                    }
                }
                // Must run after the time type is set, because initBodyFragment reads it to
                // compute the page cap.
                initBodyFragment()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Adds sportFragment to its container, then adds three metric tabs whose positions 0 to 2 are
     * passed straight to setSportTypeItem.
     */
    private fun initSportTools() {
        val tabTitles = listOf("运动消耗", "运动时长", "运动距离")
        val tabTags = listOf("consume", "duration", "distance")
        mContext.vbAddFragment(sportFragment, R.id.sportFragmentLayout)
        tabTitles.forEachIndexed { _, s ->
            mDataBinding.tabLayoutTools.addTab(mDataBinding.tabLayoutTools.newTab().setText(s))
        }
        mDataBinding.tabLayoutTools.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tagClick(
                    "btn_dataoverview_sport_chart_filter",
                    hashMapOf(Pair("control_result", tabTags[tab.position]))
                )
                sportEventViewModel.setSportTypeItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }


    override fun createObserver() {
        sportEventViewModel.sportTitleDateItem.observe(this) {
            mDataBinding.tvData.text = it
        }
        // Each parameter set from the sport view model triggers a train data request; its result
        // comes back through dataCenterSportBean.
        sportEventViewModel.trainParamsData.observe(this) {
            mViewModel.getTrainData(
                it.timeCycle,
                it.beginDate,
                it.endDate,
                it.equipmentId
            )
        }
        mViewModel.equipmentBean.observe(this) {
            // Inserts an all-sports entry at index 0 of the emitted list itself before passing it
            // to the dialog.
            it.add(0, EquipmentBean("全部运动", "", true))
            deviceSelectDialog.setData(it)
        }
        mViewModel.dataCenterSportBean.observe(this) {
            dataCenterSportAdapter.vbLoad(it)
        }
        mViewModel.dataCenterBodyBean.observe(this) {
            dataCenterBodyAdapter.vbLoad(it)
            // Restores the highlighted indicator after a reload, using the first item when no
            // indicator type is set.
            dataCenterBodyAdapter.select(bodyEventViewModel.indicatorType.value?.ordinal ?: 0)
        }
        mViewModel.healthBean.observe(this) {
            // An advert is requested only when isBindScale is not 1.
            if (it.isBindScale != 1) {
                mViewModel.getAdvert()
            }
        }
        mViewModel.advertBean.observe(this) {
            // Only the first advert is shown. The layout stays hidden when the list is empty, and
            // that visibility later decides what tvRecord does.
            if (it.adverts.isNotEmpty()) {
                mDataBinding.layoutAdvert.vbVisible()
                val item = it.adverts[0]
                mDataBinding.ivCover.vbLoad(item.image)
                mDataBinding.tvTitle.text = item.title
                mDataBinding.tvInfo.text = item.remark
                mDataBinding.tvAdvertClick.setOnClickListener {
                    tagClick("btn_dataoverview_fat_scale_banner")
                    IntentApp.bannerIntent(mContext, item)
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
        bodyEventViewModel.timeTitle.observe(this) {
            mDataBinding.tvDataChoose.text = it
        }
        // Marks the final page count: it stops further growth and sets the adapter to exactly that
        // many pages.
        bodyEventViewModel.lastPosition.observe(this) {
            notLoadDataAnymore = true
            pagerAdapter.itemsCount = it
        }
        mViewModel.dataCenterDot.observe(this) {
            if (it){
                mDataBinding.ivDataCenterDot.vbVisible()
            }else{
                mDataBinding.ivDataCenterDot.vbGone()
            }
        }
    }

    /**
     * Built lazily and created in initData once the binding exists.
     */
    private val dataCenterScrollBuriedDispatcher by lazy {
        DataCenterScrollBuriedDispatcher(mContext, mDataBinding)
    }

    /**
     * A selection updates the device label, records tracking data and passes the item's value to
     * the sport view model as the equipment id.
     */
    private val deviceSelectDialog by lazy {
        DataCenterDeviceSelectDialog(mContext).apply {
            setClickListener { _, item ->
                tagClick(
                    "btn_dataoverview_sport_type_choose",
                    hashMapOf(
                        Pair("product_id", item.value),
                        Pair("product_name", item.name)
                    )
                )
                mDataBinding.tvDevice.text = item.name
                sportEventViewModel.setEquipmentId(item.value)
            }
        }
    }

    /**
     * Both adapters attach to their RecyclerViews the first time an observer uses them.
     */
    private val dataCenterSportAdapter by lazy {
        mDataBinding.recyclerViewSport.vbDivider {
            setMargin(16)
        }.vbLinearHorizontal(DataCenterSportAdapter())
    }

    private val dataCenterBodyAdapter by lazy {
        mDataBinding.recyclerViewBody.vbDivider {
            setMargin(16)
        }.vbLinearHorizontal(DataCenterBodyAdapter()).apply {
            // The click position is used as a BodyIndicatorType ordinal and as an index into the
            // four tracking names, so the adapter's order must match the enum order.
            vbConfig(onItemClick = { adapter, _, position ->
                (adapter as DataCenterBodyAdapter).select(position)
                tagClick(
                    "btn_dataoverview_body_type_choose",
                    hashMapOf(Pair("control_result", listOf("weight", "fat_percentage", "BMI", "height")[position]))
                )
                bodyEventViewModel.setIndicatorType(BodyIndicatorType.values().first { it.ordinal == position })
            })
        }
    }

    /**
     * Click target for the views the layout binds; dispatches by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvDevice.id -> {
                tagClick("btn_dataoverview_sport_type_filter")
                deviceSelectDialog.showAsDropDown(mDataBinding.tvDevice, 17, 0, 0)
            }
            mDataBinding.ivChangeChart.id -> {
                // isLine always ends up the opposite of the flag passed to setBarChartItem, and
                // the icon changes to match.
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
                // Clears the dot before leaving, so the onResume refetch on return reflects it.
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
                // With an advert showing, recording goes straight to the health data screen;
                // otherwise the dialog offers a choice.
                if (mDataBinding.layoutAdvert.visibility == View.VISIBLE){
                    RouterConstant.RouterHealthDataActivity().go(mContext)
                } else {
                    mReportDataDialog.show()
                }
            }
        }
    }


    /**
     * Each page is a new BodyFragment that receives its index under "viewPageIndex"; it has no
     * other data of its own.
     */
    class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /**
         * Every assignment refreshes the whole adapter, even when the value does not change.
         */
        var itemsCount = 1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int {
            return itemsCount
        }

        override fun createFragment(position: Int): Fragment {
            return BodyFragment().apply {
                arguments = bundleOf(Pair("viewPageIndex",position))
            }
        }
    }

    private var isLine = false //是否是线形图



    /**
     * Runs on start and again on every body tab change. It resets paging to one batch, with the
     * cap taken from the current body time type. Each call replaces the page callback the last
     * one registered.
     */
    internal fun initBodyFragment() {
        bodyViewPagerMaxNum = DataCenterChartUtils.getBodyViewPagerMaxNum(bodyEventViewModel.currentBodyTimeTypeEnum)
        notLoadDataAnymore = false
        bodyChartLoadSize = 1
        pagerAdapter.itemsCount = 1
        // Right-to-left, so page 0 sits at the right and higher indexes are reached by swiping
        // toward the left edge's content.
        mDataBinding.bodyViewPager.layoutDirection = View.LAYOUT_DIRECTION_RTL
        mDataBinding.bodyViewPager.adapter = pagerAdapter
        // Drops the callback from the previous call before adding the new one.
        bodyPageChangeCallback?.let { mDataBinding.bodyViewPager.unregisterOnPageChangeCallback(it) }
        mDataBinding.bodyViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // 监听 页面切换
            override fun onPageSelected(position: Int) {
                tagClick("slide_dataoverview_body_chart")
                bodyEventViewModel.currentViewPagerPosition = position
                // Growth happens only on the last page: from 1 page, reaching page 0 makes
                // bodyChartLoadSize 2 and the count min(cap, 20); reaching page 19 makes it 30.
                // With a cap of 25, the count then stays at 25.
                if (position == pagerAdapter.itemCount - 1 && !notLoadDataAnymore) {
                    bodyChartLoadSize++
                    pagerAdapter.itemsCount = min(bodyViewPagerMaxNum, bodyChartLoadSize * 10)
                }
            }
        }.also { bodyPageChangeCallback = it })
    }
}
