package io.drasalio.ticketing.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.painterResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpacePadding

private val DocumentIconSize: Dp = 24.dp

/**
 * 添付ファイルを表示するコンポーネント
 *
 * @param filename 表示するファイル名
 * @param onRemove nullの場合、削除ボタンを表示しない
 */
@Composable
fun FileAttachmentItem(
    filename: String,
    modifier: Modifier = Modifier,
    onRemove: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so it has no content description. The filename text carries the
        // meaning.
        Icon(
            painter = painterResource(MR.images.file_text),
            contentDescription = null,
            modifier = Modifier
                .size(DocumentIconSize),
            tint = MaterialTheme.colorScheme.onBackground,
        )

        Spacer(Modifier.width(SpacePadding.medium))

        Text(
            text = filename,
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.weight(1f),
        )

        // This fixed gap keeps space between the filename and the button.
        Spacer(Modifier.width(SpacePadding.medium))

        // The weighted filename takes all leftover width, so the remove button sits at the row's
        // far end however short the filename is.
        // When onRemove is null, no button is drawn and nothing is reserved for it. The row then
        // ends with the filename's empty weighted space.
        onRemove?.let {
            IconButton(onClick = onRemove) {
                Icon(
                    painter = painterResource(MR.images.cross),
                    tint = MaterialTheme.colorScheme.onBackground,
                    contentDescription = null,
                )
            }
        }
    }
}
