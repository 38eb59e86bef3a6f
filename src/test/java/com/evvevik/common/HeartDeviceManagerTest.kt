/*
 * Exercises HeartDeviceManager's storage of the last heart-rate device in MMKV and its per-MAC
 * type cache under keys prefixed hrs_device_type_. It also checks that a search result whose
 * address is already in BluetoothManager's connect map is reported as connected. setUp initialises
 * MMKV and removes the saved device before each test, because both objects keep state between
 * tests.
 */
package com.evvevik.common

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cc.control.BluetoothManager
import com.cc.control.bean.BleSearchResult
import com.cc.control.bean.DevicePropertyBean
import com.evvevik.common.bean.DeviceConnectEnum
import com.evvevik.common.bean.DeviceSearchBean
import com.evvevik.common.utils.HeartDeviceControlStartLocalSearch
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeartDeviceManagerTest {

    @Before
    fun setUp() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
        HeartDeviceManager.removeDeviceInfo()
    }

    @Test
    fun lastDeviceIsStoredReadBackAndRemovedWithItsTypeCache() {
        HeartDeviceManager.saveLastDeviceInfo("HR-Band", "AA:BB", "100", null, "rel-7")

        // The null fourth argument reads back as an empty string, so a missing field in the stored
        // record becomes blank rather than null.
        assertEquals(HeartRateBean("HR-Band", "AA:BB", "100", "", "rel-7"), HeartDeviceManager.getLastDeviceInfo())
        // Saving also writes the type cache for the MAC, here the product id 100.
        assertEquals("100", HeartDeviceManager.getResolvedDeviceType("AA:BB"))

        HeartDeviceManager.removeDeviceInfo()
        assertNull(HeartDeviceManager.getLastDeviceInfo())
        assertNull(HeartDeviceManager.getResolvedDeviceType("AA:BB"))

        // A record without a MAC counts as no device, and writes no type for the empty MAC.
        HeartDeviceManager.saveLastDeviceInfo("HR-Band", "", "100", "m1", null)
        assertNull(HeartDeviceManager.getLastDeviceInfo())
        // An empty MAC makes the whole record read as absent, and no cache entry is written under
        // the bare prefix.
        assertNull(HeartDeviceManager.getResolvedDeviceType(""))
    }

    @Test
    fun cachedTypeWinsOnlyWhenItIsOneOfTheTwoKnownTypes() {
        val mmkv = MMKV.defaultMMKV()
        // With nothing cached for the MAC, the passed-in type is returned unchanged.
        assertEquals("41", HeartDeviceManager.resolveCachedDeviceType("CC:DD", "41"))

        mmkv.encode("hrs_device_type_CC:DD", "HRS_BROADCAST")
        assertEquals("HRS_BROADCAST", HeartDeviceManager.resolveCachedDeviceType("CC:DD", "100"))

        mmkv.encode("hrs_device_type_CC:DD", "7")
        // A cached value that is not one of the recognised types, such as 7, is ignored and the
        // passed-in type wins.
        assertEquals("100", HeartDeviceManager.resolveCachedDeviceType("CC:DD", "100"))

        // The stored product id goes through the same rule when the last device is read back.
        HeartDeviceManager.saveLastDeviceInfo("Band", "CC:DD", "7", "m", "")
        // Overwrites the entry the save just wrote, so the stored product id 7 is replaced by the
        // cached 100 when the device is read back.
        mmkv.encode("hrs_device_type_CC:DD", "100")
        assertEquals("100", HeartDeviceManager.getLastDeviceInfo()?.productId)
    }

    @Test
    fun aConnectedBandFoundAgainInASearchIsListedAsConnected() {
        // Registers AA:BB as connected, so the search callback can match the advertised address
        // against the map.
        BluetoothManager.saveConnectMap(DevicePropertyBean(address = "AA:BB", type = "HRS_BROADCAST", connectStatus = true))
        val found = mutableListOf<DeviceSearchBean>()
        // the band advertises the heart-rate service (0x180D)
        HeartDeviceControlStartLocalSearch({}, mutableSetOf()) { found.add(it) }
            .invoke(BleSearchResult("HR-Band", "AA:BB", -50, byteArrayOf(3, 3, 0x0D, 0x18)))
        assertEquals(DeviceConnectEnum.ON, found.single().connectEnum)
        // Clears the connect map so the connected entry doesn't carry into other tests.
        BluetoothManager.disConnectMap()
    }
}
