/*
 * Lists the live-action video courses for one equipment type, with category tabs, paging and entry
 * into a course. The tab list from the view model is rebuilt into tabs, and selecting the tab that
 * matches mEquipTypeId sends the first list request. Each list response goes through one observer
 * that handles both refresh and load-more. Tapping a course either prepares a training report and
 * opens the player, when the device is connected, or goes through a connect prompt. A connect
 * started from the prompt is matched through deviceName, which the bus observers check and then
 * reset.
 */
package com.evvevik.course.course

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.StopAutoBean
import com.google.android.material.tabs.TabLayout
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.goConnect
import com.evvevik.common.utils.startSport
import com.evvevik.common.utils.ShareUtil
import com.evvevik.course.adapter.CourseLiveActionDetailAdapter
import com.evvevik.course.bean.EquipmentNameBean
import com.evvevik.course.databinding.CActivityCourseMoreListBinding
import com.evvevik.course.viewmodel.CourseViewModel
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.devicedatareport.bean.PrepareReportParam
import com.evvevik.track.tagClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.v.base.VBActivity
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbLinear
import com.v.base.utils.vbToast
import com.v.log.util.logSave

/**
 * 实景视频更多
 */
class CourseMoreListActivity : VBActivity<CActivityCourseMoreListBinding, CourseViewModel>() {

    /**
     * Next page to request; the list observer raises it after each response, so a refresh sets 1,
     * its response moves it to 2, and the next load-more asks for page 2.
     */
    private var mCurrentPage: Int = 1
    var mEquipTypeId = ""
    /**
     * True when the coming response replaces the list, false when it appends; the list observer
     * reads it to clear the adapter and choose which finish call to make.
     */
    private var mRefresh = true
    private var mShareLink = ""
    /**
     * Tab models in tab order; index 0 is the prepended "全部" entry, so tab positions index
     * straight into this list.
     */
    private val mEquipNameList = mutableListOf<EquipmentNameBean>()
    var mLiveActionBean: LiveActionBean.Records? = null

    val loadingDialog by lazy {
        VBLoadingDialog(this).apply {
            setDialogCancelable(false)
        }
    }

    private val failDialog by lazy {
        DeviceConnectErrorDialog(mContext)
    }

