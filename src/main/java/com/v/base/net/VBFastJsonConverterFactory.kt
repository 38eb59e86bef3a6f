/*
 * Supplies Retrofit with converters backed by fastjson. Each response is read fully as text, then
 * returned unchanged or parsed into the declared type. Each request value is serialized to JSON
 * bytes and sent as application/json in UTF-8.
 */
package com.v.base.net

import com.alibaba.fastjson.JSON
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit 的 fastjson 转换器：String 类型原样返回响应文本，其它类型用 fastjson 解析；请求体序列化为 JSON
 */
class VBFastJsonConverterFactory private constructor() : Converter.Factory() {

    companion object {
        private val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")

        @JvmStatic
        fun create(): VBFastJsonConverterFactory = VBFastJsonConverterFactory()
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Only a declared type of exactly String skips parsing. The use block closes the response
        // body after its text is read, whether or not parsing throws.
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val text = it.string()
                if (type == String::class.java) text else JSON.parseObject<Any>(text, type)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return Converter<Any?, RequestBody> { value ->
            RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value))
        }
    }
}
