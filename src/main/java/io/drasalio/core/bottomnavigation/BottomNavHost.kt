package io.drasalio.core.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** What the screen that hosts the bottom navigation hands to its BottomNavManager. */
interface BottomNavHost {
    fun provideItems(): List<BottomNavItem>

    fun provideFragmentForDestination(destinationId: Int): Fragment

    fun getFragmentManager(): FragmentManager
}
