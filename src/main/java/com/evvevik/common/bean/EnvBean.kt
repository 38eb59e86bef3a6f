/*
 * Wraps a single non-null environments value in a data class.
 */
package com.evvevik.common.bean

data class EnvBean(
    val environments:Environments

)
