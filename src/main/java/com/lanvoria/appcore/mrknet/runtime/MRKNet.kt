/*
 * Holds one process-wide network client: initialize stores the configuration, the capability
 * hooks, the default headers and a transport adapter, and until it succeeds every execute, upload,
 * download and sse call returns a NotInitialized failure. execute merges the headers with an
 * optional bearer token and checks the body, then sends through the adapter. On a 401 it refreshes
 * the token and retries once, then decodes the body as a raw string, as raw JSON, or as an
 * envelope carrying a business code. Each call stores its coroutine Job under its requestId in a
 * shared map so cancel and cancelAll can stop it, and removes that entry when the call ends.
 * Failures from execute pass through one helper that redacts the URL, reports the state and calls
 * the global error handler, while upload, download and sse build their errors directly.
 */
package com.lanvoria.appcore.mrknet.runtime

import com.lanvoria.appcore.mrknet.adapter.MRKRetrofitAdapter
import com.lanvoria.appcore.mrknet.adapter.MRKSSETransportException
import com.lanvoria.appcore.mrknet.capability.DefaultMRKCapabilities
import com.lanvoria.appcore.mrknet.capability.MRKCapabilities
import com.lanvoria.appcore.mrknet.contract.MRKApiError
import com.lanvoria.appcore.mrknet.contract.MRKApiResponse
import com.lanvoria.appcore.mrknet.contract.MRKAuthPolicy
import com.lanvoria.appcore.mrknet.contract.MRKDownloadRequest
import com.lanvoria.appcore.mrknet.contract.MRKDownloadResult
import com.lanvoria.appcore.mrknet.contract.MRKErrorCategory
import com.lanvoria.appcore.mrknet.contract.MRKHttpMethod
import com.lanvoria.appcore.mrknet.contract.MRKNetworkConfig
import com.lanvoria.appcore.mrknet.contract.MRKRequest
import com.lanvoria.appcore.mrknet.contract.MRKRequestState
import com.lanvoria.appcore.mrknet.contract.MRKResponseMode
import com.lanvoria.appcore.mrknet.contract.MRKResult
import com.lanvoria.appcore.mrknet.contract.MRKResultMetadata
import com.lanvoria.appcore.mrknet.contract.MRKSSEEvent
import com.lanvoria.appcore.mrknet.contract.MRKSSERequest
import com.lanvoria.appcore.mrknet.contract.MRKTransportResult
import com.lanvoria.appcore.mrknet.contract.MRKUploadRequest
import com.lanvoria.appcore.mrknet.contract.MRKUploadResult
import com.lanvoria.appcore.mrknet.pipeline.MRKPipeline
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.FileOutputStream
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLException
import kotlin.io.copyTo
import kotlin.io.use

object MRKNet {
    /**
     * Makes token refreshes run one at a time, so several requests that hit 401 together trigger
     * at most one real refresh between them (see refreshOnce).
     */
    private val refreshMutex = Mutex()
    /**
     * Tracks calls that are running, keyed by requestId. A second call with the same requestId
     * replaces the first entry, and whichever of the two finishes first removes it.
     */
    private val requests = ConcurrentHashMap<String, ActiveRequest>()

    /**
     * ignoreUnknownKeys lets envelopes and payloads that carry extra fields still decode against
     * the request serializers.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Stays null until init succeeds. Every public call checks it first and returns NotInitialized
     * while it is null.
     */
    private var config: MRKNetworkConfig? = null
    /**
     * The default instance is in use before initialize runs. failure falls back to its
     * globalErrorHandler when the config has none.
     */
    private var capabilities: MRKCapabilities = DefaultMRKCapabilities()
    private var adapter: MRKRetrofitAdapter? = null
    /**
     * Shared headers: seeded from config.defaultHeaders by init and changed by setHeader. They are
     * sent on every call, and in execute and sse per-request headers override them.
     */
    private val headers = ConcurrentHashMap<String, String>()

    /**
     * Can be called again. A later successful call replaces the config, the adapter and the
     * capabilities, and resets the shared headers to the new defaults.
     */
    fun initialize(
        config: MRKNetworkConfig,
        capabilities: MRKCapabilities = DefaultMRKCapabilities()
    ): MRKResult<MRKNet> = init(config, capabilities)

