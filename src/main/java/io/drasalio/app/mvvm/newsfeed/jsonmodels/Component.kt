package io.drasalio.app.mvvm.newsfeed.jsonmodels

/** One component of an item's layout ("text/text:v1", "image/header:v1", ...) with its data. */
data class Component(
	val type: String? = null,
	val data: Data? = null
)
