/*
 * Renders a pill-shaped slide-to-unlock control for one door: the user drags a thumb from the
 * start of the track to its end, and reaching the end reports the swipe through onSwiped. One
 * AnchoredDraggableState is shared by the track fill, the overlay content and the thumb, so all
 * three follow the same horizontal offset. The caller drives everything else through door.state.
 * While the door is Locked the thumb can be dragged; other states show a spinner, success or
 * failure colouring and text, and a return to Locked animates the thumb back to the start. Anchors
 * are rebuilt from the measured width, so the end position is known only after the first size
 * callback.
 */
package io.drasalio.acs.presentation.secom.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import io.drasalio.acs.presentation.secom.model.DoorState
import io.drasalio.acs.presentation.secom.model.DoorUiModel
import io.drasalio.android.acs.R
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpaceColors
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * ThumbSize sets the size of the thumb, the end-marker icon and the minimum fill width, so
 * changing it moves all three together.
 */
private val ThumbSize = 52.dp
private val TrackHeight = 64.dp

@Composable
fun DoorSwipeableButton(
    door: DoorUiModel,
    onSwiped: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Holds the measured track width in pixels. It starts at 1 until onSizeChanged reports the
    // real width, and maxOffset below is derived from it.
    var widthPx by remember { mutableFloatStateOf(1f) }
    val density = LocalDensity.current

    // Furthest the thumb can travel: track width minus the track padding on both sides and the thumb itself
    val maxOffset by remember {
        derivedStateOf {
            // For example, with a 300 px track, 4 px padding and a 52 px thumb, maxOffset is 300 −
            // 8 − 52 = 240 px.
            widthPx - (density.run { SpacePadding.XSmall.toPx() } * 2) - density.run { ThumbSize.toPx() }
        }
    }

    // The same state object is passed to DynamicTrack, OverTrackContent and the thumb modifier.
    // Its anchors are set only inside onSizeChanged.
    val state = remember { AnchoredDraggableState(initialValue = DragAnchor.Start) }

    val settledValue = state.settledValue
    // Keyed on the settled anchor, so the effect restarts each time the thumb settles somewhere
    // new. onSwiped fires once per arrival at End, not on every recomposition.
    LaunchedEffect(settledValue) {
        if (state.settledValue == DragAnchor.End) onSwiped()
    }

    // Once a drag carries the thumb to or past the end anchor, the effect below finishes the move
    // with a spring animation to End. The thumb then settles there, which triggers onSwiped.
    val shouldSnapToEnd by remember { derivedStateOf { state.offset >= maxOffset } }
    LaunchedEffect(shouldSnapToEnd) {
        if (shouldSnapToEnd)
            state.animateTo(DragAnchor.End, spring(0.5f, 200f))
    }

    val doorState = door.state
    // Keyed on the door state. Whenever it changes to Locked, for example after Opened or
    // UnlockFailed, the thumb springs back to Start with a stiffer spring than the snap to End,
    // re-arming the control.
    LaunchedEffect(doorState) {
        if (door.state == DoorState.Locked)
            state.animateTo(DragAnchor.Start, spring(0.75f, 1500f))
    }

    Box(
        modifier = modifier
            .onSizeChanged { size ->
                widthPx = size.width.toFloat()
                // Anchors are recomputed on every size change so that End sits at the current
                // maxOffset. Without this the thumb could not reach the right edge after a resize.
                state.updateAnchors(
                    DraggableAnchors {
                        DragAnchor.Start at 0f
                        DragAnchor.End at  maxOffset
                    }
                )
            }
            .height(TrackHeight)
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.outlineVariant, shape = RoundedCornerShape(50))
            .padding(SpacePadding.XSmall)
    ) {
        // The Crossfade content stacks its children in draw order. The Locked-only hint sits
        // underneath, the gradient fill paints over it up to the thumb, and the icon and text go
        // on top.
        Crossfade(
            targetState = door.state,
            label = "DoorStateCrossfade"
        ) { doorState ->
            if (doorState == DoorState.Locked) BehindTrackContent()
            DynamicTrack(doorState, state)
            OverTrackContent(door, state)
        }

        // True only while the thumb is away from 0 but its settled anchor is still Start, that is
        // during a drag or the return animation. OverTrackContent uses the opposite condition, so
        // the spinner thumb and the start icon are not shown together.
        val visible = state.offset != 0f && state.settledValue == DragAnchor.Start
        // The offset lambda reads state.offset during layout. Dragging is enabled only while the
        // door is Locked, so other states cannot be swiped.
        Thumb(
            visible = visible,
            modifier = Modifier
                .offset { IntOffset(state.offset.toInt(), 0) }
                .anchoredDraggable(
                    state = state,
                    orientation = Orientation.Horizontal,
                    enabled = door.state == DoorState.Locked,
                )
        )
    }
}

