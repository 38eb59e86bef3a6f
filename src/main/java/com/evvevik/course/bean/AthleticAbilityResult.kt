/*
 * Holds one page of assessment records; the paging counts are Strings that default to empty.
 */
package com.evvevik.course.bean

data class AthleticAbilityResult(
        val total: String = "",
        val size: String = "",
        val current: String = "",
        val pages: String = "",

        val records: List<AthleticAbilityAssessBean> = emptyList()
)
