/*
 * Callback contract: onSwitchDevice receives a chosen DeviceListBean.Records, and onCloseTwoLevel
 * takes no arguments.
 */
package com.evvevik.home.listener

import com.cc.control.bean.DeviceListBean

interface HomeFragmentListener {
    fun onSwitchDevice(bean: DeviceListBean.Records)
    fun onCloseTwoLevel()
}
