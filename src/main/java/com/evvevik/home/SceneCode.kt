/*
 * Holds string constants for scene codes: an empty page and a product list.
 */
package com.evvevik.home

object SceneCode {
    /**
     * 空页面
     */
    const val EMPTY = "empty"

    /**
     * 小程序列表
     */
    const val PRODUCT_LIST = "productList"
}