    private fun init(
        config: MRKNetworkConfig,
        capabilities: MRKCapabilities = DefaultMRKCapabilities()
    ): MRKResult<MRKNet> {
        // validate returns an error or null. On error this returns before any field is assigned,
        // so the previous setup, if there was one, stays in effect.
        MRKPipeline.validate(config)?.let { return MRKResult.Failure(it) }
        this.config = config
        this.capabilities = capabilities
        // Clearing first drops headers left over from an earlier init and any values added through
        // setHeader.
        headers.clear()
        config.defaultHeaders.forEach { (key, value) -> headers[key] = value }
        // The adapter is rebuilt on each init, so requests started later use the new base
        // configuration and logger.
        adapter = MRKRetrofitAdapter(config, capabilities.logger)
        return MRKResult.Success(
            this,
            MRKResultMetadata(requestId = "init")
        )
    }

    /**
     * Reports LOADING and then exactly one terminal state through failure or the decoding helpers.
     * The two NotInitialized exits report FAILURE without a LOADING first.
     */
    suspend fun <T> execute(
        request: MRKRequest<T>,
        onStateChanged: (MRKRequestState) -> Unit = {}
    ): MRKResult<T> {
        val cfg = config ?: return failure<T>(
            request = request,
            code = "NotInitialized",
            message = "MRKNet is not initialized",
            category = MRKErrorCategory.UNKNOWN,
            onStateChanged = onStateChanged
        )
        val requestAdapter = adapter ?: return failure<T>(
            request = request,
            code = "NotInitialized",
            message = "MRKNet is not initialized",
            category = MRKErrorCategory.UNKNOWN,
            onStateChanged = onStateChanged
        )

        // A request is tracked only when the calling context has a Job. Otherwise
        // cancel(requestId) finds nothing and returns false.
        currentCoroutineContext()[Job]?.let {
            requests[request.requestId] = ActiveRequest(request.tag, it)
        }

        onStateChanged(MRKRequestState.LOADING)
        // The token is read for every policy except NONE. Only REQUIRED fails when it is missing;
        // the other policies send the request without an Authorization header.
        val token = if (request.authPolicy != MRKAuthPolicy.NONE) {
            capabilities.auth?.accessToken()
        } else null
        if (request.authPolicy == MRKAuthPolicy.REQUIRED && token == null) {
            // These early returns sit outside the try/finally, so each one removes the tracking
            // entry itself.
            requests.remove(request.requestId)
            return failure<T>(
                request = request,
                code = "Unauthorized",
                message = "Access token is required",
                category = MRKErrorCategory.UNAUTHORIZED,
                onStateChanged = onStateChanged
            )
        }
        // With map plus, later maps win on duplicate keys. If the shared headers and the request
        // both set "Accept", the request's value is sent, and an Authorization header built from
        // the token replaces both.
        val allHeaders = headers + request.headers +
                (token?.let { mapOf("Authorization" to "Bearer $it") }.orEmpty())
        val url = resolveUrl(cfg.baseUrl, request.path)
        // Only POST, PUT and PATCH demand a body, either text or bytes. Other methods go through
        // with a body of "" when none is set.
        val hasRequestBody = (request.body != null || request.bodyBytes != null)
        val requiresBody = request.method == MRKHttpMethod.POST || request.method == MRKHttpMethod.PUT || request.method == MRKHttpMethod.PATCH
        if (requiresBody && !hasRequestBody) {
            requests.remove(request.requestId)
            return failure<T>(
                request = request,
                code = "MissingBody",
                message = "A request body is required for ${request.method}",
                category = MRKErrorCategory.INVALID_REQUEST,
                failedUrl = url,
                onStateChanged = onStateChanged
            )
        }

        return try {
            val transportResult = requestAdapter.request(
                requestId = request.requestId,
                method = request.method,
                url = url,
                headers = allHeaders,
                query = request.query.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
                body = request.body.orEmpty(),
                encoding = request.bodyEncoding,
                bodyBytes = request.bodyBytes
            )
            val responseBody = transportResult.body
            // A traceId in the JSON body wins over trace headers.
            val traceId = extractTraceId(responseBody, transportResult.headers)
            // The business code is read from the raw body even on HTTP 200, so a 200 response
            // whose body is {"code":401} can still trigger the refresh below.
            val businessCode = responseBody?.let(::businessCode)

            // Only REFRESHABLE requests try to refresh. Every other policy goes straight to the
            // normal failure path.
            if ((transportResult.httpStatus == 401 || businessCode == 401) &&
                request.authPolicy == MRKAuthPolicy.REFRESHABLE
            ) {
                // The token this attempt used is passed in so refreshOnce can tell whether another
                // request has already refreshed the session.
                val refreshed = refreshOnce(token)
                if (refreshed) {
                    // Retry once with the refreshed session.
                    return execute(
                        request.copy(authPolicy = MRKAuthPolicy.OPTIONAL),
                        onStateChanged
                    )
                }
            }

            // A 2xx response with no body, such as a 204, also ends here, as HTTP_204 with
            // category HTTP_ERROR. When a refresh fails, an HTTP 401 also lands here as
            // UNAUTHORIZED.
            if (transportResult.httpStatus !in 200..299 || responseBody == null) {
                return failure<T>(
                    request = request,
                    code = "HTTP_${transportResult.httpStatus}",
                    message = "HTTP request failed",
                    category = when (transportResult.httpStatus) {
                        401 -> MRKErrorCategory.UNAUTHORIZED
                        403 -> MRKErrorCategory.FORBIDDEN
                        404 -> MRKErrorCategory.NOT_FOUND
                        else -> MRKErrorCategory.HTTP_ERROR
                    },
                    traceId = traceId,
                    failedUrl = transportResult.finalUrl ?: url,
                    httpStatus = transportResult.httpStatus,
                    responseBody = responseBody,
                    onStateChanged = onStateChanged
                )
            }

            decodeResponse(
                request = request,
                transport = transportResult,
                responseTraceId = traceId,
                onStateChanged = onStateChanged
            )
        } catch (_: CancellationException) {
            failure<T>(
                request = request,
                code = "Cancelled",
                message = "Request cancelled",
                category = MRKErrorCategory.CANCELLED,
                failedUrl = url,
                onStateChanged = onStateChanged
            )
        } catch (error: Exception) {
            // Falls back to a fixed message when the exception has none. failure then marks the
            // error retryable if networkCategory puts it in one of the transport categories.
            failure<T>(
                request = request,
                code = "NetworkError",
                message = error.message ?: "Network request failed",
                category = networkCategory(error),
                failedUrl = url,
                onStateChanged = onStateChanged
            )
        } finally {
            // Also runs on the returns inside try, including the one after a retry. The nested
            // execute registers and removes the same requestId, so this second remove finds
            // nothing, which is harmless.
            requests.remove(request.requestId)
        }
    }

