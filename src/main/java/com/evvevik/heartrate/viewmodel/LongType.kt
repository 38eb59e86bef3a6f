/*
 * Subclasses fastjson's TypeReference so its type can name Long when parsing JSON.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class LongType : TypeReference<Long>()
