/*
 * Shows the closing step of a novice experience for one device record and routes the user into a
 * guided course, free training or the home screen. The record comes from the intent, or else from
 * the first entry of the fetched device list. Both training actions pass through isConnect, which
 * either starts a Bluetooth connection or, once connected, sets report parameters and opens the
 * next screen. Connection results arrive on two LiveDataBus keys, and a success re-enters
 * isConnect, so statusClick carries the chosen action across the connection flow.
 */
package com.evvevik.login.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.cc.control.protocol.DeviceConstants
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.ToastStatus
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.utils.goConnect
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.VipManager
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.devicedatareport.TrainType
import com.evvevik.devicedatareport.bean.PrepareReportParam
import com.evvevik.login.R
import com.evvevik.login.databinding.LActivityNoviceExperienceFinishBinding
import com.evvevik.login.viewmodel.NoviceExperienceViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbGone
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbToast

class NoviceExperienceFinishActivity :
    VBActivity<LActivityNoviceExperienceFinishBinding, NoviceExperienceViewModel>(),
    View.OnClickListener {

    /**
     * Stays null until the intent or the device list supplies it, and every action is guarded with
     * ?., so with no record, taps do nothing.
     */
    private var bean: DeviceListBean.Records? = null
    /**
     * 0 means guided course and 1 means free training; onClick sets it before isConnect, and it is
     * read again after a later connection success to resume that choice.
     */
    private var statusClick = 0


    /**
     * Requires intent extras, because !! throws when they are absent; a false value hides the head
     * and title and fades in the error hint in initData.
     */
    private val isFinish by lazy {
        intent.extras!!.getBoolean("isFinish")
    }

    /**
     * Not cancelable; the goConnect callback shows it, and both bus observers dismiss it.
     */
    private val loadingDialog: VBLoadingDialog by lazy {
        VBLoadingDialog(mContext).apply {
            setMsg("设备连接中...")
            setDialogCancelable(false)
        }
    }

    private val failDialog: DeviceConnectErrorDialog by lazy {
        DeviceConnectErrorDialog(mContext)
    }

    override fun useTranslucent(): Boolean {
        return true
    }


    /**
     * Passes false in place of the isDarkFont argument it was given.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor(color, false, navigationBarColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun initData() {
        mDataBinding.v = this
        // Reading extras with !! means the activity cannot start without extras, though the bean
        // itself may be missing.
        bean = intent.extras!!.getParcelable("bean")
        if (CommonApp.instance.userInfoBean.userBasicDataDTO.sex == 2)
            mDataBinding.ivHead.setImageResource(R.mipmap.l_icon_sex_woman)
        if (bean == null) {
            // Asynchronous fallback that keeps only records[0]; an empty list leaves bean null,
            // and no course is loaded.
            CommonApp.mCommonViewModel.getDeviceList {
                if (it.records.isNotEmpty()) {
                    bean = it.records[0]
                    mDataBinding.ivTrain.setImageResource(mViewModel.getTrainIcon(bean!!.productId))
                    mViewModel.getGuideCourseBean(bean!!.productId)
                }
            }
        } else {
            //获取引导课程
            mDataBinding.ivTrain.setImageResource(mViewModel.getTrainIcon(bean!!.productId))
            mViewModel.getGuideCourseBean(bean!!.productId)
        }
        // Runs right away, independent of the asynchronous device-list fallback above.
        if (!isFinish) {
            mDataBinding.layoutHead.vbInvisible()
            mDataBinding.tvTitle.vbGone()
            mDataBinding.tvErrorHint.animate().alpha(1f).start()
        }
    }

    override fun createObserver() {
        // Fills the course card whenever getGuideCourseBean publishes a value.
        mViewModel.guideCourseBean.observe(this) {
            mDataBinding.ivCourseCover.vbLoad(it.cover)
            mDataBinding.tvCourseName.text = it.name
            mDataBinding.tvCourseIntroduce.text = it.introduce
        }
        //连接设备
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY")
            .observe(this) {
                // Only events that are not automatic and no longer connecting are handled here;
                // others are ignored.
                if (!it.isAuto && !it.connecting) {
                    // With a requested device, a connect bean merges the event's type, address and
                    // characteristics with the record's model id, relation id and Bluetooth name;
                    // otherwise the error dialog shows.
                    if (it.requestDevice) {
                        bean?.run {
                            CommonApp.mCommonViewModel.connectDevice(
                                DeviceConnectBean().apply {
                                    type = it.type
                                    modelId = bean!!.modelId
                                    deviceRelId = bean!!.deviceUserRelId
                                    name = bean!!.bluetoothName
                                    address = it.address
                                    characteristic = it.characteristic
                                    // For each uniqueModelIdentify entry, copies
                                    // characteristicValue from the just-assigned characteristic
                                    // whose characteristicProperties match; entries without a
                                    // match keep their value.
                                    uniqueModelIdentify?.forEach { info ->
                                        characteristic.forEach { dto ->
                                            if (dto.characteristicProperties == info.characteristicProperties)
                                                info.characteristicValue =
                                                    dto.characteristicValue
                                        }
                                    }
                                }) {
                                //CC Control关键配置
                                BluetoothManager.initProperty(
                                    it.productId,
                                    it.communicationProtocol,
                                    it.otaProtocol,
                                    it.deviceUserRelId
                                )
                            }
                        }
                    } else failDialog.show()
                    // Dismisses the loading dialog in both the connect and the failure branch.
                    loadingDialog.dismiss()
                }
            }

        LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY")
            .observe(this, Observer {
                // On success, isConnect is called again and now takes its connected branch; on
                // failure, a new error dialog is built each time rather than reusing failDialog.
                if (it.isConnect) {
                    (DeviceConstants.getDeviceName(it.type) + "连接成功").toast(ToastStatus.SUCCESS)
                    loadingDialog.dismiss()
                    isConnect()
                } else {
                    DeviceConnectErrorDialog(mContext).show()
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSkip.id -> {
                tagClick("btn_enter_homepage")
                bean?.productId?.run {
                    // Navigates to the main screen and finishes only from inside this callback,
                    // and only when a productId exists.
                    VipManager.isNewUser(0, this) {
                        RouterConstant.RouterMainActivity().go(mContext)
                        finish()
                    }
                }
            }
            //课程介绍
            mDataBinding.cardView.id -> {
                // Selecting the course card or the train icon only records the choice and defers
                // to isConnect.
                statusClick = 0
                tagClick("btn_introduction_course")
                isConnect()
            }
            //自由训练
            mDataBinding.ivTrain.id -> {
                statusClick = 1
                tagClick("btn_exersice_free")
                isConnect()
            }
        }
    }

    private fun isConnect() {
        bean?.run {
            // A disconnected device starts the connect flow; the callback only shows the loading
            // dialog, and the outcome arrives through the bus observers in createObserver.
            if (!BluetoothManager.isConnect(productId))
                (mContext as Activity).goConnect(productId, false) { _, _ -> loadingDialog.show() }
            else {
                // When the guide course has not loaded yet, courseBean is null and nothing happens
                // on this tap.
                if (statusClick == 0) {
                    val courseBean = mViewModel.guideCourseBean.value
                    // The sport parameters must be set before prepareReportId, with courseId taken
                    // from the loaded guide course.
                    courseBean?.let {
                        //构建player使用的参数
                        DeviceDataReport.setSportMainParam(PrepareReportParam(
                            trainingType = 1,
                            trainingMode = 10,
                            trainingTarget = 0,
                            productId = this.productId,
                            productModelId = this.modelId,
                            equipmentInfoId = this.deviceUserRelId,
                            courseId = mViewModel.guideCourseBean.value!!.id
                        ))
                        //创建运动标识
                        DeviceDataReport.prepareReportId({
                            // Runs only after the report id is created; a failure shows a toast
                            // and the activity stays open.
                            RouterConstant.RouterPlayerNew().go(
                                mContext,
                                2,
                                it.id,
                                it.cover,
                                true
                            )
                            finish()
                        }, { "创建运动标识失败".vbToast() })
                    }
                } else {
                    //构建player使用的参数
                    DeviceDataReport.setSportMainParam(PrepareReportParam(
                        trainingType = TrainType.FREE_TRAIN.mode,
                        trainingMode = 0,
                        trainingTarget = 0,
                        productId = this.productId,
                        productModelId = this.modelId,
                        equipmentInfoId = this.deviceUserRelId
                    ))
                    // Free training sets the parameters without creating a report id, then opens
                    // the train-model screen and finishes.
                    RouterConstant.RouterTrainModelActivity().go(
                        mContext,
                        productId,
                        false,
                        true
                    )
                    finish()
                }
            }
        }
    }

}
