package io.drasalio.core.domain.model

import io.drasalio.core.presentation.model.acs.CardViewItem

/**
 * Maps a card to its UI item, replacing null spaceName and cardCode with empty strings.
 */
internal fun AcsVirtualCard.toUiModel() : CardViewItem {
    return CardViewItem(
        this.id, this.cardName, this.userName, this.spaceName.orEmpty(), this.status, this.cardColor, this.cardCode.orEmpty()
    )
}
