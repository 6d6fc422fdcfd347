/*
 * Draws the service detail screen from a ServiceDetailState and reports every tap as a
 * ServiceDetailIntent through onIntent, keeping no state of its own, so each recomposition depends
 * only on state. A Scaffold holds the top bar and the snackbar slot. Its body shows the service
 * content only while state.service is non-null, and a promo code dialog while state.promoCode is
 * non-null. The two checks are independent, so the dialog can show even when no service is
 * present. The vendor row and the action button are also left out whenever their values are null.
 */
package io.drasalio.services.presentation.servicedetail

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.composed

import coil.compose.AsyncImage

import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.services.presentation.vendordetail.LogoBorderWidth
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpaceElevation
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar

/**
 * snackbarHost defaults to an empty composable, so callers without snackbars can leave it out.
 */
@Composable
fun ServiceDetailScreen(
    state: ServiceDetailState,
    onIntent: (ServiceDetailIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The title closure gets the whole state, while the navigation icon closure gets only
    // onIntent, so a navigation tap goes out as an intent rather than being handled here.
    Scaffold(
        topBar = {
            SpaceTopAppBar(
                title = { ServiceDetailScreenServiceDetailScreenClosure1x1(state)() },
                navigationIcon = { ServiceDetailScreenServiceDetailScreenClosure1x2(onIntent)() },
            )
        },
        snackbarHost = snackbarHost,
    ) { innerPadding ->
        state.service?.let { service ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(innerPadding)
                    .padding(SpacePadding.medium),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                // The row is shifted left by SpacePadding.small and then padded inside by the same
                // amount, so the logo stays in line with the column's start edge while the
                // clickable area grows around it. Clipping before clickable keeps the press ripple
                // inside the medium shape.
                service.vendor?.let { vendor ->
                    Row(
                        modifier = Modifier
                            .offset(x = -SpacePadding.small)
                            .clip(MaterialTheme.shapes.medium)
                            .clickable { onIntent(ServiceDetailIntent.OnVendorClicked) }
                            .padding(SpacePadding.small),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The modifier order matters: the border is drawn first, then padding of
                        // LogoBorderWidth keeps the image inside it, then the size is set and the
                        // circle clip is applied. contentDescription is null because the vendor
                        // name Text follows.
                        AsyncImage(
                            model = vendor.logoUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .border(
                                    LogoBorderWidth,
                                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                                    CircleShape,
                                )
                                .padding(LogoBorderWidth)
                                .size(SpaceSize.smallIconAreaSize)
                                .clip(CircleShape)
                                .composed {
                                    // composed builds this modifier per element during
                                    // composition, passing state.isLoading and a
                                    // RoundedCornerShape with SpacePadding.small corners, then
                                    // applying the result to the modifier chain so far.
                                    ServiceDetailScreenServiceDetailScreenInvokeLambdaLambdaLambdaLambdaInlinedSpacePlaceholderDefaultClosure2x8x7x3x2x1(
                                        state.isLoading,
                                        RoundedCornerShape(SpacePadding.small),
                                    )(this)
                                },
                            contentScale = ContentScale.Crop,
                        )
                        Spacer(modifier = Modifier.width(SpacePadding.midSmall))
                        Text(vendor.name, style = MaterialTheme.typography.headlineMedium)
                    }
                }
                // The card uses the background colour with small elevation. Its content comes from
                // a closure that receives both the service and the full state.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.background),
                    elevation = CardDefaults.cardElevation(defaultElevation = SpaceElevation.small),
                ) {
                    ServiceDetailScreenServiceDetailScreenClosure2x1x1x2(service, state)(this)
                }
                // uppercase() with no locale argument uses invariant rules, so the header text
                // does not change with the device language.
                SpaceHeader(service.serviceName.uppercase())
                Text(
                    text = service.serviceTitle,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    text = service.serviceDescription,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(modifier = Modifier.weight(1f))
                // The button shows only when actionButton is non-null. The click sends
                // OnActionButtonClicked without that value, and the label closure receives the
                // whole service.
                service.actionButton?.let {
                    SpaceButton(
                        onClick = { onIntent(ServiceDetailIntent.OnActionButtonClicked) },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        ServiceDetailScreenServiceDetailScreenClosure2x1x1x3x2(service)(this)
                    }
                }
                // This keeps a medium gap under the button at the end of the scrolling column.
                Spacer(modifier = Modifier.height(SpacePadding.medium))
            }
        }

        // The dialog sits outside the service block, so it does not depend on a service being
        // loaded. This screen never clears promoCode itself, so the dialog stays up for as long as
        // state.promoCode is non-null.
        state.promoCode?.let { promoCode ->
            PromoCodeDialog(
                promoCode = promoCode,
                onDismiss = { onIntent(ServiceDetailIntent.OnDismissPromoCodeDialog) },
                onClick = { onIntent(ServiceDetailIntent.OnPromoCodeClicked) }
            )
        }
    }
}
