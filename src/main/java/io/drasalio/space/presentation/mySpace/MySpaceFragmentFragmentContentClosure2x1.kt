/*
 * Forwards each screen intent unchanged to the view model's onIntent, so UI code can hold a plain
 * function instead of the view model.
 */
package io.drasalio.space.presentation.mySpace

import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceViewModel

internal class MySpaceFragmentFragmentContentClosure2x1(
    private val viewModel: MySpaceViewModel
) : (MySpaceIntent) -> Unit {

    override fun invoke(intent: MySpaceIntent) {
        viewModel.onIntent(intent)
    }

}
