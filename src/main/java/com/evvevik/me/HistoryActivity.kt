/*
 * Shows the training-record screen as a pager of history tabs with an indicator. initData checks
 * whether the new heart-rate protection mode is active and whether the launching intent asked for
 * the heart tab. It then passes a flag from the view model's callback to bindTabs. bindTabs builds
 * parallel title and fragment lists, may prepend the heart tab, hands both lists to IndicatorLine,
 * and may jump the pager to that tab.
 */
package com.evvevik.me

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver
import com.evvevik.common.utils.IndicatorLine
import com.evvevik.me.databinding.MActivityHistoryBinding
import com.evvevik.me.viewmodel.CollectViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbGetFragment

/**
 * desc   : 训练记录
 */
class HistoryActivity : VBActivity<MActivityHistoryBinding, CollectViewModel>() {

    override fun createObserver() {}

    override fun  initData() {
        val isNewHeartRateUi = HeartRateSafetyModeResolver.resolve() == HeartRateSafetyMode.NEW_PROTECTION
        // The "tab" extra is honoured only in the new mode, so otherwise the heart tab is neither
        // forced to show nor preselected.
        val isAiHeartTab = isNewHeartRateUi && intent.getStringExtra("tab") == "ai_heart"

        mViewModel.heartTabShow {
            bindTabs(show = it || isAiHeartTab, selectAiHeart = isAiHeartTab, isNewHeartRateUi = isNewHeartRateUi)
        }
    }

    private fun bindTabs(show: Boolean, selectAiHeart: Boolean, isNewHeartRateUi: Boolean) {
        val title = arrayListOf("课程", "动作", if (isNewHeartRateUi) "Mia计划" else "AI计划", "常规计划")
        val fragments = arrayListOf<Fragment>(
            vbGetFragment("HistoryCourseFragment", HistoryCourseFragment::class.java),
            vbGetFragment("HistoryMotionFragment", HistoryMotionFragment::class.java),
            vbGetFragment("HistoryAiPlanFragment", HistoryAiPlanFragment::class.java),
            vbGetFragment("HistoryPlanFragment", HistoryPlanFragment::class.java)
        )
        // The title and its fragment are both inserted at index 0, which keeps each title aligned
        // with its fragment.
        if (show) {
            title.add(0, if (isNewHeartRateUi) "Mia心率私教" else "AI心率私教")
            fragments.add(0, vbGetFragment("HistoryAiHeartFragment", HistoryAiHeartFragment::class.java))
        }
        val indicatorLine = IndicatorLine(
                    mContext, supportFragmentManager, mDataBinding.viewPager, title, fragments,
                    Color.parseColor("#848A9B"), Color.parseColor("#363A44"), Color.parseColor("#16D2E3"),
                    isAdjust = title.size == 4
                )
            indicatorLine.create(mDataBinding.magicIndicator)
        // selectAiHeart being true forces show to be true, so the title was prepended and index is
        // normally 0.
        if (selectAiHeart) {
            val index = title.indexOf(if (isNewHeartRateUi) "Mia心率私教" else "AI心率私教")
            if (index >= 0) {
                // Posting to the pager's message queue makes the page switch run after the
                // indicator and pager setup above.
                mDataBinding.viewPager.post {
                    mDataBinding.viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

    override fun toolBarTitle(title: String, titleColor: Int, isShowBottomLine: Boolean, resLeft: Int, listenerLeft: View.OnClickListener?): Boolean {
        // The passed title is ignored, so this screen always shows its fixed title.
        return super.toolBarTitle("训练记录", titleColor, isShowBottomLine, resLeft, listenerLeft)
    }
}
