/*
 * Shows a full-screen dialog that slides in from the right and lists resolution items, letting the
 * user pick one. Items are appended with setData, and the click handler with setClickListener.
 * initData then loads the items into a lazily built adapter. A tap either marks that item as the
 * only checked one and reports it with code 1, or reports a locked item with code 0. Either way,
 * the dialog then closes.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.common.utils.vipPass
import com.evvevik.player.R
import com.evvevik.player.bean.VideoPlayerGradientBean
import com.evvevik.player.databinding.PDialogResolutionBinding
import com.evvevik.player.databinding.PDialogResolutionItemBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.log.util.logSave

class ResolutionDialog(mContext: Context) : VBDialog<PDialogResolutionBinding>(mContext) {

    private val list = arrayListOf<VideoPlayerGradientBean.Item>()
    /**
     * Receives the tapped item and a code: 1 when it was selected, 0 when it was locked.
     */
    private var listener: ((VideoPlayerGradientBean.Item, Int) -> Unit)? = null

    /**
     * Built on first access from initData or select, which attaches it to the binding's
     * recyclerView, so the binding must already exist.
     */
    private val adapterResolution: ResolutionAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(8)
            setCludeVisible(false)
        }.vbLinear(ResolutionAdapter().apply {
            vbConfig(onItemClick = { _, view, position ->
                val item = this.data[position]
                // Locked VIP items are reported with code 0 and are not selected
                if (item.vipType.vipPass() || item.vipType == 0 || !item.showVipIcon) {
                    listener?.invoke(
                        this.selectPosition(position), 1
                    )

                } else {
                    listener?.invoke(item, 0)
                }
                dismiss()
            })
        })
    }

    override fun useDim(): Boolean {
        return false
    }

    override fun useFullScreen(): Boolean {
        return true
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.RIGHT
    }

    fun setClickListener(listener: (VideoPlayerGradientBean.Item, Int) -> Unit): ResolutionDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        mDataBinding.v = this

        adapterResolution.vbLoad(list)
    }

    fun setData(list: List<VideoPlayerGradientBean.Item>): ResolutionDialog {
        logSave("设备数据---$list")
        // Appends rather than replaces, so calling this twice keeps the earlier items alongside
        // the new ones.
        this.list.addAll(list)

        return this
    }

    fun getData() = list

    fun select(bean: VideoPlayerGradientBean.Item) {
        if (adapterResolution.data.isNotEmpty()) {
            // The index comes from the dialog's own list by equality, not from adapter data. With
            // duplicate equal items, the last one is marked.
            adapterResolution.selectPosition(list.lastIndexOf(bean))
        }
    }

    class ResolutionAdapter :
        BaseQuickAdapter<VideoPlayerGradientBean.Item, BaseDataBindingHolder<PDialogResolutionItemBinding>>(
            R.layout.p_dialog_resolution_item
        ) {
        override fun convert(
            holder: BaseDataBindingHolder<PDialogResolutionItemBinding>,
            item: VideoPlayerGradientBean.Item,
        ) {
            holder.dataBinding?.run {
                // The background reflects defaultCheck, which selectPosition keeps true on at most
                // one item.
                if (item.defaultCheck) {
                    layoutRoot.setBackgroundResource(R.drawable.p_shape_resolution_on)
                } else {
                    layoutRoot.setBackgroundResource(R.drawable.p_shape_resolution_off)
                }
                tvTitle.text = item.definitionTitle
                if (item.showVipIcon){
                    tvVip.visibility = View.VISIBLE
                    tvVip.formatVipCourseLabel(item.vipType, true)
                } else {
                    tvVip.visibility = View.GONE
                }
                executePendingBindings()
            }
        }

        /**
         * Clears every flag before setting one, then redraws all rows, so exactly one item ends up
         * checked.
         */
        fun selectPosition(position: Int): VideoPlayerGradientBean.Item {
            this.data.forEach {
                it.defaultCheck = false
            }
            data[position].defaultCheck = true
            notifyDataSetChanged()
            return data[position]
        }
    }

    override fun show() {
        super.show()
        logSave("dialog显示")
    }
}
