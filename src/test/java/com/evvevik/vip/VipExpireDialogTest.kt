package com.evvevik.vip

import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.vip.bean.VipDiscountTextBean
import com.evvevik.vip.dialog.PaymentMethodDialog
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The expiry offer popup against a local server (the EnvUtil setting points the base URL at it):
 * it confirms the scene, shows the scene's offers with the first one chosen, asks for the
 * agreement before paying and then offers the pay methods; no pay app is installed, so no order
 * is made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.vip.debug"])
class VipExpireDialogTest {

    private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.toString()
            requests.add("${ex.requestMethod} $path")
            val data = if (path.contains("vip-product")) """{"ordinaries":[
                {"configId":"c1","name":"连续包月","actualAmount":"15","showAmount":"30","isAuto":1,"description":"首月15元","supportPayTypes":[1,2]},
                {"configId":"c2","name":"年卡","actualAmount":"198","showAmount":"298","description":"一年"}]}"""
            else "true"
            val bytes = """{"status":200,"message":"ok","data":${JsonQuote(data)}}""".toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    // data travels as a JSON text inside the answer, as the server sends it
    private fun JsonQuote(s: String) = com.alibaba.fastjson.JSON.toJSONString(s)

    @After
    fun stop() = server.stop(0)

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun offersLoadAgreementFirstAndNoOrderWithoutPayApp() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = VipExpireDialog(activity, VipDiscountTextBean(sceneCode = 5, contentType = "productList",
            title = "会员已过期", subTitle = "续费享优惠", buttonText = "立即续费"))
        dialog.show()
        idleUntil { dialog.mDataBinding.tvDesc.text.isNotEmpty() }

        dialog.mDataBinding.run {
            assertEquals("会员已过期", vipTitle.text.toString())
            assertEquals("首月15元", tvDesc.text.toString())
            // no popup text: the scene's subtitle in its place
            assertEquals("续费享优惠", someDescOne.text.toString())
            assertEquals(2, rv.adapter!!.itemCount)
            // the chosen offer renews itself, so both agreements are linked
            assertTrue(tvService.text.toString().contains("自动续费服务协议"))
        }
        assertTrue(requests.any { it.startsWith("POST /user/member-product/promotion/popup/confirm") })
        val productRequest = requests.first { it.contains("vip-product") }
        assertTrue(productRequest, productRequest.contains("vipType=10") && productRequest.contains("sceneCode=5"))

        // agreement not yet accepted: the agreement dialog comes first, no pay method dialog
        dialog.mDataBinding.tvSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("18", CommonApp.sourceVipFrom)
        assertTrue(ShadowDialog.getLatestDialog() !is PaymentMethodDialog)

        // accepted: the pay methods are offered; paying with an app that is not installed makes no order
        dialog.mDataBinding.ivCheckBox.performClick()
        dialog.mDataBinding.tvSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val payDialog = ShadowDialog.getLatestDialog() as PaymentMethodDialog
        payDialog.mDataBinding.tvSubmit.performClick()
        idleUntil { false.also { Thread.sleep(50) } }
        assertEquals(requests.toString(), 2, requests.size)

        // the second offer (年卡) tapped, after the app's tap guard: it is the one offered for payment
        Thread.sleep(600)
        val offers = dialog.mDataBinding.rv.adapter as BaseQuickAdapter<*, *>
        offers.getOnItemClickListener()!!.onItemClick(offers, dialog.mDataBinding.rv, 1)
        dialog.mDataBinding.tvSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("年卡\u00A5198", (ShadowDialog.getLatestDialog() as PaymentMethodDialog).mDataBinding.tvNum.text.toString())
    }
}
