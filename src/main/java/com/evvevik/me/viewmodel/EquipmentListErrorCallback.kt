/*
 * Wraps a Throwable as a no-argument callback whose invocation does nothing.
 */
package com.evvevik.me.viewmodel

class EquipmentListErrorCallback(private val throwable:Throwable): () -> Unit {
	override fun invoke() {
	this.doNothing()
	}

	private fun doNothing() {
	//没有处理逻辑

	}
}
