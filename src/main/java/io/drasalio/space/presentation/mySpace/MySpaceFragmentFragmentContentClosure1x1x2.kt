/*
 * Turns one-off My Space events into navigation or user feedback. Most events hand a
 * NavigationFlow to the hosting activity, but only when that activity is a MainActivity. Metering
 * and invite-user navigate through the fragment's own NavController instead. People is delegated
 * to the fragment, a URL opens in an external viewer through ACTION_VIEW, and errors show their
 * message as a snackbar on the given host state.
 */
package io.drasalio.space.presentation.mySpace

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.fragment.findNavController

import io.drasalio.android.navigation.R
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceEvent
import io.drasalio.core.domain.errors.getMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MySpaceFragmentFragmentContentClosure1x1x2(
    private val scope: CoroutineScope,
    private val fragment: MySpaceFragment,
    private val snackbarHostState: SnackbarHostState
) : suspend (MySpaceEvent) -> Unit {
    /**
     * Runs on the caller's coroutine. Only the error snackbar is launched into the separate scope,
     * because showSnackbar suspends until the snackbar is dismissed and would otherwise hold up
     * event handling.
     */
    override suspend fun invoke(event: MySpaceEvent) {
        when (event) {
            // If the fragment has no activity or its host is not a MainActivity, the safe cast
            // yields null and the event is dropped without notice. The same holds for every flow
            // branch below.
            MySpaceEvent.NavigateToAccessy ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.AccessyFlow())
            MySpaceEvent.NavigateToAcs ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.AcsFlow())
            MySpaceEvent.NavigateToDocuments ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.DocumentsFlow())
            MySpaceEvent.NavigateToIssues ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.TicketingFlow())
            // R here comes from the navigation module, so nav_metering must be reachable from the
            // current NavController's graph, otherwise navigate throws IllegalArgumentException.
            MySpaceEvent.NavigateToMetering ->
                fragment.findNavController().navigate(R.id.nav_metering)
            MySpaceEvent.NavigateToParakey ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.ParakeyFlow())
            MySpaceEvent.NavigateToPeople -> fragment.redirectToPeople()
            MySpaceEvent.NavigateToSecom ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.SecomFlow())
            MySpaceEvent.NavigateToSmartParcels ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.SmartParcelsFlow())
            MySpaceEvent.NavigateToBringme ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.BringmeFlow())
            MySpaceEvent.NavigateToVisitors ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.VisitorsFlow())
            is MySpaceEvent.NavigateToSpaceDetail ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.SpaceDetailsFlow(
                    Bundle().apply {
                        // The key matches the one MySpaceFragmentDirections.toSpaceDetail writes,
                        // but this branch routes through the activity flow rather than that
                        // direction.
                        putString("spaceId", event.spaceId)
                    }))
            MySpaceEvent.NavigateToInviteUser ->
                fragment.findNavController().navigate(MySpaceFragmentDirections.actionToInviteUser())
            MySpaceEvent.NavigateToFlexipass ->
                (fragment.activity as? MainActivity)?.navigate(NavigationFlow.FlexipassFlow())
            is MySpaceEvent.OpenUrl ->
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            is MySpaceEvent.Error ->
                scope.launch { snackbarHostState.showSnackbar(event.error.getMessage()) }
        }
    }
}
