/*
 * Callbacks a player raises: start and pause with an isCommand flag, the URL bean, SEI data,
 * total, current and buffered progress each as a Long plus an Int, completion, errors and low
 * network.
 */
package com.evvevik.player.listener

import com.evvevik.player.bean.AliPlayerUrlBean
import com.evvevik.player.bean.SeiBean
import com.evvevik.player.bean.VideoPlayerErrorBean

interface AliPlayerListener {

    fun onPlayerStart(isCommand: Boolean)
    fun onPlayerPause(isCommand: Boolean)
    fun onPlayerBean(bean: AliPlayerUrlBean)
    fun onPlayerSeiData(bean: SeiBean)
    fun onPlayerProgressTotal(lengthTotal: Long, formatTotal: Int)
    fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int)
    fun onPlayerBufferedCurrent(bufferedCurrent: Long, formatBuffered: Int)
    fun onPlayComplete()
    fun onPlayError(bean: VideoPlayerErrorBean)
    fun onPlayerLowNetwork()  //低网速
}
