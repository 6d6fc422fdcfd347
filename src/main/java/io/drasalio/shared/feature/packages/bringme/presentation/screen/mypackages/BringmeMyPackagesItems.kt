package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.packages.bringme.presentation.components.NoPackagesContent

// The rows of the My Packages list, as the screen's compiled lambdas (ComposableSingletons) draw them.

/** The gap below the delivery address card. */
@Composable
internal fun BringmeMyPackagesSpacer() {
    Spacer(Modifier.height(height = SpacePadding.midLarge))
}

/** The "My packages" heading below the status tabs. */
@Composable
internal fun BringmeMyPackagesFooter() {
    SpaceHeader(
        title = stringResource(MR.strings.label_my_packages),
        modifier = Modifier.padding(SpacePadding.medium)
    )
}

/** Shown when the selected status has no parcels. */
@Composable
internal fun LazyItemScope.BringmeMyPackagesEmptyState() {
    NoPackagesContent(
        modifier = Modifier.padding(top = SpacePadding.extraLarge).animateItem()
    )
}
