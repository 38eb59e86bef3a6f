/*
 * Shows a scale report's health indicators as swipeable tabs, one page per indicator. On creation
 * the activity reads the launching extras. With the is_eight flag or a non-empty SCALE_ID it asks
 * FatScaleViewModel to load the report; otherwise it uses a ScaleUserInfoBean passed in the
 * extras. Each bean, whether from the extras or from the view model's LiveData, is stored in
 * scaleUserInfoBean, and initScaleData then builds the fragments, binds the tabs to the ViewPager2
 * and opens the requested tab. Child fragments read that stored bean back through
 * getScaleUserInfoBeanOrNull, so it is assigned before the pager is populated.
 */
package com.evvevik.device.healthviews

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.evvevik.device.R
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.databinding.DActivityHealthReportDetailBinding
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity

class HealthReportDetailActivity : VBActivity<DActivityHealthReportDetailBinding, FatScaleViewModel>(),
    View.OnClickListener {

    companion object {
        /**
         * Argument key under which each page fragment receives its own indicator entry; the figure
         * fragment reads it back with the same key.
         */
        const val STANDARD_INFO_LIST = "StandardInfoList"
    }

    /**
     * Index of the visible page, kept current by the page-change callback; eventMap reads it to
     * pick an indicator.
     */
    private var position = 0

    lateinit var scaleUserInfoBean: ScaleUserInfoBean

    private val bundle by lazy { intent.extras }

    /**
     * Indicator id to open first, from the select_Position extra; an empty or unmatched id leaves
     * the pager on the first tab.
     */
    private var selectPosition = ""

    private val isEightData by lazy { intent.extras?.getBoolean("is_eight") }

    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // Ignores the requested colours and always uses the dark bar with light icons, matching
        // the toolbar colour set in initData.
        super.statusBarColor("#4C5362", false, navigationBarColor)
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle(
            getString(R.string.d_string_health_report_detail_title),
            Color.WHITE,
            false, R.mipmap.icon_back_left_white
        ) {
            onBackPressed()
        }
        return true
    }

    /**
     * Built once on first access from the entry at the current page; if the bean is unset or
     * position is out of range, both values stay empty.
     */
    private val eventMap by lazy {
        var categoryId = ""
        var name = ""
        if (this::scaleUserInfoBean.isInitialized && scaleUserInfoBean.standardInfoList.size > position) {
            val info = scaleUserInfoBean.standardInfoList[position]
            categoryId = info.id
            name = info.name
        }
        hashMapOf("category_id" to categoryId, "category_name" to name)
    }

    override fun initData() {
        mTitleBar.setToolbarColor(Color.parseColor("#4C5362"))
    }

    override fun createObserver() {
        bundle?.let {
            // isEightData is a nullable Boolean, so only an explicit true takes this branch; a
            // missing key reads as false.
            if (isEightData == true) {
                selectPosition = it.getString("select_Position", "")
                val scaleId = it.getString("SCALE_ID", "")
                mViewModel.getDeviceHealthReport(scaleId)
            } else {
                selectPosition = it.getString("select_Position", "")
                val scaleId = it.getString("SCALE_ID", "")
                // A non-empty scale id means the report is fetched; otherwise the bean in the
                // extras is used directly, or an empty ScaleUserInfoBean when none is present.
                if (scaleId.isNotEmpty()) {
                    mViewModel.getDeviceHealReport(scaleId)
                } else {
                    scaleUserInfoBean = it.getParcelable("BEAN") ?: ScaleUserInfoBean()
                    initScaleData(selectPosition)
                }
            }
            // Fetched reports arrive here; each non-null bean replaces the stored one and rebuilds
            // the pages with the same starting id.
            mViewModel.scaleUserInfoBean.observe(this) { bean ->
                bean?.let {
                    scaleUserInfoBean = it
                    initScaleData(selectPosition)
                }
            }

        }
    }

    /**
     * Example: with electrodeType 2 and entries of types 1, 4 and 3 that all support skipping,
     * only the type 1 and type 3 entries become tabs, and an id matching the type 3 entry opens
     * tab index 1.
     */
    private fun initScaleData(selectPosition: String) {
        // For electrode type 2 only body composition types 1-3 that support skipping are shown
        val records = if (scaleUserInfoBean.electrodeType == 2) {
            scaleUserInfoBean.standardInfoList.filter { info ->
                (info.bodyCompositionType == 1
                        || info.bodyCompositionType == 2
                        || info.bodyCompositionType == 3
                        ) && info.isSupportSkip
            }
        } else {
            scaleUserInfoBean.standardInfoList
        }
        // Last entry whose id matches selectPosition, otherwise the first tab
        var defCheckIndex = 0
        records.forEachIndexed { index, info ->
            if (selectPosition == info.id) {
                defCheckIndex = index
            }
        }
        val title = ArrayList<String>()
        val fragment = ArrayList<Fragment>()
        // Hides the error layout once there are pages to show.
        mDataBinding.includeError.visibility = View.GONE
        records.forEach {
            title.add(it.name)
            fragment.add(getFragment(it))
        }
        // Records the visible page and logs a tap event with that indicator's id and name; the
        // size check skips positions outside the filtered list.
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@HealthReportDetailActivity.position = position
                if (records.size > position) {
                    val mInfo = records[position]
                    tagClick(
                        "btn_equipment_health_scale_data",
                        hashMapOf("category_id" to mInfo.id, "category_name" to mInfo.name)
                    )
                }
            }
        })
        // The adapter returns the fragments built above, so each page's arguments come from
        // getFragment.
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragment.size

            override fun createFragment(position: Int) = fragment[position]
        }
        // Tab labels are looked up by the same index as the fragments, so both lists follow the
        // order of records.
        TabLayoutMediator(
            mDataBinding.tabHealthDetail, mDataBinding.viewPager
        ) { tab, index ->
            tab.text = title[index]
        }.attach()
        // Switches without animation, so the pager opens directly on the chosen tab.
        mDataBinding.viewPager.setCurrentItem(defCheckIndex, false)
    }

    private fun getFragment(infoBean: ScaleUserInfoBean.StandardInfoList): Fragment {
        // Entries whose healthAttributesId is "5" get the body-type grid page; every other entry
        // gets the standard detail page.
        val fragment = if (infoBean.healthAttributesId == "5") {
            HealthReportDetailFigureFragment()
        } else {
            HealthReportDetailFragment()
        }
        fragment.arguments = bundleOf(STANDARD_INFO_LIST to infoBean)
        return fragment
    }

    /**
     * Lets child fragments read the bean without touching an uninitialised lateinit property,
     * which would throw.
     */
    fun getScaleUserInfoBeanOrNull(): ScaleUserInfoBean? {
        if (this::scaleUserInfoBean.isInitialized) {
            return scaleUserInfoBean
        }
        return null
    }

    override fun onClick(v: View) {

    }
}
