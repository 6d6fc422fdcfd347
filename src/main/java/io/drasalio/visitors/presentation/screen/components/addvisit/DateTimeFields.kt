/*
 * Shows two read-only fields, for the start and the end of a visit, and lets the user set each one
 * by picking a date and then a time. A click on either field calls requestDateTime, which asks the
 * caller to open a date dialog and then a time dialog, and combines the two picks into one
 * LocalDateTime. That value goes back through onNewDateTime with a flag that says which field it
 * belongs to. The caller owns from and to and the invalid flags, and this code only formats and
 * displays them.
 */
package io.drasalio.visitors.presentation.screen.components.addvisit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasalio.android.visitors.R
import io.drasalio.core.presentation.compose.components.DateDialogRequest
import io.drasalio.core.presentation.compose.components.TimeDialogRequest
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.forms.SpaceTextFieldWithLabel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The default formatter uses the device's default locale, with 12-hour hours (hh) and an AM/PM
 * marker (a), so the caller's locale decides the day and marker names.
 */
@Composable
fun DateTimeFields(
    from: LocalDateTime?,
    to: LocalDateTime?,
    invalidFrom: Boolean,
    invalidTo: Boolean,
    onNewDateTime: (LocalDateTime, Boolean) -> Unit,
    onChooseDate: (DateDialogRequest) -> Unit,
    onChooseTime: (TimeDialogRequest) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        "E dd.MM.yyyy hh:mm a",
        java.util.Locale.getDefault()
    ),
) {
    // These strings are read here, in composable scope, because stringResource cannot be called
    // inside the non-composable click lambdas.
    val titleDate = stringResource(id = R.string.title_picker_date)
    val titleTime = stringResource(id = R.string.title_picker_time)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SpaceTextFieldWithLabel(
            label = { Text(text = stringResource(id = R.string.label_visitor_start)) },
        ) {
            // remember is keyed on every captured value, so the click lambda is rebuilt when a
            // title or callback changes and never calls an outdated callback.
            WrapClick(
                onClick = remember(titleDate, titleTime, onChooseDate, onChooseTime, onNewDateTime) {
                    {
                        requestDateTime(
                            titleDate,
                            titleTime,
                            onChooseDate,
                            onChooseTime
                        ) {
                            // true tells the caller that this value belongs to the start field.
                            onNewDateTime(it, true)
                        }
                    }
                },
                enabled = enabled,
            ) {
                SpaceTextFieldForClicking(
                    text = from?.format(formatter),
                    invalid = invalidFrom,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        SpaceTextFieldWithLabel(
            label = { Text(text = stringResource(id = R.string.label_visitor_end)) },
        ) {
            WrapClick(
                onClick = remember(titleDate, titleTime, onChooseDate, onChooseTime, onNewDateTime) {
                    {
                        requestDateTime(
                            titleDate,
                            titleTime,
                            onChooseDate,
                            onChooseTime
                        ) {
                            // false tells the caller that this value belongs to the end field.
                            onNewDateTime(it, false)
                        }
                    }
                },
                enabled = enabled,
            ) {
                SpaceTextFieldForClicking(
                    text = to?.format(formatter),
                    invalid = invalidTo,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * A null text shows an empty value with the not-selected placeholder, and invalid turns on the
 * field's error state.
 */
@Composable
internal fun SpaceTextFieldForClicking(
    text: String?,
    invalid: Boolean,
    modifier: Modifier = Modifier,
) {
    // The no-op change handler is remembered once, so recomposition does not pass the field a new
    // lambda each time.
    SpaceTextField(
        value = text ?: "",
        // Values come only from the date and time dialogs, so typing is ignored.
        onValueChange = remember { { v -> } },
        modifier = modifier,
        placeholder = if (text == null) stringResource(id = R.string.placeholder_visitor_start_end_not_selected) else null,
        isError = invalid,
    )
}

/**
 * The steps run in a fixed order: the time request is only sent from inside the date dialog's
 * onSuccess. As a result, onDone runs only after the date and the time have both come back, and
 * the captured date is joined to the chosen time with LocalDateTime.of.
 */
private fun requestDateTime(
    titleDate: String,
    titleTime: String,
    onChooseDate: (DateDialogRequest) -> Unit,
    onChooseTime: (TimeDialogRequest) -> Unit,
    onDone: (time: LocalDateTime) -> Unit
) {
    // fromNow = true is passed to the date dialog on every request, for both the start and the end
    // field.
    onChooseDate.invoke(
        DateDialogRequest(
            title = titleDate,
            onSuccess = { date ->
                onChooseTime.invoke(
                    TimeDialogRequest(
                        title = titleTime,
                        onSuccess = { time ->
                            LocalDateTime.of(date, time)
                                .let { dateTime ->
                                    onDone(dateTime)
                                }
                        }
                    )
                )
            },
            fromNow = true,
        )
    )
}
