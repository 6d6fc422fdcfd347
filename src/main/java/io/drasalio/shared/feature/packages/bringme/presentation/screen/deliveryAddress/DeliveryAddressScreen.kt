/*
 * Renders the bringme delivery-address screen as a stateless composable. It reads a
 * BringmeDeliveryAddressState and reports user actions only by passing
 * BringmeDeliveryAddressIntent values to onIntent. A Scaffold hosts a top bar with a back arrow
 * and the caller's snackbar host. Its body is a Column split into a scrollable content area and a
 * fixed footer holding a divider and a how-to-use button. While state.loading is true, a
 * placeholder takes the place of the address text, and an animation runs between the two.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

/**
 * The caller owns the state and handles every intent. snackbarHost defaults to an empty slot, so
 * no snackbar is shown unless the caller passes one in.
 */
@Composable
fun DeliveryAddressScreen(
    state: BringmeDeliveryAddressState,
    onIntent: (BringmeDeliveryAddressIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The back arrow only emits OnBackPressed, so what happens on back is decided by whoever
    // handles the intent.
    Scaffold(
        topBar = {
            SpaceTopAppBar(
                title = {
                    Text(text = stringResource(MR.strings.delivery_address))
                },
                navigationIcon = {
                    TopAppBarBackArrow(
                        onClick = {
                            onIntent(BringmeDeliveryAddressIntent.OnBackPressed)
                        }
                    )
                }
            )
        },
        snackbarHost = snackbarHost,
    ) { paddingValues ->
        Column {
            // weight(1f) gives this column all the height left once the divider, spacers and
            // button are measured. That keeps the footer pinned at the bottom while only this part
            // scrolls.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
            ) {
                Spacer(modifier = Modifier.height(SpacePadding.small))
                // fillMaxWidth and aspectRatio derive the height from the width left after
                // padding. For example, a 320dp inner width gives a 180dp-tall image. Crop fills
                // that box and cuts off any overflow, and clip rounds the corners with the theme's
                // medium shape. A null contentDescription marks the image as decorative.
                Image(
                    painter = painterResource(MR.images.delivery_address),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacePadding.medium)
                        .aspectRatio(16f / 9f)
                        .clip(MaterialTheme.shapes.medium)
                )
                Spacer(modifier = Modifier.height(SpacePadding.midLarge))
                SpaceHeader(
                    text = stringResource(MR.strings.address_detail),
                    modifier = Modifier.padding(horizontal = SpacePadding.medium)
                )
                Spacer(modifier = Modifier.height(SpacePadding.medium))
                // The animation is keyed on state.loading, so it runs only when loading flips. An
                // address change while loading stays false updates the text without animating.
                AnimatedContent(
                    targetState = state.loading,
                    modifier = Modifier.padding(horizontal = SpacePadding.medium),
                ) { isLoading ->
                    if (isLoading) {
                        DeliveryAddressPlaceholder(
                            modifier = Modifier.padding(bottom = SpacePadding.medium)
                        )
                    } else {
                        // If loading ends with a null deliveryAddress, an empty string is shown
                        // rather than the placeholder.
                        Text(
                            text = state.deliveryAddress?.formattedAddress() ?: "",
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.padding(bottom = SpacePadding.medium)
                        )
                    }
                }
            }
            // The divider and everything below it sit outside the scrolling column, so they stay
            // visible however long the content is.
            HorizontalDivider(
                thickness = SpaceBorder.medium
            )
            Spacer(modifier = Modifier.height(SpacePadding.medium))
            // The button fills the width minus medium horizontal padding and only emits
            // OnHowToUsePressed. The spacer after it leaves a midLarge gap at the bottom.
            SpaceButton(
                onClick = {
                    onIntent(BringmeDeliveryAddressIntent.OnHowToUsePressed)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacePadding.medium),
            ) {
                Text(text = stringResource(MR.strings.how_to_use))
            }
            Spacer(modifier = Modifier.height(SpacePadding.midLarge))
        }
    }
}
