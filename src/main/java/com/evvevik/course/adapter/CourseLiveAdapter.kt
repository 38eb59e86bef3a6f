/*
 * Binds live course cards and keeps a reference to a preview player so the host can pause and
 * resume it through onPause and onResume. Courses with status 35 or 40 show a status label and
 * either a muted preview video or the cover, and their button reports code 0 to onClick. Every
 * other status shows the cover, the live time and a reservation button that reports code 1.
 */
package com.evvevik.course.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.course.R
import com.evvevik.course.bean.CourseLiveBean
import com.evvevik.course.databinding.CAdapterCourseLiveBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

import yd.superplayer.widget.NewAliPlayerView

class CourseLiveAdapter(
    var onClick: ((Int,CourseLiveBean) -> Unit)? = null
): BaseQuickAdapter<CourseLiveBean, BaseDataBindingHolder<CAdapterCourseLiveBinding>>(R.layout.c_adapter_course_live) {

    /**
     * Overwritten on every bind, so it refers only to the player of the most recently bound row.
     */
    private var mAvPlayer: NewAliPlayerView? = null

    override fun convert(holder: BaseDataBindingHolder<CAdapterCourseLiveBinding>, bean: CourseLiveBean) {
        holder.dataBinding?.let {
            it?.run {
                mAvPlayer = avPlayer
                // Caches the layout's original button text on first bind, so a recycled view that
                // showed reservation text can get it back in the status 35/40 branch.
                if (tvStartCourse.tag == null) tvStartCourse.tag = tvStartCourse.text
                if (bean.courseStatus == 35 || bean.courseStatus == 40) {
                    tvStatus.vbVisible()
                    llTime.vbGone()
                    if (bean.previewVideo.isEmpty()) {
                        ivCover.vbVisible()
                        avPlayer.vbGone()
                        ivCover.vbLoad(bean.cover)
                    } else {
                        ivCover.vbGone()
                        avPlayer.vbVisible()
                        avPlayer.playerMute()
                        avPlayer.player(bean.previewVideo,true)
                    }
                    tvStartCourse.text = tvStartCourse.tag as? CharSequence
                    tvStartCourse.setOnClickListener { onClick?.invoke(0,bean) }
                } else {
                    ivCover.vbVisible()
                    avPlayer.vbGone()
                    tvStatus.vbGone()
                    ivCover.vbLoad(bean.cover)
                    // An isMake of 1 marks the course as already reserved.
                    tvStartCourse.text = if (bean.isMake == 1) "已预约" else "立即预约"
                    tvStartCourse.setOnClickListener { onClick?.invoke(1,bean) }
                    llTime.vbVisible()
                    tvTime.text = bean.liveTime.toString()
                }

                ivDevice.setDeviceIcon(bean.equipmentId, "#ffffffff")
                tvLimitFree.visibility=if (bean.isFree==1) View.VISIBLE else View.GONE
                tvLiveName.text = bean.name
                // Each segment is prefixed with a separator, so the tag text begins with " | ".
                SpanUtils.with(tvTag)
                    .append(" | ").append(bean.gradeDesc)
                    .append(" | ").append(bean.coachName)
                    .create()
            }
            it.executePendingBindings()
        }
    }
    fun onResume() {
        // Returns early while the player is already playing, so playerStart is called only on a
        // player that is not running.
        if (mAvPlayer != null && mAvPlayer!!.isPlayer()) {
            return
        }
        mAvPlayer?.playerStart()
    }

    fun onPause() {
        mAvPlayer?.playerPause()
    }
}
