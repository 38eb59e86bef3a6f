/*
 * Holds the String type that response target types are compared against.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType : TypeReference<String>()
