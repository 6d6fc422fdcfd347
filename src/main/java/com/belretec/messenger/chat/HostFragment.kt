/*
 * Lends a child-fragment navigator to the shared view model's router while the view exists. When
 * the view is created, destinations the router queued without a controller are replayed. On first
 * creation only, a conversation id from the arguments opens a chat destination on top of the front
 * page.
 */
package com.belretec.messenger.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.R
import com.belretec.messenger.databinding.DixaHostFragmentLayoutBinding
import kotlinx.coroutines.cancel

class HostFragment(): BaseViewBindingFragment(R.layout.dixa_host_fragment_layout) {
    private val binding by viewBinding(DixaHostFragmentLayoutBinding::bind)
    private val viewModel = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<AuthViewModel>()
    private var conversationId: String? = null

    private val navigator by lazy {
        createNavigator(this)
    }

    companion object {
        private fun createNavigator(hostFragment: HostFragment): FragmentNavigator {
            return FragmentNavigator(hostFragment.childFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore the id is dropped, so a recreated fragment does not open the
        // conversation a second time.
        conversationId = if (savedInstanceState == null) arguments?.getString("conversationId") else null
    }

    override fun onDestroy() {
        // Nothing clears this view model (Koin's, not a ViewModelStore's): its verification ends with the opening.
        viewModel.viewModelScope.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // With the controller gone, destinations are queued in pendingDestinations, as below,
        // until the next view attaches one.
        viewModel.router.navController = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val router = viewModel.router
        val navController = navigator
        router.navController = navController
        val pendingDestinations = router.pendingDestinations
        // Queued destinations replay in insertion order and are cleared after the loop, not during
        // it.
        if (!pendingDestinations.isEmpty()) {
            for (dest in pendingDestinations) {
                navController.navigate(dest)
            }
            router.pendingDestinations.clear()
        }
        // An empty child manager means no restored stack, so the front page becomes the root
        // before any chat is pushed.
        if (childFragmentManager.fragments.isEmpty()) {
            val navTarget = FrontpageDestination
            val controller = router.navController
            if (controller != null) {
                controller.navigate(navTarget)
            } else {
                router.pendingDestinations.add(navTarget)
            }
        }
        if (conversationId != null) {
            val nextDestination = ChatParcelable(ArticleRequest(conversationId!!))
            val navController2 = router.navController
            if (navController2 != null) {
                navController2.navigate(nextDestination)
            } else {
                router.pendingDestinations.add(nextDestination)
            }
            // Cleared so a later onViewCreated for this instance does not push the same chat
            // again.
            conversationId = null
        }
    }
}
