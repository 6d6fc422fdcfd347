/*
 * Adds extension properties to Material's Icons.Filled, Icons.Outlined and Icons.Rounded, and each
 * one returns a Material icon vector under a name the screens use. Every library icon is imported
 * under an alias starting with Material, so each getter names its target without clashing with the
 * property it declares. The right chevron and the outlined group appear twice, in upper and lower
 * case, and both forms return the same vector.
 */
@file:JvmName("IconsKt")

package io.drasalio.core.presentation.icon

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.filled.ChevronLeft as MaterialChevronLeft
import androidx.compose.material.icons.filled.ChevronRight as MaterialChevronRight
import androidx.compose.material.icons.filled.ContentCopy as MaterialContentCopy
import androidx.compose.material.icons.filled.NotificationsOff as MaterialNotificationsOff
import androidx.compose.material.icons.filled.PersonAddAlt as MaterialPersonAddAlt
import androidx.compose.material.icons.filled.SentimentSatisfiedAlt as MaterialSentimentSatisfiedAlt
import androidx.compose.material.icons.filled.SentimentVeryDissatisfied as MaterialSentimentVeryDissatisfied
import androidx.compose.material.icons.filled.VisibilityOff as MaterialVisibilityOff
import androidx.compose.material.icons.outlined.Group as MaterialOutlinedGroup
import androidx.compose.material.icons.outlined.MoreHoriz as MaterialMoreHoriz
import androidx.compose.material.icons.outlined.TaskAlt as MaterialTaskAlt
import androidx.compose.material.icons.rounded.ArrowDropUp as MaterialArrowDropUp
import androidx.compose.material.icons.rounded.SwitchLeft as MaterialSwitchLeft

// The app's icon set: the Material symbols it uses, under the names its screens know them by.

val Icons.Filled.ChevronRight: ImageVector get() = Icons.Filled.MaterialChevronRight
/**
 * ChevronRight and chevronRight would both compile to a JVM getter named getChevronRight on
 * Icons.Filled, so this one gets its own JVM name; Kotlin callers see no difference.
 */
@get:JvmName("getChevronRightLowerCase")
val Icons.Filled.chevronRight: ImageVector get() = Icons.Filled.MaterialChevronRight
/**
 * Only the lower-case form exists for the left chevron.
 */
val Icons.Filled.chevronLeft: ImageVector get() = Icons.Filled.MaterialChevronLeft
val Icons.Filled.ContentCopy: ImageVector get() = Icons.Filled.MaterialContentCopy
val Icons.Filled.NotificationsOff: ImageVector get() = Icons.Filled.MaterialNotificationsOff
val Icons.Filled.PersonAddAlt: ImageVector get() = Icons.Filled.MaterialPersonAddAlt
val Icons.Filled.SentimentSatisfiedAlt: ImageVector get() = Icons.Filled.MaterialSentimentSatisfiedAlt
val Icons.Filled.SentimentVeryDissatisfied: ImageVector get() = Icons.Filled.MaterialSentimentVeryDissatisfied
val Icons.Filled.VisibilityOff: ImageVector get() = Icons.Filled.MaterialVisibilityOff
val Icons.Outlined.Group: ImageVector get() = Icons.Outlined.MaterialOutlinedGroup
/**
 * This is the same clash as with chevronRight: Group and group would share one JVM getter name
 * without this rename.
 */
@get:JvmName("getGroupLowerCase")
val Icons.Outlined.group: ImageVector get() = Icons.Outlined.MaterialOutlinedGroup
val Icons.Outlined.MoreHoriz: ImageVector get() = Icons.Outlined.MaterialMoreHoriz
val Icons.Outlined.TaskAlt: ImageVector get() = Icons.Outlined.MaterialTaskAlt
val Icons.Rounded.ArrowDropUp: ImageVector get() = Icons.Rounded.MaterialArrowDropUp
val Icons.Rounded.SwitchLeft: ImageVector get() = Icons.Rounded.MaterialSwitchLeft
