/*
 * Binds each CourseCataloguePOS row of a course catalogue with a section label built from its list
 * position. It also shows an mm:ss duration derived from the item's begin and end times.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicDetailsBean
import com.evvevik.home.databinding.HActivityMusicDetailsLinkBinding
import java.text.SimpleDateFormat
import java.util.TimeZone

class MusicDetailsLinkAdapter :
    BaseQuickAdapter<MusicDetailsBean.CourseCataloguePOS, BaseDataBindingHolder<HActivityMusicDetailsLinkBinding>>(
        R.layout.h_activity_music_details_link
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicDetailsLinkBinding>,
        item: MusicDetailsBean.CourseCataloguePOS
    ) {
        holder.dataBinding?.apply {
            // getItemPosition is zero-based, so the first item reads "第1节".
            position = "第${getItemPosition(item) + 1}节"
            // The difference is scaled by 1000 before formatting, because getTime formats its
            // argument as milliseconds. For example, beginTime 0 and endTime 90 give 90000, which
            // shows "01:30".
            time = getTime(((item.endTime - item.beginTime) * 1000).toInt())
            bean = item
            executePendingBindings()
        }
    }


    /**
     * SimpleDateFormat.format on an Int treats it as milliseconds since the epoch. Fixing the time
     * zone at GMT+00:00 stops the device's offset from shifting the result.
     */
    private fun getTime(second: Int): String {
        val sdf = SimpleDateFormat("mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return sdf.format(second)
    }
}
