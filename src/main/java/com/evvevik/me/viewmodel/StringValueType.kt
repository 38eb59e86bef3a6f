/*
 * Type token that lets fastjson deserialize a value into a non-null String.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class StringValueType : TypeReference<String>()
