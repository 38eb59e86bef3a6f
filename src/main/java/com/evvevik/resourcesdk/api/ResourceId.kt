package com.evvevik.resourcesdk.api

/**
 * Identifier of a resource inside its namespace; the SDK passes it as a plain string.
 */
typealias ResourceId = String
