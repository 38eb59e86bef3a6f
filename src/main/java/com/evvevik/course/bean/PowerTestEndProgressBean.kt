/*
 * Wraps a single string with an empty default; the nested data class is not referenced by the
 * outer one and has no defaults, so every field must be supplied.
 */
package com.evvevik.course.bean

data class PowerTestEndProgressBean(
    val str: String = ""
) {
    data class PowerTestEndProgressData(
        val _id: String,
        val author: String,
        val category: String,
        val createdAt: String,
        val desc: String,
        val images: List<String>,
        val likeCounts: Int,
        val publishedAt: String,
        val stars: Int,
        val title: String,
        val type: String,
        val url: String,
        val views: Int
    )
}
