/*
 * Wraps Material 3's CenterAlignedTopAppBar, passing title, navigation icon, actions and modifier
 * through unchanged and fixing its colors to the theme's background and onBackground. Every slot
 * defaults to an empty lambda, so a caller can supply only the parts it needs.
 */
package io.drasalio.shared.common.presentation.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * CenterAlignedTopAppBar and TopAppBarDefaults are experimental Material 3 APIs, so this opt-in is
 * needed to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpaceTopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Action icon color is not set, so it keeps the topAppBarColors default.
    CenterAlignedTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
            titleContentColor = MaterialTheme.colorScheme.onBackground,
        )
    )
}
