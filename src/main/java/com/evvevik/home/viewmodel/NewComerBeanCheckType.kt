/*
 * Fastjson type token that captures NewComerBean for generic parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.NewComerBean

class NewComerBeanCheckType : TypeReference<NewComerBean>() {}
