package com.selbevia.origo.provisioning.data.request

/**
 * Written from its callers (`OrigoWalletDataProvider`, `EndpointSetupHandler`): the body of a provisioning request,
 * sent as JSON. Its values in the callers' order.
 */
data class ProvisonDataRequest(
    val applicationId: String?,
    val deviceProperties: DeviceProperties,
    val googleWallet: GoogleWallet,
    val origoApplicationId: String,
    val settings: List<String>,
    val origoSdkProperties: OrigoSdkProperties,
    val pushId: String,
    val identityPositioning: IdentityPositioning
)
