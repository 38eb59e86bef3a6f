/*
 * Shows the first device returned by the device list request for this scale type, or an add-device
 * panel, and routes taps on its controls. initData stores the record, fills the inherited
 * connection fields and labels, and wires the alias dialog to a retried PUT request; on success
 * that request updates the dialog and the label. onClick dispatches by view id. goScale checks
 * permissions and Bluetooth before it starts a measurement. The record field is set only inside
 * the list callback, so taps before it arrives see null and either pass null values or do nothing.
 */
package com.evvevik.device.healthviews

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.WebBean
import com.evvevik.common.net.Network
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.openBluetooth
import com.evvevik.common.utils.toast
import com.evvevik.device.BaseDeviceActivity
import com.evvevik.device.databinding.DActivityScaleDetailsBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.base.net.VBAppException
import com.v.base.utils.goActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ScaleDetailsActivity : BaseDeviceActivity<DActivityScaleDetailsBinding, DeviceViewModel>(),
    View.OnClickListener {
    /**
     * Holds the first record from the list callback. It stays null until that callback delivers a
     * non-empty list, and the click handlers read it with safe calls.
     */
    private var record: DeviceListBean.Records? = null

    /**
     * The incoming title is discarded: the base class always receives the fixed title, and true is
     * returned unconditionally.
     */
    override fun toolBarTitle(
        title: String, titleColor: Int, isShowBottomLine: Boolean, resLeft: Int, listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle("设备管理", titleColor, isShowBottomLine, resLeft, listenerLeft)
        return true
    }

    /**
     * True shows the add panel and hides the function layer and icon. The start and unbind buttons
     * use INVISIBLE rather than GONE, so they keep their layout space while hidden.
     */
    private fun setEmpty(boolean: Boolean) {
        mDataBinding.rlAddDevice.visibility = if (boolean) View.VISIBLE else View.GONE
        mDataBinding.layerFunction.visibility = if (boolean) View.GONE else View.VISIBLE
        mDataBinding.ivDeviceIcon.visibility = if (!boolean) View.VISIBLE else View.GONE
        mDataBinding.tvStart.visibility = if (boolean) View.INVISIBLE else View.VISIBLE
        mDataBinding.tvUnBind.visibility = if (boolean) View.INVISIBLE else View.VISIBLE
    }

    override fun initData() {
        // Binds this activity as the layout's click handler, so bound views route their taps to
        // onClick.
        mDataBinding.v = this
        CommonApp.mCommonViewModel.getDeviceList(
            "3", "41"
        ) {
            // Only the first record is used; any further records are ignored.
            if (it.records.isNotEmpty()) {
                setEmpty(false)
                val bean = it.records[0]
                record = bean
                mDataBinding.bean = bean
                // Copies the record's identifiers into the inherited connection fields that the
                // base class works with.
                deviceBean = DeviceConnectBean(
                    bean.mac,
                    bean.productId,
                    bean.bluetoothName,
                    deviceUserRelId = bean.deviceUserRelId,
                    modelId = bean.modelId
                )
                mCommunicationType = bean.communicationType
                // An empty alias falls back to the Bluetooth name, e.g. alias "" with name "S1"
                // shows "S1".
                mDataBinding.tvMark.text = bean.deviceAlias.ifEmpty { bean.bluetoothName }
                mDataBinding.tvDeviceName.text = String.format("名称：%s", bean.bluetoothName)
                mDataBinding.tvDeviceType.text = String.format("型号：%s", bean.modelName)
                mDataBinding.tvEntertainment.text = String.format("%s操作指南", bean.productName)
                // The manual entry is shown only when the record carries a non-empty manual URL.
                mDataBinding.tvProducts.visibility = if (bean.productManual.isNotEmpty()) View.VISIBLE else View.GONE

                //修改设备名称

                alterDialog.alterAlias(bean.deviceAlias)
                alterDialog.setOnClickListener { etVale, which ->
                    if (which == -1) return@setOnClickListener
                    val viewModel = deviceViewModel
                    val map = mapOf("deviceUserRelId" to bean.deviceUserRelId, "deviceAlias" to etVale)
                    val resultState = viewModel.notCallBackBean
                    val retry = 2
                    val dialog = false
                    val showErrorToast = true
                    // With retry = 2 the loop allows up to three attempts, with retryNum at 0, 1
                    // and 2. After a failure, the value returned by viewModel.error becomes the
                    // next retryNum and decides whether another attempt runs.
                    viewModel.viewModelScope.launch {
                        var retryNum = 0
                        // retry the request until it succeeds or the error handler gives up
                        while (retryNum <= retry) {
                            runCatching {
                                if (dialog) {
                                    viewModel.loadingChange.showDialog.postValue("")
                                }
                                // The PUT returns the raw JSON text, which is parsed below into
                                // ApiResponse<String>.
                                val json = Network.instance.put("/app/device-user-rel/updateDeviceAlias", map)
                                coroutineScope {
                                    val response = JSON.parseObject<ApiResponse<String>>(
                                        json, object : TypeReference<ApiResponse<String>>() {}.type
                                    ) as ApiResponse<String>
                                    if (!response.isSuccess()) {
                                        // Records the caller location for the exception from the
                                        // first stack frame outside coroutine and requestDefault
                                        // classes; "Unknown" is used when no frame qualifies.
                                        val element = Throwable().stackTrace.firstOrNull { trace ->
                                            !trace.className.contains("kotlinx.coroutines") &&
                                                    !trace.className.contains("requestDefault")
                                        }
                                        throw VBAppException(
                                            response.responseCode,
                                            response.responseMsg,
                                            element?.let { e -> "${e.className}.${e.methodName}()" } ?: "Unknown"
                                        )
                                    }
                                    val result = ApiResponse<String>()
                                    result.status = response.responseCode
                                    result.message = response.responseMsg
                                    // The payload is copied into result only when isJson accepts
                                    // it; otherwise result.data keeps its default value.
                                    response.data?.let { data ->
                                        if (viewModel.isJson(data)) {
                                            result.data = JSON.parseObject<Any>(
                                                data.toString(), object : TypeReference<String>() {}.type
                                            ) as String
                                        }
                                    }
                                    // Moving retryNum past retry ends the loop after this
                                    // successful attempt.
                                    retryNum = retry + 1
                                    if (dialog) {
                                        viewModel.loadingChange.dismissDialog.postValue(false)
                                    }
                                    resultState.postValue(result.data)
                                    // The dialog's prefill and the label are updated only after a
                                    // successful response, so a failed request leaves the old
                                    // alias in both.
                                    alterDialog.alterAlias(etVale)
                                    mDataBinding.tvMark.text = etVale
                                    toast("修改成功!")
                                }
                            }.exceptionOrNull()?.let { e ->
                                retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, e) {}
                            }
                        }
                    }
                }
            }
        }
    }

    /** 解绑成功 **/
    override fun onUnBindSuccess() {
        // The base handling runs first. The app then returns to the main screen and this activity
        // finishes, so it does not stay on the back stack.
        super.onUnBindSuccess()
        RouterConstant.RouterMainActivity().go(mContext)
        finish()
    }

    override fun onClick(v: View) {
        // Each branch compares against an id from the binding. An id with no branch is ignored.
        when (v.id) {
            mDataBinding.tvMark.id -> {
                alterDialog.show()
            }

            mDataBinding.tvEntertainment.id -> {
                // The guide page gets the record's productId together with the fixed guide URL; a
                // null record passes a null productId.
                RouterConstant.AWebViewActivity().go(
                    this@ScaleDetailsActivity, WebBean(
                        record?.productId, AppConstant.URL_DEVICE_GUIDE, true
                    )
                )
            }

            mDataBinding.tvProducts.id -> {
                // Opens the product manual URL from the record; the entry is visible only when
                // that URL is non-empty.
                RouterConstant.AWebViewActivity()
                    .go(this, WebBean(record?.productManual, true))
            }

            mDataBinding.tvScaleUser.id -> {
                goActivity(ScaleUserManagerActivity::class.java)
            }

            mDataBinding.tvStart.id -> {

                goScale()
            }

            mDataBinding.tvUnBind.id -> {
                unBindDialog.show()
            }

            mDataBinding.tvOta.id -> {
                toast("当前已是最新版本!")
            }

            mDataBinding.tvAdd.id -> {
                // Opens device selection with the same type value used in the list query, then
                // finishes this screen.
                goActivity(SelectDeviceActivity::class.java, bundleOf("DEVICE_TYPE" to "41"))
                finish()
            }
        }
    }

    private fun goScale() {
        // The checks run in order: missing permissions are requested first, then closed Bluetooth
        // is opened. Each of these branches ends the call, so the user must tap start again before
        // measuring.
        when {
            PermissionUtils.lacksPermission(this, PermissionUtils.getPermissionsDevice()) ->
                PermissionUtils.requestPermissions(this, PermissionUtils.getPermissionsDevice())
            BluetoothManager.isBluetoothClosed() -> this@ScaleDetailsActivity.openBluetooth()
            else -> {
                record?.let {
                    /**
                     * An electrode type of 2 starts the Flutter body-fat measurement with the
                     * stored scale id; any other value opens the native data page with the
                     * record's protocol.
                     */
                    if (it.electrodeType == 2) {
                        FlutterUtils.startBodyFatScaleMeasure(mContext as FragmentActivity, mmkvGetScaleId())
                    } else RouterConstant.RouterScaleUserDataActivity().go(mContext, it.communicationProtocol)
                }
            }
        }
    }

    /**
     * No observers are registered for this screen.
     */
    override fun createObserver() {}
}
