/*
 * Handler that takes an Int code; its empty body ignores the value.
 */
package com.evvevik.common.net

val MrkRequestCodeHandler: (Int) -> Unit = {}
