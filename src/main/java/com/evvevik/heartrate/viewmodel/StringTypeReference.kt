/*
 * Open, module-internal Fastjson type token for String that subclasses in this module can extend.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

internal open class StringTypeReference : TypeReference<String>()
