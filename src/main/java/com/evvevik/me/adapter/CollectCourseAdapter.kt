/*
 * Binds each collected-course record to one list row: it sets the cover, the name, a styled
 * summary line and a device icon. Taps on ivCollect are only reported to the adapter's child-click
 * listener and are not handled here.
 */
package com.evvevik.me.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.me.R
import com.evvevik.me.bean.CollectCourseBean
import com.evvevik.me.databinding.MFragmentCollectCourseItemBinding
import com.v.base.utils.vbLoad
import kotlin.math.roundToInt

class CollectCourseAdapter : BaseQuickAdapter<CollectCourseBean.Record,
        BaseDataBindingHolder<MFragmentCollectCourseItemBinding>>(R.layout.m_fragment_collect_course_item) {

    init {
        // Registering ivCollect means the base adapter passes clicks on that view to whatever
        // child-click listener the owning screen sets.
        addChildClickViewIds(R.id.ivCollect)
    }

    override fun convert(
        holder: BaseDataBindingHolder<MFragmentCollectCourseItemBinding>,
        item: CollectCourseBean.Record
    ) {
        holder.dataBinding?.apply {
            ivCover.vbLoad(item.cover, 5)
            tvTitle.text = item.name
            // fromHtml applies the font tags, so the three values are dark while the separators
            // and unit words keep the view's colour. kcal is rounded, so 12.6 shows as 13, and
            // roundToInt throws if kcal is NaN.
            tvMsg.text = Html.fromHtml(
                "<font color='#333333'>${item.gradeDesc}</font> · " +
                        "<font color='#333333'>${item.duration}</font>分钟 · " +
                        "<font color='#333333'>${item.kcal.roundToInt()} </font>千卡"
            )
            ivIcon.setDeviceIcon(item.productId, "#ff848a9b")

            executePendingBindings()

        }
    }


}
