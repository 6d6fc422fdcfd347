package com.selbevia.origo.api.sds.internal

/**
 * A row of the SDK's secured data store (written from its callers: SdsEntityStore builds one per stored value,
 * SdsEntityDao binds its three columns): the owner's id, the encoded value and the hash of the value's key.
 */
class OrigoSdsEntity(val code: Long, val name: String, val description: String)
