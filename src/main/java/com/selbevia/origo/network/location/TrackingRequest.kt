package com.selbevia.origo.network.location

/** The body of a tracking upload: the batched location payloads. */
class TrackingRequest(val locations: List<LocationPayload>)
