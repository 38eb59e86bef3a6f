/*
 * Shows a bottom-anchored picker of scale users that the user cannot cancel. setScaleList loads
 * the rows and highlights the stored scale id. Tapping a row moves lastPosition and the highlight.
 * Affirm saves the chosen id, reports the row with tag 1 and closes. Cancel reports the current
 * row with tag 0 without saving, then closes. The add-user button opens another activity with
 * request code 430.
 */
package com.evvevik.device.dialog

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import com.cc.control.bean.ScaleUserBean
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.mmkvSetScaleId
import com.evvevik.device.adapter.ScaleAccountAdapter
import com.evvevik.device.databinding.DDialogSacleChooseUserBinding
import com.evvevik.device.healthviews.AddScaleUserActivity
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.goActivity
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear

class ScaleChooseUserDialog(
    val mContext: Activity,
    private val onClick: (view: View, item: ScaleUserBean, position: Int) -> Unit
) : VBDialog<DDialogSacleChooseUserBinding>(mContext), View.OnClickListener {
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)
    }

    /**
     * Built on first use, which attaches the divider, the linear layout and the adapter to
     * recyclerView. A row tap records its index, highlights that row's id, and redraws all rows.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(5)
        }.vbLinear(
            ScaleAccountAdapter(true)
        ).apply {

            setOnItemClickListener { adapter, view, position ->
                lastPosition = position
                (adapter as ScaleAccountAdapter).setDialogScaleId(adapter.data[position].id)
                this.notifyDataSetChanged()
            }
        }
    }

    /**
     * This is an index into the adapter data and is read by cancel and affirm.
     */
    private var lastPosition = 0

    fun setScaleList(bean: List<ScaleUserBean>) {
        val scaleId = mmkvGetScaleId()
        mAdapter.setDialogScaleId(scaleId)
        mAdapter.setList(bean)
        // Until a row is tapped, cancel and affirm act on the item with the stored scale id, or on
        // the last item when no item has that id.
        lastPosition = bean.indexOfFirst { it.id == scaleId }.let { if (it >= 0) it else bean.size - 1 }
        // Example: with exactly five users the add button is hidden; with four or six it is shown.
        mDataBinding.tvAddUser.visibility = if (bean.size == 5) View.GONE else View.VISIBLE
    }

    fun getScaleList(position: Int): ScaleUserBean {
        // Returns the row at position from the adapter's current data.
        return mAdapter.data[position]
    }


    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvAddUser.id -> {
                mContext.goActivity(
                    AddScaleUserActivity::class.java,
                    bundleOf(
                        "ACTIVITY_TYPE" to "SCALE_WEIGHT_DIFFERENCE"
                    ),
                    430
                )
            }

            mDataBinding.tvCancel.id -> {
                // A row tapped but not affirmed is still what cancel reports, since taps update
                // lastPosition; the stored id stays unchanged.
                onClick(mDataBinding.tvCancel, mAdapter.data[lastPosition], 0)
                dismiss()
            }

            mDataBinding.tvAffirm.id -> {
                // The id is saved before the callback runs, so the callback already sees the new
                // scale id through mmkvGetScaleId.
                mmkvSetScaleId(mAdapter.data[lastPosition].id)
                onClick(mDataBinding.tvAffirm, mAdapter.data[lastPosition], 1)
                dismiss()
            }
        }
    }

}
