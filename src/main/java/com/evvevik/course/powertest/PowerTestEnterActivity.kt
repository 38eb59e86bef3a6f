/*
 * Entry screen for a power test. It picks the device to test from the current home device, and
 * query parameters in the launch link can override that choice. It shows one of two layouts based
 * on a test type and, when the enter button is tapped, checks that the device is supported and
 * connected before asking the view model for test data. When that data arrives through testData,
 * it is stamped with the device values and handed to the question screen. A connection-event bus
 * listener updates equipType and deviceId after a successful connect and controls the loading and
 * failure dialogs.
 */
package com.evvevik.course.powertest

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.getDeviceTypeName
import com.evvevik.common.utils.goConnect
import com.evvevik.common.utils.isFourDevice
import com.evvevik.course.R
import com.evvevik.course.databinding.CActivityPowerTestEnterBinding
import com.evvevik.course.dialog.PowerTestDescDialog
import com.evvevik.course.viewmodel.PowerTestViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposureData
import com.v.base.VBActivity
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.goActivity

class PowerTestEnterActivity :
    VBActivity<CActivityPowerTestEnterBinding, PowerTestViewModel>(),
    View.OnClickListener {

    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // The requested colour and dark-font flag are ignored: the status bar is always a fixed
        // dark colour with light text, and only the navigation bar colour is passed through.
        super.statusBarColor("#05182C", false, navigationBarColor)
    }

    /**
     * Replaced on each initView call, so it always carries the type of the most recent layout;
     * onClick checks isInitialized before showing it.
     */
    lateinit var dialog: PowerTestDescDialog

    /**
     * Not cancelable, so it stays up until a connection event reports connecting as false.
     */
    private val loadingDialog by lazy {
        VBLoadingDialog(mContext).apply {
            setDialogCancelable(false)
        }
    }

    private val failDialog by lazy {
        DeviceConnectErrorDialog(mContext)
    }

    var equipType = ""

    var deviceId = ""

    /**
     * Built lazily, so the device name in its texts comes from equipType at first use; later
     * changes to equipType do not update it.
     */
    private val connectDialog by lazy {
        HintDialog(mContext).apply {
            setIconTop(R.mipmap.c_img_popover)
            setCanceled(true)
            setContent("仅支持${getDeviceTypeName(equipType)}设备")
            setTitle("请连接${getDeviceTypeName(equipType)}")
            setButtonText("暂不连接", "连接${getDeviceTypeName(equipType)}")
            setClickListener { dialog, i ->
                when (i) {
                    0 -> dialog.dismiss()
                    1 -> {
                        // The loading dialog opens only when the callback reports isCancel as
                        // true; the connection listener in createObserver closes it.
                        goConnect(equipType, true) { _, isCancel ->
                            if (isCancel) {
                                loadingDialog.show()
                            }
                        }
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    private val notSupportDialog by lazy {
        HintDialog(mContext).apply {
            setIconTop(R.mipmap.c_img_popover)
            setCanceled(true)
            setContent("仅支持动感单车、椭圆机、划船机、跑步机")
            setTitle("不支持当前设备")
            setButtonText("暂不连接", "连接设备")
            setClickListener { dialog, i ->
                when (i) {
                    0 -> dialog.dismiss()
                    1 -> {
                        RouterConstant.RouterDeviceSearchSelectActivity().go(mContext, "1", true)
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Captures equipType and deviceId at first access, which happens in initData after the home
     * device values are set but before query parameters override them.
     */
    private val eventMap by lazy { hashMapOf("product_id" to equipType, "device_id" to deviceId) }

    override fun initData() {
        mDataBinding.v = this
        CommonApp.mCommonViewModel.currentHomeDevice.apply {
            equipType = this?.productId ?: ""
            deviceId = this?.deviceUserRelId ?: ""
        }
        tagExposureData(eventMap)
        // Type 3 shows the test scroll view until getTestType answers; only type 2 switches to the
        // question layout.
        initView(3)
        intent.data?.apply {
            // An equipId from the link replaces the home device id and starts a lookup whose
            // result sets the layout again.
            getQueryParameter("equipId")?.apply {
                deviceId = this
                mViewModel.getTestType(this) { i ->
                    initView(i)
                }
            }
            getQueryParameter("equipType")?.apply { equipType = this }
        }

        // Value 8 is Paint.UNDERLINE_TEXT_FLAG; assigning it replaces all other paint flags, so
        // anti-aliasing has to be turned back on afterwards.
        mDataBinding.tvLearnQuestion.paint.flags = 8
        mDataBinding.tvLearnQuestion.paint.isAntiAlias = true
        mViewModel.getUserData()
    }

    private fun initView(type: Int) {
        if (type == 2) {
            mDataBinding.rlQuestion.visibility = View.VISIBLE
            mDataBinding.nsvPowerTest.visibility = View.GONE
        } else {
            mDataBinding.nsvPowerTest.visibility = View.VISIBLE
            mDataBinding.rlQuestion.visibility = View.GONE
        }
        dialog = PowerTestDescDialog(type, mContext)
    }

    override fun createObserver() {
        mViewModel.testData.observe(this, Observer {
            // Null emissions are skipped, so no navigation happens.
            it ?: return@Observer
            it.equ_id = equipType
            it.deviceId = deviceId
            goActivity(
                PowerTestQuestionActivity::class.java,
                bundleOf().apply { putParcelable("bean", it) })
        })
        LiveDataBus.with("CONNECT_LISTENER_KEY")
            .observe(this, Observer<DeviceConnectBean> {
                // A successful connect sets up Bluetooth properties, reads the OTA version and
                // makes that device the current one for later enter clicks.
                if (it.requestDevice) {
                    CommonApp.mCommonViewModel.connectDevice(it) {
                        BluetoothManager.initProperty(
                            it.productId,
                            it.communicationProtocol,
                            it.otaProtocol,
                            it.deviceUserRelId
                        )
                        BluetoothManager.readOtaVersion(it.productId, it.versionEigenValue)
                        deviceId = it.deviceUserRelId
                        equipType = it.productId
                    }
                }
                if (!it.connecting) {
                    loadingDialog.dismiss()
                }

                // The failure dialog appears only when the event is neither a request nor in
                // progress and its type is not "100".
                if (!it.requestDevice && !it.connecting && it.type != "100") {
                    failDialog.show()
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBack.id -> finish()
            mDataBinding.tvRecord.id -> {
                RouterConstant.RouterPowerTestReportListActivity().go(mContext)
            }
            mDataBinding.tvEnter.id, mDataBinding.tvEnterQuestion.id -> {
                // Checks run in order: empty type leads to the bind check, an unsupported type
                // shows notSupportDialog, a disconnected device shows connectDialog, and otherwise
                // the test data is fetched and answered through testData.
                if (equipType.isNotEmpty()) {
                    if (equipType.isFourDevice()) {
                        if (BluetoothManager.isConnect(equipType)) {
                            mViewModel.getTestEnterData(deviceId)
                        } else {
                            connectDialog.show()
                        }
                    } else {
                        notSupportDialog.show()
                    }
                } else {
                    CommonApp.mCommonViewModel.getIsFirstBind {
                        // With no device of either kind bound, the new-person flow is flagged and
                        // the device-link web page opens; otherwise device search starts.
                        if (!it.isBindFour && !it.isBindOther) {
                            CommonApp.isNewPersonOrGifType = NewPersonOrGif.NewPerson
                            RouterConstant.AWebViewActivity().go(
                                mContext,
                                WebBean(AppConstant.URL_DEVICE_LINK, false)
                            )
                        } else {
                            RouterConstant.RouterDeviceSearchActivity()
                                .go(
                                    mContext,
                                    1,
                                    0,
                                    true,
                                )
                        }
                    }
                }
                // Logged on every enter click, whatever branch ran.
                tagClick("btn_evaluate_question")
            }
            mDataBinding.tvLearn.id, mDataBinding.tvLearnQuestion.id -> {
                if (this::dialog.isInitialized) {
                    dialog.show()
                }
            }
        }
    }
}
