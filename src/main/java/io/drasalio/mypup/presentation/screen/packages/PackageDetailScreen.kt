/*
 * Shows one shipment's details and lets the user unlock its locker after confirming.
 * PackageDetailScreen connects a PackageDetailViewModel to the UI: it sends intents when the
 * screen appears, on pull-to-refresh and when dialogs close, and it reads back a PackageState.
 * PackageDetailContent renders that state. The unlock path runs from UnlockButton through
 * UnlockSureDialog to the onUnlock callback. Once the view model sets showLockerUnlocked,
 * UnlockedDialog confirms the result.
 */
package io.drasalio.mypup.presentation.screen.packages

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.drasalio.android.packages.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.util.ScreenAnalytics
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.mypup.domain.model.ShipmentStatus
import io.drasalio.mypup.presentation.util.resId
import io.drasalio.mypup.presentation.viewmodel.PackageDetailViewModel
import io.drasalio.mypup.presentation.viewmodel.PackageIntent
import io.drasalio.mypup.presentation.viewmodel.PackageState
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun PackageDetailScreen(
    shipmentId: String,
    modifier: Modifier = Modifier,
    model: PackageDetailViewModel = koinViewModel(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    ScreenAnalytics(ScreenAnalytics.MY_PUP_PACKAGE_DETAIL)
    val state = model.state
    // Keyed on the model and shipmentId, so Appeared is sent once per id and again only when the
    // id or the view model instance changes, not on every recomposition.
    LaunchedEffect(model, shipmentId) {
        model.onIntent(PackageIntent.Appeared(shipmentId))
    }
    val scope = rememberCoroutineScope()
    // Keyed on the error value, so this effect runs each time a different error appears.
    // DismissError is sent first, so the error is handed off once rather than kept in state.
    LaunchedEffect(state.error) {
        state.error?.let {
            model.onIntent(PackageIntent.DismissError)
            // The block is launched in the composition-wide scope, not in this effect's own scope.
            // If the error key changes, Compose cancels this effect, but the launched coroutine
            // keeps running.
            scope.launch(block = PackageDetailScreenPackageDetailScreenClosure3x1x1x1(snackbarHostState, it))
        }
    }
    // The Scaffold's content padding is passed as `it` into the content builder, together with
    // state and model.
    Scaffold(modifier = modifier, snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it) } }) {
        // The refresh indicator follows state.loading, so a loading state set by Appeared or
        // Refresh both show as refreshing.
        WrapRefresh(refreshing = state.loading, onRefresh = {
            model.onIntent(PackageIntent.Refresh)
        }, content = { PackageDetailScreenPackageDetailScreenClosure5x2(state, model, it)(this) })
    }
    // The dialog sits outside the Scaffold and stays up as long as showLockerUnlocked is true.
    // Closing it sends DismissLockerUnlocked.
    if (state.showLockerUnlocked) {
        UnlockedDialog { model.onIntent(PackageIntent.DismissLockerUnlocked) }
    }
}

