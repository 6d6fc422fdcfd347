package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.StringResource

/**
 * A tile on the space screen; actionLabel defaults to null, meaning the action shows no
 * description.
 */
data class MySpaceAction(val title: Title,
	val actionLabel: StringResource? = null,
	val icon: Icon,
	val intent: MySpaceIntent) {
	/**
	 * Icon is either a bundled image or a remote URL.
	 */
	sealed interface Icon {
		data class Resource(val resource: ImageResource) : Icon
		data class Remote(val url: String) : Icon
	}

	/**
	 * Title is either localized or plain.
	 */
	sealed interface Title {
		data class Resource(val resource: StringResource) : Title
		data class Plain(val string: String) : Title
	}
}
