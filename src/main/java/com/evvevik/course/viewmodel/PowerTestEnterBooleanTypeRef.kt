/*
 * File-private type token holding Boolean for fastjson, not visible elsewhere.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

private class PowerTestEnterBooleanTypeRef : TypeReference<Boolean>()
