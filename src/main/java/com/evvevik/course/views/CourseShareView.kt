/*
 * Renders a course share card. The constructor inflates the layout into this view, and
 * setDataSource then fills it from three sources: a course record, the current user's profile held
 * by the app singleton, and an optional share link turned into a QR code. The course's
 * playerStatus picks the title, the join prompt and the participant wording. It also decides
 * whether a schedule line appears.
 */
package com.evvevik.course.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.course.course.playerStatus
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.createQRCodeBitmap
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.common.utils.visible
import com.evvevik.course.R
import com.evvevik.course.databinding.CLayoutCourseDetailShareBinding
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbLoadRounded

class CourseShareView(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Holds the generated binding created during init, and every view write in setDataSource goes
     * through it.
     */
    private var mDataBinding: CLayoutCourseDetailShareBinding? = null


    init {
        // attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout.
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.c_layout_course_detail_share,
            this, true
        )

    }

    /**
     *  courseBean 数据源
     *  shareLink 分享路径 如果二维吗内容为空，则不展示二维码
     */
    fun setDataSource(courseBean: CourseDetailBean?, shareLink: String? = "") {
        // A null course leaves every view as inflated or as set by an earlier call.
        if (courseBean == null) return
        mDataBinding?.apply {
            // The header shows the user from CommonApp, and the coach appears further down.
            ivHead.vbLoadCircle(CommonApp.getInstance().userInfoBean.userBasicDataDTO.avatar)
            tvName.text = CommonApp.getInstance().userInfoBean.userBasicDataDTO.nickname

            ivCover.vbLoadRounded(courseBean.cover, 8, 8, 0, 0)
            tvCourseTitle.text = courseBean.name
            tvDeviceType.text = courseBean.equipmentName
            ivDeviceType.setDeviceIcon(courseBean.equipmentId, "#363A44")

            ivCoachHead.vbLoadCircle(courseBean.coachPO.avatar)
            tvCoachName.text = courseBean.coachPO.name

            // Sport data shows only when isView is exactly 1. The first three list entries fill
            // the km, kcal and rpm slots by position. Extra entries are ignored, and a shorter
            // list leaves the later slots unchanged.
            if (courseBean.viewPO.isView == 1) {
                clSportData.visible()
                courseBean.viewPO.list.forEachIndexed { index, dataBean ->
                    when (index) {
                        0 -> {
                            tvKm.text = dataBean.value.toString()
                            tvKmUnit.text = dataBean.name.toString()
                        }
                        1 -> {
                            tvKcal.text = dataBean.value.toString()
                            tvKcalUnit.text = dataBean.name.toString()
                        }
                        2 -> {
                            tvRpm.text = dataBean.value.toString()
                            tvRpmUnit.text = dataBean.name.toString()
                        }
                    }
                }
            } else {
                clSportData.gone()
            }

            // The QR code is drawn at 80dp square only for a non-null, non-empty link. Otherwise
            // ivQRCode keeps its current image.
            if (!shareLink.isNullOrEmpty()) {
                ivQRCode.setImageBitmap(
                    createQRCodeBitmap(
                        shareLink,
                        DisplayUtil.dp2px(80f),
                        DisplayUtil.dp2px(80f),
                        "UTF-8",
                        "L",
                        "1",
                        Color.BLACK,
                        Color.WHITE
                    )
                )

            }

            // The duration views are hidden on every call and only status 1 shows them again, so a
            // reused view never keeps a stale duration line.
            ivDuration.gone()
            tvDuration.gone()

            // These defaults apply when playerStatus is none of 1, 2 or 4. For example, gradeDesc
            // "L2" and courseTime 30 give the explain text "L2 | 30分钟".
            var title =
                "在MERIT超燃脂上「${courseBean.name}」\n快来一起运动吧～ "
            tvCourseExplain.text =
                courseBean.gradeDesc + " | " + courseBean.courseTime + "分钟"
            var joinCode = "长按二维码，\n进入MERIT课程，即时跟练"
            var joinNum = "人练过,等你来打榜"
            when (courseBean.playerStatus) {
                1 -> {
                    ivDuration.visible()
                    tvDuration.visible()
                    // Status 1 shows only gradeDesc here and passes liveTime and courseTime
                    // through DateUtil into tvDuration instead.
                    tvCourseExplain.text = courseBean.gradeDesc.toString()
                    tvDuration.text = DateUtil.getFormatDateToMDHM(
                        courseBean.liveTime,
                        courseBean.courseTime
                    )
                    title =
                        "我正在练【${courseBean.name}】课程，快来和我一起运动吧！"
                    joinNum = "人在线，快来和我PK！"
                }
                // Status 2 keeps the default join prompt and explain text, changing only the title
                // and the participant wording.
                2 -> {
                    title =
                        "我正在练【${courseBean.name}】课程，快来和我一起运动吧！"
                    joinNum = "人练过，等你来打榜！"
                }
                4 -> {
                    title =
                        "在MERIT超燃脂上【${courseBean.name}】课程，快来和我一起运动吧！"
                    joinNum = "人已预约，快来和我PK！"
                    // Only status 4 replaces the join prompt.
                    joinCode = "长按二维码\n 提前预约MERIT直播课"
                }
            }

            tvJoinCode.text = joinCode
            // The count goes in front of the chosen wording, so num 12 with status 4 gives
            // "12人已预约，快来和我PK！".
            tvJoinNumber.text = courseBean.num.toString() + joinNum
            tvTitle.text = title
        }
    }

}
