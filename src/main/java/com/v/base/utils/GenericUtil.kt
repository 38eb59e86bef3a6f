/*
 * Finds a subclass's generic type arguments by reflection and uses them to inflate its view
 * binding, so base classes need no binding class passed in.
 */
package com.v.base.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * 在类的父类链上找第一个是 base 子类的泛型实参，例如 VBActivity<XxxBinding, XxxViewModel> 中的 XxxBinding
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.vbGenericClass(base: Class<T>): Class<T> {
    var type = javaClass.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType) {
            // Arguments are checked in declaration order, and only concrete Class arguments count.
            // A type variable left open by an intermediate generic class is skipped, and the
            // search moves on to the next superclass; if none match, it throws.
            type.actualTypeArguments.forEach {
                if (it is Class<*> && base.isAssignableFrom(it)) return it as Class<T>
            }
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            type = (type as? Class<*>)?.genericSuperclass
        }
    }
    throw IllegalStateException("${javaClass.name} declares no ${base.simpleName} type argument")
}

/**
 * 通过生成的 XxxBinding.inflate(LayoutInflater, ViewGroup, boolean) 创建泛型声明的 DataBinding
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewDataBinding> Any.vbInflateBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): VB {
    val clazz = vbGenericClass(ViewDataBinding::class.java)
    // inflate is a static method, which is why the receiver passed to invoke is null. The boolean
    // parameter must be looked up as the primitive type for getMethod to match it.
    val method = clazz.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    return method.invoke(null, inflater, parent, attachToParent) as VB
}
