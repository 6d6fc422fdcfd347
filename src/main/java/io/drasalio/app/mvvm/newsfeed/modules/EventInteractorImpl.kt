/*
 * Tracks whether the current user has joined one event item and runs join or leave actions for it.
 * doAction checks permission through canDoAction. It then either asks the action's view model to
 * join or leave, or, when the event has a price, navigates to another destination with an
 * EventWrapper built by composeEvent. Results come back through the action's LiveData to
 * joinObserver, which updates hasJoined, copies it into the user module and clears the in-progress
 * flag. Only the two modules are parcelled, and init rebuilds hasJoined and isEnded from them.
 */
package io.drasalio.app.mvvm.newsfeed.modules

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import io.drasalio.app.model.model.event.Event
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Module
import io.drasalio.app.mvvm.newsfeed.jsonmodels.ModuleData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.UserPermissions
import io.drasalio.app.mvvm.newsfeed.modules.actions.JoinLeaveEventAction
import io.drasalio.app.mvvm.newsfeed.modules.actions.ModuleInteractorAction
import io.drasalio.drasalio2.R
import java.lang.ref.WeakReference
import java.util.Date

class EventInteractorImpl(
    private val itemModule: Module,
    private val userModule: Module?
) : ModuleInteractor(), Parcelable {

    /**
     * joinObserver writes this value back into the user module, so it survives parcelling through
     * the init seed.
     */
    var hasJoined: Boolean = false
    /**
     * Blocks a second doAction while a request is pending; only joinObserver or the
     * priced-navigation branches clear it.
     */
    private var actionInProgress: Boolean = false
    /**
     * Computed once at construction: an end date one hour ago gives true, one tomorrow gives
     * false, and it is not refreshed afterwards.
     */
    var isEnded: Boolean = false
    /**
     * Remembers where joinObserver is attached, so switching to a new LiveData or fragment first
     * detaches it from the old one.
     */
    private var observedLiveData: LiveData<Boolean>? = null
    private var observedOwner: WeakReference<LifecycleOwner>? = null
    private val joinObserver = Observer<Boolean> { aBoolean ->
        actionInProgress = false
        hasJoined = aBoolean
        userModule?.moduleData?.joined = hasJoined
    }

    init {
        userModule?.moduleData?.joined?.let { this.hasJoined = it }
        // Treated as not ended when the item has no event, occurrence rule or end date.
        this.isEnded = itemModule.moduleData?.event?.occurrenceRule?.end?.before(Date()) ?: false
    }

    override fun getContent(itemId: String): LiveData<String> {
        return MutableLiveData<String>()
    }

    override fun getContentTemplate(): Int = R.string.button_yes

    override fun getItemModuleData(): ModuleData? = itemModule.moduleData
    override fun getUserModuleData(): ModuleData? = userModule?.moduleData

    override fun doAction(action: ModuleInteractorAction) {
        if (!actionInProgress) {
            if (canDoAction(action)) {
                actionInProgress = true
                // The cast holds because canDoAction returns true only for JoinLeaveEventAction.
                val actionJoinLeave: JoinLeaveEventAction = action as JoinLeaveEventAction
                if (hasJoined) {
                    // Without a price the leave request goes straight to the view model, and its
                    // result arrives later in liveData.
                    if (actionJoinLeave.price == null) actionJoinLeave.viewModel.leaveEvent(
                        actionJoinLeave,
                        actionJoinLeave.liveData
                    ) else {
                        // Reset here because this path sends no request, so joinObserver may never
                        // fire to clear it.
                        actionInProgress = false

                        // Paid events are handled on a separate screen instead of a direct leave call
                        val args = bundleOf(
                            "ARG_EVENT" to composeEvent(actionJoinLeave),
                            "ARG_REPEATED" to (actionJoinLeave.recurrencePattern != null)
                        )
                        actionJoinLeave.fragment.findNavController().navigate(
                            actionJoinLeave.destination,
                            args,
                            actionJoinLeave.fragment.navOptions
                        )
                    }
                } else if (actionJoinLeave.price == null) actionJoinLeave.viewModel.joinEvent(
                    actionJoinLeave,
                    actionJoinLeave.liveData
                ) else {
                    // Same reset as the leave branch; here no ARG_REPEATED flag is passed.
                    actionInProgress = false
                    val args = bundleOf(
                        "ARG_EVENT" to composeEvent(actionJoinLeave)
                    )
                    actionJoinLeave.fragment.findNavController().navigate(
                        actionJoinLeave.destination,
                        args,
                        actionJoinLeave.fragment.navOptions
                    )
                }
                // Registered after the join or leave call, so a value already set before observe
                // still reaches this observer on attach. The observer is added only once per
                // liveData and fragment.
                if (observedLiveData !== actionJoinLeave.liveData ||
                    observedOwner?.get() !== actionJoinLeave.fragment
                ) {
                    observedLiveData?.removeObserver(joinObserver)
                    observedLiveData = actionJoinLeave.liveData
                    observedOwner = WeakReference<LifecycleOwner>(actionJoinLeave.fragment)
                    actionJoinLeave.liveData.observe(actionJoinLeave.fragment, joinObserver)
                }
            }
        }
    }

    override fun canDoAction(action: ModuleInteractorAction): Boolean {
        // Returns true only when the user module has permissions that include EVENT_JOIN and the
        // action is a JoinLeaveEventAction.
        return if (userModule?.permissions == null) false else if (action is JoinLeaveEventAction)
            userModule.permissions!!.contains(UserPermissions.EVENT_JOIN) else false
    }

    /**
     * Title and text are asserted non-null, so a missing one throws NullPointerException. Invoice
     * price, number and ticket count come from the user module and are null without it.
     */
    private fun composeEvent(eventAction: JoinLeaveEventAction): EventWrapper {
        return EventWrapper(
            eventAction.title!!,
            eventAction.text!!,
            null,
            Event(eventAction.eventId).apply {
                startDate = eventAction.startDate
                endDate = eventAction.endDate
                price = eventAction.price
                duration = eventAction.duration
                recurrencePattern = eventAction.recurrencePattern
            },
            null,
            null,
            null,
            hasJoined,
            eventAction.itemId,
            null,
            null,
            getUserModuleData()?.invoice?.price,
            getUserModuleData()?.invoice?.number,
            getUserModuleData()?.invoice?.ticketsCount
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the item module, then a 1 or 0 flag, then the user module if present;
     * createFromParcel must read in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        itemModule.writeToParcel(dest, flags)
        // Presence flag for the optional user module
        if (userModule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userModule.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventInteractorImpl> =
            object : Parcelable.Creator<EventInteractorImpl> {
                override fun createFromParcel(parcel: Parcel): EventInteractorImpl {
                    // Kotlin evaluates arguments left to right, so the item module is read before
                    // the flag, matching writeToParcel.
                    return EventInteractorImpl(
                        Module.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Module.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<EventInteractorImpl?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
