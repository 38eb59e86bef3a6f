/*
 * Checks the tag-keyed observers of LiveDataBus. Observers registered under a tag on one channel
 * receive posted values once the main looper runs, and the channel keeps its latest value, which a
 * newly registered observer also receives. Registering the same tag again replaces the earlier
 * observer, and removeObserver stops delivery for one tag or, without arguments, for the rest.
 */
package com.cc.control

import android.os.Looper
import androidx.lifecycle.Observer
import com.cc.control.bean.DeviceConnectBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveDataBusTest {
    @Test
    fun taggedObserversReceivePostsUntilRemoved() {
        val typed = mutableListOf<String>()
        val untyped = mutableListOf<DeviceConnectBean>()
        LiveDataBus.with<DeviceConnectBean>("TEST_CONNECT").observeForever("page") { typed.add(it.address) }
        LiveDataBus.with("TEST_CONNECT").observeForever("other", Observer<DeviceConnectBean> { untyped.add(it) })
        LiveDataBus.postValue("TEST_CONNECT", DeviceConnectBean("AA:BB", "1", connectStatus = true))
        // Posted values arrive only after the paused main looper runs its queue, so it is idled
        // before the lists are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("AA:BB"), typed)
        assertEquals(true, untyped.single().isConnect)
        assertEquals("AA:BB", (LiveDataBus.with("TEST_CONNECT").value as DeviceConnectBean).address)

        // registering the same tag again replaces the earlier observer; removing the tag stops delivery
        LiveDataBus.with<DeviceConnectBean>("TEST_CONNECT").observeForever("page") { typed.add("new:" + it.address) }
        LiveDataBus.removeObserver("TEST_CONNECT", "other")
        LiveDataBus.postValue("TEST_CONNECT", DeviceConnectBean("CC:DD"))
        shadowOf(Looper.getMainLooper()).idle()
        // the replacement observer also got the sticky value when it registered
        assertEquals(listOf("AA:BB", "new:AA:BB", "new:CC:DD"), typed)
        assertEquals(1, untyped.size)

        // The no-argument call also removes the remaining "page" observer, so the EE:FF post adds
        // nothing and typed keeps three entries.
        LiveDataBus.removeObserver()
        LiveDataBus.postValue("TEST_CONNECT", DeviceConnectBean("EE:FF"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, typed.size)
    }
}
