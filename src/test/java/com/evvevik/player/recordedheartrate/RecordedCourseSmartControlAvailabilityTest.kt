package com.evvevik.player.recordedheartrate

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.ResistancePowerMappingBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.AI_HEART
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.LESSON
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode.OFF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which smart-control modes a recorded course offers: lesson control needs an electromagnetic
 * device; AI heart rate (PID) also needs the user's new heart-rate scheme, an age of 18..69, a
 * max heart rate, the device's resistance/power mapping and a section with a target heart rate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class)
class RecordedCourseSmartControlAvailabilityTest {

    private fun user(enabled: Boolean?, age: Int) = UserInfoBean(
        isEnableHRCourse = enabled,
        userBasicDataDTO = UserInfoBean.UserBasicData(accountId = "1", age = age),
        userHealthDataDTO = UserInfoBean.UserHealthData(maxRate = 185),
    )

    private val pidDevice = DeviceDetailBean(
        isElectromagneticControl = 1,
        resistancePowerMappings = arrayListOf(ResistancePowerMappingBean(1, 40), ResistancePowerMappingBean(8, 160)),
    )
    private val sections = listOf(AiHeartTrainSection(name = "warm up", targetHeartRate = 130))

    private fun resolve(device: DeviceDetailBean?, user: UserInfoBean, connected: Boolean = true): RecordedCourseSmartControlAvailability.Result {
        CommonApp.instance.userInfoBean = user
        return RecordedCourseSmartControlAvailability.resolve(device, sections, user, connected)
    }

    @Test
    fun modesFollowDeviceUserAndCourse() {
        // Everything in place: AI heart rate first and chosen, then lesson control, then off.
        val all = resolve(pidDevice, user(true, 35))
        assertEquals(true, all.showSwitch)
        assertEquals(listOf(AI_HEART, LESSON, OFF), all.availableModes)
        assertEquals(AI_HEART, all.defaultMode)

        // Old heart-rate scheme, or an age outside 18..69: lesson control only.
        assertEquals(listOf(LESSON, OFF), resolve(pidDevice, user(false, 35)).availableModes)
        val old = resolve(pidDevice, user(true, 70))
        assertEquals(listOf(LESSON, OFF), old.availableModes)
        assertEquals(LESSON, old.defaultMode)

        // No mapping from resistance to power: no PID either.
        assertEquals(listOf(LESSON, OFF), resolve(DeviceDetailBean(isElectromagneticControl = 1), user(true, 35)).availableModes)

        // A device without electromagnetic control, or no device connected yet: no switch.
        val plain = resolve(DeviceDetailBean(resistancePowerMappings = pidDevice.resistancePowerMappings), user(true, 35))
        assertEquals(RecordedCourseSmartControlAvailability.Result(false, emptyList(), OFF), plain)
        assertEquals(false, resolve(pidDevice, user(true, 35), connected = false).showSwitch)
    }
}
