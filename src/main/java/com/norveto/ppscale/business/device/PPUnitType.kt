/*
 * Weight units with int codes 0 to 2, which PPUtil converts from kilograms to pounds or jin.
 */
package com.norveto.ppscale.business.device

/**
 * 重量单位
 */
enum class PPUnitType(val type: Int) {
    Unit_KG(0),
    Unit_LB(1),
    Unit_JIN(2)
}
