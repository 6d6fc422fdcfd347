package io.drasalio.app.controller.other

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Hands a link, an e-mail address or a phone number to the app of the device that opens it. */
object AndroidService {

	fun openUrl(activity: Activity, url: String) =
		activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

	fun sendEmail(activity: Activity, email: String) =
		activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))

	fun dialNumber(activity: Activity, phone: String) =
		activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}
