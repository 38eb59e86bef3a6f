package com.evvevik.player.recordedheartrate

/**
 * 录播心率 PID 代次：模式切换、拖动/重新同步、训练设备断开都会使进行中的 PID 输出作废。
 * A PID run compares the generation it started with against [pidGeneration] before applying output.
 */
object RecordedSmartControlDispatcher {

    @Volatile
    var pidGeneration: Int = 0
        private set

    fun onSmartControlModeChanged() {
        pidGeneration++
    }

    fun onSeekOrResync() {
        pidGeneration++
    }

    fun onTrainingDeviceDisconnected() {
        pidGeneration++
    }
}
