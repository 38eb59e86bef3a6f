package com.evvevik.vip

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.dialog.PayType
import com.evvevik.vip.dialog.PaymentMethodDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The payment method dialog offers the pay types the product supports and hands on the chosen one;
 * a pay app that is not installed (as here) starts no payment.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodDialogTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun dialog(types: List<Int>, isAuto: Int, chosen: MutableList<Int>) =
        PaymentMethodDialog(activity, MemberProductBean.Ordinary(name = "月卡", actualAmount = "18", isAuto = isAuto, supportPayTypes = types),
            onCallback = { chosen.add(it) }).apply { show() }

    @Test
    fun offeredTypesArePreselectedAndUninstalledAppsStartNoPayment() {
        val chosen = mutableListOf<Int>()
        // both offered: Alipay is preselected, WeChat not
        dialog(listOf(PayType.WeChat, PayType.AliPay), 1, chosen).mDataBinding.run {
            assertEquals(View.VISIBLE, includeWechatRl.rl.visibility)
            assertEquals(View.VISIBLE, includeAlipayRl.rl.visibility)
            assertTrue(includeAlipayRl.cbPayCheck.isChecked)
            assertFalse(includeWechatRl.cbPayCheck.isChecked)
            // the two boxes stay exclusive
            includeWechatRl.cbPayCheck.isChecked = true
            assertFalse(includeAlipayRl.cbPayCheck.isChecked)
            // WeChat chosen, but not installed on this device: no payment starts
            tvSubmit.performClick()
        }
        // nothing offered counts as WeChat only
        dialog(emptyList(), 1, chosen).mDataBinding.run {
            assertEquals(View.VISIBLE, includeWechatRl.rl.visibility)
            assertEquals(View.GONE, includeAlipayRl.rl.visibility)
        }
        // a product without auto-renew always starts on Alipay
        dialog(listOf(PayType.WeChat, PayType.AliPay), 0, chosen).mDataBinding.run {
            assertTrue(includeAlipayRl.cbPayCheck.isChecked)
            assertFalse(includeWechatRl.cbPayCheck.isChecked)
            tvSubmit.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chosen.isEmpty())
    }

    @Test
    fun aWeChatOnlyProductWithoutAutoRenewStartsOnWeChat() {
        dialog(listOf(PayType.WeChat), 0, mutableListOf()).mDataBinding.run {
            assertTrue(includeWechatRl.cbPayCheck.isChecked)
            assertFalse(includeAlipayRl.cbPayCheck.isChecked)
        }
    }

    @Test
    fun aFingerOnTheAlipayBoxChoosesAlipay() {
        dialog(listOf(PayType.WeChat, PayType.AliPay), 1, mutableListOf()).mDataBinding.run {
            includeWechatRl.cbPayCheck.isChecked = true
            shadowOf(Looper.getMainLooper()).idle()
            // past the app's tap guard, a finger's tap on the box (the touch goes to the box's click handler)
            Thread.sleep(600)
            includeAlipayRl.cbPayCheck.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            includeAlipayRl.cbPayCheck.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 1f, 1f, 0))
            assertTrue(includeAlipayRl.cbPayCheck.isChecked)
            assertFalse(includeWechatRl.cbPayCheck.isChecked)
        }
    }
}
