package com.evvevik.track

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONObject
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DataTagPushManagerTest {

    @Test
    fun aClickAndAnExposureAreUploadedInOneBatchAndAFailedUploadIsResentWithItsToken() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        val sent = LinkedBlockingQueue<JSONObject>()
        var failNext = true
        val manager = DataTagPushManager.instance
        manager.init(app, "user-1", "1", { _, json ->
            sent.put(json)
            if (failNext) {
                failNext = false
                error("network down")
            }
        }, listener = object : ConfigListener {
            override fun getUserId() = "user-1"
        })

        tagClick("btn_start", "page_course", hashMapOf("course_id" to "c9"))
        "page_course".tagExposure(5L, hashMapOf("course_id" to "c9"))
        manager.request()

        val first = sent.poll(5, TimeUnit.SECONDS)!!
        val events = first.getJSONArray("events").map { it as JSONObject }
        assertEquals(listOf(2, 1), events.map { it.getIntValue("eventType") })
        val click = events[0]
        assertEquals("page_course", click.getString("pageId"))
        assertEquals("btn_start", click.getString("eventCode"))
        assertTrue(click.getString("path").contains("page_course"))
        assertEquals("c9", click.getJSONObject("attribute").getString("course_id"))
        assertEquals("user-1", click.getString("userId"))
        assertEquals(5L, events[1].getLongValue("duration"))
        assertEquals("c9", events[1].getJSONObject("attribute").getString("course_id"))

        // The upload threw, so the same batch goes out again under the same token.
        Thread.sleep(200)
        manager.request()
        val retry = sent.poll(5, TimeUnit.SECONDS)!!
        assertEquals(first.getString("token"), retry.getString("token"))
        assertEquals(2, retry.getJSONArray("events").size)
    }
}
