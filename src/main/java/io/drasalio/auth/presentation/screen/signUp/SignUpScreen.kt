/*
 * A stateless composable that draws SignUpState and reports each field change and click as a
 * SignUpIntent through onIntent. Apart from the scroll position, it keeps no state of its own.
 * Each field takes its value from state, so the view model owns the text. Field errors come from
 * nullable strings in the state. The caller owns snackbarHostState and shows messages through it.
 */
package io.drasalio.auth.presentation.screen.signUp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import io.drasalio.android.auth.R
import io.drasalio.auth.presentation.screen.singIn.SpaceOutlinedTextField
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceButtonOutlined
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The first sign-up step: e-mail, password and its confirmation, or Google and Facebook where
 * the app offers them.
 */
@Composable
fun SignUpScreen(
    state: SignUpState,
    onIntent: (SignUpIntent) -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // innerPadding is applied after verticalScroll, so the scrolled content is padded, not the
    // scroll container. The horizontal Medium padding is added on top of it.
    Scaffold(modifier = modifier, snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(horizontal = SpacePadding.Medium),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
        ) {
            // The title reuses the sign-up button's string.
            Text(text = stringResource(R.string.button_sign_up), style = MaterialTheme.typography.displayLarge)
            // isError and errorText both derive from emailError. Null means no error and an empty
            // error text. Any non-null string, even an empty one, marks the field as failed.
            SpaceOutlinedTextField(
                value = state.email,
                onValueChanged = { onIntent(SignUpIntent.OnEmailChanged(it)) },
                isError = state.emailError != null,
                errorText = state.emailError.orEmpty(),
                placeholderText = stringResource(R.string.title_email_hint),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            )
            // PasswordVisualTransformation only masks what is drawn; the state still holds the
            // plain password.
            SpaceOutlinedTextField(
                value = state.password,
                onValueChanged = { onIntent(SignUpIntent.OnPasswordChanged(it)) },
                isError = state.passwordError != null,
                errorText = state.passwordError.orEmpty(),
                placeholderText = stringResource(R.string.title_password_hint),
                transformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
            )
            // The last field uses ImeAction.Done and the two before it use Next, so the keyboard
            // steps through e-mail, password and confirmation.
            SpaceOutlinedTextField(
                value = state.passwordConfirm,
                onValueChanged = { onIntent(SignUpIntent.OnPasswordConfirmChanged(it)) },
                isError = state.passwordConfirmError != null,
                errorText = state.passwordConfirmError.orEmpty(),
                placeholderText = stringResource(R.string.title_password_confirm),
                transformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            )
            // The screen sends OnSignUpClick without checking the three fields itself.
            SpaceButton(onClick = { onIntent(SignUpIntent.OnSignUpClick) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.button_sign_up))
            }
            // Both social buttons depend on one flag. When isSsoSupported is false, neither Google
            // nor Facebook is offered.
            if (state.isSsoSupported) {
                SpaceButtonOutlined(onClick = { onIntent(SignUpIntent.OnSignUpWithGoogleClick) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.button_sign_up_with_google))
                }
                SpaceButtonOutlined(onClick = { onIntent(SignUpIntent.OnSignUpWithFacebookClick) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.button_sign_up_with_facebook))
                }
            }
            // The already-have-an-account link sends OnBackClick rather than an intent of its own.
            TextButton(onClick = { onIntent(SignUpIntent.OnBackClick) }) {
                Text(stringResource(R.string.label_already_have_account))
            }
        }
    }
}
