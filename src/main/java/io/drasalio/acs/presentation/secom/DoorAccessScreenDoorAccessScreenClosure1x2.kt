/*
 * Draws the door access content inside a box scope from a state snapshot, and passes user intents
 * back through the given callback. Everything sits in a loading wrapper holding one full-size
 * column. The column shows an optional system logo, an uppercase header, and then one of two
 * fading sections. The first section appears when there are no doors. The second is a lazy list of
 * doors, and its item content also receives the intent callback.
 */
package io.drasalio.acs.presentation.secom

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.icerock.moko.resources.compose.painterResource
import io.drasalio.acs.presentation.common.DoorAccessIntent
import io.drasalio.acs.presentation.common.DoorAccessState
import io.drasalio.acs.presentation.secom.model.DoorUiModel
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.acs.domain.model.AcsSystem
import io.drasalio.core.presentation.compose.components.WrapLoading
import java.util.Locale

/**
 * Screen content (WrapLoading + header + list) of [DoorAccessScreen].
 */
internal class DoorAccessScreenDoorAccessScreenClosure1x2(
    private val state: DoorAccessState,
    private val onIntent: (DoorAccessIntent) -> Unit,
) : @Composable (BoxScope) -> Unit {

    /**
     * Reads only the captured state and callback, so a new state means building a new instance of
     * this class.
     */
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // The loading flag and the whole column go to WrapLoading together.
        WrapLoading(isLoading = state.isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // System logo
                if (state.acsSystem == AcsSystem.FLEXIPASS) {
                    // Only the FLEXIPASS system gets a logo. A null content description marks the
                    // image as decorative.
                    Image(
                        painter = painterResource(MR.images.flexipass_logo),
                        contentDescription = null,
                        modifier = Modifier.padding(
                            horizontal = SpacePadding.medium,
                            vertical = SpacePadding.XXSmall,
                        ),
                    )
                }

                // Locale.ROOT keeps the uppercase header the same on every device locale, such as
                // Turkish, where the dotted i would change.
                SpaceHeader(
                    title = stringResource(io.drasalio.android.acs.R.string.your_doors).uppercase(Locale.ROOT),
                    modifier = Modifier.padding(
                        horizontal = SpacePadding.medium,
                        vertical = SpacePadding.midSmall,
                    ),
                )

                // Content
                AnimatedVisibility(
                    visible = (!state.isLoading || state.isRefreshing) && state.doors.isEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                    content = { DoorAccessScreenDoorAccessScreenClosure1x2x1x1x1(onIntent)(this) },
                )

                // The two visibility conditions exclude each other, because one needs an empty
                // list and the other a non-empty one. If isLoading is true, isRefreshing is false
                // and doors is empty, neither section shows. If isRefreshing is also true, the
                // first section shows.
                AnimatedVisibility(
                    visible = state.doors.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The padding surrounds the whole list, and the spacing applies only between
                    // rows.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(SpacePadding.medium),
                        verticalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
                    ) {
                        // The key, the content type and each row all read this one captured list.
                        val doors = state.doors
                        // Keys come from each door's doorId, so those ids must be unique, because
                        // LazyColumn rejects duplicate keys.
                        items(
                            count = doors.size,
                            key = DoorAccessScreenDoorAccessScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x1x1x2x5x4x2(
                                { (it as DoorUiModel).doorId },
                                doors,
                            ),
                            contentType = DoorAccessScreenDoorAccessScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x1x1x2x5x4x3(
                                DoorAccessScreenDoorAccessScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x1x1x2x5x4x1,
                                doors,
                            ),
                        ) { index ->
                            DoorAccessScreenDoorAccessScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x1x1x2x5x4x4(
                                doors,
                                onIntent,
                            )(this, index)
                        }
                    }
                }
            }
        }
    }
}