    /**
     * Sends request.file as a multipart part named "file" with type application/octet-stream. Only
     * the shared headers go out, with no per-request headers and no auth token. Success depends
     * only on the HTTP status; any business code in the body is ignored.
     */
    suspend fun upload(request: MRKUploadRequest): MRKResult<MRKUploadResult> {
        val cfg = config ?: return MRKResult.Failure(
            MRKApiError(MRKErrorCategory.UNKNOWN, "NotInitialized", "MRKNet is not initialized", requestId = request.requestId)
        )
        val requestAdapter = adapter ?: return MRKResult.Failure(
            MRKApiError(MRKErrorCategory.UNKNOWN, "NotInitialized", "MRKNet is not initialized", requestId = request.requestId)
        )
        currentCoroutineContext()[Job]?.let {
            requests[request.requestId] = ActiveRequest(request.tag, it)
        }
        val url = resolveUrl(cfg.baseUrl, request.path)
        // Start time for the durationMs in the success metadata.
        val startedAt = System.nanoTime()

        return try {
            val part = MultipartBody.Part.createFormData(
                "file",
                request.file.name,
                RequestBody.create(MediaType.parse("application/octet-stream"), request.file)
            )
            // toMap takes a snapshot, so setHeader calls made during the upload do not affect it.
            val response = requestAdapter.upload(url, headers.toMap(), part)
            // The body is read once into a string and reused for the traceId and the error
            // payload.
            val responseBody = response.body()?.string()
            val traceId = extractTraceId(responseBody, response.headers())
            if (!response.isSuccessful) {
                return MRKResult.Failure(
                    MRKApiError(
                        category = httpCategory(response.code()),
                        code = "HTTP_${response.code()}",
                        message = "Upload failed",
                        failedUrl = url,
                        httpStatus = response.code(),
                        requestId = request.requestId,
                        traceId = traceId,
                        responseBody = responseBody
                    )
                )
            }
            // The size is the file's length on disk once the upload has finished, and the content
            // type is the same fixed value used for the part.
            MRKResult.Success(
                MRKUploadResult(
                    path = request.path,
                    contentType = "application/octet-stream",
                    size = request.file.length()
                ),
                MRKResultMetadata(request.requestId, response.code(), traceId, elapsedMs(startedAt))
            )
        } catch (_: CancellationException) {
            // Upload, download and sse errors are returned directly and do not go through failure,
            // so they skip its URL redaction and its global error handler.
            MRKResult.Failure(MRKApiError(MRKErrorCategory.CANCELLED, "Cancelled", "Upload cancelled", url, requestId = request.requestId))
        } catch (error: Exception) {
            MRKResult.Failure(
                MRKApiError(
                    category = networkCategory(error),
                    code = "UploadError",
                    message = error.message ?: "Upload failed",
                    failedUrl = url,
                    requestId = request.requestId,
                    retryable = isRetryable(networkCategory(error))
                )
            )
        } finally {
            requests.remove(request.requestId)
        }
    }

