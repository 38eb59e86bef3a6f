/*
 * Captures the boxed Int type for fastjson through a TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

private class IntRef : TypeReference<Int>()
