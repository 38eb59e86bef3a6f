/*
 * Gives fastjson a bean deserializer for classes that have both a no-argument constructor and a
 * constructor taking only a Parcel. For any other class, both factory methods return null and
 * leave the class to fastjson's usual handling. The deserializer creates the object through the
 * no-argument constructor, then fills its fields by name, including final instance fields.
 */
package com.v.base.net

import android.os.Parcel
import com.alibaba.fastjson.parser.ParserConfig
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer
import com.alibaba.fastjson.serializer.ObjectSerializer
import com.alibaba.fastjson.serializer.SerializeConfig
import com.alibaba.fastjson.spi.Module
import com.alibaba.fastjson.util.FieldInfo
import com.alibaba.fastjson.util.JavaBeanInfo
import java.lang.reflect.Modifier

/**
 * fastjson 1.2.x 不用多构造器 Kotlin 类的无参构造器，而用 kotlin-reflect 列出的最后一个带参构造器建对象，
 * Parcelable bean 因此被交给 constructor(parcel: Parcel)（"create instance error"）。
 * 有无参构造器和 Parcel 构造器的类改为：无参构造器建出默认值对象，再按字段名写入 JSON 的值。
 * fastjson 按字段建的信息里没有 final 字段（Kotlin 的 val），只读集合也只往原对象里添加：这些字段同样直接写入。
 */
object VBParcelBeanModule : Module {

    override fun createDeserializer(config: ParserConfig, type: Class<*>): ObjectDeserializer? {
        val constructors = type.declaredConstructors
        if (constructors.none { it.parameterTypes.contentEquals(arrayOf(Parcel::class.java)) }) return null
        val noArg = constructors.firstOrNull { it.parameterTypes.isEmpty() } ?: return null
        val byFields = JavaBeanInfo.build(type, type, config.propertyNamingStrategy, true, config.compatibleWithJavaBean)
        val readOnly = type.declaredFields.filter { Modifier.isFinal(it.modifiers) && !Modifier.isStatic(it.modifiers) }
        // Final fields are dropped from the field-based list and added back as field-backed
        // entries. Each name then appears once, and its value is written straight into the field.
        val fields = byFields.fields.filter { f -> readOnly.none { it.name == f.name } } +
            readOnly.map { FieldInfo(it.name, type, it.type, it.genericType, it, 0, 0, 0) }
        return JavaBeanDeserializer(config, JavaBeanInfo(type, null, noArg, null, null, null, byFields.jsonType, fields))
    }

    override fun createSerializer(config: SerializeConfig, type: Class<*>): ObjectSerializer? = null
}
