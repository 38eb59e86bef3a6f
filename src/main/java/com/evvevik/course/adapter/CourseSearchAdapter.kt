/*
 * Binds course search results and colors the first match of the current keyword in the title and
 * in the grade, coach and duration line. setKeyword only stores the keyword for later binds; it
 * does not refresh rows that are already shown. The device icon, last-training label and VIP label
 * are filled from each AllCourseBean in the same pass.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.course.R
import com.evvevik.course.bean.AllCourseListBean
import com.evvevik.course.databinding.CActivityCourseSearchItemBinding
import com.v.base.utils.vbImgUrl

class CourseSearchAdapter :
    BaseQuickAdapter<AllCourseListBean.AllCourseBean, BaseDataBindingHolder<CActivityCourseSearchItemBinding>>(
        R.layout.c_activity_course_search_item
    ) {
    /**
     * One keyword is shared by every row and is read at bind time.
     */
    private var keyword = ""

    private val color = Color.parseColor("#17D2E3")


    override fun convert(
        holder: BaseDataBindingHolder<CActivityCourseSearchItemBinding>,
        item: AllCourseListBean.AllCourseBean
    ) {
        val bind = holder.dataBinding
        bind?.apply {
            //封面
            ivIcon.vbImgUrl(item.cover, 8)
            //课程名称
            stringInterceptionChangeRed(tvTitle, keyword, item.name)
            // The match runs on the joined string, so a keyword can also hit the separator or the
            // minutes suffix.
            stringInterceptionChangeRed(tvMsg,
                keyword,
                "${item.gradeDesc}｜${item.coachName}｜${item.courseTime}分钟")
            //设备
            ivDeviceIcon.visibility = View.VISIBLE
            ivDeviceIcon.setDeviceIcon(item.equipmentId, "#ff848a9b")
            //训练记录
            if (item.lastTrainTime.isNullOrEmpty()) {
                tvTable.visibility = View.GONE
            } else {
                tvTable.visibility = View.VISIBLE
                tvTable.text = item.lastTrainTime
            }
            tvVip.formatVipCourseLabel(item.vipType, freeType = item.isFree)

            // Flushes pending data-binding changes now instead of on the next frame.
            bind.executePendingBindings()
        }
    }

    /**
     * 截取文字变色
     */
    private fun stringInterceptionChangeRed(
        textView: TextView,
        keyword: String,
        string: String
    ) {
        //判断搜索框输入全部为空格,则返回
        if (keyword.trim { it <= ' ' }.isEmpty()) {
            return
        }
        //判断字符串中是否含有关键字
        if (!string.contains(keyword)) {
            textView.text = string
            return
        }
        //找到关键字的开始结束位置
        val index = string.indexOf(keyword)
        val lastIndex = index + keyword.length
        if (lastIndex == 0 || index == -1) {
            return
        }
        val spannable = SpannableStringBuilder()
        spannable.append(string)
        val span = ForegroundColorSpan(color)
        spannable.setSpan(span, index, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }
}
