/*
 * Sends home-page exposure tracking events: two fixed ones when create() runs, then one for each
 * fully visible section whenever scrolling settles. Each scroll change cancels the pending 300 ms
 * timer and starts a new one, so only the last change in a burst runs the visibility check.
 */
package com.evvevik.home

import android.os.CountDownTimer
import android.view.View
import com.evvevik.home.databinding.HFragmentHomenewBinding
import com.evvevik.track.tagClick

class HomeScrollBuriedDispatcher(private val mDataBinding: HFragmentHomenewBinding) {
    private val exposeViewList: ArrayList<View> by lazy {
        arrayListOf(
            mDataBinding.xBanner,//顶部广告栏曝光
            mDataBinding.includeRanking.layoutRoot,//热运排行榜曝光
            mDataBinding.includeTopic.layoutRoot//主题课程
        )
    }
    /**
     * Only indices 0 to 2 are read, paired by position with exposeViewList: the banner maps to
     * diamondregion, the ranking to popularity_leaderboard and the topic block to ThemeCourses.
     */
    private val exposeDataList: ArrayList<String> by lazy {
        arrayListOf(
            "diamondregion",
            "popularity_leaderboard",
            "ThemeCourses",
            "popularity_leaderboard",
            "popularity_leaderboard",
            "RecommendPlan",
            "LiveVideoCourses",
            "stretch_course",
            "ThemeCourses",
        )
    }
    private var countdowntimer: CountDownTimer? = null

    fun create() {
        //首先发出一个顶部广告栏和课程表曝光
        tagClick("page_home", hashMapOf("page_exposures_number" to "diamondregion"))
        tagClick("page_home", hashMapOf("page_exposures_number" to "schedule"))
        mDataBinding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            //            加一个延时，等滚动停下来再去判断View的曝光
            lastPosUpdate()
        }
    }

    private fun lastPosUpdate() {
        if (countdowntimer != null) {
            countdowntimer?.cancel()
        }
        countdowntimer = object : CountDownTimer(300, 300) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                exposeViewList.forEachIndexed { index, it ->
                    val itHeight = it.top
                    val itBottom = it.bottom

                    val scrollViewMeasuredHeight = mDataBinding.scrollView.height
                    val scrollY = mDataBinding.scrollView.scrollY

                    // The whole view must sit inside the visible window: scrollY 400 and height
                    // 1000 give 400 to 1400, so a view with top 500 and bottom 900 is tagged,
                    // while one with top 300 is not; nothing records past exposures, so every
                    // pause tags visible views again.
                    if (itHeight >= scrollY && itBottom <= scrollY + scrollViewMeasuredHeight) {
                        tagClick("page_home", hashMapOf("page_exposures_number" to exposeDataList[index]))
                    }
                }
            }
        }.start()
    }
}
