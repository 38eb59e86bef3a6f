/*
 * Second stateless no-op Function0 whose invoke returns Unit and does nothing.
 */
package com.evvevik.home.viewmodel

internal object AdjustHeartPlanNoOp2 : Function0<Unit> { override fun invoke() {} }
