package io.drasalio.app.mvvm.newsfeed.jsonmodels

/** A news feed item: its modules (likes, comments, poll, event, author, actions) and its content. */
data class Item(
	val id: String? = null,
	val module: List<Module>? = null,
	val content: Content? = null
)

/** The content of an item: the primary layout, and the fallback for an app that lacks a component. */
data class Content(
	val primary: Primary? = null,
	val fallback: Fallback? = null
)
