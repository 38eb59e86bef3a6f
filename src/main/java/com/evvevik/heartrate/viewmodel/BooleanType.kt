/*
 * Subclasses fastjson's TypeReference so its type can name Boolean when parsing JSON.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanType : TypeReference<Boolean>()
