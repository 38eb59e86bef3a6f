/*
 * Shows the user's bound devices as a horizontal gallery carousel and drives their Bluetooth
 * connections. The host pushes records in through setDeviceListBean, which wraps each one with its
 * live connection status and appends an add tile. Tile taps and adapter actions (itemDispose) lead
 * to navigation or to connect. connect only acts while the two-level panel is OPEN, as last
 * reported to onTwoLevelStatus. Connection results come back through onStatusChange, which reads
 * isAuto, set by connect, to decide whether a failure dialog is shown.
 */
package com.evvevik.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.dialog.PermissionBottomDialog
import com.evvevik.common.utils.DialogManageUtils
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.goToAppBlueSetting
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.toast
import com.evvevik.home.adapter.HomeDeviceAdapter
import com.evvevik.home.bean.NewHomeDeviceBean
import com.evvevik.home.databinding.HFragmentHomeDeviceBinding
import com.evvevik.home.listener.HomeFragmentListener
import com.evvevik.home.viewmodel.HomeDeviceViewModel
import com.evvevik.home.views.GalleryLayoutManager
import com.evvevik.home.views.MyScaleInTransformer
import com.evvevik.track.tagClick
import com.scwang.smart.refresh.layout.constant.TwoLevelState
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLayoutManager
import com.v.log.util.log
import com.evvevik.common.AppConstant
import com.evvevik.common.bean.WebBean

