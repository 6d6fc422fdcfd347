package com.selbevia.origo.provisioning.data.response

import java.io.Serializable

/**
 * Written from its callers (`ProvisioningData`, `OrigoWalletDataProvider`): the wallet card that a provisioning
 * response names; its card status is read by this id.
 */
data class GoogleWallet(val cardInstanceId: String) : Serializable
