/*
 * Fastjson type token that keeps the Int type at runtime.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

private class IntTypeRef : TypeReference<Int>()
