package com.selbevia.origo.provisioning.data.response

/** Written from its callers: the error body of a provisioning request, read for its header's sub status. */
data class OrigoProvisionErrorResponse(val responseHeader: ResponseHeader?)
