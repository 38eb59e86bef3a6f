/*
 * Default course-instance creator that never delivers an id and always calls onFailed.
 */
package com.evvevik.heartrate.utils

internal object ParamsCreateCourseInstanceDefault : ((String) -> Unit, () -> Unit) -> Unit {
    override fun invoke(
        p1: (String) -> Unit,
        onFailed: () -> Unit
    ) {
        onFailed()
    }
}
