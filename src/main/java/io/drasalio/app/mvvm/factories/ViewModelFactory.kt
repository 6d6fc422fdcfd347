/*
 * Maps a requested view model class to a new instance built from a model taken from the
 * AppComponent singleton, testing four known classes in a fixed order and failing on any other.
 */
package io.drasalio.app.mvvm.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.mvvm.access.viewmodel.HidAccessViewModel
import io.drasalio.app.mvvm.access.viewmodel.SaltoAccessViewModel
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel
import io.drasalio.app.mvvm.visitors.viewmodel.VisitorsViewModel

/**
 * Builds the fragment-scoped view models, each from the model held by the AppComponent singleton;
 * the fragment passed in is neither kept nor read here.
 */
class ViewModelFactory(fragment: BaseFragment) :
    ViewModelProvider.Factory {

    /**
     * Each branch calls AppComponent.getInstance() at call time, so that singleton must be ready
     * before a view model is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This matches when modelClass is NewsfeedViewModel or any supertype of it, so a request
        // for ViewModel itself lands here because this check runs first.
        if (modelClass.isAssignableFrom(NewsfeedViewModel::class.java)) {
            // The cast to T holds because the check above proves that T is a supertype of the
            // built class.
            @Suppress("UNCHECKED_CAST")
            return NewsfeedViewModel(AppComponent.getInstance().getNewsfeedModel()) as T
        }

        if (modelClass.isAssignableFrom(VisitorsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VisitorsViewModel(AppComponent.getInstance().getVisitorsModel()) as T
        }

        if (modelClass.isAssignableFrom(HidAccessViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HidAccessViewModel(AppComponent.getInstance().getHidAccessModel()) as T
        }

        if (modelClass.isAssignableFrom(SaltoAccessViewModel::class.java)) {
            // Unlike the other branches, this one looks up its model by a key.
            @Suppress("UNCHECKED_CAST")
            return SaltoAccessViewModel(AppComponent.getInstance().getAccessModel("salto")) as T
        }

        // Reached only when modelClass is none of the four classes and not a supertype of any of
        // them.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
