/*
 * Captures nullable Int as a reflected Type that fastjson can parse into.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class RequestPreviewIntegerType : TypeReference<Int?>()
