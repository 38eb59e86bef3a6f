// Stand-in for the Aliyun video player: buffering and network settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
    public int mMaxBufferDuration;
    public long mMaxBackwardBufferDurationMs;
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public int mPositionTimerIntervalMs;
    public boolean mEnableSEI;
    public boolean mClearFrameWhenStop;
    public boolean mDisableVideo;
}
