package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

fun Fragment.invalidateNewsFeed() {
    try {
        // getBackStackEntry throws when newsFeedFragment is not on the back stack; the catch below
        // then skips the refresh silently.
        val backStackEntry =
            findNavController().getBackStackEntry(io.drasalio.android.newsfeed.R.id.newsFeedFragment)
        // The view model is scoped to the news feed's back stack entry
        val newsfeedViewModel by viewModel<NewsfeedFragmentViewModel>(ownerProducer = { backStackEntry })
        // Accessing the lazy delegate resolves the view model here, inside the try, so its
        // failures are caught as well.
        newsfeedViewModel.onIntent(NewsfeedListIntent.OnInvalidateFeed)
    } catch (e: Exception) {
    }
}
