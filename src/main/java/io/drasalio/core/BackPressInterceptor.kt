/*
 * Hands a back press to the first child fragment of the given nav host if it implements
 * OnBackPressedInterceptor; otherwise returns false.
 */
package io.drasalio.core

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.propagateOnBackPressedToNavHostFragment(
    @IdRes navHostFragmentIdRes: Int
): Boolean {
    val fragment = supportFragmentManager
        .findFragmentById(navHostFragmentIdRes)
        ?.childFragmentManager
        ?.fragments
        ?.getOrNull(0)

    return if (fragment is OnBackPressedInterceptor) fragment.onBackPressed() else false
}
