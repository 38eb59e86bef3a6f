/*
 * Right-side, full-screen, undimmed exit dialog that shows a coach image above a list of reason
 * strings. Tapping an item's text passes that string to the listener and dismisses the dialog.
 * initData loads coachPO as a circular image and feeds list into the lazily built adapter. The
 * adapter's child-click handler looks up the tapped string by its position in the adapter's data.
 */
package com.evvevik.player.dialog

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.player.R
import com.evvevik.player.databinding.PDialogExitFeedbackBinding
import com.evvevik.player.databinding.PDialogExitFeedbackItemBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbConfig
import com.v.base.utils.vbImgUrl
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class ExitFeedbackDialog(mContext: Context, val list: List<String>, val coachPO: String) :
    VBDialog<PDialogExitFeedbackBinding>(mContext) {
    /**
     * Set directly or through setClickListener. While it is null, tapping an item only dismisses
     * the dialog.
     */
    var listener: ((String) -> Unit)? = null
    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.RIGHT
    override fun useFullScreen() = true
    override fun useDim() = false
    fun setClickListener(listener: (String) -> Unit): ExitFeedbackDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        mDataBinding.ivCoach.vbImgUrl(coachPO, isCircle = true)
        mAdapter.vbLoad(list)
        setDialogCancelable(false)
    }

    /**
     * Built on first access in initData, once mDataBinding exists. vbLinear attaches the adapter
     * to the RecyclerView and returns it.
     */
    private val mAdapter: MyAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(
            MyAdapter().apply {
                vbConfig(onItemChildClick = { _, view, i ->
                    listener?.invoke(data[i])
                    dismiss()
                })
            }
        )
    }

    class MyAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<PDialogExitFeedbackItemBinding>>(
        R.layout.p_dialog_exit_feedback_item
    ) {

        init {
            // Only tvContent is registered, so onItemChildClick fires for taps on that view and
            // not on the rest of the row.
            addChildClickViewIds(
                R.id.tvContent
            )
        }


        override fun convert(
            holder: BaseDataBindingHolder<PDialogExitFeedbackItemBinding>,
            item: String
        ) {

            holder.dataBinding?.apply {
                // An empty item is shown as one space, so "" becomes " "; any other string is
                // shown unchanged.
                tvContent.text = if (item.isEmpty()) " " else item
                // Applies the pending binding change immediately rather than on the next frame, so
                // the row already holds its text when it is laid out.
                executePendingBindings()
            }
        }
    }
}
