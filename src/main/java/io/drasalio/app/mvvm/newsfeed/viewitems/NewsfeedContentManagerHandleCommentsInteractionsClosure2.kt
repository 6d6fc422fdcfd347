/*
 * Handles a click on an item's comments control. It builds an OpenCommentsFragmentAction for the
 * current building and the component's item id, and passes it to the component's "comments"
 * interactor if that interactor exists.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.view.View
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.mvvm.newsfeed.modules.actions.OpenCommentsFragmentAction
import io.drasalio.drasalio2.R

internal class NewsfeedContentManagerHandleCommentsInteractionsClosure2(
    private val fragment: BaseFragment,
    private val component: ComponentViewItem
) :
    Function1<View, Unit> {

    override fun invoke(v: View) {
        // Building.current and its id must both be set, because the !! throws otherwise.
        val action = OpenCommentsFragmentAction(
            fragment.findNavController(),
            fragment.navOptions,
            R.id.commentsFragment,
            Building.current?.id!!, component.itemId
        )
        component.moduleInteractorHashMap?.get(
            "comments"
        )?.doAction(action)
    }
}
