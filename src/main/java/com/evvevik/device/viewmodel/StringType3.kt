/*
 * Same as StringType2: a fastjson TypeReference whose captured type is String.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType3 : TypeReference<String>() {

}
