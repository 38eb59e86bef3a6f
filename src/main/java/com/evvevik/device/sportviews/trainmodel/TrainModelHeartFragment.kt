/*
 * Heart-rate control screen with one action: tapping the start view sends
 * TrainMode.HEART_CONTROL's mode to the listener, and nothing happens if no listener is set. Other
 * clicks are ignored.
 */
package com.evvevik.device.sportviews.trainmodel

import android.view.View
import com.evvevik.device.databinding.DFragmentTrainModelHeartBinding
import com.evvevik.device.sportviews.TrainMode
import com.v.base.VBBlankViewModel

/**
 * 心率控制
 */
class TrainModelHeartFragment : BaseTrainModelFragment<DFragmentTrainModelHeartBinding, VBBlankViewModel>(),
    View.OnClickListener {
    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvStart.id -> {
                trainModelListener?.onStartClickListener(TrainMode.HEART_CONTROL.mode)
            }
        }
    }

    override fun createObserver() {
    }
}
