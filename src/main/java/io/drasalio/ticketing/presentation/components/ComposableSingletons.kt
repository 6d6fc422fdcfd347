/*
 * Holds ready-made composable lambdas for the ticketing components, grouped in one object per
 * component, so each lambda is created once when its object initializes and the same instance is
 * reused on every composition. Android and moko both supply painterResource and stringResource
 * under the same names, and Kotlin picks one by argument type: R ids (Int) go to the Android
 * version, MR resources to moko's.
 */
package io.drasalio.ticketing.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.android.core.R
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Both icons pass a null contentDescription, so accessibility services skip them, and their tint
 * is read from the current theme each time they compose.
 */
internal object ComposableSingletonsCommentTextField {
    // Camera icon for picking an attachment
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_camera),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
    // Send icon for submitting the comment
    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_send_msg),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}

internal object ComposableSingletonsFileAttachmentItem {
    /**
     * Uses moko MR resources, so the delete label is resolved through moko and the error colour
     * marks the action as destructive.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(MR.images.x),
            contentDescription = stringResource(MR.strings.button_delete),
            tint = MaterialTheme.colorScheme.error
        )
    }
}

/**
 * Typed to fit the loading slot of a Coil subcompose image, so it only composes while the painter
 * is in the Loading state; this is why visible is fixed to true.
 */
internal object ComposableSingletonsIssueCommentImageCarrousel {
    // Placeholder shown while the image is loading
    val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .spacePlaceholder(
                    visible = true,
                    shape = RoundedCornerShape(SpacePadding.small)
                )
        )
    }
}

/**
 * The loading placeholder matches the comment carousel's, so a change to one should be copied to
 * the other.
 */
internal object ComposableSingletonsIssueUploadImageCarrousel {
    // Placeholder shown while the image is loading
    val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .spacePlaceholder(
                    visible = true,
                    shape = RoundedCornerShape(SpacePadding.small)
                )
        )
    }
    /**
     * Takes its label from the Android R strings, not MR, and its white tint does not follow the
     * theme.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_delete_forever),
            contentDescription = stringResource(R.string.button_delete),
            tint = Color.White
        )
    }
}
