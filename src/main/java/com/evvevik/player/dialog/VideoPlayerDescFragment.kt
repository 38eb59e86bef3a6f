/*
 * Shows a help panel of two title and body pairs, filled with one of two fixed Chinese
 * explanations: a fat-burn match rate, or small flames earned per course section.
 */
package com.evvevik.player.dialog

import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.databinding.PFragmentVideoPlayerDescBinding
import com.v.base.VBFragment

/**
 * A type of 1 picks the rate text; any other value, including 0, picks the flame text.
 */
class VideoPlayerDescFragment(private val type: Int) :
    VBFragment<PFragmentVideoPlayerDescBinding, BaseViewModel>() {


    override fun initData() {
        // Exposes this fragment to the layout as variable v.
        mDataBinding.v = this
    }


    override fun createObserver() {
        if (type == 1) {
            mDataBinding.tvTitle1.text = "什么是超燃脂率？"
            mDataBinding.tvContent1.text = "衡量运动者在上课过程中，实际达到的运动状态（阻力/速度/踏频/桨频等）与课程要求的匹配度"
            mDataBinding.tvTitle2.text = "怎么提高超燃脂率？"
            mDataBinding.tvContent2.text = "关注课程提示，及时调整自己的运动状态直至与课程要求相同。"
        } else {
            mDataBinding.tvTitle1.text = "什么是小火苗？"
            mDataBinding.tvContent1.text = "上课过程中，一个小火苗代表一个课程小节。"

            mDataBinding.tvTitle2.text = "怎么获取小火苗？"
            // The 80% threshold is display text only; this class computes no score.
            mDataBinding.tvContent2.text = "每一个课程小节的超燃脂率高于80%，即可点亮一个小火苗，坚持下来点亮所有小火苗吧！"
        }
    }
}
