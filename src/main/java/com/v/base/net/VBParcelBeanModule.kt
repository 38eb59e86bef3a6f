package com.v.base.net

import android.os.Parcel
import com.alibaba.fastjson.parser.ParserConfig
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer
import com.alibaba.fastjson.serializer.ObjectSerializer
import com.alibaba.fastjson.serializer.SerializeConfig
import com.alibaba.fastjson.spi.Module
import com.alibaba.fastjson.util.JavaBeanInfo

/**
 * fastjson 1.2.x 不用多构造器 Kotlin 类的无参构造器，而用 kotlin-reflect 列出的最后一个带参构造器建对象，
 * Parcelable bean 因此被交给 constructor(parcel: Parcel)（"create instance error"）。
 * 有无参构造器和 Parcel 构造器的类改为：无参构造器建出默认值对象，再按字段名写入 JSON 的值。
 */
object VBParcelBeanModule : Module {

    override fun createDeserializer(config: ParserConfig, type: Class<*>): ObjectDeserializer? {
        val constructors = type.declaredConstructors
        if (constructors.none { it.parameterTypes.contentEquals(arrayOf(Parcel::class.java)) }) return null
        val noArg = constructors.firstOrNull { it.parameterTypes.isEmpty() } ?: return null
        val byFields = JavaBeanInfo.build(type, type, config.propertyNamingStrategy, true, config.compatibleWithJavaBean)
        return JavaBeanDeserializer(
            config, JavaBeanInfo(type, null, noArg, null, null, null, byFields.jsonType, byFields.fields.toList())
        )
    }

    override fun createSerializer(config: SerializeConfig, type: Class<*>): ObjectSerializer? = null
}
