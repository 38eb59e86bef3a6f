/*
 * A Fastjson type token that keeps the Boolean target type for deserialization.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class UpgradeAndMedalDataBooleanTypeRef : TypeReference<Boolean>()
