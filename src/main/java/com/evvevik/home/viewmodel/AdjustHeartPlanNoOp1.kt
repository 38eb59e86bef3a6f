/*
 * Stateless Unit function object whose invoke does nothing, usable as a callback.
 */
package com.evvevik.home.viewmodel

internal object AdjustHeartPlanNoOp1 : Function0<Unit> { override fun invoke() {} }