@Composable
fun PackageDetailContent(
    state: PackageState,
    onUnlock: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The handler has an empty body, so while an unlock is in progress it consumes back presses
    // and the user cannot leave the screen.
    BackHandler(enabled = state.unlocking) {}
    Column(
        verticalArrangement = Arrangement.spacedBy(SpacePadding.large),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Image(
            painter = painterResource(id = R.drawable.smart_parcel_box),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth(),
        )
        // weight(1f) gives this box whatever height the image and the unlock button leave over.
        // That keeps the button pinned to the bottom of the column.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .weight(1f)
                .animateContentSize()
                .fillMaxWidth(),
        ) {
            val detail = state.detail
            // Order matters here: loading is checked first, so a spinner replaces the details
            // during a refresh even when detail is already present. The empty-items text shows
            // only when loading has finished and detail is still null.
            when {
                state.loading -> CircularProgressIndicator()
                detail == null -> Text(text = stringResource(CoreR.string.error_no_items))
                else -> {
                    // matchParentSize makes the scrolling column take the box's size without
                    // taking part in measuring the box. Long details scroll inside the weighted
                    // area instead of pushing the button off screen.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(SpacePadding.midLarge),
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .matchParentSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Pickup-related rows show only for READY or TRANSIT. For READY, the list
                        // reads pickup point, name, from, status, locker and PIN. Any other status
                        // shows only name, from and status.
                        val showPickUp = detail.status in listOf(
                            ShipmentStatus.READY,
                            ShipmentStatus.TRANSIT,
                        )
                        if (showPickUp) {
                            PackageInfoItem(
                                title = stringResource(R.string.label_pickup_point),
                                value = detail.pickUpPoint,
                            )
                        }
                        PackageInfoItem(
                            title = stringResource(R.string.label_user_name),
                            value = detail.name,
                        )
                        PackageInfoItem(
                            title = stringResource(R.string.label_place_from),
                            value = detail.from,
                        )
                        PackageInfoItem(
                            title = stringResource(R.string.title_status),
                            value = stringResource(detail.status.resId),
                        )
                        if (showPickUp) {
                            PackageInfoItem(
                                title = stringResource(R.string.title_locker),
                                value = detail.lockerName,
                            )
                            PackageInfoItem(
                                title = stringResource(R.string.title_pin_code),
                                value = detail.pinCode,
                            )
                        }
                    }
                }
            }
        }
        // The button appears only for READY. If detail is null, the comparison is false and the
        // button stays hidden.
        AnimatedVisibility(state.detail?.status == ShipmentStatus.READY) {
            UnlockButton(state.unlocking, onUnlock, Modifier.fillMaxWidth())
        }
    }
}

/**
 * Shows a header and a value. A null value falls back to the unknown label, so missing fields
 * still take up a row.
 */
@Composable
private fun PackageInfoItem(
    title: String,
    value: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        SpaceHeader(title)
        Text(
            text = value ?: stringResource(R.string.label_unknown),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
private fun UnlockButton(
    unlocking: Boolean,
    onUnlock: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The flag is saved with rememberSaveable, so an open confirmation dialog survives
    // configuration changes and saved-state restoration.
    var sureDialogShown by rememberSaveable { mutableStateOf(false) }
    // While unlocking, the loading wrapper wraps the button and the button is disabled. That
    // blocks a second unlock request until the first finishes.
    WrapLoading(isLoading = unlocking, modifier) {
        SpaceButton(
            onClick = { sureDialogShown = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = !unlocking
        ) {
            Icon(
                imageVector = Icons.Default.LockOpen,
                contentDescription = null,
                tint = Color.White
            )
            Spacer(Modifier.size(SpacePadding.midMedium))
            Text(text = stringResource(R.string.action_unlock))
        }
    }
    if (sureDialogShown) {
        // Cancel, OK and an outside dismissal all route through this lambda, which resets the flag
        // and closes the dialog.
        UnlockSureDialog(onOk = onUnlock) { sureDialogShown = false }
    }
}

@Composable
private fun UnlockSureDialog(onOk: () -> Unit, onDismissRequest: () -> Unit) {
    SpaceDialog(onDismissRequest) {
        Column(verticalArrangement = Arrangement.spacedBy(SpacePadding.medium)) {
            Text(stringResource(R.string.description_unlock_locker_sure))
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth(),
            ) {
                SpaceTextButton(onClick = onDismissRequest) {
                    Text(stringResource(CoreR.string.label_cancel))
                }
                // onOk runs before the dismiss callback, so the unlock request goes out first and
                // then the dialog's flag is cleared.
                SpaceTextButton(onClick = { onOk();onDismissRequest() }) {
                    Text(stringResource(CoreR.string.label_ok))
                }
            }
        }
    }
}

@Composable
private fun UnlockedDialog(onDismissRequest: () -> Unit) {
    // The close button and the dialog's own dismiss request call the same callback, so either one
    // ends the unlocked state through the view model.
    SpaceDialog(onDismissRequest) {
        Column(verticalArrangement = Arrangement.spacedBy(SpacePadding.medium)) {
            Text(
                stringResource(R.string.title_locker_unlocked),
                style = MaterialTheme.typography.displayMedium
            )
            Text(stringResource(R.string.description_locker_unlocked))
            SpaceTextButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) { Text(stringResource(CoreR.string.label_close)) }
        }
    }
}
