package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a reflective Type, usable wherever fastjson expects one.
 */
class StringTypeRef : TypeReference<String>()
