/*
 * Shows a full-screen, unanimated, undimmed overlay for route training and forwards taps to one
 * callback as codes. Code 0 comes from a root tap or from the first button of the finish
 * confirmation, 1 from the status icon, and 2 when finishing is confirmed. The status icon appears
 * only for equipment id "2" with a live Bluetooth connection, and its image follows isDeviceRun.
 * Callers call setStatus again to refresh the icon when the run state changes.
 */
package com.evvevik.player.dialog

import android.app.Activity
import android.view.View

import com.cc.control.BluetoothManager
import com.evvevik.common.dialog.HintDialog
import com.evvevik.player.R
import com.evvevik.player.databinding.PDialogRouteTrainFinishBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

import kotlinx.coroutines.Job

class RouteTrainFinishDialog(
    private val mContext: Activity,
    private val equipmentId: String,
    private var isDeviceRun: Boolean,
) : VBDialog<PDialogRouteTrainFinishBinding>(mContext), View.OnClickListener {
    /**
     * Receives this dialog, so the caller decides whether to dismiss it.
     */
    private var listener: ((w: RouteTrainFinishDialog, position: Int) -> Unit)? = null

    private var job: Job? = null

    fun setClickListener(listener: (w: RouteTrainFinishDialog, position: Int) -> Unit): RouteTrainFinishDialog {
        this.listener = listener
        return this;
    }

    override fun useFullScreen(): Boolean {
        return true
    }

    override fun useAnimations(): Boolean {
        return false
    }


    override fun useDim(): Boolean {
        return false;
    }


    override fun initData() {
        mDataBinding.v = this
        // Applies the constructor's run state once the views are bound.
        setStatus(this.isDeviceRun)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.layoutRoot.id -> {
                listener?.invoke(this, 0)
            }

            mDataBinding.ivStatus.id -> {
                listener?.invoke(this, 1)
            }

            mDataBinding.ivFinish.id -> {
                // Finishing needs a second confirmation; the hint dialog dismisses itself before
                // forwarding its first button as 0 and its second as 2.
                HintDialog(mContext).setContent("确定结束训练吗？").setButtonText("再坚持一会", "确定")
                    .setClickListener { dialog, position ->
                        dialog.dismiss()
                        when (position) {
                            0 -> {
                                listener?.invoke(this, 0)
                            }

                            1 -> {
                                listener?.invoke(this, 2)
                            }
                        }
                    }.show()
            }
        }
    }

    override fun dismiss() {
        // Cancels any job held before the base class closes the dialog.
        job?.cancel()
        super.dismiss()
    }

    fun setStatus(isDeviceRun: Boolean) {
        // Any other equipment, or equipment that is not connected, hides the icon as gone and
        // leaves isDeviceRun unchanged; for example, id "2" connected and running shows the pause
        // image.
        if (equipmentId == "2" && BluetoothManager.isConnect(equipmentId)) {
            this.isDeviceRun = isDeviceRun
            if (isDeviceRun) {
                mDataBinding.ivStatus.vbVisible()
                mDataBinding.ivStatus.setImageResource(R.mipmap.p_icon_rt_pause)
            } else {
                mDataBinding.ivStatus.vbVisible()
                mDataBinding.ivStatus.setImageResource(R.mipmap.p_icon_rt_continue)
            }
        } else {
            mDataBinding.ivStatus.vbGone()

        }
    }
}
