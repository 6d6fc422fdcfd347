/*
 * Used by PollInteractorImpl.doAction, where true on liveData means the vote for answerId
 * succeeded.
 */
package io.drasalio.app.mvvm.newsfeed.modules.actions

import androidx.lifecycle.MutableLiveData

import io.drasalio.app.controller.BaseFragment

class PollVoteAction(val answerId: String, val liveData: MutableLiveData<Boolean>,
                     val fragment: BaseFragment): ModuleInteractorAction {
}
