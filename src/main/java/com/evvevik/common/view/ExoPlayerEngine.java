package com.evvevik.common.view;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPlayerListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Video player of the picture selector's preview: an ExoPlayer drawing into a TextureView (the
 * player is kept as the view's tag), its states handed to the selector's listeners.
 */
public class ExoPlayerEngine implements VideoPlayerEngine<TextureView> {

    private final CopyOnWriteArrayList<OnPlayerListener> listeners = new CopyOnWriteArrayList<>();

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {
            for (OnPlayerListener l : listeners) {
                l.onPlayerError();
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            for (OnPlayerListener l : listeners) {
                if (playbackState == Player.STATE_READY) {
                    l.onPlayerReady();
                } else if (playbackState == Player.STATE_BUFFERING) {
                    l.onPlayerLoading();
                } else if (playbackState == Player.STATE_ENDED) {
                    l.onPlayerEnd();
                }
            }
        }
    };

    @Override
    public View onCreateVideoPlayer(Context context) {
        return new TextureView(context);
    }

    @Override
    public void onStarPlayer(TextureView view, LocalMedia media) {
        ExoPlayer player = player(view);
        if (player == null) {
            player = new ExoPlayer.Builder(view.getContext()).build();
            player.setVideoTextureView(view);
            player.addListener(playerListener);
            view.setTag(player);
        }
        String path = media.getAvailablePath();
        Uri uri = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path) ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.play();
    }

    @Override
    public void onResume(TextureView view) {
        ExoPlayer player = player(view);
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void onPause(TextureView view) {
        ExoPlayer player = player(view);
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public boolean isPlaying(TextureView view) {
        ExoPlayer player = player(view);
        return player != null && player.isPlaying();
    }

    @Override
    public void addPlayListener(OnPlayerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removePlayListener(OnPlayerListener listener) {
        if (listener == null) {
            listeners.clear();
        } else {
            listeners.remove(listener);
        }
    }

    @Override
    public void onPlayerAttachedToWindow(TextureView view) {
    }

    @Override
    public void onPlayerDetachedFromWindow(TextureView view) {
        ExoPlayer player = player(view);
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void destroy(TextureView view) {
        ExoPlayer player = player(view);
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            view.setTag(null);
        }
    }

    private static ExoPlayer player(TextureView view) {
        return view.getTag() instanceof ExoPlayer ? (ExoPlayer) view.getTag() : null;
    }
}
