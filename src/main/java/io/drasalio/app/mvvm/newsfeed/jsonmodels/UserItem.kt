package io.drasalio.app.mvvm.newsfeed.jsonmodels

/** What the user did with an item, module by module. */
data class UserItem(
	val id: String? = null,
	val modules: List<Module>? = null
)