    /**
     * Name of the device this screen asked to connect; empty means no pending connect, and the bus
     * observers act only on events whose name equals it.
     */
    var deviceName = ""
    private val connectDialog by lazy {
        HintDialog(mContext).setButtonText("暂不连接", "连接设备").setClickListener { view, position ->
            when (position) {
                // "暂不连接": stops auto-connect and opens the course without a device; challenge is
                // left at its default of false.
                0 -> {
                    LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(true))
                    view.dismiss()
                    goLiveActionActivity(mLiveActionBean!!)
                }
                // "连接设备": the connect callback records the device name so the later bus events can
                // be matched, and the loading dialog stays until a result arrives.
                1 -> {
                    (mContext as Activity).goConnect(mLiveActionBean!!.equipTypeId) { name, isAuto ->
                        deviceName = name
                        loadingDialog.show()
                    }
                    view.dismiss()
                }
            }
        }
    }

    val notDealSettlement by lazy {
        DealNotSettlement(mContext)
    }

    private val mLiveActionListAdapter by lazy {
        mDataBinding.rvPlanList.vbLinear(CourseLiveActionDetailAdapter()).apply {
            setOnItemClickListener { adapter, _, position ->
                mLiveActionBean = (adapter as CourseLiveActionDetailAdapter).data[position]
                val equipTypeId = mLiveActionBean!!.equipTypeId
                // Type "32" is let through without a Bluetooth connection; every other type must
                // be connected, or else it goes to the connect prompt.
                if (BluetoothManager.isConnect(equipTypeId) || equipTypeId == "32") {
                    // The unsettled-record check runs first; only its success path fetches device
                    // info and prepares the report, and its failure lambda is empty.
                    notDealSettlement.courseGetNoSettlement({
                        notDealSettlement.getDeviceInfo(mLiveActionBean!!.equipTypeId) {
                            PrepareReportParam().apply {
                                // Training type 6 marks this report as a live-action course;
                                // course and product ids come from the tapped record, while the
                                // model and equipment info ids come from the device info.
                                trainingType = 6
                                mLiveActionBean?.let {
                                    courseId = it.id
                                    productId = it.equipTypeId
                                }
                                productModelId = it.id
                                equipmentInfoId = it.equipmentInfoId
                            }
                                .also {
                                    DeviceDataReport.setSportMainParam(it)
                                    "实景视屏预生成-----------param::$it".logSave()
                                }
                            DeviceDataReport.prepareReportId({
                                // Only type "2" opens as a plain live video; any other type opens
                                // as a challenge, and the same flag sets the tracked live_type.
                                val challenge = equipTypeId != "2"
                                tagClick(
                                    "btn_LiveVideoCourses_attend_class", hashMapOf(
                                        "live_id" to mLiveActionBean!!.id,
                                        "product_id" to mEquipTypeId,
                                        "live_type" to if (challenge) "live challenge" else "live video",
                                    )
                                )
                                goLiveActionActivity(
                                    mLiveActionBean!!, challenge
                                )
                            }, {
                                "预生成训练id失败".vbToast()
                            })
                        }
                    }) {

                    }
                } else {
                    mContext.startSport(
                        connectDialog,
                        equipTypeId,
                        mLiveActionBean!!.equipName,
                        sportType = 3
                    )

                }
            }
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Ignores the arguments it receives and always sets a fixed title and black text with no
        // bottom line; returning true keeps this title.
        super.toolBarTitle("实景挑战", Color.parseColor("#000000"), false, resLeft) { onBackPressed() }
        return true
    }

    override fun createObserver() {
        // Registered with observeForever under the class name, so it outlives the lifecycle and
        // must be removed in onDestroy; it skips auto-connects, events still connecting, other
        // device names, and cases where the app is in the background.
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY").observeForever(javaClass.name) {
            //当方法是自动连接的时候  当前打开的页面不需要监听连接结果
            if (deviceName == it.name && !it.isAuto && !it.connecting) {
                if (!CommonApp.activityManger.isAppRunningBackground()) {
                    if (it.requestDevice) {
                        // When the device was found, it is connected through the shared view
                        // model, and then its protocol properties are set and its OTA version is
                        // read.
                        CommonApp.mCommonViewModel.connectDevice(it) {
                            BluetoothManager.initProperty(
                                it.productId,
                                it.communicationProtocol,
                                it.otaProtocol,
                                it.deviceUserRelId
                            )
                            BluetoothManager.readOtaVersion(it.productId, it.versionEigenValue)
                        }
                    } else {
                        // Clearing deviceName stops later events for this attempt from being
                        // handled again.
                        deviceName = ""
                        failDialog.show()
                        loadingDialog.dismiss()
                    }
                }
            }
        }

        // Completion event: a matching name ends the pending connect and closes the loading
        // dialog.
        LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").observe(this) {
            if (deviceName == it.name) {
                deviceName = ""
                loadingDialog.dismiss()
            }
        }
        // After a challenge report is uploaded, the list is reloaded from page 1 so that its
        // changes show.
        LiveDataBus.with<Boolean>("liveVideoChallengeReportSuccess").observe(this) {
            mCurrentPage = 1
            mRefresh = true
            getData()
        }

        mViewModel.apply {
            liveActionBean.observe(this@CourseMoreListActivity) {
                mCurrentPage++
                if (mRefresh) {
                    // On refresh the old rows are dropped before the new page is added, even when
                    // the new page is empty.
                    mLiveActionListAdapter.data.clear()
                    mLiveActionListAdapter.notifyDataSetChanged()
                }
                // An empty page on load-more ends paging with no-more-data; an empty page on
                // refresh just stops the refresh indicator.
                if (it.records.isEmpty()) {
                    if (mRefresh) {
                        mDataBinding.srlPlanList.finishRefresh()
                    } else {
                        mDataBinding.srlPlanList.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    mLiveActionListAdapter.addData(it.records)
                    if (mRefresh) {
                        mDataBinding.srlPlanList.finishRefresh()
                    } else {
                        mDataBinding.srlPlanList.finishLoadMore()
                    }
                }
            }
            equipNameListBean.observe(this@CourseMoreListActivity) {
                mEquipNameList.clear()
                mDataBinding.tabPlan.removeAllTabs()

                // The "全部" entry is prepended so that tab index 0 means all types and the server's
                // types start at index 1.
                mEquipNameList.add(EquipmentNameBean("全部", "", false))
                mEquipNameList.addAll(it)
                mEquipNameList.indices.forEach {
                    // Tabs are added with the selected flag false, so adding them never calls
                    // onTabSelected.
                    mDataBinding.tabPlan.addTab(
                        mDataBinding.tabPlan.newTab()
                            .setText(mEquipNameList[it].typeName), false
                    )
                }

                // Selecting the tab whose id matches the type passed in triggers onTabSelected,
                // and that sends the first list request; if no id matches, no tab is selected and
                // no request is sent here.
                mEquipNameList.forEachIndexed { index, equipmentNameBean ->
                    if (equipmentNameBean.id == mEquipTypeId) {
                        mDataBinding.tabPlan.selectTab(mDataBinding.tabPlan.getTabAt(index))
                    }
                }
            }
        }
    }

    override fun initData() {
        this.intent?.extras?.let {
            // The type id comes from the DEVICE_TYPE extra, and is empty when the extra is absent.
            mEquipTypeId = it.getString("DEVICE_TYPE", "")
        }
        mTitleBar.setRight(com.evvevik.course.R.mipmap.c_icon_info_share_black) {
            ShareUtil.share(this, "实景视频", "沉浸式运动等你来体验", mShareLink, "")
        }
        mDataBinding.apply {
            srlPlanList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                //下拉刷新
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mCurrentPage = 1
                    mRefresh = true
                    getData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mRefresh = false
                    getData()
                }
            })

            tabPlan.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to the TabLayout's current selection.
                    val position = tab?.position ?: tabPlan.selectedTabPosition

                    tagClick(
                        "btn_LiveVideoCourses_classify",
                        hashMapOf(
                            "plan_id" to "",
                            "product_id" to getSelectedEquipId(position),
                        )
                    )
                    mCurrentPage = 1
                    mRefresh = true
                    // Re-enables load-more in case the previous category had reached its last
                    // page.
                    srlPlanList.resetNoMoreData()
                    getData(position)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })
        }

        // The tab list comes back through equipNameListBean, and that is what starts the first
        // course request.
        mViewModel.getEquipNameList()
        mViewModel.getShareLink("", CourseViewModel.JUMP_TYPE_COURSE_LIVE_ACTION) {
            mShareLink = it
        }
    }

    private fun getData(position: Int? = null) {
        // The page and the type id are read at the time of the call, so callers set mCurrentPage
        // and mRefresh before calling.
        mViewModel.getLiveAction(mCurrentPage, getSelectedEquipId(position))
    }

    private fun getSelectedEquipId(position: Int? = null): String {
        val pos = position ?: mDataBinding.tabPlan.selectedTabPosition
        // An out-of-range position, such as -1 when no tab is selected or an index past the list
        // before the tabs load, returns an empty id.
        return if (pos >= 0 && pos < mEquipNameList.size) {
            mEquipNameList[pos].id
        } else {
            ""
        }
    }

    fun goLiveActionActivity(bean: LiveActionBean.Records, challenge: Boolean? = false) {
        RouterConstant.RouterPlayerNew().go(mContext, 0, courseId = bean.id, cover = bean.image, isVideoChallenge = challenge)
    }

    override fun onDestroy() {
        // Removes the observeForever registration by the same class-name key before the activity
        // is torn down.
        LiveDataBus.removeObserver("CONNECT_LISTENER_KEY", javaClass.name)
        super.onDestroy()
    }
}
