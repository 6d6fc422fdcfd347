package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import io.drasalio.core.presentation.compose.components.SpaceFilterButton
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.utils.resId
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Отображает лейбл ленты.
 * Переиспользуется как с фильтром, так и без.
 *
 * @param type тип поста, по нему выбирается текст для отображения.
 * @param modifier модификатор компоновки для [SpaceHeader].
 */
@Composable
fun LabelItem(
    type: PostType?,
    modifier: Modifier = Modifier
) {
    // The type may be null, so getResId accepts a nullable receiver. uppercase() uses
    // invariant-locale rules, so the header casing does not depend on the device language.
    val text = stringResource(type.resId).uppercase()

    SpaceHeader(text = text, modifier = modifier)
}

/**
 * Отображает заголовок ленты постов с кнопкой фильтрации.
 * Заголовок занимает оставшееся место слева, кнопка - справа.
 *
 * @param type тип поста, выбранный для фильтрации.
 * @param onFilterClick обработчик нажатия на кнопку фильтра.
 * @param modifier модификатор компоновки.
 */
@Composable
fun LabelItemWithFilter(
    type: PostType?,
    onFilterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = SpacePadding.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all width left after the spacer and button, pinning the
        // button to the right edge even with long text.
        LabelItem(
            type = type,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = SpacePadding.small)
        )

        Spacer(modifier = Modifier.width(SpacePadding.medium))

        // A null type means no filter is applied, so the button appears active only while a type
        // is selected.
        SpaceFilterButton(
            onClick = onFilterClick,
            isActive = type != null
        )
    }
}


@Preview
@Composable
private fun LabelItemPreview() {
    AppTheme(drasalioColors = { isDark -> getDrasalioColors(isDark) }) {
        // A null type previews the unfiltered state, with the button inactive.
        LabelItemWithFilter(
            type = null,
            onFilterClick = {}
        )
    }
}
