/*
 * Shows a single unit badge labelled with a fixed sample name.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.runtime.Composable

@Composable
fun UnitBadgeLambda1() {
    UnitBadge(name = "Kocourkov 42")
}
