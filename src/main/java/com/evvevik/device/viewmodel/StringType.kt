/*
 * Holds the String type as a fastjson TypeReference, so it can be compared with other types.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType : TypeReference<String>()
