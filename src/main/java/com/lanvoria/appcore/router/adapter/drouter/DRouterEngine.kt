/*
 * Implements RouteEngine over DRouter as one shared instance. registerPath stores a target path
 * and parameter mapper per canonical path and records the same pair in RoutePageMetadata. open
 * builds a Bundle from the request parameters, tags it with the canonical path and starts DRouter
 * on the main thread. It then turns the DRouter Result into a route result, and the returned
 * handle can stop the dispatch or silence the completion.
 */
package com.lanvoria.appcore.router.adapter.drouter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.didi.drouter.api.DRouter
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.RouteCancellation
import com.lanvoria.appcore.router.contract.RouteCompletion
import com.lanvoria.appcore.router.contract.RouteEngine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class DRouterEngine private constructor() : RouteEngine {
    internal data class Mapping(
        val targetPath: String,
        val parameterMapper: (Map<String, Any?>) -> Bundle = ::defaultBundle,
    )

    internal companion object {
        @JvmField val shared = DRouterEngine()

        @JvmStatic fun instance(): DRouterEngine = shared

        @JvmStatic fun defaultBundle(parameters: Map<String, Any?>): Bundle = Bundle().apply {
            parameters.forEach { (key, value) -> putSupported(key, value) }
        }
    }

    /**
     * Keyed by canonical path.
     */
    private val mappings = ConcurrentHashMap<String, Mapping>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun registerPath(
        canonicalPath: String,
        targetPath: String,
        parameterMapper: (Map<String, Any?>) -> Bundle = ::defaultBundle,
    ) {
        RoutePageMetadata.registerPath(canonicalPath, targetPath)
        // putIfAbsent keeps the first mapping, so a later call with the same target but a
        // different mapper changes nothing, and a different target throws.
        val previous = mappings.putIfAbsent(canonicalPath, Mapping(targetPath, parameterMapper))
        require(previous == null || previous.targetPath == targetPath) {
            "Conflicting DRouter mapping for $canonicalPath"
        }
    }

    override fun open(request: LanvoriaRouteRequest, completion: RouteCompletion): RouteCancellation {
        val cancelled = AtomicBoolean(false)
        val cancellation = object : RouteCancellation {
            override val isCancelled: Boolean get() = cancelled.get()
            override fun cancel() = cancelled.set(true)
        }
        val dispatch = {
            if (!cancelled.get()) {
                // An unregistered path falls back to using itself as the DRouter target with the
                // default bundle mapper.
                val mapping = mappings[request.descriptor.canonicalPath]
                    ?: Mapping(request.descriptor.canonicalPath)
                RoutePageMetadata.registerPath(request.descriptor.canonicalPath, mapping.targetPath)
                val bundle = RoutePageMetadata.bind(
                    mapping.parameterMapper(request.parameters),
                    request.descriptor.canonicalPath
                )
                val routerRequest = DRouter.build(mapping.targetPath).putExtras(bundle)
                val context = (request.anchor as? AndroidContextRouteAnchor)?.context()
                // Cancelling after this point no longer stops navigation; it only drops the
                // completion.
                routerRequest.start(context) { result ->
                    if (!cancelled.get()) completion.complete(result.toLanvoriaResult(request))
                }
            }
        }
        // Off the main thread the dispatch is posted, so cancel() before it runs prevents
        // navigation entirely.
        if (Looper.myLooper() == Looper.getMainLooper()) dispatch() else mainHandler.post(dispatch)
        return cancellation
    }
}
