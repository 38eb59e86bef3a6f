/*
 * Maps a StartCheck to its name, usable as a joinToString transform.
 */
package com.evvevik.heartrate.utils

internal object StartCheckNameTransform : (HeartTrainingStartCheckHelper.StartCheck) -> CharSequence {
    override fun invoke(it: HeartTrainingStartCheckHelper.StartCheck): CharSequence = it.name
}
