package io.drasalio.app.model

import io.drasalio.app.model.utilities.Preferences

/**
 * The backends of the earlier app for each endpoint that Preferences.Debug can choose (Endpoint):
 * base URLs, the API version the app was built for, and the keys of the outside services (none
 * are held here: each key is empty).
 */
sealed class Environment(
	val baseApiUrl: String,
	val googlePayEnvironment: Int
) {
	/** Highest server API version this app can talk to; a higher one forces an update. */
	val apiVersion: Int = 1
	val baseAnalyticsUrl: String get() = baseApiUrl + "analytics/"
	val baseUnsplashUrl: String = "https://api.unsplash.example/"
	val baseZomatoUrl: String = "https://developers.zomato.example/api/v2.1/"
	val baseAdyenApiUrl: String get() = baseApiUrl + "adyen/"
	val baseSaltoApiUrl: String = "https://clp-accept-user.example/"
	val baseLocationApi: String get() = baseApiUrl + "location/"
	val baseGoogleMapsApiUrl: String = "https://maps.googleapis.example/maps/api"
	val adyenRedirectUrl: String = "adyencheckout://io.drasalio.drasalio2"
	val adyenEventsMerchantId: String = ""
	val adyenBookingsMerchantId: String = ""
	val adyenPublicKeyToken: String = ""
	val baseLocationPass: String = ""
	val baseSaltoApiKey: String = ""
	val googleMapsApiKey: String = ""
	val unsplashKey: String = ""
	val zomatoKey: String = ""

	class Prod : Environment("https://api.drasalio.example/", 1)
	class Staging : Environment("https://staging-api.drasalio.example/", 3)
	class StagingDocker : Environment("https://staging-docker-api.drasalio.example/", 3)
	class Preprod : Environment("https://preprod-api.drasalio.example/", 3)

	/** The URL typed on the debug page (Preferences.Debug, key endpoint_url). */
	class Custom : Environment(
		Preferences.Debug.manager.getString(Preferences.Debug.Keys.ENDPOINT_URL, null)?.trimEnd('/')?.plus("/")
			?: "https://staging-api.drasalio.example/",
		3
	)
}
