/*
 * Shows a goal card with calorie and time progress rings, a week/month tab pair and a horizontal
 * list of training data. initData binds the click handler, builds the tabs and loads the weekly
 * data; tab changes reload through the view model, whose trainBean observer feeds the adapter.
 * setData, called from outside, stores the target bean used by the help dialog and fills the
 * rings, while the isJyStatus observer switches the card between a warm palette and a white one.
 */
package com.evvevik.home

import android.graphics.Color
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.tabs.TabLayout
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.home.adapter.HomeTodayGoalAdapter
import com.evvevik.home.bean.HomeSportTargetBean
import com.evvevik.home.databinding.HFragmentTodayGoalBinding
import com.evvevik.home.dialog.HomeTargetDialog
import com.evvevik.home.viewmodel.HomeDeviceViewModel
import com.evvevik.track.tagClick
import com.v.base.VBFragment
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad

class HomeTodayGoalFragment : VBFragment<HFragmentTodayGoalBinding, HomeDeviceViewModel>(),
    View.OnClickListener {
    private var homeSportTargetBean: HomeSportTargetBean? = null
    /**
     * Created on first access, which is the first trainBean emission.
     */
    private val mAdapter by lazy { mDataBinding.recyclerView.vbLinearHorizontal(HomeTodayGoalAdapter()) }
    override fun initData() {
        mDataBinding.v = this
        initTabDate()
        // The tabs are added before any listener exists, so selecting the first tab triggers no
        // load; this explicit call covers the initial weekly fetch.
        getTrain()
    }


    override fun createObserver() {
        // Runs again on every isJyStatus change: true applies the #FCECE1/#F8D6B6 palette and
        // false the white/#848A9B one, while unselected tab text stays #ff848a9b in both cases.
        CommonApp.mCommonViewModel.isJyStatus.observe(this) {
            arrayListOf(mDataBinding.tvCalories, mDataBinding.tvTime).forEach { view ->
                view.setTextColor(Color.parseColor(if (it) "#FCECE1" else "#FFFFFF"))
            }
            mDataBinding.tabLayout.setTabTextColors(
                Color.parseColor(
                    "#ff848a9b"
                ), Color.parseColor(if (it) "#FCECE1" else "#FFFFFF")
            )
            if (it) {
//                运动日程
                val rightDrawable = AppCompatResources.getDrawable(mContext, R.drawable.h_icon_arrow_right)
                // setCompoundDrawables uses the drawable's existing bounds, so without setBounds
                // the arrow would not be drawn; 40x40 is in pixels.
                rightDrawable?.setBounds(0, 0, 40, 40);
                mDataBinding.tvData.setCompoundDrawables(
                    null, null, rightDrawable, null
                )
                mDataBinding.tvData.setTextColor(Color.parseColor("#FCECE1"))

                mDataBinding.progressCalories.setPainTextColor(
                    Color.parseColor("#FCECE1"),
                    Color.parseColor("#F8D6B6")
                )
                mDataBinding.progressTime.setPainTextColor(
                    Color.parseColor("#FCECE1"),
                    Color.parseColor("#F8D6B6")
                )
            } else {
                mDataBinding.progressCalories.setPainTextColor(
                    Color.WHITE,
                    Color.parseColor("#848A9B")
                )
                mDataBinding.progressTime.setPainTextColor(
                    Color.WHITE,
                    Color.parseColor("#848A9B")
                )
                //                运动日程
                mDataBinding.tvData.setTextColor(Color.parseColor("#b2ffffff"))
                val rightDrawable = AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.h_icon_gray_right_arrow_new
                )
                rightDrawable?.setBounds(0, 0, 40, 40);
                mDataBinding.tvData.setCompoundDrawables(
                    null, null, rightDrawable, null
                )
            }
        }
        //课程信息
        mViewModel.trainBean.observe(this) {
            mAdapter.vbLoad(it)
        }
    }


    //    timeCycle 2本周 3本月
    private fun getTrain(timeCycle: Int = 2) {
        mViewModel.getTrain(timeCycle)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivHelp.id -> {
                tagClick("btn_home_todaygoal_description")
                // Without a bean from setData, the help tap is still tracked but opens nothing.
                homeSportTargetBean?.also {
                    val dialog = HomeTargetDialog(requireContext())
                    // Only isChange == 1 leads to the health data screen; other values do nothing
                    // here.
                    dialog.setClickListener { _, isChange ->
                        if (isChange == 1) {
//                            跳转健康页面看能改目标
                            RouterConstant.RouterHealthDataActivity().go(mContext)
                        }
                    }
                    dialog.setDataSource(it).show()
                }
            }
            mDataBinding.tvData.id -> {
                tagClick("btn_home_dataoverview_center")
                RouterConstant.DataCenterActivity().go(mContext)
            }

        }
    }

    /**
     * A null input still clears the stored bean, so the help dialog stops opening, but the rings
     * keep showing their last values.
     */
    fun setData(bean: HomeSportTargetBean?) {
        this.homeSportTargetBean = bean
        bean?.also {
//            卡路里
            mDataBinding.progressCalories.setCalories()
            // A target of zero or less leaves the ring's previous maximum in place instead of
            // setting a zero maximum; the current value is applied either way.
            if (bean.targetCalorie > 0) {
                mDataBinding.progressCalories.setMaxProgress(bean.targetCalorie.toFloat())
            }
            mDataBinding.progressCalories.setProgress(it.calorie, 500)
//            时间
            mDataBinding.progressTime.setTime()
            if (bean.targetMinuteTime > 0) {
                mDataBinding.progressTime.setMaxProgress(bean.targetMinuteTime.toFloat())
            }
            mDataBinding.progressTime.setProgress(it.time, 500)

        }

    }

    private fun initTabDate() {
        val list = listOf("本周", "本月")
        // The second argument of addTab selects only the first tab, 本周.
        for (index in 0 until list.size) {
            mDataBinding.tabLayout.addTab(
                mDataBinding.tabLayout.newTab().setText(list[index]),
                index == 0
            )
        }
        mDataBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions follow the list order: 0 is the week tab (cycle 2) and 1 is the month
                // tab (cycle 3); any other position is ignored.
                when (tab.position) {
                    0 -> {
                        getTrain(2)
                        tagClick("btn_home_dataoverview_week")
                    }
                    1 -> {
                        getTrain(3)
                        tagClick("btn_home_dataoverview_month")
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting a tab does not reload data.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

    }
}
