/*
 * Renders the sign-in screen in Compose inside a fragment and passes every user action to
 * SignInFragmentViewModel as a SignInIntent. Screen content and dialog visibility come from the
 * view model's state flow. One-shot actions, such as starting Google or Facebook sign-in,
 * navigating, showing a snackbar or reporting an error, arrive on its events flow. Before events
 * are collected, any leftover Google or Facebook session is signed out and the view model is told
 * to clear its auth token. onViewCreated forwards a registration confirmation code from the
 * fragment arguments, and onDestroy stops the Facebook profile tracker.
 */
package io.drasalio.auth.presentation.screen.singIn

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.facebook.AccessToken
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import io.drasalio.android.auth.R
import io.drasalio.auth.presentation.common.rememberFacebookSignInLauncher
import io.drasalio.auth.presentation.common.rememberGoogleSignInLauncher
import io.drasalio.auth.presentation.screen.totp.EnterCodeDialog
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.drasalio.android.core.R as CoreR
import io.drasalio.shared.R as SharedR

/**
 * The fragment only translates between Compose UI, platform SDKs and navigation. Every decision
 * about which dialog is visible is made by the view model and read back from its state.
 */
class SignInFragment : ComposeFragment() {

    /**
     * Resolved lazily through Koin, so the same instance survives recomposition and is shared by
     * the UI lambdas and the lifecycle callbacks below.
     */
    val viewModel: SignInFragmentViewModel by viewModel()

    /**
     * Held in a field so that onDestroy can stop tracking if the Facebook flow never reports a
     * profile change.
     */
    private var facebookProfileTracker: ProfileTracker? = null

    override fun provideAnalytics(): AnalyticsData =
        AnalyticsData(screen = ScreenAnalytics.SIGN_IN)

    @Composable
    override fun FragmentContent() {

        // Collection pauses while the lifecycle is below its active state. Every read of
        // stateFlow.value below subscribes this composable to recomposition.
        val stateFlow = viewModel.state.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        // Passed into SignInScreen so that a snackbar started from the event handler appears
        // inside that screen's host.
        val snackBarHostState = remember { SnackbarHostState() }
        // Holds error text from Error events, separately from the state's errorDialogMessage. Both
        // feed the same error dialog, and this value is cleared locally when the dialog closes.
        val eventErrorMessage = remember { mutableStateOf<String?>(null) }
        // Launcher results are not handled here. They are wrapped in intents so the view model
        // processes them like any other input.
        val facebookLauncher = rememberFacebookSignInLauncher { result ->
            viewModel.onIntent(SignInIntent.OnFacebookSignInResultReceived(result))
        }
        val googleLauncher = rememberGoogleSignInLauncher { result ->
            viewModel.onIntent(SignInIntent.OnGoogleSignInResultReceived(result))
        }

        // Runs once each time this composable enters composition with this view model instance.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(SignInIntent.OnAppeared)
        }

