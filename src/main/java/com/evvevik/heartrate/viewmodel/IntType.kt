/*
 * Subclasses fastjson's TypeReference so its type can name Int when parsing JSON.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class IntType : TypeReference<Int>()
