/*
 * Carries a post id together with the fragment, view model and Boolean LiveData used when liking
 * that post.
 */
package io.drasalio.app.mvvm.newsfeed.modules.actions

import androidx.lifecycle.MutableLiveData

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel

class LikeAction(val postId: String, val fragment: BaseFragment,
                 val viewModel: NewsfeedViewModel,
                 val liveData: MutableLiveData<Boolean>): ModuleInteractorAction {
}
