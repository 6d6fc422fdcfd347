package io.drasalio.core.bottomnavigation

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/** A slot of the earlier app's bottom navigation. */
sealed class BottomNavItem

/** A tab that shows a navigation destination, with its title and icon. */
class BottomNavDestinationItem(
    @IdRes val destinationId: Int,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int
) : BottomNavItem()

/** An empty slot (where the floating new-post button sits over the bar). */
class BottomNavDummyItem : BottomNavItem()
