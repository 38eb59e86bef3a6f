/*
 * Declares the single callback that supplies the current user id.
 */
package com.evvevik.track

interface ConfigListener {
    fun getUserId():String
}
