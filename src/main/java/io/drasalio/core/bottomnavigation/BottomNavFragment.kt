package io.drasalio.core.bottomnavigation

/**
 * A screen shown in a tab of the earlier app's bottom navigation; it answers whether it handled
 * the back button itself.
 */
interface BottomNavFragment {
    fun onBackPressed(): Boolean
}
