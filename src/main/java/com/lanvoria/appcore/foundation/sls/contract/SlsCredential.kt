/*
 * Immutable credential for one endpoint, project and logstore, with an expiry check and a masked
 * string form.
 */
package com.lanvoria.appcore.foundation.sls.contract

public data class SlsCredential(
    public val endpoint: String,
    public val project: String,
    public val logstore: String,
    public val accessKeyId: String,
    public val accessKeySecret: String,
    public val securityToken: String,
    public val expiresAtMillis: Long,
    public val batchMaxCount: Int? = null,
    public val batchMaxBytes: Int? = null,
    public val batchMaxIntervalMillis: Int? = null,
) {
    /**
     * Usable only when all six strings are non-blank and more than the refresh window remains
     * before expiry.
     */
    public fun isUsable(
        nowMillis: Long,
        refreshWindowMillis: Long = DEFAULT_REFRESH_WINDOW_MILLIS,
    ): Boolean {
        // Example: with expiresAtMillis 200,000, now 100,000 and window 60,000, 100,000 > 60,000
        // gives true; at now 140,000 the remainder equals the window and fails.
        return endpoint.isNotBlank() &&
            project.isNotBlank() &&
            logstore.isNotBlank() &&
            accessKeyId.isNotBlank() &&
            accessKeySecret.isNotBlank() &&
            securityToken.isNotBlank() &&
            expiresAtMillis - nowMillis > refreshWindowMillis
    }

    /**
     * Overrides the data-class toString so the key id, secret and token print as ***, while the
     * three batch fields are left out.
     */
    override fun toString(): String {
        return "SlsCredential(" +
            "endpoint=$endpoint, " +
            "project=$project, " +
            "logstore=$logstore, " +
            "accessKeyId=***, " +
            "accessKeySecret=***, " +
            "securityToken=***, " +
            "expiresAtMillis=$expiresAtMillis" +
            ")"
    }

    public companion object {
        public const val DEFAULT_REFRESH_WINDOW_MILLIS: Long = 60_000L
    }
}
