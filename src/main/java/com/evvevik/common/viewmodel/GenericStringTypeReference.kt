/*
 * Captures String as a runtime generic type for fastjson parsing.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class GenericStringTypeReference : TypeReference<String>()
