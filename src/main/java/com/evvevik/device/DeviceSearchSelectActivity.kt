/*
 * Runs a Bluetooth search for one device category, lists the matches and sends the user on once a
 * connection succeeds. startScan checks permission, location service and Bluetooth state, then
 * starts the search. Each new name goes to scanResult, which asks DeviceViewModel to look it up
 * and adds non-IoT results to the adapter. showSearchStatus, the countdown, the Lottie views and
 * the rotating icon switch the page between searching, found and nothing-found states. Tapping an
 * entry calls connect, and bus events then update each row's connecting and connected flags.
 */
package com.evvevik.device

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.cc.control.protocol.DeviceConstants
import com.evvevik.common.ActivityConstant
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.link.AppLinkConstant
import com.evvevik.common.link.AppLinkManger
import com.evvevik.common.link.linkDispose
import com.evvevik.common.utils.BluetoothConnectJumpTo
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.invisible
import com.evvevik.common.utils.isFourDevice
import com.evvevik.common.utils.isLocServiceEnable
import com.evvevik.common.utils.openBluetooth
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.visible
import com.evvevik.device.adapter.DeviceSearchAdapter
import com.evvevik.device.bean.DeviceConnectExplainBean
import com.evvevik.device.bean.DeviceSearchBean
import com.evvevik.device.databinding.DActivityDeviceSearchSelectBinding
import com.evvevik.device.dialog.DeviceSearchErrorDialog
import com.evvevik.device.viewmodel.DeviceViewModel
import com.evvevik.track.tagClick
import com.v.base.utils.goActivity
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGetString
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbToJson
import com.v.log.util.log
import com.v.log.util.logI
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceSearchSelectActivity : BaseDeviceActivity<DActivityDeviceSearchSelectBinding, DeviceViewModel>() {
    /**
     * Category code from the "DEVICE_TYPE" extra; it picks the tip text, failure picture, Lottie
     * asset and display name, and decides between the path-link and success-page routes after
     * connecting.
     */
    var mDeviceType = ""
    /**
     * Countdown job that drives pbSearch; progressSearching cancels the previous one before
     * starting another, and onDestroy cancels it.
     */
    private var mJob: Job? = null
    private var modelIdList: ArrayList<String>? = null
    /**
     * isHome and isCourse come from the bundle and only matter in the link-failure branch after a
     * successful connection.
     */
    var isHome = false
    /**
     * Bluetooth name to first address seen during the current scan; a name already present is
     * ignored, so two devices sharing a name give one lookup.
     */
    private val deviceMap = HashMap<String, String>()
    private var iconAnim: ObjectAnimator? = null

    var isCourse = false

    override fun createObserver() {
        // Rows are matched by MAC. isConnecting is set to true on any connecting event, but is
        // cleared only when requestDevice is false, so a non-connecting event with requestDevice
        // true leaves the row as it was.
        LiveDataBus.with("CONNECT_LISTENER_KEY").observe(this, Observer<DeviceConnectBean> {
            "Home ${it.requestDevice} ${it.connecting} ".log()
            val item = mSearchAdapter.data.find { data -> it.address == data.mac }
            item?.let { search ->
                if (it.connecting) {
                    search.isConnecting = it.connecting
                } else if (!it.requestDevice) {
                    search.isConnecting = it.connecting
                }
            }
            mSearchAdapter.notifyItemChanged(mSearchAdapter.getItemPosition(item))
        })
        // Mirrors the connected flag from the bus onto the row with the same MAC.
        LiveDataBus.with("CONNECT_BEAN_KEY").observe(this, Observer<DeviceConnectBean> { it ->
            val item = mSearchAdapter.data.find { data -> it.address == data.mac }
            item?.let { search ->
                search.isConnected = it.isConnect
            }
            mSearchAdapter.notifyItemChanged(mSearchAdapter.getItemPosition(item))
        })
        // Fires after the view model reports a connected record: it stores the relation id,
        // refreshes the last device, sets up the Bluetooth property and OTA version, and then
        // navigates.
        deviceViewModel.deviceConnectBean.observe(this, Observer<DeviceListBean.Records> { it ->
            deviceBean.deviceRelId = it.deviceUserRelId
            CommonApp.mCommonViewModel.getLastDevice()
            BluetoothManager.initProperty(it.productId, it.communicationProtocol, it.otaProtocol, it.deviceUserRelId)
            BluetoothManager.readOtaVersion(it.productId, it.versionEigenValue)

            // The one-second delay runs before the success link is resolved; it is tied to
            // lifecycleScope, so it is dropped if the activity is destroyed first.
            lifecycleScope.launch {
                delay(1000L)
                AppLinkConstant.LinkDeviceSearchActivity.SUCCESS.linkDispose(mContext, onSuccess = { url ->
                    //4盟跳转
                    if (mDeviceType.isFourDevice()) {
                        AppLinkManger.goPath(mContext, url)
                    } else {
                        mContext.goActivity(DeviceConnectSuccessActivity::class.java, bundleOf("bean" to it))
                    }
                }, onFail = {
                    val bindBean = CommonApp.mCommonViewModel.firstBindBean.value
                    if (bindBean != null && !isCourse) {
                        if (mDeviceType.isFourDevice()) {
                            if (!bindBean.isBindFour) {
                                // Only protocol 107 on a four-type device that is not yet bound
                                // goes to the Flutter Wi-Fi flow; other protocols open the novice
                                // experience screen.
                                if (it.communicationProtocol == 107) {
                                    FlutterUtils.starWifi(
                                        mContext as Activity,
                                        it.cover,
                                        it.mac,
                                        false,
                                        it.communicationProtocol,
                                        it.productId,
                                        it.vbToJson(),
                                        true,
                                    )
                                } else {
                                    RouterConstant.RouterNoviceExperienceDeviceActivity().go(mContext)
                                }
                            }
                        } else if (!bindBean.isBindOther) {
                            mContext.goActivity(DeviceConnectSuccessActivity::class.java, bundleOf("bean" to it))
                        }
                    } else if (isHome || !isCourse) {
                        // When a connect-finish activity is already open, the activities after it
                        // are closed rather than opening another detail page.
                        if (!CommonApp.activityManger.isConnectFinishActivity()) {
                            it.showMedal = true
                            mContext.goActivity(
                                UserDeviceDetailActivity::class.java, bundleOf(
                                    "D_USER_DEVICE_BEAN" to it, "IS_HOME_FRAGMENT" to true
                                )
                            )
                        } else {
                            CommonApp.activityManger.finishActivitiesAfterConnectFinish()
                        }
                    }
                    loadingDialog.dismiss()
                    setResult(ActivityConstant.ACTIVITY_RESULT_FINISH)
                    finish()
                })
            }
        })
        deviceViewModel.deviceConnectExplainBean.observe(this, Observer<DeviceConnectExplainBean> {
            it.value.length
        })
    }

    /**
     * Built on first access, which sets up the divider and linear layout on rvSearchList;
     * showSearchStatus and scanResult both read it, so the RecyclerView setup happens the first
     * time either runs.
     */
    private val mSearchAdapter: DeviceSearchAdapter by lazy {
        mDataBinding.rvSearchList.vbDivider {
            setDivider(16)
            startVisible = true
            endVisible = true
        }.vbLinear(DeviceSearchAdapter()).apply {
            setOnItemChildClickListener { adapter, _, position ->
                val data = adapter.data[position] as DeviceSearchBean
                ("设备搜索DeviceSearchSelectActivity点击事件----" + data).logI()
                // deviceBean and mCommunicationType must be set before connect is called.
                deviceBean = DeviceConnectBean(data.mac, data.productId, data.bluetoothName, modelId = data.modelId)
                mCommunicationType = data.communicationType
                "[BIZ_CONNECT_REQUEST] session=设备点击连接 page=${this@DeviceSearchSelectActivity::class.simpleName} name=${deviceBean.name} type=${deviceBean.type}".logI("MRKBLE")
                connect(data.communicationProtocol)
                tagClick(
                    "btn_add_equipment_connect_equipment_id", hashMapOf(
                        "product_id" to data.productId,
                        "model_id" to data.modelId,
                        "merit_device_id" to data.bluetoothName
                    )
                )
            }
        }
    }

    /**
     * Checks run in order: permission, then location service, then Bluetooth. Any failure leaves
     * the page not searching, which shows the error dialog if the list is empty. A scan restarts
     * through onPermissionAllow or the BLUETOOTH_STATUS_KEY bus event.
     */
    private fun startScan() {
        if (PermissionUtils.lacksPermission(this, PermissionUtils.getPermissionsDevice())) {
            PermissionUtils.requestPermissions(this, PermissionUtils.getPermissionsDevice())
            showSearchStatus(false)
        } else if (!this.isLocServiceEnable()) {
            showSearchStatus(false)
            "如未搜索到设备，请尝试打开手机定位".toast()
        } else if (BluetoothManager.isBluetoothClosed()) {
            this.openBluetooth()
            showSearchStatus(false)
        } else {
            // showSearchStatus(true) clears the adapter and deviceMap is cleared here, so every
            // scan starts with no rows and no remembered names.
            showSearchStatus(true)
            progressSearching()
            deviceMap.clear()
            BluetoothManager.startSearch { name, address ->
                scanResult(name, address)
            }
        }
    }

    /**
     * Called by the search callback for every result. An empty address switches the page to its
     * not-searching state; any other address triggers an asynchronous lookup for a name only the
     * first time it is seen.
     */
    fun scanResult(name: String, address: String) {
        if (address.isEmpty()) {
            showSearchStatus(false)
        } else {
            if (!deviceMap.containsKey(name)) {
                deviceMap[name] = address
                deviceViewModel.searchDevice(name, address, this.mDeviceType, onSuccess = { deviceSearchBean ->
                    lifecycleScope.launch {
                        deviceSearchBean?.apply {
                            "deviceSearchBean添加设备：：$bluetoothName---$communicationType".log("my-deviceSearchBean")
                            // IoT communication types are filtered out and never listed.
                            if (!BluetoothManagerUtils.isIotDevice(this.communicationType)) {
                                "deviceSearchBean添加设备：：${this.bluetoothName}".log("my-deviceSearchBean")
                                mSearchAdapter.addData(this)
                                mSearchAdapter.notifyDataSetChanged()
                            }
                        }
                        // The first listed device ends the searching visuals at once, without
                        // waiting for the scan to finish.
                        if (!mSearchAdapter.data.isEmpty()) {
                            mDataBinding.rvSearchList.visible()
                            lottieEnd()
                            mDataBinding.tvConnectTip.gone()
                            mDataBinding.pbSearch.gone()
                        }
                    }
                }, onError = {})
            }

        }
    }

    /**
     * isSearch true resets the page to searching: it clears the rows, hides the list and starts
     * the Lottie, the progress bar and the rotating icon. false stops the icon and shows either
     * the nothing-found state or the result list, depending on whether the adapter holds any rows.
     */
    private fun showSearchStatus(isSearch: Boolean) {
        if (isSearch) {
            lottieStart()
            mDataBinding.tvConnectTip.visible()
            mSearchAdapter.data.clear()
            mSearchAdapter.notifyDataSetChanged()
            mDataBinding.rvSearchList.gone()
            mDataBinding.pbSearch.visible()
            mDataBinding.ivIcon.visible()
            mDataBinding.tvReSearch.gone()
            mDataBinding.tvSearchingTitle.setText("正在搜索设备…")
            mDataBinding.tvSearchingTitle.setTextColor(resources.getColor(R.color.blue_17))
            mDataBinding.ivIcon.vbLoad(R.mipmap.d_icon_device_scanning)
            showSearchIconAnim()
            mDataBinding.tvConnectTip.setText(getConnectTip())
        } else {
            mDataBinding.tvReSearch.visible()
            cancelSearchIconAnim()
            if (mSearchAdapter.data.isEmpty()) {
                mDataBinding.tvSearchingTitle.setTextColor(resources.getColor(R.color.black_36))
                mDataBinding.tvSearchingTitle.setText("未搜索到设备")
                mDataBinding.ivIcon.vbLoad(R.mipmap.d_icon_search_list_empty)
                mDataBinding.ivIcon.visible()
                mDataBinding.lottieSearchBg.pauseAnimation()
                mDataBinding.lottieSearchBg.invisible()
                mDataBinding.lottieSearch.pauseAnimation()
                val bitmap = BitmapFactory.decodeResource(resources, getErrorDeviceIcon())
                mDataBinding.lottieSearch.setImageBitmap(bitmap)
                // The tip is left-aligned here; getConnectTip sets it back to centered on the next
                // search.
                mDataBinding.tvConnectTip.gravity = Gravity.LEFT
                mDataBinding.tvConnectTip.setText("未搜索到${getDeviceName()}" + mContext.vbGetString(R.string.device_search_error_hint))
                // Dialog choice 0 closes the page; any other value tracks the event and searches
                // again.
                DeviceSearchErrorDialog(mContext, getDeviceName()).setClickListener { dialog, value ->
                    dialog.dismiss()
                    if (value == 0) {
                        finish()
                    } else {
                        tagClick("btn_search_again")
                        startScan()
                    }
                }.show()
            } else {
                mDataBinding.lottieSearch.gone()
                mDataBinding.rvSearchList.visible()
                mDataBinding.ivIcon.gone()
                mDataBinding.tvConnectTip.gone()
                mDataBinding.pbSearch.gone()
                mDataBinding.tvSearchingTitle.setTextColor(resources.getColor(R.color.black_36))
                mDataBinding.tvSearchingTitle.setText("为你搜索到以下设备")
                lottieEnd()
            }
        }
    }

    override fun onPermissionAllow() {
        startScan()
    }

    /**
     * The search is stopped whenever the page leaves the foreground, but it is not restarted on
     * resume.
     */
    override fun onPause() {
        super.onPause()
        BluetoothManager.stopSearch()
    }

    /**
     * Bundle extras are read before the first tip and title are shown, because both depend on
     * mDeviceType. The first scan starts at the end of this method.
     */
    override fun initData() {
        mDataBinding.v = this
        CommonApp.mCommonViewModel.getIsFirstBind()

        bundle?.apply {
            mDeviceType = getString("DEVICE_TYPE", "")
            deviceViewModel.deviceSearchExplain(mDeviceType)
            modelIdList = getStringArrayList("MODEL_ID_LIST")
            isHome = getBoolean("IS_HOME_FRAGMENT", false)
            isCourse = getBoolean("IS_COURSE", false)
            mDataBinding.tvTitle.text = "添加${getDeviceName()}"
        }
        mDataBinding.tvConnectTip.setText(getConnectTip())
        // A true Bluetooth status, for example after openBluetooth turns the adapter on, starts a
        // new scan.
        LiveDataBus.with("BLUETOOTH_STATUS_KEY").observe(this, Observer<Boolean> {
            if (it) {
                startScan()
            }
        })
        startScan()
    }

    /**
     * The animators and countdown are cancelled so they do not keep touching views after the page
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.lottieSearch.cancelAnimation()
        mDataBinding.lottieSearchBg.cancelAnimation()
        iconAnim?.cancel()
        iconAnim = null
        mJob?.cancel()
        mJob = null
    }

    override fun isBindActivity() = true

    override fun onClick(v: View) {
        when (v.id) {
            // A manual re-search logs two tracking events before scanning again.
            mDataBinding.tvReSearch.id -> {
                tagClick("btn_add_equipment_reselect")
                tagClick("btn_search_again")
                startScan()
            }

            mDataBinding.ivBack.id -> {
                tagClick("btn_add_equipment_close")
                finish()
            }

            mDataBinding.ivScan.id -> {
                BluetoothConnectJumpTo.goToScanningConnect(this)
            }

            // The search is stopped while the explanation web page is open.
            mDataBinding.ivExplain.id -> {
                RouterConstant.AWebViewActivity().go(this, WebBean(AppConstant.URL_DEVICE_EXPLAIN, true))
                BluetoothManager.stopSearch()
            }
        }
    }

    private fun getConnectTip(): String { //设备型号 1体能单车 2跑步机 5划船机 6力量站
        // This getter also resets the tip alignment, undoing the left alignment set by the
        // nothing-found state.
        mDataBinding.tvConnectTip.gravity = Gravity.CENTER
        return when (mDeviceType) {
            "1", "6" -> {
                "保持设备处于通电状态\n" + "请踩踏激活蓝牙后再搜索设备\n" + "请确认设备在手机附近"
            }

            "2" -> {
                "保持设备处于通电状态\n请确认设备在手机附近"
            }

            "5" -> {
                "保持设备处于通电状态\n请拉动激活蓝牙后再搜索设备\n请确认设备在手机附近 "
            }

            else -> {
                "请确认设备在手机附近"
            }
        }
    }

    /**
     * Restarts the progress countdown. The tick callback maps the value counting down from 990 to
     * a percentage: 990 gives 0, 495 gives 50 and 0 gives 100. At the end, an empty list shows
     * only the secondary bar at 100; otherwise the primary bar is set to 100.
     */
    private fun progressSearching() {
        mJob?.cancel()
        mJob = vbCountDownCoroutines(990L, 10, {
            lottieStart()
            mDataBinding.pbSearch.progress = 0
            mDataBinding.pbSearch.secondaryProgress = 0
        }, {
            mDataBinding.pbSearch.progress = ((990L - it) * 100 / 990L).toInt()
        }, {
            if (mSearchAdapter.data.isEmpty()) {
                mDataBinding.pbSearch.progress = 0
                mDataBinding.pbSearch.secondaryProgress = 100
            } else {
                mDataBinding.pbSearch.progress = 100
            }

        })
    }

    /**
     * Spins ivIcon one full turn every 1300 ms, forever, until cancelSearchIconAnim or onDestroy
     * cancels it.
     */
    private fun showSearchIconAnim() {
        iconAnim = ObjectAnimator.ofFloat(mDataBinding.ivIcon, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            duration = 1300
        }.also { it.start() }
    }

    private fun cancelSearchIconAnim() {
        iconAnim?.cancel()
        // Cancelling leaves the icon at whatever angle it reached, so the rotation is reset to 0
        // by hand.
        mDataBinding.ivIcon.rotation = 0f
    }

    /**
     * Falls back to the generic label when DeviceConstants returns its unknown-device name, so
     * titles and tips always have a readable name.
     */
    private fun getDeviceName(): String {
        return DeviceConstants.getDeviceName(mDeviceType).let {
            if (it == "未知设备") null else it
        } ?: "设备"
    }

    /**
     * Shown in lottieSearch when nothing is found; unlisted categories get the generic picture.
     */
    private fun getErrorDeviceIcon(): Int {
        return when (mDeviceType) {
            "1" -> R.mipmap.d_pic_device_search_failed_bicycle
            "2" -> R.mipmap.d_pic_device_search_failed_treadmill
            "5" -> R.mipmap.d_pic_device_search_failed_row
            "6" -> R.mipmap.d_pic_device_search_failed_technogym
            else -> R.mipmap.d_pic_device_search_failed
        }
    }

    /**
     * The asset is picked per category, with a default for other codes. The animation loops until
     * lottieEnd or showSearchStatus(false) pauses it, and each call logs the automatic-search
     * tracking event.
     */
    private fun lottieStart() {
        val lottiePath = when (mDeviceType) {
            "1" -> "lottie_search_bicycle/data.json"
            "2" -> "lottie_search_treadmill/data.json"
            "5" -> "lottie_search_row/data.json"
            "6" -> "lottie_search_technogym/data.json"
            else -> "lottie_search_default/data.json"
        }
        mDataBinding.lottieSearchBg.playAnimation()
        mDataBinding.lottieSearchBg.visible()
        mDataBinding.lottieSearch.visible()
        mDataBinding.lottieSearch.loop(true)
        mDataBinding.lottieSearch.setAnimation(lottiePath)
        mDataBinding.lottieSearch.playAnimation()
        tagClick("btn_add_equipment_AutomaticSearch")
    }

    /**
     * Uses invisible rather than gone, so the Lottie views keep their layout space when paused.
     */
    fun lottieEnd() {
        mDataBinding.lottieSearchBg.pauseAnimation()
        mDataBinding.lottieSearchBg.invisible()
        mDataBinding.lottieSearch.pauseAnimation()
        mDataBinding.lottieSearch.invisible()
    }
}
