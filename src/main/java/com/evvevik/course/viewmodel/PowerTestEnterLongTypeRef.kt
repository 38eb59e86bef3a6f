/*
 * File-private type token holding Long, seen at runtime as java.lang.Long.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

private class PowerTestEnterLongTypeRef : TypeReference<Long>()
