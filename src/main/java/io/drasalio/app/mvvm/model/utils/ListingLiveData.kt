package io.drasalio.app.mvvm.model.utils

import androidx.lifecycle.LiveData

/** A listing that a screen observes ([liveData]) and can load again ([refresh]). */
class ListingLiveData<out T>(
	val liveData: LiveData<@UnsafeVariance T>,
	private val refreshAction: suspend () -> Unit
) {
	suspend fun refresh() = refreshAction()
}
