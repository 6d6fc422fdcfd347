/*
 * Base fragment that removes Firestore listener registrations at the lifecycle point they were
 * queued for, and supplies navigation slide animations mirrored for right-to-left layouts.
 * Registrations queued through autoReleaseOnPause are removed in onPause, and those queued through
 * autoReleaseOnStop are removed in onStop.
 */
package io.drasalio.app.controller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import com.google.firebase.firestore.ListenerRegistration
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R

abstract class BaseFragment : Fragment() {

    private val listenerRegistrations = arrayListOf<Pair<Lifecycle.Event, ListenerRegistration>>()

    fun autoReleaseOnPause(registration: ListenerRegistration) {
        listenerRegistrations.add(Pair(Lifecycle.Event.ON_PAUSE, registration))
    }

    fun autoReleaseOnStop(registration: ListenerRegistration) {
        listenerRegistrations.add(Pair(Lifecycle.Event.ON_STOP, registration))
    }

    /**
     * Calls remove on every registration queued for this event, then drops those entries so each
     * is removed only once. A registration queued for ON_STOP survives onPause.
     */
    private fun releaseListenerRegistrations(onEvent : Lifecycle.Event) {
        listenerRegistrations.filter { it.first == onEvent }
                .map { it.second }
                .forEach { it.remove() }
        listenerRegistrations.removeAll { it.first == onEvent }
    }

    override fun onPause() {
        super.onPause()
        releaseListenerRegistrations(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        releaseListenerRegistrations(Lifecycle.Event.ON_STOP)
    }

    /**
     * Rebuilt on every access. In left-to-right layouts a new fragment enters from the right while
     * the old one exits to the left, and popping reverses this. Right-to-left layouts mirror both
     * directions.
     */
    val navOptions: NavOptions
        get() = if (Utilities.isRightToLeft())
            NavOptions.Builder().setEnterAnim(R.anim.enter_from_left)
                    .setExitAnim(R.anim.exit_to_right)
                    .setPopEnterAnim(R.anim.enter_from_right)
                    .setPopExitAnim(R.anim.exit_to_left).build()
        else
            NavOptions.Builder().setEnterAnim(R.anim.enter_from_right)
                    .setExitAnim(R.anim.exit_to_left)
                    .setPopEnterAnim(R.anim.enter_from_left)
                    .setPopExitAnim(R.anim.exit_to_right).build()
}
