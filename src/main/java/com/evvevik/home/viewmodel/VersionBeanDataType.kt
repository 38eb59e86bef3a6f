/*
 * Holds the type VersionBean as a fastjson TypeReference for parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.VersionBean

internal open class VersionBeanDataType : TypeReference<VersionBean>()
