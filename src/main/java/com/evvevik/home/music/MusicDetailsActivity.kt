/*
 * Shows a course detail screen. Each resume asks the view model to load the course by id, and an
 * observer fills the header texts, catalogue grid, tag list and charts from the loaded bean. The
 * start button checks device permissions first, then a stored disclaimer flag, then membership
 * through isPlay, then whether the course's equipment is connected, and shows the connect dialog
 * when it is not. Choosing to connect stores deviceName, and a bus listener on
 * "CONNECT_LISTENER_KEY" matches later connection events against it, either initialising Bluetooth
 * or showing the failure dialog. Scrolling the app bar tints the back and share icons.
 */
package com.evvevik.home.music

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.StopAutoBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.DialogManageUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.ShareUtil
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.changeAlpha
import com.evvevik.common.utils.goConnect
import com.evvevik.home.adapter.MusicDetailsLinkAdapter
import com.evvevik.home.adapter.MusicLabelAdapter
import com.evvevik.home.bean.MusicDetailsBean
import com.evvevik.home.databinding.HActivityMusicDetailsBinding
import com.evvevik.home.viewmodel.MusicViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposureData
import com.v.base.VBActivity
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbDivider
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad

class MusicDetailsActivity : VBActivity<HActivityMusicDetailsBinding, MusicViewModel>(),View.OnClickListener{
    /**
     * Uses the "id" query parameter when the intent carries a URI, otherwise the "courseId" extra;
     * if the chosen source lacks it, the !! throws on first access.
     */
    private val id:String by lazy { if (intent.data != null) {
        intent.data?.getQueryParameter("id")!!
    } else intent.extras?.getString("courseId")!! }
    private val eventMap by lazy { hashMapOf("course_id" to id) }
    /**
     * Stays empty until a device is picked in the connect dialog; the connection listener only
     * reacts to events whose name equals it.
     */
    private var deviceName = ""
    val loadingDialog by lazy {
        VBLoadingDialog(this).apply {
            setDialogCancelable(false)
        }
    }
    private val failDialog by lazy {
        DeviceConnectErrorDialog(mContext)
    }
    /**
     * The single lazy instance is reused, so onClick rewrites its title, content and button text
     * for the current equipment before each show.
     */
    private val connectDialog by lazy {
        HintDialog(mContext).setButtonText("暂不连接", "连接设备")
            .setClickListener { dialog, i ->
                when (i){
                    0 ->{//暂不连接
                        // Declining posts StopAutoBean(true) on "STOP_AUTO_KEY" before closing the
                        // dialog.
                        LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(true))
                        dialog.dismiss()
                    }
                    1 ->{//连接设备
                        (mContext as Activity).goConnect(mViewModel.musicDetailsBean.value?.equipmentId?:"", false, true) { deviceName, requestDevice ->
                            this@MusicDetailsActivity.deviceName = deviceName
                            // The loading dialog opens only when requestDevice is true; the
                            // connection listener closes it later.
                            if (requestDevice){loadingDialog.show() } }
                        dialog.dismiss()
                    }
                }
            }
    }
    private val adapterLabel by lazy { mDataBinding.recyclerViewLabel.vbLinearHorizontal(MusicLabelAdapter(1)) }
    /**
     * Catalogue entries are laid out in a three-column grid with a divider size of 9.
     */
    private val adapterLink by lazy {
        mDataBinding.recyclerViewLink
            .vbDivider { setDivider(9) }
            .vbGrid(MusicDetailsLinkAdapter(), 3)
    }

    override fun initData() {
        mDataBinding.v = this
        tagExposureData(eventMap)
        //透明度(closeIcon)
        mDataBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
            // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed), so offset
            // runs from 0 to 1; with a range of 300 and an offset of -150 it is 0.5.
            val alpha = changeAlpha(Color.parseColor("#000000"), offset)
            mDataBinding.ivBack.setColorFilter(alpha)
            mDataBinding.ivShare.setColorFilter(alpha)
        }
    }

    override fun createObserver() {
        mViewModel.musicDetailsBean.observe(this){
            // Null values are ignored, so the screen keeps whatever it last showed.
            it?:return@observe
            // This hint reads "sp_judge_agree_claimer", while the start button checks
            // "sp_judge_agree_claimer_music".
            mDataBinding.tvTermsHit.text = if (SPUtils.getBooleanValue("sp_judge_agree_claimer",false)) "您已阅读并同意" else "开启课程前请阅读"
            with(mDataBinding.tvTime) {
                SpanUtils.with(this).apply {
                    // The style setters after each append apply to that segment: the minutes value
                    // is bold dark blue at 18dp and its unit grey at 18dp.
                    append("${it.courseTime}")
                    setForegroundColor(Color.parseColor("#001439"))
                    setFontSize(18.vbDp2px2Int(), false)
                    setBold()
                    append("分钟")
                    setFontSize(18.vbDp2px2Int(), false)
                    setForegroundColor(Color.parseColor("#666666"))
                }.create()
            }
            with(mDataBinding.tvDistance) {
                SpanUtils.with(this).apply {
                    append(it.expectedData)
                    setBold()
                    setForegroundColor(Color.parseColor("#001439"))
                    setFontSize(18.vbDp2px2Int(), false)
                    append("公里")
                    // Unlike the time line, the distance unit is drawn smaller, at 12dp.
                    setFontSize(12.vbDp2px2Int(), false)
                    setForegroundColor(Color.parseColor("#666666"))
                }.create()
            }
            mDataBinding.tvSubmit.apply {
                if (isPlay(it)){text =  "开始训练"}else{text =  "成为会员 无限训练"}
                visibility = View.VISIBLE
            }
            mDataBinding.bean = it
            adapterLink.vbLoad(it.courseCataloguePOS,1)
            // The label list is only ever made visible here; an empty tag list leaves it as it
            // was.
            if (it.tags.isNotEmpty()){
                mDataBinding.recyclerViewLabel.visibility = View.VISIBLE
                adapterLabel.vbLoad(it.tags,1)
            }
            with(mDataBinding){
                // "1" and "6" draw resistance and rpm, "2" speed and slope, "5" resistance and
                // spm; any other id leaves both charts untouched.
                when(it.equipmentId){
                    "1" ->{
                        chartResistance.setResistanceChart(it)
                        chartType.setRpmChart(it)
                    }
                    "2" ->{
                        chartResistance.setSpeedChart(it)
                        chartType.setSloopChart(it)
                    }
                    "5" ->{
                        chartResistance.setResistanceChart(it)
                        chartType.setSpmChart(it)
                    }
                    "6" ->{
                        chartResistance.setResistanceChart(it)
                        chartType.setRpmChart(it)
                    }
                }
            }
        }
        //蓝牙连接监听
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY").observe(this) {
            if (deviceName == it.name) {
                // Auto or still-connecting events are ignored and leave deviceName and the loading
                // dialog in place.
                if (!it.isAuto && !it.connecting){//不是自动连接
                    if (it.requestDevice) {//有连接
                        CommonApp.mCommonViewModel.connectDevice(it){
                            // Runs in the callback of connectDevice, setting device properties
                            // before the OTA version is read.
                            BluetoothManager.initProperty(it.productId, it.communicationProtocol, it.otaProtocol, it.deviceUserRelId)
                            BluetoothManager.readOtaVersion(it.productId, it.versionEigenValue)
                        }
                    } else failDialog.show()
                    // Clearing the name stops later events for the same device from being handled
                    // again.
                    deviceName = ""
                    loadingDialog.dismiss()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            mDataBinding.tvSubmit.id ->{//开始训练
                // The returns here and in the VIP branch leave onClick entirely, because apply is
                // inline, so the click is only tracked when neither fires.
                if (PermissionUtils.lacksPermission(mContext,PermissionUtils.getPermissionsDevice())){
                    DialogManageUtils.showBlueLocation(mContext)
                    return
                }
                if (!SPUtils.getBooleanValue("sp_judge_agree_claimer_music",false)){
                    goTerms()
                }else{
                    mViewModel.musicDetailsBean.value?.apply {
                        if (!isPlay(this)){
                            RouterConstant.RouterVIPActivity().go(mContext)
                            return
                        }
                        // Connected equipment goes straight to the player; otherwise the user is
                        // asked to connect.
                        if (BluetoothManager.isConnect(this.equipmentId)){
                            goPlayer()
                        }else{
                            connectDialog.setButtonText("暂不连接", "连接${this.equipmentName}")
                            connectDialog.setTitle("请连接${this.equipmentName}")
                            connectDialog.setContent("仅支持${this.equipmentName}设备")
                            connectDialog.show()
                        }
                    }
                }
                tagClick("btn_intelligent_control_course_detail_start", hashMapOf("course_id" to id))
            }
            mDataBinding.tvTerms.id ->{goTerms()}//声明
            mDataBinding.ivShare.id ->{//分享
                // Shares the collapsing toolbar title with a link built from the share base URL
                // plus the course id.
                ShareUtil.share(this, mDataBinding.collapsingToolbarLayout.title.toString(), "", AppConstant.URL_SHARE_MUSIC_DETAILS+id)
            }
        }
    }

    /**
     * 查看条款
     */
    private fun goTerms() {
        RouterConstant.RouterDisclaimerActivity().go(this@MusicDetailsActivity, 1)
    }
    /**
     * 开启课程
     */
    private fun goPlayer() {
        mViewModel.musicDetailsBean.value?.apply {
            RouterConstant.RouterPlayerNew().go(mContext,3,this.id,this.cover)
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the course again on every resume, which re-runs the observer after returning
        // from the VIP, disclaimer or connect screens.
        mViewModel.getMusicDetailsBean(id)
    }
    private fun isPlay(bean: MusicDetailsBean): Boolean{
        // Playable when the user is a member, the course is not VIP, or it is free; a non-member
        // with isVip 1 and isFree 0 gets false and is routed to the VIP screen.
        return CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1 || bean.isVip != 1 || bean.isFree == 1
    }
    override fun useTranslucent(): Boolean {
        return true
    }
}
