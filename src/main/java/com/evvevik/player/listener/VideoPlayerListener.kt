/*
 * Contract a host gives its player fragments: player view, device connection state, and requests
 * to switch fragment, connect a device, hide the cover, set the child position and push a course
 * link.
 */
package com.evvevik.player.listener

import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.views.AliPlayerView

interface VideoPlayerListener {

    fun getAliPlayerView(): AliPlayerView

    fun getDeviceIsConnected(): Boolean

    fun setChangeFragment()

    fun setGoDeviceConnect()

    fun setCoverHide()

    fun setCurrentChildPosition(position: Int)

    fun setPushControl(bean: CoursePlanBean.CourseCataloguePOS.CourseLink)
}

/** Property form of [VideoPlayerListener.getAliPlayerView] used by the fragments. */
val VideoPlayerListener.aliPlayerView: AliPlayerView get() = getAliPlayerView()

/**
 * Calls through on every read, so it always gives the host's current state.
 */
val VideoPlayerListener.deviceIsConnected: Boolean get() = getDeviceIsConnected()
