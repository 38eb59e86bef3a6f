/*
 * Another fastjson type token for parsing JSON into FirstBindBean objects.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.FirstBindBean

internal class FirstBindBeanType : TypeReference<FirstBindBean>()
