/*
 * File-private type token holding String for fastjson, not visible elsewhere.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

private class PowerTestEnterStringTypeRef : TypeReference<String>()
