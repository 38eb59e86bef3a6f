/*
 * Grabs a preview frame at time zero from a video path or URL and returns null if extraction
 * throws.
 */
package com.evvevik.motion.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log

object VideoUtils {

    // 1. 提取第一帧（关键帧）
    fun getVideoFirstFrame(videoUrl: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        // OPTION_CLOSEST_SYNC returns the sync frame nearest the requested time, here the start of
        // the stream; the retriever is released whether extraction succeeds or fails.
        return try {
            // 设置数据源
            retriever.setDataSource(videoUrl, HashMap<String, String>())

            // 获取第一帧
            retriever.getFrameAtTime(
                0, // 微秒
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
        } catch (e: Exception) {
            Log.e("FrameExtractor", "提取第一帧失败", e)
            null
        } finally {
            retriever.release()
        }
    }


}
