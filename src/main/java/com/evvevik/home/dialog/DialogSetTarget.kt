/*
 * Shows a bottom-anchored dialog that lists the given TargetLabelBean items in a two-column grid.
 * Each tap flips an item's enable flag on the bean itself and reports it to callback1 at once.
 * Confirm runs callback2 and closes only when one to three items are enabled. Cancel just closes.
 */
package com.evvevik.home.dialog

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.utils.toast
import com.evvevik.home.adapter.TargetTagAdapter
import com.evvevik.home.bean.TargetLabelBean
import com.evvevik.home.databinding.HDialogTargetSelectBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad

class DialogSetTarget(
        context: Context,
        private val list: ArrayList<TargetLabelBean>,
        private val callback1: (TargetLabelBean, TargetTagAdapter) -> Unit,
        var callback2: (() -> Unit)? = null
) : VBDialog<HDialogTargetSelectBinding>(context), View.OnClickListener {

    /**
     * Created lazily on first use, which is the vbLoad call in initData, after the binding exists.
     */
    private val mAdapter: TargetTagAdapter by lazy {
        mDataBinding.rv.vbGrid(
                TargetTagAdapter(),
                spanCount = 2
        ).apply {
            // Every click reaches callback1 and refreshes the list. This includes code "1" items,
            // whose state stays unchanged.
            vbConfig(onItemClick = { adapter, _, position ->
                val item = adapter.data[position] as TargetLabelBean
                // Code "1" cannot be toggled
                if (item.code != "1") {
                    item.enable = !item.enable
                }
                callback1.invoke(item, this@DialogSetTarget.adapter)
                notifyDataSetChanged()
            })
        }
    }

    /**
     * Returns the same instance as mAdapter. This is what callback1 receives.
     */
    private val adapter: TargetTagAdapter
        get() {
            return mAdapter
        }

    override fun initData() {
        mDataBinding.v = this
        // Fills the grid with the constructor list.
        mAdapter.vbLoad(list)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel skips callback2, but any toggles were already sent to callback1.
            mDataBinding.tvCancel.id -> {
                dismiss()
            }
            mDataBinding.tvConfirm.id -> {
                // Counts enabled items. For example, 0 enabled shows a toast and keeps the dialog
                // open, 2 enabled passes both checks, and 4 enabled passes this check but fails
                // the next.
                if (this@DialogSetTarget.adapter.data.sumBy { if (it.enable) 1 else 0 } == 0) {
                    "未选择目标".toast()
                    return
                }
                if (this@DialogSetTarget.adapter.data.sumBy { if (it.enable) 1 else 0 } > 3) {
                    "目标最多只能选择3个".toast()
                    return
                }
                // callback2 is optional and runs before the dialog closes.
                callback2?.invoke()
                dismiss()
            }
        }
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

}
