/*
 * Checks that MRKNet refreshes an expired session just once when two concurrent requests are both
 * refused with the old token. A local server answers code 401 in the JSON body to the "Bearer old"
 * header and success to any other token. The auth provider counts refreshes and hands out a new
 * token each time. Both requests must end in success after that single refresh.
 */
package com.lanvoria.appcore.mrknet

import com.lanvoria.appcore.mrknet.capability.DefaultMRKCapabilities
import com.lanvoria.appcore.mrknet.capability.MRKAuthProvider
import com.lanvoria.appcore.mrknet.contract.MRKAuthPolicy
import com.lanvoria.appcore.mrknet.contract.MRKHttpMethod
import com.lanvoria.appcore.mrknet.contract.MRKNetworkConfig
import com.lanvoria.appcore.mrknet.contract.MRKRequest
import com.lanvoria.appcore.mrknet.contract.MRKResult
import com.lanvoria.appcore.mrknet.runtime.MRKNet
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MRKNetTest {

    @Test
    fun twoRequestsRefusedForTheSameExpiredSessionRefreshItOnce() {
        // The latch holds each stale request until both have arrived, so both are refused with the
        // same old token before any refresh can run.
        val bothSent = CountDownLatch(2)
        // The old token is refused (code 401) once both requests carrying it have come.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A cached pool lets both handlers block on the latch at once; on the server's default
            // executor the second would wait behind the first.
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange ->
                val stale = exchange.requestHeaders.getFirst("Authorization") == "Bearer old"
                // The five-second bound keeps the test from hanging if only one stale request ever
                // arrives.
                if (stale) { bothSent.countDown(); bothSent.await(5, TimeUnit.SECONDS) }
                val body = (if (stale) """{"code":401}""" else """{"code":200,"data":"ok"}""").toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        var token = "old"
        var refreshes = 0
        val auth = object : MRKAuthProvider {
            override suspend fun accessToken() = token
            // Each refresh yields a distinct token (new1 first), so a second refresh would show as
            // refreshes equal to 2.
            override suspend fun refreshToken(): Boolean { token = "new${++refreshes}"; return true }
            override suspend fun clearSession() {}
        }
        MRKNet.initialize(MRKNetworkConfig("http://127.0.0.1:${server.address.port}/"), DefaultMRKCapabilities(auth))
        val request = MRKRequest(MRKHttpMethod.GET, "/me", serializer = String.serializer(), authPolicy = MRKAuthPolicy.REFRESHABLE)
        // Each copy gets its own requestId and runs on the IO dispatcher, so the two calls
        // overlap.
        val results = runBlocking { List(2) { async(Dispatchers.IO) { MRKNet.execute(request.copy(requestId = "r$it")) } }.awaitAll() }
        server.stop(0)
        assertEquals(1, refreshes)
        assertTrue(results.all { it is MRKResult.Success })
    }
}
