/*
 * Tests MeViewModel and the package-level functions beside it: the option rows of each section,
 * the level-bar and VIP-art lookups with their fallbacks, body-data parsing into
 * DataCenterViewModel, and getVipFunctionRequest against a loopback HTTP server. The request test
 * points the app at that server in two ways: it stores environment id 7 and sets EnvUtil.envBean
 * to a single item with the same id. It then runs the suspend call under runBlocking and idles the
 * main looper, so values posted to LiveData are set before the assertions read them.
 */
package com.evvevik.me.viewmodel

import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.me.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class MeViewModelTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test gets a fresh view
     * model.
     */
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
        // Indexes 0 and 5 give empty lists instead of failing.
        assertTrue(vm.getOptions(0).isEmpty())
        assertTrue(vm.getOptions(5).isEmpty())
    }

    @Test
    fun levelBarAndVipArtFallBackOutsideTheirTables() {
        assertEquals(R.drawable.m_shape_seekbar_level3, vm.getProgressDrawable(3))
        // Levels 0 and 9 are both outside the table and fall back to the level-6 drawable.
        assertEquals(R.drawable.m_shape_seekbar_level6, vm.getProgressDrawable(0))
        assertEquals(R.drawable.m_shape_seekbar_level6, vm.getProgressDrawable(9))
        assertEquals(R.mipmap.m_bg_user_vip_on1, vm.getVipOn(1))
        // Value 1 has its own VIP art, while 30 gets the plain m_bg_user_vip_on art.
        assertEquals(R.mipmap.m_bg_user_vip_on, vm.getVipOn(30))
        assertEquals(R.mipmap.m_bg_user_vip_impending, vm.getVipImpending(0))
        assertEquals("lottie_vip_activate", vm.getVipLottiePath(0))
        assertEquals("lottie_vip_submit", vm.getVipLottiePath(10))
    }

    @Test
    fun bodyTilesShowDashesWhenTheOverviewHasNoData() {
        val data = DataCenterViewModel()
        // A reply whose data is null still yields four body tiles, each showing "--". The same
        // DataCenterViewModel fills all three view-model arguments, and the Ref.IntRef starts at
        // zero.
        parseBodyData("{\"status\":200,\"message\":\"ok\",\"data\":null}", data, Ref.IntRef(), 2, false, data, data)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("--", "--", "--", "--"), data.dataCenterBodyBean.value!!.map { it.content })
    }

    @Test
    @Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.me.vipfunction"]) // own sandbox: Network reads its base URL once per class loader
    fun theVipFunctionRequestClosesItsLoadingDialogOnSuccess() {
        // Port 0 lets the system pick a free loopback port, and every path gets the same 200 reply
        // with an empty data array.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                val bytes = """{"status":200,"message":"ok","data":[]}""".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            // The debuggable flag, the stored environment id 7 and the only EnvironmentItem, which
            // also has id 7, are all set before the request, so its base URL is the loopback
            // server.
            app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            PreferenceManager.getInstance().initPreferences(app)
            Utils.init(app)
            SPUtils.putIntValue("sp_judge_env", 7)
            val local = "http://${server.address.hostString}:${server.address.port}"
            EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
                Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
            val result = MutableLiveData<String>()
            // runBlocking waits for the suspend request to finish. The looper idle that follows
            // delivers values posted from other threads.
            runBlocking { getVipFunctionRequest(0, true, vm, result, false, 10) }
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(result.value!!.isNotEmpty())
            // After a successful reply, dismissDialog must hold false.
            assertEquals(false, vm.loadingChange.dismissDialog.value)
        } finally {
            // Stopping with delay 0 frees the port at once, and the finally block runs even when
            // an assertion fails.
            server.stop(0)
        }
    }
}
