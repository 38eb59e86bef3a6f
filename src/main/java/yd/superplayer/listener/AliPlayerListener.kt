package yd.superplayer.listener

import yd.superplayer.bean.AliPlayerUrlBean

/**
 * Only onLoadingBegin and onLoadingEnd have empty defaults. Implementers must override every other
 * callback unless they extend PlayerListener.
 */
interface AliPlayerListener {
    fun onPlayerStart(lifecycle:Boolean)//开始播放
    fun onPlayerPause(lifecycle:Boolean)//暂停
    fun onPlayerInit()//初始化完成
    fun onPlayerProgressTotal(lengthTotal:Long,formatTotal:Int)//视频总时长 时,分,秒,时:分:秒
    fun onPlayerProgressCurrent(lengthCurrent:Long,formatCurrent:Int)//当前时长 时,分,秒,时:分:秒
    fun onPlayerBufferedCurrent(bufferedCurrent:Long,formatBuffered:Int)//缓冲时长
    fun onPlayerBean(bean: AliPlayerUrlBean)//视频数据集
    fun onPlayerChangOpenMerit(isOpen:Boolean)//改变视频排序
    fun onPlayerChangSpeedOrSlopeChang(speed:Int,slope:Int)//视频改变播放速度或清晰度
    fun onPlayComplete()//播放完成
    fun onLoadingBegin() {}//开始加载
    fun onLoadingEnd() {}//结束加载
}
