/*
 * Base class for the training fragments: it stores a status callback for subclasses and requires
 * each one to render incoming training data.
 */
package com.evvevik.device.sportviews

import androidx.databinding.ViewDataBinding
import com.cc.control.bean.DeviceTrainBO
import com.v.base.VBFragment
import com.v.base.VBViewModel

abstract class BaseDeviceTrainFragment<VB : ViewDataBinding, MV : VBViewModel> : VBFragment<VB, MV>() {

    /**
     * Set only through onStatusListener; subclasses invoke it, with true when training finishes.
     */
    protected var listener: ((Boolean) -> Unit)? = null

    /**
     * 设备状态变化
     */
    open fun onStatusListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    abstract fun onDataReceive(bean: DeviceTrainBO)
}
