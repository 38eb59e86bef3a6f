package com.lanvoria.monorepo.framework.track.capability

/**
 * The default skips zero and negative delays and sleeps only for positive ones.
 */
fun interface TrackDelayExecutor {
    /**
     * Blocks the calling thread for [delayMillis].
     */
    fun sleep(delayMillis: Long)
}
