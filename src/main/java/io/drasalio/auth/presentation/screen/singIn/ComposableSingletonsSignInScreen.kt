/*
 * Builds the row contents for three sign-in buttons as fixed composable lambdas: a plain sign-in
 * label, a Google button and a Facebook button. Each lambda has RowScope as its receiver, so the
 * host button's Row runs it and Modifier.weight is available. In the Google and Facebook rows, the
 * icon keeps its fixed size and the weighted label fills the rest of the row. The label is then
 * shifted left by half the icon width, so the text ends up centred on the whole button.
 */
package io.drasalio.auth.presentation.screen.singIn

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.drasalio.android.auth.R
import io.drasalio.android.core.R as CoreR

object ComposableSingletonsSignInScreen {

    /**
     * Plain sign-in button content: a single centred string with no icon, so no offset is needed.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.button_sign_in), textAlign = TextAlign.Center)
    }

    /**
     * Google button: the label colour is taken from onPrimaryContainer, so it follows the theme.
     * The icon keeps its own colours because no colour filter is set.
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = CoreR.drawable.ic_google),
            contentDescription = null,
            modifier = Modifier.size(GoogleLoginImageSize),
            alignment = Alignment.CenterStart,
        )

        // Shift the label left by half the icon width so it stays centred on the whole button
        Text(
            text = stringResource(R.string.button_google_login),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            modifier = Modifier.weight(1.0f).offset(
                x = -(GoogleLoginImageSize / 2)
            )
        )
    }

    /**
     * Facebook button: the icon is tinted white, while the label keeps the default text colour.
     * For example, with a 24.dp icon the label moves 12.dp left.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = CoreR.drawable.ic_facebook),
            contentDescription = null,
            modifier = Modifier.size(FacebookLoginImageSize),
            colorFilter = ColorFilter.tint(Color.White),
            alignment = Alignment.CenterStart,
        )

        Text(
            text = stringResource(R.string.button_facebook_login),
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1.0f).offset(
                x = -(FacebookLoginImageSize / 2)
            ),
        )
    }
}
