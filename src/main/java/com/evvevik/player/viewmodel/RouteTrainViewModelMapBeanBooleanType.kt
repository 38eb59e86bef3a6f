/*
 * Captures Boolean as a fastjson type through its own subclass.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class RouteTrainViewModelMapBeanBooleanType : TypeReference<Boolean>()
