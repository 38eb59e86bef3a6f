/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package com.evvevik.me

import androidx.fragment.app.Fragment

internal class FragmentSelfProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
