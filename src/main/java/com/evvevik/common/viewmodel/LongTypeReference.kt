/*
 * Captures Long as a runtime type for fastjson type comparisons.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class LongTypeReference : TypeReference<Long>()
