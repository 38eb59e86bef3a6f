/*
 * Binds event items to list rows. For each item, statusDispose turns activityStatus, enrollStatus
 * and userEnroll into a code from 1 to 10, and that code is stored back on the item. setSubmit
 * then maps the code to the text, text colour and backgrounds of the button and the status label.
 * Start and end times are shown as month.day, and the top margin view appears only on the first
 * row. Taps on shadowLayout are delivered as child clicks.
 */
package com.evvevik.find.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.find.R
import com.evvevik.find.bean.EventsBean
import com.evvevik.find.databinding.FFragmentFindEventsItemBinding
import java.text.SimpleDateFormat
import java.util.Date

class EventsAdapter :
    BaseQuickAdapter<EventsBean.Item, BaseDataBindingHolder<FFragmentFindEventsItemBinding>>(R.layout.f_fragment_find_events_item) {

    init {
        // Registers shadowLayout so taps on it go to the adapter's item-child click listener.
        addChildClickViewIds(R.id.shadowLayout)
    }

    override fun convert(holder: BaseDataBindingHolder<FFragmentFindEventsItemBinding>, item: EventsBean.Item) {
        holder.dataBinding?.run {
            val code = statusDispose(item)
            // The code is written back to the item, so the bound bean and anything else that reads
            // item.code see the same status that is shown on screen.
            item.code = code
            setSubmit(code, tvSubmit, tvStatus)
            bean = item
            tvAttendNum.text = "${item.attendLogicNum}人已参与"
            tvTime.text = "时间:${getDateToString(item.startTime)}-${getDateToString(item.endTime)}"
            // getItemPosition searches the data list for this item, and only position 0 shows the
            // margin view.
            ivMargin.visibility = if (getItemPosition(item) == 0) View.VISIBLE else View.GONE
            executePendingBindings()
        }
    }


    /**
     * 根据状态码设置按钮和状态标签的文字与背景
     */
    private fun setSubmit(code: Int, tvSubmit: TextView, tvStatus: TextView) {
        // These defaults apply to the else branch and to every field a case leaves alone: white
        // text, a green status background, the 报名结束 button and the 报名中 label.
        tvSubmit.visibility = View.VISIBLE
        var bgSubmit = R.drawable.f_shape_sign_up_end
        var textColor = Color.parseColor("#ffffff")
        // Visibility is reset on every bind because rows are recycled, so a label hidden for an
        // earlier item would otherwise stay hidden.
        tvStatus.visibility = View.VISIBLE
        var bgStatus = R.drawable.f_shape_events_status_green
        var text = "报名结束"
        var textStatus = "报名中"

        // Each case overrides only some defaults. For example, code 3 keeps the white text and the
        // 报名中 label, but gets the off button, a red status background and 立即报名.
        when (code) {
            1 -> {
                bgSubmit = R.drawable.f_shape_sign_up_off
                tvStatus.visibility = View.GONE
                text = "立即查看"
                textStatus = "进行中"
            }
            2 -> {
                bgSubmit = R.drawable.f_shape_sign_up_on
                textColor = Color.parseColor("#17D2E3")
                bgStatus = R.drawable.f_shape_events_status_red
                text = "已报名"
            }

            3 -> {
                bgSubmit = R.drawable.f_shape_sign_up_off
                bgStatus = R.drawable.f_shape_events_status_red
                text = "立即报名"
            }

            4 -> {
                bgSubmit = R.drawable.f_shape_sign_up_off
                text = "立即查看"
                textStatus = "进行中"
            }
            5 -> {
                bgSubmit = R.drawable.f_shape_sign_up_off
                text = "立即报名"
                textStatus = "进行中"
            }


            6 -> {
                bgSubmit = R.drawable.f_shape_sign_up_on
                textColor = Color.parseColor("#17D2E3")
                tvStatus.visibility = View.GONE
                text = "已报名"
                textStatus = "进行中"
            }

            7 -> {
                bgSubmit = R.drawable.f_shape_sign_up_end
                tvStatus.visibility = View.GONE
                textStatus = "进行中"
            }

            8 -> {
                bgSubmit = R.drawable.f_shape_sign_up_off
                text = "立即查看"
                textStatus = "进行中"
            }
            9 -> {
                bgSubmit = R.drawable.f_shape_sign_up_end
                textStatus = "进行中"
            }
            else -> {
                // Code 10, like any value not listed, hides the status label and shows 活动结束 on the
                // default end-style button.
                tvStatus.visibility = View.GONE
                text = "活动结束"
                textStatus = "进行中"
            }
        }


        tvSubmit.text = text
        tvSubmit.setBackgroundResource(bgSubmit)
        tvSubmit.setTextColor(textColor)
        tvStatus.text = textStatus
        tvStatus.setBackgroundResource(bgStatus)
    }

    private fun getDateToString(milSecond: Long): String {
        // Formats epoch milliseconds as month.day in the device's default time zone and drops the
        // year, giving for example 03.05-04.15 for the whole range.
        return SimpleDateFormat("MM.dd").format(Date(milSecond))
    }

    /**
     * 根据活动状态、报名状态和用户是否报名计算状态码(1-10)
     */
    private fun statusDispose(bean: EventsBean.Item): Int {

        // When both statuses are 0, code 1 is returned before userEnroll is checked, so enrolled
        // and non-enrolled users get the same code.
        if (bean.activityStatus == 0
            && bean.enrollStatus == 0
        ) {
            return 1
        }

        // Enrolled users map to 2, 4, 6 or 8 and other users map to 3, 5, 7 or 9, each chosen from
        // enrollStatus 10 or 20 combined with activityStatus 0 or 10.
        if (bean.userEnroll) {
            // userEnroll  true=>已经报名  false=>没有报名

            if (bean.enrollStatus == 10 && bean.activityStatus == 0) {
                return 2
            }

            if (bean.enrollStatus == 10 && bean.activityStatus == 10) {
                return 4

            }

            if (bean.enrollStatus == 20 && bean.activityStatus == 0) {
                return 6
            }


            if (bean.enrollStatus == 20 && bean.activityStatus == 10) {
                return 8

            }


        } else {
            if (bean.enrollStatus == 10 && bean.activityStatus == 0) {
                return 3
            }


            if (bean.enrollStatus == 10 && bean.activityStatus == 10) {
                return 5
            }


            if (bean.enrollStatus == 20 && bean.activityStatus == 0) {
                return 7
            }


            if (bean.enrollStatus == 20 && bean.activityStatus == 10) {
                return 9
            }


        }
        // Every other combination falls through to 10; for example, enrollStatus 0 with
        // activityStatus 10 gives 10.
        return 10
    }

}
