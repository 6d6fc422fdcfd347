/*
 * Shows the account's pick-up point address as a list of labeled fields inside a refresh wrapper,
 * with errors reported in a snackbar. DeliveryAddressScreen reads the view model's state, sends
 * Appeared when it first composes, and turns each new error into a DismissError intent plus a
 * snackbar launch. It passes the loading flag, the pick-up point and a Refresh callback down to
 * DeliveryAddressScreenContent, which draws one InfoComponent per address field. InfoComponent
 * shows a placeholder label when a value is null and otherwise puts the value, with a copy icon,
 * inside WrapClipboard.
 */
package io.drasalio.mypup.presentation.screen.packages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.drasalio.android.packages.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.util.ScreenAnalytics
import io.drasalio.core.presentation.compose.components.IconCopy
import io.drasalio.core.presentation.compose.components.WrapClipboard
import io.drasalio.mypup.domain.model.common.AccountPickUpPoint
import io.drasalio.mypup.presentation.viewmodel.DeliveryAddressViewModel
import io.drasalio.mypup.presentation.viewmodel.DeliveryIntent
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.coroutines.launch

import org.koin.compose.viewmodel.koinViewModel

/**
 * A composable screen that displays the delivery address information.
 *
 * This screen shows various details about the delivery address, including mail code,
 * first name, last name, street, mailbox, city, and pickup point. It provides a
 * refresh action and shows error messages via a snackbar when necessary.
 *
 * @param modifier The modifier to be applied to the screen's root composable.
 * @param model The ViewModel for managing the delivery address screen's state.
 * @param state The [SnackbarHostState] used to display error messages in a snackbar.
 */
@Composable
internal fun DeliveryAddressScreen(
    modifier: Modifier = Modifier,
    model: DeliveryAddressViewModel = koinViewModel(),
    state: SnackbarHostState = remember { SnackbarHostState() },
) {
    ScreenAnalytics(ScreenAnalytics.MY_PUP_ADDRESS_DETAIL)

    // Read on every composition, so loading, error and the pick-up point below all come from this
    // one snapshot.
    val deliveryState = model.state

    // Keyed on the model, so Appeared is sent once when the screen enters composition and again
    // only if a different view model instance is passed in.
    LaunchedEffect(model) { model.onIntent(DeliveryIntent.Appeared) }

    val scope = rememberCoroutineScope()

    // Restarts whenever the error value changes. DismissError clears the error in the view model,
    // so the effect runs again with null and does nothing, and the same error is not reported
    // twice.
    LaunchedEffect(deliveryState.error) {
        deliveryState.error?.let { error ->
            model.onIntent(DeliveryIntent.DismissError)
            // Launched in the remembered scope rather than the effect's own coroutine, because the
            // effect's coroutine is cancelled once the key changes to null after dismissal. A
            // suspending snackbar call running there would be cut short.
            scope.launch(block = DeliveryAddressScreenDeliveryAddressScreenClosure3x1x1x1(state, error))
        }
    }

    // The Scaffold's inner padding is applied to the content so the fields are laid out clear of
    // the snackbar host area.
    Scaffold(
        modifier = modifier,
        content = {
            DeliveryAddressScreenContent(
                loading = deliveryState.loading,
                accountPickUpPoint = deliveryState.accountPickUpPoint,
                onRefresh = { model.onIntent(DeliveryIntent.Refresh) },
                modifier = Modifier.padding(it),
            )
        },
        snackbarHost = { SnackbarHost(state) { data -> Snackbar(data) } },
    )
}

/**
 * Stateless body that takes plain values and a callback, so it depends only on its parameters and
 * not on the view model.
 */
@Composable
private fun DeliveryAddressScreenContent(
    loading: Boolean,
    accountPickUpPoint: AccountPickUpPoint?,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    WrapRefresh(
        loading = loading,
        onRefresh = onRefresh,
        modifier = modifier,
    ) {
        // The column scrolls on its own so a long address still fits, and the refresh wrapper can
        // still respond to the user.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        ) {
            Surface(
                shape = MaterialTheme.shapes.large,
                content = {},
            )
            // With no pick-up point, no field rows are drawn. Only the refresh wrapper and empty
            // column remain, so the user can still trigger a refresh.
            if (accountPickUpPoint != null) {
                InfoComponent(
                    title = stringResource(R.string.label_mypup_accout_mailcode),
                    body = accountPickUpPoint.mailCode,
                )
                InfoComponent(
                    title = stringResource(R.string.label_first_name),
                    body = accountPickUpPoint.mailCodeFirstName,
                )
                InfoComponent(
                    title = stringResource(R.string.label_last_name),
                    body = accountPickUpPoint.mailCodeLastName,
                )
                InfoComponent(
                    title = stringResource(R.string.label_street),
                    body = accountPickUpPoint.streetName,
                )
                InfoComponent(
                    title = stringResource(R.string.label_mailbox),
                    body = accountPickUpPoint.mailbox,
                )
                InfoComponent(
                    title = stringResource(R.string.label_city),
                    body = accountPickUpPoint.city,
                )
                InfoComponent(
                    title = stringResource(R.string.label_your_pickup_point),
                    body = accountPickUpPoint.name,
                )
            }
        }
    }
}

@Composable
private fun InfoComponent(
    title: String,
    body: String?,
    modifier: Modifier = Modifier,
) {
    // A null value shows the title over the shared unknown label and returns early. This keeps the
    // null case out of WrapClipboard, so there is nothing to copy.
    if (body == null) {
        Column(modifier = Modifier.fillMaxWidth()) {
            SpaceHeader(title)
            Text(
                text = stringResource(R.string.label_unknown),
                style = MaterialTheme.typography.headlineMedium,
            )
        }
        return
    }
    // WrapClipboard gets the same non-null body that is shown in the Text, so the copied value
    // always matches what is displayed.
    WrapClipboard(body, modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            SpaceHeader(title)
            Row(
                horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(body, style = MaterialTheme.typography.headlineMedium)
                // Shown next to the value as a visual hint that the row can be copied.
                IconCopy()
            }
        }
    }
}
