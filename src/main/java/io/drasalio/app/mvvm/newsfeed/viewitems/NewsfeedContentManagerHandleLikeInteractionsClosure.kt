/*
 * Handles a tap on the like control. It dispatches a LikeAction for the component's item to the
 * "likes" interactor and gives it a fresh completion LiveData. Once that LiveData emits, it
 * redraws the like state through the manager.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.mvvm.newsfeed.modules.actions.LikeAction
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel

internal class NewsfeedContentManagerHandleLikeInteractionsClosure(
    private val component: ComponentViewItem,
    private val fragment: BaseFragment,
    private val view: View, private val manager: NewsfeedContentManager
) :
    Function1<View, Unit> {

    override fun invoke(v: View) {
        val actionCompleted = MutableLiveData<Boolean>()
        // If there is no "likes" interactor, no action is sent and the observer below never fires.
        component.moduleInteractorHashMap?.get("likes")?.doAction(
            LikeAction(
                component.itemId,
                fragment,
                (fragment as ViewModelFragment).getViewModel<NewsfeedViewModel>(),
                actionCompleted
            )
        )

        fragment.viewLifecycleOwner.let { owner ->
            actionCompleted.observe(owner, object : Observer<Boolean?> {
                override fun onChanged(aBoolean: Boolean?) {
                    actionCompleted.removeObserver(this)
                    // with(manager) brings the manager's members into scope for this call on view,
                    // and the refresh ignores the emitted value.
                    with(manager) { view.updateLikeV1(component) }
                }
            })
        }
    }
}
