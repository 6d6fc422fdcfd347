/*
 * Converts a space details model into its presentation view item, adding the caller's user and
 * portfolio context.
 */
package io.drasalio.shared.feature.myspace.domain.model

import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

fun SpaceDetails.toUIModel(
    userId: String,
    portfolioId: String,
    portfolioName: String?
): SpaceViewItem {
    // Arguments are positional, so their order must match SpaceViewItem's parameters; a missing
    // logo yields a null URL rather than an error.
    return SpaceViewItem(
        spaceId,
        userId,
        name,
        description,
        null,
        header?.publicUrl,
        lightLogo?.publicUrl,
        darkLogo?.publicUrl,
        portfolioId,
        portfolioName,
        null,
        null,
        emptyList()
    )
}
