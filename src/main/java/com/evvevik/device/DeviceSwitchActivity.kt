/*
 * Lists the user's devices and lets them open a device's details, make one device the selected
 * one, or start adding a new device. The list is fetched again through the shared common view
 * model on every resume. The adapter is created lazily, and its click handlers are attached at the
 * same moment. The add-device button is handled in onClick.
 */
package com.evvevik.device

import android.view.View

import com.cc.control.bean.DeviceListBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.toast
import com.evvevik.device.adapter.SwitchDeviceAdapter
import com.evvevik.device.databinding.DActivityDeviceSwitchBinding
import com.evvevik.device.viewmodel.DeviceSwitchModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.log.util.log
import com.v.log.util.logI

class DeviceSwitchActivity : VBActivity<DActivityDeviceSwitchBinding, DeviceSwitchModel>(),
    View.OnClickListener {

    /**
     * The first access happens inside the device-list callback in onResume, so the divider, layout
     * and click handlers are applied to the RecyclerView only once.
     */
    val mAdapter: SwitchDeviceAdapter by lazy {

        mDataBinding.rvDeviceList.vbDivider {
            setDivider(16)
            setStartVisible(true)
            setEndVisible(false)
        }.vbLinear(
            SwitchDeviceAdapter()
        ).vbConfig(
            onItemClick = { adapter, _, position ->
                val item = adapter.data[position] as DeviceListBean.Records
                if (item.productId == "41") {
                    RouterConstant.RouterScaleDetailsActivity().go(mContext)
                } else {
                    RouterConstant.RouterUserDeviceDetailActivity().go(
                        mContext,
                        item.productType,
                        item
                    )
                }
            },
            onItemChildClick = { adapter, view, position ->
                val item = adapter.data[position] as DeviceListBean.Records
                when (view.id) {
                    R.id.tvSwitch -> {
                        // The shared Bluetooth name is updated, and this screen closed, inside the
                        // callback handed to switchProduct rather than straight after the call.
                        mViewModel.switchProduct(item.deviceUserRelId) {
                            CommonApp.mCommonViewModel.selectBluetoothName = item.bluetoothName
                            toast("切换成功")
                            finish()
                        }
                    }
                    R.id.tvWeightManager -> {

                    }
                }
            }
        ) as SwitchDeviceAdapter

    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The incoming title is replaced by a fixed one, and the remaining settings are passed
        // through unchanged.
        super.toolBarTitle(
            "选择设备",
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
        return true
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {

    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on each resume, so returning from the detail or search screens
        // shows current data, and setList replaces the whole list.
        CommonApp.mCommonViewModel.getDeviceList {
            it.records.toString().log()
            mAdapter.setList(it.records)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.tvAddDevice.id -> {
                tagClick("btn_add_equipment")
                CommonApp.mCommonViewModel.getIsFirstBind {
                    // Users who have already bound either kind of device go straight to search and
                    // this screen closes. Otherwise the user is flagged as new and shown a web
                    // page, and this screen stays open.
                    if (it.isBindFour || it.isBindOther) {
                        "设备切换去搜索".logI()
                        RouterConstant.RouterDeviceSearchActivity().go(mContext, 1, 0, true, false)
                        finish()
                    } else {
                        CommonApp.isNewPersonOrGifType = NewPersonOrGif.NewPerson
                        RouterConstant.AWebViewActivity().go(mContext, WebBean(AppConstant.URL_DEVICE_LINK, false))
                    }
                }
            }
        }
    }
}
