/*
 * Contract for components that can be asked to move to a given navigation flow.
 */
package io.drasalio.navigation

interface Navigable {
    fun navigate(flow: NavigationFlow)
}
