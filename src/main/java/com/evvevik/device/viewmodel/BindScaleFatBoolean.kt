/*
 * Wraps Boolean in a TypeReference subclass whose generic argument fastjson reads to convert
 * values.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

private class BindScaleFatBoolean : TypeReference<Boolean>()
