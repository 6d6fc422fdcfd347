/*
 * Handles a tap on an event's join control. It reads the event from the component's "event"
 * interactor and builds a JoinLeaveEventAction aimed at a confirmation or payment screen. It
 * dispatches that action through the same interactor. When the action reports completion, it
 * refreshes the join label through the manager.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Event
import io.drasalio.app.mvvm.newsfeed.modules.EventInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.actions.JoinLeaveEventAction
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel
import io.drasalio.drasalio2.R

internal class NewsfeedContentManagerHandleJoinV1Closure(
    private val component: ComponentViewItem,
    private val fragment: BaseFragment,
    private val view: View, private val manager: NewsfeedContentManager
) :
    Function1<View, Unit> {

    override fun invoke(v: View) {
        // Casting the lookup result throws if the map is null, the "event" entry is missing, or
        // the entry has another type.
        val impl: EventInteractorImpl =
            component.moduleInteractorHashMap
                ?.get("event") as EventInteractorImpl
        val event: Event? = impl.getItemModuleData()?.event
        val actionCompleted = MutableLiveData<Boolean>()
        // When hasJoined is true, the target is the payment confirmation screen; otherwise it is
        // the payment screen.
        val fragmentAction =
            if (impl.hasJoined) R.id.eventPaymentConfirmationFragment else R.id.eventPaymentFragment
        // Each !! throws if the event, or its itemId, id, name, start, end or duration, is null;
        // recurrencePattern, price and description may be null.
        val module = JoinLeaveEventAction(
            event?.itemId!!, event.id!!,
            event.name!!, event.occurrenceRule?.start!!,
            event.occurrenceRule?.end!!, event.occurrenceRule?.duration!!,
            event.occurrenceRule?.recurrencePattern,
            fragment, fragmentAction,
            (fragment as ViewModelFragment).getViewModel<NewsfeedViewModel>(),
            actionCompleted, event.price, event.name,
            event.description
        )
        component.moduleInteractorHashMap?.get(
            "event"
        )?.doAction(module)

        fragment.viewLifecycleOwner.let { owner ->
            actionCompleted.observe(owner, Observer { aBoolean ->
                actionCompleted.removeObservers(owner)
                manager.updateJoinText(view, component)
            })
        }
    }
}
