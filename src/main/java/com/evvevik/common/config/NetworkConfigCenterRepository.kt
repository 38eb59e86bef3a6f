/*
 * Fetches config-center data by sending a GET to the path that configType selects, using the
 * request's query map, then decoding the raw response.
 */
package com.evvevik.common.config

import com.evvevik.common.net.Network

class NetworkConfigCenterRepository(
    private val configType: ConfigCenterType = ConfigCenterType.APP,
) : ConfigCenterRepository {

    override suspend fun sync(request: ConfigCenterSyncRequest): ConfigSyncResponse {
        val response = Network.getInstance().get(
            configType.syncPath,
            request.toQueryMap(),
        )
        return ConfigCenterCodec.decodeSyncResponse(response)
    }
}
