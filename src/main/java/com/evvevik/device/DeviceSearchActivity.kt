/*
 * Runs the add-device screen, which scans for nearby Bluetooth devices, looks each one up through
 * the view model and lists the matches so the user can tap one to connect. `startScan` checks
 * permissions, the location service and the Bluetooth state before starting
 * `BluetoothManager.startSearch`. Each scan hit reaches `scanResult`, which skips names it has
 * already seen and asks the server for a match. `showSearchStatus` switches the screen between
 * searching and finished and keeps the `isDeviceSearching` guard in step. Connection events from
 * `LiveDataBus` update the listed items, and a bind result from the view model sets up
 * `BluetoothManager` and leads to `goDeviceDetail`. `onPause` and `onResume` work together to
 * rescan after the user comes back from settings or a dialog.
 */
package com.evvevik.device

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.StopAutoBean
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evvevik.common.ActivityConstant
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.FirstBindBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.dialog.PermissionBottomDialog
import com.evvevik.common.link.AppLinkConstant
import com.evvevik.common.link.AppLinkManger
import com.evvevik.common.link.linkDispose
import com.evvevik.common.utils.BluetoothConnectJumpTo
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.checkPermission
import com.evvevik.common.utils.goToAppSetting
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.invisible
import com.evvevik.common.utils.isFourDevice
import com.evvevik.common.utils.isLocServiceEnable
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.utils.visible
import com.evvevik.common.utils.visibleControl
import com.evvevik.device.adapter.DeviceSearchAdapter
import com.evvevik.device.adapter.MainAllTypeAdapter
import com.evvevik.device.bean.DeviceSearchBean
import com.evvevik.device.bean.DeviceTypeBean
import com.evvevik.device.bean.MainAllTypeEquipmentBean
import com.evvevik.device.databinding.DActivityDeviceSearchBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import com.evvevik.track.tagClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.v.base.utils.goActivity
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbToJson
import com.v.log.util.log
import com.v.log.util.logI
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 搜索设备页面
 */
class DeviceSearchActivity : BaseDeviceActivity<DActivityDeviceSearchBinding, DeviceViewModel>() {

    //选中的设备类型
    private var mSelectDeviceType = 1

    //其他设备类型
    private var mOtherDeviceType = 0

    //型号id列表
    private var modelIdList: ArrayList<String>? = null

    //是否从课程进入
    var isCourse = false

    //来源页面
    var activityFrom = ""

    //返回页面时是否需要重新检查权限
    var isCheckPermission = false
    /**
     * Set true by a device tap and false by onPause; onPermissionError opens app settings only
     * while this is false, and showPermissionErrorDialog returns it.
     */
    var showPermissionError = false

    //是否从首页进入
    var isHome = false

    //是否正在搜索设备
    private var isDeviceSearching = false

    //搜索动画
    private var iconAnim: ObjectAnimator? = null
    /**
     * Guards showSearchIconAnim so that repeated searching states never start a second rotation
     * animator on the same icon.
     */
    private var isSearchAnimating = false

    //已搜索到的设备（蓝牙名称 -> mac）
    private val deviceMap = HashMap<String, String>()

    //权限检查后延迟重新扫描的任务
    private var permissionJob: Job? = null

    //搜索超时倒计时任务
    private var searchJob: Job? = null

