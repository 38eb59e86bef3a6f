/*
 * Makes FoodScaleDataProcessor from the data.foodscale package usable under the same name in this
 * package, and both names are the same type.
 */
package com.norveto.ppscale.business.ble.parse.foodscale

typealias FoodScaleDataProcessor = com.norveto.ppscale.business.ble.data.foodscale.FoodScaleDataProcessor