class HomeDeviceFragment : VBFragment<HFragmentHomeDeviceBinding, HomeDeviceViewModel>(),
    View.OnClickListener {


    /**
     * Key under which this instance's observer is removed in onDestroy; the appended timestamp
     * keeps it distinct across instances.
     */
    val className = this.javaClass.name + System.currentTimeMillis()

    /**
     * Built on first use; only a confirm click (type 1) on the Bluetooth item opens the system
     * Bluetooth settings.
     */
    private val mPermissionDialog: PermissionBottomDialog by lazy {
        PermissionBottomDialog(mContext)
            .setClickListener { _, type, itemType ->
                //确定
                if (type == 1 && itemType == PermissionBottomDialog.TYPE_BLUETOOTH) {
                    requireActivity().goToAppBlueSetting() //蓝牙设置
                }
            }
    }

    private val failDialog: DeviceConnectErrorDialog by lazy { DeviceConnectErrorDialog(mContext) }

    /**
     * Attached to the recycler view at position 0 with the scale transformer; first created when
     * mAdapter is first accessed.
     */
    private val layoutManager: GalleryLayoutManager
            by lazy {
                GalleryLayoutManager(RecyclerView.HORIZONTAL).apply {
                    attach(mDataBinding.recyclerView, 0)
                    setItemTransformer(MyScaleInTransformer())
                    setOnItemSelectedListener { recyclerView, item, position ->

                    }
                }
            }

    /**
     * Installs the adapter, with itemDispose as its action callback, together with the gallery
     * layout manager; all tile clicks are routed from here.
     */
    private val mAdapter: HomeDeviceAdapter by lazy {
        (mDataBinding.recyclerView.vbLayoutManager(HomeDeviceAdapter(::itemDispose), layoutManager).apply {
            vbConfig(onItemClick = { _, _, position ->
                when (val item = data[position]) {
                    is NewHomeDeviceBean -> {
                        // The add tile closes the panel, then asks asynchronously whether anything
                        // is bound: with neither bind flag it opens the equipment web page,
                        // otherwise the device search screen.
                        if (item.isAddView) {
                            tagClick("btn_add_equipment")
                            homeFragmentListener?.onCloseTwoLevel()
                            CommonApp.mCommonViewModel.getIsFirstBind {
                                if (!it.isBindFour && !it.isBindOther) {
                                    RouterConstant.AWebViewActivity().go(mContext,
                                        WebBean(AppConstant.URL_SEARCH_EQUIPMENT, false))
                                } else {
                                    RouterConstant.RouterDeviceSearchActivity()
                                        .go(mContext, 1, 0, true, false)
                                }
                            }
                        } else {
                            // productId is compared as an exact string; "100" and "41" get their
                            // own routes, and every other product opens the detail screen with
                            // mode 1.
                            if (item.bean.productId == "100") {
                                RouterConstant.RouterUserDeviceDetailActivity()
                                    .go(mContext, 3, item.bean)
                            } else if (item.bean.productId == "41") {
                                RouterConstant.RouterScaleDetailsActivity()
                                    .go(mContext)
                            } else {
                                RouterConstant.RouterUserDeviceDetailActivity()
                                    .go(mContext, 1, item.bean)
                            }
                        }

                    }
                }
            })
        })
    }

    override fun initData() {
        mDataBinding.v = this
    }


    override fun createObserver() {
        // Null emissions are skipped, so the binding keeps its last value.
        CommonApp.mCommonViewModel.isJyStatus.observe(this) {
            it?.apply {
                mDataBinding.isJy = it
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    private var currentDeviceBean: NewHomeDeviceBean? = null
    private var homeFragmentListener: HomeFragmentListener? = null

    fun setHomeFragmentListener(homeFragmentListener: HomeFragmentListener) {
        this.homeFragmentListener = homeFragmentListener
    }

    /**
     * index must lie between 0 and the record count, or list[index] throws. Example: with two
     * records and index 1, entries 0 and 1 are built, entry 1 is selected and the add tile sits at
     * position 2. Records that are already connected have their mac overwritten in place with the
     * connected address.
     */
    fun setDeviceListBean(it: MutableList<DeviceListBean.Records>, index: Int) {
        // Any failure dialog still open from an earlier attempt is closed when the list is
        // refreshed.
        failDialog.dismiss()
        val list = ArrayList<NewHomeDeviceBean>().apply {
            it.forEachIndexed { i, record ->
                val deviceConnectBean = BluetoothManager.getConnectBean(record.mac, false)
                val connectStatus = if (deviceConnectBean.isConnect) {
                    record.mac = deviceConnectBean.address
                    1
                } else 0
                add(NewHomeDeviceBean(index == i, record, i, false, connectStatus))
            }

            // The add tile's position equals the record count and it carries an empty record.
            add(NewHomeDeviceBean(false, DeviceListBean.Records(), size, true, 0))
        }
        mAdapter.setList(list)
        // If index equals the record count, current becomes the add tile, which connect ignores.
        currentDeviceBean = list[index]
        mDataBinding.recyclerView.smoothScrollToPosition(index)
    }


    private var twoLevelState: TwoLevelState = TwoLevelState.CLOSE
    /**
     * The state must be stored before connecting, because connect returns early unless it reads
     * OPEN here.
     */
    fun onTwoLevelStatus(state: TwoLevelState) {
        twoLevelState = state
        if (state == TwoLevelState.OPEN) {
            //尝试连接
            currentDeviceBean?.apply {
                connect(true, this)
            }
        }
    }

    /**
     * Rows are matched by bluetoothName, so every row with that name is updated, and events still
     * marked connecting are ignored.
     */
    fun onStatusChange(bean: DeviceConnectBean) {
        mAdapter.data.forEach {
            if (it.bean.bluetoothName == bean.name && !bean.connecting) {
                // On success the row takes the reported address and status 1. On failure it drops
                // to 0, and the dialog is shown only after a manual attempt and only if it is not
                // already showing.
                if (bean.requestDevice) {
                    it.bean.mac = bean.address
                    it.connectStatus = 1
                } else {
                    if (bean.type == "100" && isAuto) {
                    } else if (!failDialog.isShowing && !isAuto) {
                        failDialog.show()
                    }
                    it.connectStatus = 0
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Records whether the latest attempt that passed the first permission check was automatic;
     * onStatusChange reads it later.
     */
    var isAuto = true
    private fun connect(autoConnect: Boolean, deviceBean: NewHomeDeviceBean) {
        // Rows with status 1 or 2, the add tile, and any call made while the panel is not OPEN do
        // nothing.
        if (deviceBean.connectStatus == 2 || deviceBean.isAddView || deviceBean.connectStatus == 1
            || twoLevelState != TwoLevelState.OPEN
        ) return

        // Missing permissions: a manual attempt shows the Bluetooth and location prompt, while an
        // automatic one returns silently.
        if (PermissionUtils.lacksPermission(mContext, PermissionUtils.permissionsDevice)) {
            if (!autoConnect)
                DialogManageUtils.showBlueLocation(mContext)
            return
        }
        log(deviceBean,"connect $autoConnect")
        isAuto = autoConnect
        // The connect block runs only when this call returns true; otherwise only the
        // panel-closing step below runs.
        if (PermissionUtils.requestLackPermission(mContext, PermissionUtils.permissionsDevice)) {
            //蓝牙未开启
            if (!autoConnect && BluetoothManager.isBluetoothClosed()) {
                showPermissionDialog(PermissionBottomDialog.TYPE_BLUETOOTH)
                return
            }

            // Looks up the connection currently held for this product, so that a different device
            // of the same product can be detected.
            val deviceConnectBean =
                BluetoothManager.getConnectBean(deviceBean.bean.productId)

            // For an automatic connect with productType 1, another connected device of the same
            // product is dropped without asking. The dropped one is the connected device of that product.
            if (autoConnect && deviceBean.bean.productType == 1) {
                if (deviceConnectBean.isConnect && deviceConnectBean.name != deviceBean.bean.bluetoothName) {
                    BluetoothManager.disConnect(false, deviceConnectBean.address, false)
                    mAdapter.data.firstOrNull { it.bean.bluetoothName == deviceConnectBean.name }?.apply {
                        mAdapter.dataConnectOff(position)
                    }
                }
                BluetoothManager.connect(deviceBean.bean.mac,
                    deviceBean.bean.productId,
                    deviceBean.bean.bluetoothName,
                    false)
            } else {
                // The manual path asks before replacing a different connected device of the same
                // product. Confirming calls connect again as automatic, and returning here skips
                // both the connecting mark and closing the panel.
                if (deviceConnectBean.isConnect && deviceConnectBean.name != deviceBean.bean.bluetoothName) {
                    HintDialog(mContext)
                        .setContent("已连接同类型设备是否断开连接?")
                        .setButtonText("取消", "确定")
                        .setTitle("温馨提示")
                        .setClickListener { dialog, i ->
                            dialog.dismiss()
                            if (i == 1) {
                                connect(true, deviceBean)
                            }
                        }.show()
                    return
                } else {
                    // Product "41" is not connected here, yet it is still marked connecting and
                    // made current below.
                    if (deviceBean.bean.productId != "41")
                        BluetoothManager.connect(deviceBean.bean.mac,
                            deviceBean.bean.productId,
                            deviceBean.bean.bluetoothName,
                            false)
                }
            }
            // The row shows as connecting before any result arrives, and it becomes the target of
            // later auto-connects when the panel opens.
            mAdapter.dataConnectIng(deviceBean.position)
            currentDeviceBean = deviceBean
        }
        // Manual attempts that get this far close the panel.
        if (!autoConnect)
            homeFragmentListener?.onCloseTwoLevel()
    }

    /**
     * 要显示的权限弹窗
     */
    private fun showPermissionDialog(type: Int) {
        var title = ""
        var content = ""
        // Only the Bluetooth type sets a title and content.
        when (type) {
            PermissionBottomDialog.TYPE_BLUETOOTH -> {//蓝牙未开启
                title = "未开启蓝牙"
                content = "当前手机蓝牙未开启，请开启蓝牙以便查找附近的设备"
            }
        }
        mPermissionDialog.setTitle(title)
            .setContent(content)
        mPermissionDialog.setType(type)
        mPermissionDialog.show()
    }

    fun itemDispose(code: Int, bean: NewHomeDeviceBean) {
        // Adapter action codes: 1 switches the selected device, 2 connects manually, 3 disconnects
        // after confirmation, 4 starts a body measurement.
        when (code) {
            1 -> {
                //切换设备
                val newHomeDeviceBean = mAdapter.setSelect(bean.position)
                mViewModel.switchProduct(newHomeDeviceBean.bean.deviceUserRelId)
                homeFragmentListener?.onSwitchDevice(newHomeDeviceBean.bean)
                // Has an effect only when the panel is OPEN.
                connect(true, newHomeDeviceBean)
                // Uses the trimmed alias, falling back to the trimmed Bluetooth name when the
                // alias is blank.
                toast("已为你切换至『${newHomeDeviceBean.bean.deviceAlias.trim().ifEmpty { newHomeDeviceBean.bean.bluetoothName.trim() }}』")
            }
            2 -> {
                // The connected check uses the stored mac, so a device that is already linked is
                // not connected again.
                if (!BluetoothManager.isConnect(bean.bean.mac, false)) {
                    connect(false, bean)
                }
            }
            3 -> {
                //disconnect
                HintDialog(mContext)
                    .setButtonText("我再想想", "断开连接")
                    .setContent("确定与该设备断连吗？")
                    .setTitle("温馨提示")
                    .setClickListener { dialog, i ->
                        dialog.dismiss()
                        if (i == 1) {
                            // Product "100" also posts false on the heart disconnect key before
                            // the link is dropped.
                            if (bean.bean.productId == "100")
                                LiveDataBus.postValue("HEART_DISCONNECT_KEY", false)
                            BluetoothManager.disConnect(false, bean.bean.mac, false)
                            // The adapter row and the bean are reset at once, without waiting for
                            // a status callback.
                            mAdapter.dataConnectOff(bean.position)
                            bean.apply {
                                connectStatus = 0
                            }

                        }

                    }.show()
            }

            4 -> {
                //measure body
                if (bean.bean.electrodeType == 2) {
                    FlutterUtils.startBodyFatScaleMeasure(
                        mContext as FragmentActivity,
                        mmkvGetScaleId().orEmpty()
                    )
                } else {
                    // All other types open the user data screen with the record's communication
                    // protocol.
                    RouterConstant.RouterScaleUserDataActivity()
                        .go(mContext, bean.bean.communicationProtocol)
                }
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes this instance's observer by its className key.
        LiveDataBus.removeObserver("CONNECT_LISTENER_KEY", className)
    }
}
