/*
 * Checks how DefaultRouterRuntime handles middleware decisions, using a FakeRouterEngine that
 * records what it is asked to open and a dispatcher lambda that runs each block at once. A
 * redirect is fed back through the middleware, and its outcome is reported under the requestId the
 * caller opened. A middleware that always redirects ends in a failure coded router.redirect_limit,
 * and opening after shutdown reports Unavailable.
 */
package com.lanvoria.appcore.router

import com.lanvoria.appcore.router.adapter.fake.FakeRouterEngine
import com.lanvoria.appcore.router.capability.RouteDecision
import com.lanvoria.appcore.router.capability.RouteMiddleware
import com.lanvoria.appcore.router.contract.LanvoriaRoute
import com.lanvoria.appcore.router.contract.LanvoriaRouteDescriptor
import com.lanvoria.appcore.router.contract.LanvoriaRouteError
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteFailureStage
import com.lanvoria.appcore.router.runtime.DefaultRouterRuntime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultRouterRuntimeTest {

    private val home = LanvoriaRouteDescriptor("app.home", "/app/home")
    private val login = LanvoriaRouteDescriptor("app.login", "/app/login")

    /**
     * Wraps a lambda as a RouteMiddleware so each test states its decision inline.
     */
    private fun middleware(decide: (LanvoriaRouteRequest) -> RouteDecision) = object : RouteMiddleware {
        override fun evaluate(request: LanvoriaRouteRequest) = decide(request)
    }

    @Test
    fun redirectIsReportedUnderTheFirstRequestAndEndlessRedirectsStopAtTheLimit() {
        val results = mutableListOf<LanvoriaRouteResult>()
        val engine = FakeRouterEngine()
        // Only home is redirected and login continues, so the chain ends after one hop.
        val toLogin = middleware { if (it.descriptor == home) RouteDecision.Redirect(it.copy(descriptor = login)) else RouteDecision.Continue }
        val request = LanvoriaRouteRequest(home)
        // The { it() } argument runs each posted block straight away, so results are filled before
        // open returns.
        DefaultRouterRuntime(engine, { it() }, listOf(toLogin)).open(request) { results.add(it) }
        assertEquals(LanvoriaRouteResult.Redirected(request.requestId, "app.login"), results.single())
        // The engine sees only the redirected target, never home.
        assertEquals(listOf(login), engine.requests.map { it.descriptor })

        val loopEngine = FakeRouterEngine()
        // A request redirected to itself never settles, so only the limit ends the chain.
        DefaultRouterRuntime(loopEngine, { it() }, listOf(middleware { RouteDecision.Redirect(it) }))
            .open(LanvoriaRouteRequest(home)) { results.add(it) }
        assertEquals("router.redirect_limit", (results.last() as LanvoriaRouteResult.Failure).error.code)
        // Once the limit fails the chain, nothing reaches the engine.
        assertEquals(0, loopEngine.requests.size)
    }

    @Test
    fun aRedirectToANewRequestThatIsRejectedAnswersUnderTheFirstRequest() {
        val results = mutableListOf<LanvoriaRouteResult>()
        val refused = LanvoriaRouteError("login.refused", "app.login", RouteFailureStage.MIDDLEWARE, "refused")
        // The redirect target is a fresh request with its own id; its rejection on the second pass
        // is still reported under the first request's id.
        val toLogin = middleware { if (it.descriptor == home) RouteDecision.Redirect(LanvoriaRouteRequest(login)) else RouteDecision.Reject(refused) }
        val request = LanvoriaRouteRequest(home)
        DefaultRouterRuntime(FakeRouterEngine(), { it() }, listOf(toLogin)).open(request) { results.add(it) }
        assertEquals(LanvoriaRouteResult.Rejected(request.requestId, refused), results.single())
    }

    @Test
    fun openingARouteAfterShutdownReportsUnavailableInsteadOfThrowing() {
        val results = mutableListOf<LanvoriaRouteResult>()
        val runtime = DefaultRouterRuntime(FakeRouterEngine(), { it() })
        runtime.shutdown()
        // An anonymous LanvoriaRoute is passed here instead of a request, so open also takes a
        // route.
        runtime.open(object : LanvoriaRoute {
            override val descriptor = home
            override val parameters = emptyMap<String, Any>()
        }) { results.add(it) }
        assertTrue(results.single() is LanvoriaRouteResult.Unavailable)
    }
}
