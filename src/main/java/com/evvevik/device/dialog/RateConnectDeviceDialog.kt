/*
 * Shows a dialog the user cannot cancel, listing the connection state of two devices: the one that
 * BluetoothManager queries as "100" and the one named by deviceType. syncDeviceStatusAndShow reads
 * both states, redraws the two status labels, and then closes the dialog when both are connected
 * or shows it when it is not already visible. Tapping a status label reports tag 0 or 1 unless
 * that label reads the connecting text, and finish reports tag 2. Every dismiss also notifies the
 * dismiss listener.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.cc.control.BluetoothManager
import com.evvevik.device.databinding.DDialogRateConnectDeviceBinding
import com.v.base.dialog.VBDialog

class RateConnectDeviceDialog(
    mContext: Context,
    private val deviceType: String
) : VBDialog<DDialogRateConnectDeviceBinding>(mContext), View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)

    }

    /**
     * 点击事件回调
     */
    private var listener: ((dialog: RateConnectDeviceDialog, tag: Int) -> Unit)? = null

    /**
     * 关闭事件回调
     */
    private var dismissListener: ((dialog: RateConnectDeviceDialog) -> Unit)? = null

    /**
     * 设置点击事件回调
     */
    fun setClickListener(listener: (dialog: RateConnectDeviceDialog, tag: Int) -> Unit): RateConnectDeviceDialog {
        // Returns this so setup calls can be chained.
        this.listener = listener
        return this
    }

    /**
     * 设置关闭事件回调
     */
    fun setDismissListener(listener: (dialog: RateConnectDeviceDialog) -> Unit): RateConnectDeviceDialog {
        this.dismissListener = listener
        return this
    }

    /**
     * Example: heart connected, treadmill not: the labels read connected in grey and connect in
     * cyan, and the dialog is shown. With both connected, dismiss runs and so fires the dismiss
     * listener.
     */
    fun syncDeviceStatusAndShow() {
        connectStatus(
            BluetoothManager.isConnect("100"),
            BluetoothManager.isConnect(deviceType)
        )
        if (BluetoothManager.isConnect("100") && BluetoothManager.isConnect(deviceType)) {
            dismiss()
        } else if (!isShowing()) {
            show()
        }
    }

    override fun dismiss() {
        // The dismiss listener fires after super.dismiss on each call, including the one from
        // syncDeviceStatusAndShow.
        super.dismiss()
        dismissListener?.invoke(this)
    }

    fun setTitle(str: String) {
        mDataBinding.tvTitle.text = str
        // Setting a title hides the content text, and setContent only changes the text without
        // making it visible again.
        mDataBinding.tvContent.visibility = View.GONE
    }

    fun setContent(str: String) {
        mDataBinding.tvContent.text = str
    }

    fun setFinishStr(str: String) {
        mDataBinding.tvFinish.text = str
    }

    fun connectStatus(heartConnect: Boolean, runConnect: Boolean) {
        mDataBinding.tvHeartDeviceStatus.text = if (heartConnect) "已连接" else "连接设备"
        mDataBinding.tvHeartDeviceStatus.setTextColor(Color.parseColor(if (heartConnect) "#666666" else "#17D2E3"))
        mDataBinding.tvTreadmillDeviceStatus.text = if (runConnect) "已连接" else "连接设备"
        // The condition is inverted compared with the line above, but the mapping is the same:
        // connected is grey and disconnected is cyan.
        mDataBinding.tvTreadmillDeviceStatus.setTextColor(Color.parseColor(if (!runConnect) "#17D2E3" else "#666666"))
    }

    fun connectingDevice(deviceType: String) {
        // "2" selects the treadmill label and any other value selects the heart label. This
        // parameter shadows the constructor's deviceType.
        if (deviceType == "2")
            mDataBinding.tvTreadmillDeviceStatus.text = "连接中..."
        else
            mDataBinding.tvHeartDeviceStatus.text = "连接中..."
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvHeartDeviceStatus.id -> {
                // Comparing against the connecting text ignores repeat taps until connectStatus
                // rewrites the label.
                if (mDataBinding.tvHeartDeviceStatus.text.toString() != "连接中...") {
                    listener?.invoke(this, 0)
                }
            }

            mDataBinding.tvTreadmillDeviceStatus.id -> {
                if (mDataBinding.tvTreadmillDeviceStatus.text.toString() != "连接中...") {
                    listener?.invoke(this, 1)
                }
            }

            mDataBinding.tvFinish.id -> {
                // Finish does not close the dialog; the callback decides what happens next.
                listener?.invoke(this, 2)
            }
        }
    }

}
