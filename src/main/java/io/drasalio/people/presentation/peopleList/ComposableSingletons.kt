/*
 * Holds composable lambdas as fields of one object, so the same lambda instances are reused
 * wherever they are passed: a full-width group row and a chevron icon for a row scope.
 */
package io.drasalio.people.presentation.peopleList

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.core.presentation.icon.ChevronRight

internal object ComposableSingletons {

    val groupItem: @Composable () -> Unit = {
        GroupItem(Modifier.fillMaxWidth())
    }

    val chevronIcon: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
        )
    }

}
