/*
 * Binds one recommended-course item into a video-play layout and keeps its side effects in step
 * with a lifecycle. setData picks one of three states from the bean: a muted autoplaying player, a
 * reserve button with a countdown to the live start, or a reserve button with a fixed status
 * label. The countdown runs as a single coroutine job in livePlayJob, which every state change or
 * teardown cancels first. The player bound last is kept so lifecycle pause and resume can stop and
 * restart it.
 */
package com.evvevik.home

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseRecommendForUBean
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.formattedTime
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.home.databinding.HLayoutItemVideoPlayBinding
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible
import kotlinx.coroutines.Job
import yd.superplayer.widget.NewAliPlayerView

/**
 * onCountDownFinish fires when a countdown reaches zero; onReserve receives the bean whose button
 * was tapped.
 */
class ItemVideoPlayDispose(
    private val context: Context,
    private val onCountDownFinish: () -> Unit,
    private val onReserve: (item: CourseRecommendForUBean) -> Unit
) : DefaultLifecycleObserver {

    //直播开播倒计时
    private var livePlayJob: Job? = null
    /**
     * Set only in the playing branch, so pause and resume act on the last player started.
     */
    private var aliPlayerView: NewAliPlayerView? = null

    fun setData(
        bean: CourseRecommendForUBean,
        binding: HLayoutItemVideoPlayBinding,
        isHome: Boolean = false
    ) {
        binding.data = bean

        // Status 35 or 40 takes the playing branch; any running countdown is cancelled because
        // this instance may still hold one from an earlier setData call.
        if (bean.courseStatus == 35 || bean.courseStatus == 40) {
            binding.tvSubmit.vbGone()
            livePlayCountDownEnd()
            binding.layoutLiveNotice.vbGone()
            binding.avPlayer.vbVisible()
            binding.tvLiveStatus.vbVisible()
            binding.tvLiveStatus.text = when (bean.type) {
                3, 4 -> "比赛中"
                else -> "直播中"
            }
            // Only the first video is played; an empty list gives an empty URL instead of an
            // exception from first().
            val videoUrl = if (bean.videos.isNotEmpty()) bean.videos.first().url.trim() else ""
            binding.avPlayer.playerMute()
            binding.avPlayer.player(videoUrl, true)
            aliPlayerView = binding.avPlayer
        } else {

            binding.avPlayer.vbGone()
            binding.tvSubmit.vbVisible()
            // isMake equal to 1 selects both the reserved label and the black_B3 fill; any other
            // value gives the blue_17 fill.
            binding.tvSubmit.text = if (bean.isMake == 1) "已预约" else "立即预约"
            val drawable = DrawableCreator.Builder()
                .setSolidColor(
                    context.resources.getColor(
                        if (bean.isMake == 1) R.color.black_B3 else R.color.blue_17
                    )
                )
                .setCornersRadius(DisplayUtil.dp2px(14f)).build()
            binding.tvSubmit.background = drawable

            if (isLiveCountDown(bean)) {
                //开播倒计时
                binding.layoutLiveNotice.vbVisible()
                binding.tvLiveStatus.vbGone()
                // Whole seconds left, truncated: 90,500 ms between now and the start gives 90.
                val countDown = (bean.liveTimestamp - bean.currentTime) / 1000
                livePlayCountDownStart(countDown, binding.tvTime)
            } else {
                livePlayCountDownEnd()
                binding.layoutLiveNotice.vbGone()
                binding.tvLiveStatus.vbVisible()
                binding.tvLiveStatus.text = "准备中"
            }
        }
        binding.ivDeviceIcon.setDeviceIcon(bean.equipmentId, "#2F333B")
        // Home items show only the grade; elsewhere grade, coach and minutes are joined with
        // translucent separators.
        if (isHome) {
            binding.tvInfo.text = bean.gradeDesc
        } else {
            SpanUtils.with(binding.tvInfo)
                .append(bean.gradeDesc)
                .setForegroundColor(Color.parseColor("#2F333B"))
                .append(" | ")
                .setForegroundColor(Color.parseColor("#4d363A44"))
                .append(bean.coachName)
                .setForegroundColor(Color.parseColor("#2F333B"))
                .append(" | ")
                .setForegroundColor(Color.parseColor("#4d363A44"))
                .append(bean.courseTime.toString() + "分钟")
                .setForegroundColor(Color.parseColor("#2F333B"))
                .create()
        }

        binding.root.setOnClickListener {
            tagClick("btn_home_recommend_LiveCourses_attend_class")
            RouterConstant.RouterCourseDetailActivity().go(context, bean.id)
        }

        binding.tvSubmit.setOnClickListener {
            onReserve.invoke(bean)
        }
        // Applies binding.data now rather than on the next frame, so the layout matches the bean
        // before it is drawn.
        binding.executePendingBindings()
    }

    /**
     * 判断是否是开播倒计时
     */

    private fun isLiveCountDown(bean: CourseRecommendForUBean): Boolean {
        // True only when isLive is 1 and the time lies from startNotifyLiveTime up to, but not
        // including, liveTimestamp; at liveTimestamp itself the item shows the fixed status label.
        return bean.isLive == 1
                && (bean.currentTime  >= bean.startNotifyLiveTime)
                && (bean.currentTime  < bean.liveTimestamp)
    }

    /**
     * 开播倒计时
     */

    private fun livePlayCountDownStart(countDown: Long, textView: TextView) {
        // Cancelling first keeps at most one countdown writing to a TextView.
        livePlayCountDownEnd()
        // Ticks carry seconds and are multiplied back to milliseconds for formatting; on finish
        // the caller is notified before the job is cleared.
        livePlayJob = vbCountDownCoroutines(countDown,
            onTick = {
                textView.text = (it * 1000).formattedTime()
            },
            onFinish = {
                onCountDownFinish.invoke()
                livePlayCountDownEnd()
            })
    }

    private fun livePlayCountDownEnd() {
        livePlayJob?.cancel()
        livePlayJob = null
    }

    /**
     * Stops the countdown so the coroutine does not outlive the owner.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        release()
        livePlayCountDownEnd()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        aliPlayerView?.playerPause()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        aliPlayerView?.playerStart()
        super.onResume(owner)
    }

    /**
     * Lets callers stop the countdown outside lifecycle events; the player is left untouched.
     */
    fun release() {
        livePlayCountDownEnd()
    }
}
