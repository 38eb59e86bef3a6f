/*
 * Holds the Boolean type that response target types are compared against.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanType : TypeReference<Boolean>()
