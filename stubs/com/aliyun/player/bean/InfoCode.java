// Stand-in for the Aliyun video player: kinds of player information events.
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown, CurrentPosition, BufferedPosition, CacheSuccess, CacheError
}
