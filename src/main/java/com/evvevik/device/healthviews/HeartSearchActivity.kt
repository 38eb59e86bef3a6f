/*
 * Searches for a heart-rate monitor over Bluetooth and binds it. startScan checks permission,
 * location service and Bluetooth before starting the SDK search. scanResult sends a device name it
 * has not seen before to the view model for a lookup, and the deviceSearchBean observer connects
 * when the returned name matches an address recorded in deviceMap. When deviceConnectBean emits,
 * the device properties are passed to the SDK, a refresh result is set, and the next page is
 * chosen from activityFrom. A coroutine timer shows tips after 5 seconds and the not-found panel
 * after 10 seconds; closing that panel calls initHeart to restart the search.
 */
package com.evvevik.device.healthviews

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.ActivityConstant
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.FirstBindBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.invisible
import com.evvevik.common.utils.isLocServiceEnable
import com.evvevik.common.utils.keywordDispose
import com.evvevik.common.utils.openBluetooth
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.visible
import com.evvevik.device.BaseDeviceActivity
import com.evvevik.device.DeviceConnectSuccessActivity
import com.evvevik.device.R
import com.evvevik.device.UserDeviceDetailActivity
import com.evvevik.device.bean.SelectDeviceRecordsBean
import com.evvevik.device.databinding.DActivityHeartSearchBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.base.VBConfig
import com.v.base.utils.goActivity
import com.v.log.util.logI
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *心律检测仪搜索绑定
 */
