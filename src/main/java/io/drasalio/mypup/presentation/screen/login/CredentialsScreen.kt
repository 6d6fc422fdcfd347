/*
 * Shows the login form where a user picks a pick-up point, enters a phone number and submits. The
 * public overload wires the view model to the form: it sends Appeared once and turns each callback
 * into a LoginIntent passed to onIntent. The private overload draws only what LoginState holds.
 * When state.isLoggedIn is true it adds a welcome dialog whose close action calls onLoggedIn.
 */
package io.drasalio.mypup.presentation.screen.login

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import io.drasalio.android.packages.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.util.ScreenAnalytics
import io.drasalio.core.presentation.compose.components.PhoneNumberInput
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.mypup.presentation.viewmodel.LoginIntent
import io.drasalio.mypup.presentation.viewmodel.LoginState
import io.drasalio.mypup.presentation.viewmodel.LoginViewModel
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Reads viewModel.state and hands it to the private overload. Every user action comes back as one
 * LoginIntent, and string or boolean values are wrapped in the matching intent type.
 */
@Composable
internal fun CredentialsScreen(
    viewModel: LoginViewModel,
    onLoggedIn: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ScreenAnalytics(ScreenAnalytics.MY_PUP_CREDENTIALS)

    // Keyed on viewModel, so Appeared is sent when the screen enters composition and again only if
    // a different view model instance is passed, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(LoginIntent.Appeared)
    }

    val intent = viewModel::onIntent
    val state = viewModel.state

    CredentialsScreen(
        state = state,
        onPickUpPointClick = { intent(LoginIntent.StartSelectingPickUpPoint) },
        onPhonePrefixChange = { intent(LoginIntent.UpdatePhonePrefix(it)) },
        onPhoneNumberChange = { intent(LoginIntent.UpdatePhoneNumber(it)) },
        onUseDrasalioChange = { intent(LoginIntent.UseDrasalioChanged(it)) },
        onFirstNameChange = { intent(LoginIntent.FirstNameChanged(it)) },
        onLastNameChange = { intent(LoginIntent.LastNameChanged(it)) },
        onEmailChange = { intent(LoginIntent.EmailChanged(it)) },
        onSubmit = { intent(LoginIntent.Submit) },
        onLoggedIn = onLoggedIn,
        modifier = modifier,
    )
}

/**
 * Takes no view model: all input comes from state and all output leaves through the callbacks, so
 * this form can be composed with any LoginState.
 */
@Composable
private fun CredentialsScreen(
    state: LoginState,
    onPickUpPointClick: () -> Unit,
    onPhonePrefixChange: (String) -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    onUseDrasalioChange: (Boolean) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onLoggedIn: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One loading flag drives the pick-up field, the phone input and the submit button, so none of
    // them accepts input while a request runs.
    val enabled = !state.isLoading
    val keyboardController = LocalSoftwareKeyboardController.current

    // Swallow back presses while a request is running
    BackHandler(state.isLoading) {}

    // Vertical scrolling keeps the lower fields and the button reachable when the content is
    // taller than the space given. animateContentSize animates height changes, for example when
    // the loading state swaps content.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(shape = MaterialTheme.shapes.medium) {
        }

        SpaceHeader(title = stringResource(R.string.label_your_pickup_point))

        // The field is display-only, since its onValueChange does nothing. Picking happens through
        // the click wrapper, which sends StartSelectingPickUpPoint, and the field shows the
        // selected point's name, or an empty string when none is chosen.
        WrapClick(onClick = onPickUpPointClick) {
            SpaceTextField(
                value = state.pickUpPoint?.name.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                placeholder = stringResource(R.string.placeholder_search),
                leading = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                onValueChange = {},
            )
        }

        SpaceHeader(title = stringResource(R.string.label_your_phone))

        PhoneNumberInput(
            prefix = state.phonePrefix,
            onPrefixChanged = onPhonePrefixChange,
            number = state.phoneNumber,
            onNumberChanged = onPhoneNumberChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
        )

        WrapLoading(
            isLoading = state.isLoading,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            // Clickable only when no request is running and state.isValid is true. Submit is sent
            // first and the soft keyboard is hidden afterwards, and keyboardController may be
            // null, so hiding is skipped then.
            SpaceButton(
                onClick = {
                    onSubmit()
                    keyboardController?.hide()
                },
                enabled = enabled && state.isValid,
            ) {
                Text(text = stringResource(R.string.action_time_for_drop_off_pick_up))
            }
        }
    }

    // Composed after the Column, so the dialog appears on top of the form for as long as
    // state.isLoggedIn stays true.
    if (state.isLoggedIn) {
        WelcomeDialog(onLoggedIn)
    }
}

/**
 * Back presses and taps outside are turned off, so the close button is the way shown here to reach
 * onDismissRequest, which leads to onLoggedIn.
 */
@Composable
private fun WelcomeDialog(onDismissRequest: () -> Unit) {
    SpaceDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        // FillWidth scales the image to the dialog's width and keeps its aspect ratio, so its
        // height follows from the drawable's proportions.
        Image(
            painter = painterResource(R.drawable.smart_parcel_welcome),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Text(
            text = stringResource(R.string.title_mypup_welcome),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium,
        )

        Text(
            text = stringResource(R.string.description_mypup_welcome),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
        )

        SpaceButton(
            onClick = onDismissRequest,
            modifier = Modifier.fillMaxWidth(),
            content = {
                Text(text = stringResource(R.string.action_close))
            },
        )
    }
}