@Composable
private fun BehindTrackContent(modifier: Modifier = Modifier) {
    // Shown only for Locked: a centred swipe hint, plus a thumb-sized unlock icon at the end edge
    // marking where the drag has to finish.
    Box(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.XSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.swipe_to_unlock),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelMedium
            )
            Icon(
                painter = painterResource(R.drawable.ic_chevrons_right),
                contentDescription = null
            )
        }

        Icon(
            painter = painterResource(R.drawable.ic_unlock),
            contentDescription = null,
            modifier = Modifier
                .size(ThumbSize)
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = CircleShape
                )
                .padding(SpacePadding.MidSmall)
                .align(Alignment.CenterEnd),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}

@Composable
private fun DynamicTrack(
    doorState: DoorState,
    state: AnchoredDraggableState<DragAnchor>,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // The fill width follows the thumb's trailing edge. At offset 0 it is one thumb wide; at
    // maxOffset it is maxOffset plus the thumb, which equals the padded track width, so the fill
    // covers the whole track.
    val progressWidth by remember {
        derivedStateOf {
            state.offset + density.run { ThumbSize.toPx() }
        }
    }

    Canvas(modifier = modifier.fillMaxSize()) {
        val progressPath = Path().apply {
            val rect = Rect(
                topLeft = Offset.Zero,
                bottomRight = Offset(progressWidth, size.height)
            )
            // A radius of half the height gives the fill the same pill-shaped ends as the track.
            val cornerRadius = CornerRadius(size.height / 2)
            addRoundRect(RoundRect(rect, cornerRadius))
        }

        // The gradient is drawn over the whole canvas but clipped to the rounded progress shape,
        // so only the filled part shows.
        clipPath(progressPath, ClipOp.Intersect) {
            // Locked and Processing share one gradient, while Opened and UnlockFailed use colours
            // from SpaceColors. This when is used as an expression, so it must cover every
            // DoorState value, and a new value needs a branch here and in OverTrackContent.
            val gradient = when (doorState) {
                DoorState.Locked -> {
                    Brush.horizontalGradient(
                        0f to Color(0xFF161616),
                        1f to Color(0xFF6F6F6F)
                    )
                }
                DoorState.Processing -> {
                    Brush.horizontalGradient(
                        0f to Color(0xFF161616),
                        1f to Color(0xFF6F6F6F)
                    )
                }
                DoorState.Opened -> Brush.horizontalGradient(
                    0f to SpaceColors.colorGreen600,
                    1f to SpaceColors.colorGreenProgress
                )
                DoorState.UnlockFailed -> Brush.horizontalGradient(
                    0f to SpaceColors.actionRed,
                    1f to SpaceColors.actionRedSecondary
                )
            }
            drawRect(brush = gradient)
        }
    }
}

@Composable
private fun OverTrackContent(
    model: DoorUiModel,
    state: AnchoredDraggableState<DragAnchor>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A square slot at the start, as wide as the track is high, where the resting thumb sits.
        // It shows the state icon or a spinner.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            // The icon appears only when the thumb rests at 0 or has settled at End, which is the
            // complement of the thumb's visible flag.
            if (state.offset == 0f || state.settledValue != DragAnchor.Start) {
                if (model.state == DoorState.Locked) {
                    Icon(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = null,
                        tint = Color.White
                    )
                } else if (model.state == DoorState.Processing) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(SpacePadding.Medium),
                        color = Color.White,
                        strokeWidth = SpaceBorder.medium
                    )
                } else if (model.state == DoorState.Opened) {
                    Icon(
                        painter = painterResource(R.drawable.ic_unlock),
                        contentDescription = null,
                        tint = Color.White
                    )
                } else if (model.state == DoorState.UnlockFailed) {
                    Icon(
                        painter = painterResource(io.drasalio.android.core.R.drawable.ic_error),
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        }

        // Locked gets no label here because BehindTrackContent supplies the swipe hint.
        val text = when (model.state) {
            DoorState.Locked -> ""
            DoorState.Processing -> stringResource(R.string.door_state_processing)
            DoorState.Opened -> stringResource(R.string.door_state_opened)
            DoorState.UnlockFailed -> stringResource(R.string.door_state_unlock_failed)
        }
        Text(
            text = text,
            color = Color.White,
            style = MaterialTheme.typography.labelMedium
        )

        // When a reset countdown is present, the weighted spacer pushes the seconds to the end
        // edge. When it is null, nothing is added.
        model.secondsUntilReset?.let { seconds ->
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = seconds.toString(),
                modifier = Modifier.padding(SpacePadding.Medium),
                color = Color.White,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
private fun Thumb(
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    // The thumb background is transparent, so the draggable area itself is invisible. Only the
    // animated spinner appears while it moves.
    Box(
        modifier = modifier
            .size(ThumbSize)
            .background(color = Color.Transparent, shape = CircleShape)
            .padding(SpacePadding.MidSmall),
        contentAlignment = Alignment.Center
    ) {
        // The spinner grows from the centre and fades in as a drag starts. It shrinks and fades
        // out once the thumb settles or returns to 0.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
            exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
        ) {
            CircularProgressIndicator(
                color = SpaceColors.colorPrimary500,
                strokeWidth = SpaceBorder.small
            )
        }
    }
}
