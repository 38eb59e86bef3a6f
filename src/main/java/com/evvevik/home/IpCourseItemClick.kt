/*
 * Opens a course's detail web page when a course item is clicked, after recording a theme click
 * tag.
 */
package com.evvevik.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.home.bean.IpCourseFormatBean
import com.evvevik.track.tagClick
import com.evvevik.track.bean.DataTagPushType

//课程-item点击 跳转课程详情
class IpCourseItemClick(
    private val dispose: HomeFragmentDataDispose,
    private val listAdapter: BaseQuickAdapter<*, *>
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the captured listAdapter, not the adapter parameter, and expects each item to
        // be an IpCourseFormatBean; any other type throws ClassCastException.
        val bean = listAdapter.data[position] as IpCourseFormatBean
        tagClick("btn_home_IPcourses_theme", bean.themeId, DataTagPushType.THEME)
        // For id 5, themeId 2 and productId 7, the query appended is
        // "?id=5&themeId=2&equipmentId=7". The values are not URL-encoded.
        val webBean = WebBean(AppConstant.URL_IP_COURSE_DETAILS + "?id=${bean.id}&themeId=${bean.themeId}&equipmentId=${dispose.currentDeviceBean.productId}")
        // The transparency flag is set before routing, so the opened page sees it.
        webBean.isTransparent = true
        RouterConstant.AWebViewActivity().go(dispose.mContext, webBean)
    }
}
