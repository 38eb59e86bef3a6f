/*
 * Downloads a URL through the Network client into an "ota" file and reports progress to a
 * DownloadListener. download() creates a MyHandler on the calling thread and enqueues the request.
 * A response is streamed to disk on a new worker thread. Each stage posts a CODE_* Message through
 * sendMessage, and MyHandler turns it into a listener call on the handler's thread rather than the
 * worker thread.
 */
package com.evvevik.common.utils

import android.os.Handler
import android.os.Message
import com.evvevik.common.CommonApp
import com.evvevik.common.net.Network
import com.v.log.util.logD
import com.v.log.util.logE
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadHelper(private var url: String, private var listener: DownloadListener) {

    /**
     * Size of the reusable buffer and of each read from the response stream.
     */
    private val sBufferSize: Int = 8192

    /**
     * Stays null until download() runs, and sendMessage drops messages while it is null.
     */
    private var mHandler: Handler? = null

    //下载文件
    fun download() {

        // Handler() binds to the calling thread's Looper, so download() must be called on a thread
        // that has one, such as the main thread.
        mHandler = MyHandler(listener)

        // The suffix keeps the URL's extension: for a URL ending in "/pkg.zip" at time 123 it is
        // "123OTA.zip", and the name becomes "OTA-", then a second timestamp, then that suffix.
        val list = (System.currentTimeMillis()).toString() + "OTA" + (url.substring(url.lastIndexOf(".")))
        val file = FileUtils.getFilePath(CommonApp.getInstance(), "ota", "OTA-" + System.currentTimeMillis() + list)

        Network.getInstance()
            .download(url)
            .enqueue(object : Callback<ResponseBody> {

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // The body is written on a new thread so disk writes don't block the thread
                    // that delivers callbacks.
                    Thread { writeResponseToDisk(file, response) }.start()
                }

                override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                    // This path sends no CODE_START, so onFailed can arrive without onStart.
                    sendMessage(CODE_ERROR, throwable.toString())
                }
            })
    }

    //将返回的数据写入磁盘
    private fun writeResponseToDisk(file: File, response: Response<ResponseBody>) {
        // A null body sends CODE_ERROR; an unknown length is still written, without progress.
        response.body().let {
            if (it != null) {
                val iss = it.byteStream()
                writeFileFromIS(file, iss, it.contentLength())
            } else {
                response.errorBody()?.close()
                sendMessage(CODE_ERROR, "HTTP " + response.code())
            }
        }
    }

    /**
     * Posts CODE_START, then CODE_PROGRESS for each chunk, then either CODE_END with the absolute
     * path or CODE_ERROR on an IOException.
     */
    private fun writeFileFromIS(file: File, ips: InputStream, totalLength: Long) {
        var os: OutputStream? = null
        sendMessage(CODE_START)
        if (!file.exists()) {
            if (!file.parentFile.exists()) file.parentFile.mkdir()
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                sendMessage(CODE_ERROR, e.toString())
            }

        }
        // Counts bytes written so far; compared against totalLength when it is above 0.
        var total = 0L//总长度
        try {
            os = BufferedOutputStream(FileOutputStream(file))
            var len: Int
            val buff = ByteArray(sBufferSize)
            while (true) {
                len = ips.read(buff, 0, sBufferSize)
                if (len == -1) break
                total += len.toLong()
                os.write(buff, 0, len)
                // Progress is a whole percentage: 4096 of 16384 bytes gives 100*4096/16384 = 25.
                // Multiplying first keeps integer division from truncating to 0.
                if (totalLength > 0) sendMessage(CODE_PROGRESS, 100 * total / totalLength)
            }
            sendMessage(CODE_END, file.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
            sendMessage(CODE_ERROR, e.toString())
        } finally {
            // Each close is guarded on its own, so a failure closing the input still lets the
            // output flush and close.
            try {
                ips.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    private fun sendMessage(code: Int, any: Any? = null) {
        val message = Message.obtain()
        message.what = code
        if (any != null) {
            message.obj = any
        }
        mHandler?.sendMessage(message)
    }


    private companion object {

        const val CODE_START: Int = 0                  // 开始下载

        const val CODE_PROGRESS: Int = 1             // 更新进度

        const val CODE_END: Int = 2                   // 下载结束

        const val CODE_ERROR: Int = -1                //下载错误

    }

    /**
     * The cast payloads match what sendMessage posts: a Long for progress and a path or error text
     * for the end and error codes. Other codes are ignored.
     */
    class MyHandler(val listener: DownloadListener) : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                CODE_START -> {
                    logD("下载开始")
                    listener.onStart()
                }
                CODE_PROGRESS -> {
                    listener.onProgress(msg.obj as Long)
                }
                CODE_END -> {
                    logD("下载完成")
                    listener.onFinish(msg.obj.toString())
                }
                CODE_ERROR -> {
                    logE("下载失败", msg.obj.toString())
                    listener.onFailed(msg.obj.toString())
                }
            }
        }
    }

    public interface DownloadListener {
        fun onStart()
        fun onProgress(progress: Long)
        fun onFinish(fileFullPath: String)
        fun onFailed(message: String)
    }

}
