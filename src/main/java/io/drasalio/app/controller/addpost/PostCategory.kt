package io.drasalio.app.controller.addpost

/** The category a user picks for a join-me-for, event or sharing post (Utilities.getAddPostType). */
enum class PostCategory {
	CARPOOL,
	COWORKING,
	LUNCH,
	SPORTS,
	EDUCATION,
	LEISURE,
	OFFER,
	QUESTION,
	TIP
}
