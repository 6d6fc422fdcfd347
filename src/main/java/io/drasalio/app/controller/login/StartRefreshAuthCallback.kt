package io.drasalio.app.controller.login

import io.drasalio.app.model.utilities.Utilities

/**
 * What LoadingActivity does once the refreshed session is stored: it goes on with the user, or
 * tells why the session could not be taken.
 */
internal class StartRefreshAuthCallback(private val activity: LoadingActivity) : (Throwable?) -> Unit {
	override fun invoke(error: Throwable?) {
		if (error == null) {
			activity.processUser()
		} else {
			activity.displayBuildingInvalid(null)
		}
	}
}
