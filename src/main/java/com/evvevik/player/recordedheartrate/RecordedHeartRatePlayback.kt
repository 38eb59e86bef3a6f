package com.evvevik.player.recordedheartrate

/**
 * What the device layer asks of the player host: whether it plays a heart-rate controlled recorded
 * course (the device picker then tags heart-rate coach devices).
 */
interface RecordedHeartRatePlayback {

    /** 是否为心率控制录播 */
    fun isHeartRateControlRecordedPlayback(): Boolean
}
