/*
 * Fastjson type token that keeps the String type at runtime.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

private class StringTypeRef : TypeReference<String>()
