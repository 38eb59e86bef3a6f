/*
 * Plays one of two asset audio files from a started service through one shared MediaPlayer.
 * onCreate only prepares the first file; each onStartCommand with an intent picks a file by
 * action, reloads the player and starts it, while an unrecognised action replays the last choice.
 * onDestroy stops and releases the player.
 */
package com.evvevik.common

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

class MusicService : Service() {
    private lateinit var mediaPlayer: MediaPlayer  // 声明 MediaPlayer
    /**
     * Indexes 0 and 1 match the actions chosen in onStartCommand.
     */
    private val songs = arrayOf(SWITCH_BACKGROUND+".mp3", "$JOB_DONE.mp3")
    private var currentSongIndex = 0  // 初始播放第一首歌
    private var isPlaying = false;

    companion object {
        const val SWITCH_BACKGROUND = "switch_background"
        const val JOB_DONE = "job_done"
    }

    override fun onCreate() {
        super.onCreate()
        val afd = assets.openFd(songs[currentSongIndex])

        mediaPlayer = MediaPlayer().apply {
            setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            prepare()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // 根据任务类型切换音乐
            when (it.action) {
                SWITCH_BACKGROUND -> currentSongIndex = 0
                JOB_DONE -> currentSongIndex = 1
            }

            // 切换音乐
            val afd = assets.openFd(songs[currentSongIndex])
            // reset() returns the player to idle so setDataSource may be called again.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            mediaPlayer.prepare()
            mediaPlayer.start()
            isPlaying = true
        }
        // Restarted after being killed, the service may get a null intent, which skips playback.
        return START_STICKY
    }



    override fun onDestroy() {
        mediaPlayer.stop()
        mediaPlayer.release()
        super.onDestroy()
    }
    override fun onBind(intent: Intent?): IBinder? = null  // 如果不需要绑定服务，可以返回null
}
