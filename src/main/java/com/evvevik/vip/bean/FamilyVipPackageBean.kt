/*
 * Carries a list of Product entries, empty by default.
 */
package com.evvevik.vip.bean

data class FamilyVipPackageBean(
   val productList : List<Product> = emptyList(),
)
