package io.drasalio.app.model.utilities

import android.app.Activity
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import io.drasalio.drasalio2.R

/** The app's main colour, as a colour resource. */
@get:ColorRes
val Activity.primaryColorRes: Int
	get() = R.color.colorDrasalio

/** Opens a web page in a custom tab whose toolbar has the given colour. */
fun Activity.presentWebPage(webUrl: String, @ColorRes initialColor: Int, showTitle: Boolean) {
	CustomTabsIntent.Builder()
		.setDefaultColorSchemeParams(
			CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(this, initialColor)).build()
		)
		.setShowTitle(showTitle)
		.build()
		.launchUrl(this, Uri.parse(webUrl))
}
