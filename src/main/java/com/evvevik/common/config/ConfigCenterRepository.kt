/*
 * Contract for sending a sync request and getting the server's response.
 */
package com.evvevik.common.config

interface ConfigCenterRepository {
    suspend fun sync(request: ConfigCenterSyncRequest): ConfigSyncResponse
}
