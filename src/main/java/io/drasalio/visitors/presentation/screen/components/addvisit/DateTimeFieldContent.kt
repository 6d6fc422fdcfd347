/*
 * Shows an optional date-time as formatted text in a full-width field, passing on the invalid flag
 * unchanged.
 */
package io.drasalio.visitors.presentation.screen.components.addvisit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class DateTimeFieldContent(
	private val to: LocalDateTime?,
	private val dateFormatter: DateTimeFormatter,
	private val invalidTo: Boolean,
) {
	
	@Composable
	operator fun invoke() {
		// A null date gives null text rather than an empty string.
		SpaceTextFieldForClicking(
			text = to?.format(dateFormatter),
			invalid = invalidTo,
			modifier = Modifier.fillMaxWidth(),
		)
	}
	
}
