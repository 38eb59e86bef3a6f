package com.evvevik.player.listener

import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.views.AliPlayerView

interface VideoPlayerListener {

    /**
     * Nullable, so callers must handle having no player view.
     */
    val aliPlayerView: AliPlayerView?

    val deviceIsConnected: Boolean

    fun setChangeFragment()

    fun setGoDeviceConnect()

    fun setCoverHide()

    fun setCurrentChildPosition(position: Int)

    fun setPushControl(bean: CoursePlanBean.CourseCataloguePOS.CourseLink)
}
