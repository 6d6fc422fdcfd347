/*
 * Draws a vertical three-step sign-up progress list whose first two steps change look with a
 * SignUpProgressState value. SignUpProgress gets painters and colors for each step from small
 * helpers that map the state, then passes them to LoginStepItem. LoginStepItem lays out a status
 * icon, a boxed step icon and the caller's text in a row, with an optional connector line below.
 * LoginStepItemIcon draws the boxed icon. The third step ignores the state and always uses waiting
 * colors.
 */
package io.drasalio.auth.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.drasalio.android.core.R
import io.drasalio.core.presentation.icon.PersonAddAlt
import io.drasalio.core.presentation.icon.SentimentSatisfiedAlt
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun SignUpProgress(
    state: SignUpProgressState,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // The building icon keeps InProgressIconTint in both states, so only its background and
        // status mark show whether this step is done.
        val painter = painterResource(id = R.drawable.ic_building)
        // With AddSpace the first step shows a clock with the waiting status tint on the
        // in-progress background. With CreateAccount it shows a checkmark with the done tint on
        // the done background.
        val addSpaceIconPainter = getAddSpaceIconPainter(state)
        val addSpaceIconBackgroundColor = getAddSpaceIconBackgroundColor(state)
        val addSpaceStatusTint = getAddSpaceStatusTint(state)
        LoginStepItem(
            statusPainter = addSpaceIconPainter,
            iconPainter = painter,
            iconTint = SignUpProgressDefaults.InProgressIconTint,
            statusTint = addSpaceStatusTint,
            backgroundColor = addSpaceIconBackgroundColor,
        ) {
            Text(stringResource(id = R.string.signup_progress_add_space))
        }
        // The status mark of this step stays a clock with the waiting tint in both states. Only
        // the icon box background and tint switch to the in-progress colors when the state is
        // CreateAccount.
        LoginStepItem(
            statusPainter = painterResource(id = R.drawable.ic_clock),
            iconPainter = rememberVectorPainter(image = Icons.Default.PersonAddAlt),
            backgroundColor = getCreateAccountIconBackgroundColor(state),
            iconTint = getCreateAccountIconTint(state),
            statusTint = SignUpProgressDefaults.StatusWaitingIconTint,
        ) {
            Text(stringResource(id = R.string.signup_progress_create_account))
        }
        // showLine is false so the last step draws no connector line beneath it.
        LoginStepItem(
            statusPainter = painterResource(id = R.drawable.ic_clock),
            iconPainter = rememberVectorPainter(image = Icons.Default.SentimentSatisfiedAlt),
            backgroundColor = SignUpProgressDefaults.WaitingIconBackground,
            iconTint = SignUpProgressDefaults.WaitingIconTint,
            statusTint = SignUpProgressDefaults.StatusWaitingIconTint,
            showLine = false,
        ) {
            Text(stringResource(id = R.string.done))
        }
    }
}

@Composable
private fun LoginStepItem(
    statusPainter: Painter,
    iconPainter: Painter,
    backgroundColor: Color,
    iconTint: Color,
    statusTint: Color,
    modifier: Modifier = Modifier,
    showLine: Boolean = true,
    content: @Composable () -> Unit,
) {

    Column(modifier = modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null contentDescription, accessibility services skip this icon, and the step
            // text next to it carries the meaning.
            Icon(
                painter = statusPainter,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = SignUpProgressDefaults.StepItemIconSpacing)
                    .size(SignUpProgressDefaults.StepStatusSize),
                tint = statusTint,
            )
            LoginStepItemIcon(
                painter = iconPainter,
                backgroundColor = backgroundColor,
                tint = iconTint,
                modifier = Modifier.padding(end = SpacePadding.Medium),
            )
            // Any Text inside content gets headlineMedium in the onBackground color unless it sets
            // its own style, which is why the callers pass a bare Text.
            ProvideTextStyle(
                value = MaterialTheme.typography.headlineMedium.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                ),
                content = { content() },
            )
        }
        if (showLine) {
            // The padding comes before size, so the top and bottom gaps and the start offset sit
            // outside the colored bar. The bar itself is only StepLineWidth by StepLineHeight.
            Spacer(
                modifier = Modifier
                    .padding(
                        start = SignUpProgressDefaults.StepLineOffset,
                        top = SpacePadding.Small,
                        bottom = SpacePadding.Small,
                    )
                    .size(
                        width = SignUpProgressDefaults.StepLineWidth,
                        height = SignUpProgressDefaults.StepLineHeight,
                    )
                    .background(MaterialTheme.colorScheme.outlineVariant),
            )
        }
    }
}

@Composable
private fun LoginStepItemIcon(
    painter: Painter,
    backgroundColor: Color,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its end padding lies outside the shaped background.
    // The background then fills exactly StepIconBackgroundSize, and the icon is centered inside
    // it.
    Box(
        modifier = modifier
            .background(
                backgroundColor,
                MaterialTheme.shapes.small,
            )
            .size(SignUpProgressDefaults.StepIconBackgroundSize),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(SignUpProgressDefaults.StepIconSize),
            tint = tint,
        )
    }
}

@Composable
private fun getCreateAccountIconBackgroundColor(
    state: SignUpProgressState,
): Color {
    // The second step waits while the user is adding a space and becomes in progress once the
    // state is CreateAccount.
    return when (state) {
        SignUpProgressState.AddSpace -> SignUpProgressDefaults.WaitingIconBackground
        SignUpProgressState.CreateAccount -> SignUpProgressDefaults.InProgressIconBackground
    }
}

@Composable
private fun getCreateAccountIconTint(
    state: SignUpProgressState,
): Color {
    return when (state) {
        SignUpProgressState.AddSpace -> SignUpProgressDefaults.WaitingIconTint
        SignUpProgressState.CreateAccount -> SignUpProgressDefaults.InProgressIconTint
    }
}

@Composable
private fun getAddSpaceIconBackgroundColor(
    state: SignUpProgressState,
): Color {
    // The first step is in progress during AddSpace and counts as done once the flow has moved on
    // to CreateAccount.
    return when (state) {
        SignUpProgressState.AddSpace -> SignUpProgressDefaults.InProgressIconBackground
        SignUpProgressState.CreateAccount -> SignUpProgressDefaults.DoneIconBackground
    }
}

@Composable
private fun getAddSpaceStatusTint(
    state: SignUpProgressState,
): Color {
    // The status tint follows the same rule as the background above, so the clock and the
    // checkmark each get a matching color.
    return when (state) {
        SignUpProgressState.AddSpace -> SignUpProgressDefaults.StatusWaitingIconTint
        SignUpProgressState.CreateAccount -> SignUpProgressDefaults.StatusDoneIconTint
    }
}

@Composable
private fun getAddSpaceIconPainter(
    state: SignUpProgressState,
): Painter {
    // Each branch calls painterResource, which must run in composition, so this helper is marked
    // @Composable.
    return when (state) {
        SignUpProgressState.AddSpace -> painterResource(id = R.drawable.ic_clock)
        SignUpProgressState.CreateAccount -> painterResource(id = R.drawable.ic_checkmark)
    }
}
