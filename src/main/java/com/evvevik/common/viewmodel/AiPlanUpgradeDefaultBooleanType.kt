/*
 * Another fastjson Boolean type token; its Type equals the plain Boolean one.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AiPlanUpgradeDefaultBooleanType:TypeReference<Boolean>()
