/*
 * Wraps the three-bar search sample in a Surface painted with the theme's background colour.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun SpaceSearchBarLambda3() {
    Surface(color = MaterialTheme.colorScheme.background) { SpaceSearchBarLambda2() }
}
