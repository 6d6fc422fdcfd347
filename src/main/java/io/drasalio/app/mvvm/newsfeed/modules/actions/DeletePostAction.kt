/*
 * Carries everything needed to delete one post: its id, its list position, the fragment, the view
 * model and a Boolean LiveData.
 */
package io.drasalio.app.mvvm.newsfeed.modules.actions

import androidx.lifecycle.MutableLiveData

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel

class DeletePostAction(
    val postId: String, val position: Int, val fragment: BaseFragment,
    val viewModel: NewsfeedViewModel, val liveData: MutableLiveData<Boolean>
) : ModuleInteractorAction
