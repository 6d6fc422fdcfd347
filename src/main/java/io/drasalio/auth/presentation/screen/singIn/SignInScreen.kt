/*
 * Draws the sign-in form as a stateless composable: field values and errors come in through
 * SignInState, and apart from the password-visibility toggle, the body's edits and taps go out as
 * SignInIntent values passed to onIntent, so the caller owns the sign-in logic. Password
 * visibility is the only local state, a MutableState shared by the password field's transformation
 * and SignInPasswordTrailingIcon, which flips it. The Google and Facebook buttons and their
 * divider row appear only when state.isSSOSupported is true.
 */
package io.drasalio.auth.presentation.screen.singIn

import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasalio.android.auth.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpaceColors
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.LocalSpaceResources
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar

/**
 * Side inset applied to the whole scrolling column, after the Scaffold's inner padding.
 */
private val ContentHorizontalPadding = 20.dp
/**
 * Thickness of both dividers beside the "or continue with" text.
 */
private val DividerThickness = 1.5.dp
/**
 * Space on each side of the "or continue with" text, so the dividers stop short of it.
 */
private val ContinueWithTextHorizontalPadding = 28.dp

/**
 * Internal, so code elsewhere in this module can use the same icon sizes.
 */
internal val GoogleLoginImageSize = 24.dp
internal val FacebookLoginImageSize = 28.dp

/**
 * Renders one frame of the form from state. It changes nothing itself: each handler only builds an
 * intent and hands it to onIntent, and the new state arrives on the next call.
 */
