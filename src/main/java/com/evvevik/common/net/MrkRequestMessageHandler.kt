/*
 * String message handler whose empty lambda drops every message it receives.
 */
package com.evvevik.common.net

val MrkRequestMessageHandler: (String) -> Unit = {}
