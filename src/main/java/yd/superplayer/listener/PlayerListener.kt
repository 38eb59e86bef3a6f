/*
 * Turns AliPlayerListener into a listener whose twelve callbacks all default to doing nothing, so
 * an implementer overrides only the events it needs; onLoadingBegin and onLoadingEnd already had
 * empty bodies and are restated.
 */
package yd.superplayer.listener

import yd.superplayer.bean.AliPlayerUrlBean

// 所有回调均有空实现，按需重写
interface PlayerListener : AliPlayerListener {
    override fun onPlayerStart(lifecycle: Boolean) {}
    override fun onPlayerPause(lifecycle: Boolean) {}
    override fun onPlayerInit() {}
    override fun onPlayerProgressTotal(lengthTotal: Long, formatTotal: Int) {}
    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {}
    override fun onPlayerBufferedCurrent(bufferedCurrent: Long, formatBuffered: Int) {}
    override fun onPlayerBean(bean: AliPlayerUrlBean) {}
    override fun onPlayerChangOpenMerit(isOpen: Boolean) {}
    override fun onPlayerChangSpeedOrSlopeChang(speed: Int, slope: Int) {}
    override fun onPlayComplete() {}
    override fun onLoadingBegin() {}
    override fun onLoadingEnd() {}
}
