/*
 * Each public check turns one condition into a ValidationResult through check, which shows an
 * alert only on failure, so it needs a live activity. Text counts as missing when it is null or
 * blank, so a title of spaces fails like an empty one. The date check compares against the clock
 * at call time and isAfter is strict: a start one minute ago fails, and so does one equal to now.
 */
package io.drasalio.app.controller.addpost

import android.app.Activity
import androidx.annotation.StringRes
import io.drasalio.app.controller.addpost.PostValidator.ValidationResult
import io.drasalio.app.model.model.address.Address
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R
import org.threeten.bp.LocalDateTime

/** The checks of the post publishers: each one tells the user why it fails and returns Invalid. */
object PostValidations {

	fun validateCategory(activity: Activity, category: PostCategory?): ValidationResult =
		check(activity, category != null, R.string.error_post_category_empty)

	fun validateTitle(activity: Activity, title: String?): ValidationResult =
		check(activity, !title.isNullOrBlank(), R.string.error_post_title_empty)

	fun validateDescription(activity: Activity, description: String?): ValidationResult =
		check(activity, !description.isNullOrBlank(), R.string.error_post_description_empty)

	fun validateDateMustBeInFuture(activity: Activity, dateTime: LocalDateTime): ValidationResult =
		check(activity, dateTime.isAfter(LocalDateTime.now()), R.string.error_post_date_in_past)

	fun validateFromAddress(activity: Activity, address: Address?): ValidationResult =
		check(activity, address != null, R.string.error_post_from_address_empty)

	fun validateToAddress(activity: Activity, address: Address?): ValidationResult =
		check(activity, address != null, R.string.error_post_to_address_empty)

	/**
	 * The alert has a null title and the given message; a passing check shows nothing and returns
	 * at once.
	 */
	private fun check(activity: Activity, valid: Boolean, @StringRes error: Int): ValidationResult {
		if (valid) return ValidationResult.Valid
		Utilities.displayAlert(activity, null, error)
		return ValidationResult.Invalid
	}
}
