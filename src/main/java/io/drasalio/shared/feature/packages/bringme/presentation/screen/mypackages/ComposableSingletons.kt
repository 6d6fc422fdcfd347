/*
 * Holds composable lambdas that capture no state from their surroundings, so each is created once
 * and reused as top bar content or lazy list item content on the my-packages screen.
 */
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
import io.drasalio.shared.common.presentation.topbar.TopAppBarTitle
import io.drasalio.shared.feature.packages.bringme.presentation.components.NoPackagesContent

internal object `ComposableSingletons$BringmeMyPackagesScreenKt` {
    /**
     * Draws nothing.
     */
    val lambda_1: @Composable () -> Unit = {
    }
    /**
     * Kotlin's uppercase() uses the invariant locale, so the title's casing does not depend on the
     * device locale.
     */
    val lambda_2: @Composable () -> Unit = {
        TopAppBarTitle(title = stringResource(MR.strings.smart_parcels).uppercase())
    }
    /**
     * The LazyItemScope receiver means these lambdas can only run as item content inside a lazy
     * list.
     */
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        SpaceHeader(
            title = stringResource(MR.strings.label_my_packages),
            modifier = Modifier.padding(SpacePadding.medium)
        )
    }
    val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(height = SpacePadding.midLarge))
    }
    /**
     * animateItem() comes from the LazyItemScope receiver and animates the empty state as it
     * enters, leaves or moves in the list.
     */
    val lambda_5: @Composable LazyItemScope.() -> Unit = {
        NoPackagesContent(
            modifier = Modifier.padding(top = SpacePadding.extraLarge).animateItem()
        )
    }
}
