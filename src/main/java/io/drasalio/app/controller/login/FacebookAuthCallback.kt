package io.drasalio.app.controller.login

/**
 * What LoadingActivity does once the session of a Facebook sign-in is stored: it goes on with the
 * user, or tells why the session could not be taken.
 */
internal class FacebookAuthCallback(private val activity: LoadingActivity) : (Throwable?) -> Unit {
	override fun invoke(error: Throwable?) {
		if (error == null) {
			activity.processUser()
		} else {
			activity.displayBuildingInvalid(null)
		}
	}
}
