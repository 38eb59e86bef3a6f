/*
 * A screen where the user picks a strength mode and a duration before opening the rate screen.
 * initData reads playId from the intent extras and asks the view model for recommendations.
 * createObserver fills two two-column grids from the response and preselects items whose check
 * flag is set. Tapping a grid item makes it the only selected item in its list. A time picker can
 * add or update a "custom" duration at the top of the time list. The next button refuses to
 * continue while the time adapter's key is 0, and otherwise routes onward and closes this screen.
 */
package com.evvevik.course

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.toast
import com.evvevik.course.adapter.RateChooseModeAdapter
import com.evvevik.course.bean.RateRecommendStrengthBean
import com.evvevik.course.databinding.CActivityRateChooseModeBinding
import com.evvevik.course.viewmodel.RateQuestionnaireViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad
import java.util.Date

class RateChooseModeActivity : VBActivity<CActivityRateChooseModeBinding, RateQuestionnaireViewModel>(),
    View.OnClickListener {

    /**
     * Holds the latest response. Until the first response arrives it is null, and mode taps do
     * nothing.
     */
    private var bean: RateRecommendStrengthBean? = null
    /**
     * Built lazily, so the picker is created on the first tap of the user-set button.
     * pickerListener is its callback.
     */
    private val picker by lazy {
        val selectedDate = DateUtil.getCalendar("")
        pickerTimeHM(selectedDate, ::pickerListener)
    }

    private fun pickerListener(date: Date, v: View?) {
        // The stored key is seconds/60 using integer division. For example, 5400 seconds gives a
        // key of 90.
        val seconds = DateUtil.getSeconds(DateUtil.getTimeSeconds(date))

        mTimeAdapter.apply {
            // Every item is cleared first, so the custom entry ends up as the only selected one.
            data.forEach {
                it.select = false
            }
            //是否设置过时间
            if (data.firstOrNull()?.value != "custom") {
                data.add(0, RateRecommendStrengthBean.RateRecommendStrengthItemBean((seconds / 60).toInt(), "custom", false, true))
            } else {
                data[0].key = (seconds / 60).toInt()
                data[0].select = true
            }
        }.notifyDataSetChanged()
    }

    private val mModeAdapter by lazy {
        mDataBinding.rvMode.vbGrid(RateChooseModeAdapter(), 2).apply {
            // The tapped position is used as an index into bean.strengths. It only matches the
            // grid because that same list was loaded into this adapter.
            vbConfig(onItemClick = { _, _, position ->
                bean?.let {
                    it.strengths.forEach { bean ->
                        bean.select = false
                    }
                    it.strengths[position].select = true
                    notifyDataSetChanged()
                }
            })
        }
    }
    private val mTimeAdapter by lazy {
        mDataBinding.rvTime.vbGrid(RateChooseModeAdapter(), 2).apply {
            // Selection works on the adapter's own data, so a custom item inserted by
            // pickerListener is covered too.
            vbConfig(onItemClick = { adapter, _, position ->
                val data = adapter.data
                data.forEach {
                    (it as RateRecommendStrengthBean.RateRecommendStrengthItemBean).select = false
                }
                (data[position] as RateRecommendStrengthBean.RateRecommendStrengthItemBean).select = true
                notifyDataSetChanged()
            })
        }
    }

    var playId = ""
    override fun createObserver() {
        // For each response, the select flag is copied from the check flag in both lists before
        // loading. showEmpty=false suppresses the empty view.
        mViewModel.rateRecommendStrengthBean.observe(this) {
            bean = it
            mDataBinding.tvMode1.text = it.strengthTitle
            it.strengths.forEach { bean ->
                bean.select = bean.check
            }
            it.minutes.forEach { bean ->
                bean.select = bean.check
            }
            mModeAdapter.vbLoad(it.strengths, showEmpty = false)
            mTimeAdapter.vbLoad(it.minutes, showEmpty = false)
        }
    }

    override fun initData() {
        mDataBinding.v = this
        // Without a playId extra, no request is made and both grids stay empty.
        intent.extras?.getString("playId")?.let {
            playId = it
            mViewModel.getRecommendStrength(it)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivFinish.id -> {
                finish()
            }
            mDataBinding.tvNext.id -> {
                mModeAdapter.key
                // Navigation is stopped while mTimeAdapter.key is 0.
                if (mTimeAdapter.key == 0) {
                    toast("请选择运动时长")
                    return
                }

                // The device value comes from preferences under "sp_rate_device" and falls back to
                // the given default when the key is absent.
                RouterConstant.RouterRateActivity().go(
                    this,
                    SPUtils.getValue("sp_rate_device", "2"),
                    mTimeAdapter.key,
                    mModeAdapter.key,
                    playId
                )
                // The screen is finished after routing, so pressing back does not return here.
                finish()
            }

            mDataBinding.tvUserSet.id -> {
                picker.show()
            }
            else -> {}
        }
    }

    override fun useTranslucent() = true
}
