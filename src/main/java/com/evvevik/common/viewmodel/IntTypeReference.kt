/*
 * Captures Int as a runtime type for fastjson type comparisons.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class IntTypeReference : TypeReference<Int>()
