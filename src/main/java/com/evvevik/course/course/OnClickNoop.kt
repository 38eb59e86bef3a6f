/*
 * A no-argument click action whose invoke does nothing.
 */
package com.evvevik.course.course

object OnClickNoop:()->Unit{
    override fun invoke() {
    }
}
