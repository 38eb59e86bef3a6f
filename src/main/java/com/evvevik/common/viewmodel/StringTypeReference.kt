/*
 * Captures String as a runtime type, matched in fastjson type comparisons.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeReference : TypeReference<String>()
