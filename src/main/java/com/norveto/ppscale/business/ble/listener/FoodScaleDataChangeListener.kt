package com.norveto.ppscale.business.ble.listener

/**
 * 厨房秤数据回调
 */
interface FoodScaleDataChangeListener : FoodScaleDataProtocoInterface
