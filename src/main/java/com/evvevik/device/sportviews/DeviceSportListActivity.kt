/*
 * Lists the user's devices for one product id and lets each row open its detail page, be unbound,
 * or connect and disconnect over Bluetooth. initData must run first, since it reads the mode flags
 * and product id that the list query, the search launch and the click handlers use. Child clicks
 * store the tapped position in the RecyclerView's tag and the tapped device in deviceBean. The
 * unbind-success and Bluetooth-change callbacks then update the matching row. In course mode, row
 * taps are ignored, and either an arriving connect bean or a finish result closes the screen.
 */
package com.evvevik.device.sportviews

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.ActivityConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.vbSetEmptyView
import com.evvevik.device.BaseDeviceActivity
import com.evvevik.device.DeviceSearchActivity
import com.evvevik.device.DeviceSearchSelectActivity
import com.evvevik.device.R
import com.evvevik.device.UserDeviceDetailActivity
import com.evvevik.device.adapter.DeviceListAdapter
import com.evvevik.device.databinding.DActivitySportListBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import com.evvevik.track.tagClick
import com.v.base.utils.goActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.log.util.logI

/**
 * DeviceSportListActivity 运动设备列表
 *
 */
class DeviceSportListActivity : BaseDeviceActivity<DActivitySportListBinding, DeviceViewModel>() {


    /**
     * Filled from the DEVICE_TYPE extra in initData; stays empty if there is no bundle.
     */
    private var mProductId: String = ""

    private var isHome: Boolean = false

    /**
     * Read from IS_COURSE; when true, the search button opens DeviceSearchSelectActivity instead
     * of DeviceSearchActivity.
     */
    var isCourse: Boolean = false

    /**
     * Lazy, so it keeps whatever mProductId holds when first read; a read before initData would
     * fix an empty product id.
     */
    private val eventMap: HashMap<String, String> by lazy {
        hashMapOf(
            "product_type" to "1",
            "product_id" to mProductId
        )
    }

    /**
     * Built on first access; the divider is drawn before the first item but not after the last.
     */
    private val mAdapter: DeviceListAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(16)
            startVisible = true
            endVisible = false
        }.vbLinear(DeviceListAdapter()).apply {
            vbConfig(
                onItemClick = { adapter, _, position ->
                    if (isCourse) return@vbConfig
                    recyclerView.tag = position
                    val bundle = bundleOf(
                        "D_USER_DEVICE_BEAN" to adapter.data[position] as DeviceListBean.Records
                    )
                    mContext.goActivity(UserDeviceDetailActivity::class.java, bundle)
                },
                onItemChildClick = { adapter, itemView, position ->
                    recyclerView.tag = position
                    val bean = adapter.data[position] as DeviceListBean.Records
                    deviceBean = DeviceConnectBean(
                        bean.mac,
                        bean.productId,
                        bean.bluetoothName,
                        deviceUserRelId = bean.deviceUserRelId,
                        modelId = bean.modelId,
                    )
                    mCommunicationType = bean.communicationType
                    val map = hashMapOf(
                        "product_type" to "1",
                        "product_id" to bean.productId
                    )
                    when (itemView.id) {
                        // By this point the tapped row's position is in recyclerView.tag, which
                        // onUnBindSuccess later reads back.
                        R.id.tvUnbind -> {
                            unBindDialog.show()
                            tagClick("btn_equipment_list_unbind", map)
                        }
                        R.id.tvConnect -> {
                            // The button toggles: an already connected mac opens the disconnect
                            // dialog, and any other state starts a connect with the row's
                            // communication type.
                            if (BluetoothManager.isConnect(bean.mac, false)) {
                                tagClick("btn_equipment_list_disconnect", map)
                                disConnectDialog.show()
                            } else {
                                tagClick("btn_equipment_list_connect", map)
                                logI("[BIZ_CONNECT_REQUEST] page=${this@DeviceSportListActivity::class.simpleName} ")
                                connect(bean.communicationType, null, true)
                            }
                        }
                    }
                }, emptyView = vbSetEmptyView(R.mipmap.base_icon_empty_device, "暂无设备", 8)
            )
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The passed title is ignored, so this screen always shows the same fixed title.
        return super.toolBarTitle("运动设备", titleColor, isShowBottomLine, resLeft, listenerLeft)
    }

    override fun createObserver() {
        deviceViewModel.deviceConnectBean.observe(this) {
            // Dismissed before the null check, so a null result still clears the loading dialog.
            loadingDialog.dismiss()
            it ?: return@observe
            CommonApp.mCommonViewModel.getLastDevice()
            // Reached only for a non-null bean, and done before the OTA version read.
            BluetoothManager.initProperty(
                it.productId,
                it.communicationProtocol,
                it.otaProtocol,
                it.deviceUserRelId
            )
            //版本更新
            BluetoothManager.readOtaVersion(it.productId, it.versionEigenValue)
            // In course mode the screen closes as soon as a connect bean arrives.
            if (isCourse) {
                finish()
            }
        }
    }

    override fun initData() {
        mDataBinding.v = this
        // Without a bundle, all three keep their defaults: false, false and an empty product id.
        bundle?.apply {
            isCourse = getBoolean("IS_COURSE", false)
            isHome = getBoolean("IS_HOME_FRAGMENT", false)
            mProductId = getString("DEVICE_TYPE", "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the list is reloaded after returning from any screen this one
        // opened.
        CommonApp.mCommonViewModel.getDeviceList(
            "1",
            mProductId
        ) {
            mAdapter.vbLoad(it.records.ifEmpty { emptyList() })
        }
    }

    override fun onUnBindSuccess() {
        super.onUnBindSuccess()
        // Removes the row whose position the last item or child click stored in the tag; the list
        // itself is not reloaded here.
        mAdapter.removeAt(mDataBinding.recyclerView.tag as Int)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSearch.id -> {
                val bundle = bundleOf(
                    "IS_COURSE" to isCourse,
                    "DEVICE_TYPE" to mProductId,
                    "IS_HOME_FRAGMENT" to isHome,
                    "PRODUCT_TYPE" to 2,
                    "PRODUCT_OTHER_TYPE" to 0
                )
                // Started with request code 510 and the current flags, so its result comes back
                // through onActivityResult below.
                goActivity(if (isCourse) DeviceSearchSelectActivity::class.java else DeviceSearchActivity::class.java,
                    bundle,
                    510
                )
                tagClick("btn_equipment_list_add")
            }
        }
    }

    override fun onBlueChangeListener(mac: String, isConnect: Boolean, name: String) {
        // Rows with no stored mac first take it from a name match; then the first row whose mac
        // matches is refreshed. For example, a row with mac "" and bluetoothName "A", given the
        // event ("X", true, "A"), gets mac "X" and is redrawn, and later rows are not visited.
        mAdapter.data.forEachIndexed { index, records ->
            if (records.mac.isEmpty() && records.bluetoothName == name) {
                records.mac = mac
            }
            if (records.mac == mac) {
                mAdapter.notifyItemChanged(index)
                // A non-local return from the inline forEachIndexed, which ends
                // onBlueChangeListener itself.
                return
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result code from a child screen is passed on to this screen's own caller.
        setResult(resultCode)
        // The finish code closes this screen as well, but only in course mode.
        if (resultCode == ActivityConstant.ACTIVITY_RESULT_FINISH && isCourse) {
            finish()
        }
    }
}
