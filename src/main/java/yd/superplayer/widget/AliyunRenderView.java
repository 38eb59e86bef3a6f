/*
 * Wraps one AliPlayer, created with the application context in the constructor and kept for the
 * view's whole life. setSurfaceType installs a render view whose surface callbacks attach the
 * player's output and detach it again. The other methods forward control, configuration and
 * listeners to the player. A caller sets a surface type and a data source, then calls prepare and
 * start. updateDataSource stops and prepares again. release stops and frees the player, and
 * nothing creates a new one.
 */
package yd.superplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Player view: one AliPlayer drawing into a render view of the chosen surface type. Calls and
 * listeners are handed straight to the player.
 */
public class AliyunRenderView extends FrameLayout {

    /**
     * Only one type exists, and setSurfaceType does not read its argument; it always creates a
     * SurfaceRenderView.
     */
    public enum SurfaceType { SURFACE_VIEW }

    /**
     * Final, so the player released by release is never replaced.
     */
    private final AliPlayer mAliPlayer;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The player gets the application context, not the activity context this view may have.
        mAliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
    }

    /**
     * Replaces the render view; the player follows its surface as it is created, resized and
     * destroyed.
     */
    public void setSurfaceType(SurfaceType surfaceType) {
        // Removes the previous render view first, so repeated calls leave a single one attached.
        removeAllViews();
        IRenderView renderView = new SurfaceRenderView(getContext());
        renderView.addRenderCallback(new IRenderView.IRenderCallback() {
            @Override
            public void onSurfaceCreate(Surface surface) {
                // The player has a surface to draw into only once this callback has run.
                mAliPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
                // Asks the player to redraw after the surface size changes.
                mAliPlayer.redraw();
            }

            @Override
            public void onSurfaceDestroyed() {
                // Detaches the player before the surface goes away, so it does not keep drawing
                // into it.
                mAliPlayer.setSurface(null);
            }
        });
        // The render view fills this frame.
        addView(renderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PlayerConfig getPlayerConfig() { return mAliPlayer.getConfig(); }

    public void setPlayerConfig(PlayerConfig config) { mAliPlayer.setConfig(config); }

    public void setCacheConfig(CacheConfig config) { mAliPlayer.setCacheConfig(config); }

    public void setDataSource(UrlSource source) { mAliPlayer.setDataSource(source); }

    /** Switches to another source and prepares it again. */
    public void updateDataSource(UrlSource source) {
        // Steps run stop, then swap, then prepare; start is left to the caller.
        mAliPlayer.stop();
        mAliPlayer.setDataSource(source);
        mAliPlayer.prepare();
    }

    public void prepare() { mAliPlayer.prepare(); }

    public void start() { mAliPlayer.start(); }

    public void pause() { mAliPlayer.pause(); }

    public void stop() { mAliPlayer.stop(); }

    public void reload() { mAliPlayer.reload(); }

    public void release() {
        // Playback is stopped before the player is freed.
        mAliPlayer.stop();
        mAliPlayer.release();
    }

    public void seekTo(long position, IPlayer.SeekMode mode) { mAliPlayer.seekTo(position, mode); }

    public long getDuration() { return mAliPlayer.getDuration(); }

    public void setMute(boolean mute) { mAliPlayer.setMute(mute); }

    public void setLoop(boolean loop) { mAliPlayer.setLoop(loop); }

    public void setScaleModel(IPlayer.ScaleMode mode) { mAliPlayer.setScaleMode(mode); }

    /**
     * Each listener setter hands the player its listener of that kind; calling a setter again
     * replaces the previous listener rather than adding a second.
     */
    public void setOnPreparedListener(IPlayer.OnPreparedListener l) { mAliPlayer.setOnPreparedListener(l); }

    public void setOnErrorListener(IPlayer.OnErrorListener l) { mAliPlayer.setOnErrorListener(l); }

    public void setOnInfoListener(IPlayer.OnInfoListener l) { mAliPlayer.setOnInfoListener(l); }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) { mAliPlayer.setOnStateChangedListener(l); }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) { mAliPlayer.setOnCompletionListener(l); }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener l) { mAliPlayer.setOnRenderingStartListener(l); }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) { mAliPlayer.setOnSeekCompleteListener(l); }

    public void setOnVideoRenderedListener(IPlayer.OnVideoRenderedListener l) { mAliPlayer.setOnVideoRenderedListener(l); }

    public void setOnSeiDataListener(IPlayer.OnSeiDataListener l) { mAliPlayer.setOnSeiDataListener(l); }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener l) { mAliPlayer.setOnLoadingStatusListener(l); }
}
