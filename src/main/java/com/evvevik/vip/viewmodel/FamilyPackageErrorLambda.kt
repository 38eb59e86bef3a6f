/*
 * Holds a Throwable inside a zero-argument function object returning Unit.
 */
package com.evvevik.vip.viewmodel

import kotlin.jvm.functions.Function0

class FamilyPackageErrorLambda(private val throwable: Throwable) :
    Function0<Unit> {
    override fun invoke() {
    }
}
