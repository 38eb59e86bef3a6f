/*
 * File-private String type token built by subclassing fastjson's TypeReference.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

private class ScaleUserListStringTypeRef : TypeReference<String>()
