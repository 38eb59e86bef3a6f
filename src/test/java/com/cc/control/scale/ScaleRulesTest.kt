/*
 * Checks that MrkScaleManager maps protocol numbers 101 and 104 to scale brands and throws for
 * 102, and that DeviceScaleWl.calculateAge reads its birthday from MrkScaleManager.scaleUserBean,
 * so each age check first replaces that shared user.
 */
package com.cc.control.scale

import com.cc.control.MrkScaleManager
import com.cc.control.bean.ScaleUserBean
import com.cc.control.enums.DeviceScaleBrandEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ScaleRulesTest {
    private fun yearsAgo(years: Int): String {
        // Going one extra day back means the birthday has already passed this year, so a date 30
        // years back gives exactly 30 on any day of the year.
        val c = Calendar.getInstance().apply { add(Calendar.YEAR, -years); add(Calendar.DAY_OF_YEAR, -1) }
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.time)
    }

    @Test
    fun brandByProtocolAndAgeFromBirthday() {
        assertEquals(DeviceScaleBrandEnum.BRAND_WL, MrkScaleManager.getDeviceBrand(101))
        assertEquals(DeviceScaleBrandEnum.BRAND_LF, MrkScaleManager.getDeviceBrand(104))
        assertThrows(NullPointerException::class.java) { MrkScaleManager.getDeviceBrand(102) }

        val scale = DeviceScaleWl()
        fun ageOf(birthday: String): Int {
            MrkScaleManager.scaleUserBean = ScaleUserBean(birthday = birthday, height = 170.0)
            return scale.calculateAge()
        }
        // Expected bounds: an empty or unparseable birthday gives 20, one 120 years back gives 99,
        // and one two years ahead gives 18.
        assertEquals(20, ageOf(""))
        assertEquals(20, ageOf("unknown"))
        assertEquals(30, ageOf(yearsAgo(30)))
        assertEquals(99, ageOf(yearsAgo(120)))
        assertEquals(18, ageOf(yearsAgo(-2)))
    }
}
