/*
 * Captures the boxed Long type for fastjson through a TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

private class LongRef : TypeReference<Long>()
