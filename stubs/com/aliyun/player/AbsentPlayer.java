// Stand-in for the Aliyun video player: with no player engine nothing is ever decoded or shown,
// so the player itself calls no listener and stays idle; settings, the source and whether start
// was asked are kept and read back, positions stay 0. A test may play the engine's part: it reads
// the source and fires the state and info listeners the app set (getDataSource, isStartRequested,
// engineState, engineInfo).
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;

public class AbsentPlayer implements AliListPlayer {
    private PlayerConfig config = new PlayerConfig();
    private CacheConfig cacheConfig = new CacheConfig();
    private boolean autoPlay;
    private boolean loop;
    private boolean mute;
    private float volume = 1f;
    private float speed = 1f;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private UrlSource source;
    private boolean startRequested;
    private OnInfoListener infoListener;
    private OnStateChangedListener stateListener;

    public UrlSource getDataSource() { return source; }

    /** True after start() until pause() or stop(). */
    public boolean isStartRequested() { return startRequested; }

    /** The engine's part: a state change (IPlayer.prepared, started, paused, completion ...). */
    public void engineState(int state) {
        if (stateListener != null) stateListener.onStateChanged(state);
    }

    /** The engine's part: an information event such as the current position. */
    public void engineInfo(InfoCode code, long value) {
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        if (infoListener != null) infoListener.onInfo(bean);
    }

    @Override public void setDataSource(UrlSource source) { this.source = source; }
    @Override public void prepare() { }
    @Override public void start() { startRequested = true; }
    @Override public void pause() { startRequested = false; }
    @Override public void stop() { startRequested = false; }
    @Override public void release() { }
    @Override public void reload() { }
    @Override public void redraw() { }
    @Override public void seekTo(long position) { }
    @Override public void seekTo(long position, SeekMode mode) { }
    @Override public long getDuration() { return 0; }
    @Override public long getCurrentPosition() { return 0; }
    @Override public long getPlayedDuration() { return 0; }
    @Override public PlayerConfig getConfig() { return config; }
    @Override public void setConfig(PlayerConfig config) { this.config = config; }
    @Override public void setCacheConfig(CacheConfig config) { cacheConfig = config; }
    @Override public CacheConfig getCacheConfig() { return cacheConfig; }
    @Override public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    @Override public boolean isAutoPlay() { return autoPlay; }
    @Override public void setLoop(boolean loop) { this.loop = loop; }
    @Override public boolean isLoop() { return loop; }
    @Override public int getPlayerStatus() { return idle; }
    @Override public void setMute(boolean mute) { this.mute = mute; }
    @Override public boolean isMute() { return mute; }
    @Override public void setVolume(float volume) { this.volume = volume; }
    @Override public float getVolume() { return volume; }
    @Override public void setSpeed(float speed) { this.speed = speed; }
    @Override public float getSpeed() { return speed; }
    @Override public void setScaleMode(ScaleMode mode) { scaleMode = mode; }
    @Override public ScaleMode getScaleMode() { return scaleMode; }
    @Override public void setTraceId(String traceId) { }
    @Override public void setDisplay(SurfaceHolder holder) { }
    @Override public void setSurface(Surface surface) { }
    @Override public void surfaceChanged() { }
    @Override public void setDisplayView(AliDisplayView view) { }
    @Override public void setOnPreparedListener(OnPreparedListener listener) { }
    @Override public void setOnErrorListener(OnErrorListener listener) { }
    @Override public void setOnInfoListener(OnInfoListener listener) { infoListener = listener; }
    @Override public void setOnStateChangedListener(OnStateChangedListener listener) { stateListener = listener; }
    @Override public void setOnCompletionListener(OnCompletionListener listener) { }
    @Override public void setOnRenderingStartListener(OnRenderingStartListener listener) { }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener listener) { }
    @Override public void setOnVideoRenderedListener(OnVideoRenderedListener listener) { }
    @Override public void setOnSeiDataListener(OnSeiDataListener listener) { }
    @Override public void setOnLoadingStatusListener(OnLoadingStatusListener listener) { }
    @Override public void addUrl(String url, String uid) { }
    @Override public void setPreloadCount(int count) { }
    @Override public boolean moveTo(String uid) { return false; }
    @Override public boolean moveToNext() { return false; }
    @Override public boolean moveToPrev() { return false; }
}
