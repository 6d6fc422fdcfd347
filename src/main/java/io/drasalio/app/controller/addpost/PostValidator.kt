package io.drasalio.app.controller.addpost

import android.app.Activity

/** Checks what a post publisher is about to send, telling the user what is missing. */
interface PostValidator {

	enum class ValidationResult {
		Valid,
		Invalid
	}

	fun validate(activity: Activity): ValidationResult
}
