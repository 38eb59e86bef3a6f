// Stand-in for the Aliyun video player: no engine decodes or shows anything here, but the player
// does the engine's part that the app waits for, on the main looper's clock (real time on a
// device, the looper's time under a test): prepare() reports prepared (and starts when auto-play
// or start() asked for it; a source it could not open, none or a missing local file, reports an
// error), the first start after a prepare reports the loading's begin, progress and end (the
// buffering around the first frame), the position moves with the clock times the speed while it plays and
// is reported at the config's position interval, and the source's end reports completion (or
// starts again when looping). The source's length is the end of its media fragment
// ("...#t=0,1800" in seconds); a source without one has no end and plays on, as a live stream.
// As a list player, moveTo/moveToNext/moveToPrev prepare the source added under that uid.
// A test may still play the engine's part itself (engineState, engineInfo); the player follows it.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;

public class AbsentPlayer implements AliListPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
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
    private int state = idle;
    private long duration;
    private long position;
    private long clockAt;
    private OnInfoListener infoListener;
    private OnStateChangedListener stateListener;
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnRenderingStartListener renderingStartListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnLoadingStatusListener loadingListener;
    /** Whether the source prepared last has been loaded (its first start reported the loading). */
    private boolean loaded;
    private final java.util.List<String> listUids = new java.util.ArrayList<>();
    private final java.util.Map<String, String> listUrls = new java.util.HashMap<>();
    private int listAt = -1;
    private final Runnable preparing = this::prepared;
    private final Runnable ticking = this::tick;

    public UrlSource getDataSource() { return source; }

    /** True after start() until pause() or stop(). */
    public boolean isStartRequested() { return startRequested; }

    /** A test plays the engine's part: a state change (IPlayer.prepared, started, paused, completion ...). */
    public void engineState(int newState) {
        main.removeCallbacks(preparing);
        if (state == started) advance();
        state = newState;
        main.removeCallbacks(ticking);
        if (newState == started) scheduleTick();
        if (stateListener != null) stateListener.onStateChanged(newState);
    }

    /** A test plays the engine's part: an information event such as the current position. */
    public void engineInfo(InfoCode code, long value) {
        if (code == InfoCode.CurrentPosition) {
            position = value;
            clockAt = SystemClock.uptimeMillis();
        }
        info(code, value);
    }

    private void info(InfoCode code, long value) {
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        if (infoListener != null) infoListener.onInfo(bean);
    }

    private void changeState(int newState) {
        state = newState;
        if (stateListener != null) stateListener.onStateChanged(newState);
    }

    /** The source's length in ms from its media fragment's end ("#t=start,end", seconds); 0 when it has none. */
    private static long lengthOf(UrlSource source) {
        String uri = source == null ? null : source.getUri();
        int at = uri == null ? -1 : uri.indexOf("#t=");
        if (at < 0) return 0;
        String[] range = uri.substring(at + 3).split("&")[0].split(",");
        try {
            return range.length > 1 ? (long) (Double.parseDouble(range[1]) * 1000) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A source no engine could open: none, or a local file that is not there (a network source is taken as there). */
    private static boolean unopenable(UrlSource source) {
        String uri = source == null ? null : source.getUri();
        if (uri == null || uri.isEmpty()) return true;
        String path = uri.startsWith("file://") ? uri.substring(7) : uri.startsWith("/") ? uri : null;
        return path != null && !new java.io.File(path).isFile();
    }

    private void prepared() {
        if (unopenable(source)) {
            state = error;
            startRequested = false;
            ErrorInfo info = new ErrorInfo();
            info.setCode(ErrorCode.ERROR_GENERAL_EIO);
            info.setMsg("cannot open " + (source == null ? null : source.getUri()));
            if (stateListener != null) stateListener.onStateChanged(error);
            if (errorListener != null) errorListener.onError(info);
            return;
        }
        duration = lengthOf(source);
        position = 0;
        loaded = false;
        changeState(prepared);
        if (preparedListener != null) preparedListener.onPrepared();
        if ((autoPlay || startRequested) && state == prepared) play();
    }

    private void play() {
        clockAt = SystemClock.uptimeMillis();
        changeState(started);
        if (!loaded && state == started) {
            loaded = true;
            if (loadingListener != null) loadingListener.onLoadingBegin();
            if (loadingListener != null) loadingListener.onLoadingProgress(100, 0f);
            if (loadingListener != null) loadingListener.onLoadingEnd();
        }
        if (renderingStartListener != null) renderingStartListener.onRenderingStart();
        main.removeCallbacks(ticking);
        if (state == started) scheduleTick();
    }

    private void scheduleTick() {
        int interval = config.mPositionTimerIntervalMs;
        main.postDelayed(ticking, interval >= 200 && interval <= 2000 ? interval : 500);
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        position += (long) ((now - clockAt) * speed);
        clockAt = now;
        if (duration > 0 && position > duration) position = duration;
    }

    private void tick() {
        if (state != started) return;
        advance();
        info(InfoCode.CurrentPosition, position);
        if (state != started) return;
        if (duration > 0 && position >= duration) {
            if (loop) {
                position = 0;
                clockAt = SystemClock.uptimeMillis();
            } else {
                startRequested = false;
                changeState(completion);
                if (completionListener != null && state == completion) completionListener.onCompletion();
                return;
            }
        }
        scheduleTick();
    }

    private void halt(int newState) {
        main.removeCallbacks(preparing);
        main.removeCallbacks(ticking);
        if (state == started) advance();
        if (state != idle && state != newState) changeState(newState);
    }

    @Override public void setDataSource(UrlSource source) {
        main.removeCallbacks(preparing);
        main.removeCallbacks(ticking);
        this.source = source;
        position = 0;
        duration = 0;
        state = initalized;
    }
    @Override public void prepare() {
        if (source == null) return;
        main.removeCallbacks(preparing);
        main.removeCallbacks(ticking);
        main.post(preparing);
    }
    @Override public void start() {
        startRequested = true;
        if (state == prepared || state == paused || state == completion) {
            if (state == completion) position = 0;
            play();
        }
    }
    @Override public void pause() {
        startRequested = false;
        if (state == started) halt(paused);
    }
    @Override public void stop() {
        startRequested = false;
        halt(stopped);
    }
    @Override public void release() {
        startRequested = false;
        main.removeCallbacks(preparing);
        main.removeCallbacks(ticking);
        state = idle;
    }
    @Override public void reload() {
        if (source != null && state != idle) prepare();
    }
    @Override public void redraw() { }
    @Override public void seekTo(long position) { seekTo(position, SeekMode.Inaccurate); }
    @Override public void seekTo(long position, SeekMode mode) {
        if (state == started) advance();
        this.position = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        clockAt = SystemClock.uptimeMillis();
        if (seekCompleteListener != null) main.post(seekCompleteListener::onSeekComplete);
    }
    @Override public long getDuration() { return duration; }
    @Override public long getCurrentPosition() {
        if (state == started) advance();
        return position;
    }
    @Override public long getPlayedDuration() { return getCurrentPosition(); }
    @Override public PlayerConfig getConfig() { return config; }
    @Override public void setConfig(PlayerConfig config) { this.config = config; }
    @Override public void setCacheConfig(CacheConfig config) { cacheConfig = config; }
    @Override public CacheConfig getCacheConfig() { return cacheConfig; }
    @Override public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    @Override public boolean isAutoPlay() { return autoPlay; }
    @Override public void setLoop(boolean loop) { this.loop = loop; }
    @Override public boolean isLoop() { return loop; }
    @Override public int getPlayerStatus() { return state; }
    @Override public void setMute(boolean mute) { this.mute = mute; }
    @Override public boolean isMute() { return mute; }
    @Override public void setVolume(float volume) { this.volume = volume; }
    @Override public float getVolume() { return volume; }
    @Override public void setSpeed(float speed) {
        if (state == started) advance();
        this.speed = speed;
    }
    @Override public float getSpeed() { return speed; }
    @Override public void setScaleMode(ScaleMode mode) { scaleMode = mode; }
    @Override public ScaleMode getScaleMode() { return scaleMode; }
    @Override public void setTraceId(String traceId) { }
    @Override public void setDisplay(SurfaceHolder holder) { }
    @Override public void setSurface(Surface surface) { }
    @Override public void surfaceChanged() { }
    @Override public void setDisplayView(AliDisplayView view) { }
    @Override public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }
    @Override public void setOnErrorListener(OnErrorListener listener) { errorListener = listener; }
    @Override public void setOnInfoListener(OnInfoListener listener) { infoListener = listener; }
    @Override public void setOnStateChangedListener(OnStateChangedListener listener) { stateListener = listener; }
    @Override public void setOnCompletionListener(OnCompletionListener listener) { completionListener = listener; }
    @Override public void setOnRenderingStartListener(OnRenderingStartListener listener) { renderingStartListener = listener; }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener listener) { seekCompleteListener = listener; }
    @Override public void setOnVideoRenderedListener(OnVideoRenderedListener listener) { }
    @Override public void setOnSeiDataListener(OnSeiDataListener listener) { }
    @Override public void setOnLoadingStatusListener(OnLoadingStatusListener listener) { loadingListener = listener; }
    @Override public void addUrl(String url, String uid) {
        listUids.remove(uid);
        listUids.add(uid);
        listUrls.put(uid, url);
    }
    @Override public void setPreloadCount(int count) { }
    /** The list player's part: the source of that uid set and prepared. */
    @Override public boolean moveTo(String uid) {
        if (!listUrls.containsKey(uid)) return false;
        listAt = listUids.indexOf(uid);
        UrlSource next = new UrlSource();
        next.setUri(listUrls.get(uid));
        setDataSource(next);
        prepare();
        return true;
    }
    @Override public boolean moveToNext() { return listAt + 1 < listUids.size() && moveTo(listUids.get(listAt + 1)); }
    @Override public boolean moveToPrev() { return listAt > 0 && moveTo(listUids.get(listAt - 1)); }
}
