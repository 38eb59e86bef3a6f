/*
 * Deferred call that hands one stored Throwable to the error handler when invoked.
 */
package com.evvevik.course.viewmodel

class CoachCollectedErrorCallback(
    private var error:(Throwable)->Unit,private var throwable: Throwable):()->Unit{
    override operator fun invoke() {
        error(throwable)
    }
}
