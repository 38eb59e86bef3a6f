/*
 * Frame-level helpers over an APNGDrawable's frame decoder: progressMax reads the frame count,
 * seekTo decodes a single frame, and the listener reports each drawn frame's index during
 * playback.
 */
package com.evvevik.me

import android.graphics.Bitmap
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.decode.FrameSeqDecoder
import java.io.IOException
import java.nio.ByteBuffer

/**
 * 勋章动画逐帧查看用到的帧操作，建在 APNGDrawable 的帧解码器上
 */

/** 总帧数 */
internal val APNGDrawable.progressMax: Int
    get() = frameSeqDecoder.frameCount

/** 取第 index 帧的图像；解码失败时为 null */
internal fun APNGDrawable.seekTo(index: Int): Bitmap? =
    try {
        frameSeqDecoder.getFrameBitmap(index)
    } catch (e: IOException) {
        null
    }

/** 播放时每画出一帧回调一次该帧的序号（从 0 起，每轮播放重新计数） */
internal fun APNGDrawable.setFrameAnimationListener(listener: (index: Int) -> Unit) {
    val decoder = frameSeqDecoder
    decoder.addRenderListener(object : FrameSeqDecoder.RenderListener {
        private var index = -1

        override fun onStart() {
            index = -1
        }

        override fun onRender(byteBuffer: ByteBuffer) {
            // The modulo wraps past the last frame, and coerceAtLeast(1) avoids dividing by zero
            // when the count is 0; with 4 frames the index runs -1, 0, 1, 2, 3, 0.
            index = (index + 1) % decoder.frameCount.coerceAtLeast(1)
            listener(index)
        }

        override fun onEnd() {
        }
    })
}
