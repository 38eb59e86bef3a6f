/*
 * Shows the end-of-workout summary page: a cover image, food-calorie data bound to the layout, and
 * this month's running totals. The added time and distance fade in, then shrink and slide toward
 * the totals. The totals then roll from their old values to values that include this session. A
 * ten-step countdown, or a tap on tvTurnOut, hands the training record id to the host activity's
 * onSocketSportEnd.
 */
package com.evvevik.player

import android.animation.Animator
import android.graphics.Typeface
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.player.databinding.PFragmentVideoPlayerFoodBinding
import com.evvevik.player.utils.getFloatWithRound
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbLoad
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy
import java.text.MessageFormat
import kotlin.math.ceil
import kotlinx.coroutines.cancel

/**
 * The host must be a VideoPlayerActivity, because both exit paths cast mContext to it.
 */
class VideoPlayerFoodFragment : VideoPlayerFragment<PFragmentVideoPlayerFoodBinding, VideoPlayViewModel>(),
    View.OnClickListener {
    companion object {
        const val COVER = "cover"
        const val END_BEAN = "Bean"
    }
    /**
     * Lazy and force-unwrapped, so the first access throws if arguments are missing or lack an
     * END_BEAN parcelable. The same holds for cover and COVER.
     */
    internal val endBean by lazy {
        arguments?.getParcelable<DeviceTrainEndNewBean>(END_BEAN)!!
    }
    private val cover by lazy {
        arguments?.getString(COVER)!!
    }
    /**
     * 动画效果
     */
    private var mTranslateAnimation: Animation? = null
    /**
     * The first setAnimation run creates the animations and the set. Later runs reuse them, so
     * both views share one AnimationSet.
     */
    private var mScaleAnimation: Animation? = null
    private var mAnimationSet: AnimationSet? = null

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.bean = endBean.foodCalorieMappingDTO
        mDataBinding.ivCover.vbLoad(cover)
        // When monthTrainingDataDTO is null, none of the labels or animations are set up, but the
        // countdown below still starts.
        endBean.monthTrainingDataDTO?.apply {
            mDataBinding.tvMonth.text = "$month" + "月已累计"
            YoYo.with(Techniques.FadeInDown).duration(500).withListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // ceil returns a Double, so a duration of 125 gives 125/60 = 2.08, rounded up
                    // to "+3.0".
                    mDataBinding.tvSportTimeAdd.text = "+" + ceil(this@apply.duration.toDouble() / 60)//四舍五入取大取整
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).playOn(mDataBinding.tvSportTimeAdd)
            YoYo.with(Techniques.FadeInDown).duration(500).withListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // A distance of 1500 is shown as "+1.5".
                    mDataBinding.tvSportDataAdd.text= "+" + this@apply.distance.toDouble() / 1000
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).playOn(mDataBinding.tvSportDataAdd)

            // These start at 2500 ms, after the 500 ms fade-ins. They run for 1000 ms, so they end
            // at 3500 ms, when the totals change.
            setAnimation(
                0F,
                -mDataBinding.tvSportTime.width / 4f,
                0F,
                100f,
                1000,
                mDataBinding.tvSportTimeAdd,
                2500
            )
            // Only this call passes isEndFun. It runs the location fade after the time animation
            // has been queued.
            setAnimation(
                0F, -mDataBinding.tvSportDataAdd.width / 4f, 0F, 100f, 1000, mDataBinding.tvSportDataAdd, 2500, true
            )
            val typeFace = Typeface.createFromAsset(context?.assets, "fonts/BeBas.ttf")
            //时长
            mDataBinding.tvSportTime.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP))
            mDataBinding.tvSportTime.setTypeface(typeFace)
            // Sets the digit order the rolling text steps through when a value changes.
            mDataBinding.tvSportTime.addCharOrder("0123456789")
            mDataBinding.tvSportTime.animationDuration = 1000
            mDataBinding.tvSportTime.postDelayed({//等待上方动画执行完
                // Adds this session to the monthly total. For example, (3600 + 125) / 60 = 62.08,
                // which rounds up to 63.
                mDataBinding.tvSportTime.text =
                    ceil((this.totalDuration.toDouble() + this.duration.toDouble()) / 60).toInt()
                        .toString()//四舍五入取大取整
            }, 3500)
            //距离
            mDataBinding.tvSportData.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP))
            mDataBinding.tvSportData.setTypeface(typeFace)
            mDataBinding.tvSportData.addCharOrder("0123456789")
            mDataBinding.tvSportData.animationDuration = 1000
            mDataBinding.tvSportData.postDelayed({//等待上方动画执行完
                mDataBinding.tvSportData.text =
                    (this.totalDistance.toFloat() + this.distance.toFloat()).div(1000).getFloatWithRound(1).toString()
            }, 3500)


            // Set at once to the totals without this session, so that the delayed update at 3500
            // ms rolls from these values.
            mDataBinding.tvSportTime.text =
                ceil(this.totalDuration.toDouble() / 60).toInt().toString()//四舍五入取大取整
            mDataBinding.tvSportData.text = this.totalDistance.toFloat().div(1000).getFloatWithRound(1).toString()

        }

        // Ticks 10 times at 1000 ms and writes each value it passes into tvEndTime. It runs in
        // lifecycleScope, which onClick cancels.
        vbCountDownCoroutines(
            10,
            1000,
            onTick = {
                mDataBinding.tvEndTime.text = MessageFormat.format("{0}s后自动跳转训练报告", it)
            },
            onFinish = {
                (mContext as VideoPlayerActivity).onSocketSportEnd(endBean.trainingRecordId)
            },
            scope = lifecycleScope
        )
    }

    /**
     * 动画效果
     *
     * @param isEndFun 表示是否是最后执行的一个动画,因为动画要依次执行完
     */
    private fun setAnimation(
        fromX: Float, toX: Float, fromY: Float, toY: Float, time: Long, v: View, delay: Long, isEndFun: Boolean =
            false
    ) {
        v.postDelayed({
            // Each field is built only while null, so the first call's coordinates and time apply
            // to every later call.
            if (mTranslateAnimation == null) {
                mTranslateAnimation = TranslateAnimation(
                    fromX, toX, fromY, toY
                )
                mTranslateAnimation!!.duration = time
            }
            if (mScaleAnimation == null) {
                mScaleAnimation = ScaleAnimation(
                    1f,
                    0f,
                    1f,
                    0f,
                    Animation.INFINITE,
                    0f,
                    Animation.INFINITE,
                    0f
                )
                mScaleAnimation!!.duration = time
            }
            if (mAnimationSet == null) {
                // With false, each child animation keeps its own interpolator. fillAfter keeps the
                // view shrunk and moved after the set ends.
                mAnimationSet = AnimationSet(false)
                mAnimationSet!!.addAnimation(mScaleAnimation)
                mAnimationSet!!.fillAfter = true
                mAnimationSet!!.addAnimation(mTranslateAnimation)
            }
            v.startAnimation(mAnimationSet)
            if (isEndFun) {
                YoYo.with(Techniques.FadeInUp).duration(1000).withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // When isPopCity is true, the text names the landmark and the lap count
                        // from cityLandmarkDTO. Otherwise a fixed line is shown.
                        if (endBean.isPopCity) {
                            mDataBinding.tvSportLocation.text =
                                "相当于绕「${endBean.cityLandmarkDTO?.landmarkName}」${endBean.cityLandmarkDTO?.lap}圈"
                        } else {
                            mDataBinding.tvSportLocation.text = "享受流汗的过程 一点一滴皆是脚印"
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }).playOn(mDataBinding.tvSportLocation)

            }
        }, delay)
    }


    override fun createObserver() {

    }

    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.tvTurnOut.id -> {
                // Cancels the scope the countdown was given, so its onFinish does not make a
                // second onSocketSportEnd call after this one.
                lifecycleScope.cancel()
                (mContext as VideoPlayerActivity).onSocketSportEnd(endBean.trainingRecordId)
            }
        }
    }

}
