/*
 * On an IP course item click, reports a theme click event and opens the course detail web page in
 * a transparent web view.
 */
package com.evvevik.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.home.bean.IpCourseFormatBean
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick

/**
 * IP课item点击回调。上报埋点并打开详情网页
 */
internal class IpCourseItemClickListener(
    private val baseAdapter: BaseQuickAdapter<*, *>,
    private val homeFragment: HomeNewFragment
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the item from the adapter given at construction, not from the adapter argument;
        // the cast throws if that item is not an IpCourseFormatBean.
        val bean = baseAdapter.data[position] as IpCourseFormatBean
        "btn_home_IPcourses_theme".tagClick(bean.themeId, DataTagPushType.THEME)
        // With no current device the equipmentId stays empty, e.g. id 5 and themeId 2 give
        // "?id=5&themeId=2&equipmentId=".
        val webBean = WebBean(AppConstant.URL_IP_COURSE_DETAILS +
                "?id=" + bean.id +
                "&themeId=" + bean.themeId +
                "&equipmentId=" + homeFragment.mViewModel.currentDeviceBean.value?.productId.orEmpty())

        webBean.isTransparent = true
        RouterConstant.AWebViewActivity().go(homeFragment.mContext, webBean)
    }
}
