/*
 * Details handler for the novice-task card: records a tracking tag, then opens the web view screen
 * on the novice-task guide URL constant.
 */
package com.evvevik.home

import android.view.View
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.track.tagClick

//查看详情-新手任务
class CreateObserverNoviceDetailsClick(private val dispose: HomeFragmentDataDispose) : (View) -> Unit {
    override fun invoke(it: View) {
        //v首页-新手任务-查看详情
        tagClick("btn_home_newusers_view_details")
        RouterConstant.AWebViewActivity().go(
            dispose.mContext,
            WebBean(AppConstant.URL_USER_GUIDE_NOVICE_TASK)
        )
    }
}
