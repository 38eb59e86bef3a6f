/*
 * Click handler for the plan "view more" link: records a tracking tag, then opens the plan list
 * for the current device's productId.
 */
package com.evvevik.home

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.track.tagClick

//更多课程计划
class CreateObserverMoreClick(private val dispose: HomeFragmentDataDispose) : (View) -> Unit {
    override fun invoke(it: View) {
        //v首页-课程计划-查看更多
        tagClick("btn_home_RecommendPlan_viewmore")
        RouterConstant.RouterPlanMoreActivity().go(
            dispose.mContext,
            dispose.currentDeviceBean.productId
        )
    }
}
