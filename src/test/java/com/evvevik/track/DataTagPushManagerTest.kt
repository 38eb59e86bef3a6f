/*
 * Exercises DataTagPushManager's batching and the framework bridge. The first test queues a click
 * and an exposure into one upload and checks that a thrown upload is resent with the same token.
 * The second test lays out the home page's views by hand, scrolls them, and collects the exposure
 * tags each section reports. The third test swaps the framework's static track API for reflection
 * proxies to capture what a default page exposure hands over. The manager is a shared instance, so
 * each test calls init again.
 */
package com.evvevik.track

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.evvevik.home.HomeScrollBuriedDispatcher
import com.evvevik.home.databinding.HFragmentHomenewBinding
import com.lanvoria.monorepo.framework.track.contract.FrameworkTrackApi
import com.lanvoria.monorepo.framework.track.contract.SectionExposureInput
import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration
import com.lanvoria.monorepo.framework.track.runtime.FrameworkTrackRuntimeHolder
import com.lanvoria.monorepo.framework.track.runtime.TrackRuntime
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DataTagPushManagerTest {

    @Test
    fun aClickAndAnExposureAreUploadedInOneBatchAndAFailedUploadIsResentWithItsToken() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // MMKV must be initialized with the application before anything reads or writes through
        // it.
        MMKV.initialize(app)
        // A blocking queue lets the test wait up to five seconds for each upload with poll,
        // whichever thread delivers it.
        val sent = LinkedBlockingQueue<JSONObject>()
        var failNext = true
        // No user id until both events are queued, so the upload timer can't send one alone.
        var userId = ""
        val manager = DataTagPushManager.instance
        // The upload lambda records every attempt before throwing on the first, so the failed
        // batch is still captured for comparison.
        manager.init(app, "", "1", { _, json ->
            sent.put(json)
            if (failNext) {
                failNext = false
                error("network down")
            }
        }, listener = object : ConfigListener {
            override fun getUserId() = userId
        })

        tagClick("btn_start", "page_course", hashMapOf("course_id" to "c9"))
        "page_course".tagExposure(5L, hashMapOf("course_id" to "c9"))
        userId = "user-1"
        manager.request()

        val first = sent.poll(5, TimeUnit.SECONDS)!!
        val events = first.getJSONArray("events").map { it as JSONObject }
        // The click comes first with eventType 2, followed by the exposure with eventType 1.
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
        // An equal token and the same two events show the very batch was resent, not rebuilt.
        assertEquals(first.getString("token"), retry.getString("token"))
        assertEquals(2, retry.getJSONArray("events").size)
    }

    @Test
    fun theHomesRankingAndTopicSectionsReportTheirOwnExposureTags() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        val sent = LinkedBlockingQueue<JSONObject>()
        DataTagPushManager.instance.init(app, "user-1", "1", { _, json -> sent.put(json) }, listener = object : ConfigListener {
            override fun getUserId() = "user-1"
        })
        // the home layout, inflated in a fragment as the home page is (it holds fragments of its own)
        val host = Fragment()
        // commitNow attaches the host fragment synchronously, so its layoutInflater can be used
        // right away.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(host, null).commitNow()
        val home = HFragmentHomenewBinding.inflate(host.layoutInflater)
        HomeScrollBuriedDispatcher(home).create()
        // scrolled to 200 in a 100 px window: the banner is above it, ranking and topic fully in it
        fun place(view: View, top: Int, bottom: Int) = view.layout(0, top, 100, bottom)
        // With a 100 px window scrolled to 200, the visible content spans y = 200 to 300. The
        // banner at 0 to 50 lies outside it, while ranking at 210 to 250 and topic at 250 to 290
        // fall inside.
        place(home.scrollView, 0, 100)
        place(home.scrollView.getChildAt(0), 0, 1000)
        place(home.xBanner, 0, 50)
        place(home.includeRanking.layoutRoot, 210, 250)
        place(home.includeTopic.layoutRoot, 250, 290)
        home.scrollView.scrollTo(0, 200)
        // Advances the main looper by 400 ms so that delayed work posted after the scroll gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        DataTagPushManager.instance.request()
        val tags = mutableListOf<String>()
        // Reads uploads until four page_home exposure tags arrive, however they are split across
        // batches.
        while (tags.size < 4) {
            sent.poll(5, TimeUnit.SECONDS)!!.getJSONArray("events").map { it as JSONObject }
                .filter { it.getString("eventCode") == "page_home" }
                .forEach { tags.add(it.getJSONObject("attribute").getString("page_exposures_number")) }
        }
        // Expected order: diamondregion, schedule, popularity_leaderboard, ThemeCourses.
        assertEquals(listOf("diamondregion", "schedule", "popularity_leaderboard", "ThemeCourses"), tags)
    }

    @Test
    fun aPageExposureOfTheDefaultSecondReachesTheFrameworkAsOneSecond() {
        var shown: SectionExposureInput? = null
        // The proxy runtime answers configuration with TrackConfiguration("1") and returns null
        // for every other method.
        val runtime = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackRuntime::class.java)) { _, m, _ ->
            if (m.name == "configuration") TrackConfiguration("1") else null
        } as TrackRuntime
        // Reads the static api field through reflection so the original can be restored in
        // finally, keeping the replacement from leaking into other tests.
        val holder = FrameworkTrackRuntimeHolder::class.java.getDeclaredField("api").apply { isAccessible = true }
        val before = holder.get(null)
        // The proxy API records the SectionExposureInput passed to trackSectionExposure and hands
        // back the stub runtime when runtime is asked for.
        FrameworkTrackRuntimeHolder.api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FrameworkTrackApi::class.java)) { _, m, args ->
            if (m.name == "trackSectionExposure") shown = args[0] as SectionExposureInput
            if (m.name == "runtime") runtime else null
        } as FrameworkTrackApi
        try {
            "page_course".tagExposure()
        } finally {
            holder.set(null, before)
        }
        // tagExposure with no arguments arrives at the framework as a visible duration of 1000 ms.
        assertEquals(1000L, shown!!.visibleDurationMillis)
    }
}
