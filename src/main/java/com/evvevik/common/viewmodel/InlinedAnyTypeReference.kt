/*
 * Captures Any as a fastjson type token, imposing no concrete target class.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class InlinedAnyTypeReference : TypeReference<Any>()
