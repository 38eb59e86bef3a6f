/*
 * Suspending contract to get an access token, refresh it, and clear the session.
 */
package com.lanvoria.appcore.mrknet.capability

interface MRKAuthProvider {
    suspend fun accessToken(): String?

    suspend fun refreshToken(): Boolean

    suspend fun clearSession()
}
