/*
 * A function object that returns the fragment it was built with, for use as an owner producer.
 */
package com.evvevik.me

import androidx.fragment.app.Fragment

class ThisFragmentProducer(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
