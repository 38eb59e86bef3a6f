/*
 * Shows the user's device list for a type taken from the intent, and sends each row's taps to
 * detail pages, connection, disconnection or unbinding. The adapter is built lazily. onResume
 * reloads its rows through CommonApp's view model each time the page comes back to the front. A
 * child-view tap first stores the row index in the RecyclerView tag and the row's data in
 * deviceBean and mCommunicationType, so onUnBindSuccess can later remove that same row. Bluetooth
 * changes redraw only the rows whose mac matches, and the connection observer sets up
 * BluetoothManager from the returned bean.
 */
package com.evvevik.device.healthviews

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.vbSetEmptyView
import com.evvevik.device.BaseDeviceActivity
import com.evvevik.device.DeviceSearchActivity
import com.evvevik.device.R
import com.evvevik.device.UserDeviceDetailActivity
import com.evvevik.device.adapter.DeviceListAdapter
import com.evvevik.device.databinding.DActivityHealthDeviceListBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import com.evvevik.track.tagClick
import com.v.base.utils.goActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.log.util.logI

class HealthDeviceListActivity : BaseDeviceActivity<DActivityHealthDeviceListBinding, DeviceViewModel>(), View.OnClickListener {

    /**
     * Read once, on first use. It throws if the intent has no extras, and it falls back to "3"
     * only when the key is missing. The value picks the title, the search route and the list
     * request.
     */
    private val type by lazy {
        intent.extras!!.getString("TYPE","3")
    }

    /**
     * Built on first access, at the latest in onResume, so the divider, linear layout, empty view
     * and click handlers are attached only once.
     */
    private val mAdapter:DeviceListAdapter by lazy {
         mDataBinding.recyclerView.vbDivider {
            setDivider(16)
            startVisible = true
            endVisible = false
        }.vbLinear(DeviceListAdapter()).apply {
            val view = this@HealthDeviceListActivity.vbSetEmptyView(R.mipmap.base_icon_empty_device, "暂无设备", 8)
            vbConfig(
                onItemClick = { adapter, _, position ->
                    val records = adapter.data[position] as DeviceListBean.Records
                    when(records.productId){
                        "41" -> {
                            // The page opened depends on productId. "41" opens
                            // ScaleDetailsActivity with no extras. "100" passes D_USER_DEVICE_TYPE
                            // 3 with the record. Any other id passes only the record.
                            mContext.goActivity(ScaleDetailsActivity::class.java)
                        }
                        "100" -> {
                            val bundle = bundleOf("D_USER_DEVICE_TYPE" to 3, "D_USER_DEVICE_BEAN" to records)
                            mContext.goActivity(UserDeviceDetailActivity::class.java, bundle)
                        }
                        else -> {
                            val bundle = bundleOf("D_USER_DEVICE_BEAN" to adapter.data[position] as DeviceListBean.Records)
                            mContext.goActivity(UserDeviceDetailActivity::class.java, bundle)
                        }
                    }
                },
                onItemChildClick = { adapter, view, position ->
                    val records = adapter.data[position] as DeviceListBean.Records
                    recyclerView.tag = position
                    deviceBean = DeviceConnectBean(
                        records.mac, records.productId, records.bluetoothName,
                        deviceUserRelId = records.deviceUserRelId, modelId = records.modelId
                    )
                    mCommunicationType = records.communicationType
                    when (view.id) {
                        // The row index and device data are stored just above, before this switch.
                        // The log lines read deviceBean, and onUnBindSuccess reads the same tag.
                        R.id.tvUnbind -> {
                            tagClick("btn_equipment_health_unbind")
                            unBindDialog.show()
                        }
                        R.id.tvConnect -> {
                            when(records.productId) {
                                //体脂秤
                                "41" -> {
                                    // The code marks this as the body fat scale. If it is
                                    // connected, the tap offers disconnection. Otherwise it starts
                                    // a measurement: through Flutter with the stored scale id when
                                    // electrodeType is 2, and through the scale user data route
                                    // with the row's protocol for any other value.
                                    if (BluetoothManager.isConnect(records.mac, false)) {
                                        disConnectDialog.show()
                                        tagClick("btn_equipment_health_bind")
                                    } else {
                                        if (records.electrodeType == 2) {
                                            FlutterUtils.startBodyFatScaleMeasure(
                                                mContext as FragmentActivity, mmkvGetScaleId()
                                            )
                                        } else {
                                            RouterConstant.RouterScaleUserDataActivity().go(mContext, records.communicationProtocol)
                                        }
                                    }
                                }

                                "100" -> {
                                    // This is the same connected check, but here an unconnected
                                    // row reconnects with its protocol instead of opening a
                                    // measurement.
                                    if (BluetoothManager.isConnect(records.mac, false)) {
                                        disConnectDialog.show()
                                    } else {
                                        "[BIZ_RECONNECT_REQUEST]  page=${this@HealthDeviceListActivity::class.simpleName} name=${deviceBean.name} type=${deviceBean.type}".logI("MRKBLE")
                                        connect(records.communicationProtocol)
                                        tagClick("btn_equipment_health_bind")

                                    }
                                }
                                else -> {
                                    val map = hashMapOf("product_type" to "1","product_id" to records.productId)
                                    if (BluetoothManager.isConnect(records.mac, false)) {
                                        tagClick("btn_equipment_list_disconnect",map)
                                        disConnectDialog.show()
                                    } else {
                                        tagClick("btn_equipment_list_connect",map)
                                        "[BIZ_RECONNECT_REQUEST]  page=${this@HealthDeviceListActivity::class.simpleName} name=${deviceBean.name} type=${deviceBean.type}".logI("MRKBLE")
                                        connect(records.communicationProtocol)
                                    }
                                }
                            }

                        }
                    }
                },
                emptyView = view
            )
        }
    }

