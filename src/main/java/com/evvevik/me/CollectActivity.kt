/*
 * Builds a two-tab collection screen. initData gives IndicatorLine the fragment manager, the view
 * pager, two tab titles and a course and a motion fragment fetched by tag through vbGetFragment,
 * plus three colors, then attaches the result to the magic indicator.
 */
package com.evvevik.me

import android.graphics.Color
import android.view.View
import com.evvevik.common.utils.IndicatorLine
import com.evvevik.me.databinding.MActivityCollectBinding
import com.evvevik.me.viewmodel.CollectViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbGetFragment

class CollectActivity : VBActivity<MActivityCollectBinding,CollectViewModel>(){
    override fun createObserver() {

    }

    override fun initData() {
        IndicatorLine(
            mContext,
            supportFragmentManager,
            mDataBinding.viewPager,
            arrayListOf("课程","动作"),
            arrayListOf(vbGetFragment("CollectCourseFragment",CollectCourseFragment::class.java),vbGetFragment("CollectMotionFragment",CollectMotionFragment::class.java)),
            Color.parseColor("#848A9B"),
            Color.parseColor("#363A44"),
            Color.parseColor("#16D2E3")
        ).create(mDataBinding.magicIndicator)
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Replaces the incoming title with a fixed one and returns the base result unchanged.
        return super.toolBarTitle("我的收藏", titleColor, isShowBottomLine, resLeft, listenerLeft)
    }
}
