/*
 * Throwable handler whose empty body discards every error passed to it.
 */
package com.evvevik.common.net

val MrkRequestErrorHandler: (Throwable) -> Unit = {}
