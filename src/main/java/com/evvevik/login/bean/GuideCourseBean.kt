/*
 * Course record of four strings, all defaulting to empty; only id is mutable.
 */
package com.evvevik.login.bean

data class GuideCourseBean(var id: String = "",
                           val name: String = "",
                           val cover: String = "",
                           val introduce: String = "",

)
