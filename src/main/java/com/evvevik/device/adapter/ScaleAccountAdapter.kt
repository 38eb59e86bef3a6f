/*
 * Binds each ScaleUserBean row by setting the binding's bean, loading the avatar with a genderless
 * fallback, and choosing the check icon. The showUnSelect flag is fixed at construction and
 * selects one of two marking modes. Only the showUnSelect mode reads dialogScaleId, which callers
 * can replace through setDialogScaleId.
 */
package com.evvevik.device.adapter

import com.cc.control.bean.ScaleUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.loadAvatar
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityScaleAccountItemBinding

class ScaleAccountAdapter(private val showUnSelect: Boolean = false) : BaseQuickAdapter<ScaleUserBean, BaseDataBindingHolder<DActivityScaleAccountItemBinding>>(
    R.layout.d_activity_scale_account_item, null){

    /**
     * Read once when the adapter is created, so it can drift from mmkvGetScaleId() after
     * setDialogScaleId is called.
     */
    private var dialogScaleId = mmkvGetScaleId()

    /**
     * Only stores the id and does not redraw rows, so callers must notify the adapter for the
     * check icons to change.
     */
    fun setDialogScaleId(scaleId: String) {
        dialogScaleId = scaleId
    }

    override fun convert(
        holder: BaseDataBindingHolder<DActivityScaleAccountItemBinding>,
        item: ScaleUserBean
    ) {
        holder.dataBinding?.let {
            it.bean = item
            val ivIcon = it.ivIcon
            ivIcon.loadAvatar(
                item.avatar,
                -1,
                R.mipmap.d_scale_default_genderless
            )
            if (showUnSelect)
                // Rows that don't match get an explicit unselected icon here, whereas the other
                // branch passes 0, which leaves no image.
                it.ivCheck.setImageResource(if (item.id == dialogScaleId) R.mipmap.d_icon_checked else R.mipmap.d_icon_scale_user_unselected)
            else it.ivCheck.setImageResource(if (item.id == mmkvGetScaleId()) R.mipmap.d_icon_checked else 0)
            it.executePendingBindings()
        }
    }
}