    override fun toolBarTitle(title: String, titleColor: Int, isShowBottomLine: Boolean, resLeft: Int, listenerLeft: View.OnClickListener?): Boolean {
        // A type of "3" uses the string resource title, and any other type uses the literal one.
        // The left button finishes the activity.
        super.toolBarTitle(
            if (type=="3")getString(R.string.d_string_health_device_title) else "我的设备",
            titleColor, isShowBottomLine, resLeft
        ) { finish() }
        return true
    }

    override fun initData() {
        // Exposes the activity to the layout as variable v, so layout clicks can reach onClick.
        mDataBinding.v = this
    }

    override fun onUnBindSuccess() {
        super.onUnBindSuccess()
        // Removes the row whose index the child click stored in the tag. This assumes a child
        // click came before the unbind succeeded.
        mAdapter.removeAt(mDataBinding.recyclerView.tag as Int)

    }
    override fun createObserver() {
        // Each emitted bean refreshes the last device and passes its product, protocol, OTA
        // protocol and relation id to BluetoothManager. It then closes the loading dialog.
        deviceViewModel.deviceConnectBean.observe(this) {
            CommonApp.mCommonViewModel.getLastDevice()
            BluetoothManager.initProperty(
                it.productId,
                it.communicationProtocol,
                it.otaProtocol,
                it.deviceUserRelId
            )
            loadingDialog.dismiss()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSearchDevice.id -> {
                // If neither bind flag is set, the user is marked as a new person and the device
                // link web page opens. Otherwise, an empty type uses the router search, and any
                // other type starts DeviceSearchActivity with PRODUCT_TYPE 3.
                CommonApp.mCommonViewModel.getIsFirstBind {
                    if (!it.isBindFour && !it.isBindOther){
                        CommonApp.isNewPersonOrGifType = NewPersonOrGif.NewPerson
                        RouterConstant.AWebViewActivity().go(mContext, WebBean(AppConstant.URL_DEVICE_LINK,false))
                    }else{
                        if (type == "") {
                            RouterConstant.RouterDeviceSearchActivity().go(mContext, 1, 0, true,false)
                        } else {
                            tagClick("btn_equipment_health_add")
                            startActivity(Intent(this, DeviceSearchActivity::class.java).apply {
                                putExtras(bundleOf("ACTIVITY_FROM" to "HealthDeviceList","PRODUCT_TYPE" to 3,"PRODUCT_OTHER_TYPE" to 0))
                            })
                        }
                    }
                }
            }
        }
    }




    override fun onBlueChangeListener(mac: String, isConnect:Boolean, name: String) {
        // Example: take row A (productId "100", empty mac) and row B (mac "X"). An event for "X"
        // fills A's mac with "X", so both rows match and both are redrawn. A keeps that mac for
        // later events.
        mAdapter.data.forEachIndexed { index, records ->
            // 100类设备mac为空时，填入当前连接的mac
            if (records.mac.isEmpty() && records.productId == "100") {
                records.mac = mac
            }
            if (records.mac == mac) {
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * 获取设备列表
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is current after an unbind or after adding a device
        // elsewhere. When there are no records, the configured empty view shows.
        CommonApp.mCommonViewModel.getDeviceList(type){
            mAdapter.vbLoad(it.records.ifEmpty { emptyList() })
        }
    }

    private fun goDispose() {

    }
}
