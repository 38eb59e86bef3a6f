/*
 * Provides a fastjson runtime Type token for String, used in type comparisons.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class ExpectedStringType : TypeReference<String>() {}
