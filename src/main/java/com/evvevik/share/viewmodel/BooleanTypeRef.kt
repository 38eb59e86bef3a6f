/*
 * Subclassing TypeReference keeps the nullable Boolean type available at runtime for fastjson.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeRef : TypeReference<Boolean?>()
