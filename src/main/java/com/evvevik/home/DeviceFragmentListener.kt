/*
 * Receives callbacks from the top device bar, collapsing the second-level panel and switching the
 * home screen to the chosen device.
 */
package com.evvevik.home

import com.cc.control.bean.DeviceListBean
import com.evvevik.home.listener.HomeFragmentListener

/**
 * 顶部设备-变化监听
 */
class DeviceFragmentListener(private val dispose: HomeFragmentDataDispose) :
    HomeFragmentListener {
    override fun onCloseTwoLevel() {
        dispose.closeTwoLevel()
    }

    /**
     * Order matters: currentDeviceBean is replaced first, so that the view model and getData
     * receive the new device, and the connection status is reset to false before the data reload
     * begins.
     */
    override fun onSwitchDevice(bean: DeviceListBean.Records) {
        dispose.selectBluetoothName = bean.bluetoothName
        dispose.currentDeviceBean = bean
        dispose.closeTwoLevel()
        dispose.connectDeviceStatus(false)
        dispose.mViewModel.setCurrentDeviceBean(dispose.currentDeviceBean)
        dispose.mViewModel.getData(dispose.currentDeviceBean.productId)
    }
}