class HeartSearchActivity : BaseDeviceActivity<DActivityHeartSearchBinding, DeviceViewModel>(),
    View.OnClickListener {

    companion object {

        //跳转到搜索页面
        @JvmStatic
        fun startActivityForResult(
            activity: Activity?,
            activityFrom: String? = "",
            deviceType: String = "",
            bean: SelectDeviceRecordsBean? = null,
            deviceAddress: String?,
        ) {
            // A null activity makes this a silent no-op, so no intent is built.
            if (activity == null) return
            val intent = Intent(activity, HeartSearchActivity::class.java)
            intent.putExtra("ACTIVITY_FROM", activityFrom)
            intent.putExtra("DEVICE_TYPE", deviceType)
            intent.putExtra("bean", bean)
            intent.putExtra("DEVICE_ADDRESS", deviceAddress)
            // Request code 520; the caller receives ACTIVITY_RESULT_REFRESH_HEART once a bind
            // succeeds.
            activity.startActivityForResult(intent, 520)
        }
    }

    private var activityFrom: String = ""
    private var recordsBean: SelectDeviceRecordsBean? = null
    /**
     * Read from the "MODEL_ID_LIST" extra, which startActivityForResult above does not put, so it
     * stays null when launched through that helper.
     */
    private var modelIdList: ArrayList<String>? = null
    private var firstBindBean: FirstBindBean? = null
    /**
     * Maps Bluetooth name to the first address seen for it; entries are never removed in this
     * class, so a name already present is not looked up again.
     */
    private val deviceMap: HashMap<String, String> = hashMapOf()
    /**
     * True while no lookup is pending: scanResult clears it before calling searchDevice, and
     * onError or any deviceSearchBean emission sets it back.
     */
    private var needSearchInfo = true
    /**
     * Cancelled before each restart so only one tips/not-found sequence runs at a time.
     */
    private var searchTimerJob: Job? = null



    private var connectBean: DeviceListBean.Records? = null //连接成功后的设备信息


    /**
     * Ignores the passed title and always shows the search title.
     */
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        return super.toolBarTitle(
            "搜索设备",
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
    }


    override fun createObserver() {
        // Fires after a successful bind: it stores the record, refreshes the shared device lists
        // and hands the protocol data to the SDK before navigating.
        deviceViewModel.deviceConnectBean.observe(this) {
            connectBean = it
            //********绑定成功监听
            deviceBean.deviceRelId =
                it.deviceUserRelId
            CommonApp.mCommonViewModel.getLastDevice()
            CommonApp.mCommonViewModel.getDeviceList()
            //将设备信息设置到SDK中
            BluetoothManager.initProperty(
                it.productId,
                it.communicationProtocol,
                it.otaProtocol,
                it.deviceUserRelId
            )
            // Set before finish so the page that launched this one with code 520 sees the refresh
            // result.
            setResult(ActivityConstant.ACTIVITY_RESULT_REFRESH_HEART)
            val firstBindBean = CommonApp.mCommonViewModel.firstBindBean.value

            // Outside the health list, the success page opens only when first-bind info is loaded
            // and isBindFour is false; from "HealthDeviceList", the detail page opens with type 3;
            // in any other case the activity only finishes.
            if (activityFrom != "HealthDeviceList" && null != firstBindBean && !firstBindBean.isBindFour) {
                mContext.goActivity(DeviceConnectSuccessActivity::class.java, bundleOf(
                        "bean" to connectBean
                    )
                )
            } else if (activityFrom == "HealthDeviceList") { //如果是从健康管理列表进的
                this.goActivity(UserDeviceDetailActivity::class.java,
                    bundleOf(
                        "D_USER_DEVICE_BEAN" to connectBean,
                        "D_USER_DEVICE_TYPE" to 3,
                        "ACTIVITY_FROM" to activityFrom
                    )
                )
            }
            finish()
            loadingDialog.dismiss()

        }

        // Receives the server lookup for a scanned name; the search is stopped even when the name
        // is not in deviceMap.
        deviceViewModel.deviceSearchBean.observe(this) {
            it?.let { bean ->
                BluetoothManager.stopSearch()
                // Connects only for a name that scanResult recorded, because the MAC comes from
                // deviceMap and not from the lookup.
                if (deviceMap.containsKey(bean.bluetoothName)) {
                    bean.mac = deviceMap[bean.bluetoothName]!!
                    deviceBean = DeviceConnectBean(
                        bean.mac, bean.productId,
                        bean.bluetoothName, modelId = bean.modelId
                    )
                    // Stored before connect so the base class uses this device's communication
                    // type.
                    mCommunicationType = bean.communicationType
                    loadingDialog.show()
                    "[BIZ_RECONNECT_REQUEST]  page=${this::class.simpleName} name=${deviceBean.name} type=${deviceBean.type}".logI("MRKBLE")
                    connect(bean.communicationProtocol)
                }
            }
            // Reset on every emission, including null or unmatched ones, so the next new scan
            // result can trigger a lookup.
            needSearchInfo = true
        }
    }

    /**
     * 初始化设备
     */
    private fun initHeart() {
        // Restarts scanning and resets the views and title bar each time the not-found panel is
        // closed or a retry is requested.
        startScan()
        mDataBinding.rippleView.startRippleAnimation()
        mTitleBar.setLeft(R.mipmap.vb_ic_back_black) {
            finish()
        }
        mTitleBar.setRight(
            R.mipmap.d_icon_search_question
        ) {
            RouterConstant.AWebViewActivity().go(
                this,
                WebBean(
                    AppConstant.URL_DEVICE_EXPLAIN,
                    true
                )
            )
            // Scanning stops when the explanation page opens and is not restarted on return in
            // this class.
            BluetoothManager.stopSearch()
        }
        mDataBinding.tvTips.gone()
        mDataBinding.tvBind.invisible()
        mDataBinding.tvSearchStatus.visible()
        mTitleBar.setTitle("搜索设备")
        //5秒后显示提示，再过5秒显示无法搜索页面
        searchTimerJob?.cancel()
        // Example: the search starts at t=0, the tip appears at 5 s and the not-found panel at 10
        // s, unless initHeart cancels the job first.
        searchTimerJob = lifecycleScope.launch {
            delay(5000L)
            mDataBinding.tvTips.visible()
            mDataBinding.tvBind.invisible()
            delay(5000L)
            mDataBinding.tvTips.gone()
            mDataBinding.heartSearchEmpty.clNoFound.visible()
            //隐藏标题栏
            mTitleBar.setTitle("")
            mTitleBar.setRight("") {}
            // The close icon replaces the back action; pressing it hides the panel and restarts
            // the whole search.
            mTitleBar.setLeft(R.mipmap.d_icon_close) {
                mDataBinding.heartSearchEmpty.clNoFound.gone()
                initHeart()
            }
        }
    }


    override fun initData() {
        mDataBinding.view = this
        mDataBinding.heartSearchEmpty.v2 = this
        // Loads the first-bind flag that the connect observer later reads from the shared view
        // model.
        CommonApp.mCommonViewModel.getIsFirstBind()

        //点击查看原因
        mDataBinding.tvTips.keywordDispose(arrayOf("点击查看原因")) {
            // The tapped keyword opens the not-found panel right away instead of waiting for the
            // timer.
            mDataBinding.heartSearchEmpty.clNoFound.visible()
            mDataBinding.tvTips.gone()
            //隐藏标题栏
            mTitleBar.setTitle("")
            mTitleBar.setRight("") {}
            mTitleBar.setLeft(R.mipmap.d_icon_close) {
                mDataBinding.heartSearchEmpty.clNoFound.gone()
                initHeart()
            }
        }

        bundle?.let {
            activityFrom = it.getString("ACTIVITY_FROM", "")
            recordsBean = it.getParcelable("bean")
            val deviceType = it.getString("DEVICE_TYPE", "")
            mDataBinding.heartSearchEmpty.deviceType = deviceType
            // The passed address is kept in the view's tag; nothing else in this class reads it.
            mDataBinding.tvSearchStatus.tag = it.getString("DEVICE_ADDRESS", "")
            deviceViewModel.deviceSearchExplain(deviceType)
            modelIdList = it.getStringArrayList("MODEL_ID_LIST")
        }

        //监听蓝牙状态，打开后开始搜索
        LiveDataBus.with<Boolean>("BLUETOOTH_STATUS_KEY").observe(this) {
            // Restarts the search whenever the bus reports Bluetooth turned on.
            if (it) {
                startScan()
            }
        }

        initHeart()
    }


    /**
     * 检查是否授权，gps，蓝牙
     */
    private fun startScan() {
        //检查是否授权
        if (PermissionUtils.lacksPermission(this, PermissionUtils.getPermissionsDevice())) {
            // After the user grants permission, onPermissionAllow calls startScan again.
            PermissionUtils.requestPermissions(this, PermissionUtils.getPermissionsDevice())
            showSearchStatus(false)
            return
        } else {
            //检查是否开启位置服务gps
            if (this.isLocServiceEnable()) {
                //检查蓝牙
                if (BluetoothManager.isBluetoothClosed) {
                    // The search below still starts right after the open request; the
                    // BLUETOOTH_STATUS_KEY observer starts it again once Bluetooth is on.
                    this.openBluetooth()
                }
                showSearchStatus(true)
                // Every result from the SDK search goes to scanResult.
                BluetoothManager.startSearch(this::scanResult)
            } else { //未开启gps
                showSearchStatus(false)
                "如未搜索到设备，请尝试打开手机定位".toast()
            }
        }
    }

    /**
     * 搜索到的结果
     * @param name
     * @param address
     */
    fun scanResult(name: String, address: String) {
        // An empty name only stops the ripple animation; the Bluetooth search itself is not
        // stopped here.
        if (name.isEmpty()) {
            showSearchStatus(false)
            return
        }
        //接口获取型号去除重复名称
        if (!deviceMap.containsKey(name) && needSearchInfo) {
            deviceMap[name] = address
            needSearchInfo = false
            // The selected record's type ids narrow the lookup; without a record both are null.
            deviceViewModel.searchDevice(
                name,
                address,
                productId = recordsBean?.oneLevelTypeId,
                modelId = recordsBean?.twoLevelTypeId,
                onError = {
                    needSearchInfo = true
                },
                onSuccess = {
                }
            )
        }
    }


    /**
     * 切换搜索中/停止搜索的界面状态
     */
    private fun showSearchStatus(isSearching: Boolean) {
        // Only updates views; starting or stopping the actual scan happens elsewhere.
        if (isSearching) {
            mDataBinding.tvBind.invisible()
            mDataBinding.tvTips.gone()
            mDataBinding.rippleView.startRippleAnimation()
            mDataBinding.heartSearchEmpty.clNoFound.gone()
        } else {
            mDataBinding.rippleView.stopRippleAnimation()
            // tvBind ends up invisible in both branches.
            mDataBinding.tvBind.invisible() //点击重新搜索按钮
        }
    }

    override fun onPermissionAllow() {
        startScan()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvBind.id -> {
                // Restarts the full search flow, including a new timer.
                initHeart()
            }

            mDataBinding.heartSearchEmpty.tvReconnect.id -> { //点击重新搜索
                //检测权限
                if (PermissionUtils.lacksPermission(
                        this, PermissionUtils.getPermissionsDevice()
                    )
                ) {
                    PermissionUtils.requestPermissions(
                        this, PermissionUtils.getPermissionsDevice()
                    )
                    return
                }
                // Returns after asking to enable Bluetooth; the bus observer restarts scanning
                // once it is on.
                if (BluetoothManager.isBluetoothClosed) {
                    this.openBluetooth()
                    return
                }
                // Puts back the default back icon that the not-found panel had replaced with the
                // close icon.
                mTitleBar.setLeft(VBConfig.options.toolbarBackRes)
                //点击不再显示无法搜索页面
                mDataBinding.heartSearchEmpty.clNoFound.gone()
                initHeart()
            }

            mDataBinding.heartSearchEmpty.tvCopyWX.id -> {//复制微信
                val cm =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the account string resource as plain text.
                cm.setPrimaryClip(ClipData.newPlainText("simple text", getString(R.string.wx_account)))
                "复制成功".toast()
            }
        }
    }

    /**
     * Always true, telling the base class this page does device binding.
     */
    override fun isBindActivity(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // While the not-found panel is showing, Back closes it and searches again instead of
        // leaving the page.
        if (mDataBinding.heartSearchEmpty.clNoFound.visibility == View.VISIBLE) {
            mDataBinding.heartSearchEmpty.clNoFound.gone()
            initHeart()
            return
        }
        finish()
    }
}
