package com.evvevik.me.viewmodel

import android.os.Looper
import com.evvevik.me.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class MeViewModelTest {

    private val vm = MeViewModel()

    @Test
    fun optionRowsPairLabelsWithIconsPerSection() {
        val tools = vm.getOptions(1)
        assertEquals(listOf("训练记录", "我的收藏", "关注的教练"), tools.map { it.name })
        assertEquals(
            listOf(R.mipmap.m_icon_op_recently_learn, R.mipmap.m_icon_op_collect, R.mipmap.m_icon_op_attention),
            tools.map { it.resId }
        )
        assertEquals(listOf("评价我们", "举报和反馈"), vm.getOptions(4).map { it.name })
        assertTrue(vm.getOptions(0).isEmpty())
        assertTrue(vm.getOptions(5).isEmpty())
    }

    @Test
    fun levelBarAndVipArtFallBackOutsideTheirTables() {
        assertEquals(R.drawable.m_shape_seekbar_level3, vm.getProgressDrawable(3))
        assertEquals(R.drawable.m_shape_seekbar_level6, vm.getProgressDrawable(0))
        assertEquals(R.drawable.m_shape_seekbar_level6, vm.getProgressDrawable(9))
        assertEquals(R.mipmap.m_bg_user_vip_on1, vm.getVipOn(1))
        assertEquals(R.mipmap.m_bg_user_vip_on, vm.getVipOn(30))
        assertEquals(R.mipmap.m_bg_user_vip_impending, vm.getVipImpending(0))
        assertEquals("lottie_vip_activate", vm.getVipLottiePath(0))
        assertEquals("lottie_vip_submit", vm.getVipLottiePath(10))
    }

    @Test
    fun bodyTilesShowDashesWhenTheOverviewHasNoData() {
        val data = DataCenterViewModel()
        parseBodyData("{\"status\":200,\"message\":\"ok\",\"data\":null}", data, Ref.IntRef(), 2, false, data, data)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("--", "--", "--", "--"), data.dataCenterBodyBean.value!!.map { it.content })
    }
}
