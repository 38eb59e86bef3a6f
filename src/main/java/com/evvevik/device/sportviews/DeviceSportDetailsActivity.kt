/*
 * Shows the user's devices of one type as a swipeable pager: one DeviceSportFragment per device
 * fetched through the common view model, then a final DeviceAddFragment page. Page changes and the
 * Bluetooth callbacks from BaseDeviceActivity refresh the start and unbind buttons through
 * deviceStatus, and pass connection and OTA events to the fragment on screen. The start button
 * connects to or switches to the selected device, opens measuring for product "41", or opens
 * DeviceSearchActivity from the last page. deviceList and fragments must stay index-aligned, so
 * unbinding removes the same index from both.
 */
package com.evvevik.device.sportviews

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.ActivityConstant
import com.google.android.material.tabs.TabLayoutMediator
import com.evvevik.common.CommonApp
import com.evvevik.device.BaseDeviceActivity
import com.evvevik.device.DeviceSearchActivity
import com.evvevik.device.R
import com.evvevik.device.adapter.FragmentAdapter
import com.evvevik.device.databinding.DActivityDeviceSportDetailsBinding
import com.evvevik.device.healthviews.ScaleUserDataActivity
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.base.utils.goActivity
import com.v.log.util.logI

class DeviceSportDetailsActivity :
    BaseDeviceActivity<DActivityDeviceSportDetailsBinding, DeviceViewModel>() {
    private lateinit var mediator: TabLayoutMediator
    /**
     * Lazy, so the adapter is only built when initViewPage assigns it, after fragments and item
     * have been filled; it is given those same lists.
     */
    private val adapter: FragmentAdapter by lazy { FragmentAdapter(this, fragments, item) }
    /**
     * Indices match fragments except for the trailing add page, so after initViewPage
     * fragments.size - 1 equals deviceList.size.
     */
    private var deviceList = arrayListOf<DeviceListBean.Records>()
    private var isHome = false
    internal val fragments = arrayListOf<Fragment>()
    internal var isCourse = false
    /**
     * Page keys for FragmentAdapter: 0 to n-1 for the devices, then n for the add page. For
     * example, two devices give [0, 1, 2].
     */
    private val item = arrayListOf<Int>()

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Ignores the passed title and left listener, so the left button always goes through
        // onBackPressed and its switch-device check.
        return super.toolBarTitle("设备管理 ", titleColor, isShowBottomLine, resLeft) {
            onBackPressed()
        }
    }

    override fun initData() {
        bundle?.apply {
            // The list arrives in a callback. The pager is only built when at least one record
            // comes back, so with no records no pages are created.
            CommonApp.mCommonViewModel.getDeviceList("", getString("DEVICE_TYPE", "")) {
                if (it.records.isNotEmpty()) {
                    deviceList = it.records as ArrayList<DeviceListBean.Records>
                    initViewPage(deviceList)
                }
            }
            // These flags are read right after the request starts. Both "add device" entry points
            // forward them to DeviceSearchActivity.
            isCourse = getBoolean("IS_COURSE", false)
            isHome = getBoolean("IS_HOME_FRAGMENT", false)
        }
        mTitleBar.mDataBinding.tvRight.text = " 添加设备"
        mTitleBar.mDataBinding.tvRight.setTextColor(Color.parseColor("#363A44"))
        val topDrawable = ContextCompat.getDrawable(mContext, R.mipmap.d_icon_details_add)
        // setCompoundDrawables draws using the drawable's existing bounds, so they must be set
        // here or the icon would have zero size.
        topDrawable?.setBounds(0, 0, topDrawable.minimumWidth, topDrawable.minimumHeight)
        mTitleBar.mDataBinding.tvRight.setCompoundDrawables(topDrawable, null, null, null)
        mTitleBar.mDataBinding.tvRight.setOnClickListener {
            mContext.goActivity(
                DeviceSearchActivity::class.java,
                bundleOf(
                    "IS_COURSE" to isCourse, "IS_HOME_FRAGMENT" to isHome, "PRODUCT_TYPE" to 1,
                    "PRODUCT_OTHER_TYPE" to 1
                ),
                510
            )
        }
    }

    override fun createObserver() {
        mDataBinding.v = this
        // For each non-null connect result, this stores the relation id, refreshes the last
        // device, and configures BluetoothManager. Only when isOta is 1 does it go on to read the
        // firmware version and ask for OTA info.
        deviceViewModel.deviceConnectBean
            .observe(this) {
                it ?: return@observe
                deviceBean.deviceRelId = it.deviceUserRelId
                CommonApp.mCommonViewModel.getLastDevice()
                BluetoothManager.initProperty(
                    it.productId,
                    it.communicationProtocol,
                    it.otaProtocol,
                    it.deviceUserRelId
                )
                if (it.isOta == 1) {
                    BluetoothManager.readOtaVersion(
                        it.productId,
                        it.versionEigenValue
                    ) { versionCode, versionName ->
                        deviceViewModel.getOtaVersion(
                            it.deviceUserRelId,
                            it.bluetoothName,
                            it.mac,
                            it.modelId,
                            versionCode,
                            versionName
                        ) { beans ->
                            val index = deviceList.indexOfFirst { d ->
                                d.deviceUserRelId == it.deviceUserRelId
                            }
                            // The target page is found by matching deviceUserRelId. If no device
                            // matches, index is -1, getOrNull returns null, and nothing is
                            // forwarded.
                            val mFragment = fragments.getOrNull(index)
                            if (mFragment is DeviceSportFragment) {
                                mFragment.onOtaBeanListener(beans)
                            }
                        }
                    }
                }
                // Runs whether or not the OTA branch was taken; the OTA result comes later through
                // its callbacks.
                loadingDialog.dismiss()
            }
        // OTA data requested over the bus goes to whatever page is visible now, not to a page
        // matched by device id.
        LiveDataBus.with<Map<String, String>>("DEVICE_START_OTA").observe(this) {
            mViewModel.getOtaVersion(it) { beans ->
                val mFragment = fragments[mDataBinding.viewPager.currentItem]
                if (mFragment is DeviceSportFragment) {
                    mFragment.onOtaBeanListener(beans)
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.tvStart.id -> {
                // The last page is always the add page, so here the start button acts as "add
                // device".
                if (mDataBinding.viewPager.currentItem == fragments.size - 1) {
                    mContext.goActivity(
                        DeviceSearchActivity::class.java,
                        bundleOf(
                            "IS_COURSE" to isCourse, "IS_HOME_FRAGMENT" to isHome,
                            "PRODUCT_TYPE" to 1, "PRODUCT_OTHER_TYPE" to 1
                        ),
                        510
                    )
                } else {
                    // Safe to index deviceList here because the add page has been ruled out, so
                    // currentItem is below deviceList.size.
                    val mDevice = deviceList[mDataBinding.viewPager.currentItem]
                    deviceBean = DeviceConnectBean(
                        address = mDevice.mac,
                        type = mDevice.productId,
                        name = mDevice.bluetoothName,
                        deviceRelId = mDevice.deviceUserRelId,
                        modelId = mDevice.modelId
                    )
                    mCommunicationType = mDevice.communicationType
                    // Product "41" opens ScaleUserDataActivity with its protocol instead of a
                    // Bluetooth connect or switch.
                    if (deviceBean.type == "41") {
                        goActivity(
                            ScaleUserDataActivity::class.java, bundleOf(
                                "communicationProtocol" to mDevice.communicationProtocol
                            )
                        )
                    } else {
                        // An already connected device is switched to directly; otherwise a
                        // connection is started with the device's own protocol.
                        if (BluetoothManager.isConnect(mDevice.mac, false)) {
                            switchProduct()
                        } else {
                            "[BIZ_RECONNECT_REQUEST]  page=${this::class.simpleName} name=${deviceBean.name} type=${deviceBean.type}"
                                .logI("MRKBLE")
                            connect(mDevice.communicationProtocol)

                        }

                    }
                }
            }
            // Fills deviceBean and mCommunicationType the same way as the start path before
            // showing unBindDialog.
            mDataBinding.tvUnBind.id -> {
                val mDevice = deviceList[mDataBinding.viewPager.currentItem]
                deviceBean = DeviceConnectBean(
                    address = mDevice.mac,
                    type = mDevice.productId,
                    name = mDevice.bluetoothName,
                    deviceRelId = mDevice.deviceUserRelId,
                    modelId = mDevice.modelId
                )
                mCommunicationType = mDevice.communicationType
                unBindDialog.show()
            }
        }
    }


    /**
     * Appends to fragments and item rather than replacing them, then wires the adapter, page
     * callback and tabs.
     */
    private fun initViewPage(devices: List<DeviceListBean.Records>) {
        devices.forEachIndexed { index, deviceListBean ->
            item.add(index)
            fragments.add(DeviceSportFragment(deviceListBean))
        }
        // The add page takes the first device's product id; the caller makes sure devices is not
        // empty.
        fragments.add(DeviceAddFragment(devices[0].productId))
        mDataBinding.tabLayout.visibility = if (fragments.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.add(item.size)
        // Keeps every page within the offscreen limit so device fragments stay alive to receive
        // listener calls.
        mDataBinding.viewPager.offscreenPageLimit = fragments.size
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == fragments.size - 1) {
                    // On the add page the unbind button is only faded out, not disabled, and start
                    // is always enabled.
                    mDataBinding.tvUnBind.animate().alpha(0f).setDuration(100)
                    mDataBinding.tvStart.isEnabled = true
                    mDataBinding.tvStart.text = "添加设备"
                } else {
                    // deviceStatus sets the start text for this device and returns whether start
                    // and unbind should be enabled.
                    val isStart = deviceStatus(position)
                    mDataBinding.tvUnBind.animate().alpha(1f).setDuration(100)
                    mDataBinding.tvStart.isEnabled = isStart
                    mDataBinding.tvUnBind.isEnabled = isStart
                    val mFragment = fragments[mDataBinding.viewPager.currentItem]
                    if (mFragment is DeviceSportFragment) {
                        mFragment.onConnectStatusListener(true)
                    }
                }
            }
        })
        mediator =
            TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { _, _ -> }
        mediator.attach()
    }

    /**
     * Needs position below deviceList.size, which callers ensure by skipping the add page. If the
     * bus's last connect event is for this device's mac and still connecting, it shows a
     * connecting label and returns false. Otherwise it returns true, with text based on product
     * "41" or on isConnected.
     */
    private fun deviceStatus(position: Int): Boolean {
        if (fragments.isNullOrEmpty()) {
            return true
        }
        val mDevice = deviceList[position]
        val isConnected = BluetoothManager.isConnect(mDevice.mac, false)
        val mConnect =
            LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY").value
        if (mConnect != null) {
            if (mConnect.address == mDevice.mac) {
                if (mConnect.connecting) {
                    mDataBinding.tvStart.text = "连接设备中…"
                    return false
                }
            }
        }

        if (mDevice.productId == "41") {
            mDataBinding.tvStart.text = "开始测量"
        } else {
            mDataBinding.tvStart.text = if (isConnected) "去首页选择运动模式吧" else "连接设备"
        }
        return true
    }

    /**
     * Skipped on the add page and when there are no fragments; otherwise refreshes the buttons and
     * gives the mac and name to the current device fragment.
     */
    override fun onBlueChangeListener(mac: String, isConnect: Boolean, name: String) {
        if (mDataBinding.viewPager.currentItem != fragments.size - 1) {
            if (fragments.size == 0) {
                return
            }
            mDataBinding.tvStart.isEnabled = deviceStatus(mDataBinding.viewPager.currentItem)
            mDataBinding.tvUnBind.isEnabled = mDataBinding.tvStart.isEnabled
            val mFragment = fragments[mDataBinding.viewPager.currentItem]
            if (mFragment is DeviceSportFragment) {
                mFragment.onConnectBeanListener(mac, name)
            }
        }
    }

    override fun onConnectListener(mac: String, requestDevice: Boolean, name: String) {
        if (mDataBinding.viewPager.currentItem != fragments.size - 1) {
            // Same refresh as onBlueChangeListener, but it also does nothing when requestDevice is
            // true.
            if (fragments.size == 0 || requestDevice) {
                return
            }
            mDataBinding.tvStart.isEnabled = deviceStatus(mDataBinding.viewPager.currentItem)
            mDataBinding.tvUnBind.isEnabled = mDataBinding.tvStart.isEnabled
            val mFragment = fragments[mDataBinding.viewPager.currentItem]
            if (mFragment is DeviceSportFragment) {
                mFragment.onConnectStatusListener(false)
            }
        }
    }

    override fun onBackPressed() {
        // With no devices, or on the add page, back simply finishes.
        if (deviceList.isNullOrEmpty() || mDataBinding.viewPager.currentItem == fragments.size - 1
        ) {
            finish()
            return
        }
        val mDevices =
            CommonApp.mCommonViewModel.deviceLastBean.value
        val mDevice = deviceList[mDataBinding.viewPager.currentItem]
        // Offers a switch only when the last-used device has productType 1 and a different
        // productId from the current page. For example, if the last device is product "A" (type 1)
        // and the page shows product "B" (type 1), the dialog opens; if "B" is another type, the
        // activity finishes.
        if (!mDevices.isNullOrEmpty() && mDevices[0].productType == 1 && mDevice.productId != mDevices[0].productId) {
            if (mDevice.productType == 1) {
                switchDialog.setContent("确定将设备切换成${mDevice.productName}吗？")
                deviceBean.deviceRelId = mDevice.deviceUserRelId
                switchDialog.show()
            } else {
                finish()
            }
        } else {
            finish()
        }

    }

    override fun onUnBindSuccess() {
        super.onUnBindSuccess()
        // Removes the current index from both lists before moving to page 0, which keeps them
        // aligned.
        fragments.removeAt(mDataBinding.viewPager.currentItem)
        deviceList.removeAt(mDataBinding.viewPager.currentItem)
        mDataBinding.tabLayout.visibility = if (fragments.isNullOrEmpty()) View.GONE else View.VISIBLE
        adapter.removeFragment(mDataBinding.viewPager.currentItem)
        mDataBinding.viewPager.currentItem = 0
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either result code is passed up to the caller, and this screen closes.
        if (resultCode == ActivityConstant.ACTIVITY_RESULT_FINISH || resultCode == ActivityConstant.ACTIVITY_RESULT_REFRESH) {
            setResult(resultCode)
            finish()
        }
    }
}
