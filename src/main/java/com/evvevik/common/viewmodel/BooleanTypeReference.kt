/*
 * Captures Boolean as a runtime type for fastjson type comparisons.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeReference : TypeReference<Boolean>()
