package io.drasalio.app.controller.login

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.utilities.Preferences

/**
 * Reads the current building's access configuration (run off the main thread) and keeps its lock
 * service codes, which the HID reader scan filters on.
 */
internal class GetBuildingConfigurationBlock {
	init {
		try {
			DrasalioApi.service.getCurrentBuildingConfiguration().execute().body()?.lockServiceCode?.let {
				Preferences.hidLockServiceCodes = it
			}
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}
}
