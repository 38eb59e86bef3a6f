// Stand-in for the Aliyun video player: a single-source player.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
