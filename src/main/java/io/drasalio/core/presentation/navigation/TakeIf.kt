/*
 * Returns the NavController when its current destination matches the given id or route, and null
 * otherwise.
 */
package io.drasalio.core.presentation.navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController

fun NavController.takeIfOn(@IdRes id: Int): NavController? = if (currentDestination?.id == id) {
    this
} else {
    null
}

fun NavController.takeIfOn(route: String): NavController? = if (currentDestination?.route == route) {
    this
} else {
    null
}
