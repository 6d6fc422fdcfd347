/*
 * Runs fragment transactions that use the fragment's class name as the tag. addFragment places the
 * fragment on top of the container and always adds it to the back stack. replaceFragment swaps the
 * container's content, with reordering allowed, custom animations and an optional back-stack
 * entry.
 */
package com.belretec.messenger.chat

import androidx.fragment.app.FragmentManager
import com.belretec.messenger.R

public object FragmentNavigator2 {
    public fun addFragment(fragmentManager: FragmentManager, fragment: BaseFragment, containerId: Int) {
        // Because the tag is the class name, two fragments of the same class share one tag.
        val fragmentTag = fragment.javaClass.name
        fragmentManager.beginTransaction().run {
            add(containerId, fragment, fragmentTag)
            addToBackStack(fragmentTag)
            commit()
        }
    }

    public fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: BaseFragment,
        containerId: Int,
        addToBackStack: Boolean = true,
        enterAnimation: Int = R.anim.dixa_in_right,
        popExitAmimation: Int = R.anim.dixa_fade_out
    ) {
        val fragmentTag = fragment.javaClass.name
        // Looks up an existing fragment of the same class; the result is not used.
        fragmentManager.fragments.firstOrNull { it.javaClass == fragment.javaClass }
        fragmentManager.beginTransaction().run {
            // The animations are given in the order enter, exit, pop-enter, pop-exit. Exit is
            // always a fade out and pop-enter is always a fade in.
            setReorderingAllowed(true)
                .setCustomAnimations(
                    enterAnimation,
                    R.anim.dixa_fade_out,
                    R.anim.dixa_fade_in,
                    popExitAmimation
                )
                .run {
                    replace(containerId, fragment, fragmentTag)
                    // When addToBackStack is false, Back cannot undo this replacement.
                    if (addToBackStack) {
                        addToBackStack(fragmentTag)
                    }
                    commit()
                }
        }
    }
}
