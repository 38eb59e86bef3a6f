/*
 * Subclasses TypeReference so fastjson parsing can be given String as its target type.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType : TypeReference<String>()
