/*
 * Tests two network helpers. VBExceptionHandle turns a throwable into a VBAppException carrying an
 * error code and message. The Retrofit converters made by VBFastJsonConverterFactory are asked for
 * straight from the factory and run on in-memory bodies, with no network call.
 */
package com.v.base.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.v.base.VBApplication
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class VBNetTest {

    class Bean {
        var id: Int = 0
        var name: String = ""
    }

    /** Request failures become VBAppException with the VBError code and message; a VBAppException passes through. */
    @Test
    fun handleExceptionMapsFailuresToErrorCodes() {
        VBApplication.application = ApplicationProvider.getApplicationContext<Application>()

        // A socket timeout maps to 941004, an unknown host to 941002, and an exception with no
        // mapping of its own, here IllegalStateException, to 941000.
        val timeout = VBExceptionHandle.handleException(SocketTimeoutException("read timed out"))
        assertEquals(941004, timeout.errCode)
        assertEquals("网络连接超时", timeout.errorMsg)

        assertEquals(941002, VBExceptionHandle.handleException(UnknownHostException()).errCode)
        assertEquals(941000, VBExceptionHandle.handleException(IllegalStateException()).errCode)

        val server = VBAppException(500, "服务器错误", "Api.load()")
        // An existing VBAppException comes back as the same instance, not wrapped; its third
        // constructor argument is its errorLog.
        assertSame(server, VBExceptionHandle.handleException(server))
        assertEquals("Api.load()", server.errorLog)
    }

    /** Bodies are parsed by fastjson into the declared type; String keeps the raw text; request bodies become JSON. */
    @Test
    fun fastJsonConverterConvertsBodies() {
        val factory = VBFastJsonConverterFactory.create()
        // Retrofit needs a base URL to build; the converters only receive it as an argument.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
        val json = """{"id":7,"name":"rower"}"""
        val type = MediaType.parse("application/json")

        // A factory method may return null for a type it does not handle, hence the !!.
        val bean = factory.responseBodyConverter(Bean::class.java, emptyArray(), retrofit)!!
            .convert(ResponseBody.create(type, json)) as Bean
        assertEquals(7, bean.id)
        assertEquals("rower", bean.name)

        val text = factory.responseBodyConverter(String::class.java, emptyArray(), retrofit)!!
            .convert(ResponseBody.create(type, json))
        assertEquals(json, text)

        // The factory's converter has a wildcard type, so it is cast to take Any.
        @Suppress("UNCHECKED_CAST")
        val request = (factory.requestBodyConverter(Map::class.java, emptyArray(), emptyArray(), retrofit)
                as retrofit2.Converter<Any, okhttp3.RequestBody>).convert(mapOf("page" to 2))!!
        val buffer = Buffer()
        // writeTo writes the body into an okio Buffer so its text can be compared.
        request.writeTo(buffer)
        assertEquals("""{"page":2}""", buffer.readUtf8())
        assertEquals("application", request.contentType()!!.type())
    }
}
