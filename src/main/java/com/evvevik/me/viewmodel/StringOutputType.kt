/*
 * Type token that lets fastjson deserialize a value into a nullable String.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class StringOutputType : TypeReference<String?>()
