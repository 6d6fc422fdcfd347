package io.drasalio.app.controller.addpost

/** The kinds of post the add-post screen offers (Utilities.getPostTypeForUI). */
enum class PostTypeForUI {
	ANNOUNCEMENT,
	JOIN_ME_FOR,
	EVENT,
	SHARING
}
