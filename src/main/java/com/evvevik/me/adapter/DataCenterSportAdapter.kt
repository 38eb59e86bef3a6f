/*
 * Binds sport statistics beans to rows entirely through data binding and draws the value text in a
 * font loaded from assets.
 */
package com.evvevik.me.adapter

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.DataCenterSportBean
import com.evvevik.me.databinding.MActivityDataCenterSportItemBinding

class DataCenterSportAdapter : BaseQuickAdapter<DataCenterSportBean,
        BaseDataBindingHolder<MActivityDataCenterSportItemBinding>>(R.layout.m_activity_data_center_sport_item) {
    override fun convert(
        holder: BaseDataBindingHolder<MActivityDataCenterSportItemBinding>,
        item: DataCenterSportBean
    ) {
        holder.dataBinding?.apply {
            // The font file is read again on every bind, and createFromAsset throws if the file is
            // absent.
            tvContent.typeface =
                Typeface.createFromAsset(context.assets, "fonts/BeBas.ttf")
            bean = item

            executePendingBindings()

        }
    }
}
