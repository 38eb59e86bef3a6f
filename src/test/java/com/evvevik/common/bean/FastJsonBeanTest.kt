/*
 * Parses fastjson replies into a CourseDetailBean and a list of LiveActionBean.Records. It checks
 * that fields missing from the JSON keep the beans' defaults: empty text, zero and an empty list.
 */
package com.evvevik.common.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FastJsonBeanTest {

    @Test
    fun repliesBuildParcelableBeansWithTheirDefaultsForMissingFields() {
        val bean = JSON.parseObject("{\"id\":\"7\",\"isCollect\":1}", CourseDetailBean::class.java)
        assertEquals(listOf("7", 1, "", 0), listOf(bean.id, bean.isCollect, bean.coachName, bean.videos.size))

        // The anonymous TypeReference keeps the generic element type, so each array entry becomes
        // a Records object; the second entry carries only an id.
        val list = JSON.parseObject(
            "[{\"id\":\"3\",\"title\":\"Run\",\"vipType\":2},{\"id\":\"4\"}]",
            object : TypeReference<List<LiveActionBean.Records>>() {})
        assertEquals(listOf("3" to "Run", "4" to ""), list.map { it.id to it.title })
        assertEquals(listOf(2, 0), list.map { it.vipType })
    }
}
