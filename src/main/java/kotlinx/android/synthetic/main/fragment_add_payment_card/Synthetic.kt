// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_add_payment_card: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_add_payment_card

import io.drasalio.drasalio2.R

/**
 * Each property looks its view up again on every read through requireView, which throws while the
 * fragment has no view, before it is created or after it is destroyed; no view is cached, so keep
 * the result in a local when it is used repeatedly.
 */
val androidx.fragment.app.Fragment.paymentCard: android.view.View
    get() = requireView().findViewById(R.id.paymentCard)

/**
 * Front and back sides are typed as ConstraintLayout, so the layout must keep these ids on
 * ConstraintLayouts or the read fails at the cast.
 */
val androidx.fragment.app.Fragment.paymentCardFrontSide: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById(R.id.paymentCardFrontSide)

val androidx.fragment.app.Fragment.paymentCardBackSide: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById(R.id.paymentCardBackSide)

val androidx.fragment.app.Fragment.cardTypeView: android.widget.ImageView
    get() = requireView().findViewById(R.id.cardTypeView)

/**
 * Each text property is typed as TextView, so any view with that id must be a TextView or a
 * subclass of it.
 */
val androidx.fragment.app.Fragment.cardNumberTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.cardNumberTextView)

val androidx.fragment.app.Fragment.cardHolderNameLabel: android.widget.TextView
    get() = requireView().findViewById(R.id.cardHolderNameLabel)

val androidx.fragment.app.Fragment.cardHolderNameTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.cardHolderNameTextView)

val androidx.fragment.app.Fragment.cardExpiryDateLabel: android.widget.TextView
    get() = requireView().findViewById(R.id.cardExpiryDateLabel)

val androidx.fragment.app.Fragment.cardExpiryDateTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.cardExpiryDateTextView)

val androidx.fragment.app.Fragment.cardSecurityCodeTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.cardSecurityCodeTextView)

val androidx.fragment.app.Fragment.cardSignatureTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.cardSignatureTextView)

/**
 * Typed as RecyclerView, so callers can set its adapter and layout manager without a cast.
 */
val androidx.fragment.app.Fragment.fieldsRecyclerView: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.fieldsRecyclerView)
