// Stand-in for the Aliyun video player: a single-source player.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
    /** Position the next prepare/start begins from. */
    default void setStartTime(long startTime, SeekMode mode) {
        seekTo(startTime, mode);
    }
}
