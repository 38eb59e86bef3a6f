/*
 * Supplies a fresh ImageAssembler on every call, wherever a factory function is expected.
 */
package com.evvevik.web

import com.evvevik.web.utils.ImageAssembler

internal object ImageAssemblerFactory : Function0<ImageAssembler> {
  override fun invoke(): ImageAssembler = ImageAssembler()
}
