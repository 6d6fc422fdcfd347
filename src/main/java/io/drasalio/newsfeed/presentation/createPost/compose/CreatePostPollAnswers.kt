/*
 * Renders the answer editor for a poll in a new post: a required title, one single-line text field
 * per answer, and an add button. The caller owns the answer list. Each edit sends a modified copy
 * of the list to onAnswersChanged. Adding and deleting only report the request through
 * onAddAnswerClick and onDeleteAnswerClick. The delete icon shows only while more than two answers
 * exist. Pressing Next in the last field asks for a new answer and then moves focus after a short
 * pause.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.forms.SpaceTitle
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The enabled flag is passed to every text field, to the delete content and to the add button, so
 * one flag locks the whole editor.
 */
@Composable
fun CreatePostPollAnswers(
    answers: ImmutableList<String>,
    onAnswersChanged: (List<String>) -> Unit,
    onAddAnswerClick: () -> Unit,
    onDeleteAnswerClick: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        SpaceTitle(text = stringResource(R.string.title_answers), required = true)

        Spacer(Modifier.height(SpacePadding.medium))

        // animateContentSize lets this inner column animate its height when the caller adds or
        // removes answers, instead of jumping.
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The remembered scope is tied to this composition, so a pending focus move is
            // cancelled if the editor leaves the screen.
            val scope = rememberCoroutineScope()

            // Each field shows the answer from the parameter, so typed text appears only once the
            // caller passes back the updated list. For example, with ["a","b"], typing "c" into
            // index 1 sends ["a","c"], and the original list is left as it is.
            answers.forEachIndexed { index, answer ->
                SpaceTextField(
                    value = answer,
                    onValueChange = { newAnswer ->
                        onAnswersChanged(answers.toMutableList().also { it[index] = newAnswer })
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    trailingIcon = {
                        AnimatedVisibility(
                            visible = answers.size > 2,
                            content = CreatePostPollAnswersCreatePostPollAnswersClosure1x1x1x3x1(
                                onDeleteAnswerClick,
                                index,
                                enabled
                            )
                        )
                    },
                    label = stringResource(R.string.label_answer),
                    textStyle = MaterialTheme.typography.bodyLarge,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = if (index < answers.size - 1) {
                        // Fields before the last keep the default Next action. With three answers,
                        // indices 0 and 1 take this branch and index 2 takes the other.
                        KeyboardActions.Default
                    } else {
                        // The add request is sent first so the caller can append an empty answer
                        // before focus tries to move forward.
                        KeyboardActions(onNext = {
                            onAddAnswerClick()

                            // Short delay before moving focus on to the next field
                            scope.launch {
                                // The new field exists only after the caller updates answers and
                                // recomposition runs, so moving focus at once could find no next
                                // field to go to.
                                delay(100)
                                defaultKeyboardAction(
                                    ImeAction.Next
                                )
                            }
                        })
                    },
                    singleLine = true
                )

                Spacer(Modifier.height(SpacePadding.small))
            }
        }

        // This button sends the same add request as the last field's Next key, but it does not
        // move focus.
        SpaceOutlinedButton(
            onClick = onAddAnswerClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            border = BorderStroke(
                width = SpaceBorder.medium,
                color = MaterialTheme.colorScheme.surfaceVariant
            )
        ) {
            // The colour is read inside the button content, so the icon and the text use the same
            // content colour the button provides.
            val tint = LocalContentColor.current
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.padding(vertical = SpacePadding.smallMedium)
            ) {
                // The contentDescription is null because the text next to the icon already labels
                // the button.
                Icon(
                    painter = painterResource(R.drawable.add_24px),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = tint
                )

                Spacer(Modifier.width(SpacePadding.small))

                Text(
                    text = stringResource(R.string.button_add),
                    style = MaterialTheme.typography.bodyLarge,
                    color = tint
                )
            }
        }

        Spacer(Modifier.height(SpacePadding.small))
    }
}
