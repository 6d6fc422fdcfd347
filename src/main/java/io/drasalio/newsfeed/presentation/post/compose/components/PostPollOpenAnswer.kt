/*
 * Shows one full-width text field for typing an open poll answer. The field is fully controlled by
 * the caller: it shows the given text, reports every edit through onTextChange and keeps no text
 * of its own.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.forms.SpaceTextField

@Composable
fun PostPollOpenAnswer(
    text: String,
    enabled: Boolean,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied to this Column wrapper, so the inner field can always fill
    // the width.
    Column(
        modifier = modifier,
        content = {
            SpaceTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                placeholder = stringResource(id = R.string.poll_placeholder_open_answer)
            )
        }
    )
}