    /**
     * Streams the response body into request.destination and reports that file's length. The
     * traceId comes only from response headers because the body is never parsed.
     */
    suspend fun download(request: MRKDownloadRequest): MRKResult<MRKDownloadResult> {
        val cfg = config ?: return MRKResult.Failure(
            MRKApiError(MRKErrorCategory.UNKNOWN, "NotInitialized", "MRKNet is not initialized", requestId = request.requestId)
        )
        val requestAdapter = adapter ?: return MRKResult.Failure(
            MRKApiError(MRKErrorCategory.UNKNOWN, "NotInitialized", "MRKNet is not initialized", requestId = request.requestId)
        )
        currentCoroutineContext()[Job]?.let {
            requests[request.requestId] = ActiveRequest(request.tag, it)
        }
        val url = resolveUrl(cfg.baseUrl, request.path)
        val startedAt = System.nanoTime()

        return try {
            val response = requestAdapter.download(url, headers.toMap())
            val traceId = extractTraceId(null, response.headers())
            if (!response.isSuccessful) {
                return MRKResult.Failure(
                    MRKApiError(
                        category = httpCategory(response.code()),
                        code = "HTTP_${response.code()}",
                        message = "Download failed",
                        failedUrl = url,
                        httpStatus = response.code(),
                        requestId = request.requestId,
                        traceId = traceId
                    )
                )
            }
            // A successful status with no body is reported as PARSE_ERROR/EmptyBody, not as a
            // network error.
            val body = response.body() ?: return MRKResult.Failure(
                MRKApiError(MRKErrorCategory.PARSE_ERROR, "EmptyBody", "Download body is empty", url, response.code(), requestId = request.requestId, traceId = traceId)
            )
            // The return value of mkdirs is ignored. If the directory still cannot be made, the
            // FileOutputStream below throws, and the generic catch maps that to CONNECTION_FAILURE
            // with retryable true.
            request.destination.parentFile?.mkdirs()
            // FileOutputStream(File) truncates any existing file, and each use block closes its
            // stream even when copyTo throws.
            FileOutputStream(request.destination).use { output ->
                body.byteStream().use { input -> input.copyTo(output) }
            }
            MRKResult.Success(
                MRKDownloadResult(request.destination, request.destination.length()),
                MRKResultMetadata(request.requestId, response.code(), traceId, elapsedMs(startedAt))
            )
        } catch (_: CancellationException) {
            MRKResult.Failure(MRKApiError(MRKErrorCategory.CANCELLED, "Cancelled", "Download cancelled", url, requestId = request.requestId))
        } catch (error: Exception) {
            MRKResult.Failure(
                MRKApiError(
                    category = networkCategory(error),
                    code = "DownloadError",
                    message = error.message ?: "Download failed",
                    failedUrl = url,
                    requestId = request.requestId,
                    retryable = isRetryable(networkCategory(error))
                )
            )
        } finally {
            requests.remove(request.requestId)
        }
    }

