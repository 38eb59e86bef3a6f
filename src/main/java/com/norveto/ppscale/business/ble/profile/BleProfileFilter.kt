/*
 * Makes BleProfileFilter from the filter package usable under the same name in this package, and
 * both names are the same type.
 */
package com.norveto.ppscale.business.ble.profile

typealias BleProfileFilter = com.norveto.ppscale.business.ble.filter.BleProfileFilter
