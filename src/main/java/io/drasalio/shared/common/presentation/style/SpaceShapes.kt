/*
 * Maps the Material shape slots onto rounded corners sized by SpaceCornerSize.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

/**
 * Roundings for UI components.
 */
data object SpaceShapes {
    /**
     * extraSmall and small both use SpaceCornerSize.small, so those two slots look the same.
     */
    val appShapes = Shapes(
        extraSmall = RoundedCornerShape(SpaceCornerSize.small),
        small = RoundedCornerShape(SpaceCornerSize.small),
        medium = RoundedCornerShape(SpaceCornerSize.medium),
        large = RoundedCornerShape(SpaceCornerSize.large),
        extraLarge = RoundedCornerShape(SpaceCornerSize.xLarge),
    )
}
