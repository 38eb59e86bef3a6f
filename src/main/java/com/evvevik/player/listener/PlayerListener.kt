/*
 * Gives every AliPlayerListener callback an empty default body, so an implementer overrides only
 * the events it needs.
 */
package com.evvevik.player.listener

import com.evvevik.player.bean.AliPlayerUrlBean
import com.evvevik.player.bean.SeiBean
import com.evvevik.player.bean.VideoPlayerErrorBean

interface PlayerListener : AliPlayerListener {
    override fun onPlayerStart(isCommand: Boolean) {}

    override fun onPlayerPause(isCommand: Boolean) {}

    override fun onPlayerBean(bean: AliPlayerUrlBean) {}

    override fun onPlayerSeiData(bean: SeiBean) {}

    override fun onPlayerProgressTotal(lengthTotal: Long, formatTotal: Int) {}

    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {}

    override fun onPlayerBufferedCurrent(bufferedCurrent: Long, formatBuffered: Int) {}

    override fun onPlayComplete() {}

    /**
     * Because this default is empty, an implementer that leaves it out drops player errors without
     * notice.
     */
    override fun onPlayError(bean: VideoPlayerErrorBean) {}

    override fun onPlayerLowNetwork() {} //低网速
}
