/*
 * Holds the Long type that response target types are compared against.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

class LongType : TypeReference<Long>()
