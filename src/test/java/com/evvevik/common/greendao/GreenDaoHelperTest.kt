/*
 * Drives GreenDaoHelper's cache of motion pushes. Records carry a sport type, an id and a request
 * id; they can be loaded all at once or by type and id, given a sport id in bulk, and deleted one
 * at a time. init runs before any other call, and deleteDataAll empties whatever the singleton's
 * store already holds.
 */
package com.evvevik.common.greendao

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evvevik.common.bean.MotionDataCacheBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GreenDaoHelperTest {

    /**
     * Each record gets an empty JSON object, since only the filter fields matter here.
     */
    private fun push(bizType: String, onlyId: String, requestId: String) = MotionDataCacheBean().apply {
        this.bizType = bizType; this.onlyId = onlyId; this.requestId = requestId; json = "{}"
    }

    @Test
    fun cachedPushesAreFilteredBySportAndDroppedOnceAcknowledged() {
        val helper = GreenDaoHelper.getInstance()
        helper.init(ApplicationProvider.getApplicationContext<Context>())
        helper.deleteDataAll()
        helper.insert(push("3", "A", "1"))
        helper.insert(push("3", "A", "2"))
        helper.insert(push("2", "B", "1"))

        assertEquals(3, helper.load().size)
        assertEquals(listOf("1", "2"), helper.load("3", "A").map { it.requestId })

        helper.updateAll("3", "A", "sport-9")
        assertEquals(listOf("sport-9", "sport-9"), helper.load("3", "A").map { it.sportId })

        // delete takes type, request id and then id, an order unlike load and updateAll; it
        // removes only the request 1 row of type 3 and id A.
        helper.delete("3", "1", "A")
        assertEquals(listOf("2"), helper.load("3", "A").map { it.requestId })
        assertEquals(1, helper.load("2", "B").size)
    }
}
