package com.evvevik.player.recordedheartrate

/**
 * Decides whether recorded playback shows the mini heart-rate chrome or the ordinary heart card.
 */
object RecordedCourseHeartRateTopChromePolicy {

    /**
     * Both flags are required. Then any one of these is enough: shown before, independent sensor
     * connected, or heart rate above zero. So once shown it stays shown at 0 bpm.
     */
    fun shouldShowMiniHeartChrome(
        isHeartRateControlRecordedPlayback: Boolean,
        deviceSupportsHeartRateCoach: Boolean,
        currentHeartRate: Int,
        hasShownMiniHeartChrome: Boolean = false,
        independentHeartRateConnected: Boolean = false,
    ): Boolean = isHeartRateControlRecordedPlayback && deviceSupportsHeartRateCoach &&
        (hasShownMiniHeartChrome || independentHeartRateConnected || currentHeartRate > 0)

    /** The ordinary heart card is shown only when the mini chrome is not used. */
    fun shouldShowOrdinaryHeartCard(useMini: Boolean): Boolean = !useMini
}
