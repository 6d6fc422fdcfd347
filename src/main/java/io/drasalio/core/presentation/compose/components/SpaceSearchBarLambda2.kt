/*
 * Shows three search bars stacked with 8 dp gaps, holding an empty, a short and a long query, and
 * each bar ignores text changes.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SpaceSearchBarLambda2() {
    // Capping the width at 192 dp inside 16 dp padding puts every bar, whatever its query length,
    // into the same narrow width.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .sizeIn(maxWidth = 192.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SpaceSearchBar(searchText = "", onSearchText = {})
        SpaceSearchBar(searchText = "Jára", onSearchText = {})
        SpaceSearchBar(searchText = "Jára Cimrman the smart", onSearchText = {})
    }
}
