// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_invite_visitor: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_invite_visitor

import io.drasalio.drasalio2.R

val androidx.fragment.app.Fragment.visitorTripple: android.view.View
    get() = requireView().findViewById(R.id.visitorTripple)

val androidx.fragment.app.Fragment.startDate: android.view.View
    get() = requireView().findViewById(R.id.startDate)

val androidx.fragment.app.Fragment.endDate: android.view.View
    get() = requireView().findViewById(R.id.endDate)

val androidx.fragment.app.Fragment.visitorMessage: android.view.View
    get() = requireView().findViewById(R.id.visitorMessage)

val androidx.fragment.app.Fragment.conciergeMessage: android.view.View
    get() = requireView().findViewById(R.id.conciergeMessage)
