/*
 * Fastjson type token that lets JSON be parsed into FirstBindBean.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.FirstBindBean

internal class FirstBindBeanDataType : TypeReference<FirstBindBean>()
