/*
 * Embeds a VIP sign-up fragment in the player screen's mFl container and wires it to the player's
 * view model and host activity. initData adds the fragment. createObserver sets its title from the
 * play details and registers its result callback. When that callback fires, it records a click
 * with the course id, hides the VIP view and restarts playback through VideoPlayerActivity.
 */
package com.evvevik.player

import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.databinding.PFragmentVideoPlayerVipShowBinding
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.player.views.CommonShowVipFragment
import com.evvevik.track.tagClick
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbGetFragment

class VideoPlayerVipFragment : VideoPlayerFragment<PFragmentVideoPlayerVipShowBinding, VideoPlayViewModel>() {


    /**
     * Lazy, so initData and createObserver share the same instance. The cast throws if
     * vbGetFragment returns a different fragment type.
     */
    val mVipFragment by lazy {
        vbGetFragment("CommonShowVipFragment", CommonShowVipFragment::class.java) as CommonShowVipFragment
    }

    override fun initData() {
        //加载开通专享vip碎片
        mContext.vbAddFragment(mVipFragment, mDataBinding.mFl.id)
    }

    override fun createObserver() {
        mViewModel.videoPlayInit.observe(this@VideoPlayerVipFragment){
            val mDetailsBean = it.playDetails
            if (mDetailsBean is LiveAndLiveRecordDetailsBean){
                //标题
                if (mDetailsBean.courseStatus == 35 || mDetailsBean.courseStatus == 40){
                    mVipFragment.setTitleText(mDetailsBean.name)
                }
            }
        }
        mVipFragment.setOnResultBack {
            if (mContext != null){
                // mContext is cast to VideoPlayerActivity three times, so this callback throws
                // ClassCastException under any other host.
                tagClick("btn_vip_open",
                    hashMapOf(Pair("course_id", (mContext as VideoPlayerActivity).courseId)))
                (mContext as VideoPlayerActivity).hideVipView()
                (mContext as VideoPlayerActivity).onPlayerStart(true)
            }
        }
    }
}
