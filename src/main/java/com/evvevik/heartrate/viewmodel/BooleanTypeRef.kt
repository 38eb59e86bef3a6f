/*
 * Fastjson type token that keeps the Boolean type at runtime.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

private class BooleanTypeRef : TypeReference<Boolean>()
