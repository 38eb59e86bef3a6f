/*
 * Binds each award item to a row: Glide loads its image into equipment_item_iv, and its name and
 * description are set as text.
 */
package com.evvevik.web.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.Utils
import com.evvevik.web.R
import com.evvevik.web.bean.TrainDialogBean
import com.evvevik.web.databinding.WItemActivityDialogAwardBinding

/**
 * 活动奖励弹框 奖品名称 adapter
 */
class ActivityTrainAwardAdapter : BaseQuickAdapter<TrainDialogBean.ActivityAwardsListBean, BaseDataBindingHolder<WItemActivityDialogAwardBinding>>(
    R.layout.w_item_activity_dialog_award
) {

    override fun convert(holder: BaseDataBindingHolder<WItemActivityDialogAwardBinding>, item: TrainDialogBean.ActivityAwardsListBean) {
        val binding = holder.dataBinding
        // If the row has no data binding, the whole apply block is skipped, leaving the image and
        // texts unset.
        binding?.apply {
            // Flushes pending binding changes at once, before the views are set directly.
            executePendingBindings()

            Glide.with(holder.itemView.context)
                .load(item.image)
                .apply(Utils.getGlideOptions(context))
                .into(holder.getView<ImageView>(R.id.equipment_item_iv))

            holder.setText(R.id.name_tv, item.name)
                .setText(R.id.equipment_flag_tv, item.description)
        }
    }

}
