/*
 * Declares a generic getter through which a fragment returns a ViewModel of whatever type the
 * caller's call site infers.
 */
package io.drasalio.app.mvvm.newsfeed.view

import androidx.lifecycle.ViewModel

interface ViewModelFragment {
    fun <T : ViewModel?> getViewModel(): T
}
