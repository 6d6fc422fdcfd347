package com.selbevia.origo.provisioning.data.response

import com.selbevia.origo.provisioning.OrigoProvisioning

/** Why a wallet endpoint setup failed. */
class OrigoEndpointSetupErrorResponse(val setupStatus: OrigoProvisioning.SetupStatus)
