/*
 * Tracks the voting state of one news feed poll. It combines the item's module, which holds the
 * end date and public flag, with the optional user module, which holds any earlier vote and the
 * permissions. The init block derives hasVoted, hasEnded, canVote and displayAnswers once.
 * doAction sends a vote through the fragment's NewsfeedViewModel and updates those same fields
 * when the LiveData reports success. Parceling writes the item module, then a 0/1 marker, then the
 * user module if present, and the creator reads them back in that order.
 */
package io.drasalio.app.mvvm.newsfeed.modules

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import io.drasalio.app.mvvm.newsfeed.jsonmodels.Module
import io.drasalio.app.mvvm.newsfeed.jsonmodels.ModuleData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.UserPermissions
import io.drasalio.app.mvvm.newsfeed.modules.actions.ModuleInteractorAction
import io.drasalio.app.mvvm.newsfeed.modules.actions.PollVoteAction
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel
import io.drasalio.drasalio2.R

import java.util.Date

class PollInteractorImpl(private val itemModule: Module,
                         private val userModule: Module?) : ModuleInteractor(), Parcelable {
    /**
     * Blocks a second vote while one is pending; any LiveData emission clears it, whether the vote
     * succeeded or not.
     */
    private var actionInProgress = false
    var hasVoted: Boolean = false
    var userAnswerId: String? = null
    var hasEnded: Boolean? = null
    var canVote: Boolean? = null
    var displayAnswers: Boolean? = null

    init {
        // A stored answer id on the user module means the user has already voted.
        val answerId = userModule?.moduleData?.voteAnswerId
        if (answerId != null) {
            hasVoted = true
            userAnswerId = answerId
        }

        hasEnded = checkEnded()
        // Example: the poll ends tomorrow and there is no stored vote, so canVote is true and
        // displayAnswers is true.
        canVote = !hasEnded!! && !hasVoted
        displayAnswers = canVote!! || itemModule.moduleData?.isPublic == true
    }

    private fun checkEnded(): Boolean {
        // A missing end date counts as ended, as does an end date at or before the current time.
        return (itemModule.moduleData?.endDate == null || !itemModule.moduleData?.endDate!!.after(Date()))
    }

    override fun getContent(itemId: String): LiveData<String> {
        return MutableLiveData()
    }

    override fun doAction(action: ModuleInteractorAction) {
        if (!actionInProgress && canDoAction(action)) {
            actionInProgress = true
            // The cast relies on canDoAction, which accepts only a PollVoteAction.
            val escapedAction = (action as PollVoteAction)
            ((escapedAction.fragment as ViewModelFragment).getViewModel<NewsfeedViewModel>()).pollVote(
                escapedAction.answerId, escapedAction.liveData, escapedAction.fragment)
            // The vote result arrives through the action's LiveData; true marks the vote done and
            // copies the answer id into the user module.
            escapedAction.liveData.observe(escapedAction.fragment as LifecycleOwner, Observer {
                actionInProgress = false
                if (it) {
                    hasVoted = true
                    canVote = false
                    // After voting, answers stay visible only when the poll is public.
                    displayAnswers = itemModule.moduleData?.isPublic == true
                    userAnswerId = escapedAction.answerId
                    userModule?.moduleData?.voteAnswerId = userAnswerId
                }
            })
        }
    }

    override fun canDoAction(action: ModuleInteractorAction): Boolean {
        // Needs a user module whose permissions contain POLL_JOIN; with a null user module this
        // always returns false.
        return userModule?.permissions != null &&
                (action is PollVoteAction && userModule.permissions!!.contains(
                    UserPermissions.POLL_JOIN))
    }

    override fun getItemModuleData(): ModuleData? {
        return itemModule.moduleData
    }

    override fun getUserModuleData(): ModuleData? {
        return userModule?.moduleData
    }

    override fun getContentTemplate(): Int {
        return R.string.button_yes
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        itemModule.writeToParcel(parcel, flags)
        // The int marker tells createFromParcel whether a user module follows.
        if (userModule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userModule.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PollInteractorImpl> {
        override fun createFromParcel(parcel: Parcel): PollInteractorImpl {
            return PollInteractorImpl(
                Module.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Module.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PollInteractorImpl?> {
            return arrayOfNulls(size)
        }
    }

}
