/*
 * Sends exposure analytics for the sport and body areas of the data-center fragment after
 * scrolling stops. Vertical scrolling of scrollView keeps postponing a 300 ms check, which reports
 * each watched view fully inside the viewport through tagExposureData. Horizontal movement of
 * recyclerViewSport is only flagged while it happens. When the touch ends after such movement, a
 * separate 300 ms check reports each fully visible item of the list's first child through
 * tagClick. create() must run once to attach these listeners.
 */
package com.evvevik.me.utils

import android.content.Context
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.evvevik.me.databinding.MFragmentDataCenterBinding
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposureData

class DataCenterScrollBuriedNewDispatcher(
    private val mContext:Context,
    private val mDataBinding: MFragmentDataCenterBinding
){

    private var countdowntimer: CountDownTimer? = null
    private var countdownTimerForSport:CountDownTimer? = null

    private val exposeViewList:ArrayList<View> by lazy {
        arrayListOf(mDataBinding.sportFragmentLayout,mDataBinding.bodyViewPager)

    }

    /**
     * Index i labels the view at exposeViewList[i], so both lists must keep the same order and
     * length.
     */
    private val exposeDataList:ArrayList<String> by lazy {
        arrayListOf("data_sport_module","data_body_module")
    }

    private val exposeSportDataList:ArrayList<String> by lazy {
        arrayListOf("consume","duration","distance","days","times")
    }

    private fun lastPosUpdate() {
        countdowntimer?.cancel()
        // A new timer replaces the pending one on each scroll event, so rapid scrolling reports
        // once, 300 ms after the last event.
        countdowntimer = object : CountDownTimer(300, 300) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                exposeViewList.forEachIndexed { index, view ->
                    val top = view.top
                    val bottom = view.bottom
                    val fTop: Int = mDataBinding.scrollView.height
                    val scrollY: Int = mDataBinding.scrollView.scrollY
                    // Only views wholly inside the viewport count. A view whose top is above
                    // scrollY, or whose bottom passes scrollY plus the viewport height, is not
                    // reported.
                    if (top >= scrollY && bottom <= scrollY + fTop) {
                        tagExposureData(hashMapOf("review_result" to exposeDataList[index]))
                    }
                }
            }
        }
        countdowntimer?.start()
    }

    private fun sportLastPosUpdate() {
        countdownTimerForSport?.cancel()
        countdownTimerForSport = object : CountDownTimer(300, 300) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                val viewGroup = mDataBinding.recyclerViewSport.getChildAt(0) as ViewGroup
                val scrollX = mDataBinding.recyclerViewSport.scrollX
                val width = mDataBinding.recyclerViewSport.width
                val totalItems: Int = viewGroup.childCount
                for (i in 0 until totalItems) {
                    val itemView: View = viewGroup.getChildAt(i)
                    val left = itemView.left
                    val right = itemView.right
                    if (left >= scrollX && right <= scrollX + width) {
                        // Only the first five children have a label, so children at higher
                        // positions are ignored rather than indexing past the list.
                        if (i <= exposeSportDataList.size - 1) {
                            tagClick("exposure_dataoverview_sport_project", hashMapOf("control_result" to exposeSportDataList[i]))
                        }
                    }
                }
            }
        }
        countdownTimerForSport?.start()
    }



    fun create(){
        mDataBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            lastPosUpdate()
        })
        //滑动曝光埋点逻辑
        mDataBinding.recyclerViewSport.viewTreeObserver.addOnScrollChangedListener {
            // The offset comparison filters the shared tree callback down to real movement of this
            // list.
            val sportScrollX = mDataBinding.recyclerViewSport.computeHorizontalScrollOffset()
            if (sportScrollX != lastSportScrollX) {
                lastSportScrollX = sportScrollX
                isSportScrolling = true
            }
        }
        mDataBinding.recyclerViewSport.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isSportScrolling) {
                        // Clearing the flag before starting the timer means the next touch release
                        // reports only after new movement.
                        isSportScrolling = false
                        sportLastPosUpdate()
                    }
                    false
                }
                else -> {
                    false
                }
            }
        }
    }


    private var isSportScrolling = false

    /**
     * Starts at 0, so callbacks while the list is still at offset 0 don't flag scrolling.
     */
    private var lastSportScrollX = 0
}
