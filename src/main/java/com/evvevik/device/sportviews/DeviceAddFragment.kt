/*
 * Fragment shown for a device detail page with no content yet, built on an empty-state layout and
 * a blank view model. It can be created with a device type, which it stores but never reads.
 */
package com.evvevik.device.sportviews

import android.view.View
import com.evvevik.device.databinding.DFragmentDeviceDetailsEmptyBinding
import com.v.base.VBBlankViewModel
import com.v.base.VBFragment

class DeviceAddFragment() : VBFragment<DFragmentDeviceDetailsEmptyBinding, VBBlankViewModel>(), View.OnClickListener {

    private var deviceType = ""

    /**
     * The no-argument primary constructor leaves deviceType empty, so only this secondary
     * constructor records a type.
     */
    constructor(deviceType: String) : this() {
        this.deviceType = deviceType
    }

    override fun initData() {

    }

    override fun createObserver() {
        // Exposes the fragment to the layout as binding variable v.
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
    }
}
