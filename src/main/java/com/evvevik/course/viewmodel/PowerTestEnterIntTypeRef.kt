/*
 * File-private type token holding Int, seen at runtime as java.lang.Integer.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

private class PowerTestEnterIntTypeRef : TypeReference<Int>()
