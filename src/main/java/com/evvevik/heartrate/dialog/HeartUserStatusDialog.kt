/*
 * Shows a bottom-anchored dialog that lists the levels in a vertical list with dividers and lets
 * the user pick one. Tapping a row stores its position and highlights that row through the
 * adapter. Confirm passes the level at that position to the callback and then closes the dialog.
 * The adapter is created on first use in initData, starting from the clamped default index.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import com.evvevik.heartrate.adapter.HeartUserStatusAdapter
import com.evvevik.heartrate.bean.HeartUserStatusLevelBean
import com.evvevik.heartrate.databinding.HrDialogHeartUserStatusBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class HeartUserStatusDialog(
    private val context: Context,
    private val levels: List<HeartUserStatusLevelBean>,
    defaultIndex: Int,
    private val onConfirm: (HeartUserStatusLevelBean) -> Unit
) : VBDialog<HrDialogHeartUserStatusBinding>(context), View.OnClickListener {

    /**
     * Clamped into 0..size-1; for example, defaultIndex 7 with 3 levels gives 2, and an empty list
     * gives 0.
     */
    var selectedIndex: Int = defaultIndex.coerceIn(0, (levels.size - 1).coerceAtLeast(0))

    /**
     * Lazy, so the adapter is built on first use in initData, when mDataBinding is read, and gets
     * the starting selection.
     */
    private val adapter by lazy {
        mDataBinding.rvLevels.vbDivider {
            setDivider(12)
            setCludeVisible(false)
        }.vbLinear(HeartUserStatusAdapter(selectedIndex).apply {
            // Updates both the dialog's index and the adapter's highlight so the confirmed item
            // matches the highlighted row.
            vbConfig(onItemClick = { _, _, position ->
                this@HeartUserStatusDialog.selectedIndex = position
                setPressPosition(position)
            })
        })
    }

    override fun useDirection() = VBDialogOrientation.BOTTOM

    override fun initData() {
        mDataBinding.v = this
        adapter.vbLoad(levels)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.tvCancel.id -> dismiss()
            mDataBinding.tvConfirm.id -> {
                // An empty list would make index 0 out of range, so confirm does nothing.
                if (levels.isEmpty()) return
                onConfirm(levels[selectedIndex])
                dismiss()
            }
        }
    }
}
