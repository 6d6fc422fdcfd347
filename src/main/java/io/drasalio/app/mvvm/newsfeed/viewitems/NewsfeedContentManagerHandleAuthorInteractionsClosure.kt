/*
 * Handles a tap on a newsfeed item's author by choosing one of two profile lookups from the
 * author's type. It asks the NewsfeedViewModel to load either a User or a ServiceProviderProfile
 * into a new LiveData. It observes that LiveData on the fragment's view lifecycle. Each value that
 * arrives is wrapped in an OpenUserProfileFragmentAction with the matching destination id and
 * passed to the component's "author" interactor. The load is started before the observer is
 * attached, and LiveData hands its latest value to a newly active observer, so a result posted
 * early still arrives.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.model.model.user.User
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Author
import io.drasalio.app.mvvm.newsfeed.jsonmodels.AuthorType
import io.drasalio.app.mvvm.newsfeed.modules.actions.OpenUserProfileFragmentAction
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel
import io.drasalio.drasalio2.R

internal class NewsfeedContentManagerHandleAuthorInteractionsClosure(
    private val author: Author,
    private val fragment: BaseFragment,
    private val view: View,
    private val component: ComponentViewItem
) :
    Function1<View, Unit> {

    /**
     * Other author types fall through the empty else branch, so the tap does nothing for them.
     */
    override fun invoke(v: View) {
        // Fresh holders on every tap keep one tap's result from reaching observers registered by
        // an earlier tap.
        val user = MutableLiveData<User?>()
        val serviceProvider = MutableLiveData<ServiceProviderProfile?>()
        // The observer lambdas capture and reassign these locals, so only the branch that runs
        // fills its own object and the other stays null.
        var userObj: User? = null
        var serviceProviderObj: ServiceProviderProfile? = null
        var value = 0
        when (author.authorType) {
            AuthorType.USER -> {
                // The cast throws ClassCastException if the fragment is not a ViewModelFragment.
                val newsViewModel: NewsfeedViewModel =
                    (fragment as ViewModelFragment).getViewModel<NewsfeedViewModel>()
                // author.id!! throws if the author has no id, before any request is made.
                newsViewModel.getAuthorById(
                    author.id!!,
                    user,
                    fragment
                )
                // Tying the observer to viewLifecycleOwner removes it when the fragment's view is
                // destroyed.
                fragment.viewLifecycleOwner.let { owner ->
                    user.observe(
                        owner,
                        Observer<User?> { u ->
                            value = R.id.userProfileFragment
                            // The observer runs for every value posted to user, and each run
                            // builds and dispatches a new action.
                            userObj = u
                            val module = OpenUserProfileFragmentAction(
                                fragment.findNavController(),
                                fragment.navOptions,
                                value,
                                userObj,
                                serviceProviderObj
                            )
                            // If the map is null or has no "author" entry, the action is dropped
                            // without error.
                            component.moduleInteractorHashMap?.get(
                                "author"
                            )?.doAction(module)
                        }
                    )
                }
            }

            AuthorType.SERVICE_PROVIDER -> {
                val viewModel: NewsfeedViewModel =
                    (fragment as ViewModelFragment).getViewModel<NewsfeedViewModel>()
                viewModel.getServiceProviderById(
                    author.id!!,
                    serviceProvider,
                    fragment
                )
                fragment.viewLifecycleOwner.let { owner ->
                    serviceProvider.observe(
                        owner,
                        Observer<ServiceProviderProfile?> { profile ->
                            value = R.id.serviceProviderProfileFragment
                            // In this branch userObj is still null, so the action carries only the
                            // service provider profile.
                            serviceProviderObj = profile
                            val module = OpenUserProfileFragmentAction(
                                fragment.findNavController(),
                                fragment.navOptions,
                                value,
                                userObj,
                                serviceProviderObj
                            )
                            component.moduleInteractorHashMap?.get(
                                "author"
                            )?.doAction(module)
                        }
                    )
                }
            }

            else -> {}
        }
    }
}
