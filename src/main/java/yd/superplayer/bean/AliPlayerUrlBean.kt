package yd.superplayer.bean

/**
 * Only isPlay is var, so a bean's play flag can change without copying it.
 */
data class AliPlayerUrlBean(
    val duration: Int = 0,//持续时间
    val image: String = "",//封面视频
    val name: String = "",// 视频标题
    val url: String = "", // 视频地址
    var isPlay: Boolean = false//是否在播放
)
