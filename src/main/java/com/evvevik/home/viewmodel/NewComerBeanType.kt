/*
 * Fastjson type token used to parse JSON text into NewComerBean.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.NewComerBean

class NewComerBeanType : TypeReference<NewComerBean>() {}
