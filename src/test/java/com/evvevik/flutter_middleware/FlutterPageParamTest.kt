/*
 * Creates Flutter fragments and sends method calls straight to their methodCall handler. It checks
 * that get_page_param answers with the map given when the fragment was made, and with an empty map
 * when none was given. It also checks that other methods get notImplemented, and that a
 * MotionFilterFragment built without arguments answers null.
 */
package com.evvevik.flutter_middleware

import com.evvevik.flutter_middleware.commonui.FlutterCommonFragment
import com.evvevik.flutter_middleware.commonui.KeyConstant
import com.evvevik.flutter_middleware.motion.MotionFilterFragment
import com.evvevik.flutter_middleware.newflutter.FlutterNewBaseFragment
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlutterPageParamTest {

    private fun answer(fragment: FlutterNewBaseFragment, method: String): Any? {
        // The "none" default tells a missing reply apart from a null success; an error also leaves
        // "none". The answer is read as soon as methodCall returns, so only a reply given during
        // that call is seen.
        var answer: Any? = "none"
        fragment.methodCall(MethodCall(method, null), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun pageParamsAreTheMapGivenToTheFragmentAndAnEmptyMapWhenNoneIsGiven() {
        val withMap = FlutterMiddleware.getFlutterFragment("planMain", "/plan", map = mapOf("id" to 7)) as FlutterCommonFragment
        assertEquals("planMain", withMap.requireArguments().getString(KeyConstant.ENTRY_NAME))
        assertEquals("/plan", withMap.requireArguments().getString(KeyConstant.INIT_ROUTE))
        assertEquals(hashMapOf("id" to 7), answer(withMap, "get_page_param"))

        val withoutMap = FlutterMiddleware.getFlutterFragment("planMain", "/plan") as FlutterCommonFragment
        assertEquals(HashMap<String, Any>(), answer(withoutMap, "get_page_param"))
        // Any method other than get_page_param is answered with notImplemented.
        assertEquals("notImplemented", answer(withoutMap, "other"))
    }

    @Test
    fun motionFilterPageParamsAreNullWhenItIsCreatedWithoutArguments() {
        assertNull(answer(MotionFilterFragment(), "get_page_param"))
    }
}
