package io.drasalio.app.controller.login

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The end of joining the building that a push notification names: nothing waits for it, a failure
 * is only recorded.
 */
internal object HandlePushBuildingCallback : (Unit?, Exception?) -> Unit {
	override fun invoke(result: Unit?, error: Exception?) {
		error?.let { FirebaseCrashlytics.getInstance().recordException(it) }
	}
}
