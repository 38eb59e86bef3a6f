/*
 * Creates a new SportFragment on every invocation and never reuses one.
 */
package com.evvevik.me

internal object SportFragmentProducer : () -> SportFragment {
    override fun invoke(): SportFragment {
        val fragment = SportFragment()
        return fragment
    }
}
