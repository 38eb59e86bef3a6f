/*
 * Singleton String callback; invoke takes its argument and returns Unit without effect.
 */
package com.evvevik.device.viewmodel

private object AlterScaleUserSuccess : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
