package com.selbevia.origo.provisioning.data.request

/** Written from its callers (the wallet and positioning provisioning requests): the phone that asks for a key. */
data class DeviceProperties(
    val capabilities: Capabilities,
    val deviceId: String,
    val manufacturer: String,
    val model: String,
    val osVersion: String
)
