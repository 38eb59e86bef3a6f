/*
 * Runs a firmware update for one Bluetooth device, using a DeviceOtaVerBean read from the bundle
 * under "OTA_BEAN". When updateType is 2 the update starts on open; otherwise it starts from the
 * update button. loadOTA downloads the file through the view model, and startUpdate hands it to
 * the BaseDeviceOta that getDeviceOtaFunction picks for connectBean.otaType. That object's status
 * callback drives updateProgress or onUpdateStatus. The label of tvUpdate doubles as state: the
 * idle label allows a start, and the in-progress label blocks back. disConnectToast is shared with
 * the Bluetooth listener, so a disconnect after success, or during otaType 3, is not reported as a
 * failure.
 */
package com.evvevik.device

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.ota.BaseDeviceOta
import com.cc.control.protocol.getDeviceOtaFunction
import com.evvevik.common.ActivityConstant
import com.evvevik.common.bean.DeviceOtaVerBean
import com.evvevik.common.utils.DownloadHelper
import com.evvevik.common.utils.FileUtils
import com.evvevik.common.utils.toast
import com.evvevik.device.databinding.DActivityDeviceUpdateBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceOtaUpdateActivity : BaseDeviceActivity<DActivityDeviceUpdateBinding, DeviceViewModel>() {
    /**
     * While true, a disconnect of this device resets the OTA and restores the idle button.
     */
    private var disConnectToast = true
    private var mOtaBean = DeviceOtaVerBean()
    /**
     * Resolved once on first read, using mOtaBean.mac at that moment. Its first read is in
     * initData after mOtaBean is assigned; an earlier read would bind it to the default bean's
     * mac.
     */
    private val connectBean: DevicePropertyBean by lazy { BluetoothManager.getConnectBean(mOtaBean.mac, false) }
    private var deviceOta: BaseDeviceOta? = null
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?,
    ): Boolean {
        return super.toolBarTitle(
            "固件升级",
            titleColor,
            false,
            resLeft
        ) { onBackPressed() }
    }

    override fun onBlueChangeListener(mac: String, isConnect: Boolean, name: String) {
        // Events for other devices are ignored.
        if (mOtaBean.mac == mac) {
            if (!isConnect && disConnectToast) {
                onUpdateStatus(false, "蓝牙已断开,请重新连接!")
                deviceOta?.resetUpdate()
            }
        }
    }

    /**
     * true shows the in-progress look; false restores the idle button and zeroes the progress ring
     * and text. The toast is shown only when it is non-empty.
     */
    private fun onUpdateStatus(onSuccess: Boolean, toast: String = "") {
        if (onSuccess) {
            mDataBinding.tvUpdate.setBackgroundResource(0)

            mDataBinding.tvUpdate.setTextColor(ContextCompat.getColor(this, R.color.blue_00bb))
            mDataBinding.tvUpdate.text = "更新中..."
        } else {
            mDataBinding.tvUpdate.setBackgroundResource(R.drawable.shape15_blue_42)
            mDataBinding.tvUpdate.setTextColor(-1)
            mDataBinding.tvUpdate.text = "更新固件"
            mDataBinding.progress.setSelect(0)
            mDataBinding.tvProgress.text = "0"
        }
        if (toast.isNotEmpty()) {
            toast(toast)
        }
    }


    override fun initData() {
        mDataBinding.v = this
        // With no bundle nothing is filled in and mOtaBean stays the default.
        bundle?.let {
            mOtaBean = it.getParcelable<DeviceOtaVerBean>("OTA_BEAN") ?: DeviceOtaVerBean()
            mDataBinding.tvUpdateContent.setText(mOtaBean.updateLog)
            mDataBinding.tvNewVersion.text = mOtaBean.versionNumber
            mDataBinding.tvNowVersion.text = "当前版本：%s".format(connectBean.modelRevision)
            mDataBinding.tvUpdatTitle.text = "新版本%s更新日志".format(mOtaBean.versionNumber)
            if (mOtaBean.updateType == 2) {
                onUpdateStatus(true)
                loadOTA()
            } else {
                onUpdateStatus(false)
            }
            mDataBinding.progress.setColor(intArrayOf(0xff91e2ff.toInt(), 0xff91e2ff.toInt()))
            // Type "12" gets a hint about not handling the kettlebell; every other type is warned
            // not to change resistance or speed.
            mDataBinding.tvOtaHint.text = if (connectBean.type == "12") {
                "更新过程中，请不要操作智能壶铃！"
            } else {
                "请注意更新过程中，不要调节阻力或速度！"
            }
        }
    }

    override fun createObserver() = Unit
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvUpdate.id -> {
                // A start needs a live connection or a name containing "HW401U". The label check
                // stops a second start while an update is already running.
                if (BluetoothManager.isConnect(mOtaBean.mac, false) || connectBean.name.contains("HW401U")) {
                    if (mDataBinding.tvUpdate.text.toString() == "更新固件") {
                        onUpdateStatus(true)
                        loadOTA()
                    }
                } else {
                    toast("更新失败，蓝牙已断开")
                }
            }
        }
    }

    private fun loadOTA() {
        if (mOtaBean.downloadLink.isEmpty()) {
            toast("更新文件下载失败,请重新进入ota!")
            return
        }
        mViewModel.download(mOtaBean.downloadLink,
            object : DownloadHelper.DownloadListener {
                override fun onStart() {}
                override fun onFinish(fileFullPath: String) {
                    startUpdate(fileFullPath)
                }

                override fun onProgress(progress: Long) {}
                override fun onFailed(message: String) {
                    mDataBinding.tvUpdate.setBackgroundResource(R.drawable.shape15_blue_42)
                    mDataBinding.tvUpdate.setTextColor(-1)
                    mDataBinding.tvUpdate.text = "更新固件"
                    onUpdateStatus(false, "更新失败，请检查手机文件存储权限跟网络情况")
                }
            })
    }

    /**
     * true means the device reported completion: after a 3 s wait on the main thread it shows 100,
     * sets ACTIVITY_RESULT_FINISH_OTA and finishes. Otherwise pro is a percentage mapped to the
     * 360-step ring, so 50 becomes 180. Unchanged values skip the redraw.
     */
    private fun updateProgress(isUpdate: Boolean, pro: Int) {
        if (isUpdate) {
            disConnectToast = false
            lifecycleScope.launch(Dispatchers.Main) {
                delay(3000)
                mDataBinding.tvUpdate.text = "当前固件已经升级至最新版本"
                mDataBinding.progress.setSelect(360)
                mDataBinding.tvProgress.text = "%s".format("100")
                mDataBinding.tvNowVersion.text =
                    "当前版本：%s".format(mDataBinding.tvNewVersion.text.toString())
                toast("固件更新成功")
                setResult(ActivityConstant.ACTIVITY_RESULT_FINISH_OTA)
                finish()
            }
        } else if (mDataBinding.tvProgress.text != pro.toString()) {
            mDataBinding.tvProgress.text = pro.toString()
            mDataBinding.progress.setSelect((pro * 3.6).toInt())
        }
    }

    private fun startUpdate(path: String) {
        if (connectBean.otaType == 3) {
            disConnectToast = false
        }
        // Status 0 reports progress, 1 reports completion and 2 reports failure.
        val dOta = getDeviceOtaFunction(connectBean.otaType)
        // Registering it as an observer lets the OTA object follow this activity's lifecycle.
        lifecycle.addObserver(dOta)
        dOta.create(
            connectBean, this, FileUtils.getUri(this, path)
        ) { status, progress ->
            when (status) {
                0 -> {
                    updateProgress(false, progress)
                }

                1 -> {
                    updateProgress(true, 360)
                }

                2 -> {
                    onUpdateStatus(false, "更新失败，请重试!")
                }
            }
        }
        // Kept so a Bluetooth disconnect can call resetUpdate on it.
        deviceOta = dOta
        dOta.initFilePath(path)
    }

    override fun onBackPressed() {
        // Back is refused only while the label shows the in-progress text and tvProgress is not
        // "360"; in every other state the screen closes.
        if (mDataBinding.tvUpdate.text == "更新中..." && mDataBinding.tvProgress.text != "360") {
            toast("正在更新固件，请耐心等待")
        } else {
            finish()
        }
    }
}