    /**
     * Runs under refreshMutex. With no auth capability it returns false, and then execute goes on
     * to report the 401. If refreshToken fails, clearSession runs before false is returned, so
     * later calls find no access token.
     */
    private suspend fun refreshOnce(failedToken: String?): Boolean = refreshMutex.withLock {
        val auth = capabilities.auth ?: return false
        // A session another request refreshed while this one waited is reused, not refreshed again.
        if (auth.accessToken().let { it != null && it != failedToken }) return true
        // Reached only when the current token is null or still equals the one that failed. If
        // failedToken was null, any non-null current token counts as already refreshed.
        val refreshed = auth.refreshToken()
        if (!refreshed) auth.clearSession()
        refreshed
    }

    /**
     * Checks auth the same way execute does but never refreshes. The Job is registered only after
     * that check, so the early returns leave nothing in the tracking map.
     */
    suspend fun sse(
        request: MRKSSERequest,
        onEvent: suspend (MRKSSEEvent) -> Unit
    ): MRKResult<Unit> {
        val cfg = config ?: return MRKResult.Failure(
            MRKApiError(MRKErrorCategory.UNKNOWN, "NotInitialized", "MRKNet is not initialized", requestId = request.requestId)
        )
        val requestAdapter = adapter ?: return MRKResult.Failure(
            MRKApiError(MRKErrorCategory.UNKNOWN, "NotInitialized", "MRKNet is not initialized", requestId = request.requestId)
        )

        val token = if (request.authPolicy != MRKAuthPolicy.NONE) {
            capabilities.auth?.accessToken()
        } else null
        if (request.authPolicy == MRKAuthPolicy.REQUIRED && token == null) {
            return MRKResult.Failure(
                MRKApiError(MRKErrorCategory.UNAUTHORIZED, "Unauthorized", "Access token is required", requestId = request.requestId)
            )
        }
        // Encodes keys and values as URL form data. For example, q="a b" becomes q=a+b, and an
        // empty map adds no "?".
        val query = request.query.entries.joinToString("&") { (key, value) ->
            "${java.net.URLEncoder.encode(key, "UTF-8")}=${java.net.URLEncoder.encode(value, "UTF-8")}"
        }
        val sseUrl = resolveUrl(cfg.baseUrl, request.path) + if (query.isEmpty()) "" else "?$query"
        val allHeaders = headers + request.headers +
                (token?.let { mapOf("Authorization" to "Bearer $it") }.orEmpty())
        val startedAt = System.nanoTime()
        currentCoroutineContext()[Job]?.let {
            requests[request.requestId] = ActiveRequest(request.tag, it)
        }

        return try {
            // Each event the adapter delivers is passed to onEvent, and an event without an id
            // gets the id "message". Success is returned once the adapter call returns, with
            // status recorded as a fixed 200 rather than read from a response.
            requestAdapter.sse(sseUrl, allHeaders, request.lastEventId) { id, event, data ->
                onEvent(MRKSSEEvent(id ?: "message", event, data))
            }
            MRKResult.Success(
                Unit,
                MRKResultMetadata(request.requestId, 200, durationMs = elapsedMs(startedAt))
            )
        } catch (_: CancellationException) {
            MRKResult.Failure(MRKApiError(MRKErrorCategory.CANCELLED, "Cancelled", "SSE cancelled", sseUrl, requestId = request.requestId))
        } catch (error: MRKSSETransportException) {
            // The adapter's transport exception carries the HTTP status, the failing URL and the
            // traceId, so these map through httpCategory like the upload and download status
            // errors.
            MRKResult.Failure(
                MRKApiError(
                    category = httpCategory(error.status),
                    code = "HTTP_${error.status}",
                    message = "SSE request failed",
                    failedUrl = error.failedUrl,
                    httpStatus = error.status,
                    requestId = request.requestId,
                    traceId = error.traceId
                )
            )
        } catch (error: Exception) {
            MRKResult.Failure(
                MRKApiError(
                    category = networkCategory(error),
                    code = "SSEError",
                    message = error.message ?: "SSE request failed",
                    failedUrl = sseUrl,
                    requestId = request.requestId,
                    retryable = isRetryable(networkCategory(error))
                )
            )
        } finally {
            requests.remove(request.requestId)
        }
    }

