/*
 * Keeps ready-made composable lambdas for the welcome screen as fields of a singleton object, so
 * each lambda is created once and reused. The object holds an icon, two text labels, and a
 * WelcomeScreen call with empty callbacks that lambda_5 wraps in a Surface.
 */
package io.drasalio.auth.presentation.screen.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.android.auth.R as AuthR
import io.drasalio.android.core.R as CoreR

public object ComposableSingletonsWelcomeScreen {
  /**
   * A null content description marks the icon as decorative for accessibility services.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(painterResource(CoreR.drawable.ic_settings), null)
  }

  /**
   * The RowScope receiver lets these labels be passed as content to a Row-scoped slot.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(AuthR.string.button_register),
      textAlign = TextAlign.Center,
    )
  }

  /**
   * Unlike the register label, this one sets the primary colour and labelMedium style, both read
   * from the current MaterialTheme during composition.
   */
  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(AuthR.string.button_login),
      color = MaterialTheme.colorScheme.primary,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.labelMedium,
    )
  }

  // Welcome screen with no-op callbacks
  internal val lambda_4: @Composable () -> Unit = {
    WelcomeScreen(
      true,
      {},
      {},
      {},
      Modifier.fillMaxSize().padding(SpacePadding.Medium),
    )
  }

  /**
   * lambda_4 is read only when this lambda runs, and by then every field of the object is already
   * initialised.
   */
  internal val lambda_5: @Composable () -> Unit = {
    Surface(content = lambda_4)
  }
}
