/*
 * A no-op callback passed to error as the failure hook.
 */
package com.evvevik.share.viewmodel

class LandmarkBeanRetryCallback : () -> Unit {
    override fun invoke() {

    }
}
