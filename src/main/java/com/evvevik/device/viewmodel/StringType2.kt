/*
 * Fastjson TypeReference capturing String, for parsing to a generic String type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType2 : TypeReference<String>() {

}
