package com.evvevik.home

import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseThemeListBean
import com.evvevik.common.bean.WebBean
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick
import java.net.URLEncoder

internal class TopPicDetailClick(private val fragment: HomeNewFragment) : Function1<CourseThemeListBean.Record, Unit> {
    override fun invoke(it: CourseThemeListBean.Record) {
        tagClick("btn_home_ThemeCourses_theme",it.id,DataTagPushType.THEME)
        // name, cover and introduce are URL-encoded so an & or = inside them cannot split the query;
        // id goes in as it is.
        val bean = WebBean(AppConstant.URL_TOP_PIC_DETAILS + "?themeId=${it.id}&name=${URLEncoder.encode(it.name)}&cover=${URLEncoder.encode(it.cover)}&introduce=${URLEncoder.encode(it.introduce)}")
        bean.isTransparent = true
        RouterConstant.AWebViewActivity().go(fragment.mContext, bean)
    }
}
