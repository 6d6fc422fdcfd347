/*
 * Shows a header row with the month and year of a date, switched with a vertical slide animation,
 * and a pair of arrow buttons. The row holds no state: the arrows only call the caller's onPrev
 * and onNext, and the shown month changes only when the caller passes a new date. getDateString
 * turns the date into the label through Android's DateFormat.
 */
package io.drasalio.core.presentation.calendar

import android.annotation.SuppressLint
import android.text.format.DateFormat
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.with
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasalio.core.extensions.atStartOfDay
import kotlinx.datetime.LocalDate

@Composable
fun CalendarHeader(
    date: LocalDate,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every day of a month maps to the same first day, so the 5th and the 20th give an equal
        // target state and no animation runs; only a change of month or year starts a slide.
        val firstOfMonth = LocalDate(date.year, date.month, 1)
        // The weight of 1 lets the label take all space the two buttons leave, which pushes the
        // arrows to the end of the row.
        AnimatedContent(
            targetState = firstOfMonth,
            modifier = Modifier.weight(1f),
            // Moving to a later month slides the new one in from above, an earlier one from below
            transitionSpec = {
                if (initialState < targetState) {
                    // Each offset lambda gets the content's full height, so a negative value
                    // starts or ends the text one full height above its place.
                    slideInVertically { height -> -height } with
                            slideOutVertically { height -> height }
                } else {
                    slideInVertically { height -> height } with
                            slideOutVertically { height -> -height }
                }
            },
            content = {
                Text(
                    text = getDateString(it),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        )
        // Without a content description, assistive services have no label to read for this button
        // or the next one.
        IconButton(
            onClick = onPrev
        ) {
            Icon(
                imageVector = Icons.Rounded.KeyboardArrowLeft,
                contentDescription = null
            )
        }
        IconButton(
            onClick = onNext
        ) {
            Icon(
                imageVector = Icons.Rounded.KeyboardArrowRight,
                contentDescription = null
            )
        }
    }
}

// Month and year of the date, with the first letter capitalized
@SuppressLint("SimpleDateFormat")
internal fun getDateString(date: LocalDate): String =
    DateFormat.format("LLLL, yyyy", date.atStartOfDay().toEpochMilliseconds()).toString().replaceFirstChar { it.uppercase() }
