/*
 * Binds each ShareBean in the share grid to its item layout through data binding.
 */
package com.evvevik.share_export.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.share_export.R
import com.evvevik.share_export.bean.ShareBean
import com.evvevik.share_export.databinding.SeDialogShareItemBinding

class ShareAdapter : BaseQuickAdapter<ShareBean, BaseDataBindingHolder<SeDialogShareItemBinding>>(R.layout.se_dialog_share_item) {
    override fun convert(holder: BaseDataBindingHolder<SeDialogShareItemBinding>, item: ShareBean) {
        // A null binding skips the row, and pending bindings run at once so a recycled cell does
        // not keep its old bean for a frame.
        holder.dataBinding?.apply {
            bean = item
            executePendingBindings()
        }
    }
}
