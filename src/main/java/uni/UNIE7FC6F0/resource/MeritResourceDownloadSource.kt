/*
 * Opens a resource download as a blocking HTTP GET on the resource URL, using one OkHttp client
 * that all instances share. On a successful response it returns the body's byte stream and its
 * length. A non-success status or a missing body closes the response and throws IOException
 * instead. The caller receives the open stream, so the response is not closed on success.
 */
package uni.UNIE7FC6F0.resource

import com.evvevik.resourcesdk.api.contract.ResourceDownloadSource
import com.evvevik.resourcesdk.api.contract.ResourceDownloadStream
import com.evvevik.resourcesdk.api.model.RemoteResource
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class MeritResourceDownloadSource : ResourceDownloadSource {

    override suspend fun open(remote: RemoteResource): ResourceDownloadStream {
        val request = Request.Builder().url(remote.url).get().build()
        // execute() runs the request synchronously on the calling thread and throws IOException on
        // connection or timeout failures.
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Resource download failed with HTTP ${response.code()}.")
        }
        val body = response.body() ?: run {
            response.close()
            throw IOException("Resource download response body is empty.")
        }
        return ResourceDownloadStream(
            input = body.byteStream(),
            contentLength = body.contentLength().takeIf { it >= 0L },
        )
    }

    private companion object {
        /**
         * Created once in the companion object, with timeouts of 20 s to connect, 30 s per read
         * and 15 s per write.
         */
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }
}