    /**
     * Picks one of three decoders by responseMode. RAW_STRING returns the body as-is, RAW_JSON
     * runs the request serializer on the whole body, and any other mode expects an envelope with a
     * business code.
     */
    private fun <T> decodeResponse(
        request: MRKRequest<T>,
        transport: MRKTransportResult,
        responseTraceId: String?,
        onStateChanged: (MRKRequestState) -> Unit
    ): MRKResult<T> {
        val raw = transport.body ?: return failure<T>(
            request = request,
            code = "EmptyBody",
            message = "Response body is empty",
            category = MRKErrorCategory.PARSE_ERROR,
            traceId = responseTraceId,
            failedUrl = transport.finalUrl,
            httpStatus = transport.httpStatus,
            onStateChanged = onStateChanged
        )
        val status = transport.httpStatus
        // finalUrl can be null, so error URLs from the decoders below may be empty strings.
        val url = transport.finalUrl.orEmpty()
        val durationMs = transport.durationMs
        if (request.responseMode == MRKResponseMode.RAW_STRING) {
            onStateChanged(MRKRequestState.SUCCESS)
            // The cast is unchecked, so a RAW_STRING request whose T is not String fails only
            // where the caller uses the value.
            @Suppress("UNCHECKED_CAST")
            return MRKResult.Success(
                raw as T,
                MRKResultMetadata(request.requestId, status, responseTraceId, durationMs)
            )
        }
        if (request.responseMode == MRKResponseMode.RAW_JSON) {
            return try {
                // No envelope and no business code check apply here. A body such as {"code":500}
                // decodes into T if the serializer accepts it.
                val decoded = json.decodeFromString(request.serializer, raw)
                onStateChanged(MRKRequestState.SUCCESS)
                MRKResult.Success(
                    decoded,
                    MRKResultMetadata(request.requestId, status, responseTraceId, durationMs)
                )
            } catch (error: Exception) {
                failure<T>(
                    request = request,
                    code = "ParseError",
                    message = error.message ?: "Raw JSON parsing failed",
                    category = MRKErrorCategory.PARSE_ERROR,
                    traceId = responseTraceId,
                    failedUrl = url,
                    httpStatus = status,
                    responseBody = raw,
                    onStateChanged = onStateChanged
                )
            }
        }
        return decodeEnvelope(
            request = request,
            raw = raw,
            status = status,
            url = url,
            responseTraceId = responseTraceId,
            durationMs = durationMs,
            onStateChanged = onStateChanged
        )
    }

