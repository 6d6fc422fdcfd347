/*
 * Gson maps an author's type string to these constants.
 */
package io.drasalio.app.mvvm.newsfeed.jsonmodels

import com.google.gson.annotations.SerializedName

enum class AuthorType {
	@SerializedName("user") USER,
	@SerializedName("service_provider") SERVICE_PROVIDER
}
