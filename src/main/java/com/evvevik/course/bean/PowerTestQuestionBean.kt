/*
 * Holds a named test with its list of questions, each with its own options; every field has a
 * default, so Kotlin can build an empty instance with no arguments.
 */
package com.evvevik.course.bean

data class PowerTestQuestionBean(
    val id: String = "",
    val name: String = "",
    var questions: List<Question> = emptyList()
) {
    /**
     * selectPosition is a mutable String that starts as "-1", not a number.
     */
    data class Question(
        val description: String = "",
        val id: String = "",
        val options: List<Option> = emptyList(),
        val seq: Int = 0,
        val stem: String = "",
        var selectPosition:String = "-1"
    ) {
        /**
         * isSelected is the only mutable option field and starts false.
         */
        data class Option(
            val description: String = "",
            val id: String = "",
            val optImg: String = "",
            val optText: String = "",
            val seq: Int = 0,
            var isSelected : Boolean = false
        )
    }
}