    /**
     * The envelope is first decoded with data as a raw JsonElement so its fields can be read; the
     * data is then decoded with the request's own serializer. Any exception from either step,
     * including malformed JSON, becomes a ParseError that keeps the raw body.
     */
    private fun <T> decodeEnvelope(
        request: MRKRequest<T>,
        raw: String,
        status: Int,
        url: String,
        responseTraceId: String?,
        durationMs: Long,
        onStateChanged: (MRKRequestState) -> Unit
    ): MRKResult<T> {
        return try {
            val envelope = json.decodeFromString(
                MRKApiResponse.serializer(JsonElement.serializer()),
                raw
            )
            // Takes the first of code, errCode parsed as an int, or status that is present.
            // {"errCode":"1001"} gives 1001, and a non-numeric errCode falls through to status.
            val businessCode = envelope.code ?: envelope.errCode?.toIntOrNull() ?: envelope.status
                ?: return failure<T>(
                    request = request,
                    code = "MissingBusinessCode",
                    message = "Response envelope is missing code, errCode, or status",
                    category = MRKErrorCategory.PARSE_ERROR,
                    traceId = responseTraceId,
                    failedUrl = url,
                    httpStatus = status,
                    responseBody = raw,
                    onStateChanged = onStateChanged
                )
            val message = envelope.message
            val traceId = envelope.traceId ?: responseTraceId
            // Only a code of exactly 200 counts as success. Any other value becomes a failure
            // whose code string is that number and whose category comes from
            // MRKPipeline.businessErrorCategory.
            if (businessCode != 200) {
                failure<T>(
                    request = request,
                    code = businessCode.toString(),
                    message = message ?: "Business error",
                    category = MRKPipeline.businessErrorCategory(businessCode),
                    traceId = traceId,
                    failedUrl = url,
                    httpStatus = status,
                    responseBody = raw,
                    onStateChanged = onStateChanged
                )
            } else {
                val data = envelope.data
                // When data is missing or null the state is EMPTY, and Success carries null cast
                // to T, so callers with a non-null T receive null.
                onStateChanged(if (data == null) MRKRequestState.EMPTY else MRKRequestState.SUCCESS)
                val decoded = data?.let {
                    json.decodeFromJsonElement(request.serializer, it)
                }
                @Suppress("UNCHECKED_CAST")
                MRKResult.Success(
                    decoded as T,
                    MRKResultMetadata(request.requestId, status, traceId, durationMs)
                )
            }
        } catch (error: Exception) {
            failure<T>(
                request = request,
                code = "ParseError",
                message = error.message ?: "Response parsing failed",
                category = MRKErrorCategory.PARSE_ERROR,
                traceId = responseTraceId,
                failedUrl = url,
                httpStatus = status,
                responseBody = raw,
                onStateChanged = onStateChanged
            )
        }
    }

    /**
     * Converts nanoseconds to whole milliseconds and never returns less than 1. A 400,000 ns call
     * gives 0 ms, which is raised to 1.
     */
    private fun elapsedMs(startedNanos: Long): Long =
        ((System.nanoTime() - startedNanos) / 1_000_000L).coerceAtLeast(1L)

    /**
     * Reads a top-level "traceId" from the body. A JSON string's toString keeps its quotes, so
     * they are trimmed off. Invalid JSON, a non-object body or a blank value falls back to the
     * headers, which OkHttp's Headers.get matches case-insensitively, checked in the listed order.
     */
    private fun extractTraceId(raw: String?, headers: Headers): String? {
        val bodyTrace = raw?.let {
            runCatching {
                val root = json.parseToJsonElement(it).jsonObject
                root["traceId"]?.toString()?.trim('"')
            }.getOrNull()
        }?.takeIf(String::isNotBlank)
        if (bodyTrace != null) return bodyTrace
        return headers["traceId"] ?: headers["trace-id"] ?: headers["X-Trace-Id"] ?: headers["X-Request-Id"]
    }

    /**
     * Same body lookup as the Headers overload. Here the header match is case-insensitive but
     * follows the map's iteration order, not the order of names, so an X-Request-Id entry met
     * before a traceId entry is the one returned.
     */
    private fun extractTraceId(raw: String?, headers: Map<String, String>): String? {
        val bodyTrace = raw?.let {
            runCatching {
                val root = json.parseToJsonElement(it).jsonObject
                root["traceId"]?.toString()?.trim('"')
            }.getOrNull()
        }?.takeIf(String::isNotBlank)
        if (bodyTrace != null) return bodyTrace
        val names = listOf("traceId", "trace-id", "X-Trace-Id", "X-Request-Id")
        return headers.entries.firstOrNull { (key) -> names.any { it.equals(key, ignoreCase = true) } }?.value
    }

    /**
     * The same status mapping that execute writes out inline for its HTTP failures.
     */
    private fun httpCategory(status: Int): MRKErrorCategory = when (status) {
        401 -> MRKErrorCategory.UNAUTHORIZED
        403 -> MRKErrorCategory.FORBIDDEN
        404 -> MRKErrorCategory.NOT_FOUND
        else -> MRKErrorCategory.HTTP_ERROR
    }

    /**
     * Uses the same code, errCode, status order as decodeEnvelope and accepts quoted numbers, so
     * {"code":"401"} gives 401. Invalid JSON, a non-object body or no numeric field gives null.
     */
    private fun businessCode(raw: String): Int? = runCatching {
        val root = json.parseToJsonElement(raw).jsonObject
        (root["code"]?.toString()?.trim('"')?.toIntOrNull()
            ?: root["errCode"]?.toString()?.trim('"')?.toIntOrNull()
            ?: root["status"]?.toString()?.trim('"')?.toIntOrNull())
    }.getOrNull()