@Composable
fun SignInScreen(
    state: SignInState,
    onIntent: (SignInIntent) -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    // The top bar's actions get onIntent too. The snackbar host shows whatever the caller posts to
    // snackbarHostState, so messages are driven from outside this screen.
    Scaffold(
        modifier = modifier,
        topBar = {
            SpaceTopAppBar(
                actions = {
                    SignInScreenSignInScreenClosure1x1(onIntent)()
                }
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(horizontal = ContentHorizontalPadding),
        ) {
            // Kotlin's uppercase() uses the invariant locale, so the title's casing does not
            // depend on the device language.
            Text(
                text = stringResource(R.string.title_signin).uppercase(),
                style = MaterialTheme.typography.displayLarge
            )
            Spacer(modifier = Modifier.height(SpacePadding.MidLarge))

            SpaceHeader(stringResource(R.string.label_account_details))
            Spacer(modifier = Modifier.height(SpacePadding.Medium))

            // remember(onIntent) keeps the same lambda instance across recompositions while
            // onIntent stays the same reference, and makes a new one when the caller passes a
            // different onIntent. The error flag only tests emailError for null, so the message
            // shown is always the fixed "incorrect email" string, whatever the error holds.
            SpaceOutlinedTextField(
                value = state.email,
                onValueChanged = remember(onIntent) {
                    { email -> onIntent(SignInIntent.OnEmailAddressChanged(email)) }
                },
                isError = state.emailError != null,
                errorText = stringResource(R.string.error_email_incorrect),
                placeholderText = stringResource(R.string.title_email_hint),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
            )

            // remember keeps the flag across recompositions, but it is not saved state, so it
            // falls back to hidden when the composition is rebuilt, for example after a
            // configuration change. SignInState never sees it.
            val isPasswordVisible = remember { mutableStateOf(false) }
            SpaceOutlinedTextField(
                value = state.password,
                onValueChanged = remember(onIntent) {
                    { password -> onIntent(SignInIntent.OnPasswordChanged(password)) }
                },
                isError = state.passwordError != null,
                errorText = stringResource(R.string.error_password_empty),
                placeholderText = stringResource(R.string.title_password_hint),
                transformation = if (isPasswordVisible.value) {
                    // Visible: the text is drawn as typed.
                    VisualTransformation.None
                } else {
                    // Hidden: each character is drawn masked, while state.password still holds the
                    // real text.
                    PasswordVisualTransformation()
                },
                trailingIcon = {
                    SignInPasswordTrailingIcon(
                        isPasswordVisible = isPasswordVisible
                    )
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                )
            )
            // Modifier order matters: clip comes before clickable so the ripple keeps the rounded
            // shape, and padding comes after clickable so the tappable area includes the XSmall
            // inset. The negative offset moves the link left by Small.
            Text(
                text = stringResource(R.string.button_recovery_alt),
                modifier = Modifier
                    .offset(x = -SpacePadding.Small)
                    .clip(MaterialTheme.shapes.medium)
                    .clickable(
                        onClick = remember(onIntent) {
                            { onIntent(SignInIntent.OnForgotPasswordClick) }
                        }
                    )
                    .padding(SpacePadding.XSmall),
                color = LocalSpaceResources.current.secondaryText
            )
            Spacer(modifier = Modifier.height(SpacePadding.Large))
            // The sign-in button only reports the tap. Reading the email and password and
            // validating them happen wherever onIntent leads, through the values already sent by
            // the field callbacks.
            SpaceButton(
                onClick = remember(onIntent) {
                    { onIntent(SignInIntent.OnSignInClick) }
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.button_sign_in))
            }
            // With SSO off, the divider row and both provider buttons are left out, and the layout
            // jumps straight to the sign-up link.
            if (state.isSSOSupported) {
                Spacer(modifier = Modifier.height(SpacePadding.MidLarge))
                // The two dividers have equal weight, so they share the width left after the text
                // and its padding. For example, in a 320dp row with text 100dp wide plus 28dp on
                // each side (156dp), each divider gets 82dp, which centres the text.
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HorizontalDivider(
                        modifier = Modifier.weight(1f),
                        thickness = DividerThickness
                    )
                    Text(
                        text = stringResource(R.string.text_or_continue_with),
                        modifier = Modifier
                            .padding(
                                horizontal = ContinueWithTextHorizontalPadding
                            ),
                        color = LocalSpaceResources.current.secondaryText,
                        textAlign = TextAlign.Center
                    )
                    HorizontalDivider(
                        modifier = Modifier.weight(1f),
                        thickness = DividerThickness
                    )
                }
                Spacer(modifier = Modifier.height(SpacePadding.MidLarge))

                // Outlined button with a border in the theme's surfaceVariant colour, sending the
                // Google intent.
                SpaceOutlinedButton(
                    onClick = remember(onIntent) {
                        { onIntent(SignInIntent.OnSignInWithGoogleClick) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    border = BorderStroke(
                        width = SpaceBorder.medium,
                        color = MaterialTheme.colorScheme.surfaceVariant
                    ),
                ) {
                    // spacedBy puts a Medium gap between icon and label and centres the pair
                    // inside the full-width button.
                    Row(horizontalArrangement = Arrangement.spacedBy(SpacePadding.Medium, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.ic_google),
                            contentDescription = stringResource(R.string.auth_login_google),
                            modifier = Modifier
                                .size(GoogleLoginImageSize)
                        )
                        Text(
                            text = stringResource(R.string.continue_with_google),
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(SpacePadding.Medium))

                // Filled button in SpaceColors.facebook, built the same way as the Google button
                // but with its own icon size.
                SpaceButton(
                    onClick = remember(onIntent) {
                        { onIntent(SignInIntent.OnSignInWithFacebookClick) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = SpaceColors.facebook)
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(SpacePadding.Medium, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.ic_facebook),
                            contentDescription = stringResource(R.string.auth_login_facebook),
                            modifier = Modifier
                                .size(FacebookLoginImageSize)
                        )
                        Text(
                            text = stringResource(R.string.continue_with_facebook),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            // Takes any height the column has left after its fixed children, pushing the sign-up
            // link toward the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Keeps a fixed gap of at least SpacePadding.Large above the sign-up link whatever the
            // weighted spacer receives.
            Spacer(modifier = Modifier.height(SpacePadding.Large))

            // Aligned to the centre on its own, while the other column children keep the default
            // start alignment. Clip, click and padding follow the same order as the
            // forgot-password link.
            Text(
                text = stringResource(R.string.text_dont_have_account),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clip(MaterialTheme.shapes.medium)
                    .clickable(
                        onClick = remember(onIntent) {
                            { onIntent(SignInIntent.OnSignUpClick) }
                        }
                    )
                    .padding(SpacePadding.XSmall),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center
            )

            // Bottom margin so the sign-up link does not touch the lower edge when the content is
            // scrolled to its end.
            Spacer(modifier = Modifier.height(SpacePadding.Large))
        }
    }
}

/** Shows or hides the password that the field holds. */
@Composable
private fun SignInPasswordTrailingIcon(isPasswordVisible: MutableState<Boolean>) {
    // Flips the flag shared with the password field. Writing the MutableState recomposes both the
    // field's transformation and this icon.
    IconButton(onClick = { isPasswordVisible.value = !isPasswordVisible.value }) {
        // Shows the icon for the action a tap will take: VisibilityOff while the password is
        // shown, Visibility while it is hidden.
        Icon(
            imageVector = if (isPasswordVisible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
            contentDescription = null,
        )
    }
}
