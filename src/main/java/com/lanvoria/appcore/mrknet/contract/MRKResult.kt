/*
 * Success carries the data and its metadata; Failure carries only an MRKApiError.
 */
package com.lanvoria.appcore.mrknet.contract

/**
 * Because the class is sealed, a when over both subclasses needs no else branch.
 */
sealed class MRKResult<out T> {

    data class Success<T>(
        val data: T,
        val metadata: MRKResultMetadata,
    ) : MRKResult<T>()

    // covariant with Nothing
    data class Failure(
        val error: MRKApiError,
    ) : MRKResult<Nothing>()
}
