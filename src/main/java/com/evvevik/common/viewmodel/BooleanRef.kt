/*
 * Captures the boxed Boolean type for fastjson through a TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

private class BooleanRef : TypeReference<Boolean>()
