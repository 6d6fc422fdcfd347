/*
 * Composable lambdas stored as top-level values, so each one is a single shared instance; one
 * draws nothing and the other draws the invite-user icon.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR

// Content that renders nothing
internal val lambda1 = @Composable {  }

internal val lambda2 = @Composable {
	// The localized invite label is also the icon's content description, and the onBackground tint
	// makes the icon follow the theme's color for content drawn on the background.
	Icon(painter = painterResource(MR.images.user_plus),
		contentDescription = stringResource(MR.strings.invite_user),
		modifier = Modifier.Companion.size(InviteUserIconSize),
		tint = MaterialTheme.colorScheme.onBackground)
}
