/*
 * Stores every argument of one credentials-screen call so the screen can be drawn again with the
 * same inputs. Each invocation forwards the stored state, nine callbacks, the modifier and the
 * three integer flags unchanged to credentialsScreenContent, adding only the composer it receives.
 */
package io.drasalio.mypup.presentation.screen.login

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.drasalio.mypup.presentation.viewmodel.LoginState

// Recomposition callback that re-invokes the credentials screen with the captured arguments.
class CredentialsScreenLambda2(
    val state: LoginState,
    val onAutofillClicked: () -> Unit,
    val onHostChanged: (Any?) -> Unit,
    val onPortChanged: (Any?) -> Unit,
    val onPlayerIdChanged: (Any?) -> Unit,
    val onUsernameChanged: (Any?) -> Unit,
    val onPasswordChanged: (Any?) -> Unit,
    val onLogoChanged: (Any?) -> Unit,
    val onConnectClicked: () -> Unit,
    val onEventsClicked: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
    val default: Int,
) : Function2<Composer?, Int?, Unit> {
  /**
   * Only the composer comes from the caller; every other argument comes from the constructor.
   */
  override operator fun invoke(composer: Composer?, flags: Int?) {
    // changed, changed1 and default are passed exactly as stored, so repeated invocations differ
    // only in the composer.
    credentialsScreenContent(
      state = state,
      onAutofillClicked = onAutofillClicked,
      onHostChanged = onHostChanged,
      onPortChanged = onPortChanged,
      onPlayerIdChanged = onPlayerIdChanged,
      onUsernameChanged = onUsernameChanged,
      onPasswordChanged = onPasswordChanged,
      onLogoChanged = onLogoChanged,
      onConnectClicked = onConnectClicked,
      onEventsClicked = onEventsClicked,
      modifier = modifier,
      changed = changed,
      changed1 = changed1,
      default = default,
      composer = composer,
    )
  }
}