    /**
     * Reads the launch arguments before the first startScan and getDeviceType, because the
     * selected device type decides both the type list request and the filter that scanResult
     * sends.
     */
    override fun initData() {
        //绑定页面
        mDataBinding.v = this
        //设置标题栏的标题文字内容
        mDataBinding.tvTitle.text = "添加设备"

        //获取是否首次绑定设备
        CommonApp.mCommonViewModel.getIsFirstBind()

        //获取上个页面传递过来的参数
        getBundle()?.apply {
            mSelectDeviceType = getInt("PRODUCT_TYPE", 1)
            // Defaults to 1 when the extra is absent, which differs from the field's initial value
            // of 0.
            mOtherDeviceType = getInt("PRODUCT_OTHER_TYPE", 1)
            activityFrom = getString("ACTIVITY_FROM", "")
            isCourse = getBoolean("IS_COURSE", false)
            isHome = getBoolean("IS_HOME_FRAGMENT", false)
            modelIdList = getStringArrayList("MODEL_ID_LIST")
        }

        ("isHome:$isHome" + "   isCourse:$isCourse").log()

        //监听蓝牙开关状态，开启后发起扫描，否则提示开启蓝牙
        LiveDataBus.with<Boolean>("BLUETOOTH_STATUS_KEY").observe(
            this
        ) {
            if (it) {
                // A true value on the Bluetooth status channel starts a scan, and a false one
                // switches the screen to the Bluetooth prompt.
                startScan()
            } else {
                showPermissionDialog(PermissionBottomDialog.TYPE_BLUETOOTH)
            }
        }

        //开始扫描
        startScan()

        // 获取设备类型
        deviceViewModel.getDeviceType(mSelectDeviceType,mOtherDeviceType)
        //获取广告位
        mViewModel.getAdvert("lanvoria_app", "equitment_add_banner_click")

        //banner配置
        mDataBinding.banner.run {
            //图片加载
            loadImage { _, model, view, _ ->
                (view as ImageView?)?.let {
                    // Banner items are cast to BannerBean; a null view is skipped, so no image is
                    // loaded for it.
                    Glide.with(this@DeviceSearchActivity)
                        .load((model as BannerBean).image)
                        .apply(Utils.getGlideOptions(this@DeviceSearchActivity))
                        .into(it)
                }
            }
            //图片item的点击事件
            setOnItemClickListener { _, data, _, _ ->
                (data as? BannerBean)?.let { bean ->
                    IntentApp.adIntent(this@DeviceSearchActivity, bean)
                }
            }
        }
        //刷新
        mDataBinding.srlSearch.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            // Left empty, so a load-more gesture adds nothing; only pull-to-refresh rescans.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                //清除adapter数据
                mSearchAdapter.data.clear()
                // The list and deviceMap are both cleared before rescanning, so devices whose
                // names were seen earlier are looked up again rather than dropped as duplicates by
                // scanResult.
                mSearchAdapter.notifyDataSetChanged()

                deviceMap.clear()
                // 重新搜索设备
                startScan()

                // The refresh indicator closes straight away; progress from then on is shown by
                // showSearchStatus, not by the pull layout.
                mDataBinding.srlSearch.finishRefresh()
            }

        })

        //添加设备帮助提示，仅首次进入展示
        if(mmkvGet("GUIDE_DEVICE_SEARCH_ADD_DEVICE", false) == false){
            // The help hint shows only while the stored flag is false and fades out after a delay.
            // The flag is saved at once, and onPause saves it too, so the hint appears on one
            // visit only.
            mDataBinding.ivAddDeviceHelp.visible()
            YoYo.with(Techniques.FadeOut)
                .delay(5000)
                .duration(500)
                .playOn(mDataBinding.ivAddDeviceHelp)
            mmkvSet("GUIDE_DEVICE_SEARCH_ADD_DEVICE", true)
        }
    }

    /**
     * 搜索到的设备列表，点击设备发起连接
     */
    internal val mSearchAdapter: DeviceSearchAdapter by lazy {
        // The adapter is created lazily and attached to the list the first time it is read, which
        // happens in startScan or in the connection observers, whichever runs first.
        mDataBinding.rvSearchList.vbDivider(
            DeviceSearchDividerDecoration
        ).vbLinear(DeviceSearchAdapter()).apply {
            //点击设备直接去连接
            setOnItemChildClickListener { adapter, _, position ->
                ("设备点击去连接11::" + adapter.data.size + "   " + position).logI()
                // Guards against a stale position when the list was cleared by a refresh between
                // layout and the click.
                if (adapter.data.size > position) {
                    //获取设备实体
                    val bean = adapter.data[position] as DeviceSearchBean
                    //赋值
                    deviceBean = DeviceConnectBean(
                        address = bean.mac,
                        type = bean.productId,
                        name = bean.bluetoothName,
                        modelId = bean.modelId,
                        uniqueModelIdentify = bean.uniqueModelIdentify
                    )
                    //赋值协议到基类
                    mCommunicationType = bean.communicationType
                    // These two flags make onPermissionError do nothing during this connect
                    // attempt, and showPermissionErrorDialog reports true instead.
                    showPermissionError = true
                    isCheckPermission = false
                    //然后去连接设备
                    ("[BIZ_CONNECT_REQUEST] session=设备点击连接 page=" + this@DeviceSearchActivity::class.simpleName +
                            " name=" + deviceBean.name + " type=" + deviceBean.type).logI("MRKBLE")
                    // mCommunicationType and deviceBean must be assigned before this call, since
                    // connect gets only the protocol value and the other connection details come
                    // from those fields.
                    connect(bean.communicationProtocol)
                    //点击连接设备打点
                    tagClick(
                        "btn_connect_equipment", hashMapOf(
                            "model_id" to bean.modelId
                        )
                    )
                }
            }
        }
    }

    /**
     * 解绑提示弹窗
     */
    internal val isBindDialog by lazy {
        // The click handling for this unbind prompt lives in DeviceSearchBindDialogListener, which
        // receives this activity.
        HintDialog(this).setTitle("温馨提示")
            .setButtonText("暂不解绑", "去解绑")
            .setClickListener(DeviceSearchBindDialogListener(this))
    }

    /**
     * 绑定新体脂秤前的解绑提示弹窗
     */
    internal val mFatDialog by lazy {
        // Shown before a new body-fat scale is bound; its buttons are handled by
        // DeviceSearchFatDialogListener.
        HintDialog(this).setTitle("绑定新体脂秤")
            .setButtonText("暂不解绑", "去解绑")
            .setContent("为避免数据异常，请先解绑原有体脂秤\n历史数据将自动同步至新设备")
            .setClickListener(DeviceSearchFatDialogListener(this))
    }

    /**
     * 权限申请弹窗
     */
    private val mPermissionDialog by lazy {
        // One dialog instance is reused for every permission type; showPermissionDialog sets its
        // title, content and type before each show.
        PermissionBottomDialog(this).setClickListener(DeviceSearchPermissionDialogListener(this))
    }

    //设备类型分组列表
    private val mDeviceTypeAdapter: MainAllTypeAdapter by lazy {
        mDataBinding.rvDeviceType.vbLinear(MainAllTypeAdapter()).apply {
            // Clicks on children of the type groups are handled by
            // DeviceSearchChildItemClickListener with this activity.
            setOnChildItemClickListener(DeviceSearchChildItemClickListener(this@DeviceSearchActivity))
        }
    }

    /**
     * 注册数据观察者
     */
    override fun createObserver() {

        //监听设备连接状态回调通知，收到回调后对列表扫描到的设备状态进行同步刷新
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY").observe(this) {
            //设备连接中
            val bean = mSearchAdapter.data.firstOrNull { item -> it.address == item.mac }
            // Items are matched by comparing the event address with the listed mac. A connecting
            // event is always copied, while a not-connecting event is copied only when
            // requestDevice is false.
            bean?.apply {
                //连接中直接同步状态，否则仅在未请求设备时同步
                if (it.connecting) {
                    isConnecting = it.connecting
                } else {
                    if (!it.requestDevice) {
                        isConnecting = it.connecting
                    }
                }
            }
            // Runs even when no listed item matches, with the result of getItemPosition on a null
            // bean.
            mSearchAdapter.notifyItemChanged(mSearchAdapter.getItemPosition(bean))
        }
        //监听设备连接成功通知，收到回调后对列表扫描到的设备状态进行同步刷新
        LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").observe(this) {
            //设备连接成功
            val bean = mSearchAdapter.data.firstOrNull { item -> it.address == item.mac }
            bean?.apply {
                // Copies only the connected flag from the success event; the connecting flag is
                // left as the listener channel last set it.
                isConnected = it.isConnect
            }
            mSearchAdapter.notifyItemChanged(mSearchAdapter.getItemPosition(bean))
        }
        //通知停止自动连接
        LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(true))

        // getDeviceType is requested from both initData and onResume, so this observer replaces
        // the adapter contents each time rather than appending, and it then requests the extra
        // equipment group.
        deviceViewModel.deviceTypeListBean.observe(this) {
            //数据整理合并
            val list = mergeData(it.records)
            //清空数据
            mDeviceTypeAdapter.data.clear()
            mDeviceTypeAdapter.notifyDataSetChanged()
            //新增数据
            mDeviceTypeAdapter.addData(list)
            //获取部分器材类型数据
            mViewModel.getOtherSports()
        }

        //获取部分器材类型数据
        deviceViewModel.otherSports.observe(this){
            // Any existing OTHER_EQUIPMENT_TYPE group is removed before the new one is added, so
            // repeated resumes keep just one such group, and it always ends up last. An empty
            // result leaves the current list as it is.
            if(it.records.isNotEmpty()){
                //删除原有数据（根据类型判断）
                mDeviceTypeAdapter.data.indexOfFirst { item ->
                    item.type == MainAllTypeAdapter.OTHER_EQUIPMENT_TYPE
                }.let { index ->
                    if (index >= 0) {
                        mDeviceTypeAdapter.removeAt(index)
                    }
                }
                //新增数据
                mDeviceTypeAdapter.addData(it)
                mDeviceTypeAdapter.notifyDataSetChanged()
            }
        }

        deviceViewModel.advertBean.observe(this) {
            val imgList = it.adverts
            mDataBinding.banner.setBannerData(imgList)
            // The banner stays hidden when the advert list yields no real items.
            mDataBinding.banner.visibility =
                if (mDataBinding.banner.realCount > 0) View.VISIBLE else View.GONE
        }

        deviceViewModel.deviceConnectBean.observe(this) { records ->
            if(records == null){
                // A null bind result is ignored, so nothing is initialised and the screen stays
                // open.
                return@observe
            }
            // The relation id from the server is stored on the pending deviceBean before
            // BluetoothManager is configured, so later steps see the bound record.
            deviceBean.deviceRelId = records.deviceUserRelId
            CommonApp.mCommonViewModel.getLastDevice()
            //设备配置初始化
            BluetoothManager.initProperty(
                records.productId,
                records.communicationProtocol,
                records.otaProtocol,
                records.deviceUserRelId
            )
            //读取固件版本
            BluetoothManager.readOtaVersion(
                records.productId, records.versionEigenValue
            )
            lifecycleScope.launch {
                // Navigation is handed to DeviceSearchDelayedDetailOpener, started in a coroutine
                // tied to this activity's lifecycle so it is cancelled if the screen is destroyed.
                DeviceSearchDelayedDetailOpener(this@DeviceSearchActivity, records)()
            }
        }
    }

    /**
     * 设备绑定成功后的页面跳转
     */
    fun goDeviceDetail(recordBean: DeviceListBean.Records) {
        // When app links are pending and the product is not matched by isFourDevice, the success
        // screen opens and the method returns without finishing this activity.
        if (AppLinkManger.appLinkList.size > 0 && !recordBean.productId.isFourDevice()) {
            mContext.goActivity(DeviceConnectSuccessActivity::class.java, bundleOf("bean" to recordBean))
            return
        }
        // The block at the end holds the default navigation used by linkDispose, with
        // DeviceSearchDetailNavigator passed as its navigator.
        AppLinkConstant.LinkDeviceSearchActivity.SUCCESS.linkDispose(
            mContext,
            null,
            DeviceSearchDetailNavigator(recordBean, this),
            null
        ) {
            val firstBind: FirstBindBean? = CommonApp.mCommonViewModel.firstBindBean.value
            // The first-bind branch applies only when the first-bind flags have loaded and the
            // user did not come from a course. Only a first bind of that kind opens a guide or
            // success screen; otherwise it just finishes.
            if (firstBind != null && !isCourse) {
                if (recordBean.productId.isFourDevice()) {
                    if (!firstBind.isBindFour){
                        // A first bind with protocol 107 goes to the Flutter Wi-Fi flow with the
                        // record serialised to JSON; other protocols open the novice experience
                        // screen.
                        if (recordBean.communicationProtocol == 107){
                            FlutterUtils.starWifi(mContext as Activity, recordBean.cover, recordBean.mac, false, recordBean.communicationProtocol, recordBean.productId, recordBean.vbToJson(), true)
                        }else{
                            RouterConstant.RouterNoviceExperienceDeviceActivity().go(mContext)
                        }
                    }
                } else if (!firstBind.isBindOther) {
                    mContext.goActivity(
                        DeviceConnectSuccessActivity::class.java,
                        bundleOf("bean" to recordBean)
                    )
                }
            } else if (isHome || !isCourse) {
                // This result lets the caller close itself as well; onActivityResult forwards the
                // same code on further.
                setResult(ActivityConstant.ACTIVITY_RESULT_FINISH)
                recordBean.showMedal = true
                mContext.goActivity(
                    UserDeviceDetailActivity::class.java,
                    bundleOf(
                        "D_USER_DEVICE_BEAN" to recordBean,
                        "IS_HOME_FRAGMENT" to true
                    )
                )
            }
            // Inside the block, every branch ends by closing the search screen, including those
            // that opened nothing.
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBack.id -> finish()//返回
            // The scan button hands over to the code-scanning connect flow.
            mDataBinding.ivScan.id -> BluetoothConnectJumpTo.goToScanningConnect(this)//扫一扫
            mDataBinding.ivRadar.id -> {
                //手动搜索
                tagClick("btn_search_again")
                // Passing true resets the animations first, and it clears deviceMap when the list
                // is empty. The radar button is hidden while searching, so this runs only after a
                // search has ended.
                startScan(true)
            }
            mDataBinding.ivExplain.id -> {
                //设备说明
                RouterConstant.AWebViewActivity().go(
                    this, WebBean(AppConstant.URL_DEVICE_EXPLAIN, true)
                )
                // The search is stopped here because the explanation page covers this screen.
                BluetoothManager.stopSearch()
            }
            mDataBinding.tvBlueOpen.id -> {
                startScan()//重新检查并扫描
            }
        }
    }

    /**
     * 发起扫描
     * isResearch : true: 重新搜索; false: 开始搜索
     */
    private fun startScan(isResearch: Boolean? = false) {
        // The pending timeout is cancelled before the guard, so a call made during a search still
        // cancels that search's countdown.
        searchJob?.cancel()
        // isDeviceSearching is cleared only by showSearchStatus(false), so a second call made
        // while a scan runs does nothing more.
        if (isDeviceSearching) return
        // The branch with the negated checkPermission result goes on to the location-service and
        // Bluetooth checks. The other branch shows the permission prompt.
        if (!this.checkPermission(PermissionUtils.permissionsDevice)) {
            if (this.isLocServiceEnable()) {
                if (BluetoothManager.isBluetoothClosed()) {
                    showSearchStatus(false)
                    showPermissionDialog(PermissionBottomDialog.TYPE_BLUETOOTH)
                } else {
                    mPermissionDialog.dismiss()
                    // The device list container replaces the no-permission panel before the search
                    // state is drawn.
                    mDataBinding.nsvContainer.visible()
                    mDataBinding.clNoPermission.gone()
                    showSearchStatus(true, isResearch)
                    // Hits come back through DeviceSearchScanResultRef, which receives this
                    // activity, and are then handled in scanResult.
                    BluetoothManager.startSearch(DeviceSearchScanResultRef(this))
                    //倒计时结束仍未搜索到设备则结束搜索状态
                    searchJob = vbCountDownCoroutines(
                        5L, 1000L, onFinish = {
                            if (mSearchAdapter.data.isEmpty()) {
                                //未搜索到设备
                                showSearchStatus(false)
                            }
                        })
                }
            } else {
                // With the location service off, no Bluetooth scan is attempted and the location
                // prompt is shown.
                showSearchStatus(false)
                showPermissionDialog(PermissionBottomDialog.TYPE_LOCATION)
            }
        } else {
            showSearchStatus(false)
            showPermissionDialog(PermissionBottomDialog.TYPE_PERMISSION)
        }
    }

    //展示权限、定位或蓝牙未开启的提示
    private fun showPermissionDialog(type: Int) {
        // Every prompt type swaps the device list for the no-permission panel, and the bottom
        // dialog is shown as well.
        mDataBinding.nsvContainer.gone()
        mDataBinding.clNoPermission.visible()
        // The permission and location types keep this default title; only the Bluetooth type
        // replaces it.
        var title = "未开启定位"
        var content = ""
        if (type == PermissionBottomDialog.TYPE_PERMISSION) {
            mDataBinding.ivBlueStatus.vbLoad(R.mipmap.d_pic_turn_on_location)
            mDataBinding.tvBlueTip.text = "请开启位置权限，以便查找附近设备"
            content =
                "我们需要获取您的地理位置信息与附近设备权限，以便发现附近设备并进行连接。"
        } else if (type == PermissionBottomDialog.TYPE_LOCATION) {
            mDataBinding.ivBlueStatus.vbLoad(R.mipmap.d_pic_turn_on_location)
            mDataBinding.tvBlueTip.text = "请开启位置权限，以便查找附近设备"
            content = "当前手机定位未开启，请开启定位以便查找附近蓝牙设备"
        } else if (type == PermissionBottomDialog.TYPE_BLUETOOTH) {
            mDataBinding.ivBlueStatus.vbLoad(R.mipmap.d_pic_turn_on_bluetooth)
            mDataBinding.tvBlueTip.text = "请开启蓝牙，以便查找附近蓝牙设备"
            title = "未开启蓝牙"
            content = "当前手机蓝牙未开启，请开启蓝牙以便查找附近的设备"
        } else {
            // An unknown type shows the dialog with an empty title and empty content while the
            // panel keeps its previous image and tip.
            title = ""
        }
        mPermissionDialog.setTitle(title).setContent(content)
        mPermissionDialog.setType(type)
        mPermissionDialog.show()
    }

    //扫描结果
    internal fun scanResult(name: String, address: String) {
        //校验mac地址
        if (address.isEmpty()) {
            // An empty address ends the searching state, even though other hits may still arrive.
            showSearchStatus(false)
            return
        }
        //是否重复
        if (deviceMap.containsKey(name)) {
            // Duplicates are keyed by Bluetooth name, not by mac, so two devices sharing a name
            // are looked up only once until deviceMap is cleared.
            return
        }
        //保存搜索到的设备的 名称与mac
        deviceMap[name] = address
        //根据蓝牙名称与mac查询设备信息
        deviceViewModel.searchDevice(
            name,
            address,
            null,
            null,
            if (mSelectDeviceType == 4) {
                // Selected type 4 sends this six-value filter to searchDevice; any other selected
                // type sends only the two values below.
                intArrayOf(1, 2, 5, 6, 100, 41)
            } else {
                intArrayOf(100, 41)
            },
            {
                // A matched device is handled by DeviceSearchScanResultAction in a lifecycle-bound
                // coroutine; the closing callback passed after it is DeviceSearchScanDoneCallback.
                lifecycleScope.launch {
                    DeviceSearchScanResultAction(it, this@DeviceSearchActivity).invoke()
                }
            },DeviceSearchScanDoneCallback
        )
        // Each new hit keeps the screen in the searching state; by the time this runs the device
        // is already in deviceMap, so the list is shown and the empty-state animation and tips are
        // hidden.
        showSearchStatus(true)
    }

    /**
     * 切换搜索中/搜索结束的界面状态
     */
    private fun showSearchStatus(isSearching: Boolean, isResearch: Boolean? = false) {
        // A manual rescan resets the Lottie and icon animations before the state is drawn again.
        if (isResearch == true) {
            mDataBinding.lottieSearch.pauseAnimation()
            cancelSearchIconAnim()
            //列表为空时清空已记录的设备
            if (mSearchAdapter.data.isEmpty()) {
                // Clearing the seen names only when nothing is listed lets earlier hits be looked
                // up again, while names already on the list stay deduplicated.
                deviceMap.clear()
            }
        }
        if (isSearching) {
            // The radar animation and the hints show only until the first device name is recorded;
            // after that the list takes their place.
            mDataBinding.lottieSearch.visibleControl(deviceMap.isEmpty())
            mDataBinding.tvAddTip.visibleControl(deviceMap.isEmpty())
            mDataBinding.tvConnectTip.visibleControl(deviceMap.isEmpty())

            mDataBinding.vLine.visible()
            mDataBinding.ivRadar.gone()
            // playAnimation is skipped while the animation already runs, so repeated hits do not
            // restart it.
            if (!mDataBinding.lottieSearch.isAnimating) {
                mDataBinding.lottieSearch.playAnimation()
            }
            mDataBinding.rvSearchList.visibleControl(deviceMap.isNotEmpty())
            mDataBinding.ivIcon.visible()
            mDataBinding.tvSearchingTitle.setTextColor(resources.getColor(R.color.blue_17))

            mDataBinding.tvSearchingTitle.text = "自动搜索附近的设备中…"
            mDataBinding.ivIcon.vbLoad(R.mipmap.d_icon_device_scanning)

            showSearchIconAnim()
            // This flag is what makes startScan return early until the finished state is drawn.
            isDeviceSearching = true
        } else {
            mDataBinding.rvSearchList.visible()
            mDataBinding.lottieSearch.gone()
            mDataBinding.tvAddTip.gone()
            mDataBinding.tvConnectTip.gone()

            mDataBinding.ivRadar.visible()
            mDataBinding.lottieSearch.pauseAnimation()
            cancelSearchIconAnim()
            // The finished state depends on the adapter, not on deviceMap: a name may be recorded
            // with no server match, which still counts as nothing found.
            if (mSearchAdapter.data.isEmpty()) {
                //没有搜索到设备，提示手动添加
                mDataBinding.tvSearchingTitle.setTextColor(resources.getColor(R.color.black_36))
                mDataBinding.tvSearchingTitle.text = "未发现附近设备，请手动添加"
                mDataBinding.vLine.invisible()
                mDataBinding.ivIcon.vbLoad(R.mipmap.d_icon_search_list_empty)
                mDataBinding.ivIcon.visible()
            } else {
                mDataBinding.ivIcon.gone()
                mDataBinding.vLine.visible()
                mDataBinding.tvSearchingTitle.setTextColor(resources.getColor(R.color.black_36))
                mDataBinding.tvSearchingTitle.text = "为你搜索到以下设备"
            }
            // Clearing this lets startScan, refresh and the radar button start a new search.
            isDeviceSearching = false
        }
    }

    override fun isBindActivity(): Boolean {
        return true
    }

    override fun onPermissionAllow() {
        // Once permission is granted, startScan runs the full check chain again instead of
        // starting the search directly.
        startScan()
    }

    override fun onPermissionError() {
        if (isCheckPermission) {
            if (!showPermissionError) {
                // Only reached after onPause has set isCheckPermission and before a device tap
                // sets showPermissionError.
                goToAppSetting()
            }
        }
    }

    override fun showPermissionErrorDialog(): Boolean {
        return showPermissionError
    }

    override fun onResume() {
        super.onResume()
        if (isCheckPermission) {
            // Coming back from another screen or from settings schedules a rescan through a short
            // countdown, and the flag is cleared so a second resume does not schedule another.
            permissionJob = vbCountDownCoroutines(1L, 600L, onFinish = {
                startScan()
            })
            isCheckPermission = false
        }
        // 获取设备类型
        deviceViewModel.getDeviceType(mSelectDeviceType, mOtherDeviceType)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the Bluetooth search and its timeout, but isDeviceSearching
        // keeps its value until showSearchStatus(false) runs.
        BluetoothManager.stopSearch()
        mDataBinding.ivAddDeviceHelp.gone()
        mmkvSet("GUIDE_DEVICE_SEARCH_ADD_DEVICE", true)
        searchJob?.cancel()

        // Marks that onResume must rescan and that a permission failure may lead to app settings.
        isCheckPermission = true
        showPermissionError = false
        mPermissionDialog.dismiss()

        // Cancels a rescan that was scheduled but has not fired yet, so startScan does not run
        // while the screen is in the background.
        permissionJob?.cancel()
    }

    /**
     * 页面销毁时通知恢复自动连接
     */
    override fun onDestroy() {
        super.onDestroy()
        // Posts false on the stop-auto channel, undoing the true posted when the observers were
        // registered in createObserver.
        LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(false))
        mDataBinding.lottieSearch.cancelAnimation()
    }

    /**
     * 把设备类型分组：类型3单独一组，其余归为一组
     */
    private fun mergeData(list: List<DeviceTypeBean.Records>): List<MainAllTypeEquipmentBean> {
        val dataList = arrayListOf<MainAllTypeEquipmentBean>()
        val equipment = MainAllTypeEquipmentBean()
        // The equipment group has type 1 and the scale group type 3. For example, records of types
        // 1, 3 and 2 give one group with two records and one with one; records of type 3 alone
        // give only the scale group.
        equipment.type = 1
        val fatScaleList = MainAllTypeEquipmentBean()
        fatScaleList.type = 3
        //根据类型分类
        list.forEach {
            when (it.type) {
                1 -> {
                    equipment.records.add(it)
                }
                3 -> {
                    fatScaleList.records.add(it)
                }
                else -> {
                    equipment.records.add(it)
                }
            }
        }
        // Empty groups are left out, and the equipment group always comes before the scale group.
        if (equipment.records.isNotEmpty()) dataList.add(equipment)
        if (fatScaleList.records.isNotEmpty()) dataList.add(fatScaleList)
        return dataList
    }

    private fun showSearchIconAnim() {
        if (isSearchAnimating) return
        // The icon spins a full turn every 1300 ms without end until cancelSearchIconAnim is
        // called.
        iconAnim = ObjectAnimator.ofFloat(mDataBinding.ivIcon, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 1300L
            start()
        }
        isSearchAnimating = true
    }

    private fun cancelSearchIconAnim() {
        // The rotation is reset so the static empty or list icon is not left tilted after the
        // animator stops.
        mDataBinding.ivIcon.rotation = 0f
        iconAnim?.cancel()
        isSearchAnimating = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == ActivityConstant.ACTIVITY_RESULT_FINISH) {

            // Passes the finish code back to the previous screen so a chain of screens can close
            // together.
            setResult(resultCode)
        }
    }
}
