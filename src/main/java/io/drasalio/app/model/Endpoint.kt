package io.drasalio.app.model

/** The backends that the debug page of the earlier app can choose (names stored in Preferences.Debug). */
enum class Endpoint {
	PROD,
	STAGING,
	STAGING_DOCKER,
	PREPROD,
	CUSTOM
}
