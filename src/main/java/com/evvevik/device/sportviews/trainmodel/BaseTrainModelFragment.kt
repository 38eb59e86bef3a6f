/*
 * Base for training-mode fragments; holds a nullable listener that subclasses notify with the
 * chosen mode.
 */
package com.evvevik.device.sportviews.trainmodel

import androidx.databinding.ViewDataBinding
import com.evvevik.device.listener.TrainModelListener
import com.v.base.VBFragment
import com.v.base.VBViewModel

abstract class BaseTrainModelFragment<VB: ViewDataBinding, VM: VBViewModel> : VBFragment<VB, VM>() {
    var trainModelListener: TrainModelListener? = null
}
