// Stand-in for the Aliyun video player: a player over a list of preloaded sources.
package com.aliyun.player;

public interface AliListPlayer extends AliPlayer {
    void addUrl(String url, String uid);

    void setPreloadCount(int count);

    boolean moveTo(String uid);

    boolean moveToNext();

    boolean moveToPrev();
}
