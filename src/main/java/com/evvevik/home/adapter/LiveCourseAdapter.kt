/*
 * Renders the live course list with three view types: an empty placeholder, a full layout and a
 * standard data row. The multi-item base adapter picks the type from the itemType each
 * LiveCourseBean reports. The placeholder is themed from the shared isJyStatus value. Both course
 * layouts share one bind path that fills the cover, device icon, free tag, title and info line,
 * then switches on courseStatus to show a start time with a booking button, or a live tag with a
 * start-class button. Taps on tvSubmit are raised as child clicks for the host to handle.
 */
package com.evvevik.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.common.utils.vbTypeface
import com.evvevik.home.R
import com.evvevik.home.bean.LiveCourseBean
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbGone
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * @description 直播中心 课程列表
 */
class LiveCourseAdapter : BaseMultiItemQuickAdapter<LiveCourseBean, BaseViewHolder>() {

    /**
     * These are the values LiveCourseBean.itemType must return; init maps each one to a layout.
     */
    companion object {
        const val ITEM_EMPTY = 0
        const val ITEM_FULL = 1
        const val ITEM_DATA = 2
    }

    init {
        addItemType(ITEM_FULL, R.layout.h_fragment_home_item_live_full)
        addItemType(ITEM_EMPTY, R.layout.h_fragment_home_item_live_full_empty)
        addItemType(ITEM_DATA, R.layout.h_fragment_home_item_live)

        // Registers tvSubmit so its taps go to the child click listener rather than the row click.
        addChildClickViewIds(R.id.tvSubmit)
    }
    /**
     * 判断时间戳是否属于当前日期（中国时区）
     * @param timestamp 要判断的时间戳（毫秒）
     * @return 是返回true，不是返回false
     */
    private fun isToday(timestamp: Long): Boolean {
        // 获取中国时区的Calendar实例
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))

        // 设置为当天的00:00:00:000
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // The calendar now holds today's midnight in Shanghai, whatever the device time zone is.
        val startOfDay = calendar.timeInMillis

        // 设置为次日的开始时间，减1毫秒即当天的最后一毫秒
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        // Adding one day and subtracting 1 ms gives an inclusive end at 23:59:59.999 Shanghai
        // time. For example, a timestamp at 23:30 UTC already belongs to the next Shanghai day.
        val endOfDay = calendar.timeInMillis - 1

        // Both ends are inclusive, and a timestamp exactly at the next midnight counts as the
        // following day.
        return timestamp >= startOfDay && timestamp <= endOfDay
    }

    /**
     * 将时间戳转换为中国时区的日期字符串
     * @param timestamp 时间戳（毫秒）
     * @param pattern 日期格式模板，默认为"yyyy-MM-dd"
     * @return 格式化后的日期字符串
     */
    private fun timestampToDateString(timestamp: Long, pattern: String = "yyyy-MM-dd"): String {
        // 创建日期格式化实例
        val dateFormat = SimpleDateFormat(pattern, Locale.CHINA).apply {
            // 设置为中国时区（东八区）
            timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        }
        // 格式化时间戳
        return dateFormat.format(Date(timestamp))
    }

    override fun convert(holder: BaseViewHolder, item: LiveCourseBean) {

        // itemViewType is the key registered in init. ITEM_FULL and ITEM_DATA both fall to the
        // else branch, so both layouts must contain every view id read there.
        when (holder.itemViewType) {
            ITEM_EMPTY -> {
                val layoutContent = holder.getView<LinearLayout>(R.id.layoutContent)
                val tvMsg = holder.getView<TextView>(R.id.tvMsg)
                val tvIcon = holder.getView<ImageView>(R.id.tvIcon)
                val layoutShadow = holder.getView<ShadowLayout>(R.id.layoutShadow)
                // Only a value of exactly true picks the first theme. Anything else, null
                // included, gets the second.
                if (CommonApp.mCommonViewModel.isJyStatus.value == true) {
                    tvMsg.setTextColor(Color.parseColor("#F3F5F9"))
                    layoutContent.setBackgroundColor(Color.parseColor("#11213A"))
                    tvIcon.setImageResource(R.mipmap.h_icon_live_empty_jy)
                    // The shadow is set in both branches because a reused holder keeps its last
                    // setting.
                    layoutShadow.setShadowHidden(true)
                } else {
                    tvMsg.setTextColor(Color.parseColor("#B3B5B9"))
                    layoutContent.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    tvIcon.setImageResource(R.mipmap.h_icon_live_empty)
                    layoutShadow.setShadowHidden(false)
                }
            }
            else -> {
                holder.getView<ImageView>(R.id.ivCover).vbLoad(item.cover)

                holder.getView<ImageView>(R.id.ivDeviceIcon).setDeviceIcon(item.equipmentId, "#FFFFFF")

                // Only isFree == 1 shows the tag. Any other value hides it.
                holder.getView<TextView>(R.id.tvFree).visibility = if (item.isFree == 1) View.VISIBLE else View.GONE

                holder.getView<TextView>(R.id.tvTitle).text = item.name
                // This builds text such as " | L1 | Coach | 30分钟" from gradeDesc "L1", coachName
                // "Coach" and courseTime 30.
                holder.getView<TextView>(R.id.tvInfo).text = " | " + item.gradeDesc + " | " + item.coachName + " | " + item.courseTime + "分钟"

                val tvSubmit = holder.getView<TextView>(R.id.tvSubmit)
                val tvLiveStatus = holder.getView<TextView>(R.id.tvLiveStatus)
                // These views are reset before the status switch because holders are reused and
                // each status reveals only what it needs.
                tvLiveStatus.vbGone()
                tvSubmit.vbVisible()
                val layoutTime = holder.getView<LinearLayout>(R.id.layoutTime)
                // Invisible rather than gone keeps the time block's layout space while it is
                // hidden.
                layoutTime.vbInvisible()

                // Status 30 shows the time and a booking button. Statuses 35 and 40 show the live
                // tag and a start button. Every other status hides the button but keeps its space.
                when (item.courseStatus) {
                    30 -> { //待预约
                        layoutTime.vbVisible()
                        holder.getView<TextView>(R.id.tvLiveTime).apply {
                            vbTypeface(4)
                            // A live today shows only the clock as HH:mm. A live on another day is
                            // prefixed with month.day and four spaces.
                            if (isToday(item.liveTimestamp)) {
                                text = timestampToDateString(item.liveTimestamp, "HH:mm")
                            } else {
                                text = timestampToDateString(item.liveTimestamp, "MM.dd    HH:mm")
                            }
                        }

                        // isMake == 1 gets the booked label on one solid color. Any other value
                        // gets the book-now label on another. A fresh 12dp rounded drawable is
                        // built on each bind.
                        if (item.isMake == 1) {
                            tvSubmit.text = "已预约"
                            tvSubmit.background = DrawableCreator.Builder()
                                .setCornersRadius(12.vbDp2px2Float())
                                .setSolidColor(Color.parseColor("#FFADBD"))
                                .build()
                        } else {
                            tvSubmit.text = "立即预约"
                            tvSubmit.background = DrawableCreator.Builder()
                                .setCornersRadius(12.vbDp2px2Float())
                                .setSolidColor(Color.parseColor("#FE2752"))
                                .build()
                        }
                    }
                    35, 40 -> {
                        tvLiveStatus.vbVisible()

                        // This uses the same red 12dp background as the book-now button, since
                        // statuses 35 and 40 both lead into the class.
                        tvSubmit.text = "开始上课"
                        tvSubmit.background = DrawableCreator.Builder()
                            .setCornersRadius(12.vbDp2px2Float())
                            .setSolidColor(Color.parseColor("#FE2752"))
                            .build()
                    }
                    else -> tvSubmit.vbInvisible()
                }
            }
        }
    }
}
