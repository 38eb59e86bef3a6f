/*
 * Checks HeartRateDevicePurchaseAdvertLoader's reply parsing, which keeps the first advert only
 * when status is 200 and the list has entries, and that a blank product id gives null.
 */
package com.evvevik.common.utils

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HeartRateDevicePurchaseAdvertLoaderTest {

    @Test
    fun onlyTheFirstAdvertOfASuccessfulAnswerIsKept() {
        val ok = """{"status":200,"data":{"adverts":[{"id":"a1","image":"i1"},{"id":"a2"}]}}"""
        // Only the first entry survives; the second, without an image, is dropped with the rest.
        val first = HeartRateDevicePurchaseAdvertLoader.parseFirstAdvertForTest(ok)
        assertEquals("a1", first?.id)
        assertEquals("i1", first?.image)

        assertNull(HeartRateDevicePurchaseAdvertLoader.parseFirstAdvertForTest("""{"status":500,"data":{"adverts":[{"id":"a1"}]}}"""))
        assertNull(HeartRateDevicePurchaseAdvertLoader.parseFirstAdvertForTest("""{"status":200,"data":{"adverts":[]}}"""))
        // A reply without data is treated like an empty list, giving null rather than an error.
        assertNull(HeartRateDevicePurchaseAdvertLoader.parseFirstAdvertForTest("""{"status":200}"""))
    }

    @Test
    fun blankProductIdAsksNothing() = runBlocking {
        assertNull(HeartRateDevicePurchaseAdvertLoader.loadFirstAdvert(" "))
    }
}
