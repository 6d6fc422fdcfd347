package com.selbevia.origo.provisioning.callback

import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse

/** Written from its caller (`EndpointSetupHandler`): told where a provisioned key goes, with the server's answer. */
fun interface ProvisionCallback {
    fun onProvisioned(target: OrigoMobileKeys.Target, response: OrigoProvisionResponse)
}
