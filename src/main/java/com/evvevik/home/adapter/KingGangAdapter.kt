/*
 * Binds banner rows in two ways. An entry with a coach avatar gets a circular head, a looping
 * Lottie ring and a breathing scale pulse. Other entries get their plain image at normal scale.
 * Each pulse is an AnimatorSet stored in animatorSets under its head view, so rebinding a recycled
 * holder first cancels the pulse left on that view. The animatorSet field only ever points at the
 * set created most recently.
 */
package com.evvevik.home.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.BannerBean
import com.evvevik.home.R
import com.evvevik.home.databinding.HFragmentHomeItemKingGangBinding
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbVisible

/**
 * @description 四款金刚
 */
class KingGangAdapter : BaseQuickAdapter<BannerBean, BaseDataBindingHolder<HFragmentHomeItemKingGangBinding>>(R.layout.h_fragment_home_item_king_gang) {
    /**
     * The set started most recently; each row's own set is kept in [animatorSets].
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Keyed by view rather than position, because a holder's views move between items as rows
     * scroll.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()

    override fun convert(holder: BaseDataBindingHolder<HFragmentHomeItemKingGangBinding>, item: BannerBean) {
        holder.dataBinding?.apply {
            bean = item
            isJy = CommonApp.mCommonViewModel.isJyStatus.value
            // This cancels the set that was started on this row's head view, before
            // this row maybe starts a new one.
            animatorSets.remove(ivHead)?.cancel()
            // A non-empty coachAvatar selects the animated branch. An empty string falls back to
            // item.image.
            if (item.coachAvatar.isNotEmpty()) {
                ivHead.vbLoadCircle(item.coachAvatar)
                ivCoachHead.setAnimation("lottie_coach_avatar/data.json")
                ivCoachHead.repeatCount = LottieDrawable.INFINITE
                ivCoachHead.playAnimation()
                ivCoachHead.vbVisible()
                animatorSet = AnimatorSet()
                // Stored under ivHead so the next bind of this view can cancel the set.
                animatorSets[ivHead] = animatorSet!!
                // Keyframes 0.9, 0.85, 0.8, 0.85, 0.9 over 2000 ms shrink the head to 80% at about
                // 1000 ms and bring it back, so each repeat starts where the last one ended.
                var animatorScaleY: ObjectAnimator = ObjectAnimator.ofFloat(ivHead, "scaleY", 0.9f, 0.85f, 0.8f, 0.85f, 0.9f)
                var animatorScaleX: ObjectAnimator = ObjectAnimator.ofFloat(ivHead, "scaleX", 0.9f, 0.85f, 0.8f, 0.85f, 0.9f)
                animatorScaleY.apply {
                    interpolator = LinearInterpolator()
                    // -1 is ValueAnimator.INFINITE, so the pulse runs until it is cancelled.
                    repeatCount = -1
                    duration = 2000
                }
                animatorScaleX.apply {
                    interpolator = LinearInterpolator()
                    repeatCount = -1
                    duration = 2000
                }
                animatorSet?.playTogether(animatorScaleY, animatorScaleX)
                animatorSet?.start()
            } else {
                ivHead.vbLoad(item.image)
                // Scale is reset here because a cancelled pulse leaves the view at whatever scale
                // it had reached, for example 0.85.
                ivHead.scaleX = 1f
                ivHead.scaleY = 1f
                // Invisible rather than gone keeps the Lottie view's space in the layout.
                ivCoachHead.vbInvisible()
            }
            executePendingBindings()
        }
    }
}
