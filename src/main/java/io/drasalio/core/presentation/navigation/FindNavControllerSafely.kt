/*
 * Returns the fragment's NavController only when its current destination has the given id.
 * Otherwise, including when there is no current destination, it returns null.
 */
package io.drasalio.core.presentation.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

fun Fragment.findNavControllerSafely(@IdRes id: Int): NavController? {
    val navController = findNavController()
    return if (navController.currentDestination?.id == id) {
        navController
    } else {
        null
    }
}
