/*
 * Shows a bottom sheet for one visit whose cancel button asks the view model to cancel that visit,
 * then closes the sheet. The response goes to the LiveData the caller supplied, so the caller
 * observes it. While the sheet is resumed, an analytics screen is tracked.
 */
package io.drasalio.app.mvvm.visitors.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorActionResponse
import io.drasalio.app.mvvm.visitors.viewmodel.VisitorsViewModel
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentVisitorBottomSheetBinding

/**
 * Constructor arguments are lost if the system recreates this fragment; the defaults give it the
 * no-arg constructor it is recreated with, and a sheet recreated without them closes at once.
 */
class VisitorBottomSheetFragment(
    private val viewModel: VisitorsViewModel? = null,
    private val visitId: String = "",
    private val liveData: MutableLiveData<VisitorActionResponse>? = null
) : BottomSheetDialogFragment() {

    /**
     * Holds the inflated layout; it stays null until onCreateView runs.
     */
    private var binding: FragmentVisitorBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the dialog, which adds the returned view
        // itself.
        binding = FragmentVisitorBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here rather than in onCreateView because setClickListeners reads the
        // fragment's view, which exists only after onCreateView returns.
        setClickListeners()
    }

    private fun setClickListeners() {
        view!!.findViewById<View>(R.id.visit_cancel).clickWithDebounce {
            // cancelVisit receives the caller's LiveData so the result reaches whoever observes
            // it, and dismiss runs as soon as cancelVisit returns.
            viewModel!!.cancelVisit(visitId, liveData!!)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The start here and the end in onPause form a pair, so tracking covers only the time the
        // sheet is in the foreground.
        Analytics.startTracking(AnalyticsScreen.ADD_ITEM_CATEGORIES)
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.ADD_ITEM_CATEGORIES)
    }
}
