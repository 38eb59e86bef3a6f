package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.RouteTrainMapBean

/**
 * Captures RouteTrainMapBean as a fastjson type. Same type as RouteTrainViewModelMapBeanFallbackType.
 */
class RouteTrainViewModelMapBeanResultType : TypeReference<RouteTrainMapBean>()
