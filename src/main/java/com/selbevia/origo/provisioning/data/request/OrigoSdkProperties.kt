package com.selbevia.origo.provisioning.data.request

/** Written from its callers (the provisioning requests): the SDK that asks, by its version. */
data class OrigoSdkProperties(val version: String)
