/*
 * Provides the shared base for the payment form's list items, each of which renders one labelled
 * text field inside a FastAdapter list. The item holds the owning AddPaymentCardFragment and an
 * optional focus callback. The nested ViewHolder looks up the input views, forwards focus changes
 * to that callback and handles keyboard actions. NEXT moves focus onward and DONE calls
 * executeAddCard on the fragment. Subclasses call super.bindView first and then apply their own
 * input type, text and hint. On unbind, the holder clears the text and hint so a recycled view
 * does not show the previous field's content.
 */
package io.drasalio.app.controller.payment.fields

import android.view.View
import android.view.inputmethod.EditorInfo

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IClickable
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.controller.payment.AddPaymentCardFragment
import io.drasalio.drasalio2.R

abstract class PaymentFieldItem<Item, VH>(
    val fragment: AddPaymentCardFragment,
    val onFocusChanged: ((View, Boolean) -> Unit)? = null) :
    AbstractItem<Item, VH>() where Item : IItem<*, *>, Item : IClickable<*>, VH : PaymentFieldItem.ViewHolder<Item> {

    abstract class ViewHolder<Item>(val view: View) : FastAdapter.ViewHolder<Item>(view)
            where Item : IItem<*, *>, Item : IClickable<*> {

        /**
         * The !! makes every layout used with this holder need both R.id.inputLayout and
         * R.id.inputEditText, or construction throws.
         */
        protected val inputLayout: TextInputLayout = view.findViewById<TextInputLayout>(R.id.inputLayout)!!
        protected val inputEditText: TextInputEditText = view.findViewById<TextInputEditText>(R.id.inputEditText)!!

        override fun bindView(item: Item, payloads: MutableList<Any>) {
            // The generic Item bound only guarantees IItem and IClickable, so the cast is needed
            // to reach onFocusChanged and the fragment. It throws ClassCastException for any other
            // item type.
            inputEditText.setOnFocusChangeListener { v, hasFocus ->
                (item as PaymentFieldItem<*, *>).onFocusChanged?.invoke(v, hasFocus)
            }

            // Returning true consumes the action so the keyboard's default handling is skipped,
            // while false leaves any other action to the platform.
            inputEditText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        focusNextView(inputEditText)
                        true
                    }
                    EditorInfo.IME_ACTION_DONE -> {
                        (item as PaymentFieldItem<*, *>).fragment.executeAddCard()

                        true
                    }
                    else -> false
                }
            }
        }

        override fun unbindView(item: Item) {
            inputEditText.setText(null)
            inputLayout.hint = null
        }

        /**
         * This function tries to imitate native Android focus moving functionality by asking
         * the current EditText for the next focused view. If that search isn't supported it
         * selects the next view below it.
         *
         * @param editText current text input
         * @return focused view if we focused it successfully
         */
        protected fun focusNextView(editText: TextInputEditText): View? {
            // When the field's action id is IME_ACTION_GO, the method returns null without moving
            // focus.
            val imeOptions = editText.imeActionId
            if (imeOptions == EditorInfo.IME_ACTION_GO) {
                return null
            }
            var nextView: View? = null
            // A FOCUS_FORWARD search can throw IllegalArgumentException, in which case the search
            // falls back to the view below.
            nextView = try {
                editText.focusSearch(View.FOCUS_FORWARD)
            } catch (e: IllegalArgumentException) {
                editText.focusSearch(View.FOCUS_DOWN)
            }
            // The method returns null both when no next view exists and when that view refuses
            // focus, so callers only get a view that actually holds focus.
            return if (nextView?.requestFocus() == true) {
                nextView
            } else {
                null
            }
        }
    }
}
