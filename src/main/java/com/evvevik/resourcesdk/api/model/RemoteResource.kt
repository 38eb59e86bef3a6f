/*
 * Describes a remote resource version to fetch, checking its fields on construction and deriving a
 * download order from its string attributes.
 */
package com.evvevik.resourcesdk.api.model

/**
 * Remote description of a desired resource version.
 */
data class RemoteResource(
    val resourceId: String,
    val type: ResourceType,
    val version: Long,
    val url: String,
    val checksum: ResourceChecksum? = null,
    val sizeBytes: Long? = null,
    val status: RemoteResourceStatus = RemoteResourceStatus.ACTIVE,
    val attributes: Map<String, String> = emptyMap(),
) {
    init {
        ResourceIdentifierRules.requireValid(resourceId, "Resource id")
        require(version > 0) { "Resource version must be positive." }
        require(url.isNotBlank()) { "Resource url must not be blank." }
        require(sizeBytes == null || sizeBytes >= 0) { "Resource size must not be negative." }
        // Checksum and size come as a pair: both null or both set, so a checksum with a null size
        // throws IllegalArgumentException.
        require((checksum == null) == (sizeBytes == null)) {
            "Resource checksum and size must either both be declared or both be absent."
        }
    }

    /**
     * Download order read from the [ATTRIBUTE_DOWNLOAD_SORT] attribute.
     *
     * Missing or non-numeric values yield [Int.MAX_VALUE].
     */
    val downloadSort: Int
        get() = attributes[ATTRIBUTE_DOWNLOAD_SORT]?.toIntOrNull() ?: Int.MAX_VALUE

    companion object {
        /**
         * Key read by downloadSort: a value of "3" gives 3, while "abc" or no entry gives
         * Int.MAX_VALUE, which orders after every parsed value in an ascending sort.
         */
        const val ATTRIBUTE_DOWNLOAD_SORT = "sort"
    }
}
