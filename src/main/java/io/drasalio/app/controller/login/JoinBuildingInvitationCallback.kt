package io.drasalio.app.controller.login

import android.content.Intent
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.responses.InvitationResponse
import io.drasalio.app.model.utilities.Preferences

/**
 * The answer to an invitation link: the invited building becomes the current one and loading
 * starts over in a fresh task (which carries no invitation any more); no building is an error.
 */
internal class JoinBuildingInvitationCallback(
	private val progressWrapper: ProgressDialogWrapper,
	private val activity: LoadingActivity
) : (InvitationResponse?, Exception?) -> Unit {
	override fun invoke(response: InvitationResponse?, error: Exception?) {
		progressWrapper.dismiss()
		val buildingId = response?.buildingId
		if (buildingId == null) {
			activity.displayBuildingInvalid(null)
			return
		}
		Preferences.currentBuildingId = buildingId
		val intent = Intent(activity, LoadingActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
		activity.startActivity(intent)
	}
}
