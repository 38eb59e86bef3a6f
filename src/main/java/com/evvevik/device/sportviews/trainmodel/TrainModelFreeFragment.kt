/*
 * Shows free-training start options and reports the chosen mode to the listener. initData hides
 * the timed and distance buttons, then labels and shows them only for the productId values listed
 * in the arguments. onClick maps the tapped view's id to a TrainMode value. When productId is "8",
 * the distance button shows a hint dialog instead.
 */
package com.evvevik.device.sportviews.trainmodel

import android.view.View
import com.evvevik.common.dialog.HintDialog
import com.evvevik.device.databinding.DFragmentTrainModelFreeBinding
import com.evvevik.device.sportviews.TrainMode
import com.evvevik.track.tagExposure
import com.v.base.VBBlankViewModel
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

/**
 * 自由训练
 */
class TrainModelFreeFragment : BaseTrainModelFragment<DFragmentTrainModelFreeBinding, VBBlankViewModel>(),
    View.OnClickListener {
    /**
     * Read once, on first access. It is null when there are no arguments, which matches no when
     * branch, so both extra buttons stay hidden.
     */
    private val productId: String? by lazy { arguments?.getString("productId") }
    val mTrainMode = TrainMode.FREE_PATH.mode

    override fun initData() {
        mDataBinding.v = this

        tagExposure("page_exersice_route")
        // Hiding both first means any productId not listed below leaves them hidden.
        mDataBinding.tvTimeMode.vbGone()
        mDataBinding.tvDistanceMode.vbGone()
        when (productId) {
            "1", "2", "5", "6", "7", "8", "21", "27" -> {
                mDataBinding.tvTimeMode.text = "定时练"
                mDataBinding.tvDistanceMode.text = "定距练"
                mDataBinding.tvTimeMode.vbVisible()
                mDataBinding.tvDistanceMode.vbVisible()
            }
            "10" -> {
                mDataBinding.tvTimeMode.text = "计时跳"
                mDataBinding.tvDistanceMode.text = "计数跳"
                mDataBinding.tvTimeMode.vbVisible()
                mDataBinding.tvDistanceMode.vbVisible()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvStart.id -> {
                trainModelListener?.onStartClickListener(TrainMode.FREE.mode)
            }
            mDataBinding.tvTimeMode.id -> {
                trainModelListener?.onStartClickListener(TrainMode.TIMING.mode)
            }
            mDataBinding.tvDistanceMode.id -> {
                // Product "8" shows the distance button but cannot use it, so the dialog replaces
                // the callback.
                if (productId == "8") {
                    HintDialog(mContext).setContent("当前设备暂不支持此功能").show()
                    return
                }
                trainModelListener?.onStartClickListener(TrainMode.FIXED_DISTANCE.mode)
            }
        }
    }

    override fun createObserver() {
    }
}
