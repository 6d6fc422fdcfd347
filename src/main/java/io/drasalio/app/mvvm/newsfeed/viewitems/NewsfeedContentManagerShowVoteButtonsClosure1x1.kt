/*
 * Handles a tap on one poll answer. It sends a PollVoteAction with that answer's id to the poll
 * interactor. When the vote LiveData reports true, it asks the manager to show the answers with
 * the final flag set to true.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Answer
import io.drasalio.app.mvvm.newsfeed.modules.PollInteractorImpl
import io.drasalio.app.mvvm.newsfeed.modules.actions.PollVoteAction

internal class NewsfeedContentManagerShowVoteButtonsClosure1x1(
    private val answer: Answer,
    private val fragment: BaseFragment,
    private val pollInteractor: PollInteractorImpl,
    private val view: View, private val manager: NewsfeedContentManager,
    private val answers: List<Answer>
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        val vote = MutableLiveData<Boolean>()
        // answer.id!! throws if the answer has no id.
        val module = PollVoteAction(answer.id!!, vote, fragment)
        pollInteractor.doAction(module)
        fragment.viewLifecycleOwner.let { owner ->
            vote.observe(owner, Observer { votedSuccessfully ->
                if (votedSuccessfully) {
                    manager.showVoteAnswers(
                        fragment, view,
                        answers, pollInteractor, true
                    )
                }
            })
        }
    }
}
