/*
 * Wraps Boolean in a fastjson TypeReference, so its runtime type can be read.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class ResponseDataTypeRef : TypeReference<Boolean>()
