/*
 * Hosts the sign-up screen as a Compose fragment that talks to SignUpFragmentViewModel through
 * intents and one-off events. When the view is created, it forwards any invite code from the
 * arguments and locks the activity drawer. The composable then sends OnAppeared, signs out any
 * leftover Google or Facebook session, and collects events. Those events show snackbars, navigate,
 * or start the social sign-in launchers, whose results go back to the view model as intents.
 */
package io.drasalio.auth.presentation.screen.signUp

import android.os.Bundle
import android.view.View
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.facebook.AccessToken
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import io.drasalio.android.navigation.R
import io.drasalio.auth.presentation.common.rememberFacebookSignInLauncher
import io.drasalio.auth.presentation.common.rememberGoogleSignInLauncher
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.core.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFragment : ComposeFragment() {

    private val viewModel: SignUpFragmentViewModel by viewModel<SignUpFragmentViewModel>()
    private var facebookProfileTracker: ProfileTracker? = null

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.REGISTRATION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The intent is sent only when the arguments carry an "inviteCode" string.
        // isPhoneNumberRequired is an int flag where only exactly 1 means true, so a missing key
        // (default 0) or a value like 2 reads as false.
        arguments?.let { bundle ->
            bundle.getString("inviteCode")?.let { inviteCode ->
                viewModel.onIntent(
                    SignUpIntent.OnInvitationCodeReceived(
                        invitationCode = inviteCode,
                        isPhoneNumberRequired = bundle.getInt("isPhoneNumberRequired", 0) == 1
                    )
                )
            }
        }
        (activity as? MainActivity)?.lockDrawer(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        facebookProfileTracker?.stopTracking()
    }

    @Composable
    override fun FragmentContent() {
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        val coroutineScope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }

        val facebookSignInLauncher = rememberFacebookSignInLauncher { result ->
            viewModel.onIntent(SignUpIntent.OnFacebookSignInResultReceived(result))
        }
        val googleSignInLauncher = rememberGoogleSignInLauncher { result ->
            viewModel.onIntent(SignUpIntent.OnGoogleSignInResultReceived(result))
        }

        // Keyed on the view model, so this runs once when the content enters composition and again
        // only if the view model instance changes.
        LaunchedEffect(key1 = viewModel) {
            viewModel.onIntent(SignUpIntent.OnAppeared)
        }

        // The sign-out check runs before collection starts in the same coroutine, so it happens
        // once per launch of this effect.
        LaunchedEffect(key1 = viewModel) {
            checkIfGoogleOrFacebookSignUpIsUnfinished()
            viewModel.events.collectLatest { event ->
                when (event) {
                    is SignUpEvent.Error -> coroutineScope.launch {
                        snackbarHostState.showSnackbar(
                            message = event.error.getMessage(),
                        )
                    }

                    SignUpEvent.NavigateBack -> findNavController().popBackStack()
                    SignUpEvent.NavigateToWelcome -> {
                        findNavController().navigate(
                            SignUpFragmentDirections.toSignUpWelcome()
                        )
                    }

                    SignUpEvent.FacebookSignUp -> {
                        facebookSignInLauncher.launch(Unit)
                    }

                    SignUpEvent.GoogleSignUp -> googleSignInLauncher.launch(Unit)
                    // Popping inclusively to nav_auth removes the whole auth graph from the back
                    // stack, not just this screen.
                    SignUpEvent.SkipSignUpWithInvitation -> {
                        findNavController().popBackStack(R.id.nav_auth, true)
                    }
                }

            }
        }

        WrapLoading(isLoading = uiState.isLoading) {
            SignUpScreen(
                state = uiState,
                onIntent = viewModel::onIntent,
                snackbarHostState = snackbarHostState
            )
        }
    }

    private fun checkIfGoogleOrFacebookSignUpIsUnfinished() {

        // Google counts as signed in when a last account is cached. Facebook counts only when a
        // current token exists and is unexpired, since a null token gives null, which is not
        // false.
        val isGoogleSignedIn = GoogleSignIn.getLastSignedInAccount(requireContext()) != null
        val isFacebookSignedIn =
            AccessToken.getCurrentAccessToken()?.isExpired == false

        // Google is checked first, so if both sessions exist, only Google is signed out on this
        // pass.
        if (isGoogleSignedIn) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(io.drasalio.android.core.R.string.oauth_client_id))
                .build()
            GoogleSignIn.getClient(requireActivity(), gso).signOut()
                .addOnCompleteListener(requireActivity()) {
                    viewModel.onIntent(SignUpIntent.OnClearAuthToken)
                }
        } else if (isFacebookSignedIn) {
            LoginManager.getInstance().logOut()
            viewModel.onIntent(SignUpIntent.OnClearAuthToken)
        }
    }
}
