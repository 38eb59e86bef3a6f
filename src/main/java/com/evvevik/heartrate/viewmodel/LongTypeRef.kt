/*
 * Fastjson type token that keeps the Long type at runtime.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

private class LongTypeRef : TypeReference<Long>()