    /**
     * Any exception outside these types, including file and serialization errors, is classed as
     * CONNECTION_FAILURE and so counts as retryable.
     */
    private fun networkCategory(error: Throwable): MRKErrorCategory = when (error) {
        is UnknownHostException -> MRKErrorCategory.DNS_FAILURE
        is ConnectException, is NoRouteToHostException -> MRKErrorCategory.NETWORK_UNAVAILABLE
        is SocketTimeoutException -> MRKErrorCategory.TIMEOUT
        is SSLException -> MRKErrorCategory.TLS_FAILURE
        else -> MRKErrorCategory.CONNECTION_FAILURE
    }

    /**
     * Absolute http(s) paths ignore baseUrl. Otherwise exactly one slash joins the two, so a base
     * ending "/api/" with the path "/v1/x" gives ".../api/v1/x".
     */
    private fun resolveUrl(baseUrl: String, path: String): String = if (
        path.startsWith("http://") || path.startsWith("https://")
    ) {
        path
    } else {
        baseUrl.trimEnd('/') + '/' + path.trimStart('/')
    }

    /**
     * Only transport-level categories are retryable. HTTP, auth, parse, business and cancellation
     * errors never are.
     */
    private fun isRetryable(category: MRKErrorCategory): Boolean = category in setOf(
        MRKErrorCategory.NETWORK_UNAVAILABLE,
        MRKErrorCategory.DNS_FAILURE,
        MRKErrorCategory.CONNECTION_FAILURE,
        MRKErrorCategory.TIMEOUT
    )

    /**
     * Changes the shared headers for every later call until the next initialize resets them. A
     * null value removes the header, and the result is always Success.
     */
    fun setHeader(key: String, value: String?): MRKResult<Unit> {
        if (value == null) headers.remove(key) else headers[key] = value
        return MRKResult.Success(
            Unit,
            MRKResultMetadata("header")
        )
    }

    /**
     * The stored Job belongs to the caller's coroutine, so cancelling it cancels that whole
     * coroutine, not just the HTTP call. Returns false for ids that already finished or were never
     * tracked.
     */
    fun cancel(requestId: String): Boolean {
        val active = requests.remove(requestId) ?: return false
        active.job.cancel()
        return true
    }

    /**
     * Takes a snapshot of matching ids before cancelling; a null tag selects every tracked
     * request. The count is the snapshot's size even if some of those requests finish before
     * cancel reaches them.
     */
    fun cancelAll(tag: String?): Int {
        val ids = if (tag == null) {
            requests.keys.toList()
        } else {
            requests.filterValues { it.tag == tag }.keys.toList()
        }
        ids.forEach(::cancel)
        return ids.size
    }

    private fun <T> failure(
        request: MRKRequest<T>,
        code: String,
        message: String,
        category: MRKErrorCategory,
        traceId: String? = null,
        failedUrl: String? = null,
        httpStatus: Int? = null,
        responseBody: String? = null,
        onStateChanged: (MRKRequestState) -> Unit = {}
    ): MRKResult<T> {
        // Only URLs from execute pass through MRKPipeline.redact before they are stored in the
        // error.
        val safeUrl = failedUrl?.let(MRKPipeline::redact)
        val error = MRKApiError(
            category = category,
            code = code,
            message = message,
            failedUrl = safeUrl,
            httpStatus = httpStatus,
            requestId = request.requestId,
            retryable = isRetryable(category),
            traceId = traceId,
            responseBody = responseBody
        )
        // CANCELLED errors report the CANCELLED state, and every other category reports FAILURE.
        onStateChanged(
            if (category == MRKErrorCategory.CANCELLED) MRKRequestState.CANCELLED
            else MRKRequestState.FAILURE
        )
        (config?.globalErrorHandler ?: capabilities.globalErrorHandler)?.onError(error)
        return MRKResult.Failure(error)
    }

    /**
     * Pairs the tag used by cancelAll's filter with the Job that cancel stops.
     */
    private data class ActiveRequest(
        val tag: String?,
        val job: Job
    )
}