        // The sign-out check runs before collection starts. Any OnClearAuthToken intent is
        // therefore queued ahead of the events that later sign-in attempts produce.
        LaunchedEffect(viewModel) {
            checkIfGoogleOrFacebookSignUpIsUnfinished()
            // collectLatest cancels an unfinished handler when a new event arrives. The snackbar
            // below is therefore launched in a separate scope so that later events cannot cut it
            // short.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is SignInEvent.GoogleSignIn -> {
                        googleLauncher.launch(Unit)
                    }
                    is SignInEvent.FacebookSignIn -> {
                        // The tracker stops itself on the first profile change, so it reacts to at
                        // most one change per Facebook attempt.
                        facebookProfileTracker = object : ProfileTracker() {
                            override fun onCurrentProfileChanged(
                                oldProfile: Profile?,
                                currentProfile: Profile?
                            ) {
                                facebookProfileTracker?.stopTracking()
                            }
                        }
                        // Tracking starts before the launcher opens, so a profile change caused by
                        // this login is not missed.
                        facebookProfileTracker?.startTracking()
                        facebookLauncher.launch(Unit)
                    }
                    is SignInEvent.NavigateToHome -> {
                        navigateToMainMenu()
                    }
                    is SignInEvent.ShowInvitationRequiredDialog -> {
                        // Strings are read through the fragment at event time, because
                        // stringResource cannot be called outside composition.
                        val messageSnackbar = getString(R.string.text_responsive_beta)
                        val actionLabel = getString(R.string.action_sign_out)

                        // Uses the composition-bound scope, so the suspended showSnackbar call
                        // survives collectLatest moving on, but is cancelled when the screen
                        // leaves composition.
                        scope.launch {
                            val result = snackBarHostState.showSnackbar(
                                message = messageSnackbar,
                                actionLabel = actionLabel,
                                duration = SnackbarDuration.Long
                            )
                            // Only tapping the action label sends the intent. A timeout or swipe
                            // ends with Dismissed and does nothing.
                            when (result) {
                                SnackbarResult.ActionPerformed -> {
                                    viewModel.onIntent(SignInIntent.OnShowInvitationRequiredDialog)
                                }
                                SnackbarResult.Dismissed -> Unit
                            }
                        }
                    }
                    is SignInEvent.NavigateToSpaceSelection -> {
                        // Uses a global action, so it works no matter which destination sits under
                        // this fragment.
                        findNavController().navigate(SignInFragmentDirections.actionGlobalSelectSpaceFragment())
                    }
                    SignInEvent.NavigateToPasswordRecovery -> {
                        findNavController().navigate(SignInFragmentDirections.actionGlobalPasswordRecoveryFirst())
                    }
                    SignInEvent.NavigateToSignUp -> {
                        findNavController().navigate(SignInFragmentDirections.actionGlobalSignUp())
                    }
                    SignInEvent.NavigateBack -> {
                        // Pops only this screen from the back stack and does not route through the
                        // view model again.
                        findNavController().popBackStack()
                    }
                    is SignInEvent.Error -> {
                        // Converts the domain error to display text right away, so the dialog
                        // below only needs a String.
                        eventErrorMessage.value = event.error.getMessage()
                    }
                    else -> Unit
                }
            }
        }

        // The dialog flags are not exclusive. When several are true, each matching dialog is
        // composed in the order it appears below.
        if (stateFlow.value.isTotpDialogShown) {
            EnterCodeDialog(
                isLoading = stateFlow.value.loading,
                onVerifyCodeClicked = { viewModel.onIntent(SignInIntent.OnRetryWithTotpCode(it)) },
                onRecoveryCodeApply = { viewModel.onIntent(SignInIntent.OnApplyRecovery(it)) },
                onDismiss = {
                    viewModel.onIntent(SignInIntent.OnDismissTotpDialog)
                }
            )
        }

        // Dismissing and confirming both send the same intent, so this dialog offers no choice,
        // only acknowledgement.
        if (stateFlow.value.isInvitationRequiredDialogShown) {
            SignInDialog(
                image = CoreR.drawable.dialog_image,
                title = stringResource(R.string.title_invitation_required),
                message = stringResource(R.string.label_should_receive_invitation),
                confirmText = stringResource(SharedR.string.button_ok),
                onDismiss = { viewModel.onIntent(SignInIntent.OnDismissInvitationRequiredDialog) },
                onConfirm = { viewModel.onIntent(SignInIntent.OnDismissInvitationRequiredDialog) }
            )
        }

        (stateFlow.value.errorDialogMessage ?: eventErrorMessage.value)?.let { errorMessage ->
            SignInDialog(
                image = CoreR.drawable.img_fail,
                title = stringResource(CoreR.string.title_error_oops),
                message = errorMessage,
                confirmText = stringResource(CoreR.string.button_ok),
                onDismiss = { eventErrorMessage.value = null; viewModel.onIntent(SignInIntent.OnDismissErrorDialog) },
                onConfirm = { eventErrorMessage.value = null; viewModel.onIntent(SignInIntent.OnDismissErrorDialog) },
            )
        }

        // Passes an empty title, so the title Text takes its padding but shows no characters.
        if (stateFlow.value.isRegistrationConfirmedDialogShown) {
            SignInDialog(
                image = CoreR.drawable.img_success,
                title = "",
                message = resources.getString(R.string.title_registration_confirmed),
                confirmText = stringResource(CoreR.string.button_ok),
                onDismiss = { viewModel.onIntent(SignInIntent.OnDismissRegistrationConfirmedDialog) },
                onConfirm = { viewModel.onIntent(SignInIntent.OnDismissRegistrationConfirmedDialog) }
            )
        }

        // "Try again" reopens the TOTP entry dialog. Cancel and outside dismissal both close the
        // error instead.
        stateFlow.value.mfaErrorDialogMessage?.let { errorMessage ->
            SignInDialog(
                image = CoreR.drawable.img_fail,
                title = resources.getString(CoreR.string.title_error_oops),
                message = errorMessage,
                confirmText = stringResource(CoreR.string.button_try_again),
                cancelText = stringResource(CoreR.string.button_dismiss),
                onCancel = { viewModel.onIntent(SignInIntent.OnDismissMfaErrorDialog) },
                onDismiss = { viewModel.onIntent(SignInIntent.OnDismissMfaErrorDialog) },
                onConfirm = { viewModel.onIntent(SignInIntent.OnShowTotpDialog) },
            )
        }

        // Shown after a recovery code is rejected. Either way of closing it only clears the flag.
        if (stateFlow.value.isRecoveryCodeFailedDialogShown) {
            SignInDialog(
                image = CoreR.drawable.img_fail,
                title = stringResource(R.string.label_recovery_code),
                message = stringResource(R.string.error_recovery_failed),
                confirmText = stringResource(CoreR.string.button_ok),
                onDismiss = { viewModel.onIntent(SignInIntent.OnDismissRecoveryCodeFailedDialog) },
                onConfirm = { viewModel.onIntent(SignInIntent.OnDismissRecoveryCodeFailedDialog) }
            )
        }

        // The message joins two strings with a newline. Confirming asks the view model to resend
        // the email, while cancelling or dismissing just closes the dialog.
        if (stateFlow.value.isResendConfirmationDialogShown) {
            SignInDialog(
                image = CoreR.drawable.img_fail,
                title = stringResource(R.string.title_confirmation),
                message = "${stringResource(R.string.error_not_confirmed_email)}\n" +
                        stringResource(R.string.text_cant_find_email),
                confirmText = stringResource(R.string.title_resend_confirmation),
                cancelText = stringResource(CoreR.string.button_cancel),
                onDismiss = { viewModel.onIntent(SignInIntent.OnDismissResendConfirmationDialog) },
                onConfirm = { viewModel.onIntent(SignInIntent.OnResendConfirmation) },
                onCancel = { viewModel.onIntent(SignInIntent.OnDismissResendConfirmationDialog) }
            )
        }

        // Acknowledges a successful resend. Both callbacks clear the same flag.
        if (stateFlow.value.isConfirmationResentDialogShown) {
            SignInDialog(
                image = CoreR.drawable.img_success,
                title = stringResource(CoreR.string.title_success),
                message = stringResource(R.string.text_confirmation_resent_ok),
                confirmText = stringResource(CoreR.string.button_ok),
                onDismiss = { viewModel.onIntent(SignInIntent.OnDismissConfirmationResentDialog) },
                onConfirm = { viewModel.onIntent(SignInIntent.OnDismissConfirmationResentDialog) }
            )
        }

        // Uses the error title but the neutral dialog image. Closing it only clears its flag.
        if (stateFlow.value.isConfirmationSentDialogShown) {
            SignInDialog(
                image = CoreR.drawable.dialog_image,
                title = stringResource(CoreR.string.title_error),
                message = stringResource(R.string.error_confirmation_was_sent),
                confirmText = stringResource(CoreR.string.button_ok),
                onDismiss = { viewModel.onIntent(SignInIntent.OnDismissConfirmationSentDialog) },
                onConfirm = { viewModel.onIntent(SignInIntent.OnDismissConfirmationSentDialog) }
            )
        }

        // The whole screen is wrapped with the same loading flag the TOTP dialog uses, so both
        // reflect one in-flight request.
        WrapLoading(
            isLoading = stateFlow.value.loading,
        ) {
            // Passes the view model's onIntent directly, so screen widgets emit intents with no
            // translation in the fragment.
            SignInScreen(
                state = stateFlow.value,
                onIntent = viewModel::onIntent,
                snackbarHostState = snackBarHostState
            )
        }
    }

    /**
     * Runs after the Compose view exists, so intents sent here arrive after the view model is
     * created but possibly before OnAppeared.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a safe cast, the drawer stays untouched when another activity hosts this fragment.
        val mainActivity = activity as? MainActivity
        mainActivity?.lockDrawer(lock = true)

        // The confirmation code may carry a trailing query part, which is cut off
        arguments?.getString("confirmationCode")?.let { link ->
            viewModel.onIntent(SignInIntent.OnConfirmRegistration(link.substringBefore("?")))
        }
        // Removing the argument keeps a recreated view from sending the same confirmation again,
        // because fragment arguments outlive the view.
        arguments?.remove("confirmationCode")
    }

    /**
     * Stops a tracker that was started but never saw a profile change. A tracker already stopped
     * by its own callback is stopped a second time.
     */
    override fun onDestroy() {
        super.onDestroy()

        facebookProfileTracker?.stopTracking()
    }

    /**
     * Draws an image, title, message and confirm button. A second button is added only when both
     * cancelText and onCancel are given: for example, the MFA dialog passes both and gets two
     * buttons, while the invitation dialog passes neither and gets one.
     */
    @Composable
    private fun SignInDialog(
        @DrawableRes image: Int,
        title: String,
        message: String,
        confirmText: String,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        modifier: Modifier = Modifier,
        cancelText: String? = null,
        onCancel: (() -> Unit)? = null,
    ) {
        // Outside taps or back presses go to onDismiss, which is why most callers pass the same
        // intent for dismiss and confirm.
        SpaceDialog(
            onDismiss = onDismiss,
            modifier = modifier,
            content = {
                Column {
                    // contentDescription is null, so accessibility services skip the image and
                    // treat it as decorative.
                    Image(
                        painter = painterResource(image),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 16.dp)
                            .size(56.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Text(
                        modifier = Modifier.padding(
                            start = 24.dp,
                            end = 24.dp,
                            top = 8.dp,
                            bottom = 16.dp
                        ),
                        text = title,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                    Text(
                        modifier = Modifier.padding(
                            start = 24.dp,
                            end = 24.dp,
                            bottom = 16.dp
                        ),
                        text = message,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Padding comes after height in the modifier chain, so it is carved out of the
                    // 48dp: 16dp on top and 8dp below leave a 24dp-tall button surface.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 8.dp),
                        onClick = onConfirm,
                    ) {
                        Text(
                            text = confirmText,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    // Both values must be present, so passing only one of them shows no second
                    // button.
                    if (cancelText != null && onCancel != null) {
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 16.dp),
                            onClick = onCancel,
                        ) {
                            Text(
                                text = cancelText,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns null and does nothing when the activity is not MainActivity. Otherwise it shows the
     * bottom bar and navigates to the news feed flow.
     */
    private fun navigateToMainMenu() =
        (activity as? MainActivity)?.run {
            showBottomNavigation(show = true)
            // Pops up to welcomeFragment inclusively, so pressing back from the feed leaves the
            // app instead of returning to the auth screens.
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.welcomeFragment, true)
                .build()
            navigate(NavigationFlow.NewsFeedFlow(navOptions = options))
        }

    /**
     * Finds a social session that outlived an unfinished sign-in and ends it. Google is checked
     * first, so if both sessions exist, only Google is signed out on this call. With neither
     * session, no intent is sent.
     */
    private fun checkIfGoogleOrFacebookSignUpIsUnfinished() {
        val account = GoogleSignIn.getLastSignedInAccount(requireContext())
        val isGoogleSignedIn = account != null
        val currentToken = AccessToken.getCurrentAccessToken()
        // An expired Facebook token counts as signed out, so no logout happens for it.
        val isFacebookSignedIn = currentToken != null && !currentToken.isExpired
        if (isGoogleSignedIn) {
            // The client must use the same ID-token options as sign-in, built here from
            // oauth_client_id.
            GoogleSignIn.getClient(
                requireActivity(),
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(CoreR.string.oauth_client_id))
                    .build()
            ).signOut()
                .addOnCompleteListener(requireActivity()) {
                    // The completion listener fires on success or failure and is bound to the
                    // activity. The token is therefore cleared only after the sign-out task ends,
                    // and only while the activity is alive.
                    viewModel.onIntent(SignInIntent.OnClearAuthToken)
                }
        } else if (isFacebookSignedIn) {
            // The Facebook logout runs synchronously, so the token is cleared straight after it
            // without waiting.
            LoginManager.getInstance().logOut()
            viewModel.onIntent(SignInIntent.OnClearAuthToken)
        }
    }

}
